/*
 * Shows a cooperation activity detail page in a WebView and wires its header buttons and a
 * JavaScript bridge to native screens and server posts. initData reads the activity id, option
 * status and asson id from the intent, builds the page URL and loads it with a JsBridge. After
 * that, most actions start from the page through the bridge. The more button lazily fetches
 * detailBean, then shows a manager menu with apply/comment toggles or a complaint menu. Each
 * toggle fills the shared requestParams field just before submitSwitch posts it, and a successful
 * reply writes the new flags back into detailBean.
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
import com.taltatec.sq.activity.detail.ActMoreActivity;
import com.taltatec.sq.activity.detail.ActTwoCodeActivity;
import com.taltatec.sq.activity.detail.ReplyCommentActivity;
import com.taltatec.sq.activity.main_grid_activity.JoinCoopActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.activity.me.hx.ComPlainActivity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseH5DetailActivity;
import com.taltatec.sq.model.CloseOrOpenBean;
import com.taltatec.sq.model.CoopJoinInfoBean;
import com.taltatec.sq.model.DetailActMoreBean;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.SqRouter;
import com.taltatec.sq.utils.WebShareUtils;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.CommentInputDialog;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.view.BottomDialog;
import com.hyphenate.chat.EMContact;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCoopDetailH5Activity extends BaseH5DetailActivity {
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    /**
     * -1 means the intent had no ACTIVITY_ID extra; it is still sent to the page URL and every
     * request unchanged.
     */
    private int activityId = -1;
    private String assonId = "";
    /**
     * Status value sent to the page URL. It defaults to 3 when option_status is absent and is
     * forced to 4 in preview mode.
     */
    private int optionStatus = 3;
    /**
     * Null until a loadDetail reply is parsed. The more button treats it as a cache so later taps
     * skip the request, and submitSwitch updates its apply and comment flags after a successful
     * toggle.
     */
    private DetailActMoreBean detailBean;

    /**
     * Passed as the third argument of the page's appcomment call after a comment is sent; nothing
     * in this class changes it from 3.
     */
    private int commentStatus = 3;
    private CoopJoinInfoBean joinInfo;
    /**
     * Both flags are copied from detailBean each time the more menu is built. A value of 0 picks
     * the first label text, any other value the second, and the toggle methods send the opposite
     * value.
     */
    private int openApply = 0;
    private int openComment = 0;
    /**
     * Both lists are reused across menu shows and cleared before refilling, so repeated taps do
     * not stack duplicate entries.
     */
    private List<String> applyMenuItems = new ArrayList<>();
    private List<String> complaintMenuItems = new ArrayList<>();
    /**
     * Shared between the toggle methods and submitSwitch: it must be assigned right before
     * submitSwitch runs, because submitSwitch posts whatever it holds at that moment.
     */
    private String requestParams;

    @Bind(R.id.detail_webview_layout)
    LinearLayout detailWebviewLayout;
    @Bind(R.id.activity_new_coop_detail_h5)
    LinearLayout activityNewCoopDetailH5;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        activityId = getIntent().getIntExtra("ACTIVITY_ID", -1);
        optionStatus = getIntent().getIntExtra("option_status", 3);
        assonId = getIntent().getStringExtra("asson_id");

        boolean isPreview = getIntent().getBooleanExtra("ispreview", false);
        if (isPreview) {
            // preview mode
            optionStatus = 4;
        }

        // Example: activity 12 with status 3 gives
        // COOP_DETAIL_H5_URL?id=12&userId=<account>&status=3, and preview turns the last part into
        // status=4.
        String url = ApiUrls.COOP_DETAIL_H5_URL + "?id=" + activityId + "&userId=" + getAccount() + "&status=" + optionStatus;
        // Header listeners are attached before the page load begins.
        setListeners();
        // The JsBridge instance is what the page's JavaScript calls into. Its methods are invoked
        // off the UI thread, which is why several of them post their work with runOnUiThread.
        loadWebPage(url, new JsBridge(), detailWebviewLayout);
    }

    private void setListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the current page with a fixed type code 8, the activity id, the account
                // and the root layout id.
                WebShareUtils.shareWebContent(webView, NewCoopDetailH5Activity.this, 8, activityId, getAccount(),R.id.activity_new_coop_detail_h5);
            }
        });

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users are sent to login and get no menu.
                if (!hasAccount()) {
                    navigateTo(LoginActivity.class,null);
                    return;
                }
                // Cached details open the menu at once. Otherwise loadDetail fetches them and
                // opens the menu itself when the reply parses.
                if (detailBean != null){
                    showMoreMenu();
                }else {
                    loadDetail();
                }
            }
        });
    }



    private void loadDetail() {
        // The request body carries the account, type 2 and the activity id.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("type", 2)
                .putIfValid("id", activityId));

        postJson(ApiUrls.ACT_MORE_URL,
                params, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String result) {
                        // A null parse result leaves the menu closed. onCancel is empty, so a
                        // failed request gives the user no feedback.
                        parseDetail(result);
                        if (detailBean != null){
                            showMoreMenu();
                        }

                    }

                    @Override
                    public void onCancel(String reason) {
                    }
                });
    }

    private void parseDetail(String result) {
        Gson gson = new Gson();
        // Each reply replaces detailBean entirely, discarding earlier flags.
        detailBean = gson.fromJson(result, DetailActMoreBean.class);
    }

    private void showMoreMenu(){
        openApply = detailBean.getOpenapply();
        openComment = detailBean.getOpencomment();
        int isPower = detailBean.getIspower();

        // ispower 0 selects the two-entry manager menu and any other value the single complaint
        // entry. Example: openapply 0 and opencomment 1 give the close-apply label first and the
        // open-comment label second.
        if (isPower == 0) {
            applyMenuItems.clear();
            applyMenuItems.add(openApply == 0 ? "关闭报名" : "开启报名");
            applyMenuItems.add(openComment == 0 ? "关闭评论" : "开启评论");
            showBottomMenu(true, applyMenuItems);
        } else {
            complaintMenuItems.clear();
            complaintMenuItems.add("投诉");
            showBottomMenu(false, complaintMenuItems);
        }
    }

    /**
     * isManager decides what a row does. For managers, row 0 toggles apply and row 1 toggles
     * comment. Otherwise row 0 opens the complaint screen. The dialog is dismissed after each
     * action; the cancel button only dismisses it.
     */
    private void showBottomMenu(final boolean isManager, List<String> items){
        final Dialog dialog = new BottomDialog(NewCoopDetailH5Activity.this,
                R.style.bottom_dialog);
        dialog.setContentView(R.layout.bottom_listview);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        ListView lv = (ListView) dialog.findViewById(R.id.lv);
        Button mCancel = (Button) dialog.findViewById(R.id.cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        lv.setAdapter(new CommonAdapter<String>(NewCoopDetailH5Activity.this, R.layout
                .bottom_item, items) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                holder.setText(R.id.item, s);
                holder.setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isManager) {
                            if (position == 0) {
                                // Passes the current flag. toggleApply sends its inverse, so
                                // openApply 0 posts isApply 1.
                                toggleApply(openApply);
                                dialog.dismiss();
                            } else if (position == 1){
                                toggleComment(openComment);
                                dialog.dismiss();
                            }
                        } else {
                            if (position == 0) {
                                // The complaint screen receives the activity id, type 1 and the
                                // current account.
                                Intent intent = new Intent(NewCoopDetailH5Activity.this, ComPlainActivity.class);
                                intent.putExtra("id", activityId);
                                intent.putExtra("type", 1);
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

    private void toggleComment(int status) {
        // Inverts the flag: 0 becomes 1 and any non-zero value becomes 0. Example: status 1 posts
        // isComment 0 together with isApply 2.
        int commentValue = status == 0 ? 1 : 0;
        requestParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("account",
                getAccount()).putIfValid("id", activityId).putIfValid("type",
                1).putIfValid("isApply", 2).putIfValid("isComment", commentValue));
        // requestParams was assigned on the line above, so this post carries the comment toggle.
        submitSwitch(1);
    }

    private void submitSwitch(int type){
        postJson(ApiUrls.OPEN_CLOSE_URL, requestParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // Empty replies and replies without an openclose object are dropped without any
                // message.
                if (!TextUtils.isEmpty(result)) {
                    CloseOrOpenBean bean = new Gson().fromJson(result, CloseOrOpenBean.class);
                    if (bean != null && bean.getOpenclose() != null) {
                        // Only status 1 writes the server's isApply and isComment back into
                        // detailBean, so the next menu shows the new labels. Either way the
                        // server's infoMsg is toasted, and the "" + prefix turns a null message
                        // into the text null.
                        if (bean.getStatus() == 1) {
                            detailBean.setOpenapply(bean.getOpenclose().getIsApply());
                            detailBean.setOpencomment(bean.getOpenclose().getIsComment());
                            Toast.makeText(NewCoopDetailH5Activity.this, "" + bean.getInfoMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(NewCoopDetailH5Activity.this, "" + bean.getInfoMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onCancel(String reason) {

            }
        });
    }

    private void toggleApply(final int status) {
        // Same inversion as toggleComment, applied to the apply flag with isComment fixed at 2.
        // Example: status 0 posts isApply 1 and isComment 2.
        int applyValue = status == 0 ? 1 : 0;
        requestParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("account",
                getAccount()).putIfValid("id", activityId).putIfValid("type",
                1).putIfValid("isApply", applyValue).putIfValid("isComment", 2));
        submitSwitch(0);
    }

    @Override
    protected int getLayoutId() {
        // BaseH5DetailActivity inflates this layout, which holds the views bound above.
        return R.layout.activity_new_coop_detail_h5;
    }

    public class JsBridge {
        @JavascriptInterface
        public void commentAct() {
            // The account is checked first; without one the user goes to login and no dialog
            // opens.
            if (hasAccount()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The values 0 and 3 are passed to CommentInputDialog unchanged. Its
                        // callback reports whether sending succeeded, and only success notifies
                        // the page.
                        new CommentInputDialog(NewCoopDetailH5Activity.this, activityId, getAccount(), 0, 3, new CommentInputDialog.SendCallback() {
                            @Override
                            public void onResult(boolean ok) {
                                if (ok) {
                                    Toast.makeText(NewCoopDetailH5Activity.this, "谢谢你的评论！", Toast.LENGTH_SHORT).show();
                                    // The page is told about the new comment only on KITKAT and
                                    // later; earlier versions just get the toast. Example: account
                                    // a1 and activity 12 run appcomment('a1' , '12' , '3').
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        webView.loadUrl("javascript:appcomment('" + getAccount() + "' , '" + activityId + "' , '" + commentStatus + "')");
                                    }
                                } else {
                                    Toast.makeText(NewCoopDetailH5Activity.this, "评论失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
            } else {
                navigateTo(LoginActivity.class,null);
            }
        }

        @JavascriptInterface
        public void joinAct() {
            // Asks the server for join information, using model 1 with the account and activity
            // id.
            String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("account", getAccount())
                    .putIfValid("id", activityId)
                    .putIfValid("model", 1));

            postJson(ApiUrls.COOP_JOIN_INFO_URL,
                    params, new OnInputConfirmListener() {
                        @Override
                        public void onConfirm(String result) {
                            parseJoinInfo(result);
                            // A null parse stops here without feedback. Status 1 opens the join
                            // form; any other status toasts the server's infoMsg.
                            if (joinInfo == null) return;
                            if (joinInfo.getStatus() == 1) {
                                Intent intent = new Intent(NewCoopDetailH5Activity.this, JoinCoopActivity.class);
                                intent.putExtra(ApiUrls.KEY_JOIN_INFO, joinInfo);
                                intent.putExtra("asson_id", assonId);
                                intent.putExtra("ACTIVITY_ID", activityId);
                                // Request code 73 marks the join screen's result when it comes
                                // back to this activity.
                                startActivityForResult(intent, 73);
                            } else {
                                Toast.makeText(NewCoopDetailH5Activity.this, "" + joinInfo.getInfoMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onCancel(String reason) {
                            // The failure reason is appended directly to the error text.
                            Toast.makeText(NewCoopDetailH5Activity.this, "联网请求出错" + reason, Toast.LENGTH_SHORT).show();
                        }
                    });
        }

        @JavascriptInterface
        public void onLineAdvisory(final String targetUserId) {
            if (!hasAccount()) {
                navigateTo(LoginActivity.class,null);
                return;
            }
            // Compares against the account (getAccount). A null targetUserId fails the match and opens
            // chat.
            if (getAccount().equals(targetUserId)) {
                // The toast is posted to the UI thread because bridge calls arrive on another
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(NewCoopDetailH5Activity.this, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            } else {
                // Otherwise the chat screen gets an EaseUser built from targetUserId, stored under
                // the key EaseUser.
                EaseUser user = new EaseUser(targetUserId);
                Bundle bundle = new Bundle();
                bundle.putParcelable("EaseUser", user);
                navigateTo(ChatActivity.class,bundle);
            }
        }

        @JavascriptInterface
        public void lookTwoCodeDetail(String title) {
            // The title comes from the page and is passed straight through with the activity id.
            Intent intent = new Intent(NewCoopDetailH5Activity.this, ActTwoCodeActivity.class);
            intent.putExtra("ACTIVITY_ID", activityId);
            intent.putExtra("title", title);
            startActivity(intent);
        }

        /**
         * 跳转到百度地图导航
         */
        @JavascriptInterface
        public void locationNavigation(String lat, String lon, String address) {
            // The address extra is a three-element array ordered latitude, longitude, address
            // text, as the page passed them.
            startActivity(new Intent(activity,
                    EaseBaiduMapActivity.class).putExtra("address", new String[]{lat, lon, address}));
        }

        @JavascriptInterface
        public void publishIconDetail(int type, String targetUserId,String userId) {
            // Type 0 opens a user card for targetUserId. Any other type routes through SqRouter
            // with the current account and userId, and targetUserId is not used on that path.
            if (type == 0) {
                EMContact contact = new EMContact(targetUserId);
                Bundle bundle = new Bundle();
                bundle.putParcelable("EaseUser", contact);
                navigateTo(HxUserCardActivity.class,bundle);
            } else {
                SqRouter.openSqPage(NewCoopDetailH5Activity.this,getAccount(),userId);
            }
        }

        @JavascriptInterface
        public void reCommnetOnComment(String detId) {
            // The reply screen gets the comment's det_id, type 1 and the activity id.
            Intent intent = new Intent(activity, ReplyCommentActivity.class);
            intent.putExtra("det_id", detId);
            intent.putExtra("type", 1);
            intent.putExtra("ACTIVITY_ID", activityId);
            startActivity(intent);
        }

        @JavascriptInterface
        public void lookSignUpListMore(String detId) {
            // Only det_id is passed to the sign-up list screen; the activity id is not.
            Intent intent = new Intent(NewCoopDetailH5Activity.this, ActMoreActivity.class);
            intent.putExtra("det_id", detId);
            startActivity(intent);
        }

        @JavascriptInterface
        public void signUpIconClick(String targetUserId) {
            // Opens the same user card as publishIconDetail's type 0 path, keyed by targetUserId.
            EMContact contact = new EMContact(targetUserId);
            Bundle bundle = new Bundle();
            bundle.putParcelable("EaseUser", contact);
            navigateTo(HxUserCardActivity.class,bundle);
        }

        @JavascriptInterface
        public void enlargePicture(int number,String[] allHead) {
            // number is the starting index into allHead, the image list supplied by the page.
            ImageActivity.startAtPosition(NewCoopDetailH5Activity.this, number, allHead);
        }

        @JavascriptInterface
        public void agreeOrDeny(int status, String assonId) {
            // auditJoin shows a LoadingDialog, so it runs on the UI thread. The assonId used here
            // is this method's argument, not the activity field.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The activity id is sent as text, and type is fixed to "1".
                    auditJoin(status, "" + activityId, "1", assonId);
                }
            });
        }
    }

    private void parseJoinInfo(String result) {
        Gson gson = new Gson();
        // Each reply replaces joinInfo, so joinAct always checks the latest parse.
        joinInfo = gson.fromJson(result, CoopJoinInfoBean.class);
    }

    /**
     * The activityId parameter is a String and shadows the int field inside this method.
     */
    private void auditJoin(final int status, final String activityId, String type, String assonId) {
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        // The loading dialog is dismissed in both callbacks, so it is cleared on either a reply or
        // a failure.
        loadingDialog.show();
        ((BaseActivity) activity).getAccount();
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", activityId)
                .putIfValid("asson_id", assonId)
                .putIfValid("status", status)
                .putIfValid("type", type));

        postJson(ApiUrls.AUDIT_JOIN_URL,
                params, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String result) {
                        loadingDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(result);
                            // Status is read as a string that defaults to "0", so a missing status
                            // counts as failure; only "1" is success.
                            String state = object.optString("status", "0");
                            if (state.equals("1")) {
                                // Status 0 toasts the agreed text and status 1 the refused text;
                                // other values show no toast. Every success sets RESULT_OK and
                                // closes this screen.
                                if (status == 0) {
                                    ToastUtils.showToastAt(activity, "已同意", Gravity.CENTER, 0, 0);
                                } else if (status == 1) {
                                    ToastUtils.showToastAt(activity, "已拒绝", Gravity.CENTER, 0, 0);
                                }
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.showToast(activity, object.optString("infoMsg", ""));
                            }
                        } catch (JSONException e) {
                            // Unparseable replies are only logged; the dialog is already dismissed
                            // and the screen stays open.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(String reason) {
                        loadingDialog.dismiss();
                    }
                });
    }

}
