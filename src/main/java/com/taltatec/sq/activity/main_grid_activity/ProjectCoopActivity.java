/*
 * Shows a paged list of project-cooperation entries that can be filtered by category and
 * subcategory, province and time span. The filter fields feed two requests. loadData resets to
 * page 1 and replaces the list, while loadMore asks for the next page and appends to it.
 * Pull-to-refresh calls loadData, the bottom load-more gesture calls loadMore, and picking an
 * entry in any of the three filter popups updates a field and then calls loadData. Every response
 * replaces coopData. The first successful response also seeds sonList, and the category popup will
 * not open until both are set.
 */
package com.taltatec.sq.activity.main_grid_activity;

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
import com.taltatec.sq.activity.search.SearchProjectCoopActivity;
import com.taltatec.sq.adapter.innerfragmentadapter.InnerCoopAdapter;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.HomeBean;
import com.taltatec.sq.model.MainProCoopBean;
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

/**
 * 主页面九宫格——项目合作
 */
public class ProjectCoopActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are assigned by the generated view binder from the layout and become null after
     * unbind.
     */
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
    @Bind(R.id.activity_sq_action)
    LinearLayout activitySqAction;
    @Bind(R.id.lv_pro_coop)
    ListView lvProCoop;
    @Bind(R.id.ll_type_select)
    LinearLayout llTypeSelect;
    @Bind(R.id.ll_addr_select)
    LinearLayout llAddrSelect;
    @Bind(R.id.ll_time_select)
    LinearLayout llTimeSelect;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * The adapter is created on the first response that has entries and is reused after that:
     * loadData replaces its contents and loadMore appends to them.
     */
    private InnerCoopAdapter adapter = null;
    private LoadingDialog loadingDialog;
    private ListView sonListView, timeListView;
    private List<String> timeOptions = new ArrayList<>();

    /**
     * These are filter values sent with every request. spanDate is an index into timeOptions,
     * where 0 means no limit. typeId and sonTypeId start at 0 and provinceId starts at "0".
     */
    private String assonId = "";
    private int typeId = 0, sonTypeId = 0, spanDate = 0;
    private String provinceId = "0";
    /**
     * The province list is re-read from the external file each time the address popup opens.
     */
    private List<HomeBean.ListproBean> addrList;
    private PopupWindow typePopup, timePopup;
    private CustomPopupWindow addrPopup;
    private View timeView;
    /**
     * Holds whichever response arrived last, from either the first page or a later one. The
     * category popup reads its category list from it.
     */
    private MainProCoopBean coopData;
    /**
     * Holds the subcategories shown in the popup's second column. It stays null until a successful
     * response carries categories, and is then replaced when the user taps a category.
     */
    private List<MainProCoopBean.ListTypeBean.ListSonBean> sonList;
    /**
     * Pages are 1-based, and each request asks for pageSize rows.
     */
    private int page = 1, pageSize = 10;

    @Override
    protected void initView() {
        tvTitle.setText("项目合作");
        ivSearch.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        //初始化
        loadingDialog = new LoadingDialog(this);
        // The dialog stays up until the first loadData response arrives. Either response callback
        // dismisses it.
        loadingDialog.setLoadingText("正在加载中....");
        loadingDialog.show();

        // loadData runs asynchronously, so the time options and listeners are set up before any
        // response or click can arrive.
        loadData();
        initTimeOptions();
        setListeners();
    }

    /**
     * A label's position becomes the spanDate sent to the server, so this order is part of the
     * request. For example, tapping "本周" at index 3 sends spanDate 3.
     */
    private void initTimeOptions() {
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
     * Resetting page to 1 here means any filter change or pull-to-refresh restarts paging from the
     * first page.
     */
    private void loadData() {
        page = 1;
        // This must build the same keys as the request in loadMore; the only difference between
        // the two is the page value.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("acccount", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("Type_id", typeId)
                .putIfValid("Son_type_id", sonTypeId)
                .putIfValid("Province_id", provinceId)
                .putIfValid("spanDate", spanDate)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.PROJECT_COOP_URL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String data) {
                parseCoopData(data);
                loadingDialog.dismiss();
                // A non-empty result hides the placeholder and shows the list. A null or empty
                // result shows the placeholder image instead.
                if (coopData != null && coopData.getCooperProject() != null && coopData.getCooperProject().size() > 0) {
                    ivNothing.setVisibility(View.GONE);
                    lvProCoop.setVisibility(View.VISIBLE);
                    if (adapter == null) {
                        adapter = new InnerCoopAdapter(activity, coopData.getCooperProject());
                        lvProCoop.setAdapter(adapter);
                    } else {
                        adapter.setProjects(coopData.getCooperProject());
                    }
                } else {
                    ivNothing.setVisibility(View.VISIBLE);
                    lvProCoop.setVisibility(View.GONE);
                }
                // Called on both success and failure so that whichever indicator started the
                // request, refresh or load-more, stops spinning.
                RefreshUtils.stopRefreshAndLoad(refresh);
                // sonList is seeded only once, from the first category's children, so the popup's
                // second column has content before the user picks a category. A later refresh does
                // not overwrite a category the user has chosen.
                if (sonList == null && coopData != null && coopData.getListType() != null && coopData.getListType().size() > 0) {
                    sonList = coopData.getListType().get(0).getListSon();
                }
            }

            @Override
            public void onCancel(String msg) {
                loadingDialog.dismiss();
                Toast.makeText(ProjectCoopActivity.this, msg.toString(), Toast.LENGTH_SHORT).show();
                RefreshUtils.stopRefreshAndLoad(refresh);
            }
        });
    }

    private void setListeners() {
        ivSearch.setVisibility(View.VISIBLE);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(SearchProjectCoopActivity.class, null);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        llTypeSelect.setOnClickListener(this);
        llAddrSelect.setOnClickListener(this);
        llTimeSelect.setOnClickListener(this);
        refresh.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    /**
     * 底部加载更多
     */
    private void loadMore() {
        // page is advanced before the request and stepped back in onCancel. For example, if page 2
        // fails, page returns to 1, and the next load-more asks for page 2 again.
        page++;
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("acccount", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("Type_id", typeId)
                .putIfValid("Son_type_id", sonTypeId)
                .putIfValid("Province_id", provinceId)
                .putIfValid("spanDate", spanDate)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.PROJECT_COOP_URL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String data) {
                parseCoopData(data);
                if (coopData != null && coopData.getCooperProject() != null && coopData.getCooperProject().size() > 0) {
                    // The adapter can still be null here when the first page was empty; in that
                    // case this creates it and swaps the placeholder for the list.
                    if (adapter == null) {
                        adapter = new InnerCoopAdapter(activity, coopData.getCooperProject());
                        lvProCoop.setAdapter(adapter);
                        ivNothing.setVisibility(View.GONE);
                        lvProCoop.setVisibility(View.VISIBLE);
                    } else {
                        adapter.addProjects(coopData.getCooperProject());
                    }
                } else if (coopData != null && coopData.getCooperProject() != null && coopData.getCooperProject().size() == 0) {
                    RefreshUtils.setNoMoreData(refresh);
                }
                RefreshUtils.stopRefreshAndLoad(refresh);
            }

            @Override
            public void onCancel(String msg) {
                page--;
                Toast.makeText(ProjectCoopActivity.this, "网络请求出错", Toast.LENGTH_SHORT).show();
                RefreshUtils.stopRefreshAndLoad(refresh);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_coop;
    }

    /**
     * Replaces coopData with the parsed response; both request callbacks read it immediately after
     * this call.
     */
    private void parseCoopData(String data) {
        coopData = new Gson().fromJson(data, MainProCoopBean.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_type_select:
                // Before the first successful response there are no categories to show, so the tap
                // does nothing.
                if (coopData == null || coopData.getListType() == null || sonList == null) {
                    break;
                }
                View popupView = View.inflate(this, R.layout.item_type_select_act_service, null);
                ListView listOne = (ListView) popupView.findViewById(R.id.lv_one_type);
                sonListView = (ListView) popupView.findViewById(R.id.lv_two_type);

                typePopup = PopupUtils.createMatchWidthPopup(popupView);
                // The window is dimmed while the popup is open, and ResetAlphaOnDismissListener
                // restores it however the popup closes.
                setWindowAlpha(0.5f);
                typePopup.setOnDismissListener(new ResetAlphaOnDismissListener());
                PopupUtils.showPopup(v, typePopup);
                // The left column lists the categories. Tapping one only records typeId and
                // refills the right column. No request is sent until a subcategory is chosen.
                listOne.setAdapter(new CommonAdapter<MainProCoopBean.ListTypeBean>(this, R.layout.item_string, coopData.getListType()) {
                    @Override
                    protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, final MainProCoopBean.ListTypeBean listTypeBean, final int position) {
                        holder.setText(R.id.tv_addr, listTypeBean.getName());
                        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                typeId = listTypeBean.getTypeId();
                                sonList = listTypeBean.getListSon();
                                loadSonTypes();
                            }
                        });
                    }
                });
                // Fills the right column straight away with the current sonList: the first
                // category's children, or those of the category picked last.
                loadSonTypes();
                break;
            case R.id.ll_addr_select:
                View addrView = View.inflate(this, R.layout.item_select_addr_layout, null);
                final ListView addrListView = (ListView) addrView.findViewById(R.id.lv_addr_select);
                addrPopup = PopupUtils.createDefaultPopup(addrView);
                setWindowAlpha(0.5f);
                addrPopup.setOnDismissListener(new ResetAlphaOnDismissListener());
                PopupUtils.showPopup(v, addrPopup);
                // Fills the list after the popup is shown; if the province file cannot be read,
                // the popup stays empty.
                loadAddrList(addrListView);
                break;
            case R.id.ll_time_select:
                timeView = View.inflate(this, R.layout.item_time_select_layout, null);
                timeListView = (ListView) timeView.findViewById(R.id.lv_time_select_show);
                timePopup = PopupUtils.createMatchWidthPopup(timeView);
                setWindowAlpha(0.5f);
                timePopup.setOnDismissListener(new ResetAlphaOnDismissListener());
                PopupUtils.showPopup(v, timePopup);
                timeListView.setAdapter(new CommonAdapter<String>(this, R.layout.item_time_layout, timeOptions) {
                    @Override
                    protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, String s, final int position) {
                        holder.setText(R.id.tv_time, timeOptions.get(position));
                        holder.setOnClickListener(R.id.tv_time, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv1Time.setText(timeOptions.get(position));
                                // The tapped row's position becomes spanDate directly, and then
                                // the list reloads from page 1.
                                spanDate = position;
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
     * Depends on sonListView, which is set each time the category popup is built, so it is only
     * called from that path. Picking a subcategory sets sonTypeId and the label, reloads from page
     * 1 and closes the popup.
     */
    private void loadSonTypes() {
        sonListView.setAdapter(new CommonAdapter<MainProCoopBean.ListTypeBean.ListSonBean>(this, R.layout.item_string, sonList) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, final MainProCoopBean.ListTypeBean.ListSonBean listSonBean, int position) {
                holder.setText(R.id.tv_addr, listSonBean.getSonname());
                holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sonTypeId = listSonBean.getId();
                        tvType.setText(listSonBean.getSonname());
                        loadData();
                        typePopup.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Row 0 is always displayed as "不限". Tapping it still writes entry 0's own name and province
     * id into the label and the filter, the same as any other row.
     */
    private void loadAddrList(final ListView listView) {
        //解析首页是listpro.out中的数据
        addrList = new FileObjectStore<HomeBean.ListproBean>().readListFromExternal("listpro.out");
        if (addrList != null) {
            listView.setAdapter(new CommonAdapter<HomeBean.ListproBean>(this, R.layout.item_string_layout, addrList) {
                @Override
                protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, HomeBean.ListproBean listproBeen, final int position) {
                    if (position == 0) {
                        holder.setText(R.id.tv_addr, "不限");
                    } else {
                        holder.setText(R.id.tv_addr, addrList.get(position).getName());
                    }
                    holder.setOnClickListener(R.id.tv_addr, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvAddr.setText(addrList.get(position).getName());
                            provinceId = addrList.get(position).getProvinceId();
                            loadData();
                            addrPopup.dismiss();
                        }
                    });
                }
            });
        }
    }

    /**
     * Restores full window opacity when any of the three filter popups is dismissed.
     */
    class ResetAlphaOnDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
        }
    }

    /**
     * Called with 0.5 when a popup opens and with 1.0 when it closes. FLAG_DIM_BEHIND is added on
     * every call and is never cleared here.
     */
    @Override
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }
}
