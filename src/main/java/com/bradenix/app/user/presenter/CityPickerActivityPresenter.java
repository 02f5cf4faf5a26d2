/*
 * Fetches the hot city list for the city picker and hands it to the view, or shows a message if
 * the fetch fails.
 */
package com.bradenix.app.user.presenter;

import com.bradenix.app.user.base.BaseJsonData;
import com.bradenix.app.user.base.BasePresenter;
import com.bradenix.app.user.contract.CityPickerActivityContract;
import com.bradenix.app.user.model.http.ApiHelper;
import com.bradenix.app.user.model.http.Error;
import com.bradenix.app.user.model.http.ParamsHashMap;
import com.bradenix.app.user.model.http.bean.City;

import java.util.List;

public class CityPickerActivityPresenter extends BasePresenter<CityPickerActivityContract.CityPickerActivityIView> {
    private CityPickerActivityContract.CityPickerActivityIModel cityPickerActivityIModel;

    public CityPickerActivityPresenter() {
        cityPickerActivityIModel = new CityPickerActivityContract.CityPickerActivityIModel();
    }


    /**
     * 获取最新热门城市列表
     */
    public void GetHotCities() {
        // The request body is built from an empty parameter map.
        ParamsHashMap map = new ParamsHashMap();
        // Loading is hidden on every outcome here but never shown, so any indicator has to be
        // shown before this method is called.
        cityPickerActivityIModel.GetHotCities(ParamsHashMap.getRequestBody(map.getParams()), new ApiHelper<BaseJsonData<List<City>>>(lifecycle()) {
            @Override
            public void success(BaseJsonData<List<City>> jsonData) {
                if (getView() != null) {
                    if (jsonData.success()) {
                        getView().hideLoad();
                        getView().GetHotCities(jsonData.getData());
                    } else {
                        getView().hideLoad();
                        getView().showMessage(jsonData.getMsg());
                    }
                }
            }

            @Override
            public void onError(Error error) {
                if (getView() != null) {
                    getView().hideLoad();
                    getView().showMessage(error.getErrorMsg());
                }
            }
        });
    }

}
