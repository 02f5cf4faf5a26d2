/*
 * Wraps BaseBean's code and msg, with data holding the top-level AreasBean regions.
 */
package com.bradenix.app.user.model.http.bean;

import java.util.List;

public class CityPickerBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public List<AreasBean> areas;
    }
}
