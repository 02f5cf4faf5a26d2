/*
 * AgentWeb middleware chrome client that logs JavaScript alerts and progress changes, leaving all
 * real handling to the base middleware.
 */
package com.bradenix.app.user.client;

import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.just.agentweb.MiddlewareWebChromeBase;

public class MiddlewareChromeClient extends MiddlewareWebChromeBase {

    public MiddlewareChromeClient() {
    }


    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Log.i("Info", "onJsAlert:" + url);
        // Returning the base result lets the alert continue through the middleware chain after it
        // is logged.
        return super.onJsAlert(view, url, message, result);

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Log.i("Info", "onProgressChanged:");
    }
}
