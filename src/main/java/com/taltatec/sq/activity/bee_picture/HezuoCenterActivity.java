/*
 * Hosts two tabbed fragments inside the fl_type container and sends the search button to the
 * search screen that matches the selected tab. initData reads the association id, VIP flag and
 * type from the launching intent, builds the fragment list and shows its first entry, then wires
 * the segment tabs and the click listeners. Tab selection stores the position in tabIndex and
 * swaps fragments through switchFragment. That method hides the current fragment and shows or adds
 * the new one, so each fragment is added once and afterwards only hidden or shown. The intent
 * values are exposed through getters.
 */
package com.taltatec.sq.activity.bee_picture;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.search.SearchActServerActivity;
import com.taltatec.sq.activity.search.SearchProjectCoopActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.fragment.sq_pictureinnerfragment.ActivityServiceFragment;
import com.taltatec.sq.fragment.sq_pictureinnerfragment.ProjectHeozuoFragment;
import com.taltatec.sq.utils.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class HezuoCenterActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tab_type)
    SegmentTabLayout tabType;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.fl_type)
    FrameLayout flType;
    @Bind(R.id.activity_hezuo_center)
    LinearLayout activityHezuoCenter;

    /**
     * The fragment now shown in fl_type; it is null until initFragments shows the first one, and
     * switchFragment compares it by identity.
     */
    private Fragment currentFragment;
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Selected tab position; 0 opens SearchActServerActivity from the search button, and any other
     * value opens SearchProjectCoopActivity.
     */
    private int tabIndex = 0;

    public int getIsVip() {
        return isVip;
    }

    private int isVip = 0;
    private String assonId;
    private int extraType = 0;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        isVip = getIntent().getIntExtra("is_vip", 0);
        extraType = getIntent().getIntExtra(ApiUrls.KEY_EXTRA_TYPE, 0);
        // Fragments must exist before the tabs are wired, because the tab listener indexes the
        // fragments list by position.
        initFragments();
        initTabs();
        setListeners();
    }

    private void setListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {

            Intent intent = null;

            @Override
            public void onClick(View v) {
                // Both search screens receive the same asson_id extra; only the target class
                // depends on the tab.
                if (tabIndex == 0) {
                    intent = new Intent(HezuoCenterActivity.this, SearchActServerActivity.class);
                    intent.putExtra("asson_id", assonId);
                    startActivity(intent);
                } else {
                    intent = new Intent(HezuoCenterActivity.this, SearchProjectCoopActivity.class);
                    intent.putExtra("asson_id", assonId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hezuo_center;
    }

    private void initTabs() {
        // Title order must match the order of the fragments list, since a selected position is
        // used directly as an index into it.
        final String[] titles = new String[]{"活动服务", "项目合作"};
        tabType.setTabData(titles);
        tabType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabIndex = position;
                switchFragment(currentFragment, fragments.get(position));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /*多fragment切换*/
    private void switchFragment(Fragment from, Fragment to) {
        // Reselecting the shown fragment or passing null does nothing. Example: the first switch
        // to tab 1 hides fragment 0 and adds fragment 1; switching back hides fragment 1 and only
        // shows fragment 0, because it is already added.
        if (from != to && to != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (to.isAdded()) {
                if (from != null) {
                    transaction.hide(from);
                }
                transaction.show(to).commit();
            } else {
                if (from != null) {
                    transaction.hide(from);
                }
                transaction.add(R.id.fl_type, to).commit();
            }
            currentFragment = to;
        }
    }

    private void initFragments() {
        fragments.add(new ActivityServiceFragment());
        fragments.add(new ProjectHeozuoFragment());
        //默认第一个Fragment
        switchFragment(currentFragment, fragments.get(0));
    }

    public String getAssonId() {
        return assonId;
    }

    @Override
    public void setWindowAlpha(float f) {
        // Sets the whole window's alpha to f and turns on FLAG_DIM_BEHIND; both take effect once
        // the attributes are written back.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(attributes);
    }

}
