/*
 * Checks the form in a fixed order (title, then content, then recipients) and only then calls
 * publishNotice. Recipients come back from SelectVipActivity under request code 54.
 * onActivityResult turns their user ids into UserIdBean objects and records whether any were
 * picked in tvSel's text, which the publish check reads back. A post with status 1 closes the
 * screen; any other status keeps it open and shows the server message.
 */
package com.taltatec.sq.activity.bee_picture.vipcenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.VipSqBean;
import com.taltatec.sq.model.nb.UserIdBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Composes a notice with title and content for the community in assonId. Recipients are picked in
 * SelectVipActivity and the notice is posted with the account from getAccount.
 */
public class PublishNoticeActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_sel)
    TextView tvSel;
    @Bind(R.id.btn_publish)
    Button btnPublish;
    @Bind(R.id.activity_publish_notice)
    LinearLayout activityPublishNotice;
    private String assonId;
    /**
     * Both lists are rebuilt on each selection result and stay null until the first result
     * arrives.
     */
    private List<String> selectedUserIds;
    private List<UserIdBean> userIdBeans;

    @Override
    protected void initView() {
        tvTitle.setText("发布通知");
    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        bindClickListeners();
    }

    private void bindClickListeners() {
        ivBack.setOnClickListener(this);
        tvSel.setOnClickListener(this);
        btnPublish.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_notice;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                closeActivity();
                break;
            case R.id.btn_publish:
                // The title is checked on the raw text while the content is trimmed first. Whether
                // recipients were chosen is known only through tvSel's label, set in
                // onActivityResult.
                if (!TextUtils.isEmpty(etTitle.getText().toString())) {
                    if (!TextUtils.isEmpty(etContent.getText().toString().trim())) {
                        if (tvSel.getText().toString().equals("已选择")) {
                            publishNotice();
                        } else {
                            Toast.makeText(this, "请选择会员", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "请填写详情", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_sel:
                Intent intent = new Intent(this, SelectVipActivity.class);
                intent.putExtra("asson_id", assonId);
                // Request code 54 must match the check in onActivityResult, or the selection is
                // ignored.
                startActivityForResult(intent, 54);
                break;
        }
    }

    private void publishNotice() {
        // userArray receives the selection already serialized to a JSON string; for example, two
        // picked members give a two-element array of UserIdBean objects.
        String params = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("account", getAccount())
                        .putIfValid("assonId", assonId)
                        .putIfValid("title", etTitle.getText().toString().trim())
                        .putIfValid("content", etContent.getText().toString().trim())
                        .putIfValid("userArray", new Gson().toJson(userIdBeans))
        );
        postJson(ApiUrls.dG, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String inputValue) {
                if (!TextUtils.isEmpty(inputValue)) {
                    try {
                        JSONObject jsonObject = new JSONObject(inputValue);
                        // Only status 1 closes the screen. An empty reply does nothing, and a
                        // reply that is not JSON only prints the stack trace.
                        if (jsonObject.optInt("status") == 1) {
                            Toast.makeText(PublishNoticeActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(PublishNoticeActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(String inputValue) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unrelated result, or one without data, leaves the previous selection and
        // label untouched.
        if (resultCode == RESULT_OK && requestCode == 54) {
            if (data != null) {
                ArrayList<VipSqBean.ArrayInfoBean.PermanBean> resultArray = (ArrayList<VipSqBean.ArrayInfoBean.PermanBean>) data.getSerializableExtra("result_data");
                selectedUserIds = new ArrayList<>();
                // Each picked member contributes its user id. An empty array sets the label to the
                // not-selected text, so the publish check refuses to send.
                for (VipSqBean.ArrayInfoBean.PermanBean selectedBean : resultArray) {
                    selectedUserIds.add(selectedBean.getUserId());
                }
                if (selectedUserIds != null && selectedUserIds.size() > 0) {
                    tvSel.setText("已选择");
                } else {
                    tvSel.setText("未选择");
                }
                // userIdBeans mirrors selectedUserIds one to one and is what publishNotice sends.
                userIdBeans = new ArrayList<>();
                for (int i = 0; i < selectedUserIds.size(); i++) {
                    userIdBeans.add(new UserIdBean(selectedUserIds.get(i)));
                }
            }
        }
    }
}
