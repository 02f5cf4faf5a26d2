/*
 * Passes an error-level message straight to android.util.Log.
 */
package com.bradenix.app.user.utils;

import android.util.Log;

public final class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
