/*
 * Searches unions by keyword, with pull-to-refresh and paged load-more. Pressing Enter or pulling
 * down calls refreshData. It trims the box text, stores it as keyword, resets pageIndex to 1,
 * posts to SEARCH_UNION and replaces the adapter with the returned list. Pulling up calls
 * loadMore, which requests the next page for the stored keyword and appends the items to the
 * existing adapter. keyword, pageIndex, adapter and searchResult are shared state between the two
 * requests.
 */
package com.taltatec.sq.activity.search;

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
import com.taltatec.sq.adapter.searchadpater.SearchUnionAdapter;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.searchresultmodel.SearchUnionBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

public class SearchSqUnionActivity extends BaseActivity {


    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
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
    /**
     * Null until refreshData gets a non-empty list. loadMore appends only when it is set, so a
     * page loaded before any successful search is dropped.
     */
    private SearchUnionAdapter adapter;
    /**
     * Overwritten by every parsed response from either request.
     */
    private SearchUnionBean searchResult;
    /**
     * 1-based page sent as "page". refreshData resets it to 1, and loadMore increments it.
     */
    private int pageIndex = 1;
    /**
     * Sent as "pagesize" with every request.
     */
    private int pageSize = 10;
    /**
     * Last keyword sent by refreshData. loadMore reuses it for later pages.
     */
    private String keyword = "";

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        initListeners();
        // Enables the pull-up gesture that triggers onRefreshLoadMore.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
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

    //加载更多
    private void loadMore() {
        // The page number advances before the request, is stepped back on cancel, and is not
        // stepped back on an empty page. For example, after page 1 the next load asks for page 2,
        // then page 3 even if page 2 came back empty.
        pageIndex++;
        // Captured so onCancel steps back only if no other request changed pageIndex in the
        // meantime. If a refresh resets it to 1 while page 2 is pending, a cancel of page 2 leaves
        // it at 1.
        final int requestedPage = pageIndex;
        // The key here is "KeyInfo" with a capital K, unlike "keyInfo" in the friend search. The
        // keyword is the one of the last search, so editing the box does not change what the next
        // page searches for.
        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap().putIfValid("KeyInfo", keyword).putIfValid("account", getAccount()).putIfValid("type", 12)
                .putIfValid("page", pageIndex).putIfValid("pagesize", pageSize);
        String json = JsonParams.toJsonOrEmpty(jsonMap);
        postJson(ApiUrls.SEARCH_UNION, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // The load-more indicator is stopped before parsing, on success and on cancel
                // alike.
                refresh.finishRefreshLoadMore();
                // An empty result string shows nothing and appends nothing, but the page number
                // stays advanced.
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    searchResult = gson.fromJson(result, SearchUnionBean.class);
                    if (searchResult != null && searchResult.getParamArray() != null && searchResult.getParamArray().getAllianrecruit() != null && searchResult.getParamArray().getAllianrecruit().size() > 0) {
                        if (adapter != null)
                            adapter.appendItems(searchResult.getParamArray().getAllianrecruit());
                    } else {
                        // Shown when the page is null or has no items. The user gets the same
                        // message whether the list ended or the response lacked the expected
                        // fields.
                        Toast.makeText(SearchSqUnionActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCancel(String msg) {
                // Only the indicator and the page number are restored; no message is shown.
                refresh.finishRefreshLoadMore();
                if (pageIndex == requestedPage)
                    pageIndex--;
            }
        });
    }


    private void initListeners() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void afterTextChanged(Editable s) {

            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.setText("");
                ivClear.setVisibility(View.GONE);
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // 关闭键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // Enter runs the same first-page search as pull-down, with the text currently
                    // in the box.
                    refreshData();
                }
                return false;
            }
        });
    }


    private void refreshData() {

        String str = etSearch.getText().toString().trim();
        keyword = str;
        // Reset before the request, so the search always asks for page 1 and the next loadMore
        // asks for page 2.
        pageIndex = 1;
        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap().putIfValid("KeyInfo", str).putIfValid("account", getAccount()).putIfValid("type", 12)
                .putIfValid("page", pageIndex).putIfValid("pagesize", pageSize);
        String json = JsonParams.toJsonOrEmpty(jsonMap);
        postJson(ApiUrls.SEARCH_UNION, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // The refresh indicator stops on both the success and cancel paths.
                refresh.finishRefresh();
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    searchResult = gson.fromJson(result, SearchUnionBean.class);
                    if (searchResult != null && searchResult.getParamArray() != null && searchResult.getParamArray().getAllianrecruit() != null && searchResult.getParamArray().getAllianrecruit().size() > 0) {
                        lvResult.setVisibility(View.VISIBLE);
                        ivNoResult.setVisibility(View.GONE);
                        // A new adapter replaces the old one on every successful refresh, so pages
                        // appended earlier are discarded.
                        lvResult.setLayoutManager(new LinearLayoutManager(SearchSqUnionActivity.this, LinearLayoutManager.VERTICAL, false));
                        adapter = new SearchUnionAdapter(SearchSqUnionActivity.this, searchResult.getParamArray().getAllianrecruit());
                        lvResult.setAdapter(adapter);
                    } else {
                        // Hides the list and shows the no-result image. An empty result string
                        // skips this branch and leaves the screen unchanged.
                        lvResult.setVisibility(View.GONE);
                        ivNoResult.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCancel(String msg) {
                refresh.finishRefresh();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_sq_union;
    }
}
