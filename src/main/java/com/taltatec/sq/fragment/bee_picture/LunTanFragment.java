/*
 * Shows a paged forum post list with a category filter and a sort filter, each chosen from a
 * popup. The first response arrives in onDataLoaded, which fills the list or an empty-state image,
 * builds both popups and only then attaches listeners to their views. Pull-to-refresh, a filter
 * choice, a hidden-state change or an update_luntan event all go through reloadData, which
 * restarts at page 1, while pull-up goes through loadNextPage. The filters typeId and sortMode,
 * the page counter and the latest parsed response in zixunBean are shared by these paths, and both
 * request builders send the filters and counter with each request.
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
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.model.ZiXunBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.PopupUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 论坛Fragment
 */

public class LunTanFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tv_type_one)
    TextView tvTypeOne;
    @Bind(R.id.ll_type_one)
    LinearLayout llTypeOne;
    @Bind(R.id.type_two)
    TextView typeTwo;
    @Bind(R.id.ll_type_two)
    LinearLayout llTypeTwo;
    @Bind(R.id.lv_show)
    ListView lvShow;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Holds only the most recently parsed response; each reload or next page replaces it, while
     * the accumulated posts live in the adapter.
     */
    private ZiXunBean zixunBean;
    private ZiXunAdapter adapter;
    private TextView hotText, newText, onlyVipText;
    private PopupWindow typePopup, sortPopup;
    private ListView typeListView;

    @Override
    protected String getPageTag() {
        // Builds the parameters from the fragment's state at call time, before any interaction
        // sortMode 0 and page 1. Unlike reloadData and loadNextPage it carries no type_id.
        return JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity) activity).getAccount())
                .putIfValid("asson_id", ((ZixunLunTanActivity) activity).getAssonId())
                .putIfValid("type", 1)
                .putIfValid("model", sortMode)
                .putIfValid("page", currentPage)
                .putIfValid("pagesize", pageSize)
        );
    }

    /**
     * 获取加载数据地址
     */
    @Override
    public String getDataUrl() {
        // Same address that reloadData and loadNextPage post to.
        return ApiUrls.FORUM_LIST_URL;
    }

    @Override
    public void onDataLoaded(String json) {
        // Registering here means update events are received only after the first data has arrived;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        zixunBean = new Gson().fromJson(json, ZiXunBean.class);
        // A null response or an empty post list shows the placeholder image instead of the list.
        if (zixunBean != null && zixunBean.getMineDynInfo() != null && zixunBean.getMineDynInfo().size() > 0) {
            updateListVisibility();
        } else {
            lvShow.setVisibility(View.GONE);
            ivNothing.setVisibility(View.VISIBLE);
        }

        // The category label starts with the first listtype entry's name; typeId is not touched
        // here and keeps its current value.
        if (zixunBean != null && zixunBean.getListtype() != null && zixunBean.getListtype().size() > 0) {
            ZiXunBean.ListtypeBean s = zixunBean.getListtype().get(0);
            tvTypeOne.setText(s.getName());
        }
        // initPopups must come first: initListeners sets click listeners on hotText, newText and
        // onlyVipText, which stay null until the sort popup is inflated.
        initPopups();
        initListeners();
    }

    /**
     * 刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Logger.logError("onMessageEvent = " + event.message);
        // Only the update_luntan message reloads page 1 with the current filters; others are just
        // logged. ThreadMode.MAIN delivers on the main thread, so the view changes in reloadData
        // are allowed.
        if (event.message.equals("update_luntan")) {
            reloadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新列表显示
     */
    private void updateListVisibility() {
        // A new adapter over the freshly parsed list replaces any previous one, dropping items
        // appended by loadNextPage.
        if (zixunBean != null && zixunBean.getMineDynInfo() != null && zixunBean.getMineDynInfo().size() > 0) {
            lvShow.setVisibility(View.VISIBLE);
            ivNothing.setVisibility(View.GONE);
            initAdapter();
        } else {
            lvShow.setVisibility(View.GONE);
            ivNothing.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化POPUP
     */
    private void initPopups() {
        View popOne = View.inflate(activity, R.layout.item_one_pop_layout, null);
        typeListView = (ListView) popOne.findViewById(R.id.lv_type);
        // Both popups use a DismissListener that puts the window alpha back to 1.0 after onClick
        // dimmed it to 0.5, however the popup closes.
        typePopup = PopupUtils.createDefaultPopup(popOne);
        typePopup.setOnDismissListener(new DismissListener());

        View sortView = View.inflate(activity, R.layout.item_select_two_layout, null);
        hotText = (TextView) sortView.findViewById(R.id.tv_hot);
        newText = (TextView) sortView.findViewById(R.id.tv_new);
        onlyVipText = (TextView) sortView.findViewById(R.id.tv_only_vip);
        sortPopup = PopupUtils.createMatchWidthPopup(sortView);
        sortPopup.setOnDismissListener(new DismissListener());

    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Bound to the current page's list; later pages are given to this same adapter rather than
        // creating a new one.
        adapter = new ZiXunAdapter(activity, zixunBean.getMineDynInfo(), 1);
        lvShow.setAdapter(adapter);
    }

    /**
     * 设置监听
     */
    private void initListeners() {
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                reloadData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadNextPage();
            }
        });
        // The filter bars respond to clicks only when the first response carried a non-empty
        // category list, since the category popup is filled from zixunBean.getListtype().
        if (zixunBean != null && zixunBean.getListtype() != null && zixunBean.getListtype().size() > 0) {
            llTypeOne.setOnClickListener(this);
            llTypeTwo.setOnClickListener(this);
        }

        hotText.setOnClickListener(this);
        newText.setOnClickListener(this);
        onlyVipText.setOnClickListener(this);
    }

    /**
     * Paging and filter state: pages start at 1 with 10 posts each. sortMode is 0 for hot, 1 for
     * newest and 2 for members only, as set in onClick. typeId is the chosen category id and stays
     * 0 until one is picked.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private int sortMode = 0;
    private int typeId = 0;

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // The page is advanced before the request and stepped back on an empty result or a cancel,
        // so the counter stays on the last page that returned posts. For example, after page 1 a
        // pull asks for page 2, and if page 2 is empty the counter returns to 1 and the next pull
        // asks for 2 again.
        currentPage++;
        String jsonPage = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity) activity).getAccount())
                .putIfValid("asson_id", ((ZixunLunTanActivity) activity).getAssonId())
                .putIfValid("type", 1)
                .putIfValid("type_id", typeId)
                .putIfValid("model", sortMode)
                .putIfValid("page", currentPage)
                .putIfValid("pagesize", pageSize)
        );


        postJson(ApiUrls.FORUM_LIST_URL, jsonPage, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                // refresh is null once the views are unbound, so a late response skips the spinner
                // call.
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
                // The page response replaces zixunBean, so its listtype is what a later category
                // popup shows.
                parseBean(json);
                if (zixunBean != null && zixunBean.getMineDynInfo() != null
                        && zixunBean.getMineDynInfo().size() > 0) {
                    if (adapter != null) {
                        // Only the new page's items are passed on. With no adapter, as when no
                        // load has yet returned posts, they are not shown.
                        adapter.addDataBeforeLast(zixunBean.getMineDynInfo());
                    }
                } else {
                    currentPage--;
                    Toast.makeText(activity, "没有更多的数据了", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel(String msg) {
                currentPage--;
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
            }
        });
    }

    /**
     * Runs on both hiding and showing, so every switch reloads page 1 with the current filters.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        reloadData();
    }

    /**
     * gson解析json字符串
     */
    private void parseBean(String json) {
        zixunBean = new Gson().fromJson(json, ZiXunBean.class);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.luntan_fragment_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_hot:
                typeTwo.setText("热门");
                sortMode = 0;
                reloadData();
                sortPopup.dismiss();
                break;
            // The category list is rebuilt from the current zixunBean each time the popup opens.
            // Picking an entry closes the popup, stores that entry's typeId, shows its name and
            // reloads from page 1.
            case R.id.ll_type_one:
                ((ZixunLunTanActivity) activity).setWindowAlpha(0.5f);
                PopupUtils.showPopup(v, typePopup);
                typeListView.setAdapter(new CommonAdapter<ZiXunBean.ListtypeBean>(activity, R.layout.item_string, zixunBean.getListtype()) {
                    @Override
                    protected void convert(ViewHolder holder, final ZiXunBean.ListtypeBean s, int position) {
                        holder.setText(R.id.tv_addr, s.getName());
                        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                typePopup.dismiss();
                                typeId = s.getTypeId();
                                tvTypeOne.setText(s.getName());
                                reloadData();
                            }
                        });
                    }
                });
                break;
            case R.id.ll_type_two:
                ((ZixunLunTanActivity) activity).setWindowAlpha(0.5f);
                PopupUtils.showPopup(v, sortPopup);
                break;
            case R.id.tv_new:
                sortMode = 1;
                typeTwo.setText("最新");
                reloadData();
                sortPopup.dismiss();

                break;
            case R.id.tv_only_vip:
                // The members-only sort applies only when getIsVip() returns 1; otherwise a toast
                // reports missing permission and sortMode is unchanged. The popup closes in both
                // cases.
                if (((ZixunLunTanActivity) activity).getIsVip() == 1) {
                    typeTwo.setText("仅会员可见");
                    sortMode = 2;
                    reloadData();
                } else {
                    Toast.makeText(activity, "您没有此权限", Toast.LENGTH_SHORT).show();
                }
                sortPopup.dismiss();
                break;
        }
    }


    /**
     * 重新加载数据
     */
    private void reloadData() {
        // Resetting to page 1 before building the body makes each refresh or filter change start
        // from the top, so a later loadNextPage continues from page 2.
        currentPage = 1;
        String jsonPage = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity) activity).getAccount())
                .putIfValid("asson_id", ((ZixunLunTanActivity) activity).getAssonId())
                .putIfValid("type", 1)
                .putIfValid("type_id", typeId)
                .putIfValid("model", sortMode)
                .putIfValid("page", currentPage)
                .putIfValid("pagesize", pageSize)
        );

        postJson(ApiUrls.FORUM_LIST_URL, jsonPage, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                // Returns early when the views have been unbound, so a late response touches no
                // view.
                if (refresh == null) {
                    return;
                }
                refresh.finishRefresh();
                // Cleared first so that if parsing throws, no data from the previous filter is
                // left behind.
                zixunBean = null;

                parseBean(json);
                if (zixunBean != null && zixunBean.getMineDynInfo() != null && zixunBean.getMineDynInfo().size() > 0) {
                    updateListVisibility();
                } else {
                    lvShow.setVisibility(View.GONE);
                    ivNothing.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancel(String msg) {
                // On failure only the spinner stops; the shown list and zixunBean stay as they
                // were.
                if (refresh != null) {
                    refresh.finishRefresh();
                }
            }
        });
    }

    /**
     * 弹窗关闭时恢复窗口透明度
     */
    class DismissListener implements PopupWindow.OnDismissListener {

        /**
         * Restores full window opacity, undoing the 0.5 dimming applied when either popup opened.
         */
        @Override
        public void onDismiss() {
            ((ZixunLunTanActivity) activity).setWindowAlpha(1.0f);
        }
    }


}
