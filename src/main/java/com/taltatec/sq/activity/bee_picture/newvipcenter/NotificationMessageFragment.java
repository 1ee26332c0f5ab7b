/*
 * Shows a paged list of VIP notifications by posting the same JSON query (account, assonId, type
 * 1, page, pagesize) for the first page and for each further page. loadFirstPage resets page to 1,
 * rebuilds the adapter and updates the unread badge on the host's second tab; loadMore advances
 * page and appends results to the existing adapter. Reloads come from pull-to-refresh, an EventBus
 * "new_vip_notification" message, and an OK result from the detail screen. The host must be a
 * NewVipcenterTwoActivity, because every request casts activity to it to read the assonId.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.newvipcenterbean.VipNotificationBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.SqRouter;
import com.taltatec.sq.utils.UserPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationMessageFragment extends BaseFragment {
    @Bind(R.id.lv_data)
    ListView lvData;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    /**
     * Holds the last first-page response; setupAdapter reads its notice array, so it is assigned
     * before setupAdapter runs.
     */
    private VipNotificationBean vipNotification;
    private NewNotificationAdapter adapter;
    /**
     * One-based page index sent with each request; loadMore advances it before posting and rolls
     * it back when the request fails.
     */
    private int page = 1;
    private int pageSize = 10;


    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return null;
    }

    /**
     * Issues the first-page request first and only then installs the refresh listener, so pull and
     * load-more gestures are wired after the initial load has started.
     */
    @Override
    public void onDataLoaded(String response) {
        loadFirstPage();
        initRefresh();

    }


    private void initRefresh() {
        // Turns on the load-more gesture at the bottom of the list alongside pull-to-refresh.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            // pull to refresh
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadFirstPage();
            }

            // load more
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                loadMore();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Logger.logError("onMessageEvent = " + event.message);
        // Only this message string triggers a reload; any other event is just logged.
        if (event.message.equals("new_vip_notification")) {
            loadFirstPage();
        }

    }


    private void loadMore() {
        // Incremented before the request is built, so the first load-more after a first-page load
        // asks for page 2.
        page++;
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", UserPrefs.getAccount(activity))
                .putIfValid("assonId", ((NewVipcenterTwoActivity) activity).getAssonId())
                .putIfValid("type", Integer.valueOf(1))
                .putIfValid("page", Integer.valueOf(page))
                .putIfValid("pagesize", Integer.valueOf(pageSize)));

        postJson(ApiUrls.VIP_NOTIFICATION_LIST, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                // Stops the load-more spinner before parsing; the null check covers a response
                // that arrives after unbind has cleared the field.
                if (refresh != null)
                    refresh.finishRefreshLoadMore();
                VipNotificationBean vipNotificationBean = new Gson().fromJson(
                        response, VipNotificationBean.class);
                if (vipNotificationBean != null && vipNotificationBean.getNoticeArray() != null && vipNotificationBean.getNoticeArray().size() > 0) {
                    // Appends to the adapter built by the first-page load; if no adapter exists
                    // yet, the fetched page is dropped.
                    if (adapter != null)
                        adapter.addNotices(vipNotificationBean.getNoticeArray());
                }
            }

            @Override
            public void onCancel(String response) {
                // Undoes the increment so the next load-more retries the same page; the guard
                // keeps page at 1 or above.
                if (page > 1)
                    page--;
                if (refresh != null)
                    refresh.finishRefreshLoadMore();
            }
        });
    }


    private void loadFirstPage() {
        // Restarting at page 1 means the next load-more asks for page 2, however many pages had
        // been appended before.
        page = 1;
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", UserPrefs.getAccount(activity))
                .putIfValid("assonId", ((NewVipcenterTwoActivity) activity).getAssonId())
                .putIfValid("type", Integer.valueOf(1))
                .putIfValid("page", Integer.valueOf(page))
                .putIfValid("pagesize", Integer.valueOf(pageSize)));

        postJson(ApiUrls.VIP_NOTIFICATION_LIST, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                if (refresh != null)
                    refresh.finishRefresh();
                vipNotification = new Gson().fromJson(
                        response, VipNotificationBean.class);

                // update the unread badge on the second tab
                if (vipNotification != null) {
                    // A notice count of zero hides the badge on tab index 1; any other value is
                    // shown as the badge number.
                    if (vipNotification.getNotice() == 0) {
                        ((NewVipcenterTwoActivity) activity).tabLayout.hideMsg(1);
                    } else {
                        ((NewVipcenterTwoActivity) activity).tabLayout.showMsg(1, vipNotification.getNotice());
                    }
                }

                // Returns early if the bound views were cleared, but by then the badge update
                // above has already been applied.
                if (lvData == null || ivNothing == null)
                    return;
                // A non-empty notice array shows the list with a fresh adapter; an empty or
                // missing array shows the empty-state image and leaves the previous adapter in
                // place behind the hidden list.
                if (vipNotification != null && vipNotification.getNoticeArray() != null && vipNotification.getNoticeArray().size() > 0) {
                    lvData.setVisibility(View.VISIBLE);
                    ivNothing.setVisibility(View.GONE);
                    setupAdapter();
                } else {
                    lvData.setVisibility(View.GONE);
                    ivNothing.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancel(String response) {
                if (refresh != null)
                    refresh.finishRefresh();
            }
        });
    }


    private void setupAdapter() {
        // Creating a new adapter on each first-page load discards any pages appended by loadMore.
        adapter = new NewNotificationAdapter(activity, vipNotification.getNoticeArray());
        lvData.setAdapter(adapter);
        adapter.setListener(new NewNotificationAdapter.NotificationClickListener() {
            @Override
            public void onItemClick(int position, int id) {
                Intent intent = new Intent(activity, NewVipMessageDeatilActivity.class);
                intent.putExtra("det_id", id);
                // Request code 13 is matched in onActivityResult, which reloads the first page
                // when the detail screen returns RESULT_OK.
                startActivityForResult(intent, 13);
            }

            @Override
            public void onHexagonClick(int position) {
                // Tapping the hexagon opens the page for the current account and the host's
                // assonId.
                SqRouter.openSqPage(activity, UserPrefs.getAccount(activity),
                        ((NewVipcenterTwoActivity) activity).getAssonId());
            }
        });
    }

    @Override
    public void initData() {
        // This registration pairs with the unregister in onDestroy; without it the bus would keep
        // delivering events to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_notification_message_fragment_layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Only an OK result for request 13 refreshes the list; cancelled returns and other
                // request codes leave it unchanged.
                case 13:
                    loadFirstPage();
                    break;
                default:
                    break;
            }

        }

    }
}
