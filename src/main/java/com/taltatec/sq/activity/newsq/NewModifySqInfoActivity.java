/*
 * Lets a user edit an existing community's profile and send it to the server as a multipart form.
 * initData reads the community's id, status and basic info from the intent and fills the text
 * fields. It then requests the membership configuration; when that response arrives, loadSqInfo
 * wires the listeners, presets the radio groups and builds the three adapters. Plain fields
 * (accessType, vipType, privacy, checkCode, address, typeId, logoBitmap) hold the user's choices
 * between screens and dialogs. submitSq validates those fields and gathers the adapter selections
 * into lists, and uploadSq posts everything together with the logo image.
 */
package com.taltatec.sq.activity.newsq;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.createsq.SelectSqTypeActivity;
import com.taltatec.sq.activity.publish.createhd.AreaSelActivity;
import com.taltatec.sq.application.MyApplication;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.model.SqBasicBean;
import com.taltatec.sq.model.SqVipTypeBean;
import com.taltatec.sq.model.newsqsq.DepartArrayUpBean;
import com.taltatec.sq.model.newsqsq.SingleUpBean;
import com.taltatec.sq.model.newsqsq.UnitUpBean;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.CacheWriter;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.view.CustomDialog;
import com.taltatec.sq.view.MyGridView;
import com.taltatec.sq.view.MyListView;
import com.taltatec.sq.view.MyRadioGroup;
import com.jph.takephoto.model.TResult;
import com.lzy.widget.HexagonView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改社群资料
 */
public class NewModifySqInfoActivity extends BaseImageActivity implements View.OnClickListener {
    /**
     * Each field below is filled by the generated binder, which casts to the declared type here.
     * The declared types must therefore match the widgets in the layout, whatever the field names
     * suggest.
     */
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.iv_sq_icon)
    HexagonView ivSqIcon;
    @Bind(R.id.et_sq_name)
    EditText etSqName;
    @Bind(R.id.et_honey_number)
    EditText etHoneyNumber;
    @Bind(R.id.et_sq_type)
    TextView etSqType;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.et_location)
    TextView etLocation;
    @Bind(R.id.et_sq_brief)
    EditText etSqBrief;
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
    @Bind(R.id.rb_sq_open)
    RadioButton rbSqOpen;
    @Bind(R.id.rb_sq_private)
    RadioButton rbSqPrivate;
    @Bind(R.id.rg_sq_charater)
    RadioGroup rgSqCharater;
    @Bind(R.id.activity_new_create_sq)
    LinearLayout activityNewCreateSq;
    @Bind(R.id.tv_hint)
    TextView tvHint;


    /**
     * Read from the "asson_id" extra. It is sent both in the membership-config request and as the
     * assonId form field on save.
     */
    private String assonId = "";
    private SqBasicBean.AssonInfoBean assonInfo;

    /**
     * Besides the hint text, this decides whether type and location can be edited: only 2 or 3
     * leave them clickable in fillSqInfo.
     */
    private int sqStatus = 3;   //0 认证申请中，1 已认证，2、3 未认证，4 未支付
    /**
     * Uploaded as the "type" form field. A value of 1 adds the "text" part and 2 adds the member
     * and unit arrays in uploadSq.
     */
    private int accessType = 0; //入群方式 0、无需验证 1、验证码 2、需要申请
    private int vipType = 0;    //会费类型   0、个人会员 1、单位会费
    /**
     * Uploaded as the "model" form field. It is preset from assonInfo.getModel() and then follows
     * the open/private radio group.
     */
    private int privacy = 0; //社群性格   0、开放社群（默认）1、私密社群
    /*网络请求上传json数据*/
    private ArrayList<Integer> typeIds;
    /**
     * Comma-joined type ids from the type picker. It stays empty until the user picks a type, so a
     * save without a new pick sends an empty typeId.
     */
    private String typeId = "";
    private String typeName;
    /**
     * Taken from assonInfo in bindListeners and uploaded as is_invoice.
     */
    private int isInvoice = 0;  //是否开发票   0未开，1已开
    /**
     * These three lists are cleared and rebuilt from the adapters in submitSq, then serialized
     * with Gson in uploadSq.
     */
    private List<DepartArrayUpBean> departList = new ArrayList<>();
    private List<SingleUpBean> memberList = new ArrayList<>();
    private List<UnitUpBean> unitList = new ArrayList<>();
    /*接收传值*/
    private String province;
    /**
     * Always starts with this prefix. fillSqInfo appends province and city, and the area picker
     * result replaces everything after the prefix.
     */
    private String address = "中国,";
    /**
     * Holds the stored verification code. It is shown when the code option is selected and
     * overwritten by the field's text on submit.
     */
    private String checkCode = "";

    /**
     * Stays true until the membership data has loaded and the radio groups have been preset. This
     * keeps the private-community tip from appearing when bindListeners checks the private button
     * programmatically.
     */
    private boolean loaded = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_modify_sq_info;
    }

    /**
     * Only the back button is wired here. The other listeners wait for the network response in
     * bindListeners.
     */
    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    /**
     * The order matters. The status hint is set first, then the request starts asynchronously,
     * then fillSqInfo runs at once. Text fields are therefore filled before bindListeners presets
     * the radio groups.
     */
    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        sqStatus = getIntent().getIntExtra("sq_status", 3);
        assonInfo = (SqBasicBean.AssonInfoBean) getIntent().getSerializableExtra("assson_basic");
        // Status values outside 0 to 4 leave the hint text as the layout defines it.
        if (sqStatus == 0) {
            tvHint.setText("提示:社群认证申请中");
        } else if (sqStatus == 1) {
            tvHint.setText("提示:社群已认证");
        } else if (sqStatus == 3 || sqStatus == 2) {
            tvHint.setText("提示:社群未认证");
        } else if (sqStatus == 4) {
            tvHint.setText("提示:未支付");
        }
        // Returns straight away; the adapters and listeners appear only when the response arrives.
        loadSqInfo();
        if (assonInfo != null) {
            fillSqInfo();
        }
    }


    /**
     * Called from the response callback, whether or not the parse produced a bean. It reads
     * assonInfo to preset the invoice flag, the privacy group and the access group. Checking a
     * radio button here fires the listeners registered just above, so accessType and the panel
     * visibility update through the same path a user click would take.
     */
    private void bindListeners() {
        ivSqIcon.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
            @Override
            public void onClick(View v) {
                pickIcon();
            }
        });
        tvSave.setOnClickListener(this);
        rgType.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup radioGroup, int i) {
                switch (i) {
                    //无需验证
                    case R.id.rb_allow_all:
                        accessType = 0;
                        break;
                    //验证码
                    case R.id.rb_auth_code:
                        accessType = 1;
                        break;
                    //需要申请
                    case R.id.rb_need_apply:
                        accessType = 2;
                        break;
                    default:
                        break;
                }

                switchAccessType(accessType);
            }
        });


        rgSelectVipType.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup myRadioGroup, int i) {
                switch (i) {
                    case R.id.rb_personal_vip:
                        vipType = 0;
                        break;
                    case R.id.rb_unit_vip:
                        vipType = 1;
                        break;
                    default:
                        break;
                }

                switchVipType(vipType);
            }
        });

        btnCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddDepartDialog();
            }
        });

        rgSqCharater.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_sq_open:
                        privacy = 0;
                        break;
                    case R.id.rb_sq_private:
                        privacy = 1;
                        // The tip is shown only when the join mode is "no verification". loaded
                        // being false means the change came from the user, not from the preset
                        // below.
                        if ((accessType == 0) && !loaded) {
                            showPrivateTip();
                        }
                        break;
                }
            }
        });

        // The checkbox is set to match, but isInvoice itself is taken only from assonInfo.
        isInvoice = assonInfo.getIsInvoice();
        cbIsinvoice.setChecked(assonInfo.getIsInvoice() == 1);
        privacy = assonInfo.getModel();
        if (assonInfo.getModel() == 0) {
            rgSqCharater.check(R.id.rb_sq_open);
        } else {
            rgSqCharater.check(R.id.rb_sq_private);
        }

        // Server type codes map onto accessType as follows: 0 gives 1 (code), 2 gives 2 (apply)
        // and 4 gives 0 (open). Any other code leaves accessType at its current value with no
        // button checked.
        int type = assonInfo.getType();
        if (type == 0) {
            accessType = 1;
            checkCode = assonInfo.getCheckcode();
            etAuthCode.setVisibility(View.VISIBLE);
            llNeedApply.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(checkCode)) {
                etAuthCode.setText(checkCode);
            }
            rgType.check(R.id.rb_auth_code);
        } else if (type == 2) {
            accessType = 2;
            rgType.check(R.id.rb_need_apply);
        } else if (type == 4) {
            accessType = 0;
            rgType.check(R.id.rb_allow_all);
        }
    }

    /**
     * Shown from the privacy listener when a community becomes private while anyone can still
     * join.
     */
    private void showPrivateTip() {
        AlertDialogHelper.showMessage(this, "提示", "社群已更改为私密社群，建议修改社群加入方式", "知道了");
    }

    /**
     * 输入部门弹框
     */
    private void showAddDepartDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_base_dialog_customer_add_apart, null);
        AlertDialog.Builder builider = new AlertDialog.Builder(this);
        final Dialog dialog = builider.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        final EditText etName = (EditText) view.findViewById(R.id.et_name);
        final EditText etMoney = (EditText) view.findViewById(R.id.et_money);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvSend = (TextView) view.findViewById(R.id.tv_send);
        // Clearing this flag lets the soft keyboard work with the EditTexts inside an AlertDialog
        // window.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        etMoney.requestFocus();
        // The name field is focused last, so it ends up holding focus.
        etName.requestFocus();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    Toast.makeText(NewModifySqInfoActivity.this, "请填写新增社群身份名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
                    Toast.makeText(NewModifySqInfoActivity.this, "请输入会费金额", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only does anything after the membership data has created apartAdapter. Before
                // that, a valid send keeps the dialog open and changes nothing.
                if (apartAdapter != null) {
                    dialog.dismiss();

                    List<SqVipTypeBean.DepartParArrrayBean> items = apartAdapter.getDepartList();
                    // Names are compared exactly after trimming, so "Gold" and "gold" count as
                    // different.
                    boolean isExist = false;
                    for (int k = 0; k < items.size(); k++) {
                        if (etName.getText().toString().trim().equals(items.get(k).getName())) {
                            isExist = true;
                            break;
                        }
                    }
                    if (isExist) {
                        Toast.makeText(NewModifySqInfoActivity.this, "输入的社群身份名不能重复", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    SqVipTypeBean.DepartParArrrayBean departParArrrayBean = new SqVipTypeBean.DepartParArrrayBean();
                    departParArrrayBean.setName(etName.getText().toString().trim());
                    try {
                        // The dialog is already dismissed here. A value such as "12.5" only shows
                        // a toast, and the entry is not added.
                        departParArrrayBean.setMoney(Integer.parseInt(etMoney.getText().toString().trim()));
                    } catch (NumberFormatException e) {
                        Toast.makeText(NewModifySqInfoActivity.this, "金额须为整数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // New entries get enable 1, so unticking them later skips the confirmation
                    // that onCheckChanged shows for enable 0 entries.
                    departParArrrayBean.setEnable(1);
                    apartAdapter.addDepart(departParArrrayBean);
                }
            }
        });

    }

    /**
     * Shows one grid and hides the other. Each grid's adapter is created only if it does not exist
     * yet and the matching data is present, and the add listener is re-attached on every call.
     */
    private void switchVipType(int vipType) {
        if (vipType == 0) {
            gvDataUnit.setVisibility(View.GONE);
            gvDataPersonal.setVisibility(View.VISIBLE);
            if (vipTypeBean != null && vipTypeBean.getMemberInfo() != null) {
                if (personalAdapter == null) {
                    personalAdapter = new SqPersonalAdapter(this, vipTypeBean.getMemberInfo());
                    gvDataPersonal.setAdapter(personalAdapter);
                }
            }
            if (personalAdapter != null) {
                setPersonalItemClick();
            }
        } else {
            gvDataUnit.setVisibility(View.VISIBLE);
            gvDataPersonal.setVisibility(View.GONE);
            if (vipTypeBean != null && vipTypeBean.getUnitInfo() != null) {
                if (unitAdapter == null) {
                    unitAdapter = new SqUnitAdapter(this, vipTypeBean.getUnitInfo());
                    gvDataUnit.setAdapter(unitAdapter);
                }
            }
            if (unitAdapter != null) {
                setUnitItemClick();
            }
        }
    }

    /**
     * Replaces the personal adapter's add listener. Each add click opens a one-field dialog; a
     * non-empty name becomes a new member entry with model 0. The click position is not used.
     */
    private void setPersonalItemClick() {
        personalAdapter.setListener(new SqPersonalAdapter.CustomAddListener() {
            @Override
            public void onAddClick(View v, int position) {
                View view = View.inflate(NewModifySqInfoActivity.this, R.layout.item_base_dialog_customer_add_apart_tag, null);
                AlertDialog.Builder builider = new AlertDialog.Builder(NewModifySqInfoActivity.this);
                final Dialog dialog = builider.create();
                dialog.show();
                dialog.getWindow().setContentView(view);
                final EditText etName = (EditText) view.findViewById(R.id.et_name);
                TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
                TextView tvSend = (TextView) view.findViewById(R.id.tv_send);
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                etName.requestFocus();
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                tvSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                            Toast.makeText(NewModifySqInfoActivity.this, "请填写新增社群申请资料", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (personalAdapter != null) {
                            dialog.dismiss();
                            String s = etName.getText().toString().trim();
                            SqVipTypeBean.MemberInfoBean memberInfoBean = new SqVipTypeBean.MemberInfoBean();
                            memberInfoBean.setName(s);
                            memberInfoBean.setModel(0);
                            personalAdapter.addMember(memberInfoBean);
                        }
                    }
                });
            }
        });
    }

    /**
     * Mirrors setPersonalItemClick for the unit grid, adding a UnitInfoBean instead of a member.
     */
    private void setUnitItemClick() {
        unitAdapter.setItemClickListener(new SqUnitAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                View view = View.inflate(NewModifySqInfoActivity.this, R.layout.item_base_dialog_customer_add_apart_tag, null);
                AlertDialog.Builder builider = new AlertDialog.Builder(NewModifySqInfoActivity.this);
                final Dialog dialog = builider.create();
                dialog.show();
                dialog.getWindow().setContentView(view);
                final EditText etName = (EditText) view.findViewById(R.id.et_name);
                TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
                TextView tvSend = (TextView) view.findViewById(R.id.tv_send);
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                etName.requestFocus();
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                tvSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                            Toast.makeText(NewModifySqInfoActivity.this, "请填写新增社群申请资料", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (unitAdapter != null) {
                            dialog.dismiss();
                            String s = etName.getText().toString().trim();
                            SqVipTypeBean.UnitInfoBean unitInfoBean = new SqVipTypeBean.UnitInfoBean();
                            unitInfoBean.setName(s);
                            unitInfoBean.setModel(0);
                            unitAdapter.addUnit(unitInfoBean);
                        }
                    }
                });
            }
        });
    }

    /**
     * INVISIBLE keeps the code field's space in the layout, while GONE collapses the apply panel.
     * Mode 2 also calls switchVipType so the grid for the current vipType is shown with its
     * adapter.
     */
    private void switchAccessType(int accessType) {
        if (accessType == 0) {
            etAuthCode.setVisibility(View.INVISIBLE);
            llNeedApply.setVisibility(View.GONE);
        } else if (accessType == 1) {
            etAuthCode.setVisibility(View.VISIBLE);
            llNeedApply.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(checkCode)) {
                etAuthCode.setText(checkCode);
            }
        } else if (accessType == 2) {
            etAuthCode.setVisibility(View.INVISIBLE);
            llNeedApply.setVisibility(View.VISIBLE);
            switchVipType(vipType);
        }
    }

    /**
     * Parsed membership configuration. It is null until the response arrives, and every adapter
     * reads its lists from here.
     */
    private SqVipTypeBean vipTypeBean;

    /**
     * Failures go to the empty onCancel branch. In that case bindListeners never runs, so the save
     * button has no listener.
     */
    private void loadSqInfo() {
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("asson_id", assonId));
        postJson(ApiUrls.ASSON_VIP_TYPE, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String jsonString) {
                vipTypeBean = new Gson().fromJson(jsonString, SqVipTypeBean.class);
                // bindListeners runs before initAdapters. Any adapter that the preset creates
                // lazily through switchVipType is replaced by the new ones initAdapters builds.
                bindListeners();
                if (vipTypeBean != null) {
                    initAdapters();
                    setupDepartAdapter();
                    // Cleared only after the presets, so from now on a user switching to private
                    // with open access sees the tip.
                    loaded = false;
                }
            }

            @Override
            public void onCancel(String response) {

            }
        });
    }


    private SqApartAdapter apartAdapter;

    /**
     * Marks every existing department as checked before the adapter sees the list, so by default
     * they are all kept on save. A null list is passed to the adapter as is.
     */
    private void setupDepartAdapter() {
        if (vipTypeBean.getDepartParArrray() != null && vipTypeBean.getDepartParArrray().size() > 0) {
            for (int i = 0; i < vipTypeBean.getDepartParArrray().size(); i++) {
                vipTypeBean.getDepartParArrray().get(i).setCheck(true);
            }
        }
        apartAdapter = new SqApartAdapter(NewModifySqInfoActivity.this, vipTypeBean.getDepartParArrray());
        lvData.setAdapter(apartAdapter);
        apartAdapter.setListener(new SqApartAdapter.DepartActionListener() {
            @Override
            public void onCheckChanged(final boolean isChecked, int position, final SqVipTypeBean.DepartParArrrayBean it) {
                it.setCheck(isChecked);
                if (it.getEnable() == 0 && !isChecked) {
                    new AlertDialogHelper().showChoiceWithButton(NewModifySqInfoActivity.this, "取消勾选此项社群身份?", "提示:取消勾选并保存后,所属该身份的会员将变成普通会员", "确定", "我再想想", new AlertDialogHelper.OnDialogButtonListener() {
                        @Override
                        public void onClick(int pressedButton, CustomDialog dialog) {
                            if (pressedButton == 0) {
                                it.setCheck(true);
                                apartAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                                it.setCheck(isChecked);
                            }
                        }
                    });
                } else {
                    it.setCheck(isChecked);
                }
            }


            @Override
            public void onMoneyClick(final TextView moneyTextView, int position, final SqVipTypeBean.DepartParArrrayBean it) {
                View view = View.inflate(NewModifySqInfoActivity.this, R.layout.item_base_dialog_customer_add_apart_money, null);
                AlertDialog.Builder builider = new AlertDialog.Builder(NewModifySqInfoActivity.this);
                final Dialog dialog = builider.create();
                dialog.show();
                dialog.getWindow().setContentView(view);
                final EditText etMoney = (EditText) view.findViewById(R.id.et_money);
                TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
                TextView tvSend = (TextView) view.findViewById(R.id.tv_send);
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                etMoney.requestFocus();

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                tvSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
                            Toast.makeText(NewModifySqInfoActivity.this, "请输入会费金额", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        dialog.dismiss();
                        try {
                            it.setMoney(Integer.parseInt(etMoney.getText().toString().trim()));
                        } catch (NumberFormatException e) {
                            Toast.makeText(NewModifySqInfoActivity.this, "金额须为整数", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        moneyTextView.setText(etMoney.getText().toString().trim() + "  元/人");
                    }
                });
            }
        });
    }

    private SqPersonalAdapter personalAdapter;
    private SqUnitAdapter unitAdapter;

    /**
     * Builds both grids' adapters from the loaded bean and attaches their add listeners. The
     * grids' visibility is left to switchVipType.
     */
    private void initAdapters() {
        //个人会员
        personalAdapter = new SqPersonalAdapter(NewModifySqInfoActivity.this, vipTypeBean.getMemberInfo());
        gvDataPersonal.setAdapter(personalAdapter);
        setPersonalItemClick();
        //单位会员
        unitAdapter = new SqUnitAdapter(NewModifySqInfoActivity.this, vipTypeBean.getUnitInfo());
        gvDataUnit.setAdapter(unitAdapter);
        setUnitItemClick();
    }

    /**
     * Logo, name, id, type, location and description come from assonInfo. The logo path is also
     * decoded into logoBitmap, which uploadSq re-sends even if the user never picks a new image.
     */
    private void fillSqInfo() {
        Glide.with(this).load(assonInfo.getLogoFile()).error(R.drawable.default_icon).into(ivSqIcon);
        logoBitmap = BitmapFactory.decodeFile(assonInfo.getLogoFile());
        etSqName.setText(assonInfo.getName());
        etHoneyNumber.setText(assonInfo.getAssonId());
        etSqType.setText(assonInfo.getTypeName());
        etLocation.setText(assonInfo.getProvinceName() + " " + assonInfo.getCityName());
        province = assonInfo.getProvinceName();
        // With province P and city C, address becomes "中国,P,C", the same shape the area picker
        // result produces.
        address = address + assonInfo.getProvinceName() + ","+assonInfo.getCityName();
        etSqBrief.setText(assonInfo.getAssonExplain());
        typeName = assonInfo.getTypeName();
        // For any other status, type and location get no click listener, lose their drawables and
        // are disabled.
        if (sqStatus == 2 || sqStatus == 3) {
            etSqType.setOnClickListener(this);
            etLocation.setOnClickListener(this);
        } else {
            etSqType.setCompoundDrawables(null, null, null, null);
            etLocation.setCompoundDrawables(null, null, null, null);
            etSqType.setEnabled(false);
            etLocation.setEnabled(false);
        }
    }

    /**
     * Request codes 10 (type) and 20 (area) must match the cases in onActivityResult.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                submitSq();
                break;
            case R.id.et_sq_type:
                Intent intentTypeSel = new Intent(this, SelectSqTypeActivity.class);
                startActivityForResult(intentTypeSel, 10);
                break;
            case R.id.et_location:
                Intent intentLocatinSel = new Intent(this, AreaSelActivity.class);
                intentLocatinSel.putExtra("flag", 3);
                startActivityForResult(intentLocatinSel, 20);
                break;
            default:
                break;
        }
    }

    /**
     * The name must not be empty. Each mode then gathers its data: mode 1 also needs a non-empty
     * code, and mode 2 reads the selected member and unit entries. Departments are collected in
     * every mode.
     */
    private void submitSq() {
        if (TextUtils.isEmpty(etSqName.getText().toString().trim())) {
            Toast.makeText(this, "社群名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (apartAdapter != null) {
            // The isCheck test below drops any item that is not checked, whatever
            // getCheckedDeparts returns.
            List<SqVipTypeBean.DepartParArrrayBean> items = apartAdapter.getCheckedDeparts();

            departList.clear();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isCheck()) {
                    DepartArrayUpBean departArrayUpBean = new DepartArrayUpBean(items.get(i).getName(), items.get(i).getMoney());
                    departList.add(departArrayUpBean);
                }
            }
        }

        // Any accessType outside 0 to 2 submits nothing.
        if (accessType == 0) {
            uploadSq();
        } else if (accessType == 1) {
            checkCode = etAuthCode.getText().toString().trim();
            if (!TextUtils.isEmpty(checkCode)) {
                uploadSq();
            } else {
                Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
            }
        } else if (accessType == 2) {
            // Each list is refilled only when its adapter exists; otherwise the previous contents
            // are sent as they are.
            if (personalAdapter != null) {
                memberList.clear();
                List<SqVipTypeBean.MemberInfoBean> items = personalAdapter.getSelectedMembers();
                for (int i = 0; i < items.size(); i++) {
                    SingleUpBean singleUpBean = new SingleUpBean(items.get(i).getName());
                    memberList.add(singleUpBean);
                }
            }

            if (unitAdapter != null) {
                List<SqVipTypeBean.UnitInfoBean> items = unitAdapter.getSelectedUnits();
                unitList.clear();
                for (int i = 0; i < items.size(); i++) {
                    UnitUpBean unitUpBean = new UnitUpBean(items.get(i).getName());
                    unitList.add(unitUpBean);
                }
            }
            uploadSq();
        }
    }

    private void uploadSq() {
        // Text fields are read live from the views, while ids, address and flags come from the
        // state fields. The "departArray" part is sent in every mode.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).
                addFormDataPart("assonId", assonId).
                addFormDataPart("name", etSqName.getText().toString().trim()).
                addFormDataPart("userId", getAccount()).
                addFormDataPart("typeId", typeId).
                addFormDataPart("address", address).
                addFormDataPart("asson_explain", etSqBrief.getText().toString().trim()).
                addFormDataPart("model", privacy + "").     //privacy: 0开放社群默认1私密社群
                addFormDataPart("type", accessType + "").
                addFormDataPart("departArray", new Gson().toJson(departList)).
                addFormDataPart("issave", 1 + "").
                addFormDataPart("is_invoice", isInvoice + "");
        // Mode 1 sends the code text and mode 2 sends the member and unit lists. Mode 0 adds
        // nothing.
        if (accessType == 1) {
            body.addFormDataPart("text", etAuthCode.getText().toString().trim());
        } else if (accessType == 2) {
            body.addFormDataPart("memberArray", new Gson().toJson(memberList));
            body.addFormDataPart("memberList", new Gson().toJson(unitList));
        }

        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        FileOutputStream fos = null;
        try {
            // logoBitmap is written as JPEG at quality 100 to the shared head-image path, and that
            // file is attached as "fileName". Any exception here is caught and skips the file
            // part, and the request still goes out.
            File thumbFile = new File(MyApplication.headImagePath);
            if (thumbFile != null) {
                fos = new FileOutputStream(thumbFile);
                logoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                body.addFormDataPart("fileName", "sq_logo.jpg", RequestBody.create(MEDIA_TYPE_PNG, thumbFile));
            }
        } catch (Exception e) {
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException ioEx) {
                }
            }
        }
        MultipartBody requestBody = body.build();
        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.MODIFY_ASSON_INFO)
                .post(requestBody)
                .build();

        // A new client is built for each save. enqueue runs the call off the main thread, and the
        // callbacks arrive on a worker thread.
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Toasts must be shown on the UI thread, so every UI change in these callbacks
                // goes through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(NewModifySqInfoActivity.this, "上传数据失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String s = response.body().string();
                    final JSONObject json = new JSONObject(s);
                    // Only status "1" counts as success. A missing status defaults to "0" and
                    // takes the failure branch, which shows the server's infoMsg.
                    if (json.optString("status", "0").equals("1")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clears three cached lists so other screens fetch fresh
                                // membership data.
                                new CacheWriter<>().writeListToExternal("person_vip", null);
                                new CacheWriter<>().writeListToExternal("unit_vip", null);
                                new CacheWriter<>().writeListToExternal("apart_name", null);
                                Toast.makeText(NewModifySqInfoActivity.this, json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                // Returns the original intent with asson_id set from the id field,
                                // for the caller's onActivityResult.
                                Intent intent = getIntent();
                                intent.putExtra("asson_id", etHoneyNumber.getText().toString().trim());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(NewModifySqInfoActivity.this, json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Results other than RESULT_OK are ignored, so backing out of a picker keeps the earlier
     * values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 20:
                    if (data != null) {
                        // The "local_addr" extra is shown to the user, and the address form field
                        // is rebuilt from the prefix plus the area address extra.
                        province = data.getStringExtra("local_addr");
                        address = "中国,";
                        address = address + data.getStringExtra(ApiUrls.AREA_ADDRESS);
                        etLocation.setText(province);
                    }
                    break;
                case 10:
                    if (data != null) {
                        typeName = data.getStringExtra("sq_type");
                        typeIds = data.getIntegerArrayListExtra("sq_type_id");
                        typeId = "";
                        // Joins the ids with commas and no trailing comma: [3, 7, 12] gives
                        // "3,7,12". A missing id list makes size() fail here.
                        for (int i = 0; i < typeIds.size(); i++) {
                            Log.e("TAG", "====================" + String.valueOf(typeIds.get(i)));
                            if (i == typeIds.size() - 1) {
                                typeId = typeId + String.valueOf(typeIds.get(i));
                            } else {
                                typeId = typeId + String.valueOf(typeIds.get(i)) + ",";
                            }
                        }
                        Log.e("TAG", "=======-----" + typeId);
                        etSqType.setText(typeName);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Holds the image that uploadSq compresses and attaches. It is set from the stored logo in
     * fillSqInfo and replaced by each successful photo pick.
     */
    private Bitmap logoBitmap;


    /**
     * Both the camera and album paths crop using getCropOptions(1), and the result comes back
     * through takeSuccess. The popup is anchored on the root layout.
     */
    private void pickIcon() {
        final IconSelectPopup popup = new IconSelectPopup(this, new IconSelectPopup.OnIconSelectListener() {
            @Override
            public void onCamera() {
                getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(1));
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onAlbum() {
                getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(1));
            }
        });
        popup.showAt(R.id.activity_new_create_sq);
    }

    /**
     * Decodes the compressed output path, so that file is what gets uploaded. The preview loads
     * the same path.
     */
    @Override
    public void takeSuccess(TResult result) {
        Logger.logError(TAG, result.getImage().getOriginalPath());
        Logger.logError(TAG, result.getImage().getCompressPath());
        logoBitmap = BitmapFactory.decodeFile(result.getImage().getCompressPath());
        Glide.with(this).load(result.getImage().getCompressPath())
                .error(R.mipmap.raise)
                .into(ivSqIcon);
    }

    /**
     * Failure and cancel leave logoBitmap and the preview as they were.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }
}
