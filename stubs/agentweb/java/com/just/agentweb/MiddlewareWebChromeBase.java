// Stand-in for AgentWeb (com.just.agentweb): a link in the WebChromeClient chain; each method hands the call
// to the next client (the last one is the client given to setWebChromeClient).
package com.just.agentweb;

import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public class MiddlewareWebChromeBase extends WebChromeClient {
    WebChromeClient next;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        next.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return next.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return next.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
