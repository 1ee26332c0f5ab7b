/*
 * Shows a paged, pull-to-refresh list of the current account's model 1, type 0 entries from
 * MANAGE_LIST, and opens detail screens when a row or its button is tapped. onDataLoaded sets up
 * the XRecyclerView and starts the first refresh. Every later load goes through loadData, whose
 * callback ends the spinner, parses the reply, merges rows into activityList and calls
 * refreshAdapter. The page field, activityList and the lazily built adapter are shared by the
 * loading listener, the empty-view retry, both callbacks and the click handlers.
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
import com.taltatec.sq.activity.sqdetail.ActDetailManagerActivity;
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

public class PActionFragment extends BaseFragment {

    @Bind(R.id.nRecyclerView)
    XRecyclerView mRecyclerView;

    /**
     * Given to the adapter once when it is created and then changed in place: cleared on refresh
     * and appended on load-more. The click handlers look rows up in it by adapter position.
     */
    ArrayList<MPActionBean.ActivityArrayBean> activityList = new ArrayList<>();

    /**
     * One-based page sent with each request. A refresh sets it to 1 and a load-more raises it
     * before asking. A failed or cancelled load-more lowers it again, so a failed request for page
     * 3 leaves 2 and the next load-more asks for page 3 again.
     */
    private int page = 1;
    private PAction2Adapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    private BaseActivity baseActivity;

    @Override
    public void initData() {
        // Assumes the host is a BaseActivity; loadData reads the account from it, so this must
        // have run before any load.
        baseActivity = (BaseActivity) getActivity();
    }

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public void onDataLoaded(String data) {
        // The data argument is not used; getDataUrl returns null, and rows come from loadData once
        // the list is set up.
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

        // Needs the fragment's view to exist already. Tapping the empty view retries from page 1,
        // the same as a pull-down refresh.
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

    /**
     * loadType 0 means refresh and any other value means load-more. It decides which spinner ends,
     * whether rows are replaced or appended, and whether page is rolled back on failure.
     */
    private void loadData(int page, final int loadType) {
        JsonParams.JsonMap jm = new JsonParams.JsonMap();
        // The pagesize of 20 is also the threshold in onConfirm below which paging stops, so the
        // two numbers must change together.
        jm.putIfValid("account", baseActivity.getAccount()).putIfValid("page", page).putIfValid("pagesize", 20)
                .putIfValid("model", 1)
                .putIfValid("type", 0);
        String json = JsonParams.toJson(jm);
        postJson(ApiUrls.MANAGE_LIST, json,
                new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String result) {
                        // A reply that arrives after unbind has nulled the view is dropped,
                        // without touching the rows or page.
                        if (mRecyclerView == null) return;

                        // The spinner ends before parsing, so a reply that fails to parse still
                        // takes the list out of its loading state.
                        if (loadType == 0) {
                            mRecyclerView.refreshComplete();
                        } else {
                            mRecyclerView.loadMoreComplete();
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A missing status counts as "0" and takes the failure branch. That
                            // branch redraws what is already in the list and, for a load-more,
                            // steps the page number back.
                            String success = jsonObject.optString("status", "0");
                            if ("1".equals(success)) {
                                Gson gson = new Gson();
                                MPActionBean bean = gson.fromJson(result, MPActionBean.class);
                                if (bean != null) {
                                    List<MPActionBean.ActivityArrayBean> activityArray = bean.getActivityArray();
                                    // A null array only shows a toast and keeps the current rows.
                                    // It neither clears them on refresh nor rolls page back.
                                    if (activityArray != null) {
                                        if (loadType == 0) {
                                            activityList.clear();
                                        }
                                        activityList.addAll(activityArray);
                                        // A short page ends paging. With 35 rows on the server,
                                        // page 1 returns 20 and page 2 returns 15, which sets
                                        // no-more; an empty non-null array counts as short too.
                                        if (activityArray.size() < 20) {
                                            mRecyclerView.setNoMore(true);
                                        }
                                    } else {
                                        ToastUtils.showToast(activity, "没有更多数据");
                                    }
                                    refreshAdapter();
                                }
                            } else {
                                if (loadType != 0) {
                                    // Qualified with the outer instance because the loadData
                                    // parameter page hides the field.
                                    PActionFragment.this.page--;
                                }
                                refreshAdapter();
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON is only logged: nothing is redrawn and page
                            // is not rolled back.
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
                        // Unlike onConfirm, which returns early, this rolls page back even when
                        // the view is gone.
                        if (loadType != 0) {
                            PActionFragment.this.page--;
                        }
                        refreshAdapter();
                    }
                });
    }

    /**
     * On the first reply, builds the adapter with both click listeners and attaches it; later
     * calls only notify it that activityList changed. It does nothing after unbind.
     */
    private void refreshAdapter() {
        if (mRecyclerView == null) return;
        if (adapter == null) {
            adapter = new PAction2Adapter(activity, activityList);
            adapter.setMode(0);
            adapter.setItemClickListener(new OnDialogButtonListener() {
                @Override
                public void onDialogButtonClick(View view, int position, String value) {
                    // Rows with typeId 1 open the goods H5 detail and all other rows open the
                    // activity detail, each passing the row's activity id as ACTIVITY_ID.
                    if (activityList.get(position).getTypeId() == 1) {
                        startActivity(new Intent(activity, GoodsH5DetailActivity.class).putExtra("ACTIVITY_ID", activityList.get(position).getActivityId()));
                    } else {
                        startActivity(new Intent(activity, NewActDetailActivity.class).putExtra("ACTIVITY_ID", activityList.get(position).getActivityId()));
                    }
                }
            });
            // The row's button opens the manager detail screen with the activity id and title.
            adapter.setButtonClickListener(new OnDialogButtonListener() {
                @Override
                public void onDialogButtonClick(View view, int position, String value) {
                    startActivity(new Intent(activity, ActDetailManagerActivity.class).putExtra("ACTIVITY_ID", activityList.get(position).getActivityId())
                            .putExtra("activity_name", activityList.get(position).getTitle()));
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
