/*
 * Shows the members of each group as one scrolling list with a pinned group header. initData takes
 * the first page from the fragment arguments and flattens each group's members into rows that
 * carry the group name and count, then hands them to NewVipListNewAdapter. Pull-to-refresh and the
 * "del_vip_update" event reload page 1 through loadFirstPage, and load-more calls loadNextPage;
 * both share pageIndex. The host activity must be a NewVipcenterTwoActivity, because the requests
 * and the adapter read its assonId. Registration with EventBus in initData is paired with
 * unregistration in onDestroy.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.support.v7.widget.LinearLayoutManager;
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

/**
 * 会员列表fragment
 */
public class NewVipListFragment extends BaseFragment {

    @Bind(R.id.recyler_view)
    XRecyclerView recylerView;
    @Bind(R.id.iv_no_empty)
    ImageView ivNoEmpty;
    @Bind(R.id.ll_all_item)
    LinearLayout llStickyLayout;
    @Bind(R.id.tv_dep_name)
    TextView tvDepName;
    @Bind(R.id.tv_dep_count)
    TextView tvDepCount;

    private NewVipListNewAdapter adapter;
    /**
     * Groups taken from the arguments bean; they are used only to build the first set of rows in
     * initAdapter.
     */
    private List<NewVipTwoBean.MemberArrayBean> memberArray;
    /**
     * Page number sent to the server, starting at 1. loadNextPage advances it before posting and
     * rolls it back on failure, and loadFirstPage resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Flattened rows for the first page. The adapter copies them into its own list, so later pages
     * go through the adapter rather than through this list.
     */
    private List<NewVipTwoBean.MemberArrayBean.ListBean> listItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.item_new_vip_list_fragment_layout;
    }

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public void initData() {
        //注册EventBus
        EventBus.getDefault().register(this);
        // Requires a Serializable NewVipTwoBean under "detail_bean" in the arguments; if it is
        // missing, detailBean is null and the next line throws.
        NewVipTwoBean detailBean = (NewVipTwoBean) getArguments().getSerializable("detail_bean");
        memberArray = detailBean.getMemberArray();

        // The adapter and the refresh and load-more listeners are set up only when there is at
        // least one group. With none, only the empty image shows and no loading listener is
        // attached.
        if (memberArray != null && memberArray.size() > 0) {
            //显示item的条目，和空数据展示的图片置为隐藏
            llStickyLayout.setVisibility(View.VISIBLE);
            recylerView.setVisibility(View.VISIBLE);
            ivNoEmpty.setVisibility(View.GONE);
            initAdapter();
            initListeners();
        } else {
            llStickyLayout.setVisibility(View.GONE);
            recylerView.setVisibility(View.GONE);
            ivNoEmpty.setVisibility(View.VISIBLE);
        }
        //刷新框架的一些属性设置
        final LinearLayoutManager managers = new LinearLayoutManager(activity);
        managers.setOrientation(LinearLayoutManager.VERTICAL);
        recylerView.setLayoutManager(managers);
        recylerView.setRefreshProgressStyle(28);
        recylerView.setLoadingMoreProgressStyle(28);
        recylerView.setArrowImageView(R.drawable.iconfont_downgrey);
        recylerView.setFootView(new MyLoadingMoreFooter(activity));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Logger.logError("onMessageEvent = " + event.message);
        //收到会员更新事件后，重新查询会员列表
        if (event.message.equals("del_vip_update")) {
            loadFirstPage();
        }
    }

    /**
     * 释放EventBus注册
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the bus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    private void initListeners() {
        // onRefresh() starts again from page 1; onLoadMore() requests the page after the current one.
        recylerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadFirstPage();
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        //处理top置顶view的滚动显示或者隐藏
        recylerView.setTopListener(new XRecyclerView.TopListener() {
            @Override
            public void onTop(boolean visible) {
                // Hides the pinned header, keeping its space, while the list reports true, and
                // shows it otherwise.
                llStickyLayout.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onDataLoaded(String itemJson) {

    }

    @Override
    public String getDataUrl() {
        return null;
    }

    /**
     * 下拉加载刷新数据
     */
    private void loadFirstPage() {
        pageIndex = 1;
        String account = UserPrefs.getAccount(activity);
        // Requests page 1 with 10 rows per page. loadNextPage sends the same keys and page size,
        // so the pages line up.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", account)
                .putIfValid("assonId", ((NewVipcenterTwoActivity) activity).getAssonId())
                .putIfValid("type", 0)
                .putIfValid("page", pageIndex)
                .putIfValid("pagesize", 10));
        postJson(ApiUrls.VIP_MEMBER_LIST, params,
                new OnInputConfirmListener() {

                    @Override
                    public void onConfirm(String response) {
                        // The views may already be unbound when the response arrives, hence the
                        // null check.
                        if (recylerView != null) {
                            recylerView.refreshComplete();
                        }
                        NewVipTwoBean bean = new Gson().fromJson(response, NewVipTwoBean.class);
                        if (bean != null) {
                            List<NewVipTwoBean.MemberArrayBean.ListBean> listItem = new ArrayList<>();
                            listItem.clear();
                            // Same flattening as initAdapter: group A with 2 members and group B
                            // with 1 become rows A1, A2, B1. Each row is stamped with its group's
                            // name and count so the adapter can draw the headers.
                            for (int i = 0; i < bean.getMemberArray().size(); i++) {
                                for (int j = 0; j < bean.getMemberArray().get(i).getList().size(); j++) {
                                    bean.getMemberArray().get(i).getList().get(j).setStickeyName(bean.getMemberArray().get(i).getName());
                                    bean.getMemberArray().get(i).getList().get(j).setStickeyCount(bean.getMemberArray().get(i).getCount());
                                    listItem.add(bean.getMemberArray().get(i).getList().get(j));
                                }
                            }
                            // Nothing is shown when no adapter exists, which happens when the
                            // first page was empty. replaceItems also ignores an empty list, so an
                            // empty response leaves the old rows on screen.
                            if (adapter != null) {
                                // The threshold counts flattened rows across all groups. A
                                // response with 7 rows marks the end, while one with 10 leaves
                                // load-more open.
                                if (listItem.size() < 10 && recylerView != null) {
                                    //设置没有更多，底部显示没有更多数据
                                    recylerView.setNoMore(true);
                                }
                                //刷新adapter的数据
                                adapter.replaceItems(listItem);
                            }
                        }
                    }

                    @Override
                    public void onCancel(String resultDesc) {

                    }
                }
        );
    }

    /**
     * 上拉加载更多数据
     */
    private void loadNextPage() {
        // Incremented before the request so the params carry the next page, for example 1 becomes
        // 2.
        pageIndex++;
        String account = UserPrefs.getAccount(activity);
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", account)
                .putIfValid("assonId", ((NewVipcenterTwoActivity) activity).getAssonId())
                .putIfValid("type", 0)
                .putIfValid("page", pageIndex)
                .putIfValid("pagesize", 10));
        postJson(ApiUrls.VIP_MEMBER_LIST, params,
                new OnInputConfirmListener() {

                    @Override
                    public void onConfirm(String response) {
                        if (recylerView != null) {
                            recylerView.refreshComplete();
                        }
                        NewVipTwoBean bean = new Gson().fromJson(response, NewVipTwoBean.class);
                        if (bean != null) {
                            List<NewVipTwoBean.MemberArrayBean.ListBean> listItem = new ArrayList<>();
                            listItem.clear();
                            for (int i = 0; i < bean.getMemberArray().size(); i++) {
                                for (int j = 0; j < bean.getMemberArray().get(i).getList().size(); j++) {
                                    bean.getMemberArray().get(i).getList().get(j).setStickeyName(bean.getMemberArray().get(i).getName());
                                    bean.getMemberArray().get(i).getList().get(j).setStickeyCount(bean.getMemberArray().get(i).getCount());
                                    listItem.add(bean.getMemberArray().get(i).getList().get(j));
                                }
                            }
                            // New rows are appended. Fewer than 10 rows, one page, means the
                            // server has nothing further.
                            if (adapter != null) {
                                if (listItem.size() < 10) {
                                    //设置没有更多，底部显示没有更多数据
                                    recylerView.setNoMore(true);
                                }
                                //添加adapter的数据
                                adapter.appendItems(listItem);
                            }
                        }
                    }

                    @Override
                    public void onCancel(String resultDesc) {
                        // Undoes the increment so a retry asks for the same page. A failed page 2
                        // puts pageIndex back to 1, and the next load-more requests page 2 again.
                        pageIndex--;
                        if (recylerView != null) {
                            recylerView.loadMoreComplete();
                        }
                    }
                }
        );
    }

    private void initAdapter() {
        // Rebuilt from memberArray on each call. Every row copies its group's name and count so
        // the adapter can compare neighbouring rows to place group headers.
        listItems.clear();
        for (int i = 0; i < memberArray.size(); i++) {
            for (int j = 0; j < memberArray.get(i).getList().size(); j++) {
                memberArray.get(i).getList().get(j).setStickeyName(memberArray.get(i).getName());
                memberArray.get(i).getList().get(j).setStickeyCount(memberArray.get(i).getCount());
                listItems.add(memberArray.get(i).getList().get(j));
            }
        }
        adapter = new NewVipListNewAdapter(activity, listItems,
                ((NewVipcenterTwoActivity) activity).getAssonId());
        // Fewer than 10 rows means the first page was already short, so load-more is turned off
        // from the start.
        if (listItems != null && listItems.size() < 10) {
            //设置没有更多，底部显示没有更多数据
            recylerView.setNoMore(true);
        }
        recylerView.setAdapter(adapter);
        //对recylerview添加滚动监听
        recylerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //取顶部item的分组名称和人数，更新置顶view的显示
                View stickInfoView = recyclerView.findChildViewUnder(llStickyLayout.getMeasuredWidth() / 2, 5);
                if (stickInfoView != null && stickInfoView.getContentDescription() != null) {
                    tvDepName.setText(String.valueOf(stickInfoView.getContentDescription().toString().split(",")[0]));
                    tvDepCount.setText(String.valueOf(stickInfoView.getContentDescription().toString().split(",")[1]));
                }

                // Looks at the row just below the pinned header's bottom edge. The adapter tags
                // the first row 1, the first row of a later group 2, and a continuation row 3.
                View viewUnder = recyclerView.findChildViewUnder(llStickyLayout.getMeasuredWidth() / 2, llStickyLayout.getMeasuredHeight() + 1);
                if (viewUnder != null && viewUnder.getTag() != null) {
                    int dealtag = (int) viewUnder.getTag();
                    int dealOffset = viewUnder.getTop() - llStickyLayout.getMeasuredHeight();
                    // When a group's first row is at or above the list top, or the row is a
                    // continuation row, the header's vertical offset is reset to 0.
                    if (dealtag == 2) {
                        if (viewUnder.getTop() <= 0) {
                            llStickyLayout.setTranslationY(0);
                        }
                    } else if (dealtag == 3) {
                        llStickyLayout.setTranslationY(0);
                    }
                }
            }
        });
    }
}
