/*
 * Screen where the user picks the kind of notice to publish. Tapping one of the two options writes
 * its code into the launching intent under the extra "type", returns that intent with RESULT_OK
 * and finishes. The back view goes through closeActivity and sets no result in this class.
 */
package com.taltatec.sq.activity.bee_picture.actgonggao;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;

/**
 * 发布公告选择类型
 */
public class SelectGonggaoTypeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_normal_gonggao)
    TextView tvNormalGonggao;
    @Bind(R.id.tv_vote_gonggao)
    TextView tvVoteGonggao;
    @Bind(R.id.activity_select_gonggao_type)
    LinearLayout activitySelectGonggaoType;
    private Intent intent;
    private int type = 0; //0 普通公告  1 投票公告

    @Override
    protected void initView() {
        tvTitle.setText("公告类型");

    }

    @Override
    protected void initData() {
        // The intent is read before the listeners are attached because onClick writes into it and
        // would hit null if a tap came first. Since the same intent is returned, any extras the
        // caller sent come back along with "type".
        intent = getIntent();
        bindListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_gonggao_type;
    }

    private void bindListeners() {
        ivBack.setOnClickListener(this);
        tvNormalGonggao.setOnClickListener(this);
        tvVoteGonggao.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                closeActivity();
                break;
            case R.id.tv_normal_gonggao:
                type = 0;
                intent.putExtra("type", type);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_vote_gonggao:
                type = 1;
                intent.putExtra("type", type);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }

    }
}
