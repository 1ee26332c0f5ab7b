/*
 * Lets the user tick members of a group, identified by assonId, in a grouped list and hands the
 * ticked state back to the caller. Members come either from a "detail_bean" list the caller passes
 * in or from MEMBER_LIST_URL in pages of ten. Each response's groups are flattened into one list,
 * and every member is tagged with its group's name and count. The refresh layout, the check-all
 * box and row taps all change item check flags. They then re-sync the check-all box and the count
 * shown in the confirm button. Once an adapter exists, later responses replace or append its items
 * instead of building a new one.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.newvipcenterbean.NewVipTwoBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for picking members, shown in groups under a sticky header. Confirm returns the list
 * under the "detail_bean" extra with Activity.RESULT_OK.
 */
public class NewSelectVipActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.cb_check_all)
    CheckBox cbCheckAll;
    @Bind(R.id.btn_sure)
    TextView btnSure;
    @Bind(R.id.recyler_view)
    RecyclerView recylerView;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.tv_dep_name)
    TextView tvDepName;
    @Bind(R.id.ll_all_item)
    LinearLayout llAllItem;
    @Bind(R.id.iv_no_empty)
    ImageView ivNoEmpty;
    @Bind(R.id.activity_select_vip)
    LinearLayout activitySelectVip;
    /**
     * Last page asked of the server: a refresh resets it to 1, load-more raises it, and a failed
     * load-more steps it back.
     */
    private int pageNum = 1;
    private String assonId;
    /**
     * Flat member list that setupLocalList fills and gives to the adapter it creates.
     */
    private List<NewVipTwoBean.MemberArrayBean.ListBean> vipList = new ArrayList<>();
    /**
     * Parsed result of the latest first-page request; setupLocalList reads its groups.
     */
    private NewVipTwoBean memberData;
    private NewVipSelectInfoAdapter adapter;
    /**
     * Members the caller passed under "detail_bean"; when non-empty they are shown instead of
     * making a first request.
     */
    private List<NewVipTwoBean.MemberArrayBean.ListBean> detailList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_select_vip;
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        tvTitle.setText("选择会员");
    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        // Unchecked cast: the caller must put a serializable list of ListBean under this key.
        detailList = (List<NewVipTwoBean.MemberArrayBean.ListBean>) getIntent().getSerializableExtra("detail_bean");
        // A non-empty list is shown at once with no request. A null or empty list triggers a
        // page-1 request, and its response builds the adapter through setupLocalList. Listeners
        // are attached in both cases, so a later pull-to-refresh replaces even a passed-in list
        // with server data.
        if (detailList != null && detailList.size() > 0) {
            //跳入
            setupRecyclerView();
        } else {

            requestVipList();
        }
        initListeners();

    }


    /**
     * Builds the adapter over detailList, the sticky-header scroll handling and the row click
     * handling. It then sets the check-all box and the button count from the flags the passed
     * items already carry.
     */
    private void setupRecyclerView() {
        recylerView.setLayoutManager(new LinearLayoutManager(NewSelectVipActivity.this));
        adapter = new NewVipSelectInfoAdapter(activity, detailList, assonId);
        recylerView.setAdapter(adapter);
        recylerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //当前 RecyclerView 显示出来的最上面的那个 Item
                View view = recyclerView.findChildViewUnder(llAllItem.getMeasuredWidth() / 2, 5);
                if (view != null && view.getContentDescription() != null) {
                    tvDepName.setText(String.valueOf(view.getContentDescription().toString()));
                }
                //吸顶栏正下方的子 View，若为分组标题则把吸顶栏推上去

                View lastChildView = recyclerView.findChildViewUnder(llAllItem.getMeasuredWidth() / 2, llAllItem.getMeasuredHeight() + 1);

                if (lastChildView != null && lastChildView.getTag() != null) {

                    // The row's tag holds its view type: type 2 may push the header up, and type 3
                    // puts it back in place.
                    int viewType = (int) lastChildView.getTag();

                    // Example: with a 40 px header and a type-2 row whose top is at 30, dealtY is
                    // -10. The header then moves up 10 px, so the incoming row appears to push it
                    // out. When that row's top reaches 0 or less, the header snaps back to 0.
                    int dealtY = lastChildView.getTop() - llAllItem.getMeasuredHeight();

                    if (viewType == 2) {

                        if (lastChildView.getTop() > 0) {
                            llAllItem.setTranslationY(dealtY);
                        } else {
                            llAllItem.setTranslationY(0);
                        }
                    } else if (viewType == 3) {
                        llAllItem.setTranslationY(0);
                    }
                }
            }
        });
        adapter.setItemClickListener(new NewVipSelectInfoAdapter.ItemClickListener() {
            @Override
            public void onCheckClick(NewVipTwoBean.MemberArrayBean.ListBean item, CheckBox cbCheck) {
                // The tap has already toggled the checkbox, so the item copies the checkbox's new
                // state.
                item.setCheck(cbCheck.isChecked());
                // A full rebind makes every shown box match its flag. After that, check-all shows
                // whether all items are ticked, and the button shows the ticked count.
                adapter.notifyDataSetChanged();
                cbCheckAll.setChecked(adapter.isAllChecked());
                btnSure.setText("确认(" + adapter.getCheckedCount() + ")");
            }

            @Override
            public void onItemClick(NewVipTwoBean.MemberArrayBean.ListBean item, CheckBox cbCheck) {
                // A row tap leaves the checkbox untouched, so the flag is set to the opposite of
                // what the box shows.
                item.setCheck(!cbCheck.isChecked());
                adapter.notifyDataSetChanged();
                cbCheckAll.setChecked(adapter.isAllChecked());
                btnSure.setText("确认(" + adapter.getCheckedCount() + ")");
            }
        });
        // Initial sync, so items that arrive already ticked are reflected in check-all and in the
        // count.
        cbCheckAll.setChecked(adapter.isAllChecked());
        btnSure.setText("确认(" + adapter.getCheckedCount() + ")");
    }

    private void requestVipList() {
        // A refresh always starts again from page 1, so a later load-more continues from page 2.
        pageNum = 1;
        // JSON body holds the account, assonId, type 2, the page number and a page size of 10;
        // load-more sends the same fields.
        final String param = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("assonId", assonId)
                .putIfValid("type", 2)
                .putIfValid("page", pageNum)
                .putIfValid("pagesize", 10)
        );
        postJson(ApiUrls.MEMBER_LIST_URL, param, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                // The indicator is stopped before parsing, so it stops whatever the response
                // holds; refresh can be null once the views are unbound.
                if (refresh != null) {
                    refresh.finishRefresh();
                }

                memberData = new Gson().fromJson(response, NewVipTwoBean.class);
                // A null parse result leaves the shown list as it was.
                if (memberData != null) {
                    if (adapter != null) {
                        // Flattening example: group A with 2 members and group B with 1 become
                        // three items in the order A1, A2, B1. Each item is tagged with its
                        // group's name and count. New items take the check-all state, so a ticked
                        // check-all stays in effect after a refresh.
                        List<NewVipTwoBean.MemberArrayBean.ListBean> newList = new ArrayList<NewVipTwoBean.MemberArrayBean.ListBean>();
                        newList.clear();
                        for (int i = 0; i < memberData.getMemberArray().size(); i++) {
                            for (int j = 0; j < memberData.getMemberArray().get(i).getList().size(); j++) {
                                memberData.getMemberArray().get(i).getList().get(j).setStickeyName(memberData.getMemberArray().get(i).getName());
                                memberData.getMemberArray().get(i).getList().get(j).setStickeyCount(memberData.getMemberArray().get(i).getCount());
                                memberData.getMemberArray().get(i).getList().get(j).setCheck(cbCheckAll.isChecked());
                                newList.add(memberData.getMemberArray().get(i).getList().get(j));
                            }
                        }
                        adapter.setItems(newList);
                        btnSure.setText("确认(" + adapter.getCheckedCount() + ")");
                    }else{

                        // No adapter exists yet, which is the first load without a passed-in list,
                        // so the list is built from memberData.
                        setupLocalList();

                    }
                }
            }

            @Override
            public void onCancel(String errMsg) {
                if (refresh != null) {
                    refresh.finishRefresh();
                }
            }
        });

    }

    /**
     * Flattens memberData into vipList the same way but keeps the check flags the server sent. It
     * then sets up the adapter, scroll and click handling exactly as setupRecyclerView does.
     * memberData must already hold a parsed response before this runs.
     */
    private void setupLocalList() {
        List<NewVipTwoBean.MemberArrayBean> memberArray = memberData.getMemberArray();
        for (int i = 0; i < memberArray.size(); i++) {
            for (int j = 0; j < memberArray.get(i).getList().size(); j++) {

                memberData.getMemberArray().get(i).getList().get(j).setStickeyName(memberArray.get(i).getName());
                memberData.getMemberArray().get(i).getList().get(j).setStickeyCount(memberArray.get(i).getCount());
                vipList.add(memberArray.get(i).getList().get(j));
            }
        }

        recylerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new NewVipSelectInfoAdapter(activity, vipList,assonId);
        recylerView.setAdapter(adapter);
        recylerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //当前 RecyclerView 显示出来的最上面的那个 Item
                View view = recyclerView.findChildViewUnder(llAllItem.getMeasuredWidth() / 2, 5);
                if(view!=null && view.getContentDescription()!=null){
                    tvDepName.setText(String.valueOf(view.getContentDescription().toString()));
                }
                //吸顶栏正下方的子 View，若为分组标题则把吸顶栏推上去

                View lastChildView = recyclerView.findChildViewUnder(llAllItem.getMeasuredWidth() / 2, llAllItem.getMeasuredHeight() + 1);

                if (lastChildView != null && lastChildView.getTag() != null) {

                    int viewType = (int) lastChildView.getTag();

                    int dealtY = lastChildView.getTop() - llAllItem.getMeasuredHeight();

                    if (viewType == 2) {

                        if (lastChildView.getTop() > 0) {
                            llAllItem.setTranslationY(dealtY);
                        } else {
                            llAllItem.setTranslationY(0);
                        }
                    } else if (viewType == 3) {
                        llAllItem.setTranslationY(0);
                    }
                }
            }
        });
        adapter.setItemClickListener(new NewVipSelectInfoAdapter.ItemClickListener() {
            @Override
            public void onCheckClick(NewVipTwoBean.MemberArrayBean.ListBean item, CheckBox cbCheck) {
                item.setCheck(cbCheck.isChecked());
                adapter.notifyDataSetChanged();
                cbCheckAll.setChecked(adapter.isAllChecked());
                btnSure.setText("确认(" + adapter.getCheckedCount() + ")");
            }

            @Override
            public void onItemClick(NewVipTwoBean.MemberArrayBean.ListBean item, CheckBox cbCheck) {
                item.setCheck(!cbCheck.isChecked());
                adapter.notifyDataSetChanged();
                cbCheckAll.setChecked(adapter.isAllChecked());
                btnSure.setText("确认(" + adapter.getCheckedCount() + ")");
            }
        });
        cbCheckAll.setChecked(adapter.isAllChecked());
        btnSure.setText("确认(" + adapter.getCheckedCount() + ")");

    }

    /**
     * Attaches refresh, load-more, check-all and confirm handling. It runs once from initData,
     * whichever way the list is filled.
     */
    private void initListeners() {
        // Enables the pull-up gesture, which calls loadMoreVipList.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // 下拉刷新
                requestVipList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                loadMoreVipList();
            }
        });
        cbCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When onClick runs, the box already shows its new state. Every item gets that
                // state, and a new list holding the same item objects goes to setItems. With no
                // adapter yet, the click changes nothing.
                if (cbCheckAll.isChecked()) {
                    if (adapter != null) {
                        List<NewVipTwoBean.MemberArrayBean.ListBean> items = adapter.getItems();
                        List<NewVipTwoBean.MemberArrayBean.ListBean> newItems = new ArrayList<NewVipTwoBean.MemberArrayBean.ListBean>();
                        newItems.clear();
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).setCheck(true);
                            newItems.add(items.get(i));
                        }
                        adapter.setItems(newItems);
                        btnSure.setText("确认(" + adapter.getCheckedCount() + ")");
                    }
                } else {
                    if (adapter != null) {
                        List<NewVipTwoBean.MemberArrayBean.ListBean> items = adapter.getItems();
                        List<NewVipTwoBean.MemberArrayBean.ListBean> newItems = new ArrayList<NewVipTwoBean.MemberArrayBean.ListBean>();
                        newItems.clear();
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).setCheck(false);
                            newItems.add(items.get(i));
                        }
                        adapter.setItems(newItems);
                        btnSure.setText("确认(" + adapter.getCheckedCount() + ")");
                    }
                }
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter != null) {
                    // Confirm needs at least one ticked item; otherwise the user sees a toast and
                    // the screen stays open.
                    if (adapter.getCheckedCount() > 0) {
                        // The extra carries the adapter's full item list, with each item's check
                        // flag, not only the ticked items.
                        List<NewVipTwoBean.MemberArrayBean.ListBean> checkedItems = adapter.getItems();
                        // The launching intent is reused, so its extras, such as asson_id, go back
                        // to the caller with the result.
                        Intent intent = getIntent();
                        intent.putExtra("detail_bean", (Serializable)checkedItems);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Toast.makeText(NewSelectVipActivity.this, "您还没选择会员", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void loadMoreVipList() {
        // Raised before the request so the parameters ask for the next page.
        pageNum++;
        final String param = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("assonId", assonId)
                .putIfValid("type", 2)
                .putIfValid("page", pageNum)
                .putIfValid("pagesize", 10)
        );
        postJson(ApiUrls.MEMBER_LIST_URL, param, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                if (refresh != null) {
                    // Stops the load-more indicator before parsing, matching the refresh path.
                    refresh.finishRefreshLoadMore();
                }
                NewVipTwoBean vipTwoBean = new Gson().fromJson(response, NewVipTwoBean.class);
                if (vipTwoBean != null) {
                    List<NewVipTwoBean.MemberArrayBean.ListBean> newList = new ArrayList<NewVipTwoBean.MemberArrayBean.ListBean>();
                    newList.clear();
                    for (int i = 0; i < vipTwoBean.getMemberArray().size(); i++) {
                        for (int j = 0; j < vipTwoBean.getMemberArray().get(i).getList().size(); j++) {
                            vipTwoBean.getMemberArray().get(i).getList().get(j).setStickeyName(vipTwoBean.getMemberArray().get(i).getName());
                            vipTwoBean.getMemberArray().get(i).getList().get(j).setStickeyCount(vipTwoBean.getMemberArray().get(i).getCount());
                            // Appended members take the check-all state, so ticking "all" also
                            // covers pages loaded later.
                            vipTwoBean.getMemberArray().get(i).getList().get(j).setCheck(cbCheckAll.isChecked());
                            newList.add(vipTwoBean.getMemberArray().get(i).getList().get(j));
                        }
                    }
                    // Without an adapter, the parsed page is dropped and nothing is appended.
                    if (adapter != null) {
                        adapter.appendItems(newList);
                        btnSure.setText("确认(" + adapter.getCheckedCount() + ")");
                    }
                }

            }

            @Override
            public void onCancel(String errMsg) {
                // A failed load-more rolls pageNum back so the next attempt asks for the same page
                // again; it never goes below 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
            }


        });

    }
}
