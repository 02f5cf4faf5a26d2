/*
 * MainActivity hosts three tab fragments (map, scan-to-pay, user) in one FrameLayout and switches
 * between them by hiding one fragment and showing another, so each fragment keeps its state. The
 * scan button does not switch tabs. It asks for the camera permission through RxPermissions and,
 * once granted, opens MyScanCodeActivity. createPresenter also does start-up work: it requests the
 * location permission, starts location, saves the device id and builds the loading view that
 * showLoading and hideLoad use. onActivityResult passes a scanned "code" extra to the presenter,
 * and the view callback scanCode(String) opens AgentWebActivity with that text. Pressing back
 * twice within 2000 ms exits the app.
 */
package com.bradenix.app.user.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.bradenix.app.user.R;
import com.bradenix.app.user.app.AppManager;
import com.bradenix.app.user.app.MyApplication;
import com.bradenix.app.user.base.BaseActivity;
import com.bradenix.app.user.common.LocationInformation;
import com.bradenix.app.user.common.PermissionConfig;
import com.bradenix.app.user.contract.MainActivityContract;
import com.bradenix.app.user.presenter.MainActivityPresenter;
import com.bradenix.app.user.ui.fragment.MainMapFragment;
import com.bradenix.app.user.ui.fragment.ScanToPayFragment;
import com.bradenix.app.user.ui.fragment.UserFragment;
import com.bradenix.app.user.utils.SPUtils;
import com.bradenix.app.user.utils.Toast;
import com.bradenix.app.user.widget.LoadingViewNew;
import com.yxing.ScanCodeConfig;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主页Activity
 */
public class MainActivity extends BaseActivity<MainActivityPresenter, MainActivityContract.MainActivityIView>
        implements MainActivityContract.MainActivityIView, EasyPermissions.PermissionCallbacks {

    /**
     * The container that every tab fragment is added to. Its id is the same one held in
     * fragmentContentId.
     */
    @BindView(R.id.fragment_view)
    FrameLayout frameLayout;
    @BindView(R.id.rb_main)
    RadioButton mainMap;
    @BindView(R.id.rb_zxing)
    RadioButton scanToPay;
    @BindView(R.id.rb_user)
    RadioButton user;
    /**
     * Maps each PAGE_* constant to its fragment. It is filled once in initView, and changeTab
     * needs an entry for every page it is given.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<>();
    private int fragmentContentId = R.id.fragment_view;
    /**
     * The PAGE_* key of the fragment that is currently visible. changeTab updates it, and onResume
     * reads it to re-check the matching radio button.
     */
    private int currentTab;
    private LoadingViewNew loadingView;
    /**
     * Holds the time in ms of the last back press that showed the exit hint. Because it starts at
     * 0, the first press always shows the hint.
     */
    private long firstTime = 0;  // 第一次按返回键的时间
    private LocationInformation locationInformation;

    @Override
    protected void initData() {

    }

    @Override
    protected MainActivityPresenter createPresenter() {
        // Requests the location permission only if it is missing. Request code 4 matches
        // @AfterPermissionGranted(4), so EasyPermissions calls the method again once the
        // permission is granted.
        methodRequiresTwoPermission();

        MyApplication.location(this);
        // Stores the Settings.Secure.ANDROID_ID value under "SERIAL_No" in SPUtils.
        // getSerialNumber never returns null, so a non-null string is always saved.
        String ss = getSerialNumber();
        SPUtils.getInstance().put("SERIAL_No", ss);
        Log.d("序列号", ss);
        // Must be created before showLoading or hideLoad is called, since both use this instance
        // directly.
        loadingView = new LoadingViewNew(this);
        return new MainActivityPresenter();
    }

    @AfterPermissionGranted(4)
    private void methodRequiresTwoPermission() {
        if (!EasyPermissions.hasPermissions(this, PermissionConfig.LOCATION)) {
            EasyPermissions.requestPermissions(this, "为了更好的使用,请您允许相关权限", 4, PermissionConfig.LOCATION);
        }
    }

    /**
     * Request code 2 ties this method to the code-2 branch of onPermissionsDenied and to the
     * dialog's setRequestCode(2).
     */
    @AfterPermissionGranted(2)
    private void methodRequiresCAMERA() {
        if (!EasyPermissions.hasPermissions(this, PermissionConfig.CAMERA)) {
            EasyPermissions.requestPermissions(this, "为了更好的使用,请您允许相关权限", 2, PermissionConfig.CAMERA);
        }
    }


    public String getSerialNumber() {
        String serial = android.provider.Settings.Secure.getString(
                getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);

        // ANDROID_ID can come back null, and this replaces it with "". Callers can then store and
        // log the value without a null check.
        if (serial == null) {
            serial = "";
        }
        return serial;

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_main2;
    }

    @Override
    protected void initView() {
        // All three fragments are created up front, but only the map is added here. The other two
        // are added the first time changeTab shows them.
        fragments.put(PAGE_MAP, new MainMapFragment(MainActivity.this));
        fragments.put(PAGE_SCAN_TO_PAY, new ScanToPayFragment(MainActivity.this));
        fragments.put(PAGE_USER, new UserFragment(MainActivity.this));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(fragmentContentId, fragments.get(PAGE_MAP));
        // The map tab is shown first, so currentTab must start as PAGE_MAP to match it.
        currentTab = PAGE_MAP;
        fragmentTransaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a missing location permission is requested again each time the
        // screen comes back.
        methodRequiresTwoPermission();
        Log.e(TAG, "onResume: ");
        // The scan button never changes currentTab. On return from the scanner the switch
        // therefore lands in the PAGE_MAP or PAGE_USER case and re-checks the tab that is really
        // shown.
        switch (currentTab) {
            case PAGE_MAP:
                mainMap.setChecked(true);
                user.setChecked(false);
                break;

            case PAGE_SCAN_TO_PAY:


                break;

            case PAGE_USER:
                mainMap.setChecked(false);
                user.setChecked(true);

                break;
        }
    }

    @Override
    protected void setListen() {
        mainMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTab(PAGE_MAP);
            }
        });
        scanToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 1002 as the scanner style and MyScanCodeActivity as the screen to open.
                // No tab change happens.
                startScan(1002, MyScanCodeActivity.class);

            }
        });
        user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTab(PAGE_USER);
            }
        });
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A location denial (code 4) gets no handling here. It is asked for again on the next
        // onResume.
        if (requestCode == 4) {

        } else if (requestCode == 2) {
            // If the user ticked "don't ask again", only the app settings dialog can restore the
            // camera permission. Otherwise the permission is requested again with the same
            // rationale.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setTitle("权限已经被您拒绝")
                        .setRationale("可能会导致您的某些功能不能正常使用,前往设置打开权限")
                        .setPositiveButton("前往设置")
                        .setNegativeButton("取消")
                        .setRequestCode(2)
                        .build()
                        .show();
            } else {
                EasyPermissions.requestPermissions(this, "为了更好的使用,请您允许相关权限", 2, PermissionConfig.CAMERA);
            }
        }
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
    public void showMessage(String msg) {
        Toast.toastShow(msg);
    }

    private void startScan(int style, Class mClass) {

        final RxPermissions permissions = new RxPermissions(MainActivity.this);

        // requestEachCombined emits a single Permission that combines every requested permission;
        // here that is only CAMERA.
        permissions.requestEachCombined(Manifest.permission.CAMERA)
                .subscribe(new Observer<Permission>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Permission permission) {
                        // When the permission is refused, nothing happens and no message is shown.
                        if (permission.granted) {
                            //去扫码
                            ScanCodeConfig.create(MainActivity.this)
                                    .setStyle(style)
                                    .setPlayAudio(true)//是否播放“滴”的声音
                                    .setScanMode(2)//设置扫描模式
                                    .setScanDuration(2000)
                                    .setScanBitmapId(R.mipmap.scan_wechatline)
                                    .buidler()
                                    .start(mClass);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only RESULT_OK with request code 1. The scanned text is read from the
        // "code" extra and sent to the presenter.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String result = bundle.getString("code");
                    Log.d("扫码结果:", result);
                    mPresenter.scanCode(result);
                }
            }
        }
    }

    public static final int PAGE_MAP = 0;
    public static final int PAGE_SCAN_TO_PAY = 1;
    public static final int PAGE_USER = 2;

    /**
     * 切换tab
     *
     * @param page 所切换到的tab
     */
    private void changeTab(int page) {
        // Tapping the tab that is already shown returns early, so no fragment transaction is made.
        if (currentTab == page) {
            Log.e(TAG, "changeTab: ");
            return;
        }
        Fragment to = fragments.get(page);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A fragment is added only the first time it is shown. After that, switching just toggles
        // hide and show on fragments already added.
        if (!to.isAdded()) {
            ft.add(fragmentContentId, to);
        }
        // Example: going from the map to the user tab hides fragments.get(0), shows
        // fragments.get(2), and leaves currentTab at 2.
        ft.hide(fragments.get(currentTab));
        ft.show(fragments.get(page));
        // SelectColor is called with the old index and then with the new one, so both tabs get a
        // chance to update.
        SelectColor(currentTab);
        this.currentTab = page;
        SelectColor(currentTab);
        if (!this.isFinishing()) {
            // commitAllowingStateLoss does not throw if the activity state was already saved. The
            // commit is skipped while the activity is finishing.
            ft.commitAllowingStateLoss();
        }
    }


    /**
     * app 双击退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: a press at 10000 ms is 10000 − 0 > 2000, so the hint shows and firstTime
            // becomes 10000. A press at 11500 is 1500 ≤ 2000, so the app exits.
            if ((System.currentTimeMillis() - firstTime) > 2000) {
                Toast.toastShow("再按一次退出程序");
                firstTime = System.currentTimeMillis();
            } else {
                AppManager.getInstance().appExit();
            }
            // Returning true consumes the back key, so the default back handling never finishes
            // the activity on its own.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void scanCode(String s) {
        Log.d("扫码上报后结果:", s);
        // The scanned text is passed as the "url" extra, with a fixed page title in the "name"
        // extra.
        Intent intent = new Intent(this, AgentWebActivity.class);
        intent.putExtra("url", s);
        intent.putExtra("name", "扫码结果");
        startActivity(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and re-runs any matching @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    public void SelectColor(int i) {

    }
}
