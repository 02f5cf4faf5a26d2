/*
 * OkHttp cookie jar keyed only by host, with no check of path, domain or expiry when storing or
 * returning cookies.
 */
package com.bradenix.app.user.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 按 host 在内存里保存 cookie，进程结束即丢失。同名 cookie 以新的为准。
 */
public class SimpleCookieJar implements CookieJar {

    private final Map<String, List<Cookie>> cookieStore = new HashMap<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> saved = cookieStore.get(url.host());
        if (saved == null) {
            saved = new ArrayList<>();
            cookieStore.put(url.host(), saved);
        }
        for (Cookie cookie : cookies) {
            // Walks backwards so that removing index i does not shift entries not yet checked;
            // older cookies with the same name are dropped before the new one is added.
            for (int i = saved.size() - 1; i >= 0; i--) {
                if (saved.get(i).name().equals(cookie.name())) {
                    saved.remove(i);
                }
            }
            saved.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> saved = cookieStore.get(url.host());
        // Returns a copy, so OkHttp never holds the live list that saveFromResponse changes under
        // the lock.
        return saved == null ? new ArrayList<Cookie>() : new ArrayList<>(saved);
    }
}
