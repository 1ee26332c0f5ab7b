/*
 * Screen for opening an account: it shows the id passed in with the intent and the cached account,
 * loads bank and card-type lists from the server, and lets the user pick a bank and a card type
 * from a two-list popup, request a verification code and submit. The picker writes cardId, sonId
 * and the card type label. The code button drives a countdown run by countdownHandler and guarded
 * by counting. The submit button runs validateForm, which calls submitAccount only when every
 * check passes. Server replies arrive through OnInputConfirmListener callbacks, and a reply whose
 * status is 0 or missing counts as a failure.
 */
package com.taltatec.sq.activity.bee_picture;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.WebViewActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.BankCardTypeBean;
import com.taltatec.sq.model.UrlBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.PopupUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建账户
 */
public class CreateAccountActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_fengwonum)
    EditText etFengwonum;
    @Bind(R.id.et_card_num)
    EditText etCardNum;
    @Bind(R.id.tv_card_type)
    TextView tvCardType;
    @Bind(R.id.iv_select_type)
    ImageView ivSelectType;
    @Bind(R.id.et_phone)
    EditText etPhone;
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
    @Bind(R.id.activity_create_account)
    LinearLayout activityCreateAccount;

    private String assonId;                // 封窝ID（由上一页传入）
    private PopupWindow cardTypePopup;
    private BankCardTypeBean bankCardInfo;  // 银行卡种类信息
    private ListView bankListView;          // 一级列表：银行名称
    private ListView cardTypeListView;      // 二级列表：卡类型
    /**
     * Id of the chosen bank, sent as card_id; it stays 0 until a bank is picked or defaulted by
     * the card type picker.
     */
    private int cardId;
    /**
     * Id of the chosen card type, sent as son_id; it is set only when a card type row is clicked.
     */
    private int sonId;

    // 倒计时相关
    private int countdownSeconds = 60;
    /**
     * True from the moment a code is requested until resetCountdown runs; while it is set, a click
     * on the code button disables it instead of sending another request.
     */
    private boolean counting = false;
    // 记录选中的银行和卡类型索引
    private int selectedBankIndex = -1;
    /**
     * Both indices start at -1, meaning nothing is picked, and keep their values when the popup is
     * opened again.
     */
    private int selectedCardTypeIndex = -1;
    /**
     * These values must match the case labels of countdownHandler: 0 is a tick and 2 restores the
     * label.
     */
    private int tickMessage = 0;
    private int resetMessage = 2;

    /**
     * The handler is created on the thread that builds the activity, so ticks run on the main
     * thread and may touch the views directly.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Each tick lowers the count by one and shows it, so a count of 60 shows 59S
                    // after the first tick. Once the count has dropped below zero, the next tick
                    // calls resetCountdown instead.
                    if (countdownSeconds >= 0) {
                        countdownSeconds--;
                        tvCountTime.setText(countdownSeconds + "S");
                        // Pending messages are cleared before the next tick is queued, so only one
                        // tick is ever waiting and a repeated start cannot speed up the count.
                        countdownHandler.removeCallbacksAndMessages(null);
                        countdownHandler.sendEmptyMessageDelayed(tickMessage, 1000);
                    } else {
                        resetCountdown();
                    }
                    break;
                case 2:
                    countdownHandler.removeCallbacksAndMessages(null);
                    tvCountTime.setText("获取验证码");
                    break;
            }
        }
    };

    /**
     * Stops the countdown and makes the button usable again; the reset message restores the label.
     * Run when the count runs out and when a code request fails, so a failed request does not
     * leave the button stuck.
     */
    private void resetCountdown() {
        countdownHandler.removeCallbacksAndMessages(null);
        // The label is restored through the handler's reset case instead of being set here, which
        // also drops any tick that is still queued.
        countdownHandler.sendEmptyMessage(resetMessage);
        counting = false;
        countdownSeconds = 60;
        tvCountTime.setEnabled(true);
        tvCountTime.setClickable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_account;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // loadBankCards replies asynchronously, so the fields filled below do not wait for it.
        assonId = getIntent().getStringExtra("asson_id");
        loadBankCards();          // 加载银行卡种类
        etFengwonum.setText(assonId);
        // The phone field is filled from the cache and locked. Requests read getAccount(),
        // not this field.
        etPhone.setText(getAccount());
        etPhone.setClickable(false);
        etPhone.setEnabled(false);
        initListeners();
    }

    // 请求银行卡列表
    private void loadBankCards() {
        // On success the list is parsed into bankCardInfo; on cancel it stays null, and the card
        // type picker will not open.
        postJson(ApiUrls.BANK_CARD_TYPE, "", new OnInputConfirmListener() {

            @Override
            public void onCancel(String message) {

            }

            @Override
            public void onConfirm(String message) {
                bankCardInfo = new Gson().fromJson(message, BankCardTypeBean.class);
            }

        });
    }

    // 初始化点击监听
    private void initListeners() {
        // 用户支付协议
        tvProctcol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlBean url = new UrlBean("http://www.company.example/sq/about/account_pay.html",
                        "示例应用用户支付协议");
                WebViewActivity.start(activity, url);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        // 获取验证码-计时
        tvCountTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown label appears at once, but ticking only starts when the server
                // accepts the request. The code check reads the locked phone field, so it fails
                // only when the cached account is empty.
                if (!counting) {
                    if (TextUtils.isEmpty(etPhone.getText().toString())) {
                        Toast.makeText(CreateAccountActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    } else {
                        requestAuthCode();
                        counting = true;
                        tvCountTime.setText(countdownSeconds + "S");
                    }
                } else {
                    tvCountTime.setEnabled(false);
                    tvCountTime.setClickable(false);
                }
            }
        });
        // 选择卡类型-弹出框
        ivSelectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This does nothing until the bank list has arrived and holds at least one bank.
                if (bankCardInfo != null && bankCardInfo.getCardname().size() > 0) {
                    View popup = View.inflate(CreateAccountActivity.this, R.layout.item_select_type_card, null);
                    bankListView = (ListView) popup.findViewById(R.id.lv_one);
                    cardTypeListView = (ListView) popup.findViewById(R.id.lv_two);
                    cardTypePopup = PopupUtils.createDefaultPopup(popup);
                    PopupUtils.showPopup(v, cardTypePopup);

                    bankListView.setAdapter(new CommonAdapter<BankCardTypeBean.CardnameBean>(CreateAccountActivity.this, R.layout.item_string,
                            bankCardInfo.getCardname()) {
                        @Override
                        protected void convert(final ViewHolder holder, final BankCardTypeBean.CardnameBean bean, final int position) {
                            holder.setText(R.id.tv_addr, bean.getBankname());
                            holder.setTextColor(R.id.tv_addr, Color.BLACK);
                            holder.setOnClickListener(R.id.tv_addr, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Picking a bank recolours its row and records its id. A
                                    // second click on the same row changes nothing.
                                    if (selectedBankIndex != position) {
                                        holder.setTextColor(R.id.tv_addr, Color.RED);
                                        selectedBankIndex = position;
                                        cardId = bean.getId();
                                    }
                                }
                            });
                        }
                    });

                    cardTypeListView.setAdapter(new CommonAdapter<BankCardTypeBean.CardTypeBean>(CreateAccountActivity.this, R.layout.item_string,
                            bankCardInfo.getCardType()) {
                        @Override
                        protected void convert(final ViewHolder holder, final BankCardTypeBean.CardTypeBean bean, final int position) {
                            holder.setText(R.id.tv_addr, bean.getTypename());
                            holder.setTextColor(R.id.tv_addr, Color.BLACK);
                            holder.setOnClickListener(R.id.tv_addr, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (selectedCardTypeIndex != position) {
                                        holder.setTextColor(R.id.tv_addr, Color.RED);
                                        selectedCardTypeIndex = position;
                                        sonId = bean.getId();
                                        // If no bank was picked, the first bank is used. For
                                        // example, choosing only the second card type labels the
                                        // field with bank 0's name followed by that type name.
                                        if (selectedBankIndex == -1) {
                                            selectedBankIndex = 0;
                                            cardId = bankCardInfo.getCardname().get(0).getId();
                                        }
                                        tvCardType.setText(bankCardInfo.getCardname().get(selectedBankIndex).getBankname() +
                                                " " + bean.getTypename());
                                        // The popup closes only after a card type is chosen;
                                        // choosing a bank alone leaves it open.
                                        cardTypePopup.dismiss();
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
        // 确认创建账户
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateForm();
            }
        });
    }

    // 请求验证码
    private void requestAuthCode() {
        // The account comes from getAccount(), so the phone field's text is never sent.
        String param = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("flag", 0)
                .putIfValid("account", getAccount())
                .putIfValid("type", 0)
                .putIfValid("classify", 2));
        postJson(ApiUrls.SEND_AUTH_CODE, param, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String message) {
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    int status = jsonObject.optInt("status");
                    // optInt gives 0 when status is missing or not a number, so such a reply also
                    // counts as a failure and frees the button.
                    if (status == 0) {
                        Toast.makeText(CreateAccountActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                        resetCountdown();
                    } else {
                        Toast.makeText(CreateAccountActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        // Ticking starts only here, one second after a successful reply, which
                        // keeps the button from counting down for a code that was never sent.
                        countdownHandler.sendEmptyMessageDelayed(tickMessage, 1000);
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is logged without a toast; the button is reset.
                    e.printStackTrace();
                    resetCountdown();
                }
            }

            @Override
            public void onCancel(String message) {
                // A cancelled request also resets the countdown, so the button can be used again.
                resetCountdown();
            }
        });
    }

    /**
     * Checks run in the order shown and stop at the first failure, so only one message is shown
     * per click. The card type check depends on the picker having written the label.
     */
    private void validateForm() {
        if (TextUtils.isEmpty(etCardNum.getText().toString())) {
            Toast.makeText(this, "请输入卡号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(tvCardType.getText().toString())) {
            Toast.makeText(this, "请选择卡类型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(etAuthCode.getText().toString())) {
            Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!cbAgree.isChecked()) {
            Toast.makeText(this, "未同意协议", Toast.LENGTH_SHORT).show();
            return;
        }
        submitAccount();
    }

    private void submitAccount() {
        // Both account and mobile carry getAccount(); the card number and code are trimmed before
        // they are sent.
        String param = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("card_id", cardId)
                .putIfValid("son_id", sonId)
                .putIfValid("PersonName", "")
                .putIfValid("mobile", getAccount())
                .putIfValid("checkCode", etAuthCode.getText().toString().trim())
                .putIfValid("Card_No", etCardNum.getText().toString().trim()));
        postJson(ApiUrls.CREATE_ACCOUNT, param, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String message) {
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    int status = jsonObject.optInt("status");
                    // As with the code request, a missing status reads as 0 and is reported as a
                    // failure. Any other status shows the server's infoMsg, and the screen stays
                    // open either way.
                    if (status == 0) {
                        Toast.makeText(CreateAccountActivity.this, "失败", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CreateAccountActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A cancelled submission shows nothing and leaves the form as it is.
            @Override
            public void onCancel(String message) {

            }
        });
    }
}
