/*
 * Shows a paged list of union recruitment records fetched from the server, filtered by province
 * and by a time span. initData shows a loading dialog, fills the time labels, wires the listeners
 * and requests page one. loadUnionData and loadMoreUnion post the same JSON query, built from the
 * shared fields assonId, provinceId, timeIndex, page and pageSize, and parse the reply into
 * unionBean with Gson. Then they either rebuild or extend the RecyclerView adapter. The two filter
 * popups change provinceId or timeIndex and reload from page one, while the SmartRefreshLayout
 * drives pull-to-refresh and load-more.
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
import com.taltatec.sq.activity.search.SearchSqUnionActivity;
import com.taltatec.sq.adapter.mainsixpicture.UnionListAdapter;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.HomeBean;
import com.taltatec.sq.model.MainUnionBean;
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

public class UnionActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.iv_addrsel)
    ImageView ivAddrsel;
    @Bind(R.id.tv_zhaomutime)
    TextView tvZhaomutime;
    @Bind(R.id.iv_timesel)
    ImageView ivTimesel;
    @Bind(R.id.recyclerview_zhaomuunion)
    RecyclerView recyclerviewZhaomuunion;
    @Bind(R.id.activity_union)
    LinearLayout activityUnion;
    /**
     * Holds the five time-span labels in the order of the timeIndex codes, so a row's position is
     * sent directly as spanDate.
     */
    private List<String> timeOptions = new ArrayList<>();
    @Bind(R.id.ll_addr_select)
    LinearLayout llAddrSelect;
    /**
     * Province rows read from the stored file each time the address popup opens; null before that,
     * or when the read returns null.
     */
    private List<HomeBean.ListproBean> provinces;
    @Bind(R.id.ll_time_select)
    LinearLayout llTimeSelect;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Sent as asson_id with every request and never reassigned in this class.
     */
    private String assonId = "";
    /**
     * Starts at "0" and is replaced by the tapped row's province id in the address popup.
     */
    private String provinceId = "0";
    private int timeIndex = 0;//指数-0-不限 1-今天 2-明天 3-本周 4-本月
    /**
     * Reset to 1 by every full reload and advanced by loadMoreUnion; pageSize 10 goes with every
     * request.
     */
    private int page = 1;//页码
    private int pageSize = 10;

    private LoadingDialog loadingDialog;
    /**
     * Holds only the most recently parsed reply, first page or appended page alike, so it is not
     * the full list on screen.
     */
    private MainUnionBean unionBean;
    /**
     * Null until a non-empty reply builds it; loadMoreUnion checks it to choose between building
     * and appending.
     */
    private UnionListAdapter adapter = null;

    @Override
    protected void initView() {
        tvTitle.setText("联盟招募");
    }

    /**
     * A first-page response or a failed first-page request dismisses the loading dialog shown here.
     */
    @Override
    protected void initData() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("正在加载中....");
        loadingDialog.show();
        //--用于view与listener的连接，还有数据的切换--//
        initTimeOptions();
        initListeners();
        loadUnionData();

    }

    /**
     * Fills positions 0 to 4 in order with add at each index, which assumes an empty list;
     * initData calls it once on a new activity.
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
     * Reloads from the first page with the current filters. A non-empty list shows the
     * RecyclerView and replaces the adapter. A null bean or an empty or missing list hides the
     * RecyclerView and shows the ivNothing image instead. Success and failure both stop the
     * refresh and load-more indicators.
     */
    private void loadUnionData() {
        // Because the reset happens here, every caller starts from page one: the first load,
        // pull-to-refresh and both filter popups.
        page = 1;
        // Example: picking province id p and the fourth time row gives Province_id p, spanDate 3,
        // type 1, page 1, pagesize 10.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("Province_id", provinceId)
                .putIfValid("spanDate", timeIndex)
                .putIfValid("type", 1)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));

        postJson(ApiUrls.bd, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                parseUnionBean(json);
                loadingDialog.dismiss();
                if (unionBean != null && unionBean.getAssonUnionInfo() != null
                        && unionBean.getAssonUnionInfo().size() > 0) {
                    recyclerviewZhaomuunion.setVisibility(View.VISIBLE);
                    ivNothing.setVisibility(View.GONE);
                    // Clears a no-more-data state that an empty load-more page may have set, so
                    // scrolling can request page 2 again under the new filters.
                    refresh.resetNoMoreData();
                    // setupAdapter builds a new adapter rather than clearing the old one, so the
                    // list shows only this first page.
                    setupAdapter();
                } else {
                    recyclerviewZhaomuunion.setVisibility(View.GONE);
                    ivNothing.setVisibility(View.VISIBLE);
                }
                RefreshUtils.stopRefreshAndLoad(refresh);//stop loadmore
            }

            @Override
            public void onCancel(String msg) {
                // Nothing else changes on failure: page stays 1 and any list already shown stays
                // visible.
                Toast.makeText(UnionActivity.this, "网络请求出现错误，请检查网络", Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
                RefreshUtils.stopRefreshAndLoad(refresh);//stop loadmore
            }
        });
    }


    /**
     * Overwrites unionBean with each reply, and both callbacks read it right after this call;
     * their null checks cover fromJson yielding null.
     */
    private void parseUnionBean(String json) {
        Gson gson = new Gson();
        unionBean = gson.fromJson(json, MainUnionBean.class);
    }

    /**
     * Installs a fresh vertical LinearLayoutManager and an adapter over the list inside the
     * current unionBean, so it may run only after a non-empty parse. Load-more also uses it when
     * its reply arrives before any adapter exists.
     */
    private void setupAdapter() {
        recyclerviewZhaomuunion.setLayoutManager(
                new LinearLayoutManager(UnionActivity.this, LinearLayoutManager.VERTICAL, false));
        adapter = new UnionListAdapter(UnionActivity.this, unionBean.getAssonUnionInfo());
        recyclerviewZhaomuunion.setAdapter(adapter);
    }

    private void initListeners() {
        // The search icon is made visible here; tapping it opens SearchSqUnionActivity with null
        // as the second argument.
        ivSearch.setVisibility(View.VISIBLE);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(SearchSqUnionActivity.class, null);
            }
        });
        //下拉刷新上拉加载更多的实现：
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadUnionData();//下拉刷新的时候，也就是重新加载第一页
            }
        });

        // Load-more advances page and appends rows; it relies on loadUnionData having reset page
        // and the no-more-data state whenever filters change.
        refresh.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMoreUnion();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        /**
         * 联盟地区选择弹出
         */
        llAddrSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                View contentView = View.inflate(UnionActivity.this, R.layout.item_addr_select_layout, null);
                ListView lv_addr_select = (ListView) contentView.findViewById(R.id.lv_addr_sel);
                // Uses PopupUtils' default popup size. The window is dimmed to alpha 0.5 before
                // showing, and BackgroundResetListener restores full alpha whenever this popup
                // dismisses.
                final CustomPopupWindow popup = PopupUtils.createDefaultPopup(contentView);
                setWindowAlpha(0.5f);
                popup.setOnDismissListener(new BackgroundResetListener());
                PopupUtils.showPopup(v, popup);//弹出popupwindow
                // The province list is reread from the app's files each time the popup opens. If
                // the read returns null, the popup opens with no rows.
                FileObjectStore<HomeBean.ListproBean> fileStoreProvinces = new FileObjectStore<>();
                provinces = fileStoreProvinces.readListFromExternal("listpro.out");

                if (provinces != null) {
                    lv_addr_select.setAdapter(new CommonAdapter<HomeBean.ListproBean>(UnionActivity.this, R.layout.item_string_layout, provinces) {
                        @Override
                        protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, HomeBean.ListproBean item, final int i) {
                            // Row 0 is always labelled 不限 instead of its stored name; every other
                            // row shows its province's name.
                            if (i == 0) {
                                viewHolder.setText(R.id.tv_addr, "不限");
                            } else {
                                viewHolder.setText(R.id.tv_addr, provinces.get(i).getName());
                            }
                            viewHolder.setOnClickListener(R.id.tv_addr, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A tap stores the row's province id and reloads page one. The
                                    // popup is dismissed after the request is sent, so the dimming
                                    // is lifted while the reply is still pending.
                                    tvType.setText(provinces.get(i).getName());
                                    provinceId = provinces.get(i).getProvinceId();
                                    loadUnionData();
                                    popup.dismiss();
                                }
                            });
                        }
                    });
                }
            }
        });


        /**
         * 招募时间
         */
        llTimeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View contentView = View.inflate(UnionActivity.this, R.layout.item_time_select_layout, null);
                ListView lv_time_select = (ListView) contentView.findViewById(R.id.lv_time_select_show);
                // Unlike the address popup, this one is created at full width.
                final PopupWindow popup = PopupUtils.createMatchWidthPopup(contentView);
                setWindowAlpha(0.5f);
                popup.setOnDismissListener(new BackgroundResetListener());
                PopupUtils.showPopup(v, popup);//弹出popupwindow
                lv_time_select.setAdapter(new CommonAdapter<String>(UnionActivity.this, R.layout.item_time_layout, timeOptions) {
                    @Override
                    protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, final String item, final int i) {
                        viewHolder.setText(R.id.tv_time, timeOptions.get(i));
                        viewHolder.setOnClickListener(R.id.tv_time, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The row position becomes timeIndex, so tapping position 2 makes
                                // the reload send spanDate 2.
                                tvZhaomutime.setText(timeOptions.get(i));
                                timeIndex = i;
                                loadUnionData();
                                popup.dismiss();
                            }
                        });
                    }
                });
            }
        });

    }


    /**
     * Requests the next page with the same filters. A non-empty list is appended, or becomes the
     * first adapter if the first page was empty. An empty list marks no more data, so load-more
     * stops. A failure steps page back: after page 1 loaded, a failed request for page 2 returns
     * page to 1, and the next load-more asks for 2 again.
     */
    private void loadMoreUnion() {
        // Incremented before the request so the query carries the new page number.
        page++;
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("Province_id", provinceId)
                .putIfValid("spanDate", timeIndex)
                .putIfValid("type", 1)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));

        postJson(ApiUrls.bd, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                parseUnionBean(json);
                if (unionBean != null && unionBean.getAssonUnionInfo() != null && unionBean.getAssonUnionInfo().size() > 0) {
                    // Rows are appended to the current adapter, or start a new one if none exists yet.
                    if (adapter == null) {
                        recyclerviewZhaomuunion.setVisibility(View.VISIBLE);
                        ivNothing.setVisibility(View.GONE);
                        setupAdapter();
                    } else {
                        adapter.addData(unionBean.getAssonUnionInfo());
                    }
                    //更新记录
                } else if (unionBean != null && unionBean.getAssonUnionInfo() != null && unionBean.getAssonUnionInfo().size() == 0) {
                    RefreshUtils.setNoMoreData(refresh);
                }
                RefreshUtils.stopRefreshAndLoad(refresh);//stop loadmore
            }

            @Override
            public void onCancel(String msg) {
                page--;
                Toast.makeText(UnionActivity.this, "网络请求出现错误，请检查网络", Toast.LENGTH_SHORT).show();
                RefreshUtils.stopRefreshAndLoad(refresh);//stop loadmore
            }
        });

    }


    @Override
    protected int getLayoutId() {
        // Returns the layout whose ids the generated binder looks up.
        return R.layout.activity_union;
    }


    /**
     * 在android 设置屏幕透明度
     */
    @Override
    public void setWindowAlpha(float alpha) {
        // Sets alpha on the whole window's attributes and adds FLAG_DIM_BEHIND; setAttributes
        // applies the change. Calling it with 1.0f restores full opacity but leaves the flag set.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Both popups share this listener, so every dismissal returns the window from the 0.5 alpha
     * set before showing to 1.0.
     */
    class BackgroundResetListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
        }
    }


}
