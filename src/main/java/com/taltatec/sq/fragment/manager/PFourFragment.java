/*
 * Shows a paged, pull-to-refresh list of the current account's type 2 entries from MANAGE_LIST,
 * with dividers between rows, and opens a forum H5 detail when a row is tapped. onDataLoaded sets
 * up the list and starts the first refresh. Each refresh, load-more or empty-view retry calls
 * loadData, whose callback ends the spinner, replaces or appends activityList and calls
 * refreshAdapter to build or notify the adapter. page and activityList are shared by the loading
 * listener, the callbacks and the click handler.
 */
package com.taltatec.sq.fragment.manager;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.activityh5detail.ForumDetailH5Activity;
import com.taltatec.sq.adapter.manager.MpFourAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.MPFourBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.MyLoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PFourFragment extends BaseFragment {

    @Bind(R.id.nRecyclerView)
    XRecyclerView mRecyclerView;

    /**
     * Given to the adapter once and then changed in place; the click handler reads rows from it by
     * position.
     */
    ArrayList<MPFourBean.ActivityArrayBean> activityList = new ArrayList<>();

    /**
     * One-based page, raised before each load-more and lowered again only when the request is
     * cancelled. A reply whose status is not "1" leaves it raised.
     */
    private int page = 1;
    private MpFourAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    private BaseActivity baseActivity;

    @Override
    public void initData() {
        // Assumes a BaseActivity host; loadData reads the account from it.
        baseActivity = (BaseActivity) getActivity();
    }

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public void onDataLoaded(String data) {
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setFootView(new MyLoadingMoreFooter(activity));
        // Draws a divider between the vertical rows.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData(page, 0);
            }

            @Override
            public void onLoadMore() {
                page++;
                loadData(page, 1);
            }
        });

        // Tapping the empty view restarts from page 1, the same as a pull-down refresh.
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
        // The pagesize of 20 matches the short-page test in onConfirm, where fewer than 20 rows
        // ends paging.
        jm.putIfValid("account", baseActivity.getAccount()).putIfValid("page", page).putIfValid("pagesize", 20)
                .putIfValid("model", 1)
                .putIfValid("type", 2);
        String json = JsonParams.toJson(jm);
        postJson(ApiUrls.MANAGE_LIST, json,
                new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String result) {

                        // In either branch, the reply is dropped if the view was unbound before it
                        // arrived.
                        if (loadType == 0) {
                            if (mRecyclerView == null) return;
                            mRecyclerView.refreshComplete();
                        } else {
                            if (mRecyclerView == null) return;
                            mRecyclerView.loadMoreComplete();
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String success = jsonObject.optString("status", "0");
                            if ("1".equals(success)) {
                                Gson gson = new Gson();
                                MPFourBean bean = gson.fromJson(result, MPFourBean.class);
                                if (bean != null) {
                                    List<MPFourBean.ActivityArrayBean> activityArray = bean.getActivityArray();
                                    // A null array only shows a toast and keeps the current rows;
                                    // a refresh clears the rows only when an array arrives.
                                    if (activityArray != null) {
                                        if (loadType == 0) {
                                            activityList.clear();
                                        }
                                        activityList.addAll(activityArray);
                                        // With 45 rows on the server, pages come back with 20, 20
                                        // and 5 rows, and the third page sets no-more.
                                        if (activityArray.size() < 20) {
                                            mRecyclerView.setNoMore(true);
                                        }
                                    } else {
                                        ToastUtils.showToast(activity, "没有更多数据");
                                    }
                                    refreshAdapter();
                                }
                            } else {
                                refreshAdapter();
                            }
                        } catch (JSONException e) {
                            // A reply that cannot be parsed is only logged; nothing is redrawn.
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
                        if (loadType != 0) {
                            // Qualified with the outer instance because the loadData parameter
                            // page hides the field.
                            PFourFragment.this.page--;
                        }
                        refreshAdapter();
                    }
                });
    }

    /**
     * On the first reply, creates the adapter and its row click listener and attaches it; later
     * calls only notify it. It does nothing after unbind.
     */
    private void refreshAdapter() {
        if (mRecyclerView == null) return;
        if (adapter == null) {
            adapter = new MpFourAdapter(activity, activityList);
            adapter.setItemClickListener(new OnDialogButtonListener() {
                @Override
                public void onDialogButtonClick(View view, int position, String value) {
                    // Opens the forum H5 detail with lt_type 1 and the row's id as det_id.
                    startActivity(new Intent(activity, ForumDetailH5Activity.class).putExtra("lt_type", 1).putExtra("det_id", activityList.get(position).getId()));
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

}
