/*
 * Shows a union's detail as a web page and carries out the actions that the page and the toolbar
 * ask for. initData reads the union id, status and asson id from the intent, builds the page URL
 * and loads it with UnionJsBridge. The page's script calls that bridge to open other screens or
 * start requests. The more button and the comment call both need detailBean, which is fetched on
 * first use and then reused. Its ispower value picks the bottom menu, whose items lead to editing,
 * the sign-up and comment toggles, dissolving, quitting or complaining. Server calls go through
 * postJson, and the open/close toggles pass their request body through the shared openCloseParams
 * field.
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
import android.view.Window;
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
import com.taltatec.sq.activity.bee_picture.TianxieInfoActivity;
import com.taltatec.sq.activity.bee_picture.squnion.SqUnionListActivity;
import com.taltatec.sq.activity.bee_picture.squnion.UnionApplyInfoActivity;
import com.taltatec.sq.activity.bee_picture.squnion.UnionBlackFormActivity;
import com.taltatec.sq.activity.bee_picture.squnion.UnionSetActivity;
import com.taltatec.sq.activity.detail.ActMoreActivity;
import com.taltatec.sq.activity.detail.ActTwoCodeActivity;
import com.taltatec.sq.activity.detail.ReplyCommentActivity;
import com.taltatec.sq.activity.detail.SelectSqActivity;
import com.taltatec.sq.activity.edit.EditLmPActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.activity.me.hx.ComPlainActivity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.activity.newsq.NewCreateSqActivity;
import com.taltatec.sq.base.BaseH5DetailActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.CloseOrOpenBean;
import com.taltatec.sq.model.DetailActMoreBean;
import com.taltatec.sq.model.JoinUinonBean;
import com.taltatec.sq.model.SqUnionBean;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.CommentInputDialog;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.SqRouter;
import com.taltatec.sq.utils.WebShareUtils;
import com.taltatec.sq.view.BottomDialog;
import com.taltatec.sq.view.CustomDialog;
import com.hyphenate.chat.EMContact;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionDetailH5Activity extends BaseH5DetailActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.detail_webview_layout)
    LinearLayout detailWebviewLayout;
    @Bind(R.id.activity_union_detail_h5)
    LinearLayout activityUnionDetailH5;
    /**
     * -1 matches the default read from the intent in initData, so it stays -1 when no
     * "union_id_sq" extra was passed.
     */
    private int unionId = -1;
    /**
     * Status sent to the page. 3 is used when the intent has no option_status, and initData
     * replaces it with 4 for a preview.
     */
    private int optionStatus = 3;
    /**
     * Starts empty, but initData overwrites it with getStringExtra, which returns null when the
     * asson_id extra is absent; string concatenation then writes the text null into the URL.
     */
    private String assonId = "";
    /**
     * Cached detail response. It stays null until fetchDetailForMenu or fetchDetailForComment
     * fills it, and the more button and the comment call only fetch while it is still null.
     */
    private DetailActMoreBean detailBean;
    /**
     * Last parsed join response, passed on to the info form. An empty join response leaves the
     * previous value in place.
     */
    private JoinUinonBean joinBean;
    /**
     * Snapshots of the detail flags, copied in showMoreMenu so the menu's click handler toggles
     * from the same values its labels were built from; 0 means currently open.
     */
    private int openApply = 0;
    private int openComment = 0;
    /**
     * Item lists for the three menu kinds. Each is cleared and refilled before every show, so
     * repeated taps don't stack items.
     */
    private List<String> menuItems = new ArrayList<>();
    private List<String> reportItems = new ArrayList<>();
    private List<String> exitItems = new ArrayList<>();
    /**
     * Request body shared between toggleApply/toggleComment, which fill it, and submitOpenClose,
     * which sends it. It must be set before submitOpenClose runs.
     */
    private String openCloseParams = "";
    /**
     * Sent back to the page in the appcomment call after a successful comment.
     */
    private int commentType = 7;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_union_detail_h5;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        unionId = getIntent().getIntExtra("union_id_sq", -1);
        // The intent default of 3 matches the field initialiser, so a missing extra leaves the
        // status unchanged.
        optionStatus = getIntent().getIntExtra("option_status", 3);
        assonId = getIntent().getStringExtra("asson_id");
        if (getIntent().getBooleanExtra("ispreview", false)) {
            optionStatus = 4;//预览
        }
        // The account from getAccount is passed as userId. The preview case sends status 4
        // instead of the intent value.
        String url = ApiUrls.UNION_DETAIL_H5 + "?id=" + unionId + "&userId=" + getAccount() + "&status=" + optionStatus + "&assonId=" + assonId;

        bindClickListeners();

        // The page's script reaches this activity only through the UnionJsBridge instance passed
        // here. detailWebviewLayout is the container handed to loadWebPage.
        loadWebPage(url, new UnionJsBridge(), detailWebviewLayout);
    }

    private void bindClickListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests are sent to login first. For a logged-in user, the menu uses the cached
                // detail, or fetches it once and shows the menu from the response.
                if (!hasAccount()) {
                    navigateTo(LoginActivity.class, null);
                    return;
                }
                if (detailBean != null) {
                    showMoreMenu();
                } else {
                    fetchDetailForMenu();
                }
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing has no login check, unlike the more button.
                WebShareUtils.shareWebContent(webView, UnionDetailH5Activity.this, 2, unionId, getAccount(), R.id.activity_union_detail_h5);
            }
        });
    }

    /**
     * Sends the same type 9 detail request as fetchDetailForMenu, but opens the comment dialog
     * afterwards with the opencomment flag from the fresh response. If parsing yields null,
     * nothing is shown and the next call fetches again.
     */
    private void fetchDetailForComment() {
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("id", unionId)
                .putIfValid("asson_id", assonId)
                .putIfValid("type", 9));
        postJson(ApiUrls.DETAIL_MORE_INFO, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                parseDetail(result);
                if (detailBean != null) {
                    showCommentDialog(detailBean.getOpencomment());
                }
            }

            // Nothing happens on this path, so no comment dialog appears.
            @Override
            public void onCancel(String result) {

            }
        });
    }

    /**
     * Used on the first tap of the more button. Once parseDetail has filled detailBean, later taps
     * skip the request.
     */
    private void fetchDetailForMenu() {
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("id", unionId)
                .putIfValid("asson_id", assonId)
                .putIfValid("type", 9));
        postJson(ApiUrls.DETAIL_MORE_INFO, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                parseDetail(result);
                if (detailBean != null) {
                    showMoreMenu();
                }
            }

            @Override
            public void onCancel(String result) {

            }
        });
    }

    /**
     * ispower 0 gives the four owner actions, 1 gives complain only, and any other value gives
     * quit plus complain. The menu type passed on is 0, 1 or 2 in the same way. showBottomMenu
     * dispatches on each item's position, so the add order here must match the position checks
     * there.
     */
    private void showMoreMenu() {
        openApply = detailBean.getOpenapply();
        openComment = detailBean.getOpencomment();
        if (detailBean.getIspower() == 0) {
            menuItems.clear();
            menuItems.add("编辑");
            // Labels offer the opposite of the current state. For example, openApply 0 (open)
            // gives the close sign-up label, and choosing it calls toggleApply(0), which sends
            // isApply 1.
            menuItems.add(openApply == 0 ? "关闭报名" : "开启报名");
            menuItems.add(openComment == 0 ? "关闭评论" : "开启评论");
            menuItems.add("解散");
            showBottomMenu(0, menuItems);
        } else if (detailBean.getIspower() == 1) {
            reportItems.clear();
            reportItems.add("投诉");
            showBottomMenu(1, reportItems);
        } else {
            exitItems.clear();
            exitItems.add("退出联盟");
            exitItems.add("投诉");
            showBottomMenu(2, exitItems);
        }
    }


    /**
     * @param type 菜单类型，与 ispower 对应
     * @param mData 菜单项
     */
    private void showBottomMenu(final int type, final List<String> mData) {
        // Each call creates a new dialog. Every item handler dismisses it after acting, and the
        // cancel button only dismisses.
        final Dialog dialog = new BottomDialog(this, R.style.bottom_dialog);
        dialog.setContentView(R.layout.bottom_listview);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        ListView lv = (ListView) dialog.findViewById(R.id.lv);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        lv.setAdapter(new CommonAdapter<String>(this, R.layout.bottom_item, mData) {
            @Override
            protected void convert(ViewHolder holder, final String s, final int pos) {

                holder.setText(R.id.item, s);
                holder.setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // type and pos together pick the action. openApply and openComment are
                        // read from the fields showMoreMenu set when the menu was built.
                        if (type == 0) {
                            if (pos == 0) {//编辑
                                editUnion();
                                dialog.dismiss();
                            } else if (pos == 1) {//开启报名或者关闭报名
                                toggleApply(openApply);
                                dialog.dismiss();
                            } else if (pos == 2) {//开启评论或者关闭评论
                                toggleComment(openComment);
                                dialog.dismiss();
                            } else if (pos == 3) {//解散
                                dissolveUnion();
                                dialog.dismiss();
                            }
                        } else if (type == 1) {
                            if (pos == 0) {///投诉
                                // The complaint screen gets the union id, the fixed type 1 and the
                                // current account; the type 2 menu sends the same extras.
                                Intent intent = new Intent(UnionDetailH5Activity.this, ComPlainActivity.class);
                                intent.putExtra("id", unionId);
                                intent.putExtra("type", 1);
                                intent.putExtra("user_id", getAccount());
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        } else if (type == 2) {
                            if (pos == 0) {///退出联盟
                                quitUnion();
                                dialog.dismiss();
                            } else if (pos == 1) {///投诉
                                Intent intent = new Intent(UnionDetailH5Activity.this, ComPlainActivity.class);
                                intent.putExtra("id", unionId);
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


    /**
     * Methods the page's JavaScript calls by name. WebView runs them off the main thread, which is
     * why toasts and dialogs here are posted with runOnUiThread. The member actions at the top
     * check hasAccount, while the viewing actions further down open their screens without that
     * check.
     */
    public class UnionJsBridge {


        /**
         * 查看联盟下的所有入盟成员
         */
        @JavascriptInterface
        public void lookJoinSq() {
            if (hasAccount()) {
                Intent intent = new Intent(UnionDetailH5Activity.this, SqUnionListActivity.class);
                intent.putExtra("det_id", unionId);
                startActivity(intent);
            } else {
                navigateTo(LoginActivity.class, null);
            }
        }

        @JavascriptInterface
        public void blackForm() {

            // A guest is not sent to login here; the call is simply ignored.
            if (hasAccount()) {
                Intent intent = new Intent(UnionDetailH5Activity.this, UnionBlackFormActivity.class);
                intent.putExtra("asson_id", assonId);
                intent.putExtra("det_id", unionId);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void lookApplyMoreInfo() {
            if (hasAccount()) {
                Intent intent = new Intent(UnionDetailH5Activity.this, UnionApplyInfoActivity.class);
                intent.putExtra("det_id", unionId);
                startActivity(intent);
            } else {
                navigateTo(LoginActivity.class, null);
            }
        }

        @JavascriptInterface
        public void unionSet(String id) {
            // The asson id comes from the page argument, not from the assonId field.
            if (hasAccount()) {
                Intent intent = new Intent(UnionDetailH5Activity.this, UnionSetActivity.class);
                intent.putExtra("asson_id", id);
                intent.putExtra("det_id", unionId);
                startActivity(intent);
            } else {
                navigateTo(LoginActivity.class, null);
            }
        }

        @JavascriptInterface
        public void commentAct() {
            // With a cached detail, the dialog is shown directly on the UI thread. Otherwise
            // fetchDetailForComment requests the detail and shows the dialog from the response.
            if (hasAccount()) {
                if (detailBean != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showCommentDialog(detailBean.getOpencomment());
                        }
                    });
                } else {
                    fetchDetailForComment();
                }
            } else {
                navigateTo(LoginActivity.class, null);
            }
        }

        /**
         * opencomment selects the path: 0 goes straight to choosing a community, and any other
         * value posts a join request. In both paths, status 1 means the union is running, 0 gives
         * the not-started toast and any other value the ended toast; for example, status "2" shows
         * the ended message. All strings must be numeric, or Integer.parseInt throws. The assonId
         * parameter shadows the field, so the page's value is what is sent.
         */
        @JavascriptInterface
        public void joinOrApplyUnion(String status, final String assonId, String opencomment) {
            if (!hasAccount()) {
                navigateTo(LoginActivity.class, null);
                return;
            }
            if (Integer.parseInt(opencomment) == 0) {
                if (Integer.parseInt(status) == 1) {//联盟正常开启
                    Intent intent = new Intent(UnionDetailH5Activity.this, SelectSqActivity.class);
                    intent.putExtra("union_id_sq", unionId);
                    intent.putExtra("asson_id", assonId);
                    startActivity(intent);
                } else {
                    String msg;
                    if (Integer.parseInt(status) == 0) {
                        msg = "联盟未开始";
                    } else {
                        msg = "联盟已结束";
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(UnionDetailH5Activity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                if (Integer.parseInt(status) == 1) {//联盟正常开启
                    // The request carries the page's assonId, the account and the field unionId.
                    String params = JsonParams.toJson(new JsonParams.JsonMap()
                            .putIfValid("assonId", assonId)
                            .putIfValid("account", getAccount())
                            .putIfValid("union_id", unionId));
                    postJson(ApiUrls.JOIN_UNION, params, new OnInputConfirmListener() {
                        @Override
                        public void onConfirm(String json) {
                            // An empty body skips Gson and keeps the old joinBean. new JSONObject
                            // then throws on that body, and the catch below absorbs it.
                            if (!TextUtils.isEmpty(json)) {
                                joinBean = new Gson().fromJson(json, JoinUinonBean.class);
                            }

                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // status 0 is a refusal shown as a toast. Otherwise publicunion
                                // picks the next step: 0 opens the info form with joinBean for
                                // request code 100, 1 only shows the message, and any other value
                                // offers a dialog that can lead to creating a community.
                                if (jsonObject.optInt("status") == 0) {
                                    Toast.makeText(UnionDetailH5Activity.this, jsonObject.optString("infoMsg") + "", Toast.LENGTH_SHORT).show();
                                } else {
                                    int publicunion = jsonObject.optInt("publicunion");
                                    if (publicunion == 0) {
                                        Intent intent = new Intent(UnionDetailH5Activity.this, TianxieInfoActivity.class);
                                        intent.putExtra("detail_bean", joinBean);
                                        intent.putExtra("asson_id", assonId);
                                        intent.putExtra("union_id_sq", unionId);
                                        startActivityForResult(intent, 100);
                                    } else if (publicunion == 1) {
                                        Toast.makeText(UnionDetailH5Activity.this, jsonObject.optString("infoMsg") + "", Toast.LENGTH_SHORT).show();
                                    } else {///提示框
                                        new AlertDialogHelper().showCancelChoice(UnionDetailH5Activity.this, "提示", jsonObject.optString("infoMsg"), "去创建", new AlertDialogHelper.OnDialogButtonListener() {
                                            @Override
                                            public void onClick(int which, CustomDialog customDialog) {
                                                // which 0 only closes the dialog; any other button
                                                // also opens NewCreateSqActivity.
                                                if (which == 0) {
                                                    customDialog.dismiss();
                                                } else {
                                                    customDialog.dismiss();
                                                    navigateTo(NewCreateSqActivity.class, null);
                                                }
                                            }
                                        });
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onCancel(String resultMsg) {

                        }
                    });
                } else {
                    String msg;
                    if (Integer.parseInt(status) == 0) {
                        msg = "联盟未开始";
                    } else {
                        msg = "联盟已结束";
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(UnionDetailH5Activity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        }

        @JavascriptInterface
        public void onLineAdvisory(String userName) {
            //在线咨询
            if (hasAccount()) {
                // The page's user name is compared with the logged-in account, so a user cannot
                // open a chat with themselves. Otherwise an EaseUser for that name is passed to
                // ChatActivity under the EaseUser key.
                if (!getAccount().equals(userName)) {
                    EaseUser easeUser = new EaseUser(userName);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EaseUser", easeUser);
                    navigateTo(ChatActivity.class, bundle);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(UnionDetailH5Activity.this, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                navigateTo(LoginActivity.class, null);
            }
        }

        @JavascriptInterface
        public void lookTwoCodeDetail(String activityTwoCodeStyle) {

            // No login check here. The page's style string travels as the title extra next to the
            // union id.
            Intent intent = new Intent(UnionDetailH5Activity.this, ActTwoCodeActivity.class);
            intent.putExtra("ACTIVITY_ID", unionId);
            intent.putExtra("title", activityTwoCodeStyle);
            startActivity(intent);
        }

        /**
         * 位置导航
         */
        @JavascriptInterface
        public void locationNavigation(String lon, String lat, String addresName) {

            Intent it = new Intent(activity, EaseBaiduMapActivity.class);
            // The map screen receives lon, lat and name in this order in the address array.
            String[] address = new String[]{lon, lat, addresName};
            it.putExtra("address", address);
            startActivity(it);
        }

        @JavascriptInterface
        public void publishIconDetail(int type, String naccount, String sqid) {
            // type 0 opens a user card for naccount. Any other value opens the community sqid
            // through SqRouter with the current account.
            if (type == 0) {//用户卡片
                EMContact easeUser = new EMContact(naccount);
                Bundle bundle = new Bundle();
                bundle.putParcelable("EaseUser", easeUser);
                navigateTo(HxUserCardActivity.class, bundle);
            } else {//点开社群详情
                SqRouter.openSqPage(UnionDetailH5Activity.this, getAccount(), sqid);
            }
        }

        @JavascriptInterface
        public void agreeOrDeny(int type, String det_id) {
        }

        @JavascriptInterface
        public void reCommnetOnComment(String det_id) {//回复别人的评论
            // det_id is the page's argument; the union id goes separately as ACTIVITY_ID, with
            // type 1.
            Intent it = new Intent(activity, ReplyCommentActivity.class);
            it.putExtra("det_id", det_id);
            it.putExtra("type", 1);
            it.putExtra("ACTIVITY_ID", unionId);
            startActivity(it);
        }

        @JavascriptInterface
        public void enlargePicture(int position, String mPicsStr[]) {///查看大图
            // position indexes into mPicsStr, the picture list passed from the page.
            ImageActivity.startAtPosition(UnionDetailH5Activity.this, position, mPicsStr);
        }

        @JavascriptInterface
        public void signUpIconClick(String naccount) {
            //查看某个报名用户的详情
            EMContact easeUser = new EMContact(naccount);
            Bundle bundle = new Bundle();
            bundle.putParcelable("EaseUser", easeUser);
            navigateTo(HxUserCardActivity.class, bundle);
        }

        @JavascriptInterface
        public void lookSignUpListMore(String id) {
            // Uses the page's id, not unionId, as det_id.
            Intent intent = new Intent(UnionDetailH5Activity.this, ActMoreActivity.class);
            intent.putExtra("det_id", id);
            startActivity(intent);
        }
    }

    /**
     * Overwrites detailBean with whatever the response parses to, including null, so callers check
     * for null before using it.
     */
    private void parseDetail(String json) {
        detailBean = new Gson().fromJson(json, DetailActMoreBean.class);
    }

    private void showCommentDialog(int opencommentui) {
        // 0 means comments are open, matching the label logic in showMoreMenu. Any other value
        // only shows the comments-closed toast.
        if (opencommentui == 0) {
            CommentInputDialog dialog = new CommentInputDialog(this, unionId, getAccount(), 0, 7, new CommentInputDialog.SendCallback() {
                @Override
                public void onResult(boolean success) {
                    if (success) {
                        Toast.makeText(UnionDetailH5Activity.this, "谢谢你的评论！", Toast.LENGTH_SHORT).show();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // On success the page is told through appcomment, with each value
                            // quoted as a string; for example, account u1 and union 42 give
                            // javascript:appcomment('u1' , '42' , '7' ). Below KitKat the page is
                            // not told.
                            webView.loadUrl("javascript:appcomment('" + getAccount() + "' , '" + unionId + "' , '" + commentType + "' )");
                        }
                    } else {
                        Toast.makeText(UnionDetailH5Activity.this, "评论失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            Toast.makeText(UnionDetailH5Activity.this, "评论已关闭，不能评论", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends assonId, unionId and type 3. Status 0 keeps the screen open with the server message;
     * any other status shows the message and closes the screen.
     */
    private void quitUnion() {
        //我要退出联盟
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", assonId)
                .putIfValid("id", unionId)
                .putIfValid("type", 3));
        postJson(ApiUrls.QUIT_UNION, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("status") == 0) {
                        Toast.makeText(UnionDetailH5Activity.this, jsonObject.optString("infoMsg") + "", Toast.LENGTH_SHORT).show();
                    } else {
                        //退出成功finish
                        Toast.makeText(UnionDetailH5Activity.this, jsonObject.optString("infoMsg") + "", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancel(String resultMsg) {

            }
        });
    }

    /**
     * Flips the comment flag: 0 becomes 1, and any non-zero value becomes 0, e.g. 1 gives 0 and 5
     * gives 0. isApply is sent as a fixed 2 while isComment carries the new value. toggleApply
     * does the mirror image.
     */
    private void toggleComment(int opencomment) {
        int openFlag = opencomment;
        if (opencomment == 0) {
            openFlag = 1;
        } else {
            openFlag = 0;
        }
        openCloseParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("id", unionId)
                .putIfValid("type", 6)
                .putIfValid("isApply", 2)
                .putIfValid("isComment", openFlag));
        submitOpenClose(1);
    }

    /**
     * Same as toggleComment with the roles swapped: isApply carries the flipped flag and isComment
     * is fixed at 2.
     */
    private void toggleApply(int openapply) {
        int openFlag = openapply;
        if (openapply == 0) {
            openFlag = 1;
        } else {
            openFlag = 0;
        }
        openCloseParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("id", unionId)
                .putIfValid("type", 6)
                .putIfValid("isApply", openFlag)
                .putIfValid("isComment", 2));
        submitOpenClose(0);
    }

    /**
     * @param applyOrCommnetTag 0:关闭报名，开启报名。1:关闭或者开启评论
     */
    private void submitOpenClose(final int applyOrCommnetTag) {
        // Sends whatever openCloseParams last held. When the reply's status is 1, both flags in
        // detailBean are replaced with the server's values, so the next showMoreMenu builds its
        // labels from the new state. A reply without openclose shows nothing.
        postJson(ApiUrls.OPEN_CLOSE_UNION, openCloseParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                if (!TextUtils.isEmpty(json)) {
                    CloseOrOpenBean closeOrOpenBean = new Gson().fromJson(json, CloseOrOpenBean.class);
                    if (closeOrOpenBean != null && closeOrOpenBean.getOpenclose() != null) {
                        if (closeOrOpenBean.getStatus() == 1) {
                            detailBean.setOpenapply(closeOrOpenBean.getOpenclose().getIsApply());
                            detailBean.setOpencomment(closeOrOpenBean.getOpenclose().getIsComment());
                            Toast.makeText(UnionDetailH5Activity.this, closeOrOpenBean.getInfoMsg() + "", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(UnionDetailH5Activity.this, closeOrOpenBean.getInfoMsg() + "", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onCancel(String resultMsg) {

            }
        });
    }


    private void editUnion() {

        // evaluateJavascript exists only from KitKat on, so older devices get no edit screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The page function's return value arrives as a JSON string. It is parsed into
            // SqUnionBean and passed to EditLmPActivity with request code 77.
            webView.evaluateJavascript("appdetailedit()", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    handleResult((String) value);
                }

                public void handleResult(String result) {
                    Log.e("TAG", result + "");
                    SqUnionBean sqUnionBean = new Gson().fromJson(result, SqUnionBean.class);
                    Intent intent = new Intent(UnionDetailH5Activity.this, EditLmPActivity.class);
                    intent.putExtra("detail_bean", sqUnionBean);
                    startActivityForResult(intent, 77);
                }
            });
        }
    }


    /**
     * Dissolves with the account and unionId. As in quitUnion, status 0 keeps the screen open with
     * the message and any other status closes it.
     */
    private void dissolveUnion() {
        //解散联盟
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("id", unionId));
        postJson(ApiUrls.DISSOLVE_UNION, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("status") == 0) {
                        Toast.makeText(UnionDetailH5Activity.this, jsonObject.optString("infoMsg") + "", Toast.LENGTH_SHORT).show();
                    } else {
                        //解散成功finish
                        Toast.makeText(UnionDetailH5Activity.this, jsonObject.optString("infoMsg") + "", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancel(String resultMsg) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // Runs the page's unionUnmber function on every resume, including returns from the
            // edit, join and member screens. It is skipped while webView is null.
            webView.loadUrl("javascript:unionUnmber()");
        }
    }

}
