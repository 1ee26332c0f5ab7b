/*
 * Lets a user edit an existing union activity and send it back to the server. The screen is
 * prefilled from a SqUnionBean passed in the intent. Each row then opens a picker, a child screen
 * or a time dialog, whose result lands in a private field, a row's text or the static params map.
 * Picking a cover uploads it at once and stores the server's file name in params. Publishing first
 * runs checkAndFillParams, which validates the form and copies values into params, and then
 * submitPublish, which reads params back into a multipart form; params is cleared when the
 * activity is destroyed.
 */
package com.taltatec.sq.activity.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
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
import com.taltatec.sq.activity.publish.createhd.publishPersonActivity;
import com.taltatec.sq.activity.publish.createlm.LmLabelActivity;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.model.EditData2;
import com.taltatec.sq.model.PublishPersonBean;
import com.taltatec.sq.model.SqUnionBean;
import com.taltatec.sq.model.UrlBean;
import com.taltatec.sq.model.draft.DetailWebBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DetailParamsBuilder;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.StorageUtils;
import com.taltatec.sq.utils.TimeUtils;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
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

public class EditLmPActivity extends BaseImageActivity implements View.OnClickListener {

    /**
     * Request codes for the child screens; onActivityResult switches on them, so each value must
     * stay distinct.
     */
    final private int requestPerson = 11;
    final private int requestLabel = 12;
    final private int requestDetail = 13;
    final private int requestEnroll = 14;
    /**
     * 填写的参数
     */
    public static JsonParams.JsonMap params = new JsonParams.JsonMap();

    @Bind(R.id.bg)
    ImageView bg;

    @Bind(R.id.detail_arrow)
    TextView detailArrow;

    @Bind(R.id.selImgClick)
    RelativeLayout selImgClick;

    @Bind(R.id.detail)
    TextView detail;
    @Bind(R.id.star_time)
    TextView starTime;
    @Bind(R.id.star_time_arrow)
    TextView starTimeArrow;
    @Bind(R.id.theme)
    TextView theme;
    @Bind(R.id.mySwitch)
    CheckBox mySwitch;


    @Bind(R.id.enroll_arrow)
    TextView enrollArrow;

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.sel_img)
    LinearLayout selImg;
    @Bind(R.id.theme_input)
    EditText themeInput;
    @Bind(R.id.type_arrow)
    TextView typeArrow;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.end_time_arrow)
    TextView endTimeArrow;

    @Bind(R.id.enroll)
    TextView enroll;
    @Bind(R.id.hd2_accpet)
    LinearLayout hd2Accpet;
    @Bind(R.id.hd2_preview)
    RelativeLayout hd2Preview;
    @Bind(R.id.hd2_publish)
    RelativeLayout hd2Publish;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.exeseme)
    RelativeLayout exeseme;
    @Bind(R.id.type)
    TextView type;

    @Bind(R.id.activity_lm_p)
    LinearLayout activityLmP;
    @Bind(R.id.type_click)
    RelativeLayout typeClick;
    @Bind(R.id.publish_click)
    RelativeLayout publishClick;
    @Bind(R.id.publish_person)
    TextView publishPerson;
    @Bind(R.id.publish_person_arrow)
    TextView publishPersonArrow;

    // 回显数据
    private SqUnionBean unionBean;

    /**
     * Local path of the compressed cover picked in this session. What gets submitted is the
     * server's name for the uploaded file, kept in params, not this path.
     */
    private String coverPath;

    // 发起人
    private PublishPersonBean.UserlistBean publishUser;

    // 标签label
    private String label;

    // 详情相关
    private HashMap<String, String> richEditorData;

    /**
     * Paths handed to StorageUtils for deletion when the activity is destroyed.
     */
    HashSet<String> pendingFiles = new HashSet<>();
    private List<EditData2> editDataList;

    /**
     * Reassigned on every upload and every submit, so the handler and the network callbacks
     * dismiss whichever dialog was shown last.
     */
    public LoadingDialog progressDialog;

    @Override
    protected void initView() {
        titleBar.setTitle("");
        // bg is not registered here; it only becomes clickable in fillDetail, when the loaded
        // record already has a cover photo.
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
    }

    /**
     * Copies the record from the "detail_bean" extra into the views and into params, so an
     * unchanged form already holds the cover name, publisher, label, detail and times. With no
     * extra, nothing is prefilled.
     */
    private void fillDetail() {
        unionBean = (SqUnionBean) getIntent().getSerializableExtra("detail_bean");
        if (unionBean != null) {
            SqUnionBean.UnionDetailBean detailBean = unionBean.getUnionDetail();
            String photofile = detailBean.getPhotofile();
            if (!TextUtils.isEmpty(photofile)) {
                Glide.with(activity).load(photofile).into(bg);
                bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPickImageDialog();
                    }
                });
                // The stored cover name is the text after the last '='. For "img?name=abc.png"
                // that gives "abc.png"; with no '=' at all, lastIndexOf returns -1 and the whole
                // string is kept.
                int index = photofile.lastIndexOf("=");
                params.putIfValid("filename", photofile.substring(index + 1, photofile.length()));
            }

            String title = detailBean.getTitle();
            themeInput.setText(title);
            // The title is shown but locked, neither focusable nor enabled, so the title that is
            // sent back is the one loaded here.
            themeInput.setFocusable(false);
            themeInput.setEnabled(false);

            // A publisher bean is rebuilt from the record's name and assonId, so the publisher
            // check passes without reopening the picker.
            publishUser = new PublishPersonBean.UserlistBean();
            publishUser.setName(detailBean.getName());
            publishUser.setAssonId(detailBean.getAssonId());
            publishPersonArrow.setText(detailBean.getName());

            label = detailBean.getLabel();
            typeArrow.setText(label);

            // The rich detail and the record's two lists become a key-value map. It is kept as
            // richEditorData to seed the editor screen, and it is also merged into params.
            richEditorData = DetailParamsBuilder.buildDetailMap(new DetailWebBean(detailBean.getDetailweb(), unionBean.getList(), unionBean.getList1()));
            params.putAll(richEditorData);
            detailArrow.setText("");

            starTimeArrow.setText(detailBean.getStartTime());
            endTimeArrow.setText(detailBean.getEndTime());

            // A publicmodel of 0 shows as checked. submitPublish maps checked back to ispublic
            // "0", so an untouched switch sends the value it loaded.
            mySwitch.setChecked(detailBean.getPublicmodel() == 0);

            enrollArrow.setText("");

        }
    }

    @Override
    protected void initData() {
        // 回显数据
        fillDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lm_p;
    }

    /**
     * Camera and album both request a crop into a fresh temporary uri with the same crop options;
     * the picked image arrives later in takeSuccess.
     */
    private void showPickImageDialog() {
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
        }).showAt(R.id.activity_lm_p);
    }

    /**
     * Shows the compressed image at once, then uploads it. Only a successful upload replaces
     * "filename" in params, so a failed upload leaves the earlier cover name in place.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        coverPath = result.getImage().getCompressPath();
        Glide.with(activity).load(coverPath).into(bg);

        // 上传封面
        uploadCover(coverPath);

    }

    /**
     * Opens a date-and-time picker that writes into the given row and keeps start before end. The
     * picked time is formatted as yyyy-MM-dd HH:mm:ss in GMT+08:00, whatever the device's zone.
     */
    private void showTimePicker(final TextView arrow) {
        //时间选择器
        TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.ALL);
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(true);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));

                String string = sdf.format(date);
                arrow.setText(string);

                // Both texts are read after the setText above, so the row just picked already
                // holds its new value in the comparison below.
                String startTime = starTimeArrow.getText().toString();
                String endTime = endTimeArrow.getText().toString();

                // A time that is not after now is rejected: the row is cleared again, a toast asks
                // for a later time, and the start/end comparison is skipped.
                if (date.getTime() <= System.currentTimeMillis()) {
                    arrow.setText("");
                    Toast.makeText(activity, "请选择在当前时间之后!", Toast.LENGTH_LONG).show();

                } else if (arrow == starTimeArrow) {
                    // When the parsed start is not before the parsed end, the other row is
                    // cleared. For example, picking start 10:00 against end 09:00 empties the end
                    // row, and the mirror branch for the end row empties the start instead.
                    if (TimeUtils.parseTime(startTime) >= TimeUtils.parseTime(endTime)) {
                        endTimeArrow.setText("");
                    }
                } else if (arrow == endTimeArrow) {
                    if (TimeUtils.parseTime(startTime) >= TimeUtils.parseTime(endTime)) {
                        starTimeArrow.setText("");
                    }
                }
            }
        });
        timePickerView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result is applied only when the child returned RESULT_OK with data; a cancel leaves
        // the earlier choice untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestPerson:
                    // 发起人
                    if (data != null) {
                        publishUser = (PublishPersonBean.UserlistBean) data.getSerializableExtra("User");
                        // The row shows the name followed directly by the assonId with no
                        // separator. The bean itself is kept for the checks at publish time.
                        publishPersonArrow.setText(publishUser.getName() + publishUser.getAssonId());
                    }
                    break;
                case requestLabel:
                    // 标签
                    if (data != null) {
                        label = data.getStringExtra("label");
                        typeArrow.setText(label);
                    }
                    break;
                case requestDetail:
                    // 图文详情
                    if (data != null) {
                        // The editor's map replaces richEditorData and is merged into params
                        // again, so the next visit to the editor starts from it.
                        richEditorData = (HashMap<String, String>) data.getSerializableExtra("RichEditor");
                        params.putAll(richEditorData);
                        detailArrow.setText("");
                    }
                    break;
                case requestEnroll:
                    // 报名要求
                    if (data != null) {

                        enrollArrow.setText("");
                    }
                    break;
            }
        }
    }

    /**
     * Posts the cover as a multipart form with a "param" field of "cover" and the image under
     * "fileName", showing a loading dialog meanwhile. OkHttp runs these callbacks off the main
     * thread, so the outcome is posted to handler as arg1 1 or 0, and the toast appears on the
     * main thread.
     */
    private void uploadCover(String imagePath) {

        //构建MultipartBody
        MultipartBody.Builder requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("param", "cover");

        FileOutputStream out = null;
        MediaType contentType = MediaType.parse("image/png");
        try {
            File file = new File(imagePath);
            if (file != null) {
                // The file part is declared as image/png and given an empty file name.
                requestBody.addFormDataPart("fileName", "", RequestBody.create(contentType, file));
            }
        } catch (Exception e) {
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        MultipartBody multipartBody = requestBody.build();
        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.UPLOAD_FILE)
                .post(multipartBody)
                .build();
        progressDialog = new LoadingDialog(activity);
        progressDialog.setLoadingText("");
        progressDialog.show();
        new OkHttpClient()
                .newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = new Message();
                message.arg1 = 0;
                handler.sendMessage(message);
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, final Response response) {
                try {
                    final String jsonData = response.body().string();
                    Logger.logError(jsonData);
                    final JSONObject json = new JSONObject(jsonData);
                    Message message = new Message();
                    progressDialog.dismiss();
                    // Only status "1" counts as success. The server's fileName then becomes the
                    // cover name that checkAndFillParams requires and that submitPublish sends as
                    // photofile.
                    if (json.optString("status", "0").equals("1")) {
                        params.putIfValid("filename", json.optString("fileName"));
                        message.arg1 = 1;
                    } else {
                        message.arg1 = 0;
                    }
                    handler.sendMessage(message);

                } catch (
                        IOException e)

                {
                    e.printStackTrace();
                    // Read and parse errors go through onFailure, so the user sees the same
                    // failure path as for a network error.
                    onFailure(call, e);
                } catch (
                        JSONException e)

                {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }


    /**
     * 校验填写的参数是否有遗漏
     *
     * @return 校验结果，错误描述 if has
     */
    private String checkAndFillParams() {
        // 联盟活动
        params.putIfValid("type", 0);

        // 封面
        Object filename = params.get("filename");
        // Checks run in form order, and each failed check returns at once, so later fields are
        // neither checked nor copied into params. A missing cover name stops here, before the
        // title is read.
        if (filename == null) {
            return "";
        }

        // 联盟主题
        String title = themeInput.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            return "请输入联盟主题";
        }
        params.putIfValid("title", title);

        // 发起人
        if (publishUser == null) {
            return "请选择发布人";
        }
        Logger.logError("assonId = " + publishUser.getAssonId());
        params.putIfValid("assonId", publishUser.getAssonId());
        params.putIfValid("publicmoney", publishUser.getMoney());

        // An empty assonId marks a personal publisher (kindid 0); any other value marks a union
        // publisher (kindid 1).
        if (TextUtils.isEmpty(publishUser.getAssonId())) {
            params.putIfValid("kindid", "0"); // 个人
        } else {
            params.putIfValid("kindid", "1"); // 联盟
        }

        // 标签
        if (TextUtils.isEmpty(label)) {
            return "请至少选择一个标签";
        }
        params.putIfValid("labelname", label);

        // 图文详情
        if (editDataList != null) {
            int picNum = 0;
            // Builds one bracketed list wrapped in quotes. Commas are stripped from each text
            // item, and each text or image item is followed by a comma unless it is the last. For
            // text "a,b", image "/p1", text "c" the result is "[ab,,c]" inside quotes, with "/p1"
            // in imgfile and a count of 1.
            String detailStr = "\"[";
            List<String> imagePathList = new ArrayList<>();
            EditData2 dataBean;
            for (int i = 0, listSize = editDataList.size(); i < listSize; i++) {
                dataBean = editDataList.get(i);

                if (!TextUtils.isEmpty(dataBean.inputStr)) {
                    String content = dataBean.inputStr.replaceAll(",", "");
                    detailStr += content;
                    if (listSize - 1 != i) {
                        detailStr += ",";
                    }
                }
                if (!TextUtils.isEmpty(dataBean.imagePath)) {
                    if (listSize - 1 != i) {
                        detailStr += ",";
                    }
                    imagePathList.add(dataBean.imagePath);
                    picNum++;
                }
            }
            detailStr += "]\"";
            params.putIfValid("detail", detailStr);
            params.putIfValid("imgfile", imagePathList);
            params.putIfValid("count", picNum);

            Logger.logError("---" + detailStr + "_" + editDataList.size());
            Logger.logError("---" + new Gson().toJson(imagePathList.toArray()));
        }

        // 开始时间
        String startTime = starTimeArrow.getText().toString().trim();
        // The time rows hold either the picker's formatted text or the record's own times, and are
        // stored unchanged.
        if (TextUtils.isEmpty(startTime)) {
            return "请选择开始时间";
        }
        params.putIfValid("start_time", startTime);

        // 结束时间
        String endTime = endTimeArrow.getText().toString().trim();
        if (TextUtils.isEmpty(endTime)) {
            return "请选择结束时间";
        }
        params.putIfValid("end_time", endTime);

        // An empty result means every check passed; onClick submits only in that case.
        return "";
    }


    /**
     * 发布联盟活动
     */
    public void submitPublish() {

        // Has to follow a successful checkAndFillParams, because every form value except from,
        // account, type, ispublic and the record id is read from params. It also needs unionBean
        // for the id. A key missing from params is sent as the text "null", because null + ""
        // gives "null".
        progressDialog = new LoadingDialog(activity);
        progressDialog.setLoadingText("");
        progressDialog.show();
        //构建MultipartBody
        MultipartBody.Builder requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("from", "1")
                .addFormDataPart("", unionBean.getUnionDetail().getId() + "")
                .addFormDataPart("assonId", params.get("assonId") + "")
                .addFormDataPart("account", getAccount())
                .addFormDataPart("type", "0")
                .addFormDataPart("title", params.get("title") + "")
                .addFormDataPart("labelname", params.get("labelname") + "")
                .addFormDataPart("photofile", params.get("filename") + "")
                .addFormDataPart("detail", params.get("detail") + "")
                .addFormDataPart("ispublic", mySwitch.isChecked() ? "0" : "1")
                .addFormDataPart("start_time", params.get("start_time") + "")
                .addFormDataPart("end_time", params.get("end_time") + "")
                .addFormDataPart("count", params.get("count") + "")
                ;


        MediaType contentType = MediaType.parse("image/png");
        // Images are read back from params in list order and sent as fileName1, fileName2 and so
        // on, numbered by list position i + 1. An empty path is skipped but still uses up its
        // number. Every part is declared image/png and given the same "ddd.jpg" file name.
        ArrayList<String> dataSourceList = (ArrayList<String>) params.get("imgfile");
        if (dataSourceList != null) {
            Logger.logError(dataSourceList.toString());
            int length = dataSourceList.size();
            if (dataSourceList != null && length > 0) {
                int fileNum = 1;
                for (int i = 0; i < length; i++) {
                    try {
                        if (!TextUtils.isEmpty(dataSourceList.get(i))) {
                            File file = new File(dataSourceList.get(i));
                            if (file != null) {
                                Logger.logError("dataSourceList = " + fileNum);
                                RequestBody image = RequestBody.create(contentType, file);
                                requestBody.addFormDataPart("fileName" + (i + 1), "ddd" + ".jpg", image);
                                fileNum++;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

        }
        MultipartBody multipartBody = requestBody.build();
        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.EDIT_UNION_ACTIVITY)
                .post(multipartBody)
                .build();
        new OkHttpClient()
                .newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Unlike uploadCover, these callbacks switch to the main thread with runOnUiThread
                // to show the toast and dismiss the dialog.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToastAt(activity, "", Gravity.CENTER, 0, 0);
                        progressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                try {
                    final String jsonData = response.body().string();
                    Logger.logError(jsonData);
                    final JSONObject json = new JSONObject(jsonData);
                    if (json.optString("status", "0").equals("1")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToastAt(activity, json.optString("infoMsg", ""), Gravity.CENTER, 0, 0);
                                progressDialog.dismiss();

                                // On success, the edited record's id goes back to the caller as
                                // ACTIVITY_ID and the screen closes.
                                setResult(RESULT_OK, getIntent().putExtra("ACTIVITY_ID", "" + unionBean.getUnionDetail().getId()));
                                finish();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToastAt(activity, json.optString("infoMsg", ""), Gravity.CENTER, 0, 0);
                                progressDialog.dismiss();
                            }
                        });
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    onFailure(call, e);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selImgClick:
                // 上传活动封面
                showPickImageDialog();
                break;
            case R.id.publish_click:
                // 发起人
                Intent personIntent = new Intent(activity, publishPersonActivity.class);
                personIntent.putExtra("model", 3);
                startActivityForResult(personIntent, requestPerson);
                break;
            case R.id.type_click:
                // 标签
                Intent labelIntent = new Intent(activity, LmLabelActivity.class);
                // The current label and the current detail map are passed to their editors, so
                // those screens open with the values already chosen.
                labelIntent.putExtra("label", label);
                startActivityForResult(labelIntent, requestLabel);
                break;
            case R.id.detail_arrow:
                // 图文详情
                Intent detailIntent = new Intent(activity, MyRichEditorActivity.class);
                detailIntent.putExtra("RichEditor", richEditorData);
                startActivityForResult(detailIntent, requestDetail);

                break;
            case R.id.star_time_arrow:
                // 开始时间
                showTimePicker(starTimeArrow);
                break;
            case R.id.end_time_arrow:
                // 结束时间
                showTimePicker(endTimeArrow);
                break;
            case R.id.hd2_accpet:
                // 条款
                WebViewActivity.start(activity, new UrlBean(
                        "http://www.portal.example/sq/about/asson_alliance.html", ""));
                break;
            case R.id.hd2_publish:
                // 提交
                String errMsg = checkAndFillParams();
                if (TextUtils.isEmpty(errMsg)) {

                    submitPublish();

                } else {

                    ToastUtils.showToastAt(activity, errMsg, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.enroll_arrow:
                // 报名要求
                ToastUtils.showToastAt(activity, "", Gravity.CENTER, 0, 0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // params is static and would otherwise carry this form's values into the next instance;
        // clearing it here makes each opening start from an empty map.
        if (params != null) {
            params.clear();
        }
        StorageUtils.deleteFiles(pendingFiles);
    }

    /**
     * Created along with the activity on the main thread, so its messages are handled on that
     * thread.
     */
    private EditLmPActivity.UiHandler handler = new EditLmPActivity.UiHandler(this);

    /**
     * Static and holding only a weak reference, so a queued upload result does not keep a
     * destroyed activity in memory; if the activity is gone, the message is dropped.
     */
    public static class UiHandler extends Handler {
        WeakReference<Activity> activityRef;

        UiHandler(Activity act) {
            activityRef = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EditLmPActivity privateChat = (EditLmPActivity) activityRef.get();
            if (privateChat != null) {
                // Dismisses only if the dialog is still showing, since the upload callback may
                // have dismissed it already.
                if (privateChat.progressDialog != null && privateChat.progressDialog.isShowing())
                    privateChat.progressDialog.dismiss();
                // arg1 of 1 means the cover upload succeeded; any other value is treated as
                // failure.
                if (msg.arg1 == 1) {
                    ToastUtils.showToast(privateChat, "设置宣传图成功！");
                } else {
                    ToastUtils.showToast(privateChat, "");
                }
            }
        }
    }
}
