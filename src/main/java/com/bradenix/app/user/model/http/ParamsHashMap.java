/*
 * Collects request parameters in a map, and turns a map, a JSONArray or a raw string into a JSON
 * RequestBody with UTF-8 content type.
 */
package com.bradenix.app.user.model.http;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;

public final class ParamsHashMap<K, V> {


    private final HashMap<K, V> HASHMAP = new HashMap<>();

    public ParamsHashMap() {

    }

    /**
     * Returns null for a missing key. A key mapped to null also returns null, so the two cases
     * cannot be told apart.
     */
    public V getValue(String key) {
        if (!HASHMAP.containsKey(key)) {
            return null;
        }
        return HASHMAP.get(key);
    }

    public void setValue(K key, V value) {
        HASHMAP.put(key, value);
    }

    public HashMap<K, V> getParams() {
        return HASHMAP;
    }


    public static RequestBody getRequestBody(Map map) {
        Gson gson = new Gson();
        // Gson serializes by the map's runtime class, so a map holding page=1 becomes {"page":1}.
        // The string overload below sends its argument without checking it.
        String str = gson.toJson(map, map.getClass());
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
    }

    public static RequestBody getRequestBody(JSONArray jsonArray) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonArray.toString());
    }

    public static RequestBody getRequestBody(String jsonArray) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonArray);
    }


}
