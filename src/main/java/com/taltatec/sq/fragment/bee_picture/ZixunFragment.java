/*
 * Shows a paged, filterable list from the zixunList endpoint, with an empty-state image when a
 * response has no items. onDataLoaded takes the first response and then wires the pull-to-refresh
 * listener, the EventBus registration, the two popups and the click handlers. After that,
 * reloadData and loadMore post the account, asson_id, type_id, model and page values again. The
 * type popup sets typeId and the sort popup sets modelType, and each choice reloads from page one.
 * Each response is parsed into the shared zixunBean field, which the visibility and adapter
 * helpers then read.
 */
package com.taltatec.sq.fragment.bee_picture;

import android.view.View;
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
import com.taltatec.sq.activity.bee_picture.ZixunLunTanActivity;
import com.taltatec.sq.adapter.zixunandforum.ZiXunAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.ZiXunBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.PopupUtils;
import com.zhy.adapter.abslistview.CommonAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZixunFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tv_type_one)
    TextView tvTypeOne;
    @Bind(R.id.ll_type_one)
    LinearLayout llTypeOne;
    @Bind(R.id.ll_type_two)
    LinearLayout llTypeTwo;
    @Bind(R.id.lv_show)
    ListView lvShow;
    @Bind(R.id.iv_nothing_one)
    ImageView ivNothing;
    /**
     * This is the third option in the sort popup. It is assigned in initPopups, so it stays null
     * until the first data load.
     */
    private TextView vipOption;//只看会员可见
    @Bind(R.id.tv_type_two)
    TextView tvTypeTwo;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * The popups and their option views are created only in initPopups, so onClick depends on
     * onDataLoaded having run first.
     */
    private PopupWindow typePopup;
    private ListView typeListView;
    private PopupWindow sortPopup;
    private TextView hotOption;//最热
    private TextView newOption;//最新

    /**
     * pageIndex starts at 1. loadMore raises it before sending the request and lowers it again on
     * cancel or an empty page, so that page is requested again next time.
     */
    private int pageIndex = 1, pageSize = 10;
    /**
     * modelType selects the ordering: 0 for the hot option, 1 for the new option and 2 for the
     * members-only option. typeId is the id of the chosen type entry and stays 0 until one is
     * picked.
     */
    private int modelType = 0, typeId = 0;

    private ZiXunAdapter adapter;

    /**
     * Holds only the latest response, from either a reload or a page load, never the accumulated
     * list.
     */
    private ZiXunBean zixunBean;

    /**
     * Builds the tag from the account, asson_id, current typeId, modelType and paging values, so
     * the tag changes whenever a filter or page changes. The host activity must be a
     * ZixunLunTanActivity for the cast to succeed.
     */
    @Override
    protected String getPageTag() {
        return JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity) activity).getAccount())
                .putIfValid("asson_id", ((ZixunLunTanActivity) activity).getAssonId())
                .putIfValid("type", typeId)
                .putIfValid("model", modelType)
                .putIfValid("page", pageIndex)
                .putIfValid("pagesize", pageSize));
    }

    /**
     * Runs on the main thread. Only the update_zixun action reloads from page one; other actions
     * are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Logger.logError("onMessageEvent = " + event.action);
        if (event.action.equals("update_zixun")) {
            reloadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onDataLoaded.
        EventBus.getDefault().unregister(this);//注销EventBus
    }

    @Override
    public String getDataUrl() {
        return ApiUrls.zixunList;
    }
    @Override
    public void onDataLoaded(String data) {
        // Registration happens here, so events arrive only after the first data has loaded.
        EventBus.getDefault().register(this);//注册EventBus

        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                reloadData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMore();
            }
        });

        parseData(data);
        // When the first response has items, refreshListVisibility shows the list and also builds
        // the adapter; otherwise the empty image shows.
        if (zixunBean != null && zixunBean.getMineDynInfo() != null && zixunBean.getMineDynInfo().size() > 0) {
            refreshListVisibility();
        } else {
            ivNothing.setVisibility(View.VISIBLE);
            lvShow.setVisibility(View.GONE);
        }

        // The label takes the name of the first type entry, while typeId itself is left as it is
        // here.
        if(zixunBean!=null && zixunBean.getListtype()!=null && zixunBean.getListtype().size()>0){
            tvTypeOne.setText(zixunBean.getListtype().get(0).getName());
        }
        // The popups must exist before setClickListeners runs, because it attaches listeners to
        // their option views.
        initPopups();
        setClickListeners();
    }

    /**
     * Requests the next page with the current filters and appends its items. For example, from
     * page 2 it asks for page 3, and if page 3 is empty or cancelled, pageIndex goes back to 2.
     */
    private void loadMore() {
        pageIndex++;
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity) activity).getAccount())
                .putIfValid("asson_id", ((ZixunLunTanActivity) activity).getAssonId())
                .putIfValid("type", 0)
                .putIfValid("type_id", typeId)
                .putIfValid("model", modelType)
                .putIfValid("page", pageIndex)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.zixunList, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String data) {
                // parseData replaces zixunBean with this page alone, so only the new items are
                // handed to the adapter.
                parseData(data);
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
                if (zixunBean != null && zixunBean.getMineDynInfo() != null && zixunBean.getMineDynInfo().size() > 0) {
                    // The adapter exists only once some load has returned items, so a load-more
                    // after an empty first load adds nothing to the view.
                    if (adapter != null) {
                        adapter.addDataBeforeLast(zixunBean.getMineDynInfo());
                    }
                } else {
                    pageIndex--;
                    Toast.makeText(activity, "没有更多的数据了", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel(String data) {
                pageIndex--;
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
            }
        });

    }

    /**
     * Besides toggling visibility, this builds a new adapter over the current items whenever the
     * list is non-empty, so pages appended earlier are replaced.
     */
    private void refreshListVisibility() {
        if (zixunBean != null && zixunBean.getMineDynInfo() != null && zixunBean.getMineDynInfo().size() > 0) {
            ivNothing.setVisibility(View.GONE);
            lvShow.setVisibility(View.VISIBLE);
            initAdapter();
        } else {
            ivNothing.setVisibility(View.VISIBLE);
            lvShow.setVisibility(View.GONE);
        }
    }

    private void initPopups() {
        View onePopView = View.inflate(activity, R.layout.item_one_pop_layout, null);
        typeListView = (ListView) onePopView.findViewById(R.id.lv_type);
        typePopup = PopupUtils.createDefaultPopup(onePopView);

        View twoPopView = View.inflate(activity, R.layout.item_select_two_layout, null);
        hotOption = (TextView) twoPopView.findViewById(R.id.tv_hot);
        newOption = (TextView) twoPopView.findViewById(R.id.tv_new);
        vipOption = (TextView) twoPopView.findViewById(R.id.tv_only_vip);
        sortPopup = PopupUtils.createMatchWidthPopup(twoPopView);
    }

    /**
     * Uses zixunBean's item list directly; callers reach this only when that list is non-empty.
     */
    private void initAdapter() {
        adapter = new ZiXunAdapter(activity, zixunBean.getMineDynInfo(), 0);
        lvShow.setAdapter(adapter);
    }

    private void setClickListeners() {
        // The type and sort headers become clickable only when the response carried a type list,
        // while the options inside the sort popup are always wired.
        if (zixunBean != null && zixunBean.getListtype() != null) {
            llTypeOne.setOnClickListener(this);
            llTypeTwo.setOnClickListener(this);
        }
        hotOption.setOnClickListener(this);
        newOption.setOnClickListener(this);
        vipOption.setOnClickListener(this);//仅会员可见
    }

    /**
     * Overwrites zixunBean with the parsed response; malformed JSON makes Gson throw rather than
     * keep the previous value.
     */
    private void parseData(String data) {
        Gson gson = new Gson();
        zixunBean = gson.fromJson(data, ZiXunBean.class);
    }

    @Override
    public void initData() {


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zixun_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_type_one:
                // A new dismiss listener is set on every opening, so closing the popup brings the
                // window back from 0.5 alpha to full.
                typePopup.setOnDismissListener(new DismissListener());
                ((ZixunLunTanActivity) activity).setWindowAlpha(0.5f);
                PopupUtils.showPopup(v, typePopup);
                // The type list adapter is rebuilt on each opening from the types in the latest
                // zixunBean.
                typeListView.setAdapter(new CommonAdapter<ZiXunBean.ListtypeBean>(activity, R.layout.item_string, zixunBean.getListtype()) {
                    @Override
                    protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, final ZiXunBean.ListtypeBean item, int position) {
                        holder.setText(R.id.tv_addr,item.getName());

                        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                typePopup.dismiss();

                                // Picking a type stores its id and name, then reloads from page
                                // one with the new filter.
                                typeId = item.getTypeId();
                                tvTypeOne.setText(item.getName());

                                reloadData();
                            }
                        });
                    }
                });
                break;
            case R.id.ll_type_two:
                sortPopup.setOnDismissListener(new DismissListener());
                ((ZixunLunTanActivity) activity).setWindowAlpha(0.5f);
                PopupUtils.showPopup(v, sortPopup);
                break;
            case R.id.tv_hot:
                //最热
                modelType = 0;
                tvTypeTwo.setText("最热");
                reloadData();
                sortPopup.dismiss();
                break;
            case R.id.tv_new:
                //最新
                modelType = 1;
                tvTypeTwo.setText("最新");
                reloadData();
                sortPopup.dismiss();
                break;
            case R.id.tv_only_vip:
                //仅VIP可见

                if(((ZixunLunTanActivity) activity).getIsVip() == 1){
                    tvTypeTwo.setText("仅会员可见");
                    modelType = 2;
                    reloadData();
                }else {
                    Toast.makeText(activity, "您没有此权限", Toast.LENGTH_SHORT).show();
                }
                sortPopup.dismiss();
                break;

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Any change of hidden state, whether hiding or showing, reloads the list from page one.
        reloadData();
    }

    /**
     * Resets to page one and replaces the list with the fresh response. The refresh null check
     * skips view updates when the response arrives after unbind has cleared the views.
     */
    private void reloadData() {
        pageIndex = 1;
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity) activity).getAccount())
                .putIfValid("asson_id", ((ZixunLunTanActivity) activity).getAssonId())
                .putIfValid("type", 0)
                .putIfValid("type_id", typeId)
                .putIfValid("model", modelType)
                .putIfValid("page", pageIndex)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.zixunList, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String data) {
                zixunBean = null;
                parseData(data);
                if (refresh == null) {
                    return;
                }
                refresh.finishRefresh();
                // A list that is present but empty still goes through refreshListVisibility, which
                // shows the empty image for it.
                if (zixunBean != null && zixunBean.getMineDynInfo() != null && zixunBean.getMineDynInfo().size() >= 0) {

                    refreshListVisibility();
                } else {
                    ivNothing.setVisibility(View.VISIBLE);
                    lvShow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancel(String data) {
                if (refresh != null) {
                    refresh.finishRefresh();
                }
            }
        });
    }

    // Restores the window alpha once a popup is closed.
    class DismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            ((ZixunLunTanActivity) activity).setWindowAlpha(1f);
        }
    }
}
