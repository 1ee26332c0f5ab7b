/*
 * Runs a keyword search, limited by the asson_id extra, and pages through the results in a
 * pull-to-refresh list. initData reads the extra and wires the listeners. Pressing Enter with
 * non-blank text, or pulling down, calls search, which resets page to 1, posts the query and
 * replaces the list adapter. Pulling up calls loadMore, which posts the next page and appends it
 * to the adapter. Both methods build the same request body and share the page counter, the page
 * size and the adapter.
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
import com.taltatec.sq.adapter.searchadpater.SearchZiXunAdapter;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.searchresultmodel.SearchZixunBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

public class SearchZiXunActivity extends BaseActivity {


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
     * Filled from the "asson_id" extra in initData and sent with every request.
     */
    private String assonId ="";
    /**
     * Created by each search that returns rows, and null until then. loadMore only appends once it
     * exists.
     */
    private SearchZiXunAdapter adapter;
    /**
     * Page number last requested. search sets it to 1, and loadMore moves it forward before
     * posting and back again when the body is empty or the request is cancelled.
     */
    private int page =1;
    /**
     * Rows asked for per page, sent as pagesize by both search and loadMore.
     */
    private int pageSize = 10;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_zi_xun;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Replaces the "" default. getStringExtra returns null when the intent carries no
        // asson_id.
        assonId = getIntent().getStringExtra("asson_id");
        // Only wires listeners; no search runs until the user pulls or presses Enter.
        setListeners();
    }

    private void setListeners() {
        // Turns on pull-up loading, so the layout calls onRefreshLoadMore as well as onRefresh.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                search();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMore();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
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
            public void afterTextChanged(Editable s) {


            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") also fires the watcher, whose onTextChanged already hides the icon
                // for the empty text.
                etSearch.setText("");
                ivClear.setVisibility(View.GONE);
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard from the focused view's window before the keyword is
                    // checked.
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


                    // Blank or whitespace-only input only shows a toast asking for search text.
                    // search itself does not check the keyword.
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        Toast.makeText(SearchZiXunActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();

                    } else {
                        search();
                    }
                }

                // Returning false leaves the key event unconsumed, so the EditText still handles
                // Enter itself.
                return false;
            }
        });

    }

    private void loadMore() {

        // page advances before the body is built, so the request asks for the next page. For
        // example, after a search page is 1, so this asks for page 2.
        page++;
        // 06 is an octal int literal whose value is 6; search sends the same type value.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("KeyInfo", etSearch.getText().toString().trim())
                .putIfValid("account", getAccount())
                .putIfValid("type", 06)
                .putIfValid("assonId", assonId)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.SEARCH_ZIXUN, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String msg) {
                // The load-more spinner is stopped first, whatever the response holds.
                refresh.finishRefreshLoadMore();
                if(!TextUtils.isEmpty(msg)) {
                    Gson gson = new Gson();
                    SearchZixunBean bean = gson.fromJson(msg, SearchZixunBean.class);
                    // Rows are appended only when the page has items and a search has already
                    // created the adapter. An empty page shows a no-more-data toast and leaves
                    // page advanced.
                    if (bean != null && bean.getParamArray() != null && bean.getParamArray().size() > 0) {
                        if (adapter != null) {
                            adapter.addItems(bean.getParamArray());
                        }
                    } else {
                        Toast.makeText(SearchZiXunActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }

                }else{
                    // An empty response body undoes the increment, so the next pull-up asks for
                    // the same page again.
                    page--;
                    Toast.makeText(SearchZiXunActivity.this, "数据请求出错", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel(String str) {
                refresh.finishRefreshLoadMore();
                // A cancelled request rolls page back the same way.
                page--;
                Toast.makeText(SearchZiXunActivity.this, "网络出错", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void search() {

        // Resetting to 1 makes a later loadMore continue from page 2 of the current keyword.
        page = 1;
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("KeyInfo", etSearch.getText().toString().trim())
                .putIfValid("account", getAccount())
                .putIfValid("type", 06)
                .putIfValid("assonId", assonId)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));

        postJson(ApiUrls.SEARCH_ZIXUN, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String msg) {
                refresh.finishRefresh();
                if(!TextUtils.isEmpty(msg)) {

                    Gson gson = new Gson();
                    SearchZixunBean bean = gson.fromJson(msg, SearchZixunBean.class);
                    // A non-empty result gets a fresh adapter, which drops rows appended by
                    // earlier loadMore calls. No result hides the list and shows ivNoResult
                    // instead.
                    if (bean != null && bean.getParamArray() != null && bean.getParamArray().size() > 0) {
                        lvResult.setVisibility(View.VISIBLE);
                        ivNoResult.setVisibility(View.GONE);
                        adapter = new SearchZiXunAdapter(SearchZiXunActivity.this, bean.getParamArray());
                        lvResult.setAdapter(adapter);

                    } else {

                        lvResult.setVisibility(View.GONE);
                        ivNoResult.setVisibility(View.VISIBLE);
                    }
                }else{
                    // An empty body leaves the list and adapter as they were and only shows a
                    // toast.
                    Toast.makeText(SearchZiXunActivity.this, "数据请求出错", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onCancel(String str) {

                refresh.finishRefresh();
                Toast.makeText(SearchZiXunActivity.this, "网络出错", Toast.LENGTH_SHORT).show();

            }
        });
    }
}
