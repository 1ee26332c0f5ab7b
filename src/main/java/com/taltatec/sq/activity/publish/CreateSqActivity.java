/*
 * Hosts the form for creating a community: name, number, type, region, logo, description,
 * visibility and join rules, which are then posted as a multipart request. Form values live both
 * in the bound views and in fields, and setListeners keeps the two in step. loadDraft and
 * collectDraft copy them to and from the static HdPActivity.formData map, which onSaveDraft
 * persists and onDestroy clears. Submission runs submitForm, then validateForm, then uploadSquare,
 * whose network callback either opens PublishSqActivity or shows the server's message. Type and
 * region come back from child screens through onActivityResult, and the logo comes back through
 * takeSuccess.
 */
package com.taltatec.sq.activity.publish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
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
import com.taltatec.sq.activity.WebViewActivity;
import com.taltatec.sq.activity.createsq.NeedApplyJoinActivity;
import com.taltatec.sq.activity.createsq.SelectSqTypeActivity;
import com.taltatec.sq.activity.publish.createhd.AreaSelActivity;
import com.taltatec.sq.activity.publish.createhd.HdPActivity;
import com.taltatec.sq.activity.publish.draft.DraftActivity;
import com.taltatec.sq.application.MyApplication;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.model.HomeBean;
import com.taltatec.sq.model.SqVipTypeBean;
import com.taltatec.sq.model.UrlBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.FileObjectStore;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.PreferenceUtils;
import com.jph.takephoto.model.TResult;
import com.lzy.widget.HexagonView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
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
 * 社群创建的页面
 */

public class CreateSqActivity extends BaseImageActivity implements View.OnClickListener {

    /**
     * Assigned directly by the generated view binder, so each field's name and type must match the
     * id it looks up there.
     */
    @Bind(R.id.iv_back)
    LinearLayout ivBack;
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
    @Bind(R.id.iv_sq_icon)
    HexagonView ivSqIcon;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.textView3)
    TextView textView3;
    @Bind(R.id.et_sq_brief)
    EditText etSqBrief;
    @Bind(R.id.rb_allow_anyone)
    RadioButton rbAllowAnyone;
    @Bind(R.id.rb_need_auth)
    RadioButton rbNeedAuth;
    /**
     * A CheckBox outside rgMain; checking it also selects rb_need_auth and sets authType to 0.
     */
    @Bind(R.id.rb_auth_code)
    CheckBox rbAuthCode;
    @Bind(R.id.et_auth_code)
    EditText etAuthCode;
    /**
     * A CheckBox outside rgMain; checking it selects rb_need_auth and sets authType to 2.
     */
    @Bind(R.id.rb_pay_enter)
    CheckBox rbPayEnter;
    @Bind(R.id.et_pay_num)
    EditText etPayNum;
    @Bind(R.id.rb_apply_enter)
    RadioButton rbApplyEnter;
    @Bind(R.id.rg_main)
    RadioGroup rgMain;
    @Bind(R.id.rb_sq_open)
    RadioButton rbSqOpen;
    @Bind(R.id.rb_sq_private)
    RadioButton rbSqPrivate;
    @Bind(R.id.rg_sq_charater)
    RadioGroup rgSqCharater;
    @Bind(R.id.rb_zhaomu_yes)
    RadioButton rbZhaomuYes;
    @Bind(R.id.rb_zhaomu_no)
    RadioButton rbZhaomuNo;
    @Bind(R.id.rg_zhaomu)
    RadioGroup rgZhaomu;
    @Bind(R.id.rb_add_union_yes)
    RadioButton rbAddUnionYes;
    @Bind(R.id.rb_add_union_no)
    RadioButton rbAddUnionNo;
    @Bind(R.id.rg_add_union)
    RadioGroup rgAddUnion;
    @Bind(R.id.cb_protocol)
    CheckBox cbProtocol;
    @Bind(R.id.btn_sure_create)
    TextView btnSureCreate;
    @Bind(R.id.activity_create_sq)
    LinearLayout activityCreateSq;

    @Bind(R.id.tv_protocol)
    TextView tvProtocol;
    /**
     * 申请的次数
     */
    private int applyCount = 0;
    /**
     * 蜂窝名称
     */
    private String sqName;
    /**
     * 蜂窝号码
     */
    private String honeyNumber;
    /**
     * 注册号
     */
    private String registerNo = "";
    /**
     * 社群种类ID
     */
    private int kindId = 0;
    /**
     * 国家ID
     */
    private int countryId = 1;
    /**
     * 社群类型ID列表
     */
    private ArrayList<Integer> sqTypeIds;
    /**
     * 省级ID
     */
    private String proId;
    /**
     * 城市ID
     */
    private int cityId;
    /**
     * 蜂窝简介
     */
    private String brief;

    /**
     * 蜂窝公开性质
     * 0：公开
     * 1：私密
     */
    private int sqCharacter = 0;
    /**
     * 展示成员
     * 0:展示 1:不展示
     */
    private int publicPerson = 0;
    /**
     * 展示团体
     * 0:展示 1:不展示
     */
    private int publicUnion = 0;
    /**
     * 加入蜂窝方式
     * 0：允许任何人
     * 1：需要验证
     * 2：申请加入
     */
    private int joinType = 0;

    /**
     * 0 验证码
     * <p>
     * 2 加入付费
     */
    private int authType = -1;

    /**
     * Set from etAuthCode by validateForm or collectDraft, or restored from a draft; sent as the
     * text form part.
     */
    private String authCode = "";
    /**
     * Parsed from etPayNum; stays 0 unless that field holds a number when the form is validated or
     * collected, and is sent in its String.valueOf form, e.g. 12.5 as "12.5".
     */
    private float payMoney = 0;

    /**
     * Names of stored member-type entries whose model is 1. They are rebuilt only when joinType is
     * 2; uploadSquare sends personVipNames as memberArray and unitVipNames as memberList.
     */
    private List<String> personVipNames = new ArrayList<>();
    private List<String> unitVipNames = new ArrayList<>();

    /**
     * Selected type ids joined with a trailing comma, e.g. ids 3, 7, 12 give "3,7,12,"; sent as
     * typeId and saved in drafts as etSqTypeId.
     */
    private String typeIds = "";
    /**
     * Compressed path of the picked logo, saved into drafts under sqImgeurl.
     */
    private String logoPath = "";
    /**
     * Decoded logo; uploadSquare builds a request only when this is non-null, so a logo from the
     * picker or from a draft is needed before anything is sent.
     */
    private Bitmap logoBitmap;

    /**
     * Ids 4 and 5 skip the certification notice; the value is passed on to PublishSqActivity as
     * sq_type_id and is not restored from a draft.
     */
    private int firstTypeId = -1; // 蜂窝类型ID

    private String sqTypeName = "";
    /**
     * Passed to PublishSqActivity as sq_type; stays -1 until a type is chosen on this screen.
     */
    private int lastTypeId = -1; // 社群子类型id

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        setListeners();
    }

    /**
     * Sets the default selections and loads any draft before attaching the change listeners.
     * Because no listener is registered yet, these checks and the ones loadDraft makes never reach
     * the listeners. That is why loadDraft writes joinType, authType and the other fields itself.
     */
    private void setListeners() {

        // A click listener rather than a check listener, so tapping rb_apply_enter again while it
        // is already checked still reaches onClick.
        rbApplyEnter.setOnClickListener(this);
        rgMain.check(R.id.rb_allow_anyone);
        rgSqCharater.check(R.id.rb_sq_open);
        rgAddUnion.check(R.id.rb_add_union_yes);
        rgZhaomu.check(R.id.rb_zhaomu_yes);

        loadDraft(); // 加载草稿

        // The back arrow and the system back key both go through showExitConfirmDialog.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitConfirmDialog();
            }
        });

        etSqType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateSqActivity.this, SelectSqTypeActivity.class);
                // Request code 10 is matched in onActivityResult to read the chosen type name and
                // ids.
                startActivityForResult(intent, 10);
            }
        });

        etLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateSqActivity.this, AreaSelActivity.class);
                // The flag extra is passed as is to AreaSelActivity; request code 20 brings back
                // the province id and city in onActivityResult.
                intent.putExtra("flag", 3);
                startActivityForResult(intent, 20);
            }
        });

        ivSqIcon.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
            @Override
            public void onClick(View view1) {
                // The picked image comes back through takeSuccess.
                showAvatarPicker();
            }
        });

        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(CreateSqActivity.this, new UrlBean("http://www.app.example/sq/about/asson_agree.html", "星河社群服务协议"));
            }
        });

        // Keeps joinType and the two checkboxes in line with the chosen join mode. Anyone (0) and
        // apply (2) clear both boxes, while need-auth (1) defaults to the code option with
        // authType 0. Leaving need-auth does not reset authType, so it keeps its last value, e.g.
        // 2 after a paid setup, and that value is still sent as stype.
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_allow_anyone:
                        joinType = 0;
                        rbAuthCode.setChecked(false);
                        rbPayEnter.setChecked(false);
                        break;
                    case R.id.rb_need_auth:
                        joinType = 1;
                        authType = 0;
                        rbAuthCode.setChecked(true);
                        rbPayEnter.setChecked(false);
                        break;
                    case R.id.rb_apply_enter:
                        joinType = 2;
                        rbAuthCode.setChecked(false);
                        rbPayEnter.setChecked(false);
                        break;
                }
            }
        });

        rbAuthCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only on checking; unchecking leaves authType and rgMain as they are.
                if (rbAuthCode.isChecked()) {
                    authType = 0;
                    rbPayEnter.setChecked(false);
                    rgMain.check(R.id.rb_need_auth);
                }
            }
        });

        rbPayEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When rgMain is not already on need-auth, the check below first fires the rgMain
                // listener, which sets authType to 0 and ticks the code box. The next lines then
                // overwrite that with authType 2 and only the pay box ticked, so this order must
                // be kept.
                if (rbPayEnter.isChecked()) {
                    rgMain.check(R.id.rb_need_auth);
                    authType = 2;
                    rbAuthCode.setChecked(false);
                    rbPayEnter.setChecked(true);
                }
            }
        });


        // sqCharacter is 0 for open and 1 for private; validateForm forces joinType to 0 for a
        // private community.
        rgSqCharater.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_sq_open:
                        sqCharacter = 0;
                        break;
                    case R.id.rb_sq_private:
                        sqCharacter = 1;
                        break;
                }
            }
        });

        // Mirrored into publicPerson, which is sent as public_person and saved as isopenvip.
        rgZhaomu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_zhaomu_yes:
                        publicPerson = 0;
                        break;
                    case R.id.rb_zhaomu_no:
                        publicPerson = 1;
                        break;
                }
            }
        });

        // Mirrored into publicUnion, which is sent as public_union and saved as isopenunion.
        rgAddUnion.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_add_union_yes:
                        publicUnion = 0;
                        break;
                    case R.id.rb_add_union_no:
                        publicUnion = 1;
                        break;
                }
            }
        });

        // The confirm button shares the activity's onClick with rb_apply_enter.
        btnSureCreate.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_sq;
    }

    /**
     * 点击事件的处理
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rb_apply_enter:
                if (rbApplyEnter.isChecked()) {
                    Intent intent = new Intent(CreateSqActivity.this, NeedApplyJoinActivity.class);
                    // The count before the increment is sent as edit_info, so the first visit
                    // passes 0 and each later visit passes one more; applyCount is not reset while
                    // this activity lives.
                    intent.putExtra("edit_info", applyCount);
                    startActivity(intent);
                    applyCount++;
                }
                break;
            case R.id.btn_sure_create:
                submitForm();
                break;
        }
    }

    private void loadDraft() {
        // Only a HashMap extra is treated as a draft; a missing extra or one of any other type
        // leaves the defaults from setListeners.
        Serializable draft = getIntent().getSerializableExtra("draft");
        if (draft != null && draft instanceof HashMap) {
            // The draft entries are merged into the shared static formData, which collectDraft
            // later overwrites and onDestroy clears.
            HdPActivity.formData.putAll((HashMap) draft);
            // 基本信息
            etSqName.setText(HdPActivity.formData.getString("etSqName"));
            etHoneyNumber.setText(HdPActivity.formData.getString("etHoneyNumber"));
            etSqType.setText(HdPActivity.formData.getString("etSqType"));
            typeIds = HdPActivity.formData.getString("etSqTypeId");
            etLocation.setText(HdPActivity.formData.getString("etLocation"));
            proId = HdPActivity.formData.getString("pro_id");
            // The draft values for cityId, model, isopenvip, isopenunion and type must be integer
            // strings, because Integer.parseInt throws NumberFormatException for anything else,
            // including null.
            cityId = Integer.parseInt(HdPActivity.formData.getString("cityId"));

            // The saved logo path is both shown and decoded into logoBitmap, so a draft whose
            // image file is still readable can be uploaded without picking a logo again.
            Glide.with(this).load(HdPActivity.formData.getString("sqImgeurl")).error(R.drawable.default_icon).into(ivSqIcon);
            if (!TextUtils.isEmpty(HdPActivity.formData.getString("sqImgeurl"))) {
                logoBitmap = BitmapFactory.decodeFile(HdPActivity.formData.getString("sqImgeurl"));
            }
            // brief is read before the draft text is put into the field, so at this point it holds
            // the field's previous text; submitForm and collectDraft read it again later.
            brief = etSqBrief.getText().toString();
            etSqBrief.setText(HdPActivity.formData.getString("etSqBrief"));
            // 其它信息
            sqCharacter = Integer.parseInt(HdPActivity.formData.getString("model"));
            rgSqCharater.check(sqCharacter == 0 ? R.id.rb_sq_open : R.id.rb_sq_private);
            publicPerson = Integer.parseInt(HdPActivity.formData.getString("isopenvip"));
            rgZhaomu.check(publicPerson == 0 ? R.id.rb_zhaomu_yes : R.id.rb_zhaomu_no);
            publicUnion = Integer.parseInt(HdPActivity.formData.getString("isopenunion"));
            rgAddUnion.check(publicUnion == 0 ? R.id.rb_add_union_yes : R.id.rb_add_union_no);
            // joinType selects the rgMain button. For 1, stype restores either the code box with
            // its text (0) or the pay box with its amount (2); any other stype leaves both boxes
            // as they are.
            joinType = Integer.parseInt(HdPActivity.formData.getString("type"));
            if (joinType == 0) {
                rgMain.check(R.id.rb_allow_anyone);
            } else {
                if (joinType == 1) {
                    rgMain.check(R.id.rb_need_auth);
                    authType = Integer.parseInt(HdPActivity.formData.getString("stype"));
                    if (authType == 0) { // 验证加入
                        rbAuthCode.setChecked(true);
                        rbPayEnter.setChecked(false);
                        authCode = HdPActivity.formData.getString("etAuthCode");
                        etAuthCode.setText(authCode);
                    } else if (authType == 2) { // 付费加入
                        rbAuthCode.setChecked(false);
                        rbPayEnter.setChecked(true);
                        payMoney = Float.parseFloat(HdPActivity.formData.getString("money"));
                        // Concatenating with "" prints the float, e.g. a stored "20" comes back
                        // into the field as "20.0".
                        etPayNum.setText(payMoney + "");
                    }
                } else {
                    rgMain.check(R.id.rb_apply_enter);
                }
            }
        }
    }


    /**
     * Copies the current form into fields and into formData, using the keys loadDraft reads. The
     * money value is stored only when etPayNum is non-empty, and the member-type name lists only
     * when joinType is 2.
     */
    private void collectDraft() {
        // base info
        sqName = etSqName.getText().toString();
        HdPActivity.formData.putIfValid("etSqName", etSqName.getText().toString());
        honeyNumber = etHoneyNumber.getText().toString();
        HdPActivity.formData.putIfValid("etHoneyNumber", etHoneyNumber.getText().toString());
        HdPActivity.formData.putIfValid("etSqType", etSqType.getText().toString());
        HdPActivity.formData.putIfValid("etSqTypeId", typeIds);
        HdPActivity.formData.putIfValid("etLocation", etLocation.getText().toString());
        HdPActivity.formData.putIfValid("pro_id", proId);
        HdPActivity.formData.putIfValid("cityId", cityId);
        HdPActivity.formData.putIfValid("sqImgeurl", logoPath);
        brief = etSqBrief.getText().toString();
        HdPActivity.formData.putIfValid("etSqBrief", etSqBrief.getText().toString());

        // join settings
        HdPActivity.formData.putIfValid("model", sqCharacter);
        HdPActivity.formData.putIfValid("type", joinType);

        HdPActivity.formData.putIfValid("stype", authType);
        authCode = etAuthCode.getText().toString();
        HdPActivity.formData.putIfValid("etAuthCode", authCode);
        if (!TextUtils.isEmpty(etPayNum.getText().toString())) {
            payMoney = Float.parseFloat(etPayNum.getText().toString());
            HdPActivity.formData.putIfValid("money", payMoney);
        }

        if (joinType == 2) {
            personVipNames.clear();
            unitVipNames.clear();
            // Reads the member types stored on external storage under person_vip and unit_vip and
            // keeps only the names whose model is 1. A null or empty list leaves its name list
            // empty and its key unwritten.
            List<SqVipTypeBean.MemberInfoBean> perVipBeen = new FileObjectStore<SqVipTypeBean.MemberInfoBean>().readListFromExternal("person_vip");
            List<SqVipTypeBean.UnitInfoBean> unitVipLists = new FileObjectStore<SqVipTypeBean.UnitInfoBean>().readListFromExternal("unit_vip");

            if (perVipBeen != null && perVipBeen.size() > 0) {
                for (int i = 0; i < perVipBeen.size(); i++) {
                    if (perVipBeen.get(i).getModel() == 1) {
                        personVipNames.add(perVipBeen.get(i).getName());
                    }
                }
                HdPActivity.formData.putIfValid("personVips", personVipNames);
            }

            if (unitVipLists != null && unitVipLists.size() > 0) {
                for (int i = 0; i < unitVipLists.size(); i++) {
                    if (unitVipLists.get(i).getModel() == 1) {
                        unitVipNames.add(unitVipLists.get(i).getName());
                    }
                }
                HdPActivity.formData.putIfValid("unitVips", unitVipNames);
            }
        }

        HdPActivity.formData.putIfValid("isopenvip", publicPerson);
        HdPActivity.formData.putIfValid("isopenunion", publicUnion);
    }

    /**
     * 提交数据的校验
     */
    private void submitForm() {
        // Checks the required fields in the order name, number, type, region, description. The
        // first empty one shows its toast and stops, so one tap produces one message.
        if (TextUtils.isEmpty(etSqName.getText().toString())) {
            Toast.makeText(this, "请输入社群名称", Toast.LENGTH_SHORT).show();
            return;
        } else {
            sqName = etSqName.getText().toString();
        }

        if (TextUtils.isEmpty(etHoneyNumber.getText().toString())) {
            Toast.makeText(this, "请输入蜂窝号", Toast.LENGTH_SHORT).show();
            return;
        } else {
            honeyNumber = etHoneyNumber.getText().toString();
        }

        if (TextUtils.isEmpty(etSqType.getText().toString())) {
            Toast.makeText(this, "请选择社群类型", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(etLocation.getText().toString())) {
            Toast.makeText(this, "请选择地区", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(etSqBrief.getText().toString())) {
            Toast.makeText(this, "请填写社群简介", Toast.LENGTH_SHORT).show();
            return;
        } else {
            brief = etSqBrief.getText().toString();
        }

        // validateForm runs before the agreement check so it can fill authCode, payMoney and the
        // name lists. An upload starts only when it returns true and the agreement box is ticked;
        // otherwise the agreement toast is shown.
        boolean flag = validateForm();
        if (cbProtocol.isChecked() && flag) {
            uploadSquare();
        } else {
            Toast.makeText(this, "请同意协议", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 校验加入方式相关的数据
     */
    private boolean validateForm() {

        // Returns false only after a toast for a missing code or amount when the community is
        // public and joinType is 1; every other path returns true.
        boolean isPass = false;
        if (sqCharacter == 0) {
            // 蜂窝是公开类型

            if (joinType == 1) {
                //验证加入->两种方式的校验
                if (authType == 0) {
                    // 验证码加入方式 校验验证码不能为空
                    if (TextUtils.isEmpty(etAuthCode.getText().toString())) {
                        Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
                        return isPass;
                    } else {
                        authCode = etAuthCode.getText().toString();
                    }

                } else if (authType == 2) {
                    // 付费加入方式
                    if (TextUtils.isEmpty(etPayNum.getText().toString().trim())) {
                        Toast.makeText(this, "请设置金额", Toast.LENGTH_SHORT).show();
                        return isPass;
                    }
                    // The amount is trimmed before parsing, e.g. " 15 " gives 15.0.
                    payMoney = Float.parseFloat(etPayNum.getText().toString().trim());
                }
            } else if (joinType == 2) {
                // The lists are cleared first so that repeated taps on confirm do not append the
                // same names twice.
                personVipNames.clear();
                unitVipNames.clear();

                List<SqVipTypeBean.MemberInfoBean> perVipBeen = new FileObjectStore<SqVipTypeBean.MemberInfoBean>().readListFromExternal("person_vip");
                List<SqVipTypeBean.UnitInfoBean> unitVipLists = new FileObjectStore<SqVipTypeBean.UnitInfoBean>().readListFromExternal("unit_vip");

                if (perVipBeen != null && perVipBeen.size() > 0) {
                    for (int i = 0; i < perVipBeen.size(); i++) {
                        if (perVipBeen.get(i).getModel() == 1) {
                            personVipNames.add(perVipBeen.get(i).getName());
                        }
                    }
                }

                if (unitVipLists != null && unitVipLists.size() > 0) {
                    for (int i = 0; i < unitVipLists.size(); i++) {
                        if (unitVipLists.get(i).getModel() == 1) {
                            unitVipNames.add(unitVipLists.get(i).getName());
                        }
                    }
                }
            }
            isPass = true;
        } else {
            // A private community is always sent with joinType 0, whatever rgMain shows; authType
            // keeps its value.
            joinType = 0;
            isPass = true;

        }


        return isPass;
    }

    /**
     * 选择回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 comes from the type screen and 20 from the region screen; results other
        // than RESULT_OK are ignored.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            sqTypeName = data.getStringExtra("sq_type");
            sqTypeIds = data.getIntegerArrayListExtra("sq_type_id");
            // typeIds is rebuilt from scratch. For example, ids [3, 7, 12] give "3,7,12,",
            // firstTypeId 3 and lastTypeId 12, and since 3 is neither 4 nor 5 the notice is shown.
            // A single id [4] sets both first and last to 4 and shows nothing. An empty list
            // leaves first and last at their earlier values.
            typeIds = "";
            for (int i = 0; i < sqTypeIds.size(); i++) {
                if (i == 0) {
                    firstTypeId = sqTypeIds.get(i);
                }
                if (i == sqTypeIds.size() - 1) {
                    lastTypeId = sqTypeIds.get(i);
                }

                typeIds += sqTypeIds.get(i) + ",";
            }
            etSqType.setText(sqTypeName);

            if (firstTypeId != 4 && firstTypeId != 5) {
                showAuthNotice();
            }
        } else if (requestCode == 20 && resultCode == RESULT_OK) {
            // The city arrives as a serialized ListSonBean and the province id as a string extra.
            HomeBean.ListproInfoBean.ListSonBean cityBean = (HomeBean.ListproInfoBean.ListSonBean) data.getSerializableExtra("City");
            proId = data.getStringExtra("provinceId");
            cityId = cityBean.getCityId();
            etLocation.setText(cityBean.getCityname());
        }
    }

    /**
     * 弹出框的提醒
     */
    private void showAuthNotice() {
        AlertDialogHelper
                .showMessage(this, "提示", "你所选类型需要在30天内进行认证", "我知道了");
    }

    /**
     * 上传社群的信息至服务器
     */
    private void uploadSquare() {
        // Runs only with a decoded logo; without one, the method returns without sending a request
        // or showing a message.
        if (logoBitmap != null) {
            // 集合转换
            int personVipCount = personVipNames.size();
            int unitVipCount = unitVipNames.size();

            // per holds unitVipNames and is sent as memberList; unit holds personVipNames and is
            // sent as memberArray. Gson writes each MemberName as an object with its name, e.g.
            // [{"name":"A"}].
            MemberName[] per = new MemberName[unitVipCount];
            for (int i = 0; i < unitVipCount; i++) {
                MemberName p = new MemberName(unitVipNames.get(i));
                per[i] = p;
            }

            MemberName[] unit = new MemberName[personVipCount];
            for (int i = 0; i < personVipCount; i++) {
                MemberName p = new MemberName(personVipNames.get(i));
                unit[i] = p;
            }

            // Every value goes in as a string, and numbers pass through String.valueOf, e.g.
            // cityId 110 becomes "110". kindId, countryId and registerNo keep their initial values
            // 0, 1 and empty, since nothing here changes them.
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("assonId", honeyNumber)
                    .addFormDataPart("name", sqName)
                    .addFormDataPart("userId", getAccount())
                    .addFormDataPart("registerNo", registerNo)
                    .addFormDataPart("public_person", String.valueOf(publicPerson))
                    .addFormDataPart("public_union", String.valueOf(publicUnion))
                    .addFormDataPart("typeId", typeIds)
                    .addFormDataPart("kindId", String.valueOf(kindId))
                    .addFormDataPart("countryId", String.valueOf(countryId))
                    .addFormDataPart("provinceId", proId)
                    .addFormDataPart("cityId", String.valueOf(cityId))
                    .addFormDataPart("asson_explain", brief)
                    .addFormDataPart("model", String.valueOf(sqCharacter))
                    .addFormDataPart("type", String.valueOf(joinType))
                    .addFormDataPart("stype", String.valueOf(authType))
                    .addFormDataPart("text", authCode)
                    .addFormDataPart("money", String.valueOf(payMoney))
                    .addFormDataPart("memberArray", new Gson().toJson(unit))
                    .addFormDataPart("memberList", new Gson().toJson(per));


            MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
            // logo 社群的logo
            FileOutputStream out = null;
            try {
                // The bitmap is written as JPEG at quality 100 to MyApplication.headImagePath, and
                // that file is attached as the fileName part. The finally block closes the stream
                // before form.build and enqueue, so the file is complete when OkHttp reads it.
                File file = new File(MyApplication.headImagePath);
                if (file != null) {
                    out = new FileOutputStream(file);
                    logoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    form.addFormDataPart("fileName", "sq_logo.jpg",
                            RequestBody.create(MEDIA_TYPE_PNG, file));
                }
            } catch (Exception e) {
            } finally {
                try {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                } catch (IOException e) {
                }
            }


            // 请求的正式数据
            MultipartBody requestBody = form.build();
            Request request = new Request.Builder().addHeader("Authorization", "Client-ID ...")
                    .url(ApiUrls.CREATE_SQ_URL).post(requestBody).build();

            OkHttpClient client = new OkHttpClient();
            // The call is enqueued, so both callbacks run on an OkHttp background thread and hand
            // any UI work to runOnUiThread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(CreateSqActivity.this, "上传数据失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call arg0, Response arg1) {
                    String result = null;
                    try {
                        result = arg1.body().string();
                        final JSONObject json = new JSONObject(result);
                        // A missing status reads as "0"; only "1" counts as success.
                        String status = json.optString("status", "0");
                        if (status.equals("1")) {

                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // Passes the trimmed number and name, the server's logofile
                                    // value, and the first and last type ids to PublishSqActivity,
                                    // then closes this screen.
                                    Intent intent = new Intent(CreateSqActivity.this, PublishSqActivity.class);
                                    intent.putExtra("asson_id", etHoneyNumber.getText().toString().trim());
                                    intent.putExtra("sq_name", etSqName.getText().toString().trim());
                                    intent.putExtra("face_file", json.optString("logofile"));// face_file
                                    intent.putExtra("sq_type_id", firstTypeId);
                                    intent.putExtra("sq_type", lastTypeId);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        } else {
                            // For any other status the server's infoMsg is shown; a body that
                            // cannot be read or parsed as JSON is only logged.
                            final String msg = json.optString("infoMsg");
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(CreateSqActivity.this, msg, Toast.LENGTH_SHORT).show();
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
    }

    @Override
    public void setWindowAlpha(float alpha) {
        // Applies the given alpha to this activity's window and adds FLAG_DIM_BEHIND; the flag
        // stays set for later calls.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    private void showAvatarPicker() {
        // Both choices crop into a fresh URI from createTempImageUri using getCropOptions(1); the
        // result arrives through takeSuccess, takeFail or takeCancel.
        IconSelectPopup iconSelectPopup = new IconSelectPopup(activity,
                new IconSelectPopup.OnIconSelectListener() {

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
        // The popup is placed using the root layout's id.
        iconSelectPopup.showAt(R.id.activity_create_sq);
    }

    @Override
    public void takeSuccess(TResult result) {
        Logger.logError(TAG, result.getImage().getOriginalPath());
        Logger.logError(TAG, result.getImage().getCompressPath());
        // The compressed path, not the original, becomes logoPath and is decoded into logoBitmap,
        // which uploadSquare needs. The same path is also kept in formData under fileNameStr.
        logoPath = result.getImage().getCompressPath();

        HdPActivity.formData.putIfValid("fileNameStr", result.getImage().getCompressPath());
        logoBitmap = BitmapFactory.decodeFile(logoPath);
        Glide.with(this).load(result.getImage().getCompressPath()).error(R.mipmap.raise).into(ivSqIcon);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failure and cancel only log a message; the previously chosen logo stays in place.
        Logger.logError(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Logger.logError(TAG, getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public void onBackPressed() {
        showExitConfirmDialog();
    }

    @Override
    protected void onSaveDraft() {
        // Collects the form, stamps the draft with the current time, stores formData under the
        // community draft type through PreferenceUtils, then finishes. Finishing leads to
        // onDestroy, which clears formData after the save.
        super.onSaveDraft();
        collectDraft();

        HdPActivity.formData.putIfValid(DraftActivity.KEY_DRAFT_TIME, Long.valueOf(System.currentTimeMillis()));
        PreferenceUtils.putObject(activity, DraftActivity.TYPE_SQ, HdPActivity.formData);
        finish();
    }

    @Override
    protected void onDestroy() {
        // formData is a static map held by HdPActivity, so it is emptied here to keep these values
        // from carrying over to the next screen that reads it.
        super.onDestroy();
        HdPActivity.formData.clear();
    }

    /**
     * Wraps each member-type name so Gson writes it as an object with a name field; Gson
     * serialises the field, not toString.
     */
    class MemberName {
        String name;

        public MemberName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "Person{" +
                    "name='" + name + '\'' +
                    '}';
        }
    }
}
