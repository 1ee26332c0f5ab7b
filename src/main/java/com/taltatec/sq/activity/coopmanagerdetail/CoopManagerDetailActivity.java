/*
 * Hosts a two-tab review screen. Each tab is backed by a fragment shown inside fl_container.
 * initData reads the ACTIVITY_ID and is_service extras and exposes them through public getters. It
 * then creates both fragments, wires the listeners, and checks the first tab. bindListeners runs
 * before that check, so the tab listener is in place when the first tab is selected; no other code
 * here puts a fragment on screen. Switching tabs hides the current fragment and either adds or
 * shows the target one, so each fragment is added at most once and then kept.
 */
package com.taltatec.sq.activity.coopmanagerdetail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.fragment.coopmanager.CoopTuiGragment;
import com.taltatec.sq.fragment.coopmanager.ManagerCoopJoinGragment;
import com.taltatec.sq.view.MyRadioGroup;

import java.util.ArrayList;
import java.util.List;

public class CoopManagerDetailActivity extends BaseActivity {
    @Bind(R.id.activity_coop_manager_detail)
    LinearLayout activityCoopManagerDetail;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_act_detail)
    TextView tvActDetail;
    @Bind(R.id.iv_erweima)
    ImageView ivErweima;
    @Bind(R.id.tv_yanpiao)
    TextView tvYanpiao;
    @Bind(R.id.rb_manager_coop)
    RadioButton rbManagerCoop;
    @Bind(R.id.rb_manager_join)
    RadioButton rbManagerJoin;
    @Bind(R.id.rg_check)
    MyRadioGroup rgCheck;
    @Bind(R.id.fl_container)
    FrameLayout flContainer;

    private CoopTuiGragment tuiFragment;
    private ManagerCoopJoinGragment joinFragment;
    /**
     * Index into fragments: 0 for the first tab and 1 for the second.
     */
    private int tabIndex = 0;
    /**
     * The list order must match tabIndex: slot 0 holds tuiFragment and slot 1 holds joinFragment.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Null until the first tab switch, which tells switchFragment there is nothing to hide.
     */
    private Fragment currentFragment;

    /**
     * Stays -1 when the ACTIVITY_ID extra is absent; isService defaults to 0 the same way.
     */
    private int activityId = -1;
    private int isService = 0;

    public int getActivityId() {
        return activityId;
    }

    public int getIsService() {
        return isService;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coop_manager_detail;
    }

    @Override
    protected void initView() {

        tvTitle.setText("推广审核");
    }

    @Override
    protected void initData() {
        activityId = getIntent().getIntExtra("ACTIVITY_ID", -1);
        isService = getIntent().getIntExtra("is_service", 0);
        initFragments();
        bindListeners();
        rgCheck.check(R.id.rb_manager_coop);
    }

    private void initFragments() {
        tuiFragment = new CoopTuiGragment();
        fragments.add(0, tuiFragment);
        joinFragment = new ManagerCoopJoinGragment();
        fragments.add(1, joinFragment);

    }

    private void bindListeners() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                closeActivity();
            }
        });

        rgCheck.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // Any other id leaves tabIndex unchanged. That reselects the fragment already
                // shown, which switchFragment ignores.
                switch (checkedId) {
                    case R.id.rb_manager_coop:
                        tabIndex = 0;
                        tvTitle.setText("推广审核");
                        break;
                    case R.id.rb_manager_join:
                        tabIndex = 1;
                        tvTitle.setText("管理参与");
                        break;
                }

                BaseFragment to = fragments.get(tabIndex);
                switchFragment(currentFragment, to);

            }
        });
    }

    // Swaps the fragment shown in fl_container, adding the target on first use.
    private void switchFragment(Fragment from, Fragment to) {
        // Picking the tab that is already current changes nothing.
        if (to != currentFragment) {
            currentFragment = to;
            if (currentFragment != null) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // Example: tab 0, then tab 1, then tab 0. First tuiFragment is added; then it is
                // hidden and joinFragment is added; then joinFragment is hidden and tuiFragment is
                // shown again. Hidden fragments are never removed, so both keep their state.
                if (!to.isAdded()) {
                    if (from != null) {
                        ft.hide(from);
                    }
                    ft.add(R.id.fl_container, to).commit();
                } else {
                    if (from != null) {
                        ft.hide(from);
                    }
                    ft.show(to).commit();
                }
            }
        }
    }
}
