/*
 * Issues the web-view fragment's single request, which goes to LoginService.login rather than
 * ApiService. RetrofitUtil creates both services from the same Retrofit instance, so this call
 * shares their base URL, OkHttp client, cookie jar and interceptors. The reply, a BaseJsonData of
 * User, is handed to the ApiHelper, while WVFragmentIView.SeleWebView takes a bare User.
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
import com.bradenix.app.user.model.http.bean.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class WebViewFragmentContract {

    public interface WVFragmentIView extends IBaseView {
        void SeleWebView(User userWarp);
    }

    public static class WVFragmentIModel {


        /**
         * Callbacks follow the other contract models. onShowLoad runs on the calling thread at
         * subscription, then success or onError on the main thread, then onHideLoad. A DESTROY
         * from the activity disposes the call and skips all of them.
         */
        public void seleWebView(RequestBody requestBody, final ApiHelper<BaseJsonData<User>> apiHelper) {
            RetrofitUtil.getLoginApiService()
                    .login(requestBody)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            apiHelper.onShowLoad();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                            apiHelper.onHideLoad();
                        }
                    })
                    .compose(RxLifecycle.bindUntilEvent(apiHelper.lifecycle(), ActivityEvent.DESTROY))
                    .subscribe(new ObserveCommon<BaseJsonData<User>>() {
                        @Override
                        public void onSuccess(BaseJsonData<User> userBaseJsonData) {
                            // The wrapper is passed on whole; nothing here checks whether it holds
                            // a User.
                            apiHelper.success(userBaseJsonData);
                        }

                        @Override
                        public void onError(Error error) {
                            apiHelper.onError(error);
                        }
                    });
        }
    }
}
