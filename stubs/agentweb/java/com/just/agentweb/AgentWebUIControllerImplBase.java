// Stand-in for AgentWeb (com.just.agentweb): UI prompts of the web page (messages as a Toast, item choices
// as a list dialog).
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.widget.Toast;

public class AgentWebUIControllerImplBase {
    protected String TAG = getClass().getSimpleName();
    Activity activity;

    public void onShowMessage(String message, String from) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public void onSelectItemsPrompt(WebView view, String url, String[] items, Handler.Callback callback) {
        new AlertDialog.Builder(activity)
                .setItems(items, (dialog, which) -> callback.handleMessage(Message.obtain(null, which)))
                .show();
    }
}
