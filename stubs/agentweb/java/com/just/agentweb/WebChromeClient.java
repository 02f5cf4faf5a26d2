// Stand-in for AgentWeb (com.just.agentweb): the library's WebChromeClient type, a plain android.webkit.WebChromeClient.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
