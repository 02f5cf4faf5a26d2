package com.bradenix.app.user.model.http.bean;

/**
 * 网页调起微信支付时的参数，目前没有用到任何字段。
 */
public class WxPay {
}
