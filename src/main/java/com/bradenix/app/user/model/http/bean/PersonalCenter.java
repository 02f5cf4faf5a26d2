/*
 * One personal-centre category: a classification name and its list of services. Each service
 * carries a display name, an icon URL, a target URL and an auth flag that decides whether it opens
 * directly.
 */
package com.bradenix.app.user.model.http.bean;

import java.util.List;

/**
 * 个人中心的一组服务：分类名与该分类下的服务列表。
 */
public class PersonalCenter {

    private String classifyName;
    /**
     * Null when never set; the getter hands back the same list object, not a copy.
     */
    private List<Children> children;

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setChildren(List<Children> children) {
        this.children = children;
    }

    public List<Children> getChildren() {
        return children;
    }


    /**
     * auth 为 1 表示该服务需要用户授权且尚未授权，0 表示直接打开。
     */
    public static class Children {

        private String id;
        private String serviceName;
        private String imgUrl;
        private String serviceUrl;
        /**
         * Kept as an int flag: 1 means authorisation is still needed and 0 opens the service
         * directly; no other value has a meaning defined here.
         */
        private int auth;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setServiceUrl(String serviceUrl) {
            this.serviceUrl = serviceUrl;
        }

        public String getServiceUrl() {
            return serviceUrl;
        }

        public void setAuth(int auth) {
            this.auth = auth;
        }

        public int getAuth() {
            return auth;
        }
    }
}
