/*
 * Lets the user pick who sees what they publish: everyone, or only themselves. initData attaches
 * listeners and then restores the last choice from preferences, showing a selection mark on the
 * matching row. Tapping a row saves the mode, returns it to the caller under "status" with
 * RESULT_OK and closes the screen.
 */
package com.taltatec.sq.activity.bee_picture;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.PreferenceUtils;

public class SelectPersonPublishActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_all_selected)
    TextView tvAllSelected;
    @Bind(R.id.rl_all_selected)
    RelativeLayout rlAllSelected;
    @Bind(R.id.tv_only_me_selected)
    TextView tvOnlyMeSelected;
    @Bind(R.id.rl_only_me)
    RelativeLayout rlOnlyMe;
    @Bind(R.id.activity_dynamic_quanxian)
    LinearLayout activityDynamicQuanxian;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_quanxian;
    }

    @Override
    protected void initView() {
        tvTitle.setText("选择模式");
    }

    @Override
    protected void initData() {
        setListeners();
        checkCachedMode();
    }

    /**
     * The preference key under which the mode is saved. The key must stay the same for earlier
     * saved choices to be read back.
     */
    private String pulishModeStauts = "publish_peerson";
    /**
     * 0 means only me, which is also the default when nothing has been saved. 1 means everyone.
     */
    private int pulishMode=0;
    private void checkCachedMode() {
        pulishMode=PreferenceUtils.getIntWithDefault(this,pulishModeStauts,0);
        checkMode();
    }

    /**
     * Any value other than 0 is treated as everyone. For example, 0 shows the mark on the only-me
     * row and hides the one on the all row.
     */
    private void checkMode() {
        if (pulishMode==0){
            tvAllSelected.setVisibility(View.GONE);
            tvOnlyMeSelected.setVisibility(View.VISIBLE);
        }else {
            tvAllSelected.setVisibility(View.VISIBLE);
            tvOnlyMeSelected.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        rlAllSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pulishMode=1;
                PreferenceUtils.putInt(SelectPersonPublishActivity.this,pulishModeStauts,pulishMode);
                checkMode();
                // The result reuses the launching Intent, so any extras the caller sent come back
                // alongside "status".
                Intent intent = getIntent();
                intent.putExtra("status",pulishMode);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        rlOnlyMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pulishMode=0;
                PreferenceUtils.putInt(SelectPersonPublishActivity.this,pulishModeStauts,pulishMode);
                checkMode();
                Intent intent = getIntent();
                intent.putExtra("status",pulishMode);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }
}
