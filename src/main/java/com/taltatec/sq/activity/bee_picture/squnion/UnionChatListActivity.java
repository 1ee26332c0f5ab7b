package com.taltatec.sq.activity.bee_picture.squnion;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;

/**
 * 联盟聊天: opened from the union centre with "asson_id" and ApiUrls.KEY_AUTHORITY.
 */
public class UnionChatListActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_union_chat_list;
    }

    @Override
    protected void initView() {
        tvTitle.setText("联盟聊天");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    @Override
    protected void initData2() {
    }
}
