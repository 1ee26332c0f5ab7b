/*
 * Shows one alliance's header (logo and name) and its member list for the id passed as the
 * "det_id" extra. loadData and loadMore post the same JSON query to unionListUrl and differ in
 * their paging. loadData fills the header from the first list entry, records its assonId and
 * replaces the adapter, while loadMore appends the first entry's getAllance() items to the
 * existing adapter. Pull-to-refresh and pull-up drive these two methods, and each response stops
 * its matching refresh indicator. Tapping the header row posts a check to sqPowerCheckUrl with the
 * stored assonId and opens one of two alliance screens.
 */
package com.taltatec.sq.activity.bee_picture.squnion;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.sqinfo.NewSqInfoActivity;
import com.taltatec.sq.activity.sqinfo.NewSqManagerActivity;
import com.taltatec.sq.adapter.squnion.UnionSqListAdapter;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.union.UnionSqListBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.lzy.widget.HexagonView;

import org.json.JSONException;
import org.json.JSONObject;

public class SqUnionListActivity extends BaseActivity  {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_icon)
    HexagonView ivIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.lv_show)
    ListView lvShow;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.activity_sq_union_list)
    LinearLayout activitySqUnionList;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.ll_item_sq)
    LinearLayout ll_item_sq;
    /**
     * A 1-based page index: loadData resets it to 1 and loadMore increments it before sending, so
     * after a load two load-mores request pages 2 and 3, and a pull-to-refresh returns it to 1.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Read from the "det_id" extra, -1 when the extra is absent, and sent as id on every list
     * request.
     */
    private int detId;
    /**
     * Empty until a list response has at least one entry; the header-row click sends whatever
     * value it holds at that moment.
     */
    private String assonId="";
    /**
     * Holds the most recent response; loadMore replaces it with each new page.
     */
    private UnionSqListBean unionBean;
    /**
     * Only showMemberList sets this, so loadMore appends nothing until a first load has shown
     * members.
     */
    private UnionSqListAdapter adapter;


    @Override
    protected void initView() {
        tvTitle.setText("成员列表");
    }

    @Override
    protected void initData()  {
        detId = getIntent().getIntExtra("det_id",-1);
        initListeners();
        loadData();
    }

    private void loadData() {
        page=1;
        JsonParams.JsonMap  params =new JsonParams.JsonMap()
                .putIfValid("id",detId)
                .putIfValid("type",1)
                .putIfValid("page",page)
                .putIfValid("pagesize",pageSize);
        postJson(ApiUrls.unionListUrl, JsonParams.toJsonOrEmpty(params), new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // The null check covers the case where unbind has already cleared the bound view.
                if(refresh!=null){
                    refresh.finishRefresh();
                }
                if(!TextUtils.isEmpty(result)){
                    // Gson maps the whole body onto UnionSqListBean, and the header is always
                    // taken from the first list entry.
                    unionBean = new Gson().fromJson(result,UnionSqListBean.class);
                    if(unionBean !=null && unionBean.getListArray()!=null && unionBean.getListArray().size()>0){
                        Glide.with(SqUnionListActivity.this)
                                .load(unionBean.getListArray().get(0).getLogofile())
                                .error(R.drawable.default_icon)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ivIcon);
                        tvName.setText(unionBean.getListArray().get(0).getName());
                        assonId = unionBean.getListArray().get(0).getAssonId();
                    }
                    // Members are shown only when the first entry's getAllance() list is
                    // non-empty; an empty or missing list shows the placeholder image instead.
                    if(unionBean !=null && unionBean.getListArray()!=null && unionBean.getListArray().size()>0
                            && unionBean.getListArray().get(0).getAllance()!=null && unionBean.getListArray().get(0).getAllance().size()>0){
                        lvShow.setVisibility(View.VISIBLE);
                        ivNothing.setVisibility(View.GONE);
                        showMemberList();
                    }else{
                        lvShow.setVisibility(View.GONE);
                        ivNothing.setVisibility(View.VISIBLE);
                    }
                }else{
                    // An empty body is treated as a request error and also switches to the
                    // placeholder.
                    Toast.makeText(SqUnionListActivity.this,"数据请求出错",Toast.LENGTH_SHORT).show();
                    lvShow.setVisibility(View.GONE);
                    ivNothing.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancel(String error) {
                if(refresh!=null){
                    refresh.finishRefresh();
                }
                // On cancel only the refresh indicator stops; the list and the placeholder keep
                // their previous visibility.
                Toast.makeText(SqUnionListActivity.this,"网络请求出错",Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showMemberList() {
        // The adapter receives the full list array of the response, and each successful load
        // replaces any previous adapter with a new one.
        adapter = new UnionSqListAdapter(this,unionBean.getListArray());
        lvShow.setAdapter(adapter);
    }

    private void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        // Enables the pull-up gesture that triggers onRefreshLoadMore.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMore();
            }
        });
        // Posts account, assonId and type 0 to sqPowerCheckUrl and opens the screen chosen by the
        // ispower value in the reply.
        ll_item_sq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JsonParams.JsonMap params = new JsonParams.JsonMap()
                        .putIfValid("account",getAccount())
                        .putIfValid("assonId",assonId)
                        .putIfValid("type",0);
                postJson(ApiUrls.sqPowerCheckUrl, JsonParams.toJsonOrEmpty(params), new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String s) {
                        if(!TextUtils.isEmpty(s)){
                            try {
                                JSONObject object = new JSONObject(s);
                                // optInt returns 0 when ispower is missing, so a missing flag
                                // opens NewSqInfoActivity and any non-zero value opens
                                // NewSqManagerActivity; both receive assonId as "asson_id".
                                int isPower = object.optInt("ispower");
                                if(isPower == 0){
                                    Intent intent = new Intent(SqUnionListActivity.this, NewSqInfoActivity.class);
                                    intent.putExtra("asson_id",assonId);
                                    startActivity(intent);

                                }else{
                                    Intent intent = new Intent(SqUnionListActivity.this, NewSqManagerActivity.class);
                                    intent.putExtra("asson_id",assonId);
                                    startActivity(intent);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // If the check is cancelled, nothing opens.
                    @Override
                    public void onCancel(String s) {

                    }
                });


            }
        });
    }
    /**
     * Requests the next page with the same id, type and page size as loadData.
     */
    private void loadMore() {
        page++;
        JsonParams.JsonMap  params =new JsonParams.JsonMap()
                .putIfValid("id",detId)
                .putIfValid("type",1)
                .putIfValid("page",page)
                .putIfValid("pagesize",pageSize);
        postJson(ApiUrls.unionListUrl, JsonParams.toJsonOrEmpty(params), new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                refresh.finishRefreshLoadMore();
                if (!TextUtils.isEmpty(result)) {
                    unionBean = new Gson().fromJson(result, UnionSqListBean.class);
                    if(unionBean !=null && unionBean.getListArray()!=null && unionBean.getListArray().size()>0){
                        // Only the first entry's getAllance() items are appended, and only when
                        // that list is non-empty, so an empty page leaves the list as it is.
                        if(unionBean.getListArray().get(0).getAllance()!=null && unionBean.getListArray().get(0).getAllance().size()>0){
                            if(adapter!=null){
                                adapter.appendItems(unionBean.getListArray().get(0).getAllance());
                            }
                        }
                    }
                }else{
                    lvShow.setVisibility(View.GONE);
                    ivNothing.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancel(String s) {
                refresh.finishRefreshLoadMore();
                Toast.makeText(SqUnionListActivity.this,"网络请求出错",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sq_union_list;
    }

}
