// Stand-in for AgentWeb (com.just.agentweb): the last link before the app's WebViewClient; it shows the
// main-frame error view when the page fails and hides it when a page starts loading.
package com.just.agentweb;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class DefaultWebClient extends MiddlewareWebClientBase {

    public enum OpenOtherPageWays { ASK }

    private final AgentWeb agentWeb;

    DefaultWebClient(AgentWeb agentWeb, WebViewClient next) {
        this.agentWeb = agentWeb;
        this.next = next;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        agentWeb.showErrorView(false);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            agentWeb.showErrorView(true);
        }
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (failingUrl.equals(view.getUrl())) {
            agentWeb.showErrorView(true);
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
