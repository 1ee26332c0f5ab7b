/*
 * Edits the fee settings of an activity being created and shares them with other screens through
 * the static HdPActivity.formData map. initView restores the charge, payment type, invoice, paper
 * and electronic invoice flags and the amount from formData, wires the checkbox listeners and
 * writes the state back. initData restores the group-buying rows and wires the option rows.
 * Tapping an option row opens CheckActivity with a list of CheckBean choices, and onActivityResult
 * stores the chosen bean and updates labels and visibility. The title bar's right button saves
 * everything to formData, sets RESULT_OK and finishes.
 */
package com.taltatec.sq.activity.publish.createhd;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.WebViewActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.GroupBuyingBean;
import com.taltatec.sq.model.UrlBean;
import com.taltatec.sq.model.nb.CheckBean;
import com.taltatec.sq.utils.ApiUrls;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class MoneySet1Activity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.money_set)
    TextView moneySet;
    @Bind(R.id.money_set_arrow)
    TextView moneySetArrow;
    @Bind(R.id.money_set_type)
    TextView moneySetType;
    @Bind(R.id.money_set_type_arrow)
    TextView moneySetTypeArrow;
    @Bind(R.id.money_number)
    TextView moneyNumber;
    @Bind(R.id.money_number_arrow)
    EditText moneyNumberArrow;
    @Bind(R.id.money_invoice)
    TextView moneyInvoice;
    @Bind(R.id.money_invoice_arrow)
    TextView moneyInvoiceArrow;
    @Bind(R.id.money_istuan)
    CheckBox moneyIstuan;
    @Bind(R.id.money_istuan_arrow)
    TextView moneyIstuanArrow;
    @Bind(R.id.money_listview)
    ListView moneyListview;
    @Bind(R.id.add_tab)
    TextView addTab;
    @Bind(R.id.activity_money_set1)
    LinearLayout activityMoneySet1;
    @Bind(R.id.money_sets)
    LinearLayout moneySets;
    @Bind(R.id.offer)
    CheckBox offer;
    @Bind(R.id.offer_layout)
    View offerLayout;
    @Bind(R.id.papervoice)
    CheckBox papervoice;
    @Bind(R.id.lectronicinvoce)
    CheckBox lectronicinvoce;
    @Bind(R.id.invoce_layout)
    LinearLayout invoceLayout;
    //团购数据bean
    ArrayList<GroupBuyingBean> groupBuyingList = new ArrayList<>();
    /**
     * Filled from formData in initView. 1 means checked; a missing, empty or non-numeric stored
     * value leaves 0, so the box starts unchecked.
     */
    private int paperFlag = 0;
    private int electricFlag = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_set1;
    }

    @Override
    protected void initView() {
        // The amount is restored only when formData holds it as an Integer. saveStateToCache
        // stores it through Integer.parseInt, and an empty field saves 0.
        Object money = HdPActivity.formData.get("money");
        if (money != null && money instanceof Integer) {
            int moneys= (int) money;
            moneyNumberArrow.setText(moneys+"");
        }
        // Only paymarkBean is tested, because saveStateToCache writes all three beans in one call.
        // Without a saved bean, the defaults declared below the adapter are shown.
        if (HdPActivity.formData.get("paymarkBean") != null && HdPActivity.formData.get("paymarkBean") instanceof CheckBean) {
            payMarkBean = (CheckBean) HdPActivity.formData.get("paymarkBean");
            payTypeBean = (CheckBean) HdPActivity.formData.get("paytypeBean");
            invoiceBean = (CheckBean) HdPActivity.formData.get("invoiceBean");
            moneySetArrow.setText(payMarkBean.title);
            moneySetTypeArrow.setText(payTypeBean.title);
            moneyInvoiceArrow.setText(invoiceBean.title);
            // Type 0 is the no-charge choice, which hides the moneySets block; any other type
            // shows it.
            if (payMarkBean.type == 0) {//不收费
                moneySets.setVisibility(View.GONE);
            } else {
                moneySets.setVisibility(View.VISIBLE);
            }
        } else {
            moneySetArrow.setText(payMarkBean.title);
            moneySetTypeArrow.setText(payTypeBean.title);
            moneyInvoiceArrow.setText(invoiceBean.title);
        }
        // Each change replaces invoiceBean with a new bean instead of editing it. Checked gives
        // type 0 and shows invoceLayout; unchecked gives type 1 and hides it.
        offer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    invoceLayout.setVisibility(View.VISIBLE);
                    invoiceBean = new CheckBean(0, "提供");
                } else {
                    invoceLayout.setVisibility(View.GONE);
                    invoiceBean = new CheckBean(1, "不提供");
                }
            }
        });
        // Writes 1 or 0 to ispaper as soon as the box changes, so formData has the value even if
        // the screen is left another way.
        papervoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    HdPActivity.formData.putIfValid("ispaper", 1);
                } else {
                    HdPActivity.formData.putIfValid("ispaper", 0);
                }
            }
        });
        lectronicinvoce.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    HdPActivity.formData.putIfValid("iselectric", 1);
                } else {
                    HdPActivity.formData.putIfValid("iselectric", 0);
                }
            }
        });
        // Both flags are parsed only when non-empty and all digits. For example, a stored "1"
        // gives flag 1 and a checked box, while a missing value keeps 0.
        String electric = HdPActivity.formData.getString("iselectric");
        String paper = HdPActivity.formData.getString("ispaper");
        if (electric != null && !TextUtils.isEmpty(String.valueOf(electric)) && isNumeric(String.valueOf(electric))) {
            electricFlag =  Integer.parseInt(String.valueOf(electric));
        }
        if (paper != null  && !TextUtils.isEmpty(String.valueOf(paper)) && isNumeric(String.valueOf(paper))) {
            paperFlag =  Integer.parseInt(String.valueOf(paper));
        }
        // The listeners are attached above, so when setChecked changes a box, its listener also
        // writes the flag back to formData.
        papervoice.setChecked(paperFlag == 1 ? true : false);
        lectronicinvoce.setChecked(electricFlag == 1 ? true : false);
        // Must come after the offer listener is registered. When updateOfferState changes the
        // offer box, that listener replaces invoiceBean and sets invoceLayout visibility to match.
        updateOfferState();
        // Writes the restored or default values back, so formData holds every key this screen owns
        // before the user changes anything.
        saveStateToCache();
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isgroup 0 means group buying is on; initData reads the same value.
                if (moneyIstuan.isChecked()) {
                    HdPActivity.formData.putIfValid("isgroup", 0);
                    HdPActivity.formData.putIfValid("group_array", groupBuyingList);
                } else {
                    HdPActivity.formData.remove("isgroup");
                }
                // Saves the latest amount text and the current beans before returning. The result
                // intent is the one that started this screen, with no new extras.
                saveStateToCache();
                MoneySet1Activity.this.setResult(RESULT_OK, getIntent());
                finish();
            }
        });
    }
    /**
     * 判断字符串是否是数字
     */
    public  boolean isNumeric(String str) {
        // The pattern accepts only digits and also matches the empty string, which is why callers
        // test for emptiness first. "12" passes, while "-1" and "1.5" do not.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }
    /**
     * Shows the offer row only when payTypeBean.type is 1 and kindid is missing or anything other
     * than "0". The box then mirrors invoiceBean, checked for type 0. In every other case the box
     * is unchecked and the row hidden; for example, kindid "0" hides it whatever the payment type.
     */
    private void updateOfferState() {
        String kindid = HdPActivity.formData.getString("kindid");
        if (kindid == null|| !(kindid instanceof String)) {
            if (payTypeBean.type == 1) {
                offer.setChecked(invoiceBean.type == 0);
                offerLayout.setVisibility(View.VISIBLE);
            } else {
                offer.setChecked(false);
                offerLayout.setVisibility(View.GONE);
            }
        } else {
            if ("0".equals(String.valueOf(kindid))) {
                offer.setChecked(false);
                offerLayout.setVisibility(View.GONE);
            } else {
                if (payTypeBean.type == 1) {
                    offer.setChecked(invoiceBean.type == 0);
                    offerLayout.setVisibility(View.VISIBLE);
                } else {
                    offer.setChecked(false);
                    offerLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 保存当前设置到 HdPActivity.formData
     */
    private void saveStateToCache() {
        // Stores both the plain type codes and the whole beans. initView restores from the beans,
        // and the codes keep the numeric values next to them in formData.
        HdPActivity.formData.putIfValid("paymark", payMarkBean.type);
        HdPActivity.formData.putIfValid("paytype", payTypeBean.type);
        HdPActivity.formData.putIfValid("invoice", invoiceBean.type);
        HdPActivity.formData.putIfValid("paymarkBean", payMarkBean);
        HdPActivity.formData.putIfValid("paytypeBean", payTypeBean);
        HdPActivity.formData.putIfValid("invoiceBean", invoiceBean);
        HdPActivity.formData.putIfValid("ispaper", papervoice.isChecked()?1:0);
        HdPActivity.formData.putIfValid("iselectric", lectronicinvoce.isChecked()?1:0);
        // A blank amount is saved as 0; otherwise the trimmed text is parsed as an int.
        if (TextUtils.isEmpty(moneyNumberArrow.getText().toString().trim())){
            HdPActivity.formData.putIfValid("money", 0);
        }else {
            HdPActivity.formData.putIfValid("money",Integer.parseInt( moneyNumberArrow.getText().toString().trim()));
        }
    }

    @Override
    protected void initData() {
        moneySetTypeArrow.setOnClickListener(this);
        moneyInvoiceArrow.setOnClickListener(this);
        moneySetArrow.setOnClickListener(this);
        moneyIstuanArrow.setOnClickListener(this);
        Object isgroup = HdPActivity.formData.get("isgroup");
        // setChecked runs before the listener below is attached, so restoring isgroup 0 does not
        // append an extra blank row. The saved group_array list then replaces the empty one.
        if (isgroup != null && isgroup instanceof Integer && (Integer) isgroup == 0) {
            moneyIstuan.setChecked(true);
            groupBuyingList = (ArrayList<GroupBuyingBean>) HdPActivity.formData.get("group_array");
        }
        moneyIstuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking starts the list with one blank row. Unchecking drops every row, so any
                // typed tiers are lost.
                if (b) {
                    groupBuyingList.add(new GroupBuyingBean("", ""));
                } else {
                    groupBuyingList.clear();
                }
                groupAdapter.notifyDataSetChanged();
            }
        });
        moneyListview.setAdapter(groupAdapter);
        addTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                groupBuyingList.add(new GroupBuyingBean("", ""));
                groupAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 团购适配器
     */
    BaseAdapter groupAdapter = new BaseAdapter() {
        // Rows are rebuilt on each notifyDataSetChanged, so these keep the last-touched row per
        // column to put focus back. Touching one column resets the other to -1.
        private int personNumFocus = 0;//获取焦点的行
        private int disCountFocus = 0;

        @Override
        public int getCount() {
            return groupBuyingList.size();
        }

        @Override
        public Object getItem(int i) {
            return groupBuyingList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the passed-in view is not reused. Each call
            // registers its own touch and text listeners on the fresh views, and each listener
            // writes into the bean at this row's position.
            final View rowView = getLayoutInflater().inflate(R.layout.group_buying_adapter, null);
            final EditText personNum = (EditText) rowView.findViewById(R.id.personNum);
            final EditText disCount = (EditText) rowView.findViewById(R.id.disCount);
            GroupBuyingBean bean = groupBuyingList.get(position);
            personNum.setText(bean.num + "");
            disCount.setText(bean.atd + "");
            personNum.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Records the row on release and returns false, so the EditText still handles
                    // the touch as usual.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        personNumFocus = position;
                        disCountFocus = -1;
                    }
                    return false;
                }
            });
            // Puts focus back on the last-touched column after a rebuild. For example, after
            // touching the discount field of row 2, disCountFocus is 2 and personNumFocus is -1,
            // so row 2 focuses disCount. With both starting at 0, row 0 focuses personNum.
            if (position == personNumFocus || position == disCountFocus) {
                if (personNumFocus == disCountFocus) {
                    personNum.requestFocus();
                } else if (personNumFocus > disCountFocus) {
                    personNum.requestFocus();
                } else {
                    disCount.requestFocus();
                }
            }
            disCount.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        disCountFocus = position;
                        personNumFocus = -1;
                    }
                    return false;
                }
            });
            // Added after setText, so filling the row from the bean does not fire this watcher.
            personNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Writes straight into the list bean, so the title bar button saves what was
                    // typed without reading the row views.
                    GroupBuyingBean bean = groupBuyingList.get(position);
                    bean.num = editable.toString();
                }
            });
            disCount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String s = editable.toString();
                    GroupBuyingBean bean = groupBuyingList.get(position);
                    bean.atd = s;
                }
            });
            return rowView;
        }
    };
    /**
     * Defaults used when formData has no saved beans: type 1 for no invoice, type 0 for the
     * payment type and type 0 for not charging.
     */
    private CheckBean invoiceBean = new CheckBean(1, "不提供");
    private CheckBean payTypeBean = new CheckBean(0, "蜂窝积分");
    private CheckBean payMarkBean = new CheckBean(0, "不收费");

    @Override
    public void onClick(View view) {
        // Each option row opens CheckActivity with its choices under the key CheckActivity.data.
        // Its request code (0 charge, 1 payment type, 2 invoice) is what onActivityResult switches
        // on to read the chosen bean back.
        switch (view.getId()) {
            case R.id.money_set_arrow:
                Intent intent = new Intent(activity, CheckActivity.class);
                ArrayList<CheckBean> moneyType = new ArrayList<>();
                moneyType.add(new CheckBean(1, "收费"));
                moneyType.add(new CheckBean(0, "不收费"));
                intent.putExtra("CheckActivity.data", moneyType);
                startActivityForResult(intent, 0);
                break;
            case R.id.money_set_type_arrow:
                Intent intent1 = new Intent(activity, CheckActivity.class);
                ArrayList<CheckBean> set = new ArrayList<>();
                set.add(new CheckBean(1, "人民币"));
                set.add(new CheckBean(0, "蜂窝积分"));
                intent1.putExtra("CheckActivity.data", set);
                startActivityForResult(intent1, 1);
                break;
            case R.id.money_invoice_arrow:
                Intent intent2 = new Intent(activity, CheckActivity.class);
                ArrayList<CheckBean> invoice = new ArrayList<>();
                invoice.add(new CheckBean(0, "提供"));
                invoice.add(new CheckBean(1, "不提供"));
                intent2.putExtra("CheckActivity.data", invoice);
                startActivityForResult(intent2, 2);
                break;
            case R.id.money_istuan_arrow:
                // Opens the group-buying explanation page in WebViewActivity.
                WebViewActivity.start(activity,new UrlBean(ApiUrls.BASE_URL + "sq/about/register.html","团购服务说明"));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results leave the current beans unchanged.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            switch (requestCode) {
                case 0://是否收费
                    payMarkBean = (CheckBean) data.getSerializableExtra("CheckActivity.data");
                    moneySetArrow.setText(payMarkBean.title);
                    if (payMarkBean.type == 0) {//不收费
                        moneySets.setVisibility(View.GONE);
                    } else {
                        moneySets.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1://支付方式
                    payTypeBean = (CheckBean) data.getSerializableExtra("CheckActivity.data");
                    moneySetTypeArrow.setText(payTypeBean.title);
                    // Only the payment type decides whether the offer row shows, so only this case
                    // calls updateOfferState.
                    updateOfferState();
                    break;
                case 2://是否提供发票
                    // Updates the label only. The offer checkbox and invoceLayout keep their state
                    // until the payment type changes or the box is toggled.
                    invoiceBean = (CheckBean) data.getSerializableExtra("CheckActivity.data");
                    moneyInvoiceArrow.setText(invoiceBean.title);
                    break;
            }
        }
    }
}
