/*
 * Shows one list of TuiGuangBean entries for the id held by the hosting CoopManagerDetailActivity,
 * read from getManagerArray1 with type 3 in the request body. page and pageSize are never changed
 * here, so the body always asks for page 1 with 10 entries per page. onDataLoaded parses the
 * response, switches between the list and the placeholder and builds the adapter.
 */
package com.taltatec.sq.fragment.coopmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.coopmanagerdetail.CoopManagerDetailActivity;
import com.taltatec.sq.adapter.coopmanager.ManagerJoinAdapter;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.model.coopmanager.TuiGuangBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

/**
 * 加入的
 */

public class ManagerCoopJoinGragment extends BaseFragment {

    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.lv_data)
    ListView lvData;
    //适配器
    private ManagerJoinAdapter joinAdapter;
    //推广列表数据对象
    private TuiGuangBean joinData;

    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.tv_join_num)
    TextView tvJoinNum;

    //记录显示数据的页数
    private int page = 1;
    //一页显示的条数
    private int pageSize = 10;


    @Override
    protected String getPageTag() {
        // Same body layout as CoopTuiGragment's but with type 3.
        JsonParams.JsonMap params = new JsonParams.JsonMap()
                .putIfValid("id", ((CoopManagerDetailActivity) activity).getActivityId())
                .putIfValid("type", 3)
                .putIfValid("is_service", ((CoopManagerDetailActivity) activity).getIsService())
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize);
        return JsonParams.toJsonOrEmpty(params);
    }

    @Override
    public String getDataUrl() {
        return ApiUrls.COOP_MANAGER_LIST;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_manager_coop_join_layout;
    }

    @Override
    public void onDataLoaded(String responseStr) {
        // Parsed into the same TuiGuangBean type, but this fragment reads only getManagerArray1.
        joinData = new Gson().fromJson(responseStr, TuiGuangBean.class);
        if (joinData != null && joinData.getManagerArray1() != null && joinData.getManagerArray1().size() > 0) {
            lvData.setVisibility(View.VISIBLE);
            ivNothing.setVisibility(View.GONE);
            // The count is the number of entries in this one response with "人" appended, e.g. 7
            // entries show "7人".
            tvJoinNum.setText(joinData.getManagerArray1().size() + "人");
            setupAdapter();
        } else {
            // With no entries, tvJoinNum keeps whatever text it already has.
            lvData.setVisibility(View.GONE);
            ivNothing.setVisibility(View.VISIBLE);
        }
    }

    private void setupAdapter() {
        joinAdapter = new ManagerJoinAdapter(activity, joinData.getManagerArray1());
        lvData.setAdapter(joinAdapter);
    }
}
