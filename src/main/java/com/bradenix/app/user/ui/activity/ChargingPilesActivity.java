/*
 * Lists the charging-pile parks passed in the "park" extra, dropping those with no total charge
 * and marking the first remaining one as recommended, and shows the current search place above the
 * list. initView prepares the list, the layout manager and the adapter. initData shows the place
 * and attaches them to the RecyclerView, so it depends on initView having run first. Header taps
 * open the city picker or POI keyword search, or close the screen through AppManager.
 */
package com.bradenix.app.user.ui.activity;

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
import com.bradenix.app.user.base.SerializableMap;
import com.bradenix.app.user.common.LocationInformation;
import com.bradenix.app.user.contract.ChargingPilesContract;
import com.bradenix.app.user.model.http.bean.ChargingPiles;
import com.bradenix.app.user.model.http.bean.ParkList;
import com.bradenix.app.user.presenter.ChargingPilesPresenter;
import com.bradenix.app.user.presenter.adapter.ChargingPilesAdapter;
import com.bradenix.app.user.utils.Toast;
import com.bradenix.app.user.widget.LoadingViewNew;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChargingPilesActivity extends BaseActivity<ChargingPilesPresenter, ChargingPilesContract.ChargingPilesIView> implements ChargingPilesContract.ChargingPilesIView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.dz)
    TextView dz;
    @BindView(R.id.top_img)
    ImageView topImg;
    @BindView(R.id.ll_dz)
    LinearLayout tvMdd;
    @BindView(R.id.et_dz)
    TextView selectDz;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private ChargingPilesAdapter mAdapter;
    private List<ParkList> list;
    /**
     * Created together with the presenter, so showLoading and hideLoad always have a dialog to
     * use.
     */
    public LoadingViewNew loadingViewNew;

    @Override
    protected ChargingPilesPresenter createPresenter() {
        loadingViewNew = new LoadingViewNew(this);
        return new ChargingPilesPresenter();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_charging_piles;
    }

    @Override
    protected void initView() {
        title.setText("充电桩列表");
        // The extra must hold a SerializableMap; only its values are kept, in the map's iteration
        // order.
        Map list_map = ((SerializableMap) this.getIntent().getExtras().
                getSerializable("park")).getMap();
        list = new ArrayList<>(list_map.values());
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                list.get(i).setRecommended(true);
            } else {
                list.get(i).setRecommended(false);
            }
            // Removing at i and stepping i back makes the next pass recheck whatever slid into
            // slot i. For example, with totals [A=0, B=5, C=3], A is marked and then removed, i
            // returns to 0, B is marked recommended and kept, and C is unmarked. The first kept
            // entry is therefore always the recommended one.
            if (list.get(i).getTotalCharge() == 0) {
                list.remove(i);
                i--;
            }
        }
        mLayoutManager = new LinearLayoutManager(this);
        mAdapter = new ChargingPilesAdapter(list, this);
    }


    @Override
    protected void setListen() {
        topImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen is closed through AppManager rather than a plain finish(), so the
                // app's activity manager handles the removal.
                AppManager.getInstance().finishActivity(ChargingPilesActivity.this);
            }
        });

        tvMdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CityPickerActivity.class);
            }
        });

        selectDz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PoiKeywordSearchActivity.class);
            }
        });

    }

    @Override
    protected void initData() {
        // When no place is stored yet, location(this) is called and searchPlace is read right
        // afterwards, so the text shows whatever it holds at that moment.
        if (StrUtil.isNotEmpty(LocationInformation.searchPlace)) {
            dz.setText(LocationInformation.searchPlace);
        } else {
            MyApplication.location(this);
            dz.setText(LocationInformation.searchPlace);
        }

        // Attached here, using the manager and adapter that initView built.
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 初始化数据
     */
    private void RefreshParks() {
        Log.e(TAG, "RefreshParks");
        // Empties the list and refills it with ten placeholder parks; the adapter is not notified
        // of the change here.
        list.clear();
        for (int i = 0; i < 10; i++) {
            ParkList parkList = new ParkList();
            // The concatenation is string-based, so with 3 entries already present the name ends
            // in "3" followed by "1".
            parkList.setName("高新软件新城停车场" + list.size() + 1);
            parkList.setAddress("示例区示例路与测试路交汇处...");
            list.add(parkList);
        }
    }

    /**
     * 加载数据
     */
    private void loadParks() {
        Log.e(TAG, "loadParks");
        // Unlike RefreshParks, this appends ten more placeholders without clearing the list first.
        for (int i = 0; i < 10; i++) {
            ParkList parkList = new ParkList();
            parkList.setName("高新软件新城停车场" + list.size() + 1);
            parkList.setAddress("示例区示例路与测试路交汇处...");
            list.add(parkList);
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
    public void showMessage(String message) {
        Toast.toastShow(message);
    }

    @Override
    public void getChargeDeviceList(ChargingPiles chargingPiles) {

    }
}
