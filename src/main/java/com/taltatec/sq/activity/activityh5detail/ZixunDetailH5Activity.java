/*
 * Shows one detail item as a web page inside the WebView of the base detail activity, with back,
 * share and "more" buttons. initData reads the item id, option status and association id from the
 * intent, builds the page URL, sets the button listeners and loads the page with a JsInterface
 * that the page's script calls back into. The more button fetches permission data and caches it in
 * moreBean. It then offers edit and delete to the owner and a complaint to anyone else. Edit asks
 * the page's script for the item's data and hands it to the edit screen.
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
import com.taltatec.sq.activity.edit.EditZixunActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.hx.ComPlainActivity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.base.BaseH5DetailActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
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
 * 详情=zixun
 */

public class ZixunDetailH5Activity extends BaseH5DetailActivity {

    /**
     * Package-private so the generated binder can assign these fields; they are null before
     * binding and after unbind.
     */
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.detail_webview_layout)
    LinearLayout detailWebviewLayout;
    @Bind(R.id.activity_zixun_detail_h5)
    LinearLayout activityZixunDetailH5;

    //活动的数据信息
    private int detId = -1;
    private int optionStatus = 3;
    /**
     * Holds the parsed more-info response. It stays null until a response parses, and while it is
     * null each tap on the more button sends a new request.
     */
    private DetailActMoreBean moreBean;
    private String assonId;

    /**
     * Both lists are reused across menu openings and cleared before each refill, so items never
     * pile up as duplicates.
     */
    private List<String> ownerMenuItems = new ArrayList<>();
    private List<String> reportMenuItems = new ArrayList<>();

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        //获取详情活动所需要的信息

        detId = getIntent().getIntExtra("det_id", -1);
        // Defaults to 3 when the extra is absent; a preview launch overrides it with 4 just below.
        optionStatus = getIntent().getIntExtra("option_status", 3);
        assonId = getIntent().getStringExtra("asson_id");

        if (getIntent().getBooleanExtra("ispreview", false)) {
            optionStatus = 4;
        }
        // Plain concatenation with no URL encoding: detId 12, account "u1" and assonId "a7" give
        // ZIXUN_DETAIL_H5 + "?id=12&userId=u1&assonId=a7"; a missing asson_id extra becomes the
        // text "null".
        String url = ApiUrls.ZIXUN_DETAIL_H5 + "?id=" + detId + "&userId="+getAccount()+"&assonId="+assonId;
        setListeners();
        //通过接口调用加载页面
        loadWebPage(url, new JsInterface(), detailWebviewLayout);

    }

    private void setListeners() {
        //返回键click
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        //分享
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebShareUtils.shareWebContent(webView, ZixunDetailH5Activity.this, 3,
                        detId, getAccount(), R.id.activity_zixun_detail_h5);
            }
        });

        //更多
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a saved account (hasAccount) the user is sent to login. With it, the cached bean is
                // shown without a network call.
                if (hasAccount()) {
                    if (moreBean != null) {
                        showMoreMenu();
                    } else {
                        //已经请求过更多接口后就不再请求了，否则重复
                        requestMoreInfo();
                    }
                } else {
                    navigateTo(LoginActivity.class, null);
                }
            }
        });
    }

    private void showMoreMenu() {
        // An ispower of 0 selects the owner menu; every other value selects the complaint menu.
        if (moreBean.getIspower() == 0) {
            //自己显示  编辑和删除
            ownerMenuItems.clear();
            // The click handler in showBottomMenu maps position 0 to edit and position 1 to
            // delete, so the order of these adds must match it.
            ownerMenuItems.add("编辑");
            ownerMenuItems.add("删除");
            showBottomMenu(true, ownerMenuItems);
        } else {
            //别人显示 投诉
            reportMenuItems.clear();
            reportMenuItems.add("投诉");
            showBottomMenu(false, reportMenuItems);
        }
    }

    /**
     * 底部弹出的菜单条目
     */
    private void showBottomMenu(final boolean isOwner, List<String> items) {
        // A fresh dialog is built on every call. The list and cancel button are looked up only
        // after setContentView, because before that the dialog has no such views.
        final Dialog dialog = new BottomDialog(ZixunDetailH5Activity.this, R.style.bottom_dialog);
        dialog.setContentView(R.layout.bottom_listview);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        ListView listView = (ListView) dialog.findViewById(R.id.lv);
        Button btn_cancel = (Button) dialog.findViewById(R.id.cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        listView.setAdapter(new CommonAdapter<String>(this, R.layout.bottom_item, items) {
            @Override
            protected void convert(final ViewHolder holder, final String s, final int position) {
                holder.setText(R.id.item, s);
                holder.setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For the owner, position 0 edits and position 1 deletes. For anyone else,
                        // only position 0 (the complaint) acts. Any other position does nothing
                        // and leaves the dialog open.
                        if (isOwner) {
                            if (position == 0) {
                                editZixun();
                                dialog.dismiss();
                            } else if (position == 1) {
                                requestDelete();
                                dialog.dismiss();
                            }
                        } else {
                            if (position == 0) {
                                //投诉的点击操作
                                Intent intent = new Intent(ZixunDetailH5Activity.this,
                                        ComPlainActivity.class);
                                // The complaint screen receives this item's id, type 0 and the
                                // current account.
                                intent.putExtra("id", detId);
                                intent.putExtra("type", 0);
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

    //获取更多的信息，点击更多的时候用  ，1 是type
    private void requestMoreInfo() {
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("id", detId)
                .putIfValid("type", 1));
        postJson(ApiUrls.DETAIL_MORE, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String from) {
                // An empty response is ignored and moreBean stays null, so the next tap on the
                // more button asks again; onCancel does nothing either.
                if (!TextUtils.isEmpty(from)) {
                    parseMoreInfo(from);
                    // Gson yields null for a JSON null body, so the menu opens only when parsing
                    // produced a bean.
                    if (moreBean != null) {
                        //根据moreBean中的ispower判断是否显示编辑和投诉的选项
                        showMoreMenu();
                    }
                }
            }

            @Override
            public void onCancel(String cancelReason) {

            }
        });
    }

    private void parseMoreInfo(String from) {
        Gson gson = new Gson();
        // Overwrites the cached bean. From then on its ispower alone decides which menu the more
        // button shows.
        moreBean = gson.fromJson(from, DetailActMoreBean.class);
    }

    //删除 , 0 type
    private void requestDelete() {
        // Unlike the more-info request, the delete body carries no account: only the item id and
        // type 0.
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", detId)
                .putIfValid("type", 0)

        );
        postJson(ApiUrls.DELETE_DETAIL, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String from) {
                if (!TextUtils.isEmpty(from)) {
                    try {
                        JSONObject jb = new JSONObject(from);
                        // Status 1 shows the server's message and closes this screen. Any other
                        // status only shows the message. optString gives "" when infoMsg is
                        // absent.
                        if (jb.optInt("status") == 1) {
                            Toast.makeText(ZixunDetailH5Activity.this, "" + jb.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(ZixunDetailH5Activity.this, "" + jb.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onCancel(String cancelReason) {

            }
        });
    }

    private void editZixun() {
        // evaluateJavascript needs API 19 (KITKAT); on older devices choosing edit does nothing,
        // although the dialog is still dismissed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //从网页取出编辑所需的数据
            webView.evaluateJavascript("appdetailedit()",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            handleEditData(value);
                        }

                        public void handleEditData(String result) {
                            Log.e("TAG","========="+result);
                            Gson gson = new Gson();
                            // The page's JSON is parsed into a ForumAndZixunBean and passed whole
                            // to the edit screen together with the association id.
                            ForumAndZixunBean detailActBean = gson.fromJson(result, ForumAndZixunBean.class);
                            Intent intent = new Intent(ZixunDetailH5Activity.this, EditZixunActivity.class);
                            intent.putExtra("detail_bean", detailActBean);
                            intent.putExtra("asson_id",assonId);
                            // Started for a result, so the edit screen's outcome returns with
                            // request code 49.
                            startActivityForResult(intent, 49);
                        }

                    });
        }
    }

    /************************
     * Js获取网页页面传递过来的数据
     ******************************/

    public class JsInterface {
        //评论
        @JavascriptInterface
        public void commentAct() {
            //参数为评论帖子帖子的ID
            if (hasAccount()) {
                // Bridge methods are called by page script on the WebView's own bridge thread, not
                // the UI thread, so the dialog is built on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog gets this item's id, the current account and two zero
                        // arguments; its SendCallback reports only success or failure.
                        CommentInputDialog dialog = new CommentInputDialog(ZixunDetailH5Activity.this, detId,
                                getAccount(), 0, 0, new CommentInputDialog.SendCallback() {
                            @Override
                            public void onResult(boolean success) {
                                if (success) {
                                    Toast.makeText(ZixunDetailH5Activity.this, "谢谢你的评论！", Toast.LENGTH_SHORT).show();
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        // On success the page's appcomment is called. For account
                                        // "u1" and detId 12 the URL is "javascript:appcomment('u1'
                                        // , '12' , '0' )". This call is also limited to KITKAT and
                                        // above.
                                        webView.loadUrl("javascript:appcomment('" + getAccount() + "' , '" + detId + "' , '0' )");
                                    }
                                } else {
                                    Toast.makeText(ZixunDetailH5Activity.this, "评论失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });

            } else {
                // Without a saved account, tapping comment in the page opens the login screen
                // instead of the dialog.
                navigateTo(LoginActivity.class, null);
            }
        }

        //用户头像
        @JavascriptInterface
        public void publishIconDetail(int type, String userId, String xuanquId) {
            // A type of 0 opens the chat user card for userId, wrapped in an EMContact under the
            // "EaseUser" key. Any other type opens a page through SqRouter using xuanquId.
            if (type == 0) {
                EMContact emContact = new EMContact(userId);
                Bundle bundle = new Bundle();
                bundle.putParcelable("EaseUser", emContact);
                navigateTo(HxUserCardActivity.class, bundle);
            } else {
                SqRouter.openSqPage(ZixunDetailH5Activity.this, getAccount(), xuanquId);
            }
        }

        //评论的评论
        @JavascriptInterface
        public void reCommnetOnComment(String id) {
            //            进入页面

            Intent in = new Intent(activity, ReplyCommentActivity.class);
            // Here det_id carries the comment's id as the String the page passed, while
            // ACTIVITY_ID carries this item's int id.
            in.putExtra("det_id", id);
            in.putExtra("type", 1);
            in.putExtra("ACTIVITY_ID", detId);
            startActivity(in);

        }

        //查看大图
        @JavascriptInterface
        public void enlargePicture(int i, String[] str) {
            // Opens the image screen at index i within the array of strings passed by the page.
            ImageActivity.startAtPosition(ZixunDetailH5Activity.this, i, str);
        }
    }

    @Override
    protected int getLayoutId() {
        // The base activity inflates this layout; its root view is the activity_zixun_detail_h5
        // view that the binder assigns and that sharing refers to by id.
        return R.layout.activity_zixun_detail_h5;
    }
}
