/*
 * Shows a list of management rows; tapping any row opens SqSetManageActivity with the incoming
 * "asson_id" extra and an integer "type" that says which row was tapped. BaseActivity gets the
 * layout from getLayoutId, and the annotated fields are filled by the ButterKnife binder. initData
 * reads the extra, shows or hides the promote row and its divider, then wires the listeners. Every
 * row shares this activity's onClick, while the back control has its own listener.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;

public class ShouQuanManageActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    TextView ivBack;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.iv_search)
    ImageView ivSearch;

    @Bind(R.id.ll_sq_manager)
    LinearLayout llSqManager;

    @Bind(R.id.ll_vip_manager)
    LinearLayout llVipManager;

    @Bind(R.id.ll_caiwu_center)
    LinearLayout llCaiwuCenter;

    @Bind(R.id.ll_vip_center)
    LinearLayout llVipCenter;

    @Bind(R.id.ll_activity_manager)
    LinearLayout llActivityManager;

    @Bind(R.id.ll_coop_manager)
    LinearLayout llCoopManager;

    @Bind(R.id.ll_lianmeng_manager)
    LinearLayout llLianmengManager;

    @Bind(R.id.ll_gonggao_manager)
    LinearLayout llGonggaoManager;

    @Bind(R.id.ll_zixun_fuwu)
    LinearLayout llZixunFuwu;

    @Bind(R.id.ll_dynamic_share_manage)
    LinearLayout llDynamicShareManage;

    @Bind(R.id.ll_zixun_manage)
    LinearLayout llZixunManage;

    @Bind(R.id.activity_shou_quan_manage)
    LinearLayout activityShouQuanManage;

    @Bind(R.id.ll_promote_manager)
    LinearLayout ll_promote_manager;

    @Bind(R.id.view_one)
    View view_gap;

    /**
     * Read once in initData and forwarded unchanged to SqSetManageActivity on every row click.
     */
    private String assonId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shou_quan_manage;
    }

    @Override
    protected void initView() {

        tvTitle.setText("设置管理员");

    }

    @Override
    protected void initData() {
        // The caller must pass "asson_id". getStringExtra returns null when the extra is missing,
        // and the equals call below would then throw.
        this.assonId = getIntent().getStringExtra("asson_id");
        // Only the exact value "fengwo" shows the promote row and its divider. Any other value
        // sets both to GONE, so they take no space in the layout.
        if (assonId.equals("fengwo")) {
            ll_promote_manager.setVisibility(View.VISIBLE);
            view_gap.setVisibility(View.VISIBLE);
        } else {
            ll_promote_manager.setVisibility(View.GONE);
            view_gap.setVisibility(View.GONE);
        }
        // Runs after the visibility choice. The promote row gets a listener either way, but a GONE
        // view cannot be tapped.
        initListeners();
    }

    private void initListeners() {

        // The back control closes the screen directly and never reaches the type switch in
        // onClick.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        llSqManager.setOnClickListener(this);
        llVipManager.setOnClickListener(this);
        llActivityManager.setOnClickListener(this);
        llCaiwuCenter.setOnClickListener(this);
        llCoopManager.setOnClickListener(this);
        llDynamicShareManage.setOnClickListener(this);
        llGonggaoManager.setOnClickListener(this);
        llVipCenter.setOnClickListener(this);
        llLianmengManager.setOnClickListener(this);
        llZixunFuwu.setOnClickListener(this);
        llZixunManage.setOnClickListener(this);
        ll_promote_manager.setOnClickListener(this);

    }

    /**
     * Maps the tapped row's id to a type code. sq is 0, caiwu 1, both vip rows 2, activity 3, coop
     * 4, lianmeng 5, gonggao 6, zixun_fuwu 7, dynamic_share 8, zixun_manage 9 and promote 10. For
     * example, tapping ll_caiwu_center sends type=1.
     */
    @Override
    public void onClick(View v) {
        // Stays -1 only for an id that is not in the switch. Every row registered in initListeners
        // is listed, so a row tap always yields a code from 0 to 10.
        int type = -1;
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_sq_manager:
                type = 0;
                break;
            case R.id.ll_vip_manager:
            case R.id.ll_vip_center:
                type = 2;
                break;
            case R.id.ll_caiwu_center:
                type = 1;
                break;
            case R.id.ll_activity_manager:
                type = 3;
                break;
            case R.id.ll_coop_manager:
                type = 4;
                break;
            case R.id.ll_promote_manager:
                type = 10;
                break;
            case R.id.ll_lianmeng_manager:
                type = 5;
                break;
            case R.id.ll_gonggao_manager:
                type = 6;
                break;
            case R.id.ll_zixun_fuwu:
                type = 7;
                break;
            case R.id.ll_dynamic_share_manage:
                type = 8;
                break;
            case R.id.ll_zixun_manage:
                type = 9;
                break;
        }

        // The intent is built and started after the switch for every click, whatever type ended up
        // as.
        intent = new Intent(this,SqSetManageActivity.class);
        intent.putExtra("asson_id",assonId);
        intent.putExtra("type",type);
        startActivity(intent);


    }
}
