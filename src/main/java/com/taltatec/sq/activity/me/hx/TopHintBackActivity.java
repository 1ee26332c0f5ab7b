/*
 * Logs the user out each time the screen resumes. Both the back key and a tap on query log out
 * again, finish every activity tracked by AppManager and start MainActivity afresh.
 */
package com.taltatec.sq.activity.me.hx;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.MainActivity;
import com.taltatec.sq.R;
import com.taltatec.sq.manager.AppManager;
import com.taltatec.sq.base.BaseActivity;

public class TopHintBackActivity extends BaseActivity {

    @Bind(R.id.query)
    TextView query;
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_top_hint_back;
    }
    @Override
    public void onBackPressed() {
        // The default back handling runs before the app is reset and MainActivity is launched.
        super.onBackPressed();
        logout();
        AppManager.getInstance().finishAllActivities();
        startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        logout();
        // The listener is set again on every resume, replacing the previous one.
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
                AppManager.getInstance().finishAllActivities();
                startActivity(new Intent(activity, MainActivity.class));
            }
        });
    }
}
