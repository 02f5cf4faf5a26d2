/*
 * City list entry built by its constructors or setters. Identity rests on regionName alone, so two
 * entries with the same name but different codes, pinyin or hot flags count as one in hash-based
 * collections.
 */
package com.bradenix.app.user.model.http.bean;

import java.util.Objects;

/**
 * 城市列表项。hot 为 1 表示热门城市。两个同名的城市视为同一个（equals/hashCode 只看
 * regionName），城市选择页用 HashSet 去掉服务端列表里的重名项。
 */
public class City {

    private int regionCode;
    private String regionName;
    private String pinyin;
    private int hot;

    public City(int regionCode, String regionName, String pinyin) {
        this.regionCode = regionCode;
        this.regionName = regionName;
        this.pinyin = pinyin;
    }

    public City(int regionCode, String regionName, String pinyin, int hot) {
        this(regionCode, regionName, pinyin);
        this.hot = hot;
    }

    public void setRegionCode(int regionCode) {
        this.regionCode = regionCode;
    }

    public int getRegionCode() {
        return regionCode;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public int getHot() {
        return hot;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof City)) return false;
        // Objects.equals treats two null names as equal, so all cities without a name collapse
        // into one entry.
        return Objects.equals(regionName, ((City) o).regionName);
    }

    @Override
    public int hashCode() {
        // Must stay in step with equals: hashing only regionName keeps equal cities in the same
        // HashSet bucket, and Objects.hashCode gives 0 for a null name.
        return Objects.hashCode(regionName);
    }
}
