/*
 * Shows an activity's detail page in a WebView and answers calls from the page's script through
 * JsBridge, routing them to chat, profile, map, sign-up, reply and complaint screens. The start
 * intent supplies the id, status and association id, which build the page URL and decide whether
 * the more and share buttons appear. The more menu and the comment action both read moreBean,
 * which is fetched from the server the first time it is needed and then reused. The open and close
 * toggles refresh moreBean from the server's reply. Approval results and edit results are pushed
 * back into the page by loading javascript: URLs.
 */
package com.taltatec.sq.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.taltatec.sq.activity.detail.ActMoreActivity;
import com.taltatec.sq.activity.detail.ActTwoCodeActivity;
import com.taltatec.sq.activity.detail.ReplyCommentActivity;
import com.taltatec.sq.activity.edit.HdPActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.activity.me.hx.ComPlainActivity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.activity.sqdetail.ActBaomingActivity;
import com.taltatec.sq.base.BaseH5DetailActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.ActivityDetailBean;
import com.taltatec.sq.model.BaoMingBean;
import com.taltatec.sq.model.CloseOrOpenBean;
import com.taltatec.sq.model.DetailActMoreBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.CommentInputDialog;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.SqRouter;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.WebShareUtils;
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

/**
 * 新活动详情页 - WebView版本
 */
public class NewActDetailActivity extends BaseH5DetailActivity {

    // ==================== 控件绑定 ====================
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.detail_webview_layout)
    LinearLayout detailWebviewLayout;
    @Bind(R.id.activity_new_act_detail)
    LinearLayout activityNewActDetail;

    // ==================== 数据字段 ====================
    private int activityId;
    /**
     * Status written into the page URL. The value 4 hides the more and share buttons, and 3 is
     * used when the intent omits it.
     */
    private int optionStatus = 3;
    /**
     * Sent with approve and deny requests. getStringExtra replaces this empty default with null
     * when the intent has no asson_id.
     */
    private String assonId = "";
    private boolean isPreview = false;

    /**
     * Menu labels for the owner and for everyone else. Each list is cleared before it is filled,
     * so opening the menu again does not stack duplicate rows.
     */
    private List<String> editOptions = new ArrayList<>();
    private List<String> complaintOptions = new ArrayList<>();
    /**
     * Cached server detail holding the owner flag and the apply and comment switches. It is null
     * until an ACT_MORE_URL reply parses, and both the menu path and the comment path fetch it
     * while it is null.
     */
    private DetailActMoreBean moreBean;
    private BaoMingBean signUpBean;

    // ==================== 状态管理 ====================
    private int openApply = 0;
    /**
     * Together with openApply, copies moreBean's switches, where 0 means open. The menu labels and
     * performComment read these copies.
     */
    private int openComment = 0;
    /**
     * Sent unchanged as the third argument of the page's appcomment call. Nothing here changes it
     * from 1.
     */
    private int commentStatus = 1;
    /**
     * Request body built by toggleApply or toggleComment and read by updateOpenState, so it must
     * be set before updateOpenState posts.
     */
    private String requestParams;

    @Override
    @SuppressLint("JavascriptInterface")
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void initData() {
        Intent intent = getIntent();
        // The id is -1 when the intent has none, and that value still goes into the URL.
        activityId = intent.getIntExtra("ACTIVITY_ID", -1);
        optionStatus = intent.getIntExtra("option_status", 3);
        assonId = intent.getStringExtra("asson_id");
        isPreview = intent.getBooleanExtra("ispreview", false);
        // Preview overrides any incoming status, so setupActionButtons hides both buttons.
        if (isPreview) optionStatus = 4;

        // Example: id 12, account a and status 3 give ACT_DETAIL_URL?id=12&userId=a&status=3.
        String webUrl = ApiUrls.ACT_DETAIL_URL + "?id=" + activityId + "&userId=" + getAccount() + "&status=" + optionStatus;

        setupActionButtons();
        // JsBridge and the container layout go to loadWebPage. The bridge's @JavascriptInterface
        // methods are the calls the page can make.
        loadWebPage(webUrl, new JsBridge(), detailWebviewLayout);
    }

    /**
     * 根据状态设置动作按钮
     */
    private void setupActionButtons() {
        if (optionStatus == 4) {
            ivMore.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
        } else {
            ivMore.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.VISIBLE);

            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-out user is sent to login. A logged-in user gets the menu at once
                    // if details are cached; otherwise requestDetail fetches them and opens the
                    // menu on success.
                    if (hasAccount()) {
                        if (moreBean != null) {
                            showMoreMenu();
                        } else {
                            requestDetail();
                        }
                    } else {
                        navigateTo(LoginActivity.class, null);
                    }
                }
            });

            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shares with type 0, the current id and account, and the root layout's id.
                    WebShareUtils.shareWebContent(webView, NewActDetailActivity.this, 0, activityId,
                            getAccount(), R.id.activity_new_act_detail);
                }
            });
        }
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected int getLayoutId() {
        return R.layout.activity_new_act_detail;
    }

    // ==================== H5交互接口 ====================
    public class JsBridge {

        @JavascriptInterface
        public void publishIconDetail(int type, String store_name, String account) {
            if (type == 0) {
                EMContact user = new EMContact(store_name);
                Bundle bundle = new Bundle();
                bundle.putParcelable("EaseUser", user);
                navigateTo(HxUserCardActivity.class, bundle);
            } else {
                SqRouter.openSqPage(NewActDetailActivity.this, getAccount(), account);
            }
        }

        @JavascriptInterface
        public void onLineAdvisory(String account) {
            if (hasAccount()) {
                if (!getAccount().equals(account)) {
                    EaseUser easeUser = new EaseUser(account);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EaseUser", easeUser);
                    navigateTo(ChatActivity.class, bundle);
                } else {
                    Toast.makeText(NewActDetailActivity.this, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                }
            } else {
                navigateTo(LoginActivity.class, null);
            }
        }

        @JavascriptInterface
        public void agreeOrDeny(int status) {
            approveOrReject(status, activityId + "", "0", assonId);
        }

        @JavascriptInterface
        public void commentAct() {
            // A logged-out user is sent to login before any comment check.
            if (hasAccount()) {
                // 直接从 moreBean 获取评论配置
                if (moreBean != null) {
                    openComment = moreBean.getOpencomment();
                    openApply = moreBean.getOpenapply();
                    performComment(openComment);
                } else {
                    // 如果数据未加载，先加载后再处理
                    requestDetailForComment();
                }
            } else {
                navigateTo(LoginActivity.class, null);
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
        public void enlargePicture(int position, String[] partImgs) {
            ImageActivity.startAtPosition(NewActDetailActivity.this, position, partImgs);
        }

        @JavascriptInterface
        public void lookTwoCodeDetail(String url) {
            Intent intent = new Intent(NewActDetailActivity.this, ActTwoCodeActivity.class);
            intent.putExtra("ACTIVITY_ID", activityId);
            intent.putExtra("title", url);
            startActivity(intent);
        }

        @JavascriptInterface
        public void signUpIconClick(String hxId) {
            EMContact user = new EMContact(hxId);
            Bundle bundle = new Bundle();
            bundle.putParcelable("EaseUser", user);
            navigateTo(HxUserCardActivity.class, bundle);
        }

        @JavascriptInterface
        public void lookSignUpListMore(String detId) {
            Intent intent = new Intent(NewActDetailActivity.this, ActMoreActivity.class);
            intent.putExtra("det_id", detId);
            startActivity(intent);
        }

        @JavascriptInterface
        public void locationNavigation(String latitude, String longitude, String address) {
            Intent intent = new Intent(activity, EaseBaiduMapActivity.class);
            String[] ss = new String[]{
                    latitude
                    , longitude
                    , address
            };
            intent.putExtra("address", ss);
            startActivity(intent);
        }

        @JavascriptInterface
        public void joinAct(int num, int pay_type, int act_type, String usid, String actid, String update_time, String assonNim) {
            String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("account", getAccount())
                    .putIfValid("id", activityId));
            postJson(ApiUrls.ACT_SIGN_UP_URL, params, new OnInputConfirmListener() {
                @Override
                public void onConfirm(String json) {
                    parseSignUp(json);
                    // Status is compared as the string "1", and a null parse result falls through
                    // to the message toast.
                    if (signUpBean != null && "1".equals(signUpBean.getStatus())) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(ApiUrls.SIGN_UP_BEAN_KEY, signUpBean);
                        bundle.putInt("ACTIVITY_ID", activityId);
                        bundle.putDouble("num", num);
                        bundle.putInt("pay_type", pay_type);
                        bundle.putInt("type", act_type);
                        bundle.putString("account", usid);
                        bundle.putString("asson_id", actid);
                        bundle.putString("asson_name", update_time);
                        bundle.putString("face_file", assonNim);
                        navigateTo(ActBaomingActivity.class, bundle);
                    } else {
                        Toast.makeText(NewActDetailActivity.this, "" + (signUpBean != null ? signUpBean.getInfoMsg() : null), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancel(String errorMsg) {
                    // A network failure shows the error text after a fixed prefix.
                    Toast.makeText(NewActDetailActivity.this, "联网请求出错" + errorMsg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    // ==================== 数据解析 ====================

    private void parseSignUp(String json) {
        // Gson returns null for empty input, which the caller's null check covers.
        signUpBean = new Gson().fromJson(json, BaoMingBean.class);
    }

    private void parseDetail(String json) {
        // Each reply replaces moreBean entirely, so a later fetch overwrites values stored by
        // earlier toggles.
        moreBean = new Gson().fromJson(json, DetailActMoreBean.class);
    }

    /**
     * 请求活动详情（用于显示更多菜单）
     */
    private void requestDetail() {
        // Fetches the detail with the account, id and type 0. On success the menu opens; a failed
        // or null parse leaves moreBean null, so the next tap fetches again.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("id", activityId)
                .putIfValid("type", 0));

        postJson(ApiUrls.ACT_MORE_URL, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                parseDetail(json);
                if (moreBean != null) {
                    showMoreMenu();
                }
            }

            @Override
            public void onCancel(String errorMsg) {

            }
        });
    }

    /**
     * 请求活动详情（用于评论功能，需要先加载数据）
     */
    private void requestDetailForComment() {
        // Sends the same request as requestDetail but continues with the comment flow instead of
        // the menu. If moreBean stays null, the comment action simply does nothing.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("id", activityId)
                .putIfValid("type", 0));

        postJson(ApiUrls.ACT_MORE_URL, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                parseDetail(json);
                // 数据加载完成后，再执行评论功能
                if (moreBean != null) {
                    openComment = moreBean.getOpencomment();
                    openApply = moreBean.getOpenapply();
                    performComment(openComment);
                }
            }

            @Override
            public void onCancel(String errorMsg) {
            }
        });
    }

    // ==================== 评论功能 ====================

    /**
     * 执行评论操作
     */
    private void performComment(int opencomment) {
        // 0 means comments are open, and the input dialog is built with the id, the account and
        // the values 0 and 1. Any other value only shows the closed notice.
        if (opencomment == 0) {
            // 评论开启
            new CommentInputDialog(
                    this,
                    activityId,
                    getAccount(),
                    0,
                    1,
                    new CommentInputDialog.SendCallback() {
                        @Override
                        public void onResult(boolean success) {
                            if (success) {
                                Toast.makeText(NewActDetailActivity.this, "谢谢你的评论！", Toast.LENGTH_SHORT).show();
                                // 刷新 H5 页面评论列表
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    // Example: account a and id 12 give javascript:appcomment('a'
                                    // , '12' , '1' ).
                                    webView.loadUrl("javascript:appcomment('" + getAccount() + "' , '" + activityId + "' , '" + commentStatus + "' )");
                                }
                            } else {
                                Toast.makeText(NewActDetailActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
            );
        } else {
            Toast.makeText(this, "评论已关闭，不能评论", Toast.LENGTH_SHORT).show();
        }
    }

    // ==================== 更多功能 ====================

    private void showMoreMenu() {
        // Both switches are re-read here so the labels reflect any state stored by earlier
        // toggles.
        openApply = moreBean.getOpenapply();
        openComment = moreBean.getOpencomment();

        // An ispower of 0 gets edit plus two toggles, each labelled with the action opposite to
        // the current state. For example, openApply 0 shows 关闭报名. Any other value gets only the
        // complaint row.
        if (moreBean.getIspower() == 0) {
            editOptions.clear();
            editOptions.add("编辑");
            editOptions.add(openApply == 0 ? "关闭报名" : "开启报名");
            editOptions.add(openComment == 0 ? "关闭评论" : "开启评论");
            showBottomMenu(true, editOptions);
        } else {
            complaintOptions.clear();
            complaintOptions.add("投诉");
            showBottomMenu(false, complaintOptions);
        }
    }

    /**
     * Taps are mapped by row position, so the options must follow the branch order below. Owner
     * rows are 0 edit, 1 apply toggle and 2 comment toggle; for anyone else, row 0 is complaint.
     */
    private void showBottomMenu(final boolean isOwner, List<String> options) {
        final Dialog dialog = new BottomDialog(this, R.style.bottom_dialog);
        dialog.setContentView(R.layout.bottom_listview);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();

        ListView listView = (ListView) dialog.findViewById(R.id.lv);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        listView.setAdapter(new CommonAdapter<String>(this, R.layout.bottom_item, options) {
            @Override
            protected void convert(ViewHolder holder, String item, final int position) {
                holder.setText(R.id.item, item);
                holder.setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isOwner) {
                            if (position == 0) {
                                openEditPage();
                                dialog.dismiss();
                            } else if (position == 1) {
                                // The switch is read from moreBean when the row is tapped, not
                                // taken from the label built when the menu opened.
                                toggleApply(moreBean.getOpenapply());
                                dialog.dismiss();
                            } else if (position == 2) {
                                toggleComment(moreBean.getOpencomment());
                                dialog.dismiss();
                            }
                        } else {
                            if (position == 0) {
                                // The complaint screen gets the activity id, type 1 and the
                                // current account.
                                Intent intent = new Intent(NewActDetailActivity.this, ComPlainActivity.class);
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

    private void openEditPage() {
        // Below KitKat nothing happens, since evaluateJavascript is only available from that
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(
                    "appdetailedit()",
                    new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object o) {
                            // The value returned by appdetailedit() is cast to String and parsed
                            // with Gson into the bean passed to the editor.
                            startEditor((String) o);
                        }

                        public void startEditor(String json) {
                            ActivityDetailBean actBean = new Gson().fromJson(json, ActivityDetailBean.class);
                            Intent it = new Intent(NewActDetailActivity.this, HdPActivity.class);
                            it.putExtra("act_det_bean", actBean);
                            // Request code 77 is matched in onActivityResult, which refreshes the
                            // page after editing.
                            startActivityForResult(it, 77);
                        }
                    });
        }
    }

    private void toggleApply(int currentState) {
        // Flips 0 to 1 and any other value to 0. The comment switch is sent as 2 in this request.
        int newState = currentState == 0 ? 1 : 0;
        requestParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("id", activityId)
                .putIfValid("type", 0)
                .putIfValid("isApply", newState)
                .putIfValid("isComment", 2));
        updateOpenState(0);
    }

    private void toggleComment(int currentState) {
        // Mirrors toggleApply: this switch is flipped and isApply is sent as 2.
        int newState = currentState == 0 ? 1 : 0;
        requestParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("id", activityId)
                .putIfValid("type", 0)
                .putIfValid("isApply", 2)
                .putIfValid("isComment", newState));
        updateOpenState(1);
    }

    private void updateOpenState(final int type) {
        postJson(ApiUrls.ACT_OPEN_CLOSE_URL, requestParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                // Only status 1 with an openclose block updates moreBean. Both switches are copied
                // from the reply, so the next menu shows the server's state. Other statuses only
                // toast the message, and an empty reply or a null parse does nothing.
                if (!TextUtils.isEmpty(json)) {
                    CloseOrOpenBean bean = new Gson().fromJson(json, CloseOrOpenBean.class);
                    if (bean != null && bean.getOpenclose() != null) {
                        if (bean.getStatus() == 1) {
                            moreBean.setOpenapply(bean.getOpenclose().getIsApply());
                            moreBean.setOpencomment(bean.getOpenclose().getIsComment());
                            Toast.makeText(NewActDetailActivity.this, "" + bean.getInfoMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(NewActDetailActivity.this, "" + bean.getInfoMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onCancel(String errorMsg) {

            }
        });
    }

    // ==================== Activity 结果处理 ====================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return with code 77 and data is handled. The returned id, or the
        // current one if none came back, is passed to the page's mainRequest1.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 77:
                    if (data != null) {
                        activityId = data.getIntExtra("ACTIVITY_ID", activityId);
                        // 刷新 H5 页面数据
                        webView.loadUrl("javascript:mainRequest1('" + activityId + "')");
                    }
                    break;
            }
        }
    }

    // ==================== 查询审批/拒绝 ====================
    private void approveOrReject(final int status, String id, String type, final String assonId) {
        // The loading dialog stays up until the request either confirms or fails.
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();

        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", id)
                .putIfValid("asson_id", assonId)
                .putIfValid("status", status)
                .putIfValid("type", type));

        postJson(ApiUrls.ACT_APPROVAL_URL, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String jsonData) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    // A missing status defaults to "0", and only "1" counts as success.
                    String s = jsonObject.optString("status", "0");
                    if (s.equals("1")) {
                        // Status 0 reports 已同意 and status 1 reports 已拒绝. Each also calls
                        // ExaminationApproval with the same code, then the activity sets RESULT_OK
                        // and closes.
                        if (status == 0) {
                            webView.loadUrl("javascript:ExaminationApproval('0')");
                            ToastUtils.showToastAt(NewActDetailActivity.this, "已同意", Gravity.CENTER, 0, 0);
                        } else if (status == 1) {
                            webView.loadUrl("javascript:ExaminationApproval('1')");
                            ToastUtils.showToastAt(NewActDetailActivity.this, "已拒绝", Gravity.CENTER, 0, 0);
                        }
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // On failure the server's infoMsg is toasted and the activity stays open.
                        ToastUtils.showToast(NewActDetailActivity.this, jsonObject.optString("infoMsg", ""));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; the dialog is already dismissed and the
                    // activity stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String errorMsg) {
                loadingDialog.dismiss();
            }
        });
    }
}
