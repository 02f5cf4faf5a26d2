/*
 * Click listener base whose final onClick filters taps by elapsed realtime and forwards only
 * accepted ones to onSingleClick.
 */
package com.bradenix.app.user.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击：距上一次有效点击不足 1 秒的点击被忽略。第一次点击总是有效。
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starting at -1000 lets the first click pass, because now minus -1000 is always at least
     * 1000.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }
}
