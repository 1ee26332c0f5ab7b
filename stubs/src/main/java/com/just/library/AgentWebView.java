// Stand-in for AgentWeb's AgentWebView (com.just.library), which Maven Central doesn't serve
// (AgentWeb 3.x and later moved to com.just.agentweb): a plain WebView.
package com.just.library;

import android.content.Context;
import android.webkit.WebView;

public class AgentWebView extends WebView {

    public AgentWebView(Context context) {
        super(context);
    }
}
