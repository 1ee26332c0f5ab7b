/*
 * Shows a form for invoice header details, for a company or a person and for a paper or a net
 * invoice, the latter asking for an email instead of a postal address. It posts the form to create
 * a record or, with stype_type 0, to change the one passed as detail_bean. The two RadioGroup
 * listeners keep genre and innerType in step with the checked buttons, empty the inputs that no
 * longer apply and toggle rows. On confirm, validateInput copies the form into fields, the VAT
 * rule runs, and submitBill posts them as JSON, finishing with RESULT_OK on status 1.
 */
package com.taltatec.sq.activity.finance;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.publish.createhd.AreaSelActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.billmodel.BillDetailBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.ValidateUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc:修改发票抬头信息页面
 */
public class EditBillDetailInfoActivity extends BaseActivity {


    /**
     * These fields are filled by the ViewBinder in this package, which is why they are
     * package-private. They are null before binding and after unbinding.
     */
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.rb_paper_bill)
    RadioButton rbPaperBill;
    @Bind(R.id.rb_net_bill)
    RadioButton rbNetBill;
    @Bind(R.id.rg_bill_type)
    RadioGroup rgBillType;
    @Bind(R.id.rb_company)
    RadioButton rbCompany;
    @Bind(R.id.rb_personal)
    RadioButton rbPersonal;
    @Bind(R.id.rg_bill_inner_type)
    RadioGroup rgBillInnerType;
    @Bind(R.id.et_bill_title)
    EditText etBillTitle;
    @Bind(R.id.view_one)
    View viewOne;
    @Bind(R.id.et_bill_num)
    EditText etBillNum;
    @Bind(R.id.view_two)
    View viewTwo;
    @Bind(R.id.et_bill_bank)
    EditText etBillBank;
    @Bind(R.id.view_three)
    View viewThree;
    @Bind(R.id.et_bill_account_num)
    EditText etBillAccountNum;
    @Bind(R.id.tv_vat_invoice)
    TextView tvVatInvoice;
    @Bind(R.id.et_receive_name)
    EditText etReceiveName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_address_sel)
    TextView tvAddressSel;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.activity_edit_bill_detail_info)
    LinearLayout activityEditBillDetailInfo;
    @Bind(R.id.view_email)
    View viewEmail;
    @Bind(R.id.view_area)
    View viewArea;
    @Bind(R.id.view_detail_address)
    View viewAdress;
    @Bind(R.id.ll_email)
    LinearLayout llEmail;
    @Bind(R.id.ll_area)
    LinearLayout llArea;
    @Bind(R.id.ll_detail_adress)
    LinearLayout llDeatilAdress;
    @Bind(R.id.view_gap)
    View viewGap;


    /**
     * Set by validateInput and sent by submitBill. address holds the detail postal address for a
     * paper invoice and the email for a net invoice, since both go out under the same key.
     */
    private String taxNumber;
    private String address;


    /**
     * genre and innerType mirror the checked buttons of the two RadioGroups, and their defaults
     * match the buttons that initListeners checks first.
     */
    private int genre = 0;    //0 纸质发票，1 网络发票
    /**
     * Stays 0 for a new record and takes the detail bean's id when editing; it is sent as id.
     */
    private int billId = 0;
    private int innerType = 0; // 0单位 1 个人
    private String invoiceTitle = "";
    private String receiverName;
    private String phone;
    private String userId = "";
    /**
     * model and userId come from the intent and are sent to the server as read. stype defaults to
     * 1 when the extra is absent, and only 0 selects the edit path in initData.
     */
    private int model = 0;
    private int stype = 1;

    /**
     * Records whether the VAT rows are expanded. It keeps its value when the user switches to
     * personal and back, so the rows reappear in the state the user left them.
     */
    private boolean vatInvoiceChecked = false;

    @Override
    protected void initView() {
        tvTitle.setText("填写发票信息");
    }

    /**
     * initListeners must run before fillBillDetail, because the pre-filling checks radio buttons
     * and relies on the listeners to set genre and innerType.
     */
    @Override
    protected void initData() {
        userId = getIntent().getStringExtra("user_id");
        model = getIntent().getIntExtra("model", 0);
        stype = getIntent().getIntExtra("stype_type", 1);
        initListeners();

        if (stype == 0) {
            BillDetailBean.ListBean detailBean = (BillDetailBean.ListBean) getIntent().getSerializableExtra("detail_bean");
            fillBillDetail(detailBean);
            billId = detailBean.getId();
            // Only the button label differs between creating and editing. The same submitBill
            // posts both, and billId tells them apart.
            btnSure.setText("修改");
        } else {
            btnSure.setText("确认");

        }


    }


    private void initListeners() {
        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();

            }
        });


        //发票类型
        rgBillType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Switching to paper empties the email input. Switching to net empties the area label,
            // the detail address and province. A value left in a row that is now hidden is
            // therefore not carried into the new mode.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_paper_bill: //纸质发票
                        genre = 0;
                        etEmail.setText("");
                        updateGenreViews(genre);

                        break;
                    case R.id.rb_net_bill: //网络发票
                        genre = 1;
                        tvAddressSel.setText("");
                        etAddress.setText("");
                        province = "";
                        updateGenreViews(genre);

                        break;
                }

            }
        });
        //默认选中纸质发票
        rgBillType.check(R.id.rb_paper_bill);


        //个人or 单位
        rgBillInnerType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Choosing personal empties the tax number and the four VAT inputs, so values typed as
            // a company are not carried over. Choosing company only shows the rows again.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.rb_company: //单位
                        innerType = 0;
                        updateInnerTypeViews(innerType);
                        break;
                    case R.id.rb_personal: //个人
                        innerType = 1;
                        etBillNum.setText("");
                        etBillAccountNum.setText("");
                        etBillBank.setText("");
                        etCompanyAddress.setText("");
                        etCompanyPhone.setText("");
                        updateInnerTypeViews(innerType);
                        break;
                }
            }
        });
        //默认选中单位
        rgBillInnerType.check(R.id.rb_company);

        //增值税发票
        tvVatInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the expanded state. This only hides or shows the VAT rows and never clears
                // them, so values typed before collapsing are still sent and still face the
                // all-or-none rule on confirm.
                vatInvoiceChecked = !vatInvoiceChecked;

                toggleVatInvoice(vatInvoiceChecked);
            }
        });

        //选择地区
        tvAddressSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(EditBillDetailInfoActivity.this, AreaSelActivity.class);
                // Request code 84 is the one onActivityResult checks for when it receives the
                // picked area.
                startActivityForResult(it, 84);
            }
        });

        //提交
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is submitted unless validateInput passes first. It also fills the fields
                // that submitBill reads.
                if (validateInput()) {
                    // A company must fill the four VAT fields (registered address, registered
                    // phone, bank, account) either all or none. When all are filled, the
                    // registered phone must pass the landline or mobile check. Any other
                    // combination does not submit and shows a message.
                    if (innerType == 0) {
                        // Each input is trimmed before the test, so a field holding only spaces
                        // counts as empty.
                        if (TextUtils.isEmpty(etCompanyAddress.getText().toString().trim()) && TextUtils.isEmpty(etCompanyPhone.getText().toString().trim()) && TextUtils.isEmpty(etBillBank.getText().toString().trim()) && TextUtils.isEmpty(etBillAccountNum.getText().toString().trim())) {
                            submitBill();
                        } else {
                            if (!TextUtils.isEmpty(etCompanyAddress.getText().toString().trim()) && !TextUtils.isEmpty(etCompanyPhone.getText().toString().trim()) && !TextUtils.isEmpty(etBillBank.getText().toString().trim()) && !TextUtils.isEmpty(etBillAccountNum.getText().toString().trim())) {
                                if (ValidateUtils.isTelNo(etCompanyPhone.getText().toString().trim()) || ValidateUtils.isMobileNo(etCompanyPhone.getText().toString().trim())) {
                                    submitBill();
                                } else {
                                    Toast.makeText(EditBillDetailInfoActivity.this, "请输入正确的注册电话", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(EditBillDetailInfoActivity.this, "请完整填写增值税专用发票信息", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        // A person skips the all-or-none VAT rule entirely.
                        submitBill();
                    }

                }

            }
        });

    }

    /**
     * Reads title, receiver, tax number and phone into fields, then checks them in a fixed order,
     * stopping at the first failure with a toast and false. Every case needs a title, a receiver
     * name and a phone that passes the mobile or landline check. A company also needs a tax
     * number. A paper invoice needs a chosen area and a detail address, and a net invoice needs a
     * valid email. Example: net, personal, with a title, a name, a valid phone and an email
     * passing isEmail, stores the email in address and returns true; the tax number is never
     * looked at.
     */
    private boolean validateInput() {
        invoiceTitle = etBillTitle.getText().toString().trim();
        receiverName = etReceiveName.getText().toString().trim();
        taxNumber = etBillNum.getText().toString().trim();
        phone = etPhone.getText().toString().trim();

        //验证输入
        if (!TextUtils.isEmpty(invoiceTitle)) {


            // The four branches repeat the same receiver and phone checks. Only the tax-number
            // step and the destination step (area plus address, or email) differ.
            if (genre == 0) { //纸质发票

                if (innerType == 0) { //单位
                    if (!TextUtils.isEmpty(taxNumber)) {

                        if (!TextUtils.isEmpty(receiverName)) {

                            if (!TextUtils.isEmpty(phone)) {

                                // An empty phone and a malformed one show the same message.
                                // province is null until an area is picked or a bean is loaded,
                                // and isEmpty treats null as empty, so a new paper invoice cannot
                                // pass without a pick.
                                if (ValidateUtils.isMobileNo(phone) || ValidateUtils.isTelNo(phone)) {

                                    //验证地区
                                    if (!TextUtils.isEmpty(province)) {

                                        address = etAddress.getText().toString().trim();
                                        if (!TextUtils.isEmpty(address)) {


                                        } else {
                                            Toast.makeText(EditBillDetailInfoActivity.this, "请输入详细地址", Toast.LENGTH_SHORT).show();
                                            return false;
                                        }

                                    } else {
                                        Toast.makeText(EditBillDetailInfoActivity.this, "请选择地区", Toast.LENGTH_SHORT).show();
                                        return false;
                                    }

                                } else {
                                    Toast.makeText(EditBillDetailInfoActivity.this, "请输入正确的电话", Toast.LENGTH_SHORT).show();
                                    return false;
                                }

                            } else {
                                Toast.makeText(EditBillDetailInfoActivity.this, "请输入正确的电话", Toast.LENGTH_SHORT).show();
                                return false;
                            }

                        } else {
                            Toast.makeText(EditBillDetailInfoActivity.this, "请输入收件人姓名", Toast.LENGTH_SHORT).show();
                            return false;
                        }

                    } else {
                        Toast.makeText(EditBillDetailInfoActivity.this, "请输入纳税人识别号", Toast.LENGTH_SHORT).show();
                        return false;
                    }


                } else {//个人
                    if (!TextUtils.isEmpty(receiverName)) {

                        if (!TextUtils.isEmpty(phone)) {

                            if (ValidateUtils.isMobileNo(phone) || ValidateUtils.isTelNo(phone)) {
                                //验证地区
                                if (!TextUtils.isEmpty(province)) {

                                    address = etAddress.getText().toString().trim();
                                    if (!TextUtils.isEmpty(address)) {


                                    } else {
                                        Toast.makeText(EditBillDetailInfoActivity.this, "请输入详细地址", Toast.LENGTH_SHORT).show();
                                        return false;
                                    }

                                } else {
                                    Toast.makeText(EditBillDetailInfoActivity.this, "请选择地区", Toast.LENGTH_SHORT).show();
                                    return false;
                                }


                            } else {
                                Toast.makeText(EditBillDetailInfoActivity.this, "请输入正确的电话", Toast.LENGTH_SHORT).show();
                                return false;
                            }


                        } else {
                            Toast.makeText(EditBillDetailInfoActivity.this, "请输入正确的电话", Toast.LENGTH_SHORT).show();
                            return false;
                        }

                    } else {
                        Toast.makeText(EditBillDetailInfoActivity.this, "请输入收件人姓名", Toast.LENGTH_SHORT).show();
                        return false;
                    }

                }


            } else {//网络发票
                if (innerType == 0) {//单位
                    // Read again here, though the field already holds the same trimmed value from
                    // above.
                    taxNumber = etBillNum.getText().toString().trim();
                    if (!TextUtils.isEmpty(taxNumber)) {

                        if (!TextUtils.isEmpty(receiverName)) {

                            if (!TextUtils.isEmpty(phone)) {

                                if (ValidateUtils.isMobileNo(phone) || ValidateUtils.isTelNo(phone)) {
                                    //验证邮箱
                                    address = etEmail.getText().toString().trim();
                                    // Emptiness is tested before isEmail, so an empty email gets
                                    // the email message too.
                                    if (!TextUtils.isEmpty(address) && ValidateUtils.isEmail(address)) {


                                    } else {
                                        Toast.makeText(EditBillDetailInfoActivity.this, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
                                        return false;
                                    }

                                } else {
                                    Toast.makeText(EditBillDetailInfoActivity.this, "请输入正确的电话", Toast.LENGTH_SHORT).show();
                                    return false;
                                }


                            } else {
                                Toast.makeText(EditBillDetailInfoActivity.this, "请输入正确的电话", Toast.LENGTH_SHORT).show();
                                return false;
                            }

                        } else {
                            Toast.makeText(EditBillDetailInfoActivity.this, "请输入收件人姓名", Toast.LENGTH_SHORT).show();
                            return false;
                        }


                    } else {
                        Toast.makeText(EditBillDetailInfoActivity.this, "请输入纳税人识别号", Toast.LENGTH_SHORT).show();
                        return false;
                    }


                } else {//个人
                    if (!TextUtils.isEmpty(receiverName)) {

                        if (!TextUtils.isEmpty(phone)) {

                            if (ValidateUtils.isMobileNo(phone) || ValidateUtils.isTelNo(phone)) {

                                //验证邮箱
                                address = etEmail.getText().toString().trim();
                                if (!TextUtils.isEmpty(address) && ValidateUtils.isEmail(address)) {


                                } else {
                                    Toast.makeText(EditBillDetailInfoActivity.this, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
                                    return false;
                                }


                            } else {
                                Toast.makeText(EditBillDetailInfoActivity.this, "请输入正确的电话", Toast.LENGTH_SHORT).show();
                                return false;
                            }

                        } else {
                            Toast.makeText(EditBillDetailInfoActivity.this, "请输入正确的电话", Toast.LENGTH_SHORT).show();
                            return false;
                        }

                    } else {
                        Toast.makeText(EditBillDetailInfoActivity.this, "请输入收件人姓名", Toast.LENGTH_SHORT).show();
                        return false;
                    }

                }

            }


        } else {
            Toast.makeText(EditBillDetailInfoActivity.this, "请输入抬头名称", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Reached only when no branch returned false.
        return true;
    }

    //提交
    private void submitBill() {
        // Sends the current values under fixed keys, reading the four VAT inputs straight from the
        // form whichever rows are visible. The choices that depend on the mode were made earlier:
        // address holds either the postal address or the email, and the inputs of a mode left
        // behind were emptied at the switch.
        String json = JsonParams.toJson(new JsonParams.JsonMap()
                .putIfValid("id", billId)
                .putIfValid("genre", genre)
                .putIfValid("type", innerType)
                .putIfValid("invoicename", invoiceTitle)
                .putIfValid("tax_number", taxNumber)
                .putIfValid("bank_name", etBillBank.getText().toString().trim())
                .putIfValid("card_no", etBillAccountNum.getText().toString().trim())
                .putIfValid("province", province)
                .putIfValid("name", receiverName)
                .putIfValid("address", address)
                .putIfValid("mobile", phone)
                .putIfValid("user_id", userId)
                .putIfValid("model", model)
                .putIfValid("reg_address", etCompanyAddress.getText().toString().trim())
                .putIfValid("reg_mobile", etCompanyPhone.getText().toString().trim())
                .putIfValid("stype", stype));

        // postJson sends the request at once; onConfirm receives the response
        // text.
        postJson(ApiUrls.EDIT_BILL_INFO, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String results) {

                try {
                    // The reply's infoMsg is shown whatever the status. Only status 1 sets
                    // RESULT_OK and closes the screen; any other status leaves the form open for
                    // another try. A reply that is not JSON only prints a stack trace and shows no
                    // toast.
                    JSONObject object = new JSONObject(results);
                    Toast.makeText(EditBillDetailInfoActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    if (object.optInt("status") == 1) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            // Nothing happens on cancel, so the form stays as it is.
            @Override
            public void onCancel(String cancelMsg) {

            }
        });


    }

    /**
     * 是否显示增值税发票相关？切换显示
     */
    private void updateInnerTypeViews(int innerType) {
        // For a company the VAT rows follow vatInvoiceChecked rather than being forced open. For a
        // person every VAT row and its view are hidden and viewGap is shown instead, while
        // vatInvoiceChecked keeps its value.
        if (innerType == 0) {//单位
            tvVatInvoice.setVisibility(View.VISIBLE);
            toggleVatInvoice(this.vatInvoiceChecked);

            viewGap.setVisibility(View.GONE);
            viewOne.setVisibility(View.VISIBLE);
            etBillNum.setVisibility(View.VISIBLE);

        } else {
            tvVatInvoice.setVisibility(View.GONE);

            viewGap.setVisibility(View.VISIBLE);

            viewOne.setVisibility(View.GONE);
            etBillNum.setVisibility(View.GONE);


            viewTwo.setVisibility(View.GONE);
            llKaihuBank.setVisibility(View.GONE);

            viewThree.setVisibility(View.GONE);
            llBillAccountNum.setVisibility(View.GONE);


            llCompanyRegAddress.setVisibility(View.GONE);
            viewCompanyAddressView.setVisibility(View.GONE);


            viewCompanyView.setVisibility(View.GONE);
            llCompanyRegMobile.setVisibility(View.GONE);


        }
    }


    /**
     * Checking the buttons first fires the listeners when the selection changes, and they empty
     * inputs, for example the area and address when switching to net. That is why the text is set
     * afterwards. The explicit update calls cover the case where the stored genre and type equal
     * the defaults already checked, since RadioGroup.check runs no listener when nothing changes.
     */
    private void fillBillDetail(BillDetailBean.ListBean detailBean) {
        if (detailBean != null) {
            rgBillType.check(detailBean.getGenre() == 0 ? R.id.rb_paper_bill : R.id.rb_net_bill);
            rgBillInnerType.check(detailBean.getType() == 0 ? R.id.rb_company : R.id.rb_personal);

            updateGenreViews(detailBean.getGenre());
            updateInnerTypeViews(detailBean.getType());

            etBillTitle.setText(detailBean.getInvoicename());
            // The company-only values are set only when present, so the inputs stay empty
            // otherwise.
            if (!TextUtils.isEmpty(detailBean.getTaxNumber())) {
                etBillNum.setText(detailBean.getTaxNumber());
            }
            if (!TextUtils.isEmpty(detailBean.getBankName())) {
                etBillBank.setText(detailBean.getBankName());
            }
            if (!TextUtils.isEmpty(detailBean.getCardNo())) {
                etBillAccountNum.setText(detailBean.getCardNo());
            }
            etReceiveName.setText(detailBean.getName());
            etPhone.setText(detailBean.getMobile());
            tvAddressSel.setText(detailBean.getProvince());
            // keep the selected area in sync with what is displayed
            province = detailBean.getProvince();
            etAddress.setText(detailBean.getAddress());
            // The email input is filled from the same address value, because submitBill sends the
            // email under the address key for a net invoice.
            etEmail.setText(detailBean.getAddress());
            etCompanyPhone.setText(detailBean.getRegMobile());
            etCompanyAddress.setText(detailBean.getRegAddress());


        }
    }


    /**
     * The + or - prefix on the label shows whether the rows are collapsed or expanded. The inputs
     * in those rows keep their text either way.
     */
    private void toggleVatInvoice(boolean showVatInvoice) {
        if (showVatInvoice) {//展开
            tvVatInvoice.setText("-增值税专用发票");
            viewTwo.setVisibility(View.VISIBLE);
            viewCompanyView.setVisibility(View.VISIBLE);
            viewCompanyAddressView.setVisibility(View.VISIBLE);
            llCompanyRegMobile.setVisibility(View.VISIBLE);
            llCompanyRegAddress.setVisibility(View.VISIBLE);
            llKaihuBank.setVisibility(View.VISIBLE);
            llBillAccountNum.setVisibility(View.VISIBLE);
            viewThree.setVisibility(View.VISIBLE);
        } else {
            tvVatInvoice.setText("+增值税专用发票");
            viewTwo.setVisibility(View.GONE);
            viewCompanyView.setVisibility(View.GONE);
            viewCompanyAddressView.setVisibility(View.GONE);
            llCompanyRegMobile.setVisibility(View.GONE);
            llCompanyRegAddress.setVisibility(View.GONE);
            llKaihuBank.setVisibility(View.GONE);
            llBillAccountNum.setVisibility(View.GONE);
            viewThree.setVisibility(View.GONE);
        }

    }


    /**
     * The genre parameter shadows the field, so fillBillDetail can apply the rows of the stored
     * genre directly.
     */
    private void updateGenreViews(int genre) {
        if (genre == 0) { //纸质发票  地址
            viewEmail.setVisibility(View.GONE);
            llEmail.setVisibility(View.GONE);

            viewArea.setVisibility(View.VISIBLE);
            viewAdress.setVisibility(View.VISIBLE);
            llArea.setVisibility(View.VISIBLE);
            llDeatilAdress.setVisibility(View.VISIBLE);
        } else {//网络发票 邮箱
            viewEmail.setVisibility(View.VISIBLE);
            llEmail.setVisibility(View.VISIBLE);

            viewArea.setVisibility(View.GONE);
            viewAdress.setVisibility(View.GONE);
            llArea.setVisibility(View.GONE);
            llDeatilAdress.setVisibility(View.GONE);
        }
    }


    /**
     * The layout whose views the ViewBinder looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_bill_detail_info;
    }

    @Bind(R.id.view_company_view)
    View viewCompanyView;
    @Bind(R.id.et_company_phone)
    EditText etCompanyPhone;
    @Bind(R.id.ll_company_reg_mobile)
    LinearLayout llCompanyRegMobile;
    @Bind(R.id.view_company_address_view)
    View viewCompanyAddressView;
    @Bind(R.id.et_company_address)
    EditText etCompanyAddress;
    @Bind(R.id.ll_company_reg_address)
    LinearLayout llCompanyRegAddress;
    @Bind(R.id.ll_kaihu_bank)
    LinearLayout llKaihuBank;
    @Bind(R.id.ll_bill_account_num)
    LinearLayout llBillAccountNum;
    /**
     * Holds the selected area text that is sent as province. It stays null until set, and
     * validateInput treats null as no area chosen.
     */
    private String province;
    @Bind(R.id.et_email)
    EditText etEmail;

    /**
     * Uses only a successful result with request code 84 and non-null data. The area text joins
     * the returned countrys entries from index 1 on, skipping the first, with no separator: a, b,
     * c gives bc. With a single entry the text is empty, so a paper invoice is then rejected for a
     * missing area. The same string goes to the label and to province.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 84 && null != data) {
                String[] countrys = data.getStringArrayExtra("countrys");
                String address = "";
                for (int i = 0; i < countrys.length; i++) {
                    if (i != 0) {
                        address += countrys[i];
                    }
                }
                tvAddressSel.setText(address);
                this.province = address;
            }
        }
    }
}
