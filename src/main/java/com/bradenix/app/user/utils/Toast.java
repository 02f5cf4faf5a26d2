/*
 * Shows a short toast from any thread: off the main thread the call reposts itself to the main
 * looper and repeats the check there.
 */
package com.bradenix.app.user.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 短时间提示，用应用的 Context。网页通过 JsOperator 调用时不在主线程，转到主线程再显示。
 */
public final class Toast {

    public static void toastShow(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            android.widget.Toast.makeText(Utils.getApp(), msg, android.widget.Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> toastShow(msg));
        }
    }
}
