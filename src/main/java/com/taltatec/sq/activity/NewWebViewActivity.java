/*
 * Shows one web page described by a UrlBean from the launching Intent, and walks the page's own
 * history before closing the screen. initData reads the bean, sets the title, enables JavaScript
 * and loads the URL. The back button and the hardware back key share the same rule: step back
 * while the WebView can, otherwise finish. onDestroy releases the WebView.
 */
package com.taltatec.sq.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.UrlBean;

/**
 * 网页: opened by WebViewActivity.start with the UrlBean under "WebViewActivity.data". Shows the
 * bean's title, or the page's own title when the bean has none.
 */
public class NewWebViewActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.webView)
    WebView webView;
    private UrlBean urlBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_webview;
    }

    @Override
    protected void initView() {
        // Same rule as onKeyDown: go back in page history while there is any, and close only when
        // there is none.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // With no bean the screen closes at once, so every later use of urlBean, including the
        // title callback, can rely on it being set.
        urlBean = (UrlBean) getIntent().getSerializableExtra("WebViewActivity.data");
        if (urlBean == null) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(urlBean.title)) {
            tvTitle.setText(urlBean.title);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URL to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's title is used only when the bean gave none, so a supplied title is
                // never overwritten by the page.
                if (TextUtils.isEmpty(urlBean.title)) {
                    tvTitle.setText(title);
                }
            }
        });
        webView.loadUrl(urlBean.url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources before the activity itself is torn down.
        webView.destroy();
        super.onDestroy();
    }
}
