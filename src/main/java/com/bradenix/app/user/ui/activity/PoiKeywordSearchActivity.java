/*
 * Lets the user pick a place to search for parking, either from stored history or from AMap input
 * tips. initView asks the presenter for history, which comes back through ObtainingHistory. Typing
 * in etDz sends an async Inputtips query limited to the city in dz, and onGetInputtips shows the
 * results. Both sources become maps with the same five keys, so SearchAdapter and onMethodCallback
 * treat them alike. Tapping a row closes this screen and opens ParkingLotActivity with type 2. The
 * city picker result and the clear-history dialog both act on the shared dz label and the slSs
 * history block.
 */
package com.bradenix.app.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.bradenix.app.user.R;
import com.bradenix.app.user.app.AppManager;
import com.bradenix.app.user.base.BaseActivity;
import com.bradenix.app.user.common.LocationInformation;
import com.bradenix.app.user.contract.PoiKeywordSearchActivityContract;
import com.bradenix.app.user.model.http.bean.History;
import com.bradenix.app.user.presenter.PoiKeywordSearchActivityPresenter;
import com.bradenix.app.user.presenter.adapter.SearchAdapter;
import com.bradenix.app.user.utils.Toast;
import com.bradenix.app.user.widget.LoadingViewNew;
import com.bradenix.app.user.widget.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, as the listener for AMap input tips, and as the callback
 * SearchAdapter uses when a row is chosen.
 */
public class PoiKeywordSearchActivity extends BaseActivity<PoiKeywordSearchActivityPresenter, PoiKeywordSearchActivityContract.PoiKeywordSearchIView> implements
        PoiKeywordSearchActivityContract.PoiKeywordSearchIView, Inputtips.InputtipsListener, SearchAdapter.AdapterCallback {
    @BindView(R.id.ll_dz)
    LinearLayout llDz;
    @BindView(R.id.isNotNull)
    LinearLayout isNotNull;
    @BindView(R.id.isNUll)
    LinearLayout isNull;
    @BindView(R.id.dz)
    TextView dz;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_dz)
    AutoCompleteTextView etDz;
    @BindView(R.id.del)
    ImageView del;
    @BindView(R.id.top_img)
    ImageView topImg;
    @BindView(R.id.list)
    RecyclerView search_list;
    @BindView(R.id.sl_ss)
    RelativeLayout slSs;
    private LinearLayoutManager mLayoutManager;
    private SearchAdapter searchAdapter;
    /**
     * Built in createPresenter and used only through showLoading and hideLoad.
     */
    private LoadingViewNew loadingViewNew;


    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_poi_keyword_search;
    }

    @Override
    protected PoiKeywordSearchActivityPresenter createPresenter() {
        loadingViewNew = new LoadingViewNew(this);
        return new PoiKeywordSearchActivityPresenter();
    }

    @Override
    protected void initView() {
        title.setText("搜索");
        // History arrives later in ObtainingHistory. Until then the result area is visible and the
        // empty layout hidden.
        mPresenter.ObtainingHistory();
        isNotNull.setVisibility(View.VISIBLE);
        isNull.setVisibility(View.GONE);
        // Made once and reused by every list rebuild below.
        mLayoutManager = new LinearLayoutManager(this);
    }

    @Override
    protected void initData() {

        // dz also serves as the city filter for each tips query in onTextChanged.
        dz.setText(LocationInformation.searchPlace);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK is handled. A cancelled pick leaves dz unchanged. The
        // picker must return its city under the "aaa" extra, and the trimmed value becomes the
        // city for later tip queries.
        switch (requestCode) {
            case 0://城市选择
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String value = bundle.getString("aaa");
                    dz.setText(value.trim());
                    Toast.toastShow(value);
                    break;
                }
        }

    }

    @Override
    protected void setListen() {
        topImg.setOnClickListener((view) -> AppManager.getInstance().finishActivity(this));
        // Confirming shows the loading view, asks the presenter to delete history and closes the
        // dialog. The presenter answers through DelHistory. Cancelling only closes the dialog.
        del.setOnClickListener((view) -> {
            MyDialog dialog = new MyDialog(PoiKeywordSearchActivity.this, R.style.loading_dialog);
            dialog.setNoIsHide(false);
            dialog.setMessage("您确定要清空历史搜索记录吗!");
            dialog.setTitle("温馨提示");
            dialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                @Override
                public void onYesOnclick() {
                    showLoading();
                    mPresenter.delHistory();
                    dialog.dismiss();
                }
            });
            dialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        });
        // Request code 0 here is the code onActivityResult checks for.
        llDz.setOnClickListener((view) -> {
            Intent intent = new Intent(this, CityPickerActivity.class);
            startActivityForResult(intent, 0);
        });
        etDz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text is trimmed first, so input of only spaces such as "  " becomes empty and
                // sends no query. The list then keeps showing the last results.
                String newText = s.toString().trim();
                if (StrUtil.isNotEmpty(newText)) {
                    // Each change of non-empty text starts a new async request, using whatever
                    // city dz shows at that moment.
                    InputtipsQuery inputquery = new InputtipsQuery(newText, dz.getText().toString());
                    Inputtips inputTips = new Inputtips(getApplicationContext(), inputquery);
                    inputTips.setInputtipsListener(PoiKeywordSearchActivity.this);
                    inputTips.requestInputtipsAsyn();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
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
    public void ObtainingHistory(List<History> data) {
        // An empty history hides the history block. Otherwise each History becomes a map with the
        // keys name, address, gaodeLat, gaodeLng and id, which onMethodCallback reads later.
        if (data.size()!=0){
           slSs.setVisibility(View.VISIBLE);
            //把数据放入集合
            List<HashMap<String, String>> hashs = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                Map<String,String> valueable = new HashMap<>();
                valueable.put("name", data.get(i).getName());
                valueable.put("address", data.get(i).getAddress());
                valueable.put("gaodeLat", String.valueOf(data.get(i).getGaodeLat()));
                valueable.put("gaodeLng", String.valueOf(data.get(i).getGaodeLng()));
                valueable.put("id", String.valueOf(data.get(i).getId()));
                System.out.println("获取到数据："+valueable.toString());
                // The cast holds because valueable was created as a HashMap.
                hashs.add((HashMap<String, String>) valueable);
            }
            search_list.setLayoutManager(mLayoutManager);
            searchAdapter = new SearchAdapter(this, hashs);
            search_list.setAdapter(searchAdapter);
            searchAdapter.notifyDataSetChanged();
        }else {
            slSs.setVisibility(View.GONE);
        }
    }

    @Override
    public void DelHistory() {
        // Installs an adapter over an empty list so the cleared entries disappear from the
        // RecyclerView.
        slSs.setVisibility(View.GONE);
        List<HashMap<String, String>> hashs = new ArrayList<>();
        search_list.setLayoutManager(mLayoutManager);
        searchAdapter = new SearchAdapter(this, hashs);
        search_list.setAdapter(searchAdapter);
        searchAdapter.notifyDataSetChanged();
    }
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        System.out.println("响应码："+rCode);
        if (rCode == 1000) {// 正确返回
            // Successful tips replace the history block and the earlier list. On any other code
            // the raw code is toasted and the empty layout is shown.
            slSs.setVisibility(View.GONE);
            isNotNull.setVisibility(View.VISIBLE);
            isNull.setVisibility(View.GONE);
            List<HashMap<String, String>> hashs =new ArrayList<>();
            //把数据放入集合
            for (int i = 0; i < tipList.size(); i++) {
                LatLonPoint point = tipList.get(i).getPoint();
                // Tips without a point are dropped, because onMethodCallback parses gaodeLat and
                // gaodeLng as numbers. For example, 5 tips of which 2 lack a point give 3 rows.
                // Tips carry an empty id.
                if (point != null){
                    Map<String,String> vaiMap = new HashMap<>();
                    vaiMap.put("name",tipList.get(i).getName() );
                    vaiMap.put("address", tipList.get(i).getDistrict());
                    vaiMap.put("gaodeLat", point.getLatitude()+"");
                    vaiMap.put("gaodeLng", point.getLongitude()+"");
                    vaiMap.put("id", "");
                    System.out.println("获取到数据："+vaiMap.toString());
                    hashs.add((HashMap<String, String>) vaiMap);
                }
            }
            search_list.setLayoutManager(mLayoutManager);
            searchAdapter = new SearchAdapter(this, hashs);
            search_list.setAdapter(searchAdapter);
            searchAdapter.notifyDataSetChanged();
        } else {
            Toast.toastShow(String.valueOf(rCode));
            isNotNull.setVisibility(View.GONE);
            isNull.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onMethodCallback(HashMap<String, String> hashMap) {
        Bundle bundle =new Bundle();
        bundle.putDouble("Latitude",Double.parseDouble(hashMap.get("gaodeLat")));
        bundle.putDouble("Longitude",Double.parseDouble(hashMap.get("gaodeLng")));
        bundle.putString("search",hashMap.get("name"));
        bundle.putString("address",hashMap.get("address"));
        bundle.putInt("type",2);
        AppManager.getInstance().finishActivity(this);
        startActivity(ParkingLotActivity.class,bundle);
    }
}
