/*
 * Shows the detail of one notice fetched from the server and lets the user like, collect, complain
 * about, edit or delete it. initData reads the notice id from the intent, shows a loading dialog
 * and calls loadNoticeDetail, whose response fills the bound views through showNoticeDetail. The
 * more-options button requests the user's permission data and opens a bottom popup whose actions
 * start other screens or call deleteNotice. ggId and noticeBean are shared by all these paths, and
 * a successful edit result updates ggId and reloads the detail.
 */
package com.taltatec.sq.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.edit.EditNormalGongGaoActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.hx.ComPlainActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.DetailActMoreBean;
import com.taltatec.sq.model.NormalGongGaoBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.CollectRequest;
import com.taltatec.sq.utils.CommentPraise;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.PopupUtils;
import com.taltatec.sq.utils.RichTextUtils;
import com.taltatec.sq.utils.SqRouter;
import com.lzy.widget.HexagonView;

import io.github.angebagui.mediumtextview.MediumTextView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NormalGongGaoDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    LinearLayout ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivMoreOption;
    @Bind(R.id.iv_icon)
    HexagonView ivIcon;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_gg_detail)
    MediumTextView tvGgDetail;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.tv_share_num)
    TextView tvShareNum;
    @Bind(R.id.iv_songchang)
    ImageView ivSongchang;
    @Bind(R.id.tv_songcang_num)
    TextView tvSongcangNum;
    @Bind(R.id.iv_zan)
    ImageView ivZan;
    @Bind(R.id.tv_zan_num)
    TextView tvZanNum;
    @Bind(R.id.activity_normal_gong_gao_detail)
    LinearLayout activityNormalGongGaoDetail;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    /**
     * pageNumber and pageSize are only sent as the page and pagesize fields of the detail request
     * and are never changed here.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Last parsed detail response; showNoticeDetail reads it, and the edit action passes it whole
     * to the edit screen.
     */
    private NormalGongGaoBean noticeBean;
    /**
     * Notice id from the gg_id extra, or 0 if absent; every request uses it, and the id returned
     * from the edit screen may replace it.
     */
    private int ggId = 0;
    /**
     * Passed on to the edit screen and to SqRouter when the icon is tapped.
     */
    private String assonId = "";
    private LoadingDialog loadingDialog = null;
    /**
     * Last more-options response; its ispower value decides which popup section is visible.
     */
    private DetailActMoreBean moreBean;

    @Override
    protected void initView() {
        tvTitle.setText("公告详情");
    }

    @Override
    protected void initData() {
        ggId = getIntent().getIntExtra("gg_id", 0);
        assonId = getIntent().getStringExtra("asson_id");
        // The content stays invisible, though still laid out, until a usable response arrives, so
        // half-filled views are not shown.
        scrollview.setVisibility(View.INVISIBLE);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("正在加载中...");
        loadingDialog.show();

        // Listeners are attached before the request is sent and do not wait for its response; the
        // edit action passes noticeBean as it stands at tap time.
        initListener();
        loadNoticeDetail();
    }


    private void loadNoticeDetail() {
        // Request body for the detail call: notice id, the fixed type 8, the current account and
        // the paging values. The like request below passes the same 8.
        String json = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("id", ggId)
                        .putIfValid("type", 8)
                        .putIfValid("userId", getAccount())
                        .putIfValid("page", pageNumber)
                        .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.NOTICE_DETAIL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                // The raw response is parsed with Gson; a null bean or a null notice object ends
                // here without touching the views.
                noticeBean = new Gson().fromJson(json, NormalGongGaoBean.class);
                if (noticeBean == null || noticeBean.getNotice() == null) {
                    return;
                }
                scrollview.setVisibility(View.VISIBLE);
                // Dismissed here after a usable response, and in onCancel after a failed request.
                loadingDialog.dismiss();
                showNoticeDetail();

            }

            @Override
            public void onCancel(String errorInfo) {
                // On failure the dialog closes, a toast reports that loading failed, and the
                // content stays invisible.
                loadingDialog.dismiss();
                Toast.makeText(NormalGongGaoDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void showNoticeDetail() {
        // Reads only noticeBean as set by the last successful parse in loadNoticeDetail, so it
        // must run after that parse.
        NormalGongGaoBean.NoticeBean notice = noticeBean.getNotice();
        tvTitleName.setText(notice.getTitle());
        tvType.setText(notice.getName());
        tvTime.setText(notice.getBdate());

        // Glide loads the face image into the hexagon view asynchronously and shows default_icon
        // if loading fails.
        Glide.with(this).load(notice.getFacefile()).error(R.drawable.default_icon).into(ivIcon);

        // The body text is built from the response's two lists, list and list1, and only the
        // resulting content text is set on the view.
        tvGgDetail.setText(RichTextUtils.buildRichText(this, noticeBean.getList(), noticeBean.getList1()).getContent());

        // Counts are ints made into text by string concatenation; setText with a bare int would be
        // read as a string resource id.
        tvZanNum.setText(notice.getZan() + "");
        tvShareNum.setText(notice.getSkipcount() + "");
        // An iszan of 0 selects the zan_pressed image and any other value selects zan; after a
        // like, the callback sets the image from its own isZan flag instead.
        ivZan.setImageResource(notice.getIszan() == 0 ? R.drawable.zan_pressed : R.drawable.zan);
        // Likewise, an iscollect of 0 shows shoucang and any other value shows shoucang_press.
        ivSongchang.setImageResource(notice.getIscollect() == 0 ? R.drawable.shoucang : R.drawable.shoucang_press);
        tvSongcangNum.setText(notice.getCollectcount() + "");
    }


    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });

        // Logged-in users get a popup built from the server's answer; anyone else is sent to the
        // login screen.
        ivMoreOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果已登录
                if (hasAccount()) {
                    // Body for the more-info request: account, notice id and the fixed type 6, the
                    // same type that the collect request passes.
                    String params = JsonParams.toJsonOrEmpty(
                            new JsonParams.JsonMap()
                                    .putIfValid("account", getAccount())  //用户id
                                    .putIfValid("id", ggId)                     //公告id
                                    .putIfValid("type", 6));

                    postJson(ApiUrls.NOTICE_MORE_INFO, params, new OnInputConfirmListener() {
                        @Override
                        public void onConfirm(String json) {
                            // An empty response or a null parse opens no popup.
                            if (TextUtils.isEmpty(json)) {
                                return;
                            }
                            moreBean = new Gson().fromJson(json, DetailActMoreBean.class);
                            if (moreBean == null) {
                                return;
                            }
                            //加载popupWindw
                            View popupView = View.inflate(NormalGongGaoDetailActivity.this, R.layout.item_gonggao_more_option_layout, null);
                            LinearLayout llNoManager = (LinearLayout) popupView.findViewById(R.id.ll_no_manager);
                            LinearLayout llIsManager = (LinearLayout) popupView.findViewById(R.id.ll_is_manager);
                            // An ispower of 0 shows the ll_is_manager section and hides
                            // ll_no_manager; any other value does the reverse.
                            if (moreBean.getIspower() == 0) {
                                llNoManager.setVisibility(View.GONE);
                                llIsManager.setVisibility(View.VISIBLE);
                            } else {
                                llNoManager.setVisibility(View.VISIBLE);
                                llIsManager.setVisibility(View.GONE);
                            }
                            TextView tvEdit = (TextView) popupView.findViewById(R.id.tv_edit);
                            TextView tvDel = (TextView) popupView.findViewById(R.id.tv_del);
                            TextView tvCancel = (TextView) popupView.findViewById(R.id.tv_cancel);
                            TextView tvComplain = (TextView) popupView.findViewById(R.id.tv_complain);
                            // Declared final so that each action listener below can close the
                            // popup.
                            final PopupWindow popupWindow = PopupUtils.createDefaultPopup(popupView);
                            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.activity_normal_gong_gao_detail);
                            // The window is dimmed to half alpha before the popup shows;
                            // DismissRestoreListener sets it back to 1 whenever the popup closes,
                            // whichever action closes it.
                            setWindowAlpha(0.5f);
                            popupWindow.setOnDismissListener(new DismissRestoreListener());
                            //出现在底部
                            popupWindow.showAtLocation(linearLayout, Gravity.BOTTOM, 0, 0);

                            tvComplain.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The complaint screen receives the notice id, type 1 and the
                                    // current account.
                                    Intent intent = new Intent(NormalGongGaoDetailActivity.this, ComPlainActivity.class);
                                    intent.putExtra("id", ggId);
                                    intent.putExtra("type", 1);
                                    intent.putExtra("user_id", getAccount());
                                    startActivity(intent);
                                    popupWindow.dismiss();
                                }
                            });

                            tvEdit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(NormalGongGaoDetailActivity.this, EditNormalGongGaoActivity.class);
                                    // noticeBean is sent as an extra, so NormalGongGaoBean must be
                                    // Serializable or Parcelable; onActivityResult matches request
                                    // code 77.
                                    intent.putExtra("detail_bean", noticeBean);
                                    intent.putExtra("asson_id", assonId);
                                    startActivityForResult(intent, 77);
                                    popupWindow.dismiss();
                                }
                            });

                            tvDel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // This only sends the delete request; the popup closes at once
                                    // and the result arrives later.
                                    deleteNotice();
                                    popupWindow.dismiss();
                                }
                            });

                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupWindow.dismiss();
                                }
                            });
                        }

                        // A failed more-info request opens nothing.
                        @Override
                        public void onCancel(String errorInfo) {
                        }
                    });
                } else {
                    navigateTo(LoginActivity.class, null);
                }
            }
        });

        // Tapping the hexagon icon opens the page for assonId through SqRouter, with the current
        // account.
        ivIcon.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
            @Override
            public void onClick(View hexagonView) {
                SqRouter.openSqPage(NormalGongGaoDetailActivity.this, getAccount(), assonId);
            }
        });


        ivZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like request for this notice with ggId, -1 and 8; the callback reports the new
                // state, the new count and whether the call succeeded.
                new CommentPraise(NormalGongGaoDetailActivity.this, getAccount(),
                        ggId, -1, 8, new CommentPraise.PraiseCallback() {
                    @Override
                    public void onResult(boolean isZan, int iszanNumber, boolean success) {
                        // On success the icon and count come from the callback, not from
                        // noticeBean, so noticeBean's own like values are not updated until the
                        // next reload.
                        if (success) {    //点赞成功
                            if (isZan) {
                                ivZan.setImageResource(R.drawable.zan_pressed);
                            } else {
                                ivZan.setImageResource(R.drawable.zan);
                            }
                            tvZanNum.setText("" + iszanNumber);
                        } else {    //点赞失败
                            Toast.makeText(NormalGongGaoDetailActivity.this, "点赞失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        });

        //收藏功能
        if (!getAccount().equals("")) {
            // Attached only if the account (getAccount) is non-empty when initListener runs, so logging
            // in later does not add it until the page is recreated.
            ivSongchang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checked again at tap time, because login state can change after the listener
                    // is attached.
                    if (hasAccount()) {
                        // 收藏功能
                        new CollectRequest(NormalGongGaoDetailActivity.this, getAccount(), ggId,
                                6, new CollectRequest.CollectCallback() {
                            @Override
                            public void onResult(boolean collectState, int collectCount, boolean success) {
                                // A collectState of true shows shoucang and false shows
                                // shoucang_press, with the returned count either way; a failed
                                // request changes nothing and shows no message.
                                if (success) {    //收藏成功
                                    if (collectState) {
                                        ivSongchang.setImageResource(R.drawable.shoucang);
                                        tvSongcangNum.setText("" + collectCount);

                                    } else {
                                        ivSongchang.setImageResource(R.drawable.shoucang_press);
                                        tvSongcangNum.setText("" + collectCount);
                                    }
                                }
                            }
                        });


                    } else {
                        navigateTo(LoginActivity.class, null);
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_gong_gao_detail;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the user backing out of the editor, leaves the
        // shown detail as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 77 is the request code used when the edit screen is opened from the popup.
            case 77:
                if (data != null) {
                    //更新公告内容
                    ggId = data.getIntExtra("ACTIVITY_ID", ggId);
                    loadNoticeDetail();
                }
                break;
        }
    }

    /**
     * Called with 0.5 before the popup appears and with 1 when it closes; FLAG_DIM_BEHIND is added
     * on each call.
     */
    @Override
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Setting alpha on the window's own attributes changes the transparency of the whole
        // activity window, and setAttributes applies it.
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    /**
     * 删除公告
     */
    private void deleteNotice() {

        // The request body holds only the notice id and the fixed type 4.
        String params = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("id", ggId)    //删除公告，type==4
                        .putIfValid("type", 4));

        postJson(ApiUrls.DELETE_NOTICE, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // optInt yields 0 when status is missing, which takes the failure branch
                        // and shows infoMsg (empty if absent).
                        int status = jsonObject.optInt("status");
                        if (status == 1) {
                            Toast.makeText(NormalGongGaoDetailActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            // On success, subscribers on the default EventBus receive
                            // "update_new_sq", then this screen finishes because the notice is
                            // gone.
                            EventBus.getDefault().post(new MessageEvent("update_new_sq"));
                            finish();
                        } else {
                            Toast.makeText(NormalGongGaoDetailActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only logged, and no message is shown.
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onCancel(String errorInfo) {

            }
        });
    }

    /**
     * An inner class so that it can call the activity's setWindowAlpha; each popup gets its own
     * new instance.
     */
    class DismissRestoreListener implements PopupWindow.OnDismissListener {  // popupwindow关闭时，透明度置1后，背景图片恢复


        @Override
        public void onDismiss() {   //监听pop，消失后，背景变亮
            setWindowAlpha(1f);
        }
    }
}
