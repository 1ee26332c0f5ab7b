/*
 * Confirms that the user knows the currently bound phone number before moving on to rebinding. The
 * number arrives as the "phone" intent extra and is shown partly masked. The submit button
 * compares the typed text with it: on a match it opens BindPhone2Activity and closes this screen,
 * and otherwise it shows a centered toast.
 */
package com.taltatec.sq.activity.me.set;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class ChangeBindPhoneActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.hintphone)
    TextView hintphone;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.activity_change_bind_phone)
    LinearLayout activityChangeBindPhone;
    /**
     * The full number from the launching intent, kept so the click handler can compare against it.
     */
    private String phoneNumber;

    @Override
    protected void initView() {
        phoneNumber = getIntent().getStringExtra("phone");

        // Keeps the first three characters and the characters at indices 9 and 10, so
        // "13812345678" shows as "138******78". This relies on the extra being non-null and at
        // least 11 characters long, or substring throws.
        hintphone.setText(phoneNumber.substring(0, 3) + "******" + phoneNumber.substring(9,11));
    }

    @Override
    protected void initData() {
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed input is trimmed before an exact, case-sensitive string comparison;
                // the stored number is used as received.
                if (phoneNumber.equals(phone.getText().toString().trim())) {
                    startActivity(new Intent(activity,BindPhone2Activity.class));
                    // Finishing removes this step from the back stack, so Back from the next
                    // screen does not return here.
                    finish();
                } else {
                    ToastUtils.showToastAt(activity,"与原手机号不一致", Gravity.CENTER,0,0);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_bind_phone;    }
}
