/*
 * Shows one member's submitted application records in a list, or a placeholder image when there
 * are none. initView wires the back control and the fixed title. initData reads user_id, asson_id
 * and title from the launching Intent, fills the hint line and starts the request.
 * loadApplyHistory posts both ids to the history endpoint, parses the reply with Gson and switches
 * between the list and the placeholder. showList then attaches a new ApplyDataHistoryAdapter over
 * the parsed array.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.newvipcenterbean.ApplyDataHistoryBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

// 会员申请记录
public class NewVipApplyDataHistoryActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.lv_data)
    ListView lvData;
    @Bind(R.id.activity_new_vip_apply_data_history)
    LinearLayout activityNewVipApplyDataHistory;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.tv_main_hint)
    TextView tvMainHint;

    private String userId;
    private String assonId;
    private ApplyDataHistoryBean applyHistory;
    private String title;

    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        tvTitle.setText("会员资料");
    }

    @Override
    protected void initData() {
        // The three extras are read once. The two ids feed the request body, and title is prefixed
        // to the fixed hint text.
        userId = getIntent().getStringExtra("user_id");
        assonId = getIntent().getStringExtra("asson_id");
        title = getIntent().getStringExtra("title");
        tvMainHint.setText(title + "会员进入社群提交的申请资料");
        loadApplyHistory();
    }

    private void loadApplyHistory() {
        String data = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                .putIfValid("user_id", userId)
                .putIfValid("asson_id", assonId)
        );
        postJson(ApiUrls.APPLY_DATA_HISTORY, data, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                applyHistory = new Gson().fromJson(result, ApplyDataHistoryBean.class);
                // A null bean, a missing array and an empty array all show the placeholder instead
                // of the list.
                if(applyHistory != null && applyHistory.getApplyArray() != null && applyHistory.getApplyArray().size() > 0){
                    lvData.setVisibility(View.VISIBLE);
                    ivNothing.setVisibility(View.GONE);
                    showList();
                }else{
                    lvData.setVisibility(View.GONE);
                    ivNothing.setVisibility(View.VISIBLE);
                }
            }

            // A failed request is treated like an empty result, so the placeholder is shown.
            @Override
            public void onCancel(String result) {
                lvData.setVisibility(View.GONE);
                ivNothing.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds a new adapter over the parsed array on each call; it is reached only when that array
     * is non-empty.
     */
    private void showList(){
        ApplyDataHistoryAdapter adapter = new ApplyDataHistoryAdapter(this, applyHistory.getApplyArray());
        lvData.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_vip_apply_data_history;
    }
}
