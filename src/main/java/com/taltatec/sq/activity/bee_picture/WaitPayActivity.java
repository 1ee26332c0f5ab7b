/*
 * Shows a payment screen for an association id passed in by intent. When the pay button is
 * pressed, it creates an order on the server and, on success, opens IncludingBillPayActivity with
 * the order's details. initData reads the id from the "asson_id" extra and then wires the back and
 * pay buttons. requestPayOrder builds the JSON body, posts it and branches on the status parsed
 * from the reply.
 */
package com.taltatec.sq.activity.bee_picture;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.nb.OrderBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.wxapi.IncludingBillPayActivity;

public class WaitPayActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_tips)
    TextView tvTips;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.activity_wait_pay)
    LinearLayout activityWaitPay;

    private String assonId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wait_paying;
    }

    @Override
    protected void initView() {
        tvTitle.setText("支付");
    }

    @Override
    protected void initData() {
        // Read before the listeners are set so that requestPayOrder sends it. It is null when the
        // extra is absent.
        assonId = getIntent().getStringExtra("asson_id");
        initListeners();
    }

    private void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPayOrder();
            }
        });
    }

    /**
     * Each click posts a fresh order request whose body is built from assonId and the type value
     * 5.
     */
    private void requestPayOrder() {
        String requestParams = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("assonId", assonId)
                        .putIfValid("type", 5));
        postJson(ApiUrls.CREATE_ORDER, requestParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String results) {
                OrderBean bean = new Gson().fromJson(results, OrderBean.class);
                // Status 1 means the order was created. The nested CooperDocuId object then
                // supplies the amount, invoice flag and document number forwarded to the payment
                // screen, and assonId travels along as pay_userid.
                if (bean.getStatus() == 1) {
                    Intent intent = new Intent(WaitPayActivity.this, IncludingBillPayActivity.class);
                    intent.putExtra("money_count", bean.CooperDocuId.getMoney());
                    intent.putExtra("is_invoince", bean.CooperDocuId.getIsInvoice());
                    intent.putExtra("pay_userid", assonId);
                    intent.putExtra("documentNo", bean.CooperDocuId.getDocumentNo());
                    intent.putExtra("is_per", 1);
                    intent.putExtra("is_payorcz", 1);
                    startActivity(intent);
                } else {
                    // Any other status shows the server's infoMsg. The "" + prefix turns a null
                    // message into the text "null".
                    Toast.makeText(WaitPayActivity.this, "" + bean.getInfoMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel(String errorMsg) {

            }
        });
    }
}
