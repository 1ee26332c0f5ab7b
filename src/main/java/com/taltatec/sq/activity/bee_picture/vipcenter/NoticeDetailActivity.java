/*
 * Displays a single notice passed in by the caller. initData reads a NoticeMessageBean from the
 * "msg_bean" extra. It copies the title, name, build time and detail into four text views, then
 * routes the back button to this activity's own onClick.
 */
package com.taltatec.sq.activity.bee_picture.vipcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.vipcenter.VipCenterMessageBean;

/**
 * @描述 通知 详情页面
 */

public class NoticeDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_detail)
    TextView tvDetail;
    @Bind(R.id.activity_notice_detail)
    LinearLayout activityNoticeDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void initView() {
        tvTitle.setText("通知详情");
    }

    @Override
    protected void initData() {
        // The cast requires the extra to be a NoticeMessageBean; a missing extra yields null.
        VipCenterMessageBean.NoticeMessageBean bean = (VipCenterMessageBean.NoticeMessageBean) getIntent().getSerializableExtra("msg_bean");
        bindData(bean);
        initListener();
    }

    /**
     * bean is dereferenced without a check, so callers must always supply the "msg_bean" extra.
     */
    private void bindData(VipCenterMessageBean.NoticeMessageBean bean){
        tvDetailTitle.setText(bean.getTitle());
        tvName.setText(bean.getName());
        tvTime.setText(bean.getBuildTime());
        tvDetail.setText(bean.getDetail());
    }

    private void initListener(){
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered, and any other id falls through with no action.
        switch (view.getId()){
            case R.id.iv_back:
                closeActivity();
                break;
        }
    }
}
