/*
 * Shows a FriendListFragment inside address_frameLayout. Each time the activity resumes, it wires
 * the fragment's title bar so that the left side closes the activity and the right side opens
 * AddFriendActivity.
 */
package com.taltatec.sq.activity.me.hx;

import android.view.View;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.AddFriendActivity;
import com.taltatec.sq.base.BaseActivity;
import com.hyphenate.easeui.ui.EaseContactListFragment;

public class AddressListActivity extends BaseActivity {
    private EaseContactListFragment contactFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The fragment is kept in a field because onResume reads its titleBar.
        contactFragment = new FriendListFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.address_frameLayout, contactFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This relies on initData having created contactFragment before the first onResume.
        contactFragment.titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        contactFragment.titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               navigateTo(AddFriendActivity.class, null);
            }
        });
    }
}
