/*
 * Ends the market payment flow with two buttons. The activity id and title are read from the
 * intent in initView and stored in fields, and the listeners wired in initData use them. One
 * button opens MarketPayDetailsActivity with those values, and the other closes this screen.
 */
package com.taltatec.sq.activity.market;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class MarketPayFinishActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.hint)
    TextView hint;
    @Bind(R.id.manager)
    Button manager;
    @Bind(R.id.continu)
    Button continu;
    @Bind(R.id.activity_publish_finish)
    LinearLayout activityPublishFinish;
    private int activityId;
    private String coopTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_pay_finish;
    }

    @Override
    protected void initView() {
        // These are kept in fields because the click listener set up in initData forwards both
        // values.
        activityId = getIntent().getIntExtra("ACTIVITY_ID", 0);
        coopTitle = getIntent().getStringExtra("coop_title");
    }

    @Override
    protected void initData() {
        // Forwards the id and title under the same extra keys MarketPayDetailsActivity reads, plus
        // a fixed status label as the type extra, which that screen shows in its status text.
        manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(activity, MarketPayDetailsActivity.class)
                        .putExtra("ACTIVITY_ID", activityId)
                        .putExtra("coop_title", coopTitle)
                        .putExtra("type", "报名中")
                );
            }
        });

        continu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only finishes this screen, going back to whatever lies beneath it in the back
                // stack.
                finish();
            }
        });
    }

}
