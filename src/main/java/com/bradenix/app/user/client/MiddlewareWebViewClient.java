/*
 * Web client placed in an AgentWeb middleware chain. It writes URL-loading, error, page-start and
 * page-finish events under the Info log tag, then calls the superclass method, so the chain's
 * decision and behaviour pass through unchanged and only the log lines are added.
 */
package com.bradenix.app.user.client;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.just.agentweb.MiddlewareWebClientBase;

/**
 * Logs page loading events, then hands each one to the middleware base class so normal handling
 * is unchanged.
 */
public class MiddlewareWebViewClient extends MiddlewareWebClientBase {

    public MiddlewareWebViewClient() {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("Info", "shouldOverrideUrlLoading:" + url);
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * WebView calls this request-based overload on API 24 and later and the String overload on
     * older versions; both log the URL and return the superclass decision, so either path is
     * recorded the same way.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Log.i("Info", "shouldOverrideUrlLoading:" + request.getUrl());
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Log.i("Info", "onReceivedError:" + request.getUrl());
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.i("Info", "onPageStarted:" + url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i("Info", "onPageFinished:" + url);
        super.onPageFinished(view, url);
    }
}
