/*
 * Contract for keyword search history: the model can load the history list through
 * ObtainingHistory and delete history through DelHistory, both posting a request body and
 * reporting through an ApiHelper with the same loading, threading and DESTROY-bound pipeline. The
 * view gets the unwrapped History list on load and a no-argument DelHistory callback after
 * deletion.
 */
package com.bradenix.app.user.contract;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.bradenix.app.user.base.BaseJson;
import com.bradenix.app.user.base.BaseJsonData;
import com.bradenix.app.user.base.IBaseView;
import com.bradenix.app.user.model.http.ApiHelper;
import com.bradenix.app.user.model.http.ObserveCommon;
import com.bradenix.app.user.model.http.RetrofitUtil;
import com.bradenix.app.user.model.http.bean.History;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class PoiKeywordSearchActivityContract {

    public static class PoiKeywordSearchIModel{

        public void ObtainingHistory(RequestBody requestBody, ApiHelper<BaseJsonData<List<History>>> helper){
            // Each call starts its own subscription, so two overlapping calls each trigger their
            // own onShowLoad and onHideLoad pair.
            RetrofitUtil.getApiService().ObtainingHistory(requestBody)
                    .subscribeOn(Schedulers.io())//网络请求在IO线程
                    .doOnSubscribe(disposable -> helper.onShowLoad())//请求开始显示Loading
                    .observeOn(AndroidSchedulers.mainThread())//请求成功及失败，回调在主线程
                    .doAfterTerminate(helper::onHideLoad)//请求完成无论成功还是失败，取消Loading
                    .compose(RxLifecycle.bindUntilEvent(helper.lifecycle(), ActivityEvent.DESTROY))//生命周期事件流发出DESTROY时取消订阅
                    .subscribe(new ObserveCommon<BaseJsonData<List<History>>>() {
                        @Override
                        public void onSuccess(BaseJsonData<List<History>> list) {
                            helper.success(list);
                        }

                        @Override
                        public void onError(com.bradenix.app.user.model.http.Error error) {
                            helper.onError(error);
                        }
                    });
        }

        public void delHistory(RequestBody requestBody, ApiHelper<BaseJson> helper){
            // Deletion uses BaseJson instead of BaseJsonData, so there is no typed payload for the
            // helper to read.
            RetrofitUtil.getApiService().DelHistory(requestBody)
                    .subscribeOn(Schedulers.io())//网络请求在IO线程
                    .doOnSubscribe(disposable -> helper.onShowLoad())//请求开始显示Loading
                    .observeOn(AndroidSchedulers.mainThread())//请求成功及失败，回调在主线程
                    .doAfterTerminate(helper::onHideLoad)//请求完成无论成功还是失败，取消Loading
                    .compose(RxLifecycle.bindUntilEvent(helper.lifecycle(), ActivityEvent.DESTROY))//生命周期事件流发出DESTROY时取消订阅
                    .subscribe(new ObserveCommon<BaseJson>() {
                        @Override
                        public void onSuccess(BaseJson baseJson) {
                            // Success here does not reload the history; a refreshed list needs a
                            // separate ObtainingHistory call.
                            helper.success(baseJson);
                        }

                        @Override
                        public void onError(com.bradenix.app.user.model.http.Error error) {
                            helper.onError(error);
                        }
                    });
        }
    }

    public interface PoiKeywordSearchIView extends IBaseView{
       /**
        * ObtainingHistory receives the list unwrapped from BaseJsonData, while DelHistory below
        * carries no data, matching the payload-less delete response.
        */
       void ObtainingHistory(List<History> objectList);
       void DelHistory();
    }
}
