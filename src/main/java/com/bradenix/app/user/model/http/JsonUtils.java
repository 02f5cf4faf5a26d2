/*
 * Tells whether a string is a JSON object. Null or empty text, unparseable text, and valid JSON
 * that is an array or primitive all return false, so "{}" passes but "[1]" does not.
 */
package com.bradenix.app.user.model.http;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class JsonUtils {

    public static boolean isGoodJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        JsonElement jsonElement;
        try {
            jsonElement = new JsonParser().parse(json);
        } catch (Exception e) {
            return false;
        }
        if (jsonElement == null) {
            return false;
        }
        if (!jsonElement.isJsonObject()) {
            return false;
        }
        return true;
    }

}
