/*
 * Shows the detail of one message item passed in the "data" extra. initView takes the item's id
 * and type, and initData sends them to BACK_INFO_DETAIL through loadDetail. A response with status
 * "1" is parsed into BackMoneyDetailBean, and four text views are filled from its backInfo.
 * loadDetail reads meetingId and meetingType, so it depends on initView having stored them first.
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

public class AnnualMeetingActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.titleMee)
    TextView title;
    @Bind(R.id.subtitle)
    TextView subtitle;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.activity_back_money)
    RelativeLayout activityBackMoney;
    private int meetingId;
    private int meetingType;

    @Override
    protected void initView() {
        // The extra must be a NewXtxxBean.NewlistBean. Any other type fails the cast, and a
        // missing extra makes getId throw NullPointerException.
        NewXtxxBean.NewlistBean data = (NewXtxxBean.NewlistBean) getIntent().getSerializableExtra("data");
        meetingId = data.getId();
        meetingType = data.getType();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_annual_meeting;
    }

    @Override
    protected void initData() {
        loadDetail();
    }

    private void loadDetail() {
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("id", meetingId).putIfValid("type", meetingType));
        postJson(ApiUrls.BACK_INFO_DETAIL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String inputText) {
                try {
                    JSONObject object = new JSONObject(inputText);
                    // optString turns a numeric status into text, so both 1 and "1" pass. Any
                    // other status leaves the views as laid out.
                    if (object.optString("status", "0").equals("1")) {
                        BackMoneyDetailBean detailBean = new Gson().fromJson(inputText, BackMoneyDetailBean.class);
                        title.setText(detailBean.getBackInfo().getTitle());
                        subtitle.setText(detailBean.getBackInfo().getName());
                        time.setText(detailBean.getBackInfo().getBuildTime());
                        content.setText(detailBean.getBackInfo().getRemark());
                    }
                } catch (JSONException e) {
                    // A response that is not JSON leaves every text view unchanged. onCancel below
                    // also does nothing, so a failed request shows no feedback.
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancel(String inputText) {

            }
        });
    }
}
