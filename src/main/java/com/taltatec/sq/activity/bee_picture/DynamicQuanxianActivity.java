/*
 * Lets the user pick one of two publish visibility modes, 1 for all and 0 for only me. The stored
 * choice is read from preferences under publish_model when data is initialised. Tapping either row
 * saves the new value, returns it to the caller as the int extra model with RESULT_OK, and
 * finishes.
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

public class DynamicQuanxianActivity extends BaseActivity {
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
        return R.layout.activity_dynamic_quanxian;
    }

    @Override
    protected void initView() {
        this.tvTitle.setText("选择模式");
    }

    @Override
    protected void initData() {
        // Listeners are attached first and the saved mode is loaded after. Both taps overwrite
        // selectedModel, so the loaded value only matters until one of them is tapped.
        setListeners();
        loadSelectedModel();
    }

    private String publishModelKey = "publish_model";
    private int selectedModel = 0; //1 全部可见   0  仅自己可见

    private void loadSelectedModel() {
        // With nothing stored, the default 0 applies, so a first visit starts in only-me mode.
        selectedModel = PreferenceUtils.getIntWithDefault(this, publishModelKey, 0);
        refreshSelection();
    }

    private void refreshSelection() {
    }

    private void setListeners() {
        this.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        this.rlAllSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedModel = 1;
                PreferenceUtils.putInt(DynamicQuanxianActivity.this, publishModelKey, selectedModel);
                refreshSelection();
                // The launching intent is reused as the result data, so the caller gets its own
                // extras back with model added; tapping this row returns model=1.
                Intent intent = getIntent();
                intent.putExtra("model", selectedModel);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        this.rlOnlyMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as the other row but with 0, returning model=0 and storing 0 for
                // the next visit.
                selectedModel = 0;
                PreferenceUtils.putInt(DynamicQuanxianActivity.this, publishModelKey, selectedModel);
                refreshSelection();
                Intent intent = getIntent();
                intent.putExtra("model", selectedModel);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }
}
