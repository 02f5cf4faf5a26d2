/*
 * Base confirm dialog. The setters only store texts, the "no" visibility and the listeners in
 * fields, and onCreate copies them into the views. So they must be set before the first show(),
 * and later text changes do not reach views that already exist. Subclasses pass another layout
 * with the same ids and add their own steps after super.onCreate.
 */
package com.bradenix.app.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bradenix.app.user.R;

/**
 * 提示弹窗：标题、内容、"是"和"否"两个按钮（"否"可隐藏）。show() 之前设置的文字在 onCreate 中生效。
 */
public class MyDialog extends Dialog {

    private String titleStr;
    private String messageStr;
    private String yesStr;
    private String noStr;
    private boolean noIsHide;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;
    /**
     * Set by the constructor. The public constructor always passes dialog_my.
     */
    private final int layoutResId;

    public MyDialog(Context context, int themeResId) {
        this(context, themeResId, R.layout.dialog_my);
    }

    /** layoutResId: a layout with the same views (title_tv, message_tv, yes, no) */
    protected MyDialog(Context context, int themeResId, int layoutResId) {
        // Only subclasses such as MyDialog1 can choose a layout, and it must contain title_tv,
        // message_tv, yes and no, because onCreate uses all four.
        super(context, themeResId);
        this.layoutResId = layoutResId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        // Outside taps do not close the dialog. The back key still can unless a subclass calls
        // setCancelable(false).
        setCanceledOnTouchOutside(false);
        TextView title = findViewById(R.id.title_tv);
        TextView message = findViewById(R.id.message_tv);
        TextView yes = findViewById(R.id.yes);
        TextView no = findViewById(R.id.no);
        title.setText(titleStr);
        message.setText(messageStr);
        yes.setText(yesStr);
        no.setText(noStr);
        // GONE, not INVISIBLE, so the hidden button takes no space.
        no.setVisibility(noIsHide ? View.GONE : View.VISIBLE);
        // The lambdas read the listener fields at click time. Each listener must be set before its
        // button is clicked, and one set after onCreate still receives the click.
        yes.setOnClickListener(v -> yesOnclickListener.onYesOnclick());
        no.setOnClickListener(v -> noOnclickListener.onNoClick());
    }

    /**
     * This takes a String, so String calls land here and set title_tv's text, not the window title
     * that Dialog.setTitle(CharSequence) would set.
     */
    public void setTitle(String title) {
        titleStr = title;
    }

    public void setMessage(String message) {
        messageStr = message;
    }

    /** true 时只显示"是"按钮 */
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
        void onYesOnclick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
