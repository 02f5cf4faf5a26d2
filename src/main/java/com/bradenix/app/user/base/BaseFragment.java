/*
 * Fragment counterpart of BaseActivity. onCreateView inflates layoutId, binds views, registers
 * with EventBus, creates and attaches the presenter, then runs initView, setListen and initData,
 * in that order. onDestroy detaches the presenter and unregisters. Unlike the activity base, this
 * class registers itself with EventBus, so every subclass is a subscriber.
 */
package com.bradenix.app.user.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bradenix.app.user.R;
import com.bradenix.app.user.model.http.api.EventBusApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<P extends BasePresenter<V>, V extends IBaseView> extends Fragment implements IBaseView {

    protected P mPresenter;
    protected final String TAG = this.getClass().getSimpleName();
    private boolean isOpenEventBus = true;

    protected abstract void initView();

    protected abstract void setListen();

    protected abstract void initData(Bundle savedInstanceState) throws Exception;

    protected abstract P createPresenter();

    protected abstract int layoutId();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onNetError(EventBusApi busApi) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(layoutId(), container, false);
        ButterKnife.bind(this, rootView);
        // onCreateView can run again when the view is recreated, and EventBus throws on a second
        // registration of the same object; the check prevents that.
        if (isOpenEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // On view recreation the existing presenter is kept and attachView is simply called again.
        if (checkPresenterNull()) {
            mPresenter = createPresenter();
        }
        if (!checkPresenterNull()) {
            mPresenter.attachView(this);
        }
        initView();
        setListen();
        // An exception from initData is only printed; the view is still returned and shown.
        try {
            initData(savedInstanceState);
        }catch (Exception e){
            e.printStackTrace();
        }

        return rootView;
    }

    boolean checkPresenterNull() {
        return mPresenter == null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        // Resets font scale to 1.0 on every resume, so the system font-size setting never enlarges
        // this fragment's text.
        configuration.fontScale = 1.0f;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public void startActivity(Class clas, Bundle mBundle) {
        Intent intent = new Intent();
        intent.setClass(getContext(), clas);
        intent.putExtras(mBundle);
        startActivity(intent);
        // getActivity returns null once the fragment is detached, so these helpers need an
        // attached fragment.
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public void startActivity(Class clas) {
        Intent intent = new Intent();
        intent.setClass(getContext(), clas);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public void startActivityForResult(Class clas, Bundle mBundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getContext(), clas);
        intent.putExtras(mBundle);
        startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unlike BaseActivity, cleanup here runs after super.onDestroy.
        if (!checkPresenterNull()) {
            mPresenter.detachView();
        }
        if (isOpenEventBus && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
