/*
 * Enum of preference key names; only USER_ID is defined.
 */
package com.bradenix.app.user.model.preference;

/**
 * ================================================
 * SharedPreferences 的 Key 值
 */

public enum  PreferenceEnum {

    USER_ID

}
