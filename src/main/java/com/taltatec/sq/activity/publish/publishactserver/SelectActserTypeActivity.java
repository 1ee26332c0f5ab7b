/*
 * A two-level picker for a service type that returns the chosen type and sub-type to the caller.
 * initData keeps the launching intent and posts type 2 to the service-type endpoint. A non-empty
 * reply is parsed into actServerType and shown in the first list. Tapping a type swaps to the
 * second list, which holds that type's sub-types. Tapping one of those writes the ids and a
 * combined name into the kept intent and finishes with RESULT_OK.
 */
package com.taltatec.sq.activity.publish.publishactserver;

import android.content.Intent;
import android.text.TextUtils;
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
import com.taltatec.sq.model.ActSerTypeBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 类描述：选择服务类型
 */
public class SelectActserTypeActivity extends BaseActivity {

    @Bind(R.id.lv_act_ser_type_one)
    ListView lvActSerTypeOne;
    @Bind(R.id.lv_act_ser_type_two)
    ListView lvActSerTypeTwo;
    @Bind(R.id.activity_select_actser_type)
    LinearLayout activitySelectActserType;
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    /**
     * The launching intent, reused as the result so its original extras go back too.
     */
    private Intent intent;
    /**
     * Gson parses the whole reply with no status check; the field stays null until the first
     * non-empty reply arrives.
     */
    private ActSerTypeBean actServerType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_actser_type;
    }
    @Override
    protected void initView() {
        tvTitle.setText("选择服务类型");

    }
    @Override
    protected void initData() {
        // Assigned before the request, so the click handlers created after the reply see it set.
        intent = getIntent();
        //服务类型列表
        loadServiceTypes();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }
    //加载服务类型
    private void loadServiceTypes() {
        String  json  = JsonParams.toJsonOrEmpty( new JsonParams.JsonMap()
                .putIfValid( "type",2 ));
        postJson(ApiUrls.ACT_SER_TYPE,json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
                if (!TextUtils.isEmpty(s)) {
                    Gson gson = new Gson();
                    actServerType = gson.fromJson(s, ActSerTypeBean.class);
                    if (actServerType != null) {
                        // The first list is shown only when at least one type came back.
                        if (actServerType.getArrayType() != null && actServerType.getArrayType().size() > 0) {
                            showTypeList();
                        }
                    }
                }

            }
            @Override
            public void onCancel(String s) {

            }
        });
    }

    private void showTypeList() {
        // Only one list is visible at a time; this call shows the first level and hides the
        // second.
        lvActSerTypeOne.setVisibility(View.VISIBLE);
        lvActSerTypeTwo.setVisibility(View.GONE);
        lvActSerTypeOne.setAdapter(new CommonAdapter<ActSerTypeBean.ArrayTypeBean>(this, R.layout.item_string, actServerType.getArrayType()) {
            @Override
            protected void convert(ViewHolder holder, final ActSerTypeBean.ArrayTypeBean send, int position) {
                holder.setText(R.id.tv_addr, send.getName());
                // The id is captured for each row, so the second-level click reports the id of the
                // parent type that was tapped.
                final int typeId = send.getTypeId();
                holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSubTypes(send.getListSon(),typeId,send.getName());
                    }
                });
            }
        });

    }

    /**
     * list is the tapped type's getListSon(), and it is handed to the adapter as it is.
     */
    private void showSubTypes(List<ActSerTypeBean.ArrayTypeBean.ListSonBean> list,final int typeId,final String typeName) {
        lvActSerTypeOne.setVisibility(View.GONE);
        lvActSerTypeTwo.setVisibility(View.VISIBLE);
        lvActSerTypeTwo.setAdapter(new CommonAdapter<ActSerTypeBean.ArrayTypeBean.ListSonBean>(this,R.layout.item_string,list) {
            @Override
            protected void convert(ViewHolder holder,final ActSerTypeBean.ArrayTypeBean.ListSonBean listSon, int position) {
                holder.setText(R.id.tv_addr, listSon.getSonname());
                holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = listSon.getId();
                        // act_ser_id holds the parent type's id and kind_id holds the sub-type's
                        // id.
                        intent.putExtra("act_ser_id",typeId);
                        intent.putExtra("kind_id",id);
                        // Joins parent and child names with a space: type "Design" with sub-type
                        // "Logo" gives "Design Logo".
                        intent.putExtra("act_ser_name",typeName + " " + listSon.getSonname());
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                });
            }
        });
    }
}
