/*
 * Shows a paged list of account detail entries inside a CountDetailActivity, filtered by business
 * type and by year and month. onDataLoaded takes the account ids from the host activity and starts
 * a pull-to-refresh. That refresh listener, the type popup and the date popup each reset or
 * advance page and loadMode and then call requestDetails with the current filter fields.
 * requestDetails posts those filters as JSON, and its callback either replaces or appends to
 * detailInfos, depending on loadMode, before refreshAdapter redraws the single adapter that wraps
 * that list. The type popup only opens after a successful response has filled countMx, because its
 * choices come from that response.
 */
package com.taltatec.sq.fragment.moneycenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.financial.CountDetailActivity;
import com.taltatec.sq.activity.me.financial.CountTypeActivity;
import com.taltatec.sq.activity.me.financial.MxChildActivity;
import com.taltatec.sq.adapter.count.MxListAdapter;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.CountMxBean;
import com.taltatec.sq.model.LmpBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DeletableListPopup;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.utils.ExpandableListPopup;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.view.MyLoadingMoreFooter;
import com.taltatec.sq.view.MyRadioGroup;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OutFragment extends BaseFragment {


    @Bind(R.id.button_1)
    RadioButton button1;
    @Bind(R.id.button_2)
    RadioButton button2;
    @Bind(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @Bind(R.id.tomy_sel)
    MyRadioGroup tomySel;
    /**
     * A new dialog is created for each request and is dismissed in both the success and the
     * failure callback.
     */
    private LoadingDialog loadingDialog;
    /**
     * Holds the last successfully parsed response; it supplies the business type names and ids for
     * the type popup, which stays closed while this is null.
     */
    private CountMxBean countMx;


    private MxListAdapter adapter;

    // 参数
    private String account, assonId, date;

    /**
     * These are filter values sent with every request; model is replaced by the type id chosen in
     * the type popup, and the other three keep their starting values.
     */
    private int type = 0;
    // 业务类型
    private int model = 6;
    private int genre = 2;
    private int status = 0;

    /**
     * Page number sent to the server, starting at 1; refresh and every filter change reset it to
     * 1, and load-more adds one.
     */
    private int page = 1;

    // 当前分类
    private int selectedIndex = 0;
    // 当前选择的年月
    private int[] selectedYearMonth = {4, 0};// 当前年，选中全年

    // 记录刷新模式，0：刷新，1：翻页
    private int loadMode = 0;
    /**
     * Month labels for the date popup, where index i gives month i + 1.
     */
    String[] chineseNumbers = {"一", "二", "三", "四", "五", "六", "七", "八",
            "九", "十", "十一", "十二"};
    /**
     * Rows shown in the list, accumulated across pages; the adapter holds this same list object,
     * so it is only cleared and appended to, never reassigned.
     */
    ArrayList<CountMxBean.DetailInfoBean> detailInfos = new ArrayList<>();

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_count_out;
    }

    @Override
    public void onDataLoaded(String bundData) {
        // 账户ID
        CountDetailActivity countDetailActivity= (CountDetailActivity) getActivity();
        account = countDetailActivity.account;
        assonId = countDetailActivity.assonId;
        date = defaultDate();
        // 初始化列表和数据
        initRecyclerView();


    }
    private String defaultDate() {
        Calendar calendar = Calendar.getInstance();
        selectedYearMonth = new int[]{4, 0};
        // Month 13 is the value the date popup also sends for its first, unlimited entry, so this
        // default matches the {4, 0} selection of current year and any month.
        return calendar.get(Calendar.YEAR) + "-13";
    }

    /**
     * 根据类型显示选择框
     */
    private void showTypeDialog(final int dialogType, int selected) {
        // The type choices come from the last response, so nothing opens before one has been
        // parsed.
        if (countMx == null) return;
        String[] arr = null;
        if (dialogType == 1) {// 业务类型
            arr = new String[countMx.getListType().size()];
            for (int i = 0; i < countMx.getListType().size(); i++) {
                arr[i] = countMx.getListType().get(i).getName();
            }
        } else {
            // Other dialog types have no items and no highlighted row, and the listener below
            // ignores their selections.
            selected = -1;
        }

        new DeletableListPopup(activity, new DeletableListPopup.OnItemSelectListener() {
            @Override
            public void onItemSelect(AdapterView<?> parent, View view, int which,
                                     long itemId, String name) {
                if (dialogType == 1) {
                    // Stored so the next opening of the popup highlights this row.
                    selectedIndex = which;
                    button1.setText(name);
                    model = countMx.getListType().get(which).getTypeId();// 选择业务类型
                    // A new filter starts over from page 1 in refresh mode, so the response
                    // replaces the list instead of appending to it.
                    loadMode = 0;
                    page = 1;
                    requestDetails(account, assonId, date, type, model, genre, status, page);
                }
            }
        }, selected, arr)
                .show(tomySel);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(28);//设置下拉刷新样式
        mRecyclerView.setLoadingMoreProgressStyle(28);//设置上拉加载更多样式
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);//刷新箭头
        mRecyclerView.setFootView(new MyLoadingMoreFooter(activity));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadMode = 0;
                page = 1;// 重置为第一页
                requestDetails(account, assonId, date, type, model, genre, status, page);
            }

            @Override
            public void onLoadMore() {
                loadMode = 1;
                page += 1;
                requestDetails(account, assonId, date, type, model, genre, status, page);
            }
        });
        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        // getView() is non-null only once the fragment's view exists, so this must run after the
        // layout is inflated; the empty view is used by the list while it has no rows.
        View emptyView = getView().findViewById(R.id.empty);
        mRecyclerView.setEmptyView(emptyView);

        // Starts the first load through the refresh path, which sets loadMode 0 and page 1 in
        // onRefresh before requesting.
        mRecyclerView.refresh();

    }

    @Override
    public void initData() {
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the last chosen index so the popup opens with that business type
                // highlighted.
                showTypeDialog(1, selectedIndex);
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current {year group, month child} pair, which starts as {4, 0} for
                // the current year and any month.
                showDatePicker(selectedYearMonth);
            }
        });
    }

    /**
     * 显示日期选择框
     *
     * @param selected 选中的年月
     */
    private void showDatePicker(final int[] selected) {

        List<LmpBean.ListunionBean> listunion = new ArrayList<>();
        List<LmpBean.ListunionBean.ListBean> list = new ArrayList<>();
        // Child 0 is the unlimited entry and children 1 to 12 carry the values 1 to 12, so a child
        // index equals its month number.
        list.add(new LmpBean.ListunionBean.ListBean("不限", 0));
        for (int i = 0; i < 12; i++) {
            list.add(new LmpBean.ListunionBean.ListBean(chineseNumbers[i] + "月", i + 1));
        }
        Calendar calendar = Calendar.getInstance();
        // There are five year groups, oldest first: group index g stands for the current year
        // minus (4 - g), so group 4 is the current year. All groups share the same month list.
        listunion.add(new LmpBean.ListunionBean(list, calendar.get(Calendar.YEAR) - 4 + "年"));
        listunion.add(new LmpBean.ListunionBean(list, calendar.get(Calendar.YEAR) - 3 + "年"));
        listunion.add(new LmpBean.ListunionBean(list, calendar.get(Calendar.YEAR) - 2 + "年"));
        listunion.add(new LmpBean.ListunionBean(list, calendar.get(Calendar.YEAR) - 1 + "年"));
        listunion.add(new LmpBean.ListunionBean(list, calendar.get(Calendar.YEAR) + "年"));


        ExpandableListPopup popup = new ExpandableListPopup(activity, new ExpandableListPopup.OnItemSelectListener() {
            @Override
            public void onSelect(AdapterView<?> parent, View v,
                                 int[] groupAndChild, long id, int clickedItem) {
                // Keeps the popup's array so that the next opening restores this selection.
                selectedYearMonth = groupAndChild;
                loadMode = 0;
                page = 1;
                // For example, group 1 gives the current year minus 3; child 0 becomes month 13,
                // meaning the whole year, child 3 becomes "03" and child 11 stays "11", giving a
                // date of the form year-03.
                int year = Calendar.getInstance().get(Calendar.YEAR) - (4 - groupAndChild[0]);
                int month = groupAndChild[1] == 0 ? 13 : groupAndChild[1];
                String monthString = month > 9 ? month + "" : "0" + month;
                date = year + "-" + monthString;
                requestDetails(account, assonId, date, type, model, genre, status, page);
            }
        }, selected, listunion);
        popup.show(tomySel);
    }

    /**
     * 加载明细
     */
    private void requestDetails(final String account, String assonId, final String date, int type,
                                int model, int genre, int status, int page) {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        // pagesize 10 must match the check for fewer than 10 rows in the response handler, because
        // that check is how the last page is detected.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", account)
                .putIfValid("assonId", assonId)
                .putIfValid("date", date)
                .putIfValid("type", type)
                .putIfValid("model", model)
                .putIfValid("genre", genre)
                .putIfValid("status", status)
                .putIfValid("page", page)
                .putIfValid("pagesize", 10));


        postJson(ApiUrls.COUNT_DETAIL_LIST, json
                , new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                loadingDialog.dismiss();
                // loadMode tells which indicator is running: 0 ends the pull-to-refresh and 1 ends
                // the load-more footer. The null check covers a response that arrives after the
                // views were unbound.
                if (mRecyclerView != null && loadMode == 0) {
                    mRecyclerView.refreshComplete();//停止刷新
                } else if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                try {
                    JSONObject jobj = new JSONObject(response);
                    // This local status is the response's status string, not the status filter
                    // field it shadows; only "1" counts as success, and a missing field counts as
                    // "0".
                    String status = jobj.optString("status", "0");
                    if (status.equals("1")) {
                        // Each successful response replaces countMx, so the type popup always
                        // lists the types from the latest reply.
                        countMx = new Gson().fromJson(response, CountMxBean.class);
                        if (countMx != null) {
                            List<CountMxBean.DetailInfoBean> objList = countMx.getDetailInfo();
                            if (objList != null && objList.size() > 0) {
                                // Refresh mode clears the list before appending, so it holds just
                                // page 1; load-more keeps the earlier pages.
                                if (loadMode == 0) {
                                    detailInfos.clear();
                                }
                                detailInfos.addAll(objList);
                                // A page shorter than the page size of 10 is taken as the last
                                // one: for example, 25 rows arrive as 10, 10 and 5, and the 5-row
                                // page stops further load-more.
                                if (objList.size() < 10 && mRecyclerView != null) {
                                    mRecyclerView.setNoMore(true);
                                }
                            } else {
                                // An empty refresh empties the list, while an empty load-more page
                                // leaves the rows as they are.
                                if (loadMode == 0) {
                                    detailInfos.clear();
                                }
                            }
                            refreshAdapter();
                        } else {
                            if (loadMode == 0) {
                                detailInfos.clear();
                            }
                            refreshAdapter();
                        }

                    } else {
                        // On a non-success status the rows stay unchanged and only the adapter is
                        // redrawn.
                        refreshAdapter();
                    }
                } catch (JSONException e) {
                    // Unparsable JSON is only logged, and the list and adapter are left untouched.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String errMsg) {
                // On a network or server failure the code stops the running indicator and redraws
                // with the unchanged rows.
                loadingDialog.dismiss();
                if (mRecyclerView != null && loadMode == 0) {
                    mRecyclerView.refreshComplete();
                } else if (mRecyclerView != null) {
                    mRecyclerView.loadMoreComplete();
                }
                refreshAdapter();
            }
        });
    }

    private void refreshAdapter() {
        // Skips all work once the views have been unbound, for example when a response arrives
        // after unbind.
        if(mRecyclerView==null) return;
        // The adapter is created once on detailInfos. Later responses only call notifyDataSetChanged() on it.
        if(adapter==null){
            // The adapter receives type's value once, at creation, so later changes to the field
            // would not reach it.
            adapter = new MxListAdapter(activity, detailInfos,type);
            adapter.setCheckListener(new OnDialogButtonListener() {
                @Override
                public void onDialogButtonClick(View view, int position, String message) {
                    // Both listeners read detailInfos at click time, so the position refers to the
                    // list as it stands after the latest response.
                    startActivity(new Intent(activity, CountTypeActivity.class)
                            .putExtra("data", detailInfos.get(position))
                            .putExtra("asson_id", assonId)
                            .putExtra("account", account));
                }
            });
            adapter.setItemClickListener(new OnDialogButtonListener() {
                @Override
                public void onDialogButtonClick(View view, int position, String message) {
                    // The child screen receives the row, the account ids, type 0 and the row's
                    // money value.
                    startActivity(new Intent(activity, MxChildActivity.class)
                            .putExtra("data", detailInfos.get(position))
                            .putExtra("asson_id", assonId)
                            .putExtra("account", account)
                            .putExtra("type",0)
                            .putExtra("money_count",detailInfos.get(position).getMoney()));
                }
            });
            mRecyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }


}
