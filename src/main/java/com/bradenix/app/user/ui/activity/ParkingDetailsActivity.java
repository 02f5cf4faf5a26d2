/*
 * ParkingDetailsActivity shows one parking lot, received as the Serializable extra "park". It
 * fills the text views, shows or hides the recommended badge, and loads the lot image from the
 * cached PosVersion base URL plus the lot's image path. It also builds one icon per pay type. The
 * daohang and goGaode controls both open the same AMap driving route page, ending at the lot's
 * coordinates. A null lot shows a toast instead.
 */
package com.bradenix.app.user.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
import com.bradenix.app.user.contract.ParkingContract;
import com.bradenix.app.user.model.http.bean.ParkList;
import com.bradenix.app.user.model.http.bean.PosVersion;
import com.bradenix.app.user.presenter.ParkingPresenter;
import com.bradenix.app.user.utils.CacheUtils;
import com.bradenix.app.user.utils.Toast;
import com.bradenix.app.user.widget.LoadingViewNew;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 停车场详情
 */
public class ParkingDetailsActivity extends BaseActivity<ParkingPresenter, ParkingContract.ParkingContractIView>
        implements ParkingContract.ParkingContractIView, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_img)
    ImageView topImg;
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
    @BindView(R.id.goGaode)
    LinearLayout goGaode;
    @BindView(R.id.pay_img)
    LinearLayout payImg;


    private LoadingViewNew loadingViewNew;

    /**
     * Stays null when the "park" extra is missing. Both navigation click handlers check it before
     * using it.
     */
    private ParkList parkList;
    /**
     * Read from CacheUtils under "save_pos_version". It supplies the base URL for the lot image.
     */
    private PosVersion posVersion;


    @Override
    protected void initData() {

    }

    @Override
    protected ParkingPresenter createPresenter() {
        loadingViewNew = new LoadingViewNew(this);
        return new ParkingPresenter();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_parking_details;
    }

    @Override
    protected void initView() {
        title.setText("停车场详情");
        posVersion = (PosVersion) CacheUtils.getInstance().getSerializable("save_pos_version");
        // The activity must be started with extras, since getExtras() is used without a null
        // check.
        parkList = (ParkList) getIntent().getExtras().getSerializable("park");
        // On a null lot, a toast is shown and the layout's default views stay as they are.
        if (parkList == null) {
            showMessage("停车场获取失败");
            return;
        } else {
            // The URL is plain concatenation with no separator added. Example: prefix P plus
            // "a.jpg" gives P + "a.jpg", so the prefix must already end with the separator.
            GlideManager.showImage(posVersion.getImgUrl() + parkList.getParkImg(), paskImg);
            // tvTj is shown only when isRecommended() is true; otherwise it is GONE and takes no
            // space.
            if (parkList.isRecommended()) {
                tvTj.setVisibility(View.VISIBLE);
            } else {
                tvTj.setVisibility(View.GONE);
            }
            tvName.setText(parkList.getName());
            tvDz.setText(parkList.getAddress());
            parkType.setText(parkList.getTypeStr());
            // Appending "" turns each value into text, so 12 becomes "12". This keeps setText from
            // treating an int as a string resource id.
            tvCdz.setText(parkList.getTotalCharge() + "");
            tvTcc.setText(parkList.getEmptySeat() + "");
            tvZcw.setText(parkList.getTotalSeat() + "");
            time.setText(parkList.getBusinessHours());
            sfgz.setText(parkList.getPriceDesc());
            tvJl.setText(parkList.getDistance());
            // Clears old children first, so the row holds exactly one icon per pay type.
            payImg.removeAllViews();
            // A null pay-type list leaves the row empty.
            if (parkList.getPayTypes() != null) {
                for (ParkList.PayType payType : parkList.getPayTypes()) {
                    // The view is inflated with payImg as parent but not attached, so it gets that
                    // parent's layout params. It is then added explicitly.
                    View view = LayoutInflater.from(this).inflate(R.layout.item_pay_type, payImg, false);
                    ImageView img = view.findViewById(R.id.img);
                    GlideManager.showImage(payType.getImg(), img);
                    payImg.addView(view);
                }
            }
        }
    }

    @Override
    protected void setListen() {
        topImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishActivity(ParkingDetailsActivity.this);
            }
        });
        daohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parkList == null) {
                    showMessage("停车场获取失败");
                    return;
                }
                // The destination Poi has the lot's name and getGaodeLat/getGaodeLng coordinates,
                // and a null id.
                Poi endName = new Poi(parkList.getName(), new LatLng(parkList.getGaodeLat(), parkList.getGaodeLng()), /*需要导航的地点P*/
                        null);
                // The start point and waypoints are null, and only the end point is set. DRIVER
                // with ROUTE opens AMap's driving route page.
                AmapNaviParams params = new AmapNaviParams(null, null, endName, AmapNaviType.DRIVER,
                        AmapPageType.ROUTE);

                AmapNaviPage.getInstance().showRouteActivity(ParkingDetailsActivity.this.getApplicationContext(), params, null);
            }
        });
        // This handler repeats daohang's exactly, so both controls lead to the same route. Change
        // the two together.
        goGaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parkList == null) {
                    showMessage("停车场获取失败");
                    return;
                }
                Poi endName = new Poi(parkList.getName(), new LatLng(parkList.getGaodeLat(), parkList.getGaodeLng()), /*需要导航的地点P*/
                        null);
                AmapNaviParams params = new AmapNaviParams(null, null, endName, AmapNaviType.DRIVER,
                        AmapPageType.ROUTE);

                AmapNaviPage.getInstance().showRouteActivity(ParkingDetailsActivity.this.getApplicationContext(), params, null);
            }
        });
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void AccessToParking(List<ParkList> parkLists) {

    }

    @Override
    public void hideLoad() {

    }

    @Override
    public void showMessage(String msg) {
        Toast.toastShow(msg);
    }
}
