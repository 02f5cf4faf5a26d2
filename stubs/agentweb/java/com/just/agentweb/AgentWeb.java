// Stand-in for AgentWeb (com.just.agentweb): a small WebView wrapper. The builder creates a WebView in the
// given parent, chains the middleware clients in front of the app's clients, and loads the page.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgentWeb {

    public enum SecurityType { STRICT_CHECK }

    private final CommonBuilder builder;
    private WebView webView;
    private View errorView;

    private AgentWeb(CommonBuilder builder) {
        this.builder = builder;
    }

    public static CommonBuilder with(Activity activity) {
        return new CommonBuilder(activity);
    }

    private void create() {
        webView = new WebView(builder.activity);
        builder.parent.addView(webView, builder.index, builder.layoutParams);

        WebViewClient client = new DefaultWebClient(this, builder.webViewClient);
        for (int i = builder.webClients.size() - 1; i >= 0; i--) {
            builder.webClients.get(i).next = client;
            client = builder.webClients.get(i);
        }
        webView.setWebViewClient(client);

        WebChromeClient chromeClient = builder.webChromeClient;
        for (int i = builder.chromeClients.size() - 1; i >= 0; i--) {
            builder.chromeClients.get(i).next = chromeClient;
            chromeClient = builder.chromeClients.get(i);
        }
        webView.setWebChromeClient(chromeClient);
    }

    public AgentWeb ready() {
        webView.getSettings().setJavaScriptEnabled(true);
        return this;
    }

    public AgentWeb go(String url) {
        Map<String, String> headers = builder.headers.get(url);
        if (headers != null) {
            webView.loadUrl(url, headers);
        } else {
            webView.loadUrl(url);
        }
        return this;
    }

    void showErrorView(boolean show) {
        if (errorView == null) {
            if (!show) {
                return;
            }
            ViewGroup parent = builder.parent;
            errorView = LayoutInflater.from(builder.activity).inflate(builder.errorLayout, parent, false);
            parent.addView(errorView, parent.indexOfChild(webView), webView.getLayoutParams());
        }
        errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        webView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public class JsInterfaceHolder {
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public class WebLifeCycle {
        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            webView.destroy();
        }
    }

    public static class CommonBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private int index;
        private ViewGroup.LayoutParams layoutParams;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private int errorLayout;
        private final List<MiddlewareWebClientBase> webClients = new ArrayList<>();
        private final List<MiddlewareWebChromeBase> chromeClients = new ArrayList<>();
        private final Map<String, Map<String, String>> headers = new HashMap<>();

        private CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.index = index;
            this.layoutParams = layoutParams;
            return this;
        }

        /** No progress bar in the stand-in. */
        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        /** Not consulted by the stand-in. */
        public CommonBuilder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            return this;
        }

        /**
         * The security type is ignored in this stub, whereas AgentWeb applies the chosen check to
         * JavaScript interface objects.
         */
        public CommonBuilder setSecurityType(SecurityType securityType) {
            return this;
        }

        public CommonBuilder setAgentWebUIController(AgentWebUIControllerImplBase controller) {
            controller.activity = activity;
            return this;
        }

        /** clickId is not used by the stand-in. */
        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickId) {
            this.errorLayout = layoutRes;
            return this;
        }

        public CommonBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase chromeClient) {
            chromeClients.add(chromeClient);
            return this;
        }

        public CommonBuilder useMiddlewareWebClient(MiddlewareWebClientBase webClient) {
            webClients.add(webClient);
            return this;
        }

        public CommonBuilder additionalHttpHeader(String url, String name, String value) {
            Map<String, String> map = headers.get(url);
            if (map == null) {
                map = new HashMap<>();
                headers.put(url, map);
            }
            map.put(name, value);
            return this;
        }

        /**
         * Has no effect in this stub; in AgentWeb this setting decides how links that leave the
         * page for other apps are opened.
         */
        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        /**
         * Does nothing in this stub; in AgentWeb, URLs with schemes no installed app handles are
         * blocked after this call.
         */
        public CommonBuilder interceptUnkownUrl() {
            return this;
        }

        public AgentWeb createAgentWeb() {
            AgentWeb agentWeb = new AgentWeb(this);
            agentWeb.create();
            return agentWeb;
        }
    }
}
