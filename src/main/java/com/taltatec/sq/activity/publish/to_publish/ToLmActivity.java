/*
 * Lets the user pick alliance entries from a paged, filterable list and hands the picks back to
 * HdPActivity through its static formData map. loadUnions posts a JSON query. On success it either
 * replaces the items (first load, pull-to-refresh or a filter change) or appends them (load-more),
 * and re-marks items that already appear under "allianceList" in formData. Check changes recompute
 * the money total and the count through sumCheckedMoney. Confirming turns the checked items into
 * LmUpBean entries, stores them under "allianceList" and finishes with RESULT_OK.
 */
package com.taltatec.sq.activity.publish.to_publish;

import android.support.v7.widget.LinearLayoutManager;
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
import com.taltatec.sq.model.LmpBean;
import com.taltatec.sq.model.message.LmUpBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DeletableListPopup;
import com.taltatec.sq.utils.ExpandableListPopup;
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

public class ToLmActivity extends BaseActivity {



    /**
     * Read from formData in initData and sent as asson_id with every list request.
     */
    private String assonId;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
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
    @Bind(R.id.button_1)
    RadioButton button1;
    @Bind(R.id.button_2)
    RadioButton button2;

    private LmpBean lmpBean;
    /**
     * Options for the union picker, taken only from the first successful response after start or
     * after a pull-to-refresh; showSortPicker does nothing while this is null or empty.
     */
    private List<LmpBean.ListunionBean> unionList;

    private MineSqAdapter unionAdapter;

    /**
     * Page last requested. onLoadMore raises it before the call, and finishLoading lowers it again
     * when a load-more fails or is cancelled, so the next attempt asks for the same page.
     */
    private int pageNo = 1;
    private boolean isFirstLoad = true;//是否第一次刷新

    /** 选择的总数 */
    private int selectedCount = 0;
    /** 选择的总钱数 */
    private float selectedMoney = 0;
    /** 联盟名称 ID*/
    private int unionId;
    /** 费用 0 --- 不限 1 --- 免费 2 --- 收费 */
    private int stype;
    /** 当前所有联盟 */
    ArrayList<LmpBean.UnionArrayBean> unionItems = new ArrayList<>();
    /** 填充给HdPActivity的bean */
    ArrayList<LmUpBean> checkedUnions = new ArrayList<>();
    /** 联盟选择弹窗的选中位置 */
    private int[] sortRange = {0, -1};
    @Override
    protected void initView() {
        toMyQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // collectCheckedUnions appends one entry per checked item to checkedUnions; with
                // zero checked items only a toast is shown and the activity stays open.
                int num = collectCheckedUnions();
                if (num == 0) {
                    ToastUtils.showToast(activity, "您还未选中社群哦！");
                } else {
                    // formData is how the picks reach HdPActivity; the result intent is the one
                    // that started this activity and is not changed here.
                    HdPActivity.formData.put("allianceList", checkedUnions);
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            }
        });
    }

    /**
     * 收集已选择好的联盟，返回选中数量
     */
    private int collectCheckedUnions() {
        // Walks unionItems in order. A checked item with ischecksee set becomes model 0 with the
        // half fee; any other checked item becomes model 1 with the full fee. For example, three
        // checked items, one of them half, give three entries and return 3.
        int i = 0;
        for (LmpBean.UnionArrayBean it : unionItems) {
            if (it.ischeck) {
                if (it.ischecksee) {
                    LmUpBean upBean = new LmUpBean(it.getAssonId(), 0, it.getHalfmoney());
                    checkedUnions.add(upBean);
                } else {
                    LmUpBean upBean = new LmUpBean(it.getAssonId(), 1, it.getAllmoney());
                    checkedUnions.add(upBean);
                }
                i++;
            }
        }
        return i;
    }

    @Override
    protected void initData() {
        // The cast expects a String or null under "assonId"; any other type throws
        // ClassCastException.
        assonId = (String) HdPActivity.formData.get("assonId");
        Logger.logError("assonId = " + assonId);
        // initRecyclerView ends by calling refresh, which is what starts the first load.
        initRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_lm;
    }



    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(28);//设置刷新样式
        mRecyclerView.setLoadingMoreProgressStyle(28);//设置加载样式
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);//设置下拉刷新箭头

        mRecyclerView.setFootView(new MyLoadingMoreFooter(activity));

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads the picker options, drops the union filter and resets
                // the fee to 0 (不限), because loadUnions stores the stype it receives.
                isFirstLoad = true;
                pageNo =1;
                unionId = 0;
                loadUnions(pageNo, 0, 0, 0, 0);
            }

            @Override
            public void onLoadMore() {

                // The page is raised before the request. Reason 1 makes loadUnions append, and
                // makes finishLoading undo the raise on failure. Passing the current unionId and
                // stype keeps the filters the same across pages.
                pageNo = pageNo + 1;
                loadUnions(pageNo, 1, unionId, stype, 0);

            }
        });

        tomyAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only items already in unionItems change; a page loaded later keeps its own check
                // flags.
                for (LmpBean.UnionArrayBean bean : unionItems) {
                    bean.ischeck = isChecked;
                }
                // sumCheckedMoney must run before selectedCount is read on the next line, because
                // it recomputes the count as a side effect.
                tomyMoneySum.setText(sumCheckedMoney() + "");
                toMyQuery.setText("确定(" + selectedCount + ")");
                unionAdapter.notifyDataSetChanged();
            }
        });

        View.OnClickListener radioClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both radio buttons and dispatches on the clicked view's id.
                switch (v.getId()) {
                    case R.id.button_1:
                        showSortPicker(sortRange);
                        break;
                    case R.id.button_2:
                        showFeePicker(unionId, stype);
                        break;
                }
            }
        };
        button1.setOnClickListener(radioClickListener);
        button2.setOnClickListener(radioClickListener);

        unionAdapter = new MineSqAdapter(this, unionItems);
        unionAdapter.setOnCheckListener(new MineSqAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(CompoundButton buttonView, boolean isChecked, int position) {
                tomyMoneySum.setText(sumCheckedMoney() + "");
                toMyQuery.setText("确定(" + selectedCount + ")");
                // Unchecking removes every entry with that item's assonId from checkedUnions, so
                // entries collected earlier don't outlive the uncheck. A position of -1 skips this
                // step.
                if (position != -1 && !isChecked) {
                    Iterator<LmUpBean> iterator = checkedUnions.iterator();
                    while (iterator.hasNext()) {
                        LmUpBean upBean = iterator.next();
                        if (upBean.assonId.equals(unionItems.get(position).getAssonId())) {
                            iterator.remove();
                        }
                    }
                }
            }
        });
        mRecyclerView.setAdapter(unionAdapter);

        mRecyclerView.refresh();//调用刷新
    }





    /**
     * 选择联盟
     */
    private void showSortPicker(int[] index) {
        // Without picker options from a successful load, the click has no effect.
        if (unionList != null && unionList.size() > 0) {
            ExpandableListPopup popup = new ExpandableListPopup(activity, new ExpandableListPopup.OnItemSelectListener() {
                @Override
                public void onSelect(AdapterView<?> parent, View view, int[] position, long res, int itemId) {
                    // The picked itemId becomes the union filter. Page 1 with reason 0 replaces
                    // the list, and the current fee filter is kept.
                    unionId = itemId;
                    pageNo = 1;
                    loadUnions(pageNo, 0, unionId, stype, 0);

                }
            }, index, unionList);
            popup.show(tomySel);
        }
    }

    /**
     * 选择费用, 不限，免费，收费
     */
    private void showFeePicker(final int unionId, int selIndex) {

        // The positions 0, 1 and 2 of these labels match the stype codes, so the picked position
        // is sent directly as stype.
        String[] itemlist = new String[]{"不限", "免费", "收费"};
        DeletableListPopup popup = new DeletableListPopup(activity, new DeletableListPopup.OnItemSelectListener() {
            @Override
            public void onItemSelect(AdapterView<?> parent, View view, int position, long res, String itemStr) {
                button2.setText(itemStr);
                pageNo = 1;
                // unionId is the value captured when the popup opened. loadUnions stores position
                // as the new stype, so later load-more calls keep it.
                loadUnions(pageNo , 0, unionId, position, 0);
            }
        }, selIndex, itemlist);
        popup.show(tomySel);
    }


    /**
     * Recomputes both totals from scratch, so they always match the current check flags. Example:
     * A checked with ischecksee and halfmoney 5, B checked with allmoney 20, C unchecked gives
     * 25.0 and a count of 2.
     */
    private float sumCheckedMoney() {
        selectedMoney = 0;
        selectedCount = 0;
        for (LmpBean.UnionArrayBean bean : unionItems) {
            if (bean.ischeck) {
                if (bean.ischecksee) {
                    selectedMoney += bean.getHalfmoney();
                } else {
                    selectedMoney += bean.getAllmoney();
                }
                selectedCount = selectedCount + 1;
            }
        }
        return selectedMoney;
    }

    /**
     * Reason 0 is a refresh (first load, pull or filter change). Any other reason is a load-more,
     * whose page increase is undone.
     */
    private void finishLoading(int reason) {
        if (reason == 0) {
            mRecyclerView.refreshComplete();
        } else {
            pageNo--;
            mRecyclerView.loadMoreComplete();
        }
    }

    /**
     * The pageNo parameter hides the field. stype is stored before the request, so it stays set
     * even if the request fails. Each call shows its own loading dialog, and both callbacks
     * dismiss it.
     */
    private void loadUnions(int pageNo, final int reason, int unionid, int stype, int model) {
        this.stype = stype;
        final LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        // Every request asks for 20 items per page.
        String data = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("page", pageNo)
                .putIfValid("pagesize", 20)
                .putIfValid("model", model)
                .putIfValid("union_id", unionid)
                .putIfValid("asson_id", assonId)
                .putIfValid("stype", stype));
        postJson(ApiUrls.ALLIANCE_LIST, data, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String res) {

                Logger.logError(res);
                // The dialog is closed before parsing, so a parse error can't leave it open.
                if (dialog != null && dialog.isShowing()) dialog.dismiss();

                try {
                    JSONObject obj = new JSONObject(res);
                    String status = obj.optString("status", "0");
                    // A missing status counts as "0". Any status other than "1" leaves the list as
                    // it is and ends the loading.
                    if (status.equals("1")) {
                        lmpBean = new Gson().fromJson(res, LmpBean.class);
                        if (isFirstLoad && lmpBean != null) {
                            isFirstLoad = false;
                            unionList = lmpBean.getListunion();
                        }
                        if (lmpBean != null) {
                            List<LmpBean.UnionArrayBean> unionArray = lmpBean.getUnionArray();
                            // On refresh, an empty page clears the list. On load-more, an empty
                            // page leaves the current items unchanged.
                            if (reason == 0) {
                                if (unionArray == null || unionArray.size() <= 0) {
                                    unionItems.clear();
                                    unionAdapter.notifyDataSetChanged();

                                }
                                mRecyclerView.refreshComplete();// 刷新完成  RefreshComplete
                            } else {
                                mRecyclerView.loadMoreComplete();
                            }
                            // A non-empty page replaces the items on refresh or is appended on
                            // load-more. Before that, each new item whose assonId is in
                            // "allianceList" is marked checked, and ischecksee is restored from
                            // model 0. This reverses the mapping in collectCheckedUnions, so
                            // earlier picks show again when the list is reopened.
                            if (unionArray != null && unionArray.size() > 0) {
                                if (reason == 0) unionItems.clear();
                                //设置选中状态
                                Object o = HdPActivity.formData.get("allianceList");
                                if (o != null) {
                                    // This unchecked cast expects the ArrayList of LmUpBean that
                                    // the confirm button stores.
                                    ArrayList<LmUpBean> allianceList = (ArrayList<LmUpBean>) o;
                                    for (LmpBean.UnionArrayBean unionBean : unionArray) {
                                        for (LmUpBean upBean : allianceList) {
                                            if (upBean.assonId.equals(unionBean.getAssonId())) {
                                                unionBean.ischeck = true;
                                                unionBean.ischecksee = (upBean.model == 0);
                                                // Stops at the first matching entry, so a duplicate
                                                // assonId in the stored list doesn't change the
                                                // result.
                                                break;
                                            }
                                        }
                                    }
                                }
                                unionItems.addAll(unionArray);
                            }
                            unionAdapter.notifyDataSetChanged();
                        } else {
                            // When Gson yields null, a refresh clears the list and a load-more
                            // leaves it unchanged.
                            if (reason == 0) {
                                unionItems.clear();
                                unionAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // Any status other than "1" counts as a failure: the spinner is ended, and
                        // for a load-more the page is stepped back.
                        finishLoading(reason);
                        ToastUtils.showToast(activity, "加载失败");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is handled the same way as a failed status.
                    e.printStackTrace();
                    finishLoading(reason);
                    ToastUtils.showToast(activity, "加载失败");
                }
            }

            @Override
            public void onCancel(String res) {
                // Cancelling closes the dialog and ends the refresh or load-more; a failed
                // load-more steps the page back.
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                finishLoading(reason);
            }
        });
    }
}
