/*
 * Shows a pull-to-refresh list of permission notices for the current account. When the base
 * fragment reports loaded data, the recycler view is configured and a refresh starts. Both the
 * refresh and a tap on the empty view call loadNotices. It posts the account and type 0, replaces
 * the list in mode 0 or appends in other modes, and then rebuilds the adapter. loadNotices reads
 * the account from baseActivity, which initData assigns.
 */
package com.taltatec.sq.adapter.mesage;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.NoticeQxBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.SwipeRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeQxFragment extends BaseFragment{
    @Bind(R.id.nRecyclerView)
    SwipeRecyclerView mRecyclerView;
    private PermissionNoticeAdapter adapter;
    /**
     * Kept across requests and passed directly to each new adapter. Mode 0 clears it before
     * adding, and other modes append.
     */
    public ArrayList<NoticeQxBean.PersonPmBean> personList=new ArrayList<NoticeQxBean.PersonPmBean>();
    private BaseActivity baseActivity;
    /**
     * Reset to 1 on refresh and on empty-view taps, and passed to loadNotices each time.
     */
    private int pageIndex=1;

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
        // The list is set up only when the base fragment reports data; the result string itself is
        // not used here.
        initRecyclerView();

    }

    @Override
    public void initData() {
        baseActivity= (BaseActivity) getActivity();

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // With load-more turned off, only pull-to-refresh triggers loads, so reloads from this
        // class run in mode 0.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity,
                LinearLayoutManager.VERTICAL));
        // onRefresh() goes back to page 1 and reloads in mode 0. onLoadMore() does nothing.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;//重置页码
                loadNotices(pageIndex,0);
            }

            @Override
            public void onLoadMore() {

            }
        });
        // The layout must contain a view with id empty; tapping it reloads page 1 just as a pull
        // does.
        View emptyView = getView().findViewById(R.id.empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;//重置页码
                loadNotices(pageIndex,0);
            }
        });
        mRecyclerView.setEmptyView(emptyView);

        // Starts the refresh at once, so the first page loads without a pull gesture.
        mRecyclerView.refresh();

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }


    /**
     * 调取接口，获取数据
     */
    public void loadNotices(int pageIndex, final int mode){
        // The body carries only the account and type 0; the pageIndex argument is not included.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", baseActivity.getAccount())
                .putIfValid("type", 0));
        postJson(ApiUrls.NOTICE_QX_LIST,json, new OnInputConfirmListener() {
            @Override
            public void onCancel(String response) {
                // The view can already be unbound when a failure arrives, hence the null check.
                if (mRecyclerView != null) {
                    if (mode == 0) {//刷新
                        mRecyclerView.refreshComplete();
                    } else {//加载
                        mRecyclerView.loadMoreComplete();
                    }
                }
                // After a failed request, the adapter is rebuilt with whatever personList already
                // held.
                updateAdapter();
            }

            @Override
            public void onConfirm(String result) {
                if (mode == 0) {//刷新
                    mRecyclerView.refreshComplete();
                } else {//加载
                    mRecyclerView.loadMoreComplete();
                }
                try {
                    JSONObject json = new JSONObject(result);
                    String status = json.optString("status", "0");
                    if (status.equals("1")) {
                        Gson gson=new Gson();
                        NoticeQxBean mallBean= gson.fromJson(result, NoticeQxBean.class);
                        if (mallBean!=null) {
                            List<NoticeQxBean.PersonPmBean> personPm = mallBean.getPersonPm();
                            // An empty or missing personPm leaves the list unchanged, even in
                            // refresh mode, and shows "没有更多数据".
                            if (personPm != null && personPm.size() > 0) {
                                if (mode == 0) {//刷新
                                    personList.clear();
                                }
                                personList.addAll(personPm);

                            } else {
                                ToastUtils.showToast(activity, "没有更多数据");
                            }
                            updateAdapter();
                        }
                    } else {
                        // A status other than "1" also rebuilds the adapter with the existing
                        // list; a JSON error skips the rebuild.
                        updateAdapter();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        });

    }

    public void updateAdapter(){
        if (mRecyclerView==null) return;
        // A new adapter is created on every update instead of notifying the old one; each wraps
        // the same personList and this fragment.
        adapter=null;
        adapter = new PermissionNoticeAdapter(this, personList);
        // The click handler is empty, so tapping a notice does nothing here.
        adapter.setListener(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(View v, int position, String tag) {

            }
        });
        mRecyclerView.setAdapter(adapter);
    }
}
