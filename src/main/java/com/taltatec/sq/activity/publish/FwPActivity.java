/*
 * Drives a form for publishing a service: it binds listeners, restores a draft passed in the
 * intent, and gathers a cover image, theme, publisher, service type, supplier or demand side,
 * rich-text detail, three times, area, address and contacts. Child screens are opened with
 * startActivityForResult, and onActivityResult copies their results into widgets, fields and the
 * static HdPActivity.formData map. The cover has to be uploaded by uploadCover before submitForm
 * will proceed; submitForm validates in a fixed order and then posts either a preview (issave 0)
 * or a publish (issave 1) multipart request to ApiUrls.SUBMIT_URL. Network callbacks report back
 * through uploadHandler, and onDestroy clears formData and pending messages.
 */
package com.taltatec.sq.activity.publish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.WebViewActivity;
import com.taltatec.sq.activity.activityh5detail.ActServiceH5DetailActivity;
import com.taltatec.sq.activity.publish.createhd.AreaSelActivity;
import com.taltatec.sq.activity.publish.createhd.HdPActivity;
import com.taltatec.sq.activity.publish.createhd.PublishSetActivity;
import com.taltatec.sq.activity.publish.draft.DraftActivity;
import com.taltatec.sq.activity.publish.publishactserver.SelectActServerPublishPerActivty;
import com.taltatec.sq.activity.publish.publishactserver.SelectActserTypeActivity;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.model.EditData2;
import com.taltatec.sq.model.HomeBean;
import com.taltatec.sq.model.UrlBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.utils.TimeUtils;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.ValidateUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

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

public class FwPActivity extends BaseImageActivity implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, so each must
     * stay distinct from the others.
     */
    private static final int REQUEST_PUBLISH_SET = 10;
    private static final int REQUEST_DETAIL_WEB_EDIT = 33;
    private static final int REQUEST_SELECT_PROVINCE_COUNTRY = 44;
    private static final int REQUEST_SELECT_PUBLISH_PERSON = 57;
    private static final int REQUEST_SELECT_SERVICE_TYPE = 68;

    /**
     * Each widget field is filled by FwPActivity$$ViewBinder from the matching id, and is only
     * usable once binding has run.
     */
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.bg)
    ImageView bg;
    @Bind(R.id.sel_img)
    LinearLayout selImg;
    @Bind(R.id.selImgClick)
    RelativeLayout selImgClick;
    @Bind(R.id.theme)
    TextView theme;
    @Bind(R.id.theme_input)
    EditText themeInput;
    @Bind(R.id.publish_person)
    TextView publishPerson;
    @Bind(R.id.publish_person_arrow)
    TextView publishPersonArrow;
    @Bind(R.id.publish_click)
    RelativeLayout publishClick;
    @Bind(R.id.type)
    TextView type;
    @Bind(R.id.type_arrow)
    TextView typeArrow;
    @Bind(R.id.type_click)
    RelativeLayout typeClick;
    /**
     * supplier and cbXuqiuFang form one two-way choice that bindListeners keeps exclusive;
     * supplier checked means subdemand 0, cbXuqiuFang checked means 1.
     */
    @Bind(R.id.supplier)
    CheckBox supplier;
    @Bind(R.id.fang)
    RelativeLayout fang;
    @Bind(R.id.detail)
    TextView detail;
    @Bind(R.id.detail_arrow)
    TextView detailArrow;
    @Bind(R.id.star_time)
    TextView starTime;
    @Bind(R.id.star_time_arrow)
    TextView starTimeArrow;
    @Bind(R.id.end_time_arrow)
    TextView endTimeArrow;
    @Bind(R.id.ensrol_end)
    TextView ensrolEnd;
    @Bind(R.id.ensrol_end_arrow)
    TextView ensrolEndArrow;
    @Bind(R.id.area)
    TextView area;
    @Bind(R.id.area_arrow)
    TextView areaArrow;
    @Bind(R.id.address_detail)
    TextView addressDetail;
    @Bind(R.id.address_detail_input)
    EditText addressDetailInput;
    @Bind(R.id.people)
    TextView people;
    @Bind(R.id.people_input)
    EditText peopleInput;
    @Bind(R.id.people_phone)
    TextView peoplePhone;
    @Bind(R.id.people_phone_input)
    EditText peoplePhoneInput;
    @Bind(R.id.public_set)
    TextView publicSet;
    @Bind(R.id.public_set_input)
    TextView publicSetInput;
    @Bind(R.id.hd2_accpet)
    LinearLayout hd2Accpet;
    @Bind(R.id.hd2_preview)
    RelativeLayout hd2Preview;
    @Bind(R.id.hd2_publish)
    RelativeLayout hd2Publish;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.activity_fw_p)
    LinearLayout activityFwP;
    @Bind(R.id.cb_xuqiuFang)
    CheckBox cbXuqiuFang;
    @Bind(R.id.end_time)
    TextView endTime;
    /**
     * Must be checked, or submitForm sends neither a preview nor a publish.
     */
    @Bind(R.id.cb_agree)
    CheckBox cb_agree;

    /**
     * Non-null only after a cover upload reported success or a draft with a cover was loaded.
     * submitForm uses it as the cover requirement, and takeSuccess resets it to null until the new
     * upload succeeds.
     */
    Bitmap coverBitmap = null;
    private int actServiceTypeId = 0;
    private int actServiceKindId = 0;
    /**
     * Local path of the compressed, cropped image from takeSuccess; uploadCover reads the file
     * from here.
     */
    private String coverPath = "";
    /**
     * Null until the rich editor returns a result or a draft with a non-empty detail_web is
     * loaded; submitForm refuses to go on while it is null.
     */
    private HashMap<String, String> richEditorData;
    private List<EditData2> editList = null;
    /**
     * Set only by the area picker result; loadDraft does not restore it, so a resumed draft needs
     * an area picked again before it can be submitted.
     */
    private HomeBean.ListproInfoBean.ListSonBean selectedCity = null;
    private String startTime;
    private String endTimeStr;
    private String enrolEndTime;
    private int subdemand = 0;
    /**
     * Server-side cover name, taken from the upload response or the draft; it is sent as filename
     * and saved to the draft as cover_picture.
     */
    private String coverFileName = "";
    private String addressStr;
    private String linkman;
    private int maxPeople = 0;
    private int minPeople = 0;
    private int signupCount = 0;
    private String contactPhone;
    private int pendingFlag = 0;
    private String assonId;
    private LoadingDialog loadingDialog;
    /**
     * Whole-number amount from the publisher picker. The float extra is truncated by the cast, so
     * 12.9 becomes 12.
     */
    private int publicMoney = 0;
    /**
     * 0 when the publisher picker returns position 0, otherwise 1; it is sent as hold_type.
     */
    private int holdType = 0;
    private String themeText;
    /**
     * Stays 0 until a preview response returns an id. After that, submitPublish sends it as id, so
     * the publish refers to the record the preview returned.
     */
    private int activityId = 0;

    /**
     * Created during construction on the main thread, so handleMessage runs there even though
     * OkHttp callbacks post from a background thread. arg1 1 shows the success toast and anything
     * else the failure toast; sendEmptyMessage(0) leaves arg1 at 0, so it counts as a failure.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The network callbacks may already have dismissed the dialog, so it is only dismissed
            // here if it is still showing.
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
            if (msg.arg1 == 1) {
                ToastUtils.showToast(activity, "上传成功！");
            } else {
                ToastUtils.showToast(activity, "上传失败！");
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fw_p;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Listeners are bound before loadDraft, so the draft's setChecked calls on the two side
        // checkboxes already pass through the exclusivity listeners.
        bindListeners();
        loadDraft();
    }

    private void bindListeners() {
        selImgClick.setOnClickListener(this);
        starTimeArrow.setOnClickListener(this);
        endTimeArrow.setOnClickListener(this);
        ensrolEndArrow.setOnClickListener(this);
        publishPersonArrow.setOnClickListener(this);
        typeArrow.setOnClickListener(this);
        hd2Accpet.setOnClickListener(this);
        hd2Preview.setOnClickListener(this);
        // Each listener sets both boxes, so exactly one stays checked: unchecking supplier checks
        // cbXuqiuFang, and the reverse. The nested setChecked fires the other listener once, which
        // only sets values already in place, and CompoundButton notifies only on a real change, so
        // the chain stops there.
        supplier.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    supplier.setChecked(true);
                    cbXuqiuFang.setChecked(false);
                } else {
                    supplier.setChecked(false);
                    cbXuqiuFang.setChecked(true);
                }
            }
        });
        cbXuqiuFang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    supplier.setChecked(false);
                    cbXuqiuFang.setChecked(true);
                } else {
                    supplier.setChecked(true);
                    cbXuqiuFang.setChecked(false);
                }
            }
        });
        detailArrow.setOnClickListener(this);
        areaArrow.setOnClickListener(this);
        publicSetInput.setOnClickListener(this);
        hd2Publish.setOnClickListener(this);
        // The default side is supplier (subdemand 0); loadDraft may switch it afterwards.
        supplier.setChecked(true);
        // The title bar's back button leads to the same exit confirmation as the back key in
        // onBackPressed.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitConfirmDialog();
            }
        });
    }

    /**
     * Camera and album both crop into a temporary URI, and the result arrives in takeSuccess;
     * cancelling does nothing. The popup is anchored on the root layout's id.
     */
    private void showImagePicker() {
        IconSelectPopup pop = new IconSelectPopup(this, new IconSelectPopup.OnIconSelectListener() {
            @Override
            public void onCamera() {
                getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(0));

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onAlbum() {
                getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(0));
            }
        });
        pop.showAt(R.id.activity_fw_p);
    }

    @Override
    protected void onSaveDraft() {
        // The order matters. saveDraft copies the widgets into formData, the draft time is
        // stamped, and the map is persisted under DraftActivity.TYPE_FW; only then does finish
        // run, because onDestroy clears formData.
        super.onSaveDraft();
        saveDraft();
        HdPActivity.formData.putIfValid(DraftActivity.KEY_DRAFT_TIME, System.currentTimeMillis());
        PreferenceUtils.putObject(activity, DraftActivity.TYPE_FW, HdPActivity.formData);
        finish();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The new image is shown at once, but coverBitmap is cleared, so submitForm stays blocked
        // until uploadCover reports success for this file.
        coverPath = result.getImage().getCompressPath();
        HdPActivity.formData.putIfValid("fileNameStr", coverPath);
        Glide.with(activity).load(coverPath).into(bg);
        coverBitmap = null;
        uploadCover();
    }

    private void showTimePicker(final TextView target) {
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The chosen date is formatted as yyyy-MM-dd HH:mm:ss in GMT+08:00 and written
                // into target before any check. The texts read below therefore already include the
                // new value.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
                String time = sdf.format(date);
                target.setText(time);
                String startTimeSelect = starTimeArrow.getText().toString();
                String endTimeSelect = endTimeArrow.getText().toString();
                String enrolEndSelect = ensrolEndArrow.getText().toString();
                // A time not later than now is rejected and the target cleared, so none of the
                // three fields keeps a past time picked here.
                if (date.getTime() <= System.currentTimeMillis()) {
                    target.setText("");
                    Toast.makeText(activity, "请选择在当前时间之后!", Toast.LENGTH_LONG).show();
                    return;
                }
                // Picking a start at or after the current end clears the end; for example, a start
                // of 10:00 with an end of 09:00 on the same day clears the end. Picking an end at
                // or before the start clears the start instead.
                if (target == starTimeArrow) {
                    if (TimeUtils.parseTime(startTimeSelect) >= TimeUtils.parseTime(endTimeSelect)) {
                        endTimeArrow.setText("");
                    }
                } else if (target == endTimeArrow) {
                    if (TimeUtils.parseTime(startTimeSelect) >= TimeUtils.parseTime(endTimeSelect)) {
                        starTimeArrow.setText("");
                    }
                } else if (target == ensrolEndArrow) {
                    if (TimeUtils.parseTime(enrolEndSelect) >= TimeUtils.parseTime(endTimeSelect)) {
                        ensrolEndArrow.setText("");
                        Toast.makeText(activity, "请选择在结束时间之前!", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });
        pvTime.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled child screen leaves every field as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_DETAIL_WEB_EDIT://活动详情  H5
                    if (data != null) {
                        // The editor's map is merged into formData; submitPreview and
                        // submitPublish later read detail_web, web_img and detail from formData,
                        // not from richEditorData.
                        richEditorData = (HashMap<String, String>) data.getSerializableExtra("RichEditor");
                        HdPActivity.formData.putAll(richEditorData);
                        detailArrow.setText("预览");
                    }
                    break;
                case REQUEST_SELECT_PROVINCE_COUNTRY://省份 国家
                    if (data != null) {
                        selectedCity = (HomeBean.ListproInfoBean.ListSonBean) data.getSerializableExtra("City");
                        // provinceId arrives as a string and is parsed; a missing or non-numeric
                        // value makes parseInt throw.
                        selectedCity.setProvinceId(Integer.parseInt(data.getStringExtra("provinceId")));
                        String[] countrys = data.getStringArrayExtra("countrys");
                        String string = "";
                        // Each country name gets two leading spaces, so {"A","B"} is shown as "  A
                        // B".
                        for (String s : countrys) {
                            string += "  " + s;
                        }
                        areaArrow.setText(string);
                    }
                    break;
                case REQUEST_PUBLISH_SET://发布设置页面回传值
                    // Only the label changes here. The submits read the publish settings from
                    // formData under publicmodel, allianceList, mineAsson and assonId_array.
                    publicSetInput.setText("已设置");
                    break;
                case REQUEST_SELECT_PUBLISH_PERSON:
                    if (data != null) {
                        assonId = data.getStringExtra("asson_id");
                        publicMoney = (int) data.getFloatExtra("public_money", 0);
                        int position = data.getIntExtra("position", 0);
                        // Position 0 gives holdType 0, and any other position gives 1.
                        if (position == 0) {
                            holdType = 0;
                        } else {
                            holdType = 1;
                        }
                        String personName = data.getStringExtra(ApiUrls.PUBLISH_PERSON_KEY);
                        publishPersonArrow.setText(personName);
                        HdPActivity.formData.putIfValid("assonId", assonId);
                    }
                    break;

                case REQUEST_SELECT_SERVICE_TYPE://选择服务类型
                    if (data != null) {
                        // Either id is -1 when its extra is missing; submitForm rejects that, just
                        // as it rejects the initial 0.
                        actServiceTypeId = data.getIntExtra("act_ser_id", -1);
                        actServiceKindId = data.getIntExtra("kind_id", -1);
                        String typeName = data.getStringExtra("act_ser_name");
                        typeArrow.setText(typeName);
                    }
            }
        }
    }

    /**
     * 上传封面图片
     */
    private void uploadCover() {
        FileOutputStream fos = null;
        // The form always carries param=cover. The image part is added only when the file at
        // coverPath exists, so a missing file still sends the form without an image.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("param", "cover");
        MediaType mediaTypePNG = MediaType.parse("image/png");
        try {
            File f = new File(coverPath);
            if (f != null && f.exists()) {
                builder.addFormDataPart("fileName", "lm_bg.jpg", RequestBody.create(mediaTypePNG,
                        f));
            }
        } catch (Exception e) {
        } finally {

            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        MultipartBody body = builder.build();
        Request request = new Request.Builder().addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.UPLOAD_URL)
                .post(body)
                .build();
        // The loading dialog stays up until a callback or uploadHandler dismisses it.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("正在提交");
        loadingDialog.show();
        // A new OkHttpClient is made for each call. Its callbacks run on a background thread,
        // which is why results are posted to uploadHandler rather than shown directly.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = new Message();
                msg.arg1 = 0;
                uploadHandler.sendMessage(msg);
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String result = response.body().string();
                    Logger.logError(result);
                    JSONObject jsonObject = new JSONObject(result);
                    Message msg = new Message();
                    loadingDialog.dismiss();
                    // A status other than "1", or a missing status (defaulting to "0"), counts as
                    // failure. On success, the returned fileName becomes coverFileName and
                    // coverBitmap is decoded from the local file, which unlocks submitForm.
                    if (jsonObject.optString("status", "0").equals("1")) {
                        coverFileName = jsonObject.optString("fileName");
                        coverBitmap = BitmapFactory.decodeFile(coverPath);
                        msg.arg1 = 1;
                    } else {
                        msg.arg1 = 0;
                    }
                    uploadHandler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    uploadHandler.sendEmptyMessage(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    uploadHandler.sendEmptyMessage(0);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Every click is ignored while getAccount() is empty; the same value is sent as the
        // account field on submit.
        if (TextUtils.isEmpty(getAccount())) {
            return;
        }
        switch (v.getId()) {
            case R.id.selImgClick: //选择活动背景图
                showImagePicker();
                break;
            case R.id.publish_person_arrow://选择发布人
                openPersonSelect();
                break;
            case R.id.type_arrow://选择服务类型
                openTypeSelect();
                break;
            // The current richEditorData, null on first use, is passed along so the editor can
            // reopen earlier content.
            case R.id.detail_arrow://详细描述
                Intent intent = new Intent(activity, MyRichEditorActivity.class)
                        .putExtra("RichEditor", richEditorData);
                startActivityForResult(intent, REQUEST_DETAIL_WEB_EDIT);
                break;
            case R.id.star_time_arrow://开始时间
                showTimePicker(starTimeArrow);
                break;
            case R.id.end_time_arrow://结束时间
                showTimePicker(endTimeArrow);
                break;
            case R.id.ensrol_end_arrow://报名截止时间
                showTimePicker(ensrolEndArrow);
                break;
            case R.id.area_arrow://选择城市
                Intent intent3 = new Intent(activity, AreaSelActivity.class);
                startActivityForResult(intent3, REQUEST_SELECT_PROVINCE_COUNTRY);
                break;
            case R.id.public_set_input://发布设置
                Intent intent4 = new Intent(activity, PublishSetActivity.class);
                startActivityForResult(intent4, REQUEST_PUBLISH_SET);
                break;
            case R.id.hd2_accpet:
                WebViewActivity.start(activity, new UrlBean("http://www.agreement-host.example/sq/about/activity_agree.html",
                        "示例平台活动发布｜代收协议"));
                break;
            // Preview and publish share the validation in submitForm and differ only in the
            // request that is sent.
            case R.id.hd2_preview:
                submitForm(true);
                break;
            case R.id.hd2_publish:
                submitForm(false);
                break;
        }
    }

    private void loadDraft() {
        // A draft is restored only when the intent carries a HashMap under draft. Its entries are
        // merged into formData and then copied into widgets and fields.
        Serializable object = getIntent().getSerializableExtra("draft");
        if (object == null || !(object instanceof HashMap)) {
            return;
        }
        HdPActivity.formData.putAll((HashMap) object);
        coverFileName = HdPActivity.formData.getString("cover_picture");//封面
        if (!TextUtils.isEmpty(coverFileName)) {
            Glide.with(this).load(ApiUrls.IMAGE_BASE_URL + coverFileName).into(bg);
            // A cover from a draft is already on the server and needs no upload, so coverBitmap is
            // set from a bundled drawable only to satisfy submitForm's cover check.
            coverBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_icon);
        }
        themeText = HdPActivity.formData.getString("themeInput");//主题
        themeInput.setText(themeText);
        publishPersonArrow.setText(HdPActivity.formData.getString("publishPersonArrow"));//联盟名称
        assonId = HdPActivity.formData.getString("assonid");
        // holdType, actServiceTypeId, actServiceKindId and subdemand are parsed with
        // Integer.parseInt, so a draft value that is not a decimal integer throws here.
        holdType = Integer.parseInt(HdPActivity.formData.getString("holdType"));
        typeArrow.setText(HdPActivity.formData.getString("actServiceType"));//服务类型
        actServiceTypeId = Integer.parseInt(HdPActivity.formData.getString("actServiceTypeId"));//服务类型ID
        actServiceKindId = Integer.parseInt(HdPActivity.formData.getString("actServiceKindId"));
        subdemand = Integer.parseInt(HdPActivity.formData.getString("subdemand"));//0 供应方，1 需求方
        if (subdemand == 0) {
            supplier.setChecked(true);
            cbXuqiuFang.setChecked(false);
        } else {
            supplier.setChecked(false);
            cbXuqiuFang.setChecked(true);
        }
        startTime = HdPActivity.formData.getString("starTimeArrow");//开始时间
        starTimeArrow.setText(startTime);
        // richEditorData is rebuilt only when detail_web is non-empty; otherwise submitForm keeps
        // asking for the detail until the editor is used.
        if (!TextUtils.isEmpty(HdPActivity.formData.getString("detail_web"))) {
            richEditorData = new HashMap<>();
            richEditorData.put("detail_web", HdPActivity.formData.getString("detail_web"));
            richEditorData.put("web_img", HdPActivity.formData.getString("web_img"));
            richEditorData.put("detail", HdPActivity.formData.getString("detail"));
            detailArrow.setText("预览");
        }
        endTimeStr = HdPActivity.formData.getString("endTimeArrow");//结束时间
        endTimeArrow.setText(endTimeStr);
        enrolEndTime = HdPActivity.formData.getString("ensrolEndArrow");//报名截止时间
        ensrolEndArrow.setText(enrolEndTime);
        addressStr = HdPActivity.formData.getString("addressDetailInput");
        addressDetailInput.setText(addressStr);
        linkman = HdPActivity.formData.getString("peopleInput");//联系人
        peopleInput.setText(linkman);
        contactPhone = HdPActivity.formData.getString("peoplePhoneInput");//联系电话
        peoplePhoneInput.setText(contactPhone);
        publicSetInput.setText(HdPActivity.formData.getString("publicSetInput"));
    }


    /**
     * 提交表单
     *
     * @param isPreview 是否是在预览按钮时调用此方法
     */
    private void submitForm(boolean isPreview) {
        //宣传图
        if (coverBitmap != null) {
            //主题
            if (!TextUtils.isEmpty(themeInput.getText().toString().trim())) {
                // Validation stops at the first failing field with a toast. The order is cover,
                // theme, publisher, service type, detail, start, end, enrolment deadline, area,
                // address, contact, phone, publish settings, then agreement. The trimmed values
                // are copied into the fields that submitPreview and submitPublish send.
                themeText = themeInput.getText().toString().trim();
            } else {
                Toast.makeText(this, "请填写主题", Toast.LENGTH_SHORT).show();
                return;
            }
            //发布人
            if (TextUtils.isEmpty(publishPersonArrow.getText().toString().trim())) {
                Toast.makeText(this, "请选择发布人", Toast.LENGTH_SHORT).show();
                return;
            }
            //服务类型
            if (actServiceTypeId <= 0 || actServiceKindId <= 0) {
                Toast.makeText(this, "请选择服务类型", Toast.LENGTH_SHORT).show();
                return;
            }
            // subdemand is read from the checkboxes without a check, since the listeners always
            // leave one of the two checked.
            subdemand = supplier.isChecked() ? 0 : 1;
            //详情描述
            if (richEditorData == null) {
                Toast.makeText(this, "请填写详情描述", Toast.LENGTH_SHORT).show();
                return;
            }
            //开始时间
            if (TextUtils.isEmpty(starTimeArrow.getText().toString().trim())) {
                Toast.makeText(this, "请选择开始时间", Toast.LENGTH_SHORT).show();
                return;
            }
            // The time strings are sent exactly as shown, in the picker's yyyy-MM-dd HH:mm:ss
            // format.
            startTime = starTimeArrow.getText().toString();
            //结束时间
            if (TextUtils.isEmpty(endTimeArrow.getText().toString().trim())) {
                Toast.makeText(this, "请选择结束时间", Toast.LENGTH_SHORT).show();
                return;
            }
            endTimeStr = endTimeArrow.getText().toString();
            //报名截止时间
            if (TextUtils.isEmpty(ensrolEndArrow.getText().toString().trim())) {
                Toast.makeText(this, "请选择报名截止时间", Toast.LENGTH_SHORT).show();
                return;
            }
            enrolEndTime = ensrolEndArrow.getText().toString().trim();
            //区域
            if (selectedCity == null) {
                Toast.makeText(this, "请选择区域", Toast.LENGTH_SHORT).show();
                return;
            }

            //地址
            if (TextUtils.isEmpty(addressDetailInput.getText().toString().trim())) {
                Toast.makeText(this, "请填写详细地址", Toast.LENGTH_SHORT).show();
                return;
            }
            addressStr = addressDetailInput.getText().toString().trim();
            //联系人
            if (TextUtils.isEmpty(peopleInput.getText().toString().trim())) {
                Toast.makeText(this, "请填写联系人", Toast.LENGTH_SHORT).show();
                return;
            }
            linkman = peopleInput.getText().toString().trim();
            //联系方式：手机号或座机号
            if (TextUtils.isEmpty(peoplePhoneInput.getText().toString().trim())
                    || !(ValidateUtils.isMobileNo(peoplePhoneInput.getText().toString().trim())
                    || ValidateUtils.isTelNo(peoplePhoneInput.getText().toString().trim()))) {
                // The number passes if ValidateUtils accepts it as either a mobile number or a
                // landline number.
                Toast.makeText(this, "请填写正确的联系方式", Toast.LENGTH_SHORT).show();
                return;
            }
            contactPhone = peoplePhoneInput.getText().toString().trim();
            //发布设置
            if (TextUtils.isEmpty(publicSetInput.getText().toString().trim())) {
                Toast.makeText(this, "请选择发布设置", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!cb_agree.isChecked()) {
                Toast.makeText(this, "未同意协议", Toast.LENGTH_SHORT).show();
                return;
            }
            if (isPreview) {
                submitPreview();
            } else {
                submitPublish();
            }
        } else {
            Toast.makeText(this, "请上传宣传图", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    private void saveDraft() {
        //封面
        HdPActivity.formData.putIfValid("cover_picture", coverFileName);
        //主题
        themeText = themeInput.getText().toString().trim();
        // Each value is written only when non-empty. An emptied widget therefore leaves in
        // formData whatever a loaded draft had put there.
        if (!TextUtils.isEmpty(themeText)) {
            HdPActivity.formData.putIfValid("themeInput", themeText);
        }
        //发布人
        if (!TextUtils.isEmpty(assonId)) {
            // holdType is saved as 1 whenever a publisher id exists and as 0 otherwise; the
            // holdType field itself is not written.
            HdPActivity.formData.putIfValid("assonid", assonId);
            HdPActivity.formData.putIfValid("holdType", 1);
        } else {
            HdPActivity.formData.putIfValid("holdType", 0);
        }
        if (!TextUtils.isEmpty(publishPersonArrow.getText().toString().trim())) {
            HdPActivity.formData.putIfValid("publishPersonArrow", publishPersonArrow.getText().toString().trim());
        }
        //服务类型
        HdPActivity.formData.putIfValid("actServiceType", typeArrow.getText().toString().trim());
        // The ids are saved even when 0 or -1, and loadDraft parses them back with parseInt.
        HdPActivity.formData.putIfValid("actServiceTypeId", actServiceTypeId);
        HdPActivity.formData.putIfValid("actServiceKindId", actServiceKindId);
        //0 供应方，1 需求方
        subdemand = !supplier.isChecked() ? 1 : 0;
        HdPActivity.formData.putIfValid("subdemand", subdemand);
        //详情描述  在intent已put
        if (editList != null)
            HdPActivity.formData.putIfValid("editList", editList);
        //开始时间
        startTime = starTimeArrow.getText().toString();
        if (!TextUtils.isEmpty(startTime)) {
            HdPActivity.formData.putIfValid("starTimeArrow", startTime);
        }
        //结束时间
        endTimeStr = endTimeArrow.getText().toString();
        if (!TextUtils.isEmpty(endTimeStr)) {
            HdPActivity.formData.putIfValid("endTimeArrow", endTimeStr);
        }
        //报名截止时间
        enrolEndTime = ensrolEndArrow.getText().toString().trim();
        if (!TextUtils.isEmpty(enrolEndTime)) {
            HdPActivity.formData.putIfValid("ensrolEndArrow", enrolEndTime);
        }
        //详细地址
        addressStr = addressDetailInput.getText().toString().trim();
        if (!TextUtils.isEmpty(addressStr)) {
            HdPActivity.formData.putIfValid("addressDetailInput", addressStr);
        }
        //联系人
        linkman = peopleInput.getText().toString().trim();
        if (!TextUtils.isEmpty(linkman))
            HdPActivity.formData.putIfValid("peopleInput", linkman);
        //联系电话
        contactPhone = peoplePhoneInput.getText().toString().trim();
        if (!TextUtils.isEmpty(contactPhone)) {
            HdPActivity.formData.putIfValid("peoplePhoneInput", contactPhone);
        }
        //发布设置
        if (!TextUtils.isEmpty(publicSetInput.getText().toString().trim())) {
            HdPActivity.formData.putIfValid("publicSetInput", publicSetInput.getText().toString().trim());
        }
    }

    /**
     * 跳转选择类型页面
     */
    private void openTypeSelect() {
        Intent intent = new Intent(this, SelectActserTypeActivity.class);
        startActivityForResult(intent, REQUEST_SELECT_SERVICE_TYPE);
    }

    /**
     * 跳转选择发布者页面
     */
    private void openPersonSelect() {
        Intent intent = new Intent(this, SelectActServerPublishPerActivty.class);
        startActivityForResult(intent, REQUEST_SELECT_PUBLISH_PERSON);
    }

    /**
     * 传数据给后台
     */
    private void submitPublish() {
        // The request carries issave 1, every field filled by submitForm, and the publish settings
        // from formData serialized with Gson. It relies on submitForm having run first, because
        // selectedCity and the text fields are read without checks.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The detail fields have the site and image prefixes from ApiUrls removed, so only
        // relative paths are sent; replaceAll treats each prefix as a regular expression.
        builder.addFormDataPart("from", "1").addFormDataPart("issave", "1").addFormDataPart("typeid", String.valueOf(actServiceTypeId)).
                addFormDataPart("kindid", String.valueOf(actServiceKindId)).addFormDataPart("title", themeText)
                .addFormDataPart("hold_type", String.valueOf(holdType))
                .addFormDataPart("start_time", startTime)
                .addFormDataPart("end_time", endTimeStr).addFormDataPart("close_time", enrolEndTime)
                .addFormDataPart("Subdemand", String.valueOf(subdemand))
                .addFormDataPart("provinceId", String.valueOf(selectedCity.getProvinceId()))
                .addFormDataPart("cityId", String.valueOf(selectedCity.getCityId()))
                .addFormDataPart("address", addressStr).addFormDataPart("filename", coverFileName)
                .addFormDataPart("linkman", linkman).addFormDataPart("contact", contactPhone)
                .addFormDataPart("publicmoney", String.valueOf(publicMoney))
                .addFormDataPart("account", getAccount())
                .addFormDataPart("publicmodel", String.valueOf(HdPActivity.formData.get("publicmodel")))
                .addFormDataPart("assonmore", new Gson().toJson(HdPActivity.formData.get("allianceList")))
                .addFormDataPart("mineArray", new Gson().toJson(HdPActivity.formData.get("mineAsson")))
                .addFormDataPart("otherArray", new Gson().toJson(HdPActivity.formData.get("assonId_array")))
                .addFormDataPart("detail_web", HdPActivity.formData.getString("detail_web").replaceAll(ApiUrls.DETAIL_WEB_PREFIX.replace("/sq/", ""), "").replaceAll(ApiUrls.SITE_PREFIX, ""))
                .addFormDataPart("web_img", HdPActivity.formData.getString("web_img").replaceAll(ApiUrls.IMG_PREFIX, "").replaceAll(ApiUrls.SITE_PREFIX, ""))
                .addFormDataPart("detail", HdPActivity.formData.getString("detail").replaceAll(ApiUrls.IMG_PREFIX, "").replaceAll(ApiUrls.SITE_PREFIX, ""));

        // assonId is added only when a publisher id was picked or restored.
        if (!TextUtils.isEmpty(assonId)) {
            builder.addFormDataPart("assonId", assonId);
        }
        // A non-zero id comes from an earlier preview, so the publish names that same record.
        if (activityId != 0) {
            builder.addFormDataPart("id", activityId+"");
        }

        MultipartBody body = builder.build();
        Logger.logError("_===_"+body.toString());
        Request request = new Request.Builder().addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.SUBMIT_URL)
                .post(body)
                .build();
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("正在提交");
        loadingDialog.show();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = new Message();
                msg.arg1 = 0;
                uploadHandler.sendMessage(msg);
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String result = response.body().string();
                    Logger.logError(result);
                    JSONObject jsonObject = new JSONObject(result);
                    Message msg = new Message();
                    loadingDialog.dismiss();
                    // On status 1 this screen finishes and PublishFinishActivity opens with the
                    // returned shareUrl and id, plus the theme and cover name. Any other status
                    // shows the failure toast.
                    if (jsonObject.optString("status", "0").equals("1")) {
                        finish();
                        startActivity(new Intent(activity, PublishFinishActivity.class)
                                .putExtra(PublishFinishActivity.keyType, 1)
                                .putExtra("asson_id", String.valueOf(assonId))
                                .putExtra(PublishFinishActivity.keyShareUrl, jsonObject.optString("shareUrl", ""))
                                .putExtra(PublishFinishActivity.keyId, jsonObject.optInt("id"))
                                .putExtra(PublishFinishActivity.keyShareTitle, themeText)
                                .putExtra(PublishFinishActivity.keyShareImage, coverFileName)
                        );
                        msg.arg1 = 1;
                    } else {
                        msg.arg1 = 0;
                    }
                    uploadHandler.sendMessage(msg);

                } catch (IOException e) {
                    e.printStackTrace();
                    uploadHandler.sendEmptyMessage(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    uploadHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    private void submitPreview() {

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The form matches submitPublish, except that issave is 0, id is always sent (0 before the
        // first preview), and there is no mineArray part.
        builder.addFormDataPart("id",activityId+"").addFormDataPart("issave", "0").addFormDataPart("from", "1").addFormDataPart("account", getAccount()).
                addFormDataPart("typeid", String.valueOf(actServiceTypeId)).
                addFormDataPart("kindid", String.valueOf(actServiceKindId)).addFormDataPart("title", themeText)
                .addFormDataPart("hold_type", String.valueOf(holdType))
                .addFormDataPart("start_time", startTime)
                .addFormDataPart("end_time", endTimeStr).addFormDataPart("close_time", enrolEndTime)
                .addFormDataPart("Subdemand", String.valueOf(subdemand))
                .addFormDataPart("provinceId", String.valueOf(selectedCity.getProvinceId()))
                .addFormDataPart("cityId", String.valueOf(selectedCity.getCityId()))
                .addFormDataPart("address", addressStr).addFormDataPart("filename", coverFileName)
                .addFormDataPart("linkman", linkman).addFormDataPart("contact", contactPhone)
                .addFormDataPart("publicmoney", String.valueOf(publicMoney))
                .addFormDataPart("publicmodel", String.valueOf(HdPActivity.formData.get("publicmodel")))
                .addFormDataPart("assonmore", new Gson().toJson(HdPActivity.formData.get("allianceList")))
                .addFormDataPart("otherArray", new Gson().toJson(HdPActivity.formData.get("assonId_array")))
                .addFormDataPart("detail_web", HdPActivity.formData.getString("detail_web").replaceAll(ApiUrls.DETAIL_WEB_PREFIX.replace("/sq/", ""), "").replaceAll(ApiUrls.SITE_PREFIX, ""))
                .addFormDataPart("web_img", HdPActivity.formData.getString("web_img").replaceAll(ApiUrls.IMG_PREFIX, "").replaceAll(ApiUrls.SITE_PREFIX, ""))
                .addFormDataPart("detail", HdPActivity.formData.getString("detail").replaceAll(ApiUrls.IMG_PREFIX, "").replaceAll(ApiUrls.SITE_PREFIX, ""));

        if (!TextUtils.isEmpty(assonId)) {
            builder.addFormDataPart("assonId", assonId);
        }

        MultipartBody body = builder.build();
        Logger.logError("_===_"+body.toString());
        Request request = new Request.Builder().addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.SUBMIT_URL)
                .post(body)
                .build();
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("正在准备预览...");
        loadingDialog.show();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = new Message();
                msg.arg1 = 0;
                uploadHandler.sendMessage(msg);
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String result = response.body().string();
                    Logger.logError(result);
                    JSONObject jsonObject = new JSONObject(result);

                    loadingDialog.dismiss();
                    // On status 1 the returned id is kept in activityId, so the next preview or
                    // publish reuses it, and the preview screen opens. Any other status only
                    // dismisses the dialog, with no toast.
                    if (jsonObject.optString("status", "0").equals("1")) {
                        activityId = jsonObject.optInt("id",0);
                        startActivity(new Intent(activity, ActServiceH5DetailActivity.class)
                                .putExtra("ACTIVITY_ID", activityId)
                                .putExtra("asson_id", assonId)
                                .putExtra("ispreview", true));
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    uploadHandler.sendEmptyMessage(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    uploadHandler.sendEmptyMessage(0);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // formData is static on HdPActivity, so it is cleared here to keep this form's values out
        // of the next form. Pending uploadHandler messages are dropped, so no toast fires after
        // the screen is gone.
        HdPActivity.formData.clear();
        if(uploadHandler != null ){
            uploadHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the screen directly; it leads to the
        // same confirmation as the title bar's back button.
        showExitConfirmDialog();
    }

}
