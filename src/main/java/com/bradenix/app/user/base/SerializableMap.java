/*
 * Wraps a String-to-ParkList map so it can be passed as one Serializable value. It serializes only
 * when both the map implementation and ParkList are themselves serializable.
 */
package com.bradenix.app.user.base;

import com.bradenix.app.user.model.http.bean.ParkList;

import java.io.Serializable;
import java.util.Map;

public class SerializableMap implements Serializable {

    private Map<String, ParkList> map;

    public Map<String, ParkList> getMap() {
        return map;
    }

    public void setMap(Map<String, ParkList> map) {
        this.map = map;
    }

}
