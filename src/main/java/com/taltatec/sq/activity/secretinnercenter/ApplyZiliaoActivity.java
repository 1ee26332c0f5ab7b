/*
 * Shows a titled list of name and value rows for one item. initData reads an activity id and an
 * account from the starting intent, posts them as JSON to the apply-info endpoint, parses a
 * confirmed reply with Gson into ApplyZiliaoBean, and fills lvShow with one item_info_layout row
 * per entry of getListInfo. The back view closes the screen, and a cancelled request leaves the
 * list empty.
 */
package com.taltatec.sq.activity.secretinnercenter;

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
import com.taltatec.sq.model.ApplyZiliaoBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

public class ApplyZiliaoActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.lv_show)
    ListView lvShow;
    @Bind(R.id.activity_apply_ziliao)
    LinearLayout activityApplyZiliao;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_ziliao;
    }

    @Override
    protected void initView() {
        tvTitle.setText("申请资料");
    }

    @Override
    protected void initData() {
        // A missing ACTIVITY_ID extra gives 0 and a missing account gives null; both still go to
        // putIfValid, whose own checks decide what is sent.
        int activityId = getIntent().getIntExtra("ACTIVITY_ID", 0);
        String account = getIntent().getStringExtra("account");
        loadApplyInfo(activityId, account);
        setupBackListener();
    }

    private void loadApplyInfo(int activityId, String account) {
        JsonParams.JsonMap paramsMap = new JsonParams.JsonMap()
                .putIfValid("id", activityId)
                .putIfValid("account", account);

        String params = JsonParams.toJsonOrEmpty(paramsMap);

        // The adapter is created only inside onConfirm, so the list stays empty until a reply
        // arrives.
        postJson(ApiUrls.applyZiliaoUrl, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                Gson gson = new Gson();
                ApplyZiliaoBean applyZiliaoBean = gson.fromJson(json, ApplyZiliaoBean.class);

                // Gson returns null for a null or empty reply string, and in that case no adapter
                // is set and the list stays blank.
                if (applyZiliaoBean != null) {
                    lvShow.setAdapter(new CommonAdapter<ApplyZiliaoBean.ListInfoBean>(
                            ApplyZiliaoActivity.this,
                            R.layout.item_info_layout,
                            applyZiliaoBean.getListInfo()
                    ) {
                        @Override
                        protected void convert(ViewHolder holder, ApplyZiliaoBean.ListInfoBean bean, int position) {
                            holder.setText(R.id.tv_name, bean.getName());
                            holder.setText(R.id.tv_value, bean.getValue());
                        }
                    });
                }
            }

            @Override
            public void onCancel(String json) {
            }
        });
    }

    private void setupBackListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }
}
