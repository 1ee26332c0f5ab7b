/*
 * Shows a paged, pull-to-refresh list of message items fetched from the server, and opens a detail
 * screen chosen by the item's type when one is tapped. initData sets up the list view, whose
 * refresh and load-more callbacks, and a tap on the empty view, all go through requestList with a
 * load mode of 0 (replace) or 1 (append). requestList posts the page request, replaces or extends
 * the shared items list, and calls refreshList, which builds the adapter once and afterwards only
 * notifies it. The page field tracks the last page asked for, and rollbackPage undoes a failed
 * load-more increment.
 */
package com.taltatec.sq.activity.message;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.mesage.NoticeAdapter;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.message.NewXtxxBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.helper.AppUpdateChecker;
import com.taltatec.sq.view.MyLoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewXtxxActivity extends BaseActivity {


    @Bind(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    /**
     * Backing list shared with the adapter; it is changed in place (cleared and appended), never
     * replaced, because the adapter holds this same reference.
     */
    ArrayList<NewXtxxBean.NewlistBean> items = new ArrayList<>();

    private NoticeAdapter adapter;
    /**
     * Last page requested, starting at 1; it is incremented before each load-more and reset to 1
     * on refresh.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xtxx;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initData() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager menuLayoutManager = new LinearLayoutManager(activity);
        menuLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(menuLayoutManager);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setFootView(new MyLoadingMoreFooter(activity));
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1 and replaces the rows.
                page = 1;
                requestList(page, 0);
            }

            @Override
            public void onLoadMore() {
                // The counter is bumped before the request, and rollbackPage brings it back on
                // failure: 3 becomes 2, so the next scroll asks for page 3 again.
                page++;
                requestList(page, 1);
            }
        });
        View view = findViewById(R.id.empty);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                requestList(page, 0);
            }
        });
        mRecyclerView.setEmptyView(view);
        // Starts the first load through the listener's onRefresh, so no separate initial request
        // is needed.
        mRecyclerView.refresh();

    }


    /**
     * The page parameter shadows the field, so the request and its callbacks keep the page they
     * were sent with even if the field changes meanwhile.
     */
    private void requestList(final int page, final int loadMode) {
        // Page size 20 here must match the 20 in the no-more check below.
        String param = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("type", 14)
                .putIfValid("page", page)
                .putIfValid("pagesize", 20)
                .putIfValid("from", "1"));
        postJson(ApiUrls.NEW_MESSAGE_LIST, param, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // The view field can be null once the binder's unbind has cleared it, so a late
                // response is dropped.
                if (mRecyclerView == null) {
                    return;
                }
                // The spinner for the load mode is stopped before the body is parsed, so it stops
                // even when parsing fails.
                if (loadMode == 0) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optString("status", "0").equals("1")) {
                        NewXtxxBean bean = new Gson().fromJson(result, NewXtxxBean.class);
                        if (bean != null) {
                            List<NewXtxxBean.NewlistBean> list = bean.getNewlist();
                            // Only a refresh clears the old rows; a load-more keeps them and
                            // appends.
                            if (loadMode == 0) {
                                items.clear();
                            }
                            if (list != null) {
                                items.addAll(list);
                                // A short page means nothing follows it: 13 rows on page 2 turns
                                // off further load-more.
                                if (list.size() < 20) {
                                    mRecyclerView.setNoMore(true);
                                }
                            }
                            refreshList();
                        }
                    } else {
                        rollbackPage(page, loadMode);
                        refreshList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    rollbackPage(page, loadMode);

                }
            }

            @Override
            public void onCancel(String hint) {
                // A cancelled request reverts the page counter and stops the spinner, like a
                // completed one.
                rollbackPage(page, loadMode);
                if (mRecyclerView != null) {
                    if (loadMode == 0) {
                        mRecyclerView.refreshComplete();
                    } else {
                        mRecyclerView.loadMoreComplete();
                    }
                }
                refreshList();
            }
        });
    }


    /**
     * Decrements the page field only for a failed load-more, and only if no refresh has reset the
     * field since: a load-more for page 3 that fails after a refresh set page to 1 leaves it at 1.
     */
    private void rollbackPage(int requested, int loadMode) {
        if (loadMode == 1 && page == requested) {
            page--;
        }
    }

    private void refreshList() {
        if (mRecyclerView != null) {
            // The adapter is built on the first response only, over the shared items list, so
            // later calls just notify it.
            if (adapter == null) {
                adapter = new NoticeAdapter(activity, items);
                adapter.setItemClickListener(new OnDialogButtonListener() {
                    @Override
                    public void onDialogButtonClick(View v, int position, String tag) {
                        // position indexes directly into items, the list the adapter was built
                        // over.
                        NewXtxxBean.NewlistBean data = items.get(position);
                        // Each type opens its own screen with the tapped item passed as the
                        // Serializable "data" extra; SqAuthActivity and SqHintActivity read it
                        // back under that key.
                        switch (data.getType()) {
                            case 8://社团年会通知
                                startActivity(new Intent(activity, AnnualMeetingActivity.class).putExtra("data", data));
                                break;
                            case 6:
                                startActivity(new Intent(activity, ComPlanWarningActivity.class).putExtra("data", data));
                                break;
                            case 12://社团联合通知
                                startActivity(new Intent(activity, UnionNoticeActivity.class).putExtra("data", data));
                                break;
                            case 9://账号信息审核通知
                            case 10://账号信息审核失败通知
                            case 4://社群信息审核通过
                            case 5://社群信息审核不通过
                                startActivity(new Intent(activity, SqAuthActivity.class).putExtra("data", data));
                                break;
                            case 3://新版本更新通知
                                // For this type the title holds the download address handed to the
                                // update checker; an empty title does nothing.
                                String downUrl = data.getTitle();
                                if (!TextUtils.isEmpty(downUrl)) {
                                    AppUpdateChecker mAppUpdateChecker = new AppUpdateChecker(activity);
                                    mAppUpdateChecker.checkUpdate("", downUrl, "您有新版本需要更新", "版本更新");
                                }
                                break;
                            case 0:
                            case 1:
                            case 2:
                                startActivity(new Intent(activity, BackMoneyActivity.class).putExtra("data", data));
                                break;
                            case 11:
                                startActivity(new Intent(activity, SqHintActivity.class).putExtra("data", data));
                                break;
                            default://暂不响应其他类型
                                break;
                        }
                    }
                });
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
