/*
 * Runs the sign-up form for an activity and then takes payment for it. initData reads the sign-up
 * data and pricing from the launching bundle, lists the form item names, blanks each item's stored
 * value in PreferenceUtils and wires the buttons. Submitting posts every item's stored value. On
 * success, a positive price opens a payment dialog, which either hands off to a bill-pay screen or
 * checks the wallet state and asks for a password. Stored values are keyed by item name and are
 * cleared after a free sign-up, a cancelled request or a declined payment.
 */
package com.taltatec.sq.activity.sqdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.bee_picture.SetFengWoPayPwdActivity;
import com.taltatec.sq.activity.finance.NewFengWoChongzhiActivity;
import com.taltatec.sq.activity.success.ActBaomingSuccessActivity;
import com.taltatec.sq.adapter.activity.ActBaomingAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.BaoMingBean;
import com.taltatec.sq.model.SubmitBean;
import com.taltatec.sq.model.nb.Bao;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.view.BottomPasswordDialog;
import com.taltatec.sq.view.CustomDialog;
import com.taltatec.sq.wxapi.IncludingBillPayActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActBaomingActivity extends BaseActivity {
    /**
     * Sign-up definition passed in the bundle; its activity array supplies the form items.
     */
    private BaoMingBean baoMingBean;
    private ActBaomingAdapter adapter;
    private SubmitBean submitBean;
    private int activityId;
    /**
     * Price from the bundle; above zero it triggers the payment step, and it is sent as the amount
     * in the wallet check and payment requests.
     */
    private double money;
    /**
     * Zero selects the wallet password path in the payment dialog; any other value hands off to
     * IncludingBillPayActivity.
     */
    private int payType;
    private int kindId;
    
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.lv_show)
    ListView lvShow;
    @Bind(R.id.btn_sure_submit)
    Button btnSureSubmit;
    @Bind(R.id.activity_act_baoming)
    LinearLayout activityActBaoming;
    /**
     * Item names kept index for index with activityArrays, used as the list adapter's data.
     */
    private List<String> names = new ArrayList<>();
    private List<BaoMingBean.ActivityArrayBean> activityArrays;
    /**
     * Set from the sign-up response and later sent as pay_id and passed to the bill-pay screen, so
     * payment must follow a successful submit.
     */
    private String documentNo;
    private int isInvoice = 0;
    /**
     * Kept so showPayTypeDialog can avoid opening a second password dialog while one is showing.
     */
    private BottomPasswordDialog payDialog;
    private String payCheckParams;
    private String assonName;
    private String faceFile;
    /**
     * assonId and account come from the bundle and are only forwarded to the success screen; the
     * requests themselves send getAccount().
     */
    private String assonId;
    private String account;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_baoming;
    }
    
    @Override
    protected void initView() {
        tvTitle.setText("");
    }
    
    /**
     * Order matters: initActivityList reads baoMingBean set by initIntentData, and clearSignupInfo
     * iterates activityArrays, which initActivityList guarantees is non-null.
     */
    @Override protected void initData() {
        initIntentData();
        initActivityList();
        clearSignupInfo();
        initListeners();
    }
    
    private void initActivityList() {
        activityArrays = baoMingBean.getActivityArray();
        // A missing array becomes an empty list, so the clearing, checking and submitting loops
        // run zero times instead of failing.
        if(activityArrays == null){
            activityArrays = new ArrayList<>();
        }
        if(activityArrays!= null && activityArrays.size()>0){
            for(int i = 0; i<activityArrays.size(); i++){
                // names starts empty and this runs once, so inserting at i appends and keeps
                // names[i] equal to the name of activityArrays[i].
                names.add(i, activityArrays.get(i).getName());
            }
        }
        adapter = new ActBaomingAdapter(this, names);
        lvShow.setAdapter(adapter);
    }
    
    /**
     * Absent keys fall back to defaults: activityId, kindId and payType become 0 and money 0.0,
     * which skips payment after sign-up.
     */
    private void initIntentData() {
        Bundle bundle = getIntent().getBundleExtra("data");
        baoMingBean = (BaoMingBean)bundle.getSerializable(ApiUrls.EXTRA_BAO_MING_BEAN);
        activityId = bundle.getInt("ACTIVITY_ID", 0);
        money = bundle.getDouble("num", 0);
        kindId = bundle.getInt("type", 0);
        assonName = bundle.getString("asson_name");
        faceFile = bundle.getString("face_file");
        assonId = bundle.getString("asson_id");
        account = bundle.getString("account");
        payType = bundle.getInt("pay_type", 0);
    }
    
    private void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        
        btnSureSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks the request while any item's stored value is blank; with no items nothing
                // is blank, so the request goes out with an empty array.
                if(hasEmptyField()){
                    Toast.makeText(ActBaomingActivity.this, "", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                submitSignup();
            }
        });
    }
    
    /**
     * 报名接口
     */
    private void submitSignup() {
        // Pairs each item's stored value with its name, in list order; e.g. items name and phone
        // yield two Bao entries, the first built from the value saved under name.
        int length = activityArrays.size();
        Bao[] signupParams = new Bao[length];
        for(int i = 0; i<length; i++){
            signupParams[i] = new Bao(PreferenceUtils.getString(this, activityArrays.get(i).getName(), ""), activityArrays.get(i).getName
                    ());
        }
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("userId", getAccount())
                .putIfValid("activityId", activityId)
                .putIfValid("paramarray", signupParams)
        );
        postJson(ApiUrls.SIGNUP_SUBMIT_URL, params,
                new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String response) {
                        // parseSubmitResult leaves submitBean null on malformed JSON, so such a
                        // response is ignored here.
                        parseSubmitResult(response);
                        if(submitBean == null) return;
                        // Status 0 is a rejected sign-up: only the server message is shown and the
                        // stored values are kept so the form can be resubmitted.
                        if(submitBean.getStatus().equals("0")){
                            Toast.makeText(ActBaomingActivity.this, submitBean.getInfoMsg(), Toast.LENGTH_SHORT).show();
                        }else{
                            // Saved before payment because the pay dialog, the wallet payment and
                            // the bill-pay hand-off all read them.
                            documentNo = submitBean.getDocumentNo();
                            isInvoice = submitBean.getIsInvoice();
                            // e.g. money 0.0 means a free sign-up: show the message, blank the
                            // stored values and close.
                            if(money>0){
                                showPayDialog();
                            }else{
                                Toast.makeText(ActBaomingActivity.this, submitBean.getInfoMsg(), Toast.LENGTH_SHORT)
                                        .show();
                                clearSignupInfo();
                                finish();
                            }
                        }
                    }
                    
                    @Override
                    public void onCancel(String response) {
                        // A failed or cancelled request also blanks every stored value.
                        clearSignupInfo();
                    }
                });
    }
    
    /**
     * 支付弹出框
     */
    private void showPayDialog() {
        // Asks the user to confirm the price. The dialog cannot be cancelled, so only its buttons
        // close it: result 0 abandons the sign-up by blanking the stored values and closing this
        // screen, result 1 proceeds to payment, and any other result does nothing.
        final CustomDialog dialog = new CustomDialog(this, R.style.base_dialog);
        dialog.setCancelable(false);
        dialog.show();
        View view = View.inflate(this, R.layout.content_view, null);
        TextView tvNum = (TextView)view.findViewById(R.id.tv_num);
        TextView tvPayType = (TextView)view.findViewById(R.id.tv_pay_type);
        String type = payType == 0 ? "" : "";
        tvPayType.setText(type);
        // Concatenation uses Double's text form, e.g. 12.5 shows as 12.5 and 10 as 10.0.
        tvNum.setText(money + "");
        dialog.setContentView(view);
        dialog.setButtons(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(View view, int result, String data) {
                if(result == 0){
                    clearSignupInfo();
                    finish();
                    dialog.dismiss();
                }
                if(result == 1){
                    // Wallet payment first asks the server how the account can pay; other pay
                    // types leave this screen for IncludingBillPayActivity with the order number,
                    // amount, invoice flag and display details.
                    if(payType == 0){
                        checkPayPassword();
                    }else{
                        Intent intent = new Intent(ActBaomingActivity.this, IncludingBillPayActivity.class);
                        intent.putExtra("documentNo", documentNo);
                        intent.putExtra("money_count", money);
                        intent.putExtra("is_invoince", isInvoice);
                        intent.putExtra("pay_userid", getAccount());
                        intent.putExtra("kind_id", kindId);
                        intent.putExtra("asson_name", assonName);
                        intent.putExtra("face_file", faceFile);
                        startActivity(intent);
                        finish();
                    }
                    dialog.dismiss();
                }
            }
        }, "", "");
    }
    
    /**
     * 检测支付密码
     */
    private void checkPayPassword() {
        // The request carries the account, the price and a fixed type of 2.
        payCheckParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("type", 2)
                .putIfValid("money", money)
        );
        postJson(ApiUrls.PAY_CHECK_MODE_URL, payCheckParams,
                new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String response) {
                        // An empty response is ignored and malformed JSON is only logged, so
                        // neither opens a follow-up dialog.
                        if(TextUtils.isEmpty(response)) return;
                        try{
                            JSONObject jsonObject = new JSONObject(response);
                            // optInt returns 0 for a missing key, so a response without status is
                            // treated as a failure and one without model leads to the set-password
                            // prompt.
                            int status = jsonObject.optInt("status");
                            if(status == 1){
                                int model = jsonObject.optInt("model");
                                // model 0 asks for a password to be set, 1 sends the user to
                                // recharge, and any other value opens password entry.
                                if(model == 0){
                                    showSetPasswordDialog();
                                }else if(model == 1){
                                    showRechargeDialog();
                                }else{
                                    showPayTypeDialog();
                                }
                            }else{
                                Toast.makeText(ActBaomingActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }catch(JSONException e){
                            e.printStackTrace();
                        }
                    }
                    
                    @Override
                    public void onCancel(String response) {
                    }
                });
    }
    
    
    /**
     * 提示去充值弹出框
     */
    private void showRechargeDialog() {
        // Offers recharging; confirming opens NewFengWoChongzhiActivity for the current account
        // and closes this screen, while declining only dismisses the prompt.
        final CustomDialog dialog = new CustomDialog(this, R.style.base_dialog);
        dialog.setCancelable(false);
        dialog.show();
        View view = View.inflate(this, R.layout.content_view_no_pwd, null);
        TextView textHint = (TextView)view.findViewById(R.id.tv_num);
        textHint.setText("");
        dialog.setContentView(view);
        dialog.setButtons(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(View view, int result, String date) {
                if(result == 0){
                    dialog.dismiss();
                }
                if(result == 1){
                    dialog.dismiss();
                    Intent intent = new Intent(ActBaomingActivity.this, NewFengWoChongzhiActivity.class);
                    intent.putExtra("account",getAccount());
                    startActivity(intent);
                    finish();
                }
            }
        }, "", "");
    }
    
    /**
     * 提示去设置密码
     */
    private void showSetPasswordDialog() {
        // Offers setting a payment password; confirming opens SetFengWoPayPwdActivity and closes
        // this screen, declining only dismisses.
        final CustomDialog dialog = new CustomDialog(this, R.style.base_dialog);
        dialog.setCancelable(false);
        dialog.show();
        View view = View.inflate(this, R.layout.content_view_no_pwd, null);
        TextView textHint = (TextView)view.findViewById(R.id.tv_num);
        textHint.setText("\u60a8\u8fd8\u6ca1\u6709\u8bbe\u7f6e\u5bc6\u7801");
        dialog.setContentView(view);
        dialog.setButtons(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(View view, int result, String date) {
                if(result == 0){
                    dialog.dismiss();
                }
                if(result == 1){
                    dialog.dismiss();
                    Intent intent = new Intent(ActBaomingActivity.this, SetFengWoPayPwdActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, "", "");
    }
    
    /**
     * 蜂窝币支付
     */
    private void showPayTypeDialog() {
        // Opens a new password dialog only when none exists or the last one is no longer showing,
        // so repeated calls do not stack dialogs.
        if(payDialog == null || !payDialog.isShowing()){
            payDialog = new BottomPasswordDialog(activity, R.style.bottom_dialog);
            // The dialog's button opens the password-change screen without finishing, so the user
            // can come back and pay.
            payDialog.setButtonListener(new OnDialogButtonListener() {
                @Override
                public void onDialogButtonClick(View v, int result, String data) {
                    //更改支付密码
                    Intent intent = new Intent(activity, SetFengWoPayPwdActivity.class);
                    intent.putExtra("account",getAccount());
                    startActivity(intent);
                }
            });
            payDialog.setOnPasswordListener(new BottomPasswordDialog.OnPasswordListener() {
                @Override
                public void onPasswordComplete(String password) {
                    // Entering the full password starts the wallet payment directly.
                    payWithPassword(password);
                }
            });
            payDialog.setKeyEventListener(new BottomPasswordDialog.KeyEventListener() {
                @Override
                public void onKeyEvent(int keyCode, KeyEvent event) {
                }
            });
            payDialog.show();
        }
    }
    
    /**
     * 密码支付
     */
    private void payWithPassword(String password) {
        // Posts the price, the order number from the sign-up response as pay_id, and the entered
        // password.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("money", money)
                .putIfValid("pay_id", documentNo)
                .putIfValid("password", password)
        );
        postJson(ApiUrls.PAY_BY_WALLET_URL, params,
                new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String response) {
                        if(TextUtils.isEmpty(response)) return;
                        try{
                            JSONObject jsonObject = new JSONObject(response);
                            // The server message is shown for every parsed response, success or
                            // not.
                            Toast.makeText(ActBaomingActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT)
                                    .show();
                            int status = jsonObject.optInt("status");
                            // Status 1 is success: the password dialog closes and the success
                            // screen opens with the bundle's account, association id and face
                            // file, then this screen finishes.
                            if(status == 1){
                                payDialog.dismiss();
                                Intent intent = new Intent(ActBaomingActivity.this, ActBaomingSuccessActivity.class);
                                intent.putExtra("sucess_type", 0);
                                intent.putExtra("pay_type", 1);
                                intent.putExtra("kind_id", kindId);
                                intent.putExtra("account", account);
                                intent.putExtra("asson_id", assonId);
                                intent.putExtra("face_file", faceFile);
                                intent.putExtra("money_count", money);
                                startActivity(intent);
                                finish();
                            }else{
                                // Any other status closes the password dialog and offers a choice;
                                // confirm 0 only closes it, any other value opens the
                                // password-change screen while this screen stays open.
                                payDialog.dismiss();
                                new AlertDialogHelper().showCancelChoice(ActBaomingActivity.this, "", jsonObject
                                        .optString("infoMsg"), "", new AlertDialogHelper.OnDialogButtonListener() {
                                    @Override
                                    public void onClick(int confirm, CustomDialog customDialog) {
                                        if(confirm == 0){
                                            customDialog.dismiss();
                                        }else{
                                            customDialog.dismiss();
                                            Intent intent = new Intent(ActBaomingActivity.this, SetFengWoPayPwdActivity.class);
                                            intent.putExtra("account",getAccount());
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }
                        }catch(JSONException e){
                            // Malformed JSON leaves the password dialog open but clears its input
                            // so the password can be typed again.
                            payDialog.clearPassword();
                            e.printStackTrace();
                        }
                    }
                    
                    @Override
                    public void onCancel(String response) {
                        Toast.makeText(ActBaomingActivity.this, "", Toast.LENGTH_SHORT).show();
                        // A cancelled request also clears the typed password for another attempt.
                        payDialog.clearPassword();
                    }
                });
    }
    
    /**
     * Only syntax errors are caught; they set submitBean to null, which the submit callback treats
     * as no response.
     */
    private void parseSubmitResult(String s) {
        try{
            submitBean = new Gson().fromJson(s, SubmitBean.class);
        }catch(JsonSyntaxException e){
            submitBean = null;
            e.printStackTrace();
        }
    }
    
    /**
     * 清空已经填写的项
     */
    private void clearSignupInfo() {
        // Writing a blank value for each item name resets the form; hasEmptyField treats these
        // blanks as unfilled.
        for(int i = 0; i<activityArrays.size(); i++){
            PreferenceUtils.putString(this, activityArrays.get(i).getName(), "");
        }
    }
    
    /**
     * 是否有空项
     */
    private boolean hasEmptyField() {
        boolean isEmptyField = false;
        // Stops at the first blank item; an empty item list returns false.
        for(int i = 0; i<activityArrays.size(); i++){
            String mData = PreferenceUtils.getString(this, activityArrays.get(i).getName(), "");
            if(mData.equals("")){
                isEmptyField = true;
                break;
            }
        }
        return isEmptyField;
    }
    
}
