/*
 * Shows the recipient of a honeycomb-points transfer and sends the entered amount on to
 * FengwobiPayActivity. initData reads a transfer type from the Intent and keeps the recipient bean
 * that type selects. refreshView and the confirm click both branch on that same type, and each
 * branch uses only the bean stored for it. When the payment screen reports success under request
 * code 9, onActivityResult closes this screen as well.
 */
package com.taltatec.sq.activity.bee_picture;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.SelectSqBean;
import com.taltatec.sq.model.VipSqBean;
import com.hyphenate.easeui.widget.EaseImageView;

public class TranformFengwobiActivity extends BaseActivity {


    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_icon)
    EaseImageView ivIcon;
    @Bind(R.id.et_fengwobi_num)
    EditText etFengwobiNum;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.activity_tranform_fengwobi)
    LinearLayout activityTranformFengwobi;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_sq_name)
    TextView tvSqName;
    @Bind(R.id.tv_sq_id)
    TextView tvSqId;
    /**
     * Recipient for type 1; it stays null for the other types.
     */
    private VipSqBean.ArrayInfoBean.PermanBean permanBean;
    /**
     * 1 means a personal user (permanBean); 2 means an association member (unionEmpl); any other
     * value means a listed association (listUnion).
     */
    private int tranType;
    private SelectSqBean.UnionEmplBean unionEmpl;
    private SelectSqBean.ListUnionBean listUnion;
    /**
     * Starts as an empty string, but initData overwrites it with whatever the "asson_id" extra
     * holds, which can be null.
     */
    private String assonId = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tranform_fengwobi;
    }

    @Override
    protected void initView() {
        tvTitle.setText("转账蜂窝积分");
    }

    @Override
    protected void initData() {
        // When the caller sends no "vip_tran_to_vip_fwb" extra, the type defaults to 1, so the
        // "tra_vip_to_per" extra is expected.
        tranType = getIntent().getIntExtra("vip_tran_to_vip_fwb", 1);
        assonId = getIntent().getStringExtra("asson_id");
        if (tranType == 1) {
            permanBean = (VipSqBean.ArrayInfoBean.PermanBean) getIntent().getSerializableExtra("tra_vip_to_per");
        } else if (tranType == 2) {
            // Types 2 and 3 both read the "assson_basic" extra but cast it to different classes,
            // so the caller must put the class that matches the type it sends.
            unionEmpl = (SelectSqBean.UnionEmplBean) getIntent().getSerializableExtra("assson_basic");
        } else {
            listUnion = (SelectSqBean.ListUnionBean) getIntent().getSerializableExtra("assson_basic");
        }
        // refreshView needs the bean chosen above, so it has to run after the type branch.
        refreshView();
        bindListeners();
    }

    private void bindListeners() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input goes straight to the else branch and its toast,
                // and no Intent is built.
                if (!TextUtils.isEmpty(etFengwobiNum.getText().toString().trim())) {
                    int num;
                    try {
                        // Text that Integer.parseInt rejects, such as "12a" or a value above
                        // Integer.MAX_VALUE, ends in the same toast as empty input.
                        num = Integer.parseInt(etFengwobiNum.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        Toast.makeText(TranformFengwobiActivity.this, "请输入蜂窝积分个数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(TranformFengwobiActivity.this, FengwobiPayActivity.class);
                    intent.putExtra("num", num);
                    intent.putExtra("asson_id", assonId);
                    // The type is passed on so the payment screen can tell which kind of
                    // identifier "fwb_vip_or_per" holds.
                    intent.putExtra("vip_tran_to_vip_fwb", tranType);
                    // A personal user is identified by userId, while both association types are
                    // identified by assonId.
                    if (tranType == 1) {
                        intent.putExtra("fwb_vip_or_per", permanBean.getUserId());//获得接收人标识
                    } else if (tranType == 2) {
                        intent.putExtra("fwb_vip_or_per", unionEmpl.getAssonId());//获得接收人标识
                    } else {
                        intent.putExtra("fwb_vip_or_per", listUnion.getAssonId());//获得接收人标识
                    }

                    // Request code 9 is the value onActivityResult checks to close this screen
                    // after a successful payment.
                    startActivityForResult(intent, 9);
                } else {
                    Toast.makeText(TranformFengwobiActivity.this, "请输入蜂窝积分个数", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void refreshView() {
        // Type 1 shows the masked phone and hides the association name and id; the other two types
        // do the reverse.
        if (tranType == 1) {
            tvPhone.setVisibility(View.VISIBLE);
            tvSqId.setVisibility(View.GONE);
            tvSqName.setVisibility(View.GONE);
            //设置头像
            Glide.with(this)
                    .load(permanBean.getFacefile())
                    .placeholder(R.drawable.ease_default_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivIcon);
            // Keeps the first three characters and everything from index 7 on, replacing the four
            // between with stars; for example "12345678901" becomes "123****8901". A userId
            // shorter than seven characters makes substring throw.
            tvPhone.setText(permanBean.getUserId().substring(0, 3) + "****" + permanBean.getUserId().substring(7, permanBean.getUserId().length()));
        } else if (tranType == 2) {
            tvPhone.setVisibility(View.GONE);
            tvSqId.setVisibility(View.VISIBLE);
            tvSqName.setVisibility(View.VISIBLE);
            //设置头像
            Glide.with(this)
                    .load(unionEmpl.getLogofile())
                    .placeholder(R.drawable.ease_default_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivIcon);
            tvSqName.setText(unionEmpl.getName());
            tvSqId.setText(unionEmpl.getAssonId());
        } else {
            tvPhone.setVisibility(View.GONE);
            tvSqId.setVisibility(View.VISIBLE);
            tvSqName.setVisibility(View.VISIBLE);
            //设置头像
            Glide.with(this)
                    .load(listUnion.getLogofile())
                    .placeholder(R.drawable.ease_default_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivIcon);
            tvSqName.setText(listUnion.getName());
            tvSqId.setText(listUnion.getAssonId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Any other request code, or any result other than RESULT_OK, leaves this screen open.
            if (requestCode == 9) {
                finish();
            }
        }
    }
}
