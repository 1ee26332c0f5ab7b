/*
 * Shows an amount to pay, sends the user through one of three payment channels, and opens
 * PaySuccessActivity on success. initData reads the order from the launching Intent and either
 * sums a list of amounts or uses a single amount. The radio group sets payChannel, and the pay
 * button routes through startPayment to a builder that posts JSON to the server; on status 1 the
 * returned token goes to the UnionPay, WeChat or Alipay SDK. Alipay results arrive through
 * payResultHandler and UnionPay results through onActivityResult, and both end in
 * navigateToPaySuccess or a failure dialog.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.vipcenter.PayIdBean;
import com.taltatec.sq.model.vipcenter.Paymoney;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.PayResult;
import com.taltatec.sq.utils.PayUtils;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付页面
 */
public class PayActivity extends BaseActivity {

	@Bind(R.id.iv_back)
	TextView ivBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.iv_search)
	ImageView ivSearch;
	@Bind(R.id.tv_tip)
	TextView tvTip;
	@Bind(R.id.tv_count) //支付金额
	TextView tvCount;
	@Bind(R.id.activity_pay)
	LinearLayout activityPay;
	@Bind(R.id.btn_pay)
	Button btnPay;
	@Bind(R.id.rb_union_pay)
	RadioButton rbUnionPay;
	@Bind(R.id.rb_wexin_pay)
	RadioButton rb_wexin_pay;
	@Bind(R.id.rb_ali_pay)
	RadioButton rb_ali_pay;
	@Bind(R.id.rg_sel)
	RadioGroup rgSel;


	/**
	 * Per-item amounts and ids for a batch payment. When both lists are non-empty, every builder
	 * sends these lists instead of the single money and documentNo.
	 */
	private List<Paymoney> payMoneyList;
	private List<PayIdBean> payIdList;
	private double totalMoney;
	/**
	 * Single amount from the Intent. -1 means none was passed, and then totalMoney, the sum of
	 * payMoneyList, is used for display and for the success page.
	 */
	private double money = 0;
	private String payUserId;
	/**
	 * payModel and payType are recomputed from isPayOrCz and isPer in buildUnionPayParams and only
	 * feed the UnionPay request.
	 */
	private int payModel = 1;
	private int payType = 0;
	private int payChannel = 0; // 0：银联支付 1：微信支付 2：支付宝

	/**
	 * isPer and isPayOrCz go unchanged as model and type to the Alipay and WeChat endpoints.
	 */
	private int isPer = 0;
	private String documentNo = "";
	private int isPayOrCz = 1;
	/**
	 * Forwarded to the success page as face_file by navigateToPaySuccess.
	 */
	private String faceFileUrl = "";

	private int kindId = 0;
	private String assonName = "";
	private String faceFile = "";

	/**
	 * Created while the activity is constructed on the main thread. Alipay results posted from the
	 * worker thread in payWithAlipay are therefore handled where dialogs and navigation are
	 * allowed.
	 */
	private Handler payResultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					// msg.obj is the raw string returned by PayTask.pay and PayResult parses it.
					// Only the status code decides the outcome: 9000 opens the success page, 8000
					// shows a pending notice, and anything else, including a missing status, shows
					// a failure dialog.
					PayResult payResult = new PayResult((String) msg.obj);
					// 支付宝返回此次支付结果及加签
					payResult.getResult();
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						// 支付成功跳转页面
						navigateToPaySuccess();
					} else {
						// resultStatus为8000则代表支付结果确认中
						if (TextUtils.equals(resultStatus, "8000")) {
							AlertDialogHelper.showMessage(PayActivity.this
									, "支付结果", "支付结果确认中...",
									"确认");

						} else {
							// 其他值判断为支付失败
							AlertDialogHelper.showMessage(PayActivity.this, "支付结果", "支付失败，请重新支付",
									"确认");

						}
					}
					break;
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pay;
	}

	@Override
	protected void initView() {
		tvTitle.setText("支付");
	}

	@Override
	protected void initData() {
		// Extras may be absent. The lists then stay null and documentNo and the other strings
		// become null, and every list check below treats null like empty.
		payIdList = getIntent().getParcelableArrayListExtra("pay_id_list");
		payMoneyList = getIntent().getParcelableArrayListExtra("pay_money_list");
		money = getIntent().getDoubleExtra("money_count", -1);
		payUserId = getIntent().getStringExtra("pay_userid");
		documentNo = getIntent().getStringExtra("documentNo");
		isPer = getIntent().getIntExtra("is_per", 0);
		isPayOrCz = getIntent().getIntExtra("is_payorcz", 1);
		kindId = getIntent().getIntExtra("kind_id", 0);
		assonName = getIntent().getStringExtra("asson_name");
		faceFile = getIntent().getStringExtra("face_file");
		// For example, a list of 10.5 and 20 gives totalMoney 30.5 and shows "30.5". With neither
		// a list nor a money extra, the count text is left untouched.
		if (money == -1) {
			totalMoney = 0;
			if (payMoneyList != null && payMoneyList.size() > 0) {
				for (int i = 0; i < payMoneyList.size(); i++) {
					totalMoney += payMoneyList.get(i).getMoney();
				}
				tvCount.setText(totalMoney + "");
			}
		} else {
			tvCount.setText(money + "");
		}
		// The back button, channel selection and pay button are wired only when the account is
		// non-empty. Without one the page shows the amount and nothing responds.
		if(!TextUtils.isEmpty(getAccount())) {
			initListeners();
		}
	}

	private void initListeners() {
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeActivity();
			}
		});

		rgSel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.rb_union_pay:
						payChannel = 0;
						break;
					case R.id.rb_wexin_pay:
						payChannel = 1;
						break;
					case R.id.rb_ali_pay:
						payChannel = 2;
						break;
				}

			}
		});
		// Checking after the listener is attached makes UnionPay the visible default, and the
		// listener fires and sets payChannel to 0 to match.
		rgSel.check(R.id.rb_union_pay);
		btnPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startPayment(documentNo);
			}
		});
	}

	/**
	 * 支付宝支付参数
	 */
	private void buildAlipayParams() {
		// The batch form sends the Paymoney list unconverted, in the same units it was displayed.
		// Otherwise the single money and documentNo are sent.
		if (payIdList != null && payIdList.size() > 0 && payMoneyList != null && payMoneyList.size() > 0) {
			String paramsJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
					.putIfValid("account", getAccount())
					.putIfValid("paymoney", new Gson().toJson(payMoneyList))
					.putIfValid("type", isPayOrCz)
					.putIfValid("model", isPer)
					.putIfValid("paylist", new Gson().toJson(payIdList)));
			requestAlipaySign(paramsJson);
		} else {
			String paramsJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
					.putIfValid("account", getAccount())
					.putIfValid("money", money)
					.putIfValid("type", isPayOrCz)
					.putIfValid("model", isPer)
					.putIfValid("pay_id", documentNo));
			requestAlipaySign(paramsJson);
		}
	}

	/**
	 * 获取支付宝支付签名串
	 */
	private void requestAlipaySign(String paramsJson) {
		// Only status 1 proceeds to the Alipay SDK with the sign string. Any other status,
		// including a missing one, shows infoMsg, and a reply that is not JSON is only logged,
		// leaving the user on this page.
		postJson(ApiUrls.ALIPAY_SIGN, paramsJson, new OnInputConfirmListener() {
			@Override
			public void onConfirm(String result) {
				try {
					JSONObject object = new JSONObject(result);
					int status = object.optInt("status");
					if (status == 1) {
						payWithAlipay(object.optString("sign")); //支付宝支付
					} else {
						Toast.makeText(PayActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onCancel(String result) {
			}
		});
	}

	/**
	 * 启动支付请求
	 */
	private void startPayment(String documentNo) {
		// A payChannel other than 0, 1 or 2 makes the click do nothing.
		if (payChannel == 0) {
			buildUnionPayParams(documentNo);
		} else if (payChannel == 1) {
			buildWechatParams(documentNo);
		} else if (payChannel == 2) {
			buildAlipayParams();
		}
	}

	/**
	 * 微信支付
	 */
	private void buildWechatParams(String payId) {
		if (payMoneyList != null && payMoneyList.size() > 0 && payIdList != null && payIdList.size() > 0) {
			List<Paymoney> pays = new ArrayList<>();
			for (int i = 0; i < payMoneyList.size(); i++) {
				// WeChat amounts are sent in hundredths, multiplied by 100 and rounded rather than
				// truncated. An amount of 0.5 goes as 50, and any small binary error in the
				// product is rounded away.
				double moneyTemp = Math.round(payMoneyList.get(i).getMoney() * 100);
				pays.add(new Paymoney(moneyTemp));
			}

			String paramsJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
					.putIfValid("account", getAccount())
					.putIfValid("moneylist", new Gson().toJson(pays))
					.putIfValid("type", isPayOrCz)
					.putIfValid("model", isPer)
					.putIfValid("paylist", new Gson().toJson(payIdList)));
			requestWechatPay(paramsJson);
		} else {
			String paramsJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
					.putIfValid("account", getAccount())
					.putIfValid("number", (double) Math.round(money * 100))
					.putIfValid("type", isPayOrCz)
					.putIfValid("model", isPer)
					.putIfValid("pay_id", payId));
			requestWechatPay(paramsJson);
		}
	}

	/**
	 * 微信支付请求
	 */
	private void requestWechatPay(String paramsJson) {
		postJson(ApiUrls.WECHAT_PAY, paramsJson, new OnInputConfirmListener() {
			@Override
			public void onConfirm(String result) {
				try {
					JSONObject object = new JSONObject(result);
					int status = object.optInt("status");
					if (status == 1) {
						PayUtils.payWithWechat(PayActivity.this, object.optString("weixinStr"));
					} else {
						Toast.makeText(PayActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onCancel(String result) {
			}
		});
	}

	/**
	 * 银联支付
	 */
	private void buildUnionPayParams(String orderInfo) {
		// isPayOrCz 0 maps to model 0 and any other value to 1. isPer 0 or 1 maps straight to
		// type, while any other isPer keeps payType at its current value, 0 by default.
		if (isPayOrCz == 0) {
			payModel = 0;
		} else {
			payModel = 1;
		}
		if (isPer == 0) {
			payType = 0;
		} else if (isPer == 1) {
			payType = 1;
		}
		// Unlike the other channels, UnionPay sends user_id and no account. The single-payment
		// branch uses the orderInfo argument, which startPayment passes as documentNo.
		if (payIdList != null && payIdList.size() > 0 && payMoneyList != null && payMoneyList.size() > 0) {
			String paramsJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
					.putIfValid("paylist", new Gson().toJson(payIdList))
					.putIfValid("moneylist", new Gson().toJson(payMoneyList))
					.putIfValid("model", payModel)
					.putIfValid("type", payType)
					.putIfValid("user_id", payUserId));
			requestUnionPay(paramsJson);
		} else {
			String paramsJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
					.putIfValid("pay_id", orderInfo)
					.putIfValid("money", money)
					.putIfValid("model", payModel)
					.putIfValid("type", payType)
					.putIfValid("user_id", payUserId));
			requestUnionPay(paramsJson);
		}
	}

	/**
	 * 银联支付请求
	 */
	private void requestUnionPay(String paramsJson) {
		postJson(ApiUrls.UNION_PAY, paramsJson, new OnInputConfirmListener() {
			@Override
			public void onConfirm(String result) {
				try {
					JSONObject object = new JSONObject(result);
					int status = object.optInt("status");
					if (status == 1) {
						// tn is the transaction number handed to the UnionPay control, whose
						// outcome is read back in onActivityResult.
						UPPayAssistEx.startPayByJAR(PayActivity.this, com.unionpay.uppay.PayActivity.class, null, null, object.optString("tn"), "00");
					} else {
						Toast.makeText(PayActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onCancel(String result) {
			}
		});
	}


	/**
	 * 支付宝支付
	 */
	public void payWithAlipay(final String orderInfo) {
		// PayTask.pay blocks until the Alipay flow finishes, so it runs on a new thread. It hands
		// its result string to payResultHandler with what set to 1, the only case the handler acts
		// on.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(PayActivity.this);
				String result = alipay.pay(orderInfo, true);
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				payResultHandler.sendMessage(msg);
			}
		};
		// 在子线程中调用支付宝支付
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * 处理支付控件返回的 pay_result
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode and resultCode are not consulted, so any returned Intent is read as a
		// payment result. Only pay_result equal to success, ignoring case, counts as paid, and a
		// null Intent leaves the page as it is.
		if (data != null) {
			String str = data.getExtras().getString("pay_result");
			if (str.equalsIgnoreCase("success")) {
				// 跳转支付成功页面
				navigateToPaySuccess();
			} else {
				AlertDialogHelper.showMessage(PayActivity.this, "支付结果", "支付失败，请重新支付", "确认");

			}
		}
	}

	/**
	 * 支付成功跳转页面
	 */
	private void navigateToPaySuccess() {
		Intent intent = new Intent(PayActivity.this, PaySuccessActivity.class);
		intent.putExtra("sucess_type", 0);
		intent.putExtra("pay_type", 0);
		intent.putExtra("account", getAccount());
		intent.putExtra("face_file", faceFileUrl);
		// Sends the amount that was displayed, which is totalMoney when no single amount was
		// passed. pay_type 0 makes PaySuccessActivity label it in yuan.
		intent.putExtra("money_count", money == -1 ? totalMoney : money);
		startActivity(intent);
		finish();
	}
}
