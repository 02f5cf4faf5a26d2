/*
 * Adds the saved login token, the serial and version values and a fixed client name as headers on
 * every request that passes through, then forwards the request. One shared instance is created
 * through double-checked locking in instance().
 */
package com.bradenix.app.user.model.http.interceptor;

import com.bradenix.app.user.utils.SPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderIntercept implements Interceptor {

    private static HeaderIntercept instance;

    public static HeaderIntercept instance() {
        if (instance == null) {
            synchronized (HeaderIntercept.class) {
                if (instance == null) {
                    instance = new HeaderIntercept();
                }
            }
        }
        return instance;
    }

    private HeaderIntercept() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The token falls back to an empty string when none is saved, so an empty Authorization
        // header goes out until one is stored.
        String token = SPUtils.getInstance().getString("save_token", "");

        String serial = SPUtils.getInstance().getString("SERIAL_No");
        String version = SPUtils.getInstance().getString("VERSION_No");
        String clientStr = "android";

        Request request = chain.request()
                .newBuilder()
                .addHeader("Authorization", token)
                .addHeader("serial", serial)
                .addHeader("version", version)
                .addHeader("clientStr", clientStr)
                .build();
        return chain.proceed(request);
    }
}
