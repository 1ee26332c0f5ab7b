/*
 * Runs the member-center screen: a header with the user's avatar and badges, and three tabbed
 * pages held in a ViewPager. initView shows a non-cancelable loading dialog and an empty
 * placeholder and registers for EventBus events. initData reads the association id and member
 * flag, posts a request, and wires the header buttons. A successful response (status 1) builds the
 * fragments, the tabs and the header, then swaps the placeholder for the content. Badge events,
 * the add button's popup menu and results from child screens update the screen afterwards.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.SelectFriendActivity;
import com.taltatec.sq.activity.bee_picture.vipcenter.SqBlockFormActivity;
import com.taltatec.sq.activity.me.hx.CreateLtsActivity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.activity.search.NewSearchVipListActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.TabEntity;
import com.taltatec.sq.model.newvipcenterbean.NewVipTwoBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.PopupUtils;
import com.taltatec.sq.view.CircleImageView;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新会员管理
 */

public class NewVipcenterTwoActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_vip_add)
    ImageView ivVipAdd;
    @Bind(R.id.iv_icon)
    CircleImageView ivIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_finish_info)
    TextView tvFinishInfo;
    @Bind(R.id.iv_apply_info_red_point)
    ImageView ivApplyInfoRedPoint;
    @Bind(R.id.iv_vip_center_manager)
    ImageView ivVipCenterManager;
    @Bind(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.activity_new_vipcenter_two)
    LinearLayout activityNewVipcenterTwo;
    @Bind(R.id.tv_vip_manager_num)
    TextView tvvipmanagerNum;
    @Bind(R.id.fl_vip_manager)
    FrameLayout flVipManager;
    @Bind(R.id.rv_finish)
    RelativeLayout rvFinish;
    @Bind(R.id.tv_dep_name)
    TextView tvDepName;
    @Bind(R.id.ll_have_data)
    LinearLayout llHaveData;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;

    /**
     * Empty until initData reads the "asson_id" extra; every screen and fragment opened from here
     * receives this value unchanged.
     */
    private String assonId = "";
    /**
     * Read from the intent in initData. Any non-zero value shows the add button and manager
     * entry, but the popup actions run only when it is exactly 1.
     */
    private int isVip = 0;
    /**
     * Filled by initFragments in the order list, notifications, chat groups; that order must match
     * titles and icons, because the tab and page listeners treat positions 0, 1 and 2 as those
     * pages.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Each of these three fragment fields stays null until initFragments creates it, and its null
     * check means each fragment is created only once.
     */
    private NewVipListFragment vipListFragment = null;
    private NotificationMessageFragment notificationFragment = null;
    private NewVipChatGroupFragment chatGroupFragment = null;
    private VipCenterPagerAdapter pagerAdapter = null;

    /**
     * Index 1 carries the unread-notice badge and index 2 is the chat-group page, whose visibility
     * hint the tab listener toggles.
     */
    private String[] titles = {"会员列表", "通知消息", "聊天群组"};
    private int[] icons = {R.drawable.new_vip_center_list, R.drawable.new_vip_center_message,
            R.drawable.new_vip_center_group_chat};
    private NewVipTwoBean vipBean;
    /**
     * page and pageSize are sent as "page" and "pagesize", so the request asks for the first page
     * of ten.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * setupTabs fills this with one TabEntity per title, using the same icon for the selected and
     * unselected states.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Replaced by a new PopupWindow on each showPopupMenu call; every popup-row case in onClick
     * dismisses it.
     */
    private PopupWindow popupMenu;
    //是否有资料需要完善,1 有 0 无
    private int isDate;
    /**
     * Created and shown in initView, then dismissed by either callback of requestVipData.
     */
    private LoadingDialog loadingDialog;

    /**
     * Returns an empty string before initData runs.
     */
    public String getAssonId(){
        return assonId;
    }

    @Override
    protected void initView() {
        // ivBack is a TextView that serves as the back control and finishes the screen through
        // closeActivity.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("数据加载中...");
        // Not cancelable, so the user waits until the request's onConfirm or onCancel dismisses
        // it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        // Registration lets onMessageEvent receive posts; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        // The placeholder stays until a response with status 1 arrives.
        llHaveData.setVisibility(View.GONE);
        ivNothing.setVisibility(View.VISIBLE);

    }

    /**
     * Delivered on the main thread, so it can change views directly. Only "new_vip_apply_num"
     * events are handled: a count of 0 hides the badge, and a count of 3 shows "3", the same rule
     * showMineInfo applies to isApply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){
        Logger.logError("onMessageEvent = "+event.type);
        if(event.type.equals("new_vip_apply_num")){
            //修改团员申请的小红点
            if(event.count == 0){
                tvvipmanagerNum.setVisibility(View.GONE);
            }else{
                tvvipmanagerNum.setVisibility(View.VISIBLE);
                tvvipmanagerNum.setText(""+event.count);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is absent, and that replaces the empty
        // default; the value is then passed unchanged into every intent and bundle built here.
        assonId = getIntent().getStringExtra("asson_id");
        // Defaults to 0, which hides both the add button and the manager entry.
        isVip = getIntent().getIntExtra(ApiUrls.KEY_IS_VIP,0);
        ivVipAdd.setVisibility(isVip == 0?View.GONE:View.VISIBLE);
        if(isVip == 0){
            flVipManager.setVisibility(View.GONE);
        }else{
            flVipManager.setVisibility(View.VISIBLE);
        }
        requestVipData();
        setListeners();
    }

    private void setListeners() {
        ivVipAdd.setOnClickListener(this);
        ivVipCenterManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewVipcenterTwoActivity.this,NewVipMemberManageActivity.class);
                intent.putExtra("asson_id",assonId);
                startActivity(intent);
            }
        });

        // Opens the data-completion screen under request code 13; onActivityResult reads the
        // "isdate" flag it returns.
        rvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewVipcenterTwoActivity.this,PerfectVipApplyDataActivity.class);
                intent.putExtra("asson_id",assonId);
                startActivityForResult(intent,13);
            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewVipcenterTwoActivity.this,NewSearchVipListActivity.class);
                intent.putExtra("asson_id",assonId);
                startActivity(intent);
            }
        });
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewVipcenterTwoActivity.this,HxUserCardActivity.class);
                Bundle bundle = new Bundle();
                // Uses the same account (getAccount) that is sent as "account" in requestVipData.
                bundle.putParcelable("EaseUser",new EaseUser(getAccount()));
                bundle.putString("assonId",assonId);
                intent.putExtra("data",bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Posts account, assonId, type 0 and the paging values, then parses the reply into
     * NewVipTwoBean. Status 1 builds the page. Any other status shows the server's message and
     * leaves the placeholder in place. A null bean, which Gson returns for an empty body, closes
     * the screen.
     */
    private void requestVipData() {
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("assonId", assonId)
                .putIfValid("type",0)
                .putIfValid("page",page)
                .putIfValid("pagesize",pageSize));
        postJson(ApiUrls.NEW_VIP_CENTER_TWO_URL, params, new OnInputConfirmListener() {


            @Override
            public void onConfirm(String response) {

                // Dismissing here removes the dialog on every onConfirm path, both success and
                // failure.
                if(loadingDialog != null){
                    loadingDialog.dismiss();
                }
                vipBean = new Gson().fromJson(response,NewVipTwoBean.class);
                if(vipBean != null && vipBean.getStatus() == 1){
                    // initFragments must run before setupTabs, because the pager adapter is built
                    // from the fragments list.
                    initFragments();
                    setupTabs();
                    if(vipBean != null){
                        showMineInfo();
                        if(loadingDialog != null){
                            loadingDialog.dismiss();
                        }
                        // This swap happens only here, so the content appears only after a
                        // successful response.
                        llHaveData.setVisibility(View.VISIBLE);
                        ivNothing.setVisibility(View.GONE);
                    }
                }else{
                    if(vipBean != null){
                        // Concatenating with "" turns the message into text, so a null message
                        // appears as the word null.
                        Toast.makeText(NewVipcenterTwoActivity.this,""+vipBean.getInfoMsg(),Toast.LENGTH_SHORT).show();
                    }else{
                        closeActivity();
                    }
                }
            }

            @Override
            public void onCancel(String result) {
                // Only the dialog is removed; the placeholder stays visible and nothing is
                // retried.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Fills the header from mineInfo; Glide falls back to the default avatar if loading fails. A
     * non-zero isDate shows the red point on the completion entry, and a non-zero isApply count,
     * such as 2, shows "2" on the manager badge.
     */
    private void showMineInfo() {
        NewVipTwoBean.MineInfoBean mineInfoBean = vipBean.getMineInfo();
        Glide.with(this).load(mineInfoBean.getFacefile())
                .error(R.drawable.ease_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivIcon);
        tvDepName.setText(mineInfoBean.getDepName());
        //姓名
        tvName.setText(mineInfoBean.getName());
        isDate = vipBean.getIsDate();
        ivApplyInfoRedPoint.setVisibility(isDate == 0?View.GONE:View.VISIBLE);
        int applyNumber = vipBean.getIsApply();
        if(applyNumber == 0){
            tvvipmanagerNum.setVisibility(View.GONE);

        }else{
            tvvipmanagerNum.setVisibility(View.VISIBLE);
            tvvipmanagerNum.setText(""+applyNumber);
        }
    }

    /**
     * Builds the three tabs, puts the unread-notice count on tab 1, and attaches the adapter. Two
     * listeners keep tab and page in step in both directions.
     */
    private void setupTabs() {

        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], icons[i], icons[i]));
        }
        tabLayout.setTabData(tabEntities);
        //设置未读红点消息
        if(vipBean != null){
            int notice = vipBean.getNotice();
            if(notice == 0){
                tabLayout.hideMsg(1);
            }else{
                tabLayout.showMsg(1,notice);
                // Moves the badge of tab 1 so it sits against that tab's icon instead of the
                // default position.
                tabLayout.setMsgMargin(0, -3.0f, 24.0f);
            }
        }

        pagerAdapter = new VipCenterPagerAdapter(getSupportFragmentManager(),fragments,titles,icons,this);
        // With three pages, a limit of 3 keeps both other pages alive from any position, so
        // switching tabs never recreates a fragment.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(pagerAdapter);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
                // Only the chat-group fragment gets a visibility hint, set to true exactly when
                // position 2 is selected.
                if(chatGroupFragment != null){
                    if(position == 2){
                        chatGroupFragment.setUserVisibleHint(true);
                    }else{
                        chatGroupFragment.setUserVisibleHint(false);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping changes the page without a tab tap, so the tab is re-selected here;
                // search shows only on page 0, and each page has its own indicator colour.
                tabLayout.setCurrentTab(position);
                if(position == 0){
                    ivSearch.setVisibility(View.VISIBLE);
                    tabLayout.setIndicatorColor(getResources().getColor(R.color.indicator_one));

                }else if(position == 1){
                    ivSearch.setVisibility(View.INVISIBLE);
                    tabLayout.setIndicatorColor(getResources().getColor(R.color.indicator_two));

                }else if(position == 2){
                    ivSearch.setVisibility(View.INVISIBLE);
                    tabLayout.setIndicatorColor(getResources().getColor(R.color.indicator_three));


                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager does not fire onPageSelected when the requested page is already current, so
        // the page-0 indicator colour is set directly on the next line.
        viewpager.setCurrentItem(0);
        tabLayout.setIndicatorColor(getResources().getColor(R.color.indicator_one));


    }

    /**
     * Adds each fragment at most once, in position order. The list page receives the whole
     * response bean as "detail_bean", the notification page gets no arguments, and the chat-group
     * page gets asson_id and is_vip.
     */
    private void initFragments() {
        if(vipListFragment == null){
            vipListFragment = new NewVipListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("detail_bean",vipBean);
            vipListFragment.setArguments(bundle);
            fragments.add(vipListFragment);
        }
        if(notificationFragment == null){
            notificationFragment = new NotificationMessageFragment();
            fragments.add(notificationFragment);
        }
        if(chatGroupFragment == null){
            chatGroupFragment = new NewVipChatGroupFragment();
            Bundle bundle = new Bundle();
            bundle.putString("asson_id",assonId);
            bundle.putInt("is_vip",isVip);
            chatGroupFragment.setArguments(bundle);
            fragments.add(chatGroupFragment);
        }

    }

    @Override
    protected int getLayoutId() {
        // The layout whose ids the generated binder looks up for every bound field.
        return R.layout.activity_new_vipcenter_two;
    }



    /**
     * Handles the add icon and the four popup rows, each of which registers this activity as its
     * listener. Every row acts only when isVip is exactly 1; any other value shows a no-permission
     * toast, so a member with isVip 2 sees the add button but is refused on every row.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_vip_add:
                showPopupMenu(view);
                break;
            case R.id.ll_add_vip:
                popupMenu.dismiss();
                if(isVip == 1){
                    Intent intent = new Intent(NewVipcenterTwoActivity.this,SelectFriendActivity.class);
                    intent.putExtra("asson_id",assonId);
                    startActivity(intent);
                }else{
                    Toast.makeText(this,"您没有权限",Toast.LENGTH_SHORT).show();
                    popupMenu.dismiss();
                }
                break;
            case R.id.ll_add_notification:
                if(isVip == 1){
                    Intent intent = new Intent(this, NewPublishVipMessageActivity.class);
                    intent.putExtra("asson_id",assonId);
                    startActivityForResult(intent,99);
                }else{
                    Toast.makeText(this,"您没有权限",Toast.LENGTH_SHORT).show();
                }
                popupMenu.dismiss();
                break;
            case R.id.ll_chat_group:
                if(isVip == 1){
                    Intent intent = new Intent(NewVipcenterTwoActivity.this, CreateLtsActivity.class);
                    intent.putExtra("asson_id",assonId);
                    intent.putExtra("chatLocalType",1);
                    // Result code 5 comes back to onActivityResult, which then refreshes the
                    // chat-group list.
                    startActivityForResult(intent,5);
                }else{
                    Toast.makeText(this,"您没有权限",Toast.LENGTH_SHORT).show();
                }
                popupMenu.dismiss();
                break;
            case R.id.ll_block_form:
                if(isVip == 1){
                    Intent intent = new Intent(NewVipcenterTwoActivity.this,SqBlockFormActivity.class);
                    intent.putExtra("asson_id",assonId);
                    startActivity(intent);
                    popupMenu.dismiss();
                }else{
                    Toast.makeText(this,"您没有权限",Toast.LENGTH_SHORT).show();
                    popupMenu.dismiss();
                }
                break;
        }
    }

    /**
     * Inflates a fresh menu on each tap and dims the window to half opacity while it is shown;
     * PopupDismissListener restores full opacity however the popup closes.
     */
    private void showPopupMenu(View view) {
        View contentView = View.inflate(this, R.layout.item_more_new_right_pop_layout,null);
        LinearLayout llAddVip = (LinearLayout) contentView.findViewById(R.id.ll_add_vip);
        LinearLayout llChatGroup = (LinearLayout) contentView.findViewById(R.id.ll_chat_group);
        LinearLayout llAddNotification = (LinearLayout) contentView.findViewById(R.id.ll_add_notification);
        LinearLayout llBlockForm = (LinearLayout) contentView.findViewById(R.id.ll_block_form);
        popupMenu = PopupUtils.createWrapContentPopup(contentView);
        setWindowAlpha(0.5f);
        popupMenu.setOnDismissListener(new PopupDismissListener());
        PopupUtils.showPopup(view,popupMenu);
        llAddVip.setOnClickListener(this);
        llChatGroup.setOnClickListener(this);
        llBlockForm.setOnClickListener(this);
        llAddNotification.setOnClickListener(this);
    }

    class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
        }
    }
    /**
     * Reacts only to RESULT_OK. Code 13 updates the red point from "isdate", keeping the current
     * isDate if that extra is absent, and code 5 refreshes the chat-group list. Other codes,
     * including 99 from the notification screen, cause no change here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            if(requestCode == 13){
                //从完善资料界面回来
                isDate = data.getIntExtra("isdate",isDate);
                ivApplyInfoRedPoint.setVisibility(isDate == 0?View.GONE:View.VISIBLE);
            }
            if(requestCode == 5){
                if(chatGroupFragment != null){
                    chatGroupFragment.refreshRecycler();
                }
            }
        }
    }

}
