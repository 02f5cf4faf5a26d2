/*
 * Reads the current display size in pixels from the Application's resources, so Utils.init must
 * run first.
 */
package com.bradenix.app.user.utils;

/**
 * 屏幕宽高（像素）
 */
public final class ScreenUtils {

    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Utils.getApp().getResources().getDisplayMetrics().heightPixels;
    }
}
