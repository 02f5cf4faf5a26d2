/*
 * Update record from the server: an integer version code to compare with the installed code from
 * AppUtils.getAppVersionCode, a display version name, the APK download path and release-note text.
 * All fields are set through setters and default to 0 or null when absent.
 */
package com.bradenix.app.user.model.http.bean;

import java.io.Serializable;

/**
 * 版本更新信息：code 为版本号（与本地 versionCode 比较），path 为 APK 下载地址。
 */
public class VersionInfoBean implements Serializable {

    private int code;
    private String name;
    private String path;
    private String content;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
