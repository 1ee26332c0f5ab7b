/*
 * Runs a three-tab member screen with an awaiting-approval list, a member list and a monthly fee
 * list. Every tab posts a JSON body to the same VIP_MANAGE_URL, carrying the association id from
 * the launching intent and a type of 0, 1 or 2. Each reply is parsed with Gson and either fills
 * that tab's list or shows its empty image. Checking a radio button shows one of three panels and
 * reloads that tab, and bus messages handled on the main thread reload a tab by name. The member
 * list is paged: pull-down restarts at page 1 and rebuilds, while pull-up asks for the next page
 * and appends. A popup from the search icon opens an add-member or block-form screen, with the
 * window dimmed until the popup closes.
 */
package com.taltatec.sq.activity.bee_picture.vipcenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.SelectFriendActivity;
import com.taltatec.sq.adapter.vipcenter.TransDataAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.decoration.VipItemDecoration;
import com.taltatec.sq.model.VipCenterBean;
import com.taltatec.sq.model.vipcenter.FeePayBean;
import com.taltatec.sq.model.vipcenter.NameBean;
import com.taltatec.sq.model.vipcenter.TransData;
import com.taltatec.sq.model.vipcenter.VipShenpiBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.PopupUtils;
import com.taltatec.sq.view.MyRadioGroup;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @des 会员管理界面
 */
public class VipManagerActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Each view field below is filled by VipManagerActivity$$ViewBinder from the id in its
     * annotation and cleared by that binder's unbind. The binder assigns the fields directly, so
     * they cannot be private.
     */
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.rb_wait_approval)
    RadioButton rbWaitApproval;
    @Bind(R.id.rb_vip_list)
    RadioButton rbVipList;
    @Bind(R.id.rb_fee_pay)
    RadioButton rbFeePay;
    @Bind(R.id.rg_main)
    MyRadioGroup rgMain;
    @Bind(R.id.ll_wait_approval)
    LinearLayout llWaitApproval;
    @Bind(R.id.lv_vip_list)
    RecyclerView lvVipList;
    @Bind(R.id.refresh_vip_list)
    MaterialRefreshLayout refreshVipList;
    @Bind(R.id.ll_vip_list)
    LinearLayout llVipList;
    @Bind(R.id.lv_fee_pay)
    ListView lvFeePay;
    @Bind(R.id.refresh_pay)
    MaterialRefreshLayout refreshPay;
    @Bind(R.id.iv_empty_pay)
    ImageView ivEmptyPay;
    @Bind(R.id.ll_fee_pay)
    LinearLayout llFeePay;
    @Bind(R.id.activity_vip_manager)
    LinearLayout activityVipManager;
    @Bind(R.id.iv_no_vip)
    ImageView ivNoVip;
    @Bind(R.id.lv_data)
    ListView lvData;
    @Bind(R.id.iv_shenpi_no)
    ImageView ivShenpiNo;

    /**
     * Recreated on every tap of the search icon. onClick dismisses it, and only rows inside that
     * popup are wired to onClick, so it is set whenever onClick runs.
     */
    private PopupWindow popupWindow;

    /**
     * Sent in every request body and passed as the asson_id extra to every screen this activity
     * opens.
     */
    private String assonId = "";
    /**
     * Holds the last member-list reply. A full load, reload and load-more each overwrite it with
     * whatever page they just received.
     */
    private VipCenterBean vipCenterBean;//列表页bean
    /**
     * One-based page for the member list. Pull-down, loadVipList and reloadVipList set it to 1,
     * and each pull-up adds one before requesting.
     */
    private int page = 1;
    /**
     * Sent as pagesize in every member-list request, whether full load, reload or load-more.
     */
    private int pageSize = 10;

    /**
     * Last awaiting-approval reply; showWaitApprovalList builds its rows from this bean's array.
     */
    private VipShenpiBean shenpiBean;//待审批bean

    /**
     * Adapter for the member RecyclerView. Callers null it before showVipList so a fresh one is
     * built for each full load.
     */
    private TransDataAdapter vipListAdapter;

    /**
     * Kept so showVipList can remove the previous decoration before adding a new one.
     */
    private VipItemDecoration vipItemDecoration;

    /**
     * Flattened member rows, one per person across all groups. A full load replaces it with a new
     * list, and load-more appends to it.
     */
    private List<TransData> transDataList = null;

    /**
     * Last fee-list reply; showFeePayList reads its array.
     */
    private FeePayBean feePayBean;
    private List<NameBean> nameList = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_manager;
    }

    @Override
    protected void initView() {
        tvTitle.setText("会员及权限管理");
        // If the launching intent has no asson_id extra, getStringExtra returns null, and that
        // null replaces the empty default.
        assonId = getIntent().getStringExtra("asson_id");
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy. Without that unregister, the bus would keep
        // delivering to, and holding, a destroyed activity.
        EventBus.getDefault().register(this);
        //初始化监听
        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Logger.logError("onMessageEvent = " + event.message);
        if (event.message.equals("update_wait_shenpi")) {
            //更新待审批页面
            loadWaitApproval();
        } else if (event.message.equals("del_vip_update")) {
            //更新会员列表
            vipListAdapter = null;
            // Reached after the adapter field is cleared, so a successful reply rebuilds the list
            // with a new adapter and decoration.
            reloadVipList();
        } else if (event.message.equals("vip_pay_message")) {
            //更新缴费
            reloadFeePay();
        }
    }

    private void setListeners() {
        // Builds a fresh popup on every tap and dims the window to half opacity.
        // PopupDismissListener restores the opacity when the popup closes.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout llAddVip, llChatGroup, llBlockForm;
                View layout = View.inflate(VipManagerActivity.this, R.layout.item_more_right_pop_layout, null);
                llAddVip = (LinearLayout) layout.findViewById(R.id.ll_add_vip);
                llChatGroup = (LinearLayout) layout.findViewById(R.id.ll_chat_group);
                llBlockForm = (LinearLayout) layout.findViewById(R.id.ll_block_form);
                // Only the add-member and block-form rows stay visible, and both forward their
                // clicks to this activity's onClick.
                llChatGroup.setVisibility(View.GONE);
                popupWindow = PopupUtils.createWrapContentPopup(layout);
                setWindowAlpha(0.5f);
                popupWindow.setOnDismissListener(new PopupDismissListener());
                PopupUtils.showPopup(v, popupWindow);
                llAddVip.setOnClickListener(VipManagerActivity.this);
                llBlockForm.setOnClickListener(VipManagerActivity.this);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        //切换选项卡的监听
        rgMain.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // Each case shows its own panel, hides the other two, then requests that tab's
                // data. Returning to a tab therefore always re-fetches it.
                switch (checkedId) {
                    case R.id.rb_wait_approval:
                        llWaitApproval.setVisibility(View.VISIBLE);
                        llVipList.setVisibility(View.GONE);
                        llFeePay.setVisibility(View.GONE);
                        //请求待审批数据
                        loadWaitApproval();
                        break;
                    case R.id.rb_vip_list:
                        llWaitApproval.setVisibility(View.GONE);
                        llVipList.setVisibility(View.VISIBLE);
                        llFeePay.setVisibility(View.GONE);
                        //请求会员列表
                        reloadVipList();
                        break;
                    case R.id.rb_fee_pay:
                        llWaitApproval.setVisibility(View.GONE);
                        llVipList.setVisibility(View.GONE);
                        llFeePay.setVisibility(View.VISIBLE);
                        //请求缴费列表
                        reloadFeePay();
                        break;
                    default:
                        break;
                }
            }
        });
        // The listener is attached before this call, so any change event it raises goes through
        // the switch above and loads the first tab.
        rgMain.check(R.id.rb_wait_approval);

        //下拉刷新与上拉加载回调监听
        refreshVipList.setLoadMore(true);
        // Only the member list gets refresh callbacks here. Pull-down rebuilds from page 1, and
        // pull-up fetches the following page.
        refreshVipList.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout view) {

                // loadVipList sets page to 1 again itself, so the reset holds even if this line is
                // removed.
                page = 1;
                loadVipList();

            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Incremented before the request, so loadMoreVipList sends the new value. For
                // example, from page 1 the first pull-up requests page 2 and the next one page 3.
                page = page + 1;
                loadMoreVipList();
            }
        });
    }

    /**
     * Full reload used by pull-down. Unlike reloadVipList, it stops the pull-down spinner in both
     * the success and cancel callbacks.
     */
    private void loadVipList() {

        page = 1;

        String mJsonText = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", assonId)
                .putIfValid("type", 1)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.VIP_MANAGE_URL, mJsonText, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // Called before the result is checked, so the spinner stops even when the reply is
                // empty.
                refreshVipList.finishRefresh();
                // An empty reply changes nothing, and the list and empty image keep their previous
                // visibility.
                if (!TextUtils.isEmpty(result)) {
                    vipCenterBean = new Gson().fromJson(result, VipCenterBean.class);

                    // The list is shown only when at least one group came back; otherwise the
                    // empty image replaces it.
                    if (vipCenterBean != null && vipCenterBean.getArrayInfo() != null && vipCenterBean.getArrayInfo().size() > 0) {
                        lvVipList.setVisibility(View.VISIBLE);
                        ivNoVip.setVisibility(View.GONE);
                        //刷新列表数据
                        if (transDataList != null)   {
                            if (transDataList.size() > 0) {
                                transDataList.clear();
                            }
                        }
                        // A new list object is built each time, so the adapter and decoration
                        // created in showVipList receive a list holding only this page.
                        transDataList = new ArrayList<>();

                        // Flattens groups into rows tagged with their group's name. For example,
                        // groups of 3 and 2 people yield 5 TransData entries, the first 3 carrying
                        // the first group's name.
                        for (int i = 0; i < vipCenterBean.getArrayInfo().size(); i++) {
                            List<VipCenterBean.ArrayInfoBean.PermanBean> permanBeanList = vipCenterBean.getArrayInfo().get(i).getPerman();

                            for (int j = 0; j < permanBeanList.size(); j++) {
                                transDataList.add(new TransData(permanBeanList.get(j),vipCenterBean.getArrayInfo().get(i).getName()));
                            }
                        }

                        // Dropping the adapter makes showVipList take its build branch, which
                        // creates a new adapter, decoration and layout manager.
                        if (vipListAdapter != null) {
                            vipListAdapter = null;
                        }
                        showVipList();
                    } else {
                        lvVipList.setVisibility(View.GONE);
                        ivNoVip.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCancel(String cancel) {
                refreshVipList.finishRefresh();
            }
        });

    }

    /**
     * Sends type 0 with no paging fields, so the whole awaiting list arrives in one reply. The tab
     * switch and the update_wait_shenpi message both call it.
     */
    private void loadWaitApproval() {
        String mJsonText = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("type", 0)
                .putIfValid("assonId", assonId));
        postJson(ApiUrls.VIP_MANAGE_URL, mJsonText, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (!TextUtils.isEmpty(result)) {
                    shenpiBean = new Gson().fromJson(result, VipShenpiBean.class);

                    // A non-empty array swaps the empty image for the list; null or empty does the
                    // reverse.
                    if (shenpiBean != null && shenpiBean.getArrayInfo() != null && shenpiBean.getArrayInfo().size() > 0) {
                        lvData.setVisibility(View.VISIBLE);
                        ivShenpiNo.setVisibility(View.GONE);
                        showWaitApprovalList();
                    } else {
                        lvData.setVisibility(View.GONE);
                        ivShenpiNo.setVisibility(View.VISIBLE);
                    }
                }
            }

            // A cancelled request shows the empty image. The cancel handlers in reloadVipList and
            // loadFeePay, by contrast, leave the views as they are.
            @Override
            public void onCancel(String cancel) {
                lvData.setVisibility(View.GONE);
                ivShenpiNo.setVisibility(View.VISIBLE);
            }
        });
    }

    //装载待审批的列表
    private void showWaitApprovalList() {
        // A new adapter is built on each call and set on lvData, replacing any earlier one.
        CommonAdapter<VipShenpiBean.ArrayInfoBeen> adapter = new CommonAdapter<VipShenpiBean.ArrayInfoBeen>(VipManagerActivity.this,R.layout.item_vip_dai_shenpi_layout ,shenpiBean.getArrayInfo()) {
            // For each row, loads the avatar into iv_icon with a fallback drawable on error and
            // full disk caching, then sets the name and the joining text built from the
            // association name.
            @Override
            protected void convert(ViewHolder holder, final VipShenpiBean.ArrayInfoBeen item, int position) {
                //头像
                com.bumptech.glide.Glide.with(VipManagerActivity.this)
                        .load(item.getFacefile())
                        .error(R.drawable.fengyou_03)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((ImageView) holder.getView(R.id.iv_icon));
                //姓名
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_content,"申请加入" + item.getAssonName());

                holder.setOnClickListener(R.id.rl_item,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAgreeDetail(item);
                    }
                });

                // The agree button does not approve anything here; like a row tap, it only opens
                // the detail screen for that entry.
                holder.setOnClickListener(R.id.btn_agree, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAgreeDetail(item);
                    }
                });
            }
        };

        lvData.setAdapter(adapter);
    }

    /**
     * putExtra accepts the item only because its type is Serializable or Parcelable. The
     * association id travels with it so the detail screen can build its own requests.
     */
    private void openAgreeDetail(VipShenpiBean.ArrayInfoBeen item) {

        Intent openDetailIntent = new Intent(VipManagerActivity.this, VipWaitAgreeDetailActivity.class);
        openDetailIntent.putExtra("vip_wait_to_agree", item);
        openDetailIntent.putExtra("asson_id",assonId);
        startActivity(openDetailIntent);
    }

    /**
     * Same request and row building as loadVipList but without touching the refresh spinner. The
     * tab switch and the del_vip_update message call it.
     */
    private void reloadVipList() {

        page = 1;

        String mJsonText = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", assonId)
                .putIfValid("type", 1)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.VIP_MANAGE_URL, mJsonText, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (!TextUtils.isEmpty(result)) {
                    vipCenterBean = new Gson().fromJson(result, VipCenterBean.class);

                    if (vipCenterBean != null && vipCenterBean.getArrayInfo() != null && vipCenterBean.getArrayInfo().size() > 0) {
                        lvVipList.setVisibility(View.VISIBLE);
                        ivNoVip.setVisibility(View.GONE);
                        //刷新列表数据
                        if (transDataList != null ) {
                            if (transDataList.size()> 0) {
                                transDataList.clear();
                                transDataList = null;
                            }
                        }
                        transDataList = new ArrayList<>();

                        for (int i = 0; i < vipCenterBean.getArrayInfo().size(); i++) {
                            List<VipCenterBean.ArrayInfoBean.PermanBean> permanBeanList = vipCenterBean.getArrayInfo().get(i).getPerman();

                            for (int j = 0; j < permanBeanList.size(); j++) {
                                transDataList.add(new TransData(permanBeanList.get(j), vipCenterBean.getArrayInfo().get(i).getName()));
                            }
                        }

                        if (vipListAdapter != null) {
                            vipListAdapter = null;
                        }
                        showVipList();
                    } else {
                        lvVipList.setVisibility(View.GONE);
                        ivNoVip.setVisibility(View.VISIBLE);
                    }

                }
            }

            // A cancelled reload leaves the current rows and empty image as they were.
            @Override
            public void onCancel(String cancel) {

            }
        });
    }

    /**
     * When the adapter is null, wires a new adapter, decoration and vertical layout manager to
     * transDataList; otherwise it only passes the new list to the existing adapter.
     */
    private void showVipList() {
        if (vipListAdapter == null) {
            vipListAdapter = new TransDataAdapter(VipManagerActivity.this, transDataList,assonId);
            // RecyclerView keeps every decoration added to it, so the old one is removed first to
            // keep them from stacking on each rebuild.
            if (vipItemDecoration != null) {
                lvVipList.removeItemDecoration(vipItemDecoration);
            }
            vipItemDecoration = new VipItemDecoration(VipManagerActivity.this, transDataList);
            lvVipList.addItemDecoration(vipItemDecoration);
            // Vertical, not reversed: rows run top to bottom in list order.
            LinearLayoutManager manager = new LinearLayoutManager(VipManagerActivity.this, LinearLayoutManager.VERTICAL, false);
            lvVipList.setLayoutManager(manager);
            lvVipList.setAdapter(vipListAdapter);
        } else {
            vipListAdapter.updateData(transDataList);
        }
    }

    /**
     * Uses the page value the pull-up handler already incremented.
     */
    private void loadMoreVipList() {
        String mJsonText = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", assonId)
                .putIfValid("type", 1)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.VIP_MANAGE_URL, mJsonText, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // Stopped before any check, so the load-more spinner ends even on an empty or
                // unusable reply.
                refreshVipList.finishRefreshLoadMore();
                if (!TextUtils.isEmpty(result)) {
                    vipCenterBean = new Gson().fromJson(result, VipCenterBean.class);

                    if (vipCenterBean != null && vipCenterBean.getArrayInfo() != null && vipCenterBean.getArrayInfo().size() > 0) {
                         // Rows are appended only when an adapter exists, that is after a full
                         // load has shown the list. They go onto the same transDataList, which is
                         // then handed to replaceData.
                         if (vipListAdapter != null) {
                            for (int i = 0; i < vipCenterBean.getArrayInfo().size(); i++) {
                                List<VipCenterBean.ArrayInfoBean.PermanBean> permanBeanList = vipCenterBean.getArrayInfo().get(i).getPerman();

                                // For example, with 10 rows shown and a reply of one group of 4,
                                // the list grows to 14 rows, and the 4 new ones carry that group's
                                // name.
                                for (int j = 0; j < permanBeanList.size(); j++) {
                                    transDataList.add(new TransData(permanBeanList.get(j), vipCenterBean.getArrayInfo().get(i).getName()));
                                }
                            }
                            vipListAdapter.replaceData(transDataList);
                        }
                    }

                }
            }

            @Override
            public void onCancel(String cancel) {
                refreshVipList.finishRefreshLoadMore();
            }
        });
    }

    /**
     * Kept as the single entry point for both the tab switch and the vip_pay_message event.
     */
    private void reloadFeePay() {
        loadFeePay();
    }

    /**
     * Sends type 2 with no paging fields; each reply replaces the whole fee list.
     */
    private void loadFeePay() {
        String mJsonText = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", assonId)
                .putIfValid("type", 2));
        postJson(ApiUrls.VIP_MANAGE_URL, mJsonText, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (!TextUtils.isEmpty(result)) {
                    feePayBean = new Gson().fromJson(result, FeePayBean.class);

                    if (feePayBean != null && feePayBean.getArrayInfo() != null && feePayBean.getArrayInfo().size() > 0) {
                        lvFeePay.setVisibility(View.VISIBLE);
                        ivEmptyPay.setVisibility(View.GONE);
                        showFeePayList();
                    } else {
                        lvFeePay.setVisibility(View.GONE);
                        ivEmptyPay.setVisibility(View.VISIBLE);
                    }

                }
            }

            // A cancelled fee request leaves the current fee rows or empty image unchanged.
            @Override
            public void onCancel(String cancel) {

            }
        });
    }

    /**
     * A new adapter is built on each call from feePayBean's array and set on lvFeePay.
     */
    private void showFeePayList() {
        CommonAdapter<FeePayBean.ArrayInfoBean> adapter = new CommonAdapter<FeePayBean.ArrayInfoBean>(VipManagerActivity.this,R.layout.item_fee_pay_layout ,feePayBean.getArrayInfo()) {
            @Override
            protected void convert(ViewHolder holder, final FeePayBean.ArrayInfoBean item, int position) {
                // For example, an item with time 3, sumPay 20 and noPay 5 shows "3月", "应缴20人" and
                // "未交5人".
                holder.setText(R.id.tv_month, item.getTime() + "月");
                holder.setText(R.id.tv_need_num, "应缴" + item.getSumPay() + "人");
                holder.setText(R.id.tv_no_pay_num, "未交" + item.getNoPay() + "人");

                holder.setOnClickListener(R.id.ll_item_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The tapped month's item and the association id go to the payment list
                        // screen.
                        Intent openIntent = new Intent(VipManagerActivity.this, PayListActivity.class);
                        openIntent.putExtra("asson_id",assonId);
                        openIntent.putExtra("detail_bean",item);
                        startActivity(openIntent);
                    }
                });
            }
        };

        lvFeePay.setAdapter(adapter);
    }

    /**
     * Only the two popup rows are wired here. Each starts its screen with asson_id, then dismisses
     * the popup, which fires PopupDismissListener and restores full opacity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_vip:

                Intent intent = new Intent(this, SelectFriendActivity.class);
                intent.putExtra("asson_id",assonId);
                startActivity(intent);
                popupWindow.dismiss();
                break;
            case R.id.ll_block_form:
                Intent intent2 = new Intent(this, SqBlockFormActivity.class);
                intent2.putExtra("asson_id",assonId);
                startActivity(intent2);
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Undoes the dimming applied when the popup opens, no matter what closes it.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
        }

    }
}
