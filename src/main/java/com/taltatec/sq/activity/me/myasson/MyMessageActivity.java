package com.taltatec.sq.activity.me.myasson;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.adapter.mesage.GroupTalk2Fragment;
import com.taltatec.sq.base.BaseActivity;

/**
 * 我的留言: hosts GroupTalk2Fragment, which shows and hides this screen's loading dialog.
 */
public class MyMessageActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的留言");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    @Override
    protected void initData2() {
        getSupportFragmentManager().beginTransaction().add(R.id.mFramelayout, new GroupTalk2Fragment()).commit();
    }

    public void showLoading2() {
        showProgressDialog(null);
    }

    public void hideLoading() {
        dismissProgressDialog();
    }
}
