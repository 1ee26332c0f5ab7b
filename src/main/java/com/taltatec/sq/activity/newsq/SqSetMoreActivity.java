/*
 * Lets the user edit further settings and hand them back to the screen that opened it: the join
 * mode, an invoice flag, a department list with a per-person fee, and the personal and unit
 * membership items used when joining needs an application. initData reads the current values from
 * the intent. It then either restores three lists from external-storage cache or, when any of them
 * is empty, requests them from the server, and useLocalData records which source the adapters are
 * built from. setupListeners wires the radio groups and buttons. Its save button copies the
 * choices into the starting intent, writes the edited lists back to cache and finishes with
 * RESULT_OK.
 */
package com.taltatec.sq.activity.newsq;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.SqVipTypeBean;
import com.taltatec.sq.model.newsqsq.DepartArrayUpBean;
import com.taltatec.sq.model.newsqsq.SingleUpBean;
import com.taltatec.sq.model.newsqsq.UnitUpBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.CacheWriter;
import com.taltatec.sq.utils.FileObjectStore;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.view.MyGridView;
import com.taltatec.sq.view.MyListView;
import com.taltatec.sq.view.MyRadioGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SqSetMoreActivity extends BaseActivity {

    /**
     * The binder casts each view to the declared field type, so the layout view behind every field
     * here must be of that type or a subclass of it.
     */
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.rb_allow_all)
    RadioButton rbAllowAll;
    @Bind(R.id.rb_auth_code)
    RadioButton rbAuthCode;
    @Bind(R.id.et_auth_code)
    EditText etAuthCode;
    @Bind(R.id.rb_need_apply)
    RadioButton rbNeedApply;
    @Bind(R.id.rg_type)
    MyRadioGroup rgType;
    @Bind(R.id.rb_personal_vip)
    RadioButton rbPersonalVip;
    @Bind(R.id.rb_unit_vip)
    RadioButton rbUnitVip;
    @Bind(R.id.rg_select_vip_type)
    MyRadioGroup rgSelectVipType;
    @Bind(R.id.gv_data_personal)
    MyGridView gvDataPersonal;
    @Bind(R.id.gv_data_unit)
    MyGridView gvDataUnit;
    @Bind(R.id.ll_need_apply)
    LinearLayout llNeedApply;
    @Bind(R.id.lv_data)
    MyListView lvData;
    @Bind(R.id.btn_customer)
    TextView btnCustomer;
    @Bind(R.id.cb_isinvoice)
    CheckBox cbIsinvoice;
    @Bind(R.id.activity_sq_set_more)
    LinearLayout activitySqSetMore;
    /**
     * Sent as asson_id in the request that loads the membership and department data, and it is
     * null if the extra is missing.
     */
    private String assonId = "";

    /**
     * Join mode: 0 for rb_allow_all, 1 for rb_auth_code, 2 for rb_need_apply. It decides which
     * controls updateAuthCodeView shows and what the save button returns.
     */
    private int sqType = 0;
    /**
     * Stays null until setupApartList finds department data, and both the save handler and the
     * custom-department dialog check for that.
     */
    private SqApartAdapter apartAdapter;
    //个人会员
    private List<SqVipTypeBean.MemberInfoBean> personalList;
    //集体会员
    private List<SqVipTypeBean.UnitInfoBean> unitList;
    //部门选择
    private List<SqVipTypeBean.DepartParArrrayBean> apartList;
    /**
     * 0 shows the personal grid and 1 the unit grid. It starts at 0 and only the rgSelectVipType
     * listener changes it.
     */
    private int selectedVipType = 0;
    /**
     * Holds the code received as sq_auth_code and prefilled into etAuthCode. It is replaced by the
     * typed code only when saving in mode 1.
     */
    private String authCode = "";
    /**
     * Parsed server response. It stays null in local mode or when the request fails, and every use
     * checks it first.
     */
    private SqVipTypeBean vipTypeBean;
    private SqPersonalAdapter personalAdapter;
    private SqUnitAdapter unitAdapter;
    /**
     * Mirrors cbIsinvoice as 1 or 0 and is returned under is_invoince.
     */
    private int isInvoice = 0;
    /**
     * True only when all three cached lists were non-empty. In that case the adapters read
     * personalList, unitList and apartList instead of vipTypeBean.
     */
    private boolean useLocalData = false;
    private int isDraft = 0;//0申请  1草稿

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sq_set_more;
    }

    @Override
    protected void initView() {
        tvTitle.setText("更多设置");
    }

    /**
     * Reads the extras, chooses the data source and only then installs listeners, because
     * setupListeners builds grids through updateVipTypeView and that depends on useLocalData.
     */
    @Override
    protected void initData() {
        // The same intent is later returned as the result, so these extras go back to the caller
        // together with the edited ones.
        assonId = getIntent().getStringExtra("asson_id");
        sqType = getIntent().getIntExtra("sq_type", 0);
        isInvoice = getIntent().getIntExtra("is_invoince", 0);
        authCode = getIntent().getStringExtra("sq_auth_code");
        // A non-zero value reads the _draft cache keys, while the save handler writes only the
        // plain keys.
        isDraft = getIntent().getIntExtra("is_draft_new", 0);
        if (isDraft == 0) {
            personalList = new FileObjectStore<SqVipTypeBean.MemberInfoBean>().readListFromExternal("person_vip");
            unitList = new FileObjectStore<SqVipTypeBean.UnitInfoBean>().readListFromExternal("unit_vip");
            apartList = new FileObjectStore<SqVipTypeBean.DepartParArrrayBean>().readListFromExternal("apart_name");
        } else {
            personalList = new FileObjectStore<SqVipTypeBean.MemberInfoBean>().readListFromExternal("personal_vip_draft");
            unitList = new FileObjectStore<SqVipTypeBean.UnitInfoBean>().readListFromExternal("unit_vip_draft");
            apartList = new FileObjectStore<SqVipTypeBean.DepartParArrrayBean>().readListFromExternal("apart_name_draft");
        }
        // All three lists must be present and non-empty to skip the network. For example, cached
        // personal and unit lists with an empty department list still fall back to loadVipTypes,
        // and the cached lists stay in their fields, where the unit fallback on save can use them.
        if (personalList != null && personalList.size() > 0 && unitList != null && unitList.size() > 0 && apartList != null && apartList.size() > 0) {
            useLocalData = true;
            setupApartList();
        } else {
            useLocalData = false;
            loadVipTypes();
        }
        // Runs right after the request is sent, so in remote mode the views are first set up while
        // vipTypeBean is still null and are refreshed from the response callback.
        setupListeners();
    }

    private void loadVipTypes() {
        // Builds a JSON body holding asson_id through JsonParams, and the callback then receives
        // the raw response string.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("asson_id", assonId));
        postJson(ApiUrls.SQ_VIP_TYPE_URL, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String jsonStr) {
                // Parsed on every success, and the null check below covers a response that parses
                // to nothing.
                vipTypeBean = new Gson().fromJson(jsonStr, SqVipTypeBean.class);
                // Re-applies the current mode, and in mode 2 this reaches updateVipTypeView, which
                // can now build the grid adapter from the response.
                updateAuthCodeView(sqType);
                if (vipTypeBean != null) {
                    setupApartList();
                }
            }

            @Override
            public void onCancel(String errorString) {
                // On failure vipTypeBean stays null, so no adapter is built from the server and
                // saving sends only what the cached lists provide.
                updateAuthCodeView(sqType);
            }
        });
    }


    /**
     * Builds the department list adapter from apartList in local mode, or from the response's
     * department array otherwise. With no source data apartAdapter stays null and the list shows
     * nothing. Both branches attach the same listener: the check state is written straight to the
     * item, and tapping the fee opens an input dialog.
     */
    private void setupApartList() {
        if (useLocalData) {
            apartAdapter = new SqApartAdapter(SqSetMoreActivity.this, apartList);
            lvData.setAdapter(apartAdapter);
            if (apartAdapter != null) {
                apartAdapter.setListener(new SqApartAdapter.DepartActionListener() {
                    @Override
                    public void onCheckChanged(boolean isChecked, int pos, SqVipTypeBean.DepartParArrrayBean item) {
                        // The item object is changed in place, so the flag stays with the data the
                        // adapter holds.
                        item.setCheck(isChecked);
                    }

                    @Override
                    public void onMoneyClick(final TextView tvMoney, int pos, final SqVipTypeBean.DepartParArrrayBean bean) {
                        View chooseView = View.inflate(SqSetMoreActivity.this, R.layout.item_base_dialog_customer_add_apart_money, null);
                        // The dialog is shown before setContentView so that its window exists, and
                        // the custom view then becomes that window's content.
                        final Dialog areaDialog = new AlertDialog.Builder(SqSetMoreActivity.this).create();
                        areaDialog.show();
                        areaDialog.getWindow().setContentView(chooseView);
                        final EditText etMoney = (EditText) chooseView.findViewById(R.id.et_money);
                        TextView tvCancel = (TextView) chooseView.findViewById(R.id.tv_cancel);
                        TextView tvSend = (TextView) chooseView.findViewById(R.id.tv_send);
                        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when it is built without an input
                        // field, and clearing the flag lets the soft keyboard open for etMoney.
                        areaDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                        etMoney.requestFocus();
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                areaDialog.dismiss();
                            }
                        });
                        tvSend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String money = etMoney.getText().toString().trim();
                                if (!TextUtils.isEmpty(money)) {
                                    if (apartAdapter != null) {
                                        try {
                                            // Only whole numbers are accepted. "30" sets the fee
                                            // to 30 and shows 30 with the per-person suffix.
                                            // "12.5", or a value beyond int range, shows a toast
                                            // and returns with the dialog still open.
                                            bean.setMoney(Integer.parseInt(etMoney.getText().toString().trim()));
                                        } catch (NumberFormatException e) {
                                            Toast.makeText(SqSetMoreActivity.this, "金额须为整数", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        tvMoney.setText(etMoney.getText().toString().trim() + "  元/人");
                                        areaDialog.dismiss();
                                    }
                                } else {
                                    Toast.makeText(SqSetMoreActivity.this, "请输入会费金额", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
            }
        } else {
            if (vipTypeBean != null) {
                // An empty or missing department array leaves apartAdapter null, which also stops
                // the custom-department dialog from adding anything.
                if (vipTypeBean.getDepartParArrray() != null && vipTypeBean.getDepartParArrray().size() > 0) {
                    apartAdapter = new SqApartAdapter(SqSetMoreActivity.this, vipTypeBean.getDepartParArrray());
                    lvData.setAdapter(apartAdapter);
                    if (apartAdapter != null) {
                        apartAdapter.setListener(new SqApartAdapter.DepartActionListener() {
                            @Override
                            public void onCheckChanged(boolean isChecked, int pos, SqVipTypeBean.DepartParArrrayBean item) {
                                item.setCheck(isChecked);
                            }

                            @Override
                            public void onMoneyClick(final TextView tvMoney, int pos, final SqVipTypeBean.DepartParArrrayBean bean) {
                                View chooseView = View.inflate(SqSetMoreActivity.this, R.layout.item_base_dialog_customer_add_apart_money, null);
                                final Dialog areaDialog = new AlertDialog.Builder(SqSetMoreActivity.this).create();
                                areaDialog.show();
                                areaDialog.getWindow().setContentView(chooseView);
                                final EditText etMoney = (EditText) chooseView.findViewById(R.id.et_money);
                                TextView tvCancel = (TextView) chooseView.findViewById(R.id.tv_cancel);
                                TextView tvSend = (TextView) chooseView.findViewById(R.id.tv_send);
                                areaDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                                etMoney.requestFocus();
                                tvCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        areaDialog.dismiss();
                                    }
                                });
                                tvSend.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String money = etMoney.getText().toString().trim();
                                        if (!TextUtils.isEmpty(money)) {
                                            if (apartAdapter != null) {
                                                try {
                                                    bean.setMoney(Integer.parseInt(etMoney.getText().toString().trim()));
                                                } catch (NumberFormatException e) {
                                                    Toast.makeText(SqSetMoreActivity.this, "金额须为整数", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                                tvMoney.setText(etMoney.getText().toString().trim() + "  元/人");
                                                areaDialog.dismiss();
                                            }
                                        } else {
                                            Toast.makeText(SqSetMoreActivity.this, "请输入会费金额", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            }
        }
    }

    private void setupListeners() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        // The check is made before this listener is attached, so it does not run the listener, and
        // updateAuthCodeView is called directly instead. Any value other than 0 or 1 checks the
        // apply button, while sqType keeps that value until the user picks a mode.
        if (sqType == 0) {
            rgType.check(R.id.rb_allow_all);
        } else if (sqType == 1) {
            rgType.check(R.id.rb_auth_code);
        } else {
            rgType.check(R.id.rb_need_apply);
        }
        updateAuthCodeView(sqType);
        //发票设置
        cbIsinvoice.setChecked(isInvoice == 1 ? true : false);
        // Sets sqType from the chosen button and refreshes the code field and membership section.
        // An unknown id leaves sqType unchanged but still refreshes.
        rgType.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_allow_all://允许任何人加入
                        sqType = 0;
                        break;
                    case R.id.rb_auth_code://输入验证码加入
                        sqType = 1;
                        break;
                    case R.id.rb_need_apply://申请加入
                        sqType = 2;
                        break;
                    default:
                        break;
                }
                updateAuthCodeView(sqType);
            }
        });
        //默认选择个人会员
        rgSelectVipType.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_personal_vip:
                        selectedVipType = 0;
                        break;
                    case R.id.rb_unit_vip:
                        selectedVipType = 1;
                        break;
                }
                updateVipTypeView(selectedVipType);
            }
        });
        // Called after the listener is attached, so the initial selection can go through
        // updateVipTypeView and build the personal grid.
        rgSelectVipType.check(R.id.rb_personal_vip);
        //自定义部门
        btnCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddApartDialog();
            }
        });
        //保存
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the starting intent as the result, so every extra it came with is
                // returned along with the new values.
                Intent intent = SqSetMoreActivity.this.getIntent();
                intent.putExtra("sq_type", sqType);
                intent.putExtra("is_invoince", isInvoice);
                // Only checked departments are sent, as name and fee pairs. Without an adapter an
                // empty list is still put, so the extra is present in every returned intent.
                List<DepartArrayUpBean> ups = new ArrayList<>();
                if (apartAdapter != null) {
                    List<SqVipTypeBean.DepartParArrrayBean> apart = apartAdapter.getCheckedDeparts();
                    for (int i = 0; i < apart.size(); i++) {
                        DepartArrayUpBean apartUpBean = new DepartArrayUpBean(apart.get(i).getName(), apart.get(i).getMoney());
                        ups.add(apartUpBean);
                    }
                }
                intent.putExtra(ApiUrls.SQ_DEPART_ARRAY, (Serializable) ups);
                // The whole department list, checked or not, is cached under apart_name for the
                // next visit.
                if (apartAdapter != null) {
                    CacheWriter<SqVipTypeBean.DepartParArrrayBean> apartWriter = new CacheWriter<SqVipTypeBean.DepartParArrrayBean>();
                    apartWriter.writeListToExternal("apart_name", apartAdapter.getDepartList());
                }

                // Mode 0 finishes at once. Mode 1 finishes only with a non-empty code and
                // otherwise shows a toast and stays open. Mode 2 also returns the membership
                // lists.
                if (sqType == 0) {
                    SqSetMoreActivity.this.setResult(RESULT_OK, intent);
                    SqSetMoreActivity.this.finish();
                } else if (sqType == 1) {
                    authCode = etAuthCode.getText().toString().trim();
                    if (!TextUtils.isEmpty(authCode)) {
                        intent.putExtra("sq_auth_code", authCode);
                        SqSetMoreActivity.this.setResult(RESULT_OK, intent);
                        SqSetMoreActivity.this.finish();
                    } else {
                        Toast.makeText(SqSetMoreActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    }
                } else if (sqType == 2) {
                    // Personal items come only from the grid's selection, so if the personal
                    // adapter was never built an empty list is sent.
                    List<SingleUpBean> singleUpBeen = new ArrayList<SingleUpBean>();
                    List<UnitUpBean> unitUpBeen = new ArrayList<UnitUpBean>();
                    if (personalAdapter != null) {
                        List<SqVipTypeBean.MemberInfoBean> singles = personalAdapter.getSelectedMembers();
                        for (int i = 0; i < singles.size(); i++) {
                            SingleUpBean singleUpBean = new SingleUpBean(singles.get(i).getName());
                            singleUpBeen.add(singleUpBean);
                        }
                    }
                    // Units use a three-step fallback: the grid's selection when its adapter
                    // exists, otherwise every unit from the response, otherwise every cached unit.
                    // For example, if the unit tab was never opened and the response held three
                    // units, all three names are sent.
                    if (unitAdapter != null) {
                        List<SqVipTypeBean.UnitInfoBean> units = unitAdapter.getSelectedUnits();
                        for (int i = 0; i < units.size(); i++) {
                            UnitUpBean unitUpBean = new UnitUpBean(units.get(i).getName());
                            unitUpBeen.add(unitUpBean);
                        }
                    } else if (vipTypeBean != null && vipTypeBean.getUnitInfo() != null && vipTypeBean.getUnitInfo().size() > 0) {
                        List<SqVipTypeBean.UnitInfoBean> units = vipTypeBean.getUnitInfo();
                        for (int i = 0; i < units.size(); i++) {
                            UnitUpBean unitUpBean = new UnitUpBean(units.get(i).getName());
                            unitUpBeen.add(unitUpBean);
                        }
                    } else if (unitList != null && unitList.size() > 0) {
                        List<SqVipTypeBean.UnitInfoBean> units = unitList;
                        for (int i = 0; i < units.size(); i++) {
                            UnitUpBean unitUpBean = new UnitUpBean(units.get(i).getName());
                            unitUpBeen.add(unitUpBean);
                        }
                    }

                    intent.putExtra("person_vip", (Serializable) singleUpBeen);
                    intent.putExtra("unit_vip", (Serializable) unitUpBeen);
                    // Caches the full personal and unit lists, selected or not, under person_vip
                    // and unit_vip, taking the unit list from a similar fallback order.
                    if (personalAdapter != null) {
                        CacheWriter<SqVipTypeBean.MemberInfoBean> personWriter = new CacheWriter<SqVipTypeBean.MemberInfoBean>();
                        personWriter.writeListToExternal("person_vip", personalAdapter.getMembers());
                    }
                    if (unitAdapter != null) {
                        CacheWriter<SqVipTypeBean.UnitInfoBean> unitWriter = new CacheWriter<SqVipTypeBean.UnitInfoBean>();
                        unitWriter.writeListToExternal("unit_vip", unitAdapter.getUnits());
                    } else if (vipTypeBean != null && vipTypeBean.getUnitInfo() != null) {
                        CacheWriter<SqVipTypeBean.UnitInfoBean> unitWriter = new CacheWriter<SqVipTypeBean.UnitInfoBean>();
                        unitWriter.writeListToExternal("unit_vip", vipTypeBean.getUnitInfo());
                    } else if (unitList != null) {
                        CacheWriter<SqVipTypeBean.UnitInfoBean> unitWriter = new CacheWriter<SqVipTypeBean.UnitInfoBean>();
                        unitWriter.writeListToExternal("unit_vip", unitList);
                    }

                    SqSetMoreActivity.this.setResult(RESULT_OK, intent);
                    SqSetMoreActivity.this.finish();
                }
            }
        });

        // Keeps isInvoice in step with the checkbox. The initial setChecked runs before this
        // listener is attached, so it leaves isInvoice as read from the intent.
        cbIsinvoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isInvoice = 1;
                } else {
                    isInvoice = 0;
                }
            }
        });
    }

    /**
     * Adds a custom department with a name and a whole-number fee to the list adapter. An empty
     * name is reported first, then an empty fee. When apartAdapter is null, filled-in input
     * neither closes the dialog nor adds anything.
     */
    private void showAddApartDialog() {
        View chooseView = LayoutInflater.from(SqSetMoreActivity.this).inflate(R.layout.item_base_dialog_customer_add_apart, null);
        final Dialog areaDialog = new AlertDialog.Builder(SqSetMoreActivity.this).create();
        areaDialog.show();
        areaDialog.getWindow().setContentView(chooseView);
        final EditText etName = (EditText) chooseView.findViewById(R.id.et_name);
        final EditText etMoney = (EditText) chooseView.findViewById(R.id.et_money);
        TextView tvCancel = (TextView) chooseView.findViewById(R.id.tv_cancel);
        TextView tvSend = (TextView) chooseView.findViewById(R.id.tv_send);
        areaDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Focus ends on etName, the later request, so the name field takes the first input.
        etMoney.requestFocus();
        etName.requestFocus();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaDialog.dismiss();
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                String money = etMoney.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    if (!TextUtils.isEmpty(money)) {
                        if (apartAdapter != null) {
                            // The dialog is dismissed before the fee is parsed, so a non-integer
                            // fee such as "8.5" closes it with a toast and adds nothing.
                            areaDialog.dismiss();
                            SqVipTypeBean.DepartParArrrayBean departParArrrayBean = new SqVipTypeBean.DepartParArrrayBean();
                            departParArrrayBean.setName(etName.getText().toString().trim());
                            try {
                                departParArrrayBean.setMoney(Integer.parseInt(etMoney.getText().toString().trim()));
                            } catch (NumberFormatException e) {
                                Toast.makeText(SqSetMoreActivity.this, "金额须为整数", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            apartAdapter.addDepart(departParArrrayBean);
                        }
                    } else {
                        Toast.makeText(SqSetMoreActivity.this, "请输入会费金额", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SqSetMoreActivity.this, "请填写新增社群身份名称", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Switches between the personal and unit grids and builds the adapter for the visible one the
     * first time it is needed, from cached lists in local mode or from the response otherwise.
     * Once an adapter is built it is kept for the rest of the screen's life, so later calls only
     * toggle visibility.
     */
    private void updateVipTypeView(int selectedVipType) {
        if (selectedVipType == 0) {
            gvDataUnit.setVisibility(View.GONE);
            gvDataPersonal.setVisibility(View.VISIBLE);
            // In local mode, personalList is non-empty, which the check in initData guarantees.
            if (useLocalData) {
                if (personalAdapter == null) {
                    personalAdapter = new SqPersonalAdapter(SqSetMoreActivity.this, personalList);
                    gvDataPersonal.setAdapter(personalAdapter);
                    // The adapter's add callback opens a name dialog, whose result is appended
                    // through addMember.
                    personalAdapter.setListener(new SqPersonalAdapter.CustomAddListener() {
                        @Override
                        public void onAddClick(View view, int position) {
                            showAddPersonalDialog();
                        }
                    });
                }
                Logger.logError("Dbbbbbbbbbbbbbbbbbbbbbbbbbbbbb");
            } else if (vipTypeBean != null && vipTypeBean.getMemberInfo() != null) {
                if (personalAdapter == null) {
                    personalAdapter = new SqPersonalAdapter(SqSetMoreActivity.this, vipTypeBean.getMemberInfo());
                    gvDataPersonal.setAdapter(personalAdapter);
                    personalAdapter.setListener(new SqPersonalAdapter.CustomAddListener() {
                        @Override
                        public void onAddClick(View view, int position) {
                            showAddPersonalDialog();
                        }
                    });
                    Logger.logError("Daaaaaaaaaaaaaaaaaaaaa");
                }
                Logger.logError("Dccccccccccccccccccccc");
            } else {
                Logger.logError("Dddddddddddddddddddddddd");
            }
        } else {
            gvDataUnit.setVisibility(View.VISIBLE);
            gvDataPersonal.setVisibility(View.GONE);
            // The unit branch follows the personal one, except that the adapter's item click
            // callback opens the add-unit dialog.
            if (useLocalData) {
                if (unitAdapter == null) {
                    unitAdapter = new SqUnitAdapter(SqSetMoreActivity.this, unitList);
                    gvDataUnit.setAdapter(unitAdapter);
                    unitAdapter.setItemClickListener(new SqUnitAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            showAddUnitDialog();
                        }
                    });
                }
            } else {
                if (vipTypeBean != null) {
                    if (vipTypeBean.getUnitInfo() != null) {
                        if (unitAdapter == null) {
                            unitAdapter = new SqUnitAdapter(SqSetMoreActivity.this, vipTypeBean.getUnitInfo());
                            gvDataUnit.setAdapter(unitAdapter);
                            unitAdapter.setItemClickListener(new SqUnitAdapter.ItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    showAddUnitDialog();
                                }
                            });
                        }
                    }
                }
            }
        }
    }


    /**
     * Shows the controls for the join mode. Mode 1 shows the code field, prefilled with authCode
     * if it is set. Mode 2 shows the membership section and refreshes the selected grid. INVISIBLE
     * keeps the code field's space in the layout, while GONE removes the section. Values other
     * than 0, 1 and 2 change nothing.
     */
    private void updateAuthCodeView(int sqType) {
        if (sqType == 0) {
            etAuthCode.setVisibility(View.INVISIBLE);
            llNeedApply.setVisibility(View.GONE);
        } else if (sqType == 1) {
            etAuthCode.setVisibility(View.VISIBLE);
            llNeedApply.setVisibility(View.GONE);
            // A null or empty code leaves whatever the user already typed in place.
            if (!TextUtils.isEmpty(authCode)) {
                etAuthCode.setText(authCode);
            }
        } else if (sqType == 2) {
            etAuthCode.setVisibility(View.INVISIBLE);
            llNeedApply.setVisibility(View.VISIBLE);
            updateVipTypeView(selectedVipType);
        }
    }

    /**
     * Appends a personal membership item named from the input, with model set to 0. Blank input
     * shows a toast and keeps the dialog open. With no personal adapter, filled-in input leaves
     * the dialog open and adds nothing.
     */
    private void showAddPersonalDialog() {
        View chooseView = View.inflate(SqSetMoreActivity.this, R.layout.item_base_dialog_customer_add_apart_tag, null);
        final Dialog areaDialog = new AlertDialog.Builder(SqSetMoreActivity.this).create();
        areaDialog.show();
        areaDialog.getWindow().setContentView(chooseView);
        final EditText etName = (EditText) chooseView.findViewById(R.id.et_name);
        TextView tvCancel = (TextView) chooseView.findViewById(R.id.tv_cancel);
        TextView tvSend = (TextView) chooseView.findViewById(R.id.tv_send);
        areaDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        etName.requestFocus();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaDialog.dismiss();
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = etName.getText().toString().trim();
                if (!TextUtils.isEmpty(tag)) {
                    if (personalAdapter != null) {
                        areaDialog.dismiss();
                        String name = etName.getText().toString().trim();
                        SqVipTypeBean.MemberInfoBean memberInfoBean = new SqVipTypeBean.MemberInfoBean();
                        memberInfoBean.setName(name);
                        memberInfoBean.setModel(0);
                        personalAdapter.addMember(memberInfoBean);
                    }
                } else {
                    Toast.makeText(SqSetMoreActivity.this, "请填写新增社群申请资料", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Works the same way as showAddPersonalDialog but appends to the unit adapter through addUnit,
     * and it needs unitAdapter to be built.
     */
    private void showAddUnitDialog() {
        View chooseView = View.inflate(SqSetMoreActivity.this, R.layout.item_base_dialog_customer_add_apart_tag, null);
        final Dialog areaDialog = new AlertDialog.Builder(SqSetMoreActivity.this).create();
        areaDialog.show();
        areaDialog.getWindow().setContentView(chooseView);
        final EditText etName = (EditText) chooseView.findViewById(R.id.et_name);
        TextView tvCancel = (TextView) chooseView.findViewById(R.id.tv_cancel);
        TextView tvSend = (TextView) chooseView.findViewById(R.id.tv_send);
        areaDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        etName.requestFocus();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaDialog.dismiss();
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = etName.getText().toString().trim();
                if (!TextUtils.isEmpty(tag)) {
                    if (unitAdapter != null) {
                        areaDialog.dismiss();
                        String name = etName.getText().toString().trim();
                        SqVipTypeBean.UnitInfoBean unitInfoBean = new SqVipTypeBean.UnitInfoBean();
                        unitInfoBean.setName(name);
                        unitInfoBean.setModel(0);
                        unitAdapter.addUnit(unitInfoBean);
                    }
                } else {
                    Toast.makeText(SqSetMoreActivity.this, "请填写新增社群申请资料", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
