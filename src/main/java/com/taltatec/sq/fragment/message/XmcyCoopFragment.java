/*
 * Shows the collaboration entries of a paged list from ApiUrls.XMCY_UPLIST and keeps the host
 * XmcyActivity's two tab counts current. onDataLoaded builds the list and starts a refresh.
 * Refresh, load-more and the empty view all go through loadPage with a page number and a
 * replace-or-append mode. Each response fills the shared items list, and updateAdapter then shows
 * it. A tapped entry opens a detail screen, and an OK result from it lowers the count and reloads
 * page 1.
 */
package com.taltatec.sq.fragment.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.message.ActSerDeatilSpActivity;
import com.taltatec.sq.activity.message.XmcyActivity;
import com.taltatec.sq.adapter.mesage.PublishApprovalAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.message.XmcyBean;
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

/**
 * <p>desc:协作 <p>
 */
public class XmcyCoopFragment extends BaseFragment {


    /**
     * The view binder clears this on unbind, so callbacks that arrive later must check it for
     * null.
     */
    @Bind(R.id.nRecyclerView)
    SwipeRecyclerView mRecyclerView;
    private BaseActivity baseActivity;
    private PublishApprovalAdapter adapter;
    /**
     * Handed once to the adapter; later pages are cleared into or appended to this same list, and
     * item taps index into it.
     */
    ArrayList<XmcyBean.CoopUplistBean> items = new ArrayList<>();
    /**
     * Last page requested: onRefresh resets it to 1, and onLoadMore raises it before requesting,
     * so two load-mores leave it at 3.
     */
    private int page = 1;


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
        initRecyclerView();
    }

    @Override
    public void initData() {
        baseActivity = (BaseActivity) getActivity();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setFootView(new MyLoadingMoreFooter(activity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        // onRefresh() restarts at page 1 in replace mode 0. onLoadMore() asks for the next page in append mode 1.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadPage(page, 0);
            }

            @Override
            public void onLoadMore() {
                page++;
                loadPage(page, 1);
            }
        });
        View emptyView = getView().findViewById(R.id.empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadPage(page, 0);
            }
        });
        mRecyclerView.setEmptyView(emptyView);
        // Called after the listener and empty view are installed, so the first load goes through
        // onRefresh for page 1.
        mRecyclerView.refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    /**
     * The page size of 20 sent here must match the short-page check further down that turns
     * load-more off.
     */
    private void loadPage(final int page1, final int refreshTyoe/* 上拉就是1数据添加 下来刷新是0 直接更新数据 */) {
        String jStr = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("account", baseActivity.getAccount()).putIfValid("type", 2).putIfValid("page", page1).putIfValid("pagesize", 20));
        postJson(ApiUrls.XMCY_UPLIST, jStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // The view may have been unbound before the reply arrives; if so, the reply is
                // dropped.
                if (mRecyclerView == null) return;
                // Stops whichever indicator this request started, and does so before parsing, so
                // the indicator also stops when parsing fails.
                if (refreshTyoe == 0) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing status defaults to "0" and, like any value other than "1", only
                    // redraws the current items.
                    if (jsonObject.optString("status", "0").equals("1")) {
                        // One reply carries both lists: only coopUplist is shown here, but both
                        // are counted.
                        XmcyBean abc = new Gson().fromJson(result, XmcyBean.class);
                        if (abc != null) {
                            List<XmcyBean.CoopUplistBean> coopUplist = abc.getCoopUplist();
                            List<XmcyBean.ServUplistBean> servUplist = abc.getServUplist();
                            //统计协作和服务的待办数
                            if (refreshTyoe == 0) {
                                // Slot 0 counts collaboration entries with status 0 and slot 1
                                // counts service entries with status 0. For example, collaboration
                                // statuses 0, 1, 0 and a service status of 0 give {2, 1}.
                                int[] tabCounts = {0, 0};
                                if (coopUplist != null) {
                                    for (XmcyBean.CoopUplistBean bean : coopUplist) {
                                        if (bean.getStatus() == 0)
                                            tabCounts[0]++;
                                    }
                                }
                                if (servUplist != null) {
                                    for (XmcyBean.ServUplistBean bean : servUplist) {
                                        if (bean.getStatus() == 0)
                                            tabCounts[1]++;
                                    }
                                }
                                ((XmcyActivity) getActivity()).setTabCounts(tabCounts);
                            }
                            // A null list leaves items untouched. A page shorter than 20 marks the
                            // end; for example, 7 entries on page 3 turns load-more off.
                            if (coopUplist != null) {
                                if (refreshTyoe == 0)
                                    items.clear();
                                items.addAll(coopUplist);
                                if (coopUplist.size() < 20)
                                    mRecyclerView.setNoMore(true);
                            }
                            updateAdapter();
                        }
                    } else {
                        updateAdapter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String errMsg) {
                // updateAdapter still runs on failure, so the adapter is built over whatever items
                // holds, even if that is nothing.
                if (mRecyclerView != null) {
                    if (refreshTyoe == 0) {
                        mRecyclerView.refreshComplete();
                    } else {
                        mRecyclerView.loadMoreComplete();
                    }
                }
                updateAdapter();
            }
        });
    }

    private void updateAdapter() {

        if (mRecyclerView != null) {
            if (adapter == null) {
                adapter = new PublishApprovalAdapter(activity, items);
                adapter.setItemListener(new OnDialogButtonListener() {
                    @Override
                    public void onDialogButtonClick(View v, int position, String msg) {
                        // Passes the tapped entry as the "data" extra under request code 5, which
                        // onActivityResult matches.
                        startActivityForResult(new Intent(activity, ActSerDeatilSpActivity.class).putExtra("data", items.get(position)), 5);
                    }
                });
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lowers the collaboration count at once, then reloads page 1, whose reply recounts both
        // tabs.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            if (mRecyclerView != null) {
                decrementTabCount(0);
                mRecyclerView.refresh();
            }
        }
    }

    /**
     * Lowers slot position of the host's count array by one and hands the array back. This is
     * skipped unless the host is an XmcyActivity.
     */
    private void decrementTabCount(int position) {
        if (activity instanceof XmcyActivity) {
            XmcyActivity current = (XmcyActivity) activity;
            int[] tabCounts = current.getTabCounts();
            tabCounts[position]--;
            current.setTabCounts(tabCounts);
        }
    }
}
