/*
 * Runs the password-reset screen, which collects a phone number, an SMS code and a new password
 * entered twice. A tap on the code label starts a 60-second countdown on that label and asks the
 * presenter to send a code. A tap on the submit label checks the inputs in a fixed order and hands
 * them to the presenter. It reuses the login presenter and view contract, so the presenter's
 * replies arrive through the same callbacks the login screen uses. When jump2MainActivity is
 * called here, it means the reset succeeded, and the screen closes.
 */
package com.bradenix.app.user.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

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
import com.bradenix.app.user.utils.RegexUtils;
import com.bradenix.app.user.utils.Toast;
import com.bradenix.app.user.widget.LoadingViewNew;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ForgotActivity extends BaseActivity<LoginActivityPresenter, LoginActivityContract.LoginActivityIView> implements LoginActivityContract.LoginActivityIView, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.forgot)
    TextView forgot;
    @BindView(R.id.top_img)
    ImageView topImg;
    @BindView(R.id.tvGetNum)
    TextView tvGetNum;
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_pwd)
    EditText loginPwd;
    @BindView(R.id.login_cpwd)
    EditText loginCpwd;
    @BindView(R.id.etCheckNum)
    EditText etCheckNum;
    private LoadingViewNew loadingView;
    @Override
    protected int setLayoutResourceID() { return R.layout.activity_forgot; }

    @Override
    protected LoginActivityPresenter createPresenter() {
        // The dialog is created together with the presenter, so showLoading and hideLoad have an
        // instance to act on whenever the presenter calls them.
        loadingView = new LoadingViewNew(this);
        return new LoginActivityPresenter();
    }

    @Override
    protected void initView() {
        title.setText("找回密码");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListen() {
        topImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes through AppManager rather than a plain finish, so the manager's own
                // record of open activities stays in step.
                AppManager.getInstance().finishActivity(ForgotActivity.this);
            }
        });
        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every input is trimmed, so an entry of only spaces counts as empty and gets the
                // matching message.
                String phone = loginPhone.getText().toString().trim();
                String checkNum = etCheckNum.getText().toString().trim();
                String pwd = loginPwd.getText().toString().trim();
                String cpwd = loginCpwd.getText().toString().trim();
                // The checks run in this order: phone format, code present, password present,
                // passwords equal, password pattern. Only the first failing check shows its
                // message, and nothing is sent unless all of them pass.
                if (RegexUtils.isMobileExact(phone)) {
                    if (StrUtil.isNotEmpty(checkNum)) {
                        if (StrUtil.isNotEmpty(pwd)) {
                            if (pwd.equals(cpwd)) {
                                // The first character must be a letter, followed by 5 to 11 word
                                // characters (letters, digits, underscore), for 6 to 12 in total.
                                // For example "a12345" passes, "abcde" fails as too short, and
                                // "1abcdef" fails because it starts with a digit.
                                if (ReUtil.isMatch("^[a-zA-Z]\\w{5,11}$", pwd)) {
                                    // Submits through the presenter's registered call with the
                                    // phone, the code and the new password; the outcome comes back
                                    // through the view callbacks.
                                    mPresenter.registered(phone,checkNum,pwd);
                                } else {
                                    showMessage("长度必须大于六位或小于十二位的字母或数字组合，请重新输入");
                                }
                            } else {
                                showMessage("两次密码不一致，请核对");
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
            }
        });
        tvGetNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = loginPhone.getText().toString().trim();
                if (RegexUtils.isMobileExact(phone)) {
                    // A new timer is built on each valid tap: 60000 ms in total with a 1000 ms
                    // tick. It is started before the request is sent, whatever the request's
                    // outcome.
                    CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tvGetNum, 60000, 1000);
                    mCountDownTimerUtils.start();
                    mPresenter.sendCode(phone);
                } else {
                    showMessage("请输入正确手机号");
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
        // This screen treats the callback as success: it shows a toast and closes instead of
        // opening the main screen.
        showMessage("修改成功");
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * Left empty because this screen shows no version info; the method exists only to satisfy the
     * shared view contract.
     */
    @Override
    public void setPosVersionInfo(PosVersion posInfo) {

    }

    /**
     * The two permission callbacks are empty bodies that satisfy
     * EasyPermissions.PermissionCallbacks.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
