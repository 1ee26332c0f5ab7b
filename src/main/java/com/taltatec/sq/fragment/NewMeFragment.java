/*
 * Drives the personal page: it shows the signed-in user's name, number and avatar, or sign-in
 * prompts when there is no account, and sends taps either to account pages or to LoginActivity. It
 * also hosts a two-page ViewPager fed by a NewSpaceBean, which is read first from a per-account
 * cache and then refreshed by a SPACE_INFO post. A successful reply is cached again and either
 * pushed into the two existing child fragments or used to build the pager. refreshUserInfo and
 * fetchSpaceInfo read hostActivity, which is set only in onDataLoaded, so both depend on that call
 * having run. EventBus messages update the header, the red dots and the space data, and onDestroy
 * removes both listeners and closes the popup.
 */
package com.taltatec.sq.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.google.gson.Gson;
import com.taltatec.sq.MainActivity;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.finance.NewFinanceCenterActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.MyInfoActivity;
import com.taltatec.sq.activity.me.SetActivity;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.activity.me.fwcenter.FeedBackActivity;
import com.taltatec.sq.activity.me.fwcenter.FwCenterActivity;
import com.taltatec.sq.activity.me.fwcenter.HelpCenterActivity;
import com.taltatec.sq.activity.me.hx.AddressListActivity;
import com.taltatec.sq.activity.me.hx.SpaceActivity;
import com.taltatec.sq.activity.me.myasson.MyAssonActivity;
import com.taltatec.sq.activity.me.myasson.MyCollectActivity;
import com.taltatec.sq.activity.me.myasson.MyMangerActivity;
import com.taltatec.sq.activity.me.myasson.MyMessageActivity;
import com.taltatec.sq.activity.me.myasson.MyNoticeActivity;
import com.taltatec.sq.activity.me.set.AboutActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.fragment.newme.SpaceFragment;
import com.taltatec.sq.fragment.newme.TimeFragment;
import com.taltatec.sq.model.User;
import com.taltatec.sq.model.newspace.NewSpaceBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.BlurTransformation;
import com.taltatec.sq.utils.ColorUtils;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.view.MePagerAdapter;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.controller.DbUser;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewMeFragment extends BaseFragment implements View.OnClickListener, EMConnectionListener {


    /**
     * Bound by NewMeFragment$$ViewBinder from the layout returned by getLayoutId; these fields are
     * null before binding and again after unbind.
     */
    @Bind(R.id.head_bg)
    ImageView headBg;
    @Bind(R.id.head)
    EaseImageView head;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.beeno)
    TextView beeno;
    @Bind(R.id.myasson)
    RelativeLayout myasson;
    @Bind(R.id.myfinancial)
    RelativeLayout myfinancial;
    @Bind(R.id.more)
    RelativeLayout more;
    @Bind(R.id.manager_click)
    RelativeLayout managerClick;
    @Bind(R.id.address_click)
    RelativeLayout addressClick;
    @Bind(R.id.talk_click)
    RelativeLayout talkClick;
    @Bind(R.id.collect_click)
    RelativeLayout collectClick;
    @Bind(R.id.me_vp)
    ViewPager meVp;
    @Bind(R.id.indication_one)
    RadioButton indicationOne;
    @Bind(R.id.indication_two)
    RadioButton indicationTwo;
    @Bind(R.id.indication_group)
    RadioGroup indicationGroup;
    @Bind(R.id.address_dot)
    TextView addressDot;
    /**
     * Set in onDataLoaded and read by refreshUserInfo, fetchSpaceInfo and the refresh callback.
     */
    private BaseActivity hostActivity;
    @Bind(R.id.talk_dot)
    TextView talkDot;
    @Bind(R.id.myasson_text)
    TextView myassonText;
    @Bind(R.id.mymoney_text)
    TextView mymoneyText;
    /**
     * Rebuilt on each showMorePopup call; only the latest popup is kept, and that is the one
     * onDestroy dismisses.
     */
    private PopupWindow morePopup;
    /**
     * Both pages are recreated by setupPager; fetchSpaceInfo takes their being non-null as the
     * sign that the pager already exists.
     */
    private SpaceFragment spaceFragment;
    private TimeFragment timeFragment;
    /**
     * Latest space data, from the cache or from the server; null means none yet, which onConnected
     * and the SpaceUpdate branch both check.
     */
    private NewSpaceBean spaceBean;

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return null;
    }

    /**
     * Ignores data and instead sets up the account-dependent state, registering for chat
     * connection changes first.
     */
    @Override
    public void onDataLoaded(String data) {
        // Removed again in onDestroy; while registered, onConnected can refetch after the
        // connection comes back.
        EMClient.getInstance().addConnectionListener(this);
        hostActivity = (BaseActivity) getActivity();

        // With an account, a cached bean builds the pager at once and the fetch that follows then
        // updates it; without an account the pager is built with a null bean.
        if (hostActivity.hasAccount()) {
            refreshUserInfo();
            // The key is per account, so account 1001 reads "newspace:1001" and each account sees
            // only its own entry.
            Object cache = UserDbHelper.getInstance(activity).getAsObject("newspace:" + hostActivity.getAccount());
            // Anything that is not a NewSpaceBean under the key is ignored, and the pager then
            // waits for the fetch to build it.
            if (cache != null && cache instanceof NewSpaceBean) {
                spaceBean = (NewSpaceBean) cache;
                setupPager();
            }
            fetchSpaceInfo();
        } else {
            setupPager();
        }

    }

    //space api
    private void fetchSpaceInfo() {
        // Posts the account to SPACE_INFO; onConfirm handles the raw reply, while onCancel does
        // nothing and leaves spaceBean unchanged.
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", hostActivity.getAccount()));
        postJson(ApiUrls.SPACE_INFO, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String rawResp) {
                try {
                    JSONObject respObj = new JSONObject(rawResp);
                    // Only status "1" counts as success; a reply without a status defaults to "0"
                    // and is ignored, as is any other value.
                    if (respObj.optString("status", "0").equals("1")) {
                        // The same raw text is parsed twice, once as a JSONObject for the status
                        // check and once by Gson into the full bean.
                        spaceBean = new Gson().fromJson(rawResp, NewSpaceBean.class);
                        if (spaceBean != null) {
                            //cache
                            UserDbHelper.getInstance(activity).saveObject("newspace:" + hostActivity.getAccount(), spaceBean);
                            // If the pager exists, its pages get the new data in place; otherwise,
                            // as after a start with no cache, the pager is built now.
                            if (spaceFragment != null && timeFragment != null) {
                                spaceFragment.setSpaceData(spaceBean);
                                timeFragment.setSpaceData(spaceBean);
                            } else {
                                setupPager();
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed; the previous bean and pages stay as they
                    // were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String rawResp) {

            }
        });
    }

    /**
     * Creates a fresh SpaceFragment and TimeFragment, both given the current spaceBean (which may
     * be null), and installs a new adapter that replaces any previous pages.
     */
    private void setupPager() {
        List<Fragment> fragments = new ArrayList<>();
        spaceFragment = new SpaceFragment();
        spaceFragment.setSpaceData(spaceBean);
        fragments.add(spaceFragment);

        timeFragment = new TimeFragment();
        fragments.add(timeFragment);
        timeFragment.setSpaceData(spaceBean);
        // Using the child fragment manager keeps the pages scoped to this fragment.
        MePagerAdapter meAdapter = new MePagerAdapter(getChildFragmentManager(), fragments);
        // On refresh, a cached bean rebuilds the pager from that bean, and the server is asked
        // again only when there is no cache entry; after a successful fetch the cache holds a
        // bean, so a refresh reuses it without posting.
        meAdapter.setOnRefreshListener(new MePagerAdapter.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Object cache = UserDbHelper.getInstance(activity).getAsObject("newspace:" + hostActivity.getAccount());
                if (cache != null && cache instanceof NewSpaceBean) {
                    spaceBean = (NewSpaceBean) cache;
                    setupPager();
                } else {
                    fetchSpaceInfo();
                }
            }
        });
        // Keeps the two radio indicators in step with swipes: page 0 checks the first one, and any
        // other page checks the second.
        meVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    indicationOne.setChecked(true);
                } else {
                    indicationTwo.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        meVp.setAdapter(meAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_me_fragment;
    }

    /**
     * Uses the bound views, so it must run after binding; registering before the two posts lets
     * this fragment receive them itself and set the contact and chat dots at startup.
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new MessageEvent("contact_invited"));
        EventBus.getDefault().post(new MessageEvent("update_red"));
        //set click listener
        head.setOnClickListener(this);
        headBg.setOnClickListener(this);
        nickname.setOnClickListener(this);
        beeno.setOnClickListener(this);
        myfinancial.setOnClickListener(this);
        myasson.setOnClickListener(this);
        more.setOnClickListener(this);
        //链接事件
        addressClick.setOnClickListener(this);
        managerClick.setOnClickListener(this);
        talkClick.setOnClickListener(this);
        collectClick.setOnClickListener(this);
        // These three rows are not bound fields, so they are looked up in the fragment's view
        // here.
        getView().findViewById(R.id.myself_click_quanzi).setOnClickListener(this);
        getView().findViewById(R.id.myself_click_notice).setOnClickListener(this);
        getView().findViewById(R.id.myself_fengwo_center).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Most entries require hasAccount() and send the user to LoginActivity without it.
        // Help, feedback, version and the service center open regardless.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        // This method also receives the four popup items wired in showMorePopup, which is why the
        // help, feedback, version and set ids appear among the cases.
        switch (v.getId()) {
            case R.id.beeno:
            case R.id.head:
            case R.id.nickname:
                //到个人资料
                if (baseActivity.hasAccount()) {
                    startActivity(new Intent(getActivity(), MyInfoActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.myasson:
                //到我的资产
                if (baseActivity.hasAccount()) {
                    startActivity(new Intent(getActivity(), MyAssonActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            case R.id.myfinancial:
                //到财务中心
                if (baseActivity.hasAccount()) {
                    // Passes finance_flag 0 and the account as extras to NewFinanceCenterActivity.
                    startActivity(new Intent(activity, NewFinanceCenterActivity.class).putExtra("finance_flag", 0).putExtra("account", baseActivity.getAccount()));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;
            case R.id.more:
                //显示更多的弹窗
                showMorePopup();
                break;
            case R.id.help:
                //显示帮助中心
                startActivity(new Intent(activity, HelpCenterActivity.class));
                break;
            case R.id.feedback:
                //显示意见反馈
                startActivity(new Intent(activity, FeedBackActivity.class));
                break;
            case R.id.version:
                startActivity(new Intent(activity, AboutActivity.class));
                break;
            case R.id.set:
                //显示设置
                if (baseActivity.hasAccount()) {
                    // Settings, the circle and contacts open through the host's navigateTo; the
                    // other pages start plain Intents.
                    baseActivity.navigateTo(SetActivity.class, null);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            case R.id.myself_click_quanzi:
                //跳转到我的圈子
                if (baseActivity.hasAccount()) {
                    //清除指示点
                    EventBus.getDefault().post(new MessageEvent("red.dot"));
                    // A "red.dot" message is posted just before this to clear the circle
                    // indicator; the bundle then carries the account and the page title.
                    Bundle bundle = new Bundle();
                    bundle.putString("account", baseActivity.getAccount());
                    bundle.putString("title", "我的圈子");
                    baseActivity.navigateTo(SpaceActivity.class, bundle);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.myself_click_notice:
                //跳转到我的通知
                if (baseActivity.hasAccount()) {
                    startActivity(new Intent(getActivity(), MyNoticeActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            case R.id.myself_fengwo_center:
                //进入服务中心
                startActivity(new Intent(activity, FwCenterActivity.class));
                break;
            case R.id.address_click:
                //进入通讯录
                if (baseActivity.hasAccount()) {
                    baseActivity.navigateTo(AddressListActivity.class, null);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            case R.id.manager_click:
                if (baseActivity.hasAccount()) {
                    startActivity(new Intent(getActivity(), MyMangerActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.talk_click:
                //我的留言
                if (baseActivity.hasAccount()) {
                    startActivity(new Intent(getActivity(), MyMessageActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.collect_click:
                //我的收藏
                if (baseActivity.hasAccount()) {
                    startActivity(new Intent(getActivity(), MyCollectActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Inflates a fresh menu on each call and routes its four items back to onClick; it dims the
     * host window while the menu shows and restores full opacity when it closes.
     */
    private void showMorePopup() {

        View view = View.inflate(activity, R.layout.me_more_layout, null);
        view.findViewById(R.id.help).setOnClickListener(this);
        view.findViewById(R.id.feedback).setOnClickListener(this);
        view.findViewById(R.id.version).setOnClickListener(this);
        view.findViewById(R.id.set).setOnClickListener(this);
        // The final true makes the popup focusable, so it takes key input such as back.
        morePopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        morePopup.setTouchable(true);
        // Returning false passes every touch on to the popup's normal handling.
        morePopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        //设置背景变暗
        ((MainActivity) activity).setWindowAlpha(0.5f);
        // Casts the host to MainActivity; the 0.5 dim set just above is undone here whenever the
        // popup closes.
        morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ((MainActivity) activity).setWindowAlpha(1.0f);
            }
        });
        // The background is set so that touches outside the focusable popup can dismiss it.
        morePopup.setBackgroundDrawable(new BitmapDrawable());
        //show the popuwindow
        morePopup.showAsDropDown(more);
    }

    /**
     * Called from onDataLoaded only when there is an account, and from the "user.info" message in
     * either state; the no-account branch resets texts, colors and images and rebuilds the pager
     * with no data.
     */
    private void refreshUserInfo() {
        if (hostActivity.hasAccount()) {
            // A missing user or missing info leaves the header as it was, with nothing saved or
            // loaded.
            User user = hostActivity.getUser2();
            User.UserInfoBean userInfo = null;
            if (user != null) {
                userInfo = user.getUserInfo();
            }
            if (userInfo != null) {
                //更新数据库
                UserDbHelper.getInstance(activity).saveUser(hostActivity.getAccount(), new DbUser(userInfo.getFacefile(), false, "自己", userInfo.getName(), hostActivity.getAccount()));

                //set name and beeno
                nickname.setText(userInfo.getName());
                // An empty beeno, or the placeholder "未填写", shows the completion prompt instead of
                // a number.
                if (!TextUtils.isEmpty(userInfo.getBeeno())) {
                    beeno.setText("蜂号：" + (userInfo.getBeeno().equals("未填写") ? "完善个人资料" : userInfo.getBeeno()));
                } else {
                    beeno.setText("完善个人资料");
                }

                //set head
                Glide.with(getActivity()).load(userInfo.getFacefile()).asBitmap().into(new ImageViewTarget<Bitmap>(head) {
                    // Picks text colors from the avatar: the center pixel, for example (50, 40) in
                    // a 100x80 bitmap, is split into red, green and blue, and ColorUtils decides
                    // whether it is light; dark centers get white text and light ones dark text.
                    @Override
                    protected void setResource(Bitmap resource) {
                        if (resource != null) {
                            //根据头像中心像素的亮度更改文字颜色
                            int color = resource.getPixel(resource.getWidth() / 2, resource.getHeight() / 2);
                            int red = Color.red(color);
                            int green = Color.green(color);
                            int blue = Color.blue(color);
                            int alpha = Color.alpha(color);
                            int[] rgb = new int[]{red, green, blue};
                            boolean isItemHigh = ColorUtils.isLightColor(rgb);
                            if (!isItemHigh) {
                                mymoneyText.setTextColor(getResources().getColor(R.color.white));
                                myassonText.setTextColor(getResources().getColor(R.color.white));
                                nickname.setTextColor(getResources().getColor(R.color.white));
                                beeno.setTextColor(getResources().getColor(R.color.white_text));
                            } else {
                                mymoneyText.setTextColor(getResources().getColor(R.color.textColorDark));
                                myassonText.setTextColor(getResources().getColor(R.color.textColorDark));
                                nickname.setTextColor(getResources().getColor(R.color.textColorDark));
                                beeno.setTextColor(getResources().getColor(R.color.textColorLight));
                            }
                            // Overriding setResource replaces the default display, so the bitmap
                            // is shown only by this call, and only when it is non-null.
                            head.setImageBitmap(resource);
                        }
                    }
                });

                //set headbg
                Glide.with(getActivity()).load(userInfo.getFacefile()).error(R.drawable.ease_default_avatar)
                        .transform(new BitmapTransformation[]{new BlurTransformation(activity)}).into(headBg);
            }
        } else {
            // The signed-out defaults use dark text, matching the light-avatar case above.
            nickname.setText("请登录");
            beeno.setText("请登录体验更多功能");
            mymoneyText.setTextColor(getResources().getColor(R.color.textColorDark));
            myassonText.setTextColor(getResources().getColor(R.color.textColorDark));
            nickname.setTextColor(getResources().getColor(R.color.textColorDark));
            beeno.setTextColor(getResources().getColor(R.color.textColorLight));
            //set head
            Glide.with(getActivity()).load(R.drawable.ease_default_avatar).into(head);
            //set headbg
            Glide.with(getActivity()).load(R.drawable.ease_default_avatar)
                    .transform(new BitmapTransformation[]{new BlurTransformation(activity)}).into(headBg);
            // Clearing the bean before setupPager makes both pages show no space data while signed
            // out.
            spaceBean = null;
            setupPager();
        }
    }

    /**
     * Delivered on the main thread, since every branch touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Logger.logError("onMessageEvent = " + event.message);
        // "user.info" needs an exact match, while the other messages only need to start with their
        // prefix.
        if (event.message.equals("user.info")) {
            refreshUserInfo();
        } else if (event.message.startsWith("contact_invited")) {
            //显示通讯录红点
            int unreadNum = PreferenceUtils.getIntWithDefault(activity, "adress_notice", 0);
            Logger.logError("unreadNum = " + unreadNum);
            // The stored "adress_notice" count defaults to 0, so with no stored value the dot is
            // hidden; INVISIBLE keeps its layout space.
            if (unreadNum > 0) {
                addressDot.setVisibility(View.VISIBLE);
            } else {
                addressDot.setVisibility(View.INVISIBLE);
            }
        } else if (event.message.startsWith("update_red")) {
            //更新会话红点
            BaseActivity baseActivity = (BaseActivity) activity;
            // Hands the chat dot to the host's updateUnreadCount, with 1 as the second argument.
            baseActivity.updateUnreadCount(talkDot, 1);
        } else if (event.message.startsWith("SpaceUpdate")) {
            // Space updates are dropped until some bean exists.
            if (spaceBean == null) {
                return;
            }
            // With position -1, a refetch happens only when the event's dynamic id differs from
            // the first listed item, so id 7 against a list head of 7 changes nothing; an empty or
            // missing list also skips the fetch. Any other position refetches.
            if (event.position == -1) {
                if (spaceBean.getDynlist() != null && spaceBean.getDynlist().size() > 0) {
                    if (event.dynamicId != spaceBean.getDynlist().get(0).getId()) {
                        fetchSpaceInfo();
                    }
                }
            } else {
                fetchSpaceInfo();
            }
        }
    }

    /**
     * Removing the listeners pairs with the registrations in onDataLoaded and initData; dismissing
     * a popup that is still showing also runs its dismiss listener, which restores the window
     * alpha.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().removeConnectionListener(this);
        EventBus.getDefault().unregister(this);
        if (morePopup != null) {
            morePopup.dismiss();
        }
    }

    /**
     * Retries the fetch on reconnect only while no data is loaded and an account exists; a null
     * hostActivity means onDataLoaded has not run yet.
     */
    @Override
    public void onConnected() {
        //如果没有获取到space信息，连接之后重新获取
        if (spaceBean == null && hostActivity != null && hostActivity.hasAccount()) {
            fetchSpaceInfo();
        }
    }

    /**
     * Disconnects need no action, and the data already shown stays.
     */
    @Override
    public void onDisconnected(int errorCode) {

    }

}
