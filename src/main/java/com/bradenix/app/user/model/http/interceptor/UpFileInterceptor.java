/*
 * Sends the picture upload call to a separately stored upload address. Every other request,
 * including every non-POST request, passes through unchanged.
 */
package com.bradenix.app.user.model.http.interceptor;

import com.bradenix.app.user.utils.SPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UpFileInterceptor implements Interceptor {

    private static UpFileInterceptor instance;

    public static UpFileInterceptor instance() {
        if (instance == null) {
            synchronized (UpFileInterceptor.class) {
                if (instance == null) {
                    instance = new UpFileInterceptor();
                }
            }
        }
        return instance;
    }

    private UpFileInterceptor() {

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        //如果是上传文件的接口，使用另一个地址
        Request request = chain.request();
        String method = request.method();
        if ("POST".equals(method)) {
            String url = request.url().toString();
            // The upload address is read on every POST, even when the URL does not match.
            String up_url = SPUtils.getInstance().getString("save_file_up_url");
            //判断路径，重建请求
            if (url.endsWith("uploadCarpicture")) {
                // The new builder keeps the original headers and body and swaps only the URL for
                // up_url.
                Request request1 = chain.request()
                                            .newBuilder()
                                            .post(request.body())
                                            .url(up_url)
                                            .build();
                return chain.proceed(request1);
            }
        }
        return chain.proceed(request);
    }
}
