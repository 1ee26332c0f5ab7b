/*
 * Shows one notice of a group and offers actions on it. initData reads the notice passed in by the
 * caller and draws it with bindLocalDetail. The more button asks the server which actions the user
 * may take and shows them in a bottom popup; the window is dimmed while the popup is open.
 * Complaint opens another screen, delete posts a removal and closes this one, and edit opens the
 * editor for a result. When the editor returns, loadDetail fetches the notice again and bindDetail
 * redraws it.
 */
package com.taltatec.sq.activity.bee_picture.squnion;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.edit.EditUnionGongGaoActivity;
import com.taltatec.sq.activity.me.hx.ComPlainActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.DetailActMoreBean;
import com.taltatec.sq.model.UnionCenterBean;
import com.taltatec.sq.model.UnionGongGaoDetailBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.Content2;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.PopupUtils;
import com.taltatec.sq.utils.RichTextUtils;
import com.lzy.widget.HexagonView;

import io.github.angebagui.mediumtextview.MediumTextView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社圈 公告
 */
public class UnionGongGaoActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    LinearLayout ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;//更多
    @Bind(R.id.iv_icon)
    HexagonView ivIcon;//头像
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;//标题
    @Bind(R.id.tv_type)
    TextView tvType;//分类
    @Bind(R.id.tv_time)
    TextView tvTime;//时间
    @Bind(R.id.tv_gg_detail)
    MediumTextView tvGgDetail;//内容
    @Bind(R.id.activity_normal_gong_gao_detail)
    LinearLayout activityNormalGongGaoDetail;
    /**
     * Set from the "detail_bean" extra, and replaced by the reloaded notice after an edit. The more
     * menu, complaint, edit and delete all read getUnionnotice().getId() from it.
     */
    private UnionCenterBean detailBean;//公告详情
    /**
     * Filled only by loadDetail after an edit returns. It changes what is shown; the ids sent by the
     * menu actions come from detailBean, which the same reply replaces.
     */
    private UnionGongGaoDetailBean gongGaoDetail;//远程获取的公告详情
    /**
     * Read from the "asson_id" extra and passed on to the more-options request and to the editor.
     */
    private String assonId;//社团id


    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The caller must pass a UnionCenterBean whose getUnionnotice() is set, because
        // bindLocalDetail reads it straight away.
        detailBean = (UnionCenterBean) getIntent().getSerializableExtra("detail_bean");//公告详情
        assonId = getIntent().getStringExtra("asson_id");//社团id
        bindLocalDetail();
        initListeners();

    }

    private void initListeners() {
        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        //更多
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request sends type 9 together with the account, the notice id and asson_id.
                // The reply decides which menu group is shown.
                String toJsonOrEmpty = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().
                        putIfValid("account", getAccount()).
                        putIfValid("id", detailBean.getUnionnotice().getId()).
                        putIfValid("asson_id", assonId).
                        putIfValid("type", 9));
                postJson(ApiUrls.MORE_OPTIONS, toJsonOrEmpty, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String s) {
                        // An empty reply shows no menu at all, and neither does a reply that Gson
                        // turns into null.
                        if (!TextUtils.isEmpty(s)) {
                            DetailActMoreBean moreBean = new Gson().fromJson(s, DetailActMoreBean.class);
                            if (moreBean != null) {
                                View contentView = View.inflate(UnionGongGaoActivity.this, R.layout.item_gonggao_more_option_layout, null);
                                LinearLayout ll_no_manager = (LinearLayout) contentView.findViewById(R.id.ll_no_manager);
                                LinearLayout ll_is_manager = (LinearLayout) contentView.findViewById(R.id.ll_is_manager);
                                // An ispower of 0 shows the ll_is_manager group and hides
                                // ll_no_manager. Any other value shows ll_no_manager instead.
                                if (moreBean.getIspower() == 0) {
                                    ll_no_manager.setVisibility(View.GONE);
                                    ll_is_manager.setVisibility(View.VISIBLE);//管理
                                } else {
                                    ll_no_manager.setVisibility(View.VISIBLE);
                                    ll_is_manager.setVisibility(View.GONE);

                                }
                                // All four action views are looked up and given listeners
                                // whichever group is visible; the hidden group simply cannot be
                                // tapped.
                                TextView tv_edit = (TextView) contentView.findViewById(R.id.tv_edit);
                                TextView tv_del = (TextView) contentView.findViewById(R.id.tv_del);
                                TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
                                TextView tv_complain = (TextView) contentView.findViewById(R.id.tv_complain);
                                final PopupWindow popupWindow = PopupUtils.createDefaultPopup(contentView);

                                LinearLayout allBg = (LinearLayout) findViewById(R.id.activity_normal_gong_gao_detail);

                                // The reset listener is attached before dimming and showing. This
                                // way every path that closes the popup, whether cancel, complaint,
                                // edit or delete, brings the window back to alpha 1.
                                popupWindow.setOnDismissListener(new DismissAlphaResetListener());
                                setWindowAlpha(0.5f);
                                // Anchored to the root layout at the bottom edge, with no offset.
                                popupWindow.showAtLocation(allBg, Gravity.BOTTOM, 0, 0);
                                //申述
                                tv_complain.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(UnionGongGaoActivity.this, ComPlainActivity.class);
                                        // Sends the notice id with type 1 and the account as
                                        // user_id.
                                        intent.putExtra("id", detailBean.getUnionnotice().getId());
                                        intent.putExtra("type", 1);
                                        intent.putExtra("user_id", getAccount());
                                        startActivity(intent);
                                        popupWindow.dismiss();
                                    }
                                });
                                //编辑
                                tv_edit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(UnionGongGaoActivity.this, EditUnionGongGaoActivity.class);
                                        // Hands the editor the notice object itself. Request code
                                        // 59 routes the editor's result to onActivityResult, which
                                        // must use the same number.
                                        intent.putExtra("detail_bean", detailBean.getUnionnotice());
                                        intent.putExtra("asson_id", assonId);
                                        startActivityForResult(intent, 59);
                                        popupWindow.dismiss();
                                    }
                                });
                                //删除
                                tv_del.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The delete request is sent first and the popup closes at
                                        // once. The screen finishes later, and only if the
                                        // server's reply has a status other than 0.
                                        deleteNotice();
                                        popupWindow.dismiss();
                                    }
                                });

                                //取消
                                tv_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popupWindow.dismiss();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onCancel(String s) {

                    }
                });
            }
        });


    }

    /**
     * 背景变暗
     *
     * @param bgAlpha
     */
    @Override
    public void setWindowAlpha(float bgAlpha) {
        // Changing lp.alpha fades the whole activity window: 0.5 while the popup is shown and 1
        // after it closes. The attributes only take effect once they are written back with
        // setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    class DismissAlphaResetListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Runs on every dismissal, so the window never stays at half alpha after the popup is
            // gone.
            setWindowAlpha(1f);
        }
    }

    /**
     * 删除公告
     */
    private void deleteNotice() {
        // Only the account and the notice id are sent.
        String toJsonOrEmpty = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().
                putIfValid("account", getAccount()).
                putIfValid("id", detailBean.getUnionnotice().getId()));//公告id
        postJson(ApiUrls.DELETE_UNION_NOTICE, toJsonOrEmpty, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int status = jsonObject.optInt("status");
                    // Status 0 shows the server's message and keeps the screen open. Any other
                    // status also posts "update_union" so listening screens reload, then finishes.
                    // A reply that is not a JSON object raises JSONException, which is only
                    // printed, so nothing changes.
                    if (status == 0) {
                        Toast.makeText(UnionGongGaoActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(UnionGongGaoActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        //刷新
                        EventBus.getDefault().post(new MessageEvent("update_union"));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String s) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful edit that returns data triggers a reload. A cancelled editor leaves
        // the screen as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 59://编辑公告
                    if (data != null) {
                        // Falls back to the current notice id when the editor returns no
                        // ACTIVITY_ID, so the same notice is reloaded.
                        int id = data.getIntExtra("ACTIVITY_ID", detailBean.getUnionnotice().getId());
                        loadDetail(id);
                        //刷新
                        EventBus.getDefault().post(new MessageEvent("update_union"));
                    }
                    break;
            }
        }

    }

    /**
     * 获取公告信息(远程获取)
     */
    private void loadDetail(int id) {
        // Only the id is sent. The reply is read both as display data and as a new
        // UnionCenterBean.
        String toJsonOrEmpty = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap().
                        putIfValid("id", id));
        postJson(ApiUrls.UNION_NOTICE_DETAIL, toJsonOrEmpty, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
                if (!TextUtils.isEmpty(s)) {
                    parseDetail(s);
                    if (gongGaoDetail != null) {
                        bindDetail(gongGaoDetail);
                    }
                }
            }

            @Override
            public void onCancel(String s) {

            }
        });
    }

    /**
     * 解析公告详情
     *
     * @param s
     */
    private void parseDetail(String s) {
        // Both fields are filled from the one reply before loadDetail checks gongGaoDetail. As a
        // result, detailBean is replaced even when the screen is not redrawn.
        gongGaoDetail = new Gson().fromJson(s, UnionGongGaoDetailBean.class);
        detailBean = new Gson().fromJson(s, UnionCenterBean.class);

    }

    /**
     * 显示公告值(远程获取)
     *
     * @param detailBean
     */
    private void bindDetail(UnionGongGaoDetailBean detailBean) {
        // Reads the logo, time, title and type from getUnionDetail() and builds the body from
        // getList1() and getList2(). The parameter hides the detailBean field, so this method
        // never touches the field. Glide shows default_icon if the logo fails to load.
        Glide.with(this).
                load(detailBean.getUnionDetail().getLogofile()).
                error(R.drawable.default_icon).
                into(ivIcon);//头像
        tvTime.setText(detailBean.getUnionDetail().getBuildTime());//时间
        tvTitleName.setText(detailBean.getUnionDetail().getTitle());//标题
        tvType.setText(detailBean.getUnionDetail().getName());//分类
        Content2 buildRichText = RichTextUtils.buildRichText(this, detailBean.getList1(), detailBean.getList2());
        tvGgDetail.setText(buildRichText.getContent());//详情富文本

    }

    /**
     * 显示公告值(本地获取)
     */
    private void bindLocalDetail() {
        // Fills the same views as bindDetail, but from the notice handed in by the caller. Here
        // the body is built from getList() and getList1() instead of getList1() and getList2().
        Glide.with(this).
                load(detailBean.getUnionnotice().getLogofile()).
                error(R.drawable.default_icon).
                into(ivIcon);//头像
        tvTime.setText(detailBean.getUnionnotice().getBuildTime());//时间
        tvTitleName.setText(detailBean.getUnionnotice().getTitle());//标题
        tvType.setText(detailBean.getUnionnotice().getName());//分类
        Content2 buildRichText = RichTextUtils.buildRichText(this, detailBean.getUnionnotice().getList(), detailBean.getUnionnotice().getList1());
        tvGgDetail.setText(buildRichText.getContent());//详情富文本
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_union_gong_gao;
    }
}
