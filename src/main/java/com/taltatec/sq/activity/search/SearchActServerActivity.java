/*
 * Searches activities by keyword, optionally limited to one association, and shows the results in
 * a pull-to-refresh list. Enter in the search box or a pull-down calls refreshList, which saves
 * the trimmed query, resets page to 1 and builds a new adapter on a non-empty reply. A pull-up
 * calls loadMore, which reuses the saved keyword and appends the next page. It rolls page back
 * when a reply brings nothing or the request is cancelled. Both methods build the same request and
 * add assonId only when it is non-empty.
 */
package com.taltatec.sq.activity.search;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.searchadpater.SearchActserviceAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.searchresultmodel.SearchActServerBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

//活动查询
public class SearchActServerActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.recyclerview)
    RecyclerView lvResult;
    @Bind(R.id.iv_no_result)
    ImageView ivNoResult;
    @Bind(R.id.activity_search_sq)
    LinearLayout activitySearchSq;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Holds the most recent parsed reply from either request; each reply overwrites it.
     */
    private SearchActServerBean searchResult;
    private SearchActserviceAdapter adapter;

    /**
     * The JSON body of the latest request, rebuilt by each call before posting.
     */
    private String requestJson;

    /**
     * The 1-based page last requested. loadMore raises it before sending and lowers it when
     * nothing comes back.
     */
    private int page = 1;
    /**
     * Sent as pagesize in every request.
     */
    private int pageSize = 10;
    /**
     * The query saved by refreshList. loadMore sends this, not the live box text.
     */
    private String keyword = "";
    /**
     * Set from the "asson_id" extra, which is null when absent. TextUtils.isEmpty treats null and
     * empty alike, so both cases search without the association filter.
     */
    private String assonId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_sq_action;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Listeners are attached before assonId is read. This works because they read assonId only
        // when a request is built.
        initListeners();
        assonId = getIntent().getStringExtra("asson_id");

        // Enables the pull-up gesture that reaches onRefreshLoadMore.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                refreshList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMore();
            }
        });
    }


    private void loadMore() {
        page = page + 1;

        // The two request bodies differ only in the assonId entry, which is added when an
        // association id is present.
        if (TextUtils.isEmpty(assonId)) {
            requestJson = JsonParams.toJson(new JsonParams.JsonMap()
                    .putIfValid("KeyInfo", keyword)
                    .putIfValid("account", getAccount())
                    .putIfValid("type", 10)
                    .putIfValid("page", page)
                    .putIfValid("pagesize", pageSize));

        } else {
            requestJson = JsonParams.toJson(new JsonParams.JsonMap()
                    .putIfValid("KeyInfo", keyword)
                    .putIfValid("account", getAccount())
                    .putIfValid("type", 10)
                    .putIfValid("assonId", assonId)
                    .putIfValid("page", page)
                    .putIfValid("pagesize", pageSize));
        }


        postJson(ApiUrls.SEARCH_ACT_SERVER, requestJson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String content) {
                // Ends the load-more animation before the reply is inspected, whatever the reply
                // holds.
                refresh.finishRefreshLoadMore();
                if (!TextUtils.isEmpty(content)) {
                    searchResult = new Gson().fromJson(content, SearchActServerBean.class);
                    // Any non-empty page is appended to the adapter built by the last successful
                    // refreshList.
                    if (searchResult != null && searchResult.getParamArray() != null && searchResult.getParamArray().size() > 0) {
                        if (adapter != null) {
                            adapter.appendItems(searchResult.getParamArray());
                        }
                    } else {
                        // A reply with a missing or empty paramArray rolls page back and shows a
                        // short toast. For example, requesting page 3 with no results returns page
                        // to 2, so the next pull-up tries 3 again.
                        page = page - 1;
                        Toast.makeText(SearchActServerActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An empty reply body also rolls page back, but without a toast.
                    page = page - 1;
                }
            }

            @Override
            public void onCancel(String content) {
                refresh.finishRefreshLoadMore();
                // A cancelled request undoes the increment in the same way.
                page = page - 1;
            }
        });
    }

    private void initListeners() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!s.toString().equals("")) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals("")) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
                ivClear.setVisibility(View.GONE);
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN makes one Enter press start one search instead of two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getCurrentFocus returns the focused view, here the box receiving the key.
                    // The keyboard is hidden from that view's window.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    refreshList();
                }
                // Returning false leaves the key to the EditText; only the down event of Enter
                // reaches the branch.
                return false;
            }
        });
    }

    private void refreshList() {
        // The trimmed text is kept in keyword so that later pages match this query.
        final String keyInfo = etSearch.getText().toString().trim();
        keyword = keyInfo;
        page = 1;

        if (TextUtils.isEmpty(assonId)) {
            requestJson = JsonParams.toJson(new JsonParams.JsonMap()
                    .putIfValid("KeyInfo", keyInfo)
                    .putIfValid("account", getAccount())
                    .putIfValid("type", 10)
                    .putIfValid("page", page)
                    .putIfValid("pagesize", pageSize));
        } else {
            requestJson = JsonParams.toJson(new JsonParams.JsonMap()
                    .putIfValid("KeyInfo", keyInfo)
                    .putIfValid("account", getAccount())
                    .putIfValid("type", 10)
                    .putIfValid("assonId", assonId)
                    .putIfValid("page", page)
                    .putIfValid("pagesize", pageSize));
        }


        postJson(ApiUrls.SEARCH_ACT_SERVER, requestJson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String content) {
                // Stops the pull-down animation first. A reply with an empty body then leaves the
                // list as it was.
                refresh.finishRefresh();
                if (!TextUtils.isEmpty(content)) {
                    searchResult = new Gson().fromJson(content, SearchActServerBean.class);
                    // Each successful search builds a fresh layout manager and adapter, so its
                    // results replace the previous search's results instead of being appended.
                    if (searchResult != null && searchResult.getParamArray() != null && searchResult.getParamArray().size() > 0) {
                        lvResult.setVisibility(View.VISIBLE);
                        ivNoResult.setVisibility(View.GONE);
                        lvResult.setLayoutManager(new LinearLayoutManager(SearchActServerActivity.this, LinearLayoutManager.VERTICAL, false));
                        adapter = new SearchActserviceAdapter(SearchActServerActivity.this, searchResult.getParamArray());
                        lvResult.setAdapter(adapter);
                    } else {
                        // No results hides the list and shows the no-result image. The old adapter
                        // stays attached but hidden.
                        lvResult.setVisibility(View.GONE);
                        ivNoResult.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCancel(String content) {
                // On cancel only the animation is stopped; page is already 1 and the list is
                // unchanged.
                refresh.finishRefresh();
            }
        });
    }
}
