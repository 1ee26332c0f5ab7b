/*
 * Searches the shares of one group, whose id arrives as the "asson_id" extra, and pages through
 * the results in a pull-to-refresh list. Pressing Enter with non-empty text, or pulling down,
 * calls search: it resets page to 1, records the trimmed query in keyInfo and replaces the list
 * adapter with the first page. Pulling up calls loadMore, which requests the next page for the
 * same keyInfo and appends it to that adapter. Both send the same parameters to the share search
 * endpoint and differ only in page.
 */
package com.taltatec.sq.activity.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.taltatec.sq.adapter.searchadpater.SearchShareAdapter;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.searchresultmodel.SearchShareBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

/**
 * 分享界面
 */
public class SearchShareActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.lv_result)
    ListView lvResult;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.iv_no_result)
    ImageView ivNoResult;
    @Bind(R.id.activity_search_sq)
    LinearLayout activitySearchSq;
    /**
     * Holds the group id from the "asson_id" extra and is sent as assonId, not as search text;
     * getKeyword returns this id.
     */
    private String keyword = "";
    /**
     * Page last requested: search sets it to 1, and loadMore advances it before each request.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Query captured by the last search, so later pages keep following that query even after the
     * box is edited.
     */
    private String keyInfo = "";
    /**
     * Created only by a search that returned items; loadMore appends only when it exists.
     */
    private SearchShareAdapter adapter;

    public String getKeyword() {
        return keyword;
    }

    private SearchShareBean shareBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_share;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        keyword = getIntent().getStringExtra("asson_id");
        initListeners();
    }

    private void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });

        // Turns on pull-up loading; pull-down is routed to search and pull-up to loadMore.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            // Pull-down runs search with whatever the box holds, without the empty-text check that
            // Enter applies.
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // 下拉刷新
                search();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // 加载更多
                loadMore();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        // beforeTextChanged sees the old text and onTextChanged the new, so after each edit the
        // clear icon matches the new text.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().equals("")) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().equals("")) {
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
            public void onClick(View view) {
                etSearch.setText("");
                ivClear.setVisibility(View.GONE);
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only key-down triggers, so one Enter sends at most one search; an empty or
                // all-space query shows a toast instead. Returning false lets the EditText handle
                // the key too.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) SearchShareActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchShareActivity.this.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        Toast.makeText(SearchShareActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    } else {
                        search();
                    }
                }
                return false;
            }
        });
    }


    /**
     * After a search page is 1, so the first pull-up asks for page 2 and the next for page 3, each
     * with the same account, type 9, keyInfo and page size 10.
     */
    private void loadMore() {
        page++;
        String str = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("KeyInfo", keyInfo)
                .putIfValid("account", getAccount())
                .putIfValid("type", 9)
                .putIfValid("assonId", keyword)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.SEARCH_SHARE_URL, str, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
                // The load-more spinner stops before parsing, so it ends even when the reply is
                // empty or has no items.
                refresh.finishRefreshLoadMore();
                if (!TextUtils.isEmpty(s)) {
                    shareBean = new Gson().fromJson(s, SearchShareBean.class);
                    if (shareBean != null) {
                        if (shareBean.getParamArray() != null && shareBean.getParamArray().size() > 0) {
                            // With no adapter from a successful search there is no list to extend,
                            // so the fetched page is not shown.
                            if (adapter != null)
                                adapter.addItems(shareBean.getParamArray());
                        }
                    }
                }
            }

            @Override
            public void onCancel(String s) {
                // Steps back after a failed load, so the next pull-up asks for the same page again.
                page--;
                refresh.finishRefreshLoadMore();
                Toast.makeText(SearchShareActivity.this, "没有更多的数据了", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Resetting page to 1 is what makes the next loadMore start from page 2.
     */
    private void search() {
        page = 1;
        keyInfo = etSearch.getText().toString().trim();
        String str = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("KeyInfo", keyInfo)
                .putIfValid("account", getAccount())
                .putIfValid("type", 9)
                .putIfValid("assonId", keyword)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.SEARCH_SHARE_URL, str, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
                refresh.finishRefresh();
                if (!TextUtils.isEmpty(s)) {
                    shareBean = new Gson().fromJson(s, SearchShareBean.class);
                    // A reply with items shows the list with a new adapter that replaces any
                    // earlier one; a reply without items shows the no-result image instead. An
                    // empty reply string changes neither view.
                    if (shareBean != null && shareBean.getParamArray() != null && shareBean.getParamArray().size() > 0) {
                        lvResult.setVisibility(View.VISIBLE);
                        ivNoResult.setVisibility(View.GONE);
                        adapter = new SearchShareAdapter(SearchShareActivity.this, shareBean.getParamArray());
                        lvResult.setAdapter(adapter);
                    } else {
                        lvResult.setVisibility(View.GONE);
                        ivNoResult.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Only stops the spinner, so any earlier results stay on screen.
            @Override
            public void onCancel(String s) {
                refresh.finishRefresh();
            }
        });


    }
}
