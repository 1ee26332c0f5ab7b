/*
 * Loads one refund request, identified by the ACTIVITY_ID intent extra, shows its goods and refund
 * details, and lets the user open a chat with the refund's user. initData reads the id, posts it
 * with type 1 to the refund-detail endpoint and wires the contact button. The parsed
 * DrawBackDetailBean is kept in detailBean, and showDetail fills the views from its back info. The
 * remark and the comma-separated image list decide whether the remark text and image grid appear,
 * and tapping an image opens ImageActivity at that position. The contact button does nothing until
 * detailBean is set.
 */
package com.taltatec.sq.activity.promotemanage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.newpromotebean.DrawBackDetailBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.view.MyGridView;
import com.taltatec.sq.view.roundimageview.RoundImageView;
import com.hyphenate.easeui.domain.EaseUser;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看退款详情
 */

public class LookDrawBackDetailActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_goods_cover)
    RoundImageView ivGoodsCover;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @Bind(R.id.tv_money_type)
    TextView tvMoneyType;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_color_name)
    TextView tvColorName;
    @Bind(R.id.tv_color_value)
    TextView tvColorValue;
    @Bind(R.id.tv_dot)
    TextView tvDot;
    @Bind(R.id.tv_size_name)
    TextView tvSizeName;
    @Bind(R.id.tv_size_value)
    TextView tvSizeValue;
    @Bind(R.id.tv_drawback_type)
    TextView tvDrawbackType;
    @Bind(R.id.tv_drawback_reason)
    TextView tvDrawbackReason;
    @Bind(R.id.tv_drawback_money)
    TextView tvDrawbackMoney;
    @Bind(R.id.tv_note_detail)
    TextView tvNoteDetail;
    @Bind(R.id.gv_data)
    MyGridView gvData;
    @Bind(R.id.tv_apply_detail)
    TextView tvApplyDetail;
    @Bind(R.id.tv_concact_buyer)
    TextView tvConcactBuyer;
    @Bind(R.id.activity_look_draw_back_detail)
    LinearLayout activityLookDrawBackDetail;
    /**
     * -1 when the intent lacks the extra; sent as id in the detail request.
     */
    private int activityId;
    /**
     * Null until a response parses; the contact handler and showDetail both read it.
     */
    private DrawBackDetailBean detailBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_draw_back_detail;
    }

    @Override
    protected void initView() {
        tvTitle.setText("退款申请");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    @Override
    protected void initData() {
        activityId = getIntent().getIntExtra("ACTIVITY_ID", -1);

        loadDetail();
        // The listener reads detailBean only at click time and returns early while it is null, so
        // it can be wired before any response arrives.
        initBuyerContact();
    }

    private void initBuyerContact() {
        tvConcactBuyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // detail not loaded yet
                if (detailBean == null) {
                    return;
                }
                // Only detailBean is checked, so getBackInfo must be non-null here.
                String shangjiaId = detailBean.getBackInfo().getUserId();
                // A chat opens only when the refund's user id differs from getAccount().
                // Otherwise a toast refuses to chat with oneself.
                if (!getAccount().equals(shangjiaId)) {
                    // ChatActivity gets the peer as an EaseUser built from the user id alone,
                    // under the Parcelable key EaseUser.
                    EaseUser user = new EaseUser(shangjiaId);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EaseUser", user);
                    navigateTo(ChatActivity.class, bundle);
                } else {
                    Toast.makeText(LookDrawBackDetailActivity.this, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loadDetail() {

        String json = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("id", activityId)
                        .putIfValid("type", 1)
        );
        postJson(ApiUrls.DRAW_BACK_DETAIL_URL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String data) {
                detailBean = new Gson().fromJson(data, DrawBackDetailBean.class);

                if (detailBean != null) {
                    showDetail();
                }
            }

            // Failure leaves detailBean null and the views unfilled, so the contact button keeps
            // doing nothing.
            @Override
            public void onCancel(String resultMsg) {

            }
        });
    }

    private void showDetail() {

        DrawBackDetailBean.BackInfoBean info = detailBean.getBackInfo();

        Glide.with(this).load(info.getPhotofile()).asBitmap().placeholder(R.drawable.back_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivGoodsCover);

        // paytype 0 selects the points label and any other value the yuan label; tvMoneyType below
        // uses the same rule.
        tvDrawbackMoney.setText(info.getBackMoney() + (info.getPaytype() == 0 ? "蜂窝积分" : "元"));

        // model 0 shows refund only; any other value shows return and refund.
        tvDrawbackType.setText(info.getModel() == 0 ? "仅退款" : "退货退款");

        tvGoodsName.setText(info.getName());

        // A null or empty colour or size shows the none placeholder instead of a blank.
        tvColorValue.setText(TextUtils.isEmpty(info.getColor()) ? "无" : info.getColor());

        tvSizeValue.setText(TextUtils.isEmpty(info.getSize()) ? "无" : info.getSize());

        tvGoodsPrice.setText(info.getMoney() + "");

        tvMoneyType.setText(info.getPaytype() == 0 ? "蜂窝积分" : "元");

        tvCount.setText(info.getCount() + "");
        // The limit is backMoney minus postMoney, with the postage shown apart; for example, 100
        // and 10 give a limit of 90 and postage of 10.
        tvNoteDetail.setText("最多退" + (info.getBackMoney() - info.getPostMoney()) + "含发货邮费￥" + info.getPostMoney());
        tvDrawbackReason.setText(info.getTypeName());

        // Final so the image click listener can capture it; it is null only when there are no
        // images, and then no adapter, and so no listener, is set.
        final String[] imageUrls;
        List<String> pics = new ArrayList<>();
        pics.clear();
        if (!TextUtils.isEmpty(info.getImgfile())) {
            // For example, "a,b" gives two URLs, so grid positions 0 and 1 index this same array
            // when an image is tapped.
            imageUrls = info.getImgfile().split(",");
            for (int i = 0; i < imageUrls.length; i++) {
                pics.add(imageUrls[i]);
            }
        } else {
            imageUrls = null;
        }

        // The area stays when there is a remark or at least one image; otherwise both the grid and
        // the remark view are hidden.
        if (!TextUtils.isEmpty(info.getRemark()) || pics.size() > 0) {
            if (!TextUtils.isEmpty(info.getRemark())) {
                gvData.setVisibility(View.VISIBLE);
                tvApplyDetail.setVisibility(View.VISIBLE);
                tvApplyDetail.setText(info.getRemark());
            } else {
                tvApplyDetail.setVisibility(View.VISIBLE);
            }
            if (pics.size() > 0) {
                // Each cell loads one URL with a placeholder, no animation and full disk caching;
                // a click opens ImageActivity at the tapped position over the whole array.
                gvData.setAdapter(new CommonAdapter<String>(activity, R.layout.item_images_layout, pics) {
                    @Override
                    protected void convert(ViewHolder holder, String s, int position) {

                        Glide.with(mContext).load(s).asBitmap().placeholder(R.drawable.ease_default_image).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into((ImageView) holder.getView(R.id.iv_images));

                        holder.setOnClickListener(R.id.iv_images, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImageActivity.startAtPosition(mContext, position, imageUrls);
                            }
                        });
                    }
                });
            }
        } else {
            gvData.setVisibility(View.GONE);
            tvApplyDetail.setVisibility(View.GONE);
        }
    }
}
