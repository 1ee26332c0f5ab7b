/*
 * Runs a paged member search within one association and shows the matches as a flat list under a
 * pinned department header. Pressing Enter or pulling to refresh goes through searchFirstPage,
 * which resets page to 1 and saves the trimmed query in keyword. On a non-empty reply it hands the
 * data to bindMemberList, which flattens the department groups and builds a fresh adapter. Pulling
 * up calls loadMore, which reuses the saved keyword and assonId, advances page and appends the
 * next flattened batch to that adapter. A scroll listener keeps the header text in step with the
 * first visible row.
 */
package com.taltatec.sq.activity.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.bee_picture.newvipcenter.NewVipListNewAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.newvipcenterbean.NewVipTwoBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NewSearchVipListActivity extends BaseActivity {

    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.recyler_view)
    XRecyclerView recylerView;
    @Bind(R.id.tv_dep_name)
    TextView tvDepName;
    @Bind(R.id.tv_dep_count)
    TextView tvDepCount;
    @Bind(R.id.ll_all_item)
    LinearLayout llAllItem;
    @Bind(R.id.iv_no_empty)
    ImageView ivNoEmpty;
    @Bind(R.id.activity_new_search_vip_list)
    LinearLayout activityNewSearchVipList;
    /**
     * Holds the last successful first-page reply. bindMemberList reads its groups, so it must be
     * set before that call.
     */
    private NewVipTwoBean memberData;
    private NewVipListNewAdapter adapter;
    /**
     * Replaced in initData by the "asson_id" intent extra, which is null when the extra is absent.
     * It is sent with every request and passed to the adapter.
     */
    private String assonId = "";
    /**
     * Set from the result of SearchVipListActivity.isSoftInputVisible on Enter; nothing shown here reads
     * it.
     */
    private boolean isLocalSearch = false;
    /**
     * The 1-based page number last requested. loadMore raises it before sending and lowers it
     * again in onCancel, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * The query of the last first-page search. loadMore sends this rather than the live text, so
     * editing the box without searching again keeps paging on the old query.
     */
    private String keyword = "";
    /**
     * Rows for the adapter, one per member across all groups. bindMemberList clears and refills it
     * and passes this same list object to the adapter.
     */
    private List<NewVipTwoBean.MemberArrayBean.ListBean> memberList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_search_vip_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Read before the listeners are set, so any search they start carries the association id.
        assonId = getIntent().getStringExtra("asson_id");
        initListeners();
    }

    private void initListeners() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        recylerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                searchFirstPage();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        recylerView.setTopListener(new XRecyclerView.TopListener() {
            @Override
            public void onTop(boolean scrollOver) {
                // INVISIBLE hides the header while keeping its layout space.
                llAllItem.setVisibility(scrollOver ? View.INVISIBLE : View.VISIBLE);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged sees the text as it was before the edit. onTextChanged then
                // runs with the new text, so the final visibility follows the new content.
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
                // Clearing restores the list and hides the empty-result image but sends no
                // request, so the earlier results stay in the list.
                etSearch.setText("");
                recylerView.setVisibility(View.VISIBLE);
                ivNoEmpty.setVisibility(View.GONE);
                ivClear.setVisibility(View.GONE);
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    hideKeyboard();
                    // A search runs only when SearchVipListActivity.isSoftInputVisible returns false.
                    boolean hasBack = SearchVipListActivity.isSoftInputVisible(NewSearchVipListActivity.this, v);
                    if (hasBack) {
                        isLocalSearch = false;
                    } else {
                        isLocalSearch = true;
                        searchFirstPage();
                    }
                }
                // Returning false lets the EditText handle the key as well. No action check is
                // made, so both the down and up events of Enter reach the branch.
                return false;
            }
        });
    }

    private void searchFirstPage() {
        page = 1;
        // The trimmed text becomes the saved keyword that later loadMore calls reuse. An empty box
        // still leads to a request being posted.
        keyword = etSearch.getText().toString().trim();

        // Asks for page 1 with 10 rows. The same 10 is the threshold that turns off load-more in
        // bindMemberList and loadMore.
        String json = JsonParams.toJson(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("assonId", assonId)
                .putIfValid("type", 0)
                .putIfValid("keyInfo", keyword)
                .putIfValid("page", page)
                .putIfValid("pagesize", 10));

        postJson(ApiUrls.SEARCH_VIP_MEMBERS, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String content) {
                // The binder's unbind nulls the view fields, so a reply arriving after that
                // returns without touching any view.
                if (recylerView == null) {
                    return;
                }
                recylerView.refreshComplete();

                memberData = new Gson().fromJson(content, NewVipTwoBean.class);
                // A reply that parses to null, lacks memberArray or has zero groups shows the
                // empty-result image and hides both the list and the header. The old adapter stays
                // attached.
                if (memberData != null && memberData.getMemberArray() != null && memberData.getMemberArray().size() > 0) {
                    recylerView.setVisibility(View.VISIBLE);
                    llAllItem.setVisibility(View.VISIBLE);
                    ivNoEmpty.setVisibility(View.GONE);
                    bindMemberList();
                } else {
                    recylerView.setVisibility(View.GONE);
                    llAllItem.setVisibility(View.GONE);
                    ivNoEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancel(String content) {
                if (recylerView != null) {
                    recylerView.refreshComplete();
                }
            }
        });
    }




    private void loadMore() {
        page = page + 1;

        String json = JsonParams.toJson(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("assonId", assonId)
                .putIfValid("type", 0)
                .putIfValid("keyInfo", keyword)
                .putIfValid("page", page)
                .putIfValid("pagesize", 10));

        postJson(ApiUrls.SEARCH_VIP_MEMBERS, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String content) {
                if (recylerView != null) {
                    recylerView.refreshComplete();
                }

                NewVipTwoBean bean = new Gson().fromJson(content, NewVipTwoBean.class);
                if (bean != null && bean.getMemberArray() != null) {
                    // Collects this page's members across all groups, each tagged with its group's
                    // name and count in the same way as bindMemberList.
                    List<NewVipTwoBean.MemberArrayBean.ListBean> temp = new ArrayList<>();
                    temp.clear();
                    //部门数量
                    for (int i = 0; i < bean.getMemberArray().size(); i++) {
                        // 人数
                        for (int j = 0; j < bean.getMemberArray().get(i).getList().size(); j++) {
                            bean.getMemberArray().get(i).getList().get(j).setStickeyName(bean.getMemberArray().get(i).getName());
                            bean.getMemberArray().get(i).getList().get(j).setStickeyCount(bean.getMemberArray().get(i).getCount());
                            temp.add(bean.getMemberArray().get(i).getList().get(j));
                        }
                    }
                    if (adapter != null) {
                        // Fewer than 10 flattened members means the page was not full, so
                        // load-more is turned off. The count is of members, not groups.
                        if (temp.size() < 10) {
                            recylerView.setNoMore(true);
                        }
                        adapter.appendItems(temp);
                    }
                }
            }

            @Override
            public void onCancel(String content) {
                if (recylerView != null) {
                    recylerView.refreshComplete();
                }
                // Undoes the increment so the next pull-up asks for the same page. For example,
                // page 2 becomes 3 when sending and returns to 2 here.
                page = page - 1;
            }
        });
    }




    private void bindMemberList() {
        // Clearing first keeps rows from an earlier search out of the new list.
        memberList.clear();
        List<NewVipTwoBean.MemberArrayBean> memberArray = memberData.getMemberArray();
        for (int i = 0; i < memberArray.size(); i++) {
            for (int j = 0; j < memberArray.get(i).getList().size(); j++) {
                // Each member copies its group's name and count. For example, groups Sales (count
                // 3, three members) and Ops (count 2, two members) give 5 rows; the first three
                // are tagged Sales and 3, the last two Ops and 2.
                memberArray.get(i).getList().get(j).setStickeyName(memberArray.get(i).getName());
                memberArray.get(i).getList().get(j).setStickeyCount(memberArray.get(i).getCount());
                memberList.add(memberArray.get(i).getList().get(j));
            }
        }

        // Removes child views left from the previous adapter before the new layout manager and
        // adapter are attached.
        recylerView.removeAllViews();

        recylerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewVipListNewAdapter(this, memberList, assonId);
        // memberList is never null here, since it is initialised once and never reassigned. A
        // first page of, say, 7 members is below the page size of 10, so load-more is disabled at
        // once.
        if (memberList != null && memberList.size() < 10) {
            recylerView.setNoMore(true);
        }
        recylerView.setAdapter(adapter);
        recylerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Probes the row 5 pixels below the list's top at the header's horizontal middle,
                // for example x = 360 for a 720-pixel-wide header. Its content description is
                // split on commas into department name and count, so it must contain at least one
                // comma.
                View stickyInfoView = recyclerView.findChildViewUnder(llAllItem.getMeasuredWidth() / 2, 5);
                if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                    tvDepName.setText(String.valueOf(stickyInfoView.getContentDescription().toString().split(",")[0]));
                    tvDepCount.setText(String.valueOf(stickyInfoView.getContentDescription().toString().split(",")[1]));
                }
                // Probes the row just below the header's bottom edge. That row's integer tag
                // decides how the header's translation is reset.
                View transInfoView = recyclerView.findChildViewUnder(llAllItem.getMeasuredWidth() / 2, llAllItem.getMeasuredHeight() + 1);
                if (transInfoView != null && transInfoView.getTag() != null) {
                    // The tag is unboxed as an int, so any non-null tag there must be an Integer.
                    int transViewStatus = (int) transInfoView.getTag();
                    int dealtY = transInfoView.getTop() - llAllItem.getMeasuredHeight();
                    // Tag 2 resets the translation to 0 only once that row's top is at or above
                    // the list's top. Tag 3 resets it at once, and any other value leaves it
                    // unchanged.
                    if (transViewStatus == 2) {
                        if (transInfoView.getTop() <= 0) {
                            llAllItem.setTranslationY((float) 0);
                        }
                    } else if (transViewStatus == 3) {
                        llAllItem.setTranslationY((float) 0);
                    }
                }
            }
        });
    }
}
