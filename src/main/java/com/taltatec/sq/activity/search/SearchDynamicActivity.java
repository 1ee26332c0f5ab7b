/*
 * Runs a paged keyword search, type 8, within one association and lists the rows in a ListView,
 * showing a placeholder image when a search finds nothing. initData reads the association id and
 * calls setListeners, which wires closing, clearing, the Enter key and the pull-to-refresh layout.
 * Enter with a non-blank term, or a pull-down, runs reloadData, which resets page to 1, stores the
 * trimmed keyword and builds a new adapter. A pull-up runs loadMoreData, which reuses that
 * keyword, advances page and appends to that adapter.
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
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.searchadpater.SearchDynamicAdapter;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.searchresultmodel.SearchDynamicBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

public class SearchDynamicActivity extends BaseActivity {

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
    @Bind(R.id.iv_no_result)
    ImageView ivNoResult;
    @Bind(R.id.activity_search_sq)
    LinearLayout activitySearchSq;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Created by each reload that finds rows. Load-more appends to it and skips appending while it
     * is null.
     */
    private SearchDynamicAdapter adapter;
    /**
     * Holds the last parsed response from either loader and is replaced on every non-empty body.
     */
    private SearchDynamicBean searchBean;
    /**
     * Set from the asson_id extra in initData. getStringExtra gives null if the extra is missing.
     */
    private String assonId = "";
    /**
     * Last requested page: 1 after a reload, one higher per load-more, and one lower again when a
     * load-more ends in onCancel.
     */
    private int page = 1;
    /**
     * Rows per page, as the other search screens ask. For example, a reload sends page 1, and the
     * next load-more sends page 2 for rows 11 to 20.
     */
    private int pageSize = 10;
    /**
     * Trimmed term of the last reload. Load-more sends it rather than the box's current text.
     */
    private String keyword = "";

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_dynamic;
    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        setListeners();

    }

    private void setListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        // Load-more is enabled here, inside setListeners, rather than in initData.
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
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            // Both callbacks set the clear icon from the text they see, the old text before the
            // change and the new text after it. Since onTextChanged runs second, deleting the last
            // letter ends with the icon hidden.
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
                // The watcher reacts to this empty text too, so the icon ends hidden either way.
                etSearch.setText("");
                ivClear.setVisibility(View.GONE);
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {


                // Acting on key-down only keeps one Enter press from sending two searches.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(SearchDynamicActivity.this.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // A blank or spaces-only term shows a prompt to type something and sends no
                    // request, though the keyboard is already hidden by then.
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        Toast.makeText(SearchDynamicActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    } else {
                        reloadData();
                    }
                }
                // Returning false leaves the key event to the EditText's default handling as well.
                return false;
            }
        });
    }

    private void loadMoreData() {
        // Raised before the request so the body carries the next page number. onCancel lowers it
        // again, so a retry asks for the same page.
        page = page + 1;
        String json = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid(
                                "KeyInfo",
                                keyword)
                        .putIfValid("account",
                                getAccount())
                        .putIfValid("type", 8)
                        .putIfValid("assonId", assonId)
                        .putIfValid("page", page)
                        .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.SEARCH, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
                // The load-more indicator stops before the body is checked, so it also ends on
                // empty bodies.
                refresh.finishRefreshLoadMore();
                if (!TextUtils.isEmpty(s)) {
                    Gson gson = new Gson();
                    searchBean = gson.fromJson(s, SearchDynamicBean.class);
                    if (searchBean != null && searchBean.getParamArray() != null && searchBean.getParamArray().size() > 0) {
                        if (adapter != null) {
                            adapter.appendItems(searchBean.getParamArray());
                        }
                    } else {
                        // A response with no rows only shows a no-more-data message and leaves the
                        // current list as it is.
                        Toast.makeText(SearchDynamicActivity.this, "没有更多的数据", Toast.LENGTH_SHORT).show();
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

    private void reloadData() {

        // Page and keyword are reset before the body is built, so it asks for page 1 of the
        // current text, and later load-mores continue from here.
        page = 1;
        keyword = etSearch.getText().toString().trim();
        String json = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid(
                                "KeyInfo",
                                keyword)
                        .putIfValid("account",
                                getAccount())
                        .putIfValid("type", 8)
                        .putIfValid("assonId", assonId)
                        .putIfValid("page", page)
                        .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.SEARCH, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
                refresh.finishRefresh();
                if (!TextUtils.isEmpty(s)) {
                    Gson gson = new Gson();
                    searchBean = gson.fromJson(s, SearchDynamicBean.class);
                    if (searchBean != null && searchBean.getParamArray() != null && searchBean.getParamArray().size() > 0) {
                        lvResult.setVisibility(View.VISIBLE);
                        ivNoResult.setVisibility(View.GONE);
                        // A new adapter replaces the old one, so the results of an earlier search
                        // are dropped rather than merged.
                        adapter = new SearchDynamicAdapter(SearchDynamicActivity.this, searchBean.getParamArray());
                        lvResult.setAdapter(adapter);
                    } else {
                        // An empty or missing row list hides the list and shows the no-result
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
