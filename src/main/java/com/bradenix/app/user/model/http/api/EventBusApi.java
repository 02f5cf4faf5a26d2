/*
 * Carries one event-bus message: an EventApi tag naming the kind of event, plus an untyped payload
 * that the receiver must cast to the type that tag implies. Both are set only in the constructor,
 * with no null check and no setters.
 */
package com.bradenix.app.user.model.http.api;

public class EventBusApi {
    //根据接口区分
    public enum EventApi {
        EVENT_NETWORK_STATUE, //网络状态
        EVENT_PUSH_MESSAGE,//接受推送消息
        EVENT_FILE_TOKEN,//获取文件上传令牌成功
        EVENT_CAR_PICTURE_SHOW,//是否改变了车辆照片
        EVENT_CAR_PLATE_PICTURE_SHOW,//是否改变了车牌照片

        EVENT_PARK_MANAGE_UPDATA,//车场管理数据

        EVENT_ERROR_APP,//接口异常退出
    }

    private EventApi eventApi;//根据接口区分

    /*通知数据*/
    private Object content;

    public EventBusApi(EventApi eventApi, Object content) {
        this.eventApi = eventApi;
        this.content = content;
    }

    public EventApi getEventApi() {
        return eventApi;
    }

    public Object getContent() {
        return content;
    }
}
