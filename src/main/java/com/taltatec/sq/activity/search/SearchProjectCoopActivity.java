/*
 * Searches by keyword with request type 11, optionally limited to one community whose id comes
 * from the intent, and shows the results in a list that refreshes on pull-down and loads more on
 * pull-up. Pressing Enter in the search box or pulling down calls searchProjects, which reads the
 * box, resets page to 1 and builds a new adapter from the first page. Pulling up calls loadMore,
 * which appends the next page to that adapter. Both post to ApiUrls.SEARCH through postJson and
 * share the keyword, page, pageSize and adapter fields, so loadMore relies on an earlier
 * searchProjects for its query and its adapter.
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
import com.taltatec.sq.adapter.searchadpater.SearchProjectCoopAdapter;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.searchresultmodel.SearchProjectCoopBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

public class SearchProjectCoopActivity extends BaseActivity {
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
  /**
   * Replaced by each first-page search that returns rows; loadMore only appends to it.
   */
  private SearchProjectCoopAdapter adapter;
  @Bind(R.id.iv_no_result)
  ImageView ivNoResult;
  @Bind(R.id.activity_search_sq)
  LinearLayout activitySearchSq;
  /**
   * Holds the last parsed reply from either request; each callback overwrites it before reading
   * it.
   */
  private SearchProjectCoopBean searchResult;
  private int page = 1;        // 搜索页数，便于上拉加载
  /**
   * Fixed at 10 and sent as pagesize with every request.
   */
  private int pageSize = 10;
  /**
   * Set only by searchProjects, from the trimmed text of the search box.
   */
  private String keyword = "";
  /**
   * Shared by both request builders, and each one overwrites it before posting, so it only ever
   * holds the latest request body.
   */
  private String requestJson;
  @Bind(R.id.refresh)
  MaterialRefreshLayout refresh;

  /**
   * An empty value means the assonId key is left out of requests. initData overwrites it from the
   * intent; a missing extra gives null, which TextUtils.isEmpty treats the same as empty.
   */
  private String assonId = "";

  @Override
  protected void initView() {

  }

  @Override
  protected void initData() {
    setListeners();
    assonId = getIntent().getStringExtra("asson_id"); // 获取社群Id
    // Callback onRefresh starts a fresh search from page 1 and callback onRefreshLoadMore requests the next page.
    refresh.setLoadMore(true);
    refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
      @Override
      public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        searchProjects();
      }

      @Override
      public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        loadMore();
      }
    });
  }

  /**
   * Reuses the keyword of the last search, so text edited since then is not sent with the next
   * page.
   */
  private void loadMore() {
    // Incremented before the request is sent; a cancelled request decrements it again, while a
    // request that returns no rows leaves it advanced.
    page++;
    // Without a community id the body has the same keys as the else branch except assonId: the
    // same type 11 and the same paging fields.
    if (TextUtils.isEmpty(assonId)) {
      requestJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
          .putIfValid("KeyInfo", keyword)
          .putIfValid("account", getAccount())
          .putIfValid("type", 11)
          .putIfValid("page", page)
          .putIfValid("pagesize", pageSize));
    } else {
      requestJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
          .putIfValid("KeyInfo", keyword)
          .putIfValid("account", getAccount())
          .putIfValid("type", 11)
          .putIfValid("assonId", assonId)
          .putIfValid("page", page)
          .putIfValid("pagesize", pageSize));
    }

    postJson(ApiUrls.SEARCH, requestJson, new OnInputConfirmListener() {
      @Override
      public void onConfirm(String result) {
        // Ends the load-more animation before parsing, so it stops whatever the reply holds.
        refresh.finishRefreshLoadMore();
        // An empty reply changes nothing and shows no message. Only a parsed reply with no rows
        // shows the no-more-data toast.
        if (!TextUtils.isEmpty(result)) {
          searchResult = new Gson().fromJson(result, SearchProjectCoopBean.class);
          if (searchResult != null && searchResult.getParamArray() != null && searchResult.getParamArray().size() > 0) {
            // When no first-page search has built an adapter yet, the returned rows are not shown.
            if (adapter != null) {
              adapter.addItems(searchResult.getParamArray());
            }
          } else {
            Toast.makeText(SearchProjectCoopActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
          }
        }
      }

      @Override
      public void onCancel(String result) {
        // Undoes the increment made at the start of loadMore, so the next pull-up requests the
        // same page again.
        page--;
        refresh.finishRefreshLoadMore();
      }
    });
  }

  private void setListeners() {
    // The cancel text and the back icon both just close the activity.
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

    // Shows the clear icon only while the box has text. onTextChanged runs after beforeTextChanged
    // and sees the new text, so its choice is the one that stays.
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
        // Setting empty text also fires the watcher above; the explicit GONE matches what
        // onTextChanged decides for empty text.
        etSearch.setText("");
        ivClear.setVisibility(View.GONE);
      }
    });
    etSearch.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on the key-down stops the matching key-up from sending a second request.
        // Returning false lets the EditText still handle the key.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
          InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
          // Hides the soft keyboard before the request is sent.
          imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
          searchProjects();
        }
        return false;
      }
    });
  }

  private void searchProjects() {
    // The text is trimmed, so "  pipe " is searched as "pipe".
    String keyWords = etSearch.getText().toString().trim();
    keyword = keyWords;
    // Restarts paging so that a new query begins at page 1, even after several load-more pulls.
    page = 1;
    if (TextUtils.isEmpty(assonId)) {
      requestJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
          .putIfValid("KeyInfo", keyWords)
          .putIfValid("account", getAccount())
          .putIfValid("type", 11)
          .putIfValid("page", page)
          .putIfValid("pagesize", pageSize));
    } else {
      requestJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
          .putIfValid("KeyInfo", keyWords)
          .putIfValid("account", getAccount())
          .putIfValid("type", 11)
          .putIfValid("assonId", assonId)
          .putIfValid("page", page)
          .putIfValid("pagesize", pageSize));
    }

    postJson(ApiUrls.SEARCH, requestJson, new OnInputConfirmListener() {
      @Override
      public void onConfirm(String result) {
        // Ends the pull-down animation first, on every reply including an empty one.
        refresh.finishRefresh();
        if (!TextUtils.isEmpty(result)) {
          searchResult = new Gson().fromJson(result, SearchProjectCoopBean.class);
          if (searchResult != null && searchResult.getParamArray() != null && searchResult.getParamArray().size() > 0) {
            lvResult.setVisibility(View.VISIBLE);
            ivNoResult.setVisibility(View.GONE);
            // A new adapter discards the rows that earlier loadMore calls appended.
            adapter = new SearchProjectCoopAdapter(SearchProjectCoopActivity.this, searchResult.getParamArray());
            lvResult.setAdapter(adapter);
          } else {
            // A reply with no rows hides the list and shows the empty-state image; an empty reply
            // string leaves both as they were.
            lvResult.setVisibility(View.GONE);
            ivNoResult.setVisibility(View.VISIBLE);
          }
        }
      }

      @Override
      public void onCancel(String result) {
        // Only the animation is stopped; page was already reset, so there is nothing to undo.
        refresh.finishRefresh();
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_search_pro_coop;
  }
}
