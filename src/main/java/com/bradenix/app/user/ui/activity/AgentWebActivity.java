/*
 * Hosts one web page in an AgentWeb view, choosing what to load from the "url" and "name" extras
 * and the cached user. initView decides whether the page may open and whether to append the phone
 * and device number. initializeWebView then builds AgentWeb with this class's client, chrome
 * client, middleware pair and permission interceptor, sends the user token as a cookie header and
 * exposes a JsOperator to page scripts. The custom WebViewClient hands Alipay links to an external
 * app and keeps http(s) links in the same view. Lifecycle and key events are forwarded to AgentWeb
 * only once it exists.
 */
package com.bradenix.app.user.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.bradenix.app.user.R;
import com.bradenix.app.user.app.MyApplication;
import com.bradenix.app.user.base.BaseActivity;
import com.bradenix.app.user.client.MiddlewareChromeClient;
import com.bradenix.app.user.client.MiddlewareWebViewClient;
import com.bradenix.app.user.common.UIController;
import com.bradenix.app.user.contract.AgentWebActivityContract;
import com.bradenix.app.user.model.http.bean.User;
import com.bradenix.app.user.presenter.AgentWebActivityPresenter;
import com.bradenix.app.user.presenter.JsOperator;
import com.bradenix.app.user.utils.CacheUtils;
import com.bradenix.app.user.utils.EmptyUtils;
import com.bradenix.app.user.utils.OnSingleClickListener;
import com.bradenix.app.user.utils.SPUtils;
import com.bradenix.app.user.utils.Toast;
import com.bradenix.app.user.widget.LoadingViewNew;

import java.util.HashMap;

import pub.devrel.easypermissions.EasyPermissions;

public class AgentWebActivity extends BaseActivity<AgentWebActivityPresenter, AgentWebActivityContract.AgentWebActivityIView> implements AgentWebActivityContract.AgentWebActivityIView {
    @BindView(R.id.lin_layout)
    LinearLayout linearLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_img_web)
    ImageView topImg;
    @BindView(R.id.del_tv)
    ImageView delTv;
    /**
     * Stays null until initializeWebView runs, and remains null when initView sends the user to
     * login, which is why every later use checks it first.
     */
    protected AgentWeb mAgentWeb;
    private User user;
    private String url;
    private String name;
    private Dialog updateDialog;
    private Gson mGson = new Gson();
    private MiddlewareWebChromeBase mMiddleWareWebChrome;
    private MiddlewareWebClientBase mMiddleWareWebClient;
    private LoadingViewNew loadingView;

    @Override
    protected AgentWebActivityPresenter createPresenter() {
        // The loading dialog is made here alongside the presenter, so showLoading and hideLoad
        // always have an instance to act on.
        loadingView = new LoadingViewNew(this);
        return new AgentWebActivityPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_agent_web;
    }

    @Override
    protected void initView() {
        // A null user means no cached login; in that case only the two agreement pages named below
        // are allowed to load.
        user = (User) CacheUtils.getInstance().getSerializable("save_user");
        Intent intent = getIntent();
        // getExtras() is used without a null check, so the activity must be started with extras,
        // as UserGridAdapter does with "name" and "url".
        url = intent.getExtras().getString("url");
        name = intent.getExtras().getString("name");
        title.setText(name);
        if (user == null) {
            /**如果为 用户协议和隐私协议*/
            if (name.equals("用户隐私协议") || name.equals("用户协议")) {
                initializeWebView(url);
            } else {
                showMessage("登录过期，请重新登录");
                // Nothing is loaded in this branch, so mAgentWeb stays null.
                startActivity(LoginActivity.class);
            }
        } else {
            Log.d("传递URL:", url+ "?phone=" + user.getPhone() + "&device_no="+user.getSerial());
            if ( StrUtil.contains(url, "mobile")) {
                initializeWebView(url+ "?phone=" + user.getPhone() + "&device_no="+SPUtils.getInstance().getString("SERIAL_No"));
            } else {
                initializeWebView(url);
            }
        }
    }

    private void initializeWebView(String url) {
        // The disk cache is cleared before every build, so the page is not served from an earlier
        // session's cache.
        AgentWebConfig.clearDiskCache(this);
        AgentWeb.CommonBuilder builder = AgentWeb.with(this)
                .setAgentWebParent(linearLayout, -1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator(-1, 3)//设置进度条颜色与高度 ，-1 为默认颜色 ，3 为进度条高度 ，单位为 dp。
                .setWebViewClient(mWebViewClient)//WebViewClient  ， 与 WebView 使用一致
                .setWebChromeClient(webChromeClient)
                .setPermissionInterceptor(mPermissionInterceptor)//权限拦截
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebUIController(new UIController(this))
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .useMiddlewareWebChrome(getMiddlewareWebChrome());
        // The token is sent as a "cookie" header for this url; with no user an empty string is
        // sent, which happens only in the agreement-page case.
        builder.additionalHttpHeader(url, "cookie", user == null ? "" : user.getToken());
        mAgentWeb = builder
                .useMiddlewareWebClient(getMiddlewareWebClient())
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他页面时，弹窗质询用户前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .createAgentWeb()//创建AgentWeb。
                .ready()//设置 WebSettings。
                .go(url);
        // The bridge object is registered under the name "android" after go(url) has started the
        // load; page scripts call JsOperator methods through that name.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new JsOperator(getApplicationContext()));
        // Verbose AgentWeb logging is turned on only when the installed APK is a debug build.
        if (MyApplication.isApkInDebug(this)) {
            AgentWebConfig.debug();
        }

    }

    /**
     * Each overridden callback logs and then defers to the next handler in the middleware chain
     * through super; the instance is also stored in mMiddleWareWebClient.
     */
    protected MiddlewareWebClientBase getMiddlewareWebClient() {
        return mMiddleWareWebClient = new MiddlewareWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("TAG", "MiddlewareWebClientBase#shouldOverrideUrlLoading url:" + url);

                // A true result from the chain means a later handler took the URL; otherwise false
                // lets the WebView load it itself.
                if (super.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }

                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.e("TAG", "MiddlewareWebClientBase#shouldOverrideUrlLoading request url:" + request.getUrl().toString());
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame errors other than ERROR_UNKNOWN are passed down the chain;
                // sub-resource errors and unknown errors stop here.
                if (request.isForMainFrame() && error.getErrorCode() != WebViewClient.ERROR_UNKNOWN) {
                    super.onReceivedError(view, request, error);
                }
            }
        };
    }

    /**
     * The anonymous subclass adds no overrides, so MiddlewareChromeClient behaves unchanged; the
     * instance is also kept in mMiddleWareWebChrome.
     */
    protected MiddlewareWebChromeBase getMiddlewareWebChrome() {
        return this.mMiddleWareWebChrome = new MiddlewareChromeClient() {

        };
    }

    @Override
    protected void setListen() {
        topImg.setOnClickListener(v -> {
            // The top arrow first steps back through web history, and closes the activity only
            // when there is no earlier page or the web view was never created.
            if (mAgentWeb == null || !mAgentWeb.back()) {
                finish();
            }

        });
        delTv.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The close icon finishes at once, whatever the web history holds.
                finish();
            }
        });
    }

    /**
     * Logs each permission request with the permissions as JSON and always returns false, leaving
     * the request to AgentWeb's own handling.
     */
    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {

        @Override
        public boolean intercept(String url, String[] permissions, String action) {

            Log.i("TAG", "mUrl:" + url + "  permission:" + mGson.toJson(permissions) + " action:" + action);

            return false;
        }
    };

    /**
     * Given to the builder as the main chrome client; apart from logging progress, it only handles
     * the file-chooser calls below.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Log.i("CommonWebChromeClient", "onProgressChanged:" + newProgress + "  view:" + view);
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            Log.e("WangJ", "运行方法 openFileChooser-1");
        }

        // The two- and three-argument overloads both route to the one-argument form, which only
        // logs and leaves valueCallback uncalled.
        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            Log.e("WangJ", "运行方法 openFileChooser-2" + " (acceptType: " + acceptType + ")");
            openFileChooser(valueCallback);
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            Log.e("WangJ", "运行方法 openFileChooser-3" + " (acceptType: " + acceptType + "; capture: " + capture + ")");
            openFileChooser(valueCallback);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            Log.e("WangJ", "运行方法 onShowFileChooser");
            return true;
        }

    };

    private long firstTime = 0;

    /**
     * The main WebViewClient given to the builder; it times page loads and decides how each
     * navigated URL is handled.
     */
    protected WebViewClient mWebViewClient = new WebViewClient() {

        final String referer= "https://wservice.app.example";

        // Maps a URL to the millisecond time its load started; a reload overwrites the entry, and
        // entries are never removed.
        private HashMap<String, Long> timer = new HashMap<>();

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {


            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Activity activity = AgentWebActivity.this;

            // The "alipay" prefix also matches "alipays:", so both schemes take this branch and
            // are handed to an external app through ACTION_VIEW.
            if (url.startsWith("alipays:")  || url.startsWith("alipay")) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    // Reached when startActivity throws, for example when no app handles the
                    // scheme; the dialog then offers to open the Alipay download page in a
                    // browser.
                    new AlertDialog.Builder(activity)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                }
                            }).setNegativeButton("取消", null).show();
                }
                // Every branch returns true, so the WebView never navigates on its own here. http
                // and https links are loaded explicitly through loadUrl, and any other scheme is
                // dropped.
                return true;
            } else if (url.startsWith("http") || url.startsWith("https")) {
                view.loadUrl(url);
                return true;
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            timer.put(url, System.currentTimeMillis());
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Elapsed time is logged only if onPageStarted recorded the same URL; for example, a
            // start at 1000 ms and a finish at 1350 ms logs 350.
            if (timer.get(url) != null) {
                Log.i("TAG", "  page mUrl:" + url + "  used time:" + (System.currentTimeMillis() - timer.get(url)));
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) { //pages with 4xx or 5xx status codes
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Default handling cancels the load on certificate errors
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    };


    @Override
    public void showLoading() {
        loadingView.show();
    }

    @Override
    public void hideLoad() {
        loadingView.dismiss();
    }


    @Override
    public void showMessage(String message) {
        Toast.toastShow(message);
    }

    @Override
    protected void onDestroy() {
        // The web lifecycle is torn down before super.onDestroy, and only if initView actually
        // built the web view.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        // Dismissing the loading dialog here keeps it from outliving the activity's window.
        if (EmptyUtils.isNotEmpty(loadingView))
            loadingView.dismiss();
        // BaseActivity.onDestroy detaches the presenter.
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pausing and resuming are forwarded ahead of super, so the page is paused and resumed
        // together with the activity.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb consumes keys it handles, such as back going to the previous page in web
        // history; only unconsumed keys reach the default handling, where back closes the
        // activity.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将执行结果回调
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, AgentWebActivity.this);
    }

}
