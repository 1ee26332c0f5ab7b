/*
 * Hosts two fragments in R.id.mFramelayout under a two-segment tab bar, the first for published
 * items and the second for joined ones. initView wires the back button and reads the "type" extra.
 * initData then builds the tabs and the fragment list, and shows the second fragment unless type
 * is -1 or 0. switchFragment hides the current fragment and either shows or adds the next, so
 * fragments stay attached instead of being replaced.
 */
package com.taltatec.sq.activity.me.myasson;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.fragment.moneycenter.ManagerMyCyFragment;
import com.taltatec.sq.fragment.moneycenter.ManagerMyPublishFragment;

import java.util.ArrayList;

public class MyMangerActivity extends BaseActivity {

    @Bind(R.id.left_click)
    RelativeLayout leftClick;
    @Bind(R.id.tab_type)
    SegmentTabLayout tabType;
    @Bind(R.id.activity_my_memanger)
    LinearLayout activityMyMemanger;
    /**
     * Changed only by switchFragment; it is null before the first switch, so that switch hides
     * nothing.
     */
    private Fragment currentFragment;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * A missing extra keeps -1, which initFragments handles the same as 0.
     */
    private int type = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_memanger;
    }

    @Override
    protected void initView() {

        leftClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        type = getIntent().getIntExtra("type", -1);

    }

    @Override
    protected void initData() {
        initTabs();
        initFragments();
    }

    private void initTabs() {
        String[] titles = {"我发布的", "我参与的"};
        tabType.setTabData(titles);
        tabType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Tab index i picks fragments.get(i), so the titles array and the order in
                // initFragments must stay aligned: 0 is published, 1 is joined.
                switchFragment(currentFragment, fragments.get(i));
            }

            @Override
            public void onTabReselect(int i) {
                
            }
        });
    }

    /**
     * 控制显示加载的Fragment
     *
     * @param currentFragment 当前页面显示的Fragment
     * @param nextFragment    隐藏当前布局、进入布局的Fragment
     */
    private void switchFragment(Fragment currentFragment, Fragment nextFragment) {
        // Selecting the fragment already shown, or passing null, makes no transaction.
        if (currentFragment == nextFragment || nextFragment == null)
            return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //先判断是否被add过

        if (nextFragment.isAdded()) {
            //隐藏当前的fragment，显示下一个
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.show(nextFragment)
                    .commit();
        } else {
            //隐藏当前的fragment，add下一个到Activity中
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            // Fragments are added only the first time; later switches only hide and show them, so
            // each keeps its state.
            transaction.add(R.id.mFramelayout, nextFragment)
                    .commit();
        }
        this.currentFragment = nextFragment;
    }

    /**
     * 初始化fragment
     */
    private void initFragments() {
        ManagerMyPublishFragment publicFragment = new ManagerMyPublishFragment();
        fragments.add(publicFragment);
        ManagerMyCyFragment attenFragment = new ManagerMyCyFragment();
        fragments.add(attenFragment);
        // For example, type 2 takes the else branch, shows the joined fragment and moves the tab
        // bar to segment 1 to match it.
        if (type == -1 || type == 0) {

            switchFragment(currentFragment, fragments.get(0));
        } else {
            switchFragment(currentFragment, fragments.get(1));
            tabType.setCurrentTab(1);
        }
    }


}
