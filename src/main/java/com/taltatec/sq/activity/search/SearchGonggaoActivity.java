/*
 * Searches either notices or votes inside one community and shows the hits in a pull-to-refresh
 * list. initData picks the kind from a stored preference, sets the hint, reads the community id
 * and then wires the listeners. Pressing Enter or pulling down calls refreshData, which restarts
 * at page 1 and installs a fresh adapter; pulling up calls loadMore, which appends the next page
 * to that adapter. The fields type, keyword and page are shared by the two requests, so a
 * load-more continues the last refreshed search. Results of kind 4 go through the notice bean and
 * adapter, and all others go through the vote bean and adapter.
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
import com.taltatec.sq.adapter.searchadpater.SearchGongGaoAdapter;
import com.taltatec.sq.adapter.searchadpater.SearchVoteAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.searchresultmodel.SearchGongGaoBean;
import com.taltatec.sq.model.searchresultmodel.SearchVoteBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.PreferenceUtils;

public class SearchGonggaoActivity extends BaseActivity {

    @Bind(R.id.activity_search_sq)
    LinearLayout activitySearchSq;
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
    /**
     * Created only by refreshData on a non-empty notice result; until then loadMore drops any page
     * it fetches.
     */
    private SearchGongGaoAdapter gongGaoAdapter;
    /**
     * Same lifecycle as the notice adapter, but for vote results.
     */
    private SearchVoteAdapter voteAdapter;
    private SearchVoteBean voteBean;
    private SearchGongGaoBean gongGaoBean;
    /**
     * Both hold -1 only until initData reads the preference.
     */
    private int searchType = -1;
    /**
     * Page last requested. refreshData resets it to 1, and loadMore advances it before posting and
     * steps it back on a failed request.
     */
    private int page = 1;
    /**
     * Community id from the asson_id extra, sent with every search.
     */
    private String assonId = "";
    private int pageSize = 10;
    /**
     * Trimmed search text captured by refreshData; it stays "" until the first refresh.
     */
    private String keyword = "";
    /**
     * Search kind sent to the server: 4 when the preference is 0, otherwise 5. It also selects
     * which bean and adapter handle a response.
     */
    private int type = -1;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_gonggao;
    }

    @Override
    protected void initData() {
      //获取当前需要搜索的公告/投票
        searchType = PreferenceUtils.getIntWithDefault(this, "sea_gg_type", 0);
        // A missing sea_gg_type preference reads as 0, which gives a notice search with type 4;
        // any other stored value, e.g. 1, gives a vote search with type 5.
        if (searchType == 0) {
            type = 4;
            etSearch.setHint("搜索公告");
        } else {
            type = 5;
            etSearch.setHint("搜索投票");
        }
        assonId = getIntent().getStringExtra("asson_id");
        setListeners();
    }

    private void setListeners() {
        // Turns on pull-up loading, without which the load-more callback below would not reach
        // loadMore.
        refresh.setLoadMore(true);
        // onRefresh starts a new search from page 1; onRefreshLoadMore fetches the next page.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMore();
            }
        });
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
        // beforeTextChanged sees the old text and onTextChanged sees the new text; since the
        // second call runs last, the clear icon ends up visible exactly when the box is not empty.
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
        // Setting empty text also fires the watcher above, which hides the icon as well; the
        // explicit hide covers the same case directly.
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
                // Only the key-down half of a press is handled, so one Enter triggers one search
                // rather than two.
                if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:

                        // 隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(SearchGonggaoActivity.this.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);

                        // Whitespace-only input counts as empty and only shows a toast, unlike a
                        // pull-down, which calls refreshData with whatever text is present.
                        if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                            refreshData();
                        } else {
                            Toast.makeText(SearchGonggaoActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                // Returning false leaves the key event unconsumed, so the EditText still processes
                // Enter itself.
                return false;
            }
        });
    }

    /**
     * Appends the next page to the current list. It reuses the type and the keyword set by the last
     * refresh, even if the text in the box was edited since.
     */
    private void loadMore() {
        // The page is advanced before the request, e.g. from 1 to 2; onCancel below undoes this,
        // so a retry asks for page 2 again.
        page++;
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("KeyInfo", keyword)
                .putIfValid("account", getAccount())
                .putIfValid("type", type)
                .putIfValid("assonId", assonId)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize)
        );
        postJson(ApiUrls.SEARCH_FRIEND_OR_ASSON, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // The load-more spinner is stopped before parsing, so it also stops when the
                // result is empty or has no items.
                refresh.finishRefreshLoadMore();
                // An empty result string is ignored without a toast. An empty or missing item list
                // reports no more data and leaves the shown list as it is.
                if (type == 4) {
                    if (!TextUtils.isEmpty(result)) {
                        gongGaoBean = new Gson().fromJson(result, SearchGongGaoBean.class);
                        if (gongGaoBean == null || gongGaoBean.getParamArray() == null || gongGaoBean.getParamArray().size() <= 0) {
                            Toast.makeText(SearchGonggaoActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                        } else {
                            if (gongGaoAdapter != null)
                                gongGaoAdapter.addItems(gongGaoBean.getParamArray());

                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(result)) {
                        voteBean = new Gson().fromJson(result, SearchVoteBean.class);
                        if (voteBean == null || voteBean.getParamArray() == null || voteBean.getParamArray().size() <= 0) {
                            Toast.makeText(SearchGonggaoActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                        } else {
                            if (voteAdapter != null)
                                voteAdapter.addItems(voteBean.getParamArray());

                        }
                    }
                }
            }

            @Override
            public void onCancel(String message) {
                Toast.makeText(SearchGonggaoActivity.this, "网络请求出错", Toast.LENGTH_SHORT).show();
                page--;
                refresh.finishRefreshLoadMore();
            }
        });
    }

    /**
     * Starts a new search from page 1 with the current trimmed text. It re-reads the preference
     * first, so type follows the value stored at the time of each refresh rather than only at
     * startup.
     */
    private void refreshData() {
        searchType = PreferenceUtils.getIntWithDefault(this, "sea_gg_type", 0);
        if (searchType == 0) {
            type = 4;
        } else {
            type = 5;
        }
        page = 1;
        keyword = etSearch.getText().toString().trim();
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("KeyInfo", keyword)
                .putIfValid("account", getAccount())
                .putIfValid("type", type)
                .putIfValid("assonId", assonId)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize)
        );
        postJson(ApiUrls.SEARCH_FRIEND_OR_ASSON, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                refresh.finishRefresh();
                if (type == 4) {
                    // An empty reply changes nothing on screen, so the previous results or the
                    // no-result image stay visible.
                    if (!TextUtils.isEmpty(result)) {
                        gongGaoBean = new Gson().fromJson(result, SearchGongGaoBean.class);
                        // No items, or no list in the reply, hides the list and shows the
                        // no-result image. A hit replaces the whole adapter, which drops any pages
                        // loaded earlier.
                        if (gongGaoBean == null || gongGaoBean.getParamArray() == null || gongGaoBean.getParamArray().size() <= 0) {
                            lvResult.setVisibility(View.GONE);
                            ivNoResult.setVisibility(View.VISIBLE);
                        } else {
                            lvResult.setVisibility(View.VISIBLE);
                            ivNoResult.setVisibility(View.GONE);
                            gongGaoAdapter = new SearchGongGaoAdapter(SearchGonggaoActivity.this, gongGaoBean.getParamArray());
                            lvResult.setAdapter(gongGaoAdapter);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(result)) {
                        voteBean = new Gson().fromJson(result, SearchVoteBean.class);

                        if (voteBean == null || voteBean.getParamArray() == null || voteBean.getParamArray().size() <= 0) {
                            lvResult.setVisibility(View.GONE);
                            ivNoResult.setVisibility(View.VISIBLE);
                        } else {
                            lvResult.setVisibility(View.VISIBLE);
                            ivNoResult.setVisibility(View.GONE);
                            voteAdapter = new SearchVoteAdapter(SearchGonggaoActivity.this, voteBean.getParamArray());
                            lvResult.setAdapter(voteAdapter);
                        }
                    }
                }
            }

            @Override
            public void onCancel(String message) {
                // On failure only the spinner stops; the list keeps showing what it showed before.
                refresh.finishRefresh();
            }
        });
    }
}
