// Stand-in for the yxing QR scanner library (com.yxing): scanner settings and start of the scan screen.
// The settings are accepted and not used; the screen is started for result with request code 1.
package com.yxing;

import android.app.Activity;
import android.content.Intent;

public class ScanCodeConfig {
    private final Activity activity;

    private ScanCodeConfig(Activity activity) {
        this.activity = activity;
    }

    public static Builder create(Activity activity) {
        return new Builder(activity);
    }

    public void start(Class<?> activityClass) {
        activity.startActivityForResult(new Intent(activity, activityClass), 1);
    }

    public static class Builder {
        private final Activity activity;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setStyle(int style) {
            return this;
        }

        public Builder setPlayAudio(boolean playAudio) {
            return this;
        }

        public Builder setScanMode(int scanMode) {
            return this;
        }

        public Builder setScanDuration(long scanDuration) {
            return this;
        }

        public Builder setScanBitmapId(int scanBitmapId) {
            return this;
        }

        public ScanCodeConfig buidler() {
            return new ScanCodeConfig(activity);
        }
    }
}
