/*
 * Drives the settings screen through three server calls on one model: a version check, a profile
 * edit of avatar or nickname, and a file upload. Each call builds its request and passes an
 * ApiHelper created with lifecycle(). Results reach the view only while it is still attached.
 */
package com.bradenix.app.user.presenter;

import com.bradenix.app.user.base.BaseJsonData;
import com.bradenix.app.user.base.BasePresenter;
import com.bradenix.app.user.contract.SettingContract;
import com.bradenix.app.user.model.http.ApiHelper;
import com.bradenix.app.user.model.http.Error;
import com.bradenix.app.user.model.http.ParamsHashMap;
import com.bradenix.app.user.model.http.bean.VersionInfoBean;
import com.bradenix.app.user.utils.EmptyUtils;

/**
 * 功能:设置Presenter实现类
 */

public class SettingPresenter extends BasePresenter<SettingContract.SettingIView> {
    private SettingContract.SettingIModel settingIModel = new SettingContract.SettingIModel();

    public void update(String params) {
        ParamsHashMap paramsHashMap = new ParamsHashMap();
        // The version check always sends a fixed "param" value of "2".
        paramsHashMap.setValue("param", "2");
        settingIModel.update(ParamsHashMap.getRequestBody(paramsHashMap.getParams()), new ApiHelper<BaseJsonData<VersionInfoBean>>(lifecycle()) {
            @Override
            public void onShowLoad() {
                // super is called first so whatever the base hook does still runs, and only then
                // is the view's indicator shown.
                super.onShowLoad();
                if (getView() != null)
                    getView().showLoading();
            }

            @Override
            public void onHideLoad() {
                super.onHideLoad();
                if (getView() != null)
                    getView().hideLoad();
            }

            @Override
            public void success(BaseJsonData<VersionInfoBean> json) {
                if (getView() != null) {
                    if (json.success()) {
                        // The version data is handed over as returned; a non-success reply shows
                        // the server message instead.
                        getView().setVersionInfo(json.getData());
                    } else {
                        getView().showMessage(json.getMsg());
                    }

                }
            }

            @Override
            public void onError(Error e) {
                if (getView() != null)
                    getView().showMessage(e.getErrorMsg());
            }
        });
    }

    /**
     * type selects the field: 1 sends value as "img", 2 sends it as "nickname", and any other type
     * sends an empty map. For example, edit("Tom", 2) sends nickname=Tom and, on success, calls
     * editOK("Tom", 2).
     */
    public void edit(String value, int type) {
        ParamsHashMap hashMap = new ParamsHashMap();
        switch (type) {
            case 1:
                hashMap.setValue("img", value);
                break;
            case 2:
                hashMap.setValue("nickname", value);
                break;
        }
        settingIModel.edit(ParamsHashMap.getRequestBody(hashMap.getParams()), new ApiHelper<BaseJsonData<String>>(lifecycle()) {
            @Override
            public void success(BaseJsonData<String> json) {
                // Echoes value and type back so the view knows which field changed. A non-success
                // reply only hides the loader of an avatar upload.
                if (getView() != null && json.success()) {
                    getView().editOK(value, type);
                    getView().showMessage(json.getMsg());

                } else if (getView() != null) {
                    getView().hideLoad();
                }
            }

            @Override
            public void onError(Error e) {
                if (getView() != null) {
                    getView().hideLoad();
                    getView().showMessage(e.getErrorMsg());
                }
            }
        });
    }

    /**
     * fileurl is passed straight to the model's upData; no ParamsHashMap or request body is built
     * here.
     */
    public void updataFile(String fileurl) {
        settingIModel.upData(fileurl, new ApiHelper<BaseJsonData<String>>(lifecycle()) {
            @Override
            public void success(BaseJsonData<String> json) {
                // The view check uses EmptyUtils.isNotEmpty instead of a direct null comparison.
                if (EmptyUtils.isNotEmpty(getView())) {
                    if (json.success()) {
                        // On success the returned string goes to signInFile and the loader is left
                        // as is. Both failure paths show the message and then hide the loader.
                        getView().signInFile(json.getData());
                    } else {
                        getView().showMessage(json.getMsg());
                        getView().hideLoad();
                    }
                }
            }

            @Override
            public void onError(Error e) {
                if (EmptyUtils.isNotEmpty(getView())) {
                    getView().showMessage(e.getErrorMsg());
                    getView().hideLoad();
                }
            }
        });
    }

}
