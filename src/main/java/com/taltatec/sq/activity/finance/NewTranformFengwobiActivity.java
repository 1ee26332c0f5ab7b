/*
 * Moves an integer amount to one recipient, in two server calls to the same transfer endpoint.
 * initData reads the recipient from the launching intent, shows its name and image, and sets up
 * the listeners. Tapping the confirm button posts a check request without a password, and the
 * "model" in its reply decides the next step: set a pay password, top up the balance, or enter the
 * password in a bottom dialog. Once the password is complete, handlePassword reads the recipient
 * id and sendTransferRequest posts the real transfer. On success it broadcasts an "update_finance"
 * event and opens the success screen. transferType, assonId, transferMoney and account are shared
 * across these steps.
 */
package com.taltatec.sq.activity.finance;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.bee_picture.SetFengWoPayPwdActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.SelectSqBean;
import com.taltatec.sq.model.VipSqBean;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.view.BottomPasswordDialog;
import com.taltatec.sq.view.CustomDialog;
import com.taltatec.sq.wxapi.TransformSucessActivity;
import com.hyphenate.easeui.widget.EaseImageView;
import com.lzy.widget.HexagonView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewTranformFengwobiActivity extends BaseActivity {

    @Bind(R.id.activity_tranform_fengwobi)
    LinearLayout activityTranformFengwobi;
    @Bind(R.id.et_fengwobi_num)
    EditText etFengwobiNum;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.iv_icon)
    EaseImageView ivIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_sq_icon)
    HexagonView ivSqIcon;
    @Bind(R.id.tv_tag)
    TextView tvTag;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * Both posts reuse this field, so it always holds the JSON body of the most recent request
     * built.
     */
    private String requestParams;
    /**
     * Only one of these three beans is set, chosen by transferType in initData, and the other two
     * stay null. loadFaceIcon reads the same bean, so it has to use the same branches.
     */
    private SelectSqBean.UnionEmplBean.AllanceBeanX unionAlliance;
    private SelectSqBean.ListUnionBean.AllanceBean listAlliance;
    private VipSqBean.ArrayInfoBean.PermanBean permanInfo;
    private String faceFile;//存储facefile
    private BottomPasswordDialog passwordDialog;//底部弹出的密码输入dailog
    /**
     * getStringExtra gives null when the extra is absent. TextUtils.isEmpty treats null and ""
     * alike, so both pick the account-based request path.
     */
    private String assonId = "";
    /**
     * 1 means a person bean, 2 a union alliance bean, and any other value a list alliance bean.
     * When the extra is missing the value defaults to 1.
     */
    private int transferType;//区分是个人还是协会


    /**
     * The text watcher keeps this up to date. It goes into the final transfer request and into the
     * success screen extras.
     */
    private int transferMoney = 0;
    private String vipUserId;

    private String mainAssonId;
    /**
     * This is filled only in sendTransferRequest, and only when assonId is empty; otherwise it
     * stays "".
     */
    private String account = "";

    private String recipientName = "";// 记录名字

    //初始化view
    @Override
    protected void initView() {

    }

    //初始化数据
    @Override
    protected void initData() {

        //获取启动的模式，是个人，协会，等
        transferType = getIntent().getIntExtra("vip_tran_to_vip_fwb", 1);
        //携带的assonId
        assonId = getIntent().getStringExtra("asson_id");
        // faceFile is not shown on this screen; it is passed on unchanged to the success screen.
        faceFile = getIntent().getStringExtra("face_file");
        //初始化
        if (transferType == 1) {
            // getName is called straight after the cast, so the extra for the chosen type must be
            // present in the intent.
            permanInfo = (VipSqBean.ArrayInfoBean.PermanBean) getIntent().getSerializableExtra("tra_vip_to_per");
            tvTag.setText("");
            recipientName = permanInfo.getName();

            // The name is shown inside double quotes, for example X is displayed as "X".
            tvName.setText("\"" + permanInfo.getName() + "\"");
        } else if (transferType == 2) {

            unionAlliance = (SelectSqBean.UnionEmplBean.AllanceBeanX) getIntent().getSerializableExtra("assson_basic");
            tvTag.setText("");

            recipientName = unionAlliance.getName();

            tvName.setText("\"" + unionAlliance.getName() + "\"");
        } else {
            listAlliance = (SelectSqBean.ListUnionBean.AllanceBean) getIntent().getSerializableExtra("assson_basic");
            tvTag.setText("");

            recipientName = listAlliance.getName();

            tvName.setText("\"" + listAlliance.getName() + "\"");
        }
        // This call must come after the bean is assigned above, because loadFaceIcon reads that
        // same bean.
        loadFaceIcon();
        //设置监听
        setListeners();
    }

    private void setListeners() {
        //返回
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();

            }
        });
        //提交
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check uses trimmed text, so input made only of spaces counts as empty and
                // does not send the request.
                if (!TextUtils.isEmpty(etFengwobiNum.getText().toString().trim())) {
                    submitTransfer();
                } else {
                    Toast.makeText(NewTranformFengwobiActivity.this, "", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //editText监听 控制确定按钮
        etFengwobiNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the text does not parse, for example "12a" or a value above the int range,
                // the method returns early. The button state and transferMoney then keep their
                // previous values.
                if (!TextUtils.isEmpty(s.toString())) {
                    try {
                        transferMoney = Integer.parseInt(s.toString().trim());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    btnSure.setEnabled(true);
                    btnSure.setBackgroundResource(R.drawable.btn_login_sel);
                    btnSure.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btnSure.setEnabled(false);
                    // Empty input disables the button and greys it out, using the hint and light
                    // text colours.
                    btnSure.setBackgroundResource(R.color.textColorHint);
                    btnSure.setTextColor(getResources().getColor(R.color.textColorLight));
                }
            }
        });
    }

    //数据提交
    private void submitTransfer() {
        int money;
        try {
            // The amount is parsed again from the field rather than taken from transferMoney.
            // Input that cannot be parsed just returns without any message.
            money = Integer.parseInt(etFengwobiNum.getText().toString().trim());
        } catch (NumberFormatException e) {
            return;
        }

        // Without an association id the payer is identified by account; with one, by assonId. Type
        // 2 marks this first request, which carries no password.
        if (TextUtils.isEmpty(assonId)) {
            requestParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("account", getAccount())
                    .putIfValid("type", 2)
                    .putIfValid("money", money));
        } else {
            requestParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("assonId", assonId)//协会Id
                    .putIfValid("type", 2)
                    .putIfValid("money", money));
        }

        // The reply to this check request only decides which dialog comes next. No money is moved
        // here.
        postJson(ApiUrls.TRANSFER_FENGWOBI, requestParams, new OnInputConfirmListener() {

            @Override
            public void onConfirm(String content) {
                if (!TextUtils.isEmpty(content)) {
                    try {
                        JSONObject jsonObject = new JSONObject(content);

                        // Replies whose status is not 1 are ignored without feedback. Content that
                        // is not valid JSON is only printed to the log.
                        if (jsonObject.optInt("status") == 1) {
                            // A model of 0 means no pay password is set and 1 means the balance is
                            // too low. Any other value, for example 2, goes on to password entry.
                            int records = jsonObject.optInt("model");

                            if (records == 0) { // 没有设置支付密码
                                showSetPasswordDialog();

                            } else if (records == 1) {// 余额不足
                                showInsufficientBalanceDialog();
                            } else {  // 正确
                                showPasswordDialog();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(String failureText) {

            }
        });

    }

    /**
     * @function 余额不足
     */
    private void showInsufficientBalanceDialog() {
        final CustomDialog dialog = new CustomDialog(NewTranformFengwobiActivity.this, R.style.base_dialog);
        // Because the dialog cannot be cancelled, only its buttons close it. Button 0 just
        // dismisses; button 1 opens the recharge screen and finishes this one.
        dialog.setCancelable(false);
        dialog.show();
        View view = View.inflate(NewTranformFengwobiActivity.this, R.layout.content_view_no_pwd, null);
        ((TextView) view.findViewById(R.id.tv_num)).setText("账户余额不足");
        dialog.setContentView(view);
        dialog.setButtons(new OnDialogButtonListener() {

            @Override
            public void onDialogButtonClick(View v, int which, String text) {
                if (which == 0) {
                    dialog.dismiss();
                }
                if (which == 1) {
                    //去充值
                    dialog.dismiss();

                    // The recharge screen receives the same account and asson id, so the top-up
                    // applies to the same payer.
                    Intent intent = new Intent(NewTranformFengwobiActivity.this, NewFengWoChongzhiActivity.class);
                    intent.putExtra("account", getAccount());
                    intent.putExtra("asson_id", assonId);
                    startActivity(intent);
                    finish();
                }
            }
        }, "", "");
    }

    /**
     * @function 没有设置密码
     */
    private void showSetPasswordDialog() {
        final CustomDialog dialog = new CustomDialog(NewTranformFengwobiActivity.this, R.style.base_dialog);
        // This follows the same button pattern as the balance dialog, but button 1 opens
        // pay-password setup and closes this screen.
        dialog.setCancelable(false);
        dialog.show();
        View view = View.inflate(NewTranformFengwobiActivity.this, R.layout.content_view_no_pwd, null);
        ((TextView) view.findViewById(R.id.tv_num)).setText("您还没有设置密码");
        dialog.setContentView(view);
        dialog.setButtons(new OnDialogButtonListener() {

            @Override
            public void onDialogButtonClick(View v, int which, String text) {
                if (which == 0) {
                    dialog.dismiss();
                }
                if (which == 1) {
                    //前往设置
                    dialog.dismiss();

                    Intent intent = new Intent(NewTranformFengwobiActivity.this, SetFengWoPayPwdActivity.class);
                    intent.putExtra("asson_id", assonId);
                    startActivity(intent);
                    finish();
                }
            }
        }, "", "");
    }

    /**
     * @function 显示密码键盘dialog
     */
    private void showPasswordDialog() {
        // A new dialog is created only when none exists or the previous one is hidden, so repeated
        // taps never stack password dialogs.
        if (passwordDialog == null || !passwordDialog.isShowing()) {
            passwordDialog = new BottomPasswordDialog(activity, R.style.bottom_dialog);
            passwordDialog.setButtonListener(new OnDialogButtonListener() {
                @Override
                public void onDialogButtonClick(View v, int which, String text) {
                    // This opens password setup without finishing, so the user can come back to
                    // this screen afterwards.
                    Intent intent = new Intent(activity, SetFengWoPayPwdActivity.class);
                    intent.putExtra("account", getAccount());
                    intent.putExtra("asson_id", assonId);
                    startActivity(intent);

                }
            });
            // 密码输入完成监听
            passwordDialog.setOnPasswordListener(new BottomPasswordDialog.OnPasswordListener() {
                @Override
                public void onPasswordComplete(String yourPwd) {
                    // A completed password leads straight into the transfer request.
                    handlePassword(yourPwd);
                }
            });
            //监听事件
            passwordDialog.setKeyEventListener(new BottomPasswordDialog.KeyEventListener() {
                @Override
                public void onKeyEvent(int keyCode, KeyEvent event) {
                }
            });
            //显示
            passwordDialog.show();
        }
    }

    //处理密码键盘返回的数据，密码
    private void handlePassword(String yourPwd) {
        // Both recipient kinds use the same extra key. Its value is read as a user id for type 1
        // and as a main association id otherwise.
        if (transferType == 1) {
            vipUserId = getIntent().getStringExtra("fwb_vip_or_per");
        } else {
            mainAssonId = getIntent().getStringExtra("fwb_vip_or_per");
        }
        sendTransferRequest(yourPwd);
    }

    // 一开始进入页面，就开始加载图片
    private void loadFaceIcon() {

        // The branches match those in initData. A person's avatar goes into the round image view,
        // and an association's logo goes into the hexagon view. The default avatar is shown when
        // loading fails.
        if (transferType == 1) {
            ivIcon.setVisibility(View.VISIBLE);
            ivSqIcon.setVisibility(View.GONE);
            Glide.with(this).load(permanInfo.getFacefile()).error(R.drawable.ease_default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivIcon);
        } else if (transferType == 2) {
            ivIcon.setVisibility(View.GONE);
            ivSqIcon.setVisibility(View.VISIBLE);
            Glide.with(this).load(unionAlliance.getLogofile()).error(R.drawable.ease_default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivSqIcon);
        } else {
            ivIcon.setVisibility(View.GONE);
            ivSqIcon.setVisibility(View.VISIBLE);
            Glide.with(this).load(listAlliance.getLogofile()).error(R.drawable.ease_default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivSqIcon);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 9 and RESULT_OK closes this screen; any other result is
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 9) {
            finish();
        }
    }

    //初始化布局
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_tranform_fengwobi;
    }

    /**
     * @function 向服务器发送密码，进行转啵
     */
    private void sendTransferRequest(String pwd) {
        // account is set only when there is no association id, so the request carries either a
        // real account or an "" account next to assonId.
        if (TextUtils.isEmpty(assonId)) {
            account = getAccount();
        }

        // A person recipient is sent as type 0 with userId; both association kinds are sent as
        // type 1 with mainassonId.
        if (transferType == 1) {
            requestParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("account", account)
                    .putIfValid("assonId", assonId)
                    .putIfValid("type", 0)//0个人用户，1协会主体
                    .putIfValid("money", transferMoney)
                    .putIfValid("userId", vipUserId)
                    .putIfValid("password", pwd));
        } else {
            requestParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("account", account)
                    .putIfValid("assonId", assonId)
                    .putIfValid("type", 1)//0个人用户，1协会主体
                    .putIfValid("money", transferMoney)
                    .putIfValid("mainassonId", mainAssonId)
                    .putIfValid("password", pwd));
        }

        postJson(ApiUrls.TRANSFER_FENGWOBI, requestParams, new OnInputConfirmListener() {

            @Override
            public void onConfirm(String content) {

                try {
                    JSONObject jsonObject = new JSONObject(content);

                    // The EventBus message lets other screens reload the balance. The success
                    // screen gets the amount, the recipient id, its type, its name and faceFile.
                    if (jsonObject.optInt("status") == 1) {

                        //通知更新余额
                        EventBus.getDefault().post(new MessageEvent("update_finance"));

                        Intent intent = new Intent(NewTranformFengwobiActivity.this, TransformSucessActivity.class);
                        intent.putExtra("money_count", transferMoney);
                        // The recipient id is chosen by the same transferType rule that
                        // handlePassword used to fill these fields.
                        intent.putExtra("user_id", transferType == 1 ? vipUserId : mainAssonId);
                        intent.putExtra("type", transferType);
                        intent.putExtra("title", recipientName);
                        Log.e("TAG", "===facefile==" + faceFile);
                        intent.putExtra("face_file", faceFile);
                        startActivity(intent);
                        finish();
                        passwordDialog.dismiss();

                    } else {
                        // On a failed transfer the password dialog closes and the server's infoMsg
                        // is shown. The second button of the message leads to password setup.
                        passwordDialog.dismiss();
                        new AlertDialogHelper().showCancelChoice(
                                NewTranformFengwobiActivity.this, "", jsonObject.optString("infoMsg"), "",
                                new AlertDialogHelper.OnDialogButtonListener() {

                                    @Override
                                    public void onClick(int which, CustomDialog dialog) {
                                        if (which == 0) {
                                            dialog.dismiss();
                                        } else {
                                            dialog.dismiss();

                                            Intent intent = new Intent(NewTranformFengwobiActivity.this, SetFengWoPayPwdActivity.class);
                                            intent.putExtra("asson_id", assonId);
                                            intent.putExtra("account", account);
                                            startActivity(intent);
                                        }

                                    }
                                });
                    }

                } catch (JSONException e) {
                    // For a reply that is not valid JSON, the entered digits are cleared so the
                    // user can type the password again. The dialog stays open.
                    passwordDialog.clearPassword();
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String failureText) {
                // A failed request also keeps the password dialog open with its entry cleared, so
                // the transfer can be retried.
                Toast.makeText(NewTranformFengwobiActivity.this, "网络请求出错", Toast.LENGTH_SHORT).show();
                passwordDialog.clearPassword();
            }
        });
    }


}
