/*
 * Lets the user pick up to 20 communities across three tabs, one per server category, and hands
 * the picks back through the shared form data. A tab switch, pull-to-refresh or load-more calls
 * loadAssons, which posts a paged request, re-checks returned rows that were picked before, and
 * fills assonInfos for the adapter. Each check change goes through syncSelected, which rebuilds
 * the current category's list from the checked rows. Then sumMoney merges all three lists through
 * collectSelected and refreshes the total and count labels. On confirm the merged list is written
 * to the form data and the activity finishes with RESULT_OK.
 */
package com.taltatec.sq.activity.publish.to_publish;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.publish.createhd.HdPActivity;
import com.taltatec.sq.adapter.MineSqAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.ItpBean;
import com.taltatec.sq.model.TabEntity;
import com.taltatec.sq.model.message.MyItUpBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.MyLoadingMoreFooter;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择社群，各分类的选中项分别保存
 */

public class ToItActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.tomy_sel)
    CommonTabLayout tomySel;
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
     * 1-based page index of the latest request; onLoadMore advances it before loading and
     * finishLoading steps it back on failure.
     */
    private int page = 1;
    private MineSqAdapter adapter;
    /**
     * Set on pull-to-refresh and cleared by the next successful response.
     */
    private boolean refreshing = true;
    /**
     * Cached results of sumMoney; checkedCount feeds the confirm button label.
     */
    private float totalMoney = 0;
    private int checkedCount = 0;
    /**
     * Rows currently shown, handed to the adapter by reference; a refresh replaces them and a
     * load-more appends to them.
     */
    ArrayList<ItpBean.AssonInfoBean> assonInfos = new ArrayList<>();
    /**
     * Category of the rows being shown, 0, 1 or 2, as sent in the request's type; loadAssons sets
     * it when a request starts, not when the response arrives.
     */
    private int currentType = 0;
    /**
     * Copied from the form data and sent as asson_id with every list request.
     */
    private String assonId;

    /**
     * Merge of the three per-category lists, rebuilt by collectSelected in the order free, fee,
     * activity.
     */
    ArrayList<MyItUpBean> selectedItems = new ArrayList<>();
    /**
     * Picks are kept per category so that switching tabs does not lose them; each list holds what
     * syncSelected last built for that category.
     */
    ArrayList<MyItUpBean> freeSelected = new ArrayList<>();
    ArrayList<MyItUpBean> feeSelected = new ArrayList<>();
    ArrayList<MyItUpBean> activitySelected = new ArrayList<>();
    // The selections confirmed on an earlier visit, less the rows unchecked on this one
    ArrayList<MyItUpBean> restoredItems = new ArrayList<>();

    @Override
    protected void initView() {
        // formData is static state on HdPActivity. If these entries are absent, assonId stays null
        // and nothing is restored.
        assonId = (String) HdPActivity.formData.get("assonId");
        if (HdPActivity.formData.get("assonId_array") != null) {
            // Copied into this screen's own list, so forgetRestored can drop entries without
            // changing the list held in formData.
            restoredItems.addAll((ArrayList<MyItUpBean>) HdPActivity.formData.get("assonId_array"));
        }
        toMyQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Merges the three category lists; confirming is refused when all three are empty.
                int size = collectSelected();
                if (size == 0) {
                    ToastUtils.showToast(activity, "您还未选中社群哦！");
                    return;
                }
                // Stored in the shared form data; initView copies it back on a later visit for
                // loadAssons to pre-check these rows.
                HdPActivity.formData.putIfValid("assonId_array", selectedItems);
                // The result carries the launching intent unchanged; the picks travel only through
                // formData.
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });
    }

    /**
     * Rebuilds only the list for currentType from the checked rows of assonInfos and leaves the
     * other two as they were. A checked row with ischecksee set becomes model 0 priced at its half
     * money; any other checked row becomes model 1 at its full money. For example, a checked row
     * with ischecksee false and allmoney 10 adds an entry of model 1 and money 10.
     */
    private void syncSelected() {
        if (currentType == 0) {
            freeSelected.clear();
            for (ItpBean.AssonInfoBean info : assonInfos) {
                if (!info.ischeck) continue;
                if (info.ischecksee) {
                    freeSelected.add(new MyItUpBean(info.getAssonId(), 0, info.getHalfmoney()));
                } else {
                    freeSelected.add(new MyItUpBean(info.getAssonId(), 1, info.getAllmoney()));
                }
            }
        }

        // Same rebuild for category 1.
        if (currentType == 1) {
            feeSelected.clear();
            for (ItpBean.AssonInfoBean info : assonInfos) {
                if (!info.ischeck) continue;
                if (info.ischecksee) {
                    feeSelected.add(new MyItUpBean(info.getAssonId(), 0, info.getHalfmoney()));
                } else {
                    feeSelected.add(new MyItUpBean(info.getAssonId(), 1, info.getAllmoney()));
                }
            }
        }

        // Same rebuild for category 2.
        if (currentType == 2) {
            activitySelected.clear();
            for (ItpBean.AssonInfoBean info : assonInfos) {
                if (!info.ischeck) continue;
                if (info.ischecksee) {
                    activitySelected.add(new MyItUpBean(info.getAssonId(), 0, info.getHalfmoney()));
                } else {
                    activitySelected.add(new MyItUpBean(info.getAssonId(), 1, info.getAllmoney()));
                }
            }
        }
    }

    /**
     * Concatenates the three category lists into selectedItems and returns the count. An id picked
     * in two categories is counted twice. Callers use the count to enforce the limit of 20.
     */
    private int collectSelected() {
        selectedItems.clear();
        selectedItems.addAll(freeSelected);
        selectedItems.addAll(feeSelected);
        selectedItems.addAll(activitySelected);
        return selectedItems.size();
    }

    @Override
    protected void initData() {
        final ArrayList<com.flyco.tablayout.listener.CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("免费"));
        mTabEntities.add(new TabEntity("收费"));
        mTabEntities.add(new TabEntity("活跃度"));
        tomySel.setTabData(mTabEntities);

        tomySel.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // 第二个标签对应类型 2，第三个标签对应类型 1
                int type = 0;
                if (position == 1) {
                    type = 2;
                } else if (position == 2) {
                    type = 1;
                }
                // A tab switch always starts again at page 1, replacing the rows (loadMore 0),
                // with model 0.
                page = 1;
                loadAssons(page, 0, type, 0);
                // Runs right after the request is sent and before its rows arrive, so it merges
                // the lists as they stood.
                collectSelected();
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting reloads the same category from page 1 but does not re-merge the
                // lists.
                int type = 0;
                if (position == 1) {
                    type = 2;
                } else if (position == 2) {
                    type = 1;
                }
                page = 1;
                loadAssons(page, 0, type, 0);
            }
        });
        initRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_it;
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setFootView(new MyLoadingMoreFooter(activity));
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads the current category from page 1 and replaces the
                // rows.
                ToItActivity.this.refreshing = true;
                page = 1;
                loadAssons(page, 0, currentType, 0);
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; a failed or cancelled request steps it back through
                // finishLoading.
                page++;
                loadAssons(page, 1, currentType, 0);
            }
        });

        tomyAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only rows already loaded are changed; checking stops at 20 across all
                // categories, as a row tap does.
                for (ItpBean.AssonInfoBean info : assonInfos) {
                    // The count is taken again on each pass because syncSelected below grows it.
                    // For example, with 18 picks in another category and five unchecked rows here,
                    // two rows get checked, and the third pass sees 20 and stops. Unchecking never
                    // hits the limit.
                    if (b && !info.ischeck && collectSelected() >= 20) {
                        ToastUtils.showToastCentered(activity, "最多选择20个哦");
                        break;
                    }
                    info.ischeck = b;
                    if (!b) {
                        forgetRestored(info.getAssonId());
                    }
                    syncSelected();
                }
                // sumMoney also refreshes checkedCount, so it must run before the button label is
                // set.
                tomyMoneySum.setText("" + sumMoney());
                toMyQuery.setText("确定(" + checkedCount + ")");
                // Rows were changed in place, so the whole list is redrawn.
                adapter.notifyDataSetChanged();
            }
        });
        // The adapter works on assonInfos itself, so later clear and addAll calls show up after
        // notifyDataSetChanged.
        adapter = new MineSqAdapter(this, assonInfos);
        adapter.setOnCheckListener(new MineSqAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(CompoundButton buttonView, boolean isChecked, int position) {
                // A position of -1 names no row to update, so only the current category's list is
                // rebuilt before the labels refresh.
                if (position == -1) {
                    syncSelected();
                } else {
                    if (isChecked) {
                        // Counted before this row is added. With 19 picks the check passes and
                        // makes 20; with 20 the check is rejected.
                        int size = collectSelected();
                        if (size >= 20) {
                            ToastUtils.showToastCentered(activity, "最多选择20个哦");
                            assonInfos.get(position).ischeck = false;
                            // Reverts both the row flag and the box, so the view and the data
                            // agree.
                            buttonView.setChecked(false);
                            return;
                        }
                        assonInfos.get(position).ischeck = isChecked;
                        buttonView.setChecked(isChecked);
                    } else {
                        assonInfos.get(position).ischeck = isChecked;
                        buttonView.setChecked(isChecked);
                        forgetRestored(assonInfos.get(position).getAssonId());
                    }
                    // Rebuilds the current category's list so that the following sum and count
                    // include this change.
                    syncSelected();
                }
                tomyMoneySum.setText("" + sumMoney());
                toMyQuery.setText("确定(" + checkedCount + ")");
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.refresh();
    }

    /**
     * Takes the row out of the earlier visit's selections, so that a reload does not check it again.
     */
    private void forgetRestored(String assonId) {
        // An explicit iterator allows removal while looping. Every entry with this id is removed,
        // not only the first.
        for (Iterator<MyItUpBean> it = restoredItems.iterator(); it.hasNext(); ) {
            if (it.next().assonid.equals(assonId)) {
                it.remove();
            }
        }
    }

    /**
     * Ends the refresh or load-more spinner after a failed or cancelled request. On load-more,
     * page goes back by one, for example from 3 to 2, so the next load-more asks for the same page
     * again.
     */
    private void finishLoading(int loadMore) {
        if (loadMore == 0) {
            mRecyclerView.refreshComplete();
        } else {
            page--;
            mRecyclerView.loadMoreComplete();
        }
    }

    /**
     * Merges the lists, stores the count in checkedCount and sums money over all three categories,
     * so the total includes picks on tabs not shown. For example, free picks of 5 and 2.5 plus one
     * fee pick of 10 give 17.5 and a count of 3.
     */
    private float sumMoney() {
        totalMoney = 0;
        checkedCount = 0;
        int s = collectSelected();
        checkedCount = s;
        for (MyItUpBean intBean : freeSelected) {
            totalMoney += intBean.money;
        }
        for (MyItUpBean intBean : feeSelected) {
            totalMoney += intBean.money;
        }
        for (MyItUpBean intBean : activitySelected) {
            totalMoney += intBean.money;
        }

        return totalMoney;
    }

    /**
     * Sends one paged list request for category type. With loadMore 0 the response replaces the
     * rows; with loadMore 1 it appends them. currentType switches at once, so later refreshes and
     * load-mores ask for this category. model is sent as given, and every call here passes 0.
     */
    private void loadAssons(int page, final int loadMore, final int type, int model) {
        currentType = type;
        // A new dialog for each request, dismissed in both callbacks.
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        // The page size of 20 is also the threshold used below to detect the last page.
        String uploadString = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("page", page)
                .putIfValid("pagesize", 20)
                .putIfValid("asson_id", assonId)
                .putIfValid("type", type)
                .putIfValid("model", model)
        );
        // onCancel only ends the loading state and rolls back page for a load-more; rows and
        // totals are not touched.
        postJson(ApiUrls.ASSON_LIST, uploadString,
                new OnInputConfirmListener() {
                    @Override
                    public void onCancel(String ret) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        finishLoading(loadMore);
                    }

                    @Override
                    public void onConfirm(String ret) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(ret);
                            // A missing status defaults to "0", so the response counts as a
                            // failure and rows and totals stay unchanged.
                            String status = jsonObject.optString("status", "0");
                            if (status.equals("1")) {
                                // The body is parsed again into ItpBean only after status reports
                                // success.
                                ItpBean assonInfoResult = new Gson().fromJson(ret, ItpBean.class);
                                if (refreshing) refreshing = false;
                                if (assonInfoResult != null) {
                                    List<ItpBean.AssonInfoBean> assonInfo = assonInfoResult.getAssonInfo();
                                    if (loadMore == 0) {
                                        // On refresh, an empty or missing page clears the rows at
                                        // once.
                                        if (assonInfo == null || assonInfo.size() <= 0) {
                                            assonInfos.clear();
                                            adapter.notifyDataSetChanged();
                                        }
                                        mRecyclerView.refreshComplete();
                                    } else {
                                        mRecyclerView.loadMoreComplete();
                                    }

                                    if (assonInfo != null) {
                                        // A page shorter than 20 rows, for example 13, is taken as
                                        // the last one. A full page of 20 leaves load-more on,
                                        // even if the next page turns out to be empty.
                                        if (assonInfo.size() < 20) {
                                            mRecyclerView.setNoMore(true);
                                        }
                                        if (loadMore == 0) {
                                            // Refresh replaces the rows; load-more keeps them and
                                            // appends the new ones.
                                            assonInfos.clear();
                                        }
                                        // Selections confirmed on an earlier visit, less those
                                        // unchecked since, re-check matching rows first; the
                                        // current category's list is applied after, so its model
                                        // wins for the same id.
                                        Object assonId_array = restoredItems;
                                        for (ItpBean.AssonInfoBean bean : assonInfo) {
                                            if (null != assonId_array) {
                                                // Holds the list stored on confirm, as copied at start.
                                                ArrayList<MyItUpBean> select = (ArrayList<MyItUpBean>) assonId_array;
                                                for (MyItUpBean ite : select) {
                                                    if (ite.assonid.equals(bean.getAssonId())) {
                                                        bean.ischeck = true;
                                                        if (ite.model == 0) {
                                                            bean.ischecksee = true;
                                                        } else {
                                                            bean.ischecksee = false;
                                                        }
                                                    }
                                                }
                                            }
                                            // Only the list of the category just loaded is
                                            // applied, since the returned rows belong to it. Model
                                            // 0 maps back to ischecksee true, matching how
                                            // syncSelected wrote it.
                                            if (0 == type) {
                                                for (MyItUpBean ite : freeSelected) {
                                                    if (ite.assonid.equals(bean.getAssonId())) {
                                                        bean.ischeck = true;
                                                        if (ite.model == 0) {
                                                            bean.ischecksee = true;
                                                        } else {
                                                            bean.ischecksee = false;
                                                        }
                                                    }
                                                }
                                            }

                                            if (1 == type) {
                                                for (MyItUpBean ite : feeSelected) {
                                                    if (ite.assonid.equals(bean.getAssonId())) {
                                                        bean.ischeck = true;
                                                        if (ite.model == 0) {
                                                            bean.ischecksee = true;
                                                        } else {
                                                            bean.ischecksee = false;
                                                        }
                                                    }
                                                }
                                            }

                                            if (2 == type) {
                                                for (MyItUpBean ite : activitySelected) {
                                                    if (ite.assonid.equals(bean.getAssonId())) {
                                                        bean.ischeck = true;
                                                        if (ite.model == 0) {
                                                            bean.ischecksee = true;
                                                        } else {
                                                            bean.ischecksee = false;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Rows are added before syncSelected runs, so the current
                                        // category's list picks up the rows re-checked from the
                                        // restored picks. sumMoney then sets checkedCount for the
                                        // label.
                                        assonInfos.addAll(assonInfo);
                                        adapter.notifyDataSetChanged();
                                        syncSelected();
                                        tomyMoneySum.setText("" + sumMoney());
                                        toMyQuery.setText("确定(" + checkedCount + ")");
                                    }
                                } else {
                                    // If parsing yields no result on a refresh, the rows are
                                    // emptied and the current category's picks are reset to none
                                    // by syncSelected.
                                    if (loadMore == 0) {
                                        assonInfos.clear();
                                        adapter.notifyDataSetChanged();
                                        syncSelected();
                                        tomyMoneySum.setText("" + sumMoney());
                                        toMyQuery.setText("确定(" + checkedCount + ")");
                                    }
                                }
                            } else {
                                // A status other than "1" keeps the rows as they are and rolls
                                // back the loading state, as a cancel does.
                                finishLoading(loadMore);
                                ToastUtils.showToast(activity, "加载失败");
                            }
                        } catch (JSONException e) {
                            // Malformed JSON leaves rows and totals unchanged.
                            e.printStackTrace();
                            finishLoading(loadMore);
                            ToastUtils.showToast(activity, "加载失败");
                        }
                    }
                });
    }
}
