/*
 * Builds a bottom payment-password sheet with a PasswordInputView and a forgot-password link. A
 * text watcher calls the password listener once the input reaches PasswordInputView.LENGTH. Key
 * events go to an optional observer, and the link reports through OnDialogButtonListener with
 * which 0. Listeners are read only when events fire, so they can be set any time after
 * construction.
 */
package com.taltatec.sq.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltatec.sq.callback.OnDialogButtonListener;

/**
 * 底部弹出的支付密码框: 输满六位数字即回调 onPasswordComplete; 下方 "忘记密码" 回调按钮监听 (which = 0)
 */
public class BottomPasswordDialog extends BottomDialog {

    /**
     * 输满六位时回调
     */
    public interface OnPasswordListener {
        void onPasswordComplete(String password);
    }

    public interface KeyEventListener {
        void onKeyEvent(int keyCode, KeyEvent event);
    }

    private final PasswordInputView passwordView;
    private final TextView forgetView;
    private OnPasswordListener passwordListener;
    private KeyEventListener keyEventListener;

    public BottomPasswordDialog(Context context, int themeResId) {
        super(context, themeResId);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // 16dp of padding around the sheet; the input row below is 48dp tall.
        int padding = (int) (16 * density);
        root.setPadding(padding, padding, padding, padding);

        passwordView = new PasswordInputView(context);
        root.addView(passwordView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        forgetView = new TextView(context);
        forgetView.setText("忘记密码?");
        forgetView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        forgetView.setTextColor(Color.rgb(0x3F, 0x7F, 0xD5));
        forgetView.setGravity(Gravity.END);
        forgetView.setPadding(0, padding, 0, 0);
        root.addView(forgetView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        passwordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit but fires only at exactly LENGTH characters; with a null
                // listener a complete password is ignored.
                if (s.length() == PasswordInputView.LENGTH && passwordListener != null) {
                    passwordListener.onPasswordComplete(s.toString());
                }
            }
        });
        passwordView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyEventListener != null) {
                    keyEventListener.onKeyEvent(keyCode, event);
                }
                // Returning false leaves the key to the input view, so the listener only observes
                // and cannot block deletes or digits.
                return false;
            }
        });
        if (getWindow() != null) {
            // Asks for the soft keyboard to show whenever the dialog window gets input focus.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public void setOnPasswordListener(OnPasswordListener listener) {
        this.passwordListener = listener;
    }

    public void setKeyEventListener(KeyEventListener listener) {
        this.keyEventListener = listener;
    }

    public void setButtonListener(final OnDialogButtonListener listener) {
        // Until this is called, the link has no click listener; if listener is null, clicks do
        // nothing.
        forgetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDialogButtonClick(v, 0, forgetView.getText().toString());
                }
            }
        });
    }

    /**
     * 清空已输入的密码
     */
    public void clearPassword() {
        // The length drops to 0, so the watcher does not fire again. It can be called from
        // onPasswordComplete to let the user retry.
        passwordView.setText("");
    }
}
