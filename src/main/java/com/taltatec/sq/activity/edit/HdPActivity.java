/*
 * Activity screen that edits the basic information of an existing activity and fills its form from
 * an ActivityDetailBean passed in the intent under "act_det_bean". Pickers, a time dialog and
 * child screens (rich editor, area selection) update the form fields and the selected publisher,
 * type and city. Choosing a new promo image uploads it at once over OkHttp, and an ActivityHandler
 * reports success or failure on the main thread. The Next button runs validateForm, which copies
 * the form into the static requestParams map, then opens Hd2Activity with the same detail bean.
 * onDestroy clears that shared map.
 */
package com.taltatec.sq.activity.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.taltatec.sq.R;
import com.taltatec.sq.activity.publish.MyRichEditorActivity;
import com.taltatec.sq.activity.publish.createhd.AreaSelActivity;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.model.ActionTypeBean;
import com.taltatec.sq.model.ActivityDetailBean;
import com.taltatec.sq.model.HomeBean;
import com.taltatec.sq.model.PublishPersonBean;
import com.taltatec.sq.model.draft.DetailWebBean;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.TimeUtils;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DetailParamsBuilder;
import com.taltatec.sq.utils.StorageUtils;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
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
 * 编辑活动页1:基本信息
 */
public class HdPActivity extends BaseImageActivity implements View.OnClickListener {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.hd_theme)
    TextView hdTheme;
    @Bind(R.id.hd_theme_input)
    EditText hdThemeInput;
    @Bind(R.id.hd_publish_person)
    TextView hdPublishPerson;
    @Bind(R.id.hd_publish_person_arrow)
    TextView hdPublishPersonArrow;
    @Bind(R.id.hd_publish_click)
    RelativeLayout hdPublishClick;
    @Bind(R.id.hd_type)
    TextView hdType;
    @Bind(R.id.hd_type_arrow)
    TextView hdTypeArrow;
    @Bind(R.id.hd_type_click)
    RelativeLayout hdTypeClick;
    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.hd_detail)
    TextView hdDetail;
    @Bind(R.id.hd_detail_arrow)
    TextView hdDetailArrow;
    @Bind(R.id.hd_star_time)
    TextView hdStarTime;
    @Bind(R.id.hd_star_time_arrow)
    TextView hdStarTimeArrow;
    @Bind(R.id.hd_end_time)
    TextView hdEndTime;
    @Bind(R.id.hd_end_time_arrow)
    TextView hdEndTimeArrow;
    @Bind(R.id.hd_entered_time)
    TextView hdEnteredTime;
    @Bind(R.id.hd_entered_time_arrow)
    TextView hdEnteredTimeArrow;
    @Bind(R.id.hd_address)
    TextView hdAddress;
    @Bind(R.id.hd_address_arrow)
    TextView hdAddressArrow;
    @Bind(R.id.hd_detail_address)
    TextView hdDetailAddress;
    @Bind(R.id.hd_detail_address_input)
    EditText hdDetailAddressInput;
    @Bind(R.id.hd_next)
    TextView hdNext;
    @Bind(R.id.activity_hd_p)
    LinearLayout activityHdP;
    @Bind(R.id.hd_bg)
    ImageView hdBg;
    @Bind(R.id.hd_sel_img)
    View hdSelImg;

    /**
     * Static handle to the most recently created instance, set in initView and never cleared in
     * this class.
     */
    public static HdPActivity instance;
    /**
     * Static map shared across screens. At class initialization it holds the same map object as
     * the createhd HdPActivity.formData. Writes here (filename, title, times, detail and so on)
     * are seen through that reference, and clear() in onDestroy empties it for both.
     */
    public static JsonParams.JsonMap requestParams = com.taltatec.sq.activity.publish.createhd.HdPActivity.formData;
    /**
     * Passed to StorageUtils.deleteFiles on destroy. Nothing in this class adds to it, so the set
     * stays empty here.
     */
    HashSet<String> requestTags = new HashSet<>();
    private String imagePath;
    private ActivityDetailBean activityDetail;
    private HashMap<String, String> richDetail;
    /**
     * The three selections below start null, and validateForm rejects the form while any of them
     * is still null. loadActivityDetail pre-creates all three when an activity bean is present.
     */
    private PublishPersonBean.UserlistBean selectedPublisher = null;
    private ActionTypeBean.ListTypeNameBean selectedType = null;
    private HomeBean.ListproInfoBean.ListSonBean selectedCity = null;
    /**
     * Holds the activity only weakly, so a pending upload callback cannot keep a destroyed screen
     * in memory.
     */
    private ActivityHandler messageHandler = new ActivityHandler(this);
    private LoadingDialog loadingDialog;

    @Override
    protected void initView() {
        // Publishes this instance through the static field before the form is filled.
        instance = this;
        titleBar.setTitle("编辑活动");
        loadActivityDetail();
    }

    /**
     * 加填现有活动数据
     */
    private void loadActivityDetail() {
        // With no "act_det_bean" extra, every form field stays empty, and validateForm will then
        // stop at the first required field.
        activityDetail = (ActivityDetailBean) getIntent().getSerializableExtra("act_det_bean");
        if (activityDetail != null) {
            ActivityDetailBean.AssonBean assonBean = activityDetail.getAsson();
            // Only a non-empty photo URL loads the old image, makes the image clickable and sets
            // "filename". Without one, hdBg gets no click listener here, and validateForm returns
            // "请选择宣传图片".
            String photofile = assonBean.getPhotofile();
            if (!TextUtils.isEmpty(photofile)) {
                /***** 加载原有宣传图 */
                Glide.with(activity).load(photofile).into(hdBg);
                hdBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /***** 更改宣传图 */
                        showPhotoPicker();
                    }
                });
                /***** 更改宣传图参数 */
                int startNumber = photofile.lastIndexOf("=");//最后一个=的位置
                // The server file name is taken as everything after the last '='. For example
                // "…?file=a1.jpg" gives "a1.jpg". When there is no '=', lastIndexOf returns -1, so
                // substring(0) keeps the whole URL.
                requestParams.putIfValid("filename",
                        photofile.substring(startNumber + 1, photofile.length()));
            }
            String thern_title = assonBean.getTitle();
            hdThemeInput.setText(thern_title);
            // The title is shown but locked, since it cannot be focused or edited. validateForm
            // still reads it back and re-sends it as "title".
            hdThemeInput.setFocusable(false);
            hdThemeInput.setEnabled(false);
            // Rebuilds a publisher object from the bean's name, assonId and publicmoney.
            // validateForm later uses these to set "assonId", "publicmoney" and "kindid".
            selectedPublisher = new PublishPersonBean.UserlistBean();
            selectedPublisher.setName(assonBean.getName());
            selectedPublisher.setAssonId(assonBean.getAssonId());
            selectedPublisher.setMoney(assonBean.getPublicmoney());
            /***** 加载发布人 */
            hdPublishPersonArrow.setText(assonBean.getName());
            // The type is fixed to typeId 0, and only the name is shown. The type row click only
            // shows "不可更改", so "typeid" is always sent as 0 for an activity loaded here.
            selectedType = new ActionTypeBean.ListTypeNameBean();
            selectedType.setTypeId(0);
            /***** 加载活动类型 */
            hdTypeArrow.setText(assonBean.getTypeName());
            /***** 加载活动宣传语 */
            editText.setText(assonBean.getSubtitle());
            // Turns the web detail plus the two lists into the key/value map the rich editor
            // expects. The map is merged into requestParams at once, and it is also passed to the
            // editor when the detail row is clicked.
            richDetail = DetailParamsBuilder.buildDetailMap(
                    new DetailWebBean(assonBean.getDetailweb(), activityDetail.getList(), activityDetail.getList1()));
            /***** 加载活动详情 */
            requestParams.putAll(richDetail);
            hdDetailArrow.setText("预览");
            /***** 加载开始时间 */
            hdStarTimeArrow.setText(assonBean.getStartTime());
            /***** 加载结束时间 */
            hdEndTimeArrow.setText(assonBean.getEndTime());
            /***** 加载报名截止时间 */
            hdEnteredTimeArrow.setText(assonBean.getSignupEndTime());
            // City and province ids come from the bean, and the label joins province and city
            // names with no separator.
            selectedCity = new HomeBean.ListproInfoBean.ListSonBean();
            selectedCity.setCityId(assonBean.getCityId());
            selectedCity.setProvinceId(assonBean.getProvinceId());
            selectedCity.setCityname(assonBean.getCityName());
            /***** 加载丛办地区 */
            hdAddressArrow.setText(assonBean.getProvinceName() + assonBean.getCityName());
            /***** 加载详细地址 */
            hdDetailAddressInput.setText(assonBean.getAddress());
        }
    }

    /**
     * 弹框选择更换宣传图
     */
    private void showPhotoPicker() {
        // Both choices crop into a temp URI with crop option 0. The result comes back through
        // takeSuccess, and cancel does nothing.
        IconSelectPopup popup
                = new IconSelectPopup(
                activity, new IconSelectPopup.OnIconSelectListener() {
            @Override
            public void onCamera() {
                getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(0));
            }

            @Override
            public void onAlbum() {
                getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(0));
            }

            @Override
            public void onCancel() {
            }
        });

        // The popup is anchored to the root layout's id.
        popup.showAt(R.id.activity_hd_p);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The compressed path is used, both for the preview and for the upload.
        this.imagePath = result.getImage().getCompressPath();
        Glide.with(activity).load(imagePath).into(hdBg);
        // Uploads straight away. "filename" in requestParams changes only after the server answers
        // with status "1", so until then the old file name stays.
        uploadBackground(imagePath);
    }

    @Override
    protected void initData() {
        // Only the arrow views get click handlers. The publisher arrow is registered, but onClick
        // has no case for it, so tapping it does nothing.
        hdNext.setOnClickListener(this);
        hdStarTimeArrow.setOnClickListener(this);
        hdEndTimeArrow.setOnClickListener(this);
        hdAddressArrow.setOnClickListener(this);
        hdDetailArrow.setOnClickListener(this);
        hdTypeArrow.setOnClickListener(this);
        hdPublishPersonArrow.setOnClickListener(this);
        hdEnteredTimeArrow.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hd_p;
    }

    @Override
    public void onClick(View view) {
        // Each row gets its result back in onActivityResult. Request code 33 is the rich-text
        // detail and 44 is the area, matching the switch there.
        switch (view.getId()) {
            case R.id.hd_type_arrow:
                ToastUtils.showToastAt(activity, "不可更改", Gravity.CENTER, 0, 0);
                break;
            case R.id.hd_detail_arrow:
                startActivityForResult(new Intent(activity, MyRichEditorActivity.class)
                        .putExtra("RichEditor", richDetail), 33);
                break;
            case R.id.hd_star_time_arrow:
                showTimePicker((TextView) view);
                break;
            case R.id.hd_end_time_arrow:
                showTimePicker((TextView) view);
                break;
            case R.id.hd_entered_time_arrow:
                showTimePicker((TextView) view);
                break;
            case R.id.hd_address_arrow:
                startActivityForResult(new Intent(activity, AreaSelActivity.class), 44);
                break;
            case R.id.hd_next:
                // An empty string means valid. Any other value is the first message for a missing
                // field, shown as a centered toast.
                String errorMsg = validateForm();
                if (TextUtils.isEmpty(errorMsg))
                    startActivity(
                            new Intent(activity,
                                    Hd2Activity.class).putExtra(
                                    "act_det_bean", activityDetail));
                else
                    ToastUtils.showToastAt(activity, errorMsg, Gravity.CENTER, 0, 0);
                break;
        }
    }

    /***
     * 弹出时间选择器,选中的时间写入传入的控件
     */
    private void showTimePicker(final TextView textView) {
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        Calendar calendar = Calendar.getInstance();
        // Years run from the current year to 20 years ahead, and the dialog opens at the current
        // time.
        pvTime.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 20);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The time is always written as "yyyy-MM-dd HH:mm:ss" in GMT+08:00, whatever the
                // device time zone. This string is what validateForm later sends.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
                String dateText = format.format(date);
                textView.setText(dateText);
                // The three texts are read after the new value is written, so the comparisons
                // below see the value just picked.
                String starTime = hdStarTimeArrow.getText().toString();
                String endTime = hdEndTimeArrow.getText().toString();
                String enterTime = hdEnteredTimeArrow.getText().toString();

                // A past or current time is written and then cleared at once. The ordering checks
                // below run only for future times.
                if (date.getTime() <= System.currentTimeMillis()) {
                    textView.setText("");
                    Toast.makeText(activity, "请选择在当前时间之后!", Toast.LENGTH_LONG).show();
                } else if (textView == hdStarTimeArrow) {//判断开始时间
                    // A start at or after the current end clears the end. For example, start
                    // 2030-05-02 10:00 against end 2030-05-01 10:00 empties the end field.
                    if (TimeUtils.parseTime(starTime) >= TimeUtils.parseTime(endTime))
                        hdEndTimeArrow.setText("");
                } else if (textView == hdEndTimeArrow) {
                    // An end at or before the current start clears the start instead, so the value
                    // just picked is kept.
                    if (TimeUtils.parseTime(starTime) >= TimeUtils.parseTime(endTime))
                        hdStarTimeArrow.setText("");
                } else if (textView == hdEnteredTimeArrow) {
                    // The signup deadline must be strictly before the end time, or it is cleared
                    // and a toast explains why.
                    if (TimeUtils.parseTime(enterTime) >= TimeUtils.parseTime(endTime)) {
                        hdEnteredTimeArrow.setText("");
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
        // Cancelled results and null data leave the current selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 11:/***** 发布人 */
                    if (data != null) {
                        // Code 11 shows the publisher as name and assonId joined with no
                        // separator.
                        selectedPublisher = (PublishPersonBean.UserlistBean)
                                data.getSerializableExtra("User");
                        hdPublishPersonArrow.setText(
                                selectedPublisher.getName() + selectedPublisher.getAssonId());
                    }
                    break;
                case 22:/***** 类型 */
                    if (data != null) {
                        selectedType = (ActionTypeBean.ListTypeNameBean)
                                data.getSerializableExtra("Type");
                        hdTypeArrow.setText(selectedType.getName());
                    }
                    break;
                case 33:/***** 详情 */
                    if (data != null) {
                        richDetail = (HashMap<String, String>)
                                data.getSerializableExtra("RichEditor");
                        requestParams.putAll(richDetail);
                        hdDetailArrow.setText("预览");
                    }
                    break;
                case 44:/***** 地址 */
                    if (data != null) {
                        selectedCity = (HomeBean.ListproInfoBean.ListSonBean)
                                data.getSerializableExtra("City");
                        // The province id comes as a string extra and is parsed with
                        // Integer.parseInt, so a non-numeric value throws here.
                        selectedCity.setProvinceId(
                                Integer.parseInt(data.getStringExtra("provinceId")));
                        String[] countrys = data.getStringArrayExtra("countrys");
                        String addrName = "";
                        // Each area name gets two leading spaces. For example {"A","B"} gives "  A
                        // B".
                        for (String country : countrys)
                            addrName += "  " + country;
                        hdAddressArrow.setText(addrName);
                    }
                    break;
            }
        }
    }

    /**
     * Checks fields in screen order and returns the message for the first one that fails. It
     * writes each valid field into requestParams as it goes, so a failing check leaves the fields
     * before it already stored. The detail address is optional.
     */
    private String validateForm() {
        /****** 宣传图判断 */
        Object filename = requestParams.get("filename");
        // Only presence of "filename" is checked, whether it came from the loaded photo URL or
        // from a successful upload.
        if (filename == null)
            return "请选择宣传图片";
        /***** 主题判断 */
        String title = hdThemeInput.getText().toString().trim();
        if (TextUtils.isEmpty(title))
            return "请填写活动主题";
        requestParams.putIfValid("title", title);
        /***** 发布人判断 */
        if (selectedPublisher == null)
            return "请选择发布人";
        Logger.logError("assonId = " + selectedPublisher.getAssonId());
        requestParams.putIfValid("assonId", selectedPublisher.getAssonId());
        requestParams.putIfValid("publicmoney",
                Float.valueOf(selectedPublisher.getMoney()));
        // "kindid" is "0" when the publisher has an empty assonId and "1" otherwise.
        if (TextUtils.isEmpty(selectedPublisher.getAssonId()))
            requestParams.putIfValid("kindid", "0");
        else
            requestParams.putIfValid("kindid", "1");
        /***** 活动类型判断 */
        if (selectedType == null)
            return "请选择活动类型";
        requestParams.putIfValid("typeid", selectedType.getTypeId());
        /***** 文字宣传判断 */
        String subtitle = editText.getText().toString().trim();
        if (TextUtils.isEmpty(subtitle))
            return "请填写活动宣传语";
        requestParams.putIfValid("subtitle", subtitle);
        /***** 详情判断 */
        if (richDetail == null)
            return "请填写详情描述";
        /***** 开始时间判断 */
        String start_time = hdStarTimeArrow.getText().toString().trim();
        if (TextUtils.isEmpty(start_time))
            return "请选择开始时间";
        requestParams.putIfValid("start_time", start_time);
        String end_time = hdEndTimeArrow.getText().toString().trim();
        if (TextUtils.isEmpty(end_time))
            return "请选择结束时间";
        requestParams.putIfValid("end_time", end_time);
        String signup_end_time = hdEnteredTimeArrow.getText().toString().trim();
        if (TextUtils.isEmpty(signup_end_time))
            return "请选择报名截止时间";
        requestParams.putIfValid("signup_end_time", signup_end_time);
        /***** 城市地址判断 */
        if (selectedCity == null)
            return "请选择活动举办地区";
        // Both ids come from selectedCity: from the bean on load, or from the area screen, which
        // also sets the province id.
        requestParams.putIfValid("province_id", selectedCity.getProvinceId());
        requestParams.putIfValid("city_id", selectedCity.getCityId());
        /**** 详细地址判断 */
        String address = hdDetailAddressInput.getText().toString().trim();
        if (!TextUtils.isEmpty(address))
            requestParams.putIfValid("address", address);
        // An empty result tells onClick to open Hd2Activity.
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        StorageUtils.deleteFiles(requestTags);
        // Empties the static map shared with the other screen, so nothing from this edit stays
        // behind for the next one.
        requestParams.clear();
        // Drops pending upload messages so no toast is shown for a destroyed screen.
        if (messageHandler != null)
            messageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 上传宣传图片
     */
    private void uploadBackground(String path) {

        // The multipart form carries a fixed "param"="active" field and the image as part
        // "fileName".
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("param", "active");

        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

        FileOutputStream fos = null;
        try {
            File file = new File(path);
            if (file != null) {
                // The file is sent as is, and the part is named "fileName" with the file name
                // "hd_bg.jpg".
                builder.addFormDataPart("fileName", "hd_bg.jpg",
                        RequestBody.create(MEDIA_TYPE_PNG, file));
            }
        } catch (Exception e) {
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException ex) {
            }
        }
        MultipartBody body = builder.build();    //创建RequestBody.
        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID " + "...")
                .url(ApiUrls.UPLOAD_IMAGE)
                .post(body)
                .build();
        // Shown before the call and dismissed in both callbacks. The handler also dismisses it if
        // it is still showing.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("正在提交");
        loadingDialog.show();
        // The callbacks run off the main thread. UI feedback therefore goes through
        // messageHandler, using arg1 1 for success and 0 for failure.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = new Message();
                message.arg1 = 0;
                messageHandler.sendMessage(message);
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String result = response.body().string();
                    Logger.logError(result);
                    JSONObject resultJson = new JSONObject(result);
                    Message message = new Message();
                    loadingDialog.dismiss();
                    // A missing "status" counts as "0", and only "1" is success. On success the
                    // server's "fileName" replaces the old "filename" parameter.
                    String status = resultJson.optString("status", "0");
                    if (status.equals("1")) {
                        requestParams.putIfValid("filename",
                                resultJson.optString("fileName"));
                        message.arg1 = 1;
                    } else {
                        message.arg1 = 0;
                    }
                    messageHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    // sendEmptyMessage(0) sets what=0 and leaves arg1 at 0, so the handler shows
                    // the failure toast.
                    messageHandler.sendEmptyMessage(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    messageHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Static so it holds no hidden reference to the outer activity. It reaches the activity only
     * through the weak reference.
     */
    public static class ActivityHandler extends Handler {
        WeakReference<Activity> activityRef;

        ActivityHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // get() returns null once the activity has been collected, and the message is then
            // ignored.
            HdPActivity activity = (HdPActivity) activityRef.get();
            if (activity != null) {
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
                    activity.loadingDialog.dismiss();
                // Only arg1 decides the toast: 1 shows success and any other value shows failure.
                if (msg.arg1 == 1)
                    ToastUtils.showToast(activity, "设置宣传图成功！");
                else ToastUtils.showToast(activity, "设置宣传图失败！");
            }
        }
    }
}
