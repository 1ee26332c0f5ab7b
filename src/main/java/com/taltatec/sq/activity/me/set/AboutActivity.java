/*
 * Shows the about screen: getLayoutId supplies activity_about to BaseActivity, and initData fills
 * the version label with the app name and version text.
 */
package com.taltatec.sq.activity.me.set;

import android.content.pm.PackageManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.PhoneUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.version)
    TextView version;
    @Bind(R.id.activity_about)
    LinearLayout activityAbout;

    /**
     * Nothing to set up here; the only view work is filling in the version text in initData.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        try {
            // The text is the app_name string, a colon, the version name PhoneUtils returns, and
            // the suffix 版, joined without spaces.
            version.setText(getString(R.string.app_name) + ":" + PhoneUtils.getVersionName(activity, 4) + "版");
        } catch (PackageManager.NameNotFoundException e) {
            // 取不到版本号时保留布局中的默认文本
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

}
