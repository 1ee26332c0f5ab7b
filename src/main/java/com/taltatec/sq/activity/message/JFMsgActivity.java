/*
 * Lists the current account's payment records of type 4 in a pull-to-refresh list, 20 per request.
 * setupRecycler configures the list and its listeners. A refresh, or a tap on the empty view,
 * reloads page 1 and replaces payList, while load-more fetches the next page and appends to it.
 * loadPayList posts each request, and refreshAdapter pushes the shared payList into a
 * PayListAdapter that is created on its first call.
 */
package com.taltatec.sq.activity.message;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.mesage.PayListAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.message.PayBean;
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

public class JFMsgActivity extends BaseActivity {
    @Bind(R.id.nRecyclerView)
    SwipeRecyclerView mRecyclerView;
    /**
     * Backs the adapter: the adapter is given this list object, so rows change by clearing and
     * filling it, never by replacing it.
     */
    ArrayList<PayBean.PaylistBean> payList = new ArrayList<>();
    private PayListAdapter payAdapter;
    /**
     * Last page requested; it starts at 1 and drops back by one when a load-more request is
     * cancelled.
     */
    private int pageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jfmsg;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setupRecycler();
    }

    private void setupRecycler() {
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(activity);
        //设置布局管理器
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager2);

        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setFootView(new MyLoadingMoreFooter(activity));
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                activity, LinearLayoutManager.VERTICAL));
        // onRefresh() reloads page 1 in mode 0. onLoadMore() increments pageNum before loading in mode 1.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadPayList(pageNum, 0);
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                loadPayList(pageNum, 1);
            }
        });
        // The empty view doubles as a retry: a tap reloads page 1 the same way a pull to refresh
        // does.
        View emptyView = findViewById(R.id.empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                loadPayList(pageNum, 0);
            }
        });
        mRecyclerView.setEmptyView(emptyView);
        // Called last, after the listener and the empty view are in place.
        mRecyclerView.refresh();

    }

    /**
     * refreshMode 0 is a refresh that replaces payList and 1 is a load-more that appends; the same
     * 20 is sent as pagesize and used below to detect the last page.
     */
    private void loadPayList(int page, final int refreshMode) {
        final String jo = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("type", 4)
                .putIfValid("page", page)
                .putIfValid("pagesize", 20)
        );

        postJson(ApiUrls.PAY_LIST, jo, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String data) {
                // The loading indicator is stopped before parsing, so it also stops when the reply
                // is bad JSON.
                if (refreshMode == 0) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String status = jsonObject.optString("status", "0");
                    if (status.equals("1")) {
                        PayBean payBean = new Gson().fromJson(data, PayBean.class);
                        if (payBean != null) {
                            List<PayBean.PaylistBean> examProgress = payBean.getPaylist();
                            if (refreshMode == 0) {
                                payList.clear();
                            }
                            if (examProgress != null) {
                                payList.addAll(examProgress);
                                // A short page means there is no more data: asking for page 3 and
                                // getting 7 rows turns load-more off, while exactly 20 rows leave
                                // it on.
                                if (examProgress.size() < 20)
                                    mRecyclerView.setNoMore(true);
                            }
                            //刷新数据
                            refreshAdapter();
                        }
                    } else {
                        // A reply with another status keeps the current rows, even on a refresh,
                        // and only redraws them.
                        refreshAdapter();
                    }
                } catch (JSONException e) {
                    // Bad JSON is only logged; the list is not redrawn.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String data) {
                if (refreshMode == 0) {
                    mRecyclerView.refreshComplete();
                } else {
                    // Undoes the increment from onLoadMore, so with pageNum at 2, a failed request
                    // for page 3 is made again on the next load-more.
                    pageNum--;
                    mRecyclerView.loadMoreComplete();
                }
                refreshAdapter();
            }
        });
    }

    /**
     * Does nothing without the list view. The first call sets a new adapter over payList, whose
     * item click listener does nothing, and later calls only notify that adapter of changes.
     */
    private void refreshAdapter() {
        if (mRecyclerView != null) {
            if (payAdapter == null) {
                payAdapter = new PayListAdapter(activity, payList);
                payAdapter.setItemClickListener(new OnDialogButtonListener() {
                    @Override
                    public void onDialogButtonClick(View v, int which, String data) {
                    }
                });
                mRecyclerView.setAdapter(payAdapter);
            } else {
                payAdapter.notifyDataSetChanged();
            }
        }
    }
}
