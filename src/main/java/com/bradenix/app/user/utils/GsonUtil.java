/*
 * Serializes any object to JSON with a fresh default Gson on each call.
 */
package com.bradenix.app.user.utils;

import com.google.gson.Gson;

public final class GsonUtil {

    /**
     * 对象转 JSON 字符串
     */
    public static String getString(Object object) {
        return new Gson().toJson(object);
    }
}
