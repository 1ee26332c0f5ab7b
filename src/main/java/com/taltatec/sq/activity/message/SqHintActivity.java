/*
 * Shows a notice message's detail and lets the user go on to a certification screen for the group
 * it names. initData reads the tapped item from the "data" extra, starts loadHintDetail and wires
 * the button. The detail response fills the views and stores assonId and sqName, which the button
 * needs. goToRenZheng then fetches the group's base info and opens one of two certification
 * screens, depending on the returned type.
 */
package com.taltatec.sq.activity.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.secretinnercenter.SqRenZhengActivity;
import com.taltatec.sq.activity.sqrenzheng.NormalSqRenZhengActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.message.BackMoneyDetailBean;
import com.taltatec.sq.model.message.NewXtxxBean;
import com.taltatec.sq.model.nb.SqBaseBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.hyphenate.easeui.widget.EaseTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class SqHintActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.textView8)
    TextView textView8;
    @Bind(R.id.beeno)
    TextView beeno;
    @Bind(R.id.textView7)
    TextView textView7;
    @Bind(R.id.type)
    TextView typeText;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.activity_sq_hint)
    LinearLayout activitySqHint;
    @Bind(R.id.to_union_detail)
    Button toUnionDetail;

    private int detailId;
    private int detailType;
    /**
     * Both stay null until a successful detail response sets them; the button does nothing while
     * either is empty.
     */
    private String assonId;
    private String sqName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sq_hint;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Requires the "data" extra from NewXtxxActivity; without it getId throws on a null item.
        NewXtxxBean.NewlistBean data = (NewXtxxBean.NewlistBean) getIntent().getSerializableExtra("data");
        detailId = data.getId();
        detailType = data.getType();
        loadHintDetail();
        toUnionDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps made before the detail arrives or after it failed, since
                // goToRenZheng passes assonId and sqName on.
                if (!TextUtils.isEmpty(assonId)&&!TextUtils.isEmpty(sqName)){
                    goToRenZheng();
                }
            }
        });
    }

    //获取社群类型后跳转到认证页面
    private void goToRenZheng() {
        // The dialog is closed in both callbacks.
        showProgressDialog("加载中...");
        String param = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", assonId)
                .putIfValid("stype", 1));
        postJson(ApiUrls.SQ_BASE_INFO, param, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                dismissProgressDialog();
                SqBaseBean bean = new Gson().fromJson(result, SqBaseBean.class);
                String lastType = bean.getLastType();
                int lastTypeId = bean.getTypeId();
                // Type 0 opens NormalSqRenZhengActivity and any other value opens
                // SqRenZhengActivity; both get the same four extras: group id, last type name,
                // last type id and group name.
                if (bean.getType() == 0) {//标准
                    Intent it = new Intent(activity, NormalSqRenZhengActivity.class);
                    it.putExtra("asson_id", assonId);
                    it.putExtra("sq_type", lastType);
                    it.putExtra("sq_type_id", lastTypeId);
                    it.putExtra("sq_name", sqName);
                    startActivity(it);
                } else {
                    Intent it = new Intent(activity, SqRenZhengActivity.class);
                    it.putExtra("asson_id", assonId);
                    it.putExtra("sq_type", lastType);
                    it.putExtra("sq_type_id", lastTypeId);
                    it.putExtra("sq_name", sqName);
                    startActivity(it);
                }
            }

            @Override
            public void onCancel(String hint) {
                dismissProgressDialog();
            }
        });
    }


    //请求详情数据
    private void loadHintDetail() {
        // Unlike goToRenZheng, this request shows no progress dialog, and a cancel leaves the
        // fields and views untouched.
        String param = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", detailId)
                .putIfValid("type", detailType));
        postJson(ApiUrls.MESSAGE_DETAIL, param, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Only status "1" fills the views and stores assonId and sqName; any other
                    // status or a parse error leaves the button inert.
                    if (object.optString("status", "0").equals("1")) {
                        BackMoneyDetailBean bean = new Gson().fromJson(result, BackMoneyDetailBean.class);
                        name.setText(bean.getBackInfo().getName());
                        beeno.setText(bean.getBackInfo().getAssonId());
                        time.setText(bean.getBackInfo().getBuildTime());
                        typeText.setText(bean.getBackInfo().getBackName());
                        // assonId and sqName come from the same backInfo the views show, so the
                        // certification screen gets the group shown here.
                        assonId=bean.getBackInfo().getAssonId();
                        sqName=bean.getBackInfo().getName();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String hint) {

            }
        });
    }
}
