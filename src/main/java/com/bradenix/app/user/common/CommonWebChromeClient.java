/*
 * AgentWeb chrome client that keeps the default progress handling and logs each progress value
 * together with the WebView it came from.
 */
package com.bradenix.app.user.common;

import android.util.Log;
import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;

public class CommonWebChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Log.i(CommonWebChromeClient.class.getSimpleName(),"onProgressChanged:"+newProgress+"  view:"+view);
    }
}
