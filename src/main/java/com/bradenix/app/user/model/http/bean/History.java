/*
 * Search history entry holding a record id, place name, address, latitude and longitude, filled
 * and read only through plain setters and getters with no checks.
 */
package com.bradenix.app.user.model.http.bean;

/**
 * 搜索历史记录
 */
public class History {

    private int id;
    private String name;
    private String address;
    /**
     * Latitude paired with gaodeLng below; ParkList uses the same field names, so the two records
     * can feed the same map code.
     */
    private double gaodeLat;
    private double gaodeLng;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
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
}
