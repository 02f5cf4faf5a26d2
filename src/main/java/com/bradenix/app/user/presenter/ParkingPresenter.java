/*
 * Fetches parking lots for a position, city and search text and gives them to the parking screen.
 * It overrides ApiHelper's show and hide load hooks so the view's loading indicator follows the
 * request. It then routes the list or an error message to the view, which may already be gone.
 */
package com.bradenix.app.user.presenter;

import com.bradenix.app.user.base.BaseJsonData;
import com.bradenix.app.user.base.BasePresenter;
import com.bradenix.app.user.contract.ParkingContract;
import com.bradenix.app.user.model.http.ApiHelper;
import com.bradenix.app.user.model.http.Error;
import com.bradenix.app.user.model.http.ParamsHashMap;
import com.bradenix.app.user.model.http.bean.ParkList;

import java.util.List;

/**
 * 功能:停车P
 */
public class ParkingPresenter extends BasePresenter<ParkingContract.ParkingContractIView> {
    private ParkingContract.ParkingContractIModel parkingContractIModel = new ParkingContract.ParkingContractIModel();

    /**
     * The parameters match MainMapFrafmentPresenter.loadingParkingData: longitude and latitude as
     * doubles, and city id, search text and address as strings.
     */
    public void AccessToParking(double longitude, double latitude, String cityId, String search, String address) {
        ParamsHashMap hashMap = new ParamsHashMap();
        hashMap.setValue("longitude", longitude);
        hashMap.setValue("latitude", latitude);
        hashMap.setValue("cityId", cityId);
        hashMap.setValue("search", search);
        hashMap.setValue("address", address);
        parkingContractIModel.AccessToParking(ParamsHashMap.getRequestBody(hashMap.getParams()), new ApiHelper<BaseJsonData<List<ParkList>>>(lifecycle()) {
            @Override
            public void onShowLoad() {
                if (getView() != null)
                    getView().showLoading();
            }

            @Override
            public void onHideLoad() {
                if (getView() != null)
                    getView().hideLoad();
            }

            @Override
            public void success(BaseJsonData<List<ParkList>> json) {
                if (getView() != null) {
                    if (json.success()) {
                        // onHideLoad is called directly here so the indicator clears before the
                        // list is shown; that hook repeats the view null check itself.
                        onHideLoad();
                        List<ParkList> parkLists = json.getData();
                        getView().AccessToParking(parkLists);
                    } else {
                        getView().showMessage(json.getMsg());
                    }
                }
            }

            @Override
            public void onError(Error e) {
                if (getView() != null) {
                    // Errors also clear the indicator before the message is shown, so the view
                    // does not stay in its loading state.
                    onHideLoad();
                    getView().showMessage(e.getErrorMsg());
                }
            }
        });
    }
}
