/*
 * Shows one forum topic as a web page and links it to native screens. initData reads the topic id
 * and related extras from the intent, builds the page URL and loads it with a WebJsBridge, through
 * which the page's script opens commenting, user cards, reply and image screens. On the first tap,
 * the more button fetches the user's rights for the topic and caches them in moreBean. It then
 * offers edit and delete to owners, or a complaint to others, in a bottom dialog. Editing asks the
 * page's script for the topic data, and deletion posts to the server and closes the screen when
 * the server reports success.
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
import com.taltatec.sq.activity.edit.EditForumActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.hx.ComPlainActivity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseH5DetailActivity;
import com.taltatec.sq.model.DetailActMoreBean;
import com.taltatec.sq.model.ForumAndZixunBean;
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
 * 话题详情H5
 */
public class ForumDetailH5Activity extends BaseH5DetailActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.detail_webview_layout)
    LinearLayout detailWebviewLayout;
    @Bind(R.id.activity_forum_detail_h5)
    LinearLayout activityForumDetailH5;
    /**
     * Topic id from the "det_id" extra; it stays -1 when the extra is missing, and that -1 is
     * still sent in the URL and in requests.
     */
    private int detId = -1;
    /**
     * Starts at 3 unless the intent supplies "option_status", and is forced to 4 when the
     * "ispreview" extra is true.
     */
    private int optionStatus = 3;
    /**
     * Server answer about the user's rights on this topic; null until the first successful fetch,
     * after which more-button taps reuse it without asking again.
     */
    private DetailActMoreBean moreBean;
    /**
     * Reused across taps and cleared before each refill, so opening the dialog repeatedly never
     * duplicates entries.
     */
    private List<String> ownerOptions = new ArrayList<>();
    private List<String> reportOptions = new ArrayList<>();
    /**
     * Read from the intent, and then forwarded both into the page URL and to the edit screen.
     */
    private String assonId;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_detail_h5;
    }

    @Override
    protected void initData() {
        detId = getIntent().getIntExtra("det_id", -1);
        optionStatus = getIntent().getIntExtra("option_status", 3);
        assonId = getIntent().getStringExtra("asson_id");
        boolean isPreview = getIntent().getBooleanExtra("ispreview", false);
        if (isPreview) {
            optionStatus = 4;
        }
        // Plain concatenation, so with detId 12, account "u1" and no "asson_id" extra the query
        // ends "?id=12&userId=u1&assonId=null".
        String url = ApiUrls.FORUM_DETAIL_URL + "?id=" + detId + "&userId=" + getAccount() + "&assonId=" + assonId;
        setClickListeners();
        loadWebPage(url, new WebJsBridge(), detailWebviewLayout);
    }

    private void setClickListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebShareUtils.shareWebContent(webView, ForumDetailH5Activity.this, 4, detId, getAccount(), R.id.activity_forum_detail_h5);
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an account the user is sent to login instead. With one, the cached
                // moreBean is used if present; otherwise it is fetched first, and the dialog opens
                // from the callback.
                if (hasAccount()) {
                    if (moreBean != null) {
                        showMoreDialog();
                    } else {
                        fetchMoreInfo();
                    }
                } else {
                    navigateTo(LoginActivity.class, null);
                }
            }
        });
    }

    private void fetchMoreInfo() {
        JsonParams.JsonMap params = new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("id", detId)
                .putIfValid("type", 3);
        String body = JsonParams.toJsonOrEmpty(params);
        // Sends account, topic id and type 3. An empty result or a failure leaves moreBean null,
        // so the dialog does not appear and the next tap tries again.
        postJson(ApiUrls.DETAIL_MORE_URL, body, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (!TextUtils.isEmpty(result)) {
                    parseMoreBean(result);
                    if (moreBean != null) {
                        showMoreDialog();
                    }
                }
            }

            @Override
            public void onCancel(String error) {

            }
        });
    }


    private void showMoreDialog() {
        // An ispower of 0 marks the owner. Any other value gets only the complaint option.
        if (moreBean.getIspower() == 0) {
            ownerOptions.clear();
            ownerOptions.add("编辑");
            ownerOptions.add("删除");
            showBottomDialog(true, ownerOptions);
        } else {
            reportOptions.clear();
            reportOptions.add("投诉");
            showBottomDialog(false, reportOptions);
        }
    }

    /**
     * Option order matters: the click handler maps positions to actions, 0 and 1 being edit and
     * delete for owners, and 0 being complaint otherwise, matching the order showMoreDialog adds
     * them.
     */
    private void showBottomDialog(final boolean isOwner, List<String> options) {
        final Dialog dialog = new BottomDialog(this, R.style.bottom_dialog);
        dialog.setContentView(R.layout.bottom_listview);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        // The lookups work because setContentView ran first; they find views inside the dialog,
        // not the activity.
        ListView lv = (ListView) dialog.findViewById(R.id.lv);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        CommonAdapter<String> adapter = new CommonAdapter<String>(this, R.layout.bottom_item, options) {
            @Override
            protected void convert(ViewHolder holder, String string, final int position) {
                holder.setText(R.id.item, string);
                holder.setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isOwner) {
                            if (position == 0) {
                                goEditForum();
                                dialog.dismiss();
                            } else if (position == 1) {
                                deleteForum();
                                dialog.dismiss();
                            }
                        } else {
                            if (position == 0) {
                                // The complaint screen gets this topic's id, type 4 and the
                                // current account.
                                Intent intent = new Intent(ForumDetailH5Activity.this, ComPlainActivity.class);
                                intent.putExtra("id", detId);
                                intent.putExtra("type", 4);
                                intent.putExtra("user_id", getAccount());
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        }
                    }
                });
            }
        };
        lv.setAdapter(adapter);
    }

    private void parseMoreBean(String originString) {
        Gson gson = new Gson();
        // Overwrites the cache on every fetch; if Gson cannot map the text, the exception escapes
        // the callback.
        moreBean = gson.fromJson(originString, DetailActMoreBean.class);
    }

    private void deleteForum() {
        // Posts the topic id with type 1, and no account.
        JsonParams.JsonMap params = new JsonParams.JsonMap()
                .putIfValid("id", detId)
                .putIfValid("type", 1);
        String body = JsonParams.toJsonOrEmpty(params);
        postJson(ApiUrls.DELETE_DETAIL_URL, body, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject json = new JSONObject(result);
                        // A status of 1 shows the server's message and closes this screen. Any
                        // other status only shows the message and leaves the page open.
                        if (json.optInt("status") == 1) {
                            Toast.makeText(ForumDetailH5Activity.this, json.optString("infoMsg") + "", Toast.LENGTH_SHORT).show();
                            ForumDetailH5Activity.this.finish();
                        } else {
                            Toast.makeText(ForumDetailH5Activity.this, json.optString("infoMsg") + "", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(String error) {

            }
        });
    }

    private void goEditForum() {
        // evaluateJavascript exists only from KitKat, so on older devices choosing edit just
        // dismisses the dialog and does nothing else.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The page's appdetailedit() returns the topic's data, and the WebView hands it back
            // as a JSON string. That string is parsed into ForumAndZixunBean and passed to the
            // edit screen under request code 93.
            webView.evaluateJavascript("appdetailedit()", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    handleResult((String) value);
                }

                public void handleResult(String result) {
                    Log.e("TAG", "=========" + result);
                    ForumAndZixunBean bean = new Gson().fromJson(result, ForumAndZixunBean.class);
                    Intent intent = new Intent(ForumDetailH5Activity.this, EditForumActivity.class);
                    intent.putExtra("detail_bean", bean);
                    intent.putExtra("asson_id", assonId);
                    startActivityForResult(intent, 93);
                }
            });
        }

    }

    /**
     * Methods are exposed to the page's script through JavascriptInterface, and the WebView calls
     * them on one of its own threads, not the UI thread.
     */
    public class WebJsBridge {

        @JavascriptInterface
        public void commentAct() {//app去评论
            if (hasAccount()) {
                // The comment dialog is built on the UI thread because this bridge call arrives on
                // a WebView thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new CommentInputDialog(ForumDetailH5Activity.this, detId, getAccount(), 0, 4, new CommentInputDialog.SendCallback() {
                            @Override
                            public void onResult(boolean result) {
                                if (result) {
                                    Toast.makeText(ForumDetailH5Activity.this, "谢谢你的评论！", Toast.LENGTH_SHORT).show();
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        // Tells the page a comment was added. For example, account
                                        // "u1" and detId 12 give javascript:appcomment('u1' , '12'
                                        // , '4' ).
                                        webView.loadUrl("javascript:appcomment('" + getAccount() + "' , '" + detId + "' , '4' )");
                                    }
                                } else {
                                    Toast.makeText(ForumDetailH5Activity.this, "评论失败", Toast.LENGTH_SHORT).show();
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
        public void publishIconDetail(int flag, String memberId, String subjectmembId) {
            // A flag of 0 opens the chat user card, with memberId wrapped as an EMContact. Any
            // other flag opens the page for subjectmembId through SqRouter, and the unused id is
            // ignored.
            if (flag == 0) {
                EMContact contact = new EMContact(memberId);
                Bundle bundle = new Bundle();
                bundle.putParcelable("EaseUser", contact);
                navigateTo(HxUserCardActivity.class, bundle);
            } else {
                SqRouter.openSqPage(ForumDetailH5Activity.this, getAccount(), subjectmembId);
            }

        }

        @JavascriptInterface
        public void reCommnetOnComment(String detId) {//回复评论
            Intent intent = new Intent(activity, ReplyCommentActivity.class);
            intent.putExtra("det_id", detId);
            intent.putExtra("type", 1);
            intent.putExtra("ACTIVITY_ID", ForumDetailH5Activity.this.detId);
            startActivity(intent);
        }

        @JavascriptInterface
        public void enlargePicture(int position, String[] urls) {
            // Opens the image viewer on the tapped picture. position is an index into urls, and
            // both come as given by the page's script.
            ImageActivity.startAtPosition(ForumDetailH5Activity.this, position, urls);
        }

    }


}
