/*
 * Runs the change-password screen. It checks the old password, the new one and its repeat, then
 * reads the cached user stored under "save_user" and sends its nickname with both passwords to
 * SetPwdActivityPresenter. The presenter reports back through showLoading, hideLoad, showMessage
 * and setOk. On success, setOk removes the cached user and opens LoginActivity.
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
import com.bradenix.app.user.contract.SetPwdActivityContract;
import com.bradenix.app.user.model.http.bean.User;
import com.bradenix.app.user.presenter.SetPwdActivityPresenter;
import com.bradenix.app.user.utils.CacheUtils;
import com.bradenix.app.user.utils.Toast;
import com.bradenix.app.user.widget.LoadingViewNew;

public class SetPwdActivity extends BaseActivity<SetPwdActivityPresenter, SetPwdActivityContract.SetPwdActivityIView> implements SetPwdActivityContract.SetPwdActivityIView {
    @BindView(R.id.top_img)
    ImageView topImg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.oldPassword)
    EditText oldPassword;
    @BindView(R.id.newPassword)
    EditText newPassword;
    @BindView(R.id.newQPassword)
    EditText newQPassword;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * Built in createPresenter alongside the presenter, so the loading calls depend on that method
     * having run first.
     */
    private LoadingViewNew loadingViewNew;

    @Override
    protected SetPwdActivityPresenter createPresenter() {
        loadingViewNew = new LoadingViewNew(this);
        return new SetPwdActivityPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initView() {
        title.setText("修改密码");

    }

    @Override
    protected void setListen() {
        topImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image closes the screen through AppManager, passing the class rather
                // than this instance.
                AppManager.getInstance().finishActivity(SetPwdActivity.class);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPwd = oldPassword.getText().toString().trim();
                String newPwd = newPassword.getText().toString().trim();
                String RnewPwd = newQPassword.getText().toString().trim();

                // The first failing check wins: empty old password, empty new password, mismatched
                // repeat, then the pattern. So "abc" against "abd" reports the mismatch before the
                // pattern is ever tested.
                if (StrUtil.isEmpty(oldPwd)) {
                    showMessage("原密码不能为空");
                } else if (StrUtil.isEmpty(newPwd)) {
                    showMessage("新密码不能为空");
                } else if (!newPwd.equals(RnewPwd)) {
                    showMessage("两次新密码不一致，请检查");
                }else if (!ReUtil.isMatch("^[a-zA-Z]\\w{5,11}$", newPwd)) {
                    showMessage("长度必须大于六位或小于十二位的字母或数字组合，请重新输入");
                } else {
                    // The account sent to the presenter is the cached user's nickname. With no
                    // cached entry the presenter is not called and LoginActivity opens instead.
                    User userCache = (User) CacheUtils.getInstance().getSerializable("save_user");
                    if (userCache != null) {
                        // The loading view appears only on the path that really calls the
                        // presenter; failed checks never show it.
                        showLoading();
                        mPresenter.SetPwd(userCache.getNickname(), oldPwd, newPwd);
                    } else {
                        showMessage("账号失效，请重新登录");
                        startActivity(LoginActivity.class);
                    }

                }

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
    public void showMessage(String message) {
        Toast.toastShow(message);
    }

    @Override
    public void setOk(String tip) {
        // Clearing "save_user" before opening LoginActivity means a later submit on this screen
        // finds no cached user and goes to the login path.
        CacheUtils.getInstance().remove("save_user");
        startActivity(LoginActivity.class);
    }
}
