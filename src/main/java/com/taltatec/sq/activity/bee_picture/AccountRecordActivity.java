/*
 * Shows a paged bill history for either a personal or an association account, grouped under
 * section titles, with pull-to-refresh, load-more and an income/expense filter. initData picks the
 * account id and type from the launch intent, then requestRecords fetches page one and rebuilds
 * the list, while loadNextPage appends later pages to it. Both requests send the same JSON fields
 * and share page, model, lastTitle, sectionTitles and the adapter. sectionTitles maps the list
 * position where a group starts to that group's title. lastTitle lets a new page continue the last
 * group instead of starting a duplicate header, and the popup sets model and reloads from page
 * one.
 */
package com.taltatec.sq.activity.bee_picture;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.financebeeadapter.BeeListAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.AccountRecordBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.view.title.StickyHeaderDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账单记录页面
 */
public class AccountRecordActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.iv_change)
    ImageView ivChange;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_bee_count)
    TextView tvBeeCount;
    @Bind(R.id.activity_account_record)
    LinearLayout activityAccountRecord;
    @Bind(R.id.rv_record)
    RecyclerView lvRecord;//账单列表
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.tv_bee_type)
    TextView tvBeeType;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refreshLayout;
    @Bind(R.id.ll_bee_layout)
    LinearLayout llBeeLayout;

    private String assonId;
    private String account;
    private PopupWindow popupWindow;
    /**
     * Last page requested. requestRecords resets it to 1 and loadNextPage increments it, and each
     * undoes its change when its request is cancelled.
     */
    private int page = 1;
    private int pageSize = 10;
    private AccountRecordBean accountRecord;
    private List<AccountRecordBean.CharListBean.RecordBean> records = new ArrayList<>();
    /**
     * Keys are positions in records where a group begins, and values are the titles drawn by
     * titleDecoration; for example, groups of 3 and 2 rows give {0: first title, 3: second title}.
     */
    private Map<Integer, String> sectionTitles = new HashMap<>();
    private BeeListAdapter adapter;
    private StickyHeaderDecoration titleDecoration;
    private int type = 0;//0为个人账户 1为协会账户
    private String userId = "";
    /**
     * Sent as the filter: 0 until the popup picks income (1) or expense (2). It also decides
     * whether the total line is hidden or shown with a + or - sign.
     */
    private int model = 0;
    private String lastTitle = "";//最后一个分组标题,加载更多时用于合并同一分组


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_record;
    }

    @Override
    protected void initView() {
        tvTitle.setText("账单");
    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        account = getIntent().getStringExtra("account");
        // The total line stays hidden until a filter is chosen in the popup.
        llBeeLayout.setVisibility(View.GONE);
        // A non-empty asson_id selects the association account (type 1) and sends that id as
        // user_id; otherwise the personal account (type 0) is queried with the account extra.
        if (!TextUtils.isEmpty(assonId)) {
            type = 1;
            userId = assonId;
        } else {
            type = 0;
            userId = account;
        }
        requestRecords();
        initPopupWindow();
        bindListeners();
    }



    private void initPopupWindow() {
        View popup = View.inflate(this, R.layout.item_group_change_layout,null);
        TextView textIn = (TextView) popup.findViewById(R.id.tv_fee_in);
        TextView textOut = (TextView) popup.findViewById(R.id.tv_fee_out);

        textIn.setOnClickListener(this);
        textOut.setOnClickListener(this);

        // The last argument makes the popup focusable, so it takes focus while shown.
        popupWindow = new PopupWindow(popup, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Returning false consumes no touch and leaves each one to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Restores full window opacity on dismiss, undoing the 0.5 dimming applied when ivChange
        // opens the popup.
        popupWindow.setOnDismissListener(new AlphaResetListener());
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Both choices dismiss the popup first, which triggers AlphaResetListener, then set
            // model, show the total line and reload from page one.
            case R.id.tv_fee_in://切换为收入记录
                popupWindow.dismiss();
                tvBeeType.setText("蜂窝积分总收入");
                model = 1;
                llBeeLayout.setVisibility(View.VISIBLE);
                requestRecords();
                break;
            case R.id.tv_fee_out://切换为支出记录
                popupWindow.dismiss();
                tvBeeType.setText("蜂窝积分总支出");
                model = 2;
                llBeeLayout.setVisibility(View.VISIBLE);
                requestRecords();
                break;
        }
    }

    @Override
    public void setWindowAlpha(float alpha) {
        // Sets the activity window's alpha to the given value, 0.5 while the popup is open and 1
        // after it closes, and turns on dimming behind the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    class AlphaResetListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    }
    private void requestRecords() {
        // Keeps the page the current list was built up to, so a cancelled refresh can restore it
        // and load-more continues after the rows still on screen.
        final int shownPage = page;
        // A fresh load always asks for page 1; for example, after two load-mores page is 3, a
        // refresh sends page 1, and a cancel puts page back to 3.
        page = 1;
        String jsonString = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("user_id", userId)
                .putIfValid("type", type)
                .putIfValid("model", model)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.ACCOUNT_RECORD, jsonString, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String string) {
                parseResponse(string);
                if (refreshLayout!=null){
                    refreshLayout.finishRefresh();
                }
                lvRecord.setVisibility(View.VISIBLE);
                ivNothing.setVisibility(View.GONE);
                // The success path rebuilds from scratch: titles and rows from earlier pages are
                // discarded before the new response is flattened into them.
                sectionTitles.clear();
                records.clear();
                // A null parse result, a missing group list or zero groups all fall through to the
                // empty state below.
                if (accountRecord != null && accountRecord.getCharglist()!=null&&accountRecord.getCharglist().size()>0) {
                    if (model == 0){
                        llBeeLayout.setVisibility(View.GONE);
                    }else {
                        if (model==1){
                            tvBeeCount.setText("+" + accountRecord.getBeeMoney() + "积分");
                        }else if(model==2){
                            tvBeeCount.setText("-" + accountRecord.getBeeMoney() + "积分");
                        }
                    }
                    for (int i = 0; i < accountRecord.getCharglist().size(); i++) {
                        // Each group's title is keyed by the number of rows already added, which
                        // is the list position of its first row; for example, groups of 3 and 2
                        // rows give keys 0 and 3 and five rows in all.
                        sectionTitles.put(records.size(), accountRecord.getCharglist().get(i).getTitle());
                        for (int j = 0; j < accountRecord.getCharglist().get(i).getList().size(); j++) {
                            records.add(accountRecord.getCharglist().get(i).getList().get(j));
                        }
                    }
                    // Remembering the last group's title lets loadNextPage merge rows of that same
                    // group arriving on the next page.
                    lastTitle = accountRecord.getCharglist().get(accountRecord.getCharglist().size() - 1).getTitle();
                    lvRecord.removeAllViews();
                    // The old decoration is removed because RecyclerView keeps every decoration
                    // added to it, and setupList adds a new one that would otherwise draw the
                    // headers twice.
                    if (titleDecoration!=null){
                        lvRecord.removeItemDecoration(titleDecoration);
                    }
                    setupList();
                }else {
                    // With no groups, the count line reads no records and the empty image replaces
                    // the list.
                    tvBeeCount.setText("无记录");
                    lvRecord.setVisibility(View.GONE);
                    ivNothing.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onCancel(String string) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // The previous list is still shown, so load-more keeps appending to it.
                adapter = (BeeListAdapter) lvRecord.getAdapter();
                // Restoring the page number makes the next load-more request the page after the
                // rows still displayed.
                page = shownPage;

            }
        });
    }

    private void setupList() {
        // A new adapter and decoration are built on every successful refresh over the records
        // field, and loadNextPage appends through whichever adapter is current.
        adapter = new BeeListAdapter(records, this, type, userId);
        titleDecoration = new StickyHeaderDecoration(this, getResources().getColor(R.color.gray), 1, 1);
        titleDecoration.setTitles(sectionTitles);
        titleDecoration.setSticky(true);

        // Header height is 40 dp converted to pixels for the screen density; at density 2.0 that
        // is 80 px.
        titleDecoration.setHeaderHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, this.getResources().getDisplayMetrics()));
        lvRecord.addItemDecoration(titleDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvRecord.setLayoutManager(layoutManager);
        lvRecord.setHasFixedSize(true);
        lvRecord.setAdapter(adapter);
    }

    private void parseResponse(String string) {
        Gson gson = new Gson();
        // Gson returns null for an empty body, leaving accountRecord null, which both callers
        // check before reading any groups.
        accountRecord = gson.fromJson(string, AccountRecordBean.class);
    }

    private void bindListeners() {
        //返回
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        // Enables the load-more gesture, which reaches onRefreshLoadMore below.
        refreshLayout.setLoadMore(true);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Clearing the adapter first makes a load-more that finishes during the refresh
                // skip its append, since loadNextPage adds rows only while adapter is set; a
                // cancelled refresh puts the on-screen adapter back.
                adapter = null;

                requestRecords();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                loadNextPage();
            }
        });
        //切换收支类型
        ivChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dimming before showing pairs with AlphaResetListener, which undoes it on
                // dismiss.
                setWindowAlpha(0.5f);
                popupWindow.showAsDropDown(v);
            }
        });
    }

    private void loadNextPage() {
        // The page moves forward before the request and moves back in onCancel, so a failed
        // load-more retries the same page.
        page++;
        String jsonString = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("user_id", userId)
                .putIfValid("type", type)
                .putIfValid("model", model)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.ACCOUNT_RECORD, jsonString, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String string) {
                parseResponse(string);
                if (refreshLayout != null) {
                    refreshLayout.finishRefreshLoadMore();
                }
                // Holds only this page's rows and shadows the records field, which is reached as
                // AccountRecordActivity.this.records.
                List<AccountRecordBean.CharListBean.RecordBean> records = new ArrayList<AccountRecordBean.CharListBean.RecordBean>();
                if (accountRecord != null) {
                    if (accountRecord.getCharglist()!=null&&accountRecord.getCharglist().size()>0) {

                        for (int i = 0; i < accountRecord.getCharglist().size(); i++) {
                            // A group whose title equals lastTitle continues the group already at
                            // the bottom of the list, so its rows are appended without a new
                            // header.
                            if (accountRecord.getCharglist().get(i).getTitle().equals(lastTitle)) {

                                    for (int j = 0; j < accountRecord.getCharglist().get(i).getList().size(); j++) {
                                        records.add(accountRecord.getCharglist().get(i).getList().get(j));
                                    }

                            } else {
                                // A new group's key is the rows already in the field list plus the
                                // rows gathered from this page; for example, 5 rows shown and 2
                                // merged rows give key 7.
                                sectionTitles.put(AccountRecordActivity.this.records.size() + records.size() + 0, accountRecord.getCharglist().get(i).getTitle());
                                for (int j = 0; j < accountRecord.getCharglist().get(i).getList().size(); j++) {
                                    records.add(accountRecord.getCharglist().get(i).getList().get(j));
                                }

                            }
                        }
                        lastTitle = accountRecord.getCharglist().get(accountRecord.getCharglist().size() - 1).getTitle();
                        // Titles are handed to the decoration again before the rows go to the
                        // adapter; while adapter is null, as during a refresh, this page's rows
                        // are not added.
                        if (adapter != null) {
                            titleDecoration.setTitles(sectionTitles);
                            adapter.addRecords(records);
                        }
                    }

                }
            }

            @Override
            public void onCancel(String string) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefreshLoadMore();
                }
                page--;
            }
        });
    }
}
