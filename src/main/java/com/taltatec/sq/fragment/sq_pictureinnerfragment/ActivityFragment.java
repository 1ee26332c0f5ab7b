/*
 * Shows a paged list of activities with sort, type and filter controls, requesting each page from
 * ApiUrls.ACTIVITY_LIST with a JSON body built from the fragment's filter fields. The first
 * response arrives through onDataLoaded, which parses it, fills the option lists, wires the
 * pull-to-refresh and header clicks, and shows either the list or the empty image. Pull-down and
 * every filter change call reloadData for page 1 and rebuild the adapter, while pull-up calls
 * loadMoreData and appends to the existing adapter. The three popups each dim the host activity's
 * window and restore it on dismiss; the filter popup also restores and saves its choices through
 * PreferenceUtils.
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
import com.taltatec.sq.activity.bee_picture.Act_GonggaoActivity;
import com.taltatec.sq.adapter.generic.ActivityAdapter;
import com.taltatec.sq.adapter.generic.CheckAdapter;
import com.taltatec.sq.adapter.innerfragmentadapter.InnerActivityAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.ActListBean;
import com.taltatec.sq.model.nb2.CheckBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.CustomPopupWindow;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.view.MyGridView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ActivityFragment extends BaseFragment implements View.OnClickListener {


    /**
     * One-based page number sent as "page"; reloadData sets it to 1, and loadMoreData raises it
     * and lowers it again when a page fails or comes back empty.
     */
    private int page = 1;
    private int pageSize = 10;
    private GridView timeGrid;
    private GridView priceGrid;
    private GridView provinceGrid;
    private InnerActivityAdapter actAdapter;
    private ActivityAdapter provinceAdapter;
    /**
     * Sent as "type": 1 for the tv_latest row, 0 for tv_hot, 2 for tv_vip (members only); 1 is the
     * starting value.
     */
    private int sortType = 1;
    /**
     * Sent as "province_id"; "0" is both the starting value and what the reset button restores,
     * otherwise it is copied from the chosen getListPro entry.
     */
    private String provinceId = "0";
    private int typeId = 0;
    /**
     * Sent as "son_type_id" and derived from the price grid position: 0 gives 2, 1 gives 0, 2
     * gives 1, so the default 2 matches position 0.
     */
    private int sonTypeId = 2;
    /**
     * Sent as "spanDate"; it is the time grid position itself, 0 to 4.
     */
    private int spanDate = 0;
    private List<CheckBean> timeOptions = new ArrayList<>();//时间的选项集合
    private List<CheckBean> priceOptions = new ArrayList<>();//价格的选项集合
    /**
     * Last parsed response; each load-more replaces it with that page alone, and the filter
     * popup's province grid and the type popup read their lists from it.
     */
    private ActListBean actListBean;
    private PopupWindow sortPopup;
    private CustomPopupWindow typePopup;
    private CustomPopupWindow filterPopup;
    private CheckAdapter priceAdapter;
    private CheckAdapter timeAdapter;
    private int savedTimeIndex;
    private int savedPriceIndex;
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
    @Bind(R.id.lv_act)
    ListView lvAct;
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
     * Province grid position read from the "province_id" preference; only turned into provinceId
     * when it is within the current province list.
     */
    private int savedProvinceIndex = 0;

    /**
     * Builds the same nine keys as reloadData and loadMoreData, but with page as it currently
     * stands; a key added or renamed in one of the three builders has to change in the others.
     */
    @Override
    protected String getPageTag() {
        return JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity) activity).getAccount())
                .putIfValid("assonId", ((Act_GonggaoActivity) activity).getAssonId())
                .putIfValid("province_id", provinceId)
                .putIfValid("son_type_id", sonTypeId)
                .putIfValid("spanDate", spanDate)
                .putIfValid("type", sortType)
                .putIfValid("type_id", typeId)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize)
        );
    }

    @Override
    public String getDataUrl() {
        return ApiUrls.ACTIVITY_LIST;
    }


    /**
     * Reloads on both hiding and showing, so each visibility change sends the request for page 1
     * again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        reloadData();
    }

    @Override
    public void initData() {
    }

    /**
     * Parsing has to come first, since updateEmptyState and the popups read actListBean;
     * setupRefresh also attaches the header click listeners, so the popups cannot open before the
     * first response.
     */
    @Override
    public void onDataLoaded(String responseStr) {
        parseActList(responseStr);
        initOptions();
        setupRefresh();
        updateEmptyState();
    }

    /**
     * A null bean, a null activity array or a size of 0 all show ivNothing and hide the list;
     * otherwise the adapter is rebuilt from the new array.
     */
    private void updateEmptyState() {
        if (actListBean == null || actListBean.getActivityAarray() == null || actListBean.getActivityAarray().size() <= 0) {
            ivNothing.setVisibility(View.VISIBLE);
            lvAct.setVisibility(View.GONE);
        } else {
            ivNothing.setVisibility(View.GONE);
            lvAct.setVisibility(View.VISIBLE);
            refreshActList();
        }
    }

    /**
     * Page is reset before the params are built so the body asks for page 1; the reply replaces
     * the list rather than appending.
     */
    private void reloadData() {
        page = 1;
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity) activity).getAccount())
                .putIfValid("assonId", ((Act_GonggaoActivity) activity).getAssonId())
                .putIfValid("province_id", provinceId)
                .putIfValid("son_type_id", sonTypeId)
                .putIfValid("spanDate", spanDate)
                .putIfValid("type", sortType)
                .putIfValid("type_id", typeId)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize)
        );
        postJson(ApiUrls.ACTIVITY_LIST, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String responseStr) {
                parseActList(responseStr);
                // refresh is null once the binder has unbound the views, so a reply arriving after
                // that returns before any view is touched.
                if (refresh == null) {
                    return;
                }
                refresh.finishRefresh();
                if (actListBean == null || actListBean.getActivityAarray() == null || actListBean.getActivityAarray().size() <= 0) {
                    lvAct.setVisibility(View.GONE);
                    ivNothing.setVisibility(View.VISIBLE);
                } else {
                    lvAct.setVisibility(View.VISIBLE);
                    ivNothing.setVisibility(View.GONE);
                    refreshActList();
                }
            }

            @Override
            public void onCancel(String message) {
                // The spinner is stopped on failure as well, otherwise the pull-down indicator
                // would keep running.
                if (refresh != null) {
                    refresh.finishRefresh();
                }
                Toast.makeText(activity, "数据获取失败", Toast.LENGTH_SHORT).show();
            }


        });
    }

    /**
     * A new adapter replaces the old rows; loadMoreData appends through this adapter, so load-more
     * adds nothing until this has run once.
     */
    private void refreshActList() {
        actAdapter = new InnerActivityAdapter(activity, actListBean.getActivityAarray());
        lvAct.setAdapter(actAdapter);
    }

    /**
     * Overwrites actListBean with whatever the response holds; Gson throws on malformed JSON, and
     * nothing here catches it.
     */
    private void parseActList(String responseStr) {
        actListBean = new Gson().fromJson(responseStr, ActListBean.class);
    }

    /**
     * Load-more is enabled so the pull-up gesture calls loadMoreData, while pull-down calls
     * reloadData; the three header bars share this fragment's onClick.
     */
    private void setupRefresh() {
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                reloadData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMoreData();
            }
        });

        llTuijian.setOnClickListener(this);
        llType.setOnClickListener(this);
        llGuolv.setOnClickListener(this);
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        // Incremented before the request. On failure or an empty page it steps back, so the
        // next load-more asks for the same page again.
        page++;
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity) activity).getAccount())
                .putIfValid("assonId", ((Act_GonggaoActivity) activity).getAssonId())
                .putIfValid("province_id", provinceId)
                .putIfValid("son_type_id", sonTypeId)
                .putIfValid("spanDate", spanDate)
                .putIfValid("type", sortType)
                .putIfValid("type_id", typeId)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize)
        );

        // Example: page 2 is loaded and a pull-up asks for page 3; rows are appended if it has
        // any, and if it is empty or fails page drops back to 2 so the next pull-up retries 3.
        postJson(ApiUrls.ACTIVITY_LIST, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String responseStr) {
                parseActList(responseStr);
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }

                if (actListBean != null && actListBean.getActivityAarray() != null && actListBean.getActivityAarray().size() > 0) {
                    // If no adapter exists yet the page is dropped without stepping back, so the
                    // next load-more asks for the following page.
                    if (actAdapter != null) {
                        actAdapter.addActivities(actListBean.getActivityAarray());
                    }

                } else {
                    page--;
                }
            }

            @Override
            public void onCancel(String message) {
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
                page--;
                Toast.makeText(activity, "数据获取失败", Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_frament_layout;
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the view id registered in setupRefresh; any other id does nothing.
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
            default:
                break;
        }
    }

    /**
     * Inflates a fresh view and popup on each open; setupFilterGrids restores the saved selections
     * into spanDate, sonTypeId and provinceId before the popup shows, and grid taps only change
     * those fields, with the request sent only from btn_sure.
     */
    private void showFilterPopup(View v) {
        // 自定义视图集合对象
        View locationView = View.inflate(activity, R.layout.guolv_view_layout, null);

        //具体内容的实现
        timeGrid = (MyGridView) locationView.findViewById(R.id.gv_one);//时间
        priceGrid = (MyGridView) locationView.findViewById(R.id.gv_two);//价格
        provinceGrid = (MyGridView) locationView.findViewById(R.id.gv_three);//地区
        setupFilterGrids();
        Button btnOne = (Button) locationView.findViewById(R.id.btn_reset);
        Button btnTwo = (Button) locationView.findViewById(R.id.btn_sure);
        filterPopup = new CustomPopupWindow(locationView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        //3.显示出来
        showPopup(v, filterPopup);
        //设置重置
        btnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the adapters and fields to their first positions in memory only; the
                // preference keys keep the last tapped positions, so the next open restores those.
                // provinceAdapter is checked because it is created only when a province list
                // exists.
                timeAdapter.setSelectedPosition(0);
                if (provinceAdapter != null) {
                    provinceAdapter.setSelectedPosition(0);
                }
                priceAdapter.setSelectedPosition(0);
                spanDate = 0;
                sonTypeId = 2;
                provinceId = "0";
            }
        });
        //设置确定
        btnTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the request with whatever the grids left in the filter fields, then closes
                // the popup.
                reloadData();
                filterPopup.dismiss();
            }
        });
    }

    /**
     * Needs timeGrid and priceGrid assigned first; each grid gets a CheckAdapter, reads its saved
     * position from preferences, applies it to the filter field and saves every later tap under
     * the same key.
     */
    private void setupFilterGrids() {
        //时间
        timeAdapter = new CheckAdapter(
                activity,/*context*/
                timeOptions,/*模型*/
                R.layout.item/*条目布局文件*/
        );
        timeGrid.setAdapter(timeAdapter);
        //读取之前的位置
        savedTimeIndex = PreferenceUtils.getIntWithDefault(activity, "guov_act_time_id", 0);
        timeAdapter.setSelectedPosition(savedTimeIndex);
        spanDate = savedTimeIndex;
        timeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                timeAdapter.setSelectedPosition(position);//设置条目选中
                spanDate = position;
                //记录上一次的选项
                PreferenceUtils.putInt(activity, "guov_act_time_id", position);
            }
        });
        //价格
        priceAdapter = new CheckAdapter(
                activity,/*context*/
                priceOptions,/*模型*/
                R.layout.item/*条目布局文件*/
        );
        priceGrid.setAdapter(priceAdapter);
        //读取之前的位置
        savedPriceIndex = PreferenceUtils.getIntWithDefault(activity, "guo_lv_price_id", 0);
        priceAdapter.setSelectedPosition(savedPriceIndex);
        // Same mapping as the click handler below, so a saved position of 2 restores sonTypeId 1
        // and 1 restores 0.
        sonTypeId = savedPriceIndex == 0 ? 2 : (savedPriceIndex == 1 ? 0 : 1);
        priceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                priceAdapter.setSelectedPosition(position);//设置条目选中
                //0全部1免费2收费
                if (position == 0) {
                    sonTypeId = 2;
                } else if (position == 1) {
                    sonTypeId = 0;
                } else {
                    sonTypeId = 1;
                }
                //记录上一次的选项
                PreferenceUtils.putInt(activity, "guo_lv_price_id", position);
            }
        });

        // With no province list the grid is left without an adapter and provinceId keeps its
        // previous value.
        if (actListBean != null && actListBean.getListPro() != null && actListBean.getListPro().size() > 0) {
            provinceAdapter = new ActivityAdapter(
                    activity,/*context*/
                    actListBean.getListPro(),/*模型*/
                    R.layout.item/*条目布局文件*/
            );
            provinceGrid.setAdapter(provinceAdapter);
            //记录上一次的选中条目
            savedProvinceIndex = PreferenceUtils.getIntWithDefault(activity, "province_id", 0);
            provinceAdapter.setSelectedPosition(savedProvinceIndex);
            // The saved position is applied to the adapter unchecked, but provinceId is read only
            // when the index fits; if the list has shrunk to 3 and 5 was saved, provinceId stays
            // unchanged.
            if (savedProvinceIndex < actListBean.getListPro().size()) {
                provinceId = actListBean.getListPro().get(savedProvinceIndex).getProvinceId();
            }
            provinceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    provinceAdapter.setSelectedPosition(position);//设置条目选中
                    provinceId = actListBean.getListPro().get(position).getProvinceId();
                    //记录上一次的选项
                    PreferenceUtils.putInt(activity, "province_id", position);
                }
            });
        }

    }


    /**
     * Appends five time options and three price options whose list positions are the positions the
     * grids report, which spanDate and the sonTypeId mapping use directly.
     */
    private void initOptions() {
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                timeOptions.add(i, new CheckBean("不限", 0, false));
            } else if (i == 1) {
                timeOptions.add(i, new CheckBean("今天", 1, false));
            } else if (i == 2) {
                timeOptions.add(i, new CheckBean("明天", 2, false));
            } else if (i == 3) {
                timeOptions.add(i, new CheckBean("本周", 3, false));
            } else if (i == 4) {
                timeOptions.add(i, new CheckBean("本月", 4, false));
            }
        }

        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                priceOptions.add(i, new CheckBean("不限", 0, false));
            } else if (i == 1) {
                priceOptions.add(i, new CheckBean("免费", 1, false));
            } else if (i == 2) {
                priceOptions.add(i, new CheckBean("收费", 2, false));
            }
        }

    }

    /**
     * Rows come from actListBean's type list, or an empty list when nothing has been parsed yet;
     * tapping a row stores its type id, shows its name in tvType, reloads page 1 and closes the
     * popup.
     */
    private void showTypePopup(View v) {
        // 自定义视图集合对象
        View locationView = View.inflate(activity, R.layout.type_select_layout, null);
        ListView lvView = (ListView) locationView.findViewById(R.id.lv_type);
        typePopup = new CustomPopupWindow(locationView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        lvView.setAdapter(new CommonAdapter<ActListBean.ListTypeBean>(activity, R.layout.item_string, actListBean != null ? actListBean.getListType() : new ArrayList<ActListBean.ListTypeBean>()) {
            @Override
            protected void convert(ViewHolder viewHolder, final ActListBean.ListTypeBean item, int position) {
                viewHolder.setText(R.id.tv_addr, item.getName());//设置数据源
                viewHolder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        typeId = item.getTypeId();
                        tvType.setText(item.getName());
                        reloadData();
                        typePopup.dismiss();
                    }
                });
            }
        });
        showPopup(v, typePopup);
    }

    /**
     * Each row sets sortType and the header label, then reloads page 1; the popup closes after any
     * tap.
     */
    private void showSortPopup(View v) {
        View view = View.inflate(activity, R.layout.act_tuijain_spinner, null);
        TextView latest = (TextView) view.findViewById(R.id.tv_latest);
        TextView hot = (TextView) view.findViewById(R.id.tv_hot);
        TextView vip = (TextView) view.findViewById(R.id.tv_vip);

        sortPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        showPopup(v, sortPopup);

        latest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = 1;
                tvTuijan.setText("最新");
                reloadData();
                sortPopup.dismiss();
            }
        });
        hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = 0;
                tvTuijan.setText("热门");
                reloadData();
                sortPopup.dismiss();
            }
        });
        vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Members (getIsVip() == 1) switch to sort type 2; anyone else only gets a toast
                // and sortType stays as it was.
                if (((Act_GonggaoActivity) activity).getIsVip() == 1) {
                    sortType = 2;
                    tvTuijan.setText("仅会员可见");
                    reloadData();
                } else {
                    Toast.makeText(activity, "不是会员无法选择", Toast.LENGTH_SHORT).show();
                }
                sortPopup.dismiss();

            }
        });
    }

    //显示POP窗口
    private void showPopup(View v, PopupWindow popupWindow) {
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        ((Act_GonggaoActivity) activity).setWindowAlpha(0.5f);
        popupWindow.setOnDismissListener(new BackgroundRestoreListener());
        popupWindow.showAsDropDown(v);
    }

    /**
     * Same steps as the PopupWindow overload, used for the type and filter popups.
     */
    private void showPopup(View v, CustomPopupWindow popupWindow) {
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        ((Act_GonggaoActivity) activity).setWindowAlpha(0.5f);
        popupWindow.setOnDismissListener(new BackgroundRestoreListener());
        popupWindow.showAsDropDown(v);
    }

    /**
     * Restores full window alpha on dismiss, undoing the 0.5 dimming set when any of the popups
     * was shown.
     */
    class BackgroundRestoreListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            ((Act_GonggaoActivity) activity).setWindowAlpha(1.0f);
        }
    }

}
