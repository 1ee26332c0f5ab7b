/*
 * Shows a paged list of activity-service entries fetched from the server, and lets the user narrow
 * it by category, province, time span and supplier/demand side. Each filter popup writes its
 * choice into a field and calls loadData. loadData resets to page 1, posts every filter field as
 * JSON, and rebuilds the list adapter from the parsed reply. loadMore sends the same fields with
 * the next page and appends to the existing adapter. The parsed reply is kept in actServiceBean,
 * which the category popup also reads, so that popup does nothing until a first reply has arrived.
 * Every popup dims the window while shown, and a shared dismiss listener restores full opacity.
 */
package com.taltatec.sq.activity.main_grid_activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.search.SearchActServerActivity;
import com.taltatec.sq.adapter.mainsixpicture.ActserviceListAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.HomeBean;
import com.taltatec.sq.model.MainActServiceBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.CustomPopupWindow;
import com.taltatec.sq.utils.FileObjectStore;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.PopupUtils;
import com.taltatec.sq.utils.RefreshUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActServiceActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.iv_typesel)
    ImageView ivTypesel;
    @Bind(R.id.tv_addr)
    TextView tvAddr;
    @Bind(R.id.iv_addrsel)
    ImageView ivAddrsel;
    @Bind(R.id.tv1_time)
    TextView tv1Time;
    @Bind(R.id.iv_timeSel)
    ImageView ivTimeSel;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.iv_offerSel)
    ImageView ivOfferSel;
    @Bind(R.id.recyclerview_actSer)
    RecyclerView recyclerviewActSer;
    @Bind(R.id.activity_sq_action)
    LinearLayout activitySqAction;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    @Bind(R.id.ll_type_select)
    LinearLayout llTypeSelect;
    @Bind(R.id.ll_area_select)
    LinearLayout llAreaSelect;
    @Bind(R.id.ll_actserver_time_select)
    LinearLayout llActserverTimeSelect;
    @Bind(R.id.ll_gongxu_select)
    LinearLayout llGongxuSelect;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    /**
     * Inflated once in initData and reused as the content of both the time popup and the
     * supplier/demand popup. Each opening wraps it in a new PopupWindow and gives its list a new
     * adapter.
     */
    private View timeSelectView;
    private ListView timeListView;
    /**
     * Holds whichever of the time or supplier/demand popups was opened last. The row click
     * listeners dismiss through this field.
     */
    private PopupWindow timePopup;
    /**
     * Second-level category list. It is only set once the category popup has been opened, and
     * showSonTypes fills it.
     */
    private ListView twoTypeListView;
    private PopupWindow typePopup;
    /**
     * Last parsed server reply. Every loadData and loadMore response replaces it, and it is null
     * until the first reply.
     */
    private MainActServiceBean actServiceBean;
    private CustomPopupWindow addrPopup;
    private ActserviceListAdapter adapter;
    private List<HomeBean.ListproBean> proList;
    /**
     * Subcategories shown in the second-level list. They are seeded from the first category of the
     * first non-empty reply, then replaced whenever a first-level category is tapped.
     */
    private List<MainActServiceBean.ListTypeBean.ListSonBean> sonTypes;
    /**
     * The index in these lists is the number sent to the server: a timeOptions index becomes
     * spanDate, and a gongxuOptions index becomes subdemand.
     */
    private List<String> timeOptions = new ArrayList<>();
    private List<String> gongxuOptions = new ArrayList<>();
    /**
     * Current filter values, sent with every request. The defaults 0 and "0" are what the first
     * request carries before the user picks anything.
     */
    private int typeId = 0;
    private int sonTypeId = 0;
    private String provinceId = "0";
    private int subdemand = 0;
    private int spanDate = 0;
    /**
     * page is 1-based. loadData resets it to 1 and loadMore advances it before sending, so after
     * two load-more calls the request carries page 3 with pagesize 10.
     */
    private int page = 1;
    private int pageSize = 10;
    private LoadingDialog loadingDialog;

    @Override
    protected void initView() {
        tvTitle.setText("活动服务");
        ivSearch.setVisibility(View.VISIBLE);
    }

    /**
     * Order matters here. timeSelectView must exist before the time or supplier/demand rows can be
     * tapped, and the loading dialog is shown before the first request so the response callback
     * has a dialog to dismiss. The option lists and listeners are set up after loadData is called;
     * the request's result only arrives through its callback.
     */
    @Override
    protected void initData() {
        timeSelectView = View.inflate(this, R.layout.item_time_select_layout, null);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("正在加载中....");
        loadingDialog.show();
        loadData();
        initSelectOptions();
        bindListeners();
    }

    /**
     * Appends the two supplier/demand labels and the five time-span labels in index order. A
     * second call would append duplicates; it is only called from initData.
     */
    private void initSelectOptions() {
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                gongxuOptions.add(i, "供应方");
            } else if (i == 1) {
                gongxuOptions.add(i, "需求方");
            }
        }

        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                timeOptions.add(i, "不限");
            } else if (i == 1) {
                timeOptions.add(i, "今天");
            } else if (i == 2) {
                timeOptions.add(i, "明天");
            } else if (i == 3) {
                timeOptions.add(i, "本周");
            } else if (i == 4) {
                timeOptions.add(i, "本月");
            }
        }

    }

    /**
     * Fetches the first page for the current filters. It is used for the initial load, for
     * pull-to-refresh and for every filter change.
     */
    private void loadData() {
        // Resetting here means any filter change restarts paging instead of continuing from the
        // old page number.
        page = 1;
        String bodyJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("Type_id", typeId)
                .putIfValid("Son_type_id", sonTypeId)
                .putIfValid("Province_id", provinceId)
                .putIfValid("subdemand", subdemand)
                .putIfValid("spanDate", spanDate)
                .putIfValid("page", page)
                .putIfValid("type", 1)
                .putIfValid("pagesize", pageSize)
        );
        postJson(ApiUrls.actServiceList, bodyJson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                parseBean(result);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // A non-empty reply discards the old adapter, so setupAdapter builds a new one
                // over just this page's entries. A reply with an empty or missing list shows the
                // empty-state image and hides the list instead.
                if (actServiceBean != null && actServiceBean.getListActivity() != null && actServiceBean.getListActivity().size() > 0) {
                    ivNothing.setVisibility(View.GONE);
                    recyclerviewActSer.setVisibility(View.VISIBLE);
                    adapter = null;
                    setupAdapter();
                    // Seeds the subcategory list only while it is still null, from the first
                    // category, so the second-level list has content when the category popup first
                    // opens. Later replies leave a user's choice in place.
                    if (sonTypes == null && actServiceBean.getListType() != null && actServiceBean.getListType().size() > 0) {
                        sonTypes = actServiceBean.getListType().get(0).getListSon();
                    }
                } else {
                    ivNothing.setVisibility(View.VISIBLE);
                    recyclerviewActSer.setVisibility(View.GONE);
                }
                // Ends whichever indicator triggered this call, pull-to-refresh or load-more, as
                // well as finishing the initial load.
                RefreshUtils.stopRefreshAndLoad(refresh);
            }

            // On failure the previous list and page stay as they were; only the dialog and the
            // refresh indicator are cleared.
            @Override
            public void onCancel(String result) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(ActServiceActivity.this, "网络出错", Toast.LENGTH_SHORT).show();
                RefreshUtils.stopRefreshAndLoad(refresh);
            }
        });
    }

    /**
     * Sets a vertical layout manager on every call, but creates the adapter from actServiceBean
     * only when none exists. Callers set adapter to null first when they want the list rebuilt
     * from the latest reply.
     */
    private void setupAdapter() {
        recyclerviewActSer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (adapter == null) {
            adapter = new ActserviceListAdapter(this, actServiceBean.getListActivity());
        }
        recyclerviewActSer.setAdapter(adapter);
    }

    /**
     * Overwrites actServiceBean with the parsed reply. Gson throws on malformed JSON, and nothing
     * here catches it, so the exception leaves the response callback.
     */
    private void parseBean(String result) {
        Gson gson = new Gson();
        actServiceBean = gson.fromJson(result, MainActServiceBean.class);
    }

    /**
     * Search opens the search screen and back closes this screen. The four filter rows route to
     * onClick, load-more fetches the next page, and pull-to-refresh reloads page 1.
     */
    private void bindListeners() {
        ivSearch.setVisibility(View.VISIBLE);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(SearchActServerActivity.class, null);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        llGongxuSelect.setOnClickListener(this);
        llActserverTimeSelect.setOnClickListener(this);
        llAreaSelect.setOnClickListener(this);
        llTypeSelect.setOnClickListener(this);

        refresh.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMore();

            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();

            }
        });

    }

    /**
     * Sends the same filters as loadData but with the incremented page; the page is lowered again
     * if the request fails.
     */
    private void loadMore() {
        // With page at 1 after a refresh, the first load-more asks for page 2.
        page++;
        String bodyJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("Type_id", typeId)
                .putIfValid("Son_type_id", sonTypeId)
                .putIfValid("Province_id", provinceId)
                .putIfValid("subdemand", subdemand)
                .putIfValid("spanDate", spanDate)
                .putIfValid("type", 1)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize)
        );
        postJson(ApiUrls.actServiceList, bodyJson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                parseBean(result);
                // A non-empty page is appended to the existing adapter; an empty page appends
                // nothing and calls setNoMoreData instead.
                if (actServiceBean != null && actServiceBean.getListActivity() != null &&
                        actServiceBean.getListActivity().size() > 0) {
                    // adapter is null only while no non-empty reply has been shown yet. In that
                    // case the list is made visible and built from this page alone.
                    if (adapter == null) {
                        ivNothing.setVisibility(View.GONE);
                        recyclerviewActSer.setVisibility(View.VISIBLE);
                        setupAdapter();
                    } else {
                        // Passes only this page's entries to the existing adapter rather than
                        // rebuilding it.
                        adapter.addActivities(actServiceBean.getListActivity());
                    }
                } else if (actServiceBean != null && actServiceBean.getListActivity() != null && actServiceBean
                        .getListActivity().size() == 0) {
                    RefreshUtils.setNoMoreData(refresh);
                }
                RefreshUtils.stopRefreshAndLoad(refresh);
            }

            @Override
            public void onCancel(String result) {
                // Undoing the increment keeps page equal to the last page actually received. For
                // example, a failed request for page 3 leaves page at 2, so the next load-more
                // asks for page 3 again.
                page--;
                Toast.makeText(ActServiceActivity.this, "网络出错", Toast.LENGTH_SHORT).show();
                RefreshUtils.stopRefreshAndLoad(refresh);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_service;
    }

    /**
     * Each filter row opens its own popup under the tapped row. Picking an entry stores the filter
     * value, updates the row's label, reloads page 1 and dismisses the popup. A first-level
     * category tap is the exception: it only changes the second-level list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_type_select: {
                // The category lists come from the last reply, so without one there is nothing to
                // show and no popup opens.
                if (actServiceBean == null) {
                    break;
                }
                View typeView = View.inflate(this, R.layout.item_type_select_act_service, null);
                ListView onetype = (ListView) typeView.findViewById(R.id.lv_one_type);
                twoTypeListView = (ListView) typeView.findViewById(R.id.lv_two_type);
                typePopup = PopupUtils.createMatchWidthPopup(typeView);
                setWindowAlpha(0.5f);
                typePopup.setOnDismissListener(new DismissListener());
                PopupUtils.showPopup(v, typePopup);
                // Tapping a first-level category only records typeId and swaps the subcategories.
                // No request is sent until a subcategory is picked.
                onetype.setAdapter(new CommonAdapter<MainActServiceBean.ListTypeBean>(this, R.layout.item_string, actServiceBean
                        .getListType()) {

                    @Override
                    protected void convert(final com.zhy.adapter.abslistview.ViewHolder holder, final MainActServiceBean.ListTypeBean item, int
                            position) {
                        holder.setText(R.id.tv_addr, item.getName());
                        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                typeId = item.getTypeId();
                                sonTypes = item.getListSon();
                                showSonTypes();
                            }
                        });
                    }
                });
                // Fills the newly inflated second-level list at once with the seeded or previously
                // chosen subcategories, since it starts empty.
                showSonTypes();
            }
            break;
            case R.id.ll_area_select:
                // A fresh view and popup are built on every open. The list content comes from
                // local storage in showAddressList.
                View addrView = View.inflate(this, R.layout.item_select_addr_layout, null);
                ListView addrListView = (ListView) addrView.findViewById(R.id.lv_addr_select);
                addrPopup = PopupUtils.createDefaultPopup(addrView);
                setWindowAlpha(0.5f);
                addrPopup.setOnDismissListener(new DismissListener());
                PopupUtils.showPopup(v, addrPopup);

                showAddressList(addrListView);
                break;

            case R.id.ll_actserver_time_select:
                // The time and supplier/demand popups share timeSelectView and its list. Each open
                // replaces the list's adapter, so only the options of the popup just opened are
                // shown.
                timeListView = (ListView) timeSelectView.findViewById(R.id.lv_time_select_show);
                timePopup = PopupUtils.createMatchWidthPopup(timeSelectView);
                setWindowAlpha(0.5f);
                timePopup.setOnDismissListener(new DismissListener());
                PopupUtils.showPopup(v, timePopup);
                timeListView.setAdapter(new CommonAdapter<String>(this, R.layout.item_time_layout, timeOptions) {
                    @Override
                    protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, String item, final int position) {
                        holder.setText(R.id.tv_time, timeOptions.get(position));
                        holder.setOnClickListener(R.id.tv_time, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv1Time.setText(timeOptions.get(position));
                                // The row index is the span code. For example, tapping 本周 at index
                                // 3 sends spanDate 3 with page 1.
                                spanDate = position;
                                loadData();
                                timePopup.dismiss();
                            }
                        });
                    }
                });
                break;
            case R.id.ll_gongxu_select:

                timePopup = PopupUtils.createMatchWidthPopup(timeSelectView);
                timeListView = (ListView) timeSelectView.findViewById(R.id.lv_time_select_show);
                setWindowAlpha(0.5f);
                timePopup.setOnDismissListener(new DismissListener());
                PopupUtils.showPopup(v, timePopup);
                timeListView.setAdapter(new CommonAdapter<String>(this, R.layout.item_time_layout, gongxuOptions) {
                    @Override
                    protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, String item, final int position) {
                        holder.setText(R.id.tv_time, gongxuOptions.get(position));
                        holder.setOnClickListener(R.id.tv_time, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvPrice.setText(gongxuOptions.get(position));
                                // Index 0 (供应方) or 1 (需求方) is sent as subdemand, and the choice is
                                // shown in the tvPrice label.
                                subdemand = position;
                                loadData();
                                timePopup.dismiss();
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * Does nothing when there are no subcategories, which leaves whatever the list showed before.
     * twoTypeListView must already have been set by opening the category popup.
     */
    private void showSonTypes() {
        if (sonTypes != null && sonTypes.size() > 0) {
            twoTypeListView.setAdapter(new CommonAdapter<MainActServiceBean.ListTypeBean.ListSonBean>(this, R.layout
                    .item_string, sonTypes) {
                @Override
                protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, final MainActServiceBean.ListTypeBean.ListSonBean
                                         item, int position) {
                    holder.setText(R.id.tv_addr, item.getSonname());
                    holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The subcategory's own type id becomes sonTypeId, while typeId keeps
                            // the value from the first-level tap or its default 0.
                            sonTypeId = item.getTypeId();
                            tvType.setText(item.getSonname());
                            loadData();
                            typePopup.dismiss();
                        }
                    });
                }
            });
        }
    }

    /**
     * Reads the province list saved in the app's files as "listpro.out"; nothing is fetched from
     * the network here.
     */
    private void showAddressList(ListView addressLv) {
        FileObjectStore<HomeBean.ListproBean> store = new FileObjectStore<>();
        proList = store.readListFromExternal("listpro.out");
        // When the store returns null, the popup opens with an empty list.
        if (proList != null) {
            addressLv.setAdapter(new CommonAdapter<HomeBean.ListproBean>(this, R.layout.item_string_layout, proList) {
                @Override
                protected void convert(final com.zhy.adapter.abslistview.ViewHolder holder, HomeBean.ListproBean item, final int position) {
                    // Row 0 always shows the fixed label 不限 in place of its entry's name. A tap on
                    // any row, row 0 included, still takes the name and province id from proList
                    // at that position.
                    if (position == 0) {
                        holder.setText(R.id.tv_addr, "不限");
                    } else {
                        holder.setText(R.id.tv_addr, proList.get(position).getName());
                    }
                    holder.setOnClickListener(R.id.tv_addr, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvAddr.setText(proList.get(position).getName());
                            // provinceId is kept as a string, matching the "0" default sent before
                            // any choice.
                            provinceId = proList.get(position).getProvinceId();
                            loadData();
                            addrPopup.dismiss();
                        }
                    });

                }
            });

        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    @Override
    public void setWindowAlpha(float bgAlpha) {
        // Changes the alpha of the whole window: 0.5 while a popup is open, and 1 when
        // DismissListener restores it. FLAG_DIM_BEHIND is added on each call and is not cleared
        // here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * One instance is created per popup and set as its dismiss listener. Closing any popup,
     * whether by a tap outside or by a row selection calling dismiss, returns the window to full
     * opacity.
     */
    class DismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    }
}
