/*
 * Collects a corporate bank account and submits it to the server. Once onDataLoaded runs, it
 * fetches the bank and region lists and then attaches the click handlers. The bank and area labels
 * open popup pickers built from that fetched list, and their Finish buttons copy the choice into
 * the fields that submitBankCard later sends. Until the list arrives, bankCardType stays null and
 * both pickers ignore clicks. The host activity must be an AddBankCardActivity, because the popups
 * and the submit step cast activity to it.
 */
package com.taltatec.sq.fragment.addbank;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.WebViewActivity;
import com.taltatec.sq.activity.bee_picture.addbankcard.AddBankCardActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.BankCardTypeBean;
import com.taltatec.sq.model.Pickers;
import com.taltatec.sq.model.UrlBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.PopupUtils;
import com.taltatec.sq.view.PickerScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CorporateFragment extends BaseFragment {
    @Bind(R.id.et_card_no)
    EditText etCardNo;
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    @Bind(R.id.tv_card_address)
    TextView tvCardAddress;
    @Bind(R.id.et_zhihang_name)
    EditText etZhihangName;
    @Bind(R.id.et_account_name)
    EditText etAccountName;
    @Bind(R.id.cb_agree)
    CheckBox cbAgree;
    @Bind(R.id.tv_proctcol)
    TextView tvProctcol;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.ll_duigong_layout)
    LinearLayout linearLayout;
    /**
     * Stays null until the BANK_CARD_TYPES reply is parsed, and it stays null if the request is
     * cancelled.
     */
    private BankCardTypeBean bankCardType;

    /**
     * The three picker lists are reused and cleared each time a picker opens or a province
     * changes.
     */
    private List<Pickers> bankNames = new ArrayList<>();
    private List<Pickers> provinces = new ArrayList<>();
    private List<Pickers> cities = new ArrayList<>();

    /**
     * These defaults stand until a picker's Finish or a second-column selection overwrites them.
     * The bank name is only shown, while bankId is what gets sent as card_id, so an untouched bank
     * picker submits id 1.
     */
    private String bankName = "工商银行";
    private String selectedCity = "北京";
    private String district = "朝阳区";
    private int bankId = 1;

    @Override
    public int getLayoutId() {
        return R.layout.corporate_fragment_layout;
    }

    @Override
    public void initData() {
    }

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return null;
    }

    /**
     * Starts the fetch and attaches the listeners right away; a click that arrives before the
     * reply finds bankCardType null and does nothing.
     */
    @Override
    public void onDataLoaded(String json) {
        getCarNo();
        Bind();

    }

    /**
     * Posts type 1 and parses the reply into bankCardType, which both pickers read.
     */
    private void getCarNo() {
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("type", 1));
        postJson(ApiUrls.BANK_CARD_TYPES, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String reData) {
                bankCardType = new Gson().fromJson(reData, BankCardTypeBean.class);
            }

            @Override
            public void onCancel(String reData) {

            }
        });
    }

    private void Bind() {
        tvBankName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty card name list is required because showBankPicker reads its first
                // entry.
                if (bankCardType != null && bankCardType.getCardname() != null && bankCardType.getCardname().size() > 0){
                    showBankPicker();
                }
            }
        });
        tvProctcol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.start(activity, new UrlBean("http://www.payments.example/sq/about/account_pay.html", "示例平台用户支付协议"));
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order: card number, then area, then branch, then account
                // name, and the first failure shows its toast and stops. The card number is
                // trimmed first, so a 15-digit entry is rejected and a 16-digit one passes.
                if (TextUtils.isEmpty(etCardNo.getText().toString().trim()) || etCardNo.getText().toString().trim().length() < 16) {
                    Toast.makeText(activity, "请输入正确的账号", Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isEmpty(address)) {
                    if (!TextUtils.isEmpty(etZhihangName.getText().toString())) {
                        if (!TextUtils.isEmpty(etAccountName.getText().toString().trim())){
                            submitBankCard();
                        }else {
                            Toast.makeText(activity, "请填写账户名称", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(activity, "请填写支行名称", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "请选择开户地区", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tvCardAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The province list must be non-empty, because the picker selects its first entry.
                if (bankCardType != null && bankCardType.getProlist() != null && bankCardType.getProlist().size() > 0){
                    showAddressPicker(view);
                }
            }
        });
    }

    /**
     * Sends the asson_id from the host activity, the selected bankId, the trimmed branch name, the
     * chosen area, the account name, type 1, the account's mobile and the card number. putIfValid
     * decides which of these values go into the JSON.
     */
    private void submitBankCard() {
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("asson_id", ((AddBankCardActivity)activity).getAssonId())
                .putIfValid("card_id", bankId)
                .putIfValid("bank_branch", etZhihangName.getText().toString().trim())
                .putIfValid("address", address)
                .putIfValid("PersonName", etAccountName.getText().toString())
                .putIfValid("type", 1)
                .putIfValid("mobile", ((BaseActivity) activity).getAccount())
                .putIfValid("Card_No", etCardNo.getText().toString()));
        postJson(ApiUrls.ADD_CORPORATE_CARD, params, new OnInputConfirmListener() {

            @Override
            public void onConfirm(String reData) {
                try {
                    JSONObject jsonObject = new JSONObject(reData);
                    // A status of 0 only shows infoMsg and keeps the form open. Any other status
                    // shows infoMsg and closes the activity.
                    if (jsonObject.optInt("status") == 0) {
                        Toast.makeText(activity, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        ((BaseActivity) activity).closeActivity();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String reData) {

            }
        });
    }

    /*
    * 选择地区
    * */
    private String address;

    /**
     * Builds a two-column area picker whose second column stays hidden until the first column
     * reports a selection. Each province gets its list position as its show id, so onSelect can
     * index back into getProlist.
     */
    private void showAddressPicker(View v) {
        View view = View.inflate(activity, R.layout.item_addr_select_view, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel_pop);
        TextView tvFinish = (TextView) view.findViewById(R.id.tv_finish_pop);
        final PickerScrollView pickerScrollView1 = (PickerScrollView) view.findViewById(R.id.pick_first);
        final PickerScrollView pickerScrollView2 = (PickerScrollView) view.findViewById(R.id.pick_second);
        pickerScrollView2.setVisibility(View.INVISIBLE);
        final PopupWindow addressPopWindow = PopupUtils.createDefaultPopup(view);
        addressPopWindow.setOnDismissListener(new BackgroundResetListener());
        ((AddBankCardActivity) activity).setWindowAlpha(0.5f);
        provinces.clear();
        for (int i = 0; i < bankCardType.getProlist().size(); i++) {
            provinces.add(i, new Pickers(bankCardType.getProlist().get(i).getName(), "" + i));
        }
        pickerScrollView1.setData(provinces);
        pickerScrollView1.setOnSelectListener(new PickerScrollView.OnSelectListener() {

            @Override
            public void onSelect(Pickers pickers) {
                // The show id is the position written into it above; for example, "2" selects the
                // third entry of getProlist.
                int selectedId = Integer.parseInt(pickers.getShowId());
                // selectedCity actually receives the name from the first column, which lists
                // provinces.
                selectedCity = pickers.getShowConetnt();
                pickerScrollView2.setVisibility(View.VISIBLE);
                // The second column is rebuilt for each first-column selection, and its show ids
                // are positions within that province's listSon.
                cities.clear();
                for (int i = 0; i < bankCardType.getProlist().get(selectedId).getListSon().size(); i++) {
                    cities.add(i, new Pickers(bankCardType.getProlist().get(selectedId).getListSon().get(i).getCityname(), "" + i));
                }
                pickerScrollView2.setData(cities);
                // After a refill, the first entry of the new list is selected, so the second
                // column never points past the end of a shorter list.
                pickerScrollView2.setSelected(0);
            }
        });
        pickerScrollView1.setSelected(0);
        pickerScrollView2.setOnSelectListener(new PickerScrollView.OnSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                // district receives the city name from the second column. If no selection is
                // reported here, the previous value is kept and ends up in address.
                district = pickers.getShowConetnt();
            }
        });
        addressPopWindow.showAtLocation(linearLayout, Gravity.BOTTOM, 0, 0);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressPopWindow.dismiss();
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                address = selectedCity + "　" + district;
                tvCardAddress.setText(address);
                addressPopWindow.dismiss();
            }
        });
    }

    /**
     * Restores the window to full opacity after either popup closes, undoing the 0.5 alpha set
     * when the popup opened.
     */
    class BackgroundResetListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            ((AddBankCardActivity) activity).setWindowAlpha(1f);
        }
    }

    /*
    * 选择银行
    * */
    private void showBankPicker() {
        // Unlike the area picker, each show id here is the bank's server id rather than its
        // position, and Finish parses it straight into bankId.
        View view = View.inflate(activity, R.layout.item_select_view_layout, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel_pop);
        TextView tvFinish = (TextView) view.findViewById(R.id.tv_finish_pop);
        final PickerScrollView pickerScrollView = (PickerScrollView) view.findViewById(R.id.pickerscrolllview);
        bankNames.clear();
        for (int i = 0; i < bankCardType.getCardname().size(); i++) {
            bankNames.add(i, new Pickers(bankCardType.getCardname().get(i).getBankname(), "" + bankCardType.getCardname().get(i).getId()));
        }
        pickerScrollView.setData(bankNames);
        pickerScrollView.setSelected(0);
        // The first bank is preselected as soon as the picker opens, so Finish without scrolling
        // selects it.
        final Pickers[] pending = {bankNames.get(0)};
        final PopupWindow popupWindow = PopupUtils.createDefaultPopup(view);
        ((AddBankCardActivity) activity).setWindowAlpha(0.5f);
        popupWindow.setOnDismissListener(new BackgroundResetListener());
        popupWindow.showAtLocation(linearLayout, Gravity.BOTTOM, 0, 0);
        pickerScrollView.setOnSelectListener(new PickerScrollView.OnSelectListener() {

            @Override
            public void onSelect(Pickers pickers) {
                // The pending choice follows every scroll. bankName, bankId and the label wait
                // for Finish.
                pending[0] = pickers;
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only Finish commits the pending choice. Cancel keeps the earlier bankName,
                // bankId and label.
                bankName = pending[0].getShowConetnt();
                bankId = Integer.parseInt(pending[0].getShowId());
                tvBankName.setText(bankName);
                popupWindow.dismiss();
            }
        });
    }
}
