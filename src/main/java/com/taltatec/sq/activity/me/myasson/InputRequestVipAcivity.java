/*
 * Hosts RequestAssonVipFragment in the mFramelayout container and hides the tab layout. The
 * fragment is built from the ReqestVipBean passed as the "data" extra, and the "assonId" extra is
 * kept in a public field.
 */
package com.taltatec.sq.activity.me.myasson;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.flyco.tablayout.CommonTabLayout;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.fragment.moneycenter.RequestAssonVipFragment;
import com.taltatec.sq.model.ReqestVipBean;

import java.util.ArrayList;

public class InputRequestVipAcivity extends BaseActivity {
    @Bind(R.id.tomy_sel)
    CommonTabLayout tomySel;
    @Bind(R.id.activity_input_request_vip_acivity)
    LinearLayout activityInputRequestVipAcivity;
private ReqestVipBean vipData;
    public String assonId;

    @Override
    protected void initView() {
        // Read here and used in initData to build the fragment, so initView must run before
        // initData. The value is null if the extra is absent.
        vipData = (ReqestVipBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("assonId");
        tomySel.setVisibility(View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is added to the container rather than replacing its contents.
        transaction.add(R.id.mFramelayout, RequestAssonVipFragment.newInstance(vipData));
        transaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_request_vip_acivity;
    }

    private ArrayList<Fragment> fragments = new ArrayList<>();
}
