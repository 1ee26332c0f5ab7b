/*
 * Shows one refund request: its status, amount, goods, progress timeline and the buyer's remark
 * and photos. initData reads an id and a type from the launching Intent and posts them to the
 * refund-detail endpoint. A successful response is parsed with Gson into drawbackDetail, and
 * showDrawbackDetail then fills the views and, last of all, attaches the click listeners. The
 * listeners read drawbackDetail, so they are only attached once it has been set.
 */
package com.taltatec.sq.activity.promotemanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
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
import com.taltatec.sq.model.nb2.TimeLineItemBean;
import com.taltatec.sq.model.newpromotebean.DrawBackDetailBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.TimeUtils;
import com.taltatec.sq.view.note.TimeLineView;
import com.taltatec.sq.view.roundimageview.RoundImageView;
import com.hyphenate.easeui.domain.EaseUser;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DrawbackCloseManageActivity extends BaseActivity{
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_drawback_money)
    TextView tvDrawbackMoney;
    @Bind(R.id.tv_handle_time)
    TextView tvHandleTime;
    @Bind(R.id.tv_status)
    TextView tvStatus;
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
    @Bind(R.id.ll_concact_buyer)
    LinearLayout llConcactBuyer;
    @Bind(R.id.ll_see_drawback_detail)
    LinearLayout llSeeDrawbackDetail;
    @Bind(R.id.line_view)
    TimeLineView lineView;
    @Bind(R.id.activity_drawback_close_manage)
    LinearLayout activityDrawbackCloseManage;
    /**
     * Stays hidden unless the status is 3 and the remark is non-empty.
     */
    @Bind(R.id.remark)
    TextView tv_remark;
    @Bind(R.id.tv_status_type)
    TextView tv_status_type;
    @Bind(R.id.ll_show_detail)
    LinearLayout llShowDetail;
    /**
     * Holds one thumbnail for each comma-separated path in the image field.
     */
    @Bind(R.id.gv_data)
    GridView gvData;
    @Bind(R.id.tv_apply_detail)
    TextView tvApplyDetail;
    /**
     * Both values are read from the launching Intent in initData and sent unchanged as the "id"
     * and "type" request parameters.
     */
    private int activityId,optionStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drawback_close_manage;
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
        // An Intent without this extra leaves the id at -1, and that value is still passed to the
        // request builder.
        activityId = getIntent().getIntExtra("ACTIVITY_ID",-1);
        optionStatus = getIntent().getIntExtra("option_status",0);
        requestDrawbackDetail();
    }

    /**
     * Stays null until a response parses to a non-null bean. Both click handlers dereference it,
     * which is why setListeners runs only from showDrawbackDetail.
     */
    private DrawBackDetailBean drawbackDetail;

    /**
     * setOnClickListener replaces any earlier listener, so calling this again just re-attaches the
     * same two handlers.
     */
    private void setListeners() {
        llConcactBuyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = drawbackDetail.getBackInfo().getUserId();
                // getAccount() must not return null here. A null userId compares unequal, so
                // it still opens the chat.
                if (!getAccount().equals(userId)) {
                    EaseUser easeUser = new EaseUser(userId);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EaseUser", easeUser);
                    navigateTo(ChatActivity.class, bundle);
                } else {
                    // Shown when the buyer's id equals the logged-in account, so no chat is opened
                    // with oneself.
                    Toast.makeText(DrawbackCloseManageActivity.this, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                }
            }
        });
        llSeeDrawbackDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only activityId is passed on; optionStatus is not sent to the detail screen.
                Intent intent = new Intent(DrawbackCloseManageActivity.this, LookDrawBackDetailActivity.class);
                intent.putExtra("ACTIVITY_ID", activityId);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the JSON body from id and type and posts it. Gson returns null for an empty response
     * body, which the null check covers. The failure callback is empty, so on an error the screen
     * keeps its layout defaults and gets no click listeners.
     */
    private void requestDrawbackDetail() {
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().
                putIfValid("id", activityId).putIfValid("type", optionStatus));
        postJson(ApiUrls.DRAWBACK_DETAIL, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                drawbackDetail = new Gson().fromJson(response, DrawBackDetailBean.class);
                if (drawbackDetail != null) {
                    showDrawbackDetail();
                }
            }

            @Override
            public void onCancel(String info) {

            }
        });
    }

    /**
     * status values 1 to 7 each set the same text on tvContent and tvStatus. Any other value
     * leaves both as they were. The remark is hidden first, so it shows only in the status-3
     * branch, and only when it is non-empty.
     */
    private void showDrawbackDetail() {
        DrawBackDetailBean.BackInfoBean backInfo = drawbackDetail.getBackInfo();
        int status = backInfo.getStatus();
        tv_remark.setVisibility(View.GONE);
        if (status == 1) {
            tvContent.setText("退款申请中");
            tvStatus.setText("退款申请中");
        } else if (status == 2) {
            tvContent.setText("退款已取消");
            tvStatus.setText("退款已取消");
        } else if (status == 3) {
            tvContent.setText("退款已拒绝");
            tvStatus.setText("退款已拒绝");
            if (!TextUtils.isEmpty(backInfo.getRemark())) {
                tv_remark.setVisibility(View.VISIBLE);
                tv_remark.setText(backInfo.getRemark());
            }
        } else if (status == 4) {
            tvContent.setText("退款已同意");
            tvStatus.setText("退款已同意");
        } else if (status == 5) {
            tvContent.setText("买家已退货");
            tvStatus.setText("买家已退货");
        } else if (status == 6) {
            tvContent.setText("退款成功");
            tvStatus.setText("退款成功");
        } else if (status == 7) {
            tvContent.setText("退款失败");
            tvStatus.setText("退款失败");
        }
        // paytype 0 means points and any other value means yuan. For example, backMoney 20 with
        // paytype 1 reads "20元". tvMoneyType below repeats the same choice.
        tvDrawbackMoney.setText(backInfo.getBackMoney() + (backInfo.getPaytype() == 0 ? "蜂窝积分" : "元"));
        tvHandleTime.setText(backInfo.getBuildTime());
        Glide.with(this).load(backInfo.getPhotofile()).asBitmap()
                .placeholder(R.drawable.back_default).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivGoodsCover);
        tvGoodsName.setText(backInfo.getName());
        // A null or empty colour or size shows "无" instead of a blank.
        tvColorValue.setText(TextUtils.isEmpty(backInfo.getColor()) ? "无" : backInfo.getColor());
        tvSizeValue.setText(TextUtils.isEmpty(backInfo.getSize()) ? "无" : backInfo.getSize());
        tvGoodsPrice.setText(backInfo.getMoney() + "");
        tvMoneyType.setText(backInfo.getPaytype() == 0 ? "蜂窝积分" : "元");
        tvCount.setText(backInfo.getCount() + "");
        // The timeline is filled only when the list is non-empty; otherwise lineView keeps its
        // existing content.
        if (drawbackDetail.getListBack() != null && drawbackDetail.getListBack().size() > 0) {
            setTimeLine(drawbackDetail.getListBack());
        }
        List<String> images = new ArrayList<>();
        images.clear();
        String[] strings = null;
        // Image paths arrive as one comma-separated string
        if(!TextUtils.isEmpty(backInfo.getImgfile())){
            // String.split drops trailing empty pieces, so "a.jpg,b.jpg," gives two paths. Empty
            // pieces in the middle, as in "a.jpg,,b.jpg", are kept as empty paths.
            strings = backInfo.getImgfile().split(",");
            for (int i = 0; i < strings.length; i++) {
                images.add(strings[i]);
            }
        }
        // With no remark and no images, the whole detail block is hidden.
        if(TextUtils.isEmpty(backInfo.getRemark()) && images.size()<=0){
            llShowDetail.setVisibility(View.GONE);
        }else{
            // Without a remark, tvApplyDetail is shown with whatever text the layout gives it.
            // With a remark, the grid and the text are both shown, and the text becomes the
            // remark.
            if(TextUtils.isEmpty(backInfo.getRemark())){
                tvApplyDetail.setVisibility(View.VISIBLE);
            }else{
                gvData.setVisibility(View.VISIBLE);
                tvApplyDetail.setVisibility(View.VISIBLE);
                tvApplyDetail.setText(backInfo.getRemark());
            }
            if(images.size()>0){
                // This is the same array the images list was built from, so a grid position
                // indexes the same path here. It is copied into a final local so the anonymous
                // adapter can capture it.
                final String[] finalStrings = strings;
                gvData.setAdapter(new CommonAdapter<String>(activity, R.layout.item_images_layout,images) {
                    @Override
                    protected void convert(ViewHolder holder, final String imagePath, final int position) {
                        Glide.with(mContext).load(imagePath).asBitmap()
                                .placeholder(R.drawable.ease_default_image).dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into((ImageView) holder.getView(R.id.iv_images));
                        holder.setOnClickListener(R.id.iv_images, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the viewer at the tapped index over all paths. For
                                // example, tapping the second of three thumbnails passes position
                                // 1.
                                ImageActivity.startAtPosition(mContext, position, finalStrings);
                            }
                        });
                    }
                });
            }
        }
        // Attached last, after drawbackDetail is known to be non-null.
        setListeners();
    }

    /**
     * Each refund log entry becomes one timeline item, in list order. Its time goes through
     * TimeUtils.formatTime, and its status is copied onto the item after it is built.
     */
    private void setTimeLine(List<DrawBackDetailBean.ListBackBean> listBack) {
        List<TimeLineItemBean> itemBeen = new ArrayList<>();
        for (DrawBackDetailBean.ListBackBean backBean : listBack) {
            TimeLineItemBean bean = new TimeLineItemBean(
                    backBean.getTitle(), backBean.getText(),
                    TimeUtils.formatTime(backBean.getTime()), 0);
            bean.status = backBean.getStatus();
            itemBeen.add(bean);
        }
        // Focus is cleared before the new items are handed to the timeline view.
        lineView.clearFocus();
        lineView.setData(itemBeen);
    }
}
