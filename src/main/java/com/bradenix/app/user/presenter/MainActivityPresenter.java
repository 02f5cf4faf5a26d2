/*
 * Sends a scanned code to the server and returns the server's string result to the view. The scan
 * text goes into one "param" field and is turned into a request body. The body is sent through the
 * contract's model, and the callbacks act only while the view is still attached.
 */
package com.bradenix.app.user.presenter;

import com.bradenix.app.user.base.BaseJsonData;
import com.bradenix.app.user.base.BasePresenter;
import com.bradenix.app.user.contract.MainActivityContract;
import com.bradenix.app.user.model.http.ApiHelper;
import com.bradenix.app.user.model.http.Error;
import com.bradenix.app.user.model.http.ParamsHashMap;

/**
 * 功能:扫描识别
 */
public class MainActivityPresenter extends BasePresenter<MainActivityContract.MainActivityIView> {
    /**
     * The only model this presenter uses; each scanCode call reuses it.
     */
    private MainActivityContract.MainActivityIModel mainActivityIModel = new MainActivityContract.MainActivityIModel();

    public void scanCode(String params) {
        ParamsHashMap hashMap = new ParamsHashMap();
        hashMap.setValue("param", params);
        mainActivityIModel.scanCode(ParamsHashMap.getRequestBody(hashMap.getParams()), new ApiHelper<BaseJsonData<String>>(lifecycle()) {
            @Override
            public void success(BaseJsonData<String> json) {
                if (getView() != null) {
                    // On success the loader is hidden before the data reaches the view. A
                    // non-success reply shows the server's message as a toast rather than through
                    // the view.
                    if (json.success()) {
                        getView().hideLoad();
                        getView().scanCode(json.getData());
                    } else {
                        com.bradenix.app.user.utils.Toast.toastShow(json.getMsg());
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
}
