/*
 * Base activity that embeds an AgentWeb page in a LinearLayout supplied by the caller. It exposes
 * a JavaScript bridge object and records in the WebView's tag whether the last load finished
 * without error. Subclasses must call loadWebPage before the lifecycle and key callbacks fire,
 * because each of those dereferences agentWeb.
 */
package com.taltatec.sq.base;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.just.library.AgentWeb;
import com.just.library.AgentWebView;

public abstract class BaseH5DetailActivity extends BaseActivity {

    protected AgentWeb agentWeb;
    protected AgentWebView webView;
    /**
     * Together with loadError, decides the value that onPageFinished writes into the WebView tag.
     */
    private boolean loadSuccess = false;
    private boolean loadError = false;

    /**
     * h5加载
     */
    protected void loadWebPage(String url, Object adapter, LinearLayout llContent) {

        webView = new AgentWebView(getApplicationContext());
        // The tag starts as false, so anyone reading it sees failure until a load finishes
        // cleanly.
        webView.setTag(false);
        WebSettings ws = webView.getSettings();
        // The adapter's exposed methods are reachable from page script as a global object named
        // android.
        webView.addJavascriptInterface(adapter, "android");
        ws.setJavaScriptEnabled(true);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);  //关闭过度滚动效果

        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(llContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .defaultProgressBarColor() // 使用默认进度条颜色
                .setWebView(webView)//设置 WebView
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // An error reported earlier in this load keeps the result false. loadError
                        // is then cleared so a later reload can still succeed.
                        if (!loadError) {
                            loadSuccess = true;
                        }
                        webView.setTag(loadSuccess);//记录H5页面是否成功
                        loadError = false;
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        // This overload also reports failed sub-resources, so a single broken
                        // resource marks the whole page as failed.
                        super.onReceivedError(view, request, error);
                        loadError = true;
                        loadSuccess = false;
                    }
                })
                .setWebChromeClient(new WebChromeClient())
                .createAgentWeb()
                .ready()
                .go(url);

    }

    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first; the activity sees it only when AgentWeb returns false.
        return agentWeb.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result to AgentWeb's file upload handling before the normal result handling.
        agentWeb.uploadFileResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

}
