/*
 * Lets the user enter a new contact phone number and returns it to the caller. The current value
 * is shown only as a hint. Saving checks the input with ValidateUtils.isPhoneNumber before
 * returning it under "phone" with RESULT_OK.
 */
package com.taltatec.sq.activity.bee_picture;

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
import com.taltatec.sq.utils.ValidateUtils;

public class UpdateSqLinkWayActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_save)
    TextView ivSave;
    @Bind(R.id.et_update_phone)
    EditText etUpdatePhone;
    @Bind(R.id.activity_update_sq_name)
    LinearLayout activityUpdateSqName;
    private String assonId;
    /**
     * Used only as the hint text of the field.
     */
    private String linkWay;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_sq_link_way;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        linkWay = getIntent().getStringExtra("link_way");

        // Because the current value is a hint and not text, the field starts empty and the user
        // must type the full number.
        etUpdatePhone.setHint(linkWay);
        bindListeners();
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
                // An empty field makes the save click do nothing, with no message.
                if (!TextUtils.isEmpty(etUpdatePhone.getText().toString())) {
                    // Only text accepted by ValidateUtils.isPhoneNumber is returned; anything else
                    // shows a toast and keeps the screen open.
                    if (ValidateUtils.isPhoneNumber(etUpdatePhone.getText().toString())) {
                        // The launching Intent is reused as the result, so the caller gets back
                        // its original extras plus "phone".
                        Intent intent = getIntent();
                        intent.putExtra("phone", etUpdatePhone.getText().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Toast.makeText(UpdateSqLinkWayActivity.this, "请填写正确的联系方式", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
