/*
 * Lets the user move one member of a group into a department. initData reads the group id, the
 * member's account and the id to update from the intent, then loads the department list for the
 * signed-in account. Each department name is shown as a row, and tapping a row posts that
 * department's id with status 6. When the server answers with status 1, the chosen name is
 * returned to the caller under "apart_name". Back closes the screen without a result.
 */
package com.taltatec.sq.activity.bee_picture.vipcenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.vipcenter.ApartBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置部门
 */

public class UpdateVipLevelActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.lv_data)
    ListView lvData;
    @Bind(R.id.activity_update_vip_level)
    LinearLayout activityUpdateVipLevel;

    private String assonId;
    /**
     * The account of the member being changed, taken from the intent. It is separate from
     * getAccount(), which identifies the current user in the department request.
     */
    private String account;
    /**
     * Taken from the "det_id" extra and sent as "id" when a department is chosen. It is -1 when
     * the extra is missing.
     */
    private int departId;
    private ApartBean departInfo;

    @Override
    protected void initView() {
        tvTitle.setText("设置部门");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_vip_level;
    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        account = getIntent().getStringExtra("account");
        departId = getIntent().getIntExtra("det_id", -1);

        loadDepartments();
        initBackListener();
    }

    /**
     * Asks for departments with the current user's account as user_id and the group id. An empty
     * answer, or one without departments, sets no adapter, so the list stays blank.
     */
    private void loadDepartments() {
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("user_id", getAccount())
                .putIfValid("assonId", assonId));
        postJson(ApiUrls.DEPART_LIST, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (!TextUtils.isEmpty(result)) {
                    departInfo = new Gson().fromJson(result, ApartBean.class);
                    if (null != departInfo) {
                        if (null != departInfo.getDepartParArrray() && departInfo.getDepartParArrray().size() > 0) {

                            // CommonAdapter fills one item_string_layout row per department, in
                            // the order the server returned them.
                            lvData.setAdapter(new CommonAdapter<ApartBean.DepartParArrrayBean>(UpdateVipLevelActivity.this,
                                    R.layout.item_string_layout, departInfo.getDepartParArrray()) {

                                @Override
                                protected void convert(ViewHolder holder,
                                                 final ApartBean.DepartParArrrayBean item, int position) {
                                    holder.setText(R.id.tv_addr, item.getName());
                                    // The listener is set on each row's tv_addr view when the row
                                    // is converted, and it captures that row's item through the
                                    // final parameter.
                                    holder.setOnClickListener(R.id.tv_addr, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            submitDepart(item.getId(), item.getName());
                                        }
                                    });
                                }
                            });

                        }
                    }
                }
            }

            @Override
            public void onCancel(String result) {

            }
        });
    }

    /**
     * depId goes out under the key "type", and the fixed id from the intent goes under "id".
     * deptName is kept final so that the callback can return it.
     */
    private void submitDepart(int depId, final String deptName) {
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", account)
                .putIfValid("id", departId)
                .putIfValid("asson_id", assonId)
                .putIfValid("status", 6)
                .putIfValid("type", depId));//设置商圈的部门(分区)
        postJson(ApiUrls.SET_MEMBER_DEPART, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (!TextUtils.isEmpty(result)) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        // The server's infoMsg is shown whatever the status is.
                        Toast.makeText(UpdateVipLevelActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();

                        // Only status 1 ends the screen. Otherwise the user stays and can pick
                        // another department.
                        if (1 == jsonObject.optInt("status")) {
                            // The name is put on the starting intent, which is returned as the
                            // result.
                            Intent intent = getIntent().putExtra("apart_name", deptName);
                            setResult(RESULT_OK, intent);
                            finish();
                        }


                    } catch (JSONException e) {
                        // Unparseable JSON is only printed, and the screen stays open.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(String result) {

            }
        });
    }

    private void initBackListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }
}
