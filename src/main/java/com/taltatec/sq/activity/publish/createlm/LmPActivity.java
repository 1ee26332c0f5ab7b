/*
 * A form screen for creating an alliance: it collects a cover image, a theme, a publisher, a
 * label, a rich-text description, start and end times and an enrollment setting, then posts them
 * as a multipart request. Nearly every value moves through the static formData map. The cover
 * upload, the child screens' results, validateForm and collectFormData all write into it, and
 * publish and onSaveDraft read from it. validateForm must run before publish, because it is the
 * step that copies the theme, publisher, label and times into formData. A saved draft comes back
 * through the "draft" intent extra in restoreDraft and is rebuilt in the same map.
 */
package com.taltatec.sq.activity.publish.createlm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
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
import com.taltatec.sq.activity.publish.MyRichEditorActivity;
import com.taltatec.sq.activity.publish.PublishLmActivity;
import com.taltatec.sq.activity.publish.createhd.HdPActivity;
import com.taltatec.sq.activity.publish.createhd.publishPersonActivity;
import com.taltatec.sq.activity.publish.draft.DraftActivity;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.model.EditData2;
import com.taltatec.sq.model.PublishPersonBean;
import com.taltatec.sq.model.UrlBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.IconSelectPopup;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the click listener for every clickable row. onClick sends each click on by view id,
 * so a new clickable row needs both a setOnClickListener call in initView and a case in onClick.
 */
public class LmPActivity extends BaseImageActivity implements View.OnClickListener {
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
    @Bind(R.id.enroll)
    TextView enroll;
    @Bind(R.id.enroll_arrow)
    TextView enrollArrow;
    @Bind(R.id.mySwitch)
    CheckBox mySwitch;
    @Bind(R.id.exeseme)
    RelativeLayout exeseme;
    @Bind(R.id.hd2_accpet)
    LinearLayout hd2Accpet;
    @Bind(R.id.hd2_preview)
    RelativeLayout hd2Preview;
    @Bind(R.id.hd2_publish)
    RelativeLayout hd2Publish;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.activity_lm_p)
    LinearLayout activityLmP;
    /**
     * Local path of the compressed, cropped cover image from the last successful pick. The
     * server-side name is stored separately in formData under "filename".
     */
    private String imagePath;
    /**
     * These four request codes link each startActivityForResult call in onClick to its case in
     * onActivityResult. They must stay distinct from each other.
     */
    private final int requestPerson = 11;
    private final int requestLabel = 12;
    private final int requestDetail = 13;
    private final int requestEnroll = 14;
    private List<EditData2> editList; // 编辑内容
    private LoadingDialog loadingDialog;
    private String label;
    Bitmap coverBitmap = null;
    private HashMap<String, String> richEditorData; // 富文本数据

    /**
     * Static, so it is shared by every instance of this screen and by any other class that reaches
     * it. It outlives the activity until onDestroy clears it. Keys include filename, title,
     * assonId, kindid, labelname, start_time, end_time, spanApply, ispublic and the rich-text
     * keys.
     */
    public static com.taltatec.sq.utils.JsonParams.JsonMap formData = new com.taltatec.sq.utils.JsonParams
            .JsonMap();
    private PublishPersonBean.UserlistBean selectedPerson; // 选中的发布人

    /**
     * The title-bar back button and the system back key (onBackPressed) both go to the same exit
     * confirmation. restoreDraft runs last, after the listeners are set, because it writes into
     * the bound views.
     */
    @Override
    protected void initView() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitConfirmDialog();
            }
        });
        selImgClick.setOnClickListener(this);
        starTimeArrow.setOnClickListener(this);
        endTimeArrow.setOnClickListener(this);
        detailArrow.setOnClickListener(this);
        typeClick.setOnClickListener(this);
        publishClick.setOnClickListener(this);
        enrollArrow.setOnClickListener(this);
        hd2Preview.setOnClickListener(this);
        hd2Publish.setOnClickListener(this);
        hd2Accpet.setOnClickListener(this);

        /** 恢复草稿 **/
        restoreDraft();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lm_p;
    }

    /**
     * Both choices go through the base class's photo picker with crop options 0 and a fresh
     * temporary Uri. The chosen image arrives in takeSuccess. Cancelling does nothing.
     */
    private void showPickImageDialog() {
        IconSelectPopup popup = new IconSelectPopup(activity, new IconSelectPopup.OnIconSelectListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onCamera() {
                getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(0));
            }

            @Override
            public void onAlbum() {
                getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(0));
            }
        });
        // The popup is anchored to the root layout of this screen.
        popup.showAt(R.id.activity_lm_p);
    }


    /**
     * Uses the compressed copy of the picked image both for the preview in bg and for the upload.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        imagePath = result.getImage().getCompressPath();
        Glide.with(activity).load(imagePath).into(bg);
        // The upload starts as soon as an image is picked. formData gets "filename" only when the
        // server reports success, and validateForm blocks publishing while that key is missing.
        uploadCover(imagePath);
    }

    /**
     * Saves a draft and closes the screen. collectFormData first copies whatever the user has
     * entered, with no validation, so a partly filled form can still be saved.
     */
    @Override
    protected void onSaveDraft() {
        super.onSaveDraft();
        collectFormData();
        // The save timestamp is stored in epoch milliseconds.
        formData.putIfValid(DraftActivity.KEY_DRAFT_TIME, System.currentTimeMillis()); // 记录保存草稿的时间
        // The activity-form map from HdPActivity is merged in after the local values, so its
        // entries are stored under the same draft key.
        formData.putAll(HdPActivity.formData);
        // The draft is stored under DraftActivity.TYPE_KN. DraftActivity can hand it back as the
        // "draft" extra that restoreDraft reads.
        PreferenceUtils.putObject(activity, DraftActivity.TYPE_KN, formData);
        finish();
    }


    /**
     * 展示时间选择器
     */
    private void showTimePicker(final TextView textView) {
        // Opens a date-and-time picker that starts at the current moment. The callback writes the
        // chosen value into the given row and then checks it against the present and against the
        // other row.
        TimePickerView pickerView = new TimePickerView(LmPActivity.this, TimePickerView.Type.ALL);
        Date date = new Date();
        pickerView.setTime(date);
        pickerView.setCyclic(false);
        pickerView.setCancelable(true);
        pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The text is always formatted in the GMT+08:00 zone, whatever the device zone is,
                // so both rows and the values sent in publish use that zone.
                inputFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
                String time = inputFormat.format(date);
                textView.setText(time);

                // 判断当前时间不能选
                String sTime = starTimeArrow.getText().toString();
                // Both strings are read after the new value has been written, so the row that was
                // just picked already holds the new time.
                String eTime = endTimeArrow.getText().toString();
                // A past or current time is cleared again and a toast is shown. Returning here
                // skips the start/end comparison.
                if (date.getTime() <= new Date().getTime()) {
                    textView.setText("");
                    Toast.makeText(activity, "请选择在当前时间之后!", Toast.LENGTH_LONG).show();
                    return;
                }
                // Rows are compared by identity. A start that is not earlier than the end clears
                // the end row; for example, start 2024-05-02 10:00:00 with end 2024-05-01 09:00:00
                // clears the end. Equal times clear it as well.
                if (textView == starTimeArrow) {
                    long sTimeL = TimeUtils.parseTime(sTime);
                    long eTimeL = TimeUtils.parseTime(eTime);
                    if (sTimeL >= eTimeL) {
                        endTimeArrow.setText("");
                    }
                } else if (textView == endTimeArrow) {
                    // Mirror case: when a new end time is not after the start, the start row is
                    // cleared instead.
                    long sTimeL = TimeUtils.parseTime(sTime);
                    long eTimeL = TimeUtils.parseTime(eTime);
                    if (sTimeL >= eTimeL) {
                        starTimeArrow.setText("");
                    }
                }
            }
        });
        pickerView.show();
    }

    /**
     * Results from the four child screens update both the visible rows and the state that
     * validateForm later checks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves the form unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case requestPerson:
                if (data != null) {
                    selectedPerson = (PublishPersonBean.UserlistBean) data.getSerializableExtra("User");
                    // The row shows the person's name followed directly by the assonId, with no
                    // separator.
                    publishPersonArrow.setText(selectedPerson.getName() + selectedPerson.getAssonId());
                }
                break;
            case requestLabel:
                if (data != null) {
                    label = data.getStringExtra("label");
                    typeArrow.setText(label);
                }
                break;
            case requestDetail:
                if (data != null) {
                    // The rich-text map is merged into formData straight away and is also kept in
                    // a field. validateForm only tests that field for null, and collectFormData
                    // merges it again.
                    richEditorData = (HashMap<String, String>) data.getSerializableExtra("RichEditor");
                    formData.putAll(richEditorData);
                    detailArrow.setText("预览");
                }
                break;
            // Only the row text changes to show that enrollment was set; this code does not read
            // the returned intent's contents.
            case requestEnroll:
                if (data != null) {
                    enrollArrow.setText("已设置");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the image as a multipart form: a "param" part set to "cover" and a file part named
     * lm_bg.jpg. A loading dialog stays up until a callback dismisses it.
     */
    private void uploadCover(String filePath) {
        MultipartBody.Builder requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("param", "cover");
        FileOutputStream fos = null;
        try {
            okhttp3.MediaType type = okhttp3.MediaType.parse("image/png"); // 图片文件类型
            File file = new File(filePath);
            if (file != null) {
                requestBody.addFormDataPart("fileName", "lm_bg.jpg", RequestBody.create(type, file));
            }
        } catch (Exception e) {

        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {

            }
        }
        // The request is built whether or not the file part was added.
        MultipartBody body = requestBody.build();
        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.UPLOAD_IMAGE_URL)
                .post(body)
                .build();
        // A new dialog replaces the one held in the field on every upload, and publish does the
        // same. The callbacks dismiss whichever dialog the field holds when they run.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("正在提交");
        loadingDialog.show();
        new OkHttpClient()
                .newCall(request)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToastCentered(activity, "宣传图上传失败");
                                loadingDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            final String content = response.body().string();
                            Logger.logError(content);
                            JSONObject jsonObject = new JSONObject(content);
                            final Message msg = new Message();
                            loadingDialog.dismiss();
                            // Success means a "status" of "1"; a missing status counts as "0",
                            // which is failure. On success the server's "fileName" is stored under
                            // "filename", and publish later sends it as "photofile".
                            if (jsonObject.optString("status", "0").equals("1")) {
                                formData.putIfValid("filename", jsonObject.optString("fileName"));
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showToastCentered(activity, "宣传图上传成功");
                                    }
                                });

                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showToastCentered(activity, "宣传图上传失败");
                                    }
                                });
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            dismissWithToast("宣传图上传失败");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissWithToast("宣传图上传失败");
                        }
                    }
                });
    }

    /**
     * Used when the response body cannot be read or parsed. Both the dismissal and the toast are
     * posted to the UI thread.
     */
    private void dismissWithToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                ToastUtils.showToastCentered(activity, msg);
            }
        });
    }

    /**
     * 验证表单数据
     */
    private String validateForm() {
        // Returns the first problem found as a user-facing message, or an empty string when the
        // form is complete; onClick treats empty as "go ahead and publish". Passing checks also
        // write their values into formData, so a failure part-way leaves the earlier fields
        // already stored.
        formData.putIfValid("type", 0);
        /** 宣传图片 **/
        if (formData.get("filename") == null) {
            // The cover counts as set only after a successful upload has stored "filename". A
            // preview alone is not enough.
            return "请设置宣传图片";
        }
        /** 联盟主题 **/
        String theme = this.themeInput.getText().toString().trim();
        if (TextUtils.isEmpty(theme)) {
            return "请输入联盟主题";
        } else {
            formData.putIfValid("title", theme);
        }
        /** 发布人 **/
        if (selectedPerson == null) {
            return "请选择发布人";
        }
        Logger.logError("assonId = " + selectedPerson.getAssonId());
        // The publisher's assonId and money are copied into formData before kindid is derived from
        // them.
        formData.putIfValid("assonId", selectedPerson.getAssonId());
        formData.putIfValid("publicmoney", selectedPerson.getMoney());
        // kindid is "1" when the selected person has a non-empty assonId and "0" otherwise; for
        // example, an assonId of "25" gives "1".
        if (TextUtils.isEmpty(selectedPerson.getAssonId())) {
            formData.putIfValid("kindid", "0");
        } else {
            formData.putIfValid("kindid", "1");
        }
        /** 标签 **/
        if (TextUtils.isEmpty(label)) {
            return "请至少选择一个标签";
        } else {
            formData.putIfValid("labelname", label);
        }
        /** 详情描述 **/
        if (richEditorData == null) {
            // Only the presence of rich-text data is checked here; its contents are already in
            // formData from onActivityResult.
            return "请填写详情描述";
        }
        /** 开始时间 **/
        String starTime = this.starTimeArrow.getText().toString().trim();
        if (TextUtils.isEmpty(starTime)) {
            return "请选择开始时间";
        } else {
            formData.putIfValid("start_time", starTime);
        }
        /** 结束时间 **/
        String endTime = this.endTimeArrow.getText().toString().trim();
        if (TextUtils.isEmpty(endTime)) {
            return "请选择结束时间";
        } else {
            formData.putIfValid("end_time", endTime);
        }
        /** 信息收集 **/
        if (formData.get("spanApply") == null) {
            // No line in this class puts "spanApply" directly. It has to reach the shared formData
            // through one of the merged maps or through other code that shares the static map.
            return "请选择信息收集选项";
        }
        // An empty string is the success signal, so every failure message must be non-empty.
        return "";
    }

    /**
     * 恢复草稿
     */
    private void restoreDraft() {
        // Runs only when the intent carries a HashMap under "draft". The map is merged into the
        // shared formData, and its keys are then read back into the views and fields.
        Serializable serExtra = getIntent().getSerializableExtra("draft");
        if (serExtra == null || !(serExtra instanceof HashMap)) return;
        formData.putAll((HashMap) serExtra);
        // The saved cover is loaded from the server by its uploaded name. The local imagePath is
        // not restored.
        Glide.with(activity).load(ApiUrls.IMAGE_BASE_URL + formData.getString("filename")).into(bg);
        themeInput.setText(formData.getString("title"));

        // The selected publisher object and the row's display text are stored under separate keys
        // ("publishPerson" and "publishPersonArrow"), so they are restored separately.
        Object obj = formData.get("publishPerson");
        if (obj != null && obj instanceof PublishPersonBean.UserlistBean) {
            selectedPerson = (PublishPersonBean.UserlistBean) obj;
        }
        publishPersonArrow.setText(formData.getString("publishPersonArrow"));
        label = formData.getString("labelname");
        typeArrow.setText(formData.getString("labelname"));
        Object savedEditList = formData.get("editList");
        if (savedEditList != null && savedEditList instanceof List) {
            editList = (List<EditData2>) savedEditList;
            detailArrow.setText("预览");
        }
        // The rich-text map is rebuilt from its three keys only when "detail_web" is present, so
        // validateForm's null check passes again for a restored description.
        if (!TextUtils.isEmpty(formData.getString("detail_web"))) {
            richEditorData = new HashMap<>();
            richEditorData.put("detail_web", formData.getString("detail_web"));
            richEditorData.put("web_img", formData.getString("web_img"));
            richEditorData.put("detail", formData.getString("detail"));
            detailArrow.setText("预览");
        }
        starTimeArrow.setText(formData.getString("start_time"));
        endTimeArrow.setText(formData.getString("end_time"));
        enrollArrow.setText(formData.getString("enrollArrow"));
        // The switch stores "0" when checked. That matches collectFormData, where checked writes
        // "0" and unchecked writes "1".
        if ("0".equals(formData.getString("ispublic"))) {
            mySwitch.setChecked(true);
        } else {
            mySwitch.setChecked(false);
        }
    }

    /**
     * Copies whatever the user has entered into formData without rejecting anything, for draft
     * saving. Empty inputs are skipped, so a value already in the map from a restored draft is
     * kept.
     */
    private void collectFormData() {
        formData.putIfValid("type", 0);
        /** 宣传图片 **/
        if (formData.get("filename") == null) {
        }
        /** 联盟主题 **/
        String theme = this.themeInput.getText().toString().trim();
        if (TextUtils.isEmpty(theme)) {
        } else {
            formData.putIfValid("title", theme);
        }
        /** 发布人 **/
        if (selectedPerson == null) {
        } else {
            Logger.logError("assonId = " + selectedPerson.getAssonId());
            formData.putIfValid("assonId", selectedPerson.getAssonId());
            formData.putIfValid("publicmoney", selectedPerson.getMoney());
            if (TextUtils.isEmpty(selectedPerson.getAssonId())) {
                formData.putIfValid("kindid", "0");
            } else {
                formData.putIfValid("kindid", "1");
            }
            // The row text and the whole publisher object are saved as well, so restoreDraft can
            // show the row and restore the selection without another lookup.
            formData.putIfValid("publishPersonArrow", publishPersonArrow.getText().toString());
            formData.putIfValid("publishPerson", selectedPerson);
        }
        /** 标签 **/
        if (TextUtils.isEmpty(label)) {
        } else {
            formData.putIfValid("labelname", label);
        }
        /** 详情描述 **/
        if (richEditorData == null) {
        } else {
            // Merges the rich-text keys so a draft keeps the description even when it was restored
            // rather than freshly edited.
            formData.putAll(richEditorData);
        }
        /** 开始时间 **/
        String starTime = this.starTimeArrow.getText().toString().trim();
        if (TextUtils.isEmpty(starTime)) {
        } else {
            formData.putIfValid("start_time", starTime);
        }
        /** 结束时间 **/
        String endTime = this.endTimeArrow.getText().toString().trim();
        if (TextUtils.isEmpty(endTime)) {
        } else {
            formData.putIfValid("end_time", endTime);
        }
        /** 信息收集 **/
        formData.putIfValid("enrollArrow", enrollArrow.getText().toString());
        if (formData.get("spanApply") == null) {
        } else {

        }
        // The switch is saved with the same encoding that publish sends: checked becomes "0".
        formData.putIfValid("ispublic", mySwitch.isChecked() ? "0" : "1");
    }

    /**
     * 发布
     */
    public void publish() {
        // Sends the values stored in formData to the union publish endpoint. It relies on
        // validateForm having run just before, since that is where title, assonId, labelname and
        // the times were put into the map.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("正在提交");
        loadingDialog.show();

        // String.valueOf turns a missing key into the text "null", which then goes into that part;
        // "count" is not set anywhere in this class. spanApply is sent as JSON via Gson. In the
        // three rich-text parts the URL prefixes are removed with replaceAll, which treats each
        // prefix as a regular expression.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("from", "1")

                .addFormDataPart("assonId", String.valueOf(formData.get("assonId")))
                .addFormDataPart("account", getAccount())
                .addFormDataPart("type", "0")

                .addFormDataPart("title", String.valueOf(formData.get("title")))
                .addFormDataPart("labelname", String.valueOf(formData.get("labelname")))
                .addFormDataPart("photofile", String.valueOf(formData.get("filename")))

                .addFormDataPart("spanApply", new Gson().toJson(formData.get("spanApply")))
                .addFormDataPart("ispublic", mySwitch.isChecked() ? "0" : "1")
                .addFormDataPart("start_time", String.valueOf(formData.get("start_time")))
                .addFormDataPart("end_time", String.valueOf(formData.get("end_time")))
                .addFormDataPart("count", String.valueOf(formData.get("count")))
                .addFormDataPart("detail_web", formData.getString("detail_web").replaceAll(ApiUrls.SERVER_URL.replace("/sq/", ""), "").replaceAll(ApiUrls.CONTENT_URL_PREFIX, ""))
                .addFormDataPart("web_img", formData.getString("web_img").replaceAll(ApiUrls.DETAIL_URL_PREFIX, "").replaceAll(ApiUrls.CONTENT_URL_PREFIX, ""))
                .addFormDataPart("detail", formData.getString("detail").replaceAll(ApiUrls.DETAIL_URL_PREFIX, "").replaceAll(ApiUrls.CONTENT_URL_PREFIX, ""))
                .build();
        // The endpoint and header follow the same pattern as the cover upload.
        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.PUBLISH_UNION_URL)
                .post(requestBody)
                .build();
        new OkHttpClient()
                .newCall(request)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToastAt(activity, "发布失败,请检查网络连接", Gravity.CENTER, 0, 0);
                                loadingDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            final String content = response.body().string();
                            Logger.logError(content);
                            final JSONObject jsonObject = new JSONObject(content);
                            // As with the upload, only a status of "1" counts as success. The
                            // server's "infoMsg" is shown in either case, or an empty toast if it
                            // is absent.
                            if (jsonObject.optString("status", "0").equals("1")) { // 成功
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showToastAt(activity, jsonObject.optString("infoMsg", ""), Gravity.CENTER, 0, 0);
                                        loadingDialog.dismiss();
                                        // A missing "id" becomes "0". The new union id and the
                                        // assonId are passed to PublishLmActivity.
                                        String unionId = jsonObject.optInt("id", 0) + "";
                                        startActivity(new Intent(activity, PublishLmActivity.class)
                                                .putExtra("union_id_sq", unionId)
                                                .putExtra("asson_id", String.valueOf(formData.get("assonId")))
                                        );
                                        // The form closes only after a successful publish. On
                                        // failure it stays open so the user can try again.
                                        finish();
                                    }
                                });
                            } else { // 失败
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showToastAt(activity, jsonObject.optString("infoMsg", ""), Gravity.CENTER, 0, 0);
                                        loadingDialog.dismiss();
                                    }
                                });
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            dismissWithToast("发布失败");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissWithToast("发布失败");
                        }
                    }
                });
    }

    /**
     * Each case matches a listener set in initView. The child screens come back through
     * onActivityResult with the request code passed here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selImgClick: // 添加图片
                showPickImageDialog();
                break;
            case R.id.publish_click: // 选择发布人
                // Opens the publisher picker in mode 3.
                startActivityForResult(new Intent(activity, publishPersonActivity.class).putExtra("model", 3), requestPerson);
                break;
            case R.id.type_click: // 选择标签
                startActivityForResult(new Intent(activity, LmLabelActivity.class).putExtra("label", label), requestLabel);
                break;
            case R.id.detail_arrow: // 详细描述
                startActivityForResult(new Intent(activity, MyRichEditorActivity.class).putExtra("RichEditor", richEditorData), requestDetail);
                break;
            case R.id.star_time_arrow:
                showTimePicker(starTimeArrow);
                break;
            case R.id.end_time_arrow:
                showTimePicker(endTimeArrow);
                break;
            case R.id.hd2_accpet:
                WebViewActivity.start(activity, new UrlBean("http://www.union.example/sq/about/asson_alliance.html", "联盟协议"));
                break;
            case R.id.hd2_publish:
                // Validation runs on every tap. The first missing field is shown as a centered
                // toast, and publish is called only when nothing is missing.
                String errorMsg = validateForm();
                if (TextUtils.isEmpty(errorMsg)) {
                    publish();
                } else {
                    ToastUtils.showToastAt(activity, errorMsg, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.enroll_arrow:  // 设置信息收集
                // Opens the enrollment settings screen. Only a RESULT_OK return updates this form.
                startActivityForResult(new Intent(activity, MsgLmSjActivity.class), requestEnroll);
                break;

            default:
                break;
        }
    }

    /**
     * Clearing the static map here keeps the next instance of this screen from starting with this
     * form's values. Any code still using formData after this point sees an empty map.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (formData != null) formData.clear();
        if (coverBitmap != null) {
            coverBitmap.recycle();
            coverBitmap = null;
        }
    }

    /**
     * The system back key asks for confirmation instead of closing the screen straight away.
     */
    @Override
    public void onBackPressed() {
        showExitConfirmDialog();
    }
}
