/*
 * Turns city names into lowercase toneless pinyin for sorting, then maps a pinyin string to its
 * index letter. getPinYin checks the fixed place-name table first and falls back to pinyin4j
 * character by character. getFirstLetter expects the output of getPinYin or one of the placeholder
 * strings "0" and "1".
 */
package com.bradenix.app.user.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.HashMap;
import java.util.Map;

/**
 * 城市名转拼音，供城市列表排序和字母索引使用。
 */
public final class PinyinUtils {

    /**
     * 地名里的多音字：pinyin4j 的第一个读音不是地名读音（重庆、长沙、厦门、蚌埠、成都）
     */
    private static final Map<Character, String> PLACE_READINGS = new HashMap<>();

    static {
        // Checked before pinyin4j, so these characters always take this reading in any name; for
        // example 重 always becomes chong.
        PLACE_READINGS.put('重', "chong");
        PLACE_READINGS.put('长', "chang");
        PLACE_READINGS.put('厦', "xia");
        PLACE_READINGS.put('蚌', "beng");
        PLACE_READINGS.put('都', "du");
    }

    /**
     * 汉字转小写无声调拼音，不加分隔；多音字取地名读音或第一个读音，非汉字原样保留。
     * 例如 "西安" -> "xian"
     */
    public static String getPinYin(String name) {
        // A new format is built on each call: lowercase, no tone marks, and ü written as v.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            if (PLACE_READINGS.containsKey(c)) {
                sb.append(PLACE_READINGS.get(c));
                continue;
            }
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // On failure pinyins stays null, and the character itself is appended below.
                e.printStackTrace();
            }
            if (pinyins != null && pinyins.length > 0) {
                // Only the first reading is used when pinyin4j returns several for one character.
                sb.append(pinyins[0]);
            } else {
                // Characters pinyin4j has no reading for, such as digits, are copied unchanged;
                // for example "3" stays "3".
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 拼音的大写首字母。"0"、"1" 是城市列表里定位、热门两行的占位拼音；空或非字母开头返回 "#"
     */
    public static String getFirstLetter(String pinyin) {
        if (pinyin == null || pinyin.isEmpty()) {
            return "#";
        }
        // The placeholders are tested before the letter check because "0" and "1" would otherwise
        // fall through to "#".
        if (pinyin.equals("0")) {
            return "定位";
        }
        if (pinyin.equals("1")) {
            return "热门";
        }
        char c = pinyin.charAt(0);
        // Only ASCII letters qualify, so "xian" gives "X" and a pinyin starting with any other
        // character gives "#".
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        return "#";
    }
}
