/*
 * Four distinct int codes for location state. They are plain ints, so nothing limits a variable to
 * these four.
 */
package com.bradenix.app.user.model.http.bean;

public class LocateState {
    public static final int LOCATING = 111;//定位中
    public static final int SUCCESS = 888;//定位成功
    public static final int FAILED = 666;//定位失败
    public static final int INIT = 999;//初始状态
}
