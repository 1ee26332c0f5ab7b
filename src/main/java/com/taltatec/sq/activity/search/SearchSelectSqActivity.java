/*
 * Searches communities by keyword (request type 3, home_type 25), lets the user tick some of them
 * in a paged list, and submits them to ApiUrls.ADD_UNION_ASSON together with a main community id
 * and a union id read from the intent. Pressing Enter or pulling down runs searchProjects, which
 * resets page to 1 and builds a new SearchSelectSqAdapter. Pulling up runs loadMore, which appends
 * the next page to that adapter. Submitting reads the checked rows from whichever adapter is
 * current, so it needs a search that returned rows first. A reply status of 1 closes the screen;
 * any other status leaves it open showing the server's message.
 */
package com.taltatec.sq.activity.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.taltatec.sq.activity.detail.SearchSelectSqAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.nb.IdBean;
import com.taltatec.sq.model.searchresultmodel.SearchSqBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchSelectSqActivity extends BaseActivity {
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
     * Replaced by each first-page search that returns rows; the submit handler reads the checked
     * rows from whichever instance is current.
     */
    private SearchSelectSqAdapter adapter;
    @Bind(R.id.iv_no_result)
    ImageView ivNoResult;
    @Bind(R.id.activity_search_sq)
    LinearLayout activitySearchSq;
    private SearchSqBean searchResult;
    private int page = 1;        // 搜索页数，便于上拉加载
    private int pageSize = 10;
    /**
     * Set only by searchProjects, so loadMore pages through the query that was last searched, not
     * text typed since then.
     */
    private String keyword = "";
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Sent only with the submit request, as main_asson_id; the search requests never carry it.
     */
    private String assonId;
    /**
     * Is 0 when the intent has no union_id_sq extra; it is sent as union_id.
     */
    private int unionId;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Both extras are read before setListeners runs, so the submit handler always sees them.
        assonId = getIntent().getStringExtra("asson_id");
        unionId = getIntent().getIntExtra("union_id_sq",0);
        setListeners();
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

    private void loadMore() {
        // Raised before the request is sent. onCancel lowers it again, but a reply with no rows
        // leaves it raised, so the next pull-up asks for the page after that.
        page++;

        // Has the same keys as the first-page request, but KeyInfo comes from the stored keyword
        // instead of the search box.
        String requestJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("KeyInfo", keyword)
                .putIfValid("account", getAccount())
                .putIfValid("type", 3)
                .putIfValid("home_type", 25)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));

        postJson(ApiUrls.SEARCH, requestJson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // Stops the load-more animation before parsing, so it ends on every reply.
                refresh.finishRefreshLoadMore();
                if (!TextUtils.isEmpty(result)) {
                    searchResult = new Gson().fromJson(result, SearchSqBean.class);
                    if (searchResult != null && searchResult.getList() != null && searchResult.getList().size() > 0) {
                        // Without an adapter from an earlier search, the returned rows are not
                        // shown.
                        if (adapter != null) {
                            adapter.addItems(searchResult.getList());
                        }
                    } else {
                        // Shown only for a parsed reply without rows; an empty reply string shows
                        // nothing.
                        Toast.makeText(SearchSelectSqActivity.this, "没有更多的数据了", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCancel(String result) {
                // Undoes the increment, so a retry asks for the same page.
                page--;
                refresh.finishRefreshLoadMore();
            }
        });

    }

    private void setListeners() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        // onTextChanged runs after beforeTextChanged and sees the new text, so it decides whether
        // the clear icon stays visible.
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
                etSearch.setText("");
                ivClear.setVisibility(View.GONE);
            }
        });
        // Acting only on key-down keeps one Enter press from searching twice. Returning false
        // still passes the key on to the EditText.
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    searchProjects();
                }
                return false;
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no adapter, no search has shown rows yet, and this is reported with the
                // same message as an empty selection.
                if (adapter != null) {
                    List<SearchSqBean.ListBean> list = adapter.getCheckedItems();

                    List<IdBean> idList = new ArrayList<>();

                    if (list != null && list.size()>0){
                        for (int i=0;i<list.size();i++){
                            // Each checked row adds its community id, in the order the adapter
                            // returns them; for example, two checked rows give a list of two
                            // IdBean.
                            idList.add(new IdBean(list.get(i).getAssonId()));
                        }

                    } else {
                        Toast.makeText(SearchSelectSqActivity.this,"未选择社群",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Gson turns the id list into a JSON string, which is put under asson_id as a
                    // string value rather than as a nested array.
                    String requestJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                            .putIfValid("main_asson_id", assonId)//主社群ID
                            .putIfValid("asson_id",  new Gson().toJson(idList))
                            .putIfValid("union_id", unionId));

                    postJson(ApiUrls.ADD_UNION_ASSON, requestJson, new OnInputConfirmListener() {
                        @Override
                        public void onConfirm(String result) {

                            JSONObject jsonObject = null;
                            // A reply that is not a JSON object is caught and only printed: no
                            // toast appears and the screen stays open.
                            try {
                                jsonObject = new JSONObject(result);
                                // optInt returns 0 when status is missing, so such a reply counts
                                // as failure and the screen stays open.
                                if (jsonObject.optInt("status") == 1) {
                                    Toast.makeText(SearchSelectSqActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                    closeActivity();
                                } else {
                                    Toast.makeText(SearchSelectSqActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // A cancelled submit gives no feedback, and the button can be pressed
                        // again.
                        @Override
                        public void onCancel(String result) {
                        }
                    });
                } else {
                    Toast.makeText(SearchSelectSqActivity.this,"未选择社群",Toast.LENGTH_SHORT).show();
                    return;
                }


            }
        });

    }

    private void searchProjects() {
        // The trimmed text becomes the stored keyword, and paging restarts at page 1 for the new
        // query.
        String keyWords = etSearch.getText().toString().trim();
        keyword = keyWords;
        page = 1;


        // Unlike the project search, this request has no community filter.
        String requestJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("KeyInfo", keyWords)
                .putIfValid("account", getAccount())
                .putIfValid("type", 3)
                .putIfValid("home_type", 25)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));


        postJson(ApiUrls.SEARCH, requestJson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // Ends the pull-down animation first, whatever the reply holds.
                refresh.finishRefresh();
                if (!TextUtils.isEmpty(result)) {
                    searchResult = new Gson().fromJson(result, SearchSqBean.class);
                    if (searchResult != null && searchResult.getList() != null && searchResult.getList().size() > 0) {
                        lvResult.setVisibility(View.VISIBLE);
                        ivNoResult.setVisibility(View.GONE);
                        // The new adapter drops the pages appended to the previous one.
                        adapter = new SearchSelectSqAdapter(SearchSelectSqActivity.this, searchResult.getList());
                        lvResult.setAdapter(adapter);
                    } else {
                        // For a reply without rows the list is hidden and the empty-state image is
                        // shown; an empty reply string changes neither.
                        lvResult.setVisibility(View.GONE);
                        ivNoResult.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCancel(String result) {
                // Only the animation stops; page stays at 1.
                refresh.finishRefresh();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_sq;
    }
}
