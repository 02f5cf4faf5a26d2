/*
 * Loads parking lots near a map position and passes them to the map fragment's view. Five search
 * fields are packed into a request body and sent through the model. The returned list, or the
 * error or server message, goes back to the view only while getView() is not null.
 */
package com.bradenix.app.user.presenter;

import com.bradenix.app.user.base.BaseJsonData;
import com.bradenix.app.user.base.BasePresenter;
import com.bradenix.app.user.contract.MainMapContract;
import com.bradenix.app.user.model.http.ApiHelper;
import com.bradenix.app.user.model.http.Error;
import com.bradenix.app.user.model.http.ParamsHashMap;
import com.bradenix.app.user.model.http.bean.ParkList;

import java.util.List;

/**
 * 功能:停车地图碎片
 */
public class MainMapFrafmentPresenter extends BasePresenter<MainMapContract.MainMapIView> {
    private MainMapContract.MainMapIModel mainMapIModel = new MainMapContract.MainMapIModel();

    /**
     * Builds the same five fields as ParkingPresenter.AccessToParking. Coordinates go in as
     * doubles; the strings are passed through as given.
     */
    public void loadingParkingData(double longitude, double latitude, String cityId, String search, String address) {
        ParamsHashMap hashMap = new ParamsHashMap();
        hashMap.setValue("longitude", longitude);
        hashMap.setValue("latitude", latitude);
        hashMap.setValue("cityId", cityId);
        hashMap.setValue("search", search);
        hashMap.setValue("address", address);
        // The ApiHelper is built with lifecycle() from BasePresenter, and the reply is typed as a
        // list of ParkList, so the view receives the list exactly as parsed.
        mainMapIModel.loadingParkingData(ParamsHashMap.getRequestBody(hashMap.getParams()), new ApiHelper<BaseJsonData<List<ParkList>>>(lifecycle()) {
            @Override
            public void success(BaseJsonData<List<ParkList>> json) {
                if (getView() != null) {
                    if (json.success()) {
                        List<ParkList> parkLists = json.getData();
                        getView().backParkingData(parkLists);
                    } else {
                        // A non-success reply shows the server's own message. No loader call is
                        // made anywhere in this request, unlike ParkingPresenter.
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
}
