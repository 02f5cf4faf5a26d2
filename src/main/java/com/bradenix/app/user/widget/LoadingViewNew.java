/*
 * Wraps one dialog with the loading layout that only code can close, because touches outside it
 * are ignored.
 */
package com.bradenix.app.user.widget;

import android.app.Dialog;
import android.content.Context;

import com.bradenix.app.user.R;

/**
 * 加载中弹窗：请求开始时 show()，每次请求结束后 dismiss()（未显示时调用也无妨）。
 */
public class LoadingViewNew {

    private final Dialog dialog;

    public LoadingViewNew(Context context) {
        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // The isShowing check makes dismiss do nothing when the dialog is not shown, so each
        // finished request can call it.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
