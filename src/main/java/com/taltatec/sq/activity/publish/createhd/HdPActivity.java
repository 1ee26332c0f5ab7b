/*
 * Collects the first page of an event-publishing form: cover image, theme, publisher, type,
 * slogan, rich-text detail, start, end and sign-up deadline times, region and street address. The
 * values go into the static map formData. Fields are refilled from a draft in the intent or, when
 * the market flag is set, from the MarketSaveBean buffers. Choosing the type 产品促销 hands the form
 * to HdMarketActivity instead. The cover is cropped, previewed and uploaded with OkHttp, and the
 * server's file name lands in formData, where validateInput requires it before Hd2Activity opens.
 */
package com.taltatec.sq.activity.publish.createhd;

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
import com.taltatec.sq.activity.publish.draft.DraftActivity;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.model.ActionTypeBean;
import com.taltatec.sq.model.HomeBean;
import com.taltatec.sq.model.PublishPersonBean;
import com.taltatec.sq.model.draft.MarketSaveBean;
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
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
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

public class HdPActivity extends BaseImageActivity implements View.OnClickListener {

    /**
     * Set to the live screen in initView and never cleared by this class, so it keeps pointing at
     * the last created instance even after that one finishes.
     */
    public static HdPActivity instance;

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
    @Bind(R.id.hd_next)
    TextView hdNext;
    @Bind(R.id.activity_hd_p)
    LinearLayout activityHdP;
    @Bind(R.id.hd_detail_address_input)
    EditText hdDetailAddressInput;

    /**
     * Static, so its contents outlive this screen and are shared by every later instance. This
     * class only adds keys, or removes three publisher-related ones, and never clears it, so
     * values from an earlier form can still be present. It holds both request values (title,
     * typeid, start_time, ...) and restore entries such as arrow labels and bean objects.
     */
    public static JsonParams.JsonMap formData = new JsonParams.JsonMap();
    @Bind(R.id.hd_bg)
    ImageView hdBg;
    @Bind(R.id.hd_sel_img)
    View hdSelImg;
    /**
     * These three beans stay null until a picker returns or a draft restores them. validateInput
     * treats null as "not chosen" and stops there.
     */
    private PublishPersonBean.UserlistBean publishPerson = null;
    private ActionTypeBean.ListTypeNameBean actionType = null;
    private HomeBean.ListproInfoBean.ListSonBean city = null;
    /**
     * Holds the editor keys detail_web, web_img and detail. Non-null means the detail has been
     * written; it is sent back to the editor so it reopens with the current content.
     */
    private HashMap<String, String> richEditorData;
    /**
     * Constructed with the activity on the main thread, so messages posted from OkHttp's callback
     * thread are handled on that thread.
     */
    private Handler handler = new MessageHandler(this);
    private LoadingDialog loadingDialog;
    /**
     * Local compressed path of the last picked cover; the uploaded server name is kept separately
     * under filename.
     */
    String imagePath = null;

    /**
     * Both the cover image and the select-image overlay open the same picker, and the title's back
     * area shares the exit dialog with onBackPressed. restoreDraft runs before checkMarketFlag, so
     * when both apply, the market values written second win on the shared views.
     */
    @Override
    protected void initView() {
        instance = HdPActivity.this;

        hdBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoPicker();
            }
        });
        hdSelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoPicker();
            }
        });

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitConfirmDialog();
            }
        });

        restoreDraft();
        checkMarketFlag();
    }

    /**
     * Order matters: saveFormData must run before the timestamp and the write, or the stored draft
     * would miss the latest edits. The whole map is stored under TYPE_HD, and the market buffers
     * are emptied only after it is written.
     */
    @Override
    protected void onSaveDraft() {
        super.onSaveDraft();
        saveFormData();
        formData.putIfValid(DraftActivity.KEY_DRAFT_TIME, System.currentTimeMillis());
        Logger.logError(formData.toString());
        PreferenceUtils.putObject(activity, DraftActivity.TYPE_HD, formData);
        finish();
        MarketSaveBean.clearAll();
    }

    /**
     * Discarding also calls MarketSaveBean.clearAll, as saving does, so both exits leave the
     * market buffers in the same state.
     */
    @Override
    protected void onDiscardExit() {
        super.onDiscardExit();
        MarketSaveBean.clearAll();
    }

    /**
     * Camera and gallery both crop into a fresh temporary URI with crop option set 0, and the
     * result arrives in takeSuccess. Cancel does nothing.
     */
    private void showPhotoPicker() {
        new IconSelectPopup(activity, new IconSelectPopup.OnIconSelectListener() {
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
        }).showAt(R.id.activity_hd_p);
    }

    /**
     * Stores the compressed path under fileNameStr, previews the local file at once, then uploads
     * it. filename is set only when the upload reports success, so after a failed upload
     * validateInput blocks unless an earlier filename is still in formData.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);

        imagePath = result.getImage().getCompressPath();
        formData.putIfValid("fileNameStr", imagePath);
        //显示图片
        Glide.with(activity)
                .load(imagePath)
                .into(hdBg);
        uploadImage(imagePath);
    }

    /**
     * Captures the views first, then copies the whole form into both market buffers, header and
     * normal alike, just before the switch to HdMarketActivity.
     */
    private void saveMarketData() {
        saveFormData();
        MarketSaveBean.NormalBean.putAll(formData);
        MarketSaveBean.HeaderBean.putAll(formData);
    }

    private String fileName;

    /**
     * Merges the header buffer first and the normal buffer second, so for a key present in both,
     * the normal value wins. Must run before restoreFromMarket, whose time-and-address step reads
     * formData, not the header buffer.
     */
    private void loadMarketHeader() {
        formData.putAll(MarketSaveBean.HeaderBean);
        formData.putAll(MarketSaveBean.NormalBean);

        if (formData.containsKey("filename")) {
            fileName = formData.getString("filename");
        }
    }

    /**
     * Acts only when the intent carries MarketSaveBean.FLAG set to true; a missing extra defaults
     * to false.
     */
    private void checkMarketFlag() {
        if (getIntent().getBooleanExtra(MarketSaveBean.FLAG, false)) {
            loadMarketHeader();
            restoreFromMarket();
        }
    }

    /**
     * Only the arrow TextViews get this listener, not the surrounding RelativeLayouts, so a tap
     * must land on an arrow to open a picker.
     */
    @Override
    protected void initData() {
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

    /**
     * Request codes 11, 22, 33 and 44 pair each picker with its branch in onActivityResult. The
     * three time arrows are TextViews and are passed to showTimePicker, which writes the chosen
     * time into the tapped arrow.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hd_publish_person_arrow:
                startActivityForResult(new Intent(activity, publishPersonActivity.class).putExtra("model", 2), 11);
                break;
            case R.id.hd_type_arrow:
                startActivityForResult(new Intent(activity, HdTypeActivity.class), 22);
                break;
            case R.id.hd_detail_arrow:
                // Sends the current detail map, which is null before the first edit, so the editor
                // can reopen with earlier content.
                startActivityForResult(new Intent(activity, MyRichEditorActivity.class)
                        .putExtra("RichEditor", richEditorData), 33);
                break;
            case R.id.hd_star_time_arrow:
                showTimePicker((TextView) v);
                break;
            case R.id.hd_end_time_arrow:
                showTimePicker((TextView) v);
                break;
            case R.id.hd_entered_time_arrow:
                showTimePicker((TextView) v);
                break;
            case R.id.hd_address_arrow:
                startActivityForResult(new Intent(activity, AreaSelActivity.class), 44);
                break;
            case R.id.hd_next:
                // An empty result means every required field passed; any other string is the
                // message for the first missing field, shown centred. Hd2Activity gets no extras
                // and relies on what validateInput just wrote into formData.
                String validateInput = validateInput();
                if (TextUtils.isEmpty(validateInput)) {
                    startActivity(new Intent(activity, Hd2Activity.class));
                } else {
                    ToastUtils.showToastAt(activity, validateInput, Gravity.CENTER, 0, 0);
                }
                break;
        }
    }

    /**
     * Years offered run from the current year Y to Y + 20. The picker starts at now and does not
     * wrap around.
     */
    private void showTimePicker(final TextView tv) {
        TimePickerView pickerView = new TimePickerView(this, TimePickerView.Type.ALL);
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        pickerView.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 20);
        pickerView.setTime(new Date());
        pickerView.setCyclic(false);
        pickerView.setCancelable(true);
        pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Formats in a fixed +08:00 offset rather than the device zone, so the same
                // instant gives the same text on any device.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
                String format = sdf.format(date);
                tv.setText(format);

                // The new text is written before these three reads, so the value just picked takes
                // part in the comparisons below.
                String startTime = hdStarTimeArrow.getText().toString();
                String endTime = hdEndTimeArrow.getText().toString();
                String applyTime = hdEnteredTimeArrow.getText().toString();

                // A time at or before now is rejected by clearing whichever field was being set.
                if (date.getTime() <= System.currentTimeMillis()) {
                    tv.setText("");
                    Toast.makeText(activity, "请选择在当前时间之后!", Toast.LENGTH_LONG).show();
                } else if (tv == hdStarTimeArrow) {
                    if (TimeUtils.parseTime(startTime) >= TimeUtils.parseTime(endTime)) {
                        hdEndTimeArrow.setText("");
                    }
                } else if (tv == hdEndTimeArrow) {
                    if (TimeUtils.parseTime(startTime) >= TimeUtils.parseTime(endTime)) {
                        hdStarTimeArrow.setText("");
                    }
                } else if (tv == hdEnteredTimeArrow) {
                    if (TimeUtils.parseTime(applyTime) >= TimeUtils.parseTime(endTime)) {
                        hdEnteredTimeArrow.setText("");
                        Toast.makeText(activity, "请选择在结束时间之前!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        pickerView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data changes anything; a cancelled picker leaves the form
        // as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 11:
                    if (data != null) {
                        publishPerson = (PublishPersonBean.UserlistBean) data.getSerializableExtra("User");
                        hdPublishPersonArrow.setText(publishPerson.getName());
                        // A new publisher resets the hd2PublishSetArrow entry to 未设置 and drops
                        // assonId_array, mineAsson and allianceList. Selections made under the
                        // previous publisher are therefore not carried forward.
                        formData.putIfValid("hd2PublishSetArrow", "未设置");
                        formData.remove("assonId_array");
                        formData.remove("mineAsson");
                        formData.remove("allianceList");
                    }
                    break;
                case 22:
                    if (data != null) {
                        actionType = (ActionTypeBean.ListTypeNameBean) data.getSerializableExtra("Type");
                        hdTypeArrow.getText().toString();
                        // Choosing the same type again does nothing. Switching to 产品促销 saves the
                        // form into the market buffers, opens HdMarketActivity with the flag and
                        // finishes this screen.
                        if (!hdTypeArrow.getText().equals(actionType.getName())) {
                            hdTypeArrow.setText(actionType.getName());
                            if ("产品促销".equals(actionType.getName())) {
                                saveMarketData();
                                startActivity(new Intent(activity, HdMarketActivity.class)
                                        .putExtra(MarketSaveBean.FLAG, true));
                                finish();
                            }
                        }
                    }
                    break;
                case 33:
                    if (data != null) {
                        richEditorData = (HashMap<String, String>) data.getSerializableExtra("RichEditor");
                        // Merges the editor keys straight into formData, so detail_web, web_img
                        // and detail are present for validation, submission and drafts.
                        formData.putAll(richEditorData);
                        hdDetailArrow.setText("预览");
                    }
                    break;
                case 44:
                    if (data != null) {
                        city = (HomeBean.ListproInfoBean.ListSonBean) data.getSerializableExtra("City");
                        // provinceId arrives as a string and is parsed here; a non-numeric value
                        // throws NumberFormatException.
                        city.setProvinceId(Integer.parseInt(data.getStringExtra("provinceId")));
                        String[] countrys = data.getStringArrayExtra("countrys");
                        // Each region name gets two leading spaces: ["A", "B"] becomes "  A  B".
                        String str = "";
                        for (String country : countrys) {
                            str += "  " + country;
                        }
                        hdAddressArrow.setText(str);
                    }
                    break;
            }
        }
    }

    /**
     * Checks fields in on-screen order and returns the message for the first missing one. Each
     * accepted value is written into formData as its check passes, so a failing call still leaves
     * earlier fields updated. filename is set only by a successful upload, a restored draft or the
     * market buffers. The street address is optional and is written last.
     */
    private String validateInput() {
        if (TextUtils.isEmpty(formData.getString("filename"))) {
            return "请选择宣传图片";
        }
        String title = hdThemeInput.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            return "请填写活动主题";
        } else {
            formData.putIfValid("title", title);
            if (publishPerson == null) {
                return "请选择发布人";
            } else {
                Logger.logError("assonId = " + publishPerson.getAssonId());
                // kindid is "0" for a publisher without an association id and "1" otherwise;
                // publicmoney takes the publisher's money value.
                formData.putIfValid("assonId", publishPerson.getAssonId());
                formData.putIfValid("publicmoney", publishPerson.getMoney());
                if (TextUtils.isEmpty(publishPerson.getAssonId())) {
                    formData.putIfValid("kindid", "0");
                } else {
                    formData.putIfValid("kindid", "1");
                }
                if (actionType == null) {
                    return "请选择活动类型";
                } else {
                    formData.putIfValid("typeid", actionType.getTypeId());
                    String subtitle = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(subtitle)) {
                        return "请填写活动宣传语";
                    } else {
                        formData.putIfValid("subtitle", subtitle);
                        if (richEditorData == null) {
                            return "请填写详情描述";
                        } else {
                            String startTime = hdStarTimeArrow.getText().toString().trim();
                            if (TextUtils.isEmpty(startTime)) {
                                return "请选择开始时间";
                            } else {
                                formData.putIfValid("start_time", startTime);
                                String endTime = hdEndTimeArrow.getText().toString().trim();
                                if (TextUtils.isEmpty(endTime)) {
                                    return "请选择结束时间";
                                } else {
                                    formData.putIfValid("end_time", endTime);
                                    String enrollTime = hdEnteredTimeArrow.getText().toString().trim();
                                    if (TextUtils.isEmpty(enrollTime)) {
                                        return "请选择报名截止时间";
                                    } else {
                                        formData.putIfValid("signup_end_time", enrollTime);
                                        if (city == null) {
                                            return "请选择活动举办地区";
                                        } else {
                                            formData.putIfValid("province_id", city.getProvinceId());
                                            formData.putIfValid("city_id", city.getCityId());
                                            String address = hdDetailAddressInput.getText().toString().trim();
                                            formData.putIfValid("address", address);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Accepts the draft only as a HashMap. A draft whose type label is 产品促销 is forwarded unchanged
     * to HdMarketActivity and this screen finishes. Otherwise each view is refilled from the keys
     * saveFormData writes.
     */
    private void restoreDraft() {
        Serializable draft = getIntent().getSerializableExtra("draft");
        if (draft != null && draft instanceof HashMap) {
            formData.putAll((HashMap) draft);

            String draftType = formData.getString("hdTypeArrow");
            if ("产品促销".equals(draftType)) {
                startActivity(new Intent(activity,HdMarketActivity.class).putExtra("draft", draft));
                finish();
            } else {
                if (formData.containsKey("filename")) {
                    // filename is a server-side name, so the cover loads from BASE_URL plus that
                    // name, not from a local path.
                    Glide.with(activity)
                            .load(ApiUrls.BASE_URL + formData.getString("filename"))
                            .into(hdBg);
                }
                hdThemeInput.setText(formData.getString("title"));
                // Bean entries are restored only when they have the expected class; anything else
                // leaves the field null, which validateInput reports as not chosen.
                Object object = formData.get("publishPerson");
                if (object != null && object instanceof PublishPersonBean.UserlistBean) {
                    publishPerson = (PublishPersonBean.UserlistBean) object;
                }
                object = formData.get("actionType");
                if (object != null && object instanceof ActionTypeBean.ListTypeNameBean) {
                    actionType = (ActionTypeBean.ListTypeNameBean) object;
                }
                hdPublishPersonArrow.setText(formData.getString("hdPublishPersonArrow"));
                hdTypeArrow.setText(formData.getString("hdTypeArrow"));
                editText.setText(formData.getString("subtitle"));
                // The detail counts as written only when detail_web is non-empty; the three editor
                // keys are then rebuilt into a fresh map.
                if (!TextUtils.isEmpty(formData.getString("detail_web"))) {
                    richEditorData = new HashMap<>();
                    richEditorData.put("detail_web", formData.getString("detail_web"));
                    richEditorData.put("web_img", formData.getString("web_img"));
                    richEditorData.put("detail", formData.getString("detail"));
                    hdDetailArrow.setText("预览");
                }
                hdStarTimeArrow.setText(formData.getString("start_time"));
                hdEndTimeArrow.setText(formData.getString("end_time"));
                hdEnteredTimeArrow.setText(formData.getString("signup_end_time"));
                object = formData.get("city");
                if (object != null && object instanceof HomeBean.ListproInfoBean.ListSonBean) {
                    city = (HomeBean.ListproInfoBean.ListSonBean) object;
                }
                hdAddressArrow.setText(formData.getString("hdAddressArrow"));
                hdDetailAddressInput.setText(formData.getString("address"));
            }
        }
    }

    /**
     * Mirrors restoreDraft but reads the header buffer for cover, theme, publisher, type, slogan,
     * detail and the start and end times. The sign-up time and address come from formData through
     * restoreTimeAndAddress.
     */
    private void restoreFromMarket() {
        JsonParams.JsonMap headerMap = MarketSaveBean.HeaderBean;
        if (headerMap.containsKey("filename")) {
            Logger.logError("myfilename 12");
            Glide.with(activity)
                    .load(ApiUrls.BASE_URL + headerMap.getString("filename"))
                    .into(hdBg);
        }
        Logger.logError("myfilename 13");
        hdThemeInput.setText(headerMap.getString("title"));
        Object object = headerMap.get("publishPerson");
        if (object != null && object instanceof PublishPersonBean.UserlistBean) {
            publishPerson = (PublishPersonBean.UserlistBean) object;
        }
        object = headerMap.get("actionType");
        if (object != null && object instanceof ActionTypeBean.ListTypeNameBean) {
            actionType = (ActionTypeBean.ListTypeNameBean) object;
        }
        hdPublishPersonArrow.setText(headerMap.getString("hdPublishPersonArrow"));
        hdTypeArrow.setText(headerMap.getString("hdTypeArrow"));
        editText.setText(headerMap.getString("subtitle"));
        if (!TextUtils.isEmpty(headerMap.getString("detail_web"))) {
            richEditorData = new HashMap<>();
            richEditorData.put("detail_web", headerMap.getString("detail_web"));
            richEditorData.put("web_img", headerMap.getString("web_img"));
            richEditorData.put("detail", headerMap.getString("detail"));
            hdDetailArrow.setText("预览");
        }
        hdStarTimeArrow.setText(headerMap.getString("start_time"));
        hdEndTimeArrow.setText(headerMap.getString("end_time"));
        restoreTimeAndAddress();
    }

    /**
     * Reads formData, which loadMarketHeader has already filled from both buffers, so it depends
     * on that call having run first.
     */
    private void restoreTimeAndAddress() {
        Logger.logError("myfilename 14");
        hdEnteredTimeArrow.setText(formData.getString("signup_end_time"));
        Object object = formData.get("city");
        if (object != null && object instanceof HomeBean.ListproInfoBean.ListSonBean) {
            city = (HomeBean.ListproInfoBean.ListSonBean) object;
        }
        hdAddressArrow.setText(formData.getString("hdAddressArrow"));
        hdDetailAddressInput.setText(formData.getString("address"));

    }

    /**
     * Writes only fields that currently have a value, so an emptied view leaves its earlier
     * formData entry in place. Unlike validateInput it never stops at a gap. Besides the request
     * keys it stores the chosen beans and arrow labels that the restore methods read back. Detail
     * keys are not written here because onActivityResult merged them when the editor returned.
     */
    private void saveFormData() {
        if (formData.get("filename") == null) {

        }
        String title = hdThemeInput.getText().toString().trim();
        if (!TextUtils.isEmpty(title)) {
            formData.putIfValid("title", title);
        }
        if (publishPerson != null) {
            Logger.logError("assonId = " + publishPerson.getAssonId());
            formData.putIfValid("assonId", publishPerson.getAssonId());
            formData.putIfValid("publicmoney", publishPerson.getMoney());
            if (TextUtils.isEmpty(publishPerson.getAssonId())) {
                formData.putIfValid("kindid", "0");
            } else {
                formData.putIfValid("kindid", "1");
            }
            formData.putIfValid("publishPerson", publishPerson);
            formData.putIfValid("hdPublishPersonArrow", hdPublishPersonArrow.getText().toString());
        }
        if (actionType != null) {
            formData.putIfValid("typeid", actionType.getTypeId());
            formData.putIfValid("hdTypeArrow", hdTypeArrow.getText().toString());
            formData.putIfValid("actionType", actionType);
        }
        String subtitle = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(subtitle)) {
            formData.putIfValid("subtitle", subtitle);
        }
        String startTime = hdStarTimeArrow.getText().toString().trim();
        if (!TextUtils.isEmpty(startTime)) {
            formData.putIfValid("start_time", startTime);
        }
        String endTime = hdEndTimeArrow.getText().toString().trim();
        if (!TextUtils.isEmpty(endTime)) {
            formData.putIfValid("end_time", endTime);
        }
        String signTime = hdEnteredTimeArrow.getText().toString().trim();
        if (!TextUtils.isEmpty(signTime)) {
            formData.putIfValid("signup_end_time", signTime);
        }
        if (city != null) {
            formData.putIfValid("province_id", city.getProvinceId());
            formData.putIfValid("city_id", city.getCityId());
            formData.putIfValid("city", city);
            formData.putIfValid("hdAddressArrow", hdAddressArrow.getText().toString());
        }
        String address = hdDetailAddressInput.getText().toString().trim();
        if (!TextUtils.isEmpty(address)) {
            formData.putIfValid("address", address);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending handler messages, so an upload result arriving after teardown shows no
        // toast.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 上传图片
     */
    private void uploadImage(final String imgUrl) {
        // Builds a multipart form with param=active and the file as part fileName named hd_bg.jpg,
        // then posts it to UPLOAD_URL. A loading dialog stays up until a callback ends it. A new
        // OkHttpClient is created on every call.
        OkHttpClient client = new OkHttpClient();
        FileOutputStream fos = null;
        //requestBody of the file
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("param", "active");
        // The file part is labelled image/png whatever the picked image's real format.
        okhttp3.MediaType fileType = okhttp3.MediaType.parse("image/png");
        try {
        File file = new File(imgUrl);
            if (file != null) {
                builder.addFormDataPart("fileName", "hd_bg.jpg", RequestBody.create(fileType, file));
            }
        } catch (Exception e) {

        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        final MultipartBody requestBody = builder.build();
        //构建请求
        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID " + "...")
                .url(ApiUrls.UPLOAD_URL)
                .post(requestBody)
                .build();
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("正在提交");
        loadingDialog.show();
        // enqueue runs the callbacks on an OkHttp worker thread, so the outcome reaches the main
        // thread through handler: arg1 1 for success, 0 for failure.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = new Message();
                message.arg1 = 0;
                handler.sendMessage(message);
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String toString = response.body().string();
                    Logger.logError(toString);
                    JSONObject object = new JSONObject(toString);
                    Message message = new Message();
                    loadingDialog.dismiss();
                    // Success needs status "1", and a missing status counts as "0". The returned
                    // fileName is what validateInput later requires under filename.
                    if (object.optString("status", "0").equals("1")) {
                        formData.putIfValid("filename", object.optString("fileName"));
                        message.arg1 = 1;
                    } else {
                        message.arg1 = 0;
                    }
                    handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    // sendEmptyMessage(0) sets only what, leaving arg1 at its default 0, so read
                    // and parse errors also show the failure toast.
                    handler.sendEmptyMessage(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        showExitConfirmDialog();
    }

    /**
     * Static with a weak reference, so queued messages don't keep a finished activity alive; once
     * the activity is collected, a message is ignored.
     */
    static class MessageHandler extends Handler {

        WeakReference<Activity> activityRef;

        MessageHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HdPActivity activity = (HdPActivity) activityRef.get();
            if (activity != null) {
                // Dismisses the dialog again in case the callback's own dismiss did not close it,
                // then shows the success toast only for arg1 1 and the failure toast otherwise.
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                if (msg.arg1 == 1) {
                    ToastUtils.showToast(activity, "设置宣传图成功！");
                }else{
                    ToastUtils.showToast(activity, "设置宣传图失败！");
                }

            }


        }
    }
}
