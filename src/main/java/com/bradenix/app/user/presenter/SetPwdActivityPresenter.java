/*
 * Sends an account's old and new password to the server to change the password, then reports the
 * outcome to the view. The three strings are packed into one request body. The callback checks
 * that the view is still attached, hides the loader, then shows the confirmation, the server
 * message or the error text.
 */
package com.bradenix.app.user.presenter;

import com.bradenix.app.user.base.BaseJson;
import com.bradenix.app.user.base.BasePresenter;
import com.bradenix.app.user.contract.SetPwdActivityContract;
import com.bradenix.app.user.model.http.ApiHelper;
import com.bradenix.app.user.model.http.Error;
import com.bradenix.app.user.model.http.ParamsHashMap;

/**
 * 功能:密码设置
 */

public class SetPwdActivityPresenter extends BasePresenter<SetPwdActivityContract.SetPwdActivityIView> {
    /**
     * The model used by SetPwd, created once for each presenter.
     */
    private SetPwdActivityContract.SetPwdIModel setPwdIModel = new SetPwdActivityContract.SetPwdIModel();

    /**
     * 功能：修改密码
     */
    public void SetPwd(String account, String oldPassword, String newPassword) {
        ParamsHashMap hashMap = new ParamsHashMap();
        hashMap.setValue("account", account);
        hashMap.setValue("oldPassword", oldPassword);
        hashMap.setValue("newPassword", newPassword);
        // newPassword is captured by the anonymous callback, so it is still available to pass to
        // setOk after the reply arrives.
        setPwdIModel.SetPwd(ParamsHashMap.getRequestBody(hashMap.getParams()), new ApiHelper<BaseJson>(lifecycle()) {
            @Override
            public void success(BaseJson json) {
                // Every outcome hides the loader before showing text. Only on success is the
                // new password passed back to the view, with a prompt to log in again.
                if (getView() != null) {
                    if (json.success()) {
                        getView().hideLoad();
                        getView().showMessage("修改成功,请重新登录");
                        getView().setOk(newPassword);
                    } else {
                        getView().hideLoad();
                        getView().showMessage(json.getMsg());
                    }
                }
            }

            @Override
            public void onError(Error e) {
                if (getView() != null) {
                    getView().hideLoad();
                    getView().showMessage(e.getErrorMsg());
                }
            }
        });

    }
}
