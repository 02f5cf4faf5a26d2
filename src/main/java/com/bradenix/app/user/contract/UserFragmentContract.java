/*
 * Holds the requests behind the user fragment: member info, the classify list and an auth call.
 * Each model method sends a caller-supplied RequestBody on an io thread and calls onShowLoad at
 * subscription. It then moves to the Android main thread, hands the BaseJsonData wrapper or a
 * wrapped Error to the ApiHelper, and calls onHideLoad. Every chain is bound to the lifecycle the
 * ApiHelper supplies, so it is disposed when DESTROY is emitted. UserFragmentIView is the view
 * side; its methods take MembersInfo and a PersonalCenter list rather than the wrappers.
 */
package com.bradenix.app.user.contract;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.bradenix.app.user.base.BaseJsonData;
import com.bradenix.app.user.base.IBaseView;
import com.bradenix.app.user.model.http.ApiHelper;
import com.bradenix.app.user.model.http.Error;
import com.bradenix.app.user.model.http.ObserveCommon;
import com.bradenix.app.user.model.http.RetrofitUtil;
import com.bradenix.app.user.model.http.bean.MembersInfo;
import com.bradenix.app.user.model.http.bean.PersonalCenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class UserFragmentContract {

    public interface UserFragmentIView extends IBaseView {
        void getMembersInfo(MembersInfo membersInfo);

        void getClassifylist(List<PersonalCenter> personalCenters);
    }

    public static class UserFragmentIModel {

        /**
         * Sends requestBody unchanged to the MembersInfo endpoint. ParamsHashMap.getRequestBody is
         * one way to build a JSON body for it.
         */
        public void getMembersInfo(RequestBody requestBody, final ApiHelper<BaseJsonData<MembersInfo>> vm) {
            RetrofitUtil.getApiService()
                    .MembersInfo(requestBody)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            // Runs on the calling thread when the chain is subscribed, because it
                            // is placed below subscribeOn.
                            vm.onShowLoad();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                            // doAfterTerminate fires after the downstream onSuccess or onError
                            // returns, so the view sees the result before loading is hidden. A
                            // dispose on DESTROY skips it.
                            vm.onHideLoad();
                        }
                    })
                    .compose(RxLifecycle.bindUntilEvent(vm.lifecycle(), ActivityEvent.DESTROY))
                    .subscribe(new ObserveCommon<BaseJsonData<MembersInfo>>() {
                        @Override
                        public void onSuccess(BaseJsonData<MembersInfo> baseJsonData) {
                            // ObserveCommon routes each onNext here. Retrofit's Observable emits
                            // at most one reply per call, so success runs at most once per
                            // request.
                            vm.success(baseJsonData);
                        }

                        @Override
                        public void onError(Error error) {
                            vm.onError(error);
                        }
                    });
        }

        /**
         * Fetches the classify list through ObtainingClassifylist. The callback order is the same as
         * getMembersInfo. The list arrives inside BaseJsonData and is not checked for null or
         * empty here.
         */
        public void getClassifylist(RequestBody requestBody, final ApiHelper<BaseJsonData<List<PersonalCenter>>> vm) {
            RetrofitUtil.getApiService()
                    .ObtainingClassifylist(requestBody)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            vm.onShowLoad();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                            vm.onHideLoad();
                        }
                    })
                    .compose(RxLifecycle.bindUntilEvent(vm.lifecycle(), ActivityEvent.DESTROY))
                    .subscribe(new ObserveCommon<BaseJsonData<List<PersonalCenter>>>() {
                        @Override
                        public void onSuccess(BaseJsonData<List<PersonalCenter>> baseJsonData) {
                            vm.success(baseJsonData);
                        }

                        @Override
                        public void onError(Error error) {
                            // Reached for connection, HTTP status and parse failures alike. Error
                            // has already turned the Throwable into a message, which getErrorMsg
                            // returns.
                            vm.onError(error);
                        }
                    });
        }

        /**
         * Sends the auth request. The reply, a BaseJsonData of String, goes to vm.success without
         * any look at the string or a status field.
         */
        public void auth(RequestBody requestBody, final ApiHelper<BaseJsonData<String>> vm){
            RetrofitUtil.getApiService()
                    .auth(requestBody)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            vm.onShowLoad();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                            vm.onHideLoad();
                        }
                    })
                    .compose(RxLifecycle.bindUntilEvent(vm.lifecycle(), ActivityEvent.DESTROY))
                    .subscribe(new ObserveCommon<BaseJsonData<String>>() {
                        @Override
                        public void onSuccess(BaseJsonData<String> stringBaseJsonData) {
                            vm.success(stringBaseJsonData);
                        }

                        @Override
                        public void onError(Error error) {
                            vm.onError(error);
                        }
                    });
        }
    }
}
