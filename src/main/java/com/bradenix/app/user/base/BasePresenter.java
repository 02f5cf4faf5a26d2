/*
 * Base presenter that holds a view reference between attachView and detachView. It also exposes a
 * lifecycle stream that emits DESTROY on detach, so subscribers bound to it can stop.
 */
package com.bradenix.app.user.base;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * 所有 Presenter 的父类。detachView 之后 getView() 返回 null，回调里先判空再用。
 * detachView 还让 lifecycle() 发出 DESTROY，绑定它的请求随之取消。
 */
public class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {

    private V view;
    /**
     * BehaviorSubject replays the latest event, so a subscriber that attaches after detach still
     * receives DESTROY at once.
     */
    private final BehaviorSubject<ActivityEvent> lifecycle = BehaviorSubject.create();

    /**
     * 参数写成 IBaseView（即 V 擦除后的类型）：BaseActivity/BaseFragment 传入的是 this，
     * 它们实现的是 V 对应的接口，但编译期类型不是 V。
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attachView(IBaseView view) {
        this.view = (V) view;
    }

    @Override
    public void detachView() {
        this.view = null;
        lifecycle.onNext(ActivityEvent.DESTROY);
    }

    public Observable<ActivityEvent> lifecycle() {
        return lifecycle;
    }

    public V getView() {
        return view;
    }
}
