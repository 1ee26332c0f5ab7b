/*
 * Shows one list that mixes two kinds of manager entries, services first and then activities,
 * loaded from `ApiUrls.MANAGER_LIST` with type 1. Once `onDataLoaded` runs, `initRecyclerView`
 * configures the list and calls `refresh()`, which starts the first page load through the
 * `onRefresh` listener. `loadData` posts the request and fills `serverList` and `activityList`,
 * and then `showAdapter` creates or redraws the adapter. The adapter reads those same two list
 * objects, so the click handlers split a position by `serverList.size()` to find the matching
 * bean.
 */
package com.taltatec.sq.fragment.manager;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.activityh5detail.ActServiceH5DetailActivity;
import com.taltatec.sq.activity.activityh5detail.NewCoopDetailH5Activity;
import com.taltatec.sq.activity.bee_picture.CoopDetailsInfoActivity;
import com.taltatec.sq.adapter.manager.PCoop2Adapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.CCoopManagerBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CCoopFragment extends BaseFragment {

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return null;
    }

    @Bind(R.id.nRecyclerView)
    XRecyclerView mRecyclerView;
    /**
     * Created on the first `showAdapter` call that finds the view bound, then reused; later loads
     * only call `notifyDataSetChanged`.
     */
    private PCoop2Adapter adapter;
    private BaseActivity baseActivity;
    /**
     * Both lists are handed to the adapter by reference, so they are cleared and refilled in place
     * rather than replaced.
     */
    private List<CCoopManagerBean.ActivityArrayBean> activityList = new ArrayList<>();
    private List<CCoopManagerBean.ServerArrayBean> serverList = new ArrayList<>();
    /**
     * Loading more is disabled, so this stays 1; every request asks for the first page.
     */
    private int page = 1;

    @Override
    public void onDataLoaded(String result) {
        // Setup waits for this callback and uses `getView()`, so the view hierarchy must exist by
        // now.
        initRecyclerView();
    }

    @Override
    public void initData() {
        baseActivity = (BaseActivity) getActivity();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // With loading more off, `onLoadMore` below is empty and only pull-to-refresh or the empty
        // view triggers loads.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // `loadType` 0 marks a refresh, so a successful response replaces both lists
                // instead of appending.
                page = 1;
                loadData(page, 0);
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Tapping the empty placeholder retries the same first-page load as a pull-to-refresh.
        View emptyView = getView().findViewById(R.id.empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadData(page, 0);
            }
        });
        mRecyclerView.setEmptyView(emptyView);
        // Runs last so the listener and empty view are already attached when the refresh fires.
        mRecyclerView.refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    /**
     * The `page` parameter shadows the field; `loadType` 0 means refresh, and any other value
     * means load-more, which this class never passes.
     */
    private void loadData(int page, final int loadType) {
        // Requests page `page` with a page size of 2 for the current account.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", baseActivity.getAccount())
                .putIfValid("page", page)
                .putIfValid("pagesize", 2)
                .putIfValid("model", 0)
                .putIfValid("type", 1));
        postJson(ApiUrls.MANAGER_LIST, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // The refresh indicator is stopped before parsing, so it ends even when the body
                // is not valid JSON; the null check covers a response that arrives after unbind.
                if (mRecyclerView != null) {
                    if (loadType == 0) {
                        mRecyclerView.refreshComplete();
                    } else {
                        mRecyclerView.loadMoreComplete();
                    }
                }
                try {
                    JSONObject object = new JSONObject(result);
                    // A missing status defaults to "0" and counts as failure; failure still calls
                    // `showAdapter` so the current rows or the empty view are shown.
                    if (object.optString("status", "0").equals("1")) {
                        CCoopManagerBean bean = (new Gson()).fromJson(result, CCoopManagerBean.class);
                        if (bean != null) {
                            List<CCoopManagerBean.ActivityArrayBean> activityArray = bean.getActivityArray();
                            List<CCoopManagerBean.ServerArrayBean> serverArray = bean.getServerArray();
                            // Clearing happens only after a successful response, so a failed
                            // refresh keeps the previous rows on screen.
                            if (loadType == 0) {
                                activityList.clear();
                                serverList.clear();
                            }
                            // A null or empty array adds nothing; for example, a successful
                            // refresh with no services leaves `serverList` empty and all positions
                            // map to activities.
                            if (activityArray != null && activityArray.size() > 0) {
                                activityList.addAll(activityArray);
                            }
                            if (serverArray != null && serverArray.size() > 0) {
                                serverList.addAll(serverArray);
                            }
                            showAdapter();
                        }
                    } else {
                        showAdapter();
                    }
                } catch (JSONException e) {
                    // On a parse error neither list nor the adapter is touched, and the indicator
                    // was already stopped above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String msg) {
                if (mRecyclerView != null) {
                    if (loadType == 0) {
                        mRecyclerView.refreshComplete();
                    } else {
                        mRecyclerView.loadMoreComplete();
                    }
                }
                // A cancelled request only redraws whatever the lists already hold.
                showAdapter();
            }
        });
    }

    private void showAdapter() {
        // Skipped when the view is unbound, so late network callbacks do nothing to a destroyed
        // view.
        if (mRecyclerView != null) {
            if (adapter == null) {
                adapter = new PCoop2Adapter(activity, activityList, serverList);
                adapter.setMode(1);
                // Positions below serverList.size() are services, the rest are activities
                adapter.setItemClickListener(new OnDialogButtonListener() {
                    @Override
                    public void onDialogButtonClick(View dialog, int which, String password) {
                        // With 2 services and 3 activities, `which` 1 opens service index 1, while
                        // `which` 3 opens activity index 3 - 2 = 1.
                        if (which < serverList.size()) {
                            Intent intent = new Intent(activity, ActServiceH5DetailActivity.class);
                            intent.putExtra("ACTIVITY_ID", serverList.get(which).getId());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, NewCoopDetailH5Activity.class);
                            intent.putExtra("ACTIVITY_ID", activityList.get(which - serverList.size()).getActivityId());
                            startActivity(intent);
                        }
                    }
                });
                adapter.setManagerClickListener(new OnDialogButtonListener() {
                    @Override
                    public void onDialogButtonClick(View dialog, int which, String password) {
                        // Same position split as the item click; services pass `is_service` 0 with
                        // `getSonName`, and activities pass 1 with `getTypeName` as `type_name`.
                        if (which < serverList.size()) {
                            Intent intent = new Intent(activity, CoopDetailsInfoActivity.class);
                            intent.putExtra("ACTIVITY_ID", serverList.get(which).getId());
                            intent.putExtra("is_service", 0);
                            intent.putExtra("coop_title", serverList.get(which).getTitle());
                            intent.putExtra("type_name", serverList.get(which).getSonName());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, CoopDetailsInfoActivity.class);
                            intent.putExtra("ACTIVITY_ID", activityList.get(which - serverList.size()).getActivityId());
                            intent.putExtra("is_service", 1);
                            intent.putExtra("coop_title", activityList.get(which - serverList.size()).getTitle());
                            intent.putExtra("type_name", activityList.get(which - serverList.size()).getTypeName());
                            startActivity(intent);
                        }
                    }
                });
                adapter.setTagClickListener(new OnDialogButtonListener() {
                    @Override
                    public void onDialogButtonClick(View dialog, int which, String password) {
                        // Services open the "more" screen with `finance_flag` 2 and activities
                        // with 3; the position only chooses which flag is sent.
                        if (which < serverList.size()) {
                            startActivity(new Intent(activity, CoopManagerMoreActivity.class)
                                    .putExtra("finance_flag", 2));
                        } else {
                            startActivity(new Intent(activity, CoopManagerMoreActivity.class)
                                    .putExtra("finance_flag", 3));
                        }
                    }
                });
                // The adapter is attached once; every later call takes the `notifyDataSetChanged`
                // branch instead.
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
