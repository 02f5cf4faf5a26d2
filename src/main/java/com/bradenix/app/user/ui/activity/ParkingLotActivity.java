/*
 * Shows the parking lots around a coordinate handed over in the launching Intent's extras.
 * initView reads the coordinate and a type flag and asks the presenter for lots. The presenter
 * answers through AccessToParking, which either fills the RecyclerView or shows the empty layout.
 * initData fills the location label from LocationInformation, and the click listeners either close
 * this screen or open the city picker or the keyword search.
 */
package com.bradenix.app.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

import com.bradenix.app.user.R;
import com.bradenix.app.user.app.AppManager;
import com.bradenix.app.user.app.MyApplication;
import com.bradenix.app.user.base.BaseActivity;
import com.bradenix.app.user.common.Config;
import com.bradenix.app.user.common.LocationInformation;
import com.bradenix.app.user.contract.ParkingContract;
import com.bradenix.app.user.model.http.bean.ParkList;
import com.bradenix.app.user.presenter.ParkingPresenter;
import com.bradenix.app.user.presenter.adapter.ParkingAdapter;
import com.bradenix.app.user.utils.OnSingleClickListener;
import com.bradenix.app.user.utils.Toast;
import com.bradenix.app.user.widget.LoadingViewNew;

import java.util.List;

/**
 * Implements the contract's view interface so the presenter can call back into showLoading,
 * hideLoad, showMessage and AccessToParking.
 */
public class ParkingLotActivity extends BaseActivity<ParkingPresenter,ParkingContract.ParkingContractIView> implements ParkingContract.ParkingContractIView{
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_img)
    ImageView topImg;
    @BindView(R.id.et_dz)
    TextView selectDz;
    @BindView(R.id.ll_dz)
    LinearLayout tvMdd;
    @BindView(R.id.dz)
    TextView dz;
    @BindView(R.id.isNUll)
    LinearLayout isNull;
    @BindView(R.id.is_not_null)
    LinearLayout isNotNull;
    @BindView(R.id.cx_tv)
    TextView cxTv;
    /**
     * Created in createPresenter, not here, and used by showLoading and hideLoad, so neither may
     * run before createPresenter has.
     */
    public LoadingViewNew loadingViewNew;
    private List<ParkList> list;
    private LinearLayoutManager mLayoutManager;
    private ParkingAdapter mAdapter;
    private static int currentPage=1;
    private static boolean hasMore=true;
    private static int lastVisibleItem;
    private Handler mHandler=new Handler(Looper.getMainLooper());
    private boolean isLoadingMore=false;
    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_parking_lot;
    }
    @Override
    protected ParkingPresenter createPresenter() {
        loadingViewNew=new LoadingViewNew(this);
        return new ParkingPresenter();
    }
    @Override
    protected void initView() {
        title.setText("停车场列表");
        showLoading();
        //初始化数据
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The Intent must carry extras. Missing Longitude or Latitude read as 0.0, and a missing
        // type reads as 0, which takes the second branch below.
        double longitude=bundle.getDouble("Longitude");
        double latitude=bundle.getDouble("Latitude");
        int type=bundle.getInt("type");
        // A type of 1 searches by coordinate alone, with empty city, keyword and address. Any
        // other value, such as the 2 that PoiKeywordSearchActivity sends, also passes
        // Config.cityId and the "search" and "address" extras.
        if (type==1){
            mPresenter.AccessToParking(longitude,latitude,"","","");
        }else {
            mPresenter.AccessToParking(longitude,latitude,Config.cityId,intent.getExtras().getString("search"),intent.getExtras().getString("address"));
        }
    }
    @Override
    protected void initData() {
        // If no search place is stored yet, MyApplication.location is asked first. The label then
        // shows whatever searchPlace holds right after that call.
        if (StrUtil.isNotEmpty(LocationInformation.searchPlace)){
            dz.setText(LocationInformation.searchPlace);
        }else {
            MyApplication.location(ParkingLotActivity.this);
            dz.setText(LocationInformation.searchPlace);
        }
    }
    @Override
    protected void setListen() {
        // The back image and cxTv both close this activity through AppManager rather than calling
        // finish directly.
        topImg.setOnClickListener((view)->{
            AppManager.getInstance().finishActivity(this);
        });
        // Both screens open without a result, and this activity stays open. A pick in
        // PoiKeywordSearchActivity starts a new ParkingLotActivity instead of returning here.
        tvMdd.setOnClickListener(v -> startActivity(CityPickerActivity.class));
        selectDz.setOnClickListener(v -> startActivity(PoiKeywordSearchActivity.class));
        cxTv.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                AppManager.getInstance().finishActivity(ParkingLotActivity.this);
            }
        });
    }
    private void RefreshParks()
    {
        Log.e(TAG,"RefreshParks");
        list.clear();
        for (int i=0;i<10;i++){
            ParkList data=new ParkList();
            data.setName("高新软件新城停车场"+(list.size()) +"1");
            data.setAddress("高新区团结南路段科技六路交汇处...");
            list.add(data);
        }
    }
    private void loadParks()
    {
        Log.e(TAG,"loadParks");
        for (int i=0;i<10;i++){
            ParkList data=new ParkList();
            data.setName("高新软件新城停车场"+(list.size()) +"1");
            data.setAddress("高新区团结南路段科技六路交汇处...");
            list.add(data);
        }
    }

    @Override
    public void showLoading() {
        loadingViewNew.show();
    }

    @Override
    public void hideLoad() {
        loadingViewNew.dismiss();
    }

    @Override
    public void showMessage(String msg) {
        Toast.toastShow(msg);
    }

    /**
     * Each call builds a fresh LayoutManager and adapter around the given list instead of updating
     * the old ones. The list must not be null. An empty list hides isNotNull and shows isNull.
     */
    @Override
    public void AccessToParking(List<ParkList> parkLists) {
        if (parkLists.size()!=0){
            isNotNull.setVisibility(View.VISIBLE);
            isNull.setVisibility(View.GONE);
            mLayoutManager=new LinearLayoutManager(this);
            mAdapter=new ParkingAdapter(parkLists,ParkingLotActivity.this);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(mAdapter);
        }else {
            isNotNull.setVisibility(View.GONE);
            isNull.setVisibility(View.VISIBLE);
        }

    }
}
