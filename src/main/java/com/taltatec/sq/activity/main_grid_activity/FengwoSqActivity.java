/*
 * Shows a paged list fetched by posting JSON filters to the FENGWO_SQ_LIST endpoint, with
 * pull-to-refresh that reloads page one and load-more that appends the next page. The filters
 * industryId, provinceId and modelType live in fields and go into every list request. The type and
 * region popups, and a result with request code 100, change them and restart from page one. Both
 * popups share one inflated popupView and swap its list adapter, filling it from selectTypeBean,
 * which arrives asynchronously from SELECT_TYPE_LIST and must be present before either popup
 * opens.
 */
package com.taltatec.sq.activity.main_grid_activity;

import android.content.Intent;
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
import com.taltatec.sq.activity.search.SearchSqActivity;
import com.taltatec.sq.adapter.innerfragmentadapter.InnerGroupAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.FengWoSqBean;
import com.taltatec.sq.model.SelectTypeBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.CustomPopupWindow;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.PopupUtils;
import com.taltatec.sq.utils.RefreshUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

public class FengwoSqActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.iv_type_select)
    ImageView ivTypeSelect;
    @Bind(R.id.iv_select_addr)
    ImageView ivSelectAddr;
    @Bind(R.id.lv_show)
    ListView lvShow;
    @Bind(R.id.activity_fengwo_sq)
    LinearLayout activityFengwoSq;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_addr)
    TextView tvAddr;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * One-based page of the last list request: loadFirstPage resets it to 1, loadMoreList raises
     * it before sending and lowers it again on failure.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Region filter sent as province_id in every list request; the region popup replaces it with
     * the parsed provinceId of the chosen item.
     */
    private int provinceId = 0;
    @Bind(R.id.ll_type_select)
    LinearLayout ll_TypeSelect;
    @Bind(R.id.ll_region_select)
    LinearLayout ll_Region_select;
    /**
     * List inside the shared popupView; each popup opening gives it a new adapter, so only one of
     * the two popups can meaningfully use it at a time.
     */
    private ListView popupListView;
    /**
     * Null until the SELECT_TYPE_LIST response is parsed; onClick ignores both filter rows while
     * it is null.
     */
    private SelectTypeBean selectTypeBean;
    private View popupView;
    /**
     * Kept in a field so a region item's click listener can dismiss it; it is replaced by a new
     * popup each time the region row is tapped.
     */
    private CustomPopupWindow regionPopup;
    /**
     * Null until a first page with items arrives; loadFirstPage replaces it on each non-empty
     * result, while loadMoreList appends to it.
     */
    private InnerGroupAdapter groupAdapter;
    private int modelType = 0;
    /**
     * Last parsed list response, overwritten by every successful response from either
     * loadFirstPage or loadMoreList.
     */
    private FengWoSqBean sqBean;
    private int industryId = 0;
    private LoadingDialog loadingDialog;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Shown before the first request and dismissed when loadFirstPage's request completes.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("正在加载中....");
        loadingDialog.show();
        ivSearch.setVisibility(View.VISIBLE);
        setListeners();
        loadFirstPage();
        // Fetches the filter options once; the response is parsed into selectTypeBean, which both
        // popups read.
        loadSelectTypes(JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("type", 20)));
        initPopupView();
    }

    private void loadSelectTypes(String s) {
        postJson(ApiUrls.SELECT_TYPE_LIST, s, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // onCancel below does nothing, so after a failed request selectTypeBean stays null
                // and the filter rows stay inert.
                parseSelectTypes(result);
            }

            @Override
            public void onCancel(String result) {

            }
        });
    }

    private void parseSelectTypes(String result) {
        selectTypeBean = new Gson().fromJson(result, SelectTypeBean.class);
    }

    private void initPopupView() {
        popupView = View.inflate(this, R.layout.type_addr_layout, null);
        popupListView = (ListView) popupView.findViewById(R.id.lv_addr);
    }

    // Loads the next page and appends it to the current list
    private void loadMoreList() {
        // Raised before building the request so the body names the new page; for example after
        // page 1 this sends page 2.
        page++;
        String s = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("account", getAccount())
                .putIfValid("type", 1)
                .putIfValid("industry_id", industryId)
                .putIfValid("province_id", provinceId)
                .putIfValid("model", modelType)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.FENGWO_SQ_LIST, s, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                parseSqBean(result);
                // Appends to groupAdapter, or creates it when loadFirstPage has not received a
                // non-empty result.
                if (sqBean != null && sqBean.getCommentInfo().size() > 0) {
                    ivNothing.setVisibility(View.GONE);
                    lvShow.setVisibility(View.VISIBLE);
                    if (groupAdapter == null) {
                        groupAdapter = new InnerGroupAdapter(FengwoSqActivity.this, sqBean.getCommentInfo());
                        lvShow.setAdapter(groupAdapter);
                    } else {
                        groupAdapter.addComments(sqBean.getCommentInfo());
                    }
                } else if (sqBean != null && sqBean.getCommentInfo().size() == 0) {
                    RefreshUtils.setNoMoreData(refresh);
                }
                // Runs for every response so the refresh or load-more indicator never stays
                // spinning.
                RefreshUtils.stopRefreshAndLoad(refresh);
            }

            @Override
            public void onCancel(String result) {
                // Undoes the increment so a retry asks for the same page; a failed request for
                // page 3 leaves page at 2, and the next load-more sends 3 again.
                page--;
                RefreshUtils.stopRefreshAndLoad(refresh);
            }
        });
    }

    // Reloads the list from the first page with the current filters
    private void loadFirstPage() {
        // Every filter change and refresh restarts here, so the appended pages from before are
        // discarded when the new adapter is set.
        page = 1;
        String s = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("account", getAccount())
                .putIfValid("type", 1)
                .putIfValid("industry_id", industryId)
                .putIfValid("province_id", provinceId)
                .putIfValid("model", modelType)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.FENGWO_SQ_LIST, s, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
                parseSqBean(s);
                loadingDialog.dismiss();
                if (sqBean != null && sqBean.getCommentInfo().size() > 0) {
                    ivNothing.setVisibility(View.GONE);
                    lvShow.setVisibility(View.VISIBLE);
                    groupAdapter = new InnerGroupAdapter(FengwoSqActivity.this, sqBean.getCommentInfo());
                    lvShow.setAdapter(groupAdapter);
                } else {
                    ivNothing.setVisibility(View.VISIBLE);
                    lvShow.setVisibility(View.GONE);
                }
                RefreshUtils.stopRefreshAndLoad(refresh);
            }

            @Override
            public void onCancel(String s) {
                loadingDialog.dismiss();
                // The raw failure text is appended to the message shown to the user.
                Toast.makeText(FengwoSqActivity.this, "联网出错" + s, Toast.LENGTH_SHORT).show();
                RefreshUtils.stopRefreshAndLoad(refresh);
            }
        });
    }

    private void setListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        // Both filter rows share the activity's onClick, which branches on the clicked view's id.
        ll_TypeSelect.setOnClickListener(this);
        ll_Region_select.setOnClickListener(this);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FengwoSqActivity.this, SearchSqActivity.class);
                intent.putExtra("flag", true);
                startActivity(intent);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                FengwoSqActivity.this.page = 1;
                // Restores the page size so a refresh always asks for ten items; loadFirstPage
                // sets page to 1 itself as well.
                FengwoSqActivity.this.pageSize = 10;
                loadFirstPage();
            }
        });
        refresh.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMoreList();
            }
        });
    }

    private void parseSqBean(String s) {
        sqBean = new Gson().fromJson(s, FengWoSqBean.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fengwo_sq;
    }

    @Override
    public void onClick(View v) {
        // Filter taps before the options have loaded are ignored, since both popup lists are built
        // from selectTypeBean.
        if (selectTypeBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_type_select:
                // Held in a final local so the item click listener inside the adapter can dismiss
                // this specific popup.
                final PopupWindow popup = PopupUtils.createMatchWidthPopup(popupView);
                popup.setOnDismissListener(new DismissListener());
                // Dims the activity while the popup is open; DismissListener restores full opacity
                // when the popup closes.
                setWindowAlpha(0.5f);
                popup.showAsDropDown(v);
                // The adapter is set after showing, reusing the same list view the region popup
                // fills with provinces.
                popupListView.setAdapter(new CommonAdapter<SelectTypeBean.ListTypeBean>(this, R.layout.item_string, selectTypeBean.getListType()) {
                    @Override
                    protected void convert(ViewHolder holder, final SelectTypeBean.ListTypeBean bean, int i) {
                        holder.setText(R.id.tv_addr, bean.getOnename());
                        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvType.setText(bean.getOnename());
                                // Only the industry filter changes; provinceId and modelType keep
                                // their last values for the reload.
                                industryId = bean.getOneId();
                                loadFirstPage();
                                popup.dismiss();
                            }
                        });
                    }
                });
                break;
            case R.id.ll_region_select:
                regionPopup = PopupUtils.createDefaultPopup(popupView);
                regionPopup.setOnDismissListener(new DismissListener());
                setWindowAlpha(0.5f);
                PopupUtils.showPopup(v, regionPopup);

                popupListView.setAdapter(new CommonAdapter<SelectTypeBean.ArrayProBean>(this, R.layout.item_string, selectTypeBean.getArrayPro()) {

                    @Override
                    protected void convert(ViewHolder holder, final SelectTypeBean.ArrayProBean bean, int i) {
                        holder.setText(R.id.tv_addr, bean.getName());
                        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvAddr.setText(bean.getName());
                                // provinceId arrives as a string and is parsed here, so a value
                                // that is not a decimal integer throws NumberFormatException.
                                provinceId = Integer.parseInt(bean.getProvinceId());
                                loadFirstPage();
                                regionPopup.dismiss();
                            }
                        });

                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is handled; its model, id and name extras replace
        // modelType, industryId and the type label, and missing ints fall back to 0.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            modelType = data.getIntExtra("model", 0);
            industryId = data.getIntExtra("id", 0);
            tvType.setText(data.getStringExtra("name"));
            loadFirstPage();
        }
    }

    /**
     * Attached to both popups so closing either one by item choice or by touching outside undims
     * the window.
     */
    class DismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setWindowAlpha(1);
        }
    }

    @Override
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }
}
