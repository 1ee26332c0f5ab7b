/*
 * Shows the detail of one review-result message chosen on the list screen, after fetching it from
 * the server by id and type. initView reads the tapped item from the "data" extra and keeps its id
 * and type. initData shows a progress dialog and starts loadAuthDetail, whose callback closes the
 * dialog and fills the bound views. The message type decides the header text, the icon and whether
 * the result reads as success or failure.
 */
package com.taltatec.sq.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.message.BackMoneyDetailBean;
import com.taltatec.sq.model.message.NewXtxxBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.hyphenate.easeui.widget.EaseTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class SqAuthActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.ischoose)
    TextView ischoose;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.textView8)
    TextView textView8;
    @Bind(R.id.beeno)
    TextView beeno;
    @Bind(R.id.textView7)
    TextView textView7;
    @Bind(R.id.type)
    TextView typeTextView;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.result)
    TextView result;
    @Bind(R.id.activity_back_money)
    RelativeLayout activityBackMoney;
    @Bind(R.id.reason)
    TextView reason;
    @Bind(R.id.reason_layout)
    LinearLayout reasonLayout;
    @Bind(R.id.scroll_layout)
    ScrollView scrollLayout;

    /**
     * Id and type of the tapped message, sent back as the detail request's parameters.
     */
    private int detailId;
    private int detailType;
    @Bind(R.id.top_hint)
    TextView topHint;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sq_auth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated SqAuthActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Requires the "data" extra put by NewXtxxActivity; without it data is null and getId
        // throws.
        NewXtxxBean.NewlistBean data = (NewXtxxBean.NewlistBean) intent.getSerializableExtra("data");
        detailId = data.getId();
        detailType = data.getType();
    }

    @Override
    protected void initData() {
        // Dismissed when the detail request completes or is cancelled.
        showProgressDialog("");
        loadAuthDetail();
    }

    //请求详情数据
    private void loadAuthDetail() {
        String param = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", detailId)
                .putIfValid("type", detailType));
        postJson(ApiUrls.MESSAGE_DETAIL, param, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                dismissProgressDialog();
                try {
                    JSONObject object = new JSONObject(response);
                    // The scroll content is revealed only on status "1"; any other status leaves
                    // it at the layout's visibility with nothing filled in.
                    if (object.optString("status", "0").equals("1")) {
                        scrollLayout.setVisibility(View.VISIBLE);
                        BackMoneyDetailBean bean = new Gson().fromJson(response, BackMoneyDetailBean.class);
                        name.setText(bean.getBackInfo().getName());
                        beeno.setText(bean.getBackInfo().getAssonId());
                        typeTextView.setText(bean.getBackInfo().getBackName());
                        time.setText(bean.getBackInfo().getBuildTime());
                        // This amount is overwritten below, because both branches replace the
                        // result text with the success or failure label.
                        result.setText(bean.getBackInfo().getMoney() + "");

                        // The icon is picked here but hidden again in the failure branch, so it
                        // only shows for types 4 and 9; for example, type 4 with backInfo status 0
                        // shows sq0_auth_choose.
                        if (detailType == 9) {//如果是账号审核 省去code判断步骤
                            img.setImageResource(R.drawable.sq2_auth_choose);
                        } else {
                            if (bean.getBackInfo().getStatus() == 0) {
                                img.setImageResource(R.drawable.sq0_auth_choose);
                            } else {
                                img.setImageResource(R.drawable.sq1_auth_choose);
                            }
                        }
                        // Types other than 4, 5, 9 and 10 leave the header text as the layout sets
                        // it.
                        if (detailType==4){
                            topHint.setText("恭喜你，你的社群已通过审核");
                        }else if (detailType==5){
                            topHint.setText("对不起，你的社群未通过审核");
                        }else if (detailType==9){
                            topHint.setText("恭喜你，你已通过认证");
                        }else if(detailType==10){
                            topHint.setText("对不起，你的账号认证失败");
                        }
                        // Types 4 and 9 count as success and hide the reason row; every other
                        // type, including 5 and 10, shows the server's remark as the reason.
                        if (detailType == 4 || detailType == 9) {
                            reasonLayout.setVisibility(View.GONE);
                            ischoose.setText("认证成功");
                            result.setText("认证成功");
                        } else {
                            reasonLayout.setVisibility(View.VISIBLE);
                            reason.setText(bean.getBackInfo().getRemark());
                            ischoose.setText("认证失败");
                            img.setVisibility(View.GONE);
                            result.setText("认证失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String hint) {
                // Only the dialog is closed on cancel; the content stays as the layout set it.
                dismissProgressDialog();
            }
        });
    }
}
