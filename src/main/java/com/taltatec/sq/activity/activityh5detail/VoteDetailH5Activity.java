/*
 * Shows a vote in a WebView inside the same native frame as the post detail screen: header
 * buttons, a rights check behind the more button that is fetched once, a bottom menu and a
 * JavaScript bridge. initData reads the vote id and association id, builds the vote URL, installs
 * the listeners and hands a bridge to loadWebPage. The creator's menu offers only delete, and
 * visitors get complaint. A successful delete posts an update_new_sq event on the default EventBus
 * before closing. The type codes differ from the post screen: 10 for rights, 5 for delete, 9 for
 * complaints and comments, and 12 for sharing.
 */
package com.taltatec.sq.activity.activityh5detail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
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
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.hx.ComPlainActivity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseH5DetailActivity;
import com.taltatec.sq.model.DetailActMoreBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.CommentInputDialog;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.MessageEvent;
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
 * 投票详情页面
 */
public class VoteDetailH5Activity extends BaseH5DetailActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.detail_webview_layout)
    LinearLayout detailWebviewLayout;
    @Bind(R.id.activity_vote_detail_h5)
    LinearLayout activityVoteDetailH5;
    /**
     * These defaults equal the intent fallbacks in initData (-1 and 3). assonId starts as "" but
     * is replaced by getStringExtra, which yields null when the extra is missing.
     */
    private int detId = -1;
    private int optionStatus = 3;
    /**
     * Null until a non-empty more-info response is parsed; afterwards the more button reuses it.
     */
    private DetailActMoreBean moreBean;
    /**
     * Refilled from scratch each time the menu opens, so entries never pile up.
     */
    private List<String> ownerOptions = new ArrayList<>();
    private List<String> visitorOptions = new ArrayList<>();
    private String assonId = "";

    @Override
    protected void initView() {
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
                // Shares the vote with content type 12, its id, the account and the root layout
                // id.
                WebShareUtils.shareWebContent(webView, VoteDetailH5Activity.this, 12, detId, getAccount(), R.id.activity_vote_detail_h5);

            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is required before any menu; without an account the login screen opens.
                if (hasAccount()) {
                    // The first tap requests rights and opens the menu from the callback. An empty
                    // response leaves moreBean null, and the next tap retries.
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
        // Same endpoint and fields as the post screen, but with type 10.
        jsonMap.putIfValid("account", getAccount())
                .putIfValid("id", detId)
                .putIfValid("type", 10);
        String json = JsonParams.toJsonOrEmpty(jsonMap);

        postJson(ApiUrls.DETAIL_MORE_URL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                // Empty bodies and onCancel are ignored, so a failed lookup stays silent.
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

    private void showMoreMenu() {
        // ispower 0 means creator, who only gets delete; any other value gets complaint.
        if (moreBean.getIspower() == 0) { //创建者
            ownerOptions.clear();
            ownerOptions.add("删除");
            showBottomMenu(true, ownerOptions);
        } else { //查看者
            visitorOptions.clear();
            visitorOptions.add("投诉");
            showBottomMenu(false, visitorOptions);
        }
    }

    private void showBottomMenu(final boolean isOwner, final List<String> list) {
        final Dialog dialog = new BottomDialog(this, R.style.bottom_dialog);
        dialog.setContentView(R.layout.bottom_listview);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        // findViewById returns null if bottom_listview lacks lv or cancel.
        ListView lv = (ListView) dialog.findViewById(R.id.lv);
        Button btn = (Button) dialog.findViewById(R.id.cancel);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Position indexes list. For the creator 0 is delete, for a visitor 0 is complaint, and
        // other positions do nothing.
        lv.setAdapter(new CommonAdapter<String>(this, R.layout.bottom_item, list) {
            @Override
            protected void convert(ViewHolder viewHolder, String s, final int position) {
                viewHolder.setText(R.id.item, s);
                viewHolder.setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isOwner) {
                            if (position == 0) { //删除
                                deleteVote();
                                dialog.dismiss();
                            }
                        } else {
                            if (position == 0) {
                                // The complaint screen gets the vote id, type 9 and the account.
                                Intent intent = new Intent(VoteDetailH5Activity.this, ComPlainActivity.class);
                                intent.putExtra("id", detId);
                                intent.putExtra("type", 9);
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

    private void parseMoreBean(String json) {
        // Gson throws on malformed JSON, and nothing here catches it.
        moreBean = new Gson().fromJson(json, DetailActMoreBean.class);
    }

    /**
     * Delete sends only the vote id and type 5.
     */
    private void deleteVote() {
        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap();
        jsonMap.putIfValid("id", detId)
                .putIfValid("type", 5);
        String json = JsonParams.toJsonOrEmpty(jsonMap);

        postJson(ApiUrls.DELETE_DETAIL_URL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // The server's message is shown whatever the status, before the status is
                        // checked.
                        Toast.makeText(VoteDetailH5Activity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        if (jsonObject.optInt("status") == 1) {
                            // Only on status 1, this notifies EventBus subscribers of the
                            // deletion, and it is posted before finish closes the page.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("update_new_sq"));
                            VoteDetailH5Activity.this.finish();
                        }
                    } catch (JSONException e) {
                        // A malformed response is only logged, and the page stays open.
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
    protected void initData() {
        Intent refreshIntent = getIntent();
        // Overwrites the field default, and gives -1 again when det_id is missing.
        detId = refreshIntent.getIntExtra("det_id", -1);
        optionStatus = refreshIntent.getIntExtra("option_status", 3);
        assonId = refreshIntent.getStringExtra("asson_id");

        // Example: det_id 7 with no asson_id gives "?id=7&userId=<account>&assonId=null".
        String url = ApiUrls.VOTE_DETAIL_URL + "?id=" + detId + "&userId=" + getAccount() + "&assonId=" + assonId;
        initClickListeners();
        // The bridge goes to the base class with detailWebviewLayout, and its annotated methods
        // become callable from the vote page.
        super.loadWebPage(url, new VoteDetailJsBridge(), detailWebviewLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote_detail_h5;
    }

    /**
     * Exposed to the vote page; each method is called from the page's script.
     */
    public class VoteDetailJsBridge {
        /**
         * Bridge methods run on the WebView's background thread, not the UI thread, so the dialog is
         * built on the UI thread.
         */
        @JavascriptInterface
        public void commentAct() {
            if (hasAccount()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Comment dialog for this vote with type 9; the same 9 is reported to the
                        // page on success.
                        new CommentInputDialog(VoteDetailH5Activity.this, detId, getAccount(), 0, 9, new CommentInputDialog.SendCallback() {
                            @Override
                            public void onResult(boolean isSuccess) {
                                if (isSuccess) {
                                    Toast.makeText(VoteDetailH5Activity.this, "谢谢你的评论！", Toast.LENGTH_SHORT).show();
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        // Example: account a1 and vote 7 run
                                        // javascript:appcomment('a1' , '7' , '9' ).
                                        webView.loadUrl("javascript:appcomment('" + getAccount() +
                                                "' , '" + detId + "' , '" + 9 + "' )");
                                    }
                                } else {
                                    Toast.makeText(VoteDetailH5Activity.this, "评论失败", Toast.LENGTH_SHORT).show();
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
            if (hxStatus == 0) {
                EMContact easeUser = new EMContact(hxId);
                Bundle userBundle = new Bundle();
                userBundle.putParcelable("EaseUser", easeUser);
                navigateTo(HxUserCardActivity.class, userBundle);
            } else {
                SqRouter.openSqPage(VoteDetailH5Activity.this, getAccount(), accountId);
            }
        }

        @JavascriptInterface
        public void reCommnetOnComment(String commentId) {
            // The reply screen gets the comment id under det_id, type 1, and the vote id as
            // ACTIVITY_ID.
            Intent intent = new Intent(activity, ReplyCommentActivity.class);
            intent.putExtra("det_id", commentId);
            intent.putExtra("type", 1);
            intent.putExtra("ACTIVITY_ID", detId);
            startActivity(intent);
        }

        @JavascriptInterface
        public void enlargePicture(int position, String[] imgUrls) {
            // Opens the image viewer at the tapped index of the page's image URLs.
            ImageActivity.startAtPosition(VoteDetailH5Activity.this,position,imgUrls);
        }
    }

}
