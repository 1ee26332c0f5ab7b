/*
 * Recharges honeycomb points through one of three payment channels. The chosen amount lives in the
 * shared points field, which the three preset radio buttons and the free-entry box both overwrite.
 * Each pay button reads it at click time, posts it to its own recharge endpoint and, on status 1,
 * hands the returned payload to UnionPay, WeChat or Alipay. The account sent is fixed once in
 * initData, so initData must run before any pay button is pressed. Alipay runs on a worker thread
 * and reports back through messageHandler, which shows the outcome as a toast.
 */
package com.taltatec.sq.activity.bee_picture;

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
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.PayResult;
import com.taltatec.sq.utils.PayUtils;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class FengWoChongzhiActivity extends BaseActivity {

    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rb_one)
    RadioButton rbOne;
    @Bind(R.id.rb_two)
    RadioButton rbTwo;
    @Bind(R.id.rb_three)
    RadioButton rbThree;
    @Bind(R.id.rg_main)
    RadioGroup rgMain;
    @Bind(R.id.et_customer_pay_num)
    EditText etCustomerPayNum;
    @Bind(R.id.tv_pay_num)
    TextView tvPayNum;
    @Bind(R.id.tv_yinlian_pay)
    TextView tvYinlianPay;
    @Bind(R.id.tv_weixin_pay)
    TextView tvWeixinPay;
    @Bind(R.id.tv_alipay)
    TextView tvAlipay;

    @Bind(R.id.activity_feng_wo_chongzhi)
    LinearLayout activityFengWoChongzhi;

    /**
     * Amount of points to buy; it stays 0 until a preset is picked or a whole number is typed, so
     * a pay click before that sends a zero amount.
     */
    private int points = 0;
    private String assonId = "";


    private String account = "";
    private String userId;

    /**
     * 1 when the screen was opened with an association id, 0 when opened with a personal account;
     * it is sent as type to UnionPay but as model to WeChat and Alipay.
     */
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feng_wo_chongzhi;
    }

    @Override
    protected void initView() {
        tvTitle.setText("蜂窝积分充值");
    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        account = getIntent().getStringExtra("account");
        // TextUtils.isEmpty treats a missing extra (null) the same as an empty one, so an absent
        // asson_id falls through to the account extra, which may itself be null.
        if (!TextUtils.isEmpty(assonId)) {
            type = 1;
            userId = assonId;
        } else {
            type = 0;
            userId = account;
        }


        initListeners();
    }

    private void initListeners() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Presets are 10, 100 and 1000 points; picking one does not clear the typed box,
                // so its text stays visible while points holds the preset.
                switch (checkedId) {
                    case R.id.rb_one:
                        points = 10;
                        tvPayNum.setText(points + "积分");
                        break;
                    case R.id.rb_two:
                        points = 100;
                        tvPayNum.setText(points + "积分");
                        break;
                    case R.id.rb_three:
                        points = 1000;
                        tvPayNum.setText(points + "积分");
                        break;
                }
            }
        });

        etCustomerPayNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Parses the whole box text on every change; text that is not a valid int, for
                // example a value above 2147483647, returns early and leaves the previous points
                // and label in place.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        points = Integer.parseInt(String.valueOf(s));
                    } catch (NumberFormatException e) {
                        return;
                    }
                    tvPayNum.setText(points + "积分");
                } else {
                    // This label is shown only briefly: afterTextChanged runs next and replaces it
                    // with its own empty-box text.
                    tvPayNum.setText("设置金额");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    // Clearing the box does not reset points, so the last typed or preset amount
                    // is still what the pay buttons send.
                    tvPayNum.setText("充值金额");
                } else {
                    // A typed amount replaces any preset, so the three preset buttons are
                    // unchecked first: clearCheck calls the group listener with -1, which leaves
                    // points alone, and the typed amount read below sets them.
                    rgMain.clearCheck();
                    // Repeats the parse from onTextChanged on the same text, so points ends with
                    // the same value either way.
                    try {
                        points = Integer.parseInt(String.valueOf(s));
                    } catch (NumberFormatException e) {
                        return;
                    }
                    tvPayNum.setText(points + "积分");

                }
            }
        });

        tvYinlianPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // UnionPay gets a money amount of points divided by ten with two decimals; for
                // example 100 points becomes 10.00 and 15 becomes 1.50.
                float t = (float) (points / 10f);

                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                String num = df.format(t);

                String reqParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                        .putIfValid("money", num)
                        .putIfValid("pay_id", "")
                        .putIfValid("model", 0)
                        .putIfValid("type", type)
                        .putIfValid("user_id", userId));

                // postJson comes from BaseActivity; only onConfirm acts here, reading status and
                // either starting the UnionPay payment with the returned tn or showing infoMsg in
                // a toast.
                postJson(ApiUrls.UNION_PAY_RECHARGE, reqParams, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String res) {
                        try {
                            JSONObject object = new JSONObject(res);
                            int status = object.optInt("status");
                            if (status == 1) {
                                PayUtils.payWithUnionPay(FengWoChongzhiActivity.this, object.optString("tn"));
                            } else {
                                // The empty-string prefix keeps the toast text a String; optString
                                // yields an empty string when infoMsg is absent, so the toast may
                                // be blank.
                                Toast.makeText(FengWoChongzhiActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON is only logged, so the user sees no message
                            // and no payment starts.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(String res) {

                    }
                });
            }
        });

        tvWeixinPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // WeChat gets a number of ten times the points; for example 100 points sends 1000.
                int t = 10 * points;

                String reqParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                        .putIfValid("account", userId)
                        .putIfValid("number", t)
                        .putIfValid("type", 0)
                        .putIfValid("model", type)
                        .putIfValid("pay_id", ""));


                postJson(ApiUrls.WECHAT_PAY_RECHARGE, reqParams, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String res) {
                        try {
                            JSONObject object = new JSONObject(res);
                            int status = object.optInt("status");
                            if (status == 1) {
                                // Status 1 hands the weixinStr payload to the WeChat payment
                                // helper; any other status shows infoMsg.
                                PayUtils.payWithWechat(FengWoChongzhiActivity.this, object.optString("weixinStr"));
                            } else {
                                Toast.makeText(FengWoChongzhiActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(String res) {

                    }
                });
            }
        });

        tvAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alipay's money is the raw point count with no scaling, unlike the other two
                // channels.
                String reqParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                        .putIfValid("account", userId)
                        .putIfValid("money", points)
                        .putIfValid("type", 0)
                        .putIfValid("model", type)
                        .putIfValid("pay_id", ""));
                postJson(ApiUrls.ALIPAY_RECHARGE, reqParams, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String res) {
                        try {
                            JSONObject object = new JSONObject(res);
                            int status = object.optInt("status");
                            if (status == 1) {
                                // The sign string is the signed order info that payWithAlipay
                                // passes to the Alipay SDK.
                                payWithAlipay(object.optString("sign"));
                            } else {
                                Toast.makeText(FengWoChongzhiActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(String res) {

                    }
                });
            }
        });

    }


    /**
     * Created in a field initializer while the activity is constructed on the main thread, so the
     * no-argument Handler binds to the main looper and handleMessage can show toasts.
     */
    private Handler messageHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 解析支付宝返回的支付结果
                    PayResult payResult = new PayResult((String) msg.obj);
                    // The value returned here is not used; only the status code read next decides
                    // which toast appears.
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //使用Toast展示结果信息
                        Toast.makeText(FengWoChongzhiActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 8000 means the result is still being confirmed, so neither success nor
                        // failure is shown.
                        Toast.makeText(FengWoChongzhiActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(FengWoChongzhiActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * PayTask.pay blocks until the Alipay flow ends, which is why it runs on a new thread instead
     * of the UI thread; each call starts a fresh thread.
     */
    public void payWithAlipay(final String payInfo) {
        //参数为服务端返回的签名订单信息，在子线程中调起支付宝支付
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(FengWoChongzhiActivity.this);
                String result = alipay.pay(payInfo,true);
                Message msg = new Message();
                msg.obj = result;
                // what 1 is the only code messageHandler acts on; any other value would fall into
                // its default case and be ignored.
                msg.what =1;
                messageHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
