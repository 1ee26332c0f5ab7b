/*
 * Shows one VIP membership application and lets the viewer approve or refuse it. initData reads
 * the ids and current approval state from the launching intent and requests the detail. Until a
 * successful reply arrives, the content stays hidden behind an empty-state image set up in
 * initView. On success, showApplyDetail fills the applicant header, a list, the reason text and a
 * grid of attached images, and setupButtons either wires agree and refuse to auditApply or turns
 * refuse into a disabled status label. auditApply posts the decision, broadcasts a count from the
 * reply over EventBus and swaps the buttons in the same way.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.graphics.drawable.Drawable;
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
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.newvipcenterbean.VipApplyDetailBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.UserPrefs;
import com.taltatec.sq.view.CircleImageView;
import com.taltatec.sq.view.MyGridView;
import com.taltatec.sq.view.MyListView;
import com.taltatec.sq.view.MyScrollView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewApplyDetailActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_icon)
    CircleImageView ivIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_beeNo)
    TextView tvBeeNo;
    @Bind(R.id.tv_assonName)
    TextView tvAssonName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_apply_type)
    TextView tvApplyType;
    @Bind(R.id.lv_data)
    MyListView lvData;
    @Bind(R.id.tv_apply_detail)
    TextView tvApplyDetail;
    @Bind(R.id.gv_show)
    MyGridView gvShow;
    @Bind(R.id.tv_vip_level)
    TextView tvVipLevel;
    @Bind(R.id.tv_refuse)
    TextView tvRefuse;
    @Bind(R.id.tv_agree)
    TextView tvAgree;
    @Bind(R.id.activity_vip_wait_agree_detail)
    LinearLayout activityVipWaitAgreeDetail;
    @Bind(R.id.scrollview)
    MyScrollView scrollView;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.ll_detai)
    LinearLayout llDetail;
    private String assonId;
    private String userId;
    /**
     * Id of the application record, sent as id in the audit request; it is -1 when the intent
     * carries no det_id.
     */
    private int detId;
    private VipApplyDetailBean applyDetail;
    /**
     * The raw comma-split image paths, kept so the image viewer receives the same entries in the
     * same order as the grid.
     */
    private String[] imageFiles;
    List<String> imageList = new ArrayList<>();
    /**
     * Approval state from the intent: 0 pending, 1 agreed, 2 refused. Any other value leaves the
     * buttons as laid out, with no listeners.
     */
    private int sqStatus;

    @Override
    protected void initView() {
        tvTitle.setText("待审批");
        // Content starts hidden and only the empty-state image shows, so a failed or empty reply
        // leaves the placeholder in place.
        scrollView.setVisibility(View.GONE);
        ivNothing.setVisibility(View.VISIBLE);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller receives RESULT_OK on every back press, whether or not a decision was
                // made here.
                setResult(RESULT_OK);
                closeActivity();
            }
        });
    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        userId = getIntent().getStringExtra("user_id");
        // Missing extras give detId -1 and sqStatus 0, so a screen opened without sq_status
        // behaves as pending and shows active buttons.
        detId = getIntent().getIntExtra("det_id",-1);
        sqStatus = getIntent().getIntExtra("sq_status",0);
        loadApplyDetail();
    }

    private void loadApplyDetail() {
        // The detail request carries only user_id and asson_id; detId is not part of it.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
        .putIfValid("user_id",userId)
        .putIfValid("asson_id",assonId));
        postJson(ApiUrls.VIP_APPLY_DETAIL,
                params, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String json) {
                        //设置申请人展示
                        applyDetail = new Gson().fromJson(json, VipApplyDetailBean.class);
                        // Status is compared as the string "1". On success with a null applyArray
                        // nothing changes, so the placeholder stays visible.
                        if (applyDetail.getStatus().equals("1")) {
                            if (applyDetail.getApplyArray() != null) {
                                scrollView.setVisibility(View.VISIBLE);
                                ivNothing.setVisibility(View.GONE);
                                showApplyDetail();
                                setupButtons();
                            }
                        }else{
                            // The empty-string prefix turns a null infoMsg into the text "null"
                            // instead of failing.
                            Toast.makeText(NewApplyDetailActivity.this,""+applyDetail.getInfoMsg(),Toast.LENGTH_SHORT).show();
                            scrollView.setVisibility(View.GONE);
                            ivNothing.setVisibility(View.VISIBLE);
                        }
                    }
                    @Override
                    public void onCancel(String cancel) {

                    }
                });
    }

    //根据审批状态设置按钮
    private void setupButtons() {
        // Two encodings meet here: sqStatus uses 1 for agreed and 2 for refused, while auditApply
        // sends 0 for agree and 1 for refuse.
        if (sqStatus == 0) {  //都可见，处于待审批状态
            tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //同意
                    auditApply(0);
                }
            });
            tvRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //拒绝
                    auditApply(1);
                }
            });
        } else if (sqStatus == 1) {  //已同意
            tvAgree.setVisibility(View.GONE);
            tvRefuse.setVisibility(View.VISIBLE);
            tvRefuse.setEnabled(false);
            tvRefuse.setText("已同意");
            tvRefuse.setTextColor(getResources().getColor(R.color.textColorDark));
        }else if(sqStatus == 2){   //已拒绝
            tvAgree.setVisibility(View.GONE);
            tvRefuse.setVisibility(View.VISIBLE);
            tvRefuse.setEnabled(false);
            tvRefuse.setText("已拒绝");
            tvRefuse.setTextColor(getResources().getColor(R.color.textColorDark));
        }
    }

    private void showApplyDetail() {
        //申请人头像，姓名，性别，时间，申请类型，申请理由，申请图片
        VipApplyDetailBean.ApplyArrayBean applyArray = applyDetail.getApplyArray();
        // The avatar falls back to the default drawable when loading fails, and Glide keeps both
        // the source and the resized image in its disk cache.
        Glide.with(this).load(applyArray.getFacefile()).error(R.drawable.ease_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivIcon);

        int sex = applyArray.getSex();
        tvName.setText(applyArray.getName());
        tvVipLevel.setText(applyArray.getDepName());
        // Only sex 1 gets the women icon; 0 or any other value falls through to the man icon.
        if (sex == 1) {  //女
            Drawable womenDrawable = getResources().getDrawable(R.drawable.women);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; with no bounds set, the icon would not appear.
            womenDrawable.setBounds(0, 0, womenDrawable.getMinimumWidth(), womenDrawable.getMinimumHeight());
            tvName.setCompoundDrawables(null, null, womenDrawable, null);
        } else {  //男
            Drawable manDrawable = getResources().getDrawable(R.drawable.man);
            manDrawable.setBounds(0, 0, manDrawable.getMinimumWidth(), manDrawable.getMinimumHeight());
            tvName.setCompoundDrawables(null, null, manDrawable, null);
        }
        tvBeeNo.setText(applyArray.getBeeNo());
        tvTime.setText(applyArray.getBuildTime());
        // Type 0 shows personal membership; every other value shows unit membership.
        tvApplyType.setText(applyArray.getType() == 0 ? "个人会员" : "单位会员");

        //显示所在社里信息
        if (applyArray.getList() != null && applyArray.getList().size() > 0) {
            ApplyListAdapter listAdapter = new ApplyListAdapter(NewApplyDetailActivity.this, applyArray.getList());
            lvData.setAdapter(listAdapter);
        }
        //申请理由文本
        tvApplyDetail.setText(applyArray.getRemark());
        //申请材料图片
        String imgfile = applyArray.getImgfile();
        if (!TextUtils.isEmpty(imgfile)) {
            llDetail.setVisibility(View.VISIBLE);
            gvShow.setVisibility(View.VISIBLE);
            // A value such as "a.jpg,b.jpg" splits into two entries; clearing imageList first
            // keeps a repeat call from appending duplicates.
            imageFiles = imgfile.split(",");
            imageList.clear();
            for (int index = 0; index < imageFiles.length; index++) {
                imageList.add(imageFiles[index]);
            }
            tvApplyDetail.setText(applyArray.getRemark());
            //显示图片列表
            gvShow.setAdapter(new CommonAdapter<String>(this, R.layout.item_images_layout, imageList) {
                @Override
                protected void convert(ViewHolder viewHolder, String s, final int position) {
                    Glide.with(NewApplyDetailActivity.this).load(s).asBitmap().placeholder(R.drawable.ease_default_image).dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into((ImageView) viewHolder.getView(R.id.iv_images));

                    viewHolder.setOnClickListener(R.id.iv_images, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // position indexes imageFiles, which holds the same entries in the
                            // same order as imageList.
                            ImageActivity.startAtPosition(NewApplyDetailActivity.this,position,imageFiles);
                        }
                    });
                }
            });
        }else{
            // With no images, the detail block stays visible when a remark exists; only the grid
            // is hidden.
            if (TextUtils.isEmpty(applyArray.getRemark())&&imageList.size()<=0) {
                llDetail.setVisibility(View.GONE);
            }
            gvShow.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_apply_detail;
    }

    /**
     * status is the decision code: 0 agree, 1 refuse. The request names the application by detId
     * and the association by assonId, and adds the logged-in account from UserPrefs.
     */
    private void auditApply(final int status) {
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id",detId)
                .putIfValid("assonId",assonId)
                .putIfValid("account",UserPrefs.getAccount(activity))
                .putIfValid("status",status));
        // This goes through NetworkUtil's static postJson, not the postJson that loadApplyDetail
        // uses.
        NetworkUtil.postJson(ApiUrls.VIP_APPLY_AUDIT, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optInt yields 0 when status is absent, so a reply without it takes the
                    // failure path.
                    if (jsonObject.optInt("status") == 1) {
                        Toast.makeText(activity,""+jsonObject.optString("infoMsg"),Toast.LENGTH_SHORT).show();
                        // The reply's isApply value is posted on the default EventBus under the
                        // key new_vip_apply_num, with 0 as the third argument.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("new_vip_apply_num",jsonObject.optInt("isApply"),0));
                        // The buttons change only after a successful reply; on failure both stay
                        // active, so the decision can be sent again.
                        if (status == 0) {
                            tvAgree.setVisibility(View.GONE);
                            tvRefuse.setVisibility(View.VISIBLE);
                            tvRefuse.setText("已同意");
                            tvRefuse.setEnabled(false);
                            tvRefuse.setTextColor(getResources().getColor(R.color.textColorDark));
                        } else {
                            tvAgree.setVisibility(View.GONE);
                            tvRefuse.setVisibility(View.VISIBLE);
                            tvRefuse.setText("已拒绝");
                            tvRefuse.setEnabled(false);
                            tvRefuse.setTextColor(getResources().getColor(R.color.textColorDark));
                        }
                    }else{
                        Toast.makeText(activity,""+jsonObject.optString("infoMsg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged; no toast is shown and the
                    // buttons stay as they were.
                    e.printStackTrace();
                }
            }
            @Override
            public void onCancel(String cancel) {

            }
        });
    }
}
