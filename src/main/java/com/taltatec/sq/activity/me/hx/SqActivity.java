/*
 * Shows incoming friend requests from FRIEND_APPLY_LIST in a pull-to-refresh list and keeps a
 * stored count of the pending ones. initRecyclerView sets up the list and starts a refresh, which
 * calls loadData; each response updates personList, then refreshAdapter recounts entries with
 * status 0, saves the count under adress_notice, and creates or notifies the adapter. EventBus
 * messages starting with SqActivityREFRESH, or with contact_invited while the pending count is
 * above 0, reload the first page, so the activity registers in initView and unregisters in
 * onDestroy. Tapping an item's head opens a user card; other taps open a request detail screen.
 */
package com.taltatec.sq.activity.me.hx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.activity.message.SqtzDetailActivity;
import com.taltatec.sq.adapter.mesage.FriendRequestAdapter;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.SqTzMsgBean;
import com.taltatec.sq.model.message.SqtzBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.SwipeRecyclerView;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.controller.DbUser;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SqActivity extends BaseActivity {
    /**
     * Backing list for the adapter: refresh loads clear it first, load-more loads append to it,
     * and item clicks index into it by position.
     */
    ArrayList<SqTzMsgBean.PersonPmBean> personList = new ArrayList<>();
    private FriendRequestAdapter adapter;
    @Bind(R.id.nRecyclerView)
    SwipeRecyclerView mRecyclerView;
    /**
     * Page counter, reset to 1 before each first-page reload and incremented on load-more.
     */
    private int pageNum = 1;
    @Override
    protected void initView() {
        // Needed for onMessageEvent to receive events; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Sets up the list and starts a refresh, which loads the data through loadData(0).
        initRecyclerView();
        String param = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("type",1));
        // The response is parsed into SqTzMsgBean only when its status is "1"; a missing status
        // counts as "0", and a JSON parse failure is ignored.
        postJson(ApiUrls.FRIEND_APPLY_LIST, param, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    String status = obj.optString("status", "0");
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        SqTzMsgBean data = gson.fromJson(result, SqTzMsgBean.class);
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onCancel(String result) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sq;
    }

    /**
     * Configures a vertical list with divider lines and pull-to-refresh, with load-more switched
     * off.
     */
    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                activity, LinearLayoutManager.VERTICAL));
        // loadType 0 means refresh and replace the list, 1 means load more and append; loadData
        // uses it to pick the completion call and whether to clear.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                pageNum += 1;
                loadData(1);
            }
        });

        // The empty view also serves as a retry button that reloads the first page; if R.id.empty
        // is not in activity_sq, findViewById returns null and setOnClickListener throws.
        View noDataView = findViewById(R.id.empty);
        noDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                loadData(0);
            }
        });
        mRecyclerView.setEmptyView(noDataView);
        // Starts a pull refresh, which reaches loadData(0) through the listener above.
        mRecyclerView.refresh();
    }

    /**
     * Posts the friend-request query and, on success, updates personList for the given loadType
     * before redrawing. Example: a refresh returning 3 requests replaces the list with those 3; a
     * following load-more returning 2 appends them, giving 5.
     */
    public void loadData(final int loadType) {
        String param = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("type",1));
        postJson(ApiUrls.FRIEND_APPLY_LIST, param, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // The indicator is stopped first, so it ends even when the response cannot be
                // parsed.
                if (loadType == 0) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                try {
                    JSONObject obj = new JSONObject(result);
                    String status = obj.optString("status", "0");
                    // Any status other than "1" keeps the current list but still recounts and
                    // redraws.
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        SqTzMsgBean data = gson.fromJson(result, SqTzMsgBean.class);
                        if (data != null) {
                            List<SqTzMsgBean.PersonPmBean> l = data.getPersonPm();
                            // Only a refresh clears, so a refresh whose personPm is null leaves
                            // the list empty and also shows the toast.
                            if (loadType == 0) {
                                personList.clear();
                            }
                            if (l != null) {
                                personList.addAll(l);
                            } else {
                                ToastUtils.showToast(activity, "没有更多数据");
                            }
                            refreshAdapter();
                        }
                    } else {
                        refreshAdapter();
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged; the list and adapter stay as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String result) {
                // On cancel the current list is recounted and redrawn unchanged.
                refreshAdapter();
            }
        });
    }

    /**
     * 通过@Subscribe标注注册事件处理方法，然后通过EventBus.getDefault().post(event)方法来发送事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        Logger.logError("onMessageEvent = " + messageEvent.message);
        // refreshAdapter posts this same contact_invited message when the pending count reaches 0,
        // and the count check here then stops that post from causing another reload.
        if (messageEvent.message.startsWith("contact_invited")) {
            if (PreferenceUtils.getIntWithDefault(activity, "adress_notice", 0) > 0) {
                pageNum = 1;
                loadData(0);
            }
        } else if (messageEvent.message.startsWith("SqActivityREFRESH")) {// 刷新消息
            pageNum = 1;
            loadData(0);
        }
    }

    /**
     * Counts requests with status 0, for example statuses [0, 1, 0] give 2, stores the count under
     * adress_notice, and broadcasts contact_invited when none remain. The adapter is created on
     * the first call and later only notified, because it was constructed with personList.
     */
    private void refreshAdapter() {
        // Skips the update once the view field has been cleared, for example by the binder's
        // unbind.
        if (mRecyclerView == null) return;
        int count = 0;
        for (SqTzMsgBean.PersonPmBean e : personList) {
            if (e.getStatus() == 0) {
                count++;
            }
        }
        PreferenceUtils.putInt(activity, "adress_notice", count);
        if (count == 0) {
            EventBus.getDefault().post(new MessageEvent("contact_invited"));
        }
        if (adapter == null) {
            adapter = new FriendRequestAdapter(activity, personList);
            adapter.setItemListener(new OnDialogButtonListener() {
                @Override
                public void onDialogButtonClick(View v, int dialogButton, String dialogFlag) {
                    // dialogButton carries the clicked item's position in personList, and the flag
                    // "head" marks a click on the avatar.
                    if ("head".equals(dialogFlag)) {
                        String hxid = personList.get(dialogButton).getAccount();
                        if (!TextUtils.isEmpty(hxid)) {
                            //点击用户头像跳转到用户资料
                            EaseUI.EaseUserProfileProvider userProvider = EaseUI.getInstance()
                                    .getUserProfileProvider();
                            Bundle bundle = new Bundle();
                            // Nothing opens when no profile provider is set.
                            if (userProvider != null) {
                                EaseUser user = userProvider.getUser(hxid);
                                // A user the provider does not know is first saved to the local
                                // user table from the request's logo and name, then looked up
                                // again so the card gets a profile.
                                if (user == null) {
                                    UserDbHelper.getInstance(activity).saveUser(hxid, new DbUser(
                                            personList.get(dialogButton).getLogofile(), false,
                                            personList.get(dialogButton).getName(),
                                            personList.get(dialogButton).getName(),
                                            hxid));
                                    user = userProvider.getUser(hxid);
                                }
                                bundle.putParcelable("EaseUser", user);
                                bundle.putInt("chatType", EaseConstant.CHATTYPE_SINGLE);
                                navigateTo(com.taltatec.sq.activity.me.hx.HxUserCardActivity.class, bundle);
                            }
                        }
                    } else {
                        // Any other flag opens the request detail screen, copying the request's
                        // fields into the bean that screen reads, with a fixed detail text.
                        SqtzBean.UserlistBean tzBean = new SqtzBean.UserlistBean();
                        tzBean.setName(personList.get(dialogButton).getName());
                        tzBean.setFacefile(personList.get(dialogButton).getLogofile());
                        tzBean.setBuildTime(personList.get(dialogButton).getBuildTime());
                        tzBean.setAccount(personList.get(dialogButton).getAccount());
                        tzBean.setStatus(personList.get(dialogButton).getStatus());
                        tzBean.setBeeNo(personList.get(dialogButton).getBeeNo());
                        tzBean.setDetail("申请加你为好友");
                        startActivity(new Intent(activity, SqtzDetailActivity.class)
                                .putExtra("data", tzBean));
                    }
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }


}
