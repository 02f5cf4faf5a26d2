/*
 * Wraps a request Throwable together with a user-facing message chosen by its type and computed
 * once in the constructor. getError checks network causes first, then HTTP status through
 * convertStatusCode, then JSON and parse failures. Anything else is logged and gets a generic
 * message.
 */
package com.bradenix.app.user.model.http;

import android.net.ParseException;
import android.util.Log;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 自定义错误类型，封装请求中的Throwable
 */
public final class Error {
    public final static String CODE = "402";
    private Throwable throwable;
    private String throwableMsg;

    public Error(Throwable throwable) {
        this.throwable = throwable;
        throwableMsg = getError(throwable); //获取错误类型
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public String getErrorMsg() {
        return throwableMsg;
    }

    @Override
    public String toString() {
        return "Error{" +
                "throwable=" + throwable +
                ", throwableMsg='" + throwableMsg + '\'' +
                '}';
    }

    /**
     * The instanceof checks run in order and the first match wins. An IOException that is neither
     * UnknownHostException nor SocketTimeoutException, such as a refused connection, falls through
     * to the generic branch.
     */
    private String getError(Throwable e) {
        String errorMsg;
        if (e instanceof UnknownHostException) {
            errorMsg = "未知的连接地址";
        } else if (e instanceof SocketTimeoutException) {
            errorMsg = "请求网络超时";
        } else if (e instanceof HttpException) {
            errorMsg = convertStatusCode((HttpException) e);
        } else if (e instanceof JsonParseException || e instanceof ParseException
                || e instanceof JSONException || e instanceof JsonIOException) {
            errorMsg = "数据解析错误";
        } else {
            Log.e("网络请求错误：", e.toString());
            errorMsg = "未知错误";
        }
        return errorMsg;
    }


    /**
     * Only 500, 404, 403 and 307 get fixed texts. Any other status, for example 401, uses the
     * reason phrase from HttpException.message().
     */
    private String convertStatusCode(HttpException httpException) {
        String msg;
        if (httpException.code() == 500) {
            msg = "服务器发生错误";
        } else if (httpException.code() == 404) {
            msg = "请求地址不存在";
        } else if (httpException.code() == 403) {
            msg = "请求被服务器拒绝";
        } else if (httpException.code() == 307) {
            msg = "请求被重定向到其他页面";
        } else {
            msg = httpException.message();
        }
        return msg;
    }
}
