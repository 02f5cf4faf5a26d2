/*
 * Static holder for the Application; getApp returns null until init has been called.
 */
package com.bradenix.app.user.utils;

import android.app.Application;

/**
 * 工具类的上下文，MyApplication.onCreate 里首先调用 init。
 */
public final class Utils {

    private static Application sApplication;

    public static void init(Application app) {
        sApplication = app;
    }

    public static Application getApp() {
        return sApplication;
    }
}
