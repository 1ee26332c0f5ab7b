/*
 * Shows the current account's type 1 entries from MANAGE_LIST as a single refresh-only list fed by
 * two sources, server entries and activity entries. Each refresh runs loadData, whose callback
 * ends the spinner, refills serverList and activityList in place and calls refreshAdapter.
 * refreshAdapter builds the adapter over both lists once and afterwards only notifies it. All
 * three click handlers treat the first serverList.size() positions as server rows and the rest as
 * activity rows, so they rely on serverList matching what the adapter shows.
 */
package com.taltatec.sq.fragment.manager;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.activityh5detail.ActServiceH5DetailActivity;
import com.taltatec.sq.activity.activityh5detail.NewCoopDetailH5Activity;
import com.taltatec.sq.activity.coopmanagerdetail.CoopManagerDetailActivity;
import com.taltatec.sq.adapter.manager.PCoop2Adapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.CCoopManagerBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PCoopFragment extends BaseFragment {

    @Bind(R.id.nRecyclerView)
    XRecyclerView mRecyclerView;

    /**
     * Activity rows, found at adapter position minus serverList.size(). The list is refilled in
     * place on each refresh and never reassigned, since the adapter was given it.
     */
    private List<CCoopManagerBean.ActivityArrayBean> activityList = new ArrayList<>();

    /**
     * Server rows, which occupy the first positions as the click handlers count them.
     */
    private List<CCoopManagerBean.ServerArrayBean> serverList = new ArrayList<>();

    /**
     * Only ever set to 1, because load-more is turned off and onLoadMore does nothing.
     */
    private int page = 1;
    private PCoop2Adapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    private BaseActivity baseActivity;

    @Override
    public void initData() {
        // Assumes a BaseActivity host; every request takes the account from it.
        baseActivity = (BaseActivity) getActivity();
    }

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public void onDataLoaded(String data) {
        // The data argument is ignored; rows are fetched by loadData once the list is configured.
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // With load-more off, every loadData call here passes loadType 0, so each reply replaces
        // both lists rather than appending.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData(page, 0);
            }

            @Override
            public void onLoadMore() {
            }
        });

        // Tapping the empty view repeats the same page-1 request as a pull-down refresh.
        View emptyView = getView().findViewById(R.id.empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadData(page, 0);
            }
        });
        mRecyclerView.setEmptyView(emptyView);

        // first enter
        mRecyclerView.refresh();
    }

    @Override
    public String getDataUrl() {
        return null;
    }

    private void loadData(int page, final int loadType) {
        JsonParams.JsonMap jm = new JsonParams.JsonMap();
        // Only page 1 is ever requested, so the list shows whatever that single reply contains.
        jm.putIfValid("account", baseActivity.getAccount()).putIfValid("page", page).putIfValid("pagesize", 2)
                .putIfValid("model", 1)
                .putIfValid("type", 1);
        String json = JsonParams.toJson(jm);
        postJson(ApiUrls.MANAGE_LIST, json,
                new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String result) {
                        // A reply that arrives after unbind, when mRecyclerView is null, is
                        // dropped.
                        if (mRecyclerView == null) return;

                        if (loadType == 0) {
                            mRecyclerView.refreshComplete();
                        } else {
                            mRecyclerView.loadMoreComplete();
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String success = jsonObject.optString("status", "0");
                            // If the status is anything other than "1", or is missing, both lists
                            // keep their current rows and are simply redrawn.
                            if ("1".equals(success)) {
                                Gson gson = new Gson();
                                CCoopManagerBean bean = gson.fromJson(result, CCoopManagerBean.class);
                                if (bean != null) {
                                    List<CCoopManagerBean.ActivityArrayBean> activityArray = bean.getActivityArray();
                                    List<CCoopManagerBean.ServerArrayBean> serverArray = bean.getServerArray();
                                    // On a refresh, both lists are cleared before the new arrays
                                    // are added, so a null or empty array leaves its list empty.
                                    if (loadType == 0) {
                                        activityList.clear();
                                        serverList.clear();
                                    }
                                    // Each array is checked separately, so one source can come
                                    // back empty while the other still fills its rows.
                                    if (activityArray != null && activityArray.size() > 0) {
                                        activityList.addAll(activityArray);
                                    }
                                    if (serverArray != null && serverArray.size() > 0) {
                                        serverList.addAll(serverArray);
                                    }
                                    // Only reached when Gson produced a bean; with a null bean the
                                    // lists are neither cleared nor redrawn.
                                    refreshAdapter();
                                }
                            } else {
                                refreshAdapter();
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged and the list is not redrawn.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(String result) {
                        if (mRecyclerView != null) {
                            if (loadType == 0) {
                                mRecyclerView.refreshComplete();
                            } else {
                                mRecyclerView.loadMoreComplete();
                            }
                        }
                        // No page rollback is needed here, since page never leaves 1.
                        refreshAdapter();
                    }
                });
    }

    /**
     * On the first reply, builds the adapter over both lists with its three click listeners; later
     * calls only notify it. It does nothing once the view is unbound.
     */
    private void refreshAdapter() {
        if (mRecyclerView == null) return;
        if (adapter == null) {
            adapter = new PCoop2Adapter(activity, activityList, serverList);
            adapter.setMode(0);
            adapter.setItemClickListener(new OnDialogButtonListener() {
                @Override
                public void onDialogButtonClick(View view, int position, String value) {
                    // With 2 server rows and 3 activity rows, position 1 opens serverList[1] in
                    // the service H5 detail, and position 3 opens activityList[3 − 2 = 1] in the
                    // cooperation H5 detail.
                    if (position < serverList.size()) {
                        Intent intent = new Intent(activity, ActServiceH5DetailActivity.class);
                        intent.putExtra("ACTIVITY_ID", serverList.get(position).getId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, NewCoopDetailH5Activity.class);
                        intent.putExtra("ACTIVITY_ID", activityList.get(position - serverList.size()).getActivityId());
                        startActivity(intent);
                    }
                }
            });

            adapter.setManagerClickListener(new OnDialogButtonListener() {
                @Override
                public void onDialogButtonClick(View view, int position, String value) {
                    if (position < serverList.size()) {
                        // Both kinds open the same manager detail screen with the matching id as
                        // ACTIVITY_ID. Server rows send is_service 0 and activity rows send 1.
                        Intent intent1 = new Intent(activity, CoopManagerDetailActivity.class);
                        intent1.putExtra("ACTIVITY_ID", serverList.get(position).getId());
                        intent1.putExtra("is_service", 0);
                        activity.startActivity(intent1);
                    } else {
                        Intent intent1 = new Intent(activity, CoopManagerDetailActivity.class);
                        intent1.putExtra("ACTIVITY_ID", activityList.get(position - serverList.size()).getActivityId());
                        intent1.putExtra("is_service", 1);
                        activity.startActivity(intent1);
                    }
                }
            });

            adapter.setTagClickListener(new OnDialogButtonListener() {
                @Override
                public void onDialogButtonClick(View view, int position, String value) {
                    // The tag opens CoopManagerMoreActivity, passing finance_flag 0 for server
                    // rows and 1 for activity rows.
                    if (position < serverList.size()) {
                        startActivity(new Intent(activity, CoopManagerMoreActivity.class).putExtra("finance_flag", 0));
                    } else {
                        startActivity(new Intent(activity, CoopManagerMoreActivity.class).putExtra("finance_flag", 1));
                    }
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
