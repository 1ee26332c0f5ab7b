/*
 * Lists the user's communities page by page so that some can be picked, each at a half or full
 * fee, and hands the picks back to HdPActivity through its static formData under the key
 * "mineAsson". requestAssons posts the filters and page to the server, rebuilds or extends
 * mineList, and restores check marks from entries already held in formData. Check changes from
 * rows and from the select-all box keep selectedItems and assonIds in step and refresh the money
 * and count shown. refreshSelection folds the checked rows into selectedItems before a filter
 * change reloads the list and before the confirm button returns RESULT_OK. Because formData is
 * static, picks from earlier lists or earlier visits survive a reload.
 */
package com.taltatec.sq.activity.publish.to_publish;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.publish.createhd.HdPActivity;
import com.taltatec.sq.adapter.MineSqAdapter;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.MineAsson;
import com.taltatec.sq.model.message.MyItUpBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DeletableListPopup;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.MyLoadingMoreFooter;
import com.taltatec.sq.view.MyRadioGroup;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ToMyActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.button_1)
    RadioButton button1;
    @Bind(R.id.button_2)
    RadioButton button2;
    @Bind(R.id.tomy_sel)
    MyRadioGroup tomySel;
    @Bind(R.id.xRecyclerView)
    XRecyclerView mRecyclerView;
    @Bind(R.id.tomy_all)
    CheckBox tomyAll;
    @Bind(R.id.tomy_money_sum)
    TextView tomyMoneySum;
    @Bind(R.id.to_my_query)
    TextView toMyQuery;
    @Bind(R.id.activity_to_my)
    RelativeLayout activityToMy;

    /**
     * Page last requested: onLoadMore increments it before the request, finishLoading takes it
     * back on failure, and every reload starts again at 1.
     */
    private int page = 1;
    private boolean isRefresh = true;
    /**
     * Type filter of the latest request, copied into the type of each MyItUpBean that
     * refreshSelection writes.
     */
    private int beanType = 0;
    private MineSqAdapter adapter;
    /**
     * Both are recomputed from scratch by calculateMoneySum on each totals update.
     */
    private float moneySum = 0.0f;
    private int checkedCount = 0;
    /**
     * Rows currently shown; cleared on each page-1 reload and extended by each loaded page.
     */
    ArrayList<MineAsson.MineArrayBean> mineList = new ArrayList<>();

    /**
     * Ids of every checked community, kept across reloads: an id leaves only when its row is seen
     * unchecked, so the count on the confirm button can include picks that are not on the current
     * list.
     */
    ArrayList<String> assonIds = new ArrayList<>();
    /**
     * Entries returned to HdPActivity; after a load finds saved data in formData, this field
     * refers to that stored object instead of the list created here.
     */
    ArrayList<MyItUpBean> selectedItems = new ArrayList<>();

    private boolean allChecked; //本次加载的数据是否都已选中
    /**
     * Set while the code itself sets the select-all box, so that its listener does not check or
     * uncheck the whole list.
     */
    private boolean ignoreAllCheck;
    /**
     * Current index in the type filter (0 or 1) and in the fee filter (0 to 2), also used to
     * preselect the popup entry.
     */
    private int typeFilter = 0;
    private int stypeFilter = 0;

    @Override
    protected void initView() {
        toMyQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The selection is rebuilt from the current check marks first; with no checked id
                // a toast is shown, otherwise the picks are stored and the screen returns
                // RESULT_OK with the intent that started it.
                int size = refreshSelection();
                if(size == 0){
                    ToastUtils.showToast(activity,"您还未选中社群哦！");
                }else {
                    HdPActivity.formData.putIfValid("mineAsson", selectedItems);
                    setResult(RESULT_OK,getIntent());
                    finish();
                }
            }
        });
    }

    /**根据列表中选中的数据刷新SelectedItems来组装回传的数据
     *
     * @return 选中的社群数
     */
    private int refreshSelection() {
        // Checked rows update their existing entry in place, matched by id, so a row never gets a
        // second entry; unchecked rows only lose their id here, since their entries are dropped by
        // removeSelected when they are unchecked.
        for (MineAsson.MineArrayBean bean : mineList) {

            if (bean.ischeck) {
                //组装回传的数据
                MyItUpBean myData = null;
                for (MyItUpBean selectedItem : selectedItems) {
                    if(bean.getAssonId().equals(selectedItem.assonid)){
                        myData = selectedItem;
                        break;
                    }
                }
                // ischecksee picks the half fee: with halfmoney 5 and allmoney 20, a checked
                // half-fee row is stored as model 0 with 5, any other checked row as model 1 with
                // 20.
                if(bean.ischecksee){
                    //0:半收费 1:全收费
                    if(myData != null){
                        myData.model = 0;
                        myData.money = bean.getHalfmoney();
                        myData.type = beanType;
                    }else{
                        myData = new MyItUpBean(bean.getAssonId(),0,bean.getHalfmoney(),beanType);
                        selectedItems.add(myData);
                    }
                }else{
                    if(myData != null){
                        myData.model = 1;
                        myData.money = bean.getAllmoney();
                        myData.type = beanType;
                    }else{
                        myData = new MyItUpBean(bean.getAssonId(),1,bean.getAllmoney(),beanType);
                        selectedItems.add(myData);
                    }
                }

                if(!assonIds.contains(bean.getAssonId()))
                    assonIds.add(bean.getAssonId());
            }else{
                assonIds.remove(bean.getAssonId());
            }
        }
        Logger.logError(selectedItems.size()+"______"+selectedItems.toString());
        // Writing to formData here lets the next load restore these checks after a filter change
        // replaces the list.
        HdPActivity.formData.putIfValid("mineAsson", selectedItems);

        // The count covers ids kept from earlier lists too, not only rows on screen.
        return assonIds.size();
    }

    @Override
    protected void initData() {
        initContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_my;
    }

    private void initContent() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setFootView(new MyLoadingMoreFooter(activity));
        // With pull-to-refresh off, page-1 loads come from this method and from filter changes,
        // while onLoadMore fetches the following pages.
        mRecyclerView.setPullRefreshEnabled(false);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                page = 1;
                requestAssons(page, 0, typeFilter, stypeFilter, 0);
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request; if it fails, finishLoading steps it back,
                // so a failed page 3 leaves page at 2 and the next load-more asks for 3 again.
                page++;
                requestAssons(page, 1, typeFilter, stypeFilter, 0);
            }
        });


        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.button_1:
                        // button_1 opens the type filter (tab 1) and button_2 the fee filter, each
                        // with its current choice preselected.
                        showFilterPopup(1, typeFilter, stypeFilter);
                        break;
                    case R.id.button_2:
                        showFilterPopup(0, typeFilter, stypeFilter);
                        break;
                }
            }
        };

        button1.setOnClickListener(clickListener);
        button2.setOnClickListener(clickListener);

        tomyAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Skipped when the code, not the user, set the box after a load.
                if (ignoreAllCheck) return;
                // 当前页面内全选或全不选
                for (MineAsson.MineArrayBean asson:mineList){
                    asson.ischeck = b;
                    if (!b) removeSelected(asson.getAssonId());
                }
                updateTotals();

                adapter.notifyDataSetChanged();
            }
        });

        adapter = new MineSqAdapter(this, mineList);
        adapter.setOnCheckListener(new MineSqAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(CompoundButton compoundButton, boolean isChecked, int position) {
                // Totals are recomputed from every row's flag; a position of -1 skips the removal.
                updateTotals();
                if(position != -1 && !isChecked){//取消选中
                    removeSelected(mineList.get(position).getAssonId());
                    Logger.logError("]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]");
                }
            }
        });
        mRecyclerView.setAdapter(adapter);

        // First load: page 1 with both filters at 0 and query type 0.
        isRefresh = true;
        page = 1;
        requestAssons(page, 0, typeFilter, stypeFilter, 0);
    }

    /**
     * 筛选弹框 tab==1为类型筛选，否则为收费筛选
     */
    private void showFilterPopup(final int tab, int typePos, int ctypePos) {
        // which is the entry preselected in the popup.
        int which = 0;
        String[] source = null;
        if (tab == 1) {
            source = new String[]{"我创建的", "我加入的"};
            which = typePos;
        } else {
            source = new String[]{"不限", "免费", "收费"};
            which = ctypePos;
        }

        new DeletableListPopup(activity, new DeletableListPopup.OnItemSelectListener() {
            @Override
            public void onItemSelect(AdapterView<?> adapterView, View view, int position, long id, String value) {
                // Current checks are saved into formData before the list is replaced, so the
                // reload can show them again.
                refreshSelection();

                if (tab == 1) {//刷新 清空列表
                    button1.setText(value);
                    page = 1;
                    // A new type keeps the fee filter captured when the popup opened, and a new
                    // fee keeps the captured type; requestAssons stores both as the current
                    // filters.
                    requestAssons(page, 0, position, ctypePos, 0);
                } else {
                    button2.setText(value);
                    page = 1;
                    requestAssons(page, 0, typePos, position, 0);
                }
            }
        }, which, source).show(tomySel);
    }

    private void finishLoading(int loadMore) {
        // A refresh only stops the spinner; a failed load-more also undoes the page increment made
        // in onLoadMore.
        if (loadMore == 0) {
            mRecyclerView.refreshComplete();
        } else {
            page--;
            mRecyclerView.loadMoreComplete();
        }
    }

    /** Drops every selectedItems entry with this id, not just the first. */
    private void removeSelected(String assonId) {
        // An iterator is used so that entries can be removed while walking the list.
        Iterator<MyItUpBean> iterator = selectedItems.iterator();
        while (iterator.hasNext()) {
            MyItUpBean next = iterator.next();
            if (next.assonid.equals(assonId)) {
                iterator.remove();
                Logger.logError("]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]"+next.toString());
            }
        }
    }

    /** Shows the checked items' money sum and count. */
    private void updateTotals() {
        // The sum is shown as a plain float, so a total of 25 appears as 25.0; the button shows
        // the checked count in brackets.
        tomyMoneySum.setText("" + calculateMoneySum());
        toMyQuery.setText("确定(" + checkedCount + ")");
    }

    /**计算选中的钱数
     * @return 选中社群的总金额
     */
    private float calculateMoneySum(){
        // Sums each checked row's half or full fee and, along the way, brings assonIds up to date;
        // checkedCount is the size of assonIds afterwards, so rows checked on earlier lists still
        // count. A checked half-fee row with halfmoney 5 and a checked full-fee row with allmoney
        // 20 give 25.0.
        moneySum = 0;
        checkedCount = 0;
        for(MineAsson.MineArrayBean bean:mineList){
            if(bean.ischeck){
                if(bean.ischecksee){
                    moneySum = moneySum + bean.getHalfmoney();
                }else{
                    moneySum = moneySum + bean.getAllmoney();
                }
                if(!assonIds.contains(bean.getAssonId())) assonIds.add(bean.getAssonId());
            }else{
                assonIds.remove(bean.getAssonId());
            }
        }

        checkedCount = assonIds.size();

        return moneySum;
    }

    /**
     * 请求数据
     *
     * @param pageindex 页码
     * @param loadMore  0为刷新，1为加载更多
     */
    private void requestAssons(int pageindex, final int loadMore, int type, int ctype, int queryType) {
        // The requested filters become the current ones before the request is sent, whether it
        // succeeds or not.
        typeFilter = type;
        beanType = type;
        stypeFilter = ctype;

        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        // Body fields: account, page, a fixed page size of 20, stype for the fee filter, type for
        // the type filter and model for queryType.
        String body = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("account", getAccount())
                        .putIfValid("page", pageindex)
                        .putIfValid("pagesize", 20)
                        .putIfValid("stype", ctype)
                        .putIfValid("type", type)
                        .putIfValid("model", queryType));

        postJson(ApiUrls.MINE_ASSON_LIST, body, new com.taltatec.sq.callback.OnInputConfirmListener() {

                    @Override
                    public void onConfirm(String json) {
                                    // Starts true and is cleared by any loaded row that has no
                                    // saved entry.
                                    allChecked = true; //先假设全选了
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                    try {
                                        JSONObject jsonObject = new JSONObject(json);
                                        String status = jsonObject.optString("status", "0");
                                        // Only status "1" counts as success; a missing status
                                        // reads as "0".
                                        if (status.equals("1")) {
                                            MineAsson mineAsson = new Gson().fromJson(json, MineAsson.class);
                                            if (mineAsson != null) {
                                                List<MineAsson.MineArrayBean> mineArray = mineAsson.getMineArray();
                                                // A refresh replaces the list, a load-more appends
                                                // to it.
                                                if (loadMore == 0) {//刷新 清空列表
                                                    mRecyclerView.refreshComplete();
                                                    mineList.clear();
                                                } else {
                                                    mRecyclerView.loadMoreComplete();
                                                }
                                                if (mineArray != null && mineArray.size() > 0) {

                                                     /*修改社群回显数据并与现有的数据对比决定选中状态*/
                                                    Object data = HdPActivity.formData.get("mineAsson");
                                                    if (data != null) {
                                                        // The stored value is taken to be the ArrayList that
                                                        // refreshSelection or the confirm button put there.
                                                        selectedItems = (ArrayList<MyItUpBean>) data;
                                                        Iterator<MineAsson.MineArrayBean> iterator = mineArray.iterator();
                                                        while (iterator.hasNext()){
                                                            MineAsson.MineArrayBean next = iterator.next();
                                                            boolean check = false;
                                                            for (MyItUpBean bean : selectedItems) {
                                                                if(bean.assonid.equals(next.getAssonId())){
                                                                    next.ischeck = true;
                                                                    next.ischecksee = bean.model == 0 ? true : false;
                                                                    check = true;
                                                                    break;
                                                                }
                                                            }
                                                            if(!check) allChecked = false;
                                                        }

                                                        // This runs before the new page is appended. The
                                                        // box's listener is muted while its state is set.
                                                        if(tomyAll != null) {
                                                            ignoreAllCheck = true;
                                                            tomyAll.setChecked(allChecked);
                                                            ignoreAllCheck = false;
                                                        }
                                                    }
                                                    mineList.addAll(mineArray);
                                                }
                                                // Totals are recomputed over the whole list, which
                                                // also brings assonIds in line with the restored
                                                // checks.
                                                updateTotals();
                                                adapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            // A non-success status or an unparsable reply ends the
                                            // spinner, undoes a load-more page step and shows a
                                            // failure toast.
                                            finishLoading(loadMore);
                                            ToastUtils.showToast(activity, "加载失败");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        finishLoading(loadMore);
                                        ToastUtils.showToast(activity, "加载失败");
                                    }
                                }


                    @Override
                    public void onCancel(String result) {
                        // On cancel the dialog closes and loading ends the same way as on failure.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        finishLoading(loadMore);
                    }
                }
        );

    }
}
