/*
 * Presenter for the web view fragment; it only creates its model and defines no requests of its
 * own.
 */
package com.bradenix.app.user.presenter;

import com.bradenix.app.user.base.BasePresenter;
import com.bradenix.app.user.contract.WebViewFragmentContract;

public class WebViewFragmentPresenter extends BasePresenter<WebViewFragmentContract.WVFragmentIView> {
    private WebViewFragmentContract.WVFragmentIModel wvFragmentIModel = new WebViewFragmentContract.WVFragmentIModel();
}
