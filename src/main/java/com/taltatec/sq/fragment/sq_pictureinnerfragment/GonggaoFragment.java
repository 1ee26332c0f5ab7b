/*
 * Shows a paged list of notices for the host activity's asson id, filtered by a type (noticeType)
 * and a visibility model, and lets the user change both filters through drop-down popups. The
 * first page arrives through onDataLoaded, which parses it as NormalGonggao, fills the list and
 * wires the listeners. After that, refreshData reloads page 1 and loadMore appends the next page.
 * Both post to ApiUrls.NOTICE_LIST and choose the normal or vote parser and adapter by noticeType.
 * noticeType, model and page are shared state that every request reads, so each filter change is
 * followed by refreshData. The host activity is cast to both BaseActivity and Act_GonggaoActivity.
 */
package com.taltatec.sq.fragment.sq_pictureinnerfragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.bee_picture.Act_GonggaoActivity;
import com.taltatec.sq.adapter.actgonggao.GongGaoAdapter;
import com.taltatec.sq.adapter.actgonggao.VoteGongGaoAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.NormalGonggao;
import com.taltatec.sq.model.VoteGonggaoBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GonggaoFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.iv_type)
    ImageView ivType;
    @Bind(R.id.tv_quanxian)
    TextView tvQuanxian;
    @Bind(R.id.iv_quanxian)
    ImageView ivQuanxian;
    @Bind(R.id.lv_gonggao)
    ListView lvGonggao;
    @Bind(R.id.ll_type)
    LinearLayout llType;
    @Bind(R.id.ll_quanxian)
    LinearLayout llQuanxian;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Holds only the most recently parsed normal response, because loadMore overwrites it with
     * just the new page; the accumulated rows live in gongGaoAdapter.
     */
    private NormalGonggao normalGonggao;
    private VoteGonggaoBean voteGonggao;
    /**
     * Only the value 8 takes the normal parser and adapter; any other value goes down the vote
     * path.
     */
    private int noticeType = 8;
    //  8 为普通公告 9 为投票公告
    private int model = 1;
    //  权限  1  全部可见  2 仅会员可见
    private PopupWindow typePopup;
    private PopupWindow quanxianPopup;
    /**
     * Created only when a normal response has at least one notice; loadMore appends to it only
     * when it is non-null.
     */
    private GongGaoAdapter gongGaoAdapter;
    private VoteGongGaoAdapter voteGongGaoAdapter;
    /**
     * One-based page number sent with every request; refreshData resets it and loadMore increments
     * it.
     */
    private int page = 1;
    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.gonggao_frament_layout;
    }

    @Override
    protected String getPageTag() {

        // Builds the same request parameters as refreshData and loadMore from the current filters
        // and page.
        return JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity) activity).getAccount())
                .putIfValid("asson_id", ((Act_GonggaoActivity) activity).getAssonId())
                .putIfValid("type", noticeType)
                .putIfValid("model", model)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
    }

    @Override
    public String getDataUrl() {
        return ApiUrls.NOTICE_LIST;
    }

    /**
     * Each request asks for 10 items per page.
     */
    private int pageSize = 10;
    @Override
    public void onDataLoaded(String json) {
        // Subscribing here means refresh events sent before the first page loads are not received;
        // onDestroy removes the subscription.
        EventBus.getDefault().register(this);
        parseNormalGonggao(json);
        // The first load is always shown with the normal adapter, since noticeType starts at 8 and
        // only NormalGonggao is parsed here.
        updateNoticeView();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Logger.logError("onMessageEvent = " + event.message);
        // Only this message triggers a reload; every event is logged first.
        if (event.message.equals("update_new_sq") ) {
            refreshData();
        }
    }

    private void updateNoticeView() {
        // A missing or empty list shows the ivNothing placeholder and hides the ListView.
        if(normalGonggao != null && normalGonggao.getNoticeList()!=null && normalGonggao.getNoticeList().size()>0){
            ivNothing.setVisibility(View.GONE);
            lvGonggao.setVisibility(View.VISIBLE);
            setupNoticeAdapter();
        }else{
            ivNothing.setVisibility(View.VISIBLE);
            lvGonggao.setVisibility(View.GONE);
        }

    }

    private void setupNoticeAdapter() {
        if(normalGonggao != null && normalGonggao.getNoticeList()!=null && normalGonggao.getNoticeList().size()>0) {
            // Creating a new adapter replaces the old one, so a refresh discards the rows that
            // earlier load-more calls appended.
            gongGaoAdapter = new GongGaoAdapter(activity, normalGonggao.getNoticeList(),((Act_GonggaoActivity) activity).getAssonId());
            lvGonggao.setAdapter(gongGaoAdapter);
        }
    }

    private void parseNormalGonggao(String json) {
        normalGonggao = new Gson().fromJson(json, NormalGonggao.class);
    }

    private void bindListeners() {

        llType.setOnClickListener(this);
        llQuanxian.setOnClickListener(this);
        // Enables pull-up loading, which routes to onRefreshLoadMore below.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMore();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads page 1 whether the fragment is being hidden or shown.
        refreshData();
    }

    private void loadMore(){
        // The page is advanced before the request. For example, after the first page, the first
        // pull-up asks for page 2 with pagesize 10.
        page++;
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity) activity).getAccount())
                .putIfValid("asson_id", ((Act_GonggaoActivity) activity).getAssonId())
                .putIfValid("type", noticeType)
                .putIfValid("model", model)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.NOTICE_LIST, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                // unbind nulls the view fields, so a reply arriving after the views are released
                // must not touch them.
                if(refresh!=null){
                    refresh.finishRefreshLoadMore();
                }
                if(noticeType == 8) {
                    parseNormalGonggao(json);
                    // An empty page ends loading with a toast, and page keeps its incremented
                    // value.
                    if(normalGonggao!=null && normalGonggao.getNoticeList()!=null && normalGonggao.getNoticeList().size()>0) {
                        if (gongGaoAdapter != null) {
                            gongGaoAdapter.addNotices(normalGonggao.getNoticeList());
                        }
                    }else{
                        Toast.makeText(activity, "没有更多的数据",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // Any type other than 8 is parsed and appended as vote notices.
                    parseVoteGonggao(json);
                    if(voteGonggao!=null && voteGonggao.getVoteList()!=null && voteGonggao.getVoteList().size() > 0){
                        if(voteGongGaoAdapter != null){
                            voteGongGaoAdapter.addVotes(voteGonggao.getVoteList());
                        }
                    }else{
                        Toast.makeText(activity, "没有更多的数据了",Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCancel(String json) {
                // On cancel, only the load-more indicator is stopped; the page counter and list
                // are left as they were.
                if(refresh!=null){
                    refresh.finishRefreshLoadMore();
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_type:
                showTypePopup(v);
                break;
            case R.id.ll_quanxian:
                showQuanxianPopup(v);
                break;
        }
    }

    private void showQuanxianPopup(View anchor) {
        // A new popup view and window are built on every tap, and the window's listeners write
        // into the fragment's filter fields.
        View view = View.inflate(activity, R.layout.quanxian_sel_layout, null);
        TextView tvAll = (TextView) view.findViewById(R.id.tv_all);
        TextView tvOnlyVip = (TextView) view.findViewById(R.id.tv_only_vip);
        quanxianPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        //公告选择可见度
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                model = 1;
                tvQuanxian.setText("全部可见");
                refreshData();
                quanxianPopup.dismiss();
            }
        });
        tvOnlyVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // model becomes 2 only when getIsVip returns 1; otherwise a toast is shown and
                // model is unchanged. The popup closes in both cases.
                if (((Act_GonggaoActivity) activity).getIsVip() == 1) {
                    model = 2;
                    tvQuanxian.setText("仅会员可见");
                    refreshData();

                } else {
                    Toast.makeText(activity, "不是会员无法选择", Toast.LENGTH_SHORT).show();
                }
                quanxianPopup.dismiss();
            }
        });
        showPopup(anchor, quanxianPopup);
    }

    private void showTypePopup(View anchor) {
        View view = View.inflate(activity, R.layout.type_gonggao_layout, null);
        TextView tvNormal = (TextView) view.findViewById(R.id.tv_normal_gonggao);
        TextView tvVote = (TextView) view.findViewById(R.id.tv_vote_gonggao);
        typePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        tvNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeType = 8;
                tvType.setText("普通公告");
                // Persists the choice under the key sea_gg_type as 0 for type 8 and 1 for type 9.
                PreferenceUtils.putInt(activity,"sea_gg_type",0);
                refreshData();
                typePopup.dismiss();
            }
        });
        tvVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeType = 9;
                tvType.setText("投票公告");
                PreferenceUtils.putInt(activity,"sea_gg_type",1);
                refreshData();
                typePopup.dismiss();
            }
        });
        showPopup(anchor, typePopup);

    }

    private void refreshData() {
        // Going back to page 1 means that after a filter change, load-more continues from page 2
        // of the new filter.
        page = 1;
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity) activity).getAccount())
                .putIfValid("asson_id", ((Act_GonggaoActivity) activity).getAssonId())
                .putIfValid("type", noticeType)
                .putIfValid("model", model)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.NOTICE_LIST, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
               if(refresh!=null){
                   refresh.finishRefresh();
               }
                if(noticeType == 8) {
                    parseNormalGonggao(json);
                    // Same null guard as for refresh, since the reply can arrive after unbind.
                    if(lvGonggao!=null){
                        updateNoticeView();
                    }
                }else{
                    parseVoteGonggao(json);
                    if(lvGonggao!=null){
                        // Any non-8 type rebuilds the list with the vote adapter.
                        updateVoteView();
                    }
                }
            }

            @Override
            public void onCancel(String json) {
                if(refresh!=null){
                    refresh.finishRefresh();
                }
            }
        });
    }

    private void updateVoteView() {
        if(voteGonggao != null && voteGonggao.getVoteList()!=null && voteGonggao.getVoteList().size()>0){
            ivNothing.setVisibility(View.GONE);
            lvGonggao.setVisibility(View.VISIBLE);
            voteGongGaoAdapter = new VoteGongGaoAdapter(activity,voteGonggao.getVoteList());
            lvGonggao.setAdapter(voteGongGaoAdapter);
        }else{
            ivNothing.setVisibility(View.VISIBLE);
            lvGonggao.setVisibility(View.GONE);
        }
    }

    private void parseVoteGonggao(String json) {
        voteGonggao = new Gson().fromJson(json,VoteGonggaoBean.class);
    }

    private void showPopup(View anchor, PopupWindow popup) {
        // A background is set so that outside touches can dismiss the popup on platform versions
        // that need one for this.
        popup.setBackgroundDrawable(new BitmapDrawable());

        // 点击外部消失
        popup.setOutsideTouchable(true);

        // 设置可以获取焦点
        popup.setFocusable(true);

        // 背景变暗
        ((Act_GonggaoActivity) activity).setWindowAlpha(0.5f);

        // 监听popuwindow消失事件
        popup.setOnDismissListener(new ResetAlphaOnDismiss());

        // 设置位置,此处是位于目标控件下面
        popup.showAsDropDown(anchor);
    }

    /**
     * Restores full window opacity on every dismissal path, whether an item tap or a touch
     * outside, undoing the 0.5 alpha that showPopup sets.
     */
    class ResetAlphaOnDismiss implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Reset alpha when PopupWindow is dismissed.
            ((Act_GonggaoActivity) activity).setWindowAlpha(1f);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result reloads page 1, whatever its request and result codes.
        refreshData();
    }
}
