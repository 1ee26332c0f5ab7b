/*
 * Runs a paged keyword search, type 3, within one association and lists the rows in a
 * RecyclerView, showing a placeholder image when nothing matches. initData reads the association
 * id and wires the back, cancel, clear and Enter-key controls and the pull-to-refresh layout.
 * Enter or a pull-down calls reloadData, and a pull-up calls loadMoreData. The two loaders share
 * page, keyword, searchBean and adapter: reloadData resets page to 1, saves the keyword and builds
 * a fresh adapter, and loadMoreData reuses that keyword, advances the page and appends to that
 * adapter.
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
import com.taltatec.sq.adapter.searchadpater.SearchActionAdapter;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.searchresultmodel.SearchActionBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

public class SearchActionActivity extends BaseActivity {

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
     * Number of the last requested page. With pageSize 10, a reload asks for page 1, and the next
     * pull-up asks for page 2, rows 11 to 20.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Term of the last reload, kept so that load-more pages follow that search even if the text
     * box has changed since.
     */
    private String keyword = "";
    private String assonId = "";
    private SearchActionBean searchBean;
    private SearchActionAdapter adapter;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_action;
    }

    @Override
    protected void initData() {
        // getStringExtra gives null when the caller set no asson_id extra, and that null replaces
        // the empty default.
        assonId = getIntent().getStringExtra("asson_id");
        setListeners();
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout refreshLayout) {
                reloadData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout refreshLayout) {
                loadMoreData();

            }
        });
    }

    private void loadMoreData() {
        // The page advances before the request so the body asks for the next page, and onCancel
        // undoes it. For example, a request for page 3 that ends in onCancel leaves page at 2, so
        // the next pull-up asks for 3 again.
        page = page + 1;
        String json = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid(
                                "KeyInfo",
                                keyword)
                        .putIfValid("account",
                                getAccount())
                        .putIfValid("assonId", assonId)
                        .putIfValid("type", 3)
                        .putIfValid("page", page)
                        .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.SEARCH, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
                // Stops the load-more spinner first, so it ends even when the body is empty or
                // holds no rows.
                refresh.finishRefreshLoadMore();
                if (!TextUtils.isEmpty(s)) {
                    Gson gson = new Gson();

                    searchBean = gson.fromJson(s, SearchActionBean.class);
                    if (searchBean != null && searchBean.getParamArray() != null && searchBean.getParamArray().size() > 0) {
                        // Rows are appended only to the adapter that a reloadData with results
                        // created.
                        if (adapter != null) {
                            adapter.appendItems(searchBean.getParamArray());
                        }
                    } else {
                        // A response with no rows shows a no-more-data message and leaves the list
                        // as it is.
                        Toast.makeText(SearchActionActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onCancel(String s) {
                page--;
                refresh.finishRefreshLoadMore();
            }
        });
    }

    private void setListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            // beforeTextChanged sees the old text and onTextChanged the new, and the later call
            // wins. Typing the first letter into an empty box first hides the clear icon, then
            // shows it.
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
            public void onClick(View v) {
                // Setting empty text also fires the watcher, which hides the icon, so the icon
                // ends hidden either way.
                etSearch.setText("");
                ivClear.setVisibility(View.GONE);
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter starts a search, so one press sends one request.
                // Returning false lets the event go on to the EditText's own handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    reloadData();
                }
                return false;
            }
        });
    }

    private void reloadData() {
        // The term is trimmed and stored in keyword before the request, so load-more pages send
        // exactly what this reload sent.
        String trim = etSearch.getText().toString().trim();
        keyword = trim;
        page = 1;
        String json = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid(
                                "KeyInfo",
                                trim)
                        .putIfValid("account",
                                getAccount())
                        .putIfValid("type", 3)
                        .putIfValid("assonId", assonId)
                        .putIfValid("page", page)
                        .putIfValid("pagesize", pageSize));

        postJson(ApiUrls.SEARCH, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
                // The refresh indicator stops on both outcomes before the body is looked at.
                refresh.finishRefresh();
                if (!TextUtils.isEmpty(s)) {
                    Gson gson = new Gson();

                    searchBean = gson.fromJson(s, SearchActionBean.class);
                    if (searchBean != null && searchBean.getParamArray() != null && searchBean.getParamArray().size() > 0) {
                        lvResult.setVisibility(View.VISIBLE);
                        ivNoResult.setVisibility(View.GONE);
                        // A new layout manager and adapter replace any earlier ones, so a reload
                        // shows only the first page of the new search, and later load-mores append
                        // to this adapter.
                        lvResult.setLayoutManager(new LinearLayoutManager(SearchActionActivity.this, LinearLayoutManager.VERTICAL, false));
                        adapter = new SearchActionAdapter(SearchActionActivity.this, searchBean.getParamArray());
                        lvResult.setAdapter(adapter);
                    } else {
                        // No rows, or a body without a row list, swaps the list for the no-result
                        // image.
                        lvResult.setVisibility(View.GONE);
                        ivNoResult.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCancel(String s) {
                refresh.finishRefresh();
            }
        });
    }

}
