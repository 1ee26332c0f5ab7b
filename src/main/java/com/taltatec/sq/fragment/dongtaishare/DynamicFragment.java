/*
 * Shows a paged list fetched with type 0 for the hosting DongtaiShareActivity. Replies are parsed
 * with Gson into DynamicBean and shown through DynamicAdapter, with an empty-state image when
 * there are no rows. onDataLoaded handles the first reply: it wires the header click handlers and
 * pull-to-refresh, then subscribes to EventBus. Later pages go through loadNextPage, which appends
 * to the adapter, while reloadFirstPage rebuilds the adapter from page 1. typeId, model and page
 * are shared state that every request reads; the sort and access popups change typeId or model and
 * then reload.
 */
package com.taltatec.sq.fragment.dongtaishare;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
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
import com.taltatec.sq.activity.bee_picture.DongtaiShareActivity;
import com.taltatec.sq.adapter.dynamicshareadapter.DynamicAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.DynamicBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态
 */
public class DynamicFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tv_sq_hot)
    TextView tvSqHot;
    @Bind(R.id.iv_tuijian)
    ImageView ivTuijian;
    @Bind(R.id.ll_sq_hot)
    LinearLayout llSqHot;
    @Bind(R.id.tv_quanxian)
    TextView tvQuanxian;
    @Bind(R.id.iv_type)
    ImageView ivType;
    @Bind(R.id.ll_quanxian)
    LinearLayout llQuanxian;
    @Bind(R.id.lv_data)
    ListView lvData;
    @Bind(R.id.iv_nothing_dynamic)
    ImageView ivNothing;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;

    /**
     * Holds the most recently parsed reply, and each parseResponse replaces it. After a load-more
     * it holds only that page, not the whole list. The sort popup reads its listtype from
     * whichever reply came last.
     */
    private DynamicBean dynamicBean;

    @Override
    protected String getPageTag() {
        // typeId, model and page are read from the fields at call time. type is fixed at 0 here,
        // while ShareFragment sends 1. Unlike the later requests, this parameter set carries no id
        // key.
        return JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity) activity).getAccount())
                .putIfValid("asson_id", ((DongtaiShareActivity) activity).getAssonId())
                .putIfValid("type_id", typeId)
                .putIfValid("type", 0)
                .putIfValid("model", model)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize)
        );
    }

    @Override
    public String getDataUrl() {
        return ApiUrls.cP;
    }

    @Override
    public void onDataLoaded(String response) {
        // The reply is parsed first so that the list and header checks below read the new bean
        // rather than a stale one.
        parseResponse(response);
        initListeners();
        // showList only runs when there are rows. With an empty or missing list, lvData and
        // ivNothing keep the visibility the layout gave them.
        if (dynamicBean != null && dynamicBean.getMineDynInfo() != null && dynamicBean.getMineDynInfo().size() > 0) {
            showList();
        }
        // The header label takes the first listtype entry's name, which is also the first option
        // the sort popup lists.
        if (dynamicBean != null && dynamicBean.getListtype() != null && dynamicBean.getListtype().size() > 0) {
            tvSqHot.setText(dynamicBean.getListtype().get(0).getName());
        }
        emptyHook();

        // Subscribing here rather than at creation means onMessageEvent cannot be delivered before
        // the first reply has been handled. onDestroy removes the subscription.
        EventBus.getDefault().register(this);
    }

    private void emptyHook() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Logger.logError("onMessageEvent = " + event.message);
        // Only update_dynamic triggers a reload; ShareFragment listens for update_share on the
        // same bus. event.message must be non-null, since equals is called on it.
        if (event.message.equals("update_dynamic")) {
            reloadFirstPage();
        }
    }

    private void initListeners() {
        llSqHot.setOnClickListener(this);
        llQuanxian.setOnClickListener(this);
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down refresh does nothing until a reply has been parsed.
                if (dynamicBean != null) {
                    reloadFirstPage();
                }
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Load-more has no such guard and always requests the next page.
                loadNextPage();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * page is advanced before the request is sent and is rolled back on cancel but not on an empty
     * reply; only reloadFirstPage sets it back to 1.
     */
    private void loadNextPage() {
        page++;
        // These are the getPageTag parameters plus id 0, sent with page already advanced. After
        // the first page, the first load-more sends page 2 and the next one sends page 3.
        String param = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity) activity).getAccount())
                .putIfValid("asson_id", ((DongtaiShareActivity) activity).getAssonId())
                .putIfValid("type_id", typeId)
                .putIfValid("type", 0)
                .putIfValid("id", 0)
                .putIfValid("model", model)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize)
        );
        postJson(ApiUrls.cP, param, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                parseResponse(response);
                // A non-empty page is appended to the existing adapter rather than replacing it. A
                // reply with no rows only shows a toast.
                if (dynamicBean != null && dynamicBean.getMineDynInfo() != null && dynamicBean.getMineDynInfo().size() > 0) {
                    if (dynamicAdapter != null) {
                        dynamicAdapter.addData(dynamicBean.getMineDynInfo());
                    }
                } else {
                    Toast.makeText(activity, "没有更多的数据了", Toast.LENGTH_SHORT).show();
                }
                // refresh is null once the views are unbound, so the load-more spinner is stopped
                // only while the view still exists.
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
            }

            @Override
            public void onCancel(String error) {
                page--;
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
            }
        });
    }

    private void parseResponse(String response) {
        // Each call overwrites the bean, and callers test the result for null before using it.
        // Malformed JSON makes Gson throw instead of returning.
        dynamicBean = new Gson().fromJson(response, DynamicBean.class);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_fragment_layout;
    }

    private void reloadFirstPage() {
        // Setting page back to 1 undoes every advance made by loadNextPage. Each refresh, filter
        // change, event or returning result therefore starts from the first page.
        page = 1;
        String param = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity) activity).getAccount())
                .putIfValid("asson_id", ((DongtaiShareActivity) activity).getAssonId())
                .putIfValid("type_id", typeId)
                .putIfValid("type", 0)
                .putIfValid("id", 0)
                .putIfValid("model", model)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize)
        );
        postJson(ApiUrls.cP, param, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                dynamicBean = null;
                // showList builds a new adapter from this page alone, so rows appended by earlier
                // load-mores are discarded, not merged.
                parseResponse(response);
                // When the views are unbound, refresh is null and showList is skipped as well.
                // showList touches lvData and ivNothing, which would also be null.
                if (refresh != null) {
                    refresh.finishRefresh();
                    showList();
                }
            }

            @Override
            public void onCancel(String error) {
                if (refresh != null) {
                    refresh.finishRefresh();
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads on every visibility change, both when the fragment is shown and when it is
        // hidden.
        reloadFirstPage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sq_hot:
                showSortPopup(v);
                break;
            case R.id.ll_quanxian:
                showAccessPopup(v);
                break;
        }
    }

    /**
     * Given a page reply, it replaces whatever the list showed with that page's rows. Otherwise it
     * hides the list and shows the empty-state image.
     */
    private void showList() {
        if (dynamicBean != null && dynamicBean.getMineDynInfo() != null && dynamicBean.getMineDynInfo().size() > 0) {
            ivNothing.setVisibility(View.GONE);
            lvData.setVisibility(View.VISIBLE);
            dynamicAdapter = new DynamicAdapter(activity, dynamicBean.getMineDynInfo());
            lvData.setAdapter(dynamicAdapter);
        } else {
            lvData.setVisibility(View.GONE);
            ivNothing.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lists the listtype entries from the last parsed reply, and shows no popup when that list is
     * empty or missing. Choosing an entry stores its typeId, puts its name in the header, reloads
     * from page 1 and closes the popup.
     */
    private void showSortPopup(View v) {
        View view = View.inflate(activity, R.layout.item_sq_hot_select_layout, null);
        ListView lvTypes = (ListView) view.findViewById(R.id.lv_sq_hot_sel);
        // The popup is created unfocusable; showPopup makes it focusable and outside-touchable
        // before showing it.
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);

        if (dynamicBean.getListtype() != null) {
            if (dynamicBean.getListtype().size() > 0) {
                lvTypes.setAdapter(new CommonAdapter<DynamicBean.ListtypeBean>(activity, R.layout.item_string, dynamicBean.getListtype()) {
                    @Override
                    protected void convert(ViewHolder holder, final DynamicBean.ListtypeBean _t, int position) {
                        holder.setText(R.id.tv_addr, _t.getName());
                        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                typeId = _t.getTypeId();
                                tvSqHot.setText(_t.getName());
                                reloadFirstPage();
                                popupWindow.dismiss();
                            }
                        });
                    }
                });
                showPopup(v, popupWindow);
            }
        }
    }

    /**
     * tvAllSee sets model to 1. tvVipSee sets model to 2, but only when getIsVip() returns 1;
     * otherwise it shows a toast and closes the popup without changing model or reloading.
     */
    private void showAccessPopup(View v) {
        View view = View.inflate(activity, R.layout.quanxian_item_sele_layout, null);
        final TextView tvAllSee = (TextView) view.findViewById(R.id.tv_all_see);
        final TextView tvVipSee = (TextView) view.findViewById(R.id.tv_only_vip_see);
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        showPopup(v, popupWindow);
        tvAllSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen option gets colorAccentyellow and the other gets textColorDark. These
                // views are inflated fresh on each call, so the colours are not kept for the next
                // opening.
                tvAllSee.setTextColor(activity.getResources().getColor(R.color.colorAccentyellow));
                tvVipSee.setTextColor(activity.getResources().getColor(R.color.textColorDark));
                model = 1;
                tvQuanxian.setText("全部可见");
                popupWindow.dismiss();
                reloadFirstPage();
            }
        });
        tvVipSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((DongtaiShareActivity) activity).getIsVip() == 1) {
                    tvAllSee.setTextColor(activity.getResources().getColor(R.color.textColorDark));
                    tvVipSee.setTextColor(activity.getResources().getColor(R.color.colorAccentyellow));
                    model = 2;
                    tvQuanxian.setText("仅会员可见");
                    popupWindow.dismiss();
                    reloadFirstPage();
                } else {
                    Toast.makeText(activity, "不是会员无法选择", Toast.LENGTH_SHORT).show();
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Dims the activity window to half opacity while the popup is open. The dismiss listener
     * restores full opacity, so every way of closing the popup, including a touch outside it,
     * undoes the dimming. A background drawable is set because some platform versions do not
     * dismiss a popup on an outside touch without one.
     */
    private void showPopup(View v, final PopupWindow popupWindow) {
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        popupWindow.showAsDropDown(v);
        setWindowAlpha(0.5f);
    }

    /**
     * Writes alpha into the window's attributes and applies them again. Values run from 0 to 1:
     * 0.5f while a popup is open and 1f after it closes.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams mLayoutParams = ((BaseActivity) activity).getWindow().getAttributes();
        mLayoutParams.alpha = alpha;
        ((BaseActivity) activity).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((BaseActivity) activity).getWindow().setAttributes(mLayoutParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result triggers a reload from page 1, whatever its request or result code.
        reloadFirstPage();
    }

    /**
     * Null until showList first finds rows. loadNextPage appends into it, and reloadFirstPage
     * replaces it via showList.
     */
    private DynamicAdapter dynamicAdapter;

    /**
     * typeId stays 0 until a sort entry is chosen. model stays 0 until an access option is picked,
     * after which it is 1 or 2. page is 1-based, and pageSize stays 10 for every request.
     */
    private int typeId = 0;
    private int model = 0;
    private int page = 1;
    private int pageSize = 10;
}
