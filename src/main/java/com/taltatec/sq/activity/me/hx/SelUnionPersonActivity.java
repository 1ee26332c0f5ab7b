/*
 * Lets the user pick people from a paged list of members grouped by union, and returns the picked
 * people's union ids and accounts. initData reads a union id, a filter type and the already
 * selected accounts from the intent. setupList then wires pull-to-refresh and load-more to
 * loadPage, which posts a page request and merges the response into unionList. Every load result
 * and every search change goes through bindAdapter, which flattens the groups into parallel
 * section and member lists and installs a fresh decoration and adapter. Ticks are kept in
 * checkedBeans, and the submit button turns them into two index-aligned arrays.
 */
package com.taltatec.sq.activity.me.hx;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.secretadpater.UnionPersonAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.callback.OnItemCheckedListener;
import com.taltatec.sq.model.UnionPersonBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.decoration.SectionDecoration;
import com.taltatec.sq.utils.decoration.SectionItem;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelUnionPersonActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;

    @Bind(R.id.query_submit)
    Button querySubmit;

    @Bind(R.id.refresh)
    MaterialRefreshLayout refreshLayout;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Current page number, starting at 1: a refresh resets it to 1, and each load-more adds one
     * before loadPage is called.
     */
    private int page;
    /**
     * Rebuilt together with displayBeans by buildSections and kept the same length, so entry i
     * here describes the same row as displayBeans entry i.
     */
    private ArrayList<SectionItem> sections;
    private ArrayList<UnionPersonBean.UnionListBean.ListBean> displayBeans;
    ArrayList<UnionPersonBean.UnionListBean> unionList = new ArrayList<>();
    private UnionPersonAdapter adapter;
    /**
     * Members ticked in the list. Each member is added at most once and removed when unticked. The
     * list is never cleared, so its entries survive every adapter rebuild.
     */
    private ArrayList<UnionPersonBean.UnionListBean.ListBean> checkedBeans = new ArrayList<>();
    private String assonId;
    private SectionDecoration sectionDecoration;
    private HashSet<String> accountKeys=new HashSet<>();
    private int selectType;//-1所有，0已选择，1未选择

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sel_union_person;
    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        // Without a "type" extra, every member is shown. Types 0 and 1 compare members against
        // selectedAccounts, so callers using those types pass the "list" extra too.
        selectType=getIntent().getIntExtra("type",-1);
        selectedAccounts=getIntent().getStringArrayExtra("list");
        setupList();
        querySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Both lists start with the current user: assonId and the user's own account at
                // index 0. They then grow in step, so the returned arrays stay aligned by index.
                // Only members whose own check flag is still set count, and a member whose account
                // is already present, including the current user's, is skipped. Example: ticked
                // accounts u1, u1 and u2 yield persons [own, u1, u2] and three matching union ids.
                List<String> assonidlist = new ArrayList<>();
                List<String> accountlist = new ArrayList<>();
                assonidlist.add(assonId);
                accountlist.add(getAccount());
                for (UnionPersonBean.UnionListBean.ListBean bean : checkedBeans) {
                    if (bean.isCheck()&&!accountlist.contains(bean.getAccount())) {
                        assonidlist.add(bean.getAssonId());
                        accountlist.add(bean.getAccount());
                    }
                }
                String[] assonids = new String[assonidlist.size()];
                assonidlist.toArray(assonids);
                String[] persons = new String[accountlist.size()];
                accountlist.toArray(persons);
                Logger.logError(assonids.length+" - "+persons.length+" - "+accountlist.size());
                setResult(RESULT_OK, getIntent().putExtra("assonids",assonids).putExtra("persons",persons));
                finish();
            }
        });

        final EditText query = (EditText) findViewById(R.id.query);
        final ImageButton clearButton = (ImageButton) findViewById(R.id.search_clear);

        query.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s + "" turns the CharSequence into a String before filtering, and the clear
                // button shows only while the query is non-empty.
                bindAdapter(filterUnions(s + ""));
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query.getText().clear();
                hideKeyboard();
            }
        });
    }

    private void setupList() {
        // Vertical list. Pull-to-refresh and load-more both call loadPage, with mode 0 meaning
        // replace and mode 1 meaning append.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        refreshLayout.setLoadMore(true);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                page = 1;
                loadPage(page, 0);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                page++;
                loadPage(page, 1);
            }
        });
        // The first page is loaded right away, without waiting for a pull.
        page = 1;
        loadPage(page, 0);
    }

    private void loadPage(int page, final int mode) {
        // The request body carries the union id, the page number and a fixed page size of 20.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("asson_id", assonId)
                .putIfValid("page", page)
                .putIfValid("pagesize", 20));
        final int finalMode = mode;
        postJson(ApiUrls.UNION_PERSON_LIST, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                // The spinner matching the request kind is stopped before parsing, so it stops
                // even when the response is not valid JSON.
                if (finalMode == 0) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishRefreshLoadMore();
                }
                try {
                    final JSONObject jsonObject = new JSONObject(json);
                    final String status = jsonObject.optString("status", "0");
                    // Only status "1" counts as success, and a missing status defaults to "0". A
                    // refresh clears unionList before adding the page, while load-more appends, so
                    // after pages 1 and 2 the list holds both pages' unions in order. A page with
                    // no union list leaves the data as it was and shows a no-more-data toast.
                    if (status.equals("1")) {
                        UnionPersonBean bean = new Gson().fromJson(json, UnionPersonBean.class);
                        if (bean != null) {
                            List<UnionPersonBean.UnionListBean> beans = bean.getUnionList();
                            if (finalMode == 0) {
                                accountKeys.clear();
                                unionList.clear();
                            }
                            if (beans != null) {
                                unionList.addAll(beans);
                            } else {
                                ToastUtils.showToast(activity, "没有更多数据");
                            }

                            //初始显示
                            bindAdapter(unionList);

                        }

                    }else {
                        // On a failed status, and likewise on a cancelled request, the unions
                        // already held are bound again, so the screen keeps the data loaded so
                        // far.
                        bindAdapter(unionList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String err) {
                bindAdapter(unionList);
            }
        });
    }

    /**
     * An empty query returns unionList itself, not a copy. Otherwise each union keeps only members
     * whose name or account starts with the query, case-sensitively, and a union with no match is
     * dropped. Example: query "li" keeps "lin" and "li02" but not "Li" or "ali". Matches go into
     * new union objects that carry the original title, so unionList is left unchanged.
     */
    private List<UnionPersonBean.UnionListBean> filterUnions(String query) {
        accountKeys.clear();
        if (TextUtils.isEmpty(query)) {
            return unionList;
        } else {
            List<UnionPersonBean.UnionListBean> filteredList = new ArrayList<>();
            for (UnionPersonBean.UnionListBean bean : unionList) {
                List<UnionPersonBean.UnionListBean.ListBean> members = new ArrayList<>();
                for (UnionPersonBean.UnionListBean.ListBean memberBean : bean.getList()) {
                    if (memberBean.getName().startsWith(query) || memberBean.getAccount().startsWith(query)) {
                        members.add(memberBean);
                    }
                }
                if (members.size() > 0) {
                    UnionPersonBean.UnionListBean copy = new UnionPersonBean.UnionListBean();
                    copy.setTitle(bean.getTitle());
                    copy.setList(members);
                    filteredList.add(copy);
                }
            }
            return filteredList;
        }
    }

    /**
     * Each call rebuilds the sections, the decoration and the adapter, then hides the keyboard
     * unless the search field has focus. The rebuild happens on every search keystroke as well.
     */
    private void bindAdapter(List<UnionPersonBean.UnionListBean> bean) {
        Logger.logError(bean.size() + "= beans.size()");
        buildSections(bean);
        // The old decoration is removed first; without this, each rebuild would add another
        // decoration on top of the previous ones.
        if (sectionDecoration != null) {
            mRecyclerView.removeItemDecoration(sectionDecoration);
            sectionDecoration = null;
        }
        sectionDecoration = new SectionDecoration(sections, activity, new SectionDecoration.SectionCallback() {
            @Override
            public String getSectionTag(int position) {
                // A position past the end of sections, or a null tag, yields "-1" as the tag.
                return sections.size() > position && sections.get(position).getTag() != null ? sections.get(position).getTag() : "-1";
            }

            @Override
            public String getSectionTitle(int position) {
                return sections.get(position).getTag() != null ? sections.get(position).getTag() : "";
            }
        });
        mRecyclerView.addItemDecoration(sectionDecoration);
        // The adapter is built over displayBeans, so the positions it reports index both that list
        // and sections.
        adapter = new UnionPersonAdapter(activity, displayBeans);
        adapter.setClickListener(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(final View v, final int pos, final String theId) {

            }
        });
        adapter.setCheckedListener(new OnItemCheckedListener() {
            @Override
            public void onItemChecked(final View v, final int pos, final boolean isChecked) {
                // pos indexes displayBeans as of the last rebuild, and the contains checks keep
                // checkedBeans free of duplicates.
                if (isChecked) {
                    if (!checkedBeans.contains(displayBeans.get(pos))) {
                        checkedBeans.add(displayBeans.get(pos));
                    }
                } else {
                    if (checkedBeans.contains(displayBeans.get(pos))) {
                        checkedBeans.remove(displayBeans.get(pos));
                    }
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        // The keyboard stays up while the search field holds focus, so it does not close in the
        // middle of typing a query.
        if (getCurrentFocus() == null || getCurrentFocus().getId() != R.id.query) {
            hideKeyboard();
        }
    }

    /**
     * Flattens the unions into displayBeans and adds the union's SectionItem once per shown
     * member, so sections.get(i) gives the title of row i. Type -1 shows every member; type 0
     * keeps only accounts in selectedAccounts, and type 1 only accounts not in it. Example: union
     * "A" with x and y and selectedAccounts [y]. Type 0 gives [y] with one A entry, type 1 gives
     * [x], and type -1 gives [x, y] with two A entries.
     */
    private void buildSections(List<UnionPersonBean.UnionListBean> bean) {
        accountKeys.clear();
        sections = null;
        displayBeans = null;
        sections = new ArrayList<>();
        displayBeans = new ArrayList<>();
        for (int i = 0; i < bean.size(); i++) {
            SectionItem sectionItem = new SectionItem();
            List<UnionPersonBean.UnionListBean.ListBean> lists = bean.get(i).getList();
            for(UnionPersonBean.UnionListBean.ListBean list:lists){
                String account=list.getAccount();
                if(selectType==-1){
                    String tag = bean.get(i).getTitle();
                    sectionItem.setTag(tag);
                    accountKeys.add(tag);
                    sections.add(sectionItem);
                    displayBeans.add(list);
                }else if(selectType==0){
                    List selectAccountlist=Arrays.asList(selectedAccounts);
                    accountKeys.add(account);
                    if(selectAccountlist.contains(list.getAccount())){
                        displayBeans.add(list);
                        sectionItem.setTag(bean.get(i).getTitle());
                        sections.add(sectionItem);
                    }
                }else if(selectType==1){
                    List selectAccountlist=Arrays.asList(selectedAccounts);
                    accountKeys.add(account);
                    if(!selectAccountlist.contains(list.getAccount())){
                        displayBeans.add(list);
                        sectionItem.setTag(bean.get(i).getTitle());
                        sections.add(sectionItem);
                    }
                }
            }
        }
    }

    /**
     * Accounts passed in under the "list" extra, read only by buildSections for types 0 and 1.
     */
    private String[] selectedAccounts;

}
