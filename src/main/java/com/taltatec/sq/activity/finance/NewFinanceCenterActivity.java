/*
 * Shows the finance center for either an association (assonId) or an account, and routes taps to
 * related screens. initData reads account, assonId and finance_flag from the launching intent,
 * registers for EventBus messages and posts two JSON requests. One request fills the bee count and
 * the password state; the other shows or hides the two red dots. When assonId is non-empty, it
 * identifies the user in both requests. When finance_flag is 0, the layout changes and several
 * destinations receive getAccount() under the "account" key instead of assonId. An
 * "update_finance" event reloads the info, and onResume reloads the red dots.
 */
package com.taltatec.sq.activity.finance;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.bee_picture.AccountRecordActivity;
import com.taltatec.sq.activity.bee_picture.AddAccountActivity;
import com.taltatec.sq.activity.bee_picture.SetFengWoPayPwdActivity;
import com.taltatec.sq.activity.bee_picture.UpdateFengwoPayActivity;
import com.taltatec.sq.activity.bee_picture.selectsqinfo.NewSelectUnionSqActivity;
import com.taltatec.sq.activity.me.financial.CountActivity;
import com.taltatec.sq.activity.me.financial.CountDetailActivity;
import com.taltatec.sq.activity.me.financial.ToFwbListActivity;
import com.taltatec.sq.activity.me.financial.WaitPayActivity;
import com.taltatec.sq.activity.me.myasson.MyAssonActivity;
import com.taltatec.sq.activity.secretinnercenter.VipFormActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewFinanceCenterActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_bee_count)
    TextView tvBeeCount;
    @Bind(R.id.chongzhi)
    TextView chongzhi;
    @Bind(R.id.transform_vip)
    TextView transformVip;
    @Bind(R.id.transform_sq)
    TextView transformSq;
    @Bind(R.id.pwd_set)
    TextView pwdSet;
    @Bind(R.id.account_number_type)
    TextView accountNumberType;
    @Bind(R.id.ll_bank)
    LinearLayout llBank;
    @Bind(R.id.wait_pay)
    TextView waitPay;
    @Bind(R.id.wait_pay_reddot)
    ImageView waitPayReddot;
    @Bind(R.id.ll_sq_wait_pay)
    LinearLayout llSqWaitPay;
    @Bind(R.id.fapiao_info)
    TextView fapiaoInfo;
    @Bind(R.id.wait_fapiao_reddot)
    ImageView waitFapiaoReddot;
    @Bind(R.id.ll_fapiao)
    LinearLayout llFapiao;
    @Bind(R.id.ll_rmb_list)
    LinearLayout llRmbList;
    @Bind(R.id.ll_bee_list)
    LinearLayout llBeeList;
    @Bind(R.id.ll_sq_finacce_tongji)
    LinearLayout llSqFinacceTongji;
    @Bind(R.id.activity_new_finance_center)
    LinearLayout activityNewFinanceCenter;

    /**
     * initData replaces this with the intent extra, so it becomes null when the extra is absent.
     * Every check on it uses TextUtils.isEmpty, which treats null and "" alike.
     */
    private String account = "";
    private String assonId = "";
    /**
     * Stays -1 when the launching intent carries no finance_flag. Only the value 0 changes
     * behaviour; every other value takes the assonId branches.
     */
    private int financeFlag = -1;
    private int beeCount;
    /**
     * Stays false until the info request succeeds. It drives both the button label in refreshViews
     * and the destination chosen in openPayPassword.
     */
    private boolean hasPayPassword;
    /**
     * Holds the body of the most recent finance info request and is rebuilt on each call.
     */
    private String requestParams;


    @Override
    protected void initView() {
        tvTitle.setText("财务中心");
    }

    @Override
    protected void initData() {
        // Registration must be paired with the unregister in onDestroy. Without it, the bus would
        // keep the activity alive and call into views that no longer exist.
        EventBus.getDefault().register(this);
        account = getIntent().getStringExtra("account");
        assonId = getIntent().getStringExtra("assonId");
        financeFlag = getIntent().getIntExtra("finance_flag", -1);
        // Mode 0 renames the VIP transfer button and removes the invoice row from layout entirely.
        // Because the row is gone, its click listener can never fire.
        if (financeFlag == 0) {
            transformVip.setText("转给好友");
            llFapiao.setVisibility(View.GONE);
        }
        // Both requests are issued without waiting for each other, and their callbacks update
        // different views.
        loadRedDots();
        loadFinanceInfo();

        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops onMessageEvent from being delivered after the views are released.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so loadFinanceInfo can update views
     * directly from its callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        Logger.logError("onMessageEvent = " + messageEvent.message);
        // Only "update_finance" triggers a reload. Any other message is just logged.
        if (messageEvent.message.equals("update_finance")) {
            loadFinanceInfo();
        }
    }


    /**
     * Every listener is this activity, so all taps go through the id switch in onClick. Views left
     * out here, such as ivSearch, do not react to taps.
     */
    private void bindClickListeners() {
        // 设置点击监听器
        ivBack.setOnClickListener(this);
        chongzhi.setOnClickListener(this);
        transformVip.setOnClickListener(this);
        transformSq.setOnClickListener(this);
        pwdSet.setOnClickListener(this);
        llBank.setOnClickListener(this);
        llSqWaitPay.setOnClickListener(this);
        llFapiao.setOnClickListener(this);
        llBeeList.setOnClickListener(this);
        llRmbList.setOnClickListener(this);
        llSqFinacceTongji.setOnClickListener(this);
    }

    /**
     * The user is identified by exactly one key, with assonId taking precedence. For example, with
     * assonId "" and account "a1", the body is built from "account" → "a1"; with assonId "7", only
     * "assonId" is used.
     */
    private void loadFinanceInfo() {
        if (!TextUtils.isEmpty(assonId)) {
            requestParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("assonId", assonId));
        } else {
            requestParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("account", account));
        }

        postJson(ApiUrls.financeCenterInfo, requestParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only status 1 counts as success. optInt also accepts the string "1", while a
                    // missing status gives 0 and shows the server's infoMsg as a toast.
                    if (jsonObject.optInt("status") == 1) {
                        // A missing BeeNestAccount reads as 0, so the count displays "0" rather
                        // than keeping its previous value.
                        beeCount = jsonObject.optInt("BeeNestAccount");
                        // isUp equal to 1 means no payment password exists yet. Any other value,
                        // including a missing field (0), is taken to mean one is set.
                        if (jsonObject.optInt("isUp") == 1) {
                            hasPayPassword = false;
                        } else {
                            hasPayPassword = true;
                        }

                        refreshViews();
                    } else {
                        Toast.makeText(NewFinanceCenterActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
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

    private void refreshViews() {
        pwdSet.setText(hasPayPassword ? "修改密码" : "密码设置");
        // Appending "" turns the int into text. Passing the bare int to setText would treat it as
        // a string resource id and fail.
        tvBeeCount.setText(beeCount + "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_finance_center;
    }

    @Override
    public void onClick(View v) {
        // Each case is identified by a view id registered in bindClickListeners.
        switch (v.getId()) {
            case R.id.iv_back:
                closeActivity();
                break;
            case R.id.ll_sq_wait_pay:  //待缴费
                openWaitPay();
                break;
            case R.id.ll_sq_finacce_tongji: //社区财务统计
                // Mode 0 sends the "account" key filled from getAccount(), not from the
                // account field. Other modes send "assonId". The key name must match what
                // CountActivity reads.
                if (financeFlag == 0) {
                    startActivity(new Intent(activity, CountActivity.class).putExtra("account"
                            , getAccount()));
                } else {
                    startActivity(new Intent(activity, CountActivity.class).putExtra("assonId"
                            , assonId));
                }
                break;
            case R.id.chongzhi:
                openRecharge();
                break;
            case R.id.transform_vip:
                openVipTransform();
                break;
            case R.id.transform_sq:
                openSqTransform();
                break;
            case R.id.pwd_set:
                openPayPassword();
                break;
            case R.id.ll_bank:
                openAddAccount();
                break;
            case R.id.ll_fapiao:
                // The dot is hidden locally before leaving. The next loadRedDots from onResume
                // shows it again if the server still reports pending invoices.
                waitFapiaoReddot.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(this, BillListInfoActivity.class);
                // This screen receives the id under "asson_id", while the statistics and detail
                // screens use "assonId". Each key must match what its receiving screen reads.
                intent.putExtra("asson_id", assonId);
                startActivity(intent);
                break;
            case R.id.ll_rmb_list:   //账目明细
                // This uses the same split as the statistics case: mode 0 sends getAccount(), and
                // every other mode sends assonId plus the sq_name passed to this screen.
                if (financeFlag == 0) {
                    startActivity(new Intent(activity, CountDetailActivity.class).putExtra("account"
                            , getAccount()));
                } else {
                    startActivity(new Intent(activity, CountDetailActivity.class).putExtra("assonId"
                            , assonId).putExtra("sq_name", getIntent().getStringExtra("sq_name")));
                }

                break;
            case R.id.ll_bee_list:
                openAccountRecord();
                break;
        }
    }

    private void openAddAccount() {
        Intent intent2 = new Intent(this, AddAccountActivity.class);
        intent2.putExtra("asson_id", assonId);
        intent2.putExtra("account", account);
        startActivity(intent2);
    }

    /**
     * The branch depends on account, not on assonId. With an empty or null account, the
     * association picker gets assonId; otherwise MyAssonActivity opens with isZz set to true and
     * no id.
     */
    private void openSqTransform() {
        if (TextUtils.isEmpty(account)) {
            Intent intent1 = new Intent(this, NewSelectUnionSqActivity.class);
            intent1.putExtra("asson_id", assonId);
            startActivity(intent1);
        } else {
            Intent intent1 = new Intent(this, MyAssonActivity.class);
            intent1.putExtra("isZz", true);
            startActivity(intent1);
        }
    }

    /**
     * This follows the same account test as openSqTransform. With an empty account, the member
     * list opens with tra_to_vip 1 and a title; otherwise ToFwbListActivity receives the account.
     */
    private void openVipTransform() {
        if (TextUtils.isEmpty(account)) {
            Intent intent1 = new Intent(this, VipFormActivity.class);
            intent1.putExtra("asson_id", assonId);
            intent1.putExtra("tra_to_vip", 1);
            intent1.putExtra("title", "会员列表");
            startActivity(intent1);
        } else {
            Intent intent = new Intent(this, ToFwbListActivity.class);
            intent.putExtra("account", account);
            startActivity(intent);
        }
    }

    private void openPayPassword() {
        // If the user taps before the info response arrives, hasPayPassword is still false, so the
        // set-password screen opens even when a password exists.
        if (hasPayPassword) {
            Intent intent2 = new Intent(this, UpdateFengwoPayActivity.class);
            intent2.putExtra("asson_id", assonId);
            intent2.putExtra("account", account);
            startActivity(intent2);
        } else {
            Intent intent2 = new Intent(this, SetFengWoPayPwdActivity.class);
            intent2.putExtra("asson_id", assonId);
            intent2.putExtra("account", account);
            startActivity(intent2);
        }
    }

    /**
     * 待缴费
     */
    private void openWaitPay() {
        // Both branches hide the dot before navigating. They differ only in the extra:
        // getAccount() under "account" for mode 0, and assonId under "assonId" otherwise.
        if (financeFlag == 0) {
            waitPayReddot.setVisibility(View.INVISIBLE);
            startActivity(new Intent(activity, WaitPayActivity.class).putExtra("account"
                    , getAccount()));
        } else {
            waitPayReddot.setVisibility(View.INVISIBLE);
            startActivity(new Intent(activity, WaitPayActivity.class).putExtra("assonId"
                    , assonId));
        }
    }

    /**
     * 跳转到账户记录。
     */
    private void openAccountRecord() {
        Intent intent1 = new Intent(this, AccountRecordActivity.class);
        intent1.putExtra("asson_id", assonId);
        intent1.putExtra("account", account);
        startActivity(intent1);
    }

    /**
     * 跳转到充值页面。
     */
    private void openRecharge() {
        Intent intent = new Intent(this, NewFengWoChongzhiActivity.class);
        intent.putExtra("asson_id", assonId);
        intent.putExtra("account", account);
        startActivity(intent);
    }

    /**
     * 加载“待缴费”、“发票”的红点。
     */
    private void loadRedDots() {
        String user_id;
        int type;
        // The type tells the server which id it received. For example, assonId "7" sends user_id
        // "7" with type 1, while an empty assonId and account "a1" send user_id "a1" with type 0.
        if (!TextUtils.isEmpty(assonId)) {
            user_id = assonId;
            type = 1;
        } else {
            user_id = account;
            type = 0;
        }

        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("user_id", user_id)
                .putIfValid("type", Integer.valueOf(type)));

        postJson(ApiUrls.financeRedDot, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Giving optString a default of "0" makes a missing status count as failure. A
                    // numeric 1 also matches, because optString converts numbers to text. On
                    // failure, both dots keep their current state.
                    if (jsonObject.optString("status", "0").equals("1")) {
                        // ispay defaults to 0, which hides the pay dot with GONE, so it takes no
                        // space in the layout.
                        int ispay = jsonObject.optInt("ispay", 0);
                        if (ispay == 1) {
                            waitPayReddot.setVisibility(View.VISIBLE);
                        } else {
                            waitPayReddot.setVisibility(View.GONE);
                        }
                        // A missing isInvoice reads as 0. Unlike the pay dot, the invoice dot is
                        // hidden with INVISIBLE, so its space is kept.
                        int isInvoice = jsonObject.optInt("isInvoice");
                        if (isInvoice == 1) {
                            waitFapiaoReddot.setVisibility(View.VISIBLE);
                        } else {
                            waitFapiaoReddot.setVisibility(View.INVISIBLE);
                        }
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

    @Override
    protected void onResume() {
        super.onResume();
        // The dots are refreshed each time the screen returns to the foreground. This restores any
        // dot hidden by a tap if the server still reports it.
        loadRedDots();
    }
}
