package com.bradenix.app.user.model.http;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;

/**
 * Empty onShowLoad and onHideLoad, so subclasses need only success and onError.
 * The contract models end the request when lifecycle() emits DESTROY.
 */
public abstract class ApiHelper<T> implements AppApiHelper<T> {
    private final Observable<ActivityEvent> lifecycle;

    public ApiHelper(Observable<ActivityEvent> lifecycle) {
        this.lifecycle = lifecycle;
    }

    public Observable<ActivityEvent> lifecycle() {
        return lifecycle;
    }

    @Override
    public void onShowLoad() {

    }

    @Override
    public void onHideLoad() {

    }
}
