/*
 * Lists a party's invoices in two tabs and emails a chosen set of them. Tab 0 holds the unexported
 * bills in a ListView; tab 1 holds the exported bills in a RecyclerView, grouped under export-time
 * headers. initData reads asson_id, shows the panel for tab 0 and calls loadData, which posts a
 * page-1 request to the bill list endpoint and rebuilds the current tab's adapter.
 * Pull-to-load-more appends later pages through loadMoreWaiting or loadMoreExported, each with its
 * own page counter. Tapping the title opens a popup whose option flips the tab, and tabType is
 * then derived from the title text. The export button copies the checked ids into upBillList, and
 * the email dialog's send button serializes and posts that list.
 */
package com.taltatec.sq.activity.finance;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.secretinnercenter.FaPiaoDetailActivity;
import com.taltatec.sq.adapter.billadapter.AlreadyBillInfoAdapter;
import com.taltatec.sq.adapter.billadapter.ExportCheckListener;
import com.taltatec.sq.adapter.billadapter.WaitBillCheckListener;
import com.taltatec.sq.adapter.billadapter.WaitBillListInfoAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.WaitFaPiaoBean;
import com.taltatec.sq.model.billmodel.ExportedBillBean;
import com.taltatec.sq.model.billmodel.upBillBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.ValidateUtils;
import com.taltatec.sq.view.title.StickyHeaderDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BillListInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Replaced in initData by the launching intent's "asson_id" extra, and sent with every list
     * request.
     */
    private String assonId="";
    /**
     * loadData resets this to 1 and only ever requests that page; later pages are counted by
     * waitPage and exportedPage.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private boolean showWaiting = true;
    private WaitBillListInfoAdapter waitAdapter;
    private AlreadyBillInfoAdapter exportedAdapter;
    private WaitFaPiaoBean waitBean;
    private ExportedBillBean exportedBean;
    /**
     * Only onClick changes this, and it always sets it from the title text, so the title and this
     * value stay in step.
     */
    private int tabType = 0;//0 待导出发票 1已导出发票

    /**
     * A flat list of exported bills across all export-time groups, in the order the server sent
     * them. The keys of exportTimeHeaders are indexes into it. loadData clears and rebuilds both;
     * loadMoreExported extends both.
     */
    private List<ExportedBillBean.ExportlistBean.ListBean> exportedItems;
    private Map<Integer, String> exportTimeHeaders;
    /**
     * Load-more page counters, one per tab. loadData resets both to 1, so the first load-more on
     * either tab asks for page 2.
     */
    private int waitPage=1;
    private int exportedPage=1;
    /**
     * Filled by the export button from the current tab's checked bills and read by the email
     * dialog's send button, so it holds the selection made at the last export tap.
     */
    private List<upBillBean> upBillList;

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_no_data)
    ImageView ivNoData;

    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.refresh1)
    MaterialRefreshLayout refresh1;

    @Bind(R.id.iv_no_data1)
    ImageView ivNoData1;

    @Bind(R.id.lv_data)
    ListView lvData;
    @Bind(R.id.cb_check_all)
    CheckBox cbCheckAll;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_export_bill)
    TextView tvExportBill;
    @Bind(R.id.activity_bill_list_info)
    LinearLayout activityBillListInfo;
    @Bind(R.id.rv_bill_data)
    RecyclerView rvBillData;
    @Bind(R.id.ll_no_exported)
    LinearLayout llNoExported;
    @Bind(R.id.ll_already_exported)
    LinearLayout llAlreadyExported;
    /**
     * Recreated on each full load of the exported tab. The field keeps the current instance so it
     * can be removed before a new one is added, and so loadMoreExported can hand it the extended
     * header map.
     */
    private StickyHeaderDecoration headerDecoration;
    private PopupWindow typePopup;
    private View typeLayout;
    private TextView typeText;
    /**
     * The export time of the last group received for the exported tab. loadMoreExported compares a
     * new page's groups against it, so a group split across two pages keeps a single header.
     */
    private String lastExportTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_list_info;
    }

    @Override
    protected void initView() {
        // The click handlers compare the title against this exact text to decide which tab is
        // current, and tabType starts at 0 to match.
        tvTitle.setText("未导出发票");

    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        exportedItems = new ArrayList<>();
        exportTimeHeaders = new HashMap<>();
        upBillList = new ArrayList<>();

        // tabType is 0 at this point, so the unexported panel is shown before page 1 is requested.
        updateTabVisibility(tabType);
        loadData();

        // The popup view must exist before the title can be tapped, because the title's click
        // handler writes into typeText.
        initTypeView();
        setupListeners();
    }
    /**
     * Inflates the popup content once; every showTypePopup call wraps this same view in a new
     * PopupWindow.
     */
    private void initTypeView(){
        typeLayout = View.inflate(this, R.layout.bill_type_select_layout, null);
        typeText = (TextView) typeLayout.findViewById(R.id.tv_type);
    }

    /**
     * Reloads the current tab from page 1 and replaces its contents. It runs at start, on
     * pull-to-refresh of either tab, on a tab switch, and after an email send that returns status
     * 1.
     */
    private void loadData() {
        // All three counters go back to 1, so a later load-more on either tab continues from page
        // 2.
        pageNo=1;
        waitPage=1;
        exportedPage=1;
        JsonParams.JsonMap params = new JsonParams.JsonMap()
                .putIfValid("asson_id", assonId)
                .putIfValid("account", getAccount())
                .putIfValid("type", tabType)
                .putIfValid("page", pageNo)
                .putIfValid("pagesize", pageSize);
        // Both onConfirm and onCancel stop the spinner of whichever tab is current when the
        // callback runs.
        NetworkUtil.postJson(ApiUrls.BILL_LIST_URL, JsonParams.toJsonOrEmpty(params), new OnInputConfirmListener() {
            @Override
            public void onConfirm(String input) {
                if (tabType==0){
                    if (refresh!=null){
                        refresh.finishRefresh();
                    }
                }else {
                    if (refresh1!=null){
                        refresh1.finishRefresh();
                    }
                }

                // An empty response leaves both lists as they were; only the spinner is stopped.
                if (!TextUtils.isEmpty(input)) {

                        if (tabType == 0) {
                            // A non-empty tab-0 list gets a fresh adapter through setupWaitList.
                            // An empty or missing list hides the ListView and shows the no-data
                            // image, and the old adapter stays attached.
                            waitBean = new Gson().fromJson(input, WaitFaPiaoBean.class);
                            if (waitBean != null && waitBean.getList() != null && waitBean.getList().size() > 0) {
                                lvData.setVisibility(View.VISIBLE);
                                ivNoData.setVisibility(View.GONE);
                                setupWaitList();
                            } else {
                                lvData.setVisibility(View.GONE);
                                ivNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            exportedBean = new Gson().fromJson(input, ExportedBillBean.class);
                            // Both collections are cleared before the groups are read, so headers
                            // from an earlier load never point at indexes in the new list.
                            exportTimeHeaders.clear();
                            exportedItems.clear();
                            if (exportedBean != null && exportedBean.getExportlist() != null && exportedBean.getExportlist().size() > 0) {
                                rvBillData.setVisibility(View.VISIBLE);
                                ivNoData1.setVisibility(View.GONE);
                                // each export time becomes a header at the index of its first item
                                for (int i = 0; i < exportedBean.getExportlist().size(); i++) {
                                    // For example, groups of 3 and 2 bills produce header keys 0
                                    // and 3 and a flat list of 5 items.
                                    exportTimeHeaders.put(exportedItems.size(), exportedBean.getExportlist().get(i).getExportTime());

                                    for (int j = 0; j < exportedBean.getExportlist().get(i).getList().size(); j++) {
                                        exportedItems.add(exportedBean.getExportlist().get(i).getList().get(j));
                                    }
                                }
                                // Remembered so the next load-more can tell whether its first
                                // group continues this one.
                                lastExportTime = exportedBean.getExportlist().get(exportedBean.getExportlist().size()-1).getExportTime();
                                rvBillData.removeAllViews();
                                // A new decoration is created and added on every reload, so the
                                // previous one is passed to removeItemDecoration() first.
                                if (headerDecoration!=null){
                                    rvBillData.removeItemDecoration(headerDecoration);
                                }
                                setupExportedList();
                            } else {
                                rvBillData.setVisibility(View.GONE);
                                ivNoData1.setVisibility(View.VISIBLE);
                            }
                        }

                }
            }

            @Override
            public void onCancel(String input) {
                if (tabType==0){
                    if (refresh!=null){
                        refresh.finishRefresh();
                    }
                }else {
                    if (refresh1!=null){
                        refresh1.finishRefresh();
                    }
                }
            }
        });
    }

    /**
     * Builds a new adapter over exportedItems and a sticky-header decoration that draws each
     * export time above the item whose index is its key. A checkbox change writes into the bean
     * and then refreshes the count shown in tvCount.
     */
    private void setupExportedList() {
        exportedAdapter = new AlreadyBillInfoAdapter(this, exportedItems);
        headerDecoration = new StickyHeaderDecoration(this, getResources().getColor(R.color.gray), 1.0F, 1.0F);
        headerDecoration.setTitles(exportTimeHeaders);
        headerDecoration.setSticky(true);
        // The 40 dp height is converted to pixels for the screen's density and the cast truncates
        // it; at a density of 3.0 this gives 120 px.
        headerDecoration.setHeaderHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        rvBillData.addItemDecoration(headerDecoration);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBillData.setLayoutManager(layoutManager);
        rvBillData.setHasFixedSize(true);

        rvBillData.setAdapter(exportedAdapter);
        exportedAdapter.setItemCheckListener(new ExportCheckListener() {
            @Override
            public void onCheckChanged(CheckBox checkBox, ExportedBillBean.ExportlistBean.ListBean bean) {
                // The checkbox state is stored on the bean before the count is recomputed.
                bean.setCheck(checkBox.isChecked());
                updateCount(tabType);
            }
        });
    }
    /**
     * Writes the number of checked bills on tab t into tvCount. If that tab's adapter, or its
     * checked list, is null, the text is left unchanged.
     */
    private void updateCount(int t){
        if (t==0){
            if (waitAdapter!=null){
                List<WaitFaPiaoBean.WaitfapiaoBean> list = waitAdapter.getCheckedBills();
                if (list!=null){
                    tvCount.setText(list.size()+"");
                }
            }
        }else {
            if (exportedAdapter!=null){
                List<ExportedBillBean.ExportlistBean.ListBean> list = exportedAdapter.getCheckedBills();
                if (list!=null){
                    tvCount.setText(list.size()+"");
                }
            }
        }
    }
    /**
     * Replaces the tab-0 adapter with one over the freshly loaded list. A checkbox tap stores the
     * state on the bean and updates the count. An item tap opens FaPiaoDetailActivity with type 0
     * and the bean as "detail_bean".
     */
    private void setupWaitList() {
        waitAdapter = new WaitBillListInfoAdapter(this, waitBean.getList());
        lvData.setAdapter(waitAdapter);
        waitAdapter.setListener(new WaitBillCheckListener() {
            @Override
            public void onCheckClick(CheckBox checkBox, WaitFaPiaoBean.WaitfapiaoBean bean) {
                bean.setCheck(checkBox.isChecked());
                updateCount(tabType);
            }

            @Override
            public void onItemClick(CheckBox checkBox, WaitFaPiaoBean.WaitfapiaoBean bean) {
                Intent wait = new Intent(BillListInfoActivity.this, FaPiaoDetailActivity.class);
                wait.putExtra("type", 0);
                wait.putExtra("detail_bean", bean);
                startActivity(wait);
            }
        });
    }

    private void setupListeners() {
        // refresh serves tab 0 and refresh1 serves tab 1. In each listener, onRefresh() reloads from page
        // 1, and onRefreshLoadMore() calls super and then fetches the next page of that tab only.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                loadMoreWaiting();
            }
        });

        refresh1.setLoadMore(true);
        refresh1.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                loadMoreExported();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the popup's only option to the title this tab switch would produce, then
                // shows the popup under the title.
                typeText.setText(tvTitle.getText().toString().equals("未导出发票")?"已导出发票":"未导出发票");
                showTypePopup(v);

            }
        });
        // Collects the ids of the current tab's checked bills into upBillList and opens the email
        // dialog. If nothing is checked it shows a toast instead, and if that tab has no adapter
        // yet it does nothing.
        tvExportBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabType == 0) {
                    if (waitAdapter != null) {
                        List<WaitFaPiaoBean.WaitfapiaoBean> checkedBills = waitAdapter.getCheckedBills();
                        if (checkedBills != null && checkedBills.size() > 0) {
                            // Cleared each time, so only the current selection is sent.
                            upBillList.clear();
                            for (int i = 0; i < checkedBills.size(); i++) {
                                upBillList.add(new upBillBean(checkedBills.get(i).getId()));
                            }
                            showEmailDialog();
                        } else {
                            Toast.makeText(BillListInfoActivity.this, "请选择导出发票", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (exportedAdapter != null) {
                        List<ExportedBillBean.ExportlistBean.ListBean> checkedBills = exportedAdapter.getCheckedBills();
                        if (checkedBills != null && checkedBills.size() > 0) {
                            upBillList.clear();
                            for (int i = 0; i < checkedBills.size(); i++) {
                                upBillList.add(new upBillBean(checkedBills.get(i).getId()));
                            }
                            showEmailDialog();
                        } else {
                            Toast.makeText(BillListInfoActivity.this, "请选择导出发票", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        // Applies the select-all box's new state to every bill in the current tab's adapter, then
        // refreshes the count.
        cbCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabType == 0) {
                    if (waitAdapter != null) {
                        waitAdapter.setAllChecked(cbCheckAll.isChecked());
                        updateCount(tabType);
                    }
                } else {
                    if (exportedAdapter != null) {
                        exportedAdapter.checkAll(cbCheckAll.isChecked());
                        updateCount(tabType);
                    }
                }
            }
        });
    }
    /**
     * Set by each showEmailDialog call to the field in the newly inflated dialog; the send handler
     * reads it.
     */
    private EditText emailEdit;

    /**
     * Shows a dialog asking for an email address, then posts the ids in upBillList to the
     * send-email endpoint.
     */
    private void showEmailDialog() {
        View inflate = LayoutInflater.from(BillListInfoActivity.this).inflate(R.layout.item_base_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(BillListInfoActivity.this).create();
        dialog.show();
        dialog.getWindow().setContentView(inflate);
        emailEdit= (EditText) inflate.findViewById(R.id.et_email);
        TextView cancel= (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView send= (TextView) inflate.findViewById(R.id.tv_send);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText inside the AlertDialog's window bring
        // up the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        emailEdit.requestFocus();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a non-empty entry that ValidateUtils.isEmail accepts after trimming.
                // Otherwise the dialog stays open and a toast asks for an address.
                if (!TextUtils.isEmpty(emailEdit.getText().toString())&& ValidateUtils.isEmail(emailEdit.getText().toString().trim())){
                    dialog.dismiss();
                    Gson gson = new Gson();
                    JsonParams.JsonMap params = new JsonParams.JsonMap()
                            .putIfValid("id", gson.toJson(upBillList))
                            .putIfValid("email", emailEdit.getText().toString().trim());
                    NetworkUtil.postJson(ApiUrls.SEND_BILL_EMAIL_URL, JsonParams.toJsonOrEmpty(params), new OnInputConfirmListener() {
                        @Override
                        public void onConfirm(String input) {
                            try {
                                JSONObject obj=new JSONObject(input);
                                // The server's infoMsg is shown whatever the status; only status 1
                                // triggers a reload of the current tab.
                                Toast.makeText(BillListInfoActivity.this, ""+obj.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                int status=obj.optInt("status");
                                if (status==1){
                                    loadData();
                                }
                            } catch (JSONException e) {
                                // A response body that is not valid JSON is only logged.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel(String input) {

                        }
                    });
                } else {
                    Toast.makeText(BillListInfoActivity.this,"请填写邮箱",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Fetches the next page of the exported tab and appends it to the existing adapter, without
     * rebuilding the list.
     */
    private void loadMoreExported(){
        exportedPage++;
        JsonParams.JsonMap params = new JsonParams.JsonMap()
                .putIfValid("asson_id", assonId)
                .putIfValid("account", getAccount())
                .putIfValid("type", tabType)
                .putIfValid("page", exportedPage)
                .putIfValid("pagesize", pageSize);
        NetworkUtil.postJson(ApiUrls.BILL_LIST_URL, JsonParams.toJsonOrEmpty(params), new OnInputConfirmListener() {
            @Override
            public void onConfirm(String input) {
                // The view binder's unbind sets the bound views to null, so a late response must
                // not touch them.
                if (refresh1 == null) {
                    return;
                }
                refresh1.finishRefreshLoadMore();
                if (!TextUtils.isEmpty(input)) {
                    ExportedBillBean exportedBean = new Gson().fromJson(input, ExportedBillBean.class);
                    List<ExportedBillBean.ExportlistBean.ListBean> items = new ArrayList<>();
                    if (exportedBean != null && exportedBean.getExportlist() != null && exportedBean.getExportlist().size() > 0) {
                        for (int i = 0; i < exportedBean.getExportlist().size(); i++) {
                            // a group continuing the last loaded export time gets no new header
                            if (exportedBean.getExportlist().get(i).getExportTime().equals(lastExportTime)){

                            }else {
                                // The key is the index the group's first item will have once
                                // appended. With 5 items already loaded and 2 collected from this
                                // page, the new group's header goes at 7.
                                exportTimeHeaders.put(exportedItems.size()+items.size(), exportedBean.getExportlist().get(i).getExportTime());
                            }
                            for (int j=0;j<exportedBean.getExportlist().get(i).getList().size();j++){
                                items.add(exportedBean.getExportlist().get(i).getList().get(j));
                            }
                        }
                        // Updated to this page's last group, so the following page is checked
                        // against it.
                        lastExportTime = exportedBean.getExportlist().get(exportedBean.getExportlist().size() - 1).getExportTime();

                        if (exportedAdapter != null) {
                            // The extended header map is passed to the decoration again before the
                            // new items are appended.
                            headerDecoration.setTitles(exportTimeHeaders);
                            exportedAdapter.addBills(items);
                        }
                    }
                }
            }

            @Override
            public void onCancel(String input) {
                if (refresh1 != null) {
                    refresh1.finishRefreshLoadMore();
                }
            }
        });
    }

    /**
     * Fetches the next tab-0 page and appends its bills to the existing adapter. An empty page
     * changes nothing except the spinner.
     */
    private void loadMoreWaiting() {
        waitPage++;
        JsonParams.JsonMap params = new JsonParams.JsonMap()
                .putIfValid("asson_id", assonId)
                .putIfValid("account", getAccount())
                .putIfValid("type", tabType)
                .putIfValid("page", waitPage)
                .putIfValid("pagesize", pageSize);
        NetworkUtil.postJson(ApiUrls.BILL_LIST_URL, JsonParams.toJsonOrEmpty(params), new OnInputConfirmListener() {
            @Override
            public void onConfirm(String input) {
                // The view binder's unbind sets the bound views to null, so a late response must
                // not touch them.
                if (refresh == null) {
                    return;
                }
                refresh.finishRefreshLoadMore();
                if (!TextUtils.isEmpty(input)) {
                    WaitFaPiaoBean waitBean = new Gson().fromJson(input, WaitFaPiaoBean.class);
                    if (waitBean != null && waitBean.getList() != null && waitBean.getList().size() > 0) {
                        lvData.setVisibility(View.VISIBLE);
                        ivNoData.setVisibility(View.GONE);
                        if (waitAdapter != null) {
                            waitAdapter.addBills(waitBean.getList());
                        }
                    }
                }
            }

            @Override
            public void onCancel(String input) {
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
            }
        });
    }

    /**
     * Wraps the popup view in a new focusable PopupWindow each time and dims the activity window
     * to half alpha until the popup closes. The option's tap is routed to this activity's onClick.
     */
    private void showTypePopup(View vie){
        typePopup = new PopupWindow(typeLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        typePopup.setTouchable(true);
        typePopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        setWindowAlpha(0.5f);
        typePopup.setOnDismissListener(new PopupDismissListener());
        // A background drawable is set so that a touch outside the popup can dismiss it.
        typePopup.setBackgroundDrawable(new BitmapDrawable());
        setWindowAlpha(0.5f);
        typePopup.showAsDropDown(vie);
        typeText.setOnClickListener(this);

    }
    /**
     * Restores full window alpha whenever the popup closes, whether by the option tap or an
     * outside touch.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    }
    @Override
    public void onClick(View v) {
        // For the popup option, closes the popup and flips the title. It then derives tabType from
        // the new title, shows that tab's panel, resets the displayed count to 0 and reloads from
        // page 1.
        switch (v.getId()){
            case R.id.tv_type:
                showWaiting = !showWaiting;
                typePopup.dismiss();
                tvTitle.setText(tvTitle.getText().toString().equals("未导出发票")?"已导出发票":"未导出发票");
                tabType = tvTitle.getText().toString().equals("未导出发票") ? 0 : 1;
                updateTabVisibility(tabType);
                tvCount.setText("0");
                loadData();
                break;
        }
    }

    /**
     * Shows exactly one of the two tab panels; any value other than 0 is treated as the exported
     * tab.
     */
    private void updateTabVisibility(int tabs) {
        if (tabs == 0) {
            llNoExported.setVisibility(View.VISIBLE);
            llAlreadyExported.setVisibility(View.GONE);
        } else {
            llNoExported.setVisibility(View.GONE);
            llAlreadyExported.setVisibility(View.VISIBLE);
        }
    }
}
