/*
 * Logged-in user record, cached whole under "save_user" through Java serialization, so every field
 * must stay serializable. No serialVersionUID is declared, so adding, removing or retyping a field
 * changes the computed one, and a copy cached before the change no longer deserializes.
 */
package com.bradenix.app.user.model.http.bean;

import java.io.Serializable;

/**
 * 登录用户，登录后整个对象缓存在 "save_user" 下。tokenExpiresTime 为毫秒时间戳；img 是相对
 * PosVersion.imgUrl 的路径。
 */
public class User implements Serializable {

    private String token;
    /**
     * Millisecond timestamp, directly comparable with System.currentTimeMillis()
     * (TimeUtils.getNowMills) to tell whether the token has lapsed.
     */
    private long tokenExpiresTime;
    private String phone;
    private String password;
    private String serial;
    private String nickname;
    private String img;

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setTokenExpiresTime(long tokenExpiresTime) {
        this.tokenExpiresTime = tokenExpiresTime;
    }

    public long getTokenExpiresTime() {
        return tokenExpiresTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getSerial() {
        return serial;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }
}
