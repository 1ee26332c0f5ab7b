/*
 * Shows a paged list of payment records for one association and period, loaded from the
 * PAY_ALL_LIST endpoint. initData reads the association id and pay time from the launching intent
 * and fetches page one. It then installs the refresh and load-more listener, plus a button that
 * opens NoVipEnterSqPayActivity with the same two values. Pull-to-refresh restarts at page one and
 * replaces the adapter's rows, while load-more requests the next page and appends it. Both
 * requests share pageNo and pageSize, and their callbacks null-check views that unbind may have
 * cleared.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.newvipcenterbean.PayAllListBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.NetworkUtil;

public class MonthVipPayActivity extends BaseActivity {
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_no_pay)
    TextView tvNoPay;
    @Bind(R.id.recyler_view)
    RecyclerView recylerView;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.activity_month_vip_pay)
    LinearLayout activityMonthVipPay;
    @Bind(R.id.iv_no_empty)
    ImageView ivNoEmpty;

    private MonthVipPayAdapter adapter;
    /**
     * Overwritten in initData by the "asson_id" extra, which is null if the intent lacks it.
     */
    private String assonId = "";
    private String payTime;
    /**
     * One-based page counter shared by both loaders: loadFirstPage resets it, and loadNextPage
     * advances it and rolls it back on failure.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_month_vip_pay;
    }

    @Override
    protected void initView() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        payTime = getIntent().getStringExtra("pay_time");
        loadFirstPage();
        setupRefresh();
    }

    private void setupRefresh() {
        // Enables the load-more gesture, without which onRefreshLoadMore would not fire.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadFirstPage();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                loadNextPage();
            }
        });

        tvNoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, NoVipEnterSqPayActivity.class);
                intent.putExtra("asson_id", assonId);
                intent.putExtra("pay_time", payTime);
                activity.startActivity(intent);
            }
        });
    }


    private void loadNextPage() {
        // Advance before building params so the request asks for the page after the last one
        // loaded; for example, 1 becomes 2 on the first load-more.
        pageNo++;
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("datetime", payTime)
                .putIfValid("asson_id", assonId)
                .putIfValid("type", 0)
                .putIfValid("page", pageNo)
                .putIfValid("pagesize", pageSize));

        NetworkUtil.postJson(ApiUrls.PAY_ALL_LIST, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                Log.e("TAG", json + "");
                // Null once the binder's unbind has run, in which case ending the load-more
                // animation is skipped.
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
                PayAllListBean bean = new Gson().fromJson(json, PayAllListBean.class);

                if (bean != null) {
                    if (bean.getArrayInfo() != null) {
                        if (bean.getArrayInfo().size() > 0) {

                            // Rows are only appended to an existing adapter, which loadFirstPage
                            // creates.
                            if (adapter != null) {
                                adapter.appendItems(bean.getArrayInfo());
                            }
                        }
                    }

                }
            }

            @Override
            public void onCancel(String json) {
                // Undo the increment so the next load-more asks for the same page again: a failed
                // request for page 2 leaves pageNo at 1, and the retry sends 2.
                pageNo--;
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
            }
        });
    }

    private void loadFirstPage() {
        // Resetting here makes a pull-to-refresh start over, so a later load-more continues from
        // page 2.
        pageNo = 1;
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("datetime", payTime)
                .putIfValid("asson_id", assonId)
                .putIfValid("type", 0)
                .putIfValid("page", pageNo)
                .putIfValid("pagesize", pageSize));

        NetworkUtil.postJson(ApiUrls.PAY_ALL_LIST, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                Log.e("TAG", json + "");
                if (refresh != null) {
                    refresh.finishRefresh();
                }
                // unbind clears recylerView and ivNoEmpty together, so this one check also guards
                // the ivNoEmpty calls below.
                if (recylerView == null) {
                    return;
                }
                PayAllListBean bean = new Gson().fromJson(json, PayAllListBean.class);

                if (bean != null) {
                    if (bean.getArrayInfo() != null) {
                        if (bean.getArrayInfo().size() > 0) {
                            recylerView.setVisibility(View.VISIBLE);
                            ivNoEmpty.setVisibility(View.GONE);
                            // The first non-empty response creates the layout manager and adapter;
                            // later ones reuse the adapter and swap its rows.
                            if (adapter == null) {
                                recylerView.setLayoutManager(new LinearLayoutManager(MonthVipPayActivity.this, LinearLayoutManager.VERTICAL, false));
                                adapter = new MonthVipPayAdapter(MonthVipPayActivity.this, bean.getArrayInfo(), assonId);
                                recylerView.setAdapter(adapter);
                            } else {
                                adapter.replaceItems(bean.getArrayInfo());
                            }
                        } else {
                            // An empty or missing list leaves the adapter untouched, so rows from
                            // an earlier load stay on screen.
                            recylerView.setVisibility(View.VISIBLE);
                            ivNoEmpty.setVisibility(View.GONE);
                        }
                    } else {
                        recylerView.setVisibility(View.VISIBLE);
                        ivNoEmpty.setVisibility(View.GONE);
                    }

                } else {
                    recylerView.setVisibility(View.VISIBLE);
                    ivNoEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancel(String json) {
                // Same visibility as the success branches, guarded against a cleared view.
                if (recylerView != null) {
                    recylerView.setVisibility(View.VISIBLE);
                    ivNoEmpty.setVisibility(View.GONE);
                }
                if (refresh != null) {
                    refresh.finishRefresh();
                }
            }
        });
    }
}
