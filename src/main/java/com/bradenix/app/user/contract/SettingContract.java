/*
 * Backs the settings requests: a version check (update), an edit call and a single-file upload
 * (upData). update and edit share one pipeline. It starts on io, shows loading at subscription,
 * switches to the main thread, hides loading after the result or error, and stops when the
 * activity emits DESTROY. upData turns a local path into a multipart form part and sends it on the
 * same threads, but with no loading callbacks. SettingIView is the screen side that receives the
 * version info, edit result and upload reply.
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
import com.bradenix.app.user.model.http.bean.VersionInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SettingContract {

    public interface SettingIView extends IBaseView {
        void setVersionInfo(VersionInfoBean versionInfoBean);
        void editOK(String str, int type);
        void signInFile(String str);
    }

    public static class SettingIModel {

        /**
         * The reply is a BaseJsonData wrapping a VersionInfoBean. The whole wrapper goes to
         * apiHelper.success, and nothing here unwraps it or checks a status.
         */
        public void update(RequestBody requestBody, final ApiHelper<BaseJsonData<VersionInfoBean>> apiHelper) {
            RetrofitUtil.getApiService()
                    .update(requestBody)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            // Placed after subscribeOn, so onShowLoad runs on the thread that
                            // calls update, when the chain is subscribed.
                            apiHelper.onShowLoad();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                            // Runs on the main thread after onSuccess or onError has returned. If
                            // a DESTROY dispose ends the chain first, this is skipped and loading
                            // is not hidden.
                            apiHelper.onHideLoad();
                        }
                    })
                    .compose(RxLifecycle.bindUntilEvent(apiHelper.lifecycle(), ActivityEvent.DESTROY))
                    .subscribe(new ObserveCommon<BaseJsonData<VersionInfoBean>>() {
                        @Override
                        public void onSuccess(BaseJsonData<VersionInfoBean> baseJsonData) {
                            apiHelper.success(baseJsonData);
                        }

                        @Override
                        public void onError(Error error) {
                            apiHelper.onError(error);
                        }
                    });
        }

        /**
         * Same pipeline and callback order as update; only the endpoint differs, and the payload
         * is a BaseJsonData of String.
         */
        public void edit(RequestBody requestBody, final ApiHelper<BaseJsonData<String>> apiHelper) {
            RetrofitUtil.getApiService()
                    .edit(requestBody)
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
                    .subscribe(new ObserveCommon<BaseJsonData<String>>() {
                        @Override
                        public void onSuccess(BaseJsonData<String> baseJsonData) {
                            apiHelper.success(baseJsonData);
                        }

                        @Override
                        public void onError(Error error) {
                            apiHelper.onError(error);
                        }
                    });
        }

        /**
         * Uploads the file at filePath as form field "file", named after the file. There is no
         * doOnSubscribe or doAfterTerminate, so vm.onShowLoad and vm.onHideLoad are never called
         * for an upload.
         */
        public void upData(String filePath,final ApiHelper<BaseJsonData<String>> vm) {
            File file = new File(filePath);
            // The file is not opened here. OkHttp reads it when the body is written, so a missing
            // or unreadable path fails the request and arrives at vm.onError.
            RequestBody requestFile = RequestBody.create(guessMimeType(file.getName()),file);
            // The one-part FORM body is built to get a part whose Content-Disposition carries the
            // name "file" and the file name. part(0) is that single part, and it is what upFile
            // receives.
            MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file",file.getName(),requestFile)
                    .build();
            RetrofitUtil.getApiService()
                    .upFile(body.part(0))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycle.bindUntilEvent(vm.lifecycle(), ActivityEvent.DESTROY))
                    .subscribe(new ObserveCommon<BaseJsonData<String>>() {
                        @Override
                        public void onSuccess(BaseJsonData<String> baseJsonData) {
                            vm.success(baseJsonData);
                        }

                        @Override
                        public void onError(Error error) {
                            vm.onError(error);
                        }
                    });

        }

        /**
         * Maps a file name to a MediaType through the JDK's file-name table. A name the table has
         * no entry for falls back to application/octet-stream.
         */
        private static MediaType guessMimeType(String param) {
            FileNameMap fileNameMap = URLConnection.getFileNameMap();
            String contentType = fileNameMap.getContentTypeFor(param);
            if (contentType == null) {
                contentType = "application/octet-stream";
            }
            return MediaType.parse(contentType);
        }

    }
}
