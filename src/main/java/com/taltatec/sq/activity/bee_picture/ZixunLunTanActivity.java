/*
 * Hosts two switchable panes, news (资讯) and forum (论坛), inside the fl_type container. A search
 * button and a publish button open different screens depending on the selected tab. initData
 * copies the association id, VIP flag and role type from the intent, creates both fragments and
 * shows the first, then sets up the segment tabs and the click listeners. Tab selections update
 * tabIndex and go through switchFragment, which keeps both fragments alive and only hides or shows
 * them. getAssonId and getIsVip expose the intent values to other classes.
 */
package com.taltatec.sq.activity.bee_picture;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.bee_picture.zixunandforum.PublishForumActivity;
import com.taltatec.sq.activity.bee_picture.zixunandforum.PublishZixunActivity;
import com.taltatec.sq.activity.search.SearchForumActivity;
import com.taltatec.sq.activity.search.SearchZiXunActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.fragment.bee_picture.LunTanFragment;
import com.taltatec.sq.fragment.bee_picture.ZixunFragment;
import com.taltatec.sq.utils.ApiUrls;

import java.util.ArrayList;

public class ZixunLunTanActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tab_type_one)
    SegmentTabLayout tabType;
    @Bind(R.id.iv_edit)
    ImageView ivEdit;
    @Bind(R.id.fl_type)
    FrameLayout flType;
    /**
     * 0 for the news tab and 1 for the forum tab, matching the order of both tabKeys and
     * fragments.
     */
    private int tabIndex = 0;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The fragment now visible. It is null until initFragments shows the first one.
     */
    private Fragment currentFragment;
    /**
     * Overwritten in initData by the extra, which is null when "asson_id" is missing.
     */
    private String assonId = "";
    private int isVip = 0;
    private int roleType = 0;

    public int getIsVip() {
        return isVip;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zixun_luntan;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        isVip = getIntent().getIntExtra("is_vip", 0);
        roleType = getIntent().getIntExtra(ApiUrls.KEY_ROLE_TYPE, 0);
        // initFragments must run before initTabs, because the tab listener indexes into fragments
        // by position.
        initFragments();
        initTabs();
        initListeners();
    }

    private void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing news needs roleType 1, and publishing in the forum needs isVip 1.
                // Both default to 0 when their extra is missing, so such a user only sees the
                // permission toast.
                if (tabIndex == 0) {
                    if (roleType == 1) {
                        Intent intent = new Intent(ZixunLunTanActivity.this, PublishZixunActivity.class);
                        intent.putExtra("asson_id", assonId);
                        startActivity(intent);
                    } else {
                        Toast.makeText(ZixunLunTanActivity.this, "您没有此权限", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (isVip == 1) {
                        Intent intent = new Intent(ZixunLunTanActivity.this, PublishForumActivity.class);
                        intent.putExtra("asson_id", assonId);
                        startActivity(intent);
                    } else {
                        Toast.makeText(ZixunLunTanActivity.this, "您没有此权限", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Opens the news or forum search screen matching the visible tab, passing on the
                // same association id.
                if (tabIndex == 0) {
                    intent = new Intent(ZixunLunTanActivity.this, SearchZiXunActivity.class);
                } else {
                    intent = new Intent(ZixunLunTanActivity.this, SearchForumActivity.class);
                }
                intent.putExtra("asson_id", assonId);
                startActivity(intent);
            }
        });
    }

    private void initTabs() {
        String[] tabKeys = {"资讯", "论坛"};
        tabType.setTabData(tabKeys);
        /*切换监听*/
        tabType.setOnTabSelectListener(new OnTabSelectListener() {
            /**
             * tab被选中时的事件
             */
            @Override
            public void onTabSelect(int position) {
                tabIndex = position;
                // Position 1, for example, hides the news fragment and then adds or shows the
                // forum fragment.
                switchFragment(currentFragment, fragments.get(position));
            }

            /**
             * 重复选中时的事件
             */
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /***
     * 切换Fragment
     */
    private void switchFragment(Fragment fromFragment, Fragment nextFragment) {
        // Selecting the fragment already visible, or a null one, does nothing. A fragment is added
        // to fl_type on its first visit and only shown afterwards, so each pane is created once
        // and keeps its state while hidden. commit schedules the transaction rather than running
        // it at once.
        if (fromFragment != nextFragment && nextFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!nextFragment.isAdded()) {
                // 隐藏当前的fragment，add下一个到Activity中
                if (fromFragment != null) {
                    transaction.hide(fromFragment);
                }
                transaction.add(R.id.fl_type, nextFragment).commit();
            } else {
                // 隐藏当前的fragment，显示下一个
                if (fromFragment != null) {
                    transaction.hide(fromFragment);
                }
                transaction.show(nextFragment).commit();
            }
            // Updated as soon as the commit is scheduled, so the next switch hides this fragment.
            currentFragment = nextFragment;
        }
    }

    private void initFragments() {
        ZixunFragment fragment = new ZixunFragment();
        LunTanFragment fragment2 = new LunTanFragment();
        fragments.add(fragment);
        fragments.add(fragment2);
        // currentFragment is still null here, so nothing is hidden and the news fragment is simply
        // added.
        switchFragment(currentFragment, fragments.get(0));
    }

    public String getAssonId() {
        return assonId;
    }

    @Override
    public void setWindowAlpha(float alpha) {
        // The new alpha only takes effect once setAttributes hands the params back to the window.
        // FLAG_DIM_BEHIND also dims whatever lies behind this window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;            //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }
}
