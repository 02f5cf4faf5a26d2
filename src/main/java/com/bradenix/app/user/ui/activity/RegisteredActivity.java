/*
 * Runs the registration screen, which collects a phone number, an SMS code, a password and
 * agreement consent, and checks them locally before handing them to LoginActivityPresenter. The
 * code button calls sendCode and the register button calls registered. The presenter answers
 * through the view callbacks showLoading, hideLoad, showMessage and jump2MainActivity, and the
 * last one closes the screen once a user comes back. The two agreement links open
 * AgentWebActivity, passing a page address and a title.
 */
package com.bradenix.app.user.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.ReUtil;
import cn.hutool.core.util.StrUtil;

import com.bradenix.app.user.R;
import com.bradenix.app.user.app.AppManager;
import com.bradenix.app.user.base.BaseActivity;
import com.bradenix.app.user.contract.LoginActivityContract;
import com.bradenix.app.user.model.http.bean.PosVersion;
import com.bradenix.app.user.model.http.bean.User;
import com.bradenix.app.user.presenter.LoginActivityPresenter;
import com.bradenix.app.user.utils.CountDownTimerUtils;
import com.bradenix.app.user.utils.OnSingleClickListener;
import com.bradenix.app.user.utils.RegexUtils;
import com.bradenix.app.user.utils.Toast;
import com.bradenix.app.user.widget.LoadingViewNew;

public class RegisteredActivity extends BaseActivity<LoginActivityPresenter, LoginActivityContract.LoginActivityIView> implements LoginActivityContract.LoginActivityIView {
    @BindView(R.id.tv_login_user)
    TextView tvLoginUser;
    @BindView(R.id.tvGetNum)
    TextView tvGetNum;
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.etCheckNum)
    EditText etCheckNum;
    @BindView(R.id.login_pwd)
    EditText loginPwd;
    @BindView(R.id.goLogin)
    LinearLayout goLogin;
    /**
     * Must be checked before the register button sends anything; it is the agreement consent box.
     */
    @BindView(R.id.rb_Male)
    CheckBox rbMale;
    @BindView(R.id.user_agreement)
    TextView userAgreement;
    @BindView(R.id.user_agreements)
    TextView userAgreements;

    /**
     * Built inside createPresenter, so showLoading and hideLoad work only after that method has
     * run.
     */
    private LoadingViewNew loadingView;

    @Override
    protected LoginActivityPresenter createPresenter() {
        loadingView = new LoadingViewNew(this);
        return new LoginActivityPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_registered;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListen() {
        tvGetNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = loginPhone.getText().toString().trim();
                // A code is requested only when the phone passes the exact mobile check. The
                // countdown on tvGetNum gets 60000 ms in total with 1000 ms steps and starts
                // before sendCode is called.
                if (RegexUtils.isMobileExact(phone)) {
                    new CountDownTimerUtils(tvGetNum, 60000, 1000).start();
                    mPresenter.sendCode(phone);
                } else {
                    showMessage("请输入正确手机号");
                }

            }
        });
        //用户协议
        userAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegisteredActivity.this, AgentWebActivity.class);
                // Both agreement links put a string-resource address under "url" and a display
                // title under "name" for AgentWebActivity to read.
                intent.putExtra("url", getResources().getString(R.string.user_agreement));
                intent.putExtra("name", "用户协议");
                startActivity(intent);
            }
        });
        //隐私协议
        userAgreements.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(RegisteredActivity.this, AgentWebActivity.class);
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

        tvLoginUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = loginPhone.getText().toString().trim();
                String checkNum = etCheckNum.getText().toString().trim();
                String pwd = loginPwd.getText().toString().trim();
                // The checks run in a fixed order and stop at the first failure, each with its own
                // toast: agreement box, phone format, non-empty code, non-empty password, then the
                // password pattern.
                if (rbMale.isChecked()) {
                    if (RegexUtils.isMobileExact(phone)) {
                        if (StrUtil.isNotEmpty(checkNum)) {
                            if (StrUtil.isNotEmpty(pwd)) {
                                // The pattern needs a letter first, then 5 to 11 letters, digits
                                // or underscores, so 6 to 12 characters in all. For example,
                                // "a12345" passes, while "1abcde" (leading digit) and "abcde"
                                // (five characters) fail.
                                if (ReUtil.isMatch("^[a-zA-Z]\\w{5,11}$", pwd)) {
                                    //注册
                                    mPresenter.registered(phone, checkNum, pwd);
                                } else {
                                    showMessage("长度必须大于六位或小于十二位的字母或数字组合，请重新输入");
                                }
                            } else {
                                showMessage("请输入登录密码");
                            }
                        } else {
                            showMessage("请输入验证码");
                        }
                    } else {
                        showMessage("请输入正确手机号");
                    }
                } else {
                    showMessage("请先阅读并同意《用户协议》和《用户隐私协议》");
                }
            }
        });

        goLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only this instance through AppManager, so the user returns to whatever
                // screen is below it.
                AppManager.getInstance().finishActivity(RegisteredActivity.this);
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
        // Only a non-empty user closes the screen; a null or empty result leaves the form open for
        // another try.
        if (ObjectUtil.isNotEmpty(user)) {
            AppManager.getInstance().finishActivity(this);
        }
    }

    @Override
    public void setPosVersionInfo(PosVersion posVersion) {

    }
}
