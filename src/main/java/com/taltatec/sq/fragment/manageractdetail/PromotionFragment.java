/*
 * Shows a pull-to-refresh, load-more list of manager entries for one activity, fetched from
 * ACT_MANAGER_LIST with type 7. getPageTag reads the activity id from the host and builds the
 * first-page request body. onDataLoaded parses the reply, lets showList choose between the list
 * and the empty image, then attaches the refresh listeners. refreshData and loadMore share page,
 * managerBean and adapter with that first load, and they reuse the activityId that only getPageTag
 * sets. Clicking an entry sends an operate request and shows the server's message.
 */
package com.taltatec.sq.fragment.manageractdetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.sqdetail.ActDetailManagerActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.ManagerBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

import org.json.JSONException;
import org.json.JSONObject;

/** 推广 */
public class PromotionFragment extends BaseFragment {
    @Bind(R.id.lv_data)
    ListView lvData;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    /**
     * Holds the most recently parsed reply. Every load, refresh and load-more overwrites it, so it
     * reflects the last page fetched, not the whole list.
     */
    private ManagerBean managerBean;
    /**
     * Stays null until showList finds a non-empty list, which is why both refresh paths check it.
     */
    private PromotionAdapter adapter;
    /**
     * 1-based page sent with each request. loadMore advances it and rolls it back when nothing new
     * arrives; refreshData resets it to 1.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Stays -1 until getPageTag reads it from the host activity.
     */
    private int activityId = -1;

    @Override
    protected String getPageTag() {
        // The cast requires the host to be ActDetailManagerActivity, otherwise it throws
        // ClassCastException.
        activityId = ((ActDetailManagerActivity) activity).getActivityId();
        return JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", activityId)
                .putIfValid("type", 7)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_promotion_publish_layout;
    }

    @Override
    public String getDataUrl() {
        return ApiUrls.ACT_MANAGER_LIST;
    }

    @Override
    public void onDataLoaded(String result) {
        // Parsed before showList, which reads managerBean to decide what to display.
        managerBean = new Gson().fromJson(result, ManagerBean.class);
        showList();
        // The listeners are set only after a reply has been handled, and each later call to
        // onDataLoaded replaces them.
        setupRefresh();
    }

    private void setupRefresh() {
        // Turns on the bottom load-more gesture in addition to pull-down refresh.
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

    /**
     * 加载更多
     */
    private void loadMore() {
        // Incremented before the body is built, so the request asks for the next page; after the
        // first page, page becomes 2.
        page++;
        String postData = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", activityId)
                .putIfValid("type", 7)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.ACT_MANAGER_LIST, postData, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String confirmMsg) {
                // refresh is nulled when the views are unbound, so a reply that arrives later must
                // not touch it.
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
                // loaded stays false for an empty body, a null list or an empty list. In each of
                // those cases page steps back, so a failed request for page 3 leaves page at 2 and
                // the next attempt asks for 3 again.
                boolean loaded = false;
                if (!TextUtils.isEmpty(confirmMsg)) {
                    managerBean = new Gson().fromJson(confirmMsg, ManagerBean.class);
                    if (managerBean !=null && managerBean.getManagerArray()!=null && managerBean.getManagerArray().size() > 0) {
                        loaded = true;
                        if (adapter != null) {
                            // Appends so earlier pages stay visible. If no adapter exists yet, the
                            // items are dropped, but the page still counts as loaded.
                            adapter.addItems(managerBean.getManagerArray());
                        }
                    }
                }
                if (!loaded) {
                    page--;
                }
            }

            @Override
            public void onCancel(String cancelMsg) {
                // Undo the increment so the same page is retried.
                page--;
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void refreshData() {
        // Back to the first page, so a later load-more continues from page 2.
        page = 1;
        String postData = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", activityId)
                .putIfValid("type", 7)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.ACT_MANAGER_LIST, postData, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String confirmMsg) {
                if (refresh != null) {
                    refresh.finishRefresh();
                }
                if (!TextUtils.isEmpty(confirmMsg)) {
                    managerBean = new Gson().fromJson(confirmMsg, ManagerBean.class);
                    if (managerBean !=null && managerBean.getManagerArray()!=null && managerBean.getManagerArray().size() > 0) {
                        if (adapter != null) {
                            // Replaces the whole list with page 1. If the first load was empty and
                            // no adapter exists, showList builds one and reveals the list.
                            adapter.setItems(managerBean.getManagerArray());
                        } else {
                            showList();
                        }
                    }
                }
            }

            @Override
            public void onCancel(String cancelMsg) {
                if (refresh != null) {
                    refresh.finishRefresh();
                }
            }
        });
    }

    /**
     * 列表数据
     */
    private void showList() {
        // Only a list with at least one entry gets an adapter; a null or empty reply shows the
        // empty image instead.
        if (managerBean != null && managerBean.getManagerArray() != null && managerBean.getManagerArray().size() > 0) {
            lvData.setVisibility(View.VISIBLE);
            ivNothing.setVisibility(View.GONE);
            // A fresh adapter replaces any earlier one, along with its click listener.
            adapter = new PromotionAdapter(activity, managerBean.getManagerArray());
            lvData.setAdapter(adapter);
            adapter.setOnItemClickListener(new PromotionAdapter.OnPromotionClickListener() {
                @Override
                public void onItemClick(ManagerBean.ManagerArrayBean item, int position) {
                    // Operates on the clicked entry's asson_id with type 0 under the same activity
                    // id.
                    String postData = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                            .putIfValid("id", activityId)
                            .putIfValid("asson_id", item.getAssonId())
                            .putIfValid("type", 0));
                    postJson(ApiUrls.ACT_MANAGER_OPERATE, postData, new OnInputConfirmListener() {
                        @Override
                        public void onConfirm(String confirmMsg) {
                            try {
                                JSONObject confirmResult = new JSONObject(confirmMsg);
                                // optString yields an empty string when infoMsg is absent, and a
                                // body that is not JSON is only logged.
                                Toast.makeText(activity, "" + confirmResult.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel(String cancelMsg) {

                        }
                    });
                }
            });
        } else {
            lvData.setVisibility(View.GONE);
            ivNothing.setVisibility(View.VISIBLE);
        }
    }
}
