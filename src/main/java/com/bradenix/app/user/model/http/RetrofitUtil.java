/*
 * Builds the app's single Retrofit client and its ApiService and LoginService proxies on demand.
 * Nested holder classes defer all work until getApiService or getLoginApiService is first called.
 * RxRestServiceHolder loads RetrofitHolder, which reads API_HOST and builds the client from
 * OkHttpHolder. OkHttpHolder's builder reads the three timeouts and loads CacheUtil. Configuration
 * and the application context must therefore be ready before the first service call.
 */
package com.bradenix.app.user.model.http;

import com.google.gson.Gson;
import com.bradenix.app.user.model.http.api.ApiService;
import com.bradenix.app.user.model.http.api.LoginService;
import com.bradenix.app.user.model.http.interceptor.HeaderIntercept;
import com.bradenix.app.user.model.http.interceptor.LogInterceptor;
import com.bradenix.app.user.model.http.interceptor.UpFileInterceptor;
import com.bradenix.app.user.utils.SimpleCookieJar;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 主题：初始化Retrofit OkHttpClient
 */
public final class RetrofitUtil {

    private static final class RetrofitHolder {
        /**
         * Read during class initialization. If configuration is not ready or the key is absent,
         * the exception surfaces as an initialization error and this holder stays unusable for the
         * rest of the process.
         */
        private final static String BASE_URL = ProjectInit.getConfiguration(ConfigKeys.API_HOST);
        /**
         * The scalars converter is registered first, so it converts String and primitive types and
         * everything else falls to Gson.
         */
        private final static Retrofit RETROFIT_CLIENT = new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())//添加json支持String类型
                .addConverterFactory(GsonConverterFactory.create(new Gson()))//添加json支持json
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//支持RxJava2
                .client(OkHttpHolder.getInstance().OkhttpBuilder.build()).build();   //设置OkHttp
    }

    private static final class OkHttpHolder {
        private static volatile OkHttpHolder instance;
        private final OkHttpClient.Builder OkhttpBuilder;

        private OkHttpHolder() {
            // Timeouts are read as seconds, so a CONN_TIMEOUT of 15 gives a 15-second connect
            // timeout. The application interceptors run in the order they are added.
            OkhttpBuilder = new OkHttpClient.Builder()
                    .cookieJar(new SimpleCookieJar())//添加cookie功能
                    .connectTimeout(ProjectInit.<Long>getConfiguration(ConfigKeys.CONN_TIMEOUT), TimeUnit.SECONDS)//连接超时
                    .readTimeout(ProjectInit.<Long>getConfiguration(ConfigKeys.READ_TIMEOUT), TimeUnit.SECONDS)//读取超时
                    .writeTimeout(ProjectInit.<Long>getConfiguration(ConfigKeys.WRITE_TIMEOUT),TimeUnit.SECONDS)//写入超时
                    .addInterceptor(LogInterceptor.instance())//日志拦截器
                    .addInterceptor(HeaderIntercept.instance())//头文件拦截器
                    .addInterceptor(UpFileInterceptor.instance())//进度监听器
                    .cache(CacheUtil.cache) //实现缓存功能
                    .retryOnConnectionFailure(true)//在请求失败后进行请求
                    .followRedirects(true); //是否允许重定向
        }

        /**
         * Creates the shared holder on the first call. Because of the outer synchronized block,
         * every call takes the class lock.
         */
        public static OkHttpHolder getInstance() {
            synchronized (OkHttpHolder.class) {
                if (instance == null) {
                    synchronized (OkHttpHolder.class) {
                        if (instance == null) {
                            instance = new OkHttpHolder();
                        }
                    }
                }
                return instance;
            }
        }
    }

    public static ApiService getApiService() {
        return RxRestServiceHolder.REST_SERVICE;
    }

    public static LoginService getLoginApiService(){
        return RxRestServiceHolder.LOGIN_SERVICE;
    }

    private static final class RxRestServiceHolder {
        /**
         * Both proxies come from one Retrofit instance, so they share the base URL, converters and
         * OkHttp client.
         */
        private static final ApiService REST_SERVICE = RetrofitHolder.RETROFIT_CLIENT.create(ApiService.class);
        private static final LoginService LOGIN_SERVICE = RetrofitHolder.RETROFIT_CLIENT.create(LoginService.class);
    }

    private static final class CacheUtil{

        private static volatile File cacheFile = new File(ProjectInit.getApplicationContext().getCacheDir(),"cache");
        /**
         * Response cache in a "cache" folder under the app cache directory, capped at 5 * 1024 *
         * 1024 = 5,242,880 bytes.
         */
        private static volatile Cache cache = new Cache(cacheFile,5*(1024*1024));
    }

}
