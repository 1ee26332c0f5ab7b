/*
 * Shows an account screen for either a community or the user, with two entries that each open
 * another account screen carrying the same identifiers. initView sets a default title. initData
 * then reads the asson_id and account extras, picks the final title and wires the click listeners.
 */
package com.taltatec.sq.activity.bee_picture;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;

public class SqAccountActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_add_account)
    TextView tvAddAccount;
    @Bind(R.id.tv_fengwobi)
    TextView tvFengwobi;
    @Bind(R.id.activity_sq_account)
    LinearLayout activitySqAccount;
    /**
     * Both values come from the launching intent and are null if it left them out. They are passed
     * on unchanged to the screens opened below.
     */
    private String assonId,account;

    @Override
    protected void initView() {
        tvTitle.setText("社群账户");
    }

    @Override
    protected void initData() {
        assonId=getIntent().getStringExtra("asson_id");
        account=getIntent().getStringExtra("account");
        // A missing or empty asson_id selects the personal title. Only a present ID keeps the
        // community title that initView already set.
        if(!TextUtils.isEmpty(assonId)){
            tvTitle.setText("社群账户");
        }else{
            tvTitle.setText("我的账户");
        }
        initClickListeners();
    }

    private void initClickListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        tvAddAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_acc = new Intent(SqAccountActivity.this, AddAccountActivity.class);
                intent_acc.putExtra("asson_id", assonId);
                intent_acc.putExtra("account", account);
                startActivity(intent_acc);

            }
        });

        tvFengwobi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_fengw = new Intent(SqAccountActivity.this, FengWoAccountActivity.class);
                intent_fengw.putExtra("asson_id", assonId);
                intent_fengw.putExtra("account", account);
                startActivity(intent_fengw);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sq_account;
    }
}
