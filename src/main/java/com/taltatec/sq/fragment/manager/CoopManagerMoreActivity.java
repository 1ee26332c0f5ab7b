/*
 * Shows a paged, pull-to-refresh list of either service entries or activity entries, chosen by the
 * finance_flag extra that initView reads. Setting up the list ends with refresh(), which calls
 * onRefresh and so loadPage, and each load-more asks for the next page of 20. The reply is parsed
 * with Gson and, depending on financeFlag, added to one list, while on refresh the other list
 * field is set to null. refreshAdapter builds the adapter once and then only notifies it, and the
 * click listeners tell which kind is shown by which list field is null.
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
import com.taltatec.sq.activity.coopmanagerdetail.CoopManagerDetailActivity;
import com.taltatec.sq.adapter.manager.CoopMoreAdapter;
import com.taltatec.sq.base.BaseActivity;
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

public class CoopManagerMoreActivity extends BaseActivity {

    @Bind(R.id.nRecyclerView)
    XRecyclerView mRecyclerView;
    private CoopMoreAdapter adapter;
    /**
     * Read from the finance_flag extra, 0 when absent. It sets the request model, which list is
     * filled, the adapter mode and where the button click leads.
     */
    public int financeFlag;

    @Override
    protected void initData() {
        initRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coop_manager_more;
    }

    @Override
    public void initView() {
        financeFlag = getIntent().getIntExtra("finance_flag", 0);
    }

    /**
     * A refresh reply sets one of these fields to null, depending on financeFlag, and changes the
     * other in place. The click handlers check serverArrayList for null to tell which kind is
     * shown.
     */
    private List<CCoopManagerBean.ActivityArrayBean> activityArrayList = new ArrayList<>();
    private List<CCoopManagerBean.ServerArrayBean> serverArrayList = new ArrayList<>();

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadPage(page, 0);
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request, and the failure paths lower it again so the
                // same page is asked for next time.
                page++;
                loadPage(page, 1);
            }
        });
        // Tapping the empty view restarts from page 1.
        View emptyView = findViewById(R.id.empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                loadPage(page, 0);
            }
        });
        mRecyclerView.setEmptyView(emptyView);
        // refresh() shows the header and calls onRefresh, which makes the first request. loadPage
        // reads financeFlag, so initView has to have run before this.
        mRecyclerView.refresh();
    }

    private int page = 1;

    private void loadPage(int pageComment, final int refreshType) {
        // Flags 0 and 1 send model 1, while flags 2 and 3, and any other value, keep model 0.
        // CServiceFragment opens this screen with 2 or 3, so those requests use model 0.
        int model = 0;
        switch (financeFlag) {
            case 0:
            case 1:
                model = 1;
                break;
            case 2:
            case 3:
                break;
        }
        // The account comes from this activity and the page from the caller, and pagesize is 20.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("page", pageComment)
                .putIfValid("pagesize", 20)
                .putIfValid("model", model)
                .putIfValid("type", 1));
        postJson(ApiUrls.COOP_MANAGER_LIST, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String content) {
                // Stops the refresh or load-more spinner before parsing, so it stops even when
                // parsing fails.
                if (refreshType == 0) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                try {
                    JSONObject object = new JSONObject(content);
                    // A missing status counts as "0". Any status other than "1" only redraws the
                    // current lists, and a load-more steps the page back to be asked for again.
                    if (object.optString("status", "0").equals("1")) {
                        CCoopManagerBean cpModel = new Gson()
                                .fromJson(content, CCoopManagerBean.class);
                        if (cpModel != null) {
                            List<CCoopManagerBean.ActivityArrayBean> activityArrays = cpModel.getActivityArray();
                            List<CCoopManagerBean.ServerArrayBean> serviceArrays = cpModel.getServerArray();
                            // The switch runs only when at least one array is present. A flag
                            // outside 0 to 3 matches no case and leaves both lists as they were.
                            if (activityArrays != null || serviceArrays != null) {
                                switch (financeFlag) {
                                    // Flags 0 and 2 show services: a refresh empties the service
                                    // list and sets the activity field to null, and a load-more
                                    // only appends. The null does not reach an adapter that
                                    // already exists, since the adapter was given the list objects
                                    // when it was created.
                                    case 0:
                                        if (refreshType == 0) {
                                            serverArrayList.clear();
                                            activityArrayList = null;
                                        }
                                        if (serviceArrays != null) {
                                            serverArrayList.addAll(serviceArrays);
                                        }
                                        break;
                                    // Flags 1 and 3 mirror this for activities and set the service
                                    // field to null on refresh.
                                    case 1:
                                        if (refreshType == 0) {
                                            activityArrayList.clear();
                                            serverArrayList = null;
                                        }
                                        if (activityArrays != null) {
                                            activityArrayList.addAll(activityArrays);
                                        }
                                        break;
                                    case 2:
                                        if (refreshType == 0) {
                                            serverArrayList.clear();
                                            activityArrayList = null;
                                        }
                                        if (serviceArrays != null) {
                                            serverArrayList.addAll(serviceArrays);
                                        }
                                        break;
                                    case 3:
                                        if (refreshType == 0) {
                                            activityArrayList.clear();
                                            serverArrayList = null;
                                        }
                                        if (activityArrays != null) {
                                            activityArrayList.addAll(activityArrays);
                                        }
                                        break;
                                }
                            }
                            // Redraws even when the status was "1" but nothing was added. page is
                            // not stepped back then, so after an empty page 3 the next load-more
                            // asks for page 4.
                            refreshAdapter();
                        }
                    } else {
                        if (refreshType != 0) {
                            page--;
                        }
                        refreshAdapter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unlike a status other than "1", a reply that is not JSON steps the page back
                    // without redrawing.
                    if (refreshType != 0) {
                        page--;
                    }
                }
            }

            @Override
            public void onCancel(String content) {
                if (mRecyclerView != null) {
                    if (refreshType == 0) {
                        mRecyclerView.refreshComplete();
                    } else {
                        // Only a cancelled load-more steps the page back, since a refresh always
                        // uses page 1.
                        page--;
                        mRecyclerView.loadMoreComplete();
                    }
                }
                refreshAdapter();
            }
        });
    }

    private void refreshAdapter() {
        // The view binder's unbind sets mRecyclerView to null. If that has happened, the redraw is
        // skipped, though the lists were already updated.
        if (mRecyclerView == null) {
            return;
        }
        if (adapter == null) {
            // Built once with whatever the two fields hold at that moment. Later reassignment of a
            // field does not change the lists the adapter holds.
            adapter = new CoopMoreAdapter(activity, activityArrayList, serverArrayList);
            adapter.setMode(financeFlag);
            adapter.setItemClickListener(new OnDialogButtonListener() {
                @Override
                public void onDialogButtonClick(View view, int position, String content) {
                    // Only one kind is shown, so position indexes that list directly. The service
                    // list is used unless a flag 1 or 3 refresh has set it to null.
                    if (serverArrayList != null) {
                        Intent intent = new Intent(activity, ActServiceH5DetailActivity.class);
                        intent.putExtra("ACTIVITY_ID", serverArrayList.get(position).getId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, NewCoopDetailH5Activity.class);
                        intent.putExtra("ACTIVITY_ID", activityArrayList.get(position).getActivityId());
                        startActivity(intent);
                    }
                }
            });
            adapter.setButtonClickListener(new OnDialogButtonListener() {
                @Override
                public void onDialogButtonClick(View view, int position, String content) {
                    // Flags 2 and 3 open CoopDetailsInfoActivity with the entry's asson_id, title
                    // and type name. Flags 0 and 1 open CoopManagerDetailActivity with only the id
                    // and is_service, which is 0 for a service and 1 for an activity.
                    if (financeFlag > 1) {
                        if (serverArrayList != null) {
                            Intent intent = new Intent(activity, CoopDetailsInfoActivity.class);
                            intent.putExtra("ACTIVITY_ID", serverArrayList.get(position).getId());
                            intent.putExtra("is_service", 0);
                            intent.putExtra("asson_id", serverArrayList.get(position).getAssonId());
                            intent.putExtra("coop_title", serverArrayList.get(position).getTitle());
                            intent.putExtra("type_name", serverArrayList.get(position).getSonName());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, CoopDetailsInfoActivity.class);
                            intent.putExtra("ACTIVITY_ID", activityArrayList.get(position).getActivityId());
                            intent.putExtra("is_service", 1);
                            intent.putExtra("asson_id", activityArrayList.get(position).getAssonId());
                            intent.putExtra("coop_title", activityArrayList.get(position).getTitle());
                            intent.putExtra("type_name", activityArrayList.get(position).getTypeName());
                            startActivity(intent);
                        }
                    } else {
                        if (serverArrayList != null) {
                            Intent intent = new Intent(activity, CoopManagerDetailActivity.class);
                            intent.putExtra("ACTIVITY_ID", serverArrayList.get(position).getId());
                            intent.putExtra("is_service", 0);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, CoopManagerDetailActivity.class);
                            intent.putExtra("ACTIVITY_ID", activityArrayList.get(position).getActivityId());
                            intent.putExtra("is_service", 1);
                            activity.startActivity(intent);
                        }
                    }
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

}
