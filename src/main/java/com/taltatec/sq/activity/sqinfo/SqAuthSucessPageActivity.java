/*
 * Shows a fixed completion screen titled 认证完成. Both the back control and the OK button simply
 * close the activity.
 */
package com.taltatec.sq.activity.sqinfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;

public class SqAuthSucessPageActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.activity_sq_auth_sucess_page)
    LinearLayout activitySqAuthSucessPage;
    @Override
    protected void initView() {
        tvTitle.setText("认证完成");
    }

    @Override
    protected void initData() {
        // The back control and btnOk do the same thing: neither passes a result back; both just
        // call closeActivity.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sq_auth_sucess_page;
    }
}
