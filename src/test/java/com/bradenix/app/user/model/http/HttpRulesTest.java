/*
 * Pins down the HTTP helper rules one by one: Error's message for each failure type,
 * JsonUtils.isGoodJson, ParamsHashMap's JSON body, and the LogInterceptor and UpFileInterceptor.
 * The interceptor cases use post(), which sends an empty JSON map through a bare OkHttpClient
 * holding one interceptor to the test backend. For the 402 case the test object subscribes to
 * EventBus itself and collects events in a list, unregistering in finally so no later post reaches
 * it.
 */
package com.bradenix.app.user.model.http;

import com.bradenix.app.user.AppTest;
import com.bradenix.app.user.model.http.api.EventBusApi;
import com.bradenix.app.user.model.http.interceptor.LogInterceptor;
import com.bradenix.app.user.model.http.interceptor.UpFileInterceptor;
import com.bradenix.app.user.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.junit.Test;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HttpRulesTest extends AppTest {
    /**
     * Filled by onEvent only while the test is registered. EventBus calls subscribers on the
     * posting thread by default, and the synchronous call posts on the test thread, so the list
     * needs no locking.
     */
    private final List<EventBusApi> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusApi event) {
        events.add(event);
    }

    /** Rule: Error's message for each kind of failure. */
    @Test
    public void errorMessages() {
        assertEquals("未知的连接地址", new Error(new UnknownHostException()).getErrorMsg());
        assertEquals("请求网络超时", new Error(new SocketTimeoutException()).getErrorMsg());
        assertEquals("服务器发生错误", httpError(500));
        assertEquals("请求地址不存在", httpError(404));
        assertEquals("请求被服务器拒绝", httpError(403));
        assertEquals("请求被重定向到其他页面", httpError(307));
        // A code without its own text falls back to the HTTP reason phrase: 401 gives "reason
        // 401".
        assertEquals("reason 401", httpError(401));
        // Gson and org.json parse errors give the same text.
        assertEquals("数据解析错误", new Error(new JsonParseException("x")).getErrorMsg());
        assertEquals("数据解析错误", new Error(new JSONException("x")).getErrorMsg());
        // Any other IOException counts as unknown.
        assertEquals("未知错误", new Error(new IOException("x")).getErrorMsg());
    }

    private static String httpError(int code) {
        // Builds a minimal okhttp reply with the given code and reason phrase. Retrofit's
        // Response.error refuses 2xx replies, so only non-success codes can be passed.
        okhttp3.Response raw = new okhttp3.Response.Builder().code(code).message("reason " + code)
                .protocol(Protocol.HTTP_1_1).request(new Request.Builder().url("http://h/").build()).build();
        return new Error(new HttpException(Response.error(ResponseBody.create(null, ""), raw))).getErrorMsg();
    }

    /** Rule: JsonUtils.isGoodJson accepts JSON objects only. */
    @Test
    public void goodJsonIsAnObject() {
        assertTrue(JsonUtils.isGoodJson("{\"code\":200}"));
        // Arrays, bare values, empty text, null and truncated JSON are all refused; the failing
        // input is the assertion message.
        for (String s : new String[]{"[1]", "1", "\"a\"", "null", "", null, "{\"code\":"}) {
            assertFalse(s, JsonUtils.isGoodJson(s));
        }
    }

    /** Rule: ParamsHashMap sends its map as UTF-8 JSON, numbers as numbers; a missing key reads null. */
    @Test
    public void paramsBody() throws IOException {
        ParamsHashMap<String, Object> map = new ParamsHashMap<>();
        map.setValue("name", "钟楼");
        // A double goes in; the check below shows it is written as a JSON number, not a string.
        map.setValue("longitude", 108.8856);
        RequestBody body = ParamsHashMap.getRequestBody(map.getParams());
        assertEquals(MediaType.parse("application/json; charset=utf-8"), body.contentType());
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        JsonObject json = JsonParser.parseString(buffer.readUtf8()).getAsJsonObject();
        assertEquals("钟楼", json.get("name").getAsString());
        assertTrue(json.getAsJsonPrimitive("longitude").isNumber());
        // A delta of 0 means the value must survive the JSON round trip exactly.
        assertEquals(108.8856, json.get("longitude").getAsDouble(), 0);
        assertNull(map.getValue("latitude"));
    }

    /** Rule: LogInterceptor posts EVENT_FILE_TOKEN for a 402 reply only and leaves the body readable. */
    @Test
    public void code402PostsTokenEvent() throws IOException {
        EventBus.getDefault().register(this);
        try {
            // The body is read after the interceptor has seen it, so the interceptor must leave it
            // readable.
            assertTrue(post(LogInterceptor.instance(), "/v1.0/config/region").contains("\"code\":200"));
            assertTrue(events.isEmpty());
            // The 402 is in the JSON body, and exactly one EVENT_FILE_TOKEN event must follow.
            assertTrue(post(LogInterceptor.instance(), "/v1.0/customer/searchParkList").contains("\"code\":402"));
            assertEquals(1, events.size());
            assertEquals(EventBusApi.EventApi.EVENT_FILE_TOKEN, events.get(0).getEventApi());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Rule: UpFileInterceptor sends POSTs to .../uploadCarpicture to save_file_up_url, nothing else. */
    @Test
    public void uploadGoesToFileUrl() throws IOException {
        List<String> got = new ArrayList<>();
        // Records each request's method and path, then replies 200 with no body; -1 tells
        // HttpServer there is no content.
        backend.server().createContext("/t5-up", ex -> {
            got.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        try {
            SPUtils.getInstance().put("save_file_up_url", backend.baseUrl() + "/t5-up/file");
            // This POST is rerouted to save_file_up_url and so arrives recorded as POST
            // /t5-up/file.
            post(UpFileInterceptor.instance(), "/v1/car/uploadCarpicture");
            // A path ending in uploadCarpictures doesn't match and goes through unchanged.
            post(UpFileInterceptor.instance(), "/t5-up/uploadCarpictures");
            // A GET to a matching path is not rerouted either: only POSTs are.
            new OkHttpClient.Builder().addInterceptor(UpFileInterceptor.instance()).build()
                    .newCall(new Request.Builder().url(backend.baseUrl() + "/t5-up/uploadCarpicture").build()).execute().close();
            assertEquals(List.of("POST /t5-up/file", "POST /t5-up/uploadCarpictures", "GET /t5-up/uploadCarpicture"), got);
        } finally {
            backend.server().removeContext("/t5-up");
        }
    }

    private static String post(Interceptor interceptor, String path) throws IOException {
        Map<String, Object> params = new HashMap<>();
        try (okhttp3.Response r = new OkHttpClient.Builder().addInterceptor(interceptor).build()
                .newCall(new Request.Builder().url(backend.baseUrl() + path).post(ParamsHashMap.getRequestBody(params)).build())
                .execute()) {
            // try-with-resources closes the response once the body is read, freeing the
            // connection.
            return r.body().string();
        }
    }
}
