/*
 * Lets the user choose an invoice record for one or more payment documents, add or edit a record,
 * or decline an invoice, and returns the choice to the caller. initData reads the user id, type
 * flag and document details from the launching intent. loadBillDetail then posts the user id and
 * type to the bill list endpoint and fills the list through BillListAdapter. Tapping a row posts a
 * bind request and, on status 1, finishes with the chosen bean, while the no-invoice button
 * finishes at once. Add and edit open EditBillDetailInfoActivity with request codes 88 and 89, and
 * a successful return reloads the list.
 */
package com.taltatec.sq.activity.finance;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.billadapter.BillListAdapter;
import com.taltatec.sq.adapter.billadapter.ListItemListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.billmodel.BillDetailBean;
import com.taltatec.sq.model.vipcenter.PayDocumentBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.view.MyListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：选择或添加发票信息
 */
public class EditBillInfoActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lvdata)
    MyListView lvdata;
    @Bind(R.id.tv_add_bill)
    TextView tvAddBill;
    @Bind(R.id.activity_edit_bill_info)
    LinearLayout activityEditBillInfo;

    /**
     * A new adapter is created on every reload that returns a non-empty list.
     */
    private BillListAdapter billListAdapter;
    /**
     * Last parsed bill list response; its list backs the adapter.
     */
    private BillDetailBean billDetail;
    private String userId = "";
    /**
     * Read from the is_per extra with a default of 0. It is sent as type in the list request and
     * as model to the detail screen.
     */
    private int isPersonal = 0;
    @Bind(R.id.tv_no_need_invoice)
    TextView tvNoNeedInvoice;
    /**
     * Used as document_no only when payDocumentList is null or empty.
     */
    private String documentNo;
    private List<PayDocumentBean> payDocumentList;
    @Bind(R.id.view_data)
    View viewData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_bill_info;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        userId = getIntent().getStringExtra("user_id");
        isPersonal = getIntent().getIntExtra("is_per", 0);

        documentNo = getIntent().getStringExtra("documentNo");
        payDocumentList = getIntent().<PayDocumentBean>getParcelableArrayListExtra("pay_id_list");
        loadBillDetail();
        bindClickListeners();
        initViews();
    }


    /**
     * Shows the list and its view_data area only when the parsed response has at least one item.
     * An empty response string or a cancel hides both. A non-empty response whose list is null or
     * empty leaves their visibility unchanged.
     */
    private void loadBillDetail() {
        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap()
                .putIfValid("user_id", userId)
                .putIfValid("type", isPersonal);

        String params = JsonParams.toJsonOrEmpty(jsonMap);
        postJson(ApiUrls.BILL_LIST, params, new OnInputConfirmListener() {

            @Override
            public void onConfirm(String result) {

                if (!TextUtils.isEmpty(result)) {
                    billDetail = new Gson().fromJson(result, BillDetailBean.class);
                    if (null != billDetail) {
                        if (null != billDetail.getList() && billDetail.getList().size() > 0) {
                            viewData.setVisibility(View.VISIBLE);
                            lvdata.setVisibility(View.VISIBLE);
                            setupBillList();
                        }
                    }

                } else {
                    viewData.setVisibility(View.GONE);
                    lvdata.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancel(String cancelMsg) {
                viewData.setVisibility(View.GONE);
                lvdata.setVisibility(View.GONE);

            }
        });


    }

    /**
     * Builds an adapter over the current list and wires its two row actions: the primary click
     * binds the invoice, and the secondary click opens the record for editing.
     */
    private void setupBillList() {
        billListAdapter = null;
        billListAdapter = new BillListAdapter(this, billDetail.getList());
        lvdata.setAdapter(billListAdapter);
        if (null != billListAdapter) {
            billListAdapter.setItemClickListener(new ListItemListener() {


                private String params;

                @Override
                public void onPrimaryClick(int position, final BillDetailBean.ListBean bean, View viewIn) {
                    // 正常数据点击
                    //设置发票id 给支付单概要列表

                    JsonParams.JsonMap jsonMap;
                    // With payment documents, document_no carries the whole list serialized by
                    // Gson as a JSON array string; otherwise it carries the single documentNo
                    // extra.
                    if (payDocumentList != null && payDocumentList.size() > 0) {
                        jsonMap = new JsonParams.JsonMap()
                                .putIfValid("document_no", new Gson().toJson(payDocumentList))
                                .putIfValid("id", bean.getId());


                    } else {
                        jsonMap = new JsonParams.JsonMap()
                                .putIfValid("document_no", documentNo)
                                .putIfValid("id", bean.getId());

                    }
                    params = JsonParams.toJsonOrEmpty(jsonMap);

                    postJson(ApiUrls.BIND_INVOICE, params, new OnInputConfirmListener() {
                        @Override
                        public void onConfirm(String result) {
                            try {
                                JSONObject object = new JSONObject(result);
                                // The server's infoMsg is shown whatever the status; optString
                                // yields an empty string when the key is absent.
                                Toast.makeText(EditBillInfoActivity.this, object.optString("infoMsg") + "", Toast.LENGTH_SHORT).show();

                                // Only status 1 counts as bound. The launching intent is reused as
                                // the result, so the caller gets its own extras back alongside
                                // is_invoince 1 and the chosen bean.
                                if (object.optInt("status") == 1) {
                                    Intent intent = getIntent();
                                    intent.putExtra("is_invoince", 1);
                                    intent.putExtra("detail_bean", bean);

                                    setResult(RESULT_OK, intent);
                                    finish();
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // A failed bind leaves the screen as it is, so the user can pick again.
                        @Override
                        public void onCancel(String cancelMsg) {

                        }
                    });


                }

                @Override
                public void onSecondaryClick(int position, BillDetailBean.ListBean bean, View viewIn) {
                    // 修改
                    Intent intent = new Intent(EditBillInfoActivity.this, EditBillDetailInfoActivity.class);
                    intent.putExtra("user_id", userId);
                    intent.putExtra("model", isPersonal);
                    // stype_type 0 marks editing an existing record passed in detail_bean; the add
                    // button sends 1 and no bean.
                    intent.putExtra("stype_type", 0);
                    intent.putExtra("detail_bean", bean);
                    // onActivityResult matches request code 89 to reload the list after an edit.
                    startActivityForResult(intent, 89);
                }
            });
        }

    }

    private void bindClickListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        tvAddBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 添加发票信息
                Intent intent = new Intent(EditBillInfoActivity.this, EditBillDetailInfoActivity.class);
                intent.putExtra("user_id", userId);
                intent.putExtra("model", isPersonal);
                intent.putExtra("stype_type", 1);
                startActivityForResult(intent, 88);
            }
        });

        /**
         * 不需要发票
         */
        tvNoNeedInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends back the launching intent with is_invoince 0 and no detail_bean, so the
                // caller can tell that no invoice was chosen.
                Intent intent = getIntent();
                intent.putExtra("is_invoince", 0);

                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    private void initViews() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens change nothing. Both add (88) and edit (89) reload the whole
        // list from the server, which also replaces the adapter.
        if (resultCode == RESULT_OK) {// 操作成功，刷新页面
            switch (requestCode) {
                case 88:// 添加后刷新页面
                    loadBillDetail();
                    break;
                case 89:// 修改后刷新页面
                    loadBillDetail();
                    break;
            }
        }
    }

}
