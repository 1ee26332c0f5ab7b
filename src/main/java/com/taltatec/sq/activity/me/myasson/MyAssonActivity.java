/*
 * Lists the user's groups under three tabs: created, joined and followed. One server response
 * holds all three lists; it is fetched once, cached in assonData, and then filtered per tab.
 * initData builds the tabs and the recycler, and the recycler's refresh() call starts the first
 * load through onRefresh. Tab selection and pull-to-refresh both go through loadData, which sets
 * currentType and refills dataList. A row click does one of three things, depending on the extras
 * read in initView: it forwards the group to the transfer screen, opens the group screen, or
 * returns the group to the caller as a result.
 */
package com.taltatec.sq.activity.me.myasson;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.finance.NewTranformFengwobiActivity;
import com.taltatec.sq.activity.search.SearchMyAssonActivity;
import com.taltatec.sq.adapter.group.AssonListAdapter;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.MeAssonBean;
import com.taltatec.sq.model.SelectSqBean;
import com.taltatec.sq.model.TabEntity;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAssonActivity extends BaseActivity {

    @Bind(R.id.title_bar) EaseTitleBar titleBar;
    @Bind(R.id.tomy_sel) CommonTabLayout tomySel;

    @Bind(R.id.mRecyclerView) XRecyclerView mRecyclerView;
    @Bind(R.id.activity_my_asson) LinearLayout activityMyAsson;

    /**
     * Selects the list to show: 1 means created, 2 means joined, and any other value means
     * followed. Tab index i maps to type i+1.
     */
    private int currentType = 1;
    /**
     * Cached parsed response. Once it is set, loadData never requests again, so a pull-to-refresh
     * only re-filters this data.
     */
    private MeAssonBean assonData;

    /**
     * Raw list shared with the adapter. Its items must be of the bean class that matches
     * currentType, because the click handler casts them by that type.
     */
    ArrayList dataList = new ArrayList<>();

    private AssonListAdapter adapter;
    private boolean fromSelect = false;
    private int tranType = 0;
    private int sqMode = -1;

    @Override
    protected void initView() {

        // A true "isZz" extra sends clicks to the transfer screen instead of the group screen or a
        // result. It is also passed on to the search screen.
        fromSelect = getIntent().getBooleanExtra("isZz", false);
        tranType = getIntent().getIntExtra(ApiUrls.TRAN_TYPE_KEY, 0);
        // The "sq_more" extra picks the non-transfer click action: -1 (the default) opens the
        // group screen, 1 returns the choice to the caller, and any other value does nothing.
        sqMode = getIntent().getIntExtra("sq_more", -1);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, SearchMyAssonActivity.class);
                // The search screen gets the current tab type, so it searches the same list.
                intent.putExtra("num",currentType);
                intent.putExtra("isZz",fromSelect);
                startActivity(intent);

            }
        });

    }

    @Override
    protected void initData() {

        ArrayList<CustomTabEntity> tabData = new ArrayList<>();
        tabData.add(new TabEntity("创建的"));
        tabData.add(new TabEntity("加入的"));
        tabData.add(new TabEntity("关注的"));
        tomySel.setTabData(tabData);

        tomySel.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // For example, selecting the third tab (i = 2) loads type 3, the followed groups.
                // Reselecting a tab reloads it from the cache.
                loadData(i+1);
            }

            @Override
            public void onTabReselect(int i) {
                loadData(i+1);
            }
        });
        initRecyclerView();

    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // Only pull-to-refresh is used here, so onLoadMore is left empty.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reloads the tab currently shown.
                loadData(currentType);
            }

            @Override
            public void onLoadMore() {

            }
        });
        adapter = new AssonListAdapter(MyAssonActivity.this, dataList);
        adapter.setOnAssonClickListener(new AssonListAdapter.OnAssonClickListener() {
            @Override
            public void onAssonClick(View view, int pos) {

                String assonId = "";
                String title = "";
                String headpath = "";
                int flag = 0;
                // Picks the bean class to cast to from currentType, which mirrors the branches in
                // loadData. Only followed groups set flag to 3; the others keep 0.
                if (currentType == 1) {
                    MeAssonBean.CreateAssonBean asson = (MeAssonBean.CreateAssonBean) dataList
                            .get(pos);
                    assonId = asson.getAssonId();
                     headpath = asson.getLogoFile();
                    title = asson.getName();
                } else if (currentType == 2) {
                    MeAssonBean.MyassonBean asson = (MeAssonBean.MyassonBean) dataList
                            .get(pos);
                    assonId = asson.getAssonId();
                    title = asson.getName();
                    headpath = asson.getLogoFile();
                } else {
                    MeAssonBean.GzBean asson = (MeAssonBean.GzBean) dataList
                            .get(pos);
                    assonId = asson.getAssonId();

                    title = asson.getName();
                     headpath = asson.getLogoFile();
                    flag = 3;
                }
                if (fromSelect) {

                    // Wraps the chosen group in the bean type the transfer screen expects. Its id
                    // and logo are also passed as separate extras.
                    SelectSqBean.ListUnionBean.AllanceBean item = new SelectSqBean.ListUnionBean.AllanceBean();
                    item.setLogofile(headpath);
                    item.setAssonId(assonId);
                    item.setName(title);

                    Intent intentd = new Intent(activity, NewTranformFengwobiActivity.class);
                    intentd.putExtra("vip_tran_to_vip_fwb", 3);
                    intentd.putExtra("fwb_vip_or_per", item.getAssonId());
                    intentd.putExtra("assson_basic", item);
                    intentd.putExtra("face_file", item.getLogofile());
                    startActivity(intentd);


                } else {

                    if (sqMode == -1) {

                        Logger.logError(assonId+"________________________________________");

                        startActivity(new Intent(activity,
                                MyGroupMeActivity.class)
                                .putExtra("assonId", assonId)
                                .putExtra("title",title)
                                .putExtra("flag", flag)
                        );
                    }else if (sqMode==1){
                        // Reuses the launching intent as the result data, so the caller's original
                        // extras come back along with asson_id and title.
                        Intent intent = getIntent();
                        intent.putExtra("asson_id",assonId);
                        intent.putExtra("title",title);
                        setResult(RESULT_OK,intent);
                        finish();


                    }

                }

            }
        });
        // The view with id empty is shown when the adapter has no rows.
        mRecyclerView.setEmptyView(findViewById(R.id.empty));
        mRecyclerView.setAdapter(adapter);
        // Starts the first load: it triggers onRefresh, which calls loadData(currentType), and
        // currentType starts at 1.
        mRecyclerView.refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_asson;
    }


    /**
     * Sets currentType first, so later clicks cast items by the new type. If the data is cached,
     * this step is synchronous. Otherwise it posts a request and fills the list when the response
     * arrives.
     */
    private void loadData(final int type) {
        currentType = type;
        if (assonData != null) {
            dataList.clear();
            if (type == 1) {
                dataList.addAll(assonData.getCreateAsson());
            } else if (type == 2) {
                dataList.addAll(assonData.getMyasson());
            } else {
                dataList.addAll(assonData.getGz());
            }
            // Stops the pull-to-refresh header even though no request was made.
            mRecyclerView.refreshComplete();
            adapter.notifyDataSetChanged();
        } else {
            final LoadingDialog loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
            // Asks for the user's groups by account, with number fixed at 0.
            String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("account", getAccount())
                    .putIfValid("number", 0));
            postJson(ApiUrls.MY_ASSON_LIST, params, new OnInputConfirmListener() {
                @Override
                public void onConfirm(String responseJson) {
                    Logger.logError(responseJson);
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // Ends the refresh indicator before parsing, so it stops even when the status
                    // is not "1" or the JSON fails to parse.
                    mRecyclerView.refreshComplete();
                    try {
                        JSONObject jsonObject = new JSONObject(responseJson);
                        // A missing status defaults to "0". Only "1" caches the data and refills
                        // the list; any other status leaves the current rows in place.
                        String result = jsonObject.optString("status", "0");
                        if (result.equals("1")) {
                            // Gson parses the whole response again into the bean that holds all
                            // three lists. Later tab switches are served from this object.
                            assonData = new Gson().fromJson(responseJson, MeAssonBean.class);
                            dataList.clear();
                            if (type == 1) {
                                dataList.addAll(assonData.getCreateAsson());
                            } else if (type == 2) {
                                dataList.addAll(assonData.getMyasson());
                            } else {
                                dataList.addAll(assonData.getGz());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel(String reason) {
                    // On cancel, only the dialog and the refresh header are reset; dataList and
                    // the cache stay unchanged.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    mRecyclerView.refreshComplete();
                }
            });
        }
    }

}
