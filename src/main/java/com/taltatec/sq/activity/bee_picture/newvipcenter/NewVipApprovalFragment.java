/*
 * Lists membership applications for the host activity's assonId in pages of ten, with
 * pull-to-refresh and load-more. onDataLoaded runs the first refreshList and then attaches the
 * refresh listener. refreshList fetches page 1 and replaces the adapter, while loadMore fetches
 * the next page and appends it to the existing adapter. pageNum is the state the two loaders
 * share: refreshList resets it to 1 and loadMore advances it. Row taps open NewApplyDetailActivity
 * for a result, and an OK result runs refreshList again.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.app.Activity;
import android.content.Intent;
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
import com.taltatec.sq.model.newvipcenterbean.ApplyInfoBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.UserPrefs;

public class NewVipApprovalFragment extends BaseFragment {

    @Bind(R.id.lv_data)
    ListView lvData;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;

    private ApplyInfoBean applyInfo;
    private NewVipApplyAdapter adapter;

    /**
     * Last page requested. Example: after a refresh, two successful loadMore calls ask for pages 2
     * and 3, leaving this at 3.
     */
    private int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.item_new_vip_approval_fragment_layout;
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
    public void initData() {
    }

    /**
     * The data argument is not read. The first fetch is sent before the refresh listener is
     * attached.
     */
    @Override
    public void onDataLoaded(String data) {
        refreshList();
        setupRefresh();
    }

    private void setupRefresh() {
        // Enables the load-more gesture alongside pull-to-refresh; the pull goes to refreshList
        // and load-more goes to loadMore.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                loadMore();
            }
        });
    }

    private void loadMore() {
        // Raised before the request. A failed request steps it back so that page is asked for
        // again; an empty reply leaves it advanced.
        pageNum++;
        // The cast requires the host activity to be NewVipMemberManageActivity, otherwise it
        // throws ClassCastException. Type 3 and page size 10 match refreshList, so the pages line
        // up with the first one.
        String param = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("account", UserPrefs.getAccount(activity))
                        .putIfValid("assonId", ((NewVipMemberManageActivity) activity).getAssonId())
                        .putIfValid("type", 3)
                        .putIfValid("page", pageNum)
                        .putIfValid("pagesize", 10)
        );
        postJson(ApiUrls.APPLY_LIST, param, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // refresh is null once the view is unbound, so a late reply must not call into it.
                if(refresh != null){
                    refresh.finishRefreshLoadMore();
                }
                ApplyInfoBean bean = new Gson().fromJson(result, ApplyInfoBean.class);
                // A null bean or an empty page adds nothing. If no adapter exists yet, the rows
                // are dropped while pageNum stays advanced.
                if(bean != null && bean.getApplyArray() != null && bean.getApplyArray().size() > 0 && adapter != null){
                    adapter.addItems(bean.getApplyArray());
                }
            }

            @Override
            public void onCancel(String result) {
                pageNum--;
                if(refresh != null){
                    refresh.finishRefreshLoadMore();
                }
            }
        });
    }

    private void refreshList() {
        // Reset before the request, so even after a failed refresh the next loadMore asks for page
        // 2.
        pageNum = 1;
        String param = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                .putIfValid("account", UserPrefs.getAccount(activity))
                .putIfValid("assonId", ((NewVipMemberManageActivity) activity).getAssonId())
                .putIfValid("type", 3)
                .putIfValid("page", pageNum)
                .putIfValid("pagesize", 10)
        );
        postJson(ApiUrls.APPLY_LIST, param, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if(refresh != null){
                    refresh.finishRefresh();
                }
                applyInfo = new Gson().fromJson(result, ApplyInfoBean.class);
                // A non-empty first page builds a new adapter, which discards any pages appended
                // by loadMore. A null or empty reply shows the placeholder but keeps any previous
                // adapter.
                if (applyInfo != null && applyInfo.getApplyArray() != null && applyInfo.getApplyArray().size() > 0) {
                    ivNothing.setVisibility(View.GONE);
                    lvData.setVisibility(View.VISIBLE);
                    setupAdapter();
                } else {
                    ivNothing.setVisibility(View.VISIBLE);
                    lvData.setVisibility(View.GONE);
                }
            }

            // Only stops the refresh indicator; the list keeps what it showed before.
            @Override
            public void onCancel(String result) {
                if(refresh != null){
                    refresh.finishRefresh();
                }
            }
        });
    }

    private void setupAdapter() {
        // Receives only the first page; later pages reach it through addItems.
        adapter = new NewVipApplyAdapter(activity, applyInfo.getApplyArray(), ((NewVipMemberManageActivity) activity).getAssonId());
        lvData.setAdapter(adapter);
        adapter.setListener(new NewVipApplyAdapter.ApplyActionListener() {
            @Override
            public void onApplyAction(int id, String userId, String assonId, int status) {
               // 进入会员详情页面
                Intent intent = new Intent(activity, NewApplyDetailActivity.class);
                intent.putExtra("det_id", id);
                intent.putExtra("user_id", userId);
                intent.putExtra("asson_id", assonId);
                intent.putExtra("sq_status", status);
                // onActivityResult matches request code 0x4f to refresh the list after the detail
                // screen returns OK.
                startActivityForResult(intent, 0x4f);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than OK, leaves the list as it is. An OK
        // result reloads from page 1, so a list showing pages 1 to 3 shrinks back to its first 10
        // rows.
        if(resultCode == Activity.RESULT_OK && requestCode == 0x4f){
            refreshList();
        }
    }
}
