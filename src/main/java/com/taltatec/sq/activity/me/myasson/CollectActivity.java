/*
 * Shows a paged list of the user's collected items of one type, fetched from COLLECT_LIST in pages
 * of 10. initView reads the type from the intent. initData sets up the recycler, whose refresh and
 * load-more listeners call loadPage. Each response is parsed into a CollectBean, the list matching
 * the type is taken from it and added to dataList, and refreshList then creates the adapter once
 * or notifies it.
 */
package com.taltatec.sq.activity.me.myasson;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.cardlist.CollectAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.collect.CollectBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.view.MyLoadingMoreFooter;
import com.taltatec.sq.view.SwipeRecyclerView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.nRecyclerView)
    SwipeRecyclerView mRecyclerView;
    private CollectAdapter adapter;
    @Bind(R.id.empty)
    RelativeLayout empty;
    /**
     * Read from the intent with -1 when absent. It is sent in each request and chooses the
     * response list in loadPage; a value outside 1–10 selects no list.
     */
    private int type;

    @Override
    protected void initView() {
type=getIntent().getIntExtra("",-1);
    }

    @Override
    protected void initData() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setFootView(new MyLoadingMoreFooter(activity));

        //添加分割线
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));

        // Refresh resets page to 1 and replaces the data (isInsert 0). Load-more increments page
        // and appends (isInsert 1), so after two load-mores page is 3.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                page = 1;
                loadPage(page, 0);
            }

            @Override
            public void onLoadMore() {
                page++;
                loadPage(page, 1);
            }
        });
        // Tapping the empty view reloads the first page, and the recycler shows this view while
        // the list is empty.
        View emptyView = findViewById(R.id.empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadPage(page, 0);
            }
        });
        mRecyclerView.setEmptyView(emptyView);
        // Starts the first load through the refresh listener.
        mRecyclerView.refresh();
    }

    /**
     * Shared by the three loading entry points; loadPage's own page parameter shadows it.
     */
    private int page = 1;

    /**
     * Posts account, type, page and a page size of 10. isInsert 0 replaces dataList and 1 appends
     * to it.
     */
    private void loadPage(final int page, final int isInsert) {
        String jsonMap = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("type", type)
                .putIfValid("page", page)
                .putIfValid("pagesize", 10));

        postJson(ApiUrls.COLLECT_LIST, jsonMap, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // The matching indicator is stopped first, so it ends whatever the reply is,
                // including unparseable JSON.
                if (isInsert == 0) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.optString("status", "0");
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        CollectBean mMcList = gson.fromJson(result, CollectBean.class);
                        if (mMcList != null) {
                            // Raw List, because each type uses a different list in CollectBean and
                            // dataList holds whichever item type is loaded.
                            List list = null;
                            switch (type) {
                                case 1:
                                    list = mMcList.getListAct();
                                    break;
                                case 2:
                                    list = mMcList.getListnews();
                                    break;
                                case 3:
                                    list = mMcList.getListCoop();
                                    break;
                                case 4:
                                    list = mMcList.getListnews();
                                    break;
                                case 5:
                                    list = mMcList.getListAsson();
                                    break;
                                case 6:
                                    list = mMcList.getListShare();
                                    break;
                                case 7:
                                    list = mMcList.getListNotice();
                                    break;
                                case 8:
                                    list = mMcList.getListDynamic();
                                    break;
                                case 9:
                                    list = mMcList.getListSer();
                                    break;
                                case 10:
                                    list = mMcList.getListUnion();
                                    break;
                            }

                            // Cleared only after a successful refresh reply, so a failed refresh
                            // keeps the items already shown.
                            if (isInsert == 0) {
                                dataList.clear();
                            }
                            if (list != null) {
                                dataList.addAll(list);
                                // A page shorter than the page size of 10 marks the end, e.g. 7
                                // items stops further load-more.
                                if (list.size() < 10) {
                                    mRecyclerView.setNoMore(true);
                                }
                            }
                            refreshList();
                        }
                    } else {
                        // A non-"1" status redraws the current data unchanged.
                        refreshList();
                    }

                } catch (JSONException e) {
                    // On a parse error the indicator has already been stopped, but the list is not
                    // redrawn.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String errorMsg) {
                refreshList();
            }
        });

    }

    /**
     * Handed to CollectAdapter when the adapter is first built and changed in place afterwards, so
     * refreshList only needs to notify.
     */
    ArrayList dataList = new ArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    /**
     * Builds the adapter on the first call with the current type and attaches it. Later calls
     * notify it instead. Nothing is done before the recycler is bound.
     */
    private void refreshList() {
        if (mRecyclerView != null) {
            if (adapter == null) {
                adapter = new CollectAdapter(activity, dataList,type);
                adapter.setItemClickListener(new OnDialogButtonListener() {

                    @Override
                    public void onDialogButtonClick(View v, int position, String buttonType) {

                    }
                });
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }


}
