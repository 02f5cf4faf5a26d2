/*
 * String keys for passing type, title and content values to fragments through a Bundle.
 */
package com.bradenix.app.user.common;

/**
 * 传递Bundle对象的key集合。
 * */
public final class FragmentBundleKey {

    public static final String FRAGMENT_TYPE = "fragment_type_tag";
    public static final String FRAGMENT_TITLE = "fragment_title_tag";
    public static final String FRAGMENT_CONTENT = "fragment_content";
    public static final String FRAGMENT_CONTENT_2 = "fragment_content_2";
}
