/*
 * Shows one refund request and lets the seller either refuse it or confirm receipt of the returned
 * goods. initData reads the activity id and option status from the intent, requests the detail
 * from the server and wires the two bottom buttons. The parsed response is stored in
 * drawBackDetail and drawn by fillDetail. Agreeing posts the id after a confirm dialog, while
 * refusing opens a second screen for its result. Success on either path sets RESULT_OK and
 * finishes, so the caller can refresh.
 */
package com.taltatec.sq.activity.promotemanage;

import android.content.Intent;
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
import com.taltatec.sq.application.MyApplication;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.newpromotebean.DrawBackDetailBean;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.view.CustomDialog;
import com.taltatec.sq.view.note.TimeLineView;
import com.taltatec.sq.view.roundimageview.RoundImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class AlreadySendDrawbackManageActivity extends BaseActivity {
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
    @Bind(R.id.tv_refuse)
    TextView tvRefuse;
    @Bind(R.id.tv_agree)
    TextView tvAgree;
    @Bind(R.id.activity_drawback_close_manage)
    LinearLayout activityDrawbackCloseManage;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;


    /**
     * Taken from the ACTIVITY_ID extra, -1 when absent; sent as id in both requests and passed on
     * to the refuse screen.
     */
    private int activityId;
    /**
     * Taken from the option_status extra, 0 when absent; sent only as type in the detail request.
     */
    private int optionStatus;

    /**
     * Null until the detail response is parsed; the refuse button forwards whatever is here at
     * click time, so an early click passes null.
     */
    private DrawBackDetailBean drawBackDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_already_send_drawback_manage;
    }

    @Override
    protected void initView() {
        // Title text meaning refund request.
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
        // Must be read before requestDrawBackDetail, which puts both values into its request body.
        activityId = getIntent().getIntExtra("ACTIVITY_ID", -1);
        optionStatus = getIntent().getIntExtra("option_status", 0);
        // The refuse button also hands the loaded detail to the refuse screen.
        requestDrawBackDetail();
        bindListeners();
    }

    private void bindListeners() {
        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AlreadySendDrawbackManageActivity.this, RefuseDrawBackActivity.class);
                intent.putExtra("ACTIVITY_ID", activityId);
                intent.putExtra("detail_bean", drawBackDetail);
                // 0x4F is the request code onActivityResult checks before closing this screen as
                // well.
                startActivityForResult(intent, 0x4F);
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReceiveConfirmDialog();
            }
        });
    }

    private void showReceiveConfirmDialog(){
        new AlertDialogHelper()
                .showChoiceWithButton(MyApplication.instance,"提示","确认收到商品了吗?确认收货"
                                + "后退款将打到买家账户","确认收货","取消"
                        ,new AlertDialogHelper.OnDialogButtonListener() {
                            @Override
                            public void onClick(int which, final CustomDialog dialog) {
                                // which 0 only closes the dialog; any other value sends the
                                // agreement.
                                if (which == 0){
                                    dialog.dismiss();
                                }else{
                                    // Status 0 is the fixed value this request always sends with
                                    // the refund id.
                                    String param = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                                        .putIfValid("id",activityId)
                                        .putIfValid("status",0));
                                    NetworkUtil.postJson(ApiUrls.AGREE_DRAWBACK, param, new OnInputConfirmListener() {
                                        @Override
                                        public void onConfirm(String result) {
                                            try {
                                                JSONObject js = new JSONObject(result);
                                                // optString yields an empty string when infoMsg is
                                                // missing, so the toast still shows.
                                                Toast.makeText(MyApplication.instance,""+js.optString("infoMsg"),Toast.LENGTH_SHORT).show();
                                                // Only status 1 counts as success; after any other
                                                // status or a JSON error the dialog stays open for
                                                // another try.
                                                if (js.optInt("status") == 1){
                                                    dialog.dismiss();
                                                    setResult(RESULT_OK);
                                                    finish();
                                                }
                                            } catch (JSONException e) {
                                                // A malformed response is only logged.
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onCancel(String message) {

                                        }
                                    });
                                }
                            }
                        });
    }

    private void requestDrawBackDetail(){
        String param = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", activityId)
                .putIfValid("type", optionStatus));
        // This postJson is the activity's inherited one, not the NetworkUtil call used by the
        // agree request.
        postJson(ApiUrls.DRAWBACK_DETAIL, param, new OnInputConfirmListener(){
            @Override
            public void onConfirm(String result) {
                // Gson returns null for an empty body, which is why fillDetail is guarded; a
                // failed request leaves the screen unfilled.
                drawBackDetail = new Gson().fromJson(result,DrawBackDetailBean.class);
                if (drawBackDetail != null) fillDetail();
            }

            @Override
            public void onCancel(String message) {

            }
        });
    }

    private void fillDetail(){
        DrawBackDetailBean.BackInfoBean backInfo = drawBackDetail.getBackInfo();
        // Loads the cover as a bitmap, shows back_default until it arrives, and caches it on disk
        // with DiskCacheStrategy.ALL.
        Glide.with(this)
                .load(backInfo.getPhotofile())
                .asBitmap()
                .placeholder(R.drawable.back_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivGoodsCover);

        // paytype 0 means points and any other value means yuan; e.g. an amount printed as 30 with
        // paytype 1 reads 30元.
        tvDrawbackMoney.setText(""+backInfo.getBackMoney()+(backInfo.getPaytype() == 0? "蜂窝积分" : "元"));
        // model 0 shows refund only; any other value shows return and refund.
        tvStatus.setText(backInfo.getModel() == 0 ? "仅退款" : "退货退款");

        tvGoodsName.setText(backInfo.getName());
        // An empty or null color or size shows 无 (none) instead of a blank.
        tvColorValue.setText(TextUtils.isEmpty(backInfo.getColor()) ? "无" : backInfo.getColor());
        tvSizeValue.setText(TextUtils.isEmpty(backInfo.getSize()) ? "无" : backInfo.getSize());
        tvGoodsPrice.setText(""+backInfo.getMoney());
        // Applies the same paytype rule as the refund amount, here to the item price label.
        tvMoneyType.setText(backInfo.getPaytype() == 0? "蜂窝积分" : "元");
        tvCount.setText(""+backInfo.getCount());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from request 0x4F passes RESULT_OK on to this screen's caller and
        // closes it; cancelled or other results keep it open.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 0x4F :
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }
}
