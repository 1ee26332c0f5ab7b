package com.taltatec.sq.activity.coopmanagerdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.coopmanager.CoopManagerActSerAdapter;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.CoopManagerBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

/**
 * Shows one page-sized list of entries for the asson_id passed in the intent, requested with type
 * 1 and read from getGoverlist(). The first load or a refresh creates the adapter; load-more
 * changes the list only after that.
 */
public class MoreActServiceActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.lv_show)
    ListView lvShow;

    @Bind(R.id.iv_no_data)
    ImageView ivNoData;
    @Bind(R.id.activity_more_act_service)
    LinearLayout activityMoreActService;

    private String assonId;

    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;//刷新

    private CoopManagerBean coopBean;
    private CoopManagerActSerAdapter adapter;

    /**
     * Page numbers start at 1. refreshList sets this back to 1, and loadMoreList adds one before
     * each request.
     */
    private int page = 1;
    private int pageSize = 10;


    @Override
    protected void initView() {
        tvTitle.setText("更多");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_act_service;
    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        // assonId must be read before loadList, because the request carries it. The pull listeners
        // are attached only after the first request has been sent.
        loadList();
        bindListeners();
    }

    /**
     * The first load builds the adapter. If the response has no entries, a later refresh builds
     * it; load-more responses before that are not shown.
     */
    private void loadList() {
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("type", 1)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize)
        );
        postJson(ApiUrls.COOP_MANAGER_LIST, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String jsonData) {
                parseBean(jsonData);
                // Gson returns null for an empty response body, so coopBean may be null here.
                if (coopBean != null &&
                        coopBean.getGoverlist() != null &&
                        coopBean.getGoverlist().size() > 0) {
                    //有数据
                    showList();
                } else {
                    lvShow.setVisibility(View.GONE);
                    ivNoData.setVisibility(View.VISIBLE);
                }
            }

            // A cancelled first load leaves the list and the no-data image as the layout declared
            // them.
            @Override
            public void onCancel(String msg) {
            }
        });
    }

    /**
     * Shows the list with a new adapter over coopBean's entries.
     */
    private void showList() {
        lvShow.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.GONE);
        adapter = new CoopManagerActSerAdapter(
                MoreActServiceActivity.this, coopBean.getGoverlist()
        );
        lvShow.setAdapter(adapter);
    }

    /**
     * Each response replaces coopBean. Malformed JSON makes Gson throw from inside the callback.
     */
    private void parseBean(String jsonData) {
        coopBean = new Gson().fromJson(jsonData, CoopManagerBean.class);
    }

    private void bindListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        refresh.setLoadMore(true);//开启加载更多
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //刷新事件
                refreshList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                //加载更多事件
                loadMoreList();
            }
        });
    }

    private void refreshList() {
        // This is reset before the params are built, so a refresh always asks for page 1.
        page = 1;
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("type", 1)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize)
        );
        postJson(ApiUrls.COOP_MANAGER_LIST, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String jsonData) {
                parseBean(jsonData);
                refresh.finishRefresh();
                // An empty first page leaves the items already shown untouched.
                if (coopBean != null &&
                        coopBean.getGoverlist() != null &&
                        coopBean.getGoverlist().size() > 0) {
                    //刷新数据
                    if (adapter == null) {
                        showList();
                    } else {
                        adapter.replaceItems(coopBean.getGoverlist());
                    }
                }
            }

            @Override
            public void onCancel(String msg) {
                refresh.finishRefresh();
            }
        });
    }

    private void loadMoreList() {
        // This is incremented before the params are built. From page 2, the next load-more asks
        // for page 3.
        page++;
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("type", 1)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize)
        );
        postJson(ApiUrls.COOP_MANAGER_LIST, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String jsonData) {
                parseBean(jsonData);
                refresh.finishRefreshLoadMore();
                if (coopBean != null &&
                        coopBean.getGoverlist() != null &&
                        coopBean.getGoverlist().size() > 0) {
                    //有数据
                    if (adapter != null) {
                        adapter.appendItems(coopBean.getGoverlist());
                    }
                } else {
                    // An empty page steps the counter back by one, so the next load-more asks for
                    // the same page again. For example, if page 4 comes back empty, the next
                    // request is page 4.
                    page--;
                }
            }

            @Override
            public void onCancel(String msg) {
                // A cancelled load-more also steps the counter back by one, so the next load-more
                // requests the same page again.
                page--;
                refresh.finishRefreshLoadMore();
            }
        });
    }
}
