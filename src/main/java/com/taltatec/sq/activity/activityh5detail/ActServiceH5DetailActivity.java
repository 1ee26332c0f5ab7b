/*
 * Shows a service-type activity's detail page in a WebView and answers calls from the page's
 * JavaScript with native screens and server requests. initData reads the activity id, option
 * status and association id from the launching intent, builds the page URL and hands a JsBridge to
 * loadWebPage. From then on the page calls into JsBridge to join, comment, chat, open profiles, or
 * approve and deny applicants. The header menu and the comment path share moreBean, the options
 * fetched from the detail-more endpoint. It is loaded on first use and then kept in step by
 * postOpenClose when the owner toggles registration or comments.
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
import com.taltatec.sq.activity.main_grid_activity.JoinActServiceActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.activity.me.hx.ComPlainActivity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseH5DetailActivity;
import com.taltatec.sq.model.ActServiceJoinBean;
import com.taltatec.sq.model.CloseOrOpenBean;
import com.taltatec.sq.model.DetailActMoreBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.CommentInputDialog;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.SqRouter;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.WebShareUtils;
import com.hyphenate.chat.EMContact;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务类活动
 */
public class ActServiceH5DetailActivity extends BaseH5DetailActivity {

    /**
     * Sent as the status query parameter of the page URL; initData replaces it with the intent
     * value (default 3), or with 4 for previews.
     */
    private int optionStatus = 3;
    @Bind(R.id.iv_back)
    TextView    ivBack;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.detail_webview_layout)
    LinearLayout detailWebviewLayout;
    @Bind(R.id.activity_act_service_h5_detail)
    LinearLayout activityActServiceH5Detail;

    //活动id
    private int activityId = 0;
    //申请开关  0:开启  1：关闭
    private int applyOpen = 0;
    //评论开关  0:开启 1：关闭
    private int commentOpen = 0;
    /**
     * Reused list for the manager menu, cleared before each fill so repeated opens never pile up
     * entries; complainOptions works the same way for the complaint menu.
     */
    private List<String> applyOptions = new ArrayList<String>();
    private List<String> complainOptions = new ArrayList<String>();
    /**
     * Passed as the third argument to the page's appcomment function after a successful comment;
     * nothing here changes it.
     */
    private int commentType = 6;
    /**
     * Menu state from the detail-more request (owner flag, registration and comment switches); it
     * stays null until that request parses, and the menu and bridge comment paths fetch it first
     * when it is null.
     */
    private DetailActMoreBean moreBean;
    /**
     * Latest join response, replaced on each join attempt and handed to the join form.
     */
    private ActServiceJoinBean joinBean;
    /**
     * Forwarded to JoinActServiceActivity; becomes null when the asson_id extra is absent, because
     * getStringExtra replaces the empty default.
     */
    private String assonId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_service_h5_detail;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // -1 when the extra is missing, and that value then goes into the URL and every request.
        activityId = getIntent().getIntExtra("ACTIVITY_ID", -1);
        optionStatus = getIntent().getIntExtra("option_status", 3);
        assonId = getIntent().getStringExtra("asson_id");
        boolean ispreview = getIntent().getBooleanExtra("ispreview", false);
        if (ispreview) {
            // Preview launches always use status 4, whatever option_status held.
            optionStatus = 4;
        }
        // Example: id 12, account a1, no option_status and no preview give
        // ?id=12&userId=a1&status=3 after the base URL.
        String url = ApiUrls.ACT_SERVICE_H5_URL + "?id=" + activityId + "&userId=" + getAccount() + "&status=" + optionStatus;

        initClickListeners();
        loadWebPage(url, new JsBridge(), detailWebviewLayout);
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
                WebShareUtils.shareWebContent(webView, ActServiceH5DetailActivity.this, 7, activityId,
                        getAccount(), R.id.activity_act_service_h5_detail);
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a saved account (hasAccount) the menu is never shown and the user is sent to
                // LoginActivity instead.
                if (hasAccount()) {
                    // Reuses options cached by an earlier request; otherwise fetches them and
                    // shows the menu when they arrive.
                    if (moreBean != null) {
                        showMoreOptions();
                    } else {
                        loadDetailThenShowOptions();
                    }
                } else {
                    navigateTo(LoginActivity.class, null);
                }
            }
        });
    }

    private void showMoreOptions() {
        // Copied into fields because the dialog's click handlers later read applyOpen and
        // commentOpen rather than moreBean.
        applyOpen = moreBean.getOpenapply();
        commentOpen = moreBean.getOpencomment();
        // getIspower 0 selects the manager menu, whose two labels name the action that would flip
        // the current state (applyOpen 0 shows the close-registration label). Any other value
        // gives the single complaint entry.
        if (moreBean.getIspower() == 0) {
            applyOptions.clear();
            applyOptions.add(applyOpen == 0 ? "关闭报名" : "开启报名");
            applyOptions.add(commentOpen == 0 ? "关闭评论" : "开启评论");
            showBottomDialog(true, applyOptions);

        } else {
            complainOptions.clear();
            complainOptions.add("投诉");
            showBottomDialog(false, complainOptions);
        }
    }

    private void showBottomDialog(final boolean applyMode, final List<String> options) {
        // The dialog is shown before its views are looked up; bottom_listview must contain the ids
        // lv and cancel for the casts and listeners below to work.
        final Dialog dialog = new com.taltatec.sq.view.BottomDialog(ActServiceH5DetailActivity.this,
                R.style.bottom_dialog);
        dialog.setContentView(R.layout.bottom_listview);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        ListView lv = (ListView) dialog.findViewById(R.id.lv);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Row position maps to an action through applyMode. In manager mode row 0 toggles
        // registration and row 1 toggles comments; in complaint mode row 0 opens ComPlainActivity
        // with type 1. Each action dismisses the dialog after starting.
        lv.setAdapter(new CommonAdapter<String>(ActServiceH5DetailActivity.this, R.layout.bottom_item, options) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                holder.setText(R.id.item, s);
                holder.setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (applyMode) {
                            if (position == 0) {
                                requestApplySwitch(applyOpen);
                                dialog.dismiss();
                            } else if (position == 1) {
                                requestCommentSwitch(commentOpen);
                                dialog.dismiss();
                            }
                        } else {
                            if (position == 0) {
                                Intent intent = new Intent(ActServiceH5DetailActivity.this, ComPlainActivity.class);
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

    private void requestCommentSwitch(int commentOpen) {
        // Inverts the current switch: 0 becomes 1 and 1 becomes 0. The other switch is sent as 2,
        // as requestApplySwitch does for isComment.
        int openOrclose = commentOpen == 0 ? 1 : 0;
        requestParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("account", getAccount())
                .putIfValid("id", activityId)
                .putIfValid("type", 5)
                .putIfValid("isApply", 2)
                .putIfValid("isComment", openOrclose));
        postOpenClose(1);
    }

    private void requestApplySwitch(int applyOpen) {
        // Example: applyOpen 0 sends isApply 1 with isComment 2; applyOpen 1 sends isApply 0.
        int openOrclose = applyOpen == 0 ? 1 : 0;
        requestParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("account", getAccount())
                .putIfValid("id", activityId)
                .putIfValid("type", 5)
                .putIfValid("isApply", openOrclose)
                .putIfValid("isComment", 2));
        postOpenClose(0);
    }

    /**
     * Shared between the two switch builders and postOpenClose. Each builder assigns it
     * immediately before calling postOpenClose, which reads it when the request is sent.
     */
    private String requestParams;

    /**
     * On a non-empty reply carrying an openclose object, status 1 writes the server's resulting
     * switch values back into moreBean, so the next menu shows labels for the new state. Other
     * statuses only show infoMsg. Replies without openclose, and request failures, show nothing.
     */
    private void postOpenClose(final int flag) {
        postJson(ApiUrls.OPEN_CLOSE_URL, requestParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    CloseOrOpenBean closeOrOpenBean = gson.fromJson(response, CloseOrOpenBean.class);
                    if (closeOrOpenBean != null && closeOrOpenBean.getOpenclose() != null) {
                        if (closeOrOpenBean.getStatus() == 1) {
                            moreBean.setOpenapply(closeOrOpenBean.getOpenclose().getIsApply());
                            moreBean.setOpencomment(closeOrOpenBean.getOpenclose().getIsComment());
                            Toast.makeText(ActServiceH5DetailActivity.this, "" + closeOrOpenBean.getInfoMsg(), Toast
                                    .LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ActServiceH5DetailActivity.this, "" + closeOrOpenBean.getInfoMsg(), Toast
                                    .LENGTH_SHORT).show();
                        }

                    }
                }
            }

            @Override
            public void onCancel(String errorMsg) {

            }
        });
    }

    /**
     * Fetches the menu options with type 8 for this activity and shows the menu only if the reply
     * parses into a bean; failures are silent, so the user can simply tap again.
     */
    private void loadDetailThenShowOptions() {
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("account", getAccount())
                .putIfValid("type", 8)
                .putIfValid("id", activityId));
        postJson(ApiUrls.DETAIL_MORE_URL, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                parseMoreBean(response);
                if (moreBean != null) {
                    showMoreOptions();
                }
            }

            @Override
            public void onCancel(String errorMsg) {

            }
        });
    }

    /**
     * Same request as the menu fetch, but on success it copies both switches and goes straight to
     * the comment input, or to the closed notice.
     */
    private void loadDetailForComment() {
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("account", getAccount())
                .putIfValid("type", 8)
                .putIfValid("id", activityId));
        postJson(ApiUrls.DETAIL_MORE_URL, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                parseMoreBean(response);
                if (moreBean != null) {
                    applyOpen = moreBean.getOpenapply();
                    commentOpen = moreBean.getOpencomment();
                    openComment(commentOpen);
                }
            }

            @Override
            public void onCancel(String errorMsg) {

            }
        });
    }

    private void parseMoreBean(String json) {
        Gson gson = new Gson();
        // Replaces any earlier bean; Gson yields null for an empty reply, which leaves moreBean
        // null so the next tap requests again.
        moreBean = gson.fromJson(json, DetailActMoreBean.class);
    }

    /**
     * Opens the comment input only when commentOpen is 0 (open). After a successful send it calls
     * appcomment on the page with account, activity id and commentType, but only on KitKat and
     * later; older releases just show the toast.
     */
    private void openComment(int commentOpen) {
        if (commentOpen == 0) {
            new CommentInputDialog(ActServiceH5DetailActivity.this, activityId, getAccount(),
                    0, 6, new CommentInputDialog.SendCallback() {
                @Override
                public void onResult(boolean success) {
                    if (success) {
                        Toast.makeText(ActServiceH5DetailActivity.this, "谢谢你的评论！", Toast.LENGTH_SHORT).show();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            webView.loadUrl("javascript:appcomment('" + getAccount() + "' , '" +
                                    activityId + "' , '" + commentType + "' )");

                        }
                    } else {
                        Toast.makeText(ActServiceH5DetailActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            Toast.makeText(this, "评论已关闭，不能评论", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the owner's decision on an applicant: status 0 approves and 1 denies, as the toasts
     * show. A reply whose status is "1" returns RESULT_OK to the caller and closes this screen;
     * any other status shows infoMsg. The loading dialog closes on both reply and failure.
     */
    private void auditJoin(final int status, String asson_id) {
        final LoadingDialog loading = new LoadingDialog(this);
        loading.show();
        getAccount();
        String requestParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", activityId)
                .putIfValid("asson_id", asson_id)
                .putIfValid("status", status)
                .putIfValid("type", 2));

        postJson(ApiUrls.AUDIT_JOIN_URL, requestParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                loading.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    // optString turns a numeric 1 into "1" as well, so both forms match; a missing
                    // status counts as "0".
                    String info_status = object.optString("status", "0");
                    if (info_status.equals("1")) {
                        if (status == 0) {
                            ToastUtils.showToastAt(ActServiceH5DetailActivity.this, "已同意", Gravity.CENTER, 0, 0);
                        } else if (status == 1) {
                            ToastUtils.showToastAt(ActServiceH5DetailActivity.this, "已拒绝", Gravity.CENTER, 0, 0);
                        }
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        String infoMsg = object.optString("infoMsg", "");
                        ToastUtils.showToast(ActServiceH5DetailActivity.this, infoMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String errorMsg) {
                loading.dismiss();
            }
        });
    }

    /**
     * Asks the server whether the user may join. Status 1 with refuse 0 opens the join form with
     * the parsed bean, association id and activity id, under request code 73. A non-zero refuse
     * means already joined, and any other status shows the server message.
     */
    private void requestJoin() {
        String jsonParams = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap().putIfValid("account", getAccount())
                        .putIfValid("id", activityId)
                        .putIfValid("model", 0));

        postJson(ApiUrls.JOIN_ACT_URL, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                parseJoinBean(response);
                // A null bean, as from an empty reply, ends here without feedback.
                if (joinBean == null) return;
                if (joinBean.getStatus() == 1) {
                    if (joinBean.getRefuse() == 0) {
                        Intent intent = new Intent(ActServiceH5DetailActivity.this, JoinActServiceActivity.class);
                        intent.putExtra(ApiUrls.JOIN_BEAN_EXTRA, joinBean);
                        intent.putExtra("asson_id", assonId);
                        intent.putExtra("ACTIVITY_ID", activityId);
                        startActivityForResult(intent, 73);
                    } else {
                        Toast.makeText(ActServiceH5DetailActivity.this, "您已经参与过了", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ActServiceH5DetailActivity.this, "" + joinBean.getInfoMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onCancel(String errorMsg) {
                Toast.makeText(ActServiceH5DetailActivity.this, "联网请求出错" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void parseJoinBean(String json) {
        Gson gson = new Gson();
        joinBean = gson.fromJson(json, ActServiceJoinBean.class);
    }

    /**
     * Methods the page calls through the WebView bridge; these run on a WebView background thread,
     * so the ones that show toasts or dialogs directly wrap them in runOnUiThread.
     */
    public class JsBridge {
        @JavascriptInterface
        public void joinAct() {
            requestJoin();
        }

        @JavascriptInterface
        public void lookTwoCodeDetail(String name) {
            Intent intent = new Intent(ActServiceH5DetailActivity.this, ActTwoCodeActivity.class);
            intent.putExtra("ACTIVITY_ID", activityId);
            intent.putExtra("title", name);
            startActivity(intent);
        }

        @JavascriptInterface
        public void locationNavigation(String name, String lat, String log) {
            startActivity(new Intent(activity, EaseBaiduMapActivity.class)
                    .putExtra("address", new String[]{name, lat, log}));
        }

        @JavascriptInterface
        public void commentAct() {
            if (hasAccount()) {
                if (moreBean != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int commentOpen = moreBean.getOpencomment();
                            if (commentOpen == 0) {
                                openComment(commentOpen);
                            } else {
                                Toast.makeText(ActServiceH5DetailActivity.this, "评论已关闭，不能评论", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    loadDetailForComment();
                }
            } else {
                navigateTo(LoginActivity.class, null);
            }

        }

        @JavascriptInterface
        public void onLineAdvisory(String id) {
            if (hasAccount()) {
                if (!getAccount().equals(id)) {
                    EaseUser user = new EaseUser(id);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EaseUser", user);
                    navigateTo(ChatActivity.class, bundle);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ActServiceH5DetailActivity.this, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                navigateTo(LoginActivity.class, null);
            }
        }

        @JavascriptInterface
        public void publishIconDetail(int type, String id, String assosId) {
            // type 0 opens the user card for id; any other type opens the association page for
            // assosId through SqRouter.
            if (type == 0) {
                EMContact user = new EMContact(id);
                Bundle bundle = new Bundle();
                bundle.putParcelable("EaseUser", user);
                navigateTo(HxUserCardActivity.class, bundle);
            } else {
                SqRouter.openSqPage(ActServiceH5DetailActivity.this, getAccount(), assosId);
            }
        }

        @JavascriptInterface
        public void reCommnetOnComment(String detId) {
            Intent intent = new Intent(activity, ReplyCommentActivity.class);
            intent.putExtra("det_id", detId);
            intent.putExtra("type", 1);
            intent.putExtra("ACTIVITY_ID", activityId);
            startActivity(intent);
        }

        @JavascriptInterface
        public void enlargePicture(int i, String[] imgurls) {
            ImageActivity.startAtPosition(ActServiceH5DetailActivity.this, i, imgurls);
        }

        @JavascriptInterface
        public void signUpIconClick(String userid) {
            EMContact user = new EMContact(userid);
            Bundle bundle = new Bundle();
            bundle.putParcelable("EaseUser", user);
            navigateTo(HxUserCardActivity.class, bundle);
        }

        @JavascriptInterface
        public void lookSignUpListMore(String detId) {
            Intent intent = new Intent(ActServiceH5DetailActivity.this, ActMoreActivity.class);
            intent.putExtra("det_id", detId);
            startActivity(intent);
        }

        /**
         * Moves to the UI thread because auditJoin creates and shows a loading dialog; status and
         * asson_id pass straight through.
         */
        @android.webkit.JavascriptInterface
        public void agreeOrDeny(int status, String asson_id) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    auditJoin(status, asson_id);
                }
            });
        }
    }
}
