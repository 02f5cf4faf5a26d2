/*
 * MyScanCodeActivity is the QR scanner screen with its own layout. It hides the action bar, wires
 * the header back image to finish through AppManager, and lets a tap area switch the flashlight on
 * and off while its label text follows.
 */
package com.bradenix.app.user.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.bradenix.app.user.R;
import com.bradenix.app.user.app.AppManager;
import com.yxing.ScanCodeActivity;

/**
 * 自定义扫码页面
 */
public class MyScanCodeActivity extends ScanCodeActivity {
    private ImageView topImg;//返回键
    private AppCompatButton btnOpenFlash;//开关
    /**
     * Tracks the last value passed to setFlashStatus. Because it starts false, the first tap turns
     * the light on.
     */
    private boolean isOpenFlash = false;//是否打开闪光灯
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This line needs a theme that provides a support action bar.
        getSupportActionBar().hide();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    public void initData() {
        super.initData();
        // top_img is looked up inside the R.id.top view, not across the whole layout.
        topImg = findViewById(R.id.top).findViewById(R.id.top_img);
        topImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishActivity(MyScanCodeActivity.this);
            }
        });
        LinearLayout ll_open = findViewById(R.id.ll_opens);
        TextView tv_open = findViewById(R.id.tv_open);
        ll_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenFlash = !isOpenFlash;
                setFlashStatus(isOpenFlash);
                // The label is updated from the new state, so it always describes what the next
                // tap will do.
                tv_open.setText(isOpenFlash?"轻触关灯":"轻触开灯");
            }
        });
    }


}
