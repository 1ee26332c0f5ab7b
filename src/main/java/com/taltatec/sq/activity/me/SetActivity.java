/*
 * Settings screen with three rows. The account and message rows each open their own settings
 * activity. The back-login row logs out, finishes the activities the app manager tracks and starts
 * MainActivity. The listeners are split between initView and initData, but all of them go to the
 * one onClick switch.
 */
package com.taltatec.sq.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.taltatec.sq.MainActivity;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.set.AccountActivity;
import com.taltatec.sq.activity.me.set.MsgPushActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.manager.AppManager;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class SetActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.account)
    RelativeLayout account;
    @Bind(R.id.message)
    RelativeLayout message;
    @Bind(R.id.set_backlogin)
    RelativeLayout setBacklogin;
    @Bind(R.id.activity_set)
    LinearLayout activitySet;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;

    @Override
    protected void initView() {
        setBacklogin.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        account.setOnClickListener(this);
        message.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account:
                startActivity(new Intent(activity, AccountActivity.class));
                break;
            case R.id.message:
                startActivity(new Intent(activity, MsgPushActivity.class));
                break;
            case R.id.set_backlogin:
                // The order matters here: logout runs first, then finishAllActivities closes the
                // tracked activities, and only then is MainActivity started from this activity's
                // context.
                logout();
                AppManager.getInstance().finishAllActivities();
                startActivity(new Intent(activity, MainActivity.class));
                break;
            default:
                break;
        }
    }
}
