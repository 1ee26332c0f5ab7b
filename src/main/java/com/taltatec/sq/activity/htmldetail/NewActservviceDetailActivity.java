/*
 * Shows an activity-service detail page in a WebView, with a back control and a JavaScript bridge
 * for images. initView makes the back control close the activity. initData reads the intent
 * extras, builds the page URL from ApiUrls.BASE_URL, the id and the account, loads it, and
 * registers the bridge as "android". When the page calls see with an image URL, ImageActivity
 * opens on that image.
 */
package com.taltatec.sq.activity.htmldetail;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.ApiUrls;

public class NewActservviceDetailActivity extends BaseActivity {


    /**
     * Bound as a TextView although named like an image; clicking it closes the activity.
     */
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.activity_new_actservvice_detail)
    LinearLayout activityNewActservviceDetail;
    private int activityId;
    private String assonId = "";

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initData() {
        // Without an ACTIVITY_ID extra the id is -1, and the page is requested with id=-1; assonId
        // becomes null if absent and is never put into the URL.
        activityId = getIntent().getIntExtra("ACTIVITY_ID", -1);
        assonId = getIntent().getStringExtra("asson_id");
        WebSettings webSetting = webview.getSettings();
        webSetting.setJavaScriptEnabled(true);
        String url = ApiUrls.BASE_URL + "sq/organization/cooper-center/actService-detail.jsp?id=" + activityId + "&&userId=" + getAccount();
        Log.e("TAG", "" + url);
        webview.loadUrl(url);
        webview.addJavascriptInterface(new ImageJsBridge(), "android");
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_actservvice_detail;
    }


    /** Bridge exposed to the page as "android"; opens tapped images in the image viewer. */
    public class ImageJsBridge {
        @JavascriptInterface
        public void see(String imageUrl) {
            Log.e("TAG", "图片地址-----------" + imageUrl);
            ImageActivity.start(NewActservviceDetailActivity.this, new String[]{imageUrl});
        }
    }

}
