package com.taltatec.sq.activity.me.hx;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.adapter.mesage.GroupListAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.Num;
import com.taltatec.sq.model.XGroup;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.NetworkUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.controller.DbUser;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.exceptions.HyphenateException;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:圈子
 */
public class QzActivity extends BaseActivity {

    /**
     * These fields are filled in by QzActivity$$ViewBinder, which writes them directly from the
     * same package. They must therefore stay non-private.
     */
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.query)
    EditText query;
    @Bind(R.id.search_clear)
    ImageButton searchClear;
    @Bind(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    /**
     * Both are written on the worker thread in loadJoinedGroups. groupsById maps a server group id
     * to its EMGroup so fetchGroupInfo can pair each server entry with a local group.
     */
    private List<EMGroup> joinedGroups;
    private HashMap<String, EMGroup> groupsById = new HashMap<>();
    /**
     * The main adapter wraps this same list, so clearing and refilling it in fetchGroupInfo
     * changes what is shown on the next adapter.notifyDataSetChanged().
     */
    ArrayList<XGroup> groupList = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private GroupListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qz;
    }

    /**
     * The create screen and both chat launches share this code, so any RESULT_OK coming back from
     * them reloads the list.
     */
    private final int requestCode = 5;

    @Override
    protected void initView() {
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(activity, CreateLtsActivity.class), requestCode);
            }
        });
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        setupSearch();
        setupRecyclerView();
    }

    /**
     * "group.update" reloads from the server through the pull-to-refresh path. The other types
     * only re-sort and redraw the cached list. Any type that begins with "update_red" matches the
     * last branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//ThreadMode各线程运行模式 POSTING发布事件线程运行/MAIN主线程（UI）运行
    public void onMessageEvent(MessageEvent event) {
        //讨论组更新 群更新 刷新消息列表
        if (event.type.equals("group.update")) {
            if (mRecyclerView != null) mRecyclerView.refresh();
        } else if (event.type.equals("grouphead.update")) {
            if (mRecyclerView != null) refreshList();
        } else if (event.type.startsWith("update_red")) {
            if (mRecyclerView != null) refreshList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-sorting on every resume lets unread counts changed inside a chat move groups up or
        // down.
        refreshList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {//刷新消息列表
            if (requestCode == this.requestCode) if (mRecyclerView != null) mRecyclerView.refresh();
        }
    }

    /**
     * 搜索框
     */
    private void setupSearch() {
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterGroups(s);
                if (s.length() > 0) {
                    searchClear.setVisibility(View.VISIBLE);
                } else {
                    searchClear.setVisibility(View.INVISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query.getText().clear();
                hideKeyboard();
            }
        });
    }

    /**
     * Matching is a case-sensitive substring test on the group name. A non-empty query attaches a
     * separate adapter over the matches. The local variable shadows the field, so the field still
     * refers to the full-list adapter.
     */
    private void filterGroups(CharSequence s) {
        ArrayList<XGroup> groups = new ArrayList<XGroup>();
        if (s.length() > 0) {
            for (XGroup g : groupList) {
                if (g.emGroup.getGroupName().contains(s))
                    groups.add(g);
            }
            GroupListAdapter adapter = new GroupListAdapter(activity, groups);
            adapter.setItemClickListener(new OnDialogButtonListener() {
                @Override
                public void onDialogButtonClick(View view, int pos, String tag) {
                    Bundle bundle = new Bundle();
                    // pos indexes the filtered list held by this adapter, not groupList.
                    EaseUser user = new EaseUser(adapter.getGroups().get(pos).emGroup.getGroupId());
                    user.setNickname(adapter.getGroups().get(pos).emGroup.getGroupName());
                    bundle.putParcelable("EaseUser", user);
                    bundle.putInt("chatType", EaseConstant.CHATTYPE_GROUP);
                    bundle.putBoolean("isInvite", adapter.getGroups().get(pos).isInvite);
                    bundle.putBoolean("isApply", adapter.getGroups().get(pos).isApply);
                    startActivityForResult(new Intent(activity, ChatActivity.class).putExtra("data", bundle), requestCode);
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            // With the field set to null, refreshList builds a new full-list adapter and calls
            // setAdapter, which replaces the filtered one.
            adapter = null;
            refreshList();
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.diver_color_in)));

        //下拉刷新
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(activity);
                    loadingDialog.setLoadingText("加载中...");
                    loadingDialog.setCancelable(false);
                    //监听back键，监听到返回上一页
                    loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Back while loading closes this screen. Returning false still lets
                            // the dialog apply its own key handling.
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                dialog.dismiss();
                                QzActivity.this.finish();
                            }
                            return false;
                        }
                    });
                    loadingDialog.show();
                }

                // The callback arrives off the main thread, hence runOnUiThread. Its argument is
                // ignored: refreshList reads groupList, so a null result just redraws the previous
                // list.
                loadJoinedGroups(activity, getAccount(), new ContactManager.ResultCallback<ArrayList<XGroup>>() {
                    @Override
                    public void onResult(ArrayList<XGroup> o) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null) loadingDialog.dismiss();
                                refreshList();
                            }
                        });
                    }
                });
            }

            @Override
            public void onLoadMore() {
                //下拉加载更多
            }
        });
        //暂无数据的情况
        View emptyView = findViewById(R.id.empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mRecyclerView.setEmptyView(emptyView);
        // This first refresh fires onRefresh, which performs the initial load.
        mRecyclerView.refresh();
    }

    /**
     * 加入的群列表
     *
     * @param callback 结果回调
     */
    public void loadJoinedGroups(final Context context, final String token, final ContactManager.ResultCallback callback) {
        // getJoinedGroupsFromServer blocks, so it runs on its own thread. A HyphenateException
        // ends the load with a null result.
        new Thread(new Runnable() {
            public void run() {
                try {
                    joinedGroups = EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                    ArrayList<Num> assonlist = new ArrayList<>();
                    // Cleared before refilling so that groups left since the last load cannot be
                    // matched.
                    groupsById.clear();
                    for (EMGroup g : joinedGroups) {
                        Num num = new Num(g.getGroupId());
                        assonlist.add(num);
                        groupsById.put(g.getGroupId(), g);
                    }
                    fetchGroupInfo(activity, getAccount(), assonlist, callback);
                } catch (HyphenateException e) {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 获取加入的群
     *
     * @param context  上下文
     * @param assonlist Assonlist
     * @param callback 回调
     */
    public void fetchGroupInfo(Context context, String token, final ArrayList<Num> assonlist, final ContactManager.ResultCallback callback) {
        String arg = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("assonlist", assonlist));
        NetworkUtil.postJson(context, ApiUrls.GROUP_INFO, arg, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                try {
                    JSONObject subJson;
                    JSONObject json = new JSONObject(result);
                    // Only status "1" rebuilds groupList. Any other status hands back the previous
                    // list unchanged.
                    if (json.optString("status", "0").equals("1")) {
                        subJson = json.optJSONObject("assonlist");
                        groupList.clear();
                        for (int i = 0; i < assonlist.size(); i++) {
                            String assonid = assonlist.get(i).getNum();
                            JSONObject js = subJson.optJSONObject(assonid);
                            if (js != null) {
                                String logo = js.optString("logofile");
                                int isInvite = js.optInt("isInvite", 0);
                                EMGroup group = groupsById.get(assonid);
                                // Only private groups that have a non-empty logo and are known
                                // locally are listed and saved. isInvite is true only for 1; a
                                // missing value defaults to 0.
                                if (!TextUtils.isEmpty(logo) && group != null && !group.isPublic()) {
                                    groupList.add(new XGroup(0, group, logo, false, isInvite == 1));
                                    //群资料同步到数据库
                                    UserDbHelper helper = UserDbHelper.getInstance(context);
                                    DbUser user = new DbUser(logo, true, group.getGroupName(), group.getGroupName(), group.getGroupId(), isInvite == 1, false);
                                    // Stored under the group id.
                                    helper.saveUser(assonid, user);
                                }
                            }
                        }
                    }
                    if (callback != null) {
                        callback.onResult(groupList);
                    }
                } catch (JSONException e) {
                    // A parse error can occur after the clear, so the list returned here may be
                    // partly rebuilt.
                    if (callback != null) {
                        callback.onResult(groupList);
                    }
                }

            }

            @Override
            public void onCancel(String result) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        });
    }

    /**
     * 刷新消息列表
     */
    private void refreshList() {
        if (mRecyclerView != null) {
            // Sorts in place, so the shared adapter list takes on the new order.
            sortGroups(groupList);
            // This also runs outside a pull, which is harmless and ensures the header always
            // stops.
            mRecyclerView.refreshComplete();
            if (adapter == null) {
                adapter = new GroupListAdapter(activity, groupList);
                adapter.setItemClickListener(new OnDialogButtonListener() {
                    @Override
                    public void onDialogButtonClick(View view, int pos, String tag) {
                        Bundle bundle = new Bundle();
                        EaseUser user = new EaseUser(adapter.getGroups().get(pos).emGroup.getGroupId());
                        user.setNickname(adapter.getGroups().get(pos).emGroup.getGroupName());
                        bundle.putParcelable("EaseUser", user);
                        bundle.putInt("chatLocalType", 0);
                        bundle.putInt("chatType", EaseConstant.CHATTYPE_GROUP);
                        bundle.putBoolean("isInvite", adapter.getGroups().get(pos).isInvite);
                        bundle.putBoolean("isApply", adapter.getGroups().get(pos).isApply);
                        startActivityForResult(new Intent(activity, ChatActivity.class).putExtra("data", bundle), requestCode);
                    }
                });
                mRecyclerView.setAdapter(adapter);
            } else {
                // The existing adapter already wraps groupList, so notifying it is enough.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 群聊列表排序
     *
     * @param groupList 群列表
     */
    private void sortGroups(List<XGroup> groupList) {
        // 将有未读消息的群放在最前面
        Collections.sort(groupList, new Comparator<XGroup>() {
            @Override
            public int compare(XGroup o1, XGroup o2) {
                return compareGroups(o1, o2);
            }

            // Order rules: when both groups have unread messages, the one with the newer last
            // message comes first. Otherwise the o2 group comes first only if it has unread
            // messages; if not, the o1 group does. A missing conversation for o2 puts o1 first,
            // and a missing one for o1 alone puts o2 first. A null emGroup on either side returns
            // -1.
            public int compareGroups(XGroup o1, XGroup o2) {
                int status = 1;
                if (o1.emGroup != null && o2.emGroup != null) {
                    EMConversation conversation1 = EMClient.getInstance().chatManager().getConversation(o1.emGroup.getGroupId());
                    EMConversation conversation2 = EMClient.getInstance().chatManager().getConversation(o2.emGroup.getGroupId());
                    if (conversation1 != null && conversation2 != null) {
                        if (conversation2.getUnreadMsgCount() > 0 && conversation1.getUnreadMsgCount() > 0) {
                            if (conversation2.getLastMessage().localTime() > conversation1.getLastMessage().localTime()) {
                                status = 1;
                            } else
                                status = -1;
                        } else if (conversation2.getUnreadMsgCount() > 0) {
                            status = 1;
                        } else
                            status = -1;
                    } else if (conversation2 == null) {
                        status = -1;
                    }
                } else {
                    status = -1;
                }

                return status;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
