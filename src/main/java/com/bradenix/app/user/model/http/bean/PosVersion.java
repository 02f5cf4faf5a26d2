/*
 * Holds app-wide configuration returned by LoginService.posVersion: map defaults, thresholds,
 * server addresses, company text and agreement links. Every field is a String with a plain getter
 * and setter. Numeric values such as coordinates and minimum counts must therefore be parsed by
 * callers, and a missing value reads as null.
 */
package com.bradenix.app.user.model.http.bean;

/**
 * This extends com.bradenix.app.user.base.BaseBean, a different class from the BaseBean in this
 * package that only shares its simple name. ApiService.posVersion reads an instance of this type
 * from the cache.
 */
public class PosVersion extends com.bradenix.app.user.base.BaseBean {

    /**
     * Stored as a String even though it is a count. Callers converting it with Integer.parseInt
     * get a NumberFormatException for null or non-numeric text.
     */
    private String berthMin;//车位预警最低数量
    /**
     * Latitude and defaultLng are separate Strings set independently, so one may be present
     * without the other. Parsing one as a double says nothing about the pair.
     */
    private String defaultLat;//地图默认定位纬度
    private String province;
    private String locationMin;//车位纠察最低值
    private String defaultLng;//默认定位经度

    /**
     * logo, logUrl, uploadUrl, imgUrl and explainUrl are kept exactly as given, with no URL
     * parsing or slash handling, so joining them with paths depends on the server's format.
     */
    private String logo;//地标路径
    private String company;//中文公司名称
    private String logUrl;//日志上传地址
    private String managepwd;//管理密码
    private String uploadUrl;//上传地址
    private String serviceCompany;//服务公司名称
    private String imgUrl;//通用图片服务器地址
    /**
     * Held as a single String; this class does not split it into separate device entries.
     */
    private String bluetoothMacs;//蓝牙设备
    private String copyright;//版权信息
    private String userAgreement;//客户用户协议
    private String explainUrl;//用户充值说明链接地址

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public void setExplainUrl(String explainUrl) {
        this.explainUrl = explainUrl;
    }

    public String getExplainUrl() {
        return explainUrl;
    }

    public void setBerthMin(String berthMin) {
        this.berthMin = berthMin;
    }

    public String getBerthMin() {
        return berthMin;
    }

    public void setDefaultLat(String defaultLat) {
        this.defaultLat = defaultLat;
    }

    public String getDefaultLat() {
        return defaultLat;
    }

    public void setServiceCompany(String serviceCompany) {
        this.serviceCompany = serviceCompany;
    }

    public String getServiceCompany() {
        return serviceCompany;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setBluetoothMacs(String bluetoothMacs) {
        this.bluetoothMacs = bluetoothMacs;
    }

    public String getBluetoothMacs() {
        return bluetoothMacs;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setLocationMin(String locationMin) {
        this.locationMin = locationMin;
    }

    public String getLocationMin() {
        return locationMin;
    }

    public void setDefaultLng(String defaultLng) {
        this.defaultLng = defaultLng;
    }

    public String getDefaultLng() {
        return defaultLng;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo() {
        return logo;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompany() {
        return company;
    }

    public void setManagepwd(String managepwd) {
        this.managepwd = managepwd;
    }

    public String getManagepwd() {
        return managepwd;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    public String getLogUrl() {
        return logUrl;
    }
}
