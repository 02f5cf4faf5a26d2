package com.bradenix.app.user.model.preference;

/**
 * ================================================
 * 一个管理 SharedPreferences 的示例类
 */
public class PreferenceHelper implements AppPreferenceHelper {

}
