/*
 * Lists the users blocked in a group, with remark names and avatars. A refresh, whether on start,
 * on pull or on tapping the empty view, runs loadBlockedUsers. That shows a loading dialog,
 * fetches the blocked ids on a background thread, and returns to the UI thread to replace
 * blockedUsers. It then asks ContactManager for remarks and logos and stores them in remarkNames
 * and logoUrls. setupAdapter ends the refresh, marks the list as having no more pages and attaches
 * a new adapter. All ids come in one load, with no paging.
 */
package com.taltatec.sq.activity.me.hx;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.adapter.group.GroupMemberAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.model.Num2;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.view.MyLoadingMoreFooter;
import com.taltatec.sq.view.SwipeRecyclerView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述：群组屏蔽人员的管理。
 */


public class GroupBlackActivity extends BaseActivity {

    @Bind(R.id.nRecyclerView)
    SwipeRecyclerView mRecyclerView;


    /**
     * A new dialog is created on every load, and the callbacks dismiss whichever dialog this field
     * holds when they run.
     */
    private LoadingDialog loadingDialog;

    private String  groupId;

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;


    private GroupMemberAdapter adapter;
    private EMGroup group;



    /**
     * The fetched list's contents replace this list's contents on every successful load. The
     * adapter is built anew with this same list on every result.
     */
    List<String> blockedUsers = new ArrayList<>();
    /**
     * Maps keyed by user id, kept between loads. A null result from ContactManager leaves the
     * previous maps in place, or null on the first load.
     */
    private JSONObject remarkNames;
    private JSONObject logoUrls;


    @Bind(R.id.empty)
    RelativeLayout empty;


    @Override
    protected void initView() {
        groupId = getIntent().getStringExtra("groupId");
        group = EMClient.getInstance().groupManager().getGroup(groupId);
    }

    @Override
    protected void initData() {
        initRecyclerView();
    }

    /**
     * 获取屏蔽群成员列表
     */
    private void loadBlockedUsers() {

        // Nothing is started once the activity is finishing, so no dialog is shown for a closing
        // screen.
        if (activity != null && !activity.isFinishing()){
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setLoadingText("请稍等");
            loadingDialog.show();

            new Thread(new Runnable() {
                public void run() {
                    try {
                        // This call can throw, so it runs on this worker thread and its outcome is
                        // passed back to the UI thread with runOnUiThread.
                        final List<String> fetched = EMClient.getInstance().groupManager().getBlockedUsers(groupId);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because the activity may have finished while the
                                // fetch was running.
                                if (activity != null && !activity.isFinishing()) {

                                    loadingDialog.dismiss();

                                    blockedUsers.clear();
                                    blockedUsers.addAll(fetched);

                                    // Each blocked id is wrapped as a Num2 for the ContactManager
                                    // lookup.
                                    ArrayList<Num2> users = new ArrayList<>();

                                    for (String s : blockedUsers) {
                                        users.add(new Num2(s));
                                    }


                                    ContactManager.getInstance().fetchUserList(activity, getAccount(), users, new ContactManager.ResultCallback() {
                                        @Override
                                        public void onResult(Object result) {
                                            if (result != null) {

                                                JSONObject jsonObject = (JSONObject) result;
                                                remarkNames = jsonObject.optJSONObject("remarklist");
                                                logoUrls = jsonObject.optJSONObject("logolist");
                                            }

                                            // setupAdapter runs even when result is null, so the
                                            // refresh always ends once ContactManager answers.
                                            setupAdapter();
                                        }
                                    });


                                }
                            }
                        });
                    } catch (Exception e) {
                        // On failure the dialog is closed and the refresh ends. blockedUsers keeps
                        // its previous value, and setupAdapter is not called.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (activity != null && !activity.isFinishing()) {
                                    loadingDialog.dismiss();
                                    if (mRecyclerView != null) {
                                        mRecyclerView.refreshComplete();
                                    }
                                }
                            }
                        });
                    }
                }
            }).start();
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_black;
    }



    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);

        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

        mRecyclerView.setFootView(new MyLoadingMoreFooter(activity));

        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));


        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {


                // Each pull reloads the whole blocked list.
                loadBlockedUsers();

            }

            // Left empty because setupAdapter sets no-more after every load, as the full list
            // arrives at once.
            @Override
            public void onLoadMore() {
            }
        });


        View view = findViewById(R.id.empty);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBlockedUsers();
            }
        });

        mRecyclerView.setEmptyView(view);



        // refresh() fires onRefresh, which starts the first load.
        mRecyclerView.refresh();


    }

    private int page = 1;







    private void setupAdapter() {
        // Checked because this runs from the ContactManager callback, which can arrive after the
        // activity finishes or after unbind has nulled the views.
        if (activity != null && !activity.isFinishing()) {
            if (mRecyclerView != null) {
                mRecyclerView.refreshComplete();
                mRecyclerView.setNoMore(true);


                // The adapter keeps the remark and logo maps it is built with and reloads its own
                // list, so every load builds a new one.
                adapter = new GroupMemberAdapter(activity, blockedUsers, remarkNames,logoUrls);
                adapter.setGroupId(groupId);
                adapter.setListener(new OnDialogButtonListener() {
                    @Override
                    public void onDialogButtonClick(View v, int position, String text) {

                    }
                });
                mRecyclerView.setAdapter(adapter);
            }
        }
    }


}
