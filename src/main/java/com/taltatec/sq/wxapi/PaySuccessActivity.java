/*
 * Shows the result of a payment using the amount and unit passed by the launching Intent. initData
 * reads the extras, and updateDisplay fills the amount, picks the unit label and wires the finish
 * button to close the page.
 */
package com.taltatec.sq.wxapi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.lzy.widget.HexagonView;

public class PaySuccessActivity extends BaseActivity {


	@Bind(R.id.iv_back)
	TextView ivBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.iv_search)
	ImageView ivSearch;
	@Bind(R.id.iv_icon)
	HexagonView ivIcon;
	@Bind(R.id.tv_tip)
	TextView tvTip;
	@Bind(R.id.tv_count)
	TextView tvCount;
	@Bind(R.id.tv_pay_type)
	TextView tvPayType;
	@Bind(R.id.iv_touxiang)
	ImageView ivTouxiang;
	@Bind(R.id.tv_name)
	TextView tvName;
	@Bind(R.id.ll_item)
	LinearLayout llItem;
	@Bind(R.id.btn_finish)
	Button btnFinish;
	@Bind(R.id.activity_pay_success)
	LinearLayout activityPaySuccess;

	private int successType = 0;

	private int payType;// 0 显示元，其他显示蜂窝积分
	private String account;
	private String faceFile;
	private double moneyCount;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pay_success;
	}

	@Override
	protected void initView() {
		tvTitle.setText("支付结果");
		// The llItem row is hidden on every launch, and nothing in this class shows it again.
		llItem.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		// Extra keys, including the spelling sucess_type, must match what
		// PayActivity.navigateToPaySuccess puts. A missing amount shows as 0.0.
		successType = getIntent().getIntExtra("sucess_type", 0);
		payType = getIntent().getIntExtra("pay_type", 0);
		account = getIntent().getStringExtra("account");
		faceFile = getIntent().getStringExtra("face_file");
		moneyCount = getIntent().getDoubleExtra("money_count", 0);
		updateDisplay();
		setupListeners();
	}

	/**
	 * The amount uses Java's default double text, so 30.5 shows as "30.5" and 30 as "30.0".
	 */
	private void updateDisplay() {
		tvCount.setText(moneyCount + "");
		if (payType == 0) {
			tvPayType.setText("元");
		} else {
			tvPayType.setText("蜂窝积分");

		}
		tvCount.setText(moneyCount + "");
		btnFinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void setupListeners() {

	}

}
