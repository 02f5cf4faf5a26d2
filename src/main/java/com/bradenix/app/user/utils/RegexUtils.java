/*
 * Matches the whole string as a mainland mobile number, so "19912345678" passes and "12912345678"
 * fails on its second digit.
 */
package com.bradenix.app.user.utils;

import java.util.regex.Pattern;

public final class RegexUtils {

    /**
     * 大陆手机号：11 位，1 开头，第二位 3-9
     */
    public static boolean isMobileExact(CharSequence input) {
        return Pattern.matches("^1[3-9]\\d{9}$", input);
    }
}
