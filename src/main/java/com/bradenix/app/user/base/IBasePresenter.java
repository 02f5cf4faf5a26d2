/*
 * Presenter contract: base screens call attachView when they create their view and detachView in
 * onDestroy.
 */
package com.bradenix.app.user.base;

public interface IBasePresenter<V extends IBaseView> {

    void attachView(V view);

    void detachView();
}
