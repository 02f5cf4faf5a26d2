/*
 * Reads this app's version name and code from the package manager. It looks up its own package
 * through the Application held by Utils, so Utils.init must have run first.
 */
package com.bradenix.app.user.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 本应用的版本信息
 */
public final class AppUtils {

    public static String getAppVersionName() {
        return getPackageInfo().versionName;
    }

    public static int getAppVersionCode() {
        return getPackageInfo().versionCode;
    }

    private static PackageInfo getPackageInfo() {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // 自己的包一定存在
            throw new IllegalStateException(e);
        }
    }
}
