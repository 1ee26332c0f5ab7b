/*
 * Shows one activity's registrants and lets a manager remind them to sign in. getPageTag returns
 * the first-page parameters, which are the same ones the paging requests post. onDataLoaded parses
 * the reply, fills the list through showSignList and only then wires the listeners.
 * Pull-to-refresh reloads page 1 and rebuilds the adapter, while pull-up appends the next page to
 * it; both share the pageIndex counter. The select-all box and the send button both work on the
 * adapter's own item list, so checks persist until showSignList replaces the adapter.
 */
package com.taltatec.sq.fragment.manageractdetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.sqdetail.ActDetailManagerActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.ManagerBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理员签到管理
 */

public class ManangerQianDaoFragment extends BaseFragment {

    @Bind(R.id.lv_show)
    ListView lvShow;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.cb_baoming)
    CheckBox cbBaoming;
    @Bind(R.id.tv_baoming_num)
    TextView tvBaomingNum;
    @Bind(R.id.tv_pay_num)
    TextView tvPayNum;
    @Bind(R.id.btn_baoming_send)
    Button btnBaomingSend;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;

    /**
     * Holds the last parsed reply; each load replaces it, so after a pull-up it holds only that
     * page's rows while the adapter holds all of them.
     */
    private ManagerBean managerBean;
    /**
     * Stays -1 until getPageTag reads the id from the host activity; the paging requests send
     * whatever value it holds at that moment.
     */
    private int actId = -1;
    /**
     * This 1-based page number is shared by refresh and load-more.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private ManagerSignAdapter signAdapter;
    /**
     * Reused on every send: the list is cleared, then refilled with the mobiles of the checked
     * rows.
     */
    List<String> mobiles = new ArrayList<>();

    @Override
    protected String getPageTag() {
        // Caches the activity id so later page requests can reuse it; the cast requires the host
        // to be ActDetailManagerActivity.
        actId = ((ActDetailManagerActivity) activity).getActivityId();
        return JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", actId)
                .putIfValid("type", 7)
                .putIfValid("page", pageIndex)
                .putIfValid("pagesize", pageSize));
    }

    @Override
    public String getDataUrl() {
        return ApiUrls.MANAGER_ACT_DETAIL;
    }

    @Override
    public void onDataLoaded(String json) {
        managerBean = new Gson().fromJson(json, ManagerBean.class);
        // A null parse result, or a reply with no rows, falls through to the empty-state branch.
        if(managerBean != null && managerBean.getRemapEmpl() != null && managerBean.getRemapEmpl().size() > 0){
            lvShow.setVisibility(View.VISIBLE);
            ivNothing.setVisibility(View.GONE);
            showSignList();
            // The two counters are set only when rows exist; with no rows they keep their previous
            // text.
            tvBaomingNum.setText("" + managerBean.getEmpcount());
            tvPayNum.setText("" + managerBean.getEmpnum());
        }else{
            lvShow.setVisibility(View.GONE);
            ivNothing.setVisibility(View.VISIBLE);
        }
        // Listeners are set after every load, whether or not rows came back, so pulling to refresh
        // also works from the empty state.
        setListeners();
    }

    private void setListeners(){
        // Turns on pull-up loading so that onRefreshLoadMore can fire.
        refresh.setLoadMore(true);
        // onRefresh reloads the first page and onRefreshLoadMore fetches the next one.
        refresh.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMore();
            }
        });
        cbBaoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first non-empty load there is no adapter, so the click does nothing.
                // After that, every loaded row, including appended pages, takes the box's new
                // state.
                if(signAdapter != null){
                    List<ManagerBean.RemapEmplBean> list = signAdapter.getItems();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setCheck(cbBaoming.isChecked());
                    }
                    signAdapter.notifyDataSetChanged();;
                }
            }
        });

        btnBaomingSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(signAdapter != null){
                    List<ManagerBean.RemapEmplBean> list = signAdapter.getItems();
                    // Only rows whose check flag is set are gathered. For example, with rows A, B
                    // and C and only B checked, one message goes to B's mobile.
                    mobiles.clear();
                    for (int i = 0; i < list.size(); i++) {
                        if(list.get(i).isCheck()){
                            mobiles.add(list.get(i).getMobile());
                        }
                    }
                    if(mobiles != null && mobiles.size() > 0){
                        for (String mobile : mobiles){
                            // Sends one text message per selected mobile, using the mobile as the
                            // chat recipient, with the activity name in the text.
                            EMMessage message = EMMessage.createTxtSendMessage("来自"
                                    +((ActDetailManagerActivity)activity).getActivityName()+"活动:请签到", mobile);
                            // 发送消息
                            EMClient.getInstance().chatManager().sendMessage(message);
                        }
                        // The toast shows once all messages have been handed to the chat client;
                        // this code does not wait for delivery.
                        Toast.makeText(activity, "签到提醒发送成功，请耐心等待", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(activity, "没有选择用户", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * The page number is advanced before the request is built, so it asks for the next page; it
     * is stepped back when the request is cancelled and stays advanced when it returns no rows.
     */
    private void loadMore(){
        pageIndex++;
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", actId)
                .putIfValid("type", 7)
                .putIfValid("page", pageIndex)
                .putIfValid("pagesize", pageSize));
        // Both callbacks call finishRefreshLoadMore() on the refresh layout, so it runs whether the request is
        // confirmed or cancelled.
        postJson(ApiUrls.MANAGER_ACT_DETAIL, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                if(refresh != null){
                    refresh.finishRefreshLoadMore();
                }
                if(!TextUtils.isEmpty(json)){
                    managerBean = new Gson().fromJson(json, ManagerBean.class);
                    if(managerBean != null && managerBean.getRemapEmpl() != null && managerBean.getRemapEmpl().size() > 0){
                        // Rows are appended to the existing adapter; if none exists yet because
                        // the first load was empty, the page is dropped.
                        if(signAdapter != null){
                            signAdapter.addItems(managerBean.getRemapEmpl());
                        }
                    }
                }
            }

            @Override
            public void onCancel(String json) {
                pageIndex--;
                if(refresh != null){
                    refresh.finishRefreshLoadMore();
                }
            }
        });
    }

    private void refreshData(){
        // Resets paging, so a later pull-up asks for page 2 again.
        pageIndex = 1;
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", actId)
                .putIfValid("type", 7)
                .putIfValid("page", pageIndex)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.MANAGER_ACT_DETAIL, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                if(refresh != null){
                    refresh.finishRefresh();
                }
                if(!TextUtils.isEmpty(json)){
                    managerBean = new Gson().fromJson(json, ManagerBean.class);
                    // When the refreshed reply has no rows, the old list and its visibility stay
                    // as they were.
                    if(managerBean != null && managerBean.getRemapEmpl() != null && managerBean.getRemapEmpl().size() > 0){
                        lvShow.setVisibility(View.VISIBLE);
                        ivNothing.setVisibility(View.GONE);
                        // showSignList builds a new adapter, so earlier checks and appended pages
                        // are discarded.
                        showSignList();
                    }
                }
            }

            @Override
            public void onCancel(String json) {
                if(refresh != null){
                    refresh.finishRefresh();;
                }
            }
        });
    }

    private void showSignList(){
        // Each call replaces the adapter, and the list view drops the old one along with its
        // items.
        signAdapter = new ManagerSignAdapter(activity, managerBean.getRemapEmpl());
        lvShow.setAdapter(signAdapter);
        signAdapter.setOnCheckListener(new ManagerSignAdapter.OnSignCheckListener() {
            @Override
            public void onCheckChanged(CheckBox cb, ManagerBean.RemapEmplBean bean) {
                // Copies the box's state, which the click has already toggled, into the bean, then
                // redraws so a reused row keeps the right state.
                bean.setCheck(cb.isChecked());
                signAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_manager_qiandao_layout;
    }

    /**
     * Does nothing; this fragment fills its views only in onDataLoaded and in the pull callbacks.
     */
    @Override
    public void initData() {

    }
}
