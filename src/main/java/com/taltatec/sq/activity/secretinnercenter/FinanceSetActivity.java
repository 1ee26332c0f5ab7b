/*
 * Shows and edits fee settings for the asson_id passed in the intent. A FINANCE_SET_INFO response
 * is parsed into financeBean, and fillPrices copies full and half prices into three rows from
 * whichever of its three lists the checked tab selects. That bean is the shared state: fillPrices
 * reads it for prices and the invoice choice, and checkedEntryId reads it for the entry id a save
 * targets. A row's edit button unlocks its two inputs on the first click. The second click relocks
 * them and posts the parsed integers to FINANCE_SET_MODIFY, which the invoice buttons also use.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.SecretSqFinanceBean;
import com.taltatec.sq.model.nb.ModifyBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.view.MyRadioGroup;

/**
 * Implements View.OnClickListener so the three row edit buttons share one handler, onClick, which
 * tells them apart by view id.
 */
public class FinanceSetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The binder fills each annotated field from the layout named in getLayoutId. The declared
     * types must match the views at those ids, or binding fails.
     */
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.rb_act_publish_fee)
    RadioButton rbActPublishFee;
    @Bind(R.id.rb_coop_publish_fee)
    RadioButton rbCoopPublishFee;
    @Bind(R.id.rb_act_service_fee)
    RadioButton rbActServiceFee;
    @Bind(R.id.rg_check)
    RadioGroup rgCheck;
    @Bind(R.id.tv_one_edit)
    TextView tvOneEdit;
    @Bind(R.id.et_one_price)
    EditText etOnePrice;
    @Bind(R.id.et_one_vip_price)
    EditText etOneVipPrice;
    @Bind(R.id.rg_sq_member)
    LinearLayout rgSqMember;
    @Bind(R.id.tv_two_edit)
    TextView tvTwoEdit;
    @Bind(R.id.et_two_all_price)
    EditText etTwoAllPrice;
    @Bind(R.id.et_two_vip_price)
    EditText etTwoVipPrice;
    @Bind(R.id.rg_two)
    LinearLayout rgTwo;
    @Bind(R.id.tv_three_edit)
    TextView tvThreeEdit;
    @Bind(R.id.et_three_all)
    EditText etThreeAll;
    @Bind(R.id.et_three_vip_price)
    EditText etThreeVipPrice;
    @Bind(R.id.rg_three)
    LinearLayout rgThree;
    @Bind(R.id.fapiao_yes)
    RadioButton fapiaoYes;
    @Bind(R.id.fapiao_no)
    RadioButton fapiaoNo;
    @Bind(R.id.rg_fapiao)
    MyRadioGroup rgFapiao;
    @Bind(R.id.activity_finance_set)
    LinearLayout activityFinanceSet;

    /**
     * Per-row edit flags: true means that row's inputs are unlocked and its button is waiting for
     * the second click, which saves.
     */
    private boolean isOneEdit=false;
    private boolean isTwoEdit=false;
    private boolean isThreeEdit=false;
    /**
     * Last parsed FINANCE_SET_INFO response. It is null until a response arrives, and fillPrices
     * and checkedEntryId read it to choose rows and entry ids.
     */
    private SecretSqFinanceBean financeBean;
    /**
     * initData replaces this with the intent extra, which is null when the extra is absent.
     */
    private String assonId= "";
    /**
     * inMoney, outMoney and id keep the values of the last save that got past parsing.
     */
    private int inMoney =0;
    private int outMoney =0;
    private int id =0;
    /**
     * 0 means yes and 1 means no, the same mapping fillPrices uses when it checks rgFapiao.
     */
    private int isInvoice = 0;//是否开票
    /**
     * Holds the last parsed price-save response; only submitPrices' callback writes it.
     */
    private ModifyBean modifyResult;


    @Override
    protected void initView() {
        tvTitle.setText("费用设置");
    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        // The first tab is checked before setRadioListeners attaches the change listener and
        // before any data exists. This way the tab that fillPrices and checkedEntryId read is set
        // from the start.
        rgCheck.check(R.id.rb_act_publish_fee);
        requestFinanceData();
        bindListeners();
        // Inputs start locked; only a row's edit button unlocks its own pair.
        setInputsEnabled(false);
    }

    private void setInputsEnabled(boolean enabled) {
        etOnePrice.setEnabled(enabled);
        etOneVipPrice.setEnabled(enabled);
        etTwoAllPrice.setEnabled(enabled);
        etTwoVipPrice.setEnabled(enabled);
        etThreeAll.setEnabled(enabled);
        etThreeVipPrice.setEnabled(enabled);
    }

    /**
     * 网络请求
     */
    private void requestFinanceData() {
        // The body carries only asson_id; the response is handled in the callback rather than
        // here.
        String requestJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("asson_id", this.assonId));
        postJson(ApiUrls.FINANCE_SET_INFO,requestJson,new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // financeBean is replaced on every response, and the rows are filled only when the
                // parse produced a bean.
                parseFinanceData(result);
                if(financeBean!=null) fillPrices();
            }

            @Override
            public void onCancel(String msg) {
                // On failure financeBean stays as it was. The rows keep whatever they showed, and
                // saves find no entry while the bean is still null.
                Toast.makeText(FinanceSetActivity.this, "网络出错", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Fills the rows from the checked tab's list and does nothing while financeBean is null. Entries
     * are matched by type, not by index. Types other than 0 to 2 are ignored, and a later entry of
     * the same type overwrites an earlier one. A row with no matching entry keeps its previous
     * text.
     */
    private void fillPrices() {
        if(financeBean==null) return;
        // The tab picks the list: activlist for rb_act_publish_fee, cooperlist for
        // rb_coop_publish_fee, servlist for rb_act_service_fee. For example, activlist [{type 1,
        // allmoney 50, halfmoney 30}, {type 0, allmoney 100, halfmoney 80}] fills row two with 50
        // and 30 and row one with 100 and 80, and takes the invoice flag from the type 1 entry.
        if(rbActPublishFee.isChecked()) {
            for (int i = 0; i < financeBean.getActivlist().size(); i++) {
                if (financeBean.getActivlist().get(i).getType() == 0) {
                    // Concatenating with an empty string turns the number into its decimal text.
                    etOnePrice.setText(""+financeBean.getActivlist().get(i).getAllmoney());
                    etOneVipPrice.setText(""+financeBean.getActivlist().get(i).getHalfmoney());
                } else if (financeBean.getActivlist().get(i).getType() == 1) {
                    etTwoAllPrice.setText(""+financeBean.getActivlist().get(i).getAllmoney());
                    etTwoVipPrice.setText(""+financeBean.getActivlist().get(i).getHalfmoney());
                } else if (financeBean.getActivlist().get(i).getType() == 2) {
                    etThreeAll.setText(""+financeBean.getActivlist().get(i).getAllmoney());
                    etThreeVipPrice.setText(""+financeBean.getActivlist().get(i).getHalfmoney());
                }
            }
            // The invoice flag comes from the first entry only, so it is skipped when the list is
            // empty. A value of 0 selects yes; any other value selects no.
            if(financeBean.getActivlist().size()>0) rgFapiao.check(financeBean.getActivlist().get(0).getIsInvoice() == 0 ? R.id.fapiao_yes : R.id.fapiao_no);
        } else if (rbCoopPublishFee.isChecked()) {
            // Same matching as the first tab, over cooperlist.
            for (int i = 0; i < financeBean.getCooperlist().size(); i++) {
                if (financeBean.getCooperlist().get(i).getType() == 0) {
                    etOnePrice.setText(""+financeBean.getCooperlist().get(i).getAllmoney());
                    etOneVipPrice.setText(""+financeBean.getCooperlist().get(i).getHalfmoney());
                } else if (financeBean.getCooperlist().get(i).getType() == 1) {
                    etTwoAllPrice.setText(""+financeBean.getCooperlist().get(i).getAllmoney());
                    etTwoVipPrice.setText(""+financeBean.getCooperlist().get(i).getHalfmoney());
                } else if (financeBean.getCooperlist().get(i).getType() == 2) {
                    etThreeAll.setText(""+financeBean.getCooperlist().get(i).getAllmoney());
                    etThreeVipPrice.setText(""+financeBean.getCooperlist().get(i).getHalfmoney());
                }
            }

            if(financeBean.getCooperlist().size()>0) rgFapiao.check(financeBean.getCooperlist().get(0).getIsInvoice() == 0 ? R.id.fapiao_yes : R.id.fapiao_no);
        } else if (rbActServiceFee.isChecked()) {
            for (int i = 0; i < financeBean.getServlist().size(); i++) {
                if (financeBean.getServlist().get(i).getType() == 0) {
                    etOnePrice.setText(""+financeBean.getServlist().get(i).getAllmoney());
                    etOneVipPrice.setText(""+financeBean.getServlist().get(i).getHalfmoney());
                } else if (financeBean.getServlist().get(i).getType() == 1) {
                    etTwoAllPrice.setText(""+financeBean.getServlist().get(i).getAllmoney());
                    etTwoVipPrice.setText(""+financeBean.getServlist().get(i).getHalfmoney());
                } else if (financeBean.getServlist().get(i).getType() == 2) {
                    etThreeAll.setText(""+financeBean.getServlist().get(i).getAllmoney());
                    etThreeVipPrice.setText(""+financeBean.getServlist().get(i).getHalfmoney());
                }
            }
            if(financeBean.getServlist().size()>0) rgFapiao.check(financeBean.getServlist().get(0).getIsInvoice() == 0 ? R.id.fapiao_yes : R.id.fapiao_no);
        }
    }

    /**
     * Overwrites financeBean with whatever the parse yields, including null, so callers must check
     * it afterwards.
     */
    private void parseFinanceData(String result) {
        Gson gson = new Gson();
        financeBean= gson.fromJson(result,SecretSqFinanceBean.class);
    }

    /**
     * Wires the back button to closeActivity, sets up the tab and invoice listeners, and routes
     * all three edit buttons to this activity's onClick.
     */
    private void bindListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        setRadioListeners();

        tvOneEdit.setOnClickListener(this);
        tvTwoEdit.setOnClickListener(this);
        tvThreeEdit.setOnClickListener(this);
    }

    private void setRadioListeners() {
        // Every tab change refills the rows from the new tab's list and relocks all six inputs;
        // ids outside the three tabs are ignored.
        rgCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                switch (checkId) {
                    case R.id.rb_act_publish_fee:
                        fillPrices();
                        setInputsEnabled(false);
                        break;
                    case R.id.rb_coop_publish_fee:
                        fillPrices();
                        setInputsEnabled(false);
                        break;
                    case R.id.rb_act_service_fee:
                        fillPrices();
                        setInputsEnabled(false);
                        break;
                    default:
                        break;
                }
            }
        });
        // rb_act_publish_fee is already checked from initData.
        rgCheck.check(R.id.rb_act_publish_fee);

        // These are click listeners rather than a check-change listener on rgFapiao, so
        // rgFapiao.check in fillPrices sends nothing; only a user tap submits.
        fapiaoNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local id shadows the field. The flag is saved against the first entry of
                // the checked tab's list.
                Integer id = checkedEntryId(0);
                if(id==null) return;
                // Set before submitInvoice because that method reads the field, not a parameter. 1
                // here is the no value that fillPrices maps back to fapiao_no.
                isInvoice = 1;
                submitInvoice(id);
            }
        });

        fapiaoYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer id = checkedEntryId(0);
                if(id==null) return;
                isInvoice = 0;
                submitInvoice(id);
            }
        });
    }

    /**
     * Posts asson_id, the entry id and is_invoice to the same modify endpoint the price save uses,
     * and shows the server's info message on success. A failure is dropped without a message.
     */
    private void submitInvoice(int id) {
        String requestJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("asson_id", this.assonId)
                .putIfValid("id", id)
                .putIfValid("is_invoice", isInvoice));
        postJson(ApiUrls.FINANCE_SET_MODIFY,requestJson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                Gson gson = new Gson();
                ModifyBean bean = gson.fromJson(result,ModifyBean.class);
                Toast.makeText(FinanceSetActivity.this, ""+bean.getInfoMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(String msg) {
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_set;
    }

    /**
     * Each edit button is a two-click toggle. Clicking tvTwoEdit once sets isTwoEdit, shows 保存 and
     * unlocks etTwoAllPrice and etTwoVipPrice. Clicking it again clears the flag and calls
     * saveEdit with pos 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_one_edit:
                if(!isOneEdit) {
                    isOneEdit = true;
                    tvOneEdit.setText("保存");
                    tvOneEdit.setTextColor(getResources().getColor(R.color.colorPrimary));
                    etOnePrice.setEnabled(true);
                    etOneVipPrice.setEnabled(true);
                }else{
                    // The flag is cleared before saving, so a save that stops early still leaves
                    // the row locked, and the next click unlocks it again.
                    isOneEdit = false;
                    // pos 0 stands for row one; rows two and three pass 1 and 2.
                    saveEdit(tvOneEdit,etOnePrice,etOneVipPrice,0);
                }

                break;
            case R.id.tv_two_edit:
                if(!isTwoEdit) {
                    isTwoEdit = true;
                    tvTwoEdit.setText("保存");
                    tvTwoEdit.setTextColor(getResources().getColor(R.color.colorPrimary));
                    etTwoAllPrice.setEnabled(true);
                    etTwoVipPrice.setEnabled(true);
                }else{
                    isTwoEdit = false;
                    saveEdit(tvTwoEdit,etTwoAllPrice,etTwoVipPrice,1);
                }
                break;
            case R.id.tv_three_edit:
                if(!isThreeEdit) {
                    isThreeEdit = true;
                    tvThreeEdit.setText("保存");
                    tvThreeEdit.setTextColor(getResources().getColor(R.color.colorPrimary));
                    etThreeAll.setEnabled(true);
                    etThreeVipPrice.setEnabled(true);
                }else{
                    isThreeEdit = false;
                    saveEdit(tvThreeEdit,etThreeAll,etThreeVipPrice,2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The id of entry pos in the checked tab's list, or null while financeBean is null or that
     * list has fewer than pos + 1 entries. initData checks a tab, so one is always checked.
     */
    private Integer checkedEntryId(int pos) {
        if(financeBean==null) return null;
        if(rbActPublishFee.isChecked()) {
            if(financeBean.getActivlist().size()<=pos) return null;
            return financeBean.getActivlist().get(pos).getId();
        }else if(rbCoopPublishFee.isChecked()) {
            if(financeBean.getCooperlist().size()<=pos) return null;
            return financeBean.getCooperlist().get(pos).getId();
        }else if(rbActServiceFee.isChecked()) {
            if(financeBean.getServlist().size()<=pos) return null;
            return financeBean.getServlist().get(pos).getId();
        }
        return null;
    }

    /**
     * pos is used as a list index, while fillPrices matches rows by type, so this relies on entry
     * pos of each list having type pos. Nothing is saved while the data is missing or the checked
     * tab's list has fewer than pos + 1 entries.
     */
    private void saveEdit(TextView tvEdit_btn,EditText etAllprice, EditText etHalfPrice,int pos) {
        // The button label and lock are restored first, so the row leaves edit mode even when no
        // entry is found or the text does not parse.
        tvEdit_btn.setText("修改");
        tvEdit_btn.setTextColor(getResources().getColor(R.color.textColorDark));
        etAllprice.setEnabled(false);
        etHalfPrice.setEnabled(false);

        Integer entryId = checkedEntryId(pos);
        if(entryId==null) return;
        // id is updated only when an entry exists for pos.
        id = entryId;

        // parseInt throws NumberFormatException on empty text, on decimals such as "12.5", and on
        // values beyond int range such as "3000000000"; such input is reported and nothing is
        // sent. The inputs are already relocked at this point.
        try {
            inMoney = Integer.parseInt(etAllprice.getText().toString());
            outMoney = Integer.parseInt(etHalfPrice.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(FinanceSetActivity.this, "金额格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: texts 120 and 90 give inMoney 120 and outMoney 90, which are posted with the
        // entry id.
        submitPrices(inMoney,outMoney,id);
        if(modifyResult!=null)Toast.makeText(FinanceSetActivity.this, ""+modifyResult.getInfoMsg(), Toast.LENGTH_SHORT).show();
    }


    /**
     * The parameters shadow the fields of the same names. The body carries asson_id, id, inMoney
     * and outMoney.
     */
    private void submitPrices(int inMoney, int outMoney, int id) {
        String requestJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("asson_id", this.assonId)
                .putIfValid("id", id)
                .putIfValid("inMoney", inMoney)
                .putIfValid("outMoney", outMoney));
        postJson(ApiUrls.FINANCE_SET_MODIFY,requestJson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                Gson gson = new Gson();
                // The response is only stored here, not shown; modifyResult keeps it until the
                // next successful save replaces it.
                modifyResult = gson.fromJson(result,ModifyBean.class);
            }

            @Override
            public void onCancel(String msg) {
                Toast.makeText(FinanceSetActivity.this, "网络出错", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
