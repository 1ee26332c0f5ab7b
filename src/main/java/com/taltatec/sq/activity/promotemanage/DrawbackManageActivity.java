package com.taltatec.sq.activity.promotemanage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.newpromotebean.DrawBackDetailBean;
import com.taltatec.sq.model.newpromotebean.RefuseBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.view.BottomDialog;
import com.taltatec.sq.view.MyGridView;
import com.taltatec.sq.view.roundimageview.RoundImageView;
import com.hyphenate.easeui.domain.EaseUser;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one refund request and lets the seller agree to it or refuse it. Every server call goes
 * through postJson, and this screen reacts only in onConfirm.
 */
public class DrawbackManageActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.activity_drawback_manage)
    LinearLayout activityDrawbackManage;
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
    @Bind(R.id.tv_drawback_count)
    TextView tvDrawbackReason;
    @Bind(R.id.tv_drawback_money)
    TextView tvDrawbackMoney;
    @Bind(R.id.tv_brief)
    TextView tvBrief;
    @Bind(R.id.rv_image_detail)
    MyGridView rvImageDetail;
    @Bind(R.id.tv_drawback_detail)
    TextView tvDrawbackDetail;
    @Bind(R.id.tv_concact)
    TextView tvConcact;
    @Bind(R.id.tv_refuse)
    TextView tvRefuse;
    @Bind(R.id.tv_agree)
    TextView tvAgree;

    /**
     * Refund id from the ACTIVITY_ID extra, or -1 when the extra is absent. It is sent as "id" in
     * every request on this screen.
     */
    private int activityId;
    /**
     * Sent as "type" when the detail is loaded. It defaults to 1 when the intent has no
     * option_status extra.
     */
    private int optionStatus;

    private DrawBackDetailBean drawBackDetail;

    private LinearLayout reasonLayout;
    private ListView reasonList;
    private TextView selectReasonView;
    /**
     * Id of the chosen refusal reason. It is reset to the first listed reason each time the
     * refusal dialog opens, and ReasonAdapter overwrites it when a row is picked.
     */
    private int reasonId;
    /**
     * Passed to ReasonAdapter so the row with the same name starts checked.
     */
    private String reasonName;
    /**
     * True while the reason list replaces the reason summary. While it is true, the close icon
     * goes back to the summary instead of dismissing the dialog.
     */
    private boolean showingReasonList;
    private RefuseBean refuseBean;
    private TextView refuseTitle;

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
        optionStatus = getIntent().getIntExtra("option_status", 1);

        loadDrawbackDetail();
    }

    /**
     * Fetches the refund detail and renders it. It runs again after a successful agree or refuse,
     * so the screen shows the server's new state.
     */
    private void loadDrawbackDetail() {
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", activityId)
                .putIfValid("type", optionStatus));
        postJson(ApiUrls.DRAWBACK_DETAIL, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String jsonStr) {
                // A response that parses to null leaves the screen unchanged. showDrawbackDetail
                // expects getBackInfo to be non-null.
                drawBackDetail = new Gson().fromJson(jsonStr, DrawBackDetailBean.class);
                if (null != drawBackDetail)
                    showDrawbackDetail();
            }

            @Override
            public void onCancel(String code) {

            }
        });
    }

    /**
     * Paytype 0 shows amounts in 蜂窝积分 and any other value in 元. Model 0 shows 仅退款 and any other
     * value 退货退款. The action buttons are bound only at the end, so onClick always finds a loaded
     * drawBackDetail.
     */
    private void showDrawbackDetail() {
        DrawBackDetailBean.BackInfoBean backInfo = drawBackDetail.getBackInfo();

        Glide.with(this)
                .load(backInfo.getPhotofile())
                .asBitmap()
                .placeholder(R.drawable.back_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivGoodsCover);
        tvDrawbackMoney.setText(backInfo.getBackMoney() + (backInfo.getPaytype() == 0 ? "蜂窝积分" : "元"));
        tvDrawbackType.setText((backInfo.getModel() == 0 ? "仅退款" : "退货退款"));

        tvGoodsName.setText(backInfo.getName());
        // An empty or null color or size shows as 无.
        tvColorValue.setText(TextUtils.isEmpty(backInfo.getColor()) ? "无" : backInfo.getColor());
        tvSizeValue.setText(TextUtils.isEmpty(backInfo.getSize()) ? "无" : backInfo.getSize());
        tvGoodsPrice.setText(backInfo.getMoney() + "");
        tvMoneyType.setText(backInfo.getPaytype() == 0 ? "蜂窝积分" : "元");
        tvCount.setText(backInfo.getCount()+"");
        // The cap leaves out postage. For example, backMoney 100 and postMoney 10 give
        // "最多退90含发货邮费￥10".
        tvBrief.setText("最多退" + (backInfo.getBackMoney() - backInfo.getPostMoney()) + "含发货邮费￥" + backInfo.getPostMoney());
        // The tv_drawback_count view is bound to this field and shows the reason type name.
        tvDrawbackReason.setText(backInfo.getTypeName());

        List<String> imageList = new ArrayList<>();
        imageList.clear();
        String[] imageUrls = null;
        // Imgfile is a comma-separated URL list. Null or empty means no images.
        if (!TextUtils.isEmpty(backInfo.getImgfile())) {
            imageUrls = backInfo.getImgfile().split(",");
            for (int i = 0; i < imageUrls.length; i++) {
                imageList.add(imageUrls[i]);
            }
        }
        // The grid and the detail text are both hidden only when there is neither a remark nor an
        // image.
        if (TextUtils.isEmpty(backInfo.getRemark()) && imageList.size() <= 0) {
            rvImageDetail.setVisibility(View.GONE);
            tvDrawbackDetail.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(backInfo.getRemark())) {
                rvImageDetail.setVisibility(View.VISIBLE);
                tvDrawbackDetail.setVisibility(View.VISIBLE);
                tvDrawbackDetail.setText(backInfo.getRemark());
            } else {
                tvDrawbackDetail.setVisibility(View.VISIBLE);
            }
            if (imageList.size() > 0) {
                // The viewer gets the split array, so a tapped index points to the same URL.
                final String[] images = imageUrls;
                rvImageDetail.setAdapter(new CommonAdapter<String>(activity,
                        R.layout.item_images_layout, imageList) {

                    @Override
                    protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, final String data, final int position) {
                        Glide.with(mContext)
                                .load(data)
                                .asBitmap()
                                .placeholder(R.drawable.ease_default_image)
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into((ImageView) holder.getView(R.id.iv_images));
                        // Tapping a thumbnail opens ImageActivity at that image's index.
                        holder.setOnClickListener(R.id.iv_images, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ImageActivity.startAtPosition(mContext, position, images);
                            }
                        });
                    }
                });
            }
        }
        // On each reload this sets the same listeners again, which replaces the earlier ones.
        bindActionListeners();
    }

    private void bindActionListeners() {
        tvRefuse.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        //沟通
        tvConcact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = drawBackDetail.getBackInfo().getUserId();
                // If the buyer id equals getAccount(), 不能和自己聊天 is shown and no chat opens.
                if (!getAccount().equals(userId)) {
                    EaseUser easeUser = new EaseUser(userId);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EaseUser", easeUser);
                    navigateTo(ChatActivity.class, bundle);
                } else {
                    Toast.makeText(DrawbackManageActivity.this, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drawback_manage;
    }

    /**
     * Status 1 means refuse and 0 means agree. This matches the "status" sent to DRAWBACK_HANDLE.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_refuse:
                handleAction(activityId, 1, drawBackDetail.getBackInfo().getBackMoney());
                break;
            case R.id.tv_agree:
                handleAction(activityId, 0, drawBackDetail.getBackInfo().getBackMoney());
                break;
        }
    }

    /**
     * Status 0 opens a confirm dialog that shows the amount. Any other status starts the refusal
     * flow, which first fetches the reason list. money is used only for display.
     */
    private void handleAction(final int id, final int status, double money) {
        if (status == 0) {
            final BottomDialog dialog = new BottomDialog(this, R.style.bottom_dialog);
            dialog.setContentView(R.layout.dialog_content_normal_agree);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.show();
            TextView tvMoneyNum = (TextView) dialog.findViewById(R.id.tv_money_num);
            TextView tvSure = (TextView) dialog.findViewById(R.id.tv_sure);
            ImageView ivDel = (ImageView) dialog.findViewById(R.id.iv_del);

            // The double is concatenated as is, so 100 shows as "100.0".
            tvMoneyNum.setText(money + "");
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitStatus(dialog, id, status);
                }
            });
        } else {//拒绝退款
            loadRefuseReasons(id);
        }
    }

    //拒绝退款
    private void loadRefuseReasons(final int id) {
        // Requests the reasons with type 3. A null or empty list opens no dialog and shows the
        // server's infoMsg instead.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", id)
                .putIfValid("type", 3));
        postJson(ApiUrls.REFUSE_REASON_LIST, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String jsonStr) {
                refuseBean = new Gson().fromJson(jsonStr, RefuseBean.class);
                if (null != refuseBean && null != refuseBean.getListType() &&
                        refuseBean.getListType().size() > 0) {
                    final BottomDialog dialog = new BottomDialog(DrawbackManageActivity.this, R.style.bottom_dialog);
                    dialog.setContentView(R.layout.dialog_content_normal);
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    dialog.show();
                    ImageView ivDel = (ImageView) dialog.findViewById(R.id.iv_del);
                    selectReasonView = (TextView) dialog.findViewById(R.id.tv_select_reason);
                    TextView tvSure = (TextView) dialog.findViewById(R.id.tv_sure);
                    reasonLayout = (LinearLayout) dialog.findViewById(R.id.ll_first);
                    refuseTitle = (TextView) dialog.findViewById(R.id.tv_refuse_title);
                    final EditText etDetail = (EditText) dialog.findViewById(R.id.et_refuse_detail);
                    reasonList = (ListView) dialog.findViewById(R.id.lv_data);

                    reasonLayout.setVisibility(View.VISIBLE);
                    reasonList.setVisibility(View.GONE);

                    // The first reason is preselected, so submitting without opening the list
                    // sends its id.
                    selectReasonView.setText(refuseBean.getListType().get(0).getName());
                    reasonId = refuseBean.getListType().get(0).getId();
                    reasonName = refuseBean.getListType().get(0).getName();

                    selectReasonView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showingReasonList = true;
                            reasonLayout.setVisibility(View.GONE);
                            reasonList.setVisibility(View.VISIBLE);
                            refuseTitle.setText("拒绝理由");
                            if (null != refuseBean.getListType() && refuseBean.getListType().size() > 0) {
                                // A new adapter is built each time the list opens, with reasonName
                                // as the checked row.
                                ReasonAdapter adapter = new ReasonAdapter(refuseBean.getListType(), reasonName);
                                reasonList.setAdapter(adapter);
                            }
                        }
                    });

                    ivDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (showingReasonList) {
                                showingReasonList = false;
                                refuseTitle.setText("拒绝原因");
                                reasonLayout.setVisibility(View.VISIBLE);
                                reasonList.setVisibility(View.GONE);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });

                    tvSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Submitting needs non-empty detail text, and an empty field makes the
                            // button do nothing. reasonId is read when the button is tapped, so it
                            // reflects the latest pick.
                            if (!TextUtils.isEmpty(etDetail.getText().toString())) {
                                String remark = etDetail.getText().toString();
                                submitRefuse(dialog, remark, reasonId, id);
                            }
                        }
                    });

                } else if (null != refuseBean) {
                    Toast.makeText(DrawbackManageActivity.this, "" + refuseBean.getInfoMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel(String code) {

            }
        });
    }

    /**
     * back_id: 拒绝原因id
     * remark:拒绝理由
     */
    private void submitRefuse(final BottomDialog dialog, String remark, int backId, int id) {
        // Status 1 marks a refusal, sent with back_id and remark. This uses the same endpoint as
        // submitStatus.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", id)
                .putIfValid("status", 1)
                .putIfValid("back_id", backId)
                .putIfValid("remark", remark));

        postJson(ApiUrls.DRAWBACK_HANDLE, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String jsonStr) {
                try {
                    JSONObject result = new JSONObject(jsonStr);
                    Toast.makeText(DrawbackManageActivity.this,
                            "" + result.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    // Only a response status of 1 reloads the detail and closes the dialog. When
                    // status is missing, optInt gives 0, so the dialog stays open after the
                    // message is shown.
                    if (result.optInt("status") == 1) {
                        loadDrawbackDetail();
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    // A response that is not valid JSON shows nothing and leaves the dialog open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String code) {

            }
        });
    }

    /**
     * Sends only id and status. It is used for agree (status 0).
     */
    private void submitStatus(final BottomDialog dialog, int id, int status) {
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", id)
                .putIfValid("status", status));

        postJson(ApiUrls.DRAWBACK_HANDLE, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String jsonStr) {
                try {
                    JSONObject result = new JSONObject(jsonStr);
                    Toast.makeText(DrawbackManageActivity.this,
                            "" + result.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    // Same rule as for a refusal: the dialog closes and the screen reloads only on
                    // status 1.
                    if (result.optInt("status") == 1) {
                        loadDrawbackDetail();
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String code) {

            }
        });
    }

    /**
     * Shows each refusal reason as a radio button. Tapping one records it and switches the dialog
     * back to the summary view.
     */
    class ReasonAdapter extends BaseAdapter {

        private List<RefuseBean.ListTypeBean> reasons = new ArrayList<>();
        private String selectedReason;

        /**
         * A null or empty list leaves the adapter with count 0. Otherwise the entries are copied
         * into this adapter's own list.
         */
        public ReasonAdapter(List<RefuseBean.ListTypeBean> list, final String selectedReason) {
            this.selectedReason = selectedReason;
            if (list == null || list.size() <= 0) {
                return;
            }

            reasons.clear();
            reasons.addAll(list);
        }

        @Override
        public int getCount() {
            return reasons.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows keep their ViewHolder in the tag, so the check state, text and
            // listener are all set again below.
            if (null == convertView) {
                convertView = View.inflate(DrawbackManageActivity.this,
                        R.layout.item_post_type_layout,
                        null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final RefuseBean.ListTypeBean reasonItem = reasons.get(position);

            // The check is matched by name, not id, so two reasons with the same name would both
            // appear checked.
            holder.rbSelect.setChecked(reasonItem.getName().equals(selectedReason));
            holder.rbSelect.setText(reasonItem.getName());

            holder.rbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showingReasonList = false;
                    reasonId = reasonItem.getId();
                    // This updates only the adapter's copy of the name. The activity's reasonName
                    // is left unchanged.
                    selectedReason = reasonItem.getName();

                    selectReasonView.setText(selectedReason);
                    reasonLayout.setVisibility(View.VISIBLE);
                    reasonList.setVisibility(View.GONE);
                }
            });

            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.rb_select)
            RadioButton rbSelect;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
