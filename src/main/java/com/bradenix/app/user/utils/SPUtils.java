/*
 * Singleton wrapper over one private preferences file named spUtils. Every put opens a fresh
 * editor and applies it, and every get reads with a caller-chosen default or with "". The file is
 * looked up through Utils.getApp each time, so Utils.init must run before any call.
 */
package com.bradenix.app.user.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具，全部数据存在同一个文件里，写入用 apply()。
 */
public final class SPUtils {

    private static final SPUtils INSTANCE = new SPUtils();

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 每次从当前 Application 取，不持有旧的上下文
     */
    private SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, but a read made right afterwards already sees
        // the new value in memory.
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /**
     * 没有该值时返回 ""（请求头里直接使用，不能为 null）
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }
}
