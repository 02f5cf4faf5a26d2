/*
 * Response status fields shared by subclasses such as CityPickerBean, initialised to 0 and a
 * non-null message.
 */
package com.bradenix.app.user.model.http.bean;

public class BaseBean {
    public int code = 0;
    public String msg = "";
}
