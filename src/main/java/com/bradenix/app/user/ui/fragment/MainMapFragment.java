/*
 * Home map screen. It sets up the map with a custom location dot. Each location fix recentres the
 * camera, until the user touches the map, and asks the presenter for nearby parks. The parks come
 * back through backParkingData and are drawn as markers whose title is the park id. Tapping a
 * marker looks that id up in the stored park list and opens the charging-pile or the parking
 * details screen, depending on whether the park has any charging points. A separate one-shot
 * location client fills the shared LocationInformation city and coordinates, which the parking-lot
 * button passes on. The map view receives this fragment's lifecycle calls.
 */
package com.bradenix.app.user.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bradenix.app.user.R;
import com.bradenix.app.user.base.BaseFragment;
import com.bradenix.app.user.base.SerializableMap;
import com.bradenix.app.user.common.LocationInformation;
import com.bradenix.app.user.contract.MainMapContract;
import com.bradenix.app.user.model.http.bean.ParkList;
import com.bradenix.app.user.presenter.MainMapFrafmentPresenter;
import com.bradenix.app.user.ui.activity.ChargingPilesActivity;
import com.bradenix.app.user.ui.activity.ChargingPilesDetailsActivity;
import com.bradenix.app.user.ui.activity.ParkingDetailsActivity;
import com.bradenix.app.user.ui.activity.ParkingLotActivity;
import com.bradenix.app.user.ui.activity.PoiKeywordSearchActivity;
import com.bradenix.app.user.utils.Toast;
import com.bradenix.app.user.widget.LoadingViewNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Package: com.bradenix.app.user.ui.fragment
 * @ClassName: MainMapFragment
 * @Description: 首页地图Fragment
 */
public class MainMapFragment extends BaseFragment<MainMapFrafmentPresenter, MainMapContract.MainMapIView>
        implements MainMapContract.MainMapIView {
    private AMap aMap;
    private Context context;
    @BindView(R.id.map_view)
    MapView mapView;
    private AMapLocation aLocation;
    /**
     * Most recent blue-dot fix, written only by the location-change listener; it stays null until
     * the first fix arrives.
     */
    private LatLng latLng;
    private MarkerOptions markerOptions;
    private MyLocationStyle myLocationStyle;
    private UiSettings mUiSettings;
    /**
     * Starts true so each fix recentres the camera; the first map touch sets it false for the rest
     * of this fragment's life, and nothing here sets it back.
     */
    private boolean followMove = true;
    @BindView(R.id.img_location)
    ImageView imgLocation; // 定位
    @BindView(R.id.ll_dz)
    LinearLayout selectDz;
    @BindView(R.id.tv_dz)
    TextView tvMdd; // 目的地
    @BindView(R.id.dz)
    TextView tvDz; // 选择地址
    @BindView(R.id.img_pask)
    ImageView ImgPask;
    @BindView(R.id.img_cdz)
    ImageView ImgCdz;
    private LoadingViewNew loadingView;
    private LocationInformation locationInformation;
    /**
     * Parks from the last backParkingData call; the marker-click and charging-pile handlers read
     * it, and it is null until the first reply.
     */
    private List<ParkList> parkLists;

    public MainMapFragment() {
    }

    /**
     * Context set here is replaced by the one onAttach receives, which is the one the loading view
     * is built from.
     */
    public MainMapFragment(Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    protected MainMapFrafmentPresenter createPresenter() {
        // Built here because createPresenter runs after onAttach, so context is already set.
        loadingView = new LoadingViewNew(context);
        return new MainMapFrafmentPresenter();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) throws Exception {
        System.out.println("首页加载");
        // The map view must receive onCreate with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        myLocationStyle = new MyLocationStyle();
        // 60000 ms, so in continuous mode a new fix is reported about once a minute.
        myLocationStyle.interval(60000);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationType(6);// 定位蓝点展现模式
        myLocationStyle.showMyLocation(true); //设置是否显示定位小蓝点，用于满足只想使用定位，不想使用定位小蓝点的场景，设置false以后在图面上不再有定位蓝点的概念，但是会持续回调位置信息。
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.wz)); // 自定义定位蓝点图标
        myLocationStyle.strokeColor(Color.argb(55, 33, 166, 255));// 设置定位蓝点精度圆圈的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(55, 33, 166, 255));// 设置定位蓝点精度圆圈的填充颜色。
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);// 设置缩放按钮是否显示
        // Zoom 19 is set once; later recentring uses newLatLng, which moves the centre and keeps
        // whatever zoom the user has chosen.
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(19); // 地图缩放等级
        aMap.moveCamera(cameraUpdate);
        // Runs on every fix from the blue-dot layer. It stores the fix, recentres if followMove is
        // still true, and requests parks around that point.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // The location's text form is split on "#", and the text after the last "=" of the
                // fourth piece is printed; this needs at least four pieces and only feeds the log.
                List<String> strings = StrUtil.split(location.toString(), "#");
                String subAfter = StrUtil.subAfter(strings.get(3), "=", true);
                System.out.println("地址：" + subAfter);
                latLng = new LatLng(latitude, longitude);
                if (followMove) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                }
                // Longitude is passed before latitude, with the three filter arguments empty. Each
                // fix triggers a new request, so backParkingData runs again roughly once per
                // interval.
                mPresenter.loadingParkingData(latLng.longitude, latLng.latitude, "", "", "");
            }
        });

        // Any touch, including a pinch or a tap, stops later fixes from moving the camera.
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                followMove = false;
            }
        });


        // Marker titles hold park ids (see addMarkersToMap), so the title is the key used to find
        // the matching park.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Log.d("点击后", marker.getTitle());
                Bundle bundle = new Bundle();
                ParkList parkList = new ParkList();
                // Every entry is checked, so with duplicate ids the last match wins. The entry at
                // index 0 is flagged recommended and the others are not; for example, a match at
                // index 2 gives recommended false. With no match, the empty ParkList created above
                // is sent.
                for (int i = 0; i < parkLists.size(); i++) {
                    if (i == 0) {
                        if (parkLists.get(i).getParkId().equals(marker.getTitle())) {
                            parkList = parkLists.get(i);
                            parkList.setRecommended(true);
                        }
                    }else {
                        if (parkLists.get(i).getParkId().equals(marker.getTitle())) {
                            parkList = parkLists.get(i);
                            parkList.setRecommended(false);
                        }
                    }
                }
                bundle.putSerializable("park", parkList);
                // A park with a charging total above zero, for example 3, opens the charging-pile
                // details; 0 opens the parking details.
                if (parkList.getTotalCharge() > 0) {
                    startActivity(ChargingPilesDetailsActivity.class, bundle);
                } else {
                    startActivity(ParkingDetailsActivity.class, bundle);
                }
                return true;
            }
        });

        /**
         * 获取用户选择的地址或搜索地址，默认显示当前位置
         */
        if (StrUtil.isNotEmpty(LocationInformation.searchPlace)) {
            tvDz.setText(LocationInformation.searchPlace);
        } else {
            // Runs only when no search place is stored. It starts a one-shot location client whose
            // result fills the shared LocationInformation fields and the address label.
            if (locationInformation == null) {
                locationInformation = new LocationInformation(context);
                try {
                    locationInformation.initLocation(new AMapLocationListener() {
                        @Override
                        public void onLocationChanged(AMapLocation aMapLocation) {
                            // Error code 0 means success; the city then becomes the shared search
                            // place, so later runs of initData show it without locating again.
                            if (aMapLocation.getErrorCode() == 0) {
                                LocationInformation.searchPlace = aMapLocation.getCity();
                                LocationInformation.Latitude = aMapLocation.getLatitude();
                                LocationInformation.Longitude = aMapLocation.getLongitude();
                                tvDz.setText(aMapLocation.getCity());
                            } else {
                                Log.e("wytc", "定位失败，错误码: " + aMapLocation.getErrorCode() + "错误描述" + aMapLocation.getErrorInfo());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Location starts only after initLocation has registered the listener above.
                locationInformation.mLocationClient.startLocation();
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_main_map;
    }

    /**
     * 定位
     */
    public void location() {
        // latLng is set only by the blue-dot listener, so it holds the most recent fix; before the
        // first fix it is null and the tap does nothing. changeLatLng keeps the current zoom.
        if (latLng != null) {
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
    }

    @Override
    protected void setListen() {
        // Wires the header buttons. The locate button calls location(), which moves the camera but
        // leaves followMove unchanged.
        imgLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                location();
            }
        });

        selectDz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(PoiKeywordSearchActivity.class);
            }
        });

        tvMdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(PoiKeywordSearchActivity.class);
            }
        });
        ImgPask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared coordinates are whatever the one-shot locator stored, so they keep
                // their default values if that fix has not arrived or failed.
                Bundle bundle = new Bundle();
                //存入纬度
                bundle.putDouble("Latitude", LocationInformation.Latitude);
                //存入经度
                bundle.putDouble("Longitude", LocationInformation.Longitude);
                //存入一个类型
                bundle.putInt("type", 1);
                startActivity(ParkingLotActivity.class, bundle);
            }
        });
        ImgCdz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parks are keyed by park id; duplicate ids keep the last park, and a null park
                // list sends an empty map.
                Map<String, ParkList> stringStringMap = new HashMap();
                if (parkLists != null) {
                    for (ParkList parkList : parkLists) {
                        stringStringMap.put(parkList.getParkId(), parkList);
                    }
                }
                SerializableMap myMap = new SerializableMap();
                myMap.setMap(stringStringMap);

                Bundle bundle = new Bundle();
                bundle.putSerializable("park", myMap);
                startActivity(ChargingPilesActivity.class, bundle);
            }
        });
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
    public void backParkingData(List<ParkList> parkList) {
        // The incoming list becomes the stored list as is, replacing the new empty list on the
        // line before.
        parkLists = new ArrayList<>();
        parkLists = parkList;
        for (ParkList parkList1 : parkList) {
            // Each park is placed at its Gaode latitude and longitude and gets one new marker.
            LatLng latLng = new LatLng(parkList1.getGaodeLat(), parkList1.getGaodeLng());
            addMarkersToMap(context, aMap, latLng, parkList1);
        }
    }

    /**
     * 加载停车场
     */
    public void addMarkersToMap(Context context, AMap amap, LatLng latLng, ParkList parkList) {
        if (amap != null) {
            View view = View.inflate(context, R.layout.location_marker_cdz, null);
            TextView tv_pt = view.findViewById(R.id.tv_gs);
            LinearLayout layout = view.findViewById(R.id.lt_mar);
            // The marker background is chosen the same way as in the click handler: any charging
            // points give the charging-pile look, otherwise the parking look.
            if (parkList.getTotalCharge() > 0) {
                layout.setBackgroundResource(R.drawable.location_marker_cdz); // 充电桩
            } else {
                layout.setBackgroundResource(R.drawable.location_marker_tcc); // 停车场
            }
            // The count label is capped at 99; for example, 150 empty seats show "99" and 42 show
            // "42".
            if (parkList.getEmptySeat() > 99) {
                tv_pt.setText("99");
            } else {
                tv_pt.setText(parkList.getEmptySeat() + "");
            }
            // The inflated view is never attached to a window, so it is measured and drawn
            // off-screen to produce the marker icon.
            Bitmap itemBitmap = convertViewToBitmap(view);
            System.out.println("停车场id:" + parkList.getParkId());
            // The title carries the park id, which the marker-click listener matches against
            // parkLists.
            markerOptions = new MarkerOptions().position(latLng).draggable(true)
                    .title(parkList.getParkId()).icon(BitmapDescriptorFactory.fromBitmap(itemBitmap));
            amap.addMarker(markerOptions);


        }
    }

    /**
     * 将View转bitmap
     */
    public static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED specs let the view take its own content size; the size 0 is ignored in this
        // mode.
        int specWidth = View.MeasureSpec.makeMeasureSpec(0 /*any*/, View.MeasureSpec.UNSPECIFIED);
        int specHeight = View.MeasureSpec.makeMeasureSpec(0 /*any*/, View.MeasureSpec.UNSPECIFIED);
        view.measure(specWidth, specHeight);
        // The view is laid out at its measured size so the drawing cache has non-zero bounds.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    // ==========================================生命周期==================================================================
    @Override
    public void onDestroy() {
        // Each lifecycle override first calls the fragment's own method, then forwards the same
        // event to the map view, which needs these calls to create, pause, resume, save and
        // release its map.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map view is also destroyed when the fragment's view is torn down.
        mapView.onDestroy();
    }
}
