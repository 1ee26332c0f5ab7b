/*
 * Screen for the activity_select_sq_join_union layout: it binds a title, a search icon, a list, an
 * empty-state image and a submit button, and makes the back control call closeActivity.
 */
package com.taltatec.sq.activity.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;

public class SelectSqJoinUnionActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.lv_sq_list)
    ListView lvSqList;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.activity_select_sq_join_union)
    LinearLayout activitySelectSqJoinUnion;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // initViews runs before initListeners, so view setup placed there would be in effect
        // before any listener is attached.
        initViews();
        initListeners();
    }

    private void initViews() {
    }

    private void initListeners() {
        // ivBack is declared as a TextView but serves as the close control.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Every @Bind field above is required, so each of their ids must exist in this layout.
        return R.layout.activity_select_sq_join_union;
    }
}
