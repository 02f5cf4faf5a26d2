/*
 * Sends a set-password request and reports how it ends through an ApiHelper. SetPwdIModel.SetPwd
 * runs the call on an io thread and signals loading around it. It delivers the BaseJson reply or a
 * wrapped Error on the Android main thread, and drops the request once the activity emits DESTROY.
 * SetPwdActivityIView is the screen side, which receives a string through setOk.
 */
package com.bradenix.app.user.contract;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.bradenix.app.user.base.BaseJson;
import com.bradenix.app.user.base.IBaseView;
import com.bradenix.app.user.model.http.ApiHelper;
import com.bradenix.app.user.model.http.Error;
import com.bradenix.app.user.model.http.ObserveCommon;
import com.bradenix.app.user.model.http.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class SetPwdActivityContract {
    public interface SetPwdActivityIView extends IBaseView {
        void setOk(String str);
    }

    public static class SetPwdIModel {

        public void SetPwd(RequestBody requestBody, final ApiHelper<BaseJson> vm) {
            // A finished call reports in this order: onShowLoad, then success or onError, then
            // onHideLoad. If DESTROY arrives first, the takeUntil inside bindUntilEvent disposes
            // the upstream, so neither the result nor onHideLoad is delivered.
            RetrofitUtil.getApiService()
                    .SetPwd(requestBody)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            // doOnSubscribe sits below subscribeOn, so this runs on the thread
                            // that called SetPwd at subscription time, not on io.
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
                    .subscribe(new ObserveCommon<BaseJson>() {
                        @Override
                        public void onSuccess(BaseJson baseJson) {
                            vm.success(baseJson);
                        }

                        @Override
                        public void onError(Error error) {
                            vm.onError(error);
                        }
                    });
        }

    }

}
