/*
 * Runs the login screen. At start it asks the presenter for app version info, then reads the
 * cached user and either opens the main screen or prefills the phone number. A login tap is gated
 * on the agreement checkbox and on basic input checks before presenter.login is called. The
 * presenter replies through jump2MainActivity, which caches the user and token, and
 * setPosVersionInfo, which caches URLs and fills in the logo and footer texts. The "save_user"
 * cache key links initData, jump2MainActivity and toLogin.
 */
package com.bradenix.app.user.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.bradenix.app.user.R;
import com.bradenix.app.user.app.MyApplication;
import com.bradenix.app.user.base.BaseActivity;
import com.bradenix.app.user.common.Config;
import com.bradenix.app.user.common.GlideManager;
import com.bradenix.app.user.contract.LoginActivityContract;
import com.bradenix.app.user.model.http.bean.PosVersion;
import com.bradenix.app.user.model.http.bean.User;
import com.bradenix.app.user.presenter.LoginActivityPresenter;
import com.bradenix.app.user.utils.CacheUtils;
import com.bradenix.app.user.utils.EmptyUtils;
import com.bradenix.app.user.utils.OnSingleClickListener;
import com.bradenix.app.user.utils.RegexUtils;
import com.bradenix.app.user.utils.SPUtils;
import com.bradenix.app.user.utils.TimeUtils;
import com.bradenix.app.user.utils.Toast;
import com.bradenix.app.user.widget.LoadingViewNew;

public class LoginActivity extends BaseActivity<LoginActivityPresenter, LoginActivityContract.LoginActivityIView> implements LoginActivityContract.LoginActivityIView {
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_pwd)
    EditText loginPwd;
    @BindView(R.id.tv_login_user)
    TextView loginUser;
    @BindView(R.id.registered)
    TextView registered;
    @BindView(R.id.forget_pwd)
    TextView forgetPwd;
    @BindView(R.id.tv_set_company_name)
    TextView name;
    @BindView(R.id.tv_set_company_version)
    TextView version;
    @BindView(R.id.logo_img)
    ImageView logoImg;
    @BindView(R.id.user_agreement)
    TextView userAgreement;
    @BindView(R.id.user_agreements)
    TextView userAgreements;
    @BindView(R.id.rb_Male)
    CheckBox rbMale;
    /**
     * Holds the user restored from cache in initData; it is null when nothing was cached.
     */
    private User user;
    private LoadingViewNew loadingView;
    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginActivityPresenter createPresenter() {
        loadingView = new LoadingViewNew(this);
        return new LoginActivityPresenter();
    }

    @Override
    protected void initView() {
        // The version request is sent as soon as the view is set up; its result lands in
        // setPosVersionInfo.
        mPresenter.posVersion();
    }

    @Override
    protected void initData() {
        // Returns whatever jump2MainActivity last stored; the isNotEmpty check skips restore when
        // there is none.
        user = (User) CacheUtils.getInstance().getSerializable("save_user");
        if (ObjectUtil.isNotEmpty(user)) {
            Log.d("有效时间戳：",String.valueOf(user.getTokenExpiresTime()));
            long tokenExpiresTime = user.getTokenExpiresTime();
            long nowMills = TimeUtils.getNowMills();
            Log.d("与当前时间戳:",String.valueOf(nowMills));
            // The token is still valid while its expiry is later than now. For example, with an
            // expiry of 5,000 and now at 4,000 the difference is 1,000 > 0, so it is valid; equal
            // values count as expired.
            if (tokenExpiresTime-nowMills >0){
                // With a valid token, the config flag chooses between opening the main screen at
                // once and only prefilling the phone. An expired token always just prefills.
                if (Config.IS_AUTOMATIC_LOGIN) {
                    startActivity(MainActivity.class);
                } else {
                    loginPhone.setText(user.getPhone().trim());
                }
            }else {
                loginPhone.setText(user.getPhone().trim());
            }
        }
    }

    @Override
    protected void setListen() {
        forgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ForgotActivity.class);
            }
        });
        registered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(RegisteredActivity.class);
            }
        });

        userAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, AgentWebActivity.class);
                intent.putExtra("url", getResources().getString(R.string.user_agreement));
                // The page address comes from a string resource, and the title is passed alongside
                // it for the web activity.
                intent.putExtra("name", "用户协议");
                startActivity(intent);
            }
        });
        // OnSingleClickListener is used here, and on the login button, while the first agreement
        // link uses a plain listener.
        userAgreements.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(LoginActivity.this, AgentWebActivity.class);
                intent.putExtra("url", getResources().getString(R.string.user_privacy_agreement));
                intent.putExtra("name", "用户隐私协议");
                startActivity(intent);
            }
        });
        rbMale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                buttonView.setChecked(isChecked);
            }
        });
        loginUser.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Unlike the reset screen, these values are not trimmed, so a phone with spaces is
                // not empty but fails the exact-mobile check.
                String phone = loginPhone.getText().toString();
                String pwd = loginPwd.getText().toString();
                // The agreement checkbox is checked before any field; without it no request is
                // sent, whatever the inputs hold.
                if (rbMale.isChecked()) {
                    if (StrUtil.isEmpty(phone)) {
                        showMessage("手机号不能为空！");
                    }else if (StrUtil.isEmpty(pwd)) {
                        showMessage("密码不能为空!");
                    } else if (!RegexUtils.isMobileExact(phone)) {
                        showMessage("请输入正确手机号!");
                    } else {
                        mPresenter.login(phone,pwd);
                    }
                } else {
                    showMessage("请先阅读并同意《用户协议》和《用户隐私协议》");
                }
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
    public void jump2MainActivity(User user) {
        if (EmptyUtils.isNotEmpty(user)) {
            // Clears the logout flag, then caches the user under the key that initData and toLogin
            // read and stores the token separately in preferences, before opening the main screen.
            // A null user is ignored.
            MyApplication.setIsLoginOut(false);
            CacheUtils.getInstance().put("save_user", user);
            SPUtils.getInstance().put("save_token", user.getToken());
            startActivity(MainActivity.class);
        }
    }

    @Override
    public void setPosVersionInfo(PosVersion posInfo) {
        if (EmptyUtils.isNotEmpty(posInfo)) {
            CacheUtils.getInstance().put("save_pos_version",posInfo);
            SPUtils.getInstance().put("save_file_up_url",posInfo.getImgUrl());
            SPUtils.getInstance().put("save_about_me_url",posInfo.getExplainUrl());
            GlideManager.showImage(posInfo.getLogo(),logoImg);
            this.name.setText(posInfo.getServiceCompany());
            this.version.setText(posInfo.getCopyright());
        }
    }

    private void toLogin() {
        // Opens the main screen only if a user is cached under "save_user".
        if (EmptyUtils.isNotEmpty(CacheUtils.getInstance().getSerializable("save_user"))) {
            startActivity(MainActivity.class);
        }
    }

    /**
     * Time of the last back press that showed the hint. Starting at 0, the first press always
     * shows the hint.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses within 2000 ms exit. For example, presses at 10,000 and 11,500 differ by
            // 1,500, so the second press exits. A second press at 12,500 would instead show the
            // hint again and reset the timer.
            if (System.currentTimeMillis() - firstTime > 2000) {
                Toast.toastShow("再按一次退出程序");
                firstTime = System.currentTimeMillis();
            } else {
                finish();
                // After finishing, System.exit ends the whole process rather than just this
                // activity.
                System.exit(0);
            }
            // Returning true consumes every back press, so the default handling never closes the
            // screen on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // BaseActivity has detached the presenter; dismissing the dialog keeps it from staying
        // bound to a destroyed activity. The null check allows for destruction before it was created.
        if (EmptyUtils.isNotEmpty(loadingView)) {
            loadingView.dismiss();
        }
    }
}
