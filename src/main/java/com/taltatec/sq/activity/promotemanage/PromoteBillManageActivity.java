/*
 * Hosts three order lists in a single container and switches between them with a three-button
 * radio group. initData reads the activity id from the intent and creates the fragments in a fixed
 * list order. It then selects the first tab, shows the first fragment and only after that attaches
 * the radio listener. Switching adds a fragment the first time it is chosen and afterwards only
 * shows or hides it, so each fragment keeps its state across tab changes. Child fragments read the
 * activity id through getActivityId.
 */
package com.taltatec.sq.activity.promotemanage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理
 */
public class PromoteBillManageActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.fl_container)
    FrameLayout flContainer;
    @Bind(R.id.activity_promote_bill_manage)
    LinearLayout activityPromoteBillManage;
    @Bind(R.id.rb_one)
    RadioButton rbOne;
    @Bind(R.id.rb_two)
    RadioButton rbTwo;
    @Bind(R.id.rb_three)
    RadioButton rbThree;
    @Bind(R.id.rg_select)
    RadioGroup rgSelect;

    private GoodsUndeliveredOrderFragment productsFragment;
    private DeliveredOrderFragment newSpellFragment;
    private PromoteFinishedFragment promoteFragment;
    // 装载fragment的list
    private List<Fragment> fragments = new ArrayList<>();
    //当前位置
    private int currentIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promote_bill_manage;
    }

    private int activityId;

    /**
     * This returns -1 when the launching intent had no "ACTIVITY_ID" extra.
     * PromoteFinishedFragment casts its host to this class and sends the value as the "id" request
     * field.
     */
    public int getActivityId() {
        return activityId;
    }

    @Override
    protected void initView() {
        tvTitle.setText("订单管理");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
    }

    @Override
    protected void initData() {
        activityId = getIntent().getIntExtra("ACTIVITY_ID",-1);
        // Fragments must exist before switchFragment runs, because an empty list would leave the
        // container blank.
        initFragments();

        // The tab is checked before initListener attaches the listener, so this check does not
        // trigger a switch. The first page is shown only by the explicit call below.
        rgSelect.check(R.id.rb_one);
        //默认显示第一页
        switchFragment(0);

        initListener();

    }

    /**
     * 切换fragment
     *
     * @param currentIndex 要显示的fragment位置
     */
    public void switchFragment(int currentIndex) {

        // All show, hide and add steps go into one transaction, so the switch is applied in a
        // single commit.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == currentIndex) {
                if (fragment.isAdded()) {
                    //已添加到容器中则显示，否则添加
                    fragmentTransaction.show(fragment);
                } else {
                    // A fragment is added to fl_container only on its first selection. Later
                    // selections find isAdded true and call show instead, which keeps its view and
                    // data.
                    fragmentTransaction.add(R.id.fl_container, fragment);
                }
            } else {
                //隐藏
                if (fragment.isAdded()) {
                    // Fragments that were never added are left alone. An index outside 0 to 2
                    // matches no fragment, so every added fragment is hidden and none is shown.
                    fragmentTransaction.hide(fragment);
                }
            }
        }
        fragmentTransaction.commit();
    }

    //radiogroup切换内容区
    private void initListener() {
        rgSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // A checked id not in this switch leaves currentIndex at its previous value, so
                // the previous tab is shown again.
                switch (checkedId) {
                    case R.id.rb_one:
                        currentIndex = 0;
                        break;
                    case R.id.rb_two:
                        currentIndex = 1;
                        break;
                    case R.id.rb_three:
                        currentIndex = 2;
                        break;
                }
                switchFragment(currentIndex);
            }
        });
    }

    /**
     * Each null check keeps a fragment from being created or listed twice if this method runs
     * again. The list order of 0, 1, 2 must match the radio mapping in initListener.
     */
    private void initFragments() {

        if (productsFragment == null) {
            productsFragment = new GoodsUndeliveredOrderFragment();
            fragments.add(productsFragment);
        }
        if (newSpellFragment == null) {
            newSpellFragment = new DeliveredOrderFragment();
            fragments.add(newSpellFragment);
        }
        if (promoteFragment == null) {
            promoteFragment = new PromoteFinishedFragment();
            fragments.add(promoteFragment);
        }

    }
}
