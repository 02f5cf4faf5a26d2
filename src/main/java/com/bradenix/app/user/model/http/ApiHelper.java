package com.bradenix.app.user.model.http;

/**
 * Empty onShowLoad and onHideLoad, so subclasses need only success and onError.
 */
public abstract class ApiHelper<T> implements AppApiHelper<T> {

    @Override
    public void onShowLoad() {

    }

    @Override
    public void onHideLoad() {

    }
}
