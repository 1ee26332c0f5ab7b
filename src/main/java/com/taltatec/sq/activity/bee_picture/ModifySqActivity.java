/*
 * Lets a user edit an existing asson record and send the changes to the server. initData reads the
 * record from the intent, fills the form through loadBasicInfo, starts a background fetch of the
 * current logo, builds the icon picker popup and wires the listeners. Radio groups, checkboxes and
 * results from child screens write into string fields such as type, model, authType, provinceId,
 * cityId and sqTypeIdsStr. The confirm button validates the form, gathers extra settings in
 * checkAuthAndVips and posts everything as a multipart form with OkHttp, adding the logo only when
 * logoBitmap is set. When the server reports status 1, the screen returns RESULT_OK with the asson
 * id and finishes.
 */
package com.taltatec.sq.activity.bee_picture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.createsq.NeedApplyJoinActivity;
import com.taltatec.sq.activity.createsq.SelectSqTypeActivity;
import com.taltatec.sq.activity.publish.createhd.AreaSelActivity;
import com.taltatec.sq.application.MyApplication;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.HomeBean;
import com.taltatec.sq.model.SqBasicBean;
import com.taltatec.sq.model.SqVipTypeBean;
import com.taltatec.sq.model.nb.Person;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.FileObjectStore;
import com.taltatec.sq.utils.PhotoUtils;
import com.lzy.widget.HexagonView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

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
 * modify the basic info
 * <p/>
 * 修改社群信息
 */
public class ModifySqActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.et_sq_name)
    EditText etSqName;
    @Bind(R.id.et_honey_number)
    EditText etHoneyNumber;
    @Bind(R.id.et_sq_type)
    TextView etSqType;
    @Bind(R.id.et_location)
    TextView etLocation;
    @Bind(R.id.iv_sq_icon)
    HexagonView ivSqIcon;
    /**
     * Holds the record's name and is replaced by the edited name during validation. The request
     * itself reads the name straight from etSqName.
     */
    private String sqName;
    /**
     * Starts as the intent's asson_id extra, is replaced by the record's id in loadBasicInfo and
     * again by the text of etHoneyNumber in checkInput. The last value is sent as assonId and
     * returned to the caller on success.
     */
    private String assonId;
    /**
     * Sent as public_person. It is copied from the record and then set to "0" or "1" by the zhaomu
     * radio group.
     */
    private String publicPerson = "";
    /**
     * Sent as public_union. It is copied from the record and then set to "0" or "1" by the add
     * union radio group.
     */
    private String publicUnion = "";
    /**
     * Together with provinceId and cityId, holds the region ids sent with the form. All three are
     * loaded from the record as strings. The area picker result replaces only provinceId and
     * cityId.
     */
    private String courtyId = "";
    private String provinceId = "";
    private String cityId = "";
    /**
     * "0" means open and "1" means private, set from rgSqCharater. Any value other than "0" makes
     * checkAuthAndVips reset type to "0".
     */
    private String model = "0";
    /**
     * Join mode sent as type: "0" lets anyone join, "1" needs verification, "2" needs an
     * application. The record stores different codes, which loadBasicInfo maps onto these.
     */
    private String type = "0";
    /**
     * Icon source picker built once in initData. Its three text views send their clicks to this
     * activity's onClick.
     */
    private PopupWindow popupWindow;
    private TextView tvCamera;
    private TextView tvLocalAlbum;
    private TextView tvCancel;
    private String authType = "0"; // 验证方式，0：验证码；2：付费加入
    private String authCode = ""; // 社群验证码
    String sqExplain = "";
    private List<String> personVipNames = new ArrayList<>(); // vip names list
    private List<String> unitVipNames = new ArrayList<>(); // vip names list
    /**
     * Type ids returned by SelectSqTypeActivity. It is null until that screen has delivered a
     * result.
     */
    private ArrayList<Integer> sqTypeIds;
    /**
     * Sent as typeId. It stays empty unless a type is picked on this screen.
     */
    private String sqTypeIdsStr = "";
    private String payNum = "0"; // 付费加入社群的费用
    /**
     * Status from the sq_status extra, default 0. Only the values 2 and 3 leave the type field
     * clickable.
     */
    private int sqStatus = 0;
    /**
     * Record passed by the caller under the assson_basic extra. initData, its logo thread and
     * loadBasicInfo all dereference it, so the extra must be present.
     */
    private SqBasicBean.AssonInfoBean assonInfo;
    @Bind(R.id.textView)
    TextView textView;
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
    @Bind(R.id.rb_auth_code)
    CheckBox rbAuthCode;
    @Bind(R.id.et_auth_code)
    EditText etAuthCode;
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
    @Bind(R.id.btn_sure_modify)
    TextView btnSureModify;
    @Bind(R.id.modify_activity_sq)
    LinearLayout activityCreateSq;
    /**
     * Logo to upload. It is written by the background Glide fetch and by camera or album results,
     * read by uploadSq and recycled in onDestroy. Whichever write happens last is the one sent.
     */
    private Bitmap logoBitmap;

    /**
     * All setup happens in initData, so this hook is left empty.
     */
    @Override
    protected void initView() {
    }


    /**
     * Reads the intent, fills the form, then builds the popup and listeners. The asson_id extra
     * read first is overwritten by loadBasicInfo with the record's own id.
     */
    @Override
    protected void initData() {
        // 从上个界面获取的基本信息
        assonInfo = (SqBasicBean.AssonInfoBean) getIntent().getSerializableExtra("assson_basic");
        // A missing extra gives 0, which makes loadBasicInfo disable the type field.
        sqStatus = getIntent().getIntExtra("sq_status", 0);
        // The logo is fetched on a worker thread because get() blocks until the image is ready.
        // Until it returns, logoBitmap stays null and uploadSq sends the form without a logo unless
        // the user has picked a new icon.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Glide is asked for a bitmap sized for 50 by 50 pixels, so the logo uploaded
                    // without a new pick is that small.
                    logoBitmap = Glide.with(ModifySqActivity.this).load(assonInfo.getLogoFile()).asBitmap()
                            .dontAnimate().into(50, 50).get();
                } catch (InterruptedException e) {
                    // On failure logoBitmap is left null, so later submits go without a logo
                    // until an icon is chosen.
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }.start();
        assonId = getIntent().getStringExtra("asson_id");
        // 加载基本信息
        loadBasicInfo();

        // The picker layout is inflated once here and reused each time the icon is tapped.
        View view = View.inflate(this, R.layout.select_sq_icon, null);
        tvCamera = (TextView) view.findViewById(R.id.tv_camera);
        tvLocalAlbum = (TextView) view.findViewById(R.id.tv_local_album);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCamera.setOnClickListener(this);
        tvLocalAlbum.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // The final true makes the popup focusable, so it receives key events such as back while
        // shown.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
            }
        });
        // Listeners are attached only after loadBasicInfo has set the checked states, so those
        // initial setChecked calls do not run the handlers and the loaded type, model and flags
        // are kept.
        initListeners();
    }

    /**
     * Connects each control to the field it sets. Checked change handlers run on every change,
     * including check or setChecked calls made by other handlers in this method.
     */
    private void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        /**
         * 社群加入方式：任何人可加入、需验证、需申请
         */
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id picks the join mode. Each branch also resets the checkboxes that
                // belong to the verification choices.
                switch (checkedId) {
                    case R.id.rb_allow_anyone:
                        // allow anyone to join,no any auth
                        type = "0";
                        // Choosing open entry clears both verification boxes. authType keeps its
                        // last value and is still sent as stype.
                        rbAuthCode.setChecked(false);
                        rbPayEnter.setChecked(false);
                        break;
                    case R.id.rb_need_auth:
                        // need auth
                        type = "1";
                        // setChecked does not fire the box's click listener, so authType is left
                        // as it was when need-auth is chosen this way.
                        rbAuthCode.setChecked(true);
                        break;
                    case R.id.rb_apply_enter:
                        // need apply
                        type = "2";
                        rbAuthCode.setChecked(false);
                        rbPayEnter.setChecked(false);
                        // Opens NeedApplyJoinActivity each time this option becomes checked.
                        navigateTo(NeedApplyJoinActivity.class, null);
                        break;
                }
            }
        });
        // Tapping an already checked button makes the group report no change, so this click
        // handler is what lets the apply screen be opened again.
        rbApplyEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rbApplyEnter.isChecked()) {
                    type = "2";
                    navigateTo(NeedApplyJoinActivity.class, null);
                }
            }
        });

        /**
         * 设置社群公开体制
         */
        rgSqCharater.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_sq_open:
                        // Open mode keeps the join options. Private mode makes checkAuthAndVips
                        // override type with "0".
                        model = "0";
                        break;
                    case R.id.rb_sq_private:
                        model = "1";
                        break;
                }
            }
        });

        /**
         * 设置是否可以选人
         */
        rgZhaomu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_zhaomu_yes:
                        //可以选人
                        publicPerson = "0";
                        break;
                    case R.id.rb_zhaomu_no:
                        //不可以选人
                        publicPerson = "1";
                        break;
                }
            }
        });

        /**
         * 设置权限
         */
        rgAddUnion.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.rb_add_union_yes:
                        //允许组队加入
                        publicUnion = "0";
                        break;
                    case R.id.rb_add_union_no:
                        //不允许组队加入
                        publicUnion = "1";
                        break;
                }
            }
        });

        // Makes the code box the verification method. It unchecks payment and selects need-auth.
        // If need-auth was not already selected, that handler sets type to "1" and checks the code
        // box again.
        rbAuthCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rbAuthCode.isChecked()) {
                    // use auth code,add the flag
                    authType = "0";
                }
                // The two boxes are plain CheckBoxes outside any radio group, so they are kept
                // mutually exclusive by hand here and in the pay handler.
                rbPayEnter.setChecked(false);
                rgMain.check(R.id.rb_need_auth);
            }
        });
        // Unchecking the pay box leaves authType at "2". Only a click that leaves the code box
        // checked sets it back to "0".
        rbPayEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbAuthCode.setChecked(false);
                if (rbPayEnter.isChecked()) {
                    authType = "2";
                }
                rgMain.check(R.id.rb_need_auth);
            }
        });

        etSqType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ModifySqActivity.this, SelectSqTypeActivity.class);
                // Request code 10 is matched in onActivityResult to read the chosen type name and
                // ids.
                startActivityForResult(intent, 10);
            }
        });
        etLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ModifySqActivity.this, AreaSelActivity.class);
                // The flag extra is passed unchanged to the area screen. Request code 20 brings
                // back the city bean and province id.
                intent.putExtra("flag", 3);
                startActivityForResult(intent, 20);
            }
        });

        btnSureModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        ivSqIcon.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
            @Override
            public void onClick(View hexagonView) {
                // The popup is anchored to the first child of the root layout and shown at the
                // bottom centre of the window.
                View parent = ((ViewGroup) findViewById(R.id.modify_activity_sq)).getChildAt(0);
                //点击空白区域隐藏
                popupWindow.setBackgroundDrawable(new BitmapDrawable());// 这个是为了点击“返回Back”或者点击空白也能使其消失
                popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }
        });

    }

    /**
     * All validation and the upload happen inside checkInput.
     */
    private void submit() {
        checkInput();

    }

    /**
     * Checks name, asson id text, type, location and brief, in that order. The first empty one
     * shows a toast and stops, so each press shows at most one message. Only when all five are
     * filled does it run checkAuthAndVips and then uploadSq.
     */
    private void checkInput() {
        if (TextUtils.isEmpty(etSqName.getText().toString())) {
            Toast.makeText(this, "请输入社群名称", Toast.LENGTH_SHORT).show();

        } else {
            sqName = etSqName.getText().toString();
            if (TextUtils.isEmpty(etHoneyNumber.getText().toString())) {
                Toast.makeText(this, "请输入蜂窝号", Toast.LENGTH_SHORT).show();

            } else {
                // The id typed into etHoneyNumber replaces assonId and is what both the request
                // and the returned intent carry.
                assonId = etHoneyNumber.getText().toString();
                if (TextUtils.isEmpty(etSqType.getText().toString())) {
                    Toast.makeText(this, "请选择社群类型", Toast.LENGTH_SHORT).show();

                } else {
                    if (TextUtils.isEmpty(etLocation.getText().toString())) {
                        Toast.makeText(this, "请选择地区", Toast.LENGTH_SHORT).show();

                    } else {
                        if (TextUtils.isEmpty(etSqBrief.getText().toString())) {
                            Toast.makeText(this, "请填写社群简介", Toast.LENGTH_SHORT).show();

                        } else {
                            sqExplain = etSqBrief.getText().toString();
                            // This has to run before uploadSq because it fills authCode, payNum
                            // and the vip name lists that the request is built from.
                            checkAuthAndVips();
                            uploadSq();
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the record into the text fields and the state strings, then sets the radio buttons
     * and checkboxes to match.
     */
    private void loadBasicInfo() {
        etSqName.setText(assonInfo.getName());
        etHoneyNumber.setText(assonInfo.getAssonId());
        etSqType.setText(assonInfo.getTypeName());
        // Only status 2 or 3 allows changing the type. Any other status, including the default 0,
        // disables the field, so its click listener cannot open the type picker.
        if (sqStatus != 2 && sqStatus != 3) {
            etSqType.setEnabled(false);
        } else {
            etSqType.setEnabled(true);
        }
        // Country, province and city names are joined with single spaces for display. The ids that
        // are sent are copied separately below.
        etLocation.setText(assonInfo.getCountryName() + " " + assonInfo.getProvinceName() + " " +
                assonInfo.getCityName());
        // Shows default_icon if loading fails. This only displays the logo. logoBitmap itself is
        // filled by the thread in initData.
        Glide.with(this).load(assonInfo.getLogoFile()).error(R.drawable.default_icon).into(ivSqIcon);
        sqExplain = assonInfo.getAssonExplain();
        sqName = assonInfo.getName();
        assonId = assonInfo.getAssonId();
        // This string copy of the raw type is overwritten below for record types 4, 0, 3 and 2.
        // Any other value is sent unchanged.
        type = assonInfo.getType() + "";
        courtyId = String.valueOf(assonInfo.getCourtyId());
        provinceId = String.valueOf(assonInfo.getProvinceId());
        cityId = String.valueOf(assonInfo.getCityId());
        model = String.valueOf(assonInfo.getModel());
        publicUnion = String.valueOf(assonInfo.getPublicunion());
        publicPerson = String.valueOf(assonInfo.getPublicperson());
        etSqBrief.setText(assonInfo.getAssonExplain());
        if (assonInfo.getModel() == 0) {
            // model==0,means sq is open
            rbSqOpen.setChecked(true);
            rbSqPrivate.setChecked(false);
        } else {
            rbSqOpen.setChecked(false);
            rbSqPrivate.setChecked(true);
        }
        // original sq type
        int type = assonInfo.getType();
        if (type == 4) {
            // need no auth
            this.type = "0";
            rbAllowAnyone.setChecked(true);
        } else if (type == 0) {
            // need auth code
            this.type = "1";
            rbNeedAuth.setChecked(true);
            rbAuthCode.setChecked(true);
            // The stored check code is shown so that it is resent unchanged unless the user edits
            // it.
            etAuthCode.setText(assonInfo.getCheckcode());
        } else if (type == 3) {
            // pay to join
            this.type = "1";
            authType = "2";
            rbNeedAuth.setChecked(true);
            rbPayEnter.setChecked(true);
            // Prepending an empty string turns the numeric amount into text for setText.
            etPayNum.setText("" + assonInfo.getMoney());
        } else if (type == 2) {
            // need apply
            this.type = "2";
            rbApplyEnter.setChecked(true);
        }

        // recruit person, 0 means yes
        if (assonInfo.getRecperson() == 0) {
            rbZhaomuYes.setChecked(true);
            rbZhaomuNo.setChecked(false);
        } else {
            rbZhaomuYes.setChecked(false);
            rbZhaomuNo.setChecked(true);
        }
        // public union
        if (assonInfo.getPublicunion() == 0) {
            rbAddUnionYes.setChecked(true);
        } else {
            rbAddUnionNo.setChecked(true);
        }

    }

    /**
     * 检查auth与成员标签选项
     */
    private void checkAuthAndVips() {
        // 选择社群认证设置
        if ("0".equals(model)) {
            // 公开社群
            if ("1".equals(type)) {
                // In need-auth mode the active method decides which input is required: the code
                // text for authType "0", the amount for "2". Each copies its text into the field
                // the request sends.
                if ("0".equals(authType)) {
                    // 设置验证码
                    if (TextUtils.isEmpty(etAuthCode.getText().toString())) {
                        Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
                        // The return skips only the rest of this method. authCode keeps whatever
                        // it held before.
                        return;
                    } else {
                        authCode = etAuthCode.getText().toString();
                    }
                } else if ("2".equals(authType)) {
                    if (TextUtils.isEmpty(etPayNum.getText().toString())) {
                        Toast.makeText(this, "请设置金额", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        payNum = etPayNum.getText().toString();
                    }
                }
            } else if ("2".equals(type)) {
                // vip names
                List<SqVipTypeBean.MemberInfoBean> personVipList = new FileObjectStore<SqVipTypeBean.MemberInfoBean>()
                        .readListFromExternal("person_vip");
                List<SqVipTypeBean.UnitInfoBean> unitVipList = new FileObjectStore<SqVipTypeBean.UnitInfoBean>()
                        .readListFromExternal("unit_vip");
                // Both lists are cleared first, so repeated presses do not repeat names.
                personVipNames.clear();
                unitVipNames.clear();
                // A null or empty stored list adds nothing and leaves the matching JSON array
                // empty.
                if (personVipList != null && personVipList.size() > 0) {
                    for (int i = 0; i < personVipList.size(); i++) {
                        // Only entries whose model is 1 are kept. For example, three saved entries
                        // with models 1, 0 and 1 give two names.
                        if (personVipList.get(i).getModel() == 1) {
                            personVipNames.add(personVipList.get(i).getName());
                        }
                    }
                }
                if (unitVipList != null && unitVipList.size() > 0) {
                    for (int i = 0; i < unitVipList.size(); i++) {
                        if (unitVipList.get(i).getModel() == 1) {
                            unitVipNames.add(unitVipList.get(i).getName());
                        }
                    }
                }
            }
        } else {
            // Any model other than "0" forces join mode "0", so a private record is sent as open
            // entry whatever the join options show.
            type = "0";
        }

    }

    @Override
    protected int getLayoutId() {
        // Layout used for this screen. Its ids must match the @Bind annotations above.
        return R.layout.activity_modify_sq;
    }

    /**
     * 上传修改后的社群信息，已取得社群logo时一并上传
     */
    private void uploadSq() {

            // Each name is wrapped in a Person, and Gson turns the arrays into JSON text:
            // personVipNames go to memberArray, unitVipNames to memberList. The lists are filled
            // only in the type "2" branch of checkAuthAndVips, so otherwise they hold what that
            // branch last left, empty at first.
            int size = personVipNames.size();
            int unitSize = unitVipNames.size();
            Person[] person2 = new Person[unitSize];
            for (int i = 0; i < unitSize; i++) {
                person2[i] = new Person(unitVipNames.get(i));
            }

            Person[] person = new Person[size];
            for (int i = 0; i < size; i++) {
                person[i] = new Person(personVipNames.get(i));
            }
            // 封装字段
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("account", getAccount())
                    .addFormDataPart("assonId", assonId)
                    .addFormDataPart("name", etSqName.getText().toString().trim())
                    .addFormDataPart("userId", getAccount())
                    .addFormDataPart("public_person", String.valueOf(publicPerson))
                    .addFormDataPart("public_union", String.valueOf(publicUnion))
                    .addFormDataPart("country_id", courtyId)
                    .addFormDataPart("province_id", provinceId)
                    .addFormDataPart("city_id", String.valueOf(cityId))
                    .addFormDataPart("asson_explain", sqExplain)
                    .addFormDataPart("model", model)
                    .addFormDataPart("type", type)
                    .addFormDataPart("stype", type.equals("2") ? "4" : authType) // type为2时固定为4，否则为验证方式
                    .addFormDataPart("text", authCode)// 社群加入验证信息
                    .addFormDataPart("money", payNum)// 付费加入时的金额
                    .addFormDataPart("typeId", sqTypeIdsStr) // 所属社群类型id
                    .addFormDataPart("memberArray", new Gson().toJson(person))
                    .addFormDataPart("memberList", new Gson().toJson(person2));
            MediaType mediaType = MediaType.parse("image/png");

            // The logo is written to the file at MyApplication.headImagePath and attached from
            // there as photofile. Without a bitmap no file part is added and only the text fields
            // are posted.
            FileOutputStream fos = null;
            try {
                File file = new File(MyApplication.headImagePath);

                if (logoBitmap != null) {
                    fos = new FileOutputStream(file);
                    // Quality 100 keeps the bitmap's full detail in the written file.
                    logoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    // A file request body reads the file when the call is sent, which happens
                    // after the stream below has been flushed and closed.
                    builder.addFormDataPart("photofile", "sq_logo.jpg", RequestBody.create(mediaType, file));
                }

            } catch (Exception e) {
                // ignore
            } finally {
                // Runs whether or not writing failed. An error while writing only leaves the logo
                // part out and the upload continues.
                try {
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                } catch (IOException e) {
                    // ignore
                }
            }
            MultipartBody requestBody = builder.build();
            Request request = new Request.Builder()
                    .addHeader("Authorization", "Client-ID ...")
                    .url(ApiUrls.MODIFY_SQ_URL)
                    .post(requestBody)
                    .build();

            // A new client is made for each upload. enqueue runs the call on OkHttp's own threads,
            // so both callbacks switch to the UI thread before touching views.
            OkHttpClient client = new OkHttpClient();
            client.newCall(request)
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ModifySqActivity.this, "上传数据失败", Toast.LENGTH_SHORT).show();

                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            try {
                                // The body is read fully as text and parsed as JSON. A read or
                                // parse error is only logged, and no message is shown.
                                String result = response.body().string();
                                final JSONObject json = new JSONObject(result);
                                // A missing status counts as "0", and only "1" is success. In both
                                // cases the server's infoMsg is shown.
                                if (json.optString("status", "0").equals("1")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(ModifySqActivity.this,
                                                    "" + json.optString("infoMsg"),
                                                    Toast.LENGTH_SHORT).show();
                                            // The activity's own starting intent is reused as the
                                            // result, with asson_id replaced by the possibly
                                            // edited id.
                                            Intent intent = getIntent();
                                            intent.putExtra("asson_id", assonId);
                                            ModifySqActivity.this.setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    });

                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(ModifySqActivity.this,
                                                    "" + json.optString("infoMsg"),
                                                    Toast.LENGTH_SHORT).show();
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
     * Handles the three popup entries. The camera uses request code 2 and the album uses request
     * code 1, and each dismisses the popup right after starting its picker.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_camera:
                Intent intent = new Intent();
                // No output file is given, so the camera result carries only a small picture,
                // which onActivityResult passes to PhotoUtils.getThumbnail.
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, 2);
                popupWindow.dismiss();
                break;
            case R.id.tv_local_album:
                Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent1, 1);
                popupWindow.dismiss();
                break;
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Dispatches on request code. Results other than RESULT_OK are ignored, so the earlier values
     * stay in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // A new picture replaces logoBitmap, so it is what the next upload sends, and it is
            // shown at once.
            logoBitmap = PhotoUtils.getThumbnail(data);
            ivSqIcon.setImageBitmap(logoBitmap);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            logoBitmap = PhotoUtils.getThumbnailFromResult(this, data);
            ivSqIcon.setImageBitmap(logoBitmap);
        } else if (requestCode == 20 && resultCode == RESULT_OK) {
            // The area screen returns the city as a serialized bean and the province id as a
            // string. The country id is not changed.
            HomeBean.ListproInfoBean.ListSonBean cityBean = (HomeBean.ListproInfoBean.ListSonBean)
                    data.getSerializableExtra("City");
            provinceId = data.getStringExtra("provinceId");
            cityId = String.valueOf(cityBean.getCityId());
            etLocation.setText(cityBean.getCityname());
        } else if (requestCode == 10 && resultCode == RESULT_OK) {
            String sqTypeName = data.getStringExtra("sq_type");
            sqTypeIds = data.getIntegerArrayListExtra("sq_type_id");
            // 只保留本次选择的类型id
            sqTypeIdsStr = "";
            for (int i = 0; i < sqTypeIds.size(); i++) {
                // Each id is followed by a comma, so ids 3 and 7 give "3,7,".
                sqTypeIdsStr += String.valueOf(sqTypeIds.get(i)) + ",";
            }
            etSqType.setText(sqTypeName);

        } else if (requestCode == 20 && resultCode == RESULT_OK) {
            HomeBean.ListproInfoBean.ListSonBean cityBean = (HomeBean.ListproInfoBean.ListSonBean)
                    data.getSerializableExtra("City");
            provinceId = data.getStringExtra("provinceId");
            cityId = String.valueOf(cityBean.getCityId());
            etLocation.setText(cityBean.getCityname() + "");
        }

    }


    /**
     * Frees the logo bitmap's pixel memory and clears the field before the base class finishes
     * teardown.
     */
    @Override
    protected void onDestroy() {
        if (logoBitmap != null) {
            logoBitmap.recycle();
            logoBitmap = null;
        }
        super.onDestroy();
    }
}
