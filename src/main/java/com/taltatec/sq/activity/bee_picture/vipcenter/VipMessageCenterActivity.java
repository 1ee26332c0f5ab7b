/*
 * Lists the association's notices and opens the screens that show or publish them. initData reads
 * the association id and permission level from the intent, then loadMessages posts a paged
 * request. Its callback parses the reply with Gson into messageBean and either builds the list
 * adapter or shows the empty-state image. Tapping a row opens the notice detail with that row's
 * bean. The add button opens the publish screen only for permission level 1.
 */
package com.taltatec.sq.activity.bee_picture.vipcenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.vipcenter.VipCenterMessageBean;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.ApiUrls;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

public class VipMessageCenterActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.lv_data)
    ListView lvData;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.activity_vip_message_center)
    LinearLayout activityVipMessageCenter;
    /**
     * Set from the "asson_id" extra in initData and sent with the list request and to the publish
     * screen.
     */
    private String assonId;
    /**
     * Neither paging value changes in this class, so every load asks for page 1 with 10 entries.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        // Defaults to 0 when the extra is missing, which the add button treats as having no right
        // to publish.
        permissionLevel = getIntent().getIntExtra(ApiUrls.KEY_PERMISSION_LEVEL, 0);
        loadMessages();
        bindListeners();
    }

    /**
     * 获取信息中心消息列表
     */
    private void loadMessages() {
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.VIP_NOTICE_LIST, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // An empty reply shows an error toast and leaves the visibility of the list and
                // the empty image unchanged. A reply with no notices, or with a null notice list,
                // shows the empty image instead.
                if (!TextUtils.isEmpty(result)) {
                    messageBean = new Gson().fromJson(result, VipCenterMessageBean.class);
                    if (messageBean != null && messageBean.getNoticeArray() != null && messageBean
                            .getNoticeArray()
                            .size() > 0) {
                        lvData.setVisibility(View.VISIBLE);
                        ivNothing.setVisibility(View.GONE);
                        setupAdapter();
                    } else {
                        lvData.setVisibility(View.GONE);
                        ivNothing.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(VipMessageCenterActivity.this, "请求数据出错", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel(String cancel) {
                // A cancelled request shows the same empty state as a reply with no notices.
                lvData.setVisibility(View.GONE);
                ivNothing.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Written by loadMessages just before setupAdapter runs. setupAdapter reads its notice list,
     * so that list must be non-empty by then.
     */
    private VipCenterMessageBean messageBean;

    private void setupAdapter() {
        // A new adapter is built and set on every successful load. convert fills each row from one
        // notice bean.
        CommonAdapter<VipCenterMessageBean.NoticeMessageBean> adapter = new CommonAdapter<VipCenterMessageBean
                .NoticeMessageBean>(VipMessageCenterActivity.this, R.layout.item_vip_center_messgage_layout,
                messageBean.getNoticeArray()){
            @Override
            protected void convert(ViewHolder holder,
                                             final VipCenterMessageBean.NoticeMessageBean
                                                     noticeBean, int position) {
                holder.setText(R.id.tv_content, noticeBean.getTitle());
                holder.setText(R.id.tv_time, noticeBean.getBuildTime());
                holder.setText(R.id.tv_user, noticeBean.getName());
                // The click is bound on the row's ll_item view, and the row's own bean is captured
                // as final so the detail screen receives the notice that was tapped.
                holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() { //跳转到详情界面
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(VipMessageCenterActivity.this, NoticeDetailActivity.class);
                        intent.putExtra("msg_bean",  noticeBean);
                        startActivity(intent);
                    }
                });
            }
        };

        lvData.setAdapter(adapter);
    }

    private void bindListeners() {
        tvBack.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_message_center;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back://关闭界面
                closeActivity();
                break;
            case R.id.iv_add:
                // Only permission level 1 opens the publish screen; any other value shows the
                // no-permission toast.
                if (permissionLevel == 1) {
                    Intent intent = new Intent(VipMessageCenterActivity.this, PublishNoticeActivity.class);
                    intent.putExtra("asson_id", assonId);
                    startActivity(intent);
                } else {
                    Toast.makeText(VipMessageCenterActivity.this, "您没有权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private int permissionLevel = 0; // 1 时允许发布公告
}
