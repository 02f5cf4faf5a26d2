/*
 * Holds the code and message every response carries; success() compares code with 200.
 */
package com.bradenix.app.user.base;

/**
 * 接口返回的公共外层：code 与 msg，由 Gson 按字段名填充。
 */
public class BaseJson {

    private int code;
    private String msg;

    /**
     * 后台约定 200 为成功
     */
    public boolean success() {
        return code == 200;
    }

    public String getMsg() {
        return msg;
    }
}
