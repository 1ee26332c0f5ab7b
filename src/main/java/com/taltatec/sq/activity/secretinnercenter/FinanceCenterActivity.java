/*
 * Finance menu screen that serves either an associated user, identified by the assonId extra, or
 * the caller's own account, and opens a detail screen for each tapped row. initView reads the
 * intent extras, applies the mode 0 layout and asks the server whether a payment is pending to
 * drive a red dot; initData attaches the click handlers. financeFlag, set once from the intent,
 * decides which identifier each target screen receives.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.bee_picture.SqAccountActivity;
import com.taltatec.sq.activity.me.financial.CountActivity;
import com.taltatec.sq.activity.me.financial.CountDetailActivity;
import com.taltatec.sq.activity.me.financial.WaitPayActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

import org.json.JSONException;
import org.json.JSONObject;

public class FinanceCenterActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.ll_sq_account)
    LinearLayout llSqAccount;
    @Bind(R.id.ll_sq_wait_pay)
    LinearLayout llSqWaitPay;
    @Bind(R.id.ll_sq_wait_fapiao)
    LinearLayout llSqWaitFapiao;
    @Bind(R.id.ll_sq_finace_detail)
    LinearLayout llSqFinaceDetail;
    @Bind(R.id.ll_sq_finacce_tongji)
    LinearLayout llSqFinacceTongji;
    @Bind(R.id.activity_finance_center)
    LinearLayout activityFinanceCenter;
    @Bind(R.id.account_number_type)
    TextView accountNumberType;
    @Bind(R.id.wait_pay)
    TextView waitPay;
    @Bind(R.id.wait_pay_reddot)
    ImageView waitPayReddot;

    /**
     * Mode flag read from the "finance_flag" extra; -1 when absent. Only 0 is tested anywhere, so
     * every other value takes the assonId branches.
     */
    int financeFlag = -1;

    /**
     * Both start empty but are overwritten in initView with getStringExtra, which yields null when
     * the extra is missing.
     */
    private String assonId = "";
    private String account ="";

    @Override
    protected void initView() {

        assonId = getIntent().getStringExtra("assonId");
        account = getIntent().getStringExtra("account");
        tvTitle.setText("财务中心");
        financeFlag = getIntent().getIntExtra("finance_flag", -1);

        if (financeFlag == 0) {
            applyAccountMode();
        }

        // Dot visibility is decided only when the server answers; until then it stays as the
        // layout defines it.
        loadWaitPayStatus();
    }

    private void applyAccountMode() {
        // GONE removes the invoice row from both layout and clicks, so its onClick case can only
        // run in modes other than 0.
        llSqWaitFapiao.setVisibility(View.GONE);
        accountNumberType.setText("我的账户");
    }

    @Override
    protected void initData() {
        bindClickListeners();
    }

    private void bindClickListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        // One shared handler serves the five rows; back has a separate listener that only closes
        // the screen.
        llSqAccount.setOnClickListener(this);
        llSqWaitPay.setOnClickListener(this);
        llSqWaitFapiao.setOnClickListener(this);
        llSqFinaceDetail.setOnClickListener(this);
        llSqFinacceTongji.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_center;
    }


    /**
     * 查询是否有待支付，控制红点显示
     */

    private void loadWaitPayStatus() {

        // assonId wins when non-empty: assonId "x" gives user_id "x" and type 1; a null or empty
        // assonId falls back to account with type 0.
        int type = 0;
        String userId = "";
        if (!TextUtils.isEmpty(assonId)) {
            type = 1;
            userId = assonId;
        } else {
            type = 0;
            userId = account;
        }

        String param = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("user_id", userId)
                .putIfValid("type", Integer.valueOf(type)));

        // onConfirm gets the response body as text; onCancel does nothing, so a failed request
        // leaves the dot unchanged.
        postJson(ApiUrls.WAIT_PAY_STATUS, param, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String msg) {
                JSONObject object = null;
                try {
                    object = new JSONObject(msg);
                    // Only status "1" updates the dot; a missing status defaults to "0" and is
                    // ignored.
                    if (object.optString("status", "0").equals("1")){

                        // A missing ispay counts as 0, so a successful reply without it hides the
                        // dot.
                        int ispay = object.optInt("ispay", 0);
                        if (ispay == 1) {
                            waitPayReddot.setVisibility(View.VISIBLE);
                        }else {
                            waitPayReddot.setVisibility(View.GONE);
                        }
                    }

                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged; the dot keeps its state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String msg) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the five row ids have cases; any other id does nothing.
        switch (v.getId()) {
            case R.id.ll_sq_account://密友账户
                // Passes both identifiers, under keys "asson_id" and "account", whatever
                // financeFlag is.
                startActivity(new Intent(FinanceCenterActivity.this, SqAccountActivity.class)
                        .putExtra("asson_id", assonId)
                        .putExtra("account", account)
                );
                break;
            case R.id.ll_sq_wait_pay://待支付
                if (financeFlag == 0) {
                    // The dot is cleared as soon as the row is tapped, before the next screen
                    // loads. INVISIBLE keeps its layout space. Mode 0 passes the account from
                    // getAccount(), not the "account" extra this screen received.
                    waitPayReddot.setVisibility(View.INVISIBLE);
                    startActivity(new Intent(activity, WaitPayActivity.class).putExtra("account", getAccount()));
                } else {
                    // Outside mode 0 only assonId is sent, and the dot is left as it is.
                    startActivity(new Intent(activity, WaitPayActivity.class).putExtra("assonId", assonId));
                }
                break;
            case R.id.ll_sq_wait_fapiao://待发票
                startActivity(new Intent(FinanceCenterActivity.this, WaitFaPiaoActivity.class)
                        .putExtra("asson_id", assonId)
                );
                break;
            case R.id.ll_sq_finace_detail://财务明细
                // Same split as the wait-pay row: mode 0 sends getAccount() under "account", other
                // modes send assonId under "assonId".
                if (financeFlag == 0) {
                    startActivity(new Intent(activity, CountDetailActivity.class).putExtra("account", getAccount()));
                } else {
                    startActivity(new Intent(activity, CountDetailActivity.class).putExtra("assonId", assonId));
                }
                break;
            case R.id.ll_sq_finacce_tongji://财务统计
                if (financeFlag == 0) {
                    startActivity(new Intent(activity, CountActivity.class).putExtra("account", getAccount()));
                } else {
                    startActivity(new Intent(activity, CountActivity.class).putExtra("assonId", assonId));
                }
                break;
        }
    }


}
