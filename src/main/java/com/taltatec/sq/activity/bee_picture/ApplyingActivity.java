/*
 * Shows that a community is under review and, when started with a nonzero "type" extra, reveals a
 * field for a six-character verification code that is posted to the server with the community id.
 * initData reads asson_id and type before calling showOrGone and bindListeners, so visibility
 * follows the intent. A response with status 1 closes the screen.
 */
package com.taltatec.sq.activity.bee_picture;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社群信息审核中
 */
public class ApplyingActivity extends BaseActivity {

    private String assonId;
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_tips)
    TextView tvTips;
    @Bind(R.id.et_auth_code)
    EditText etAuthCode;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.ll_normal)
    LinearLayout llNormal;
    @Bind(R.id.activity_applying)
    LinearLayout activityApplying;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_applying;
    }

    @Override
    protected void initView() {
        tvTitle.setText("审核中");
    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        verifyType = getIntent().getIntExtra("type", 0);
        showOrGone();
        bindListeners();
    }

    /**
     * 0, which is also the default when the extra is missing, hides the code entry; any other
     * value shows it.
     */
    private int verifyType = 0;

    private void showOrGone() {
        if (verifyType == 0) {
            llNormal.setVisibility(View.GONE);
        } else {
            llNormal.setVisibility(View.VISIBLE);
        }
    }

    private void bindListeners() {
        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });

        //提交验证码
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only exactly six characters pass: "12345" or an empty field shows the "请填写验证码"
                // toast and sends nothing.
                if (!TextUtils.isEmpty(etAuthCode.getText().toString()) && etAuthCode.getText().toString().length() == 6) {
                    String code = etAuthCode.getText().toString();
                    verifyCode(code);
                } else {
                    Toast.makeText(ApplyingActivity.this, "请填写验证码", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * 验证码验证
     *
     * @param code
     */
    private void verifyCode(String code) {

        // The community id and the entered code are sent under the keys the verify endpoint reads.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", assonId)
                .putIfValid("ramdom", code)
        );

        postJson(ApiUrls.ASSON_VERIFY_CODE, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // getString throws when infoMsg is absent, so such a response skips both the
                    // toast and the close check and is only printed.
                    Toast.makeText(ApplyingActivity.this, "" + object.getString("infoMsg"), Toast.LENGTH_SHORT).show();
                    // Any other status leaves the screen open so another code can be entered.
                    if (object.optInt("status") == 1) {

                        closeActivity();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancel(String response) {

            }
        });
    }
}
