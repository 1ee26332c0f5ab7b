/*
 * Lets the user buy points, either 10, 100 or 1000 from presets or a typed amount, and pay for
 * them through one of three payment channels. Tapping a preset or typing updates the shared
 * pointCount and payMoney fields. The chosen pay method turns those fields into a request body and
 * posts it to the server, whose reply carries the token that channel's client needs. Completion
 * can arrive three ways: an EventBus message, the PayTask result posted to payHandler, or
 * onActivityResult. Each success path opens PaySuccessActivity with the current pointCount, posts
 * "update_finance" and finishes. The activity subscribes to EventBus in initView and unsubscribes
 * in onDestroy.
 */
package com.taltatec.sq.activity.finance;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.PayResult;
import com.taltatec.sq.utils.PayUtils;
import com.taltatec.sq.wxapi.PaySuccessActivity;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 蜂窝积分充值
 */
public class NewFengWoChongzhiActivity extends BaseActivity {
    @Bind(R.id.activity_feng_wo_chongzhi)
    LinearLayout activityFengWoChongzhi;
    @Bind(R.id.tv_back)
    TextView tvBack;
    //标题
    @Bind(R.id.tv_title)
    TextView tvTitle;
    //10积分
    @Bind(R.id.tv_one)
    TextView tvOne;
    //100积分
    @Bind(R.id.tv_two)
    TextView tvTwo;
    //1000积分
    @Bind(R.id.tv_three)
    TextView tvThree;
    //其他积分
    @Bind(R.id.et_customer_pay_num)
    EditText etCustomerPayNum;
    //支付等同金额
    @Bind(R.id.tv_pay_num)
    TextView tvPayNum;
    //银联支付
    @Bind(R.id.rb_union_pay)
    RadioButton rbUnionPay;
    //微信支付
    @Bind(R.id.rb_wexin_pay)
    RadioButton rbWexinPay;
    //阿里支付
    @Bind(R.id.rb_ali_pay)
    RadioButton rbAliPay;
    //支付方式选择
    @Bind(R.id.rg_sel)
    RadioGroup rgSel;
    //支付按钮
    @Bind(R.id.btn_pay)
    TextView btnPay;
    //积分与现金比值
    private double baseRate = 10;
    /**
     * Amount shown in tvPayNum. Every handler that changes it keeps it at one tenth of pointCount,
     * for example 10 → 1, 100 → 10, 1000 → 100 and a typed 250 → 25.0. Each pay method scales it
     * differently for its request.
     */
    private double payMoney = 1;
    //0银联，1微信，2支付宝
    private int payType = 2;
    /**
     * account and accountMode are set once in initView and sent with every payment request.
     */
    private String account = "";
    private int accountMode = 0;
    /**
     * Starts at 10 to match the preselected tvOne. The pay button requires at least 10, and every
     * success path reports this value as money_count.
     */
    private int pointCount = 10;

    @Override
    protected void initView() {
        String asson_id = getIntent().getStringExtra("asson_id");
        String account_0 = getIntent().getStringExtra("account");
        // asson_id wins whenever it is non-empty, and also when account is empty. Only a non-empty
        // account with an empty asson_id takes the else branch with mode 0; for example asson_id
        // "" and account "x" give account "x" and mode 0.
        if (!TextUtils.isEmpty(asson_id) || TextUtils.isEmpty(account_0)) {
            account = asson_id;
            accountMode = 1;
        } else {
            account = account_0;
            accountMode = 0;
        }
        // Registration is needed for onMessageEvent to receive posts; it is balanced by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onMessageEvent(MessageEvent event) {
        Logger.logError("onMessageEvent = " + event.message);
        // Any other message text is only logged. On "sucess_pay" the same steps as in payHandler
        // and onActivityResult run: success screen, "update_finance" broadcast, then finish closes
        // this screen.
        if (event.message.equals("sucess_pay")) {
            Intent intent = new Intent(NewFengWoChongzhiActivity.this, PaySuccessActivity.class);
            intent.putExtra("sucess_type", 1);
            intent.putExtra("pay_type", 0);
            intent.putExtra("money_count", pointCount); //充值积分
            startActivity(intent);
            EventBus.getDefault().post(new MessageEvent("update_finance"));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除訂閱
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // This initial highlight matches the defaults of 10 points and payMoney 1. Concatenating
        // the double shows "1.0".
        tvOne.setBackgroundResource(R.drawable.shape_blue_sel);
        tvOne.setTextColor(getResources().getColor(R.color.white));
        tvPayNum.setText(payMoney + "");
        // Listeners are attached after the initial state is drawn, so the check call inside
        // bindListeners fires with the defaults already in place.
        bindListeners();
    }

    private void bindListeners() {
        //点击返回按钮
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        //支付方式
        rgSel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the checked button id to payType; an unrecognised id leaves payType
                // unchanged.
                switch (i) {
                    case R.id.rb_union_pay:
                        payType = 0;
                        break;
                    case R.id.rb_wexin_pay:
                        payType = 1;
                        break;
                    case R.id.rb_ali_pay:
                        payType = 2;
                        break;
                    default:
                        break;
                }
            }
        });
        //默认阿里支付方式
        rgSel.check(R.id.rb_ali_pay);
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The 10-point preset reuses resetPayState because its state equals the defaults.
                // It does not touch the text in etCustomerPayNum.
                resetPayState();
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each preset deselects the other two and selects itself before writing the pair;
                // for example tvTwo gives 100 points and shows "10.0".
                tvOne.setBackgroundResource(R.drawable.shape_blue);
                tvOne.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvTwo.setBackgroundResource(R.drawable.shape_blue_sel);
                tvTwo.setTextColor(getResources().getColor(R.color.white));
                tvThree.setBackgroundResource(R.drawable.shape_blue);
                tvThree.setTextColor(getResources().getColor(R.color.colorPrimary));
                pointCount = 100;
                payMoney = 10;
                tvPayNum.setText(payMoney + "");
            }
        });
        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvOne.setBackgroundResource(R.drawable.shape_blue);
                tvOne.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvTwo.setBackgroundResource(R.drawable.shape_blue);
                tvTwo.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvThree.setBackgroundResource(R.drawable.shape_blue_sel);
                tvThree.setTextColor(getResources().getColor(R.color.white));
                payMoney = 100;
                pointCount = 1000;
                tvPayNum.setText(payMoney + "");
            }
        });
        //自定义充值积分
        etCustomerPayNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text deselects all three presets before the number is read.
                if (!TextUtils.isEmpty(editable.toString())) {
                    tvOne.setBackgroundResource(R.drawable.shape_blue);
                    tvOne.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvTwo.setBackgroundResource(R.drawable.shape_blue);
                    tvTwo.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvThree.setBackgroundResource(R.drawable.shape_blue);
                    tvThree.setTextColor(getResources().getColor(R.color.colorPrimary));
                    try {
                        // Text that is not a valid int, such as more digits than an int holds,
                        // returns early. The presets stay cleared, while pointCount and payMoney
                        // keep their previous values.
                        pointCount = Integer.parseInt(String.valueOf(editable));
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Dividing by 10.0 keeps the fraction: 25 gives 2.5 and 5 gives 0.5.
                    payMoney = pointCount / 10.0;
                    tvPayNum.setText(payMoney + "");
                } else {
                    // Emptying the field returns to the 10-point defaults.
                    resetPayState();
                }
            }
        });
        //确认支付，最少10积分
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only amounts of at least 10 reach a pay method; a payType outside 0 to 2 does
                // nothing.
                if (pointCount >= 10) {
                    if (payType == 0) {
                        payByUnionPay();
                    } else if (payType == 1) {
                        payByWeixin();
                    } else if (payType == 2) {
                        payByAliPay();
                    }
                } else {
                    Toast.makeText(NewFengWoChongzhiActivity.this, "请选择大于10积分的蜂窝积分充值", Toast.LENGTH_SHORT).show();
                    // setText("") triggers afterTextChanged with empty text, which already calls
                    // resetPayState, and the next two lines repeat that reset. For example, typing
                    // 5 gives pointCount 5 and payMoney 0.5; tapping pay then shows the toast and
                    // returns the fields to 10 and "1.0".
                    etCustomerPayNum.setText("");
                    resetPayState();
                    tvPayNum.setText(payMoney + "");
                }
            }
        });
    }

    private void resetPayState() {
        tvOne.setBackgroundResource(R.drawable.shape_blue_sel);
        tvOne.setTextColor(getResources().getColor(R.color.white));
        tvTwo.setBackgroundResource(R.drawable.shape_blue);
        tvTwo.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvThree.setBackgroundResource(R.drawable.shape_blue);
        tvThree.setTextColor(getResources().getColor(R.color.colorPrimary));
        payMoney = 1;
        pointCount = 10;
        tvPayNum.setText(payMoney + "");
    }

    /**
     * 阿里支付
     */
    private void payByAliPay() {
        // "money" is payMoney × 10, which equals pointCount as a double; 100 points give payMoney
        // 10 and money 100.0.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", account)
                .putIfValid("money", payMoney * 10)
                .putIfValid("type", 0)
                .putIfValid("model", accountMode)
                .putIfValid("pay_id", ""));
        // Sent when the pay button is tapped. On status 1 the server returns the signed
        // order string in "sign".
        postJson(ApiUrls.ALI_PAY_RECHARGE, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                // A status other than 1 shows the server's infoMsg. A reply that is not valid JSON
                // is only printed, and the user sees nothing.
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optInt("status") == 1) {
                        startAliPay(object.optString("sign"));
                    } else {
                        Toast.makeText(NewFengWoChongzhiActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String response) {
            }
        });
    }

    public void startAliPay(final String orderInfo) {
        // PayTask.pay blocks until the payment flow ends, so it runs on a new thread. The result
        // is handed to payHandler with what = 1 instead of touching views from this thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(NewFengWoChongzhiActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                msg.what = 1;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * A Handler built without a looper argument binds to the thread that creates the activity, so
     * handleMessage runs on the UI thread where toasts and startActivity are allowed.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    // The status is compared as a string. "9000" takes the success path, "8000"
                    // only shows a toast and keeps the page open, and anything else shows the
                    // failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功，“8000”代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(NewFengWoChongzhiActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(NewFengWoChongzhiActivity.this, PaySuccessActivity.class);
                        intent.putExtra("sucess_type", 1);
                        intent.putExtra("pay_type", 0);
                        intent.putExtra("money_count", pointCount); //充值积分
                        startActivity(intent);
                        EventBus.getDefault().post(new MessageEvent("update_finance"));
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(NewFengWoChongzhiActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(NewFengWoChongzhiActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 微信支付充值
     */
    private void payByWeixin() {
        // "number" is payMoney × 100; 100 points give payMoney 10.0 and number 1000.0. The
        // completion of this channel is not handled in this method.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", account)
                .putIfValid("number", payMoney * 100)
                .putIfValid("type", 0)
                .putIfValid("model", accountMode)
                .putIfValid("pay_id", ""));
        postJson(ApiUrls.WECHAT_PAY_RECHARGE, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optInt("status") == 1) {
                        // The server's "weixinStr" is handed to PayUtils.payWithWechat; other
                        // statuses show infoMsg.
                        PayUtils.payWithWechat(NewFengWoChongzhiActivity.this, object.optString("weixinStr"));
                    } else {
                        Toast.makeText(NewFengWoChongzhiActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String response) {
            }
        });
    }

    /**
     * 银联支付充值
     */
    private void payByUnionPay() {
        //拿到字符串值
        String sMoneyNumber = new DecimalFormat("0.00").format(payMoney);
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("money", sMoneyNumber)
                .putIfValid("pay_id", "")
                .putIfValid("model", 0)
                .putIfValid("type", accountMode)
                .putIfValid("user_id", account));
        postJson(ApiUrls.UNION_PAY_RECHARGE, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optInt("status") == 1) {
                        // The "tn" token starts the payment client, whose outcome is read back in
                        // onActivityResult.
                        PayUtils.payWithUnionPay(NewFengWoChongzhiActivity.this, object.optString("tn"));
                    } else {
                        Toast.makeText(NewFengWoChongzhiActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String response) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // This layout supplies every id that the view binder looks up.
        return R.layout.activity_new_feng_wo_chongzhi;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /*************************************************
         * 处理银联手机支付控件返回的支付结果
         ************************************************/
        if (data == null) {
            // Only data and resultCode are examined; a result without data stops here, and a
            // result code other than RESULT_OK does nothing.
            return;
        }
        /**
         * 支付控件返回字符串 success 代表支付成功
         */
        if (resultCode == RESULT_OK) {
            String pay_result = data.getExtras().getString("pay_result");
            // "success" is matched ignoring case. Any other value shows a failure dialog and
            // leaves the page open for another attempt.
            if (pay_result.equalsIgnoreCase("success")) {
                Intent intent = new Intent(NewFengWoChongzhiActivity.this, PaySuccessActivity.class);
                intent.putExtra("sucess_type", 1);
                intent.putExtra("pay_type", 0);
                intent.putExtra("money_count", pointCount); //充值积分
                startActivity(intent);
                EventBus.getDefault().post(new MessageEvent("update_finance"));
                finish();
            } else {
                AlertDialogHelper.showMessage(NewFengWoChongzhiActivity.this, "支付结果", "支付失败，请重新支付", "确认");
            }
        }
    }
}
