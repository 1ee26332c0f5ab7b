/*
 * Shows one activity's H5 detail page in a WebView and turns the page's JavaScript calls into
 * native screens, dialogs and requests. initData builds the page URL from the intent extras and
 * loads it with a JsBridge instance, and the top bar offers share and a "more" menu. The
 * activity's open/closed flags come from one detail request to ACTIVITY_MORE_DETAIL, cached in
 * moreBean and shared by the menu and the bridge; whichever needs it first triggers the fetch and
 * then carries on with its own action. The organizer menu toggles sign-up or comments through
 * OPEN_CLOSE and writes the server's answer back into moreBean, so the next menu shows the flipped
 * labels.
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
import com.taltatec.sq.activity.market.GoodsSelectActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.activity.me.hx.ComPlainActivity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseH5DetailActivity;
import com.taltatec.sq.model.CloseOrOpenBean;
import com.taltatec.sq.model.DetailActMoreBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.CommentInputDialog;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.SqRouter;
import com.taltatec.sq.utils.WebShareUtils;
import com.taltatec.sq.view.BottomDialog;
import com.hyphenate.chat.EMContact;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides getLayoutId, initView and initData of BaseH5DetailActivity and relies on its webView,
 * postJson, loadWebPage, getAccount, hasAccount and navigateTo.
 */
public class GoodsH5DetailActivity extends BaseH5DetailActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.detail_webview_layout)
    LinearLayout detailWebviewLayout;
    @Bind(R.id.activity_goods_h5_detail)
    LinearLayout activityGoodsH5Detail;
    /**
     * Stays -1 when the ACTIVITY_ID extra is missing; the same value goes into the page URL, every
     * request body and every started screen.
     */
    private int activityId = -1;
    /**
     * Defaults to 3, is forced to 4 in preview mode, and is used only in the page URL.
     */
    private int status = 3;
    /**
     * Cached copy of moreBean's sign-up flag; 0 lets joinIfOpen start the selection screen and
     * labels the menu with the closing action.
     */
    private int openApply = 0;
    /**
     * Cached copy of moreBean's comment flag; 0 lets commentIfOpen open the input dialog, any
     * other value shows the "closed" toast.
     */
    private int openComment = 0;
    /**
     * Written by updateComment or updateApply right before submitOpenClose posts it, so those two
     * must set it first.
     */
    private String requestParams;
    /**
     * Never changed from 1; it is sent to the page's appcomment function and to
     * ReplyCommentActivity.
     */
    private int commentType = 1;
    /**
     * Both lists are reused across menu openings and cleared in showMoreMenu so entries don't pile
     * up.
     */
    private List<String> menuItems = new ArrayList<>();
    private List<String> compalintItems = new ArrayList<>();
    //活动的详情
    private DetailActMoreBean moreBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_h5_detail;
    }
    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // closeActivity is inherited from the base class.
               closeActivity();
            }
        });
    }
    @Override
    protected void initData() {
        activityId = getIntent().getIntExtra("ACTIVITY_ID", -1);
        status = getIntent().getIntExtra("option_status", 3);
        // The preview flag wins over option_status: with ispreview true, status is 4 whatever was
        // passed.
        if (getIntent().getBooleanExtra("ispreview", false)) {
            status = 4;
        }
        // With activityId 7, account u1 and status 3 the query part ends in
        // "?id=7&userId=u1&status=3".
        String mWebPageUrl = " " + ApiUrls.BASE_URL + "sq/blendapp/NewPromotion.jsp?id=" + activityId + "&userId=" + getAccount()
                + "&status=" + status;
        bindTopBarListeners();
        // 加载H5页面并注入js调用的本地方法
        loadWebPage(mWebPageUrl, new JsBridge(), detailWebviewLayout);
    }

    private void bindTopBarListeners() {
        ivShare.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebShareUtils.shareWebContent(webView,GoodsH5DetailActivity.this, 13, activityId, getAccount()
                                , R.id.activity_goods_h5_detail);
                    }
                });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users go to login. Otherwise the first tap fetches the detail and
                // shows the menu once it arrives, and later taps reuse the cached moreBean without
                // a request.
                if (hasAccount()) {
                    if (moreBean != null) {
                        showMoreMenu();
                    } else {
                        loadMoreDetail();
                    }
                } else {
                    navigateTo(LoginActivity.class, null);
                }
            }
        });
    }

    /**
     * Used by the bridge when moreBean isn't loaded yet: sends the same request as loadMoreDetail,
     * then resumes the pending action. isOpenMenu true continues to the comment dialog, false
     * continues to joining with coop_title.
     */
    private void requestOptions(final boolean isOpenMenu, final String coop_title) {
        String requestJson = JsonParams.toJson(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("id", activityId)
                .putIfValid("type", 0));

        postJson(ApiUrls.ACTIVITY_MORE_DETAIL, requestJson, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String s) {
                        // Replaces the shared cache; if parsing yields null, neither follow-up
                        // runs and nothing is shown.
                        parseDetail(s);
                        if (moreBean != null) {
                            openComment = moreBean.getOpencomment();
                            openApply = moreBean.getOpenapply();
                            if (isOpenMenu) {
                                commentIfOpen(openComment);
                            } else {
                                joinIfOpen(openApply, coop_title);
                            }
                        }
                    }

                    @Override
                    public void onCancel(String s) {
                    }
                });


    }

    /**
     * Fetches the detail for the "more" button and opens the menu once moreBean is set.
     */
    private void loadMoreDetail() {

        String requestJson = JsonParams.toJson(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("id", activityId)
                .putIfValid("type", 0));

        postJson(ApiUrls.ACTIVITY_MORE_DETAIL, requestJson, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String s) {
                        parseDetail(s);
                        if (moreBean != null) {
                            showMoreMenu();
                        }
                    }

                    @Override
                    public void onCancel(String s) {
                    }
                });
    }

    private void parseDetail(String s) {
        // Overwrites moreBean on every call, so both fetch paths check it for null right after.
        moreBean = new Gson().fromJson(s, DetailActMoreBean.class);
    }

    private void showMoreMenu() {
        // Re-reads the flags so the labels reflect any value submitOpenClose has written back into
        // moreBean.
        openApply = moreBean.getOpenapply();
        openComment = moreBean.getOpencomment();
        // ispower 0 builds the two-entry toggle menu, and its order matters: index 0 is sign-up
        // and index 1 is comments, matching the position checks in showBottomList.
        if (moreBean.getIspower() == 0) {
            menuItems.clear();
            // Example: openApply 0 yields "关闭报名" (close sign-up); openApply 1 yields "开启报名" (open
            // sign-up). Comments work the same way.
            if (openApply == 0)
                menuItems.add("关闭报名");
            else
                menuItems.add("开启报名");

            if (openComment == 0)
                menuItems.add("关闭评论");
            else
                menuItems.add("开启评论");
            showBottomList(true, menuItems);
        } else {
            // Any other ispower value gets a single complaint entry, handled as position 0 with
            // isOpenMenu false.
            compalintItems.clear();
            compalintItems.add("投诉");
            showBottomList(false, compalintItems);
        }
    }

    private void commentIfOpen(int openComment) {
        // Only a flag of 0 opens the input dialog; the callback then reports success or failure.
        if (openComment == 0) {
            new CommentInputDialog(this, activityId, getAccount(),
                    0, 1, new CommentInputDialog.SendCallback() {
                @Override
                public void onResult(boolean success) {
                    if (success) {
                        Toast.makeText(GoodsH5DetailActivity.this, "谢谢你的评论！", Toast.LENGTH_SHORT).show();
                        //本地评论成功后，刷新H5界面
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // With account u1, activityId 7 and commentType 1 this runs
                            // "javascript:appcomment('u1' , '7' , '1' )".
                            webView.loadUrl("javascript:" + "appcomment(" + "'" + getAccount() + "' , " + "'" + activityId + "' , " + "'" + commentType + "' " + ")");
                        }
                    } else {
                        Toast.makeText(GoodsH5DetailActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        } else {
            Toast.makeText(GoodsH5DetailActivity.this, "评论已关闭，不能评论",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 0 opens GoodsSelectActivity with the activity id and the title the page passed; any other
     * value only shows "sign-up closed".
     */
    private void joinIfOpen(int openApply, String coop_title) {
        if (openApply == 0) {
            Intent intent = new Intent(this, GoodsSelectActivity.class);
            intent.putExtra("ACTIVITY_ID", activityId);
            intent.putExtra("coop_title", coop_title);
            startActivity(intent);
        } else {
            Toast.makeText(this, "报名已经关闭", Toast.LENGTH_SHORT).show();
        }
    }


    private void showBottomList(final boolean isOpenMenu, final List<String> menuItems) {
        // The dialog is shown before its views are looked up; the list and cancel button are found
        // through the dialog after setContentView.
        final Dialog dialog = new BottomDialog(this, R.style.bottom_dialog);
        //填充对话框的布局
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
        lv.setAdapter(new CommonAdapter<String>(GoodsH5DetailActivity.this, R.layout.bottom_item, menuItems) {
            @Override
            protected void convert(ViewHolder viewHolder, String name, final int position) {
                viewHolder.setText(R.id.item, name);
                viewHolder.setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For the toggle list, position 0 flips sign-up and position 1 flips
                        // comments, using the openApply and openComment fields that showMoreMenu
                        // just refreshed.
                        if (isOpenMenu) {
                            if (position == 0) {
                                updateApply(openApply);
                                dialog.dismiss();
                            } else if (position == 1) {
                                updateComment(openComment);
                                dialog.dismiss();
                            }
                        } else {
                            //投诉
                            if (position == 0) {
                                // The complaint screen gets the activity id, type 1 and the
                                // current account.
                                Intent intent = new Intent(GoodsH5DetailActivity.this, ComPlainActivity.class);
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


    /**
     * Flips the comment flag: 0 becomes 1, anything else becomes 0. isApply is sent as 2 alongside
     * it.
     */
    private void updateComment(int openComment) {
        int isComment;
        if (openComment == 0) {
            isComment = 1;
        } else {
            isComment = 0;
        }

        // Example: openComment 0 gives {account, id, type 0, isApply 2, isComment 1}.
        requestParams = JsonParams.toJson(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("id", activityId)
                .putIfValid("type", 0)
                .putIfValid("isApply", 2)
                .putIfValid("isComment", isComment));
        submitOpenClose(1);
    }

    /**
     * Mirror of updateComment: flips the sign-up flag (0 to 1, otherwise 0) and sends isComment as
     * 2.
     */
    private void updateApply(int openApply) {
        int isApply;
        if (openApply == 0) {
            isApply = 1;
        } else {
            isApply = 0;
        }
        requestParams = JsonParams.toJson(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("id", activityId)
                .putIfValid("type", 0)
                .putIfValid("isApply", isApply)
                .putIfValid("isComment", 2));
        submitOpenClose(0);
    }

    private void submitOpenClose(final int type) {
        // An empty body or a missing openclose object is ignored silently. Status 1 copies the
        // server's isApply and isComment into moreBean so the next menu shows flipped labels. Both
        // outcomes toast the server's message.
        postJson(ApiUrls.OPEN_CLOSE, requestParams, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            CloseOrOpenBean bean = new Gson().fromJson(s, CloseOrOpenBean.class);
                            if (bean != null && bean.getOpenclose() != null) {
                                if (bean.getStatus() == 1) {
                                    moreBean.setOpenapply(bean.getOpenclose().getIsApply());
                                    moreBean.setOpencomment(bean.getOpenclose().getIsComment());
                                    Toast.makeText(GoodsH5DetailActivity.this, "" + bean.getInfoMsg(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(GoodsH5DetailActivity.this, "" + bean.getInfoMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancel(String s) {
                    }
                });


    }

    public class JsBridge {

        @JavascriptInterface
        public void commentAct() {
            // Commenting requires login; with the detail cached the check runs at once, otherwise
            // requestOptions(true) fetches first and then continues to commentIfOpen.
            if (hasAccount()) {
                if (moreBean != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            openComment = moreBean.getOpencomment();
                            if (openComment == 0) {
                                commentIfOpen(openComment);
                            } else {
                                Toast.makeText(GoodsH5DetailActivity.this, "评论已关闭，不能评论", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    // The empty title is unused on the comment path.
                    requestOptions(true,"");
                }
            } else {
                navigateTo(LoginActivity.class, null);
            }

        }

        @JavascriptInterface
        public void joinAct(String coop_title) {
            // Same pattern as commentAct: login first, then either the cached sign-up flag or a
            // fetch through requestOptions(false) carrying the page's title.
            if (hasAccount()) {
                if (moreBean != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            openApply = moreBean.getOpenapply();
                            joinIfOpen(openApply, coop_title);
                        }
                    });
                } else {
                    requestOptions(false,coop_title);
                }
            } else {
                navigateTo(LoginActivity.class, null);
            }
        }

        @JavascriptInterface
        public void onLineAdvisory(String userId) {
            if (hasAccount()) {
                // Chatting with your own account is refused; the toast goes through runOnUiThread
                // because this method runs off the main thread.
                if (!getAccount().equals(userId)) {
                    EaseUser user = new EaseUser(userId);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EaseUser", user);
                    navigateTo(ChatActivity.class, bundle);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(GoodsH5DetailActivity.this, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                navigateTo(LoginActivity.class, null);
            }
        }

        @JavascriptInterface
        public void lookTwoCodeDetail(String title) {
            // Opens ActTwoCodeActivity with the current activity id and the title supplied by the
            // page.
            Intent intent = new Intent(GoodsH5DetailActivity.this, ActTwoCodeActivity.class);
            intent.putExtra("ACTIVITY_ID", activityId);
            intent.putExtra("title", title);
            startActivity(intent);
        }

        @JavascriptInterface
        public void locationNavigation(String latitude, String longitude, String address) {
            // Packs latitude, longitude and address into one String array under the "address"
            // extra, in that order.
            startActivity(new Intent(GoodsH5DetailActivity.this.activity, EaseBaiduMapActivity.class).putExtra("address", new String[]{latitude, longitude, address}));
        }

        //头像跳详情
        @JavascriptInterface
        public void publishIconDetail(int isPlatForm, String userId,String userHxId) {
            // isPlatForm 0 opens the user card built from userId; any other value hands the
            // account and userHxId to SqRouter instead.
            if (isPlatForm == 0) {
                //用户( 进入对方的个人名片)
                EMContact user = new EMContact(userId);
                Bundle bundle = new Bundle();
                bundle.putParcelable("EaseUser", user);
                navigateTo(HxUserCardActivity.class, bundle);
            } else {
                SqRouter.openSqPage(GoodsH5DetailActivity.this,getAccount(),userHxId);
            }
        }

        //评论回复的评论
        @JavascriptInterface
        public void reCommnetOnComment(String detId) {
            // The reply screen gets the comment's det_id, the fixed commentType and the activity
            // id.
            Intent intent =new Intent(GoodsH5DetailActivity.this.activity, ReplyCommentActivity.class);
            intent.putExtra("det_id", detId);
            intent.putExtra("type", commentType);
            intent.putExtra("ACTIVITY_ID", activityId);
            GoodsH5DetailActivity.this.startActivity(intent);
        }

        //点击图片放大 索引和地址
        @JavascriptInterface
        public void enlargePicture(int index, String[] urls) {
            // The index and the URL array from the page are passed on unchanged.
            ImageActivity.startAtPosition(GoodsH5DetailActivity.this, index, urls);
        }

        //点击报名头像
        @JavascriptInterface
        public void signUpIconClick(String userId) {
            //进入用户名片页面
            EMContact user = new EMContact(userId);
            // Same card path as publishIconDetail with isPlatForm 0: an EMContact parcelled under
            // the "EaseUser" key.
            Bundle bundle = new Bundle();
            bundle.putParcelable("EaseUser", user);
            navigateTo(HxUserCardActivity.class, bundle);
        }

        //点击报名列表更多
        @JavascriptInterface
        public void lookSignUpListMore(String detId) {
            // Only det_id is forwarded; this list screen gets no activity id.
            Intent intent =new Intent(GoodsH5DetailActivity.this,ActMoreActivity.class);
            intent.putExtra("det_id", detId);
            GoodsH5DetailActivity.this.startActivity(intent);
        }


    }

}
