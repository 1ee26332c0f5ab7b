/*
 * Searches the forum posts of one association by keyword and shows them in a pull-to-refresh list
 * that loads further pages. initData reads the association id from the launching intent and wires
 * the listeners. Enter or a pull-down calls searchForum, which resets paging, records the keyword
 * and replaces the list adapter. A pull-up calls loadMoreResults, which requests the next page and
 * appends it to that adapter. Both requests post the same JSON fields and share the page, keyword
 * and adapter fields, so each load-more continues the latest search. Replies are parsed with Gson
 * into SearchForumBean; empty or failed replies show a toast or the no-result image.
 */
package com.taltatec.sq.activity.search;

import android.content.Context;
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
import com.taltatec.sq.adapter.searchadpater.SearchForumAdapter;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.searchresultmodel.SearchForumBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

public class SearchForumActivity extends BaseActivity {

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
    @Bind(R.id.activity_search_sq)
    LinearLayout activitySearchSq;
    @Bind(R.id.iv_no_result)
    ImageView ivNoResult;

    /**
     * Sent with every request and replaced in initData by the "asson_id" intent extra, which is
     * null when the extra is absent.
     */
    private String assonId ="";
    /**
     * Page of the latest request, 1 for a fresh search; loadMoreResults raises it before sending,
     * so after one pull-up it is 2.
     */
    private int page = 1;
    /**
     * Rows asked for per request, sent as "pagesize".
     */
    private int pageSize = 10;
    /**
     * Trimmed text of the last search; every later page request reuses it.
     */
    private String keyword = "";
    /**
     * Only assigned by searchForum; its rows reach the list through a new adapter.
     */
    private SearchForumBean searchResultBean;
    /**
     * Latest extra page; its rows are appended to searchAdapter.
     */
    private SearchForumBean moreResultBean;
    /**
     * Created only by a non-empty first page; loadMoreResults skips appending while it is still
     * null.
     */
    private SearchForumAdapter searchAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_forum;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Read before any listener is registered, so every request carries this id.
        assonId = this.getIntent().getStringExtra("asson_id");
        setListeners();
    }

    private void setListeners() {


        // Without this the pull-up callback onRefreshLoadMore would never fire, so no page after the first could
        // be loaded.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {

            // pull to refresh: run the search again from the first page
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                searchForum();
            }

            // pull up: load the next page
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMoreResults();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });

        // Keeps the clear button shown only while the box holds text. beforeTextChanged sees the
        // old text and onTextChanged the new, and the later call wins: deleting the last character
        // "a" first sets VISIBLE from "a", then GONE from "".
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                if (!s.toString().equals("")){
                    ivClear.setVisibility(View.VISIBLE);
                }else{
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (!s.toString().equals("")){
                    ivClear.setVisibility(View.VISIBLE);
                }else{
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // setText("") also fires the watcher, which hides the button as well.
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.setText("");
                ivClear.setVisibility(View.GONE);
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the down event of Enter searches. Returning false lets the EditText handle
                // the key as well.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Hides the soft keyboard of the focused window before the input is checked.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Whitespace-only input counts as empty: it shows a prompt toast and sends
                    // nothing, and searchForum trims the text again when it runs.
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        Toast.makeText(SearchForumActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    } else
                        searchForum();
                }
                return false;
            }
        });
    }

    private void loadMoreResults() {
        // The counter is stepped back when the request fails, so the next pull-up asks for the
        // same page again.
        page ++;
        // The keyword is the one used by the last search. Editing the text after a search does
        // not change the keyword used for later pages.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("KeyInfo", keyword)
                .putIfValid("account",getAccount())
                .putIfValid("type",7)
                .putIfValid("assonId",assonId)
                .putIfValid("page",page)
                .putIfValid("pagesize",pageSize));
        postJson(ApiUrls.SEARCH_FORUM, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String info) {
                // Ends the pull-up animation first, so it stops on every branch of the reply.
                refresh.finishRefreshLoadMore();
                if (!TextUtils.isEmpty(info)) {
                    Gson gson = new Gson();
                    moreResultBean = gson.fromJson(info, SearchForumBean.class);
                    // An empty page, or a reply that parses to null, shows a no-more-data toast
                    // and leaves page at its raised value.
                    if (moreResultBean == null || moreResultBean.getParamArray() == null || moreResultBean.getParamArray().size() <= 0) {
                        Toast.makeText(SearchForumActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    } else {
                        if (searchAdapter != null)
                            searchAdapter.addItems(moreResultBean.getParamArray());
                    }
                } else {
                    // Only an empty reply body here and onCancel below step the page back, e.g.
                    // from 3 to 2.
                    page --;
                    Toast.makeText(SearchForumActivity.this, "数据请求出错", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onCancel(String info) {
                refresh.finishRefreshLoadMore();
                page --;
                Toast.makeText(SearchForumActivity.this, "网络出错", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void searchForum() {
        // A new search always restarts at page 1, so the pull-ups after it ask for pages 2, 3 and
        // so on.
        page = 1;
        // Stored here so that loadMoreResults sends this same text.
        keyword = etSearch.getText().toString().trim();
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("KeyInfo", keyword)
                .putIfValid("account",getAccount())
                .putIfValid("type",7)
                .putIfValid("assonId",assonId)
                .putIfValid("page",page)
                .putIfValid("pagesize",pageSize));
        postJson(ApiUrls.SEARCH_FORUM, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String info) {
                // Ends the pull-down animation on every branch of the reply.
                refresh.finishRefresh();
                if (!TextUtils.isEmpty(info)) {
                    Gson gson = new Gson();
                    searchResultBean = gson.fromJson(info, SearchForumBean.class);
                    // No rows: the list is hidden and the no-result image shown, while
                    // searchAdapter keeps whatever it held before.
                    if (searchResultBean == null || searchResultBean.getParamArray() == null || searchResultBean.getParamArray().size() <= 0) {
                        lvResult.setVisibility(View.GONE);
                        ivNoResult.setVisibility(View.VISIBLE);
                    } else {
                        lvResult.setVisibility(View.VISIBLE);
                        ivNoResult.setVisibility(View.GONE);
                        // A new adapter replaces the earlier rows instead of appending to them,
                        // and becomes the adapter loadMoreResults appends to.
                        searchAdapter = new SearchForumAdapter(SearchForumActivity.this, searchResultBean.getParamArray());
                        lvResult.setAdapter(searchAdapter);
                    }

                } else
                    Toast.makeText(SearchForumActivity.this, "数据请求出错", Toast.LENGTH_SHORT).show();


            }

            @Override
            public void onCancel(String info) {
                // A failed request leaves the current list and page untouched.
                refresh.finishRefresh();
                Toast.makeText(SearchForumActivity.this, "网络出错", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
