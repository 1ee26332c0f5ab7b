/*
 * Shows a paged list of unions fetched from UNION_LIST_URL for the asson_id passed in the intent.
 * Pull-to-refresh reloads the first page, and load-more appends the next one. Both requests post
 * the same JSON body, differing only in page, and both parse into the shared unionListBean. A
 * refresh builds a new adapter, while load-more appends to the adapter that exists. The page field
 * is shared state: a refresh resets it to 1, and load-more raises it before posting and lowers it
 * again if the request is cancelled.
 */
package com.taltatec.sq.activity.sqinfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.squnion.UnionListAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.sqinfobean.UnionListBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

public class SelectUnionActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.lv_union_list)
    ListView lvUnionList;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.activity_select_union)
    LinearLayout activitySelectUnion;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;

    /**
     * Holds only the most recently parsed response, whether it came from a refresh or from a
     * load-more, because each load overwrites it.
     */
    private UnionListBean unionListBean;

    /**
     * One-based number of the last page requested; the first page is 1.
     */
    private int page = 1;
    /**
     * Sent as "pagesize" with every request.
     */
    private int pageSize = 10;

    /**
     * Replaced in initData by the "asson_id" extra, which is null when the caller did not put
     * one.
     */
    private String assonId = "";

    /**
     * Null until a refresh returns at least one item; load-more results are added only through
     * this adapter.
     */
    private UnionListAdapter unionListAdapter;

    @Override
    protected void initView() {
        tvTitle.setText("选择联盟");
    }

    @Override
    protected void initData() {
        // Must run before loadUnionList, because both requests send assonId.
        assonId = getIntent().getStringExtra("asson_id");
        initListeners();
        loadUnionList();
    }

    /**
     * 加载联盟列表
     */
    private void loadUnionList() {
        // Resets to the first page on every refresh. For example, after two load-mores page is 3;
        // a refresh sends 1, and the next load-more then sends 2.
        page =1;
        final String json = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("account", getAccount())
                        .putIfValid("type", 1)
                        .putIfValid("asson_id", assonId)
                        .putIfValid("page", page)
                        .putIfValid("pagesize", pageSize)
        );

        postJson(ApiUrls.UNION_LIST_URL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // Stops the refresh indicator before the result is examined, so it ends whatever
                // the response holds.
                refresh.finishRefresh();
                // An empty response leaves the list and the placeholder exactly as they were.
                if (!TextUtils.isEmpty(result)) {
                    parseUnionList(result);
                    // If the response has items, the list is shown and rebuilt. A null bean, a
                    // null list or zero items hides the list and shows ivNothing instead.
                    if(unionListBean != null && unionListBean.getUnionlegue() != null && unionListBean.getUnionlegue().size() > 0){
                        lvUnionList.setVisibility(View.VISIBLE);
                        ivNothing.setVisibility(View.GONE);
                        showUnionList();
                    }else{
                        lvUnionList.setVisibility(View.GONE);
                        ivNothing.setVisibility(View.VISIBLE);
                    }

                }

            }

            @Override
            public void onCancel(String msg) {
                // A cancelled refresh only stops the indicator; the current list stays on screen.
                refresh.finishRefresh();
            }
        });
    }

    private void showUnionList() {
        // A new adapter replaces any earlier one, so a refresh discards the rows that earlier
        // load-mores appended.
        unionListAdapter = new UnionListAdapter(this,unionListBean.getUnionlegue());
        lvUnionList.setAdapter(unionListAdapter);
    }

    private void parseUnionList(String result) {
        Gson gson = new Gson();
        unionListBean = gson.fromJson(result,UnionListBean.class);
    }

    private void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        // Enables the load-more gesture; without it onRefreshLoadMore is never called.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadUnionList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMoreUnions();
            }
        });
    }

    private void loadMoreUnions() {
        // Raised before the request is built, so it asks for the next page. For example, after a
        // refresh the first load-more sends page 2.
        page++;
        final String json = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("account", getAccount())
                        .putIfValid("type", 1)
                        .putIfValid("asson_id",assonId)
                        .putIfValid("page", page)
                        .putIfValid("pagesize", pageSize)
        );

        postJson(ApiUrls.UNION_LIST_URL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                refresh.finishRefreshLoadMore();
                if (!TextUtils.isEmpty(result)) {
                    parseUnionList(result);
                    // An empty page appends nothing, but page keeps its increment.
                    if(unionListBean != null && unionListBean.getUnionlegue() != null && unionListBean.getUnionlegue().size() > 0){
                        // If no refresh has yet produced an adapter, for example because the first
                        // page was empty, the items from this page are dropped.
                        if(unionListAdapter != null){
                            unionListAdapter.addItems(unionListBean.getUnionlegue());
                        }
                    }
                }

            }

            @Override
            public void onCancel(String msg) {
                refresh.finishRefreshLoadMore();
                page--;
                Toast.makeText(SelectUnionActivity.this, "网络情求出错", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_union;
    }
}
