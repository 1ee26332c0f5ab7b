/*
 * Shows a paged, pull-to-refresh list of the actlist entries from ApiUrls.XMTG_LIST at twenty per
 * page, and also works out the badge counts for all three XmtgActivity tabs. initRecyclerView sets
 * up the list and starts a refresh. The loading listener and the empty view call loadActList,
 * whose callback updates actList and then calls refreshAdapter. The first successful response
 * changes the request type from 1 to 6 and counts status-0 items into badges 0, 1 and 2. Tapping
 * an item opens NewActDetailActivity with request code 5, and an OK result lowers badge 0 and
 * reloads.
 */
package com.taltatec.sq.fragment.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.NewActDetailActivity;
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

public class TgOneFragment extends BaseFragment {
    /**
     * TgOneFragment$$ViewBinder sets and clears this field, so it is null after unbind, and each
     * network callback checks for that before touching the view.
     */
    @Bind(R.id.nRecyclerView)
    SwipeRecyclerView mRecyclerView;
    private PublishApplyAdapter adapter;
    /**
     * Rows shown in the list: a refresh replaces the contents, a load-more page appends to them,
     * and item clicks index into it by adapter position.
     */
    ArrayList<XmtgBean.ActlistBean> actList = new ArrayList<>();
    /**
     * One-based page number of the latest request: onRefresh and the empty view reset it to 1, and
     * onLoadMore increments it before requesting.
     */
    private int page = 1;
    /**
     * Stays true until a response with status "1" parses to a non-null bean; until then, every
     * such response is also counted for the badges.
     */
    private boolean firstLoad = true;
    /**
     * Request type sent to the server: 1 until the first successful response, and 6 from then on.
     */
    private int listType = 1;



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
        // loadActList uses type 0 for a refresh and 1 for a load-more, to pick which indicator to
        // stop and whether to clear actList first.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadActList(page,0);
            }

            @Override
            public void onLoadMore() {
                page++;
                loadActList(page, 1);
            }
        });
        // Tapping the empty placeholder reloads from page 1, the same way a pull-to-refresh does.
        View emptyView = getView().findViewById(R.id.empty);

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadActList(page, 0);
            }
        });
        mRecyclerView.setEmptyView(emptyView);
        // Starts the first load through the refresh listener above, so page 1 is requested as type
        // 0 with listType 1.
        mRecyclerView.refresh();
    }


    private void loadActList(int currentPage, final int type) {
        // listType is read when each request is built, so requests made before the first success
        // still send 1.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity) activity).getAccount())
                .putIfValid("type", listType)
                .putIfValid("page", currentPage)
                .putIfValid("pagesize", 20));

        postJson(ApiUrls.XMTG_LIST, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                // A response that arrives after unbind finds mRecyclerView null and is dropped, so
                // the badges are not set from it either.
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
                    // A missing status defaults to "0" and counts as a failure, which leaves
                    // firstLoad true for the next request.
                    String status = obj.optString("status", "0");
                    if (status.equals("1")) {
                        XmtgBean xmtgBean = new Gson().fromJson(response, XmtgBean.class);
                        if (xmtgBean != null) {
                            List<XmtgBean.ActlistBean> activityList = xmtgBean.getActlist();
                            List<XmtgBean.SerlistBean> activityList2 = xmtgBean.getSerlist();
                            List<XmtgBean.CooplistBean> activityList3 = xmtgBean.getCooplist();
                            // The first response also fills the badge counts (items with status 0) of all three tabs
                            if (firstLoad) {
                                firstLoad = false;
                                // Every later refresh and load-more sends type 6, and after this
                                // point only actlist is read from responses.
                                listType = 6;
                                // For example, actlist statuses 0, 2, 0, a serlist with one
                                // status-0 item and no cooplist give badges {2, 1, 0}.
                                int[] tabBadges = {0, 0, 0};
                                if (activityList != null) {
                                    for (XmtgBean.ActlistBean actlistBean : activityList) {
                                        if (actlistBean.getStatus() == 0)
                                            tabBadges[0]++;
                                    }
                                }
                                if (activityList2 != null) {
                                    for (XmtgBean.SerlistBean serlistBean : activityList2) {
                                        if (serlistBean.getStatus() == 0)
                                            tabBadges[1]++;
                                    }
                                }
                                if (activityList3 != null) {
                                    for (XmtgBean.CooplistBean cooplistBean : activityList3) {
                                        if (cooplistBean.getStatus() == 0)
                                            tabBadges[2]++;
                                    }
                                }
                                ((XmtgActivity) getActivity()).setTabBadges(tabBadges);
                            }
                            // The badge pass runs first, so a first response with an empty actlist
                            // still sets the badges but leaves actList and load-more unchanged.
                            if (activityList != null && activityList.size() > 0) {
                                if (type == 0) {
                                    actList.clear();
                                }
                                actList.addAll(activityList);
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
                // On cancel actList and the badges are left unchanged, but the indicator is still
                // stopped.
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
        // The first call creates the adapter over actList with its click listener and attaches it;
        // later calls only notify it of changes.
        if (mRecyclerView == null) return;
        if (adapter == null) {
            adapter = new PublishApplyAdapter(activity, actList);
            adapter.setItemListener(new OnDialogButtonListener() {
                @Override
                public void onDialogButtonClick(View v, int position, String text) {
                    Intent intent = new Intent(activity, NewActDetailActivity.class);
                    // position indexes actList directly, so it has to follow the same row order as
                    // the adapter.
                    intent.putExtra("ACTIVITY_ID", actList.get(position).getId());
                    intent.putExtra("ACTIVITY_ID_FLAG", 1);
                    intent.putExtra("AGEE_STATUS", actList.get(position).getStatus());
                    intent.putExtra("asson_id", actList.get(position).getAssonId());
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
            if (mRecyclerView != null) {
                // Index 0 is the actlist badge counted in onConfirm.
                decrementCount(0);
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
