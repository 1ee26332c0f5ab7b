/*
 * Runs a search screen with one mode per kind of result, chosen from a type grid or from a result
 * group and held in searchType, where 15 is the combined view. Pressing Enter resets all page
 * counters and calls searchByType, which posts the first page for the current mode to the search
 * URL. When the reply arrives it either builds a fresh adapter for the ListView or RecyclerView or
 * shows the no-data image. Pulling down repeats the first-page request through refreshCurrent;
 * pulling up advances the mode's own page counter, and a load*Page method appends that page to the
 * adapter the first-page call created. A first page with items must therefore have loaded before
 * load-more can show anything. The combined view lists result groups, each with a nested list
 * whose rows open detail screens and a button that switches to that group's mode.
 */
package com.taltatec.sq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.activityh5detail.ActServiceH5DetailActivity;
import com.taltatec.sq.activity.activityh5detail.GoodsH5DetailActivity;
import com.taltatec.sq.activity.activityh5detail.NewCoopDetailH5Activity;
import com.taltatec.sq.activity.activityh5detail.ZixunDetailH5Activity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.activity.me.myasson.MyGroupMeActivity;
import com.taltatec.sq.activity.search.FengyouAdapter;
import com.taltatec.sq.adapter.SearchTypeAdapter;
import com.taltatec.sq.adapter.searchadpater.SearchActionAdapter;
import com.taltatec.sq.adapter.searchadpater.SearchActserviceAdapter;
import com.taltatec.sq.adapter.searchadpater.SearchProjectCoopAdapter;
import com.taltatec.sq.adapter.searchadpater.SearchSqAdapter;
import com.taltatec.sq.adapter.searchadpater.SearchZiXunAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.SearchAllBean;
import com.taltatec.sq.model.SearchSingleBean;
import com.taltatec.sq.model.searchresultmodel.SearchActServerBean;
import com.taltatec.sq.model.searchresultmodel.SearchActionBean;
import com.taltatec.sq.model.searchresultmodel.SearchProjectCoopBean;
import com.taltatec.sq.model.searchresultmodel.SearchSqBean;
import com.taltatec.sq.model.searchresultmodel.SearchZixunBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.utils.JsonParams;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

public class SearchActivity extends BaseActivity {

    /**
     * The same value is also sent as the type field by searchAll and by refreshFriends, and every
     * dispatch in this class branches on it.
     */
    private int searchType = 15;//15 全部 1 蜂友 3 社群 4 活动 5 资讯 6 合作 10 服务
    private SearchTypeAdapter searchTypeAdapter;
    private FengyouAdapter friendAdapter;
    /**
     * Shared by refreshFriends, which shows it through showFriendResults, and by loadFriendsPage,
     * which overwrites it with the latest page before appending its items.
     */
    private SearchSingleBean friendResult;
    /**
     * Last combined-search reply; showAllResults builds the group list from it.
     */
    private SearchAllBean allResult;
    /**
     * Each mode's adapter is replaced on every first-page load that returns items, and load-more
     * appends to it. It stays null until its mode first returns items, and while it is null
     * load-more results are dropped.
     */
    private SearchSqAdapter communityAdapter;
    private SearchActionAdapter activityAdapter;
    private SearchZiXunAdapter zixunAdapter;
    private SearchProjectCoopAdapter cooperationAdapter;
    private SearchActserviceAdapter serviceAdapter;
    /**
     * General counter: load-more raises it in every mode, while resetPages and each first-page
     * method set it to 1. Only searchAll and the first-page requests send it.
     */
    private int page = 1;
    /**
     * Page size for every per-mode request; searchAll sends a pagesize of 3 instead.
     */
    private int pageSize = 10;
    /**
     * One page counter per mode, each starting at 1 and set back to 1 when a new search is
     * started from the keyboard or the list is pulled down to refresh.
     */
    private int communityPage = 1;
    private int activityPage = 1;
    private int zixunPage = 1;
    private int cooperationPage = 1;
    private int servicePage = 1;
    /**
     * Sent as home_type only by searchAll; the per-mode requests that carry a home_type send 25.
     */
    private int allHomeType = 20;
    private int friendPage = 1;

    @Override
    protected int getLayoutId() {
        // Layout whose views the binder attaches to the fields declared below.
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {

    }


    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.gv_search_type)
    GridView gvSearchType;
    @Bind(R.id.lv_data_show)
    ListView lvDataShow;
    @Bind(R.id.iv_no_data)
    ImageView ivNoData;
    @Bind(R.id.activity_search)
    LinearLayout activitySearch;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    /**
     * Holds results for the activity and service modes; the other single-kind modes and the
     * combined view use lvDataShow.
     */
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Pull-to-refresh container whose callbacks drive refreshCurrent and loadMoreCurrent. Each
     * request started from it must end with finishRefresh or finishRefreshLoadMore, or its spinner
     * keeps running.
     */
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;

    @Override
    protected void initData() {
        // Starts in the type-picker state, with the grid shown and the result list and no-data
        // image hidden. Listeners are attached only after the grid has its adapter.
        gvSearchType.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.GONE);
        lvDataShow.setVisibility(View.GONE);
        //设置适配器
        initAdapter();
        //设置监听
        initListeners();

    }

    private void initAdapter() {
        searchTypeAdapter = new SearchTypeAdapter(this);
        gvSearchType.setAdapter(searchTypeAdapter);
    }

    private void initListeners() {
        // Turns on pull-up loading so onRefreshLoadMore can fire; without it only pull-down would
        // reach this listener.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //下拉刷新
                refreshCurrent();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                //加载更多 类型对应的请求
                loadMoreCurrent();
            }
        });
        // Returns to the type picker and to combined mode 15 with the default hint, so the next
        // Enter runs searchAll.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gvSearchType.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.GONE);
                lvDataShow.setVisibility(View.GONE);
                etSearch.setHint("搜索蜂窝号、社群名称");
                searchType = 15;
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // closeActivity comes from BaseActivity and leaves the screen.
                closeActivity();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // beforeTextChanged sees the text as it was before the edit, so ivBack follows the
                // previous content. Typing the first letter into an empty field hides it, and it
                // appears with the second letter.
                if (!charSequence.toString().equals("")) {
                    ivClear.setVisibility(View.VISIBLE);
                    ivBack.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                    ivBack.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // ivClear follows the text after the edit: it appears as soon as the first letter
                // is typed and hides again once the field is emptied.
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
                // Empties the field and restores the grid with all result views hidden. The search
                // mode is kept, so the next Enter searches the same kind again.
                etSearch.setText("");
                ivClear.setVisibility(View.GONE);
                lvDataShow.setVisibility(View.GONE);
                gvSearchType.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                ivNoData.setVisibility(View.GONE);
            }
        });
        //搜索监听
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // On Enter the soft keyboard is hidden from the focused view's window before the
                // search starts. Returning false leaves the key event unconsumed, so the text
                // field still receives it.
                if (i == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    gvSearchType.setVisibility(View.GONE);
                    //搜索类型，不同类型的搜索
                    searchByType(searchType);
                    return false;
                }
                return false;
            }
        });
        // Grid positions 0 to 5 map to modes 1, 3, 4, 5, 6 and 10; any other position changes
        // nothing. Only the hint, back button and mode change here, and the search itself waits
        // for Enter.
        gvSearchType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    //好友
                    etSearch.setHint("搜索蜂友");
                    ivBack.setVisibility(View.VISIBLE);
                    gvSearchType.setVisibility(View.GONE);
                    searchType = 1;
                } else if (i == 1) {
                    //社群
                    etSearch.setHint("搜索社群");
                    gvSearchType.setVisibility(View.GONE);
                    searchType = 3;
                } else if (i == 2) {
                    //活动
                    etSearch.setHint("搜索活动");
                    ivBack.setVisibility(View.VISIBLE);
                    gvSearchType.setVisibility(View.GONE);
                    searchType = 4;
                } else if (i == 3) {
                    //资讯
                    etSearch.setHint("搜索资讯");
                    ivBack.setVisibility(View.VISIBLE);
                    gvSearchType.setVisibility(View.GONE);
                    searchType = 5;
                } else if (i == 4) {
                    //合作
                    etSearch.setHint("搜索合作");
                    ivBack.setVisibility(View.VISIBLE);
                    gvSearchType.setVisibility(View.GONE);
                    searchType = 6;
                } else if (i == 5) {
                    //服务
                    searchType = 10;
                    ivBack.setVisibility(View.VISIBLE);
                    gvSearchType.setVisibility(View.GONE);
                }
            }
        });
    }

    //加载更多
    private void loadMoreCurrent() {
        // Each mode advances its own counter before loading. For example, the first pull-up after
        // a community search moves communityPage from 1 to 2 and requests page 2. Combined mode
        // has no further pages and only stops the spinner.
        page++;
        if (searchType == 15) {
            refresh.finishRefreshLoadMore();
        } else if (searchType == 1) {
            friendPage++;
            loadFriendsPage();
        } else if (searchType == 3) {
            communityPage++;
            loadCommunitiesPage();
        } else if (searchType == 4) {
            activityPage++;
            loadActivitiesPage();
        } else if (searchType == 5) {
            zixunPage++;
            loadZixunPage();
        } else if (searchType == 6) {
            cooperationPage++;
            loadCooperationPage();
        } else if (searchType == 10) {
            servicePage++;
            loadServicesPage();

        }
    }

    //好友数据加载更多
    private void loadFriendsPage() {
        // Sends the same fields as refreshFriends except that the page comes from friendPage and
        // type is fixed at 1. The text is sent untrimmed and no account is included.
        String jsonStr = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("KeyInfo", etSearch.getText().toString())
                .putIfValid("type", 1).putIfValid("home_type", 25)
                .putIfValid("page", friendPage).putIfValid("pagesize", pageSize));
        postJson(ApiUrls.SEARCH_URL, jsonStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                refresh.finishRefreshLoadMore();
                // The reply replaces friendResult. Its items are appended only when friendAdapter
                // exists, which needs an earlier first page that returned items.
                friendResult = new Gson().fromJson(response, SearchSingleBean.class);
                if (friendResult != null && friendResult.getList().size() > 0) {
                    if (friendAdapter != null) {
                        friendAdapter.addItems(friendResult.getList());
                    }
                }
            }

            @Override
            public void onCancel(String errorMsg) {
                refresh.finishRefreshLoadMore();
            }
        });
    }

    private void loadServicesPage() {
        // Requests the next service page with the account and the trimmed text. A reply with no
        // items shows a no-more-data toast, while an empty reply only stops the spinner.
        String jsonStr = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("KeyInfo", etSearch.getText().toString().trim())
                .putIfValid("account", getAccount()).putIfValid("type", 10)
                .putIfValid("page", servicePage).putIfValid("pagesize", pageSize));
        postJson(ApiUrls.SEARCH_URL, jsonStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                refresh.finishRefreshLoadMore();
                if (!TextUtils.isEmpty(response)) {
                    SearchActServerBean searchActServerBean;
                    searchActServerBean = new Gson().fromJson(response, SearchActServerBean.class);
                    if (searchActServerBean != null && searchActServerBean.getParamArray() != null
                            && searchActServerBean.getParamArray().size() > 0) {
                        if (serviceAdapter != null) {
                            // appendItems adds the rows after those that refreshServices put into
                            // the recycler adapter.
                            serviceAdapter.appendItems(searchActServerBean.getParamArray());
                        }
                    }else {
                        Toast.makeText(SearchActivity.this,"没有更多数据了",Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCancel(String errorMsg) {
                refresh.finishRefreshLoadMore();
            }
        });
    }

    private void loadCooperationPage() {
        page++;
        // Posts the same fields as refreshCooperation, with cooperationPage as the page.
        String jsonStr = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("KeyInfo", etSearch.getText().toString().trim())
                .putIfValid("account", getAccount()).putIfValid("type", 11)
                .putIfValid("page", cooperationPage).putIfValid("pagesize", pageSize));
        postJson(ApiUrls.SEARCH_URL, jsonStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                refresh.finishRefreshLoadMore();
                SearchProjectCoopBean searchProjectCoopBean;
                if (!TextUtils.isEmpty(response)) {
                    searchProjectCoopBean = new Gson().fromJson(response, SearchProjectCoopBean.class);
                    if (searchProjectCoopBean != null && searchProjectCoopBean.getParamArray() != null
                            && searchProjectCoopBean.getParamArray().size() > 0) {
                        if (cooperationAdapter != null) {
                            // Items are added to the ListView adapter made by refreshCooperation;
                            // a reply without items shows the no-more-data toast.
                            cooperationAdapter.addItems(searchProjectCoopBean.getParamArray());
                        }
                    }else {
                        Toast.makeText(SearchActivity.this,"没有更多数据了",Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCancel(String errorMsg) {
                refresh.finishRefreshLoadMore();
            }
        });
    }

    private void loadZixunPage() {
        // Besides the no-more-data toast shared with the other load-more methods, this one also
        // shows a toast on an empty reply and on a failed request.
        String jsonStr = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("KeyInfo", etSearch.getText().toString().trim())
                .putIfValid("account", getAccount()).putIfValid("type", 6)
                .putIfValid("assonId", "").putIfValid("page", zixunPage)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.SEARCH_URL, jsonStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                refresh.finishRefreshLoadMore();
                if (!TextUtils.isEmpty(response)) {
                    SearchZixunBean searchZixunBean = new Gson().fromJson(response, SearchZixunBean.class);
                    if (searchZixunBean != null && searchZixunBean.getParamArray() != null
                            && searchZixunBean.getParamArray().size() > 0) {

                        if (zixunAdapter != null) {
                            zixunAdapter.addItems(searchZixunBean.getParamArray());
                        }
                    } else {
                        Toast.makeText(SearchActivity.this,"没有更多数据了",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SearchActivity.this, "数据请求出错", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel(String errorMsg) {
                refresh.finishRefreshLoadMore();
                Toast.makeText(SearchActivity.this, "网络出错", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the same fields as refreshActivities with activityPage as the page, except that here
     * the text is trimmed.
     */
    private void loadActivitiesPage() {
        //活动
        String jsonStr = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("KeyInfo", etSearch.getText().toString().trim())
                .putIfValid("account", getAccount()).putIfValid("assonId", "")
                .putIfValid("type", 3).putIfValid("page", activityPage)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.SEARCH_URL, jsonStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                refresh.finishRefreshLoadMore();
                if (!TextUtils.isEmpty(response)) {
                    SearchActionBean searchActionBean = new Gson().fromJson(response, SearchActionBean.class);
                    if (searchActionBean != null && searchActionBean.getParamArray() != null
                            && searchActionBean.getParamArray().size() > 0) {
                        if (activityAdapter != null) {
                            // Appends to the recycler adapter that refreshActivities created.
                            activityAdapter.appendItems(searchActionBean.getParamArray());
                        }
                    }else {
                        Toast.makeText(SearchActivity.this,"没有更多数据了",Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCancel(String errorMsg) {
                refresh.finishRefreshLoadMore();
            }
        });
    }

    private void loadCommunitiesPage() {
        // Reads the list field of SearchSqBean rather than a paramArray, as refreshCommunities
        // does, and appends it to communityAdapter.
        String jsonStr = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("KeyInfo", etSearch.getText().toString().trim())
                .putIfValid("account", getAccount()).putIfValid("type", 3)
                .putIfValid("home_type", 25).putIfValid("page", communityPage)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.SEARCH_URL, jsonStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                refresh.finishRefreshLoadMore();
                if (!TextUtils.isEmpty(response)) {
                    SearchSqBean searchSqBean = new Gson().fromJson(response, SearchSqBean.class);
                    if (searchSqBean != null && searchSqBean.getList() != null &&
                            searchSqBean.getList().size() > 0) {
                        if (communityAdapter != null) {
                            communityAdapter.appendItems(searchSqBean.getList());
                        }
                    }else {
                        Toast.makeText(SearchActivity.this,"没有更多的数据了",Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCancel(String errorMsg) {
                refresh.finishRefreshLoadMore();
            }
        });
    }

    //下拉刷新
    private void refreshCurrent() {
        // Every counter goes back to 1 before the first page is fetched again, so the next pull-up
        // continues from page 2. In combined mode only the spinner is stopped and searchAll is not
        // run again.
        resetPages();
        if (searchType == 15) {
            refresh.finishRefresh();
        } else if (searchType == 1) {
            refreshFriends();
        } else if (searchType == 3) {
            refreshCommunities();
        } else if (searchType == 4) {
            refreshActivities();
        } else if (searchType == 5) {
            refreshZixun();
        } else if (searchType == 6) {
            refreshCooperation();
        } else if (searchType == 10) {
            refreshServices();

        }
    }

    /**
     * Called by searchByType and refreshCurrent, so the next load-more after a new search or a
     * pull-down asks for page 2 of the results now shown.
     */
    private void resetPages() {
        page = 1;
        communityPage = 1;
        activityPage = 1;
        zixunPage = 1;
        cooperationPage = 1;
        servicePage = 1;
        friendPage = 1;
    }

    //搜索类型选择
    private void searchByType(int searchType) {
        // The parameter hides the field but receives the field's value from the key listener. Mode
        // 15 runs the combined search, and every other known mode fetches the first page of its
        // kind.
        resetPages();
        if (searchType == 15) {
            searchAll();
        } else if (searchType == 1) {
            refreshFriends();
        } else if (searchType == 3) {
            refreshCommunities();
        } else if (searchType == 4) {
            refreshActivities();
        } else if (searchType == 5) {
            refreshZixun();
        } else if (searchType == 6) {
            refreshCooperation();
        } else if (searchType == 10) {
            refreshServices();

        }
    }


    //所有服务列表
    private void refreshServices() {
        // First page for mode 10. The items go into a new recycler adapter with a vertical
        // LinearLayoutManager and a divider in diver_color_in, replacing whatever the recycler
        // showed before.
        page = 1;
        String jsonStr = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("KeyInfo", etSearch.getText().toString())
                .putIfValid("account", getAccount()).putIfValid("type", 10)
                .putIfValid("page", page).putIfValid("pagesize", pageSize));
        postJson(ApiUrls.SEARCH_URL, jsonStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                refresh.finishRefresh();
                if (!TextUtils.isEmpty(response)) {
                    SearchActServerBean searchActServerBean;
                    searchActServerBean = new Gson().fromJson(response, SearchActServerBean.class);
                    if (searchActServerBean != null && searchActServerBean.getParamArray() != null
                            && searchActServerBean.getParamArray().size() > 0) {
                        // The recycler is shown and the list hidden, because service results live
                        // only in the RecyclerView.
                        lvDataShow.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        ivNoData.setVisibility(View.GONE);
                        recyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this,
                                LinearLayoutManager.VERTICAL, false));
                        recyclerView.addItemDecoration(new DividerItemDecoration(activity,
                                LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.diver_color_in)));
                        serviceAdapter = new SearchActserviceAdapter(SearchActivity.this,
                                searchActServerBean.getParamArray());
                        recyclerView.setAdapter(serviceAdapter);
                    } else {
                        // A reply with no items hides both lists and shows the no-data image; an
                        // empty reply changes nothing except stopping the spinner.
                        lvDataShow.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        ivNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCancel(String errorMsg) {
                refresh.finishRefresh();
            }
        });
    }

    //所有合作列表
    private void refreshCooperation() {
        // Shows results in lvDataShow through a new SearchProjectCoopAdapter and hides the
        // recycler used by the activity and service modes.
        page = 1;
        String jsonStr = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("KeyInfo", etSearch.getText().toString().trim())
                .putIfValid("account", getAccount()).putIfValid("type", 11)
                .putIfValid("page", page).putIfValid("pagesize", pageSize));
        postJson(ApiUrls.SEARCH_URL, jsonStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                refresh.finishRefresh();
                SearchProjectCoopBean searchProjectCoopBean;
                if (!TextUtils.isEmpty(response)) {
                    searchProjectCoopBean = new Gson().fromJson(response, SearchProjectCoopBean.class);
                    if (searchProjectCoopBean != null && searchProjectCoopBean.getParamArray() != null &&
                            searchProjectCoopBean.getParamArray().size() > 0) {
                        // The recycler is hidden so that results from an earlier activity or
                        // service search don't stay on screen under the list.
                        lvDataShow.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        ivNoData.setVisibility(View.GONE);
                        cooperationAdapter = new SearchProjectCoopAdapter(SearchActivity.this,
                                searchProjectCoopBean.getParamArray());
                        lvDataShow.setAdapter(cooperationAdapter);
                    } else {
                        lvDataShow.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        ivNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCancel(String errorMsg) {
                refresh.finishRefresh();
            }
        });
    }

    //所有资讯列表
    private void refreshZixun() {
        // Besides the shared choice between the list and the no-data image, an empty reply and a
        // failed request each show a toast here.
        page = 1;
        String jsonStr = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("KeyInfo", etSearch.getText().toString().trim())
                .putIfValid("account", getAccount()).putIfValid("type", 6)
                .putIfValid("assonId", "").putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.SEARCH_URL, jsonStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                refresh.finishRefresh();
                if (!TextUtils.isEmpty(response)) {
                    SearchZixunBean searchZixunBean = new Gson().fromJson(response, SearchZixunBean.class);
                    if (searchZixunBean != null && searchZixunBean.getParamArray() != null
                            && searchZixunBean.getParamArray().size() > 0) {
                        lvDataShow.setVisibility(View.VISIBLE);
                        ivNoData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        // This adapter is the one loadZixunPage appends to on the next pull-up.
                        zixunAdapter = new SearchZiXunAdapter(SearchActivity.this, searchZixunBean.getParamArray());
                        lvDataShow.setAdapter(zixunAdapter);
                    } else {
                        lvDataShow.setVisibility(View.GONE);
                        ivNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(SearchActivity.this, "数据请求出错", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel(String errorMsg) {
                refresh.finishRefresh();
                Toast.makeText(SearchActivity.this, "网络出错", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //所有活动列表
    private void refreshActivities() {
        // Activities go into the RecyclerView like services, with the same layout manager and
        // divider. The adapter created here is the one loadActivitiesPage appends to.
        page = 1;
        String jsonStr = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("KeyInfo", etSearch.getText().toString())
                .putIfValid("account", getAccount()).putIfValid("type", 3)
                .putIfValid("assonId", "").putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.SEARCH_URL, jsonStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                refresh.finishRefresh();
                if (!TextUtils.isEmpty(response)) {
                    SearchActionBean searchActionBean = new Gson().fromJson(response, SearchActionBean.class);
                    if (searchActionBean != null && searchActionBean.getParamArray() != null
                            && searchActionBean.getParamArray().size() > 0) {
                        lvDataShow.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        ivNoData.setVisibility(View.GONE);
                        recyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this,
                                LinearLayoutManager.VERTICAL, false));
                        recyclerView.addItemDecoration(new DividerItemDecoration(activity,
                                LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.diver_color_in)));
                        activityAdapter = new SearchActionAdapter(SearchActivity.this,
                                searchActionBean.getParamArray());
                        recyclerView.setAdapter(activityAdapter);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        lvDataShow.setVisibility(View.GONE);
                        ivNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCancel(String errorMsg) {
                refresh.finishRefresh();
            }
        });
    }

    //所有社群列表
    private void refreshCommunities() {
        // Reads SearchSqBean's list. When it has items, lvDataShow is shown with a new
        // SearchSqAdapter and the no-data image is hidden.
        page = 1;
        String jsonStr = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("KeyInfo", etSearch.getText().toString().trim())
                .putIfValid("account", getAccount()).putIfValid("type", 3)
                .putIfValid("home_type", 25).putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.SEARCH_URL, jsonStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                refresh.finishRefresh();
                if (!TextUtils.isEmpty(response)) {
                    SearchSqBean searchSqBean = new Gson().fromJson(response, SearchSqBean.class);
                    if (searchSqBean != null && searchSqBean.getList() != null &&
                            searchSqBean.getList().size() > 0) {
                        lvDataShow.setVisibility(View.VISIBLE);
                        ivNoData.setVisibility(View.GONE);
                        communityAdapter = new SearchSqAdapter(SearchActivity.this, searchSqBean.getList());
                        lvDataShow.setAdapter(communityAdapter);
                    } else {
                        lvDataShow.setVisibility(View.GONE);
                        ivNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCancel(String errorMsg) {
                refresh.finishRefresh();
            }
        });
    }

    //搜索全部
    private void searchAll() {
        // Combined request with model 3, home_type from allHomeType, pagesize 3 and type 15, since
        // this runs only when searchType is 15. It does not touch the refresh layout, and a failed
        // request leaves the screen as it was.
        String jsonStr = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("KeyInfo", etSearch.getText().toString())
                .putIfValid("account", getAccount())
                .putIfValid("home_type", allHomeType).putIfValid("model", 3)
                .putIfValid("page", 1).putIfValid("pagesize", 3)
                .putIfValid("type", searchType).putIfValid("page", page));
        postJson(ApiUrls.SEARCH_URL, jsonStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                // The whole reply is kept in allResult because showAllResults builds both the
                // outer and the nested lists from it.
                allResult = new Gson().fromJson(response, SearchAllBean.class);
                // Results are shown when any group has items; otherwise the no-data image is
                // shown.
                if (allResult != null && allResult.getList().size() > 0
                        && hasGroupItems(allResult)) {
                    ivNoData.setVisibility(View.GONE);
                    lvDataShow.setVisibility(View.VISIBLE);
                    gvSearchType.setVisibility(View.GONE);
                    showAllResults();
                } else {
                    ivNoData.setVisibility(View.VISIBLE);
                    lvDataShow.setVisibility(View.GONE);
                    gvSearchType.setVisibility(View.GONE);
                }

            }

            @Override
            public void onCancel(String errorMsg) {

            }
        });
    }

    /**
     * Returns true at the first group with a non-null, non-empty list: groups of sizes 0, 0 and 2
     * give true, while all-null or all-empty groups give false.
     */
    private boolean hasGroupItems(SearchAllBean bean) {
        for (SearchAllBean.ListBeanX group : bean.getList()) {
            if (group != null && group.getList() != null && group.getList().size() > 0) {
                return true;
            }
        }
        return false;
    }

    //搜索蜂友
    private void refreshFriends() {
        // Sends type from searchType, which is 1 on every path that reaches here, together with
        // home_type 25 and no account. The reply is stored in friendResult for showFriendResults.
        page = 1;
        String jsonStr = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("KeyInfo", etSearch.getText().toString())
                .putIfValid("type", searchType).putIfValid("home_type", 25)
                .putIfValid("page", page).putIfValid("pagesize", pageSize));
        postJson(ApiUrls.SEARCH_URL, jsonStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                refresh.finishRefresh();
                friendResult = new Gson().fromJson(response, SearchSingleBean.class);
                if (friendResult != null && friendResult.getList().size() > 0) {
                    ivNoData.setVisibility(View.GONE);
                    lvDataShow.setVisibility(View.VISIBLE);
                    gvSearchType.setVisibility(View.GONE);
                    showFriendResults();
                } else {
                    ivNoData.setVisibility(View.VISIBLE);
                    lvDataShow.setVisibility(View.GONE);
                    gvSearchType.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancel(String errorMsg) {
                refresh.finishRefresh();
            }
        });
    }

    private void showFriendResults() {
        // Builds a new FengyouAdapter over friendResult's list, and loadFriendsPage later appends
        // to it. friendResult must already hold a reply with items.
        friendAdapter = new FengyouAdapter(SearchActivity.this, friendResult.getList());
        lvDataShow.setAdapter(friendAdapter);
    }

    private void showAllResults() {
        // Each row of the outer list is one result group identified by its type (0 for friends, 3
        // to 7 for the other kinds). A row has a header text, a look-more button and its own
        // nested ListView of items.
        lvDataShow.setAdapter(new CommonAdapter<SearchAllBean.ListBeanX>(this, R.layout.item_search_result_layout, allResult.getList()) {
            @Override
            protected void convert(ViewHolder holder, SearchAllBean.ListBeanX listBeanX, int position) {
                // The group type is held in a final local so that the click listeners created
                // below use this row's type.
                final int type = listBeanX.getType();
                holder.setText(R.id.tv_sub_title, listBeanX.getParam());
                // Maps the group type to a mode, 0 to 1 and 7 to 10 with 3 to 6 unchanged, and
                // loads that mode's first page in place of the combined list.
                holder.setOnClickListener(R.id.tv_look_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (type) {
                            case 0://好友
                                searchType = 1;
                                refreshFriends();
                                break;
                            case 3: //社群
                                searchType = 3;
                                refreshCommunities();
                                break;
                            case 4: //活动
                                searchType = 4;
                                refreshActivities();
                                break;
                            case 5://资讯
                                searchType = 5;
                                refreshZixun();
                                break;
                            case 6://合作
                                searchType = 6;
                                refreshCooperation();
                                break;
                            case 7: //服务
                                searchType = 10;
                                refreshServices();
                                break;

                        }
                    }
                });

                ListView lv = (ListView) holder.getView(R.id.lv_inner_search);
                // A group without items gets no nested adapter, so a reused row view doesn't keep
                // showing the previous group's items.
                if (listBeanX.getList() == null || listBeanX.getList().size() <= 0) {
                    lv.setAdapter(null);
                    return;
                }
                lv.setAdapter(new CommonAdapter<SearchAllBean.ListBeanX.ListBean>(SearchActivity.this,
                        R.layout.item_search_result, listBeanX.getList()) {
                    @Override
                    protected void convert(ViewHolder holder, final SearchAllBean.ListBeanX.ListBean listBean, int position) {
                        //好友
                        int templeType;
                        // templeType selects the image view: 0 loads into iv_icon and 1 into
                        // iv_sq_icon. Friend and community groups also set which of the two is
                        // visible; the other types load into iv_icon without changing visibility.
                        if (type == 0) {
                            templeType = 0;
                            holder.getView(R.id.iv_icon).setVisibility(View.VISIBLE);
                            holder.getView(R.id.iv_sq_icon).setVisibility(View.GONE);
                        } else if (type == 3) {//社群
                            templeType = 1;
                            holder.getView(R.id.iv_icon).setVisibility(View.GONE);
                            holder.getView(R.id.iv_sq_icon).setVisibility(View.VISIBLE);

                        } else {
                            templeType = 0;
                        }
                        // If the image can't be loaded, Glide shows the default avatar in its
                        // place, and it caches images on disk.
                        Glide.with(SearchActivity.this).load(listBean.getFacefile()).error(R.drawable.ease_default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(templeType == 0 ? (ImageView) holder.getView(R.id.iv_icon) : (ImageView) holder.getView(R.id.iv_sq_icon));
                        holder.setText(R.id.tv_user_name, listBean.getTitle());
                        holder.setText(R.id.tv_sub_title, listBean.getSubtitle());
                        holder.setOnClickListener(R.id.ll_item_fengyou, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Clicking a nested row opens a detail screen chosen by the group
                                // type, not by any field of the item.
                                switch (type) {
                                    case 0: //好友
                                        // A friend item opens a user card, passing a single-chat
                                        // type and an EaseUser built from the account inside a
                                        // bundle stored under data.
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("chatType", EaseConstant.CHATTYPE_SINGLE);
                                        bundle.putParcelable("EaseUser", new EaseUser(listBean.getAccount()));
                                        startActivity(new Intent(mContext, HxUserCardActivity.class).putExtra("data", bundle));
                                        break;
                                    case 3:  //社群
                                        int flag;
                                        // Maps the item's status to the flag extra for
                                        // MyGroupMeActivity: 0 gives 3, 1 gives 4, and any other
                                        // value gives 0.
                                        if (listBean.getStatus() == 0) {
                                            flag = 3;
                                        } else if (listBean.getStatus() == 1) {
                                            flag = 4;
                                        } else {
                                            flag = 0;
                                        }
                                        startActivity(new Intent(mContext, MyGroupMeActivity.class)
                                                .putExtra("assonId", listBean.getAssonId())
                                                .putExtra("title", listBean.getName())
                                                .putExtra("flag", flag));
                                        break;
                                    case 4: //活动
                                        Intent intent;
                                        // typeId 1 opens the goods detail page and any other value
                                        // opens the activity detail page; both receive the
                                        // activity id as ACTIVITY_ID.
                                        if (listBean.getTypeId() == 1) {
                                            intent = new Intent(SearchActivity.this, GoodsH5DetailActivity.class);
                                        } else {
                                            intent = new Intent(SearchActivity.this, NewActDetailActivity.class);
                                        }
                                        intent.putExtra("ACTIVITY_ID", listBean.getActivityId());
                                        startActivity(intent);
                                        break;
                                    case 5: //资讯
                                        // Opens the news detail with lt_type 0 and the item's id
                                        // as det_id.
                                        intent = new Intent(SearchActivity.this, ZixunDetailH5Activity.class);
                                        intent.putExtra("lt_type", 0);
                                        intent.putExtra("det_id", listBean.getId());
                                        startActivity(intent);
                                        break;
                                    case 6://合作
                                        // A cooperation item passes its activity id and its
                                        // assonId.
                                        intent = new Intent(SearchActivity.this, NewCoopDetailH5Activity.class);
                                        intent.putExtra("ACTIVITY_ID", listBean.getActivityId());
                                        intent.putExtra("asson_id", listBean.getAssonId());
                                        startActivity(intent);
                                        break;
                                    case 7: //服务
                                        intent = new Intent(SearchActivity.this, ActServiceH5DetailActivity.class);
                                        // A service item passes its id, not its activity id, as
                                        // ACTIVITY_ID, together with its assonId.
                                        intent.putExtra("ACTIVITY_ID", listBean.getId());
                                        intent.putExtra("asson_id", listBean.getAssonId());
                                        startActivity(intent);
                                        break;
                                }
                            }
                        });
                    }
                });
            }
        });
    }
}
