/*
 * Collects bank card binding details (ID number, card number, holder name, SMS code) and posts
 * them to the server for the cached account. onDataLoaded fills the phone field and installs the
 * listeners. A valid card number triggers a lookup that sets selectedCardId, the code button
 * requests an SMS code and drives a countdown through countdownHandler, and the confirm button
 * validates the fields before submitBankCard. isCountingDown and countdownSeconds are shared by
 * the click handler, the network callbacks and the handler. submitBankCard casts the host to
 * AddBankCardActivity, and other calls cast it to BaseActivity.
 */
package com.taltatec.sq.fragment.addbank;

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
import com.taltatec.sq.activity.bee_picture.addbankcard.AddBankCardActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.UrlBean;
import com.taltatec.sq.model.vipcenter.BankBean;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.ValidateUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardFragment extends BaseFragment {

    /**
     * Filled by the generated view binder, so these fields stay package-private and are null after
     * unbind.
     */
    @Bind(R.id.iv_phone_detail)
    ImageView ivPhoneDetail;
    @Bind(R.id.et_card_num)
    EditText etCardNum;
    @Bind(R.id.et_card_name)
    EditText etCardName;
    @Bind(R.id.tv_card_type)
    TextView tvCardType;
    @Bind(R.id.iv_select_type)
    ImageView ivSelectType;
    @Bind(R.id.ll_card_type)
    LinearLayout llCardType;
    @Bind(R.id.et_fengwonum)
    TextView etDateLine;
    @Bind(R.id.ll_credebt)
    LinearLayout llCredebt;
    @Bind(R.id.et_phone)
    TextView etPhone;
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
    @Bind(R.id.ll_all_bank_parent)
    LinearLayout llAllBankParent;
    @Bind(R.id.et_id_card)
    EditText etidCard;
    /**
     * Holds the JSON payload built by the latest submitBankCard call.
     */
    private String submitParams;

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.bank_card_fragment_layout;
    }

    @Override
    public void onDataLoaded(String jsonObject) {
        // etPhone is a TextView filled from the cached account. So the number validated on the code
        // button is the same one sendAuthCode and submitBankCard send.
        etPhone.setText(((BaseActivity) activity).getAccount());
        setListeners();

    }

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return null;
    }

    private void setListeners() {
        ivPhoneDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhoneHelp();
            }
        });
        tvProctcol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(activity, new UrlBean("http://www.app.example/sq/about/account_pay.html", "星河用户支付协议"));
            }
        });

        //根据银行卡号查询银行卡类型
        etCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. Each time the trimmed text passes the card number check,
                // a new lookup is posted, so changing one valid number into another queries again.
                String cardNumStr = s.toString().trim();
                if (ValidateUtils.isBankCardNumber(cardNumStr)) {
                    // The dialog is made non-cancelable and handed to queryCardType, whose
                    // callback dismisses it on both confirm and cancel.
                    final LoadingDialog dialog = new LoadingDialog(activity);
                    dialog.setLoadingText("识别银行卡类型中...");
                    dialog.setCancelable(false);
                    queryCardType(cardNumStr, dialog);
                }
            }
        });
        tvCountTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When idle, the displayed phone is validated, the code is requested, and the
                // counting state and 60S label are set at once. sendAuthCode only posts the
                // request, so its reply later either schedules the first tick or sends the reset
                // message.
                if (!isCountingDown) {
                    if (!TextUtils.isEmpty(etPhone.getText().toString().trim()) && ValidateUtils.isPhoneNumber(etPhone.getText().toString().trim())) {
                        sendAuthCode();
                        isCountingDown = true;
                        countdownSeconds = 60;
                        tvCountTime.setText(countdownSeconds + "S");
                    } else {
                        Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A tap while counting disables the view. It is enabled again when the
                    // countdown reaches zero or is stopped.
                    tvCountTime.setEnabled(false);
                    tvCountTime.setClickable(false);
                }

            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: ID card, card number, holder name, SMS code. Only
                // the first failure shows its toast. The SMS code is checked for emptiness without
                // trimming, so a space-only entry passes.
                if (!TextUtils.isEmpty(etidCard.getText().toString().trim()) && ValidateUtils.isIdCardNumber(etidCard.getText().toString().trim())) {

                    if (!TextUtils.isEmpty(etCardNum.getText().toString().trim()) && ValidateUtils.isBankCardNumber(etCardNum.getText().toString().trim())) {
                        if (!TextUtils.isEmpty(etCardName.getText().toString().trim())) {
                            if (!TextUtils.isEmpty(etAuthCode.getText().toString())) {
                                submitBankCard();
                            } else {
                                Toast.makeText(activity, "请输入手机验证码", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(activity, "请输入持卡人姓名", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, "请输入正确的卡号", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(activity, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    /**
     * Bank id from the last lookup that returned a cardname. It stays -1 until then and is sent as
     * card_id.
     */
    private int selectedCardId = -1;

    /**
     * Looks up the bank and card id for the given card number.
     */
    private void queryCardType(String cardNumStr, final LoadingDialog dialog) {
        String lookupInfoParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("type", 0).putIfValid("card_no", cardNumStr));
        postJson(ApiUrls.QUERY_CARD_TYPE, lookupInfoParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                dialog.dismiss();
                // An empty response leaves tvCardType and selectedCardId unchanged.
                if (TextUtils.isEmpty(result)) return;
                BankBean bankBean = new Gson().fromJson(result, BankBean.class);
                // Status 0 shows infoMsg in a dialog. Any other status copies the bank name into
                // tvCardType and its id into selectedCardId, provided cardname is present.
                if (bankBean != null && bankBean.getStatus() == 0) {

                    AlertDialogHelper.showMessage(activity, "", bankBean.getInfoMsg(), "确认");
                } else {
                    if (bankBean.getCardname() != null) {
                        BankBean.CardnameBean cardnameBean = bankBean.getCardname();
                        tvCardType.setText(cardnameBean.getBankname());
                        selectedCardId = cardnameBean.getId();
                    }
                }
            }

            @Override
            public void onCancel(String reason) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Drives the countdown on the looper of the thread that created it. Message 0 (tickMessage)
     * counts down one second, 1 does nothing, and 2 (resetMessage) restores the idle label and
     * re-enables the view.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:

                    if (countdownSeconds > 0) {
                        countdownSeconds--;
                        tvCountTime.setText(countdownSeconds + "S");
                        // Clearing the queue before scheduling leaves at most one pending tick, so
                        // an extra tick message cannot speed up the count.
                        countdownHandler.removeCallbacksAndMessages(null);
                        countdownHandler.sendEmptyMessageDelayed(tickMessage, 1000);

                    } else {
                        // Example: starting from 60, sixty ticks show 59S down to 0S and the
                        // sixty-first tick lands here, about 61 seconds after the code reply. The
                        // reset message then restores the label.
                        countdownHandler.removeCallbacksAndMessages(null);
                        countdownHandler.sendEmptyMessage(resetMessage);
                        isCountingDown = false;
                        tvCountTime.setEnabled(true);
                        tvCountTime.setClickable(true);

                    }

                    break;
                case 1:

                    break;
                case 2:
                    countdownHandler.removeCallbacksAndMessages(null);
                    tvCountTime.setText("获取验证码");
                    isCountingDown = false;
                    tvCountTime.setEnabled(true);
                    tvCountTime.setClickable(true);
                    break;

            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending ticks are dropped and the handler is nulled. The network callbacks check for
        // null first, so a reply arriving after the view is gone posts nothing.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
    }

    private boolean isCountingDown = false;
    private int countdownSeconds = 60;
    /**
     * These must match the literal case labels 0 and 2 in countdownHandler.
     */
    private int tickMessage = 0;
    private int resetMessage = 2;

    /**
     * Submits the entered card details for binding.
     */
    private void submitBankCard() {

        String account = "";

        // account is filled from the cached account only when no asson id is set; otherwise it
        // stays empty.
        if (TextUtils.isEmpty(((AddBankCardActivity) activity).getAssonId())) {
            account = ((BaseActivity) activity).getAccount();
        }
        // card_id is -1 when no lookup filled it. ID_number and Card_No go untrimmed while
        // PersonName and checkCode are trimmed. mobile is the cached account even when account
        // stays empty.
        submitParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("account", account)
                .putIfValid("asson_id", ((AddBankCardActivity) activity).getAssonId())
                .putIfValid("card_id", selectedCardId).
                        putIfValid("PersonName", etCardName.getText().toString().trim())
                .putIfValid("type", 0).putIfValid("ID_number", etidCard.getText().toString())
                .putIfValid("mobile", ((BaseActivity) activity).getAccount())
                .putIfValid("checkCode", etAuthCode.getText().toString().trim())
                .putIfValid("Card_No", etCardNum.getText().toString()));
        postJson(ApiUrls.BIND_BANK_CARD, submitParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The countdown resets once the reply parses, before the status is read, so
                    // the code button returns on either outcome. A reply that fails to parse
                    // leaves the countdown running.
                    if (countdownHandler != null) {
                        countdownHandler.removeCallbacksAndMessages(null);
                        countdownHandler.sendEmptyMessage(resetMessage);
                    }
                    // Status 0 only shows infoMsg and keeps the form open. Any other status shows
                    // infoMsg and closes the activity.
                    if (jsonObject.optInt("status") == 0) {

                        Toast.makeText(activity, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        ((BaseActivity) activity).closeActivity();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A cancelled submit changes nothing, so a running countdown continues.
            @Override
            public void onCancel(String reason) {

            }
        });
    }

    /**
     * Requests an SMS verification code and starts the countdown on success.
     */
    private void sendAuthCode() {

        // The fixed values flag 0, type 0 and classify 2 go with the cached account, the same
        // number shown in etPhone.
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("flag", 0).putIfValid("account", ((BaseActivity) activity).getAccount())
                .putIfValid("type", 0).putIfValid("classify", 2));
        postJson(ApiUrls.SEND_AUTH_CODE, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Status 0 means the request failed, so the countdown resets at once. Any
                    // other status schedules the first tick one second later, when the label goes
                    // from 60S to 59S.
                    if (jsonObject.optInt("status") == 0) {
                        Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                        if (countdownHandler != null) {
                            countdownHandler.sendEmptyMessage(resetMessage);
                        }
                    } else {
                        Toast.makeText(activity, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        if (countdownHandler != null) {
                            countdownHandler.sendEmptyMessageDelayed(tickMessage, 1000);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply, like a cancelled request, also resets, so the button does
                    // not stay locked in the counting state.
                    if (countdownHandler != null) {
                        countdownHandler.sendEmptyMessage(resetMessage);
                    }
                }
            }

            @Override
            public void onCancel(String reason) {
                if (countdownHandler != null) {
                    countdownHandler.sendEmptyMessage(resetMessage);
                }
            }
        });
    }

    /**
     * Explains which phone number is expected.
     */
    private void showPhoneHelp() {
        // Explains that the expected number is the one registered with the bank, and says to
        // contact the bank if it is missing or no longer in use.
        AlertDialogHelper.showMessage(activity, "手机号说明", "银行预留的手机号是办理银行卡时所填写的手机号码。" +
                "\n没有预留、手机号码忘记或者已停用，请联系银行客服更新处理。", "知道了");
    }

}
