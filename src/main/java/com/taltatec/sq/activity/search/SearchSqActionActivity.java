/*
 * Search screen that posts the typed keyword to the search endpoint and shows the matches page by
 * page in a RecyclerView. Pressing Enter in the box or pulling down runs search, which resets to
 * page 1 and installs a fresh adapter. Pulling up runs loadMore, which advances page and appends
 * to that adapter. The two share keyword and page, so loadMore repeats the last searched keyword,
 * not whatever is now typed in the box.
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
import com.taltatec.sq.adapter.searchadpater.SearchSqActionAdapter;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.searchresultmodel.SearchSqActionBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

public class SearchSqActionActivity extends BaseActivity {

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
	private SearchSqActionBean searchResult;
	private SearchSqActionAdapter adapter;

	@Bind(R.id.refresh)
	MaterialRefreshLayout refresh;
	/**
	 * This is the 1-based page sent as "page". search sets it to 1, and loadMore adds one before
	 * each request.
	 */
	private int page = 1;
	private int pageSize = 10;
	/**
	 * Holds the trimmed text of the last search, which loadMore reuses so that later pages match
	 * the first. It stays empty until search runs.
	 */
	private String keyword = "";

	@Override
	protected void initView() {

	}

	/**
	 * Pull-up loading is switched on here, and the listener routes a pull-down to search and a
	 * pull-up to loadMore.
	 */
	@Override
	protected void initData() {

		setListeners();
		refresh.setLoadMore(true);
		refresh.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
				search();
			}

			@Override
			public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
				loadMore();
			}
		});
	}

	private void loadMore() {
		// The increment comes before the body is built. For example, after page 1 is shown, the
		// first load more asks for page 2.
		page++;
		// The body matches search's body except for page, so the server sees the same query with
		// the next page number.
		String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
				.putIfValid("KeyInfo", keyword)
				.putIfValid("account", getAccount())
				.putIfValid("type", 4)
				.putIfValid("home_type", 25)
				.putIfValid("page", page)
				.putIfValid("pagesize", pageSize));
		postJson(ApiUrls.SEARCH_URL, json, new OnInputConfirmListener() {
			@Override
			public void onConfirm(String jsonStr) {
				if (refresh != null) {
					refresh.finishRefreshLoadMore();
				}

				if (!TextUtils.isEmpty(jsonStr)) {
					searchResult = new Gson().fromJson(jsonStr, SearchSqActionBean.class);
					// A non-empty list is appended to the adapter that search created. If search
					// never produced one, adapter is null and the rows are dropped. An empty or
					// missing list only shows a short toast, and page keeps its new value.
					if (searchResult != null && searchResult.getList() != null && searchResult.getList().size() > 0) {
						if (adapter != null) {
							adapter.appendItems(searchResult.getList());
						}
					} else {
						Toast.makeText(SearchSqActionActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onCancel(String msg) {
				// The guard keeps page at 1 or above when a request for more is cancelled.
				if (page > 1) {
					page--;
				}
				refresh.finishRefreshLoadMore();
			}
		});
	}

	private void setListeners() {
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
		// Both callbacks show the clear icon only while the text is non-empty. beforeTextChanged
		// sees the old text and onTextChanged sees the new text, so the icon ends up following the
		// new text.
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
			public void afterTextChanged(Editable s) {

			}
		});
		// Emptying the box also fires the watcher, which hides the icon too.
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
				// Only the key-down of Enter counts, so one press runs one search. Returning false
				// still lets the EditText handle the key itself.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
					InputMethodManager inputMethodManager = (InputMethodManager) SearchSqActionActivity.this.getSystemService(INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					search();
				}

				return false;
			}
		});

	}

	/**
	 * Starts a new query from the box's trimmed text. It records the text in keyword and resets
	 * page before building the request, so loadMore continues from this query.
	 */
	private void search() {
		String KeyInfo = etSearch.getText().toString().trim();
		keyword = KeyInfo;
		page = 1;

		String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
				.putIfValid("KeyInfo", KeyInfo)
				.putIfValid("account", getAccount())
				.putIfValid("type", 4)
				.putIfValid("home_type", 25)
				.putIfValid("page", page)
				.putIfValid("pagesize", pageSize));
		postJson(ApiUrls.SEARCH_URL, json, new OnInputConfirmListener() {
			@Override
			public void onConfirm(String jsonStr) {
				// The pull-down indicator stops on every response, including ones that are then
				// ignored.
				refresh.finishRefresh();

				// An empty body leaves the current list and the no-result image as they were.
				if (!TextUtils.isEmpty(jsonStr)) {
					searchResult = new Gson().fromJson(jsonStr, SearchSqActionBean.class);
					if (searchResult != null && searchResult.getList() != null && searchResult.getList().size() > 0) {
						lvResult.setVisibility(View.VISIBLE);
						ivNoResult.setVisibility(View.GONE);
						// Each successful search sets a new layout manager and replaces the
						// adapter, which discards earlier results and any appended pages.
						lvResult.setLayoutManager(new LinearLayoutManager(SearchSqActionActivity.this, LinearLayoutManager.VERTICAL, false));
						adapter = new SearchSqActionAdapter(SearchSqActionActivity.this, searchResult.getList());
						lvResult.setAdapter(adapter);
					} else {
						// With no rows, the list is hidden and the no-result image takes its
						// place.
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
		return R.layout.activity_search_sq_action;
	}

}
