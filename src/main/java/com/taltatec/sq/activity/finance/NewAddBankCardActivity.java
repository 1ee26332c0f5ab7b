/*
 * Runs the screen where a user adds a bank card: it reads an optional association id from the
 * launching intent, wires the listeners, and talks to three JSON endpoints through postJson.
 * Typing a plausible card number queries the bank type and stores the returned bank name and id in
 * tvCardType and cardId. Tapping the count label requests an SMS code and starts a 60-second
 * countdown, and the confirm button validates the form and submits it together with cardId. The
 * countdown lives in timerHandler, which shares isCounting and countdownSeconds with the label's
 * click listener, and the submit reply also resets it.
 */
package com.taltatec.sq.activity.finance;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.WebViewActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.UrlBean;
import com.taltatec.sq.model.vipcenter.BankBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.ValidateUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NewAddBankCardActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.et_id_card)
    EditText etIdCard;
    @Bind(R.id.et_card_name)
    EditText etCardName;
    @Bind(R.id.et_card_num)
    EditText etCardNum;
    @Bind(R.id.tv_card_type)
    TextView tvCardType; //银行卡名称
    @Bind(R.id.iv_select_type)
    ImageView ivSelectType;
    @Bind(R.id.ll_card_type)
    LinearLayout llCardType;
    @Bind(R.id.et_phone)
    TextView etPhone;
    @Bind(R.id.iv_phone_detail)
    ImageView ivPhoneDetail;
    @Bind(R.id.et_auth_code)
    EditText etAuthCode;
    @Bind(R.id.tv_count_time)
    TextView tvCountTime;
    @Bind(R.id.cb_agree)
    CheckBox cbAgree;
    @Bind(R.id.tv_proctcol)
    TextView tvProctcol;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.activity_new_add_bank_card)
    LinearLayout activityNewAddBankCard;
    /**
     * When empty, submitAddCard falls back to getAccount() for the account field; initData may
     * replace this default with null, which TextUtils.isEmpty also treats as empty.
     */
    private String assonId = "";
    /**
     * Stays -1 until a recognition reply carries a card name, and is handed to putIfValid as
     * card_id either way.
     */
    private int cardId = -1;
    private String requestParams;

    /**
     * True from the moment a code is requested until the countdown ends or is reset; the count
     * label's listener reads it to decide whether a tap sends a new code.
     */
    private boolean isCounting = false;
    /**
     * Reset to 60 on each new code request and lowered by one on each tick.
     */
    private int countdownSeconds = 60;

    /**
     * Drives the countdown on the main thread: message 0 is a tick and message 2 is a reset. For
     * example, starting at 60 the label shows 59S after the first tick and 0S after the sixtieth;
     * the next tick finds zero and takes the else branch.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (countdownSeconds > 0) {
                        countdownSeconds--;
                        tvCountTime.setText(countdownSeconds + "S");
                        // Clearing the queue before re-posting keeps a tick from stacking on
                        // earlier queued messages.
                        timerHandler.removeCallbacksAndMessages(null);
                        timerHandler.sendEmptyMessageDelayed(tickMessageWhat, 1000);
                    } else {
                        timerHandler.removeCallbacksAndMessages(null);
                        timerHandler.sendEmptyMessage(resetMessageWhat);
                        isCounting = false;
                        tvCountTime.setEnabled(true);
                        tvCountTime.setClickable(true);
                    }
                    break;
                // Used when sending a code fails, after any submit reply and by the zero branch
                // above; it drops pending ticks so a running countdown stops immediately.
                case 2:
                    timerHandler.removeCallbacksAndMessages(null);
                    tvCountTime.setText("获取验证码");
                    isCounting = false;
                    tvCountTime.setEnabled(true);
                    tvCountTime.setClickable(true);
                    break;
            }
        }
    };

    /**
     * These must match the literal case labels 0 and 2 in timerHandler, so changing a value here
     * alone would break the countdown.
     */
    private int tickMessageWhat = 0;
    private int resetMessageWhat = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_add_bank_card;
    }

    @Override
    protected void initView() {
        tvTitle.setText("添加账户");
    }

    @Override
    protected void initData() {
        // Null when the extra is absent; submitAddCard treats null and empty alike.
        assonId = getIntent().getStringExtra("asson_id");
        bindListeners();
    }

    private void bindListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        ivPhoneDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhoneHelp();
            }
        });
        tvProctcol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.start(activity, new UrlBean("http://www.app.example/sq/about/account_pay.html", "示例应用用户支付协议"));
            }
        });
        etCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String cardNo = editable.toString().trim();
                // A lookup runs only for trimmed input of 16 to 19 characters that ValidateUtils
                // accepts; for example, a valid 16-digit number triggers one on that edit and on
                // every later edit that keeps it valid, while 15 digits never does.
                if (!TextUtils.isEmpty(cardNo) && cardNo.length() > 15 && cardNo.length() <= 19 && ValidateUtils.isBankCardNumber(cardNo)) {
                    // The dialog is made non-cancelable and handed to recognizeBankType, whose
                    // callbacks dismiss it on either outcome.
                    LoadingDialog loadingDialog = new LoadingDialog(NewAddBankCardActivity.this);
                    loadingDialog.setLoadingText("识别银行卡类型中...");
                    loadingDialog.setCancelable(false);
                    recognizeBankType(cardNo, loadingDialog);
                }

            }
        });
        tvCountTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While a countdown runs, a tap only disables the label; the handler enables it
                // again when the countdown ends or resets.
                if (!isCounting) {

                    if(!TextUtils.isEmpty(etPhone.getText().toString().trim()) && ValidateUtils.isMobileNo(etPhone.getText().toString().trim())){
                        sendVerifyCode();
                        // The countdown state is set here at once, but the first tick is queued
                        // only after a successful send reply, so the label stays at 60S until
                        // then.
                        isCounting = true;
                        countdownSeconds = 60;
                        tvCountTime.setText(countdownSeconds + "S");
                    }else {
                        Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    tvCountTime.setEnabled(false);
                    tvCountTime.setClickable(false);
                }
            }
        });


        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and stop at the first failure with a toast: ID number,
                // card number, holder name, auth code, then the agreement box. The phone field is
                // validated only when a code is requested, not here.
                if (TextUtils.isEmpty(etIdCard.getText().toString().trim()) || !ValidateUtils.isIdCardNumber(etIdCard.getText().toString().trim())) {
                    Toast.makeText(activity, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(etCardNum.getText().toString().trim()) || !ValidateUtils.isBankCardNumber(etCardNum.getText().toString().trim())) {
                    Toast.makeText(activity, "请输入正确的卡号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etCardName.getText().toString().trim())) {
                    Toast.makeText(activity, "请输入持卡人姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etAuthCode.getText().toString())) {
                    Toast.makeText(activity, "请输入手机验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!cbAgree.isChecked()) {
                    Toast.makeText(activity, "未同意协议", Toast.LENGTH_SHORT).show();
                    return;
                }

                submitAddCard();

            }


        });

    }

    private void recognizeBankType(String cardNo, final LoadingDialog loadingDialog) {
        // The type is always 0 for recognition, and the card number is the trimmed text that
        // passed the length check.
        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap()
                .putIfValid("type", 0)
                .putIfValid("card_no", cardNo);
        String jsonString = JsonParams.toJsonOrEmpty(jsonMap);
        postJson(ApiUrls.RECOGNIZE_BANK_CARD, jsonString, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                loadingDialog.dismiss();
                if (!TextUtils.isEmpty(result)) {
                    BankBean bankBean = new Gson().fromJson(result, BankBean.class);
                    if (bankBean != null) {
                        // A status of 0 is a failure and shows infoMsg in a dialog; any other
                        // status copies the card name, if present, into tvCardType and cardId. A
                        // failed lookup leaves any earlier cardId in place.
                        if (bankBean.getStatus() == 0) {
                            AlertDialogHelper.showMessage(activity, "", bankBean.getInfoMsg(), "确认");
                        } else {
                            if (bankBean.getCardname() != null) {
                                BankBean.CardnameBean cardnameBean = bankBean.getCardname();
                                tvCardType.setText(cardnameBean.getBankname());
                                cardId = cardnameBean.getId();
                            }

                        }
                    }
                }
            }

            @Override
            public void onCancel(String error) {
                loadingDialog.dismiss();
            }
        });
    }


    /**
     * 提交添加银行卡
     */
    private void submitAddCard() {
        String account = "";

        // account is filled only when no association id was passed; with an id it stays empty, and
        // putIfValid decides whether the empty value is sent.
        if (TextUtils.isEmpty(assonId)) {
            account = getAccount();
        }

        JsonParams.JsonMap params = new JsonParams.JsonMap().putIfValid("account", account)
                .putIfValid("asson_id", assonId)
                .putIfValid("card_id", cardId)
                .putIfValid("PersonName", etCardName.getText().toString().trim())
                .putIfValid("type", 0)
                .putIfValid("ID_number", etIdCard.getText().toString())
                .putIfValid("mobile", etPhone.getText().toString().trim())
                .putIfValid("checkCode", etAuthCode.getText().toString().trim())
                .putIfValid("Card_No", etCardNum.getText().toString());
        requestParams = JsonParams.toJsonOrEmpty(params);

        postJson(ApiUrls.ADD_BANK_CARD, requestParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                JSONObject infoObject = null;
                try {
                    infoObject = new JSONObject(result);

                    // Any reply that parses as JSON, success or not, stops the countdown and
                    // restores the label, so a fresh code can be requested right away.
                    if(timerHandler != null){
                        timerHandler.removeCallbacksAndMessages(null);
                        timerHandler.sendEmptyMessage(resetMessageWhat);
                    }
                    // On status 0 the message is shown and the screen stays open; any other status
                    // shows the message, returns RESULT_OK to the caller and closes.
                    if (infoObject.optInt("status") == 0) {
                        Toast.makeText(activity, "" + infoObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "" + infoObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String error) {

            }
        });

    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        JsonParams.JsonMap params = new JsonParams.JsonMap().putIfValid("flag", 0)
                .putIfValid("account", etPhone.getText().toString().trim())
                .putIfValid("type", 0)
                .putIfValid("classify", 2);

        String repair = JsonParams.toJsonOrEmpty(params);
        postJson(ApiUrls.SEND_VERIFY_CODE, repair, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                JSONObject infoObject = null;
                try {
                    infoObject = new JSONObject(result);
                    // On status 0 the countdown resets at once; otherwise the first tick is queued
                    // one second later, which starts the 60-second countdown. A reply that is not
                    // valid JSON, or a cancelled request, also resets it.
                    if (infoObject.optInt("status") == 0) {
                        Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                        timerHandler.sendEmptyMessage(resetMessageWhat);
                    } else {
                        Toast.makeText(activity, "" + infoObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        timerHandler.sendEmptyMessageDelayed(tickMessageWhat, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    timerHandler.sendEmptyMessage(resetMessageWhat);
                }
            }

            @Override
            public void onCancel(String error) {
                timerHandler.sendEmptyMessage(resetMessageWhat);
            }
        });
    }


    private void showPhoneHelp() {
        AlertDialogHelper.showMessage(this, "手机号说明", "银行预留的手机号是办理银行卡时所填写的手机号码。\n没有预留、手机号码忘记或者已停用，请联系银行客服更新处理。", "知道了");
    }


}
