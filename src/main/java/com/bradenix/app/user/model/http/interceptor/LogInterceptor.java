/*
 * Logs each request's body, request line and headers, then the response body and the elapsed time.
 * When the response JSON's code equals Error.CODE, it also posts a token event on the default
 * EventBus. The response body can be read only once, so it is read fully into a string, and a new
 * body is built from that string for the caller.
 */
package com.bradenix.app.user.model.http.interceptor;

import android.util.Log;

import com.bradenix.app.user.model.http.Error;
import com.bradenix.app.user.model.http.JsonUtils;
import com.bradenix.app.user.model.http.api.EventBusApi;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * ================================================
 * 这个拦截器是用于记录 Api 的请求日志，打印请求参数与响应的 Json 串
 */
public final class LogInterceptor implements Interceptor {
    private static LogInterceptor instance;

    public static LogInterceptor instance() {
        if (instance == null) {
            synchronized (LogInterceptor.class) {
                if (instance == null) {
                    instance = new LogInterceptor();
                }
            }
        }
        return instance;
    }

    private LogInterceptor() {

    }


    /**
     * Writes the request body into an in-memory buffer and decodes it with the charset from its
     * content type, or UTF-8 when none is named. A write failure is only printed, and the request
     * still goes ahead.
     */
    private void printParams(RequestBody requestBody) {
        if (requestBody != null){
            try {
                final Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                Charset charset = Charset.forName("UTF-8");
                MediaType mediaType = requestBody.contentType();
                if (mediaType != null) {
                    charset = mediaType.charset(StandardCharsets.UTF_8);
                }
                String result = buffer.readString(charset);

                Log.i("请求参数： | ", result);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // t1 and t2 bracket chain.proceed, so the logged time covers the network call and every
        // interceptor after this one.
        long t1 = System.currentTimeMillis();
        printParams(request.body());

        Log.i("----------Request Start----------------\n", request.toString() + "\n" + request.headers().toString());

        //得到Response
        okhttp3.Response response = chain.proceed(chain.request());

        long t2 = System.currentTimeMillis();
        MediaType mediaType = response.body().contentType();
        String content = response.body().string();

        //打印返回的json数据，code 为 402 时发出 token 事件
        try {
            if (JsonUtils.isGoodJson(content)) {
                JSONObject object = new JSONObject(content);
                // getString throws when the JSON has no code field. The catch below absorbs that,
                // and the rebuilt response is still returned.
                String code = object.getString("code");
                // The comparison ignores case.
                if (Error.CODE.equalsIgnoreCase(code)) {
                    EventBus.getDefault().post(new EventBusApi(EventBusApi.EventApi.EVENT_FILE_TOKEN, code));

                }
                Log.d("响应日志打印", content);
                // The elapsed time is logged only for bodies that parse as JSON.
                Log.i("----------Request End:", (t2 - t1) + "毫秒----------");
            } else {
                Log.i("响应日志打印", content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 响应体已被读取，需要重新构建
        return response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();
    }

}
