package com.bradenix.app.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradenix.app.user.R;

/**
 * 输入弹窗（修改昵称）：setMessage 填入输入框，点击"是"时把输入的文字交给监听。
 */
public class MyDialog1 extends Dialog {

    private String titleStr;
    private String messageStr;
    private String yesStr;
    private String noStr;
    private boolean noIsHide;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public MyDialog1(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my1);
        setCanceledOnTouchOutside(false);
        TextView title = findViewById(R.id.title_tv);
        EditText message = findViewById(R.id.message_et);
        TextView yes = findViewById(R.id.yes);
        TextView no = findViewById(R.id.no);
        title.setText(titleStr);
        message.setText(messageStr);
        yes.setText(yesStr);
        no.setText(noStr);
        no.setVisibility(noIsHide ? View.GONE : View.VISIBLE);
        yes.setOnClickListener(v -> yesOnclickListener.onYesOnclick(message.getText().toString()));
        no.setOnClickListener(v -> noOnclickListener.onNoClick());
    }

    public void setTitle(String title) {
        titleStr = title;
    }

    /** 输入框的初始文字 */
    public void setMessage(String message) {
        messageStr = message;
    }

    public void setNoIsHide(boolean noIsHide) {
        this.noIsHide = noIsHide;
    }

    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        yesStr = str;
        yesOnclickListener = listener;
    }

    public void setNoOnclickListener(String str, onNoOnclickListener listener) {
        noStr = str;
        noOnclickListener = listener;
    }

    public interface onYesOnclickListener {
        void onYesOnclick(String str);
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
