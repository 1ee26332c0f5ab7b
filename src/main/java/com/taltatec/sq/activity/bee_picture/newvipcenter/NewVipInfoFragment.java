/*
 * Shows members grouped under a floating header that displays the name and count of the group at
 * the top of the list. The initial rows come from a serialized bean in the fragment arguments.
 * Each group's members are flattened into one list, every row stamped with its group's name and
 * count, and handed to the adapter. Pull-to-refresh, load-more and a "del_vip_update" event all
 * post to the list endpoint and flatten the response the same way, replacing or appending rows. A
 * scroll listener reads the row under the header to update its texts and reset its offset.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.newvipcenterbean.NewVipTwoBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.UserPrefs;
import com.taltatec.sq.view.MyLoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewVipInfoFragment extends BaseFragment {
    @Bind(R.id.recyler_view)
    XRecyclerView recylerView;
    @Bind(R.id.tv_dep_name)
    TextView tvDepName;
    @Bind(R.id.tv_dep_count)
    TextView tvDepCount;
    @Bind(R.id.ll_all_item)
    LinearLayout llAllItem;
    @Bind(R.id.iv_no_empty)
    ImageView ivNoEmpty;
    /**
     * Initial data read from the "detail_bean" argument; it is never refetched, and network
     * responses use their own local bean.
     */
    private NewVipTwoBean bean;
    private List<NewVipTwoBean.MemberArrayBean> memberGroups;
    /**
     * Flattened rows of the first load; the adapter is built over this list.
     */
    private List<NewVipTwoBean.MemberArrayBean.ListBean> items = new ArrayList<>();
    private NewVipListNewInfoAdapter adapter;
    /**
     * Last page requested, 1-based; reset to 1 by refresh and by the delete event, incremented by
     * load-more.
     */
    private int page = 1;

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_vip_info_fragment_layout;
    }

    @Override
    public void initData() {
        // EventBus rejects a second registration of the same subscriber, so the check lets
        // initData run more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Requires arguments holding a NewVipTwoBean under this key; a null bean is handled later
        // as the empty state.
        bean = (NewVipTwoBean) this.getArguments().getSerializable("detail_bean");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Logger.logError("onMessageEvent = " + event.message);
        // Reloads page 1 from the server and replaces all rows, so paging starts over.
        if (event.message.equals("del_vip_update")) {
            loadFirstPage();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so no events reach the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDataLoaded(String tag) {
        // Any non-empty group list shows the list and header, even if every group has no members.
        if (bean != null && bean.getMemberArray() != null && bean.getMemberArray().size() > 0) {
            recylerView.setVisibility(View.VISIBLE);
            llAllItem.setVisibility(View.VISIBLE);
            ivNoEmpty.setVisibility(View.GONE);

            memberGroups = bean.getMemberArray();
            buildStickyItems();
        } else {
            recylerView.setVisibility(View.GONE);
            llAllItem.setVisibility(View.GONE);
            ivNoEmpty.setVisibility(View.VISIBLE);
        }
        // Replaces the manager set inside buildStickyItems; it runs in both branches, so the empty
        // state still gets refresh and load-more listeners.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recylerView.setLayoutManager(manager);
        recylerView.setRefreshProgressStyle(28);
        recylerView.setLoadingMoreProgressStyle(28);
        recylerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recylerView.setFootView(new MyLoadingMoreFooter(activity));
        initListeners();
    }

    private void initListeners() {
        recylerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadFirstPage();
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        //在顶部时，我不让你显示布局的高度
        recylerView.setTopListener(new XRecyclerView.TopListener() {
            @Override
            public void onTop(boolean isOnTop) {
                // At the top the floating header is hidden but keeps its layout space; once
                // scrolled away it shows again.
                llAllItem.setVisibility(isOnTop ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    /**
     * 加载第一页
     */
    private void loadFirstPage(){
        page=1;
        String json = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("account", UserPrefs.getAccount(activity))
                        .putIfValid("assonId", ((NewVipMemberManageActivity) activity).getAssonId())
                        .putIfValid("type", 2)
                        .putIfValid("page", page)
                        .putIfValid("pagesize", 10)
        );
        postJson(ApiUrls.VIP_CENTER_LIST, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                if (recylerView!=null){
                    recylerView.refreshComplete();
                }
                NewVipTwoBean bean = new Gson().fromJson(json, NewVipTwoBean.class);
                if (bean != null) {
                    List<NewVipTwoBean.MemberArrayBean.ListBean> beanList = new ArrayList<>();
                    beanList.clear();
                    // Flattens the groups into one row list, copying each group's name and count
                    // onto its members; e.g. group A with 2 members and group B with 1 give 3 rows
                    // tagged A, A, B.
                    for (int k = 0; k < bean.getMemberArray().size(); k++) {
                        for (int j = 0; j < bean.getMemberArray().get(k).getList().size(); j++) {
                            bean.getMemberArray().get(k).getList().get(j).setStickeyName(bean.getMemberArray().get(k).getName());
                            bean.getMemberArray().get(k).getList().get(j).setStickeyCount(bean.getMemberArray().get(k).getCount());
                            beanList.add(bean.getMemberArray().get(k).getList().get(j));
                        }
                    }
                    if (adapter != null && recylerView != null) {
                        // Fewer than 10 flattened rows ends load-more; the count covers rows
                        // across all groups and is compared with the pagesize of 10.
                        if (beanList.size()<10){
                            recylerView.setNoMore(true);
                        }
                        // If the initial arguments had no groups, adapter was never created and
                        // these rows are not shown.
                        adapter.replaceItems(beanList);
                    }
                }
            }

            @Override
            public void onCancel(String json) {
                if (recylerView!=null){
                    recylerView.refreshComplete();
                }
            }
        });
    }
    /**
     * 加载下一页
     */
    private void loadNextPage() {
        page++;
        String json = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("account", UserPrefs.getAccount(activity))
                        .putIfValid("assonId", ((NewVipMemberManageActivity) activity).getAssonId())
                        .putIfValid("type", 2)
                        .putIfValid("page", page)
                        .putIfValid("pagesize", 10)
        );
        postJson(ApiUrls.VIP_CENTER_LIST, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                if (recylerView!=null){
                    recylerView.loadMoreComplete();
                }
                NewVipTwoBean bean = new Gson().fromJson(json, NewVipTwoBean.class);
                if (bean != null) {
                    List<NewVipTwoBean.MemberArrayBean.ListBean> beanList = new ArrayList<>();
                    beanList.clear();
                    for (int k = 0; k < bean.getMemberArray().size(); k++) {
                        for (int j = 0; j < bean.getMemberArray().get(k).getList().size(); j++) {
                            bean.getMemberArray().get(k).getList().get(j).setStickeyName(bean.getMemberArray().get(k).getName());
                            bean.getMemberArray().get(k).getList().get(j).setStickeyCount(bean.getMemberArray().get(k).getCount());
                            beanList.add(bean.getMemberArray().get(k).getList().get(j));
                        }
                    }
                    if (adapter != null) {
                        if (beanList.size()<10){
                            recylerView.setNoMore(true);
                        }
                        // Appends after the existing rows; when the page came back short, the
                        // no-more flag is set before appending.
                        adapter.appendItems(beanList);
                    }
                }
            }

            @Override
            public void onCancel(String json) {
                // Steps back so the failed page is requested again on the next pull.
                page--;
                if (recylerView!=null){
                    recylerView.loadMoreComplete();
                }
            }
        });
    }

    /**
     * 构建悬浮条目
     */
    private void buildStickyItems() {
        // Cleared first so a second call does not duplicate rows.
        items.clear();
        for (int k = 0; k < memberGroups.size(); k++) {
            for (int j = 0; j < memberGroups.get(k).getList().size(); j++) {

                memberGroups.get(k).getList().get(j).setStickeyName(memberGroups.get(k).getName());
                memberGroups.get(k).getList().get(j).setStickeyCount(memberGroups.get(k).getCount());
                items.add(memberGroups.get(k).getList().get(j));
            }
        }
        recylerView.setLayoutManager(new LinearLayoutManager(activity));

        adapter = new NewVipListNewInfoAdapter(activity, items,((NewVipMemberManageActivity) activity).getAssonId());

        // items is never null here; a first batch under 10 rows disables load-more from the start.
        if (items != null && items.size() < 10) {
            recylerView.setNoMore(true);
        }
        recylerView.setAdapter(adapter);
        // Added once per build; it runs on every scroll to keep the floating header in step with
        // the rows beneath it.
        recylerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Probes the row 5 px below the list top at the header's horizontal middle; its
                // content description is read as "name,count", e.g. "A,12" splits into name A and
                // count 12.
                View stickyInfoView = recyclerView.findChildViewUnder(llAllItem.getMeasuredWidth() / 2, 5);
                if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                    tvDepName.setText(String.valueOf(stickyInfoView.getContentDescription().toString().split(",")[0]));
                    tvDepCount.setText(String.valueOf(stickyInfoView.getContentDescription().toString().split(",")[1]));
                }

                // Probes the row just below the header's bottom edge, one pixel beneath its
                // measured height.
                View transInfoView = recyclerView.findChildViewUnder(llAllItem.getMeasuredWidth() / 2, llAllItem.getMeasuredHeight() + 1);
                if (transInfoView != null && transInfoView.getTag() != null) {
                    // the tag of the item right below the header (2 or 3) decides whether the header offset is reset
                    int TransViewStatus = (int) transInfoView.getTag();
                    int dealtY = transInfoView.getTop() - llAllItem.getMeasuredHeight();
                    // For a tag-2 row the offset is reset only once its top reaches the list top;
                    // a tag-3 row resets it at once.
                    if (TransViewStatus == 2) {
                        if (transInfoView.getTop() <= 0) {
                            llAllItem.setTranslationY(0);
                        }
                    } else if (TransViewStatus == 3) {
                        llAllItem.setTranslationY(0);
                    }
                }
            }
        });
    }

}
