/*
 * Shows one settlement record and lets the user apply to have it paid to a chosen bank card.
 * initView reads the record, the asson id and the account name from the launching Intent. initData
 * then posts them to the settlement-info endpoint, parses the reply into payParams, and
 * bindPayInfo fills the screen from it. bindPayInfo also wires the submit button and the bank row
 * to submitSettlement and showBankPicker. These two share bankIndex: the picker sets it, and the
 * submit sends the id of that card. A successful apply returns RESULT_OK and closes the screen.
 */
package com.taltatec.sq.activity.me.financial;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.CountMxBean;
import com.taltatec.sq.model.PayParamsBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DeletableListPopup;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class CountTypeActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.no)
    TextView no;
    @Bind(R.id.ds_money)
    TextView dsMoney;
    @Bind(R.id.service_money)
    TextView serviceMoney;
    @Bind(R.id.final_money)
    TextView finalMoney;
    @Bind(R.id.account)
    TextView account;
    @Bind(R.id.paystatus)
    LinearLayout paystatus;
    @Bind(R.id.payType)
    TextView payType;
    @Bind(R.id.activity_my_asson)
    LinearLayout activityMyAsson;
    @Bind(R.id.status_layout)
    LinearLayout statusLayout;
    @Bind(R.id.submitBtn)
    Button submitBtn;

    String accountName;

    private String assonId;

    private CountMxBean.DetailInfoBean detailInfo;
    private LoadingDialog loadingDialog;
    /**
     * Null until a settlement-info reply with status "1" arrives; bindPayInfo, submitSettlement
     * and showBankPicker all read it and are reached only after that.
     */
    private PayParamsBean payParams;
    /**
     * Position in payParams' bank list of the card to settle to, set back to 0 each time the info
     * is bound.
     */
    private int bankIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_count_type;
    }

    @Override
    protected void initView() {
        // The "data" extra must be present, because requestDetail calls getDocumentNo on it.
        detailInfo = (CountMxBean.DetailInfoBean) getIntent().getSerializableExtra("data");
        assonId = getIntent().getStringExtra("asson_id");
        accountName=getIntent().getStringExtra("account");
    }

    @Override
    protected void initData() {

        requestDetail();
    }

    /**
     * 结算
     */
    private void requestDetail() {

        // Each request creates a new dialog into the shared field, and both callbacks dismiss
        // whatever dialog the field holds at that moment.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        String pramsJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account",accountName)
                .putIfValid("document_no", detailInfo.getDocumentNo())
                .putIfValid("assonId", assonId));


        postJson(ApiUrls.SETTLEMENT_INFO, pramsJson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Success means status is exactly the string "1"; a missing status defaults to
                    // "0". Any other value closes the dialog and leaves the screen unfilled.
                    String status = jsonObject.optString("status", "0");
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        payParams = gson.fromJson(result, PayParamsBean.class);
                        bindPayInfo();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String result) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 提交结算申请
     */
    private void submitSettlement() {

        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        // Sends the document number from the info reply and the id of the card at bankIndex,
        // converted with Integer.valueOf.
        String pramsJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("document_no", payParams.getPayparam().get(0).getDocumentNo())
                .putIfValid("bank_id", Integer.valueOf(payParams.getBanklist().get(bankIndex).getId())));


        postJson(ApiUrls.SETTLEMENT_APPLY, pramsJson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.optString("status", "0");
                    if (status.equals("1")) {
                        // The server's infoMsg is shown as a toast, or "0" when the reply lacks
                        // it.
                        String infoMsg = jsonObject.optString("infoMsg", "0");
                        ToastUtils.showToast(activity,infoMsg);
                        // RESULT_OK is set only on a status of "1", so the caller can tell a
                        // completed apply from a back press.
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String result) {
                loadingDialog.dismiss();
            }
        });
    }


    private void bindPayInfo() {

        payParams.getPayparam().get(0).setPaystatus(3);
        final int paystatus = payParams.getPayparam().get(0).getPaystatus();
        // Only this branch shows a default card and makes the submit button and bank row respond.
        // Status 4 and every other value just show a label with the record's amounts.
        if (paystatus == 3) {//待结算
            bankIndex = 0;
            // Reads the first card, so the bank list needs at least one entry. The label is the
            // bank name, the card type in brackets and the card number on a second line, the same
            // format showBankPicker builds.
            account.setText(payParams.getBanklist().get(0).getBankname() + "(" + payParams.getBanklist().get(0).getCardTypeName() + ")\n"
                    + payParams.getBanklist().get(0).getCardNo());
            statusLayout.setVisibility(View.GONE);
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitSettlement();
                }
            });
            this.paystatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showBankPicker();
                }
            });
            payType.setText("申请结算");
        } else if (paystatus == 4) {//结算中
            payType.setText("结算中");
        } else {
            payType.setText("结算完成");
        }

        no.setText(payParams.getPayparam().get(0).getDocumentNo());

        dsMoney.setText(payParams.getPayparam().get(0).getMoney() + "元");
        serviceMoney.setText(payParams.getPayparam().get(0).getServicert() + "元");
        // The net amount is the money minus the service charge. For example, money 100 and a
        // service charge of 2 show 98 followed by 元.
        finalMoney.setText((payParams.getPayparam().get(0).getMoney() - payParams.getPayparam().get(0).getServicert()) + "元");
    }


    private void showBankPicker() {
        int size = payParams.getBanklist().size();
        final String[] options = new String[size];
        // Builds one label per card in bank-list order, so the popup's selected position i maps
        // directly to bankIndex.
        for (int i = 0; i < size; i++) {
            options[i] = payParams.getBanklist().get(i).getBankname()
                    + "(" + payParams.getBanklist().get(i).getCardTypeName() + ")\n"
                    + payParams.getBanklist().get(i).getCardNo();
        }

        // Opens anchored at the paystatus row with the current bankIndex preselected. A selection
        // updates bankIndex and the account text, and submitSettlement later reads that index.
        new DeletableListPopup(activity,
                new DeletableListPopup.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(AdapterView<?> adapterView, View view, int i, long l, String string) {
                        bankIndex = i;
                        account.setText(options[bankIndex]);
                    }
                }, bankIndex, options)
                .show(paystatus);
    }

}
