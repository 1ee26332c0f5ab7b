/*
 * Shows asson_id-scoped entries in two tabs, a manager list and an approval list, both taken from
 * one response bean, with pull-down refresh and pull-up paging. initData posts the first page
 * through loadManagerData and wires the listeners. Checking a tab renders that tab's list from the
 * cached bean without a new request. refreshList resets page to 1 and replaces bean. loadMore
 * fetches the next page and appends it to governList or activityInfoList, depending on the checked
 * tab, then points bean at that accumulated list. Returning with RESULT_OK from an approval detail
 * reloads through refreshList.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.NewActDetailActivity;
import com.taltatec.sq.activity.activityh5detail.GoodsH5DetailActivity;
import com.taltatec.sq.activity.sqdetail.ActDetailManagerActivity;
import com.taltatec.sq.adapter.secretadpater.ActManagerAdapter;
import com.taltatec.sq.adapter.secretadpater.ActShenPiAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.ActSecretManagerBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

import java.util.ArrayList;
import java.util.List;

public class ActManagerActivity extends BaseActivity {


    /**
     * Declared as a TextView although its id is iv_back; the ViewBinder casts to this type.
     */
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.rb_act_manager)
    RadioButton rbActManager;
    @Bind(R.id.rb_act_shenpi)
    RadioButton rbActShenpi;
    @Bind(R.id.rg_act)
    RadioGroup rgAct;
    @Bind(R.id.lv_act)
    ListView lvAct;
    @Bind(R.id.activity_act_manager)
    LinearLayout activityActManager;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;

    /**
     * Set from the asson_id extra in initData. It is sent as asson_id in every request and passed
     * on to the manager and approval detail screens.
     */
    private String assonId = "";
    private ActManagerAdapter adapter;
    private ActShenPiAdapter shenPiAdapter;
    /**
     * Page number last requested. refreshList sets it to 1, and loadMore increments it before
     * posting and decrements it when the request is cancelled.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Latest response, holding both tabs' lists. Tab switches render from it, and loadMore points
     * its lists at governList and activityInfoList.
     */
    private ActSecretManagerBean bean;
    /**
     * Manager rows gathered across pages. After a loadMore it is the same object as bean's
     * goverlist.
     */
    private List<ActSecretManagerBean.GoverlistBean> governList = new ArrayList<>();
    /**
     * Approval rows gathered across pages. After a loadMore it is the same object as bean's
     * activityInfo.
     */
    private List<ActSecretManagerBean.ActivityInfoBean> activityInfoList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_manager;
    }

    @Override
    protected void initView() {
        tvTitle.setText("活动管理");

    }

    @Override
    protected void initData() {
        assonId= getIntent().getStringExtra("asson_id");
        // The first request is posted before setListeners checks the manager tab. If no answer has
        // arrived by then, bean is null and the tab shows ivNothing until onConfirm calls
        // showManagerList.
        loadManagerData();
        setListeners();
    }


    private void showManagerList() {

       if(bean != null && bean.getGoverlist()!=null && bean.getGoverlist().size() > 0){
           ivNothing.setVisibility(View.GONE);
           lvAct.setVisibility(View.VISIBLE);
           // The identity check matters once loadMore has made bean's goverlist the same object as
           // governList. Clearing it would then empty the source as well, and addAll would copy
           // nothing back.
           if (bean.getGoverlist() != governList) {
               governList.clear();
               governList.addAll(bean.getGoverlist());
           }

           adapter =null;
           // A new adapter is built on every call, so switching tabs rebuilds the rows from bean's
           // current list.
           adapter = new ActManagerAdapter(this,bean.getGoverlist());
           lvAct.setAdapter(adapter);
           adapter.setListener(new ActManagerAdapter.OnActionListener() {
               @Override
               public void onItemClick(ActSecretManagerBean.GoverlistBean bean, int position) {

                   Intent intent;
                   // typeId 1 opens GoodsH5DetailActivity, and any other value opens
                   // NewActDetailActivity; both receive the activity id as ACTIVITY_ID.
                   if(bean.getTypeId() == 1) {
                       intent = new Intent(ActManagerActivity.this, GoodsH5DetailActivity.class);
                   }else{
                       intent = new Intent(ActManagerActivity.this, NewActDetailActivity.class);
                   }
                   intent.putExtra("ACTIVITY_ID",bean.getActivityId());
                   startActivity(intent);

               }

               @Override
               public void onManagerClick(ActSecretManagerBean.GoverlistBean bean, int position) {
                   // The manager detail receives the activity id, money as is_free, assonId and
                   // the title.
                   Intent intent = new Intent(ActManagerActivity.this, ActDetailManagerActivity.class);
                   intent.putExtra("ACTIVITY_ID", bean.getActivityId());
                   intent.putExtra("is_free", bean.getMoney());
                   intent.putExtra("asson_id",assonId);
                   intent.putExtra("activity_name",bean.getTitle());
                   startActivity(intent);

               }
           });


       }else{

           ivNothing.setVisibility(View.VISIBLE);
           lvAct.setVisibility(View.GONE);
       }
    }

    private void loadManagerData() {

        // Sends type 0 with the current page, which is still 1 on this first call.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("asson_id", assonId)
                .putIfValid("account", getAccount())
                .putIfValid("type", 0)
                .putIfValid("page",page)
                .putIfValid("pagesize",pageSize)
        );
        postJson(ApiUrls.ACT_MANAGER_LIST, json,
                new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String msg) {

                        Gson gson = new Gson();
                        // bean is assigned whatever Gson returns. If that is null, showManagerList
                        // shows the empty view.
                        bean = gson.fromJson(msg,ActSecretManagerBean.class);
                        showManagerList();
                    }

                    @Override
                    public void onCancel(String str) {
                        // A failed first load re-runs setListeners, which registers the same
                        // listeners again and checks the manager tab once more. No request is
                        // posted again.
                        setListeners();
                    }
                });
    }


    private void setListeners() {

        // Turns on pull-up loading, so the layout calls onRefreshLoadMore as well as onRefresh.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {

                refreshList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {

                loadMore();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                closeActivity();
            }
        });


        rgAct.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Both tabs render from the cached bean and neither posts a request, so a tab
                // shows whatever the last load, refresh or load-more stored.
                switch (checkedId) {

                    case R.id.rb_act_manager:

                        showManagerList();
                        break;

                    case R.id.rb_act_shenpi:

                        showApprovalList();
                        break;
                    default:
                        break;
                }

            }
        });
        // Checking the manager tab after the listener is set fires onCheckedChanged whenever this
        // changes the group's selection, which renders the manager list.
        rgAct.check(R.id.rb_act_manager);
    }

    private void loadMore() {


        // Advances first. For example, with page 1 shown this asks for page 2, and a cancel rolls
        // it back to 1.
        page++;
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("asson_id", assonId)
                .putIfValid("account", getAccount())
                .putIfValid("type", 0)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.ACT_MANAGER_LIST, json,
                new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String msg) {

                        // Guards against refresh having been set to null, as the ViewBinder's
                        // unbind does.
                        if(refresh!=null){
                            refresh.finishRefreshLoadMore();
                        }
                        Gson gson = new Gson();
                        ActSecretManagerBean bean = gson.fromJson(msg, ActSecretManagerBean.class);
                        // If no screen bean exists yet, the page bean becomes it, so the append
                        // below always has a bean to update.
                        if (ActManagerActivity.this.bean == null) {
                            ActManagerActivity.this.bean = bean;
                        }
                        // Only the checked tab's list grows. The other tab's list in bean keeps
                        // what it had, while page still moves on.
                        if (rbActManager.isChecked()) {


                            if (bean != null && bean.getGoverlist() != null && bean.getGoverlist().size() > 0) {


                                // Read before setGoverlist, which replaces the page bean's list
                                // when the page bean was adopted as the screen bean above.
                                List<ActSecretManagerBean.GoverlistBean> pageGovern = bean.getGoverlist();
                                // For example, if governList holds 10 rows from page 1 and page 2
                                // returns 10, governList becomes 20, bean's goverlist now points
                                // at it, and the adapter receives only the 10 new rows.
                                governList.addAll(pageGovern);
                                ActManagerActivity.this.bean.setGoverlist(governList);
                                if (adapter != null) {
                                    adapter.addItems(pageGovern);
                                }
                            } else {

                                // An empty page leaves page advanced; only onCancel rolls it back.
                                Toast.makeText(ActManagerActivity.this, "没有更多的数据", Toast.LENGTH_SHORT).show();
                            }
                        } else {


                            if (bean != null && bean.getActivityInfo() != null && bean.getActivityInfo().size() > 0) {
                                // Approval-tab counterpart of the manager append: the page's rows
                                // join activityInfoList, bean is pointed at it, and shenPiAdapter
                                // receives only the new rows.
                                List<ActSecretManagerBean.ActivityInfoBean> pageActivities = bean.getActivityInfo();
                                activityInfoList.addAll(pageActivities);
                                ActManagerActivity.this.bean.setActivityInfo(activityInfoList);
                                if (shenPiAdapter != null) {
                                    shenPiAdapter.addActivities(pageActivities);
                                }

                            } else {

                                Toast.makeText(ActManagerActivity.this, "没有更多的数据", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }

                    @Override
                    public void onCancel(String str) {

                        // Undoes the increment so the same page is asked for next time.
                        page--;
                        if(refresh!=null){
                            refresh.finishRefreshLoadMore();
                        }
                    }
                });
    }

    private void refreshList() {

        // Restarts paging, so the body below asks for page 1.
        page=1;

        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("asson_id", assonId)
                .putIfValid("account", getAccount())
                .putIfValid("type", 0)
                .putIfValid("page",page)
                .putIfValid("pagesize",pageSize)
        );
        // Both caches are cleared before posting, whatever the outcome. If bean's lists are these
        // same objects after a loadMore, bean's lists are emptied as well.
        activityInfoList.clear();
        governList.clear();
        postJson(ApiUrls.ACT_MANAGER_LIST, json,
                new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String msg) {

                        if(refresh!=null){
                            refresh.finishRefresh();
                        }
                        // bean is replaced by this response even when the parse gives null.
                        bean = new Gson().fromJson(msg, ActSecretManagerBean.class);
                        // Only the checked tab is redrawn, and only when its new list is
                        // non-empty. Otherwise the list view keeps its previous adapter and rows.
                        if (rbActManager.isChecked()) {


                            if(bean != null && bean.getGoverlist()!=null && bean.getGoverlist().size() > 0){

                                showManagerList();
                            }
                        }else{

                            if(bean !=null && bean.getActivityInfo() != null && bean.getActivityInfo().size() > 0) {

                                showApprovalList();
                            }
                        }
                    }

                    @Override
                    public void onCancel(String str) {

                        if(refresh!=null){
                            refresh.finishRefresh();
                        }

                    }
                });

    }

    private void showApprovalList() {

        if (bean != null && bean.getActivityInfo() != null && bean.getActivityInfo().size() > 0) {
            ivNothing.setVisibility(View.GONE);
            lvAct.setVisibility(View.VISIBLE);
            // The same identity guard as in showManagerList, here for activityInfoList once
            // loadMore has shared it with bean.
            if (bean.getActivityInfo() != activityInfoList) {
                activityInfoList.clear();
                activityInfoList.addAll(bean.getActivityInfo());
            }

            // A new adapter over bean's approval list is built on each call.
            shenPiAdapter = new ActShenPiAdapter(this, bean.getActivityInfo());
            lvAct.setAdapter(shenPiAdapter);
            shenPiAdapter.setItemClickListener(new ActShenPiAdapter.ItemClickListener() {
                @Override
                public void onItemClick(ActSecretManagerBean.ActivityInfoBean bean, int position) {
                    Intent intent = new Intent(ActManagerActivity.this, NewActDetailActivity.class);
                    intent.putExtra("ACTIVITY_ID",bean.getActivityId());
                    intent.putExtra("asson_id",assonId);
                    intent.putExtra("option_status",bean.getStyle());
                    // Started for result with request code 79, which onActivityResult matches. The
                    // item's style is passed as option_status.
                    startActivityForResult(intent,79);
                }
            });
        } else {

            ivNothing.setVisibility(View.VISIBLE);
            lvAct.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled detail triggers no reload.
        if(resultCode == RESULT_OK){

            switch (requestCode){

                // returning from an approval detail: reload the approval list
                case 79:
                    // Reloads only while the approval tab is still checked. refreshList restarts
                    // from page 1 and clears both cached lists.
                    if(rbActShenpi.isChecked()){
                        refreshList();
                    }
                    break;

                default:
                    break;
            }

        }


    }
}
