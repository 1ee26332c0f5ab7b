/*
 * Hosts two tab fragments in one container and swaps between them from a radio group. initData
 * builds both fragments and shows the first, then listens for checks. switchFragment hides the
 * current fragment, then shows the target, or adds it to mFramelayout the first time it is used.
 * As a result each fragment is added once and stays in memory while hidden. currentFragment is the
 * shared state that tells switchFragment what to hide next.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.fragment.coopmanager.CoopFirstTabFragment;
import com.taltatec.sq.fragment.coopmanager.CoopSecondTabFragment;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;

public class MyPCoopActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.button_1)
    RadioButton button1;
    @Bind(R.id.button_2)
    RadioButton button2;
    @Bind(R.id.group)
    RadioGroup group;
    @Bind(R.id.mFramelayout)
    FrameLayout mFramelayout;
    @Bind(R.id.activity_my_pcoop)
    LinearLayout activityMyPcoop;
    /**
     * Index 0 holds the first tab and index 1 the second; the check listener relies on this order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private Fragment currentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_pcoop;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        initFragments();
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Any checked id other than button_2 maps to index 0, the first tab.
                switchFragment(currentFragment, fragments.get(checkedId == R.id.button_2 ? 1 : 0));
            }
        });
    }

    private void switchFragment(Fragment from, Fragment to) {
        // Picking the fragment that is already shown does nothing.
        if (from != to) {
            if (to == null) return;

            FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
            if (to.isAdded()) {
                if (from != null) {
                    manager.hide(from);
                }
                manager.show(to).commit();
            } else {
                if (from != null) {
                    manager.hide(from);
                }
                manager.add(R.id.mFramelayout, to).commit();
            }

            // Recorded after the commit so that the next switch hides this fragment.
            currentFragment = to;
        }
    }

    private void initFragments() {

        Fragment fragment0 = new CoopFirstTabFragment();
        fragments.add(fragment0);// 0

        Fragment fragment1 = new CoopSecondTabFragment();
        fragments.add(fragment1);//1

        // currentFragment is still null here, so nothing is hidden and the first fragment is added
        // to the container.
        switchFragment(currentFragment, fragments.get(0));
    }
}
