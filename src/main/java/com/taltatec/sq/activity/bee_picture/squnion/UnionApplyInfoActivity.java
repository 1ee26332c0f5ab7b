/*
 * Lists the applications for one item, identified by det_id from the Intent, and opens the detail
 * screen for the one tapped. initData reads the id and requests the first page of ten. On status
 * 1, the parsed applist becomes the list's adapter, and a tap starts the detail screen with
 * request code 79. When that screen returns RESULT_OK, the same first page is requested again, so
 * the list is rebuilt from the server.
 */
package com.taltatec.sq.activity.bee_picture.squnion;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.squnion.UnionApplyAdapter;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.union.ApplyInfoBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联盟申请信息列表
 */
public class UnionApplyInfoActivity extends BaseActivity {


    @Bind(R.id.activity_union_apply_info)
    LinearLayout activityUnionApplyInfo;
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.lv_apply_data)
    ListView lvApplyData;

    /**
     * -1 when the Intent has no det_id; sent as the id of the list request.
     */
    private int detId = -1;
    /**
     * Never changed here, so every request, reloads included, asks for page 1.
     */
    private int page = 1;
    private int pageSize = 10;
    private UnionApplyAdapter adapter;

    @Override
    protected void initView() {

        tvTitle.setText("申请信息");
    }

    @Override
    protected void initData() {

        detId = this.getIntent().getIntExtra("det_id", -1);

        loadApplyList();

        bindListeners();
    }

    private void loadApplyList() {

        String jsonMap = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("id", detId).putIfValid("type", 2)
                .putIfValid("page", page).putIfValid("pagesize", pageSize));

        postJson(ApiUrls.UNION_APPLY_LIST, jsonMap, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String jsonData) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(jsonData);
                    // Any status other than 1 shows a generic error toast and leaves the current
                    // list as it is.
                    if (jsonObject.optInt("status") == 1) {
                        ApplyInfoBean infoBean = new Gson().fromJson(jsonData, ApplyInfoBean.class);

                        // An empty or missing applist keeps whichever adapter was set before, so a
                        // reload that returns nothing does not clear the list.
                        if (infoBean != null && infoBean.getApplist() != null && infoBean.getApplist().size() > 0) {

                            // Each successful load replaces the adapter with a new one rather than
                            // updating the existing one.
                            adapter = new UnionApplyAdapter(UnionApplyInfoActivity.this, infoBean.getApplist());
                            lvApplyData.setAdapter(adapter);

                            adapter.setOnApplyClickListener(new UnionApplyAdapter.OnApplyClickListener() {
                                @Override
                                public void onApplyClick(int position, ApplyInfoBean.ApplyBean bean) {
                                    Intent intent = new Intent(UnionApplyInfoActivity.this, UnionApplyDetailActivity.class);
                                    // These keys must match those read in
                                    // UnionApplyDetailActivity.initData. The status decides
                                    // whether agree and refuse are offered there.
                                    intent.putExtra("detail_bean", bean);
                                    intent.putExtra("asson_id", bean.getAssonId());
                                    // getId and getUnionId must hold decimal integers, since
                                    // Integer.parseInt throws otherwise.
                                    intent.putExtra("det_id", Integer.parseInt(bean.getId()));
                                    intent.putExtra("union_id_sq", Integer.parseInt(bean.getUnionId()));
                                    intent.putExtra("sq_status", bean.getStatus());
                                    // 79 is the request code that onActivityResult checks before
                                    // it reloads.
                                    startActivityForResult(intent, 79);
                                }
                            });
                        }

                    } else {
                        Toast.makeText(UnionApplyInfoActivity.this, "获取服务器数据出错", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is only logged, and the list stays unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String jsonData) {

            }
        });
    }

    private void bindListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_union_apply_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both conditions must hold, so only a successful audit returned from the detail screen
        // triggers a reload.
        if(resultCode == RESULT_OK){
            if (requestCode == 79) {
                loadApplyList();
            }
        }
    }
}
