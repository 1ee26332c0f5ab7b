/*
 * Base for screens that use the shared title bar layout. A subclass passes its title text to the
 * constructor, initView shows it and makes the back view close the screen, and initData does
 * nothing.
 */
package com.taltatec.sq.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;

/**
 * A screen with a back button and its title; the screens that show no more than that extend it,
 * and so do those that add one list below it in their own layout.
 */
public abstract class TitleActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * Set only at construction. The system creates activities through a no-argument constructor,
     * so each subclass needs one that calls super with its title.
     */
    private final String title;

    protected TitleActivity(String title) {
        this.title = title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title;
    }

    @Override
    protected void initView() {
        tvTitle.setText(title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    /**
     * Empty, so a subclass with nothing to load need not override it.
     */
    @Override
    protected void initData() {
    }
}
