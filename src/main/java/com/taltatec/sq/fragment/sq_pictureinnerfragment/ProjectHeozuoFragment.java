/*
 * Shows a paged list of cooperation projects that can be narrowed by sort order, a two-level type,
 * a date span and a province. onDataLoaded parses the first response into coopBean, hooks up the
 * three header bars and the pull-to-refresh layout, then shows either the list or an empty image.
 * The filter fields (typeId, sonTypeId, sortType, spanDate, provinceId) and page are shared state.
 * The popups change them and then call reloadFirstPage, and pull-up calls loadMore; both build
 * their request body from these fields. Every popup dims the host HezuoCenterActivity to half
 * opacity, and DismissDimListener restores it.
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
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.bee_picture.HezuoCenterActivity;
import com.taltatec.sq.adapter.generic.ProvinceAdapter;
import com.taltatec.sq.adapter.generic.StringAdapter;
import com.taltatec.sq.adapter.procoop.ProjectCoopAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.GroupProCoopBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.CustomPopupWindow;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.PreferenceUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the three header bars, which onClick tells apart by view id.
 */
public class ProjectHeozuoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 推荐
     */
    @Bind(R.id.tv_tuijan)
    TextView tvTuijan;
    /**
     * 行业
     */
    @Bind(R.id.tv_type)
    TextView tvType;
    /**
     * 过滤
     */
    @Bind(R.id.tv_guolv)
    TextView tvGuolv;
    @Bind(R.id.iv_type)
    ImageView ivType;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.lv_Project_Hezuo)
    ListView lvProjectHezuo;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.ll_tujian)
    LinearLayout llTujian;
    @Bind(R.id.ll_type_sel)
    LinearLayout llTypeSel;
    @Bind(R.id.ll_guolv)
    LinearLayout llGuolv;
    @Bind(R.id.iv_tuijian)
    ImageView ivTuijian;
    @Bind(R.id.iv_guolv)
    ImageView ivGuolv;
    /**
     * typeId and sonTypeId are sent as Type_id and Son_type_id. pendingTypeId holds the
     * first-level type picked in the type popup until a subtype is chosen, so closing the popup
     * after picking only a first-level type leaves the active filter unchanged.
     */
    private int typeId = 0;
    private int pendingTypeId = 0;
    private int sonTypeId = 0;
    private GridView gridOne;
    private GridView gridTwo;
    private GridView gridThree;
    private CustomPopupWindow filterPopup;
    private PopupWindow typePopup;
    private PopupWindow mTuijianPopupWindow;
    private GroupProCoopBean coopBean;
    private ProjectCoopAdapter projectAdapter;

    /**
     * The position of each label in dateOptions equals the spanDate code it stands for.
     */
    private List<String> dateOptions = new ArrayList<>();
    private List<String> partyOptions = new ArrayList<>();
    private StringAdapter oneAdapter;
    private ProvinceAdapter twoAdapter;
    /**
     * 排序
     */
    private int sortType = 1;
    /**
     * 默认值：0
     */
    private String provinceId = "0";
    /**
     * 时间跨度，0: 不限，1: 今天，2：明天	，3：本周	，4：本月, 默认值：0
     */
    private int spanDate = 0;
    /**
     * page is 1-based. reloadFirstPage resets it to 1, loadMore raises it before its request, and
     * loadMore lowers it again when a page comes back empty or fails.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Selected cells of the date and province grids, restored from the "one_position" and
     * "two_position" preferences.
     */
    private int onePosition;
    private int twoPosition;
    /**
     * Subtypes shown in the second list of the type popup. They start as the first type's subtypes
     * and switch whenever a first-level type is clicked.
     */
    private List<GroupProCoopBean.TypeListBean.ListSonBean> sonTypes;

    @Override
    public int getLayoutId() {
        return R.layout.project_hezuo_frament_layout;
    }

    @Override
    public void initData() {
    }

    @Override
    protected String getPageTag() {
        JsonParams.JsonMap json = new JsonParams.JsonMap();
        json.putIfValid("account", ((BaseActivity) activity).getAccount());
        json.putIfValid("asson_id", ((HezuoCenterActivity) activity).getAssonId());
        json.putIfValid("Type_id", typeId);
        json.putIfValid("Son_type_id", sonTypeId);
        json.putIfValid("type", 1);//列表类型，1：最新，2：VIP专享，0：热门
        json.putIfValid("Province_id", provinceId);
        json.putIfValid("spanDate", spanDate);
        json.putIfValid("page", page);
        json.putIfValid("pagesize", pageSize);
        return JsonParams.toJsonOrEmpty(json);
    }

    @Override
    public String getDataUrl() {
        return ApiUrls.PROJECT_COOPERATION_LIST;
    }

    @Override
    public void onDataLoaded(String json) {
        parseBean(json);
        initListeners();
        initFilterOptions();
        updateListVisibility();
    }

    /**
     * 显示或者隐藏lv
     */
    private void updateListVisibility() {
        // A null bean, a missing list or an empty list all show the ivNothing placeholder and hide
        // the list.
        if (coopBean != null && coopBean.getCooperProject() != null
                && coopBean.getCooperProject().size() > 0) {
            lvProjectHezuo.setVisibility(View.VISIBLE);
            ivNothing.setVisibility(View.GONE);
            fillProjectAdapter();
        } else {
            lvProjectHezuo.setVisibility(View.GONE);
            ivNothing.setVisibility(View.VISIBLE);
        }
    }

    private void fillProjectAdapter() {
        // Every full load builds a new adapter over the fresh list. loadMore instead appends to
        // this same adapter.
        projectAdapter = new ProjectCoopAdapter(activity, coopBean.getCooperProject());
        lvProjectHezuo.setAdapter(projectAdapter);
    }

    /**
     * coopBean is replaced on every full load; a load-more page is parsed apart, so the province
     * grid and type popup keep reading the lists of the last full load.
     */
    private void parseBean(String json) {
        coopBean = new Gson().fromJson(json, GroupProCoopBean.class);
        // When the type list is missing or empty, sonTypes keeps its previous value.
        if (coopBean != null && coopBean.getTypeList() != null &&
                coopBean.getTypeList().size() > 0) {
            sonTypes = coopBean.getTypeList().get(0).getListSon();
        }
    }

    private void initListeners() {
        llTujian.setOnClickListener(this);
        llTypeSel.setOnClickListener(this);
        llGuolv.setOnClickListener(this);

        // Enables pull-up, which triggers onRefreshLoadMore and so loadMore. Pull-down triggers
        // reloadFirstPage.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                reloadFirstPage();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMore();
            }
        });
    }

    private void loadMore() {
        // page goes up before the body is built, so the request asks for the next page while using
        // the same filters as the last full load.
        page++;
        JsonParams.JsonMap json = new JsonParams.JsonMap();
        json.putIfValid("account", ((BaseActivity) activity).getAccount());
        json.putIfValid("asson_id", ((HezuoCenterActivity) activity).getAssonId());
        json.putIfValid("Type_id", typeId);
        json.putIfValid("Son_type_id", sonTypeId);
        json.putIfValid("type", sortType);
        json.putIfValid("Province_id", provinceId);
        json.putIfValid("spanDate", spanDate);
        json.putIfValid("page", page);
        json.putIfValid("pagesize", pageSize);
        String jsonString = JsonParams.toJsonOrEmpty(json);
        postJson(ApiUrls.PROJECT_COOPERATION_LIST, jsonString, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                GroupProCoopBean pageBean = new Gson().fromJson(json, GroupProCoopBean.class);
                // The response may arrive after unbind has nulled the views, so the loading
                // indicator is only stopped while refresh is still bound.
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
                if (pageBean != null && pageBean.getCooperProject() != null
                        && pageBean.getCooperProject().size() > 0) {
                    if (projectAdapter != null) {
                        projectAdapter.addProjects(pageBean.getCooperProject());
                    }
                } else {
                    // An empty page rolls the counter back. For example, if page 3 comes back
                    // empty, page returns to 2 and the next pull asks for 3 again.
                    page--;
                }
            }

            @Override
            public void onCancel(String json) {
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
                Toast.makeText(activity, "没有更多的数据", Toast.LENGTH_SHORT).show();
                // A failed request rolls page back as well, so the same page is requested on the
                // next pull.
                page--;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tujian:
                showSortPopup(v);
                break;
            case R.id.ll_type_sel:
                showTypePopup(v);
                break;
            case R.id.ll_guolv:
                showFilterPopup(v);
                break;
            default:
                break;
        }
    }

    private void showFilterPopup(View v) {
        // A new layout and popup are built on every open. gv_two and tv_fee are hidden, so only
        // the date grid (gv_one) and the province grid (gv_three) are shown.
        View view = View.inflate(activity, R.layout.guolv_view_layout, null);
        gridOne = (GridView) view.findViewById(R.id.gv_one);
        gridTwo = (GridView) view.findViewById(R.id.gv_two);
        TextView tvFee = (TextView) view.findViewById(R.id.tv_fee);
        gridTwo.setVisibility(View.GONE);
        tvFee.setVisibility(View.GONE);
        gridThree = (GridView) view.findViewById(R.id.gv_three);
        initFilterGrids();
        setupFilterExtras();

        Button btnReset = (Button) view.findViewById(R.id.btn_reset);
        Button btnSure = (Button) view.findViewById(R.id.btn_sure);

        filterPopup = new CustomPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        showFilterWindow(v, filterPopup);

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts both highlights and both values back to their "no limit" defaults. No
                // request is sent until Sure is pressed.
                oneAdapter.setSelectedPosition(0);
                twoAdapter.setSelectedPosition(0);
                spanDate = 0;
                provinceId = "0";
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the spanDate and provinceId currently held in the fragment by reloading
                // from page 1.
                reloadFirstPage();
                filterPopup.dismiss();
            }
        });
    }

    private void setupFilterExtras() {
    }

    private void initFilterGrids() {
        oneAdapter = new StringAdapter(activity, dateOptions, R.layout.item);
        gridOne.setAdapter(oneAdapter);
        // Restores the highlighted cells and spanDate from preferences; provinceId follows a
        // saved province cell.
        onePosition = PreferenceUtils.getIntWithDefault(activity, "one_position", 0);
        oneAdapter.setSelectedPosition(onePosition);
        // The grid position is used directly as the spanDate code. For example, position 3 (本周,
        // this week) gives spanDate 3.
        spanDate = onePosition;
        gridOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                oneAdapter.setSelectedPosition(position);
                spanDate = position;
                PreferenceUtils.putInt(activity, "one_position", position);
            }
        });

        // The province grid reads coopBean's province list, so it reflects the most recent full
        // load.
        twoAdapter = new ProvinceAdapter(activity, coopBean.getProvList(), R.layout.item);
        gridThree.setAdapter(twoAdapter);
        twoPosition = PreferenceUtils.getIntWithDefault(activity, "two_position", 0);
        twoAdapter.setSelectedPosition(twoPosition);
        // Reading the preference a second time with default -1 tells a saved choice apart from no
        // saved choice. With nothing saved, cell 0 is highlighted but provinceId keeps its current
        // value. With 2 saved and at least three provinces, provinceId becomes the third
        // province's id.
        if (PreferenceUtils.getIntWithDefault(activity, "two_position", -1) >= 0 && coopBean.getProvList() != null
                && twoPosition < coopBean.getProvList().size()) {
            provinceId = coopBean.getProvList().get(twoPosition).getProvinceId();
        }
        gridThree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                twoAdapter.setSelectedPosition(position);
                // A tap only updates provinceId and the saved position. The list reloads when Sure
                // is pressed.
                provinceId = coopBean.getProvList().get(position).getProvinceId();
                PreferenceUtils.putInt(activity, "two_position", position);
            }
        });
    }

    private void initFilterOptions() {
        // Adds the five date labels at indexes 0 to 4, matching spanDate codes 0 (no limit), 1
        // (today), 2 (tomorrow), 3 (this week) and 4 (this month).
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                dateOptions.add(i, "不限");
            } else if (i == 1) {
                dateOptions.add(i, "今天");
            } else if (i == 2) {
                dateOptions.add(i, "明天");
            } else if (i == 3) {
                dateOptions.add(i, "本周");
            } else if (i == 4) {
                dateOptions.add(i, "本月");
            }
        }
        // Adds the two party labels, provider (提供方) and demand side (需求方).
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                partyOptions.add(i, "提供方");
            } else if (i == 1) {
                partyOptions.add(i, "需求方");
            }
        }
    }

    private void showTypePopup(View v) {
        // The left list shows coopBean's first-level types and the right list shows sonTypes. Only
        // a click on a subtype changes the filter.
        View contentView = View.inflate(activity, R.layout.item_type_select_act_service, null);
        ListView lvOneType = (ListView) contentView.findViewById(R.id.lv_one_type);
        final ListView lvTwoType = (ListView) contentView.findViewById(R.id.lv_two_type);
        typePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        showPopupWindow(v, typePopup);
        //一级类型
        lvOneType.setAdapter(new CommonAdapter<GroupProCoopBean.TypeListBean>(activity, R.layout.item_string, coopBean.getTypeList()) {
            @Override
            protected void convert(ViewHolder viewHolder, final GroupProCoopBean.TypeListBean bean, int position) {
                viewHolder.setText(R.id.tv_addr, bean.getName());
                viewHolder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picking a first-level type only stages its id and swaps the right list
                        // to that type's subtypes. No request is sent.
                        pendingTypeId = bean.getTypeId();
                        sonTypes = bean.getListSon();
                        bindSonTypes(lvTwoType);
                    }
                });
            }
        });
        // The right list first shows whichever sonTypes was set last, either by parseBean or by an
        // earlier click on a first-level type.
        bindSonTypes(lvTwoType);
        showPopupWindow(v, typePopup);
    }

    private void bindSonTypes(ListView lvTwoType) {
        //子类型
        lvTwoType.setAdapter(new CommonAdapter<GroupProCoopBean.TypeListBean.ListSonBean>(activity, R.layout.item_string, sonTypes) {
            @Override
            protected void convert(ViewHolder viewHolder, final GroupProCoopBean.TypeListBean.ListSonBean bean, int position) {
                viewHolder.setText(R.id.tv_addr, bean.getSonname());
                viewHolder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Commits the staged first-level type together with this subtype.
                        // pendingTypeId starts at 0, so choosing a subtype without first clicking
                        // a type sends Type_id 0.
                        typeId = pendingTypeId;
                        sonTypeId = bean.getId();
                        tvType.setText(bean.getSonname());
                        reloadFirstPage();
                        typePopup.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 项目推荐筛选
     */
    private void showSortPopup(View v) {
        // Each option sets sortType, writes its label into the header, reloads from page 1 and
        // closes the popup.
        View view = View.inflate(activity, R.layout.act_tuijain_spinner, null);
        TextView tvLatest = (TextView) view.findViewById(R.id.tv_latest);
        TextView tvHot = (TextView) view.findViewById(R.id.tv_hot);
        TextView tvVip = (TextView) view.findViewById(R.id.tv_vip);
        mTuijianPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                false);
        showPopupWindow(v, mTuijianPopupWindow);
        tvLatest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1：最新，2：VIP专享，0：热门
                sortType = 1;
                tvTuijan.setText("最新");
                reloadFirstPage();
                mTuijianPopupWindow.dismiss();
            }
        });
        tvHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = 0;
                tvTuijan.setText("热门");
                reloadFirstPage();
                mTuijianPopupWindow.dismiss();
            }
        });
        tvVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The VIP order applies only when getIsVip() returns 1. Otherwise a toast is shown
                // and sortType stays as it was. The popup closes in both cases.
                if (((HezuoCenterActivity) activity).getIsVip() == 1) {
                    sortType = 2;
                    tvTuijan.setText("仅会员可见");
                    reloadFirstPage();
                } else {
                    Toast.makeText(activity, "不是会员无法查看", Toast.LENGTH_SHORT).show();
                }
                mTuijianPopupWindow.dismiss();
            }
        });
    }

    /**
     * 筛选完成刷新数据
     */
    private void reloadFirstPage() {
        // page is reset before the body is built, so every filter change restarts from the first
        // page using all current filter fields.
        page = 1;
        JsonParams.JsonMap json = new JsonParams.JsonMap();
        json.putIfValid("account", ((BaseActivity) activity).getAccount());
        json.putIfValid("asson_id", ((HezuoCenterActivity) activity).getAssonId());
        json.putIfValid("Type_id", typeId);
        json.putIfValid("Son_type_id", sonTypeId);
        json.putIfValid("type", sortType);
        json.putIfValid("Province_id", provinceId);
        json.putIfValid("spanDate", spanDate);
        json.putIfValid("page", page);
        json.putIfValid("pagesize", pageSize);
        String jsonString = JsonParams.toJsonOrEmpty(json);
        postJson(ApiUrls.PROJECT_COOPERATION_LIST, jsonString, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                // The response replaces coopBean before the views are touched, so the popups read
                // the new type and province lists even when the views are already unbound.
                parseBean(json);
                if (refresh == null) {
                    return;
                }
                refresh.finishRefresh();
                // Rebuilds the adapter or shows the placeholder from the new coopBean.
                updateListVisibility();
            }

            @Override
            public void onCancel(String json) {
                if (refresh != null) {
                    refresh.finishRefresh();
                }
                // On failure the old list stays on screen and page stays at 1.
                Toast.makeText(activity, "请求网络出错", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showFilterWindow(View v, CustomPopupWindow popupWindow) {
        // The background drawable, together with outside-touchable and focusable, lets a touch
        // outside the popup or the back key dismiss it. showPopupWindow sets up a plain
        // PopupWindow the same way.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        ((HezuoCenterActivity) activity).setWindowAlpha(0.5f);
        // The activity stays dimmed to 0.5 until this listener restores it, whichever way the
        // popup is dismissed.
        popupWindow.setOnDismissListener(new DismissDimListener());
        popupWindow.showAsDropDown(v);
    }

    private void showPopupWindow(View v, PopupWindow popupWindow) {
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        ((HezuoCenterActivity) activity).setWindowAlpha(0.5f);
        popupWindow.setOnDismissListener(new DismissDimListener());
        popupWindow.showAsDropDown(v);
    }

    /**
     * Restores the host activity to full opacity on every dismissal: a button, an outside touch or
     * the back key.
     */
    class DismissDimListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            ((HezuoCenterActivity) activity).setWindowAlpha(1.0f);
        }
    }
}
