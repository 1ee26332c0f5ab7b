/*
 * Shows a paged list of system messages that are fetched as JSON and parsed with Gson. initData
 * connects pull-to-refresh, load-more and an empty-view tap to one loader. Refresh and the
 * empty-view tap reset to page 1 and replace the list, while load-more moves to the next page and
 * appends to it. The adapter displays the shared messages list, so each response changes that list
 * in place and then refreshAdapter either creates the adapter or notifies it. Tapping an item's
 * button can start an app update check using data from that message.
 */
package com.taltatec.sq.activity.message;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.mesage.MessageAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.message.XtxxBean;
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

/**
 * 消息-系统消息
 */
public class XtxxActivity extends BaseActivity {

    @Bind(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    private MessageAdapter adapter;
    ArrayList<XtxxBean.AssonMessBean> messages = new ArrayList<>();
    /**
     * Holds the 1-based number of the last page requested; a failed load-more rolls it back by
     * one.
     */
    private int page = 1;

    @Override
    protected void initData() {
        initRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xtxx;
    }

    @Override
    public void initView() {
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(28);//设置下拉刷新Progress的样式
        mRecyclerView.setLoadingMoreProgressStyle(28);//添加Progress加载动画的样式
        mRecyclerView.setFootView(new MyLoadingMoreFooter(activity));
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page and, through mode 0, replaces the
                // list.
                page = 1;
                loadMessages(page, 0);
            }

            @Override
            public void onLoadMore() {
                // Mode 1 appends. A failed request steps the page back.
                page ++;
                loadMessages(page, 1);
            }
        });
        // Tapping the empty placeholder retries as a full refresh from page 1.
        View emptyView = findViewById(R.id.empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadMessages(page, 0);
            }
        });
        mRecyclerView.setEmptyView(emptyView);
        mRecyclerView.refresh();
    }

    /**
     * 加载数据
     */
    private void loadMessages(int page, final int mode) {
        // The request body carries account, type 0, the given page, page size 20 and from "1". A
        // returned page shorter than 20 is treated as the last page.
        String param = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("account", getAccount())
                .putIfValid("type", 0)
                .putIfValid("page", page)
                .putIfValid("pagesize", 20)
                .putIfValid("from", "1"));
        postJson(ApiUrls.SYSTEM_MESSAGES, param, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String input) {
                // The indicators stop before parsing begins, so a malformed body that throws
                // JSONException below leaves the list usable but unchanged.
                if (mode == 0) {
                    mRecyclerView.setLoadingMoreEnabled(true);
                    mRecyclerView.setPullRefreshEnabled(true);
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                try {
                    JSONObject jsonObject = new JSONObject(input);
                    // A missing status counts as "0". Only "1" is parsed further; any other value
                    // just redraws the current list.
                    String result = jsonObject.optString("status", "0");
                    if (result.equals("1")) {
                        XtxxBean xtxxBean = new Gson().fromJson(input, XtxxBean.class);
                        if (xtxxBean != null) {
                            List<XtxxBean.AssonMessBean> assonMessBeens = xtxxBean.getAssonMess();
                            // Earlier pages are discarded only after a successful refresh, so a
                            // failed refresh keeps what was already shown.
                            if (mode == 0) {
                                messages.clear();
                            }
                            if (assonMessBeens != null && assonMessBeens.size() > 0) {
                                messages.addAll(assonMessBeens);
                                // For example, a page of 13 items is shorter than 20, so no more
                                // loading is offered. A page of exactly 20 leaves load-more on,
                                // and an empty page adds nothing.
                                if (assonMessBeens.size() < 20){
                                    mRecyclerView.setNoMore(true);
                                }
                            }
                            refreshAdapter();
                        }
                    } else {
                        refreshAdapter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String error) {
                if (mode == 0) {
                    mRecyclerView.refreshComplete();
                } else {
                    // The parameter page shadows the field, so the field is reached through the
                    // outer instance to undo the increment from onLoadMore.
                    XtxxActivity.this.page--;
                    mRecyclerView.loadMoreComplete();
                }
                refreshAdapter();
            }
        });
    }

    /**
     * The adapter shares the messages list, so it is created once and later calls go to notifyDataSetChanged. Skipped
     * when mRecyclerView is null.
     */
    private void refreshAdapter() {
        if (mRecyclerView != null) {
            if (adapter == null) {
                adapter = new MessageAdapter(activity, messages);
                adapter.setListener(new OnDialogButtonListener() {
                    @Override
                    public void onDialogButtonClick(View view, int position, String data) {
                        // This assumes the tapped message has at least one list entry. Its first
                        // entry supplies the edition, download URL, detail and title for the
                        // update check, which runs only when the URL is non-empty.
                        XtxxBean.AssonMessBean.ListBean bean = messages.get(position).getList().get(0);
                        String downloadurl = bean.getUrl();
                        if (!TextUtils.isEmpty(downloadurl)) {
                            new AppUpdateChecker(activity).checkUpdate(bean.getEdition(),downloadurl,bean.getDetail(),bean.getTitle());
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
