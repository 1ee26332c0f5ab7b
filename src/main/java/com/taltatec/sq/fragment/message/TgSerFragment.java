/*
 * Shows a paged, pull-to-refresh list of the serlist entries that ApiUrls.XMTG_LIST returns for
 * request type 7, at twenty per page. Once the base fragment reports data loaded, initRecyclerView
 * sets up the list and starts a refresh. The loading listener and the empty view both call
 * loadSerList, whose callback updates serList and then calls refreshAdapter. Tapping an item opens
 * ActServiceH5DetailActivity with request code 5. An OK result lowers the badge at index 1 in
 * XmtgActivity and reloads; the page counter and serList are shared by all these callbacks.
 */
package com.taltatec.sq.fragment.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.activityh5detail.ActServiceH5DetailActivity;
import com.taltatec.sq.activity.message.XmtgActivity;
import com.taltatec.sq.adapter.mesage.PublishApplyAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.message.XmtgBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.view.MyLoadingMoreFooter;
import com.taltatec.sq.view.SwipeRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TgSerFragment extends BaseFragment {

    /**
     * TgSerFragment$$ViewBinder sets and clears this field, so it is null after unbind, and each
     * network callback checks for that before touching the view.
     */
    @Bind(R.id.nRecyclerView)
    SwipeRecyclerView mRecyclerView;
    private PublishApplyAdapter adapter;
    /**
     * Rows shown in the list: a refresh replaces the contents, a load-more page appends to them,
     * and item clicks index into it by adapter position.
     */
    ArrayList<XmtgBean.SerlistBean> serList = new ArrayList<>();
    /**
     * One-based page number of the latest request: onRefresh and the empty view reset it to 1, and
     * onLoadMore increments it before requesting.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void onDataLoaded(String arguments) {
        initRecyclerView();
    }

    @Override
    public void initData() {

    }

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return null;
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setFootView(new MyLoadingMoreFooter(activity));
        DividerItemDecoration decoration = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(decoration);
        // loadSerList uses type 0 for a refresh and 1 for a load-more, to pick which indicator to
        // stop and whether to clear serList first.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadSerList(page, 0);
            }

            @Override
            public void onLoadMore() {
                page++;
                loadSerList(page, 1);
            }
        });
        // Tapping the empty placeholder reloads from page 1, the same way a pull-to-refresh does.
        View emptyView = getView().findViewById(R.id.empty);

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadSerList(page, 0);
            }
        });
        mRecyclerView.setEmptyView(emptyView);
        // Starts the first load through the refresh listener above, so page 1 is requested as type
        // 0.
        mRecyclerView.refresh();
    }

    private void loadSerList(int currentPage, final int type) {
        // The pagesize of 20 sent here is the same size the callback compares against to detect
        // the last page.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity) activity).getAccount())
                .putIfValid("type", 7)
                .putIfValid("page", currentPage)
                .putIfValid("pagesize", 20));

        postJson(ApiUrls.XMTG_LIST, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                // A response that arrives after unbind finds mRecyclerView null and is dropped
                // without changing serList.
                if (mRecyclerView == null) return;
                // The matching indicator is stopped before parsing, so it ends even when the body
                // is not valid JSON.
                if (type == 0) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                try {
                    JSONObject obj = new JSONObject(response);
                    // A missing status defaults to "0" and counts as a failure, in which case
                    // serList is only redrawn as it stands.
                    String status = obj.optString("status", "0");
                    if (status.equals("1")) {
                        XmtgBean xmtgBean = new Gson().fromJson(response, XmtgBean.class);
                        if (xmtgBean != null) {
                            List<XmtgBean.SerlistBean> activityList = xmtgBean.getSerlist();
                            // An empty or missing serlist leaves serList as it was, even on a
                            // refresh, and does not turn off load-more.
                            if (activityList != null && activityList.size() > 0) {
                                if (type == 0) {
                                    serList.clear();
                                }
                                serList.addAll(activityList);
                                // A page shorter than pagesize counts as the last one: 20 + 20 +
                                // 13 gives 53 rows and stops load-more, while a page of exactly 20
                                // keeps it on.
                                if (activityList.size() < 20) {
                                    mRecyclerView.setNoMore(true);
                                }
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
            public void onCancel(String response) {
                // On cancel serList is left unchanged, but the indicator is still stopped so it
                // does not keep spinning.
                if (mRecyclerView != null) {
                    if (type == 0) {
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
        // The first call creates the adapter over serList with its click listener and attaches it;
        // later calls only notify it of changes.
        if (mRecyclerView == null) return;
        if (adapter == null) {
            adapter = new PublishApplyAdapter(activity, serList);
            adapter.setItemListener(new OnDialogButtonListener() {
                @Override
                public void onDialogButtonClick(View v, int position, String text) {
                    Intent intent = new Intent(activity, ActServiceH5DetailActivity.class);
                    // position indexes serList directly, so it has to follow the same row order as
                    // the adapter.
                    intent.putExtra("ACTIVITY_ID", serList.get(position).getId());
                    intent.putExtra("asson_id", serList.get(position).getAssonId());
                    intent.putExtra("ACTIVITY_ID_FLAG", 1);
                    intent.putExtra("AGEE_STATUS", serList.get(position).getStatus());
                    // onActivityResult matches request code 5 to lower the badge and reload.
                    startActivityForResult(intent, 5);
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 5 counts; any other result leaves both the badge and
        // the list alone.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            // Index 1 is the serlist badge counted by TgOneFragment. Here the badge is lowered
            // before the view check, so it changes even when the list is unbound and not reloaded.
            decrementCount(1);
            if (mRecyclerView != null) {
                mRecyclerView.refresh();
            }
        }
    }

    // Lowers the badge count of the given tab in the hosting activity.
    private void decrementCount(int idx) {
        // Does nothing under any other host activity. The array is passed back through
        // setTabBadges, so the change takes effect whether or not getTabBadges hands out its own
        // array.
        if (activity instanceof XmtgActivity) {
            XmtgActivity xmtgActivity = (XmtgActivity) activity;
            int[] tabBadges = xmtgActivity.getTabBadges();
            tabBadges[idx]--;
            xmtgActivity.setTabBadges(tabBadges);
        }
    }
}
