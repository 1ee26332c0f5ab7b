package com.taltatec.sq.fragment.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.activity.message.SqtzActivity;
import com.taltatec.sq.activity.message.SqtzDetailActivity;
import com.taltatec.sq.adapter.mesage.NoticeAdapter2;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.message.SqtzBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.view.MyLoadingMoreFooter;
import com.taltatec.sq.view.SwipeRecyclerView;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.controller.DbUser;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendTzFragment extends BaseFragment {
    @Bind(R.id.nRecyclerView)
    SwipeRecyclerView mRecyclerView;
    private NoticeAdapter2 adapter;
    /**
     * The adapter is built once from this list. Pages change it in place with clear and addAll,
     * followed only by notifyDataSetChanged.
     */
    ArrayList<SqtzBean.UserlistBean> userList = new ArrayList<SqtzBean.UserlistBean>();
    private BaseActivity baseActivity;
    private int pageNum = 1;

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return null;
    }

    @Override
    public void onDataLoaded(String result) {
        setupRecyclerView();
    }

    @Override
    public void initData() {
        // setupRecyclerView and loadData need baseActivity. The cast assumes the host extends
        // BaseActivity.
        baseActivity = (BaseActivity) getActivity();
    }

    private void setupRecyclerView() {
        // The progress dialog shown here is dismissed in both callbacks of loadData.
        baseActivity.showProgressDialog("");
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setFootView(new MyLoadingMoreFooter(activity));
        //添加分隔线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // loadMode 0 means refresh: it finishes the refresh spinner, recounts unread items
                // and clears the list. loadMode 1 appends and finishes load-more.
                pageNum = 1;
                loadData(pageNum, 0);
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                loadData(pageNum, 1);
            }
        });
        // getView() must be non-null here. Tapping the empty view reloads page 1.
        View emptyView = getView().findViewById(R.id.empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                loadData(pageNum, 0);
            }
        });
        mRecyclerView.setEmptyView(emptyView);
        mRecyclerView.refresh();

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    //加载
    private void loadData(int flag, final int loadMode) {
        // The body matches the one in AssonTzFragment (type 3). pagesize 20 is also the setNoMore
        // threshold below.
        String content = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", baseActivity.getAccount())
                .putIfValid("type", 3)
                .putIfValid("page", flag)
                .putIfValid("pagesize", 20));
        postJson(ApiUrls.NOTICE_LIST, content, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String confirmMsg) {
                // The dialog and spinners are closed before parsing, so a JSON failure cannot
                // leave them running.
                baseActivity.dismissProgressDialog();
                if (mRecyclerView == null) return;
                if (loadMode == 0) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                try {
                    JSONObject jsonObject = new JSONObject(confirmMsg);
                    // A missing status counts as "0". Only "1" is treated as success.
                    String status = jsonObject.optString("status", "0");
                    if (status.equals("1")) {
                        SqtzBean sqtzBean = new Gson().fromJson(confirmMsg,
                                SqtzBean.class);
                        if (sqtzBean != null) {
                            List<SqtzBean.UserlistBean> userlist = sqtzBean.getUserlist();
                            List<SqtzBean.AssonlistBean> assonlist = sqtzBean.getAssonlist();
                            if (loadMode == 0) {
                                // Counts come from page 1 only, on refresh. Index 0 counts
                                // userlist entries with status 0, and index 1 counts assonlist
                                // entries with status 0. The cast throws if the host is not
                                // SqtzActivity.
                                int[] unreadCounts = {0, 0};
                                if (userlist != null) {
                                    for (SqtzBean.UserlistBean item : userlist) {
                                        if (item.getStatus() == 0) {
                                            unreadCounts[0]++;
                                        }
                                    }
                                }
                                if (assonlist != null) {
                                    for (SqtzBean.AssonlistBean item : assonlist) {
                                        if (item.getStatus() == 0) {
                                            unreadCounts[1]++;
                                        }
                                    }
                                }
                                ((SqtzActivity) getActivity()).setUnreadCounts(unreadCounts);
                            }

                            // Only null is skipped here. An empty userlist on refresh still clears
                            // the list and sets no-more, because 0 < 20.
                            if (userlist != null) {
                                if (loadMode == 0) {
                                    userList.clear();
                                }
                                userList.addAll(userlist);
                                // A short page ends loading; 7 items on page 2 sets no-more. If
                                // the final page holds exactly 20, load-more stays on.
                                if (userlist.size() < 20)
                                    mRecyclerView.setNoMore(true);

                            }

                            refreshAdapter();
                        }
                    } else {
                        // A non-success status still redraws with the current list.
                        refreshAdapter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String cancelMsg) {
                if (mRecyclerView != null) {
                    if (loadMode == 0) {
                        mRecyclerView.refreshComplete();
                    } else {
                        mRecyclerView.loadMoreComplete();
                    }
                }
                refreshAdapter();
                baseActivity.dismissProgressDialog();
            }
        });
    }

    // 刷新adapter
    private void refreshAdapter() {
        if (mRecyclerView != null) {
            if (adapter == null) {
                // The adapter and its click listener are created once. Later responses only
                // notify.
                adapter = new NoticeAdapter2(activity, userList);
                adapter.setItemClickListener(new OnDialogButtonListener() {

                    @Override
                    public void onDialogButtonClick(View v, int postion, String btntag) {
                        // The "head" tag opens the user card. Any other tag opens the detail
                        // screen with request code 5.
                        if ("head".equals(btntag)) {
                            String uid = userList.get(postion).getAccount();
                            // An entry with an empty account does nothing when tapped.
                            if (!TextUtils.isEmpty(uid)) {
                                EaseUI.EaseUserProfileProvider userProvider = EaseUI.getInstance().getUserProfileProvider();
                                Bundle args = new Bundle();
                                // Without a profile provider, nothing opens.
                                if (userProvider != null) {
                                    EaseUser easeUser = userProvider.getUser(uid);
                                    // An unknown user is saved from this entry's face file and
                                    // name, then looked up again. The second lookup's result is
                                    // passed on as is.
                                    if (easeUser == null) {
                                        UserDbHelper.getInstance(activity).saveUser(uid, new DbUser(userList.get(postion).getFacefile(), false,
                                                userList.get(postion).getName(), userList.get(postion).getName(),
                                                uid));
                                        easeUser = userProvider.getUser(uid);
                                    }
                                    args.putParcelable("EaseUser", easeUser);
                                    // chatType 1 is passed unchanged to HxUserCardActivity.
                                    args.putInt("chatType", EaseConstant.CHATTYPE_SINGLE);
                                    ((BaseActivity) getActivity()).navigateTo(HxUserCardActivity.class, args);
                                }
                            }
                        } else {
                            startActivityForResult(new Intent(activity, SqtzDetailActivity.class)
                                    .putExtra("data", userList.get(postion)), 5);
                        }
                    }
                });
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5 with RESULT_OK decrements the count and reloads page 1. That reload
        // recounts both indices.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            if (mRecyclerView != null) {
                updateTabCount(0);
                //已读返回刷新
                mRecyclerView.refresh();
            }
        }
    }

    private void updateTabCount(int index) {
        // Outside SqtzActivity the counts are left alone.
        if (activity instanceof SqtzActivity) {
            SqtzActivity sqtzActivity = (SqtzActivity) activity;
            int[] unreadCounts = sqtzActivity.getUnreadCounts();
            // There is no lower bound. The refresh that follows replaces the counts.
            unreadCounts[index]--;
            sqtzActivity.setUnreadCounts(unreadCounts);
        }
    }
}
