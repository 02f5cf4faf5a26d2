/*
 * Callbacks a contract model invokes: loading start, result or failure, loading end.
 */
package com.bradenix.app.user.model.http;

/**
 * 回调接口
 * @param <T>
 */
public interface AppApiHelper<T> {
    void onShowLoad();
    void success(T data);
    void onError(Error error);
    void onHideLoad();
}
