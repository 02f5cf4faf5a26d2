/*
 * AgentWeb UI controller that keeps the base behavior for messages and selection prompts, adding a
 * log line for each shown message.
 */
package com.bradenix.app.user.common;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import com.just.agentweb.AgentWebUIControllerImplBase;

public class UIController extends AgentWebUIControllerImplBase {

    private Activity mActivity;
    public UIController(Activity activity){
        this.mActivity=activity;
    }

    @Override
    public void onShowMessage(String message, String from) {
        super.onShowMessage(message, from);
        // TAG is not declared here, so it comes from the base class; the log runs after the base
        // call has handled the message.
        Log.i(TAG, "message:"+message);
    }

    @Override
    public void onSelectItemsPrompt(WebView view, String url, String[] s, final Handler.Callback callback) {
        super.onSelectItemsPrompt(view, url, s, callback);
    }
}
