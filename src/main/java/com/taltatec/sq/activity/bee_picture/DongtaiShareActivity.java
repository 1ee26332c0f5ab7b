/*
 * Hosts two tabs in one frame: "动态" backed by DynamicFragment and "分享" backed by ShareFragment.
 * Tabs are switched by hiding the current fragment and adding or showing the chosen one. The
 * search and edit buttons act on whichever tab is current. Publishing requires role 1 on the first
 * tab and is_vip 1 on the second. Publish results with RESULT_OK are passed straight to the
 * fragment of the matching tab. The community id and vip flag come from the intent and are exposed
 * through public getters.
 */
package com.taltatec.sq.activity.bee_picture;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.flyco.tablayout.SegmentTabLayout;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.search.SearchDynamicActivity;
import com.taltatec.sq.activity.search.SearchShareActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.fragment.dongtaishare.DynamicFragment;
import com.taltatec.sq.fragment.dongtaishare.ShareFragment;
import com.taltatec.sq.utils.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class DongtaiShareActivity extends BaseActivity {

    /**
     * Request codes that tell the two publish screens apart when their results come back in
     * onActivityResult.
     */
    private static final int CODE_DYNAMIC_PUBLISH = 68;
    private static final int CODE_SHARE_PUBLISH = 43;

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tab_type)
    SegmentTabLayout tabType;
    @Bind(R.id.iv_edit)
    ImageView ivEdit;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.fl_type)
    FrameLayout flType;
    @Bind(R.id.activity_dongtai_share)
    LinearLayout activityDongtaiShare;
    /**
     * The list position equals the tab position: 0 is DynamicFragment and 1 is ShareFragment.
     * initTabs and onActivityResult both index into it by those numbers.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * The fragment currently shown in the frame, so switchFragment knows which one to hide.
     */
    private Fragment currentFragment;
    /**
     * Kept in step with the selected tab by onTabSelect. It starts at 0 to match the first
     * fragment shown.
     */
    private int tabIndex = 0; //当前tab页
    private String assonId; //社群id
    private int role = 0; //进入身份
    private int isVip = 0; //进入是否是vip

    public int getIsVip() {
        return isVip;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        // Missing extras default to 0, so without ROLE 1 or is_vip 1 the edit button only shows
        // the no-permission toast.
        role     = getIntent().getIntExtra(ApiUrls.ROLE, 0);
        isVip    = getIntent().getIntExtra("is_vip", 0);

        // Fragments are created before the tabs listen for selection, so fragments.get(position)
        // always finds an entry.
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

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab 0 opens the dynamic search and any other tab opens the share search; both
                // receive the community id.
                if (tabIndex == 0) {
                    Intent intent = new Intent(DongtaiShareActivity.this, SearchDynamicActivity.class);
                    intent.putExtra("asson_id", assonId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(DongtaiShareActivity.this, SearchShareActivity.class);
                    intent.putExtra("asson_id", assonId);
                    startActivity(intent);
                }

            }
        });

        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publish screens are started for a result, so a successful post comes back
                // through onActivityResult with the matching code.
                if (tabIndex == 0) {
                    if (role == 1) {
                        Intent intent = new Intent(DongtaiShareActivity.this, DynamicPublishActivity.class);
                        intent.putExtra("asson_id", assonId);
                        startActivityForResult(intent, CODE_DYNAMIC_PUBLISH);
                    } else {
                        Toast.makeText(DongtaiShareActivity.this, "您没有权限发布", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (isVip == 1) {
                        Intent intent = new Intent(DongtaiShareActivity.this, SharePublishActivity.class);
                        intent.putExtra("asson_id", assonId);
                        startActivityForResult(intent, CODE_SHARE_PUBLISH);
                    } else {
                        Toast.makeText(DongtaiShareActivity.this, "您没有权限发布", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


    }

    private void initTabs() {
        // Title order must match the fragments list, because the selected position is used
        // directly as the list index.
        String[] tabTitles = {"动态", "分享"};
        tabType.setTabData(tabTitles);
        tabType.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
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

    /**
     * Does nothing when the target is null or already current. For example, choosing tab 1 the
     * first time hides DynamicFragment and adds ShareFragment to fl_type, and going back to tab 0
     * hides ShareFragment and shows the already added DynamicFragment.
     */
    private void switchFragment(Fragment from, Fragment to) {
        if (from != to && to != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A fragment is added only once; later switches show and hide it, which keeps its
            // state instead of recreating it.
            if (!to.isAdded()) {  //判断此fragment是否被add
                if (from != null) {
                    transaction.hide(from);
                }
                transaction.add(R.id.fl_type, to).commit();
            } else {
                if (from != null) {
                    transaction.hide(from);
                }
                transaction.show(to).commit();
            }
            // Updated only after a transaction is committed, so the next switch hides the fragment
            // that is really on screen.
            currentFragment = to;
        }
    }

    private void initFragments() {
        fragments.add(new DynamicFragment());
        ShareFragment shareFragment = new ShareFragment();
        fragments.add(shareFragment);
        // With no current fragment yet, this first call adds DynamicFragment without hiding
        // anything.
        switchFragment(currentFragment, fragments.get(0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dongtai_share;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful publishes are forwarded. The call goes directly to the fragment in the
        // list, because the request was started by the activity and not by the fragment.
        if (resultCode == RESULT_OK && requestCode == CODE_DYNAMIC_PUBLISH) {
            fragments.get(0).onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == RESULT_OK && requestCode == CODE_SHARE_PUBLISH) {
            fragments.get(1).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Read-only access to the community id taken from the launching intent.
     */
    public String getAssonId() {
        return assonId;
    }
}
