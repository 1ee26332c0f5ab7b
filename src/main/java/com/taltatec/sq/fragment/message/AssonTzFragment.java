package com.taltatec.sq.fragment.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.message.SqtzActivity;
import com.taltatec.sq.activity.message.SqtzDetailActivity;
import com.taltatec.sq.activity.message.UnioDeatilSpActivity;
import com.taltatec.sq.activity.message.VipDeatilSpActivity;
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AssonTzFragment extends BaseFragment {
    @Bind(R.id.nRecyclerView)
    SwipeRecyclerView mRecyclerView;
    private NoticeAdapter2 adapter;
    /**
     * The adapter is built once from this list. Later pages change it in place with clear and
     * addAll, followed only by notifyDataSetChanged.
     */
    ArrayList<SqtzBean.AssonlistBean> assonList = new ArrayList<SqtzBean.AssonlistBean>();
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
        // flag is the 1-based page. pagesize 20 is also the threshold for setNoMore below, so
        // change both together.
        String content = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", baseActivity.getAccount())
                .putIfValid("type", 3)
                .putIfValid("page", flag)
                .putIfValid("pagesize", 20));
        postJson(ApiUrls.NOTICE_LIST, content, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String confirmMsg) {
                // The dialog and spinners are closed before parsing, so a JSON failure below
                // cannot leave them running.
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
                                // Counts come from page 1 only, on refresh. Index 0 counts unread
                                // userlist entries (status 0), and index 1 counts unread assonlist
                                // entries. Three unread users and one unread asson give {3, 1}.
                                // The cast throws if the host is not SqtzActivity.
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

                            // A missing or empty assonlist leaves the list as it was, even on
                            // refresh.
                            if (assonlist != null && assonlist.size() > 0) {
                                if (loadMode == 0) {
                                    assonList.clear();
                                }
                                assonList.addAll(assonlist);
                                // A short page ends loading; 13 items on page 3 sets no-more. If
                                // the final page holds exactly 20 items, load-more stays on and
                                // the next request returns nothing.
                                if (assonlist.size() < 20)
                                    mRecyclerView.setNoMore(true);

                            }
                            refreshAdapter();
                        }
                    } else {
                        // A non-success status still redraws, so the current list or the empty
                        // view stays shown.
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
            // The adapter and its click listener are created once, on the first response. Later
            // responses only notify.
            if (adapter == null) {
                adapter = new NoticeAdapter2(activity, assonList);
                adapter.setItemClickListener(new OnDialogButtonListener() {

                    @Override
                    public void onDialogButtonClick(View v, int postion, String btntag) {
                        // Routing depends on pmtype 16, on pmtype 9 with modle 0, and on
                        // everything else. All three use request code 5, which onActivityResult
                        // handles.
                        if (assonList.get(postion).getPmtype() == 16) {
                            startActivityForResult(new Intent(activity, UnioDeatilSpActivity.class)
                                    .putExtra("data", assonList.get(postion)), 5);
                        } else if (assonList.get(postion).getPmtype() == 9
                                && assonList.get(postion).getModle() == 0) {
                            // VIP审核
                            startActivityForResult(new Intent(activity, VipDeatilSpActivity.class)
                                    .putExtra("data", assonList.get(postion)), 5);
                        } else {
                            startActivityForResult(new Intent(activity, SqtzDetailActivity.class)
                                    .putExtra("data", assonList.get(postion)), 5);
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
        // recounts both indices from the server.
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
            // There is no lower bound. The refresh started right after replaces both counts.
            unreadCounts[index]--;
            sqtzActivity.setUnreadCounts(unreadCounts);
        }
    }
}
