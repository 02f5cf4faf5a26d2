/*
 * Callbacks a presenter uses to show a message and toggle a loading indicator.
 */
package com.bradenix.app.user.base;

public interface IBaseView {
    void showMessage(String message);

    void showLoading();

    void hideLoad();
}
