/*
 * Shows a pull-to-refresh list that mixes service entries and activity entries fetched from the
 * cooperation manager list endpoint. Setting up the list ends with refresh(), which goes through
 * the refresh listener into loadPage. loadPage posts the account and paging fields, and its
 * callback parses the reply with Gson into two lists the fragment owns. refreshAdapter builds the
 * adapter once over those same list objects and afterwards only notifies it, so the lists must be
 * changed in place. Three click listeners turn an adapter position back into a service or activity
 * entry, counting services first, and open detail or more-list screens.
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
import com.taltatec.sq.activity.bee_picture.CoopDetailsInfoActivity;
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

public class CServiceFragment extends BaseFragment {

    @Bind(R.id.nRecyclerView)
    XRecyclerView mRecyclerView;
    private PCoop2Adapter adapter;
    private BaseActivity baseActivity;

    /**
     * Both lists are handed to the adapter by reference when it is first built. Refreshes clear
     * and refill them in place instead of replacing them, which is what lets notifyDataSetChanged
     * show the new rows.
     */
    private List<CCoopManagerBean.ActivityArrayBean> activityArrayList = new ArrayList<>();
    private List<CCoopManagerBean.ServerArrayBean> serverArrayList = new ArrayList<>();

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return null;
    }

    @Override
    public void onDataLoaded(String data) {
        // The data string is ignored; the list request is made by loadPage once initRecyclerView
        // calls refresh().
        initRecyclerView();
    }

    @Override
    public void initData() {
        // The host must be a BaseActivity. Its cached account is sent as "account" in every list
        // request.
        baseActivity = (BaseActivity) getActivity();
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // Load-more is off and onLoadMore does nothing, so every request here uses page 1 and
        // refreshType 0.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadPage(page, 0);
            }

            @Override
            public void onLoadMore() {
            }
        });
        // Tapping the empty view retries the first page. getView() is only non-null once the
        // fragment's view exists, so this setup has to run after the layout is inflated.
        View emptyView = getView().findViewById(R.id.empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadPage(page, 0);
            }
        });
        mRecyclerView.setEmptyView(emptyView);
        // refresh() shows the refresh header and calls onRefresh, which makes the first request.
        mRecyclerView.refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    private int page = 1;

    private void loadPage(int pageComment, final int refreshType) {
        // The account comes from the host and the page from the caller, while pagesize, model and
        // type are fixed. baseActivity must already be set by initData before this runs.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", baseActivity.getAccount())
                .putIfValid("page", pageComment)
                .putIfValid("pagesize", 2)
                .putIfValid("model", 0)
                .putIfValid("type", 1));
        postJson(ApiUrls.COOP_MANAGER_LIST, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String content) {
                // The spinner is stopped before parsing, so it stops even when the reply is not
                // valid JSON.
                if (refreshType == 0) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                try {
                    JSONObject object = new JSONObject(content);
                    // A missing status counts as "0", and any status other than "1" only redraws
                    // with the lists as they were.
                    if (object.optString("status", "0").equals("1")) {
                        CCoopManagerBean cpModel = new Gson()
                                .fromJson(content, CCoopManagerBean.class);
                        if (cpModel != null) {
                            List<CCoopManagerBean.ActivityArrayBean> activityArrays = cpModel.getActivityArray();
                            List<CCoopManagerBean.ServerArrayBean> serviceArrays = cpModel.getServerArray();
                            // On refresh, both lists are cleared only when the reply brings at
                            // least one activity entry, so a reply without activity entries keeps
                            // the old ones. For example, with 3 activities and 2 services shown, a
                            // reply of 0 activities and 4 services leaves 3 activities and 4
                            // services.
                            if (activityArrays != null && activityArrays.size() > 0) {
                                if (refreshType == 0) {
                                    activityArrayList.clear();
                                    serverArrayList.clear();
                                }
                                activityArrayList.addAll(activityArrays);
                            }
                            // The service list is cleared again only when new service entries
                            // arrived. If the activity branch already cleared it, clearing an
                            // empty list changes nothing.
                            if (serviceArrays != null && serviceArrays.size() > 0) {
                                if (refreshType == 0) {
                                    serverArrayList.clear();
                                }
                                serverArrayList.addAll(serviceArrays);
                            }
                            // Redraws even when neither array had entries, in which case the lists
                            // are unchanged.
                            refreshAdapter();
                        }
                    } else {
                        refreshAdapter();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON leaves the lists and adapter untouched; the spinner
                    // was already stopped above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String content) {
                // A cancelled request stops the spinner and still redraws with the current lists.
                if (mRecyclerView != null) {
                    if (refreshType == 0) {
                        mRecyclerView.refreshComplete();
                    } else {
                        mRecyclerView.loadMoreComplete();
                    }
                }
                refreshAdapter();
            }
        });
    }

    private void refreshAdapter() {
        // The view binder's unbind sets mRecyclerView to null, so for a reply arriving after that
        // the redraw is skipped. The lists have already been updated by then.
        if (mRecyclerView == null) {
            return;
        }
        if (adapter == null) {
            adapter = new PCoop2Adapter(activity, activityArrayList, serverArrayList);
            adapter.setMode(1);
            adapter.setItemClickListener(new OnDialogButtonListener() {
                @Override
                public void onDialogButtonClick(View view, int position, String content) {
                    // Positions below the number of services are services, and later positions are
                    // activities offset by that number. With 2 services, position 3 opens the
                    // activity at index 1.
                    if (position < serverArrayList.size()) {
                        Intent intent = new Intent(activity, ActServiceH5DetailActivity.class);
                        intent.putExtra("ACTIVITY_ID", serverArrayList.get(position).getId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, NewCoopDetailH5Activity.class);
                        intent.putExtra("ACTIVITY_ID", activityArrayList.get(position - serverArrayList.size()).getActivityId());
                        startActivity(intent);
                    }
                }
            });
            // Uses the same position split as the item click. is_service is 0 for a service entry
            // and 1 for an activity entry, and title and type name come from each kind's own
            // getters.
            adapter.setManagerClickListener(new OnDialogButtonListener() {
                @Override
                public void onDialogButtonClick(View view, int position, String content) {
                    if (position < serverArrayList.size()) {
                        Intent intent = new Intent(activity, CoopDetailsInfoActivity.class);
                        intent.putExtra("ACTIVITY_ID", serverArrayList.get(position).getId());
                        intent.putExtra("is_service", 0);
                        intent.putExtra("coop_title", serverArrayList.get(position).getTitle());
                        intent.putExtra("type_name", serverArrayList.get(position).getSonName());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, CoopDetailsInfoActivity.class);
                        intent.putExtra("ACTIVITY_ID", activityArrayList.get(position - serverArrayList.size()).getActivityId());
                        intent.putExtra("is_service", 1);
                        intent.putExtra("coop_title", activityArrayList.get(position - serverArrayList.size()).getTitle());
                        intent.putExtra("type_name", activityArrayList.get(position - serverArrayList.size()).getTypeName());
                        startActivity(intent);
                    }
                }
            });
            // Opens the full list for the tapped kind: finance_flag 2 for services and 3 for
            // activities. CoopManagerMoreActivity reads this flag to choose its request model and
            // which list it fills.
            adapter.setTagClickListener(new OnDialogButtonListener() {
                @Override
                public void onDialogButtonClick(View view, int position, String content) {
                    if (position < serverArrayList.size()) {
                        startActivity(
                                new Intent(activity, CoopManagerMoreActivity.class)
                                        .putExtra("finance_flag", 2)
                        );
                    } else {
                        startActivity(
                                new Intent(activity, CoopManagerMoreActivity.class)
                                        .putExtra("finance_flag", 3)
                        );
                    }
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

}
