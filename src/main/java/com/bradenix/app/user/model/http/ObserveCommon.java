/*
 * Turns RxJava's Observer into onSuccess for each item and onError(Error) for failures, wrapping
 * the Throwable and saving its stack trace. Subscription and completion are ignored.
 */
package com.bradenix.app.user.model.http;

import com.bradenix.app.user.app.AppLogFile;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ObserveCommon<T> implements Observer<T> {


    @Override
    public void onSubscribe(Disposable d) {

    }

    public abstract void onSuccess(T data);

    @Override
    public void onError(Throwable e) {
        onError(new Error(e));
        AppLogFile.saveThrowableMessage(AppLogFile.getStackTraceInfo(e));
    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onComplete() {

    }

    public abstract void onError(Error error);

}
