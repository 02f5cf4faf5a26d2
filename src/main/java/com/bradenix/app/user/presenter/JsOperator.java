/*
 * Bridge object whose annotated methods a WebView page can call from JavaScript. The page can show
 * toasts, open login, read the cached user and token, send POST requests, close the web screen and
 * get coordinates. These methods run on the WebView's JavaScript bridge thread, not the main
 * thread. They read their state from the shared CacheUtils, SPUtils and LocationInformation
 * stores.
 */
package com.bradenix.app.user.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.bradenix.app.user.app.AppManager;
import com.bradenix.app.user.app.MyApplication;
import com.bradenix.app.user.common.LocationInformation;
import com.bradenix.app.user.model.http.ConfigKeys;
import com.bradenix.app.user.model.http.ProjectInit;
import com.bradenix.app.user.model.http.bean.User;
import com.bradenix.app.user.model.http.bean.WxPay;
import com.bradenix.app.user.ui.activity.AgentWebActivity;
import com.bradenix.app.user.ui.activity.LoginActivity;
import com.bradenix.app.user.utils.CacheUtils;
import com.bradenix.app.user.utils.GsonUtil;
import com.bradenix.app.user.utils.SPUtils;
import com.bradenix.app.user.utils.Toast;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import okhttp3.HttpUrl;

public class JsOperator {

    private Context context;

    public JsOperator(Context context) {
        this.context = context;
    }

    /**
     * 使用 @JavascriptInterface 注解暴露给 JavaScript 调用的方法
     */
    @JavascriptInterface
    public void showDialog(String msg) {
        Toast.toastShow(msg);
    }

    @JavascriptInterface
    public void login() {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets startActivity work when context is not an Activity, for example the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public String getLoginToken() {
        User mUser = (User) CacheUtils.getInstance().getSerializable("save_user");
        // No user is cached before login, so there is no token.
        if (mUser == null) {
            return null;
        }
        // The serial is set on the cached user before it is serialised. Only the token field of
        // the resulting JSON is returned.
        mUser.setSerial(SPUtils.getInstance().getString("SERIAL_No"));
        String json = GsonUtil.getString(mUser);
        return JSONUtil.parseObj(json).getStr("token");
    }

    @JavascriptInterface
    public String getUser() {
        User mUser = (User) CacheUtils.getInstance().getSerializable("save_user");

        return GsonUtil.getString(mUser);
    }


    //js请求接口
    @JavascriptInterface
    public String httpSubmit(String url, String params) {
        Log.e(EventBus.TAG, "httpSubmit: " + url);
        Map<String, String> header = new HashMap<>();
        // The login token goes only to the app's own API host, not to any other address a page names.
        HttpUrl api = HttpUrl.get(ProjectInit.<String>getConfiguration(ConfigKeys.API_HOST));
        HttpUrl target = HttpUrl.parse(url);
        // Both host and port must match, so the same host on another port gets no token. A url
        // that does not parse also gets no token but is still posted.
        if (target != null && target.host().equals(api.host()) && target.port() == api.port()) {
            header.put("Authorization", getLoginToken());
        }
        // The call is synchronous: the bridge thread blocks until the server answers, and the
        // response body text is returned to the page.
        return HttpUtil.createPost(url).addHeaders(header).body(params).execute().body();
    }


    //关闭当前Activity
    @JavascriptInterface
    public void finishActivity() {
        // Closes AgentWebActivity through AppManager, no matter which page made the call.
        AppManager.getInstance().finishActivity(AgentWebActivity.class);
    }

    @JavascriptInterface
    public String  getAddress(){
        MyApplication.location(context);
        // The coordinates are read right after location() returns. The result has the form
        // {"Longitude":x,"Latitude":y}.
        double longitude = LocationInformation.Longitude;
        double latitude = LocationInformation.Latitude;
        final JSONObject jsonData = new JSONObject();

        jsonData.put("Longitude", longitude);
        jsonData.put("Latitude", latitude);
        System.out.println("经纬度；" + JSONUtil.toJsonStr(jsonData));
        return JSONUtil.toJsonStr(jsonData);
    }


    @JavascriptInterface
    public void WXPay(WxPay jsonData){

    }

}
