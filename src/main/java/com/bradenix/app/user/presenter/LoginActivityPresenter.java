/*
 * Drives the login screen: it sends verification codes, registers, logs in and fetches POS version
 * info. Each call goes through loginActivityIModel with an ApiHelper bound to lifecycle(). Every
 * callback checks getView() first, so replies that arrive after the view is gone are dropped.
 * Register and login wrap their call in the view's loading indicator, while sendCode and
 * posVersion do not.
 */
package com.bradenix.app.user.presenter;

import com.bradenix.app.user.base.BaseJson;
import com.bradenix.app.user.base.BaseJsonData;
import com.bradenix.app.user.base.BasePresenter;
import com.bradenix.app.user.contract.LoginActivityContract;
import com.bradenix.app.user.model.http.ApiHelper;
import com.bradenix.app.user.model.http.Error;
import com.bradenix.app.user.model.http.ParamsHashMap;
import com.bradenix.app.user.model.http.bean.PosVersion;
import com.bradenix.app.user.model.http.bean.User;

public class LoginActivityPresenter extends BasePresenter<LoginActivityContract.LoginActivityIView> {
    private LoginActivityContract.LoginActivityIModel loginActivityIModel;

    public LoginActivityPresenter() {
        loginActivityIModel = new LoginActivityContract.LoginActivityIModel();
    }

    /**
     * 发送验证码
     */
    public void sendCode(String phoneNumber) {
        // The phone number is passed as it is, not as a ParamsHashMap body. Any failure shows a
        // fixed message instead of the error text.
        loginActivityIModel.sendCode(phoneNumber, new ApiHelper<BaseJson>(lifecycle()) {
            @Override
            public void success(BaseJson jsonData) {
                if (getView() != null) {
                    getView().showMessage(jsonData.getMsg());
                }
            }

            @Override
            public void onError(Error error) {
                if (getView() != null) {
                    getView().showMessage("程序发送失败");
                }
            }
        });
    }

    /**
     * 注册
     */
    public void registered(final String user, String code, final String pwd) {
        ParamsHashMap map = new ParamsHashMap();
        map.setValue("user", user);
        map.setValue("code", code);
        // user, code and pwd together form the request body.
        map.setValue("pwd", pwd);
        loginActivityIModel.registered(ParamsHashMap.getRequestBody(map.getParams()), new ApiHelper<BaseJsonData<User>>(lifecycle()) {
            @Override
            public void onShowLoad() {
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onHideLoad() {
                if (getView() != null) {
                    getView().hideLoad();
                }
            }

            @Override
            public void success(BaseJsonData<User> jsonData) {
                if (getView() != null) {
                    if (jsonData.success()) {
                        getView().showMessage("注册成功");
                        User jsonBean = jsonData.getData();
                        // The typed phone number and password are copied onto the returned user
                        // before it goes to jump2MainActivity. The view therefore receives them
                        // together with the server's data.
                        jsonBean.setPhone(user);
                        jsonBean.setPassword(pwd);
                        getView().jump2MainActivity(jsonBean);
                    } else {
                        getView().showMessage(jsonData.getMsg());
                    }
                }
            }

            @Override
            public void onError(Error error) {
                if (getView() != null) {
                    getView().showMessage(error.getErrorMsg());
                }
            }
        });
    }

    /**
     * 登录
     */
    public void login(final String user, final String pwd) {
        ParamsHashMap map = new ParamsHashMap();
        map.setValue("user", user);
        // Login sends a fixed type value of "5" along with user and pwd.
        map.setValue("type", "5");
        map.setValue("pwd", pwd);
        loginActivityIModel.login(ParamsHashMap.getRequestBody(map.getParams()), new ApiHelper<BaseJsonData<User>>(lifecycle()) {
            @Override
            public void onShowLoad() {
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onHideLoad() {
                if (getView() != null) {
                    getView().hideLoad();
                }
            }

            @Override
            public void success(BaseJsonData<User> jsonData) {
                if (getView() != null) {
                    if (jsonData.success()) {
                        getView().showMessage("登录成功");
                        User jsonBean = jsonData.getData();
                        // As in registration, the typed credentials are added to the returned
                        // user.
                        jsonBean.setPhone(user);
                        jsonBean.setPassword(pwd);
                        getView().jump2MainActivity(jsonBean);

                    } else {
                        getView().showMessage(jsonData.getMsg());
                    }
                }
            }

            @Override
            public void onError(Error error) {
                if (getView() != null) {
                    getView().showMessage(error.getErrorMsg());
                }
            }
        });
    }


    /**
     * 获取POS版本信息
     */
    public void posVersion() {
        ParamsHashMap map = new ParamsHashMap();
        // Sends an empty parameter map. On success the data goes to setPosVersionInfo; otherwise
        // the server's message is shown.
        loginActivityIModel.posVersion(ParamsHashMap.getRequestBody(map.getParams()), new ApiHelper<BaseJsonData<PosVersion>>(lifecycle()) {
            @Override
            public void success(BaseJsonData<PosVersion> jsonData) {
                if (getView() != null) {
                    if (jsonData.success()) {
                        getView().setPosVersionInfo(jsonData.getData());
                    } else {
                        getView().showMessage(jsonData.getMsg());
                    }
                }
            }

            @Override
            public void onError(Error error) {
                if (getView() != null) {
                    getView().showMessage(error.getErrorMsg());
                }
            }
        });
    }
}
