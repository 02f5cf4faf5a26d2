/*
 * Gives the current time as epoch milliseconds or as a local-time text stamp; a new
 * SimpleDateFormat per call avoids sharing that class across threads, which it does not support.
 */
package com.bradenix.app.user.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    /**
     * 当前时间戳（毫秒）
     */
    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getNowString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
