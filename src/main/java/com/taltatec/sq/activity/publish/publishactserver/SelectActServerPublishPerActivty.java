/*
 * Lets the user choose who a post is published as, from a list fetched from the server, and
 * returns that choice to the caller. initData keeps the launching intent and posts the account
 * with model 2 to the publish-person endpoint. A non-empty reply is parsed into publishPerson, and
 * showPersonList then fills the list. Tapping a row writes the choice into the kept intent and
 * finishes with RESULT_OK.
 */
package com.taltatec.sq.activity.publish.publishactserver;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.PublishPersonBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：发布人
 */
public class SelectActServerPublishPerActivty extends BaseActivity {

    @Bind(R.id.iv_back)
    LinearLayout ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lv_data_sel)
    ListView lvDataSel;
    @Bind(R.id.activity_select_act_server_publish_per_activty)
    LinearLayout activitySelectActServerPublishPerActivty;
    /**
     * The intent this screen was started with. The result extras are added to it, so the caller
     * also gets back any extras it sent.
     */
    private Intent intent;
    /**
     * Stays null until a reply with status 1 has been parsed.
     */
    private PublishPersonBean publishPerson;

    @Override
    protected void initView() {
        tvTitle.setText("发布人");

    }

    @Override
    protected void initData() {
        // Assigned before the request is sent, so the row click handlers, which exist only after
        // the reply, find it set.
        intent = getIntent();
        //发布人列表
        loadPublishPerson();
        initListeners();
    }

    private void loadPublishPerson() {
        String  json  = JsonParams.toJsonOrEmpty( new JsonParams.JsonMap()
                .putIfValid( "account",getAccount() )
                .putIfValid( "model",2 )
        );
        postJson(ApiUrls.PUBLISH_PERSON,json,new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
                if (!TextUtils.isEmpty(s)) {
                    parsePublishPerson(s);
                    // The list is filled only when at least one user came back.
                    if (publishPerson != null && publishPerson.getUserlist() != null&& publishPerson.getUserlist().size()>0) {
                        showPersonList();
                    }
                }

            }

            @Override
            public void onCancel(String s) {
            }
        });

    }

    private void showPersonList() {
        lvDataSel.setAdapter(new CommonAdapter<PublishPersonBean.UserlistBean>(this, R.layout.item_string, publishPerson.getUserlist()) {
            @Override
            protected void convert(ViewHolder holder, final PublishPersonBean.UserlistBean publishPerson, final int position) {
                holder.setText(R.id.tv_addr, publishPerson.getName());
                holder.getView(R.id.label).setVisibility(View.VISIBLE);
                // The first row gets the personal label on a yellow background; every other row
                // gets the community label.
                if(position==0){
                    holder.setText(R.id.label, "个人");
                    holder.getView(R.id.label).setBackgroundResource(R.drawable.radius_yellow);
                }else{
                    holder.setText(R.id.label, "社群");
                    holder.getView(R.id.label).setBackgroundResource(R.drawable.btn_login_sel);
                }
                holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String assonId = publishPerson.getAssonId();
                        String name = publishPerson.getName();
                        // Only community rows add asson_id; row 0 leaves it out.
                        if(position!=0){
                            intent.putExtra("asson_id",assonId);
                        }
                        // The chosen name is stored under the endpoint constant
                        // ApiUrls.PUBLISH_PERSON, used here as the extra key.
                        intent.putExtra(ApiUrls.PUBLISH_PERSON ,name);
                        intent.putExtra("position", position);
                        intent.putExtra("public_money",publishPerson.getMoney());
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                });

            }
        });
    }

    private void parsePublishPerson(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            int status = jsonObject.optInt("status");
            // Any other status, or a reply that is not a JSON object, leaves publishPerson as it
            // was. The whole reply is mapped onto PublishPersonBean.
            if (status == 1) {
                Gson gson = new Gson();
                publishPerson = gson.fromJson(s,PublishPersonBean.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_act_server_publish_per_activty;
    }
}
