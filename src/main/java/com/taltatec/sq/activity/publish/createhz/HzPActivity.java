/*
 * Collects the fields of a cooperation post and sends them to the server either as a preview or as
 * a final publish. Picker screens hand their choices back through onActivityResult into the
 * selected* fields and the *Arrow text views. The cover image goes through takeSuccess and
 * uploadCover, which stores the server's file name in hzParams. validateForm checks the fields in
 * a fixed order and copies each one into hzParams, and publish and preview then build multipart
 * posts from that map and from HdPActivity.formData. saveFormData and restoreDraft write and read
 * the same map keys so that a draft can be stored and reopened, and onDestroy clears both maps.
 */
package com.taltatec.sq.activity.publish.createhz;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.taltatec.sq.activity.activityh5detail.NewCoopDetailH5Activity;
import com.taltatec.sq.activity.publish.MyRichEditorActivity;
import com.taltatec.sq.activity.publish.PublishFinishActivity;
import com.taltatec.sq.activity.publish.createhd.AreaSelActivity;
import com.taltatec.sq.activity.publish.createhd.HdPActivity;
import com.taltatec.sq.activity.publish.createhd.PublishSetActivity;
import com.taltatec.sq.activity.publish.createhd.publishPersonActivity;
import com.taltatec.sq.activity.publish.draft.DraftActivity;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.model.ActionTypeBean;
import com.taltatec.sq.model.HomeBean;
import com.taltatec.sq.model.PublishPersonBean;
import com.taltatec.sq.model.UrlBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.utils.TimeUtils;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

/**
 * getTakePhoto, getCropOptions, createTempImageUri, getAccount, showExitConfirmDialog and the
 * activity field are not declared here, so they come from BaseImageActivity or its parents. This
 * class also serves as the single click listener for the form.
 */
public class HzPActivity extends BaseImageActivity implements View.OnClickListener {


    /**
     * These fields are filled by the generated ViewBinder. The TextViews whose names end in Arrow
     * display the user's picked values, and validateForm and saveFormData read those values back
     * from their text.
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
    @Bind(R.id.publish_person_arrow)
    TextView publishPersonArrow;
    @Bind(R.id.publish_person)
    TextView publishPerson;
    @Bind(R.id.publish_click)
    RelativeLayout publishClick;
    @Bind(R.id.type)
    TextView type;
    @Bind(R.id.type_arrow)
    TextView typeArrow;
    @Bind(R.id.type_click)
    RelativeLayout typeClick;
    @Bind(R.id.activity_hz_p)
    LinearLayout activityHzP;
    @Bind(R.id.desc)
    EditText desc;
    @Bind(R.id.detail)
    TextView detail;
    @Bind(R.id.detail_arrow)
    TextView detailArrow;
    @Bind(R.id.star_time)
    TextView starTime;
    @Bind(R.id.star_time_arrow)
    TextView starTimeArrow;
    @Bind(R.id.end_time)
    TextView endTime;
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
    TextView publicSetArrow;
    @Bind(R.id.hd2_accpet)
    LinearLayout hd2Accpet;
    @Bind(R.id.hd2_preview)
    RelativeLayout hd2Preview;
    @Bind(R.id.hd2_publish)
    RelativeLayout hd2Publish;
    @Bind(R.id.bottom)
    LinearLayout bottom;

    /**
     * Distinct request codes let onActivityResult tell the picker screens apart. The result for
     * requestPickOther is accepted but ignored.
     */
    private final int requestPickPerson = 11;
    private final int requestPickOther = 12;
    private final int requestRichEditor = 13;
    private final int requestArea = 14;
    private final int requestType = 15;
    private final int requestPublicSet = 16;
    /**
     * Holds the compressed local path of the last picked cover. The server-side name that gets
     * submitted is stored separately under "filename" by uploadCover.
     */
    private String coverPath;
    private LoadingDialog loadingDialog;
    /**
     * Each selection stays null until its picker returns or restoreDraft recovers it. validateForm
     * rejects the form while any of them is null.
     */
    private PublishPersonBean.UserlistBean selectedPerson;
    private ActionTypeBean.ListTypeNameBean.ListSonBean selectedType;

    /**
     * Holds the rich editor's result. The keys read from it are "detail", "detail_web" and
     * "web_img". It stays null until the editor returns, and validateForm requires it.
     */
    private HashMap<String, String> richEditorData;

    private HomeBean.ListproInfoBean.ListSonBean selectedCity = null;
    /**
     * Stays 0 until a successful preview stores the server's id. publish then sends that id, so a
     * publish after a preview reuses the previewed record.
     */
    private int activityId = 0;
    private Bitmap cachedBitmap;

    /**
     * At class initialisation this refers to the same map object as HdPActivity.formData. It is
     * static, so its contents outlive this instance until onDestroy clears it.
     */
    public static JsonParams.JsonMap hzParams = HdPActivity.formData;

    /**
     * Nothing is loaded up front, because form state comes from the launching intent through
     * restoreDraft in initView.
     */
    @Override
    protected void initData() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hz_p;
    }


    /**
     * Registers this activity as the listener for each clickable view. onClick then dispatches on
     * the view id.
     */
    @Override
    protected void initView() {
        selImgClick.setOnClickListener(this);
        starTimeArrow.setOnClickListener(this);
        endTimeArrow.setOnClickListener(this);
        ensrolEndArrow.setOnClickListener(this);
        detailArrow.setOnClickListener(this);
        typeClick.setOnClickListener(this);
        publishClick.setOnClickListener(this);
        hd2Preview.setOnClickListener(this);
        hd2Publish.setOnClickListener(this);
        areaArrow.setOnClickListener(this);
        publicSetArrow.setOnClickListener(this);
        hd2Accpet.setOnClickListener(this);

        // The title bar's back control follows the same path as the hardware back key, which is
        // the exit confirmation dialog.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitConfirmDialog();
            }
        });
        // Runs after the listeners are set, and fills the already bound views from a draft when
        // the intent carries one.
        restoreDraft();
    }

    /**
     * Both choices crop into a fresh temporary URI with crop options 0. The picked image arrives
     * later in takeSuccess.
     */
    private void showImagePicker() {
        new IconSelectPopup(activity, new IconSelectPopup.OnIconSelectListener() {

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
        }).showAt(R.id.activity_hz_p);
    }
    /**
     * Shows the picked cover at once, then uploads it. Only a successful upload sets the
     * "filename" key that validateForm requires.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        coverPath = result.getImage().getCompressPath();
        // The local path goes into formData under "fileNameStr". This key is separate from
        // "filename", which holds the name the server returns.
        HdPActivity.formData.putIfValid("fileNameStr", coverPath);
        Glide.with(activity).load(coverPath).into(bg);
        uploadCover(coverPath);
    }

    /**
     * Captures the current form into hzParams, stamps it with the save time and stores it under
     * the draft type for this form.
     */
    @Override
    protected void onSaveDraft() {
        super.onSaveDraft();
        saveFormData();
        hzParams.putIfValid(DraftActivity.KEY_DRAFT_TIME, System.currentTimeMillis());
        // Merges HdPActivity.formData, so the visibility settings that publish reads from that map
        // are saved with the draft.
        hzParams.putAll(HdPActivity.formData);
        PreferenceUtils.putObject(activity, DraftActivity.TYPE_HZ, hzParams);
        // Comes after the map has been handed to PreferenceUtils, because finishing leads to
        // onDestroy, which clears both maps.
        finish();
    }

    /**
     * Opens a date-and-time picker that writes into target. The picker rejects times that are not
     * in the future and keeps the start time before the end time.
     */
    private void showTimePicker(final TextView target) {
        TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.ALL);
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(true);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Formats with the pattern yyyy-MM-dd HH:mm:ss in the fixed GMT+08:00 zone, so the
                // text does not depend on the device's time zone.
                SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                simpleDate.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
                String result = simpleDate.format(date);
                target.setText(result);

                // Both fields are read after target has been set, so the newly picked value takes
                // part in the comparison below.
                String starttime = starTimeArrow.getText().toString();
                String endtime = endTimeArrow.getText().toString();
                // A time at or before now is rejected: target is cleared again and a toast asks
                // for a later time.
                if (date.getTime() <= System.currentTimeMillis()) {
                    target.setText("");
                    Toast.makeText(activity, "请选择在当前时间之后!", Toast.LENGTH_LONG).show();
                } else {
                    // When the new start is at or after the end, the end is cleared, and the
                    // reverse holds for a new end. ensrolEndArrow matches neither branch, so only
                    // the future-time rule applies to it.
                    if (target == starTimeArrow) {
                        if (TimeUtils.parseTime(starttime) >= TimeUtils.parseTime(endtime)) {
                            endTimeArrow.setText("");
                        }
                    } else if (target == endTimeArrow) {
                        if (TimeUtils.parseTime(starttime) >= TimeUtils.parseTime(endtime)) {
                            starTimeArrow.setText("");
                        }
                    }

                }
            }
        });
        timePickerView.show();
    }


    /**
     * Only RESULT_OK results are handled. Every branch except requestPublicSet also needs a
     * non-null data intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestPickPerson:
                    if (data != null) {
                        selectedPerson = (PublishPersonBean.UserlistBean) data.getSerializableExtra("User");
                        // The name and the assonId are joined with no separator. For example, name
                        // "A" with assonId "7" shows as "A7".
                        publishPersonArrow.setText(selectedPerson.getName() + selectedPerson.getAssonId());
                    }
                    break;
                case requestPickOther:
                    break;
                case requestRichEditor:
                    if (data != null) {
                        richEditorData = (HashMap<String, String>) data.getSerializableExtra("RichEditor");
                        // Copies the editor's keys into hzParams, so "detail" is there for
                        // validateForm's content field and "detail_web" and "web_img" are there
                        // for preview.
                        hzParams.putAll(richEditorData);
                        detailArrow.setText("预览");
                    }
                    break;
                case requestArea:
                    if (data != null) {
                        selectedCity = (HomeBean.ListproInfoBean.ListSonBean)
                                data.getSerializableExtra("City");
                        // provinceId arrives as a string extra. Integer.parseInt needs it to be
                        // decimal digits, or it throws NumberFormatException.
                        selectedCity.setProvinceId(Integer.parseInt(data.getStringExtra("provinceId")));
                        String strContain = "";
                        // Each entry is prefixed with two spaces. For example, {"A","B"} displays
                        // as "  A  B".
                        for (String s : data.getStringArrayExtra("countrys")) {
                            strContain = strContain + "  " + s;
                        }
                        areaArrow.setText(strContain);
                    }
                    break;
                case requestType:
                    if (data != null) {
                        selectedType = (ActionTypeBean.ListTypeNameBean.ListSonBean) data.getSerializableExtra("Type");
                        typeArrow.setText(selectedType.getSonname());
                    }
                    break;
                case requestPublicSet:
                    // No data is read here; the label only shows that settings were made. The
                    // values that publish sends come from HdPActivity.formData.
                    publicSetArrow.setText("已设置");
                    break;
            }
        }
    }

    /**
     * Routes each registered view to its picker, editor or action. Preview and publish both run
     * validateForm first and show its message when it is non-empty.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selImgClick:
                showImagePicker();
                break;
            case R.id.publish_click:
                // Opens the publisher picker with model 1. The chosen user returns under the
                // "User" extra.
                Intent intent = new Intent(activity, publishPersonActivity.class).putExtra("model", 1);
                startActivityForResult(intent, requestPickPerson);
                break;
            case R.id.type_click:
                Intent intent2 = new Intent(activity, HzTypeActivity.class);
                startActivityForResult(intent2, requestType);
                break;
            case R.id.detail_arrow:
                // Passes the current richEditorData, which is null the first time, so the editor
                // can reopen content entered earlier.
                startActivityForResult(new Intent(activity, MyRichEditorActivity.class)
                        .putExtra("RichEditor",richEditorData), requestRichEditor);
                break;
            case R.id.star_time_arrow:
                showTimePicker(starTimeArrow);
                break;
            case R.id.end_time_arrow:
                showTimePicker(endTimeArrow);
                break;
            case R.id.ensrol_end_arrow:
                showTimePicker(ensrolEndArrow);
                break;
            case R.id.area_arrow:
                startActivityForResult(new Intent(activity, AreaSelActivity.class), requestArea);
                break;
            case R.id.public_set_input:
                startActivityForResult(new Intent(activity, PublishSetActivity.class), requestPublicSet);
                break;
            case R.id.hd2_accpet:
                // Opens the publishing agreement page in the in-app web view.
                WebViewActivity.start(activity,
                        new UrlBean("http://www.app.example/sq/about/build.html", "信息发布协议"));
                break;
            case R.id.hd2_preview:
                // An empty tip means every check passed and validateForm has already written all
                // the fields into hzParams.
                String tipPreview = validateForm();
                if (TextUtils.isEmpty(tipPreview)) {
                    preview();
                } else {
                    ToastUtils.showToastAt(activity, tipPreview, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.hd2_publish:
                String tipPublish = validateForm();
                if (TextUtils.isEmpty(tipPublish)) {
                    publish();
                } else {
                    ToastUtils.showToastAt(activity, tipPublish, Gravity.CENTER, 0, 0);
                }
                break;
        }
    }


    /**
     * Posts the cover as a multipart form with "param" set to "cover". A loading dialog stays up
     * until the response arrives, and the outcome is reported through uiHandler.
     */
    private void uploadCover(String imagePath) {
        MultipartBody.Builder requestBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("param", "cover");
        MediaType MEDIA_TYPE_JPG = MediaType.parse("image/png");
        FileOutputStream out = null;
        try {
            File protraitFile = new File(imagePath);
            if (protraitFile != null) {
                // The part always carries the file name hz_bg.jpg, whatever the local file is
                // named.
                requestBuilder.addFormDataPart("fileName", "hz_bg.jpg",
                        RequestBody.create(MEDIA_TYPE_JPG, protraitFile));
            }

        } catch (Exception e) {
        } finally {
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException ioe) {
            }

        }

        RequestBody formBody = requestBuilder.build();
        Request request = new Request.Builder().addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.UPLOAD_URL).post(formBody).build();
        OkHttpClient okHttpClient = new OkHttpClient();
        // The dialog is created before the call is enqueued, so both callbacks can dismiss it.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("正在提交");
        loadingDialog.show();
        Call call = okHttpClient.newCall(request);

        // enqueue runs the callbacks on an OkHttp background thread. Messages to uiHandler carry
        // the result back to the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = new Message();
                message.arg1 = 0;
                uiHandler.sendMessage(message);
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String responeStr = response.body().string();
                    Logger.logError(responeStr);
                    JSONObject responseJson = new JSONObject(responeStr);
                    Message message = new Message();
                    loadingDialog.dismiss();
                    // Only a status of "1" counts as success, and a missing status defaults to
                    // "0", which counts as failure.
                    if (responseJson.optString("status", "0").equals("1")) {
                        // Stores the server's file name under "filename". validateForm checks this
                        // key, and publish and preview send it as photofile.
                        hzParams.putIfValid("filename", responseJson.optString("fileName"));
                        message.arg1 = 1;
                    } else {
                        message.arg1 = 0;
                    }
                    uiHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    // sendEmptyMessage leaves arg1 at 0, so a read or parse error ends in the
                    // failure toast.
                    uiHandler.sendEmptyMessage(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    uiHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * The handler is created while the activity is constructed, on the main thread, so
     * handleMessage runs there. An arg1 of 1 shows the success toast, and any other value shows
     * the failure toast.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (msg.arg1 == 1) {
                ToastUtils.showToast(activity, "设置宣传图成功！");
            } else {
                ToastUtils.showToast(activity, "设置宣传图失败！");
            }

        }
    };

    /**
     * Checks the fields in screen order and returns the message for the first one that is missing,
     * or an empty string when all are present. Fields that pass before a failure are already
     * written into hzParams, so calling this also fills the values that publish and preview send.
     */
    private String validateForm() {
        String tip = "";
        String temp;

        // An upload in progress or a failed upload leaves "filename" unset, so the form is blocked
        // until the cover upload succeeds.
        if (hzParams.get("filename") == null) {
            tip = "请设置宣传图片";
            return tip;
        }

        temp = themeInput.getText().toString().trim();
        if (TextUtils.isEmpty(temp)) {
            tip = "请输入合作主题";
            return tip;
        }
        hzParams.putIfValid("projectName", temp);

        if (selectedPerson == null) {
            tip = "请选择发布人";
            return tip;
        }
        Logger.logError("assonId = " + selectedPerson.getAssonId());
        hzParams.putIfValid("assonId", selectedPerson.getAssonId());
        hzParams.putIfValid("publicmoney", selectedPerson.getMoney());

        // ReleaseStatus is "0" when the publisher has no assonId (empty or null) and "1"
        // otherwise.
        if (TextUtils.isEmpty(selectedPerson.getAssonId())) {
            hzParams.putIfValid("ReleaseStatus", "0");
        } else {
            hzParams.putIfValid("ReleaseStatus", "1");
        }


        if (selectedType == null) {
            tip = "请选择合作类型";
            return tip;
        }
        hzParams.putIfValid("Type_id", selectedType.getId());
        hzParams.putIfValid("type", selectedType.getTypeId());

        temp = desc.getText().toString().trim();
        if (TextUtils.isEmpty(temp)) {
            tip = "请填写合作条件";
            return tip;
        }
        hzParams.putIfValid("Cooper_condition", temp);

        if (richEditorData == null) {
            tip = "请填写详情描述";
            return tip;
        }
        // The submitted content is the editor's "detail" value, not the text of desc.
        hzParams.putIfValid("content", richEditorData.get("detail"));

        temp = starTimeArrow.getText().toString().trim();
        if (TextUtils.isEmpty(temp)) {
            tip = "请选择开始时间";
            return tip;
        }
        hzParams.putIfValid("begintime", temp);

        temp = endTimeArrow.getText().toString().trim();
        if (TextUtils.isEmpty(temp)) {
            tip = "请选择结束时间";
            return tip;
        }
        hzParams.putIfValid("endtime", temp);

        temp = ensrolEndArrow.getText().toString().trim();
        if (TextUtils.isEmpty(temp)) {
            tip = "请选择报名截止时间";
            return tip;
        }
        hzParams.putIfValid("bytime", temp);

        if (selectedCity == null) {
            tip = "请选择区域";
            return tip;
        }
        // The province id comes from the value onActivityResult parsed, and the city id comes from
        // the picked city.
        hzParams.putIfValid("province_id", selectedCity.getProvinceId());
        hzParams.putIfValid("city_id", selectedCity.getCityId());

        temp = addressDetailInput.getText().toString().trim();
        if (TextUtils.isEmpty(temp)) {
            tip = "请填写详细地址";
            return tip;
        }
        hzParams.putIfValid("Cooper_field", temp);

        temp = peopleInput.getText().toString().trim();
        if (TextUtils.isEmpty(temp)) {
            tip = "请填联系人";
            return tip;
        }
        // The contact name typed by the user is sent under the key "User_id".
        hzParams.putIfValid("User_id", temp);

        temp = peoplePhoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(temp)) {
            tip = "请填写联系人方式";
            return tip;
        }
        hzParams.putIfValid("ContaceList", temp);
        return tip;
    }

    /**
     * 恢复用户曾经编辑过的内容（恢复草稿）
     */
    private void restoreDraft() {
        // Only a HashMap draft is restored. The draft is copied into both maps, so keys that are
        // not shown on screen still reach publish.
        Serializable serializable = getIntent().getSerializableExtra("draft");
        if (serializable == null) {
            return;
        }
        if (serializable instanceof HashMap) {
            Object stored;
            hzParams.putAll(((HashMap<String,Object>)serializable));
            HdPActivity.formData.putAll(((HashMap<String,Object>)serializable));


            // The cover is shown from the server using the stored "filename", not from a local
            // path.
            Glide.with(activity).load(ApiUrls.IMAGE_BASE + hzParams.getString("filename"))
                    .into(bg);

            themeInput.setText(hzParams.getString("projectName"));

            // These object keys and the *Arrow label keys are written only by saveFormData. A
            // selection restores only when the stored value still has the expected type.
            stored = hzParams.get("publishPerson");
            if (stored != null && stored instanceof PublishPersonBean.UserlistBean) {
                selectedPerson = (PublishPersonBean.UserlistBean) stored;
            }
            publishPersonArrow.setText(hzParams.getString("publishPersonArrow"));

            stored = hzParams.get("actionType");
            if (stored != null && stored instanceof ActionTypeBean.ListTypeNameBean.ListSonBean) {
                selectedType = (ActionTypeBean.ListTypeNameBean.ListSonBean) stored;
            }
            typeArrow.setText(hzParams.getString("typeArrow"));

            desc.setText(hzParams.getString("Cooper_condition"));
            // The editor data is rebuilt only when "detail_web" is non-empty. Otherwise
            // richEditorData stays null, and validateForm asks for the detail again.
            if(!TextUtils.isEmpty(hzParams.getString("detail_web"))) {
                richEditorData = new HashMap<>();
                richEditorData.put("detail_web", hzParams.getString("detail_web"));
                richEditorData.put("web_img", hzParams.getString("web_img"));
                richEditorData.put("detail", hzParams.getString("detail"));
                detailArrow.setText("预览");
            }

            starTimeArrow.setText(hzParams.getString("begintime"));
            endTimeArrow.setText(hzParams.getString("endtime"));
            ensrolEndArrow.setText(hzParams.getString("bytime"));

            stored = hzParams.get("city");
            if (stored != null && stored instanceof HomeBean.ListproInfoBean.ListSonBean) {
                selectedCity = (HomeBean.ListproInfoBean.ListSonBean) stored;
            }
            areaArrow.setText(hzParams.getString("areaArrow"));

            addressDetailInput.setText(hzParams.getString("Cooper_field"));
            peopleInput.setText(hzParams.getString("User_id"));
            peoplePhoneInput.setText(hzParams.getString("ContaceList"));

            publicSetArrow.setText(hzParams.getString("hzpublicSetArrow"));
        }
    }

    /**
     * Copies whatever is filled in into hzParams under the same keys validateForm uses, and also
     * stores the picked objects and label texts that restoreDraft needs. Unlike validateForm, it
     * never stops at a missing field.
     */
    private void saveFormData() {
        if (hzParams.get("filename") == null) {
        }
        String temp;
        temp = themeInput.getText().toString().trim();
        // Only non-empty input overwrites a key. Clearing a field after an earlier save leaves the
        // old value in the map.
        if (!TextUtils.isEmpty(temp)) {
            hzParams.putIfValid("projectName", temp);
        }

        if (selectedPerson != null) {
            Logger.logError("assonId = " + selectedPerson.getAssonId());
            hzParams.putIfValid("assonId", selectedPerson.getAssonId());
            hzParams.putIfValid("publicmoney", selectedPerson.getMoney());

            if (TextUtils.isEmpty(selectedPerson.getAssonId())) {
                hzParams.putIfValid("ReleaseStatus", "0");
            } else {
                hzParams.putIfValid("ReleaseStatus", "1");
            }
            hzParams.putIfValid("publishPersonArrow", publishPersonArrow.getText().toString());
            // The whole user object is stored so that restoreDraft can bring back selectedPerson,
            // not only its ids.
            hzParams.putIfValid("publishPerson", selectedPerson);
        }


        if (selectedType != null) {
            hzParams.putIfValid("Type_id", selectedType.getId());
            hzParams.putIfValid("type", selectedType.getTypeId());
            hzParams.putIfValid("actionType", selectedType);
            hzParams.putIfValid("typeArrow", typeArrow.getText().toString());
            hzParams.putIfValid("actionType", selectedType);
        }

        temp = desc.getText().toString().trim();
        if (!TextUtils.isEmpty(temp)) {
            hzParams.putIfValid("Cooper_condition", temp);
        }

        if (richEditorData != null) {
            hzParams.putAll(richEditorData);
        }

        temp = starTimeArrow.getText().toString().trim();
        if (!TextUtils.isEmpty(temp)) {
            hzParams.putIfValid("begintime", temp);
        }

        temp = endTimeArrow.getText().toString().trim();
        if (!TextUtils.isEmpty(temp)) {
            hzParams.putIfValid("endtime", temp);
        }

        temp = ensrolEndArrow.getText().toString().trim();
        if (!TextUtils.isEmpty(temp)) {
            hzParams.putIfValid("bytime", temp);
        }

        if (selectedCity != null) {
            hzParams.putIfValid("province_id", selectedCity.getProvinceId());
            hzParams.putIfValid("city_id", selectedCity.getCityId());
            hzParams.putIfValid("city", selectedCity);
            hzParams.putIfValid("areaArrow", areaArrow.getText().toString());
        }

        temp = addressDetailInput.getText().toString().trim();
        if (!TextUtils.isEmpty(temp)) {
            hzParams.putIfValid("Cooper_field", temp);
        }

        temp = peopleInput.getText().toString().trim();
        if (!TextUtils.isEmpty(temp)) {
            hzParams.putIfValid("User_id", temp);
        }

        temp = peoplePhoneInput.getText().toString().trim();
        if (!TextUtils.isEmpty(temp)) {
            hzParams.putIfValid("ContaceList", temp);
        }

        // This label is always stored, even when empty, so the draft restores the visibility label
        // exactly.
        hzParams.putIfValid("hzpublicSetArrow", publicSetArrow.getText().toString());
    }

    /**
     * Submits the validated form as a final publish. On success it closes this screen and opens
     * the finish screen with the share data.
     */
    public void publish() {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("正在提交");
        loadingDialog.show();

        RequestBody requestBody;
        // issave "1" marks a final publish, while preview sends "0" to the same URL.
        // String.valueOf turns a missing key into the text "null".
        MultipartBody.Builder requestBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("from", "1")
                .addFormDataPart("id", activityId + "")
                .addFormDataPart("issave", "1")
                .addFormDataPart("account", getAccount())
                .addFormDataPart("asson_id", String.valueOf(hzParams.get("assonId")))
                .addFormDataPart("ReleaseStatus", String.valueOf(hzParams.get("ReleaseStatus")))
                .addFormDataPart("projectName", String.valueOf(hzParams.get("projectName")))
                .addFormDataPart("type", String.valueOf(hzParams.get("type")))
                .addFormDataPart("Type_id", String.valueOf(hzParams.get("Type_id")))
                .addFormDataPart("photofile", String.valueOf(hzParams.get("filename")))
                .addFormDataPart("content", String.valueOf(hzParams.get("content")))
                .addFormDataPart("province_id", String.valueOf(hzParams.get("province_id")))
                .addFormDataPart("city_id", String.valueOf(hzParams.get("city_id")))
                .addFormDataPart("begintime", String.valueOf(hzParams.get("begintime")))
                .addFormDataPart("endtime", String.valueOf(hzParams.get("endtime")))
                .addFormDataPart("bytime", String.valueOf(hzParams.get("bytime")))
                .addFormDataPart("count", String.valueOf(hzParams.get("count")))
                .addFormDataPart("Cooper_condition", String.valueOf(hzParams.get("Cooper_condition")))
                .addFormDataPart("User_id", String.valueOf(hzParams.get("User_id")))
                .addFormDataPart("ContaceList", String.valueOf(hzParams.get("ContaceList")))
                .addFormDataPart("public_money", String.valueOf(hzParams.get("publicmoney")))
                //设置信息发布给谁看
                .addFormDataPart("Public_hold", HdPActivity.formData.get("publicmodel") + "")
                .addFormDataPart("UnionAsson", new Gson().toJson(HdPActivity.formData.get("allianceList")))
                .addFormDataPart("mineAsson", new Gson().toJson(HdPActivity.formData.get("mineAsson")))
                .addFormDataPart("otherAsson", new Gson().toJson(HdPActivity.formData.get("assonId_array")));

        // Cooper_field is added only when present here, whereas preview always sends it.
        if (hzParams.get("Cooper_field") != null) {
            requestBuilder.addFormDataPart("Cooper_field", String.valueOf(hzParams.get("Cooper_field")));
        }
        Log.e("TAG", "上传上去的时间===========" + hzParams.get("endtime") + "----"
                + hzParams.get("begintime") + "...." + hzParams.get("bytime"));

        MediaType MEDIA_TYPE_JPG = MediaType.parse("image/png");
        FileOutputStream out = null;
        // "imgfile" is expected to hold local paths. Empty entries are skipped, and each remaining
        // file becomes its own part.
        ArrayList<String> dataSourceList = (ArrayList<String>) hzParams.get("imgfile");
        if (dataSourceList != null) {
            Logger.logError(dataSourceList.toString());
            int size = dataSourceList.size();
            // counts only the files actually attached
            int fileNumber = 1;
            if (dataSourceList != null && size > 0) {
                for (int i = 0; i < size; i++) {
                    try {
                        if (!TextUtils.isEmpty(dataSourceList.get(i))) {
                            File protraitFile = new File(dataSourceList.get(i));
                            if (protraitFile != null) {
                                Logger.logError("dataSourceList = " + fileNumber);
                                requestBody = RequestBody.create(MEDIA_TYPE_JPG, protraitFile);
                                // Parts are named after the list position, not the attached count.
                                // For example, {"a","","c"} yields fileName1 and fileName3.
                                requestBuilder.addFormDataPart("fileName" + (i + 1), "ddd.jpg", requestBody);
                                fileNumber++;
                            }
                        }
                    } catch (Exception e) {
                    } finally {
                        try {
                            if (out != null) {
                                out.flush();
                                out.close();
                            }
                        } catch (IOException ioe) {
                        }

                    }
                }
            }
        }
        RequestBody formBody = requestBuilder.build();
        Request request = new Request.Builder().addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.PUBLISH_URL).post(formBody).build();

        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        // Callbacks arrive off the main thread, so every UI change goes through runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                HzPActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToastAt(activity, "发布失败，请检查网络链接", Gravity.CENTER, 0, 0);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String responeStr = response.body().string();
                    final JSONObject responseJson = new JSONObject(responeStr);

                    if (responseJson.optString("status", "0").equals("1")) {
                        HzPActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToastAt(activity, responseJson.optString
                                        ("infoMsg", ""), Gravity.CENTER, 0, 0);
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                // This screen is finished before the finish screen starts, so back
                                // does not return to the submitted form. The extras are read from
                                // hzParams while it still holds the values.
                                finish();
                                startActivity(new Intent(activity, PublishFinishActivity.class)
                                        .putExtra(PublishFinishActivity.keyType, 2)
                                        .putExtra("asson_id", String.valueOf(hzParams.get("assonId")))
                                        .putExtra(PublishFinishActivity.keyShareUrl,
                                                responseJson.optString("shareUrl"))
                                        .putExtra(PublishFinishActivity.keyId, activityId)
                                        .putExtra(PublishFinishActivity.keyShareTitle,
                                                String.valueOf(hzParams.get("projectName")))
                                        .putExtra(PublishFinishActivity.keyShareImage,
                                                String.valueOf(hzParams.get("filename"))));
                            }
                        });
                    } else {
                        HzPActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                ToastUtils.showToastAt(activity, responseJson.optString
                                        ("infoMsg", ""), Gravity.CENTER, 0, 0);
                                loadingDialog.dismiss();

                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Read and parse errors share the failure path, which moves to the UI thread
                    // itself.
                    showRequestFailure("发布失败");
                } catch (JSONException e) {
                    e.printStackTrace();
                    showRequestFailure("发布失败");
                }
            }
        });
    }

    /**
     * Sends the form with issave "0" and, on success, opens the preview page for the returned id.
     * That id is kept in activityId for a later publish.
     */
    public void preview() {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("正在准备预览...");
        loadingDialog.show();

        // The detail_web, web_img and content parts have the server prefixes removed. replaceAll
        // treats each prefix as a regular expression, and each of these keys must hold a string.
        MultipartBody.Builder requestBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("id", activityId + "")
                .addFormDataPart("issave", "0")
                .addFormDataPart("from", "1")
                .addFormDataPart("account", getAccount())
                .addFormDataPart("asson_id", String.valueOf(hzParams.get("assonId")))
                .addFormDataPart("ReleaseStatus", String.valueOf(hzParams.get("ReleaseStatus")))
                .addFormDataPart("projectName", String.valueOf(hzParams.get("projectName")))
                .addFormDataPart("type", String.valueOf(hzParams.get("type")))
                .addFormDataPart("Type_id", String.valueOf(hzParams.get("Type_id")))
                .addFormDataPart("photofile", String.valueOf(hzParams.get("filename")))
                .addFormDataPart("province_id", String.valueOf(hzParams.get("province_id")))
                .addFormDataPart("city_id", String.valueOf(hzParams.get("city_id")))
                .addFormDataPart("begintime", String.valueOf(hzParams.get("begintime")))
                .addFormDataPart("endtime", String.valueOf(hzParams.get("endtime")))
                .addFormDataPart("bytime", String.valueOf(hzParams.get("bytime")))
                .addFormDataPart("count", String.valueOf(hzParams.get("count")))
                .addFormDataPart("Cooper_field", String.valueOf(hzParams.get("Cooper_field")))
                .addFormDataPart("Cooper_condition", String.valueOf(hzParams.get("Cooper_condition")))
                .addFormDataPart("User_id", String.valueOf(hzParams.get("User_id")))
                .addFormDataPart("ContaceList", String.valueOf(hzParams.get("ContaceList")))
                .addFormDataPart("public_money", String.valueOf(hzParams.get("publicmoney")))
                //设置信息发布给谁看
                .addFormDataPart("Public_hold", HdPActivity.formData.get("publicmodel") + "")
                .addFormDataPart("UnionAsson", new Gson().toJson(HdPActivity.formData.get("allianceList")))
                .addFormDataPart("mineAsson", new Gson().toJson(HdPActivity.formData.get("mineAsson")))
                .addFormDataPart("otherAsson", new Gson().toJson(HdPActivity.formData.get("assonId_array")))
                .addFormDataPart("detail_web", hzParams.getString("detail_web")
                        .replaceAll(ApiUrls.DETAIL_BASE.replace("/sq/", ""), "")
                        .replaceAll(ApiUrls.SERVER_PREFIX, ""))
                .addFormDataPart("web_img", hzParams.getString("web_img")
                        .replaceAll(ApiUrls.IMAGE_PREFIX, "")
                        .replaceAll(ApiUrls.SERVER_PREFIX, ""))
                .addFormDataPart("content", hzParams.getString("detail")
                        .replaceAll(ApiUrls.IMAGE_PREFIX, "")
                        .replaceAll(ApiUrls.SERVER_PREFIX, ""))
                ;

        RequestBody formBody = requestBuilder.build();
        Request request = new Request.Builder().addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.PUBLISH_URL).post(formBody).build();

        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                HzPActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToastAt(activity, "预览失败，请检查网络链接", Gravity.CENTER, 0, 0);
                        loadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String responeStr = response.body().string();
                    final JSONObject responseJson = new JSONObject(responeStr);
                    if (responseJson.optString("status", "0").equals("1")) {
                        HzPActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                // Saving the id lets repeated previews and the final publish refer
                                // to the same server record. A missing id gives 0.
                                activityId = responseJson.optInt("id", 0);
                                startActivity(new Intent(activity, NewCoopDetailH5Activity.class)
                                        .putExtra("ACTIVITY_ID", activityId)
                                        .putExtra("ispreview", true));
                            }
                        });
                    } else {
                        HzPActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                ToastUtils.showToastAt(activity, "预览失败",
                                        Gravity.CENTER, 0, 0);
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showRequestFailure("预览失败");
                } catch (JSONException e) {
                    e.printStackTrace();
                    showRequestFailure("预览失败");
                }
            }
        });
    }

    /**
     * Clears the shared static maps so the next form starts empty. It also releases the bitmap and
     * drops pending handler messages.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hzParams != null) {
            hzParams.clear();
            HdPActivity.formData.clear();
        }
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        // Removing pending messages stops a late upload result from showing a toast after the
        // screen is gone.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Can be called from any thread. It dismisses the loading dialog, if one exists, and shows tip
     * on the UI thread.
     */
    private void showRequestFailure(final String tip) {
        HzPActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showToastAt(activity, tip, Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * Back does not close the screen directly but goes through the same exit confirmation as the
     * title bar.
     */
    @Override
    public void onBackPressed() {
        showExitConfirmDialog();
    }

}
