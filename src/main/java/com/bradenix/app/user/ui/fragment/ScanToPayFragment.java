/*
 * Map screen that shares the home map layout and presenter contract. It only creates the map view
 * and forwards lifecycle events to it. Park data from the presenter is stored but not drawn, and
 * the permission callbacks do nothing.
 */
package com.bradenix.app.user.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.bradenix.app.user.R;
import com.bradenix.app.user.base.BaseFragment;
import com.bradenix.app.user.contract.MainMapContract;
import com.bradenix.app.user.model.http.bean.ParkList;
import com.bradenix.app.user.presenter.MainMapFrafmentPresenter;
import com.bradenix.app.user.utils.Toast;
import com.bradenix.app.user.widget.LoadingViewNew;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @Package: com.bradenix.app.user.ui.fragment
 * @ClassName: ScanToPayFragment
 * @Description: 扫码地图
 */
public class ScanToPayFragment extends BaseFragment<MainMapFrafmentPresenter, MainMapContract.MainMapIView>
        implements MainMapContract.MainMapIView, EasyPermissions.PermissionCallbacks {
    private AMap aMap;
    private Context context;
    @BindView(R.id.map_view)
    MapView mapView;
    private LoadingViewNew loadingView;
    private List<ParkList> parkLists;

    public ScanToPayFragment() {
    }

    /**
     * Context set here is replaced by the one onAttach receives.
     */
    public ScanToPayFragment(Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    protected MainMapFrafmentPresenter createPresenter() {
        // loadingView is built from the context that onAttach sets, before the presenter is
        // created.
        loadingView = new LoadingViewNew(context);
        return new MainMapFrafmentPresenter();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // onCreate with the saved state must come before getMap; aMap is fetched once and kept.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
    }

    @Override
    protected int layoutId() {
        // Inflates the same layout as MainMapFragment, so that layout must contain the map_view id
        // bound here.
        return R.layout.fragment_main_map;
    }

    @Override
    protected void setListen() {

    }

    @Override
    public void showLoading() {
        loadingView.show();
    }

    @Override
    public void hideLoad() {
        loadingView.dismiss();
    }

    @Override
    public void showMessage(String message) {
        Toast.toastShow(message);
    }

    @Override
    public void backParkingData(List<ParkList> list) {
        // The received list replaces the stored one as is; nothing in this class reads it.
        parkLists = new ArrayList<>();
        parkLists = list;

    }


    //========================================================================================权限申请===================================================================================

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }


    // ==========================================生命周期==================================================================
    @Override
    public void onDestroy() {
        // Each lifecycle override calls the fragment's own method first, then forwards the event
        // to the map view.
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


}
