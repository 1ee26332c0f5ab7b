/*
 * Confirms a goods order before it is placed: it shows the chosen goods, count, postage and total,
 * loads the delivery address and submits the order. initData reads every input from Intent extras
 * and works out postMoney; for cash orders it also adds postMoney into fwbAmount. Tapping submit
 * needs a receiver name, then takes one of two paths. Cash orders go straight to submitOrder,
 * while points orders pass through a balance check, a confirm dialog and a password pad before
 * submitOrderWithPassword. On success each path finishes this screen and GoodsSelectActivity, then
 * opens the bill payment screen or the finish screen, and address fields come from loadAddress or
 * from address screens under request code 10.
 */
package com.taltatec.sq.activity.market;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.bee_picture.SetFengWoPayPwdActivity;
import com.taltatec.sq.activity.finance.NewFengWoChongzhiActivity;
import com.taltatec.sq.adapter.market.GoodsImageItemAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.market.AdreesBean;
import com.taltatec.sq.model.market.GoodsBean;
import com.taltatec.sq.model.market.MarketInfoBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.FormatUtil;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.BottomPasswordDialog;
import com.taltatec.sq.view.CustomDialog;
import com.taltatec.sq.wxapi.IncludingBillPayActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsWaitSubmitActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View fields are package-visible so the generated binder can assign them; they are null
     * before ButterKnife.bind and after unbind.
     */
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.sel_addres_hint)
    TextView selAddresHint;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.bottom1)
    TextView bottom1;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.unit)
    TextView unit;
    @Bind(R.id.activity_goods_wait_submit)
    RelativeLayout activityGoodsWaitSubmit;
    @Bind(R.id.mRecyckerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.gundong)
    TextView gundong;
    @Bind(R.id.postage_money)
    TextView postageMoney;
    /**
     * goodsNum only feeds the count label. fwbAmount is the order amount: points when payType is
     * not 1, and cash including postage when payType is 1.
     */
    private int goodsNum;
    private float fwbAmount;
    /**
     * promoteArray is sent to the server as the order contents, while promoteBeans only feeds the
     * image strip; both come from the launching Intent.
     */
    private List<MarketInfoBean> promoteArray;
    private List<GoodsBean.ListPromoteBean> promoteBeans;
    private int activityId;
    private int payType;
    private int isJoin;

    /**
     * Postage to charge. It stays 0 unless initData finds that postage applies and the
     * free-postage threshold is not met. A value above 0 changes both the confirm text and the
     * points success path.
     */
    private int postMoney=0;

    private String coopTitle;

    @Override
    protected void initView() {

        // Only the submit button routes through this class's onClick; the count label and the
        // address hint get their own listeners later.
        submit.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // Extras missing from the Intent give 0 for the numbers and null for the lists, the title
        // and the post bean.
        promoteArray = (List<MarketInfoBean>) getIntent().getSerializableExtra("promotearray");
        promoteBeans = (List<GoodsBean.ListPromoteBean>) getIntent().getSerializableExtra("promoteBeans");
        activityId = getIntent().getIntExtra("ACTIVITY_ID", 0);
        fwbAmount = getIntent().getFloatExtra("fwbNumber", 0.0f);
        goodsNum = getIntent().getIntExtra("goodsNum", 0);
        payType = getIntent().getIntExtra("paytype", 0);
        coopTitle = getIntent().getStringExtra("coop_title");
        isJoin = getIntent().getIntExtra("is_join", 0);
        // The launcher must supply a postBean extra, since its fields are read just below.
        GoodsBean.ProPostBean postBean= (GoodsBean.ProPostBean) getIntent().getSerializableExtra("postBean");
        gundong.setText("共" + goodsNum + "件");
        initRecyclerView();

        // Worked case: with isPost 1, isFull 1 and fullMoney 100, an amount of 120 ships free and
        // postMoney stays 0. An amount of 80 shows and stores postBean's postMoney instead.
        if (postBean.isPost==1){
            if(postBean.isFull==1&&fwbAmount>=postBean.fullMoney){
                postageMoney.setText("邮费:0元");
                money.setText(FormatUtil.formatFloat(fwbAmount));
            }else{
                postageMoney.setText(String.format("邮费:%s元",postBean.postMoney));
                postMoney=postBean.postMoney;
            }
        }else{
            postageMoney.setText("邮费:0元");
        }
        // For cash orders postage is folded into fwbAmount here, so the submitted number and the
        // amount passed to bill payment already carry it. For points orders fwbAmount stays the
        // goods amount, and postage travels only as post_money.
        if (payType == 1) {
            fwbAmount=fwbAmount+postMoney;
            money.setText(FormatUtil.formatFloat(fwbAmount));
            unit.setText("元");
        } else {
            money.setText(FormatUtil.formatFloat(fwbAmount));
            unit.setText("蜂窝积分");
        }
        // The reply arrives later through the callback, so the address fields may stay empty until
        // then.
        loadAddress();
    }

    /**
     * Shows promoteBeans as a horizontal strip; tapping the count label scrolls to the last item.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(manager);
        GoodsImageItemAdapter adapter = new GoodsImageItemAdapter(activity, promoteBeans);
        mRecyclerView.setAdapter(adapter);
        gundong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerView.scrollToPosition(promoteBeans.size() - 1);
            }
        });
    }

    private void loadAddress() {
        String jsonStr = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("user_id", getAccount())
                .putIfValid("type", 0));
        postJson(ApiUrls.addressList, jsonStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.optString("status");
                    // optString gives an empty string when status is absent, so such a reply is
                    // ignored like a failure.
                    if (status.equals("1")) {
                        AdreesBean bean = new Gson().fromJson(result, AdreesBean.class);
                        List<AdreesBean.ListBean> lists = bean.getList();
                        // An empty list clears the fields and points the hint at the create
                        // screen, and a non-empty list points it at the manager screen. Both use
                        // request code 10, so onActivityResult treats their results alike.
                        if (lists == null || lists.size() <= 0) {
                            name.setText("");
                            phone.setText("");
                            address.setText("");
                            //去编辑
                            selAddresHint.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    startActivityForResult(new Intent(activity, CreateAddressActivity.class), 10);
                                }
                            });
                        } else {
                            //初始化当前设置的地址
                            selAddresHint.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivityForResult(new Intent(activity, AddressManagerActivity.class), 10);
                                }
                            });

                        }
                        if (lists != null) {
                            // The first entry whose flag is 0 fills the three fields and ends the
                            // callback. If no entry has flag 0, the fields keep what they showed
                            // before.
                            for (AdreesBean.ListBean listBean : lists) {
                                if (listBean.getFlag() == 0) {
                                    name.setText(listBean.getName());
                                    phone.setText(listBean.getMobile());
                                    address.setText(listBean.getAddress());
                                    return;
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    // A body that is not JSON is only logged, and the screen stays unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String msg) {

            }
        });
    }

    /**
     * Cash submission. On success it closes this screen and the goods selection screen, then opens
     * the bill payment screen.
     */
    private void submitOrder() {
        // Dismissed in both the reply and the cancel callbacks, so it closes whichever way the
        // request ends.
        showProgressDialog("支付中");
        // Receiver fields are read from the text views at submit time, so they reflect the latest
        // address choice. number is fwbAmount, which on this cash path already includes postage.
        String jsonStr = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("activityId", activityId)
                .putIfValid("promotearray", promoteArray)
                .putIfValid("name", name.getText().toString().trim())
                .putIfValid("mobile", phone.getText().toString().trim())
                .putIfValid("address", address.getText().toString().trim())
                .putIfValid("number", fwbAmount)
                .putIfValid("paytype", payType)
                .putIfValid("is_join", isJoin)
                .putIfValid("post_money",postMoney));

        postJson(ApiUrls.marketOrderSubmit, jsonStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                dismissProgressDialog();
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.optString("status");
                    if (status.equals("1")) {
                        // This screen finishes, and so does the static GoodsSelectActivity
                        // instance, whose reference is then nulled; the flow does not return to
                        // the goods list. The documentNo from the reply ties the payment to the
                        // created order.
                        finish();
                        if (GoodsSelectActivity.instance != null) {
                            GoodsSelectActivity.instance.finish();
                            GoodsSelectActivity.instance = null;
                        }
                        // 选择支付方式
                        startActivity(new Intent(activity, IncludingBillPayActivity.class)
                                .putExtra("documentNo", object.optString("documentNo"))
                                .putExtra("money_count", (double) fwbAmount)
                                .putExtra("pay_type", 0)
                                .putExtra("pay_userid", getAccount()));
                    } else {
                        // Any status other than "1" shows the server's infoMsg.
                        ToastUtils.showToast(activity, object.optString("infoMsg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String msg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Points submission, with the password typed into the password pad.
     */
    private void submitOrderWithPassword(String passWord) {
        // Same body as submitOrder plus the password; no progress dialog is shown on this path.
        String jsonStr = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("activityId", activityId)
                .putIfValid("promotearray", promoteArray)
                .putIfValid("name", name.getText().toString().trim())
                .putIfValid("mobile", phone.getText().toString().trim())
                .putIfValid("address", address.getText().toString().trim())
                .putIfValid("number", fwbAmount)
                .putIfValid("password", passWord)
                .putIfValid("paytype", payType)
                .putIfValid("is_join", isJoin)
                .putIfValid("post_money",postMoney));
        postJson(ApiUrls.marketOrderSubmit, jsonStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.optString("status");
                    if (status.equals("1")) {
                        // A points order that also owes postage goes on to bill payment for
                        // postMoney alone, because points covered the goods. For example, 120
                        // points plus postage 8 opens payment with money_count 8.
                        if (payType==0&&postMoney>0){
                            ToastUtils.showToastCentered(activity,"前去支付邮费");
                            finish();
                            if (GoodsSelectActivity.instance != null) {
                                GoodsSelectActivity.instance.finish();
                                GoodsSelectActivity.instance = null;
                            }
                            // 选择支付方式
                            startActivity(new Intent(activity, IncludingBillPayActivity.class)
                                    .putExtra("documentNo", object.optString("documentNo"))
                                    .putExtra("money_count", (double) postMoney)
                                    .putExtra("pay_type", 0)
                                    .putExtra("pay_userid", getAccount()));
                        }else{
                            // Without postage the order is complete, so the finish screen opens
                            // with the activity id and title, and the password pad is closed.
                            finish();
                            if (GoodsSelectActivity.instance != null) {
                                GoodsSelectActivity.instance.finish();
                                GoodsSelectActivity.instance = null;
                            }
                            Intent intent = new Intent(activity, MarketPayFinishActivity.class);
                            intent.putExtra("ACTIVITY_ID", activityId);
                            intent.putExtra("coop_title", coopTitle);
                            startActivity(intent);
                            if (passwordDialog != null && passwordDialog.isShowing()) {
                                passwordDialog.dismiss();
                            }
                        }

                    } else {
                        // On failure the entered digits are cleared so the pad can take a new
                        // password.
                        if (passwordDialog != null && passwordDialog.isShowing()) {
                            passwordDialog.clearPassword();
                        }
                        // isUp selects the failure reason; when it is absent it defaults to -1,
                        // which falls through to the server's infoMsg.
                        int isUp = object.optInt("isUp", -1);

                        // isUp 0 offers one item that opens SetFengWoPayPwdActivity, 1 only shows
                        // a toast, and 2 offers one item that opens NewFengWoChongzhiActivity.
                        if (isUp == 0) {
                            ToastUtils.showToast(activity, "未设置支付密码");
                            new AlertDialog.Builder(activity).setItems(new String[]{"去设置支付密码"}, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(activity, SetFengWoPayPwdActivity.class);
                                    intent.putExtra("account", getAccount());
                                    startActivity(intent);
                                }
                            }).show();

                        } else if (isUp == 1) {
                            ToastUtils.showToast(activity, "密码错误");
                        } else if (isUp == 2) {
                            ToastUtils.showToast(activity, "蜂窝积分不足");
                            new AlertDialog.Builder(activity).setItems(new String[]{"去充值"}, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(activity, NewFengWoChongzhiActivity.class);
                                    intent.putExtra("account", getAccount());
                                    startActivity(intent);
                                }
                            }).show();
                        } else {
                            ToastUtils.showToast(activity, object.optString("infoMsg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String msg) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_wait_submit;
    }

    @Override
    public void onClick(View view) {
        // Only the submit id is handled; any other view wired to this listener does nothing.
        switch (view.getId()) {
            case R.id.submit:
                // getAddressError is empty only when a receiver name is shown, so the name alone
                // gates both payment paths.
                if (!TextUtils.isEmpty(getAddressError())) {
                    ToastUtils.showToastAt(activity, getAddressError(), Gravity.CENTER, 0, 0);
                    return;
                }
                // payType 1 is cash and skips the balance check and password; any other value
                // takes the points path.
                if (payType == 1) {
                    submitOrder();
                } else {
                    checkBalanceThenPay();
                }
                break;
        }

    }

    private void checkBalanceThenPay() {
        showProgressDialog("加载中...");
        // Before any password is asked for, the server checks whether this account can pay
        // fwbAmount, using type 2.
        String jsonStr = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("type", 2)
                .putIfValid("money", fwbAmount));
        postJson(ApiUrls.payCheck, jsonStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                dismissProgressDialog();
                // An empty reply is ignored once the progress dialog is closed.
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.optInt("status") == 1) {
                            // optInt yields 0 when model is missing, which takes the branch
                            // offering SetFengWoPayPwdActivity. Model 1 offers recharge, and any
                            // other value moves on to the confirm dialog.
                            int model = jsonObject.optInt("model");
                            if (model == 0) {
                                //未设置支付密码
                                ToastUtils.showToast(activity, "未设置支付密码");
                                new AlertDialog.Builder(activity).setItems(new String[]{"去设置支付密码"}, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(activity, SetFengWoPayPwdActivity.class);
                                        intent.putExtra("account", getAccount());
                                        startActivity(intent);
                                    }
                                }).show();
                            } else if (model == 1) {
                                ToastUtils.showToast(activity, "蜂窝积分不足");
                                new AlertDialog.Builder(activity).setItems(new String[]{"去充值"}, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(activity, NewFengWoChongzhiActivity.class);
                                        intent.putExtra("account", getAccount());
                                        startActivity(intent);
                                    }
                                }).show();
                            } else {
                                showPayConfirmDialog();
                            }
                        } else {
                            // A status other than 1 shows the server's infoMsg.
                            Toast.makeText(GoodsWaitSubmitActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(String msg) {
                dismissProgressDialog();
            }
        });
    }

    private void showPayConfirmDialog() {
        final CustomDialog dialog = new CustomDialog(activity, R.style.base_dialog);
        dialog.show();
        dialog.setTitle("是否确认购买");
        // The prefix before the amount is three characters, so the first span runs from index 3 to
        // 3 plus the amount's text length. The text between amount and postage is six characters,
        // so the second span starts at 9 plus that length. Worked case: fwbAmount 12.5 and
        // postMoney 8 give spans 3 to 7 and 13 to 14. Concatenation and String.valueOf format the
        // float alike, so the lengths match the text.
        if(postMoney>0){
            SpannableString spannableString = new SpannableString("需支付" + fwbAmount + "积分,及邮费"+postMoney+"元");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f5821f")), 3, 3 + String.valueOf(fwbAmount).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f5821f")),9+String.valueOf(fwbAmount).length(), 9+String.valueOf(fwbAmount).length()+String.valueOf(postMoney).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dialog.getMessageView().setText(spannableString);
        }else{
            // Without postage only the amount is colored, starting at the same index 3.
            SpannableString spannableString = new SpannableString("需支付" + fwbAmount + "积分");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f5821f")), 3, 3 + String.valueOf(fwbAmount).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dialog.getMessageView().setText(spannableString);
        }

        // Either button closes the confirm dialog. Only confirm creates a fresh password pad,
        // which is kept in passwordDialog so the submit reply can clear or close it.
        dialog.setButtons(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(View view, int button, String input) {
                // 1 is the confirm button
                if (button == 1) {
                    passwordDialog = new BottomPasswordDialog(activity, R.style.bottom_dialog);
                    passwordDialog.setOnPasswordListener(new BottomPasswordDialog.OnPasswordListener() {
                        @Override
                        public void onPasswordComplete(String password) {
                            submitOrderWithPassword(password);
                        }
                    });
                    passwordDialog.show();
                }
                dialog.dismiss();
            }
        }, "取消", "确定");
    }

    /**
     * Returns the hint message when no receiver name is shown and an empty string otherwise; phone
     * and address are not checked.
     */
    private String getAddressError() {
        if (TextUtils.isEmpty(name.getText().toString().trim()))
            return "请选择收货地址";
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results under request code 10 are handled; a cancelled address screen
        // leaves the fields as they are.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    // An address handed back in the data extra fills the fields directly;
                    // otherwise the list is reloaded and the flag-0 entry is picked again.
                    if (data != null && data.getSerializableExtra("data") != null) {
                        AdreesBean.ListBean bean = (AdreesBean.ListBean) data.getSerializableExtra("data");
                        name.setText(bean.getName());
                        phone.setText(bean.getMobile());
                        address.setText(bean.getAddress());
                    } else {
                        loadAddress();
                    }
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * showPayConfirmDialog creates this and submitOrderWithPassword clears or dismisses it; it
     * stays null until the first confirm.
     */
    BottomPasswordDialog passwordDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated GoodsWaitSubmitActivity$$ViewBinder. The
        // views are looked up in the activity's content at this point, so the layout from
        // getLayoutId has to be in place by then.
        ButterKnife.bind(this);
    }
}
