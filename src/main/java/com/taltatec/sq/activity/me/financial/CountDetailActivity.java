/*
 * Shows a two-tab income/expense screen that swaps among three fragments in the mFramelayout
 * container. initView reads the intent extras and sets up the tabs and the add button. initData
 * then builds InFragment, OutFragment and InOutFragment and shows InOutFragment first. Tab taps
 * and the add popup both go through switchFragment, which hides the current fragment and then
 * shows or adds the chosen one, so added fragments stay in the manager. Activity results are
 * forwarded only to InFragment.
 */
package com.taltatec.sq.activity.me.financial;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SegmentTabLayout;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.fragment.moneycenter.InFragment;
import com.taltatec.sq.fragment.moneycenter.InOutFragment;
import com.taltatec.sq.fragment.moneycenter.OutFragment;

import java.util.ArrayList;
import java.util.List;

public class CountDetailActivity extends BaseActivity {
    @Bind(R.id.add)
    RelativeLayout add;
    @Bind(R.id.left_click)
    RelativeLayout leftClick;
    @Bind(R.id.tab_type)
    SegmentTabLayout tabType;
    @Bind(R.id.activity_count_detail)
    LinearLayout activityCountDetail;
    /**
     * Index 0 is InFragment (收入 tab and tv_fee_in), 1 is OutFragment (支出 tab and tv_fee_out), and
     * 2 is InOutFragment, which only initFragments shows.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The fragment now visible; null until initFragments makes its first switch.
     */
    private Fragment currentFragment;
    /**
     * These three are public and are filled from the launching intent in initView.
     */
    public String assonId;
    public String account;
    public String sqName;

    @Override
    protected void initView() {
        assonId = getIntent().getStringExtra("assonId");
        account = getIntent().getStringExtra("account");
        sqName = getIntent().getStringExtra("sq_name");
        initTabs();
        leftClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showAddPopup();

            }
        });

    }

    @Override
    protected void initData() {
        initFragments();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_count_detail;
    }

    /***
     * 初始化tabbar
     */
    private void initTabs() {
        String[] types = new String[2];
        types[0] = "收入";
        types[1] = "支出";
        tabType.setTabData(types);
        tabType.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab positions 0 and 1 map directly to fragment indexes 0 and 1. Reselect takes
                // the same path, which switchFragment ignores when that fragment is already
                // current.
                switchFragment(currentFragment, fragments.get(position));
            }

            @Override
            public void onTabReselect(int position) {
                switchFragment(currentFragment, fragments.get(position));
            }
        });
    }

    /***
     * 显示收入/支出选择popup
     */
    private void showAddPopup() {
        View view = View.inflate(activity, R.layout.item_group_change_layout, null);
        // Created focusable, so the popup takes input while shown.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.tv_fee_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                switchFragment(currentFragment, fragments.get(0));
            }
        });
        view.findViewById(R.id.tv_fee_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                switchFragment(currentFragment, fragments.get(1));
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        ((CountDetailActivity) activity).setWindowAlpha(0.5f);

        // The window was dimmed to half alpha just before this. Restoring full alpha here covers
        // every way the popup closes, whether by item tap or outside touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                ((CountDetailActivity) activity).setWindowAlpha(1f);
            }
        });
        // A background drawable lets an outside touch dismiss the popup on older platform
        // versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Anchored directly below the add button.
        popupWindow.showAsDropDown(add);
    }

    /***
     * 切换fragment
     */
    private void switchFragment(Fragment fragment, Fragment newIntance) {
        // Does nothing when the target is null or already current. Hiding instead of removing
        // keeps each fragment's state, so add runs once per fragment and later switches only call
        // show.
        if (fragment != newIntance && newIntance != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (newIntance.isAdded()) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
                transaction.show(newIntance).commit();
            } else {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
                transaction.add(R.id.mFramelayout, newIntance).commit();
            }
            currentFragment = newIntance;
        }
    }

    /***
     * 初始化fragments
     */
    private void initFragments() {
        // After recreation the manager can hold fragments restored into mFramelayout. They are
        // removed before fresh instances are added, so old and new do not stack. A null list skips
        // this step.
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment f : restored) {
                if (f != null && f.getId() == R.id.mFramelayout) {
                    transaction.remove(f);
                }
            }
            transaction.commit();
        }

        fragments.add(new InFragment());
        fragments.add(new OutFragment());
        fragments.add(new InOutFragment());
        // Starts on InOutFragment, which neither tab nor popup item maps to.
        switchFragment(currentFragment, fragments.get(2));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragments.get(0) != null) {
            fragments.get(0).onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /*动态设置窗口透明度*/
    @Override
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

}
