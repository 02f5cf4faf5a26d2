/*
 * "Mine" screen. It shows the cached user's avatar, nickname and phone, loads the member level
 * icon and the personal-centre menu through the presenter, and opens settings or web pages from
 * the header icons. Presenter replies arrive through getMembersInfo and getClassifylist. A tap on
 * a menu entry comes back through itemOnClickListener and becomes an auth request. The header is
 * filled from cache both on first load and on every resume, and the menu list is requested again
 * on each resume.
 */
package com.bradenix.app.user.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.bradenix.app.user.R;
import com.bradenix.app.user.base.BaseFragment;
import com.bradenix.app.user.common.GlideManager;
import com.bradenix.app.user.contract.UserFragmentContract;
import com.bradenix.app.user.model.http.bean.MembersInfo;
import com.bradenix.app.user.model.http.bean.PersonalCenter;
import com.bradenix.app.user.model.http.bean.PosVersion;
import com.bradenix.app.user.model.http.bean.User;
import com.bradenix.app.user.presenter.UserFrafmentPresenter;
import com.bradenix.app.user.presenter.adapter.UserFragmentAdapter;
import com.bradenix.app.user.presenter.adapter.UserGridAdapter;
import com.bradenix.app.user.ui.activity.AgentWebActivity;
import com.bradenix.app.user.ui.activity.SettingActivity;
import com.bradenix.app.user.utils.CacheUtils;
import com.bradenix.app.user.utils.OnSingleClickListener;
import com.bradenix.app.user.utils.Toast;
import com.bradenix.app.user.widget.LoadingViewNew;
import com.bradenix.app.user.widget.MyDialog;

import java.util.List;

/**
 * @Package: com.bradenix.app.user.ui.fragment
 * @ClassName: UserFragment
 * @Description: 我的
 */
public class UserFragment extends BaseFragment<UserFrafmentPresenter, UserFragmentContract.UserFragmentIView>
        implements UserFragmentContract.UserFragmentIView, UserGridAdapter.OnClickListener {
    @BindView(R.id.user_img)
    ImageView userImg;
    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.sign_in)
    ImageView signIn;
    @BindView(R.id.huiyuan)
    ImageView huiyuan;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.lv_grzx)
    RecyclerView lvGrzx;
    private MyDialog myDialog;
    private LoadingViewNew loadingView;
    /**
     * Read from the cache once, when the fragment is constructed. Its image URL is the prefix for
     * both the avatar path and the member icon path.
     */
    private PosVersion posVersion = (PosVersion) CacheUtils.getInstance().getSerializable("save_pos_version");
    private Context context;

    public UserFragment() {
    }

    /**
     * Context set here is replaced by the one onAttach receives.
     */
    public UserFragment(Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    protected UserFrafmentPresenter createPresenter() {
        // loadingView uses the field context, which onAttach has set by now.
        loadingView = new LoadingViewNew(context);
        return new UserFrafmentPresenter();
    }

    @Override
    protected void initView() {
        // The loading view is shown before the member info and the menu list are requested.
        showLoading();
        mPresenter.getMembersInfo();
        mPresenter.getClassifylist();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The header uses the cached user, not a presenter reply. An empty nickname shows the "not
        // set" placeholder, and the phone is shown as stored.
        User data = (User) CacheUtils.getInstance().getSerializable("save_user");
        if (ObjectUtil.isNotEmpty(data)) {
            if (StrUtil.isNotEmpty(data.getImg())) {
                GlideManager.showImage(posVersion.getImgUrl() + data.getImg(), userImg);
            }

            if (StrUtil.isNotEmpty(data.getNickname())) {
                name.setText(data.getNickname());
            } else {
                name.setText("暂未设置");
            }
            phone.setText(data.getPhone());
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected void setListen() {
        // OnSingleClickListener is used for these header clicks instead of a plain click listener.
        setting.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(SettingActivity.class);
            }
        });
        signIn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Sign-in and membership open the same web activity, which takes the page URL from
                // string resources and a title.
                Intent intent1 = new Intent(context, AgentWebActivity.class);
                intent1.putExtra("url", getResources().getString(R.string.user_sign_in));
                intent1.putExtra("name", "签到");
                startActivity(intent1);
            }
        });
        huiyuan.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent1 = new Intent(context, AgentWebActivity.class);
                intent1.putExtra("url", getResources().getString(R.string.user_vip));
                intent1.putExtra("name", "我的会员");
                startActivity(intent1);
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
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The menu is requested again on each resume, and the header is refilled from the cache,
        // so changes saved on other screens show when the user returns.
        mPresenter.getClassifylist();
        User data = (User) CacheUtils.getInstance().getSerializable("save_user");
        if (ObjectUtil.isNotEmpty(data)) {
            if (StrUtil.isNotEmpty(data.getImg())) {
                GlideManager.showImage(posVersion.getImgUrl() + data.getImg(), userImg);
            }
            if (StrUtil.isNotEmpty(data.getNickname())) {
                name.setText(data.getNickname());
            } else {
                name.setText("暂未设置");
            }
            phone.setText(data.getPhone());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * A null list leaves the menu as it was. Otherwise a new layout manager and adapter replace
     * the old ones on each reply.
     */
    @Override
    public void getClassifylist(List<PersonalCenter> classifylist) {
        if (classifylist != null) {
            Log.d(TAG, "getClassifylist: " + classifylist.size());
            lvGrzx.setLayoutManager(new LinearLayoutManager(context));
            lvGrzx.setAdapter(new UserFragmentAdapter(context, classifylist));
        }
    }

    @Override
    public void getMembersInfo(MembersInfo membersInfo) {
        // The member level icon path is appended to the cached image URL prefix and loaded into
        // the membership button.
        if (ObjectUtil.isNotEmpty(membersInfo)) {
            Log.e(TAG, "getMembersInfo: " + membersInfo.getLevelIdentifyIcon());
            GlideManager.showImage(posVersion.getImgUrl() + membersInfo.getLevelIdentifyIcon(), huiyuan);
        }
    }

    @Override
    public void itemOnClickListener(PersonalCenter.Children children) {
        // The presenter is created here if it is still null, so the menu adapter's callback can
        // always call auth.
        if (mPresenter == null) {
            mPresenter = new UserFrafmentPresenter();
        }
        mPresenter.auth(children.getId());
    }

}
