// Stand-in for AgentWeb (com.just.agentweb): WebView cache clearing and debugging switch.
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

import java.io.File;

public class AgentWebConfig {

    /** Deletes the WebView's disk cache folders under the app's cache dir. */
    public static void clearDiskCache(Context context) {
        delete(new File(context.getCacheDir(), "WebView"));
        delete(new File(context.getCacheDir(), "org.chromium.android_webview"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    public static void debug() {
        WebView.setWebContentsDebuggingEnabled(true);
    }
}
