/*
 * Shows a community post in a WebView and adds native actions around it. initData reads the post
 * id and association id from the intent, builds the detail URL, installs the header button
 * listeners and passes a JavaScript bridge to the base class's loadWebPage. The more button
 * fetches the viewer's rights once and keeps them in moreBean. It then opens a bottom dialog with
 * edit and delete for the creator, or a complaint entry for anyone else. Editing pulls the post
 * data from the page's appdetailedit() script, and the bridge lets the page open the comment
 * dialog, user cards, the reply screen and the image viewer.
 */
package com.taltatec.sq.activity.activityh5detail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.activity.detail.ReplyCommentActivity;
import com.taltatec.sq.activity.edit.EditDynamicDetailActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.hx.ComPlainActivity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseH5DetailActivity;
import com.taltatec.sq.model.DetailActMoreBean;
import com.taltatec.sq.model.DynamicDetailBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.CommentInputDialog;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.SqRouter;
import com.taltatec.sq.utils.WebShareUtils;
import com.taltatec.sq.view.BottomDialog;
import com.hyphenate.chat.EMContact;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社区动态详情h5页面
 */
public class SqDynamicDetailH5Activity extends BaseH5DetailActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.detail_webview_layout)
    LinearLayout detailWebviewLayout;
    @Bind(R.id.activity_sq_dynamic_detail_h5)
    LinearLayout activitySqDynamicDetailH5;
    /**
     * Post id from the det_id extra, or -1 when missing. It feeds the URL, the share call, the
     * more-info and delete requests, the complaint intent and the comment calls.
     */
    private int detId;
    private int optionStatus;
    /**
     * Menu labels for the bottom dialog; each list is cleared before it is refilled, so opening
     * the menu again does not stack duplicate entries.
     */
    private List<String> ownerOptions = new ArrayList<>();
    private List<String> visitorOptions = new ArrayList<>();
    /**
     * Null until the first non-empty more-info response is parsed; once set, later taps on the
     * more button reuse it without another request.
     */
    private DetailActMoreBean moreBean;
    /**
     * May be null when the intent has no asson_id extra; it is forwarded as is to the URL and to
     * the edit screen.
     */
    private String assonId;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        detId = getIntent().getIntExtra("det_id", -1);
        optionStatus = getIntent().getIntExtra("option_status", 3);
        assonId = getIntent().getStringExtra("asson_id");
        // A preview launch overrides whatever option_status was passed with 4.
        boolean ispreview = getIntent().getBooleanExtra("ispreview", false);
        if(ispreview){
            optionStatus = 4;
        }

        // Example: det_id 12 with no asson_id gives "?id=12&userId=<account>&assonId=null",
        // because Java concatenation renders a null string as "null".
        String url = ApiUrls.DYNAMIC_DETAIL_URL + "?id=" + detId + "&userId=" + getAccount()+"&assonId="+ assonId;
        initClickListeners();
        // The bridge object is handed to the base class together with detailWebviewLayout, and its
        // @JavascriptInterface methods become callable from the page's script.
        super.loadWebPage(url, new SqDynamicDetailJsBridge(), detailWebviewLayout);
    }

    private void initClickListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares this post with content type 5, the post id, the current account and the
                // root layout id.
                WebShareUtils.shareWebContent(webView, SqDynamicDetailH5Activity.this, 5, detId, getAccount(), R.id.activity_sq_dynamic_detail_h5);
            }
        });

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a logged-in account the menu is never shown; the user is sent to the
                // login screen instead.
                if (hasAccount()) {
                    // The first tap sends the request, and the menu opens from its success
                    // callback. An empty or failed response leaves moreBean null, so the next tap
                    // asks again.
                    if (moreBean != null) {
                        showMoreMenu();
                    } else {
                        requestMoreInfo();
                    }
                } else {
                    navigateTo(LoginActivity.class, null);
                }
            }
        });
    }

    private void requestMoreInfo() {
        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap();
        // The request body carries the account, the post id and type 4; the vote screen sends type
        // 10 to the same endpoint.
        jsonMap.putIfValid("account", getAccount())
                .putIfValid("id", detId)
                .putIfValid("type", 4);
        String json = JsonParams.toJsonOrEmpty(jsonMap);

        postJson(ApiUrls.DETAIL_MORE_URL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                // An empty body is ignored and onCancel does nothing, so a failed request shows no
                // message.
                if (!TextUtils.isEmpty(json)) {
                    parseMoreBean(json);
                    if (moreBean != null)
                        showMoreMenu();
                }
            }

            @Override
            public void onCancel(String json) {

            }
        });
    }

    private void parseMoreBean(String json) {
        // Gson throws on malformed JSON and nothing here catches it; the field is replaced on
        // every successful call.
        moreBean = new Gson().fromJson(json, DetailActMoreBean.class);
    }

    private void showMoreMenu() {
        // ispower 0 selects the creator menu with two entries; any other value gives the one-entry
        // visitor menu.
        if (moreBean.getIspower() == 0) { //创建者
            ownerOptions.clear();
            ownerOptions.add("编辑");
            ownerOptions.add("删除");
            showBottomMenu(true, ownerOptions);
        } else { //查看者
            visitorOptions.clear();
            visitorOptions.add("投诉");
            showBottomMenu(false, visitorOptions);
        }
    }

    /**
     * isOwner decides how a tapped row's position maps to an action, so the order of the lists
     * built in showMoreMenu must match the branches below.
     */
    private void showBottomMenu(final boolean isOwner, final List<String> list) {
        final Dialog dialog = new BottomDialog(this, R.style.bottom_dialog);
        dialog.setContentView(R.layout.bottom_listview);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        // Both views come from R.layout.bottom_listview, which must contain the ids lv and cancel,
        // or these lookups return null.
        ListView lv = (ListView) dialog.findViewById(R.id.lv);
        Button btn = (Button) dialog.findViewById(R.id.cancel);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Each row shows one label, and its position is the index into list. For the owner, 0 is
        // edit and 1 is delete; for a visitor, 0 is complaint.
        lv.setAdapter(new CommonAdapter<String>(this, R.layout.bottom_item, list) {
            @Override
            protected void convert(ViewHolder viewHolder, String s, final int position) {
                viewHolder.setText(R.id.item, s);
                viewHolder.setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isOwner) {
                            if (position == 0) { //编辑
                                openEditPage();
                                dialog.dismiss();
                            } else if (position == 1) { //删除
                                deleteDynamic();
                                dialog.dismiss();
                            }
                        } else {
                            if (position == 0) {
                                // Opens the complaint screen with the post id, complaint type 11
                                // and the current account.
                                Intent intent = new Intent(SqDynamicDetailH5Activity.this, ComPlainActivity.class);
                                intent.putExtra("id", detId);
                                intent.putExtra("type", 11);
                                intent.putExtra("user_id", getAccount());
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 打开动态编辑页
     */
    private void openEditPage() {
        // evaluateJavascript exists only from API 19 (KITKAT); on older devices choosing edit just
        // closes the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The callback receives the script's return value JSON-encoded, which Gson parses
            // straight into a DynamicDetailBean.
            webView.evaluateJavascript("appdetailedit()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    startEditPage(value);
                }

                public void startEditPage(String value) {
                    Log.e("TAG", "=========" + value);
                    DynamicDetailBean dynamicDetailBean = new Gson().fromJson(value, DynamicDetailBean.class);

                    Intent intent = new Intent(SqDynamicDetailH5Activity.this, EditDynamicDetailActivity.class);
                    intent.putExtra("detail_bean", dynamicDetailBean);
                    intent.putExtra("asson_id", assonId);

                    // Request code 68 tags the edit screen's result when it comes back to this
                    // activity.
                    startActivityForResult(intent, 68);
                }
            });
        }
    }

    /**
     * The delete request carries only the post id and type 2, not the account; the vote screen
     * uses type 5 on the same endpoint.
     */
    private void deleteDynamic() {
        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap();
        jsonMap.putIfValid("id", detId)
                .putIfValid("type", 2);
        String json = JsonParams.toJsonOrEmpty(jsonMap);

        postJson(ApiUrls.DELETE_DETAIL_URL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Status 1 shows the server message and closes this page; any other status
                        // shows the message and stays.
                        if (jsonObject.optInt("status") == 1) {
                            Toast.makeText(SqDynamicDetailH5Activity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            SqDynamicDetailH5Activity.this.finish();
                        } else {
                            Toast.makeText(SqDynamicDetailH5Activity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // An unparsable response is only logged, and the page stays open.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(String json) {

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sq_dynamic_detail_h5;
    }

    public class SqDynamicDetailJsBridge {
        @JavascriptInterface
        public void commentAct() {
            if (hasAccount()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Opens the comment input with the post id, the account, 0 and type 10;
                        // the same 10 is reported back to the page after success.
                        new CommentInputDialog(SqDynamicDetailH5Activity.this, detId, getAccount(), 0, 10, new CommentInputDialog.SendCallback() {
                            @Override
                            public void onResult(boolean isSuccess) {
                                if (isSuccess) {
                                    Toast.makeText(SqDynamicDetailH5Activity.this, "谢谢你的评论！", Toast.LENGTH_SHORT).show();
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        // Example: account a1 and post 12 run
                                        // javascript:appcomment('a1' , '12' , '10' ).
                                        webView.loadUrl("javascript:appcomment('" + getAccount() +
                                                "' , '" + detId + "' , '" + 10 + "' )");
                                    }
                                } else {
                                    Toast.makeText(SqDynamicDetailH5Activity.this, "评论失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
            } else {
                navigateTo(LoginActivity.class, null);
            }
        }

        @JavascriptInterface
        public void publishIconDetail(int hxStatus, String hxId, String accountId) {
            //hxId - 环信id。 hxStatus - 是否为环信用户。 accountId:sq用户id
            if(hxStatus == 0){
                EMContact easeUser = new EMContact(hxId);
                Bundle userBundle = new Bundle();
                userBundle.putParcelable("EaseUser", easeUser);
                navigateTo(HxUserCardActivity.class, userBundle);
            } else{
                SqRouter.openSqPage(SqDynamicDetailH5Activity.this, getAccount(), accountId);
            }
        }

        @JavascriptInterface
        public void reCommnetOnComment(String commentId) {
            // The comment id travels under the det_id key, while the post id goes as ACTIVITY_ID,
            // with type 1.
            Intent intent = new Intent(activity, ReplyCommentActivity.class);
            intent.putExtra("det_id", commentId);
            intent.putExtra("type", 1);
            intent.putExtra("ACTIVITY_ID", detId);
            startActivity(intent);
        }

        @JavascriptInterface
        public void enlargePicture(int position, String[] imgUrls) {
            // Opens the image viewer over all image URLs, starting at the tapped index.
            ImageActivity.startAtPosition(SqDynamicDetailH5Activity.this, position, imgUrls);
        }
    }
}
