/*
 * Shows one organisation's followers: a header with its logo, name and count, then a grid of
 * follower avatars filled by paged requests. initData reads the organisation id from the intent
 * before the first request, then wires pull-to-refresh and pull-up load-more to the two loaders.
 * loadFirstPage resets the page counter, replaces the grid's rows and toggles the empty-state
 * image; loadNextPage advances the counter and only appends. Both loaders share the page, pageSize
 * and adapter fields, and the adapter is created by the first response that carries rows.
 */
package com.taltatec.sq.activity.sqinfo;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.SqGzDetailBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.lzy.widget.HexagonView;

/**
 * 关注人数
 */
public class SqGzDetailActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_icon)
    HexagonView ivIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.gv_data)
    GridView gvData;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.iv_no_empty)
    ImageView ivNoEmpty;
    @Bind(R.id.activity_sq_gz_detail)
    LinearLayout activitySqGzDetail;

    /**
     * Read from the "asson_id" intent extra and sent with every page request.
     */
    private String assonId; //组织id

    private SqGzDetailBean bean;
    private SqGzDetailAdapter adapter;
    /**
     * Number of the page last requested. It starts at 1 and each load-more raises it by one, so
     * with pageSize 20 the second request asks for page 2 of 20 rows.
     */
    private int page = 1;
    private int pageSize = 20;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sq_gz_detail;
    }

    @Override
    protected void initView() {
        // The user cannot dismiss the dialog; only the two callbacks of loadFirstPage close it, on
        // success or on failure.
        loadingDialog = new LoadingDialog(SqGzDetailActivity.this);
        loadingDialog.setCancelable(false);
        loadingDialog.setLoadingText("正在加载中...");
        loadingDialog.show();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        tvTitle.setText("关注人数");
    }

    @Override
    protected void initData() {
        // The id must be read before loadFirstPage runs, because the request body is built from
        // it.
        assonId = getIntent().getStringExtra("asson_id");
        loadFirstPage();
        initRefresh();
    }

    private void loadFirstPage() {
        // Resetting to 1 makes a pull-to-refresh start over, so the next load-more asks for page
        // 2.
        page = 1;
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("asson_id", assonId)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.assonDetail, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String data) {
                // These fields are null-checked because the binder's unbind clears view fields,
                // and the reply may arrive after that.
                if (refresh != null) {
                    refresh.finishRefresh();
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                bean = new Gson().fromJson(data, SqGzDetailBean.class);
                // The header is filled only while no adapter exists, that is, until a response
                // first brings rows; later refreshes leave it unchanged.
                if (adapter == null) {
                    if (bean != null) {
                        if (bean.getAsson() != null) {
                            showAssociationHeader();
                        }
                    }
                }

                // A null reply, a missing list or an empty list all show the empty-state image
                // instead of the grid, and the existing adapter keeps its rows.
                if (bean != null && bean.getArrayInfo() != null && bean.getArrayInfo().size() > 0) {
                    {
                        gvData.setVisibility(View.VISIBLE);
                        ivNoEmpty.setVisibility(View.GONE);
                        // The first non-empty reply creates the adapter; each later one replaces
                        // its rows with the new first page.
                        if (adapter == null) {
                            adapter = new SqGzDetailAdapter(SqGzDetailActivity.this, bean.getArrayInfo());
                            gvData.setAdapter(adapter);
                        } else {
                            adapter.refreshData(bean.getArrayInfo());
                        }
                    }
                } else {
                    {
                        gvData.setVisibility(View.GONE);
                        ivNoEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCancel(String msg) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (refresh != null) {
                    refresh.finishRefresh();
                }
            }
        });
    }

    private void showAssociationHeader() {
        Glide.with(SqGzDetailActivity.this)
                .load(bean.getAsson().getLogofile())
                .error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivIcon);

        tvName.setText(bean.getAsson().getName());
        // Concatenating with an empty string passes text to setText whatever the count's type, so
        // a number is never read as a resource id.
        tvCount.setText("" + bean.getAsson().getCount());
    }

    private void initRefresh() {
        // Enables the pull-up gesture that calls onRefreshLoadMore below.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadFirstPage(); //刷新
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                loadNextPage();//加载更多
            }
        });
    }

    private void loadNextPage() {
        // The counter is raised before the request, so page holds the number of the page being
        // fetched.
        page++;
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("asson_id", assonId)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.assonDetail, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String data) {
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }

                SqGzDetailBean bean2 = new Gson().fromJson(data, SqGzDetailBean.class);
                // Rows are appended only when the reply has some and an adapter exists; before the
                // first non-empty load there is nothing to append to.
                if (bean2 != null && bean2.getArrayInfo() != null && bean2.getArrayInfo().size() > 0) {
                    if (adapter != null) {
                        adapter.appendData(bean2.getArrayInfo());
                    }
                }
            }

            @Override
            public void onCancel(String msg) {
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
            }
        });
    }
}
