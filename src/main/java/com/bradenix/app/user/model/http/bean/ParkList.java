/*
 * Parking or charging site record passed between screens inside a Bundle, which is why it and its
 * nested PayType implement Serializable. Server fields arrive through the setters, while
 * recommended is set only by the app. Every field is a primitive, a String or a list of PayType,
 * so the whole object serializes as long as the list implementation does.
 */
package com.bradenix.app.user.model.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 停车场（充电站）信息，放在 Bundle 里在页面间传递，所以要 Serializable。distance 是服务端给的
 * 文字（如 "1.2km"），parkImg 是相对 PosVersion.imgUrl 的路径。
 */
public class ParkList implements Serializable {

    /**
     * Identifier kept as text; the class does not override equals, so two records with the same
     * parkId are still distinct objects in collections.
     */
    private String parkId;
    private String name;
    private String address;
    private String typeStr;
    private String distance;
    private int totalCharge;
    /**
     * Count of free spaces alongside totalSeat; no setter checks that it stays at or below
     * totalSeat, so the values are stored exactly as received.
     */
    private int emptySeat;
    private int totalSeat;
    private String businessHours;
    private String priceDesc;
    private String parkImg;
    /**
     * A double that is never set stays 0.0, so a response without coordinates yields the point
     * 0.0, 0.0 rather than null.
     */
    private double gaodeLat;
    private double gaodeLng;
    /**
     * May be null when never set; the getter returns the stored list itself, so a change made by a
     * caller shows up in this record.
     */
    private List<PayType> payTypes;
    /**
     * 推荐标记，由 app 自己设置，服务端不返回
     */
    private boolean recommended;

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getParkId() {
        return parkId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistance() {
        return distance;
    }

    public void setTotalCharge(int totalCharge) {
        this.totalCharge = totalCharge;
    }

    public int getTotalCharge() {
        return totalCharge;
    }

    public void setEmptySeat(int emptySeat) {
        this.emptySeat = emptySeat;
    }

    public int getEmptySeat() {
        return emptySeat;
    }

    public void setTotalSeat(int totalSeat) {
        this.totalSeat = totalSeat;
    }

    public int getTotalSeat() {
        return totalSeat;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setParkImg(String parkImg) {
        this.parkImg = parkImg;
    }

    public String getParkImg() {
        return parkImg;
    }

    public void setGaodeLat(double gaodeLat) {
        this.gaodeLat = gaodeLat;
    }

    public double getGaodeLat() {
        return gaodeLat;
    }

    public void setGaodeLng(double gaodeLng) {
        this.gaodeLng = gaodeLng;
    }

    public double getGaodeLng() {
        return gaodeLng;
    }

    public void setPayTypes(List<PayType> payTypes) {
        this.payTypes = payTypes;
    }

    public List<PayType> getPayTypes() {
        return payTypes;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public boolean isRecommended() {
        return recommended;
    }


    /**
     * 支持的支付方式，img 为图标的完整地址
     */
    public static class PayType implements Serializable {

        /**
         * Full icon address for one payment method, unlike parkImg, which is relative.
         */
        private String img;

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg() {
            return img;
        }
    }
}
