// Stand-in for the yxing QR scanner library (com.yxing): the scan screen. There is no camera; the code
// in view is the system property "yxing.scan". When it is set, the screen finishes with RESULT_OK and
// the text in the extra "code" once it is shown; when unset, the screen stays open.
package com.yxing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

public abstract class ScanCodeActivity extends AppCompatActivity {
    private boolean flashOn;

    public abstract int getLayoutId();

    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initData();
        String code = System.getProperty("yxing.scan");
        if (code != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                setResult(RESULT_OK, new Intent().putExtra("code", code));
                finish();
            });
        }
    }

    /** Torch on/off; only the state is kept. */
    public void setFlashStatus(boolean on) {
        flashOn = on;
    }
}
