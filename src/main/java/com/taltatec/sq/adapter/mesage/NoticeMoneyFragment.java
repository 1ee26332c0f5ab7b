/*
 * Lists pay notices fetched with the account and a fixed type of 2, supporting pull-to-refresh
 * only. onDataLoaded configures the recycler view and starts a refresh. Each successful response
 * replaces the payInfos list that the adapter shows. Tapping a row replaces the recycler's adapter
 * with one over that row's getListpay() entries and raises the refreshing flag. The next
 * updateAdapter call then rebuilds and reattaches the top-level adapter.
 */
package com.taltatec.sq.adapter.mesage;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.NoticeQxBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.SwipeRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeMoneyFragment extends BaseFragment {


    @Bind(R.id.nRecyclerView)
    SwipeRecyclerView mRecyclerView;
    private PayNoticeAdapter adapter;
    private BaseActivity baseActivity;
    /**
     * Shared by reference with the top-level adapter, so it is refilled in place.
     */
    ArrayList<NoticeQxBean.PayPmInfoBean> payInfos = new ArrayList<>();
    private int page = 1;
    /**
     * True while a row's detail adapter is on screen. It makes updateAdapter build a new top-level
     * adapter instead of only notifying the existing one.
     */
    public boolean refreshing=false;

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return null;
    }

    @Override
    public void onDataLoaded(String results) {
        setupRecyclerView();
    }


    @Override
    public void initData() {
        baseActivity = (BaseActivity) getActivity();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //SetUp RefreshView
        mRecyclerView.setRefreshProgressStyle(28);
        // Load-more is off, so onLoadMore is empty and this fragment only ever passes a
        // refreshModel of 0.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                activity, LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestPayNotices(page, 0);
            }

            @Override
            public void onLoadMore() {
            }
        });
        // The layout's empty view doubles as a retry button that reloads the list.
        View view = getView().findViewById(R.id.empty);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                requestPayNotices(page, 0);
            }
        });
        mRecyclerView.setEmptyView(view);
        mRecyclerView.refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    private void requestPayNotices(final int page, final int refreshModel) {

        String paramsJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", baseActivity.getAccount())
                .putIfValid("type", 2));

        postJson(ApiUrls.PAY_NOTICE_LIST_URL, paramsJson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String results) {
                if (refreshModel == 0) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                try {
                    JSONObject json = new JSONObject(results);
                    String status = json.optString("status", "0");
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        NoticeQxBean messageBean = gson.fromJson(results, NoticeQxBean.class);
                        if (messageBean != null) {
                            List<NoticeQxBean.PayPmInfoBean> mMessage = messageBean.getPayPmInfo();
                            // An empty result shows a toast and keeps the current rows instead of
                            // clearing them.
                            if (mMessage != null && mMessage.size() > 0) {
                                if (refreshModel == 0) {
                                    payInfos.clear();
                                }
                                payInfos.addAll(mMessage);
                            } else {
                                ToastUtils.showToast(activity, "没有更多数据");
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
            public void onCancel(String results) {
                if (mRecyclerView != null) {
                    if (refreshModel == 0) {
                        mRecyclerView.refreshComplete();
                    } else {
                        mRecyclerView.loadMoreComplete();
                    }
                }
                updateAdapter();
            }
        });
    }

    /**
     * Example: after row 2 is tapped, the recycler shows payInfos[2]'s getListpay() items and
     * refreshing is true. A pull refresh then lands here, creates a fresh PayNoticeAdapter over
     * payInfos, clears the flag and swaps it back in.
     */
    public void updateAdapter() {
        if (mRecyclerView != null) {
            if (adapter == null || refreshing) {
                adapter = new PayNoticeAdapter(activity, payInfos);
                refreshing = false;
                adapter.setListener(new OnDialogButtonListener() {
                    @Override
                    public void onDialogButtonClick(View v, int position, String data) {
                        // This adapter is created per tap and is not kept in a field, so later
                        // updates never notify it directly.
                        PayNoticeAdapter adapter1 = new PayNoticeAdapter(activity, payInfos.get(position).getListpay(), 0);
                        mRecyclerView.setAdapter(adapter1);
                        refreshing = true;
                    }
                });
                mRecyclerView.setAdapter(adapter);
            } else {

                adapter.notifyDataSetChanged();
            }
        }
    }
}
