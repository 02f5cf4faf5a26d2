/*
 * Lets the user pick a city from a list sorted by pinyin, or take the city found by a single AMap
 * location fix, and returns the name to the caller. initView sets up the list, the side letter bar
 * and the first location request. initData asks the presenter for cities; they arrive through
 * GetHotCities and are cleaned, de-duplicated and sorted before they reach the adapter. Location
 * results reach the adapter's locate state through mAMapLocationListener, and a city click puts
 * the chosen name in the result intent and finishes.
 */
package com.bradenix.app.user.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bradenix.app.user.R;
import com.bradenix.app.user.app.AppManager;
import com.bradenix.app.user.base.BaseActivity;
import com.bradenix.app.user.contract.CityPickerActivityContract;
import com.bradenix.app.user.model.http.bean.City;
import com.bradenix.app.user.model.http.bean.LocateState;
import com.bradenix.app.user.presenter.CityPickerActivityPresenter;
import com.bradenix.app.user.presenter.adapter.CityListAdapter;
import com.bradenix.app.user.utils.PinyinUtils;
import com.bradenix.app.user.utils.Toast;
import com.bradenix.app.user.widget.LoadingViewNew;
import com.bradenix.app.user.widget.SideLetterBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 城市选择
 */
public class CityPickerActivity extends BaseActivity<CityPickerActivityPresenter, CityPickerActivityContract.CityPickerActivityIView> implements CityPickerActivityContract.CityPickerActivityIView {

    @BindView(R.id.top_img)
    ImageView topImg;
    @BindView(R.id.title)
    TextView title;

    // 实例化高德地图需要的类
    public AMapLocationClient mLocationClient = null;       // 客户端类
    /**
     * Rebuilt on each getLocation call, with once-only location set.
     */
    public AMapLocationClientOption mLocationOption = null; // 参数类

    private CityListAdapter mCityAdapter;
    private SideLetterBar mLetterBar;
    private ListView mListView;
    private LoadingViewNew loadingView;

    @Override
    protected CityPickerActivityPresenter createPresenter() {
        loadingView = new LoadingViewNew(this);
        return new CityPickerActivityPresenter();
    }

    @Override
    protected void initView() {
        title.setText("选择城市");
        showLoading();
        mListView = findViewById(R.id.listview_all_city);
        TextView letterOverlay = findViewById(R.id.tv_letter_overlay);
        mLetterBar = findViewById(R.id.side_letter_bar);
        mLetterBar.setOverlay(letterOverlay);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                //根据选择的字母，进行配对查到位置并且返回；
                int position = mCityAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });
        mCityAdapter = new CityListAdapter(this);
        mListView.setAdapter(mCityAdapter);
        // If the first location attempt fails to start, the error is only logged, and the
        // adapter's locate state is left as it was.
        try {
            getLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        //获取城市列表
        mPresenter.GetHotCities();
        //城市点击与重新定位
        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String name) {
                // The launching intent itself is returned with the name under "aaa", so any extras
                // it already carried also go back to the caller.
                Intent intent = getIntent();
                intent.putExtra("aaa", name);
                CityPickerActivity.this.setResult(RESULT_OK, intent);
                AppManager.getInstance().finishActivity(CityPickerActivity.this);
            }

            @Override
            public void onLocateClick() {
                // 111: 定位中
                mCityAdapter.updateLocateState(LocateState.LOCATING, null);
                try {
                    // Each call destroys the previous client, builds a fresh one and assigns it to
                    // mLocationClient.
                    getLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                    mCityAdapter.updateLocateState(LocateState.FAILED, null);
                }
            }
        });
    }

    @Override
    protected void setListen() {
        topImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishActivity(CityPickerActivity.this);
            }

        });
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_city_picker;
    }


    public void getCityData() {
    }

    /**
     * Destroys any earlier client before building a new one, so old clients are not left running
     * beside it. The listener field is set when the activity is constructed, so it is ready when
     * this first runs. This method declares Exception, so each caller catches it.
     */
    private void getLocation() throws Exception {
        //初始化定位
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(mAMapLocationListener);
        //单次定位
        mLocationOption = new AMapLocationClientOption();
        // With setOnceLocation(true) the client asks for a single fix per start.
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * 配置获取高德地图位置信息.
     */
    private AMapLocationListener mAMapLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null fix changes nothing, so the adapter keeps whatever state it had, such as
            // LOCATING after a retry.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息 (888: 成功, 666: 失败)
                    if (amapLocation.getCity() != null && !amapLocation.getCity().equals("")) {
                        // Every "市" is stripped from the city name, so "杭州市" becomes "杭州" before
                        // display.
                        mCityAdapter.updateLocateState(LocateState.SUCCESS, amapLocation.getCity().replace("市",""));
                    } else {
                        mCityAdapter.updateLocateState(LocateState.FAILED, null);
                    }
                    //获取到位置信息后，解除定位请求
                    mLocationClient.stopLocation();

                } else {
                    //显示定位错误信息
                    mCityAdapter.updateLocateState(LocateState.FAILED, null);
                    Log.e("高德地图", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁定位客户端，同时销毁本地定位服务。
        if (mLocationClient != null) {
            // Also stops the client left by the most recent getLocation call.
            mLocationClient.onDestroy();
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

    @Override
    public void GetHotCities(List<City> cities) {
        //去重
        Set<City> list = new HashSet<>();
        // Duplicates are removed only where City's equals and hashCode treat two rebuilt entries
        // as equal; region code and hot flag carry over unchanged.
        for (City city : cities) {
            // Full-width spaces are removed before the pinyin is computed, so spacing has no
            // effect on names or sort order.
            String readCity = city.getRegionName().replace("　", "");
            list.add(new City(city.getRegionCode(), readCity, PinyinUtils.getPinYin(readCity), city.getHot()));
        }
        // A HashSet has no defined order, so the copied list must be sorted before display.
        List<City> newList = new ArrayList<>(list);
        //排序
        Collections.sort(newList, new Comparator<City>() {
            @Override
            public int compare(City city, City t1) {
                // String.compareTo orders by character code, so "beijing" sorts before "shanghai"
                // and uppercase letters sort before lowercase.
                return city.getPinyin().compareTo(t1.getPinyin());
            }
        });

        mCityAdapter.setData(newList);
    }
}
