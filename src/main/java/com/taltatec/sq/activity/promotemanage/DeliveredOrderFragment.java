/*
 * Shows a paged list of goods for the host activity's id, with pull-to-refresh and load-more. When
 * data is reported loaded, the refresh listener is attached and the first page is requested. A
 * refresh stores the response and builds a new adapter, or shows the empty image if there are no
 * items. Load-more appends the next page to that adapter. Both paths share the page counter.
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
import com.taltatec.sq.adapter.promoteadapter.DeliverdGoodsAdapter;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.newpromotebean.UndeliveredPromoteGoodsBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.NetworkUtil;

/**
 * 已发货界面
 */
public class DeliveredOrderFragment extends BaseFragment {
    @Bind(R.id.rv_promote_list) RecyclerView rvPromoteList;
    @Bind(R.id.refresh) MaterialRefreshLayout refresh;
    @Bind(R.id.iv_nothing)  ImageView ivNothing;
    /**
     * Holds the latest refresh response, and the adapter is built from its product list.
     */
    private UndeliveredPromoteGoodsBean undeliveredBean;
    /**
     * Refresh resets this to 1 and load-more increments it before sending, so the first load-more
     * after a refresh asks for page 2.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * This is null until a refresh returns items, and load-more only appends while it is set.
     */
    private DeliverdGoodsAdapter adapter;

    @Override
    public String getDataUrl() {
        return null;
    }

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDataLoaded(String dataMsg) {
        // The listener is attached before the first request so that later pull gestures reach
        // refreshData and loadMore.
        setupRefresh();
        refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragments_delivered_order_fragment_layout;
    }

    private void setupRefresh() {
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMore();
            }
        });
    }

    private void loadMore() {
        page++;
        // The request body matches the one in refreshData except for the page value. The cast
        // throws unless the host is a PromoteBillManageActivity.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", ((PromoteBillManageActivity) activity).getActivityId())
                .putIfValid("asson_id", "fengwo")
                .putIfValid("page",page)
                .putIfValid("type",1)
                .putIfValid("pagesize", pageSize));
        NetworkUtil.postJson(ApiUrls.PROMOTE_GOODS_LIST, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String value) {
                // The views may already be unbound when the response arrives, so every use of a
                // view is checked for null.
                if (refresh!=null){
                    refresh.finishRefreshLoadMore();
                }
                // The response is parsed into a local, so undeliveredBean keeps only the refresh
                // response.
                UndeliveredPromoteGoodsBean bean = new Gson().fromJson(value, UndeliveredPromoteGoodsBean.class);
                if (adapter!=null&&bean!=null&&bean.getProList()!=null&&bean.getProList().size()>0){
                    adapter.addGoods(bean.getProList());
                }
            }

            @Override
            public void onCancel(String canceledMsg) {
                // The failed page was not loaded, so the next load-more asks for it again.
                page--;
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
            }
        });
    }

    private void refreshData() {
        // Starting again at page 1 discards any load-more progress.
        page = 1;
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", ((PromoteBillManageActivity) activity).getActivityId())
                .putIfValid("asson_id", "fengwo")
                .putIfValid("page",page)
                .putIfValid("type",1)
                .putIfValid("pagesize", pageSize));
        NetworkUtil.postJson(ApiUrls.PROMOTE_GOODS_LIST, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String value) {
                if (refresh!=null){
                    refresh.finishRefresh();
                }
                // The response is parsed before the view check, so undeliveredBean is up to date
                // even when the views are gone.
                parseBean(value);
                if (ivNothing==null||rvPromoteList==null){
                    return;
                }
                // A null response, a missing list and an empty list all lead to the empty image.
                if (undeliveredBean!=null&&undeliveredBean.getProList()!=null&&undeliveredBean.getProList().size()>0){
                    ivNothing.setVisibility(View.GONE);
                    rvPromoteList.setVisibility(View.VISIBLE);
                    // Every non-empty refresh builds a new adapter and layout manager, which drops
                    // the items that load-more appended.
                    setupRecyclerView();
                }else {
                    ivNothing.setVisibility(View.VISIBLE);
                    rvPromoteList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancel(String canceledMsg) {
                // Only the spinner stops, and the list shown stays as it was. The page counter has
                // already been reset to 1.
                if (refresh!=null){
                    refresh.finishRefresh();
                }
            }
        });
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvPromoteList.setLayoutManager(layoutManager);
        adapter = new DeliverdGoodsAdapter(activity,undeliveredBean.getProList());
        rvPromoteList.setAdapter(adapter);
    }

    private void parseBean(String value) {
        undeliveredBean = new Gson().fromJson(value, UndeliveredPromoteGoodsBean.class);
    }
}
