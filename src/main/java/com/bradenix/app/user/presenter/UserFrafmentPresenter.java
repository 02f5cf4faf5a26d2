/*
 * Supplies the "my" tab of the main screen with the signed-in member's info, a list of
 * personal-center categories and an authorization call. Each method packs its fields into a
 * request body, sends it through one model and checks that the view is still attached before using
 * it. getMembersInfo and getClassifylist hide the loader on every outcome, while auth only logs a
 * successful result.
 */
package com.bradenix.app.user.presenter;

import android.util.Log;

import com.bradenix.app.user.base.BaseJsonData;
import com.bradenix.app.user.base.BasePresenter;
import com.bradenix.app.user.contract.UserFragmentContract;
import com.bradenix.app.user.model.http.ApiHelper;
import com.bradenix.app.user.model.http.Error;
import com.bradenix.app.user.model.http.ParamsHashMap;
import com.bradenix.app.user.model.http.bean.MembersInfo;
import com.bradenix.app.user.model.http.bean.PersonalCenter;

import java.util.List;

/**
 * 功能:MainActivity界面"我的"Frafment
 */

public class UserFrafmentPresenter extends BasePresenter<UserFragmentContract.UserFragmentIView> {
    /**
     * The one model shared by all three requests.
     */
    private UserFragmentContract.UserFragmentIModel userFragmentIModel = new UserFragmentContract.UserFragmentIModel();

    /**
     * 功能：返回登录信息
     */
    public void getMembersInfo() {
        ParamsHashMap hashMap = new ParamsHashMap();
        // No fields are sent; the empty map still produces a request body.
        userFragmentIModel.getMembersInfo(ParamsHashMap.getRequestBody(hashMap.getParams()), new ApiHelper<BaseJsonData<MembersInfo>>(lifecycle()) {
            @Override
            public void success(BaseJsonData<MembersInfo> json) {
                if (getView() != null) {
                    // Every reply hides the loader; only a success reply passes the member info on,
                    // and a non-success reply produces no message.
                    if (json.success()) {
                        getView().hideLoad();
                        MembersInfo members = json.getData();
                        getView().getMembersInfo(members);
                    } else {
                        getView().hideLoad();
                    }
                }
            }

            @Override
            public void onError(Error e) {
                if (getView() != null) {
                    // Errors hide the loader and show the error text; this is the only path in
                    // this method that shows a message.
                    getView().hideLoad();
                    getView().showMessage(e.getErrorMsg());
                }
            }
        });
    }

    /**
     * 功能：返回分类列表
     */
    public void getClassifylist() {
        ParamsHashMap hashMap = new ParamsHashMap();
        // The category request sends a fixed "param" value of "1".
        hashMap.setValue("param", "1");
        userFragmentIModel.getClassifylist(ParamsHashMap.getRequestBody(hashMap.getParams()), new ApiHelper<BaseJsonData<List<PersonalCenter>>>(lifecycle()) {
            @Override
            public void success(BaseJsonData<List<PersonalCenter>> json) {
                if (getView() != null) {
                    // Same pattern as getMembersInfo: every reply hides the loader, and success
                    // hands the list over as returned.
                    if (json.success()) {
                        getView().hideLoad();
                        List<PersonalCenter> classifylists = json.getData();
                        getView().getClassifylist(classifylists);
                    } else {
                        getView().hideLoad();
                    }
                }
            }

            @Override
            public void onError(Error e) {
                if (getView() != null) {
                    // The error path matches getMembersInfo: hide the loader, then show the error
                    // text.
                    getView().hideLoad();
                    getView().showMessage(e.getErrorMsg());
                }
            }
        });
    }

    /**
     * params is sent as "serverId". The reply never reaches the view: success writes the returned
     * data to the debug log, and a non-success reply does nothing.
     */
    public void auth(String params) {
        ParamsHashMap hashMap = new ParamsHashMap();
        hashMap.setValue("serverId", params);
        userFragmentIModel.auth(ParamsHashMap.getRequestBody(hashMap.getParams()), new ApiHelper<BaseJsonData<String>>(lifecycle()) {
            @Override
            public void success(BaseJsonData<String> json) {
                if (getView() != null) {
                    if (json.success()) {
                        // The data is joined to the text by string concatenation, so a null
                        // payload logs as "null".
                        Log.d("授权", "success: " + json.getData());

                    }
                }
            }

            @Override
            public void onError(Error e) {
                // Only the error path reaches the view, as a message.
                if (getView() != null)
                    getView().showMessage(e.getErrorMsg());
            }
        });
    }
}
