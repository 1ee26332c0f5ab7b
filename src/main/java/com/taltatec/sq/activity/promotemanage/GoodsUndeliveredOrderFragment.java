/*
 * Shows the undelivered goods for the host PromoteBillManageActivity's activity id as a paged list
 * with pull-to-refresh and load-more. onDataLoaded subscribes to EventBus, wires the refresh
 * listener and fetches the first page. loadData resets page to 1, replaces goodsBean and either
 * rebuilds the adapter or shows the empty image, while loadMore advances page and appends to the
 * existing adapter. The update_bill_manage_info_list event reloads the first page, and onDestroy
 * unsubscribes. Both load paths share page and adapter, so load-more appends only after a first
 * load has built the adapter.
 */
package com.taltatec.sq.activity.promotemanage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.promoteadapter.PromoteUndeliverdGoodsAdapter;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.newpromotebean.UndeliveredPromoteGoodsBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.NetworkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未发货产品和订单
 */

public class GoodsUndeliveredOrderFragment extends BaseFragment {

    /**
     * Page last requested: loadData sets it to 1 and loadMore raises it before each request.
     */
    private int page = 1;
    @Bind(R.id.rv_promote_list)
    RecyclerView rvPromoteList;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    private int pageSize = 10;
    private PromoteUndeliverdGoodsAdapter adapter;
    /**
     * Latest first-page result; initList builds the adapter from its proList.
     */
    private UndeliveredPromoteGoodsBean goodsBean;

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
        // EventBus rejects registering the same object twice, so this must run once per instance;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        initRefresh();
        loadData();
    }

    /**
     * Delivered on the main thread, so loadData may touch views; other messages are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        Logger.logError("onMessageEvent = " + event.message);

        if (event.message.equals("update_bill_manage_info_list")) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void initData() {

    }


    /**
     * Pull-down reloads from page 1; pull-up fetches the next page.
     */
    private void initRefresh() {
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMore();
            }
        });
    }

    private void loadMore() {
        page++;
        // activity must be a PromoteBillManageActivity, or this cast throws ClassCastException.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", ((PromoteBillManageActivity) activity).getActivityId())
                .putIfValid("asson_id", "fengwo")
                .putIfValid("page", page)
                .putIfValid("type", 0)
                .putIfValid("pagesize", pageSize)
        );

        NetworkUtil.postJson(ApiUrls.UNDELIVERED_GOODS_URL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String data) {
                // The views may be unbound by the time the response arrives, hence the null checks
                // in these callbacks.
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }

                UndeliveredPromoteGoodsBean bean = new Gson().fromJson(data, UndeliveredPromoteGoodsBean.class);

                // After a first load, page becomes 2 and its items go after page 1's; an empty
                // page changes nothing.
                if (adapter != null && bean != null && bean.getProList() != null && bean.getProList().size() > 0) {
                    adapter.appendItems(bean.getProList());
                }

            }

            @Override
            public void onCancel(String resultMsg) {
                // The failed page was not loaded, so the next load-more asks for it again.
                page--;
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
            }
        });
    }

    private void loadData() {

        // Reset before the request is built, so both pull-down refresh and the update event drop
        // any appended pages.
        page = 1;

        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", ((PromoteBillManageActivity) activity).getActivityId())
                .putIfValid("asson_id", "fengwo")
                .putIfValid("page", page)
                .putIfValid("type", 0)
                .putIfValid("pagesize", pageSize)
        );

        NetworkUtil.postJson(ApiUrls.UNDELIVERED_GOODS_URL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String data) {
                if (refresh != null) {
                    refresh.finishRefresh();
                }

                parseBean(data);
                // goodsBean is updated even when the views are gone and nothing is shown.
                if (ivNothing == null || rvPromoteList == null) {
                    return;
                }

                // A list with at least one item is shown with a new adapter; a null bean, a null
                // list or zero items show the empty image instead.
                if (goodsBean != null && goodsBean.getProList() != null && goodsBean.getProList().size() > 0) {
                    ivNothing.setVisibility(View.GONE);
                    rvPromoteList.setVisibility(View.VISIBLE);
                    initList();
                } else {
                    ivNothing.setVisibility(View.VISIBLE);
                    rvPromoteList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancel(String resultMsg) {
                if (refresh != null) {
                    refresh.finishRefresh();
                }
            }
        });
    }

    /**
     * Sets a new layout manager and adapter on each call, so the list restarts from the first
     * page.
     */
    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvPromoteList.setLayoutManager(manager);
        adapter = new PromoteUndeliverdGoodsAdapter(activity, goodsBean.getProList());
        rvPromoteList.setAdapter(adapter);
    }

    private void parseBean(String data) {

        goodsBean = new Gson().fromJson(data, UndeliveredPromoteGoodsBean.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragments_goods_undelivered_order_layout;
    }
}
