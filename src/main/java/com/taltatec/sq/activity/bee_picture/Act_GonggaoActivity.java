/*
 * Hosts two tabs, activities and announcements, for one association, each as a fragment in the
 * fl_type container. initData reads the association id, VIP flag and publish permission from the
 * intent, then builds both fragments, shows the first, and wires the tab bar and header buttons.
 * The fragments must exist before the tabs, because a tab selection indexes into them. Switching
 * tabs hides the current fragment and adds or shows the other, so each keeps its state. The search
 * and publish buttons act according to the current tab.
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
import com.taltatec.sq.activity.bee_picture.actgonggao.PublishGonggaoActivity;
import com.taltatec.sq.activity.search.SearchActionActivity;
import com.taltatec.sq.activity.search.SearchGonggaoActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.fragment.sq_pictureinnerfragment.ActivityFragment;
import com.taltatec.sq.fragment.sq_pictureinnerfragment.GonggaoFragment;
import com.taltatec.sq.utils.ApiUrls;

import java.util.ArrayList;

/**
 * 活动公告页面
 */
public class Act_GonggaoActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView iv_back;
    @Bind(R.id.tab_type)
    SegmentTabLayout tab_type;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.iv_edit)
    ImageView iv_edit;
    @Bind(R.id.fl_type)
    FrameLayout flType;
    /**
     * Set by the tab listener and read by the search button to choose which search screen to open.
     */
    private int tabIndex = 0;//切换时的位置,0活动,1公告
    private ArrayList<Fragment> fragments = new ArrayList<>(); //Fragment集合
    /**
     * The fragment now shown; it is null until initFragments shows the first one.
     */
    private Fragment currentFragment; //当前Fragment
    private String assonId = "";
    private int isVip = 0;
    /**
     * Only the value 1 lets the announcement tab open the publish screen.
     */
    private int permission = 0;//1有权限

    public int getIsVip() {
        return isVip;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_actgonggao;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        isVip = getIntent().getIntExtra("is_vip", 0);
        permission = getIntent().getIntExtra(ApiUrls.KEY_PERMISSION, 0);
        initFragments();
        initTabs();
        initListeners();
    }

    private void initListeners() {
        // Edit starts hidden because the first tab shows activities; selecting tab 1 makes it
        // visible.
        iv_edit.setVisibility(View.INVISIBLE);
        //顶部返回
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        //顶部跳转搜索
        iv_search.setOnClickListener(new View.OnClickListener() {
            private Intent intent;

            @Override
            public void onClick(View v) {
                // Tab 0 opens the activity search and any other tab opens the announcement search;
                // both receive the association id.
                if (tabIndex == 0) {
                    intent = new Intent(Act_GonggaoActivity.this, SearchActionActivity.class);
                } else {
                    intent = new Intent(Act_GonggaoActivity.this, SearchGonggaoActivity.class);
                }
                intent.putExtra("asson_id", assonId);
                startActivity(intent);
            }
        });
    }

    private void initTabs() {
        String[] titles = {"活动", "公告"};
        tab_type.setTabData(titles);
        tab_type.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Act_GonggaoActivity.this.tabIndex = position;
                if (position == 0) {
                    iv_edit.setVisibility(View.INVISIBLE);
                    Act_GonggaoActivity.this.tabIndex = position;
                } else {
                    iv_edit.setVisibility(View.VISIBLE);
                    // Each selection of the announcement tab sets a new listener, replacing the
                    // previous one.
                    iv_edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (permission == 1) {
                                Intent intent = new Intent(Act_GonggaoActivity.this, PublishGonggaoActivity.class);
                                intent.putExtra("asson_id", assonId);
                                // Request code 63; the result returns through onActivityResult.
                                startActivityForResult(intent, 63);
                            } else {
                                Toast.makeText(Act_GonggaoActivity.this, "您还没有权限发布公告", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                switchFragment(currentFragment, fragments.get(position));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    //切换显示的Fragment
    private void switchFragment(Fragment from, Fragment to) {
        // Selecting the fragment already shown does nothing, and a null target is ignored.
        if (from != to) {
            if (to == null) {
                return;
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            //先判断是否被添加过
            if (!to.isAdded()) {
                if (from != null) {
                    transaction.hide(from);
                }
                // The first showing adds the fragment to fl_type; later ones only show it, so
                // fragments are never replaced or recreated here.
                transaction.add(R.id.fl_type, to).commit();
            } else {
                if (from != null) {
                    transaction.hide(from);
                }
                transaction.show(to).commit();
            }
            currentFragment = to;
        }
    }

    private void initFragments() {
        fragments.add(new ActivityFragment());
        fragments.add(new GonggaoFragment());
        // currentFragment is still null here, so nothing is hidden and the activities fragment is
        // added.
        switchFragment(currentFragment, fragments.get(0));
    }

    public String getAssonId() {
        return assonId;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result, whatever its request code, is passed on to the announcement
        // fragment at index 1.
        if (resultCode == RESULT_OK) {
            fragments.get(1).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setWindowAlpha(float alpha) {
        // Sets the window's alpha to the given value and turns on dimming behind it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }
}
