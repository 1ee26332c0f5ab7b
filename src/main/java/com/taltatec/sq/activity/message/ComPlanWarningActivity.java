/*
 * Shows a read-only detail of the entry passed as the "data" extra, using the same BACK_DETAIL
 * request and BackMoneyDetailBean as the refund screen but with no buttons. initView stores the
 * entry's id and type, and loadDetail, called from initData, posts them; when the reply's status
 * is "1", it fills four text views from backInfo.
 */
package com.taltatec.sq.activity.message;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.message.BackMoneyDetailBean;
import com.taltatec.sq.model.message.NewXtxxBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.hyphenate.easeui.widget.EaseTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class ComPlanWarningActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.people)
    TextView people;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.reason)
    TextView reason;

    /**
     * Entry id from the "data" extra, sent as "id" with actType as "type"; neither value is used
     * anywhere else.
     */
    private int actId;
    @Bind(R.id.activity_back_money)
    RelativeLayout activityBackMoney;
    private int actType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_com_plan_warning;
    }

    @Override
    protected void initView() {
        // Requires a "data" extra holding a NewXtxxBean.NewlistBean.
        NewXtxxBean.NewlistBean data = (NewXtxxBean.NewlistBean) getIntent().getSerializableExtra("data");
        actId = data.getId();
        actType = data.getType();
    }

    @Override
    protected void initData() {
        loadDetail();
    }

    private void loadDetail() {
        final String jo = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", actId)
                .putIfValid("type", actType)
        );
        postJson(ApiUrls.BACK_DETAIL, jo, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing status counts as "0", so the views keep their layout text.
                    String status = jsonObject.optString("status", "0");
                    if (status.equals("1")) {
                        final BackMoneyDetailBean detail = new Gson().fromJson(data, BackMoneyDetailBean.class);

                        // The mapping differs from the refund screen: name shows the title, people
                        // shows the name, and no amount is displayed.
                        name.setText(detail.getBackInfo().getTitle());
                        people.setText(detail.getBackInfo().getName());
                        time.setText(detail.getBackInfo().getBuildTime());
                        reason.setText(detail.getBackInfo().getRemark());
                    }
                } catch (JSONException e) {
                    // Unparseable replies are only logged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String data) {

            }
        });
    }

}
