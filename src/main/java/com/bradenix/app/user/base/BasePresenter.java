package com.bradenix.app.user.base;

/**
 * 所有 Presenter 的父类。detachView 之后 getView() 返回 null，回调里先判空再用。
 */
public class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {

    private V view;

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
    }

    public V getView() {
        return view;
    }
}
