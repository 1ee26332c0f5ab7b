/*
 * Shows whether the account has a bound phone, based on the number passed in the
 * "BindPhoneActivity.data" extra. With a number, it shows a masked form and offers two actions:
 * change, which opens ChangeBindPhoneActivity with the number, or unbind, which posts type 1 to
 * BIND_PHONE_URL. Without a number, it hides unbind, and the single button opens
 * BindPhone2Activity. Both navigating buttons finish this screen.
 */
package com.taltatec.sq.activity.me.set;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.bind_hint)
    TextView bindHint;
    @Bind(R.id.bindBtnChange)
    Button bindBtnChange;
    @Bind(R.id.bindBtnUn)
    Button bindBtnUn;
    @Bind(R.id.activity_bind_email)
    LinearLayout activityBindEmail;
    @Bind(R.id.bindimg)
    ImageView bindimg;
    private String phone;

    @Override
    protected void initView() {
        // When the extra is absent this is null, and initData's isEmpty check routes that case to
        // the unbound layout.
        phone = getIntent().getStringExtra("BindPhoneActivity.data");
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(phone)) {
            bindimg.setImageResource(R.drawable.phonebindyes);
            // Masks all but the first three and the last two of eleven characters, for example
            // "13812345678" becomes "138******78"; it assumes at least 11 characters, since a
            // shorter string makes substring throw.
            bindHint.setText("你的手机号:" + phone.substring(0, 3) + "******" + phone.substring(9, 11));
            bindBtnChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the current number on under the "phone" key.
                    startActivity(new Intent(activity, ChangeBindPhoneActivity.class).putExtra("phone",phone));
                    finish();
                }
            });
            bindBtnUn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unbinds immediately with the logged-in account and the passed number; no
                    // confirmation step is shown.
                    unbindPhone(getAccount(),phone);
                }
            });
        } else {
            bindimg.setImageResource(R.drawable.phonebindno);
            bindHint.setText("快绑定手机吧");
            bindBtnChange.setText("绑定手机号");
            // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
            bindBtnUn.setVisibility(View.GONE);
            bindBtnChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(activity, BindPhone2Activity.class));
                    finish();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    private void unbindPhone(String account,String phone) {
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account",account)
                .putIfValid("bindPhone",phone)
                .putIfValid("type",1));
        postJson(ApiUrls.BIND_PHONE_URL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String message) {
                try {
                    JSONObject object = new JSONObject(message);
                    String inforMsg = object.optString("infoMsg");
                    ToastUtils.showToast(getBaseContext(), inforMsg);
                    if (object.optInt("status", 0) == 1) {
                        // The screen closes only on status 1; otherwise the toast shows the
                        // server's message and the screen stays open.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String message) {
                Logger.logError(message);
            }
        });
    }
}
