/*
 * Runs a three-tab screen for one association: a published list in a RecyclerView, plus manage and
 * joined lists, each held in a ListView inside a pull-to-refresh layout. Every request posts
 * account, asson_id, a type code, page and pagesize to the same list endpoint. The type-0 reply
 * becomes the shared coopInfo, which the three show methods turn into adapters, while types 3 and
 * 4 refresh or page the manage and joined lists. The radio group's listener shows one container
 * and rebuilds that tab. An OK result from a detail screen opened with request code 79 reloads
 * type 0 and refreshes the manage list.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.activityh5detail.ActServiceH5DetailActivity;
import com.taltatec.sq.activity.activityh5detail.NewCoopDetailH5Activity;
import com.taltatec.sq.adapter.coopmanager.CoopManagerMeJoinedAdapter;
import com.taltatec.sq.adapter.coopmanager.CoopRecyclerAdapter;
import com.taltatec.sq.adapter.coopmanager.CoopmanagerAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.CoopManagerBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

public class CoopManagerActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.rb_me_publish)
    RadioButton rbMePublish;
    @Bind(R.id.rb_manage_shenpi)
    RadioButton rbManageShenpi;
    @Bind(R.id.rb_me_joined)
    RadioButton rbMeJoined;
    @Bind(R.id.rg_coop_manage)
    RadioGroup rgCoopManage;
    @Bind(R.id.ll_me_publish)
    LinearLayout llMePublish;
    @Bind(R.id.lv_manage_shenpi)
    ListView lvManageShenpi;
    @Bind(R.id.ll_manage_shenpi)
    LinearLayout llManageShenpi;
    @Bind(R.id.lv_me_joined)
    ListView lvMeJoined;
    @Bind(R.id.ll_me_joined)
    LinearLayout llMeJoined;
    @Bind(R.id.activity_coop_manager)
    LinearLayout activityCoopManager;
    @Bind(R.id.iv_manager_shenpi_nothing)
    ImageView ivManagerShenpiNothing;
    @Bind(R.id.iv_me_joined_nothing)
    ImageView ivMeJoinedNothing;
    @Bind(R.id.refresh_manager_shenpi)
    MaterialRefreshLayout refreshManagerShenpi;
    @Bind(R.id.refresh_me_joined)
    MaterialRefreshLayout refreshMeJoined;
    @Bind(R.id.recycler_me_publish)
    RecyclerView recyclerviewPublish;

    /**
     * Read from the asson_id intent extra, so it is null when that extra is missing. It is sent
     * with every request and passed on to the publish adapter and to both detail screens.
     */
    private String assonId;
    /**
     * Set from the type-0 response. The manage and joined tabs build their adapters from it; a
     * type-3 or type-4 refresh puts its list into it only while that tab has no adapter yet.
     */
    private CoopManagerBean coopInfo;
    /**
     * Created only by showManageList; refresh and load-more write rows into it only once it
     * exists.
     */
    private CoopmanagerAdapter manageAdapter;
    /**
     * Created only by showMeJoinedList and used the same way by the joined refresh and load-more.
     */
    private CoopManagerMeJoinedAdapter meJoinedAdapter;
    /**
     * The manage list's page. Refresh sets it to 1 and load-more increments it before sending, so
     * two load-mores after a refresh request page 3.
     */
    private int page = 1;
    /**
     * The joined list's page, kept as page is for the manage list.
     */
    private int joinedPage = 1;
    /**
     * Number of rows asked for in every request, whatever the type code, so page 3 covers rows 11
     * to 15.
     */
    private int pageSize = 5;

    /**
     * Returns null until initData has read the intent extra.
     */
    public String getAssonId() {
        return assonId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coop_manager;
    }

    @Override
    protected void initView() {
        tvTitle.setText("合作管理");
    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");

        // loadInitialData also attaches both refresh listeners, so it runs before the user can
        // pull either list.
        loadInitialData();
        setupListeners();

        // Checking the publish button fires the checked-change listener set just above, as long as
        // that button was not already checked, and the listener then shows the publish container.
        // If the type-0 reply has not arrived yet, coopInfo is null and showPublishList does
        // nothing; the reply handler calls it again once the data is in.
        rgCoopManage.check(R.id.rb_me_publish);
    }

    /**
     * Asks for page 1 of type 0. The reply replaces coopInfo and redraws only the publish list;
     * the manage and joined adapters keep their rows until their tab is selected again.
     */
    private void loadInitialData() {
        JsonParams.JsonMap paramsMap = new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("type", 0)
                .putIfValid("page", 1)
                .putIfValid("pagesize", pageSize);

        String params = JsonParams.toJsonOrEmpty(paramsMap);

        postJson(ApiUrls.coopListUrl, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                // A null or empty reply leaves coopInfo null. From then on the manage and joined
                // tabs show their "nothing" images when selected, and the publish list keeps its
                // old adapter.
                parseCoopInfo(json);
                showPublishList();
            }

            @Override
            public void onCancel(String json) {
            }
        });

        // Turning load-more on is what lets the layout call onRefreshLoadMore, which drives the
        // paging methods below.
        refreshManagerShenpi.setLoadMore(true);
        refreshManagerShenpi.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshManageList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMoreManageList();
            }
        });

        refreshMeJoined.setLoadMore(true);
        refreshMeJoined.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshMeJoinedList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMoreMeJoinedList();
            }
        });
    }

    /**
     * Reloads page 1 of the type-3 manage list. It resets page before sending, so a later
     * load-more asks for page 2.
     */
    private void refreshManageList() {
        page = 1;

        JsonParams.JsonMap paramsMap = new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("type", 3)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize);

        String params = JsonParams.toJsonOrEmpty(paramsMap);

        postJson(ApiUrls.coopListUrl, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                // The indicator is stopped before anything is parsed, so it also stops when the
                // reply is empty or has no rows.
                refreshManagerShenpi.finishRefresh();

                // An empty reply changes nothing on screen: the current rows and the visibility of
                // the list and image stay as they were.
                if (!TextUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    CoopManagerBean coopInfoNew = gson.fromJson(json, CoopManagerBean.class);

                    // A null or empty list swaps the current rows for the "nothing" image.
                    if (coopInfoNew != null && coopInfoNew.getActivityInfo() != null
                            && coopInfoNew.getActivityInfo().size() > 0) {
                        // manageAdapter exists only after the manage tab has been shown with data;
                        // until then the rows go into coopInfo and the tab is shown from it.
                        if (manageAdapter != null) {
                            ivManagerShenpiNothing.setVisibility(View.GONE);
                            lvManageShenpi.setVisibility(View.VISIBLE);
                            // setData replaces the adapter's rows without touching coopInfo, so
                            // coopInfo still holds the type-0 list.
                            manageAdapter.setData(coopInfoNew.getActivityInfo());
                        } else if (coopInfo != null) {
                            // When coopInfo is also null, nothing is stored and the new rows are
                            // dropped.
                            coopInfo.setActivityInfo(coopInfoNew.getActivityInfo());
                            showManageList();
                        }
                    } else {
                        // page stays at the 1 it was set to before sending.
                        ivManagerShenpiNothing.setVisibility(View.VISIBLE);
                        lvManageShenpi.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onCancel(String json) {
                refreshManagerShenpi.finishRefresh();
            }
        });
    }

    /**
     * Works like refreshManageList, but for type 4, the emplInfo list, joinedPage and the joined
     * adapter's replaceItems.
     */
    private void refreshMeJoinedList() {
        joinedPage = 1;

        JsonParams.JsonMap paramsMap = new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("type", 4)
                .putIfValid("page", joinedPage)
                .putIfValid("pagesize", pageSize);

        String params = JsonParams.toJsonOrEmpty(paramsMap);

        postJson(ApiUrls.coopListUrl, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                refreshMeJoined.finishRefresh();

                if (!TextUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    CoopManagerBean coopInfoNew = gson.fromJson(json, CoopManagerBean.class);

                    // A null or empty joined list swaps the current rows for the "nothing" image.
                    if (coopInfoNew != null && coopInfoNew.getEmplInfo() != null
                            && coopInfoNew.getEmplInfo().size() > 0) {
                        if (meJoinedAdapter != null) {
                            ivMeJoinedNothing.setVisibility(View.GONE);
                            lvMeJoined.setVisibility(View.VISIBLE);
                            meJoinedAdapter.replaceItems(coopInfoNew.getEmplInfo());
                        } else if (coopInfo != null) {
                            coopInfo.setEmplInfo(coopInfoNew.getEmplInfo());
                            showMeJoinedList();
                        }
                    } else {
                        // joinedPage was set to 1 before sending, but a load-more started while
                        // this request was pending may have raised it; setting it back to 1 here
                        // makes the next load-more ask for page 2.
                        joinedPage = 1;
                        ivMeJoinedNothing.setVisibility(View.VISIBLE);
                        lvMeJoined.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onCancel(String json) {
                refreshMeJoined.finishRefresh();
            }
        });
    }

    private void loadMoreManageList() {
        // Incremented before the request. A cancel lowers it again, so the page is asked for
        // again; an empty result keeps it, so the next load-more asks for the page after this one.
        page++;

        JsonParams.JsonMap paramsMap = new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("type", 3)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize);

        String params = JsonParams.toJsonOrEmpty(paramsMap);

        postJson(ApiUrls.coopListUrl, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                // Stops the load-more indicator on every confirmed reply, including empty ones.
                refreshManagerShenpi.finishRefreshLoadMore();

                if (!TextUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    CoopManagerBean coopInfoNew = gson.fromJson(json, CoopManagerBean.class);

                    // Rows are appended only while manageAdapter exists. Before that, the reply is
                    // dropped but page stays raised until showManageList resets it to 1.
                    if (coopInfoNew != null && coopInfoNew.getActivityInfo() != null
                            && coopInfoNew.getActivityInfo().size() > 0) {
                        if (manageAdapter != null) {
                            manageAdapter.appendData(coopInfoNew.getActivityInfo());
                        }
                    }
                }
            }

            @Override
            public void onCancel(String json) {
                refreshManagerShenpi.finishRefreshLoadMore();
                page--;
            }
        });
    }

    /**
     * Follows the same paging rules as loadMoreManageList, applied to joinedPage and type 4: the
     * page is raised before sending, lowered on cancel, and a reply is appended through
     * appendItems only when meJoinedAdapter exists.
     */
    private void loadMoreMeJoinedList() {
        joinedPage++;

        JsonParams.JsonMap paramsMap = new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("type", 4)
                .putIfValid("page", joinedPage)
                .putIfValid("pagesize", pageSize);

        String params = JsonParams.toJsonOrEmpty(paramsMap);

        postJson(ApiUrls.coopListUrl, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                refreshMeJoined.finishRefreshLoadMore();

                if (!TextUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    CoopManagerBean coopInfoNew = gson.fromJson(json, CoopManagerBean.class);

                    if (coopInfoNew != null && coopInfoNew.getEmplInfo() != null
                            && coopInfoNew.getEmplInfo().size() > 0) {
                        if (meJoinedAdapter != null) {
                            meJoinedAdapter.appendItems(coopInfoNew.getEmplInfo());
                        }
                    }
                }
            }

            @Override
            public void onCancel(String json) {
                refreshMeJoined.finishRefreshLoadMore();
                // For example, a load-more from joinedPage 2 asks for page 3; a cancel returns it
                // to 2, so the next load-more asks for page 3 again.
                joinedPage--;
            }
        });
    }

    /**
     * Each call builds a new vertical layout manager and a CoopRecyclerAdapter from the whole of
     * coopInfo, so returning to this tab shows the latest type-0 data. With coopInfo null, the
     * RecyclerView keeps whatever it already had.
     */
    private void showPublishList() {
        if (coopInfo != null) {
            recyclerviewPublish.setLayoutManager(new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false));
            recyclerviewPublish.setAdapter(new CoopRecyclerAdapter(this, coopInfo, assonId));
        }
    }

    /**
     * Overwrites coopInfo with the parsed reply. Gson gives null for a null or empty string and
     * throws JsonSyntaxException for malformed text, and nothing here catches that exception.
     */
    private void parseCoopInfo(String json) {
        Gson gson = new Gson();
        coopInfo = gson.fromJson(json, CoopManagerBean.class);
    }

    private void setupListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        // Each case shows exactly one of the three containers and then rebuilds that tab from
        // coopInfo; any other id leaves the visibility unchanged.
        rgCoopManage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_me_publish:
                        llMePublish.setVisibility(View.VISIBLE);
                        llManageShenpi.setVisibility(View.GONE);
                        llMeJoined.setVisibility(View.GONE);
                        showPublishList();
                        break;

                    case R.id.rb_manage_shenpi:
                        llMePublish.setVisibility(View.GONE);
                        llManageShenpi.setVisibility(View.VISIBLE);
                        llMeJoined.setVisibility(View.GONE);
                        showManageList();
                        break;

                    case R.id.rb_me_joined:
                        llMePublish.setVisibility(View.GONE);
                        llManageShenpi.setVisibility(View.GONE);
                        llMeJoined.setVisibility(View.VISIBLE);
                        showMeJoinedList();
                        break;
                }
            }
        });
    }

    /**
     * With at least one emplInfo row, it swaps the "nothing" image for the list and installs a new
     * adapter. With a null coopInfo, a null list or zero rows, it shows the image and keeps any
     * earlier meJoinedAdapter.
     */
    private void showMeJoinedList() {
        if (coopInfo != null && coopInfo.getEmplInfo() != null
                && coopInfo.getEmplInfo().size() > 0) {

            ivMeJoinedNothing.setVisibility(View.GONE);
            lvMeJoined.setVisibility(View.VISIBLE);

            // A new adapter built from coopInfo replaces any rows that earlier refresh or
            // load-more calls put into the previous one, so load-more starts again after page 1.
            meJoinedAdapter = new CoopManagerMeJoinedAdapter(this, coopInfo.getEmplInfo());
            joinedPage = 1;
            lvMeJoined.setAdapter(meJoinedAdapter);
        } else {
            ivMeJoinedNothing.setVisibility(View.VISIBLE);
            lvMeJoined.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the same two branches as showMeJoinedList, using activityInfo, manageAdapter and page,
     * and also attaches an item listener that opens a detail screen.
     */
    private void showManageList() {
        if (coopInfo != null && coopInfo.getActivityInfo() != null
                && coopInfo.getActivityInfo().size() > 0) {

            ivManagerShenpiNothing.setVisibility(View.GONE);
            lvManageShenpi.setVisibility(View.VISIBLE);

            // Rebuilt from coopInfo on every selection, which drops rows added by refresh or
            // load-more, so load-more starts again after page 1. The item listener has to be
            // attached again each time.
            manageAdapter = new CoopmanagerAdapter(this, coopInfo.getActivityInfo());
            page = 1;
            lvManageShenpi.setAdapter(manageAdapter);

            manageAdapter.setOnItemActionListener(new CoopmanagerAdapter.OnItemActionListener() {
                @Override
                public void onItemAction(int activityId, int type, int state, int agreeStatus) {
                    // Type 1 opens NewCoopDetailH5Activity and any other type opens
                    // ActServiceH5DetailActivity. Both receive the same four extras and request
                    // code 79, which is the code onActivityResult checks; state is not passed on.
                    if (type == 1) {
                        Intent detailIntent = new Intent(activity,
                                NewCoopDetailH5Activity.class);
                        detailIntent.putExtra("ACTIVITY_ID", activityId);
                        detailIntent.putExtra("asson_id", assonId);
                        detailIntent.putExtra("ACTIVITY_ID_FLAG", 1);
                        detailIntent.putExtra("AGEE_STATUS", agreeStatus);
                        startActivityForResult(detailIntent, 79);
                    } else {
                        Intent detailIntent = new Intent(activity,
                                ActServiceH5DetailActivity.class);
                        detailIntent.putExtra("ACTIVITY_ID", activityId);
                        detailIntent.putExtra("asson_id", assonId);
                        detailIntent.putExtra("ACTIVITY_ID_FLAG", 1);
                        detailIntent.putExtra("AGEE_STATUS", agreeStatus);
                        startActivityForResult(detailIntent, 79);
                    }
                }
            });
        } else {
            ivManagerShenpiNothing.setVisibility(View.VISIBLE);
            lvManageShenpi.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 79 reloads. The type-0 request refreshes coopInfo and the
        // publish list, and the type-3 refresh puts page back to 1 and updates the manage list.
        if (resultCode == RESULT_OK && requestCode == 79) {
            loadInitialData();
            refreshManageList();
        }
    }
}
