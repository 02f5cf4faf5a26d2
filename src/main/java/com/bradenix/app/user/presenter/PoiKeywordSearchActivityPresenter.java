/*
 * Backs the point-of-interest search screen with two server calls: one loads the saved search
 * history list and the other clears it. Both build a request body from a ParamsHashMap and route
 * the reply to the view only while getView() is not null. Errors from either call go to
 * showMessage.
 */
package com.bradenix.app.user.presenter;

import com.bradenix.app.user.base.BaseJson;
import com.bradenix.app.user.base.BaseJsonData;
import com.bradenix.app.user.base.BasePresenter;
import com.bradenix.app.user.contract.PoiKeywordSearchActivityContract;
import com.bradenix.app.user.model.http.ApiHelper;
import com.bradenix.app.user.model.http.Error;
import com.bradenix.app.user.model.http.ParamsHashMap;
import com.bradenix.app.user.model.http.bean.History;

import java.util.List;

/**
 * 功能:POI搜索界面
 */
public class PoiKeywordSearchActivityPresenter extends BasePresenter<PoiKeywordSearchActivityContract.PoiKeywordSearchIView> {

    /**
     * Shared by both requests; the presenter holds no other state.
     */
    private PoiKeywordSearchActivityContract.PoiKeywordSearchIModel poiKeywordSearchIModel = new PoiKeywordSearchActivityContract.PoiKeywordSearchIModel();


    /**
     * 获取历史记录
     */
    public void ObtainingHistory() {
        // The history request carries no fields, so its body is built from an empty map.
        ParamsHashMap hashMap = new ParamsHashMap();
        poiKeywordSearchIModel.ObtainingHistory(ParamsHashMap.getRequestBody(hashMap.getParams()), new ApiHelper<BaseJsonData<List<History>>>(lifecycle()) {
            @Override
            public void success(BaseJsonData<List<History>> json) {
                if (getView() != null) {
                    // Only a success reply hides the loader and passes the list on. A non-success
                    // reply makes no view call at all and shows no message.
                    if (json.success()) {
                        getView().hideLoad();
                        List<History> historyList = json.getData();
                        getView().ObtainingHistory(historyList);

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
     * 清除历史
     */
    public void delHistory() {
        ParamsHashMap hashMap = new ParamsHashMap();
        // The clear request sends a single "param" field whose value is the empty string.
        hashMap.setValue("param", "");
        // The view's DelHistory runs only after the server reports success, right after the
        // confirmation message.
        poiKeywordSearchIModel.delHistory(ParamsHashMap.getRequestBody(hashMap.getParams()), new ApiHelper<BaseJson>(lifecycle()) {
            @Override
            public void success(BaseJson json) {
                if (getView() != null) {
                    // The loader is hidden for every reply, success or not, before the result is
                    // checked.
                    getView().hideLoad();
                    if (json.success()) {
                        getView().showMessage("清空成功");
                        getView().DelHistory();
                    }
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
}
