/*
 * Shows a paged list of community activities with four filters (type, region, time span and fee),
 * each picked from a drop-down popup. initData starts the first-page list request and a separate
 * request for the filter options. The options reply is parsed into typeData, which the type,
 * region and time popups read when they open, so a popup opened before that reply arrives shows no
 * entries. Each filter pick stores its value in a field and reloads page one through
 * loadActivities, which replaces the adapter. Load-more goes through loadMoreActivities, which
 * requests pageNum and appends to the same adapter. The fee choice is also saved in preferences
 * under "free_or_pay" so the fee popup can highlight it the next time it opens.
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

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.search.SearchSqActionActivity;
import com.taltatec.sq.adapter.mainsixpicture.SqActionAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.SqActBean;
import com.taltatec.sq.model.SqActTypeBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.CustomPopupWindow;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.PopupUtils;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.utils.RefreshUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class SqActionActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.iv_type_sel)
    ImageView ivTypeSel;
    @Bind(R.id.tv_addr)
    TextView tvAddr;
    @Bind(R.id.iv_addr_sel)
    ImageView ivAddrSel;
    @Bind(R.id.tv1_time)
    TextView tv1Time;
    @Bind(R.id.iv_time_sel)
    ImageView ivTimeSel;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.iv_fee_sel)
    ImageView ivFeeSel;
    @Bind(R.id.recyclerview_show)
    RecyclerView recyclerviewShow;
    @Bind(R.id.activity_sq_action)
    LinearLayout activitySqAction;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_type_sel)
    LinearLayout llTypeSel;
    @Bind(R.id.ll_addr_select)
    LinearLayout llAddrSelect;
    @Bind(R.id.ll_time_select)
    LinearLayout llTimeSelect;
    @Bind(R.id.ll_fee_select)
    LinearLayout llFeeSelect;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Holds the filter options parsed from the type request. It stays null until that reply is
     * parsed, and loadSqTypes is called only from initData.
     */
    private SqActTypeBean typeData;
    /**
     * Kept as a field so the row click listener built in bindProvinceList can dismiss this popup.
     */
    private CustomPopupWindow addrPopup;
    private ListView typeListView;
    /**
     * Kept as a field so the row click listener inside the time adapter can dismiss it. feePopup
     * below serves the fee listeners the same way.
     */
    private PopupWindow timePopup;
    private PopupWindow feePopup;
    private int typeId = 0;//类型id
    /**
     * The default 2 matches the "不限" default that onClick uses when reading the "free_or_pay"
     * preference, so the first fee popup highlights the option already in effect.
     */
    private int feeType = 2;//0免费 1 收费 2不限
    private int provinceId = 0;//地区id
    private int timeSpan = 0;//时间跨度
    private int listType = 0;//列表类型
    /**
     * The load-more callback advances this and every reload of the first page, including a filter
     * pick, resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Sent as "pagesize" with both first-page and load-more requests.
     */
    private int pageSize = 10;
    private SqActionAdapter adapter;
    /**
     * Both list callbacks overwrite this. After a load-more it holds only the appended page, not
     * the whole list.
     */
    private SqActBean actBean;
    /**
     * Assigned from typeData each time its popup opens. The row click listeners index into these
     * lists by position.
     */
    List<SqActTypeBean.TypeBean> typeList;
    List<SqActTypeBean.TimeBean> timeList;
    /**
     * Starts empty so the region popup always gets an adapter, even when no province data has
     * arrived.
     */
    private List<SqActTypeBean.ProvinceBean> provinceList = new ArrayList<>();
    /**
     * Reassigned each time the fee popup is inflated. bindFeeFilters attaches listeners to
     * whatever these fields hold at that moment.
     */
    private TextView noLimitView;
    private TextView freeView;
    private TextView payView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sq_action;
    }

    @Override
    protected void initView() {
        // 标题栏
        tvTitle.setText("社群活动");
        // bindListeners sets the same visibility again, so the search icon is shown whichever call
        // runs.
        ivSearch.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // The dialog is dismissed in the list request's confirm and cancel callbacks. The type
        // request never touches it.
        showProgressDialog("正在加载中...");
        // The pageNum passed here is ignored by loadActivities. Listeners are bound only after
        // both requests have started.
        loadActivities(typeId, feeType, provinceId, timeSpan, listType, pageNum, pageSize);
        loadSqTypes();
        bindListeners();
    }

    /**
     * 加载社群分类
     */
    private void loadSqTypes() {
        // The options request posts an empty body. A failed reply is ignored, which leaves
        // typeData null, so the type and time popups stay empty and the region popup shows no
        // rows.
        postJson(ApiUrls.SQ_ACTION_TYPE_URL, "", new OnInputConfirmListener() {
            @Override
            public void onConfirm(String res) {
                parseSqTypes(res);
            }

            @Override
            public void onCancel(String res) {
            }
        });
    }

    /**
     * Gson throws on malformed JSON, and the exception propagates out of onConfirm.
     */
    private void parseSqTypes(String res) {
        Gson gson = new Gson();
        typeData = gson.fromJson(res, SqActTypeBean.class);
    }

    /**
     * 加载社群活动
     *
     * @param typeId   类型id
     * @param feeType  0免费 1 收费 2不限
     * @param provinceId  地区使用的是id
     * @param timeSpan 时间跨度
     * @param listType 列表类型
     * @param pageNum  未使用，始终请求第一页
     * @param pageSize 每页条数
     */
    private void loadActivities(int typeId, int feeType, int provinceId, int timeSpan, int listType,
            int pageNum, int pageSize) {
        // This resets the field, not the shadowed parameter, so the next load-more asks for page
        // 2. For example, after three load-mores pageNum is 4. A filter pick sets it back to 1,
        // and the following load-more sends page 2.
        SqActionActivity.this.pageNum = 1;
        // Builds the request from the current filter fields. The page is fixed at 1, and feeType
        // travels under "son_type_id".
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("type_id", typeId)
                .putIfValid("son_type_id", feeType)
                .putIfValid("province_id", provinceId)
                .putIfValid("spanDate", timeSpan)
                .putIfValid("type", listType)
                .putIfValid("page", 1)
                .putIfValid("pagesize", pageSize)
        );
        postJson(ApiUrls.SQ_ACTION_LIST_URL, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String res) {
                parseActivities(res);
                dismissProgressDialog();
                // 社区，没有数据就显示空白图片
                if (actBean == null || actBean.getActivityAarray() == null || actBean.getActivityAarray().size() <= 0) {
                    recyclerviewShow.setVisibility(View.GONE);
                    ivNothing.setVisibility(View.VISIBLE);
                } else {
                    recyclerviewShow.setVisibility(View.VISIBLE);
                    ivNothing.setVisibility(View.GONE);


                    // A fresh layout manager and adapter are set on every non-empty first-page
                    // load. This replaces the rows shown before instead of appending to them.
                    recyclerviewShow.setLayoutManager(new LinearLayoutManager(SqActionActivity.this, LinearLayoutManager.VERTICAL, false));
                    adapter = new SqActionAdapter(SqActionActivity.this, actBean);
                    recyclerviewShow.setAdapter(adapter);
                }
                // Stops both the refresh and the load-more indicators, whether the result was
                // empty or not.
                RefreshUtils.stopRefreshAndLoad(refresh);

            }

            @Override
            public void onCancel(String res) {
                // On failure the dialog and indicators are cleared, and the list keeps whatever it
                // showed before.
                dismissProgressDialog();
                RefreshUtils.stopRefreshAndLoad(refresh);
            }
        });
    }

    private void parseActivities(String res) {
        Gson gson = new Gson();
        // Replaces the previous reply, so the callbacks read actBean right after this call.
        actBean = gson.fromJson(res, SqActBean.class);
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        ivSearch.setVisibility(View.VISIBLE);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateTo(SearchSqActionActivity.class, null);
            }
        });


        // The four filter rows share this activity's onClick, which switches on the clicked view's
        // id.
        llTypeSel.setOnClickListener(this);
        llAddrSelect.setOnClickListener(this);
        llTimeSelect.setOnClickListener(this);
        llFeeSelect.setOnClickListener(this);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads page one with the current filters. loadActivities resets
                // pageNum.
                loadActivities(typeId, feeType, provinceId, timeSpan, listType, pageNum, pageSize);
            }
        });
        refresh.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter is raised before the request so loadMoreActivities sends the next
                // page. onCancel lowers it again, so starting from 1 a failed load-more requests
                // page 2 and leaves pageNum back at 1.
                pageNum++;
                loadMoreActivities();
            }
        });
    }

    private void loadMoreActivities() {
        // Uses the same fields as loadActivities, except that the page comes from pageNum.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("type_id", typeId)
                .putIfValid("son_type_id", feeType)
                .putIfValid("province_id", provinceId)
                .putIfValid("spanDate", timeSpan)
                .putIfValid("type", listType)
                .putIfValid("page", pageNum)
                .putIfValid("pagesize", pageSize)
        );
        postJson(ApiUrls.SQ_ACTION_LIST_URL, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String res) {
                parseActivities(res);
                // Appending needs the adapter created by an earlier non-empty load. An empty page
                // calls setNoMoreData and adds nothing.
                if (actBean != null && actBean.getActivityAarray() != null && actBean.getActivityAarray().size() > 0 && adapter != null) {
                    adapter.addData(actBean.getActivityAarray());
                } else if (actBean != null && actBean.getActivityAarray() != null && actBean.getActivityAarray().size() == 0) {
                    RefreshUtils.setNoMoreData(refresh);
                }
                RefreshUtils.stopRefreshAndLoad(refresh);
            }

            @Override
            public void onCancel(String res) {
                // Undoing the increment makes the next load-more retry the same page instead of
                // skipping it.
                pageNum--;
                RefreshUtils.stopRefreshAndLoad(refresh);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each case inflates a fresh popup view on every click, dims the window to 0.5 before
        // showing it, and relies on DismissAlphaReset to restore full opacity when the popup
        // closes.
        switch (view.getId()) {
            case R.id.ll_type_sel:
                View typeView = View.inflate(SqActionActivity.this, R.layout.item_select_type_layout, null);
                typeListView = (ListView) typeView.findViewById(R.id.lv_type_show);
                // A local variable, captured by the row listeners below to dismiss this popup.
                CustomPopupWindow typePopup = PopupUtils.createDefaultPopup(typeView);
                setWindowAlpha(0.5f);
                typePopup.setOnDismissListener(new DismissAlphaReset());
                typePopup.showAsDropDown(view);
                // The popup is already showing before its adapter is set. When typeData is
                // missing, the list stays empty.
                if (typeData != null && typeData.getType().size() > 0) {
                    typeList = typeData.getType();
                    typeListView.setAdapter(new CommonAdapter<SqActTypeBean.TypeBean>(SqActionActivity.this, R.layout.item_time_layout, typeList) {
                        @Override
                        protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, SqActTypeBean.TypeBean typeBean, final int i) {
                            // The row text is read from typeList by position, not from the
                            // typeBean argument.
                            holder.setText(R.id.tv_time, typeList.get(i).getName());
                            holder.setOnClickListener(R.id.tv_time, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A pick stores the type id, updates the label, reloads page
                                    // one with all current filters, and then closes the popup,
                                    // which resets the window alpha.
                                    SqActionActivity.this.typeId = typeList.get(i).getTypeId();
                                    tvType.setText(typeList.get(i).getName());
                                    loadActivities(typeId, feeType, provinceId, timeSpan, listType, pageNum, pageSize);
                                    typePopup.dismiss();
                                }
                            });
                        }
                    });
                }

                break;
            case R.id.ll_addr_select:
                View addrView = View.inflate(SqActionActivity.this, R.layout.item_select_addr_layout, null);
                ListView addrListView = (ListView) addrView.findViewById(R.id.lv_addr_select);
                addrPopup = PopupUtils.createDefaultPopup(addrView);
                setWindowAlpha(0.5f);
                addrPopup.setOnDismissListener(new DismissAlphaReset());
                addrPopup.showAsDropDown(view);
                bindProvinceList(addrListView);


                break;
            case R.id.ll_time_select:
                View inflate = View.inflate(SqActionActivity.this, R.layout.item_time_select_layout, null);
                ListView listView = (ListView) inflate.findViewById(R.id.lv_time_select_show);
                timePopup = PopupUtils.createMatchWidthPopup(inflate);
                setWindowAlpha(0.5f);
                timePopup.setOnDismissListener(new DismissAlphaReset());
                timePopup.showAsDropDown(view);
                if (typeData != null && typeData.getTime().size() > 0) {
                    timeList = typeData.getTime();
                    listView.setAdapter(new CommonAdapter<SqActTypeBean.TimeBean>(SqActionActivity.this, R.layout.item_time_layout, timeList) {
                        @Override
                        protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, final SqActTypeBean.TimeBean timeBean, final int i) {
                            holder.setText(R.id.tv_time, timeList.get(i).getName());
                            holder.setOnClickListener(R.id.tv_time, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The time span sent to the server is the picked entry's id,
                                    // not its label.
                                    timeSpan = timeList.get(i).getId();
                                    tv1Time.setText(timeList.get(i).getName());
                                    loadActivities(typeId, feeType, provinceId, timeSpan, listType, pageNum, pageSize);
                                    timePopup.dismiss();
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.ll_fee_select:
                View feeView = View.inflate(SqActionActivity.this, R.layout.fee_item_select_layout, null);
                noLimitView = (TextView) feeView.findViewById(R.id.tv_no_limit);
                freeView = (TextView) feeView.findViewById(R.id.tv_free);
                payView = (TextView) feeView.findViewById(R.id.tv_need_pay);
                // The stored value is the text of whichever option view was picked, so these
                // comparisons rely on the layout labels being "不限" and "免费". For example, a stored
                // "免费" highlights the free option and grays the other two. Any other stored value
                // falls to the last branch and highlights the pay option.
                if (PreferenceUtils.getString(this,"free_or_pay", "不限").equals("不限")) {
                    noLimitView.setTextColor(getResources().getColor(R.color.address_yellow));
                    freeView.setTextColor(getResources().getColor(R.color.grgray));
                    payView.setTextColor(getResources().getColor(R.color.grgray));
                } else if (PreferenceUtils.getString(this,"free_or_pay", "不限").equals("免费")) {
                    freeView.setTextColor(getResources().getColor(R.color.address_yellow));
                    noLimitView.setTextColor(getResources().getColor(R.color.grgray));
                    payView.setTextColor(getResources().getColor(R.color.grgray));
                } else {
                    payView.setTextColor(getResources().getColor(R.color.grgray));
                    freeView.setTextColor(getResources().getColor(R.color.grgray));
                    payView.setTextColor(getResources().getColor(R.color.address_yellow));
                }
                feePopup = PopupUtils.createMatchWidthPopup(feeView);
                setWindowAlpha(0.5f);
                feePopup.setOnDismissListener(new DismissAlphaReset());
                feePopup.showAsDropDown(view);
                // This must come after the three option views are looked up above, because it
                // attaches listeners to those fields.
                bindFeeFilters();
                break;
        }
    }

    /**
     * 绑定地区选择菜单
     *
     * @param addrListView
     */
    private void bindProvinceList(ListView addrListView) {
        // If typeData is missing or has no provinces, provinceList keeps its previous value, which
        // is an empty list before the first fill.
        if (typeData != null && typeData.getProvince().size() > 0) {
            provinceList = typeData.getProvince();
        }
        // The adapter reads provinceList, not the holder's argument, for both the text and the
        // click.
        addrListView.setAdapter(new CommonAdapter<SqActTypeBean.ProvinceBean>(SqActionActivity.this, R.layout.item_string_layout, provinceList) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, SqActTypeBean.ProvinceBean provinceBean, final int position) {

                holder.setText(R.id.tv_addr, provinceList.get(position).getName());
                holder.setOnClickListener(R.id.tv_addr, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvAddr.setText(provinceList.get(position).getName());
                        // The province id arrives as a string and is parsed to an int for the
                        // request. Integer.parseInt throws NumberFormatException if the string is
                        // not numeric.
                        provinceId = Integer.parseInt(provinceList.get(position).getProvinceId());
                        loadActivities(typeId, feeType, provinceId, timeSpan, listType, pageNum, pageSize);
                        // addrPopup refers to the popup opened most recently, which is the one
                        // that holds this list.
                        addrPopup.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 绑定费用筛选
     */
    private void bindFeeFilters() {
        // Each option saves its own label to the preference, sets the fee label, sets feeType (2
        // no limit, 0 free, 1 pay), reloads page one and closes the popup.
        noLimitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils.putString(SqActionActivity.this,"free_or_pay", noLimitView.getText().toString());
                tvPrice.setText("不限");
                // 2 asks the server for both free and paid activities, matching the field's
                // default.
                feeType = 2;
                loadActivities(typeId, feeType, provinceId, timeSpan, listType, pageNum, pageSize);
                feePopup.dismiss();
            }
        });
        freeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils.putString(SqActionActivity.this,"free_or_pay", freeView.getText().toString());
                tvPrice.setText("免费");
                // 0 selects free activities under "son_type_id".
                feeType = 0;
                loadActivities(typeId, feeType, provinceId, timeSpan, listType, pageNum, pageSize);
                feePopup.dismiss();
            }
        });
        payView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils.putString(SqActionActivity.this,"free_or_pay", payView.getText().toString());
                tvPrice.setText("收费");
                // 1 selects paid activities under "son_type_id".
                feeType = 1;
                loadActivities(typeId, feeType, provinceId, timeSpan, listType, pageNum, pageSize);
                feePopup.dismiss();
            }
        });
    }


    /**
     * Used by all four popups, so closing any of them, by a pick or by a touch outside, puts the
     * window back to full opacity.
     */
    class DismissAlphaReset implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    }

    /**
     * Changes the alpha of the whole activity window. The attributes only take effect once they
     * are written back through setAttributes. FLAG_DIM_BEHIND is added on every call and is not
     * cleared here, including when alpha is reset to 1.
     */
    @Override
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(layoutParams);
    }
}
