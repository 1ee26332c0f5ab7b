/*
 * Shows a paged list of market entries of type 7 from `ApiUrls.MANAGER_LIST`, with pull-to-refresh
 * and load-more on scroll. `initRecyclerView` wires the listeners and calls `refresh()`, and each
 * load goes through `loadData`, which appends to or replaces `marketItems` and redraws through
 * `showAdapter`. The adapter reports row actions as a string tag: a chat with the entry's user, a
 * reminder post, a receipt confirmation dialog, or the detail screen. Confirming receipt posts to
 * `CONFIRM_RECEIPT`, then marks the matching local entry as signed without reloading the page.
 */
package com.taltatec.sq.fragment.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.market.MarketPartakeActivity;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.adapter.market.CyMarketItemAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.MarketItemBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.CustomDialog;
import com.taltatec.sq.view.MyLoadingMoreFooter;
import com.hyphenate.easeui.domain.EaseUser;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CMarketFragment extends BaseFragment {
    @Bind(R.id.nRecyclerView)
    XRecyclerView mRecyclerView;
    /**
     * Shared by reference with the adapter, so it is cleared and appended in place and never
     * reassigned.
     */
    ArrayList<MarketItemBean.ListPromoteBean> marketItems = new ArrayList<>();
    private BaseActivity baseActivity;
    private CyMarketItemAdapter adapter;
    /**
     * The page most recently requested; load-more increments it before the request and a cancelled
     * load-more rolls it back.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return null;
    }

    @Override
    public void onDataLoaded(String result) {
        // Setup uses `getView()`, so it depends on this callback arriving after the view exists.
        initRecyclerView();
    }

    @Override
    public void initData() {
        baseActivity = (BaseActivity) getActivity();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // Unlike the coop list, load-more stays enabled here, with a custom footer view.
        mRecyclerView.setFootView(new MyLoadingMoreFooter(activity));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData(page, 0);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the call, so if page is 2 the request asks for page 3;
                // `onCancel` undoes this on failure.
                page++;
                loadData(page, 1);
            }
        });
        // Tapping the empty placeholder restarts from page 1 as a refresh.
        View emptyView = getView().findViewById(R.id.empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadData(page, 0);
            }
        });
        mRecyclerView.setEmptyView(emptyView);
        // Called after the listener is attached so the refresh reaches `onRefresh` and loads page
        // 1.
        mRecyclerView.refresh();
    }

    /**
     * The `page` parameter shadows the field, which is why `onCancel` writes to
     * `CMarketFragment.this.page`; `loadType` 0 is refresh and 1 is load-more.
     */
    private void loadData(int page, final int loadType) {
        // Requests 20 entries per page; the size check below depends on this same number.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", baseActivity.getAccount())
                .putIfValid("page", page)
                .putIfValid("pagesize", 20)
                .putIfValid("model", 0)
                .putIfValid("type", 7));
        postJson(ApiUrls.MANAGER_LIST, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // Indicators are stopped before parsing, so they end even on unparseable bodies;
                // the null check covers responses that arrive after unbind.
                if (mRecyclerView != null) {
                    if (loadType == 0) {
                        mRecyclerView.refreshComplete();
                    } else {
                        mRecyclerView.loadMoreComplete();
                    }
                }
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optString("status", "0").equals("1")) {
                        MarketItemBean itemBean = (new Gson()).fromJson(result, MarketItemBean.class);
                        if (itemBean != null) {
                            List<MarketItemBean.ListPromoteBean> listPromote = itemBean.getListPromote();
                            if (listPromote != null) {
                                // Clearing only on a successful refresh keeps old rows when a
                                // refresh fails or returns no list.
                                if (loadType == 0) {
                                    marketItems.clear();
                                }
                                marketItems.addAll(listPromote);
                                // A short page ends paging: for example, 12 entries means no more
                                // pages, while exactly 20 keeps load-more on and the following
                                // page decides.
                                if (listPromote.size() < 20 && mRecyclerView != null) {
                                    mRecyclerView.setNoMore(true);
                                }
                            } else {
                                // A null list leaves `marketItems` unchanged, even on a refresh,
                                // and only shows a toast.
                                ToastUtils.showToast(activity, "没有更多数据");
                            }
                            showAdapter();
                        }
                    } else {
                        // A non-"1" or missing status keeps the current rows and just redraws
                        // them.
                        showAdapter();
                    }
                } catch (JSONException e) {
                    // A parse error updates nothing; the indicators were already stopped.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String msg) {
                if (mRecyclerView != null) {
                    if (loadType == 0) {
                        mRecyclerView.refreshComplete();
                    } else {
                        mRecyclerView.loadMoreComplete();
                    }
                }
                // Only a load-more is rolled back; for example, a failed request for page 3 resets
                // the field to 2, so the next scroll asks for page 3 again.
                if (loadType != 0) {
                    CMarketFragment.this.page--;
                }
                showAdapter();
            }
        });
    }

    private void showAdapter() {
        // Skipped after unbind, so late responses from any of the requests do not touch a
        // destroyed view.
        if (mRecyclerView != null) {
            if (adapter == null) {
                adapter = new CyMarketItemAdapter(activity, marketItems);
                adapter.setListener(new OnDialogButtonListener() {
                    @Override
                    public void onDialogButtonClick(View dialog, int which, String password) {
                        // The third callback argument carries an action tag rather than a
                        // password; any tag other than the three checked here opens the detail
                        // screen.
                        if ("talk".equals(password)) {
                            // Opens a chat with the entry's user ID as the peer, passed as a
                            // Parcelable under the "EaseUser" key.
                            EaseUser hxUser = new EaseUser(marketItems.get(which).getUserId());
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("EaseUser", hxUser);
                            baseActivity.navigateTo(ChatActivity.class, bundle);
                        } else if ("hint".equals(password)) {
                            remindSeller(marketItems.get(which).getId());
                        } else if ("confirm".equals(password)) {
                            showReceiptDialog(marketItems.get(which).getId());
                        } else {
                            startActivity(new Intent(activity, MarketPartakeActivity.class)
                                    .putExtra("ACTIVITY_ID", marketItems.get(which).getId()));
                        }
                    }
                });
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void showReceiptDialog(final int itemId) {
        final CustomDialog dialog = new CustomDialog(activity, R.style.base_dialog);
        dialog.show();
        dialog.setTitle("提示");
        dialog.setMessage("确认收到商品了吗?确认收货后将不能申请退货");
        dialog.setButtons(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(View view, int which, String password) {
                // Only `which` 1 submits the receipt; any other button just closes the dialog.
                if (which == 1) {
                    submitReceipt(itemId);
                }
                dialog.dismiss();
            }
        }, "取消", "确认收货");
    }

    private void submitReceipt(final int itemId) {
        // A progress dialog is shown for the request and dismissed on both the confirm and cancel
        // paths.
        if (baseActivity != null) {
            baseActivity.showProgressDialog(null);
        }
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", itemId)
                .putIfValid("type", 0));
        postJson(ApiUrls.CONFIRM_RECEIPT, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (baseActivity != null) {
                    baseActivity.dismissProgressDialog();
                }
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optString("status", "0").equals("1")) {
                        // On success the first entry with a matching ID gets sign status 2 and the
                        // list is redrawn locally, avoiding a new page fetch.
                        for (MarketItemBean.ListPromoteBean bean : marketItems) {
                            if (bean.getId() == itemId) {
                                bean.setSignStatus(2);
                                showAdapter();
                                break;
                            }
                        }
                    }
                    // Runs for success and failure alike, showing the server's `infoMsg` or a
                    // default message when it is absent.
                    ToastUtils.showToastCentered(activity, object.optString("infoMsg", "操作失败"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String msg) {
                if (baseActivity != null) {
                    baseActivity.dismissProgressDialog();
                }
            }
        });
    }

    private void remindSeller(int id) {
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", id));
        postJson(ApiUrls.REMIND, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // The success branch is empty, so the outcome only reaches the user through
                    // the toast below.
                    if (object.optString("status", "0").equals("1")) {
                    }
                    ToastUtils.showToastCentered(activity, object.optString("infoMsg", "提醒失败"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String msg) {
                // A cancelled reminder changes no data; it only redraws the current rows.
                showAdapter();
            }
        });
    }
}
