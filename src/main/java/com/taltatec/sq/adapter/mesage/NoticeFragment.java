/*
 * Shows a paged list of notices fetched 20 at a time, with pull-to-refresh and load-more.
 * onDataLoaded configures the recycler view and starts a refresh, which requests page 1. Later
 * pages are requested as the user scrolls. Every response fills the shared notices list that the
 * adapter displays. Tapping a notice posts a read marker for its id and opens NoticeDetailActivity
 * with the notice's fields copied into a message bean. initData must run before the first request,
 * because every request reads the account from baseActivity.
 */
package com.taltatec.sq.adapter.mesage;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.bee_picture.vipcenter.NoticeDetailActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.NoticeOneBean;
import com.taltatec.sq.model.vipcenter.VipCenterMessageBean;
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

public class NoticeFragment extends BaseFragment {


    @Bind(R.id.nRecyclerView)
    SwipeRecyclerView mRecyclerView;
    private NoticeOneAdapter adapter;
    private BaseActivity baseActivity;
    /**
     * Shared with the adapter, so responses replace or extend it in place.
     */
    ArrayList<NoticeOneBean.AssonMessBean> notices = new ArrayList<>();
    /**
     * One-based page counter: reset to 1 by refresh or an empty-view tap, incremented before each
     * load-more request.
     */
    private int page = 1;

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return null;
    }

    @Override
    public void onDataLoaded(String results) {
        setupRecyclerView();
    }

    @Override
    public void initData() {
        // baseActivity supplies the account for every request, so it must be set before the first
        // refresh.
        baseActivity = (BaseActivity) getActivity();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //SetUp RefreshView
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setFootView(new MyLoadingMoreFooter(activity));
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                activity, LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestNotices(page, 0);
            }

            @Override
            public void onLoadMore() {
                page++;
                requestNotices(page, 1);
            }
        });
        // The layout must contain a view with id empty. Tapping it reloads page 1, and the
        // recycler view shows it while the list has no items.
        View view = getView().findViewById(R.id.empty);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                requestNotices(page, 0);
            }
        });
        mRecyclerView.setEmptyView(view);
        // Starts the pull-to-refresh state, which calls the onRefresh listener above to fetch the
        // first page.
        mRecyclerView.refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    /**
     * A refreshModel of 0 means refresh, which replaces the list; any other value means load-more,
     * which appends. The value also decides which spinner to stop.
     */
    private void requestNotices(final int page, final int refreshModel) {
        String paramsJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", baseActivity.getAccount())
                .putIfValid("page", page)
                .putIfValid("pagesize", 20));
        postJson(ApiUrls.NOTICE_LIST_URL, paramsJson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String results) {
                // The spinner is stopped before parsing, so it ends even if the response fails to
                // parse.
                if (refreshModel == 0) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                try {
                    JSONObject json = new JSONObject(results);
                    String status = json.optString("status", "0");
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        NoticeOneBean messageBean = gson.fromJson(results, NoticeOneBean.class);
                        if (messageBean != null) {
                            List<NoticeOneBean.AssonMessBean> mMessage = messageBean.getAssonMess();
                            // An empty page leaves the list as it is and does not set the no-more
                            // flag.
                            if (mMessage != null && mMessage.size() > 0) {
                                if (refreshModel == 0) {
                                    notices.clear();
                                }
                                notices.addAll(mMessage);
                                // A short page marks the end of the data. For example, page 3
                                // returning 7 items sets no-more; a full page of 20 does not.
                                if (mMessage.size() < 20) {
                                    mRecyclerView.setNoMore(true);
                                }
                            }

                            updateAdapter();
                        }
                    } else {
                        updateAdapter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String results) {
                if (mRecyclerView != null) {
                    if (refreshModel == 0) {
                        mRecyclerView.refreshComplete();
                    } else {
                        mRecyclerView.loadMoreComplete();
                    }
                }
                updateAdapter();
            }
        });
    }

    /**
     * The first successful call creates the adapter and its click handler; later calls only notify
     * it, since it reads the same notices list.
     */
    private void updateAdapter() {
        if (mRecyclerView != null) {
            if (adapter == null) {
                adapter = new NoticeOneAdapter(activity, notices);
                adapter.setListener(new OnDialogButtonListener() {
                    @Override
                    public void onDialogButtonClick(View v, int position, String data) {
                        // The read marker is fire-and-forget, and the detail screen opens whether
                        // or not it succeeds.
                        markNoticeRead(notices.get(position).getId());
                        VipCenterMessageBean.NoticeMessageBean bean = new VipCenterMessageBean.NoticeMessageBean();
                        bean.setName(notices.get(position).getName());
                        bean.setBuildTime(notices.get(position).getBuildTime());
                        bean.setDetail(notices.get(position).getDetail());
                        bean.setAssonId(notices.get(position).getAssonId());
                        bean.setTitle(notices.get(position).getTitle());
                        bean.setImgfile(notices.get(position).getLogoFile());
                        bean.setLogofile(notices.get(position).getLogoFile());
                        Intent intent = new Intent(activity, NoticeDetailActivity.class);
                        intent.putExtra("msg_bean", bean);
                        startActivity(intent);
                    }
                });
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Posts the account and notice id to the notice list endpoint. Both callbacks are empty, so
     * the reply and any failure are ignored.
     */
    private void markNoticeRead(final int id) {
        String paramsJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", baseActivity.getAccount())
                .putIfValid("id", id));
        postJson(ApiUrls.NOTICE_LIST_URL, paramsJson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String results) {

            }

            @Override
            public void onCancel(String results) {

            }
        });
    }
}
