/*
 * Lets the user edit a community name and hands it back to the caller. initData reads the current
 * name from the launching intent, prefills the field and then wires the buttons. Saving returns
 * the trimmed text as an activity result instead of sending it anywhere, and back leaves through
 * closeActivity without setting a result here.
 */
package com.taltatec.sq.activity.sqinfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;

/**
 * decaption:修改社群名称界面
 *
 */

public class UpdateSqNameActivity extends BaseActivity {

    private String assonId;
    private String assonName;

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_save)
    TextView ivSave;
    @Bind(R.id.et_update_name)
    EditText etUpdateName;
    @Bind(R.id.activity_update_sq_name)
    LinearLayout activityUpdateSqName;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        assonName = getIntent().getStringExtra("asson_name");
        // A missing asson_name extra gives null, which leaves the field empty.
        etUpdateName.setText(assonName);
        bindListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_sq_name;
    }

    private void bindListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        ivSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty and blocks the save with a toast.
                if (TextUtils.isEmpty(etUpdateName.getText().toString().trim())) {
                    Toast.makeText(UpdateSqNameActivity.this, "社群号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Reuses the launching intent as the result, so its original extras travel back
                // with sq_name added.
                Intent todetailIntent = getIntent();
                todetailIntent.putExtra("sq_name", etUpdateName.getText().toString().trim());
                setResult(RESULT_OK, todetailIntent);
                finish();
            }
        });

    }


}
