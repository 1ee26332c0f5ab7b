/*
 * Shows a paged list of activity and service entries fetched from ACT_SERVICE_LIST, with three
 * header strips above it: a sort order, a two-level type choice and a filter for time span, supply
 * side and province. Every request body is built from the same shared fields (account, asson id,
 * typeId, sonTypeId, sortType, provinceId, supplyStatus, spanDate, page, pageSize). Any change to
 * a choice triggers reload, which asks for page 1 and replaces the list. Pull-up load-more asks
 * for the next page and appends it. onDataLoaded must run first: it parses serviceData and
 * attaches the listeners, and the type and filter popups read their lists from serviceData.
 */
package com.taltatec.sq.fragment.sq_pictureinnerfragment;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.bee_picture.HezuoCenterActivity;
import com.taltatec.sq.adapter.generic.GroupServiceAdapter;
import com.taltatec.sq.adapter.generic.StringAdapter;
import com.taltatec.sq.adapter.procoop.ActServerAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.GroupActServiceBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.CustomPopupWindow;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.view.MyGridView;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivityServiceFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.tv_tuijan)
    TextView tvTuijan;
    @Bind(R.id.iv_tuijian)
    ImageView ivTuijian;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.iv_type)
    ImageView ivType;
    @Bind(R.id.tv_guolv)
    TextView tvGuolv;
    @Bind(R.id.iv_guolv)
    ImageView ivGuolv;
    @Bind(R.id.lv_act_service)
    ListView lvAct_service;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.ll_tuijian)
    LinearLayout llTuijian;
    @Bind(R.id.ll_type)
    LinearLayout llType;
    @Bind(R.id.ll_guolv)
    LinearLayout llGuolv;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * The popups are kept in fields so that item listeners created inside them can dismiss them.
     * Each click builds a new popup.
     */
    private PopupWindow sortPopup;
    private PopupWindow typePopup;
    private CustomPopupWindow filterPopup;
    /**
     * Holds the last full response from the initial load or from reload. Load-more pages never
     * replace it, so provinces and types stay tied to page 1.
     */
    private GroupActServiceBean serviceData;
    /**
     * Holds the children shown in the type popup's second column. parseData sets them from the
     * first type; a first-column click replaces them.
     */
    private List<GroupActServiceBean.ListTypeBean.ListSonBean> sonTypes;
    private StringAdapter timeAdapter;
    /**
     * The list position of each time label is sent as spanDate: 0 through 4, in the order
     * initOptions adds them.
     */
    private List<String> timeOptions = new ArrayList<>();
    /**
     * Despite its name, this list holds the two supply-side labels. A click on position 0 or 1
     * becomes supplyStatus.
     */
    private List<String> priceOptions = new ArrayList<>();
    private List<String> supplyOptions = new ArrayList<>();
    /**
     * Sort choice sent as "type": 1 for latest (the default), 0 for hot, and 2 for the
     * members-only option.
     */
    private int sortType = 1;
    private int typeId = 0;
    /**
     * Holds the type of the last first-column click. It is copied into typeId only when a child is
     * picked.
     */
    private int pendingTypeId = 0;
    private int sonTypeId = 0;
    private int provinceId = 0;
    private StringAdapter priceAdapter;
    private GroupServiceAdapter provinceAdapter;
    private GridView timeGrid;
    private GridView priceGrid;
    private GridView provinceGrid;
    /**
     * Starts at 2, a value that neither supply-side position (0 or 1) produces. Reset sets it to
     * 0.
     */
    private int supplyStatus = 2;
    private int spanDate = 0;
    /**
     * These hold grid positions read back from preferences when the filter popup opens.
     */
    private int timeIndex;
    private int priceIndex;
    private int provinceIndex;
    private ActServerAdapter actAdapter;
    /**
     * A 1-based page counter. reload sets it to 1, and loadMore raises it before sending.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Builds the same body as reload and loadMore, from the current field values. The three
     * builders must keep the same keys in step, or the first load and later loads will ask for
     * different data.
     */
    @Override
    protected String getPageTag() {
        return JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity)activity).getAccount())
                .putIfValid("asson_id", ((HezuoCenterActivity)activity).getAssonId())
                .putIfValid("type_id", typeId)
                .putIfValid("son_type_id", sonTypeId)
                .putIfValid("type", sortType)
                .putIfValid("province_id", provinceId)
                .putIfValid("Supply_status", supplyStatus)
                .putIfValid("spanDate", spanDate)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));

    }

    @Override
    public String getDataUrl() {
        return ApiUrls.ACT_SERVICE_LIST;
    }

    @Override
    public void initData() {

    }

    /**
     * Parses first, so serviceData exists before listeners can open popups that read it.
     * initOptions appends to the option lists instead of replacing them.
     */
    @Override
    public void onDataLoaded(String result) {
        parseData(result);
        initOptions();
        initListeners();
        updateListVisibility();
    }

    /**
     * Each label is inserted at its loop index, so the list position equals the value sent. For
     * example, the fourth time label sits at index 3 and sends spanDate 3.
     */
    private void initOptions() {

        //时间的得到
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
        //供需方
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                priceOptions.add(i, "提供方");
            } else if (i == 1) {
                priceOptions.add(i, "需求方");
            }
        }
    }

    /**
     * Returns early once the views are unbound, for example when a response arrives after the view
     * is destroyed. Otherwise it stops the pull-refresh spinner. A non-empty list shows the list
     * and binds a fresh adapter, which drops any pages appended before; an empty or null result
     * shows the placeholder image instead.
     */
    private void updateListVisibility() {
        if (refresh == null) {
            return;
        }
        refresh.finishRefresh();
        if (serviceData != null && serviceData.getListActivity() != null && serviceData.getListActivity().size() > 0) {
            lvAct_service.setVisibility(View.VISIBLE);
            ivNothing.setVisibility(View.GONE);
            bindAdapter();
        } else {
            lvAct_service.setVisibility(View.GONE);
            ivNothing.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates a new adapter for each full load, and loadMore appends to whichever adapter is
     * current at that moment.
     */
    private void bindAdapter() {
        actAdapter = new ActServerAdapter(activity, serviceData.getListActivity());
        lvAct_service.setAdapter(actAdapter);
    }

    /**
     * If the parse yields null or no types, sonTypes keeps its previous value. The list view is
     * then updated from the new serviceData, and this covers reload, which calls only this method.
     */
    private void parseData(String result) {
        Gson gson = new Gson();
        serviceData = gson.fromJson(result, GroupActServiceBean.class);
        if (serviceData != null && serviceData.getListType() != null && serviceData.getListType().size() > 0) {
            sonTypes = serviceData.getListType().get(0).getListSon();

        }
        updateListVisibility();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_service_frament_layout;
    }

    /**
     * Turns on load-more. A pull-down calls reload (page 1, list replaced), and a pull-up calls
     * loadMore (next page, appended).
     */
    private void initListeners() {
        llTuijian.setOnClickListener(this);
        llType.setOnClickListener(this);
        llGuolv.setOnClickListener(this);
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                reload();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMore();
            }
        });
    }

    /**
     * Increments before building the body, so the request asks for the next page. For example,
     * after a reload page is 1, so the first load-more posts page 2; if page 2 comes back empty,
     * page returns to 1.
     */
    private void loadMore() {
        page++;
        final String result = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity)activity).getAccount())
                .putIfValid("asson_id", ((HezuoCenterActivity)activity).getAssonId())
                .putIfValid("type_id", typeId)
                .putIfValid("son_type_id", sonTypeId)
                .putIfValid("type", sortType)
                .putIfValid("province_id", provinceId)
                .putIfValid("Supply_status", supplyStatus)
                .putIfValid("spanDate", spanDate)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        // Both callbacks stop the load-more spinner, so a failed request does not leave it
        // spinning.
        postJson(ApiUrls.ACT_SERVICE_LIST, result, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String returnResult) {
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
                Gson gson = new Gson();
                // The page is parsed separately, so provinces and types read by the popups
                // still come from the last full load.
                GroupActServiceBean pageData = gson.fromJson(returnResult, GroupActServiceBean.class);
                if (pageData != null && pageData.getListActivity() != null && pageData.getListActivity().size() > 0) {
                    if (actAdapter != null) {
                        actAdapter.addActivities(pageData.getListActivity());
                    }
                } else {
                    // On an empty page or a failed request, page steps back, so the next
                    // load-more asks for the same page again.
                    page--;
                    Toast.makeText(activity, "没有更多的数据了", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel(String content) {
                // A network failure steps the page back just as an empty page does, and tells the
                // user the request failed.
                page--;
                Toast.makeText(activity, "网络请求出错", Toast.LENGTH_SHORT).show();
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
            }


        });
    }

    /**
     * Each header strip opens its own popup. The ids here must match the three layouts that
     * initListeners registered.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tuijian:
                showSortPopup(v);
                break;
            case R.id.ll_type:
                showTypePopup(v);
                break;
            case R.id.ll_guolv:
                showFilterPopup(v);
                break;
        }
    }

    /**
     * Inflates fresh grids on every open. setupFilterGrids rewrites spanDate, supplyStatus and
     * possibly provinceId from preferences, so merely opening the popup changes the next request
     * even if the user never confirms.
     */
    private void showFilterPopup(View view) {
        View v = View.inflate(activity, R.layout.guolv_view_layout, null);
        timeGrid = (MyGridView) v.findViewById(R.id.gv_one);
        priceGrid = (MyGridView) v.findViewById(R.id.gv_two);
        provinceGrid = (MyGridView) v.findViewById(R.id.gv_three);
        setupFilterGrids();
        final Button reset = (Button) v.findViewById(R.id.btn_reset);
        Button sure = (Button) v.findViewById(R.id.btn_sure);
        filterPopup = new CustomPopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        showPopup(view, filterPopup);
        // Reset clears the highlights and request values but writes nothing to preferences, so the
        // next open restores the saved positions again.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeAdapter.setSelectedPosition(0);
                priceAdapter.setSelectedPosition(0);
                // 没有省份数据时不会创建省份适配器
                if (provinceAdapter != null) {
                    provinceAdapter.setSelectedPosition(0);
                }
                provinceId = 0;
                supplyStatus = 0;
                spanDate = 0;
            }
        });
        // Confirm reloads page 1 with whatever the grids have set, then dismisses. The dismiss
        // listener restores the window's opacity.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
                filterPopup.dismiss();
            }
        });
    }

    /**
     * Each grid click updates the highlight, the request field and the saved preference together,
     * so the next open shows the same choice.
     */
    private void setupFilterGrids() {

        timeAdapter = new StringAdapter(activity, timeOptions, R.layout.item);
        timeGrid.setAdapter(timeAdapter);
        // The highlight and the request value of each grid are restored from preferences. With
        // nothing saved, price and province keep their current request values; so does province
        // when its saved position lies outside the current list.
        timeIndex = PreferenceUtils.getIntWithDefault(activity, "guov_act_time_id", 0);
        timeAdapter.setSelectedPosition(timeIndex);
        // The time position is used directly as spanDate. For example, a saved position of 3 makes
        // spanDate 3 as soon as the popup opens.
        spanDate = timeIndex;
        timeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                timeAdapter.setSelectedPosition(position);
                spanDate = position;
                PreferenceUtils.putInt(activity, "guov_act_time_id", position);
            }
        });
        priceAdapter = new StringAdapter(activity, priceOptions, R.layout.item);

        priceGrid.setAdapter(priceAdapter);
        priceIndex = PreferenceUtils.getIntWithDefault(activity, "guo_lv_price_id", 0);
        priceAdapter.setSelectedPosition(priceIndex);
        // Reads the same preference key as the highlight above, but uses the current supplyStatus
        // as the default instead of 0.
        supplyStatus = PreferenceUtils.getIntWithDefault(activity, "guo_lv_price_id", supplyStatus);
        priceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                priceAdapter.setSelectedPosition(position);
                supplyStatus = position;
                PreferenceUtils.putInt(activity, "guo_lv_price_id", position);
            }
        });

        // Without provinces, the grid gets no adapter and provinceId is left unchanged.
        if (serviceData.getListProvince() != null && serviceData.getListProvince().size()>0) {
            provinceAdapter = new GroupServiceAdapter(activity, serviceData.getListProvince(), R.layout.item);
            provinceGrid.setAdapter(provinceAdapter);
            provinceIndex = PreferenceUtils.getIntWithDefault(activity, "province_id", 0);
            provinceAdapter.setSelectedPosition(provinceIndex);
            // The saved position is read a second time with a default of -1 to tell "nothing
            // saved" apart from a saved 0. Only a saved position inside the list updates
            // provinceId.
            if (PreferenceUtils.getIntWithDefault(activity, "province_id", -1) >= 0 && provinceIndex < serviceData.getListProvince().size()) {
                provinceId = serviceData.getListProvince().get(provinceIndex).getId();
            }
            provinceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    provinceAdapter.setSelectedPosition(position);
                    // The stored request value is the province's id, while the preference stores
                    // only the grid position; this is why the position is checked against the list
                    // when it is restored.
                    provinceId = serviceData.getListProvince().get(position).getId();
                    PreferenceUtils.putInt(activity, "province_id", position);
                }
            });
        }

    }

    /**
     * The first column lists serviceData's types. The second column starts with sonTypes as
     * parseData or the last first-column click left it.
     */
    private void showTypePopup(View view) {
        View v = View.inflate(activity, R.layout.item_type_select_act_service, null);
        final ListView oneTypeList = (ListView) v.findViewById(R.id.lv_one_type);
        final ListView twoTypeList = (ListView) v.findViewById(R.id.lv_two_type);
        typePopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        showPopup(view, typePopup);
        // A first-column click records the type and swaps the second column to that type's children
        // without fetching. typeId changes and a fetch happens only when a child is picked.
        CommonAdapter<GroupActServiceBean.ListTypeBean> first = new CommonAdapter<GroupActServiceBean.ListTypeBean>(activity, R.layout.item_string, serviceData.getListType()) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, final GroupActServiceBean.ListTypeBean listTypeBean, int i) {
                holder.setText(R.id.tv_addr, listTypeBean.getName());
                holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pendingTypeId = listTypeBean.getTypeId();
                        sonTypes = listTypeBean.getListSon();
                        bindSonTypes(twoTypeList);
                    }
                });
            }
        };
        // The second column is bound right away, so children are visible before any first-column
        // click.
        oneTypeList.setAdapter(first);
        bindSonTypes(twoTypeList);
    }

    /**
     * Binds a new adapter over the current sonTypes on every call; this is how a first-column
     * click swaps the children.
     */
    private void bindSonTypes(ListView twoTypeList) {

        twoTypeList.setAdapter(new CommonAdapter<GroupActServiceBean.ListTypeBean.ListSonBean>(activity, R.layout.item_string, sonTypes) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, final GroupActServiceBean.ListTypeBean.ListSonBean listSonBean, int i) {
                holder.setText(R.id.tv_addr, listSonBean.getSonname());
                holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // typeId takes the type of the last first-column click; until one is
                        // clicked it stays 0.
                        typeId = pendingTypeId;
                        // Picking a child commits both ids, reloads page 1, shows the child's name
                        // in the header and closes the popup.
                        sonTypeId = listSonBean.getId();
                        reload();
                        tvType.setText(listSonBean.getSonname());
                        typePopup.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Each option sets sortType and the header label, then reloads page 1. The members-only option
     * takes effect only when getIsVip() returns 1; otherwise a toast is shown and nothing changes.
     * The popup closes in every case.
     */
    private void showSortPopup(View view) {
        View v = View.inflate(activity, R.layout.act_tuijain_spinner, null);
        TextView tvLatest = (TextView) v.findViewById(R.id.tv_latest);
        TextView tvHot = (TextView) v.findViewById(R.id.tv_hot);
        TextView tvVip = (TextView) v.findViewById(R.id.tv_vip);
        sortPopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        showPopup(view, sortPopup);
        tvLatest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = 1;
                tvTuijan.setText("最新");
                reload();
                sortPopup.dismiss();
            }
        });
        tvHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = 0;
                tvTuijan.setText("热门");
                reload();

                sortPopup.dismiss();
            }
        });
        tvVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(((HezuoCenterActivity)activity).getIsVip()==1){
                    sortType = 2;
                    tvTuijan.setText("仅会员可见");
                    reload();
                }else {
                    Toast.makeText(activity, "不是会员无法查看", Toast.LENGTH_SHORT).show();
                }


                sortPopup.dismiss();
            }
        });
    }

    /**
     * page is reset before the body is built, so the request asks for page 1. On success parseData
     * replaces serviceData and rebinds the list; on failure only the pull-refresh spinner is
     * stopped.
     */
    private void reload() {
        page=1;
        String jsonResult = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity)activity).getAccount())
                .putIfValid("asson_id", ((HezuoCenterActivity)activity).getAssonId())
                .putIfValid("type_id", typeId)
                .putIfValid("son_type_id", sonTypeId)
                .putIfValid("type", sortType)
                .putIfValid("province_id", provinceId)
                .putIfValid("Supply_status", supplyStatus)
                .putIfValid("spanDate", spanDate)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.ACT_SERVICE_LIST, jsonResult, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String returnResult) {
                parseData(returnResult);
            }

            @Override
            public void onCancel(String content) {
                Toast.makeText(activity, "网络请求出错", Toast.LENGTH_SHORT).show();
                if (refresh != null) {
                    refresh.finishRefresh();
                }
            }


        });
    }

    /**
     * 显示popup
     *
     * @param view   使用这个view的windowToken
     * @param typePopup 要显示的popup
     */
    private void showPopup(View view, CustomPopupWindow typePopup) {
        //设置背景
        typePopup.setBackgroundDrawable(new BitmapDrawable());
        //设置点击外围消失
        typePopup.setOutsideTouchable(true);
        //设置可以获取焦点，防止返回键无效
        typePopup.setFocusable(true);
        //设置透明度
        ((HezuoCenterActivity)activity).setWindowAlpha(0.5f);
        //监听消失，当消失时，改变回原来的透明度
        typePopup.setOnDismissListener(new DismissListener());
        //显示
        typePopup.showAsDropDown(view);
    }

    /**
     * Does the same steps as the CustomPopupWindow overload. The window stays dimmed to 0.5 alpha
     * until the popup's dismiss listener runs.
     */
    private void showPopup(View view, PopupWindow typePopup) {
        //设置背景
        typePopup.setBackgroundDrawable(new BitmapDrawable());
        //设置点击外围消失
        typePopup.setOutsideTouchable(true);
        //设置可以获取焦点，防止返回键无效
        typePopup.setFocusable(true);
        //设置透明度
        ((HezuoCenterActivity)activity).setWindowAlpha(0.5f);
        //监听消失，当消失时，改变回原来的透明度
        typePopup.setOnDismissListener(new DismissListener());
        //显示
        typePopup.showAsDropDown(view);
    }

    /**
     * Every popup uses this listener, so any way of closing one (outside touch, back key or an
     * item click) restores full window opacity.
     */
    class DismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            ((HezuoCenterActivity)activity).setWindowAlpha(1.0f);
        }
    }
}
