/*
 * Shows the chat groups linked to one association, lets the user filter them by name, and opens
 * each group's chat or its join screen. A reload starts when the recycler view refreshes:
 * loadJoinedGroups fetches the user's joined groups on a worker thread and indexes them in
 * groupMap by id. requestAssonGroups then posts the association id to the server, and
 * handleResponse parses the reply on another worker thread. Groups the user has joined, or that
 * accept applications, are saved locally and collected into a list. That list is copied into
 * groups on the UI thread, and refreshList redraws it there.
 */
package com.taltatec.sq.activity.me.hx;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.adapter.mesage.GroupListAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.XGroup;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.controller.DbUser;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.exceptions.HyphenateException;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AssonQzActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.query)
    EditText query;
    @Bind(R.id.search_clear)
    ImageButton searchClear;
    @Bind(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    /**
     * Adapter over the full groups list; set to null when the filter is cleared, so refreshList
     * builds a fresh one and puts it back on the list.
     */
    private GroupListAdapter adapter;
    /**
     * Full unfiltered list. Rebuilt on the UI thread from handleResponse and read by the adapter
     * and by filterGroups.
     */
    ArrayList<XGroup> groups = new ArrayList<>();
    /**
     * Built and shown on the first refresh only; refreshList hides it once a reload ends.
     */
    private LoadingDialog loadingDialog;
    /**
     * 协会id asson_id
     */
    private String assonId;
    /**
     * 是否vip，1：是；其它：不是
     */
    private int isVip;
    /**
     * Joined groups keyed by group id; filled on loadJoinedGroups' thread and read on
     * handleResponse's thread to match server keys to groups.
     */
    HashMap<String, EMGroup> groupMap = new HashMap<>();
    /**
     * Last result of the server query for joined groups; only used to fill groupMap.
     */
    private List<EMGroup> joinedGroups;
    /**
     * Request code for the group detail and chat screens; a RESULT_OK coming back with it, or with
     * 11 from the create screen, starts a reload.
     */
    private int requestCode = 5;

    @Override
    protected void initView() {
        assonId = getIntent().getStringExtra("asson_id");
        // Only 1 counts as VIP; a missing extra gives 0, so creating a group is refused.
        isVip = getIntent().getIntExtra("is_vip", 0);

        // The right title-bar button opens the create screen with request code 11, or shows a
        // toast when the user is not a VIP.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVip == 1) {
                    startActivityForResult(new Intent(activity, CreateLtsActivity.class).
                            putExtra("chatLocalType", 1).putExtra("asson_id", assonId), 11);
                } else {
                    Toast.makeText(AssonQzActivity.this, "您没有权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Paired with the unregister in onDestroy, so events stop reaching a destroyed activity.
        EventBus.getDefault().register(this);
    }


    private void loadJoinedGroups() {
        // Runs on its own thread because the Hyphenate server call blocks.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //从服务器获取已加入的群组列表
                    joinedGroups = EMClient.getInstance().groupManager()
                            .getJoinedGroupsFromServer();
                    // Cleared first so groups the user has left since the last reload stop
                    // matching server keys.
                    groupMap.clear();
                    for (EMGroup emGroup : joinedGroups) {
                        groupMap.put(emGroup.getGroupId(), emGroup);
                    }
                    // Runs only after groupMap is full, because handleResponse looks each server
                    // group up there.
                    requestAssonGroups();
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    // If the joined groups cannot be fetched, the association request is skipped;
                    // the list is just redrawn on the UI thread and the refresh spinner stopped.
                    AssonQzActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshList();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 协会绑定的群组
     */
    private void requestAssonGroups() {
        // Sends the account, the association id and type 5 as JSON.
        String putParam = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().
                putIfValid("account", getAccount()).
                putIfValid("asson_id", assonId).
                putIfValid("type", 5));
        postJson(ApiUrls.cc, putParam, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                handleResponse(json);
            }

            // On cancel the list keeps its old contents; refreshList only ends the refresh and
            // hides the loading dialog.
            @Override
            public void onCancel(String str) {
                refreshList();
            }
        });
    }

    /**
     * Parses off the UI thread, since groups missing from groupMap may be fetched one by one from
     * the server.
     */
    private void handleResponse(final String response) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject result = new JSONObject(response);
                    // A reply with no status reads as "0", so only status "1" changes the list;
                    // any other reply leaves groups as it was.
                    if (result.optString("status", "0").equals("1")) {
                        JSONObject assonchat = result.optJSONObject("assonchat");
                        // Returning here still runs the finally block, so the refresh spinner
                        // stops even when the reply has no assonchat object.
                        if (assonchat == null) {
                            return;
                        }
                        // Each key of assonchat is a group id, and its value holds logoFile,
                        // isInvite and isApply.
                        Iterator it = assonchat.keys();
                        final List<XGroup> lists = new ArrayList<>();
                        while (it.hasNext()) {// 获得key
                            String groupId = (String) it.next();
                            JSONObject object = assonchat.optJSONObject(groupId);
                            if (object != null) {
                                String logoFile = object.optString("logoFile");
                                // optInt gives 0 for a missing flag, so each flag is true only
                                // when its value is exactly 1.
                                int isInvite = object.optInt("isInvite");
                                int isApply = object.optInt("isApply");
                                // A joined group is always listed; its logo and flags are saved to
                                // the local user table under the group id so other screens can
                                // show them.
                                EMGroup group = groupMap.get(groupId);
                                if (group != null) {
                                    UserDbHelper.getInstance(activity).saveUser(group.getGroupId(),
                                            new DbUser(logoFile, true, group.getGroupName(), group.getGroupName(), group.getGroupId(),
                                                    isInvite == 1, isApply == 1));
                                    lists.add(new XGroup(1, group, logoFile, isApply == 1, isInvite == 1));
                                } else {
                                    // A group the user has not joined is listed only when it
                                    // accepts applications (isApply 1), and only after its details
                                    // come from the server.
                                    if (isApply == 1) {
                                        try {
                                            // Any failure here is swallowed, so one group that
                                            // cannot be fetched is left out and the rest still
                                            // load.
                                            EMGroup group1 = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
                                            if (group1 != null) {
                                                UserDbHelper.getInstance(activity).saveUser(group1.getGroupId(),
                                                        new DbUser(logoFile, true, group1.getGroupName(), group1.getGroupName(),
                                                                group1.getGroupId(), isInvite == 1, isApply == 1));
                                                lists.add(new XGroup(1, group1, logoFile, isApply == 1, isInvite == 1));
                                            }
                                        } catch (HyphenateException e) {

                                        }
                                    }
                                }
                            }
                        }
                        // Posted before the refreshList calls below, so the UI thread swaps in the
                        // new list before any redraw reads groups.
                        AssonQzActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AssonQzActivity.this.groups.clear();
                                AssonQzActivity.this.groups.addAll(lists);
                            }
                        });
                    }
                    // This redraw and the one in finally both run on success; refreshList copes
                    // with being called twice.
                    AssonQzActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshList();
                        }
                    });
                } catch (JSONException e) {
                    Logger.logError("JSONException =" + e.toString());
                } finally {
                    // Runs on success, on an early return and after a JSON error, so the spinner
                    // and the loading dialog are always cleared.
                    AssonQzActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshList();
                        }
                    });
                }
            }
        }).start();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_qz;
    }

    @Override
    protected void initData() {
        // Listeners go on first; the recycler setup ends with a refresh that starts the first
        // load.
        setListeners();
        setupRecyclerView();
    }


    private void setListeners() {
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every change, so clearing the text puts the full list back at
                // once.
                filterGroups(s);
                if (s.length() > 0) {
                    searchClear.setVisibility(View.VISIBLE);
                } else {
                    searchClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with an empty string, which restores the
                // full list and hides this button.
                query.getText().clear();
                hideKeyboard();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshing the recycler view calls onRefresh, which reloads joined and association
        // groups, so changes made on the other screen show here.
        if (resultCode == RESULT_OK && (requestCode == 11 || requestCode == this.requestCode)) {
            if (mRecyclerView != null) {
                mRecyclerView.refresh();
            }
        }
    }


    /**
     * Shows a separate adapter over a new list of matches and leaves groups and the main adapter
     * as they are. The match is a case-sensitive substring test: "Lab" matches "Chem Lab 2" but
     * not "lab".
     */
    private void filterGroups(CharSequence s) {
        ArrayList<XGroup> groups2 = new ArrayList<>();
        if (s.length() > 0) {
            for (XGroup m : groups) {
                if (m.emGroup.getGroupName().contains(s)) {
                    groups2.add(m);
                }
            }
            // The click handler reads from adapter2, so a position indexes the filtered list, not
            // the full one.
            final GroupListAdapter adapter2 = new GroupListAdapter(activity, groups2);
            adapter2.setItemClickListener(new OnDialogButtonListener() {
                @Override
                public void onDialogButtonClick(View v, int position, String url) {
                    // A group missing from the local Hyphenate cache is treated as not joined and
                    // opens the detail screen with join set; a cached group opens the chat
                    // directly.
                    EMGroup group = EMClient.getInstance().groupManager().getGroup(adapter2.getGroups().get(position).emGroup.getGroupId());
                    if (group == null) {
                        startActivityForResult(new Intent(activity, GroupDetailActivity.class)
                                .putExtra("isApply", adapter2.getGroups().get(position).isApply)
                                .putExtra("isInvite", adapter2.getGroups().get(position).isInvite)
                                .putExtra("join", true)
                                .putExtra("username", adapter2.getGroups().get(position).emGroup.getGroupId())
                                .putExtra("chatLocalType", adapter2.getGroups().get(position).type)
                                .putExtra("asson_id", assonId), requestCode);
                    } else {
                        //跳转到群聊页面
                        Bundle bundle = new Bundle();
                        EaseUser user = new EaseUser(adapter2.getGroups().get(position).emGroup.getGroupId());
                        user.setNickname(adapter2.getGroups().get(position).emGroup.getGroupName());
                        bundle.putParcelable("EaseUser", user);
                        bundle.putInt("chatType", EaseConstant.CHATTYPE_GROUP);
                        bundle.putInt("chatLocalType", adapter2.getGroups().get(position).type);
                        bundle.putBoolean("isInvite", adapter2.getGroups().get(position).isInvite);
                        bundle.putBoolean("isApply", adapter2.getGroups().get(position).isApply);
                        bundle.putString("asson_id", assonId);
                        Logger.logError("____ 1= " + adapter2.getGroups().get(position).type);
                        startActivityForResult(new Intent(activity, ChatActivity.class)
                                .putExtra("data", bundle), requestCode);
                    }
                }
            });
            mRecyclerView.setAdapter(adapter2);
        } else {
            // Dropping the adapter makes refreshList build a new one over the full list and set it
            // back, replacing the filtered adapter.
            adapter = null;
            refreshList();
        }
    }


    private void setupRecyclerView() {
        // set layoutManger
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // Pull-to-refresh only; the whole association list comes in one reply.
        mRecyclerView.setLoadingMoreEnabled(false);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.diver_color_in)));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // The show sits inside the null check, so the dialog appears on the first load
                // only and later refreshes just show the pull spinner.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(activity);
                    loadingDialog.setLoadingText("加载中...");
                    loadingDialog.setCancelable(false);
                    loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                            // Back on the dialog closes both it and the screen; returning false
                            // lets the key go on to normal handling.
                            if (i == KeyEvent.KEYCODE_BACK) {
                                dialogInterface.dismiss();
                                finish();
                            }
                            return false;
                        }
                    });
                    loadingDialog.show();
                }
                loadJoinedGroups();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // The empty view swallows taps and shows while the adapter has no items.
        View empty = findViewById(R.id.empty);
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mRecyclerView.setEmptyView(empty);
        // Starts the first load through onRefresh.
        mRecyclerView.refresh();
    }


    /**
     * Called on the UI thread after every reload, successful or not. It ends the refresh and the
     * loading dialog, then either builds the main adapter over groups or tells the existing one
     * that groups has changed.
     */
    private void refreshList() {
        if (mRecyclerView != null) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            mRecyclerView.refreshComplete();
            // Same click handling as in filterGroups, but reads from the main adapter, whose list
            // is groups itself.
            if (adapter == null) {
                adapter = new GroupListAdapter(activity, groups);
                adapter.setItemClickListener(new OnDialogButtonListener() {
                    @Override
                    public void onDialogButtonClick(View v, int position, String url) {
                        EMGroup group = EMClient.getInstance().groupManager().getGroup(AssonQzActivity.this.adapter.getGroups().get(position).emGroup.getGroupId());
                        if (group == null) {
                            startActivityForResult(new Intent(activity, GroupDetailActivity.class)
                                    .putExtra("isApply", adapter.getGroups().get(position).isApply)
                                    .putExtra("isInvite", adapter.getGroups().get(position).isInvite)
                                    .putExtra("join", true)
                                    .putExtra("username", AssonQzActivity.this.adapter.getGroups().get(position).emGroup.getGroupId())
                                    .putExtra("chatLocalType", AssonQzActivity.this.adapter.getGroups().get(position).type)
                                    .putExtra("asson_id", assonId), requestCode);
                        } else {
                            //跳转到群聊页面
                            Bundle bundle = new Bundle();
                            EaseUser user = new EaseUser(AssonQzActivity.this.adapter.getGroups().get(position).emGroup.getGroupId());
                            user.setNickname(AssonQzActivity.this.adapter.getGroups().get(position).emGroup.getGroupName());
                            bundle.putParcelable("EaseUser", user);
                            bundle.putInt("chatType", EaseConstant.CHATTYPE_GROUP);
                            bundle.putInt("chatLocalType", AssonQzActivity.this.adapter.getGroups().get(position).type);
                            bundle.putBoolean("isInvite", AssonQzActivity.this.adapter.getGroups().get(position).isInvite);
                            bundle.putBoolean("isApply", AssonQzActivity.this.adapter.getGroups().get(position).isApply);
                            bundle.putString("asson_id", assonId);
                            Logger.logError("____ 1= " + AssonQzActivity.this.adapter.getGroups().get(position).type);
                            startActivityForResult(new Intent(activity, ChatActivity.class)
                                    .putExtra("data", bundle), requestCode);
                        }
                    }
                });
                mRecyclerView.setAdapter(adapter);
            } else {
                // groups is changed in place, so notifying the adapter is enough to show the new
                // contents.
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Delivered on the main thread, so the recycler view can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // "group.update" reloads everything from the server, while "grouphead.update" only redraws
        // rows from data already held.
        if (event.type.equals("group.update")&&mRecyclerView != null) {
            mRecyclerView.refresh();
        } else if (event.type.equals("grouphead.update") && mRecyclerView != null) {
            refreshList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
