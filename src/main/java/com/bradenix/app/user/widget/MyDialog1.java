/*
 * Reuses MyDialog with the dialog_my1 layout, where message_tv holds editable text, and wraps the
 * yes listener so it receives what the user typed.
 */
package com.bradenix.app.user.widget;

import android.content.Context;
import android.widget.TextView;

import com.bradenix.app.user.R;

/**
 * 输入弹窗（修改昵称）：setMessage 填入输入框，点击"是"时把输入的文字交给监听。
 */
public class MyDialog1 extends MyDialog {

    public MyDialog1(Context context, int themeResId) {
        super(context, themeResId, R.layout.dialog_my1);
    }

    /** 确定时把输入框的文字交给 listener */
    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        // message_tv is looked up when the button is clicked, after onCreate has set the layout.
        // So the listener gets the current text of the field, not the value passed to setMessage.
        super.setYesOnclickListener(str, () -> listener.onYesOnclick(((TextView) findViewById(R.id.message_tv)).getText().toString()));
    }

    public interface onYesOnclickListener {
        void onYesOnclick(String str);
    }
}
