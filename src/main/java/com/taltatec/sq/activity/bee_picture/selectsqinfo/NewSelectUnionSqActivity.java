/*
 * Lists alliance communities in two tabs: ones the user manages (the listUnion groups) and ones
 * the user joined (the unionEmpl groups). Both come from the SELECT_SQ request with type 6.
 * refreshData fetches page 1, and the show methods flatten the grouped response into a flat item
 * list plus a map from position to title. That map drives a sticky header decoration on the single
 * shared RecyclerView, and the setup methods rebuild the adapter and decoration for it. loadMore
 * appends later pages to the current tab, skipping a header when a page continues the previous
 * page's last group. Tapping an item, or getting a search result back, opens the transfer screen;
 * its OK result leads to a success screen and closes this one.
 */
package com.taltatec.sq.activity.bee_picture.selectsqinfo;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.finance.NewTranformFengwobiActivity;
import com.taltatec.sq.activity.search.SearchTransformSqActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.SelectSqBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.view.MyRadioGroup;
import com.taltatec.sq.view.title.StickyHeaderDecoration;
import com.taltatec.sq.wxapi.TransformSucessActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择要转出联盟社群
 */
public class NewSelectUnionSqActivity extends BaseActivity {

    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rb_create)
    RadioButton rbCreate;
    @Bind(R.id.rb_joined)
    RadioButton rbJoined;
    @Bind(R.id.rg_main)
    MyRadioGroup rgMain;
    /**
     * Read from the launching intent's "asson_id", sent with every request and passed on to the
     * search and transfer screens.
     */
    private String assonId;
    @Bind(R.id.rv_data)
    RecyclerView lvData;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    /**
     * Replaced on every showCreatedList; loadMore appends a page only when this is non-null.
     */
    private NewSelectUnionAdapter createdAdapter;
    private NewSelectUnionMeJoinAdapter joinedAdapter;//我加入的联盟社群
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;

    /**
     * loadMore increments the current tab's counter before it sends the request, so each counter
     * holds the last page asked for; refreshData resets both to 1.
     */
    private int createdPage = 1;//我管的
    private int joinedPage = 1;//我加入的
    private int pageSize = 10;
    /**
     * 0 selects the created tab and 1 the joined tab; it decides which list refreshData, loadMore
     * and the search result use.
     */
    private int currentTab = 0;//默认显示我创建的联盟社群
    @Bind(R.id.iv_search)
    ImageView ivSeearch;
    @Bind(R.id.activity_select_union_sq)
    LinearLayout activitySelectUnionSq;

    private List<SelectSqBean.ListUnionBean.AllanceBean> createdList = new ArrayList<SelectSqBean.ListUnionBean.AllanceBean>();
    /**
     * Keys are positions in createdList where a group starts, and values are group titles; for
     * example, groups A with 3 items and B with 2 items give {0:A, 3:B}.
     */
    private Map<Integer, String> createdTitles = new HashMap<Integer, String>();
    private SelectSqBean createdSqBean;
    private SelectSqBean joinedSqBean;
    private StickyHeaderDecoration createdDecoration;
    private List<SelectSqBean.UnionEmplBean.AllanceBeanX> joinedList = new ArrayList<>();
    private Map<Integer, String> joinedTitles = new HashMap<Integer, String>();
    private StickyHeaderDecoration joinedDecoration;
    /**
     * 用于判断是否是重复的社群头
     */
    private String lastCreatedTitle="";
    /**
     * Same role as lastCreatedTitle, for the joined tab's pages.
     */
    private String lastJoinedTitle = "";
    /**
     * Stays true until the first pull-to-refresh; while it is true, a refresh response fills both
     * tabs' data.
     */
    private boolean initialLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_union_sq_new;
    }

    @Override
    protected void initView() {
        tvTitle.setText("选择联盟社群");
    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        refreshData();
        initListeners();
        // The tab listener is registered before this check, so the default selection goes through
        // the same tab-switch handling as a user tap.
        rgMain.check(R.id.rb_create);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Only the visible tab's page advances; the other tab keeps its counter.
        if (currentTab == 0) {
            createdPage++;
        } else {
            joinedPage++;
        }
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("Asson_id", assonId)
                .putIfValid("type", 6)
                .putIfValid("page", currentTab == 0 ? createdPage : joinedPage)
                .putIfValid("pagesize", pageSize));

        postJson(ApiUrls.SELECT_SQ, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // The view binder's unbind nulls the bound views, so the callback checks them
                // before use.
                if(refresh != null){
                    refresh.finishRefreshLoadMore();
                }
                if(currentTab == 0){
                    SelectSqBean sqBean = new Gson().fromJson(result,SelectSqBean.class);
                    List<SelectSqBean.ListUnionBean.AllanceBean> dataList = new ArrayList<SelectSqBean.ListUnionBean.AllanceBean>();
                    if(sqBean != null && sqBean.getListUnion() != null && sqBean.getListUnion().size() > 0){
                        for(int i = 0;i<sqBean.getListUnion().size();i++){
                            //与上一页最后一组标题相同时不再添加标题
                            if(sqBean.getListUnion().get(i).getTitle().equals(lastCreatedTitle)){
                                int count = sqBean.getListUnion().get(i).getAllance().size();
                            }else{
                                // The key is the flat position this group's first item will take
                                // once the page is appended. For example, if createdList holds 5
                                // items and the page brings B (2 items, same title as last time)
                                // then C (1 item), B gets no key and C gets 5 + 2 = 7.
                                createdTitles.put(createdList.size() + dataList.size()+0,sqBean.getListUnion().get(i).getTitle());
                            }
                            for (int j = 0; j<sqBean.getListUnion().get(i).getAllance().size(); j++){
                                dataList.add(sqBean.getListUnion().get(i).getAllance().get(j));
                            }
                        }
                        // Remembered so the next page can tell whether its first group continues
                        // this one.
                        lastCreatedTitle = sqBean.getListUnion().get(sqBean.getListUnion().size()-1).getTitle();
                        // setupCreatedList assigns the adapter and decoration together, so a
                        // non-null adapter means the decoration exists too. The grown title map is
                        // given to the decoration before the items are added.
                        if(createdAdapter != null){
                            createdDecoration.setTitles(createdTitles);
                            createdAdapter.addItems(dataList);
                        }
                    }
                }else{
                    SelectSqBean sqBean = new Gson().fromJson(result,SelectSqBean.class);
                    List<SelectSqBean.UnionEmplBean.AllanceBeanX> dataList = new ArrayList<SelectSqBean.UnionEmplBean.AllanceBeanX>();
                    // A missing or empty page leaves the joined list and its titles unchanged.
                    if(sqBean != null &&sqBean.getUnionEmpl() != null && sqBean.getUnionEmpl().size() > 0){
                        for(int i = 0;i<sqBean.getUnionEmpl().size();i++){
                            //与上一页最后一组标题相同时不再添加标题
                            if(sqBean.getUnionEmpl().get(i).getTitle().equals(lastJoinedTitle)){
                                int count = sqBean.getUnionEmpl().get(i).getAllance().size();
                            }else{
                                // Same offset rule as the created tab: the current list size plus
                                // the items already gathered from this page.
                                joinedTitles.put(joinedList.size() + dataList.size()+0,sqBean.getUnionEmpl().get(i).getTitle());
                            }
                            for (int j = 0; j<sqBean.getUnionEmpl().get(i).getAllance().size(); j++){
                                dataList.add(sqBean.getUnionEmpl().get(i).getAllance().get(j));
                            }
                        }
                        lastJoinedTitle = sqBean.getUnionEmpl().get(sqBean.getUnionEmpl().size()-1).getTitle();
                        if(joinedAdapter != null){
                            joinedDecoration.setTitles(joinedTitles);
                            joinedAdapter.addItems(dataList);
                        }
                    }
                }
            }

            @Override
            public void onCancel(String result) {
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Both counters reset, even though a later refresh reloads only the current tab.
        joinedPage = 1;
        createdPage = 1;
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("Asson_id", assonId)
                .putIfValid("type", 6)
                .putIfValid("page", 1)
                .putIfValid("pagesize", pageSize));

        postJson(ApiUrls.SELECT_SQ, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (refresh != null) {
                    refresh.finishRefresh();
                }
                // If the views were unbound before the response arrived, nothing is drawn.
                if (lvData == null || ivNothing == null) {
                    return;
                }
                // On the first load a single response feeds both tabs. Only the created tab is
                // shown, so the empty state depends on listUnion alone.
                if (initialLoad) {
                    parseSqBean(result);
                    if (createdSqBean == null || createdSqBean.getListUnion() == null || createdSqBean.getListUnion().size() <= 0) {
                        lvData.setVisibility(View.GONE);
                        ivNothing.setVisibility(View.VISIBLE);
                    } else {
                        lvData.setVisibility(View.VISIBLE);
                        ivNothing.setVisibility(View.GONE);
                        showCreatedList();
                    }
                } else if (currentTab == 0) {
                    createdSqBean = new Gson().fromJson(result, SelectSqBean.class);
                    if (createdSqBean == null || createdSqBean.getListUnion() == null || createdSqBean.getListUnion().size() <= 0) {
                        lvData.setVisibility(View.GONE);
                        ivNothing.setVisibility(View.VISIBLE);
                    } else {
                        lvData.setVisibility(View.VISIBLE);
                        ivNothing.setVisibility(View.GONE);
                        showCreatedList();
                    }
                } else {
                    joinedSqBean = new Gson().fromJson(result, SelectSqBean.class);
                    if (joinedSqBean == null || joinedSqBean.getUnionEmpl() == null || joinedSqBean.getUnionEmpl().size() <= 0) {
                        lvData.setVisibility(View.GONE);
                        ivNothing.setVisibility(View.VISIBLE);
                    } else {
                        lvData.setVisibility(View.VISIBLE);
                        ivNothing.setVisibility(View.GONE);
                        showJoinedList();
                    }
                }
            }

            @Override
            public void onCancel(String result) {
                if (refresh != null) {
                    refresh.finishRefresh();
                }
                // A failed request shows the empty image in place of the list.
                if (lvData != null && ivNothing != null) {
                    lvData.setVisibility(View.GONE);
                    ivNothing.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Both fields point at the same parsed object; the created tab reads its listUnion and the
     * joined tab its unionEmpl, so one request fills both.
     */
    private void parseSqBean(String result) {
        createdSqBean = new Gson().fromJson(result,SelectSqBean.class);
        joinedSqBean = createdSqBean;

    }
    private void initListeners() {
        // Turns on pull-up loading, which reaches loadMore through onRefreshLoadMore.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // From now on, refreshData reloads only the current tab, not both.
                initialLoad = false;
                refreshData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                loadMore();
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });

        rgMain.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // Switching tabs redraws from the cached bean without a request, and resets only
                // the chosen tab's page to 1.
                switch (checkedId) {
                    case R.id.rb_create://联盟社群管理中我创建的
                        currentTab = 0;
                        createdPage = 1;
                        showCreatedList();
                        break;
                    case R.id.rb_joined://联盟社群管理中我加入的
                        currentTab = 1;
                        joinedPage = 1;
                        showJoinedList();
                        break;
                }
            }
        });
        ivSeearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewSelectUnionSqActivity.this, SearchTransformSqActivity.class);
                intent.putExtra("asson_id", assonId);
                // Passes the current tab to the search screen; its result comes back under request
                // code 81.
                intent.putExtra("sea_model", currentTab);
                startActivityForResult(intent, 81);
            }
        });
    }

    /**
     * Rebuilds joinedList and joinedTitles from scratch from joinedSqBean, then rebinds the
     * RecyclerView to a new joined adapter.
     */
    private void showJoinedList() {
        if(joinedSqBean != null && joinedSqBean.getUnionEmpl() != null && joinedSqBean.getUnionEmpl().size() > 0){
            lvData.setVisibility(View.VISIBLE);
            ivNothing.setVisibility(View.GONE);
            joinedTitles.clear();
            joinedList.clear();
            for (int i = 0;i<joinedSqBean.getUnionEmpl().size();i++){
                // The key is the list size before this group's items are added; for example, group
                // sizes 2 and 4 give keys 0 and 2.
                joinedTitles.put(joinedList.size(),joinedSqBean.getUnionEmpl().get(i).getTitle());
                for(int j=0;j<joinedSqBean.getUnionEmpl().get(i).getAllance().size();j++){
                    joinedList.add(joinedSqBean.getUnionEmpl().get(i).getAllance().get(j));
                }
            }
            // Seeds the duplicate-header check for the first loadMore after page 1.
            lastJoinedTitle = joinedSqBean.getUnionEmpl().get(joinedSqBean.getUnionEmpl().size()-1).getTitle();
            //避免重复添加，需要移除之前滑动添加上去的view
            lvData.removeAllViews();
            // Each setup call adds a new decoration, so both old ones are removed first; otherwise
            // headers would draw twice or use the other tab's titles.
            if(createdDecoration != null){
                lvData.removeItemDecoration(createdDecoration);
            }
            if (joinedDecoration != null) {
                lvData.removeItemDecoration(joinedDecoration);
            }
            setupJoinedList();

        }
    }

    /**
     * 显示我管理的联盟社群
     */
    private void showCreatedList() {
        // With no created data, the list is hidden and the empty image shown.
        if (createdSqBean != null && createdSqBean.getListUnion() != null && createdSqBean.getListUnion().size() > 0) {
            lvData.setVisibility(View.VISIBLE);
            ivNothing.setVisibility(View.GONE);
            createdTitles.clear();
            createdList.clear();
            for (int i = 0; i < createdSqBean.getListUnion().size(); i++) {
                createdTitles.put(createdList.size(), createdSqBean.getListUnion().get(i).getTitle());
                for (int j = 0; j < createdSqBean.getListUnion().get(i).getAllance().size(); j++) {
                    createdList.add(createdSqBean.getListUnion().get(i).getAllance().get(j));
                }
            }
            // Same seeding of the last title as the joined tab, for createdList's pages.
            lastCreatedTitle = createdSqBean.getListUnion().get(createdSqBean.getListUnion().size() - 1).getTitle();
            lvData.removeAllViews();
            if(createdDecoration != null){
                lvData.removeItemDecoration(createdDecoration);
            }
            if (joinedDecoration != null) {
                lvData.removeItemDecoration(joinedDecoration);
            }
            setupCreatedList();
        } else {
            lvData.setVisibility(View.GONE);
            ivNothing.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates a new adapter over createdList and a new decoration reading createdTitles, then
     * attaches both with a vertical linear layout.
     */
    private void setupCreatedList() {
        createdAdapter = new NewSelectUnionAdapter(createdList, this);
        createdDecoration = new StickyHeaderDecoration(this, getResources().getColor(R.color.gray), 1f, 1f);
        createdDecoration.setTitles(createdTitles);
        createdDecoration.setSticky(true);
        // The header height is 40dp converted to pixels for the current screen density.
        createdDecoration.setHeaderHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, this.getResources().getDisplayMetrics()));
        lvData.addItemDecoration(createdDecoration);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvData.setLayoutManager(mLayoutManager);
        lvData.setHasFixedSize(true);
        lvData.setAdapter(createdAdapter);
        createdAdapter.setListener(new NewSelectUnionAdapter.OnUnionItemClickListener() {
            @Override
            public void onItemClick(SelectSqBean.ListUnionBean.AllanceBean allanceBeanX, int position) {
                Intent intent = new Intent(NewSelectUnionSqActivity.this, NewTranformFengwobiActivity.class);
                // Created items send 3 under this key, and joined items send 2.
                intent.putExtra("vip_tran_to_vip_fwb", 3);
                intent.putExtra("assson_basic", allanceBeanX);
                intent.putExtra("face_file", allanceBeanX.getLogoFile());
                intent.putExtra("fwb_vip_or_per", allanceBeanX.getAssonId());
                intent.putExtra("asson_id", assonId);
                // The transfer screen's OK result is handled under request code 57 in
                // onActivityResult.
                startActivityForResult(intent, 57);
            }
        });
    }

    private void setupJoinedList(){
        // Same setup as setupCreatedList, built on joinedList and joinedTitles.
        joinedAdapter = new NewSelectUnionMeJoinAdapter(joinedList, this);
        joinedDecoration = new StickyHeaderDecoration(this, getResources().getColor(R.color.gray), 1f, 1f);
        joinedDecoration.setTitles(joinedTitles);
        joinedDecoration.setSticky(true);
        joinedDecoration.setHeaderHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, this.getResources().getDisplayMetrics()));
        lvData.addItemDecoration(joinedDecoration);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvData.setLayoutManager(mLayoutManager);
        lvData.setHasFixedSize(true);

        lvData.setAdapter(joinedAdapter);
        joinedAdapter.setListener(new NewSelectUnionMeJoinAdapter.OnMeJoinItemClickListener() {
            @Override
            public void onItemClick(SelectSqBean.UnionEmplBean.AllanceBeanX allanceBeanX, int position) {
                Intent intent = new Intent(NewSelectUnionSqActivity.this, NewTranformFengwobiActivity.class);
                intent.putExtra("vip_tran_to_vip_fwb", 2);
                intent.putExtra("assson_basic", allanceBeanX);
                intent.putExtra("face_file", allanceBeanX.getLogoFile());
                intent.putExtra("fwb_vip_or_per", allanceBeanX.getAssonId());
                intent.putExtra("asson_id", assonId);
                startActivityForResult(intent, 57);
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 57:
                    // The amount shown on the success screen defaults to 0 when the result omits
                    // it.
                    int moneyCount = data.getIntExtra("money_count",0);
                    // user_id comes from the intent that launched this activity, not from the
                    // result.
                    String beeUserId = getIntent().getStringExtra("user_id");
                    Intent intent = new Intent(this, TransformSucessActivity.class);
                    intent.putExtra("money_count",moneyCount);
                    intent.putExtra("user_id",beeUserId);
                    startActivity(intent);
                    // Closes this screen after starting the success screen.
                    finish();
                    break;
                case 81:
                    if (data != null) {
                        Intent intent1 = new Intent(this, NewTranformFengwobiActivity.class);
                        // Falls back to 2 if the search result carries no mode.
                        intent1.putExtra("vip_tran_to_vip_fwb", data.getIntExtra("vip_tran_to_vip_fwb", 2));
                        // The cast type follows currentTab, which was passed to search as
                        // sea_model, so it matches the kind of item search returned.
                        if (currentTab == 0) {//我管理的联盟社群
                            intent1.putExtra("assson_basic", (SelectSqBean.ListUnionBean.AllanceBean) data.getSerializableExtra("assson_basic"));
                        } else {//我加入的社群
                            intent1.putExtra("assson_basic", (SelectSqBean.UnionEmplBean.AllanceBeanX) data.getSerializableExtra("assson_basic"));
                        }
                        intent1.putExtra("fwb_vip_or_per", data.getStringExtra("fwb_vip_or_per"));
                        intent1.putExtra("asson_id", assonId);
                        intent1.putExtra("face_file", data.getStringExtra("face_file"));
                        // Reuses request code 57, so a transfer started from search also ends on
                        // the success screen.
                        startActivityForResult(intent1, 57);
                    }

                    break;
            }

        }
    }
}
