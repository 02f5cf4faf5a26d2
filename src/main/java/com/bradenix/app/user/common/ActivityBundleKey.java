/*
 * Holds the string keys used to put and read values in Intent extras between activities, plus one
 * int code.
 */
package com.bradenix.app.user.common;

/**
 * 通过Intent传递Bundle对象的key集合。
 * */
public final class ActivityBundleKey {

    public static final String ACTIVITY_TYPE = "activity_type_tag";
    public static final String ACTIVITY_CONTENT = "activity_content";
    public static final String ACTIVITY_CONTENT_2 = "activity_content_2";

    public static final int ACTIVITY_RESULT = 17895697;
}
