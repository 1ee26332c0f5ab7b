/*
 * Shows the older publish screen: a title and five layout rows, each leading to one create flow.
 * initData sets a translucent status bar and makes the activity the click listener of all five
 * rows. onClick checks hasAccount() and opens either the row's flow or the login screen. Back and
 * bottomClose both finish with the noting/publish_anim_end transition.
 */
package com.taltatec.sq.activity.publish;

import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.newsq.NewCreateSqActivity;
import com.taltatec.sq.activity.publish.createhd.HdPActivity;
import com.taltatec.sq.activity.publish.createhz.HzPActivity;
import com.taltatec.sq.activity.publish.createlm.LmPActivity;
import com.taltatec.sq.base.BaseActivity;

public class PublishActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled in and cleared by PublishActivity$$ViewBinder, which writes the fields directly;
     * publishTitle is bound but not read in this class.
     */
    @Bind(R.id.publish_title)
    TextView publishTitle;
    @Bind(R.id.publish_sq)
    LinearLayout publishSq;
    @Bind(R.id.publish_hd)
    LinearLayout publishHd;
    @Bind(R.id.publish_lm)
    LinearLayout publishLm;
    @Bind(R.id.publish_hz)
    LinearLayout publishHz;
    @Bind(R.id.publish_fw)
    LinearLayout publishFw;



    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Set in initData because initView is empty here; the flag is only added on KITKAT (API
        // 19) and later.
        setTranslucentStatus();

        publishFw.setOnClickListener(this);
        publishHz.setOnClickListener(this);
        publishLm.setOnClickListener(this);
        publishHd.setOnClickListener(this);
        publishSq.setOnClickListener(this);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }




    //透明栏
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 判断android系统是否大于4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 取消立即关闭activity
     */
    private void finishWithTransition() {
        // finish comes first, then overridePendingTransition sets noting as the enter animation
        // and publish_anim_end as the exit animation for this close.
        finish();
        overridePendingTransition(R.anim.noting,
                R.anim.publish_anim_end);
    }

    /**
     * 返回键销毁activity
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithTransition();

    }


    /**
     * 底部关闭事件
     * @param view
     */
    public void bottomClose(View view){
        // Public, with a single View parameter, matching the signature an android:onClick
        // attribute in a layout needs; nothing in this class calls it.
        finishWithTransition();
    }


    @Override
    public void onClick(View v) {
        // Without a saved account, every click opens the login screen. With it, an id not listed
        // in the switch does nothing.
        if (hasAccount()) {
            switch (v.getId()) {
                case R.id.publish_sq:
                    navigateTo(NewCreateSqActivity.class, null);
                    break;
                case R.id.publish_hd:
                    navigateTo(HdPActivity.class, null);
                    break;
                case R.id.publish_lm:
                    navigateTo(LmPActivity.class, null);
                    break;
                case R.id.publish_fw:
                    navigateTo(FwPActivity.class, null);
                    break;
                case R.id.publish_hz:
                    navigateTo(HzPActivity.class, null);
                    break;
            }
        } else {
            navigateTo(LoginActivity.class, null);
        }
    }


}
