/*
 * Contract for login and registration: the model's four methods call the login API service (login,
 * sendCode, registered, posVersion) through the same pipeline that shows loading on subscribe,
 * delivers on the main thread, hides loading after termination and stops at activity DESTROY.
 * Results go to the caller's ApiHelper; only posVersion filters on the response's success flag.
 * The view side offers navigation to the main screen with a User and a setter for version info.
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
import com.bradenix.app.user.model.http.bean.PosVersion;
import com.bradenix.app.user.model.http.bean.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class LoginActivityContract {
    public static class LoginActivityIModel{

        public void login(RequestBody requestBody, ApiHelper<BaseJsonData<User>>  helper){
            // All four methods use getLoginApiService rather than getApiService, which the other
            // contracts in this package use.
            RetrofitUtil.getLoginApiService().login(requestBody)
                    .subscribeOn(Schedulers.io())//网络请求在IO线程
                    .doOnSubscribe(disposable -> helper.onShowLoad())//请求开始显示Loading
                    .observeOn(AndroidSchedulers.mainThread())//请求成功及失败，回调在主线程
                    .doAfterTerminate(helper::onHideLoad)//请求完成无论成功还是失败，取消Loading
                    .compose(RxLifecycle.bindUntilEvent(helper.lifecycle(), ActivityEvent.DESTROY))//生命周期事件流发出DESTROY时取消订阅
                    .subscribe(new ObserveCommon<BaseJsonData<User>>() {
                                @Override
                                public void onSuccess(BaseJsonData<User> user) {
                                    // The full wrapper goes to the helper without a success check;
                                    // contrast posVersion below, which filters on success().
                                    helper.success(user);
                                }

                                @Override
                                public void onError(com.bradenix.app.user.model.http.Error error) {
                                    helper.onError(error);
                                }
                            });
        }

        /**
         * Takes the phone number as a raw String, not a RequestBody, and passes it to sendCode as
         * is. The helper receives a BaseJson with no typed payload.
         */
        public void sendCode(String phone, ApiHelper<BaseJson>  helper){
            // Same order as the other calls: onShowLoad on the subscribing thread at start, then
            // success or onError on the main thread, then onHideLoad.
            RetrofitUtil.getLoginApiService().sendCode(phone)
                    .subscribeOn(Schedulers.io())//网络请求在IO线程
                    .doOnSubscribe(disposable -> helper.onShowLoad())//请求开始显示Loading
                    .observeOn(AndroidSchedulers.mainThread())//请求成功及失败，回调在主线程
                    .doAfterTerminate(helper::onHideLoad)//请求完成无论成功还是失败，取消Loading
                    .compose(RxLifecycle.bindUntilEvent(helper.lifecycle(), ActivityEvent.DESTROY))//生命周期事件流发出DESTROY时取消订阅
                    .subscribe(new ObserveCommon<BaseJson>() {
                        @Override
                        public void onSuccess(BaseJson baseJson) {
                            helper.success(baseJson);
                        }

                        @Override
                        public void onError(com.bradenix.app.user.model.http.Error error) {
                            helper.onError(error);
                        }
                    });
        }

        public void registered(RequestBody requestBody, ApiHelper<BaseJsonData<User>>  helper){
            // Registration shares login's result type, BaseJsonData<User>, so the same helper type
            // serves both flows.
            RetrofitUtil.getLoginApiService().registered(requestBody)
                    .subscribeOn(Schedulers.io())//网络请求在IO线程
                    .doOnSubscribe(disposable -> helper.onShowLoad())//请求开始显示Loading
                    .observeOn(AndroidSchedulers.mainThread())//请求成功及失败，回调在主线程
                    .doAfterTerminate(helper::onHideLoad)//请求完成无论成功还是失败，取消Loading
                    .compose(RxLifecycle.bindUntilEvent(helper.lifecycle(), ActivityEvent.DESTROY))//生命周期事件流发出DESTROY时取消订阅
                    .subscribe(new ObserveCommon<BaseJsonData<User>>() {
                        @Override
                        public void onSuccess(BaseJsonData<User> user) {
                            helper.success(user);
                        }

                        @Override
                        public void onError(com.bradenix.app.user.model.http.Error error) {
                            helper.onError(error);
                        }
                    });
        }

        public void posVersion(RequestBody requestBody, ApiHelper<BaseJsonData<PosVersion>>  helper){
            // Unlike the other methods, this one can finish without calling the helper's success
            // or onError, because of the check below.
            RetrofitUtil.getLoginApiService().posVersion(requestBody)
                    .subscribeOn(Schedulers.io())//网络请求在IO线程
                    .doOnSubscribe(disposable -> helper.onShowLoad())//请求开始显示Loading
                    .observeOn(AndroidSchedulers.mainThread())//请求成功及失败，回调在主线程
                    .doAfterTerminate(helper::onHideLoad)//请求完成无论成功还是失败，取消Loading
                    .compose(RxLifecycle.bindUntilEvent(helper.lifecycle(), ActivityEvent.DESTROY))//生命周期事件流发出DESTROY时取消订阅
                    .subscribe(new ObserveCommon<BaseJsonData<PosVersion>>() {
                        @Override
                        public void onSuccess(BaseJsonData<PosVersion> baseJsonData) {
                            // When success() is false, helper.success is skipped and
                            // helper.onError is not called either, though onHideLoad still runs
                            // after termination; the caller gets no version info in that case.
                            if (baseJsonData.success()){
                                helper.success(baseJsonData);
                            }
                        }

                        @Override
                        public void onError(com.bradenix.app.user.model.http.Error error) {
                            helper.onError(error);
                        }
                    });
        }

    }

    /**
     * jump2MainActivity takes a User; setPosVersionInfo takes the PosVersion already unwrapped
     * from BaseJsonData.
     */
    public interface LoginActivityIView extends IBaseView{
        void jump2MainActivity(User user);
        void setPosVersionInfo(PosVersion posVersion);
    }
}
