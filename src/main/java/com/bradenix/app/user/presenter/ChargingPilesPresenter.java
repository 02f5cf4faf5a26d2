/*
 * Requests the charging devices of one park and drives the view around that call. It shows a
 * loading indicator, hides it again, and then either passes the data on or shows a message. Every
 * callback checks getView() first, so a reply that arrives after the view is gone is dropped.
 */
package com.bradenix.app.user.presenter;

import com.bradenix.app.user.base.BaseJsonData;
import com.bradenix.app.user.base.BasePresenter;
import com.bradenix.app.user.contract.ChargingPilesContract;
import com.bradenix.app.user.model.http.ApiHelper;
import com.bradenix.app.user.model.http.Error;
import com.bradenix.app.user.model.http.ParamsHashMap;
import com.bradenix.app.user.model.http.bean.ChargingPiles;

public class ChargingPilesPresenter extends BasePresenter<ChargingPilesContract.ChargingPilesIView> {

    private ChargingPilesContract.ChargingPilesIModel chargingPilesIModel;

    public ChargingPilesPresenter() {
        chargingPilesIModel = new ChargingPilesContract.ChargingPilesIModel();
    }

    public void getChargeDeviceList(String parkId) {
        ParamsHashMap map = new ParamsHashMap();
        // The park id is sent under the key "param".
        map.setValue("param", parkId);
        chargingPilesIModel.getChargeDeviceList(ParamsHashMap.getRequestBody(map.getParams()), new ApiHelper<BaseJsonData<ChargingPiles>>(lifecycle()) {
            @Override
            public void onShowLoad() {
                // The base handler runs first, and then the view's indicator is shown.
                super.onShowLoad();
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onHideLoad() {
                super.onHideLoad();
                if (getView() != null) {
                    getView().hideLoad();
                }
            }

            @Override
            public void success(BaseJsonData<ChargingPiles> jsonData) {
                if (getView() != null) {
                    // A reply that arrives but does not report success shows the server's message
                    // instead of data.
                    if (jsonData.success()) {
                        getView().getChargeDeviceList(jsonData.getData());
                    } else {
                        getView().showMessage(jsonData.getMsg());
                    }
                }
            }

            @Override
            public void onError(Error error) {
                if (getView() != null) {
                    getView().showMessage(error.getErrorMsg());
                }
            }
        });
    }
}
