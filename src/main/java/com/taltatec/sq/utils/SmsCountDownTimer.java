/*
 * Counts down on a verification-code button. Each tick disables the button and shows the remaining
 * seconds with the number in red. Finishing restores the original label and enables the button
 * again.
 */
package com.taltatec.sq.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

public class SmsCountDownTimer extends CountDownTimer {
    private Activity mActivity = null;
    private Button mBtn = null;

    public SmsCountDownTimer(Activity activity, long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        mActivity = activity;
        mBtn = button;
    }

    @SuppressLint("NewApi")
    @Override
    public void onTick(long millisUntilFinished) {
        mBtn.setClickable(false);
        mBtn.setEnabled(false);
        // Integer division gives whole seconds, so 59400 ms shows "59s…" and the span below colors
        // "59" red. Under ten seconds the two-character span covers the digit and the "s".
        mBtn.setText(millisUntilFinished / 1000 + "s重新发送");
        Spannable span = new SpannableString(mBtn.getText().toString());
        span.setSpan(new ForegroundColorSpan(0xFFFF0000), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBtn.setText(span);
    }

    @SuppressLint("NewApi")
    @Override
    public void onFinish() {
        cancel();
        mBtn.setText("获取验证码");
        mBtn.setClickable(true);
        mBtn.setEnabled(true);
    }
}
