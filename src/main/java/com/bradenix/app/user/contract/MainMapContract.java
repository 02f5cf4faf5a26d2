/*
 * Contract for the map screen's parking data: the model posts the request body to getParkLists and
 * passes the BaseJsonData wrapper of the park list to an ApiHelper, while the view's
 * backParkingData receives the bare list. Loading is shown on subscription and hidden after the
 * request ends, and the subscription is bound to the activity lifecycle until DESTROY.
 */
package com.bradenix.app.user.contract;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.bradenix.app.user.base.BaseJsonData;
import com.bradenix.app.user.base.IBaseView;
import com.bradenix.app.user.model.http.ApiHelper;
import com.bradenix.app.user.model.http.ObserveCommon;
import com.bradenix.app.user.model.http.RetrofitUtil;
import com.bradenix.app.user.model.http.bean.ParkList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class MainMapContract {
    public static class MainMapIModel{

        /**
         * Uses the same getParkLists call as AccessToParking in ParkingContract. The helper gets
         * the full wrapper.
         */
        public void loadingParkingData(RequestBody map, ApiHelper<BaseJsonData<List<ParkList>>> helper){
            RetrofitUtil.getApiService().getParkLists(map)
                    .subscribeOn(Schedulers.io())//网络请求在IO线程
                    .doOnSubscribe(disposable -> helper.onShowLoad())//请求开始显示Loading
                    .observeOn(AndroidSchedulers.mainThread())//请求成功及失败，回调在主线程
                    .doAfterTerminate(helper::onHideLoad)//请求完成无论成功还是失败，取消Loading
                    .compose(RxLifecycle.bindUntilEvent(helper.lifecycle(), ActivityEvent.DESTROY))//生命周期事件流发出DESTROY时取消订阅
                    .subscribe(new ObserveCommon<BaseJsonData<List<ParkList>>>() {
                        @Override
                        public void onSuccess(BaseJsonData<List<ParkList>> lists) {
                            // Delivery happens on the main thread before helper.onHideLoad runs,
                            // since doAfterTerminate fires only after the downstream success or
                            // error callback returns.
                            helper.success(lists);
                        }

                        @Override
                        public void onError(com.bradenix.app.user.model.http.Error error) {
                            helper.onError(error);
                        }
                    });
        }
    }

    public interface MainMapIView extends IBaseView{
        /**
         * backParkingData takes the list already unwrapped from BaseJsonData, one level below what
         * the model hands to its helper.
         */
        void backParkingData(List<ParkList> list);
    }
}
