/*
 * Shows one union application and lets the reviewer agree to it or refuse it. initData takes the
 * applicant bean, ids and status from the starting Intent and fills the header from that bean. It
 * then asks the server for the form answers, which are split into a remark, a comma-separated
 * image list and the remaining rows for the list. The two buttons post an audit with type 0 for
 * agree or 1 for refuse, and a success status sets RESULT_OK for the list screen that started this
 * one.
 */
package com.taltatec.sq.activity.bee_picture.squnion;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.adapter.squnion.UnionApplyDetailAdpater;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.union.ApplyInfoBean;
import com.taltatec.sq.model.union.UnionDetailApplyBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.view.MyGridView;
import com.lzy.widget.HexagonView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联盟申请详情  申请人信息
 */
public class UnionApplyDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.activity_union_apply_detail)
    LinearLayout activityUnionApplyDetail;
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_icon)
    HexagonView ivIcon;
    @Bind(R.id.tv_sq_name)
    TextView tvSqName;
    @Bind(R.id.tv_beeNo)
    TextView tvBeeNo;
    @Bind(R.id.tv_apply_time)
    TextView tvApplyTime;
    @Bind(R.id.lv_data)
    ListView lvData;
    @Bind(R.id.btn_refuse)
    TextView btnRefuse;
    @Bind(R.id.btn_agree)
    TextView btnAgree;
    @Bind(R.id.ll_wait)
    LinearLayout llWait;
    @Bind(R.id.ll_already)
    LinearLayout llAlready;

    /**
     * Applicant's association id from the Intent; it is shown as the bee number and sent with both
     * the detail request and the audit.
     */
    private String assonId;
    /**
     * Application id used by both audit requests; -1 when the Intent has no det_id.
     */
    private int detId;
    /**
     * Sent as id in the detail request; -1 when the Intent has no union_id_sq.
     */
    private int unionIdSq;
    private UnionApplyDetailAdpater adapter;
    /**
     * Parsed detail response; this is separate from the applicant bean of the same name declared
     * inside initData.
     */
    private UnionDetailApplyBean detailBean;
    private int syncStatus;//0-待审核 1-已同意 其他-已拒绝
    /**
     * Form rows other than the remark and images, kept in server order.
     */
    private List<UnionDetailApplyBean.ParamlistBean> paramList = new ArrayList<>();
    /**
     * Image URLs in grid order; each image row of a detail response is appended here.
     */
    private List<String> imageList = new ArrayList<>();
    private String remark;
    /**
     * Raw split of the image value, handed to the image viewer so that a grid position indexes the
     * same URL.
     */
    private String[] imageUrls;

    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_detail)
    TextView tvDetail;
    @Bind(R.id.gv_detail)
    MyGridView gvDetail;
    @Bind(R.id.tv_info)
    TextView tvInfo;

    @Override
    protected void initView() {
        //标题栏
        tvTitle.setText("联盟申请详情");
    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        detId = getIntent().getIntExtra("det_id", -1);
        unionIdSq = getIntent().getIntExtra("union_id_sq", -1);
        // A missing sq_status defaults to 0, so the screen then offers agree and refuse.
        syncStatus = getIntent().getIntExtra("sq_status", 0);

//0-待审核 1-已同意 其他-已拒绝
        if (syncStatus == 0) {
            // Pending: show the two buttons and hide the result panel.
            llWait.setVisibility(View.VISIBLE);
            llAlready.setVisibility(View.GONE);
        } else {
            llWait.setVisibility(View.GONE);
            llAlready.setVisibility(View.VISIBLE);
            // Any status other than 0 or 1, for example 2, is shown as refused.
            if (syncStatus == 1) {
                tvStatus.setText("已同意");
            } else {
                tvStatus.setText("已拒绝");
            }
        }

        //上一页的申请者信息
        ApplyInfoBean.ApplyBean detailBean = (ApplyInfoBean.ApplyBean) this.getIntent().getSerializableExtra
                ("detail_bean");

        //绑定申请者信息
        bindApplyInfo(detailBean);
        // The header is filled from the Intent before the server call; the list, remark and images
        // appear only once the detail callback runs.
        loadDetail();
        bindListeners();
    }


    /**
     * 绑定申请者信息
     */
    private void bindApplyInfo(ApplyInfoBean.ApplyBean detailBean) {
        //填充数据
        tvBeeNo.setText(assonId);
        // Falls back to default_icon if the logo fails to load; with ALL, both the source and the
        // resized image are kept in the disk cache.
        Glide.with(this).load(detailBean.getLogofile()).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivIcon);
        tvSqName.setText(detailBean.getName());
        tvApplyTime.setText(detailBean.getBuildTime());
    }


    private void bindListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        btnAgree.setOnClickListener(this);
        btnRefuse.setOnClickListener(this);
    }


    private void loadDetail() {
        // Requests the form answers of this application, keyed by the union id and association id
        // from the Intent.
        String jsonMap = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("id", unionIdSq).putIfValid("asson_id", assonId));
        postJson(ApiUrls.UNION_APPLY_DETAIL, jsonMap, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String jsonData) {
                // An empty reply leaves the list, remark and images unset.
                if (!TextUtils.isEmpty(jsonData)) {
                    detailBean = new Gson().fromJson(jsonData, UnionDetailApplyBean.class);
                    if (detailBean != null && detailBean.getParamlist() != null && detailBean.getParamlist().size() > 0) {

                        for (int i = 0; i < detailBean.getParamlist().size(); i++) {
                            // Rows are matched by exact display name: 备注 becomes the remark, 图片
                            // the images, and every other row a list row.
                            if (detailBean.getParamlist().get(i).getName().equals("备注")) {
                                remark = detailBean.getParamlist().get(i).getValue();
                            } else if (detailBean.getParamlist().get(i).getName().equals("图片")) {
                                String imageContent = detailBean.getParamlist().get(i).getValue();
                                // Example: the value a.jpg,b.jpg gives imageUrls of length 2 and
                                // appends both entries to imageList, so grid positions 0 and 1
                                // match indexes 0 and 1 of imageUrls.
                                imageUrls = imageContent.split(",");

                                for (int j = 0; j < imageUrls.length; j++) {
                                    imageList.add(imageUrls[j]);
                                }

                            } else {
                                paramList.add(detailBean.getParamlist().get(i));
                            }
                        }

                        // Reached only when the response has at least one row; otherwise nothing
                        // in the lower section is set up.
                        showParamList(paramList);

                    }
                }
            }

            @Override
            public void onCancel(String jsonData) {

            }
        });
    }

    private void showParamList(List<UnionDetailApplyBean.ParamlistBean> paramList) {

                // The adapter is built over the filtered rows, so the remark and image rows never
                // appear in the list.
                adapter = new UnionApplyDetailAdpater(UnionApplyDetailActivity.this,paramList);
                lvData.setAdapter(adapter);


        // With no remark, both the label and the text are hidden; with one, the label is shown and
        // the text is filled in.
        if (!TextUtils.isEmpty(remark)) {
            tvInfo.setVisibility(View.VISIBLE);
            tvDetail.setText(remark);
        } else {
            tvInfo.setVisibility(View.GONE);
            tvDetail.setVisibility(View.GONE);
        }

        // Each grid cell loads one URL as a bitmap and shows ease_default_avatar until it arrives.
        gvDetail.setAdapter(new CommonAdapter<String>(UnionApplyDetailActivity.this, R.layout.item_images_layout, imageList) {
            @Override
            protected void convert(ViewHolder holder, final String s, final int position) {
                Glide.with(UnionApplyDetailActivity.this).load(s)
                        .asBitmap().placeholder(R.drawable.ease_default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((ImageView) holder.getView(R.id.iv_images));

                holder.setOnClickListener(R.id.iv_images, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the viewer on the tapped picture, passing its index into the whole
                        // URL array.
                        ImageActivity.startAtPosition(UnionApplyDetailActivity.this, position, imageUrls);
                    }
                });
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_union_apply_detail;
    }

    @Override
    public void onClick(View v) {
        // Only the two audit buttons use this listener; the back button has its own.
        switch (v.getId()) {
            case R.id.btn_refuse://拒绝
                refuseApply();
                break;
            case R.id.btn_agree://同意
                agreeApply();
                break;
        }
    }

    /**
     * 拒绝
     */
    private void refuseApply() {
        // type 1 marks a refusal, and id is the application id rather than the union id sent for
        // the detail.
        String jsonMap = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", assonId)
                .putIfValid("id", detId)
                .putIfValid("type", 1));

        postAudit(jsonMap);
    }

    private void postAudit(String jsonMap) {
        // Shared by agree and refuse; the server's infoMsg is shown as a toast whatever the
        // outcome.
        postJson(ApiUrls.UNION_APPLY_AUDIT, jsonMap, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String jsonData) {
                if (!TextUtils.isEmpty(jsonData)) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(jsonData);
                        Toast.makeText(UnionApplyDetailActivity.this, jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        // status 1 sets RESULT_OK, which makes the list screen reload when this
                        // one finishes; any other status leaves the default cancelled result.
                        if (jsonObject.optInt("status") == 1) {
                            setResult(RESULT_OK);
                        }

                    } catch (JSONException e) {
                        // A reply that is not JSON is only logged, and the user sees no message.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(String jsonData) {

            }
        });
    }

    /**
     * 同意
     */
    private void agreeApply() {

        // type 0 marks agreement; apart from that, the request matches the one in refuseApply.
        String jsonMap = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", assonId)
                .putIfValid("id", detId)
                .putIfValid("type", 0));

        postAudit(jsonMap);
    }


}
