/*
 * Searches the members of one association, named by the asson_id intent extra, by keyword and
 * shows them in a paged list whose rows are grouped under a floating header showing the current
 * group's name and count. Pressing Enter or pulling to refresh calls loadFirstPage, which posts
 * the query for page 1 and, on success, rebuilds the adapter in showMemberList. Loading more calls
 * loadNextPage, which posts the next page and appends its rows to that adapter. The two loaders
 * share page, keyword and adapter, so later pages reuse the first page's keyword and are dropped
 * until a first page has built an adapter. An empty or failed first page hides the list and shows
 * the empty image.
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
import com.taltatec.sq.activity.bee_picture.newvipcenter.NewVipListNewInfoAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.newvipcenterbean.NewVipTwoBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NewSearchVipDataListActivity extends BaseActivity {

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
     * initData overwrites this with the intent extra, so it becomes null if the extra is absent.
     */
    private String assonId = "";
    private boolean searched = false;
    /**
     * One-based page number: loadFirstPage resets it to 1, and loadNextPage advances it before
     * each request.
     */
    private int page = 1;
    /**
     * Read from the search box only in loadFirstPage, so text typed afterwards does not change
     * what later pages query.
     */
    private String keyword = "";
    /**
     * Built by showMemberList on each non-empty first page, and null before that.
     */
    private NewVipListNewInfoAdapter adapter;
    /**
     * Flattened rows of the latest first page, shared with the adapter that shows them.
     */
    private List<NewVipTwoBean.MemberArrayBean.ListBean>  vipList = new ArrayList<>();
    private NewVipTwoBean vipBean;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        setListeners();
    }

    private void setListeners() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                closeActivity();
            }
        });
        recylerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // loadFirstPage sets page to 1 itself and re-reads the keyword from the search
                // box.
                page = 1;
                loadFirstPage();
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        recylerView.setTopListener(new XRecyclerView.TopListener() {
            @Override
            public void onTop(boolean isTop) {
                // The floating group header is hidden while the list sits at its top and shown
                // once the list scrolls away.
                llAllItem.setVisibility(isTop ? View.INVISIBLE : View.VISIBLE);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both watcher callbacks set the clear icon. onTextChanged runs second and sees
                // the new text, so its choice is the one that stays.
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
            public void afterTextChanged(Editable editable) {

            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also hides the empty image and shows the list again, but the
                // rows on screen are kept and no new query is sent.
                etSearch.setText("");
                recylerView.setVisibility(View.VISIBLE);
                ivNoEmpty.setVisibility(View.GONE);
                ivClear.setVisibility(View.GONE);
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_ENTER){
                    hideKeyboard();
                    // The search runs only when SearchVipListActivity.isSoftInputVisible returns false,
                    // and that same result sets searched.
                    if (SearchVipListActivity.isSoftInputVisible(NewSearchVipDataListActivity.this,view)){
                        searched = false;
                    }else {
                        searched = true;
                        loadFirstPage();
                    }
                }
                // Returning false leaves the key event to the text field's default handling.
                return false;
            }
        });
    }

    private void loadFirstPage(){
        page = 1;
        keyword = etSearch.getText().toString();
        // The request names the account, association and keyword with type 2 and asks for pages of
        // 10 rows; 10 is also the cut-off the list uses to stop loading more.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("assonId", assonId)
                .putIfValid("type", 2)
                .putIfValid("keyInfo",keyword)
                .putIfValid("page", page)
                .putIfValid("pagesize", 10));

        postJson(ApiUrls.SEARCH_ASSON_MEMBER, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // A null list means the views were unbound before the reply arrived, so nothing is
                // updated.
                if (recylerView==null){
                    return;
                }
                recylerView.refreshComplete();


                Gson gson = new Gson();
                vipBean = gson.fromJson(result, NewVipTwoBean.class);
                // A reply with at least one member group shows the header and the list and
                // rebuilds them. A missing bean, missing groups or zero groups show the empty
                // image instead.
                if (vipBean!=null&&vipBean.getMemberArray()!=null&&vipBean.getMemberArray().size()>0){
                    llAllItem.setVisibility(View.VISIBLE);
                    recylerView.setVisibility(View.VISIBLE);
                    ivNoEmpty.setVisibility(View.GONE);

                    showMemberList();
                }else {
                    llAllItem.setVisibility(View.GONE);
                    recylerView.setVisibility(View.GONE);
                    ivNoEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancel(String text) {
                if (recylerView!=null){
                    recylerView.refreshComplete();
                }
                llAllItem.setVisibility(View.GONE);
                recylerView.setVisibility(View.GONE);
                ivNoEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadNextPage() {
        // page is stepped back if this request ends in onCancel.
        page++;
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("assonId", assonId)
                .putIfValid("type", 2)
                .putIfValid("keyInfo",keyword)
                .putIfValid("page", page)
                .putIfValid("pagesize", 10));

        postJson(ApiUrls.SEARCH_ASSON_MEMBER, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (recylerView!=null)
                    recylerView.refreshComplete();
                Gson gson = new Gson();
                NewVipTwoBean bean = gson.fromJson(result, NewVipTwoBean.class);
                if (bean != null) {
                    // Each group's rows are copied into one flat list, each tagged with its
                    // group's name and count for the floating header. Groups of 3 and 4 rows give
                    // 7 rows, and the first 3 are tagged with the first group.
                    List<NewVipTwoBean.MemberArrayBean.ListBean> mList = new ArrayList<>();
                    mList.clear();
                    for (int i = 0; bean.getMemberArray() != null && i < bean.getMemberArray().size(); i++) {
                        for (int j = 0; j < bean.getMemberArray().get(i).getList().size(); j++) {
                            bean.getMemberArray().get(i).getList().get(j).setStickeyName(bean.getMemberArray().get(i).getName());
                            bean.getMemberArray().get(i).getList().get(j).setStickeyCount(bean.getMemberArray().get(i).getCount());
                            mList.add(bean.getMemberArray().get(i).getList().get(j));
                        }
                    }
                    // With no adapter yet, the rows are discarded while page keeps its new value.
                    if (adapter != null) {
                        // Fewer than 10 rows marks the end: 7 rows stop further load-more calls,
                        // while exactly 10 allows another.
                        if (mList.size() < 10) {
                            recylerView.setNoMore(true);
                        }
                        adapter.appendItems(mList);
                    }
                }
            }

            @Override
            public void onCancel(String text) {
                if (recylerView!=null){
                    recylerView.refreshComplete();
                }
                // A failed next page undoes the increment, so the next load-more asks for the same
                // page again.
                page--;
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_search_vip_list;
    }

    private void showMemberList() {
        vipList.clear();
        // Rows are flattened and tagged with their group's name and count the same way as in
        // loadNextPage, replacing the earlier contents of vipList.
        for(int i = 0; i<vipBean.getMemberArray().size(); i++){
            for(int j = 0; j<vipBean.getMemberArray().get(i).getList().size(); j++){
                vipBean.getMemberArray().get(i).getList().get(j).setStickeyName(vipBean.getMemberArray().get(i).getName());
                vipBean.getMemberArray().get(i).getList().get(j).setStickeyCount(vipBean.getMemberArray().get(i).getCount());
                vipList.add(vipBean.getMemberArray().get(i).getList().get(j));
            }
        }

        // A new layout manager and adapter replace any earlier ones, so the list restarts from
        // this page's rows.
        recylerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewVipListNewInfoAdapter(activity,vipList,assonId);
        if (vipList!=null&&vipList.size()<10){
            recylerView.setNoMore(true);
        }
        recylerView.setAdapter(adapter);

        recylerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 根据列表顶部的条目更新分组名称和数量
                View view = recyclerView.findChildViewUnder(llAllItem.getMeasuredWidth() / 2, 5.0F);
                if (view != null && view.getContentDescription() != null) {
                    tvDepName.setText(String.valueOf(view.getContentDescription().toString().split(",")[0]));
                    tvDepCount.setText(String.valueOf(view.getContentDescription().toString().split(",")[1]));
                }

                // A second probe just below the header reads that row's tag, which must be an
                // Integer. The header's offset goes back to 0 when the tag is 3, or when it is 2
                // and that row's top is at or above the list top.
                View underView = recyclerView.findChildViewUnder(llAllItem.getMeasuredWidth() / 2, llAllItem.getMeasuredHeight() + 1);
                if (underView != null && underView.getTag() != null) {
                    int position = (int) underView.getTag();
                    int dealtY = underView.getTop() - llAllItem.getMeasuredHeight();
                    if (position == 2) {
                        if (underView.getTop() > 0) {
                        } else {
                            llAllItem.setTranslationY(0);
                        }
                    } else if (position == 3) {
                        llAllItem.setTranslationY(0);
                    }
                }
            }
        });
    }
}
