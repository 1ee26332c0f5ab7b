/*
 * Offers two ways to change the honeycomb payment password. Tapping the old-password entry opens
 * YanzhengOldPwdActivity, and tapping the recall entry opens SetFengWoPayPwdActivity. Both screens
 * receive the association id and account that this screen received.
 */
package com.taltatec.sq.activity.bee_picture;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;

public class UpdateFengwoPayActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_old_pwd)
    TextView tvOldPwd;
    @Bind(R.id.tv_recall_pwd)
    TextView tvRecallPwd;
    @Bind(R.id.activity_update_fengwo_pay)
    LinearLayout activityUpdateFengwoPay;
    /**
     * Both values are copied unchanged from the incoming Intent and are never read or changed here
     * beyond forwarding.
     */
    private String assonId;
    private String account;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_fengwo_pay;
    }

    @Override
    protected void initView() {
        tvTitle.setText("修改密码");
    }

    @Override
    protected void initData() {
        // Missing extras leave these fields null, and the null values are forwarded as they are.
        assonId = getIntent().getStringExtra("asson_id");
        account = getIntent().getStringExtra("account");
        bindListeners();
    }

    private void bindListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        tvOldPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without a request code, so this screen stays open and gets no result
                // back from the next screen.
                Intent intent = new Intent(UpdateFengwoPayActivity.this, YanzhengOldPwdActivity.class);
                intent.putExtra("asson_id", assonId);
                intent.putExtra("account", account);
                startActivity(intent);
            }
        });
        tvRecallPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same "asson_id" and "account" keys as the old-password route, so both
                // target screens read identical extras.
                Intent intent = new Intent(UpdateFengwoPayActivity.this, SetFengWoPayPwdActivity.class);
                intent.putExtra("asson_id", assonId);
                intent.putExtra("account", account);
                startActivity(intent);
            }
        });
    }
}
