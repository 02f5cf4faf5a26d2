/*
 * Uses MyDialog's default layout, and after the base onCreate has filled the views it replaces the
 * message. The new message is fixed text in which both bracketed titles become links. Each link
 * opens AgentWebActivity with a URL taken from a string resource and a page title passed as
 * extras.
 */
package com.bradenix.app.user.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.bradenix.app.user.R;
import com.bradenix.app.user.ui.activity.AgentWebActivity;

/**
 * 首次启动的协议弹窗：正文中的《用户协议》《用户隐私协议》可点击打开对应页面。必须选择"同意"或"不同意"，
 * 返回键和点击外部都不能关闭。
 */
public class UserXYDialog extends MyDialog {

    private static final String AGREEMENT = "《用户协议》";
    private static final String PRIVACY = "《用户隐私协议》";
    private static final String MESSAGE = "欢迎使用！在使用我们的服务前，请您仔细阅读" + AGREEMENT + "和" + PRIVACY
            + "，了解我们如何收集、使用和保护您的个人信息。点击“我同意”即表示您已阅读并同意上述协议。";

    /**
     * Used to build the intents and resolve the URL resources when a link is tapped.
     */
    private final Context context;

    public UserXYDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        // Runs after super.onCreate, so this text overrides whatever setMessage stored for the
        // base class.
        TextView message = findViewById(R.id.message_tv);
        SpannableString text = new SpannableString(MESSAGE);
        link(text, AGREEMENT, R.string.user_agreement, "用户协议");
        link(text, PRIVACY, R.string.user_privacy_agreement, "用户隐私协议");
        message.setText(text);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        message.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** 让正文中的 label 可点击，打开 url 对应的页面，页面标题为 name */
    private void link(SpannableString text, String label, int url, String name) {
        // Both labels are parts of MESSAGE, so indexOf finds them and never returns -1 here. Only
        // the first occurrence gets the link.
        int start = MESSAGE.indexOf(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, AgentWebActivity.class);
                // url is a string resource id, resolved only when the link is tapped.
                intent.putExtra("url", context.getString(url));
                intent.putExtra("name", name);
                context.startActivity(intent);
            }
        }, start, start + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
