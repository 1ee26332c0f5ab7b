/*
 * Lists managed activities in an XRecyclerView with pull-to-refresh and load-more paging.
 * getPageTag and getDataUrl return null, and onDataLoaded only sets up the list. The data comes
 * from loadData, which posts the account and page to the activity-list endpoint and merges the
 * reply into activityList. initRecyclerView ends with refresh(), whose onRefresh callback makes
 * the first request for page 1. refreshAdapter builds one PAction2Adapter over activityList on
 * first use and after that only notifies it; its click listeners choose the next screen by each
 * row's typeId.
 */
package com.taltatec.sq.fragment.manager;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.NewActDetailActivity;
import com.taltatec.sq.activity.activityh5detail.GoodsH5DetailActivity;
import com.taltatec.sq.activity.market.MarketPayDetailsActivity;
import com.taltatec.sq.activity.secretinnercenter.MyBmpzActivity;
import com.taltatec.sq.adapter.manager.PAction2Adapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.MPActionBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.MyLoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:    组织管理中的  活动
 */

public class CActionFragment extends BaseFragment {
    @Bind(R.id.nRecyclerView)
    XRecyclerView mRecyclerView;
    /**
     * This is the backing list, shared by reference with the adapter. loadData changes it in
     * place, so refreshAdapter only needs to notify.
     */
    ArrayList<MPActionBean.ActivityArrayBean> activityList = new ArrayList<>();
    private PAction2Adapter adapter;
    private BaseActivity baseActivity;
    /**
     * Page of the latest request. onRefresh and the empty view reset it to 1, onLoadMore advances
     * it, and a cancelled load-more steps it back.
     */
    private int page=1;


    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return null;
    }

    @Override
    public void onDataLoaded(String str) {
        // Each call rebuilds the layout manager, footer and listeners and starts a new refresh.
        initRecyclerView();
    }

    @Override
    public void initData() {
        // loadData reads the account from baseActivity, so this must run before any load. The host
        // must be a BaseActivity or the cast fails.
        baseActivity = (BaseActivity) getActivity();
    }
    private void initRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        MyLoadingMoreFooter footView = new MyLoadingMoreFooter(activity);
        mRecyclerView.setFootView(footView);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData(page, 0);
            }

            @Override
            public void onLoadMore() {
                // The page is incremented before the request so that onCancel can undo it.
                page++;
                loadData(page, 1);
            }
        });

        // getView() must exist by now, and the layout must hold a view with id empty.
        // XRecyclerView shows it while there are no rows, and tapping it reloads page 1.
        final View emptyView = getView().findViewById(R.id.empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadData(page, 0);
            }
        });
        mRecyclerView.setEmptyView(emptyView);
        mRecyclerView.refresh();
    }
    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }
    /**
     * @param loadType 0：重置列表；默认：加载更多
     */
    private void loadData(final int pager, final int loadType) {
        // The page size is fixed at 20, and the same number is the threshold below for deciding
        // that the last page was reached.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", baseActivity.getAccount())
                .putIfValid("page", pager)
                .putIfValid("pagesize", 20)
                .putIfValid("model", 0)
                .putIfValid("type", 0));

        postJson(ApiUrls.MANAGE_ACTIVITY_LIST_URL, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String yourInput) {

                // The binder's unbind nulls mRecyclerView, so a reply that arrives after the view
                // is gone skips the indicator calls.
                if (mRecyclerView != null) {
                    if (loadType == 0) {
                        mRecyclerView.refreshComplete();
                    } else {
                        mRecyclerView.loadMoreComplete();
                    }
                }

                try {
                    JSONObject jsonObject = new JSONObject(yourInput);
                    // A missing status defaults to "0", which takes the else branch and only
                    // redraws the current rows.
                    String state = jsonObject.optString("status", "0");
                    if (state.equals("1")) {
                        MPActionBean itemBean = new Gson().fromJson(yourInput, MPActionBean.class);
                        if (itemBean != null) {
                            List<MPActionBean.ActivityArrayBean> activityArray = itemBean.getActivityArray();
                            if (activityArray != null) {
                                // A refresh replaces the list and a load-more appends to it; for
                                // example, page 2 with 20 rows grows 20 entries to 40.
                                if (loadType == 0) {
                                    activityList.clear();
                                }
                                activityList.addAll(activityArray);

                                // A short page marks the end. On page 3, 13 rows (fewer than 20)
                                // turn load-more off, while exactly 20 rows leave it on, so one
                                // more request may come back short.
                                if (activityArray.size() < 20 && mRecyclerView != null) {
                                    mRecyclerView.setNoMore(true);
                                }
                            } else {
                                // A null array shows a no-more-data toast (没有更多数据) and keeps the
                                // existing rows.
                                ToastUtils.showToast(activity, "没有更多数据");
                            }
                            refreshAdapter();
                        }
                    } else {
                        refreshAdapter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String yourInput) {
                // On cancel, the indicator stops and the existing rows are redrawn unchanged.
                if (mRecyclerView != null) {
                    if (loadType == 0) {
                        mRecyclerView.refreshComplete();
                    } else {
                        mRecyclerView.loadMoreComplete();
                    }
                }
                // Only a load-more advanced page, so only a load-more is stepped back. A cancelled
                // request for page 3 leaves page at 2, and the next load-more asks for 3 again.
                if (loadType != 0) {
                    page--;
                }
                refreshAdapter();
            }
        });
    }
    private void refreshAdapter() {
        if (mRecyclerView != null) {
            if (adapter == null) {
                adapter = new PAction2Adapter(activity, activityList);
                adapter.setMode(2);
                adapter.setItemClickListener(new OnDialogButtonListener() {
                    @Override
                    public void onDialogButtonClick(View view, int position, String yourInput) {
                        // A typeId of 1 opens GoodsH5DetailActivity, and any other value opens
                        // NewActDetailActivity; both receive the row's activity id as ACTIVITY_ID.
                        if(activityList.get(position).getTypeId()==1){
                            startActivity(new Intent(activity, GoodsH5DetailActivity.class).putExtra("ACTIVITY_ID",activityList.get(position).getActivityId()));
                        }else {
                            startActivity(new Intent(activity, NewActDetailActivity.class).putExtra("ACTIVITY_ID",activityList.get(position).getActivityId()));
                        }
                    }
                });
                adapter.setButtonClickListener(new OnDialogButtonListener() {
                    @Override
                    public void onDialogButtonClick(View view, int position, String yourInput) {
                        // For typeId 1, the pay-details screen also gets the title and a status
                        // label: "0" becomes 报名中 (registering) and anything else becomes 已结束
                        // (ended). Other rows pass the whole bean as "data", so the bean is
                        // Serializable or Parcelable.
                        if(activityList.get(position).getTypeId()==1){
                            startActivity(new Intent(activity, MarketPayDetailsActivity.class).
                                    putExtra("ACTIVITY_ID",activityList.get(position).getActivityId()).
                                    putExtra("coop_title",activityList.get(position).getTitle()).
                                    putExtra("type",activityList.get(position).getStatus().equals("0")?"报名中":"已结束"));
                        }else {
                            startActivity(new Intent(activity, MyBmpzActivity.class).
                                    putExtra("data",activityList.get(position)));
                        }
                    }
                });
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

}
