/*
 * Lets the user edit one profile text value and save it to the server. The intent supplies the
 * title, the current value and an integer type. Type 0 also gets a hint, a bottom note and a
 * filter that strips a trailing non-alphanumeric character. Tapping the title bar's right area
 * trims the input, checks it when the type is 0, and calls saveValue with the value in the slot
 * that matches the type. The network reply becomes a Message whose arg1 tells the handler which
 * path to take: on success it toasts, returns the value in the result intent and finishes;
 * otherwise it shows a failure toast.
 */
package com.taltatec.sq.activity.me.hx;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeInputActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.input)
    EditText input;
    @Bind(R.id.activity_change_input)
    LinearLayout activityChangeInput;
    @Bind(R.id.bottom_hint)
    TextView bottomHint;
    /**
     * Created anew on each save. The request callbacks and the handler all dismiss it if it is
     * still showing.
     */
    private LoadingDialog progressDialog;
    /**
     * Kept from the click until the handler runs, so the saved text can be returned to the caller
     * as the "msg" extra.
     */
    private String newValue;

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        // Defaults to -1 when the extra is missing. That matches no case in the click switch, so
        // tapping save then sends nothing.
        final int type = getIntent().getIntExtra("type", -1);//0为beeno  1为地址  2为微信
        titleBar.setTitle(title);
        if (type == 0) {
            input.setHint("字母和数字组合");
            bottomHint.setText("不超过15个字母和数字组合，且只能修改一次");
            addTextListener();
        }
        // The filter is attached before this line, so setting the initial text also passes its
        // last character through it.
        if (!TextUtils.isEmpty(content)) {
            input.setText(content);
        }
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newValue = input.getText().toString().trim();
                // Empty or blank input is ignored silently: no toast and no request.
                if (TextUtils.isEmpty(newValue)) {
                    return;
                }
                switch (type) {
                    case 0:
                        // The length is checked before the letter and digit mix, so a 16-character
                        // value shows only the length toast and is not saved.
                        if (newValue.length() > 15) {
                            ToastUtils.showToast(activity, "长度不可超过15个字符");
                            break;
                        }
                        // Rejects values that isNumeric or isLetters match. For example, "123" and
                        // "abc" are refused, while "abc123" matches neither and is saved as beeno.
                        if (isNumeric(newValue) || isLetters(newValue)) {
                            ToastUtils.showToast(activity, "需要包含数字和字母!");
                        } else {
                            // The arguments are, in order, name, sex, beeno, address, region and
                            // wechat. The nulls and -1 fill the slots this screen does not edit.
                            saveValue(null, -1, newValue, null, null, null);
                        }
                        break;
                    case 1:
                        saveValue(null, -1, null, newValue, null, null);
                        break;
                    case 2:
                        saveValue(null, -1, null, null, null, newValue);
                        break;
                }
            }
        });
    }

    /**
     * 正则表达式判断纯数字
     */
    public boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        // Accepts an optional sign, then a digit from 1 to 9, any further digits, and an optional
        // decimal part. For example, "-12.5" and "305" match, while "12a" does not.
        String regex = "[+-]?[1-9]+[0-9]*(\\.[0-9]+)?";
        if (str.matches(regex)) {
            return true;
        }
        return false;
    }

    /**
     * 正则表达式判断字母
     */
    public boolean isLetters(String str) {
        if (str == null) {
            return false;
        }
        // True only for one or more ASCII letters. "abc" matches; "ab1" and "" do not.
        String regex = "[a-zA-Z]+";
        return str.matches(regex);
    }

    /**
     * 只允许输入字母和数字
     */
    private void addTextListener() {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //最后输入的字符不是字母或数字时删除
                try {
                    String editable = s.toString();
                    // Only the last character is examined, so each keystroke is checked as it is
                    // typed. When the field becomes empty, substring gets -1 and throws; the catch
                    // below absorbs that and nothing is deleted.
                    String str = editable.substring(editable.length() - 1, editable.length());

                    char[] chars = str.toCharArray();
                    if ((chars[0] >= '0' && chars[0] <= '9') || (chars[0] >= 'A' && chars[0] <= 'Z') || (chars[0] >= 'a' && chars[0] <= 'z')) {
                    } else {
                        // Deleting from the Editable fires afterTextChanged again, this time with
                        // the previous last character.
                        s.delete(editable.length() - 1, editable.length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_input;
    }

    /**
     * Builds the request body from the current account plus the given fields and posts it to the
     * save-user-info endpoint. The result reaches the UI through the handler. The loading dialog
     * stays up until a callback or the handler dismisses it.
     */
    private void saveValue(String name, int sex, String beeno, String address, String region, String wechat) {
        progressDialog = new LoadingDialog(activity);
        progressDialog.setLoadingText("正在保存");
        progressDialog.show();
        JsonParams.JsonMap map = new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("name", name)
                .putIfValid("sex", sex)
                .putIfValid("beeno", beeno)
                .putIfValid("address", address)
                .putIfValid("region", region)
                .putIfValid("wechat", wechat);
        String JSONStr = JsonParams.toJsonOrEmpty(map);
        // Both callbacks close the loading dialog, so it never stays up after the request
        // ends.
        postJson(ApiUrls.SAVE_USER_INFO, JSONStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                try {
                    Logger.logError(result);
                    JSONObject jsonObject = new JSONObject(result);
                    // The outcome goes to the handler as arg1. It is 1 when status is "1", and 0
                    // for any other status or a missing one, which defaults to "0". If the reply
                    // is not valid JSON, the exception is caught and no message is sent, so
                    // neither toast appears.
                    Message msg = new Message();
                    progressDialog.dismiss();
                    String status = jsonObject.optString("status", "0");
                    if (status.equals("1")) {
                        msg.arg1 = 1;
                    } else {
                        msg.arg1 = 0;
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String result) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Created while the activity is being built, so toasts, setResult and finish run on that
     * thread's looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (msg.arg1 == 1) {
                ToastUtils.showToast(activity, "保存成功");
                // The caller gets its own launching intent back, carrying the new value under
                // "msg".
                setResult(RESULT_OK, getIntent().putExtra("msg", newValue));
                finish();
            } else {
                ToastUtils.showToast(activity, "保存失败");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any pending result message, so the handler cannot toast or finish after the
            // activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four @Bind fields through the generated ViewBinder.
        ButterKnife.bind(this);
    }
}
