/*
 * Shows one notification in detail. initData reads the notice id and posts it with the account to
 * the notice-detail endpoint. A reply that parses and contains noticeInfo is displayed by
 * showDetail: logo, title, sender name, time and rich-text body. A failed request or a reply
 * without noticeInfo leaves the views empty. The back button finishes the screen with RESULT_OK.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.newvipcenterbean.VipNotificationDetailBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.Content2;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.RichTextUtils;
import com.lzy.widget.HexagonView;

import io.github.angebagui.mediumtextview.MediumTextView;

public class NewVipMessageDeatilActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_icon)
    HexagonView ivIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_notification_detail)
    MediumTextView tvNotificationDetail;
    @Bind(R.id.activity_new_vip_message_deatil)
    LinearLayout activityNewVipMessageDeatil;
    private int detailId;
    private VipNotificationDetailBean detailBean;
    @Bind(R.id.tv_title_vip)
    TextView tvMessTitle;

    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns RESULT_OK to the caller before closing, whether or not the detail
                // loaded.
                setResult(RESULT_OK);
                finish();
            }
        });
        tvTitle.setText("通知详情");
    }

    @Override
    protected void initData() {
        // Defaults to -1 when the caller passes no det_id; that value is still sent as the id.
        detailId = getIntent().getIntExtra("det_id", -1);
        requestDetail();
    }

    private void requestDetail() {
        JsonParams.JsonMap tempJson = new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("id", detailId);
        String data = JsonParams.toJsonOrEmpty(tempJson);
        postJson(ApiUrls.VIP_NOTICE_DETAIL, data, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                detailBean = new Gson().fromJson(result, VipNotificationDetailBean.class);
                // Both checks are needed because showDetail dereferences noticeInfo without
                // checking it.
                if (detailBean != null && detailBean.getNoticeInfo() != null) {
                    showDetail();
                }
            }

            @Override
            public void onCancel(String reason) {
            }
        });
    }

    private void showDetail() {
        VipNotificationDetailBean.NoticeInfoBean info = detailBean.getNoticeInfo();
        Glide.with(this).load(info.getLogofile())
                .error(R.drawable.ease_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivIcon);
        tvMessTitle.setText(info.getTitle());
        tvName.setText(info.getName());
        tvTime.setText(info.getBuildTime());
        // Passes both lists from the reply to RichTextUtils.buildRichText and shows the content it
        // returns as the notification body.
        Content2 content2 = RichTextUtils.buildRichText(this, detailBean.getList(), detailBean.getList1());
        tvNotificationDetail.setText(content2.getContent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_vip_message_deatil;
    }
}
