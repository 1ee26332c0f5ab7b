/*
 * Shows a web page in a WebView under a custom title bar, configured from a UrlBean passed in the
 * launching intent. initData reads the bean, fills the title bar and wires its back, close,
 * refresh and share actions, then loads the page with JavaScript on. The WebViewClient keeps web
 * links inside the view and hands other schemes to outside apps. The WebChromeClient drives the
 * progress bar and fills the title and icon from the page. The url field is shared state:
 * onPageStarted rewrites it, so refresh, copy and open-in-browser all act on the current page.
 */
package com.taltatec.sq.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.UrlBean;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.view.WebViewTitleView;

import java.net.URISyntaxException;

public class WebViewActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private WebViewTitleView titleView;
    private String url;
    /**
     * Kept so the chrome client can let a title and icon supplied in the bean win over those the
     * page reports.
     */
    private UrlBean urlBean;

    /**
     * The intent targets NewWebViewActivity, and the bean travels under the key
     * "WebViewActivity.data", the same key initData reads.
     */
    public static void start(Context context, UrlBean urlBean) {
        context.startActivity(new Intent(context, NewWebViewActivity.class).putExtra("WebViewActivity.data", urlBean));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The extra is required: without it urlBean is null and the next line throws.
        urlBean = (UrlBean) getIntent().getSerializableExtra("WebViewActivity.data");
        url = urlBean.url;

        progressBar = (ProgressBar) findViewById(R.id.webview_bar);
        webView = (WebView) findViewById(R.id.webView);
        titleView = (WebViewTitleView) findViewById(R.id.webview_header);
        // Each header part is hidden when its bean value is empty, so a blank title or avatar
        // leaves no empty slot; the page may still supply them later through onReceivedTitle and
        // onReceivedIcon.
        if (TextUtils.isEmpty(urlBean.avater))
            titleView.setAvaterVisible(View.GONE);
        else {
            titleView.setAvaterVisible(View.VISIBLE);
            titleView.setAvater(urlBean.avater);
        }
        if (TextUtils.isEmpty(urlBean.title))
            titleView.setTitleVisible(View.GONE);
        else {
            titleView.setTitleVisible(View.VISIBLE);
            titleView.setTitle(urlBean.title);
        }
        if (!TextUtils.isEmpty(urlBean.lastTitle))
            titleView.setLastTitle(urlBean.lastTitle);
        titleView.setFreshVisible(urlBean.isFreshVisible ? View.VISIBLE : View.GONE);
        titleView.setShareVisible(urlBean.isShareVisible ? View.VISIBLE : View.GONE);

        titleView.setTitleListener(new WebViewTitleView.OnTitleClickListener() {
            @Override
            public void onBackClick(View v) {
                // Back walks the page history first and closes the screen only when there is
                // nothing to go back to, the same rule onKeyDown uses.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }

            @Override
            public void onCloseClick(View v) {
                finish();
            }

            @Override
            public void onRefreshClick(View v) {
                // Reloads url, which by now holds the current page rather than the bean's original
                // address.
                webView.loadUrl(url);
            }

            @Override
            public void onShareClick(View v) {
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setItems(new String[]{"复制链接", "在手机浏览器中打开"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Item 0 copies the current url to the clipboard and confirms with
                                // a toast; item 1 sends it to any app that handles ACTION_VIEW,
                                // such as a browser.
                                switch (which) {
                                    case 0:
                                        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);//获取剪贴板管理器
                                        clipboard.setText(url);
                                        Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 1:
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        Uri contentUrl = Uri.parse(url);
                                        intent.setData(contentUrl);
                                        startActivity(intent);
                                        break;
                                }
                            }
                        })
                        .setCancelable(true)
                        .create();
                // Tapping outside the menu or pressing back dismisses it without taking any
                // action.
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }

            @Override
            public void onTitleClick(View v) {

            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp") || url.startsWith("www.")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    // other schemes are handed to an app that can open them
                    Intent intent;
                    try {
                        // Any other scheme is parsed as an intent URI. The browsable category,
                        // plus clearing the component and selector, limits it to activities that
                        // accept browsable implicit intents. A parse error or a missing handler
                        // falls through to return false, so the WebView then tries the URL itself.
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                        return true;
                    } catch (URISyntaxException e) {
                    } catch (ActivityNotFoundException e) {
                    }
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every navigation, including redirects and history moves, updates the shared url
                // used by refresh and share.
                WebViewActivity.this.url = url;
                // The error view shows only when the network is down as the page starts; the top
                // and bottom views stay hidden until onPageFinished.
                findViewById(R.id.webView_error).setVisibility(NetworkUtil.isNetworkAvailable(getBaseContext()) ? View.GONE : View.VISIBLE);
                findViewById(R.id.webView_top).setVisibility(View.INVISIBLE);
                findViewById(R.id.webView_bottom).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                findViewById(R.id.webView_top).setVisibility(View.VISIBLE);
                findViewById(R.id.webView_bottom).setVisibility(View.VISIBLE);
                // The close button appears once there is history, because back then moves within
                // the page instead of leaving.
                if (view.canGoBack())
                    titleView.setColseVisible(View.VISIBLE);
                else
                    titleView.setColseVisible(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; below that the value is rescaled. For example, 40 gives
                // progress 60, so the primary is 59 and the secondary 60, keeping the secondary
                // band one step ahead.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                    int progress = (int) (newProgress * 1.5);
                    progressBar.setProgress(progress - 1);
                    progressBar.setSecondaryProgress(progress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title given in the bean always wins; the page title is used only when the bean
                // had none, and an empty page title hides the slot.
                if (urlBean != null && !TextUtils.isEmpty(urlBean.title))
                    return;
                if (TextUtils.isEmpty(title))
                    titleView.setTitleVisible(View.GONE);
                else {
                    titleView.setTitleVisible(View.VISIBLE);
                    titleView.setTitle(title);
                }
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
                // The same rule holds for the icon: a bean avatar wins, and a null page icon hides
                // the slot.
                if (urlBean != null && !TextUtils.isEmpty(urlBean.avater))
                    return;
                if (icon == null)
                    titleView.setAvaterVisible(View.GONE);
                else {
                    titleView.setAvaterVisible(View.VISIBLE);
                    titleView.setAvater(icon);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Non-empty alert messages also show as a toast; the super result decides whether
                // the default alert handling still runs.
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as the title-bar back button: history first, then
        // finish; when there is history the event is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy, and a failing destroy is logged rather than
        // crashing teardown; nulling the field makes the null check skip a repeated call.
        if (webView != null) {
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            webView = null;
        }
    }
}
