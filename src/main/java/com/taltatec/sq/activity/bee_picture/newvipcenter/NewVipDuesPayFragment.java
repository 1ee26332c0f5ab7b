/*
 * Shows a paged list of VIP dues-payment records for the hosting NewVipMemberManageActivity's
 * assonId, with pull-to-refresh and load-more. When data is reported loaded, the refresh listener
 * is wired and page 1 is requested. A refresh rebuilds the adapter from scratch, while load-more
 * appends to it. Both paths post the same JSON body to one endpoint and differ only in the shared
 * page field. Each callback stops its spinner before touching the rows.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.newvipcenterbean.VipDuesPayBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.UserPrefs;

public class NewVipDuesPayFragment extends BaseFragment {
    @Bind(R.id.lv_data)
    ListView lvData;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.iv_no_empty)
    ImageView ivNoEmpty;
    /**
     * Created only by a successful non-empty refresh; until then load-more results have nowhere to
     * go and are dropped.
     */
    private VipFeePayAdapter adapter;
    /**
     * Last page requested, 1-based; refresh resets it and load-more bumps it before sending.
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
    public int getLayoutId() {
        return R.layout.item_new_vip_dues_pay_fragment_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDataLoaded(String tag) {
        initRefresh();
        refreshData();
    }

    /**
     * 下拉刷新加载更多
     */
    private void initRefresh() {
        // Enables the pull-up gesture that triggers onRefreshLoadMore.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                refreshData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                loadNextPage();
            }
        });
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        page++;
        // Captured so a late failure can tell whether page still points at this request; a refresh
        // in between resets page to 1, and that reset must not be undone.
        final int requestedPage = page;
        String json = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("account", UserPrefs.getAccount(activity))
                        .putIfValid("assonId", ((NewVipMemberManageActivity) activity).getAssonId())
                        .putIfValid("type", 4)
                        .putIfValid("page", page)
                        .putIfValid("pagesize", 10)
        );
        postJson(ApiUrls.VIP_CENTER_LIST, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
                VipDuesPayBean bean = new Gson().fromJson(json, VipDuesPayBean.class);
                // An empty page appends nothing, yet page keeps its incremented value, so the next
                // pull asks for the page after it.
                if (bean != null && bean.getArrayInfo() != null && bean.getArrayInfo().size() > 0) {
                    if (adapter != null) {
                        adapter.addItems(bean.getArrayInfo());
                    }
                }

            }

            @Override
            public void onCancel(String json) {
                // Stops the load-more spinner and steps the page back so it is asked for again.
                // Rows already shown stay.
                if (page == requestedPage) {
                    page--;
                }
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
            }
        });
    }

    /**
     * 刷新
     */
    private void refreshData() {
        page=1;
        String json = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("account", UserPrefs.getAccount(activity))
                        .putIfValid("assonId", ((NewVipMemberManageActivity) activity).getAssonId())
                        .putIfValid("type", 4)
                        .putIfValid("page", page)
                        .putIfValid("pagesize", 10)
        );
        postJson(ApiUrls.VIP_CENTER_LIST, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                if (refresh != null) {
                    refresh.finishRefresh();
                }
                // The views are gone once unbound, so the response is ignored; the spinner has
                // already been stopped above.
                if (lvData == null || ivNoEmpty == null) {
                    return;
                }
                VipDuesPayBean bean = new Gson().fromJson(json, VipDuesPayBean.class);
                if (bean != null && bean.getArrayInfo() != null && bean.getArrayInfo().size() > 0) {
                    lvData.setVisibility(View.VISIBLE);
                    ivNoEmpty.setVisibility(View.GONE);
                    // A fresh adapter drops every row that load-more had appended, matching page
                    // being reset to 1.
                    adapter = null;
                    adapter = new VipFeePayAdapter(activity, bean.getArrayInfo(),((NewVipMemberManageActivity) activity).getAssonId());
                    lvData.setAdapter(adapter);
                }else {
                    lvData.setVisibility(View.GONE);
                    ivNoEmpty.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onCancel(String json) {
                // A failed refresh switches to the empty image even when rows from an earlier load
                // are on screen.
                if (lvData != null && ivNoEmpty != null) {
                    lvData.setVisibility(View.GONE);
                    ivNoEmpty.setVisibility(View.VISIBLE);
                }
                if (refresh != null) {
                    refresh.finishRefresh();
                }
            }
        });
    }
}
