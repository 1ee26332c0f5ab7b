package com.taltatec.sq.activity.me.financial;

import android.view.View;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.hyphenate.easeui.ui.EaseContactListFragment;

/**
 * 转蜂币到好友
 * 联系人列表页面
 *
 */
public class ToFwbListActivity extends BaseActivity {

    private EaseContactListFragment contactFragment;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Held through the EaseContactListFragment type, so only that type's members are used
        // below.
        contactFragment = new ContactSelectFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.address_frameLayout, contactFragment).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the back action, the hidden right icon and the title are
        // reapplied each time. contactFragment must already be set by initData.
        super.onResume();
        //联系人列表事件
        contactFragment.titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contactFragment.titleBar.setRightImageVisibile(View.GONE);
        contactFragment.titleBar.setTitle("转账给好友");
    }
}
