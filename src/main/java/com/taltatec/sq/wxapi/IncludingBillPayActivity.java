/*
 * Runs a payment screen that totals one or more charges passed in the launching Intent, lets the
 * user pick UnionPay, WeChat or Alipay, and optionally attaches invoice details. initData reads
 * the extras, formats the amount and, when an account is present, wires the listeners. The pay
 * button then builds a JSON order request for the chosen channel, posts it, and hands the token
 * the server returns to that channel's SDK. Alipay's result comes back through the handler, while
 * other results come through onActivityResult; success on either path opens PaySuccessActivity and
 * closes this screen.
 */
package com.taltatec.sq.wxapi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.finance.EditBillInfoActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.billmodel.BillDetailBean;
import com.taltatec.sq.model.vipcenter.PayDocumentBean;
import com.taltatec.sq.model.vipcenter.PayIdBean;
import com.taltatec.sq.model.vipcenter.Paymoney;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.PayResult;
import com.taltatec.sq.utils.PayUtils;
import com.unionpay.UPPayAssistEx;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IncludingBillPayActivity extends BaseActivity {

    @Bind(R.id.iv_back)        TextView     ivBack;
    @Bind(R.id.tv_title)       TextView     tvTitle;
    @Bind(R.id.iv_search)      ImageView    ivSearch;
    @Bind(R.id.tv_tip)         TextView     tvTip;
    @Bind(R.id.tv_count)       TextView     tvCount;
    @Bind(R.id.activity_pay)   LinearLayout activityPay;
    @Bind(R.id.btn_pay)        Button       btnPay;
    @Bind(R.id.rg_sel)         RadioGroup   rgSel;
    @Bind(R.id.rb_union_pay)   RadioButton  rbUnionPay;
    @Bind(R.id.rb_wexin_pay)   RadioButton  rb_wexin_pay;
    @Bind(R.id.rb_ali_pay)     RadioButton  rb_ali_pay;
    @Bind(R.id.tv_edit_bill)   TextView     tvEditBill;
    @Bind(R.id.ll_no_edit)     LinearLayout llNoEditBill;
    @Bind(R.id.tv_bill_head)   TextView     tvBillHead;
    @Bind(R.id.tv_bill_num)    TextView     tvBillNum;
    @Bind(R.id.rl_bill_detail) RelativeLayout rlBillDetail;
    @Bind(R.id.rl_isInvoice)   RelativeLayout rlIsInvoice;
    
    /**
     * These hold the per-item ids and amounts from the Intent. When both are non-empty, every
     * channel sends them as lists instead of the single documentNo and moneyCount.
     */
    private List<PayIdBean> payIdList;
    private List<Paymoney> payMoneyList;
    /**
     * Built in initData by wrapping each pay id, then forwarded to the invoice editor. It stays
     * null when payIdList is empty or absent.
     */
    private List<PayDocumentBean> payDocumentList;
    /**
     * The value -1 marks that no single amount was given. formatCount then sums payMoneyList into
     * totalMoney instead, and gotoPaySuccess reports whichever of the two applies.
     */
    private double moneyCount = 0;
    private String payId;
    /**
     * payModel and payType are derived only in submitUnionPay, from payOrCz and isPer.
     */
    private int payModel = 1;
    private int payType = 0;
    private int payChannel = 2;//0=银联，1=微信，2=支付宝
    private int isPer = 0;
    private String documentNo = "";
    private int payOrCz = 1;
    private String faceFile = "";
    private int kindId = 0;
    private String assonName = "";
    private String faceFilePath = "";
    private int isInvoice = 0;//是否开发票 0否1是
    private double totalMoney;
    /**
     * Chooses which invoice row initData shows when an invoice is wanted. true keeps the edit
     * entry row visible and hides the detail row.
     */
    private boolean billEditable = true;

    /**
     * 处理支付宝支付结果回来的内容
     */
    private Handler handler = new Handler() {
        // The Handler is created with the activity on the main thread, so handleMessage runs there
        // and may open dialogs and start activities. payWithAlipay's worker thread posts to it
        // with what set to 1 and the raw Alipay result string.
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1: {
                    // PayResult parses the raw string returned by PayTask.pay. Only its
                    // resultStatus drives the branch below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // "9000" 表示支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        gotoPaySuccess();

                    } else {
                        // "8000" 表示支付结果仍在确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            AlertDialogHelper.showMessage(IncludingBillPayActivity.this, "支付结果", "支付结果确认中...", "确认");
                        } else {
                            // 其他值视为支付失败
                            AlertDialogHelper.showMessage(IncludingBillPayActivity.this, "支付结果", "支付失败，请重新支付", "确认");
                        }
                    }
                    break;
                }
                // Any other what value is ignored. In this class only payWithAlipay sends messages
                // here, always with what 1.
                default:
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        tvTitle.setText("支付");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // The same "is_invoince" key is read back from the editor in onActivityResult. A value of
        // 0 shows the edit entry row and hides rlIsInvoice. Any nonzero value shows rlIsInvoice,
        // and billEditable then picks between the entry row and the detail row.
        isInvoice = getIntent().getIntExtra("is_invoince", 0);
        if (isInvoice == 0) {
            llNoEditBill.setVisibility(View.VISIBLE);
            rlIsInvoice.setVisibility(View.GONE);
        } else {
            rlIsInvoice.setVisibility(View.VISIBLE);
            if (billEditable) {
                llNoEditBill.setVisibility(View.VISIBLE);
                rlBillDetail.setVisibility(View.GONE);
            } else {
                llNoEditBill.setVisibility(View.GONE);
                rlBillDetail.setVisibility(View.VISIBLE);
            }
        }
        // The lists may be null when the caller sent only a single amount. moneyCount defaults to
        // the -1 marker when "money_count" is absent.
        payIdList = getIntent().getParcelableArrayListExtra("pay_id_list");
        payMoneyList = getIntent().getParcelableArrayListExtra("pay_money_list");
        moneyCount = getIntent().getDoubleExtra("money_count", -1);
        payId = getIntent().getStringExtra("pay_userid");
        documentNo = getIntent().getStringExtra("documentNo");
        isPer = getIntent().getIntExtra("is_per", 0);
        payOrCz = getIntent().getIntExtra("is_payorcz", 1);
        kindId = getIntent().getIntExtra("kind_id", 0);
        assonName = getIntent().getStringExtra("asson_name");
        faceFilePath = getIntent().getStringExtra("face_file");
        // Each PayIdBean's pay id is rewrapped as a PayDocumentBean, in the same order. That is
        // the form the invoice editor receives.
        if (payIdList != null && payIdList.size() > 0) {
            payDocumentList = new ArrayList<>();
            for (int i = 0; i < payIdList.size(); i++) {
                payDocumentList.add(new PayDocumentBean(payIdList.get(i).getPay_id()));
            }
        }

        // Must run after the extras are read, since it decides between moneyCount and the list
        // sum.
        formatCount();

        // Every listener, including the pay button, is bound only when the cached account sent as
        // "account" is non-empty. Without it, the screen shows amounts but does nothing on tap.
        if (!TextUtils.isEmpty(getAccount())) {
            bindListeners();
        }
    }

    /**
     * Shows the amount due, rounded half-up to two decimals. Example: with moneyCount -1 and list
     * amounts 10.5 and 20.25, totalMoney is 30.75 and shows as "30.75". A passed moneyCount of
     * 12.5 shows as "12.5", since concatenating a double drops trailing zeros.
     */
    private void formatCount() {
        if (moneyCount == -1) {
            totalMoney = 0;
            // With no single amount and an empty or missing list, totalMoney stays 0 and tvCount
            // keeps its layout text.
            if (payMoneyList != null && payMoneyList.size() > 0) {
                for (int i = 0;i < payMoneyList.size();i ++) {
                    totalMoney += payMoneyList.get(i).getMoney();
                }
                // Summing doubles can drift; for example, 0.1 + 0.2 gives 0.30000000000000004.
                // Rounding through BigDecimal brings that back to 0.3.
                totalMoney = new BigDecimal(totalMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tvCount.setText("" + totalMoney);
            }
        } else {
            // moneyCount itself is overwritten with the rounded value. Every later request and the
            // success screen therefore use the two-decimal amount.
            moneyCount = new BigDecimal(moneyCount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            tvCount.setText("" + moneyCount);
        }
    }

    /**
     * Attaches every tap handler on the screen. Both invoice rows open EditBillInfoActivity with
     * the same extras and request code 84. onActivityResult uses that code to tell the invoice
     * result apart from a payment result.
     */
    private void bindListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        rgSel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids not listed here leave payChannel unchanged, so payByChannel keeps using the
                // last chosen channel.
                switch (checkedId) {
                    case R.id.rb_ali_pay:
                        payChannel = 2;
                        break;
                    case R.id.rb_wexin_pay:
                        payChannel = 1;
                        break;
                    case R.id.rb_union_pay:
                        payChannel = 0;
                        break;
                }
            }
        });
        // Runs after the listener is set, so it fires onCheckedChanged and sets payChannel to 2,
        // matching the visible selection.
        rgSel.check(R.id.rb_ali_pay);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three channels end up using documentNo; submitAlipay reads the field
                // directly instead of taking this argument.
                payByChannel(documentNo);
            }
        });
        llNoEditBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IncludingBillPayActivity.this, EditBillInfoActivity.class);
                intent.putExtra("user_id", payId);
                intent.putExtra("documentNo", documentNo);
                intent.putExtra("is_per", isPer);
                if (payDocumentList != null && payDocumentList.size() > 0) {
                    // Omitted when there are no ids, in which case the editor receives only
                    // user_id, documentNo and is_per.
                    intent.putExtra("pay_id_list", (ArrayList) payDocumentList);
                }
                startActivityForResult(intent, 84);
            }
        });
        rlBillDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IncludingBillPayActivity.this, EditBillInfoActivity.class);
                intent.putExtra("user_id", payId);
                intent.putExtra("documentNo", documentNo);
                if (payDocumentList != null && payDocumentList.size() > 0) {
                    intent.putExtra("pay_id_list", (ArrayList) payDocumentList);
                }
                intent.putExtra("is_per", isPer);
                startActivityForResult(intent, 84);
            }
        });
    }

    /**
     * Alipay amounts go out as held, in the same units as moneyCount or each Paymoney serialized
     * by Gson. The WeChat request, by contrast, converts amounts to cents. The lists are embedded
     * as JSON strings inside the outer JSON object.
     */
    private void submitAlipay() {
        String jsonStr;
        if (payIdList != null && payIdList.size() > 0 &&
                payMoneyList != null && payMoneyList.size() > 0) {
            // The list form needs both lists non-empty. If only one is present, the single form
            // with moneyCount and documentNo is used.
            jsonStr = JsonParams.toJsonOrEmpty(
                    new JsonParams.JsonMap()
                            .putIfValid("account", getAccount())
                            .putIfValid("paymoney", new Gson().toJson(payMoneyList))
                            .putIfValid("type", payOrCz)
                            .putIfValid("model", isPer)
                            .putIfValid("paylist", new Gson().toJson(payIdList))
            );
        } else {
            jsonStr = JsonParams.toJsonOrEmpty(
                    new JsonParams.JsonMap()
                            .putIfValid("account", getAccount())
                            .putIfValid("money", moneyCount)
                            .putIfValid("type", payOrCz)
                            .putIfValid("model", isPer)
                            .putIfValid("pay_id", documentNo)
            );
        }
        requestAlipayOrder(jsonStr);
    }

    /**
     * On status 1, the server's "sign" string is the complete order info passed to PayTask. Any
     * other status shows the server's infoMsg as a toast. A response that is not JSON is only
     * logged, so the user sees nothing. onCancel does nothing.
     */
    private void requestAlipayOrder(String jsonStr) {
        postJson(ApiUrls.ALIPAY_ORDER,  jsonStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optInt("status") == 1) {
                        String jsonStr = jsonObject.optString("sign");
                        payWithAlipay(jsonStr);
                    } else {
                        Toast.makeText(IncludingBillPayActivity.this,
                                "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String data) {

            }
        });
    }

    /**
     * payChannel values 0, 1 and 2 map to UnionPay, WeChat and Alipay. Any other value makes the
     * tap do nothing.
     */
    private void payByChannel(String payOrderNo) {
        if (payChannel == 0) {
            submitUnionPay(payOrderNo);
        } else if (payChannel == 1) {
            submitWechat(payOrderNo);
        } else if (payChannel == 2) {
            submitAlipay();
        }
    }

    private void submitWechat(String payOderNo) {
        String jsonStr;
        if (payMoneyList != null && payMoneyList.size() > 0 && payIdList != null && payIdList.size() > 0) {
            List<Paymoney> temPayMoneyList = new ArrayList<>();
            for (int i = 0;i < payMoneyList.size();i ++) {
                // WeChat amounts are sent in cents, so 12.34 becomes 1234.0. Math.round absorbs
                // floating-point error: 0.29 * 100 is 28.999999999999996, which rounds to 29.
                double centMoney = Math.round(payMoneyList.get(i).getMoney() * 100);
                temPayMoneyList.add(new Paymoney(centMoney));
            }
            jsonStr = JsonParams.toJsonOrEmpty(
                    new JsonParams.JsonMap()
                            .putIfValid("account", getAccount())
                            .putIfValid("moneylist", new Gson().toJson(temPayMoneyList))
                            .putIfValid("type", payOrCz)
                            .putIfValid("model", isPer)
                            .putIfValid("paylist", new Gson().toJson(payIdList))
            );
        } else {
            jsonStr = JsonParams.toJsonOrEmpty(
                    new JsonParams.JsonMap()
                            .putIfValid("account", getAccount())
                            .putIfValid("number", (double) Math.round(moneyCount * 100))
                            .putIfValid("type", payOrCz)
                            .putIfValid("model", isPer)
                            .putIfValid("pay_id", payOderNo)
            );
        }

        requestWechatOrder(jsonStr);
    }

    /**
     * On status 1, the "weixinStr" value is the prepared order that PayUtils passes to WeChat.
     * Failure statuses show infoMsg, as for the other channels.
     */
    private void requestWechatOrder(String jsonStr) {
        postJson(ApiUrls.WECHAT_ORDER, jsonStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optInt("status") == 1) {
                        String jsonStr = jsonObject.optString("weixinStr");
                        PayUtils.payWithWechat(IncludingBillPayActivity.this, jsonStr);
                    } else {
                        Toast.makeText(IncludingBillPayActivity.this,
                                "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String data) {

            }
        });
    }

    /**
     * UnionPay uses different keys from the other two channels. It sends user_id instead of
     * account, and model and type come from payModel and payType. payModel is 0 only when payOrCz
     * is 0. payType copies isPer when isPer is 0 or 1; otherwise it keeps its last value, which
     * starts at 0.
     */
    private void submitUnionPay(String payOrderNo) {
        if (payOrCz == 0) {
            payModel = 0;
        } else {
            payModel = 1;
        }
        if (isPer == 0) {
            payType = 0;
        } else if (isPer == 1) {
            payType = 1;
        }

        String jsonStr;
        if (payIdList != null && payIdList.size() > 0 &&
                payMoneyList != null && payMoneyList.size() > 0) {
            jsonStr = JsonParams.toJsonOrEmpty(
                    new JsonParams.JsonMap()
                            .putIfValid("paylist", new Gson().toJson(payIdList))
                            .putIfValid("moneylist", new Gson().toJson(payMoneyList))
                            .putIfValid("model", payModel)
                            .putIfValid("type", payType)
                            .putIfValid("user_id", payId)
            );
        } else {
            jsonStr = JsonParams.toJsonOrEmpty(
                    new JsonParams.JsonMap()
                            .putIfValid("pay_id", payOrderNo)
                            .putIfValid("money", moneyCount)
                            .putIfValid("model", payModel)
                            .putIfValid("type", payType)
                            .putIfValid("user_id", payId)
            );
        }
        requestUnionPayOrder(jsonStr);
    }

    /**
     * The returned "tn" is handed to the UnionPay plugin, which opens its own activity.
     * onActivityResult reads a "pay_result" extra from any OK result whose request code is not 84.
     */
    private void requestUnionPayOrder(String jsonStr) {
        postJson(ApiUrls.UNION_PAY_ORDER, jsonStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optInt("status") == 1) {
                        String jsonStr = jsonObject.optString("tn");
                        UPPayAssistEx.startPayByJAR(IncludingBillPayActivity.this, com.unionpay.uppay.PayActivity.class, null, null, jsonStr, "00");
                    } else {
                        Toast.makeText(IncludingBillPayActivity.this,
                                "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String data) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_including_bill;
    }

    /**
     * 调起支付宝支付
     */
    public void payWithAlipay(final String orderInfo) {
        // PayTask.pay blocks until the user finishes in Alipay, so it runs on a new thread and
        // reports back through handler rather than touching the UI itself.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(IncludingBillPayActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);
                // The raw result string travels as msg.obj with what set to 1, the only case
                // handleMessage acts on.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. A cancelled invoice edit or payment leaves the screen as it
        // was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 84) {
                if (data != null) {
                    // A value of 0 from the editor means no invoice, which restores the entry row.
                    // Otherwise the chosen invoice's title is shown in the detail row, along with
                    // its tax number when one is present.
                    if (data.getIntExtra("is_invoince", 0) == 0) {
                        llNoEditBill.setVisibility(View.VISIBLE);
                        rlBillDetail.setVisibility(View.GONE);
                    } else {
                        llNoEditBill.setVisibility(View.GONE);
                        rlBillDetail.setVisibility(View.VISIBLE);
                        // The editor sends the chosen invoice as a Serializable
                        // BillDetailBean.ListBean under "detail_bean".
                        BillDetailBean.ListBean billDetailBean = (BillDetailBean.ListBean) data.getSerializableExtra("detail_bean");
                        tvBillHead.setText(billDetailBean.getInvoicename());
                        if (!TextUtils.isEmpty(billDetailBean.getTaxNumber())) {
                            tvBillNum.setVisibility(View.VISIBLE);
                            tvBillNum.setText(billDetailBean.getTaxNumber());
                        } else {
                            tvBillNum.setVisibility(View.GONE);
                        }
                    }
                }
                // Returns here so an invoice result is never read as a payment result.
                return;
            } else {
                if (data == null) {
                    return;
                }
                // Any other request code is taken as a payment result carrying "pay_result".
                // "success" in any letter case opens the success screen; anything else shows the
                // failure dialog.
                String str = data.getExtras().getString("pay_result");
                if (str.equalsIgnoreCase("success")) {
                    gotoPaySuccess();
                } else {
                    AlertDialogHelper.showMessage(IncludingBillPayActivity.this, "支付结果", "支付失败，请重新支付", "确认");
                }
            }
        }
    }

    /**
     * Called by the Alipay handler and by onActivityResult. It sends the amount actually charged:
     * totalMoney while moneyCount is still -1, otherwise the rounded moneyCount. finish removes
     * this screen, so going back does not return to an order that has been paid.
     */
    private void gotoPaySuccess() {
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("sucess_type", 0);
        intent.putExtra("pay_type", 0);
        intent.putExtra("account", getAccount());
        intent.putExtra("face_file", faceFile);
        intent.putExtra("money_count", moneyCount==-1? totalMoney :moneyCount);
        startActivity(intent);
        finish();
    }
}
