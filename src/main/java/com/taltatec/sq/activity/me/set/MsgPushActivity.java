/*
 * Lets the user pick a disturb mode and toggle a detail check box, storing both in preferences.
 * When the view is set up, the saved mode is read and passed to setDisturbMode, which writes it
 * back and shows the one marker for that mode. Clicks on the three rows go through onClick into
 * the same method. The title bar's right layout closes the screen.
 */
package com.taltatec.sq.activity.me.set;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.PreferenceUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class MsgPushActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.msgdetail)
    CheckBox msgdetail;
    @Bind(R.id.disturb_img01)
    TextView disturbImg01;
    @Bind(R.id.disturb_on)
    RelativeLayout disturbOn;
    @Bind(R.id.disturb_img02)
    TextView disturbImg02;
    @Bind(R.id.disturb_night)
    RelativeLayout disturbNight;
    @Bind(R.id.disturb_img03)
    TextView disturbImg03;
    @Bind(R.id.disturb_off)
    RelativeLayout disturbOff;
    @Bind(R.id.activity_msg_push)
    LinearLayout activityMsgPush;

    @Override
    protected void initView() {
        // Defaults to 0 when nothing has been saved yet, so the off marker shows on first launch.
        int type = PreferenceUtils.getIntWithDefault(activity, "disturb", 0);
        setDisturbMode(type);
        // The check box is set before its listener is attached, so restoring the saved value does
        // not trigger a write.
        boolean isCheck = PreferenceUtils.getBoolean(activity,"",false);
        msgdetail.setChecked(isCheck);
        msgdetail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each toggle is saved at once; there is no separate save step.
                PreferenceUtils.putBoolean(activity,"",b);
            }
        });
    }

    @Override
    protected void initData() {
        disturbOff.setOnClickListener(this);
        disturbOn.setOnClickListener(this);
        disturbNight.setOnClickListener(this);
        // Only the right side of the title bar is wired here, and it just finishes the activity.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MsgPushActivity.this.finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_push;
    }

    // Modes: 1 = on, 2 = night, 0 = off
    private void setDisturbMode(int mode) {
        // Saves first, then updates the markers, so the call from initView rewrites the value it
        // just read. Exactly one marker is visible for 0, 1 or 2, and any other value hides all
        // three. INVISIBLE keeps each marker's space in the layout.
        PreferenceUtils.putInt(activity, "disturb", mode);
        disturbImg01.setVisibility(mode == 1 ? View.VISIBLE : View.INVISIBLE);
        disturbImg02.setVisibility(mode == 2 ? View.VISIBLE : View.INVISIBLE);
        disturbImg03.setVisibility(mode == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Ids other than the three rows fall through with no change.
        switch (view.getId()){
            case R.id.disturb_on:
                setDisturbMode(1);
                break;
            case R.id.disturb_night:
                setDisturbMode(2);
                break;
            case R.id.disturb_off:
                setDisturbMode(0);
                break;
        }
    }
}
