/*
 * Adds a typed data payload to the shared code and message envelope.
 */
package com.bradenix.app.user.base;

/**
 * 带 data 的返回外层，data 的类型由接口声明决定。
 */
public class BaseJsonData<T> extends BaseJson {

    private T data;

    public T getData() {
        return data;
    }
}
