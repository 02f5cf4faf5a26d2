/*
 * Shows one parking lot's details, passed in through the intent extra "park", along with that
 * lot's charging devices. initView fills the text and image views from that ParkList, prefixes
 * image paths with the cached PosVersion's URL, and asks the presenter for the device list by park
 * id. The presenter answers through getChargeDeviceList, which sets up the device grid. Two
 * controls open driving route navigation to the lot's coordinates, and both read the parkList that
 * initView sets.
 */
package com.bradenix.app.user.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.bradenix.app.user.R;
import com.bradenix.app.user.app.AppManager;
import com.bradenix.app.user.base.BaseActivity;
import com.bradenix.app.user.common.GlideManager;
import com.bradenix.app.user.contract.ChargingPilesContract;
import com.bradenix.app.user.model.http.bean.ChargingPiles;
import com.bradenix.app.user.model.http.bean.ParkList;
import com.bradenix.app.user.model.http.bean.PosVersion;
import com.bradenix.app.user.presenter.ChargingPilesPresenter;
import com.bradenix.app.user.presenter.adapter.ChargingPilesDetailsAdapter;
import com.bradenix.app.user.utils.CacheUtils;
import com.bradenix.app.user.utils.Toast;
import com.bradenix.app.user.widget.LoadingViewNew;

public class ChargingPilesDetailsActivity extends BaseActivity<ChargingPilesPresenter, ChargingPilesContract.ChargingPilesIView> implements ChargingPilesContract.ChargingPilesIView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_img)
    ImageView topImg;
    @BindView(R.id.rv_cdz)
    RecyclerView rvCdz;
    @BindView(R.id.daohang)
    TextView daohang;
    @BindView(R.id.paskImg)
    ImageView paskImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.parkType)
    TextView parkType;
    @BindView(R.id.tv_dz)
    TextView tvDz;
    @BindView(R.id.tv_cdz)
    TextView tvCdz;
    @BindView(R.id.tv_tcc)
    TextView tvTcc;
    @BindView(R.id.tv_zcw)
    TextView tvZcw;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.sfgz)
    TextView sfgz;
    @BindView(R.id.tv_tj)
    TextView tvTj;
    @BindView(R.id.tv_jl)
    TextView tvJl;
    @BindView(R.id.goDegao)
    LinearLayout goDegao;

    /**
     * Set from the intent in initView; both click handlers check it for null before use.
     */
    private ParkList parkList;
    @BindView(R.id.pay_img)
    LinearLayout payImg;
    private ChargingPiles chargingPiles;
    /**
     * Created in createPresenter, so showLoading and hideLoad depend on that having run first.
     */
    private LoadingViewNew loadingViewNew;
    private PosVersion posVersion;

    @Override
    protected ChargingPilesPresenter createPresenter() {
        loadingViewNew = new LoadingViewNew(this);
        return new ChargingPilesPresenter();
    }

    @Override
    protected void initView() {
        title.setText("充电桩详情");

        posVersion = (PosVersion) CacheUtils.getInstance().getSerializable("save_pos_version");

        parkList = (ParkList) getIntent().getExtras().getSerializable("park");
        if (parkList == null) {
            showMessage("停车场获取失败");
        } else {
            // Only the park id is sent; the presenter delivers the result through
            // getChargeDeviceList.
            mPresenter.getChargeDeviceList(parkList.getParkId());

            // The full image address is the cached PosVersion's image URL followed by the park's
            // image path.
            GlideManager.showImage(posVersion.getImgUrl() + parkList.getParkImg(), paskImg);
            if (parkList.isRecommended()) {
                tvTj.setVisibility(View.VISIBLE);
            } else {
                tvTj.setVisibility(View.GONE);
            }
            tvName.setText(parkList.getName());
            tvDz.setText(parkList.getAddress());
            parkType.setText(parkList.getTypeStr());
            // Concatenating with "" hands setText a String, so the count shows as text; an int
            // passed straight to setText would be taken as a resource id.
            tvCdz.setText(parkList.getTotalCharge() + "");
            tvTcc.setText(parkList.getEmptySeat() + "");
            tvZcw.setText(parkList.getTotalSeat() + "");
            time.setText(parkList.getBusinessHours());
            sfgz.setText(parkList.getPriceDesc());
            tvJl.setText(parkList.getDistance());

            // Clearing first keeps repeated calls from stacking duplicate icons; each pay type
            // then gets one inflated item whose image is loaded from that type's URL.
            payImg.removeAllViews();
            for (ParkList.PayType payType : parkList.getPayTypes()) {
                // Inflating against payImg with attachToRoot false gives the item layout params
                // from its parent, and addView attaches it afterwards.
                View inflate = LayoutInflater.from(this).inflate(R.layout.item_pay_type, payImg, false);
                ImageView img = inflate.findViewById(R.id.img);
                GlideManager.showImage(payType.getImg(), img);
                payImg.addView(inflate);
            }
        }
    }

    @Override
    protected void setListen() {
        topImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishActivity(ChargingPilesDetailsActivity.this);
            }
        });
        // daohang and goDegao open the same route page: the destination is a Poi built from the
        // park name and its gaode latitude and longitude, no start point or waypoints are passed,
        // and driving mode is chosen.
        daohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parkList == null) {
                    showMessage("停车场获取失败");
                    return;
                }
                // LatLng takes latitude first, then longitude.
                Poi poi = new Poi(parkList.getName(), new LatLng(parkList.getGaodeLat(), parkList.getGaodeLng()), null);
                AmapNaviParams amapNaviParams = new AmapNaviParams(null, null, poi, AmapNaviType.DRIVER, AmapPageType.ROUTE);
                AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), amapNaviParams, null);
            }
        });
        goDegao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parkList == null) {
                    showMessage("停车场获取失败");
                    return;
                }
                Poi poi = new Poi(parkList.getName(), new LatLng(parkList.getGaodeLat(), parkList.getGaodeLng()), null);
                AmapNaviParams amapNaviParams = new AmapNaviParams(null, null, poi, AmapNaviType.DRIVER, AmapPageType.ROUTE);
                AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), amapNaviParams, null);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_charging_piles_details;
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

    @Override
    public void getChargeDeviceList(ChargingPiles chargingPiles) {
        // A null result leaves the grid without an adapter; otherwise devices show three per row,
        // and each call replaces any earlier layout manager and adapter.
        if (chargingPiles != null) {
            this.chargingPiles = chargingPiles;
            rvCdz.setLayoutManager(new GridLayoutManager(this, 3));
            rvCdz.setAdapter(new ChargingPilesDetailsAdapter(this, chargingPiles));
        }
    }
}
