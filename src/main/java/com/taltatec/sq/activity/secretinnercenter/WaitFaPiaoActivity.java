/*
 * Shows a pull-to-refresh list of pending invoice entries for one association. initData takes the
 * association id from the launching intent, posts a list request, then wires the back button and
 * the refresh listener. Each response is parsed into bean. A non-empty list gets a fresh adapter
 * and hides the empty image; otherwise the image replaces the list.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.secretadpater.FaPiaoMessageAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.WaitFaPiaoBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

public class WaitFaPiaoActivity extends BaseActivity {
    
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.lv_fapiao)
    ListView lvFapiao;
    @Bind(R.id.activity_wait_fa_piao)
    LinearLayout activityWaitFaPiao;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Read from the intent extra asson_id in initData before the first request, since requestList
     * sends it.
     */
    private String assonId = "";
    /**
     * Paging values sent with every request; nothing here moves past the first page, and a refresh
     * resets both.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Latest parsed response; it is replaced on every successful request and read only by the
     * adapter setup.
     */
    private WaitFaPiaoBean bean;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_wait_fa_piao;
    }
    
    @Override
    protected void initView() {
        tvTitle.setText("");
    }
    
    @Override protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        requestList();
        initListeners();
    }
    
    private void initAdapter() {
        lvFapiao.setAdapter(new FaPiaoMessageAdapter(this, bean));
    }
    
    /**
     * 请求列表
     */
    private void requestList() {
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("asson_id", assonId)
                .putIfValid("account", getAccount())
                .putIfValid("", 0)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize)
        );
        postJson(ApiUrls.WAIT_FAPIAO_LIST_URL, params,
                new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String response) {
                        parseResult(response);
                        // A null bean, a null list and an empty list all count as nothing to show.
                        if(bean!= null
                                && bean.getList()!= null
                                && bean.getList().size()>0){
                            ivNothing.setVisibility(View.GONE);
                            lvFapiao.setVisibility(View.VISIBLE);
                            // Builds a new adapter on each successful load instead of updating the
                            // old one, so the list reflects the latest bean.
                            initAdapter();
                        }else{
                            ivNothing.setVisibility(View.VISIBLE);
                            lvFapiao.setVisibility(View.GONE);
                        }
                        // Called in both callbacks so the refresh indicator stops whether the
                        // request succeeds or is cancelled.
                        refresh.finishRefresh();
                    }
                    
                    @Override
                    public void onCancel(String response) {
                        refresh.finishRefresh();
                    }
                });
    }
    
    private void parseResult(String s) {
        bean = new Gson().fromJson(s, WaitFaPiaoBean.class);
    }
    
    private void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        refresh.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Restores the first-page values before reloading, e.g. page 1 with 10 rows.
                page = 1;
                pageSize = 10;
                requestList();
            }
        });
    }
    
}
