/*
 * Shows a paged list of collected cards, loaded from the collect-list endpoint 20 at a time.
 * Pull-to-refresh resets page to 1 and replaces the list. Load-more increments page and appends,
 * and a failed load-more steps page back. The adapter is created once over cardList and afterwards
 * only notified. An item action either deletes the entry through the collect endpoint and reloads,
 * or opens CardViewMsgActivity with request code 5; an OK result from that screen also reloads.
 */
package com.taltatec.sq.activity.me.newcard;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.cardlist.CardListAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.collect.CardListBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.MyLoadingMoreFooter;
import com.taltatec.sq.view.SwipeRecyclerView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardListTypeActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.mRecyclerView)
    SwipeRecyclerView mRecyclerView;
    @Bind(R.id.empty)
    RelativeLayout empty;
    /**
     * One-based page sent with the next request. It is set to 1 on refresh, raised before a
     * load-more and lowered again if that load-more fails.
     */
    private int page = 1;
    /**
     * The adapter holds this same list instance, so it is only ever changed in place with clear
     * and addAll, never reassigned.
     */
    private List<CardListBean.ListCardBean> cardList = new ArrayList<>();


    @Override
    protected void initView() {
        initRecyclerView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_list_type;
    }

    /**
     * isRefresh decides whether a successful reply replaces cardList or appends to it.
     */
    private void loadCardList(final boolean isRefresh) {
        // The account comes from getAccount(); type 11 selects this list from the shared
        // collect-list endpoint.
        String param = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("type", 11)
                .putIfValid("page", page)
                .putIfValid("pagesize", 20));
        postJson(ApiUrls.CARD_COLLECT_LIST, param, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String returnValue) {
                dismissProgressDialog();
                try {
                    JSONObject obj = new JSONObject(returnValue);
                    String status = obj.optString("status", "0");
                    if (status.equals("1")) {
                        CardListBean data = new Gson().fromJson(returnValue, CardListBean.class);
                        if (data != null) {
                            // The old items are cleared only once a good reply arrives, so they
                            // stay on screen during a refresh and after a failed one.
                            if (isRefresh) {
                                cardList.clear();
                            }
                            // A reply without listCard adds nothing and leaves page where it is.
                            // For example, if page 3 comes back empty, the next load-more asks for
                            // page 4.
                            if (data.getListCard() != null) {
                                cardList.addAll(data.getListCard());
                            }
                        }
                    }
                    // Called for any parseable reply, including statuses other than "1", so the
                    // refresh indicator stops in every such case.
                    refreshAdapter();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String msg) {
                dismissProgressDialog();
                // Only load-more changed page before the request, so only that case rolls back.
                // For example, page 2 goes to 3 for the request, the failure returns it to 2, and
                // the next load-more asks for 3 again.
                if (!isRefresh && page > 1) {
                    page--;
                }
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // MyLoadingMoreFooter replaces the recycler view's default load-more footer.
        View view = new MyLoadingMoreFooter(activity);
        mRecyclerView.setFootView(view);
        View emptyView = findViewById(R.id.empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截空视图的点击
            }
        });
        // Both callbacks set page before loading, and loadCardList reads it when building the
        // request.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadCardList(true);
            }

            @Override
            public void onLoadMore() {
                page++;
                loadCardList(false);
            }
        });

        // The empty view is shown by the recycler view itself when the list has no items.
        mRecyclerView.setEmptyView(emptyView);//设置空view 显示

        // refresh() calls the listener's onRefresh, which is why the listener is set first; this
        // call starts the first page-1 load.
        mRecyclerView.refresh();
        showProgressDialog("加载中");
    }

    /**
     * The first call creates the adapter over cardList and sets its item listener; every later
     * call only notifies the existing adapter.
     */
    private void refreshAdapter() {
        mRecyclerView.refreshComplete();
        if (mRecyclerView.getAdapter() == null) {
            CardListAdapter adapter = new CardListAdapter(activity, cardList);
            mRecyclerView.setAdapter(adapter);
            adapter.setListener(new OnDialogButtonListener() {
                @Override
                public void onDialogButtonClick(View view, int position, String tag) {
                    // The tag "del" deletes the entry; any other tag opens its detail.
                    if ("del".equals(tag)) {
                        deleteCard(cardList.get(position).getId() + "");
                    } else {
                        // Request code 5 is the one onActivityResult checks before reloading.
                        startActivityForResult(new Intent(activity, CardViewMsgActivity.class).putExtra("ACTIVITY_ID", cardList.get(position).getId() + "").putExtra("type", 1), 5);
                    }
                }
            });
        } else {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Sends the card id with type 10 to the collect endpoint. The server's infoMsg is shown
     * whatever the status, with a fallback text if it is absent. On status "1", a full refresh
     * from page 1 reloads the list.
     */
    private void deleteCard(String id) {
        String param = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("id", id)
                .putIfValid("type", 10));
        postJson(ApiUrls.CARD_COLLECT, param, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String returnValue) {
                dismissProgressDialog();
                try {
                    JSONObject obj = new JSONObject(returnValue);
                    ToastUtils.showToastCentered(activity, obj.optString("infoMsg", "收藏失败"));
                    String status = obj.optString("status", "0");
                    if (status.equals("1")) {
                        mRecyclerView.refresh();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String msg) {
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The non-short-circuit & gives the same result as && here, because both
        // sides are plain comparisons.
        boolean isOkSignup = requestCode == 5 & resultCode == RESULT_OK;
        // Reloads only for request code 5 with RESULT_OK; the null check skips the reload when the
        // recycler view field is not set.
        if (isOkSignup && mRecyclerView != null) {
            mRecyclerView.refresh();
        }
    }
}
