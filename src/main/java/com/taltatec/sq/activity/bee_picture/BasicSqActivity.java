/*
 * Shows a community's basic profile read-only and lets the user open an editor for it. initData
 * reads asson_id and sq_status from the intent, then loadBasicInfo posts a request. Its callback
 * parses the reply into basicBean and, when that holds an AssonInfo, fillViews copies it into the
 * bound views. The edit button passes the parsed info, the id and the status to ModifySqActivity
 * under request code 58. A successful result with data then reloads the profile under the returned
 * id, so basicBean and assonId are the state shared between these steps.
 */
package com.taltatec.sq.activity.bee_picture;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.SqBasicBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

/**
 * 基本资料
 */

public class BasicSqActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sq_name)
    TextView tvSqName;
    @Bind(R.id.tv_sq_num)
    TextView tvSqNum;
    @Bind(R.id.tv_sq_type)
    TextView tvSqType;
    @Bind(R.id.tv_sq_addr)
    TextView tvSqAddr;
    @Bind(R.id.iv_sq_logo)
    ImageView ivSqLogo;
    @Bind(R.id.tv_sq_jianjie)
    TextView tvSqJianjie;
    @Bind(R.id.tv_sq_character)
    TextView tvSqCharacter;
    @Bind(R.id.tv_join_way)
    TextView tvJoinWay;
    @Bind(R.id.tv_open_zhaomu)
    TextView tvOpenZhaomu;
    @Bind(R.id.tv_add_union)
    TextView tvAddUnion;
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.et_edit)
    TextView etEdit;
    @Bind(R.id.activity_basic_sq)
    LinearLayout activityBasicSq;


    private String assonId;
    private SqBasicBean basicBean;
    private int sqStatus;

    @Override
    protected void initView() {
        tvTitle.setText("基本资料");
    }

    @Override
    protected void initData() {
        // The edit listener can be clicked before the reply arrives, because it returns early
        // while basicBean is still null.
        bindListeners();
        assonId = getIntent().getStringExtra("asson_id");
        // A missing sq_status extra defaults to 0. The value is only forwarded to ModifySqActivity
        // and is not used on this screen.
        sqStatus = getIntent().getIntExtra("sq_status", 0);
        loadBasicInfo();

    }

    private void loadBasicInfo() {
        // Requests the profile for the current assonId with stype fixed at 0. It runs once from
        // initData and again after an edit returns, and each run replaces basicBean.
        String jsonStr = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("assonId", assonId).putIfValid("stype", 0));
        postJson(ApiUrls.ASSON_BASIC_INFO, jsonStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String str) {
                parseBasic(str);
                // basicBean is replaced even when the reply lacks AssonInfo. The views are
                // refilled only when both the bean and its info are present, so otherwise the
                // earlier text stays on screen.
                if (null == basicBean || basicBean.getAssonInfo() == null) {
                    return;
                } else {
                    fillViews();
                    return;
                }
            }

            @Override
            public void onCancel(String str) {

            }
        });
    }

    private void fillViews() {
        SqBasicBean.AssonInfoBean info = basicBean.getAssonInfo();
        tvSqName.setText(info.getName());
        tvSqNum.setText(info.getAssonId());
        tvSqType.setText(info.getTypeName());
        // Country and province are joined with a single space: "China" and "Zhejiang" give "China
        // Zhejiang".
        tvSqAddr.setText(info.getCountryName() + " " + info.getProvinceName());
        // If the logo is missing or fails to load, default_icon is shown instead.
        Glide.with(this).load(info.getLogoFile())
                .error(R.drawable.default_icon)
                .into(ivSqLogo);
        tvSqJianjie.setText(info.getAssonExplain());
        // recperson and publicunion read 0 as yes (是) and any other value as no (否). model 0 means
        // public (公开) and any other value private (私密).
        tvOpenZhaomu.setText(info.getRecperson() == 0 ? "是" : "否");
        tvAddUnion.setText(info.getPublicunion() == 0 ? "是" : "否");
        tvSqCharacter.setText(info.getModel() == 0 ? "公开" : "私密");
        // Join way: 0 means a verification code, 2 application review, 3 payment and 4 anyone may
        // join. For any other type, such as 1, the label keeps its previous text.
        switch (info.getType()) {
            case 0:
                tvJoinWay.setText("需要验证码加入");
                break;
            case 2:
                tvJoinWay.setText("需要申请审核加入");
                break;
            case 3:
                tvJoinWay.setText("需要缴费加入");
                break;
            case 4:
                tvJoinWay.setText("允许任何人加入");
                break;
        }

    }

    private void parseBasic(String str) {
        // Gson maps the reply straight onto SqBasicBean. It throws if the text is not valid JSON
        // for that shape.
        basicBean = new Gson().fromJson(str, SqBasicBean.class);
    }

    private void bindListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        etEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (basicBean == null) {
                    return;
                }
                Intent intent1 = new Intent(BasicSqActivity.this, ModifySqActivity.class);
                // Whatever reads this extra has to use the key assson_basic exactly as spelled
                // here.
                intent1.putExtra("assson_basic", basicBean.getAssonInfo());
                intent1.putExtra("asson_id", assonId);
                intent1.putExtra("sq_status", sqStatus);
                // onActivityResult matches request code 58 to reload the profile after an edit.
                startActivityForResult(intent1, 58);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basic_sq;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data triggers a reload. The returned asson_id replaces the
        // current one before the request is sent, so a result without that extra sets assonId to
        // null.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 58:
                    if (data != null) {
                        assonId = data.getStringExtra("asson_id");
                        loadBasicInfo();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
