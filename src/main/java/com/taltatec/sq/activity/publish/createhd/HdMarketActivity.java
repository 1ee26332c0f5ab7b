/*
 * Runs the first page of creating a market event: the user picks a promo image, which is uploaded
 * at once, enters a title, publisher, category, slogan, rich detail, start and end times and a fee
 * type, then moves on to HdMarket2Activity. All values gather in the public static marketParams
 * map, which is also merged with HdPActivity.formData and with MarketSaveBean's HeaderBean and
 * MarketBean so data carries across screens. The form can be refilled from a draft map in the
 * intent, or from MarketSaveBean when the intent carries MarketSaveBean.FLAG. Choices made on
 * other screens return through onActivityResult under request codes 11, 22, 33 and 44.
 */
package com.taltatec.sq.activity.publish.createhd;

import android.content.Intent;
import android.text.TextUtils;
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
import com.taltatec.sq.model.EditData2;
import com.taltatec.sq.model.PublishPersonBean;
import com.taltatec.sq.model.draft.MarketSaveBean;
import com.taltatec.sq.model.nb.CheckBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.utils.TimeUtils;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

public class HdMarketActivity extends BaseImageActivity implements View.OnClickListener {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.hd_bg)
    ImageView hdBg;
    @Bind(R.id.hd_sel_img)
    LinearLayout hdSelImg;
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
    @Bind(R.id.market_money_type)
    TextView marketMoneyType;
    @Bind(R.id.market_money_type_data)
    TextView marketMoneyTypeData;
    @Bind(R.id.hd_next)
    TextView hdNext;
    @Bind(R.id.activity_market_p)
    LinearLayout activityMarketP;

    /**
     * Static, so values outlive this instance and stay until something clears or overwrites them.
     * Writes go through putIfValid. "filename" holds the server name of the uploaded image and is
     * the first thing validateForm checks, while "fileNameStr" holds the local path.
     */
    public static JsonParams.JsonMap marketParams = new JsonParams.JsonMap();

    /**
     * Local compressed path of the last picked image, set in takeSuccess.
     */
    private String imagePath;

    /**
     * When rebuilt from saved data it holds the keys detail_web, web_img and detail; null means no
     * detail yet, which validateForm rejects.
     */
    private HashMap<String, String> richDetail; //用于存放富文本数据

    /**
     * Static reference to the latest instance, assigned in initView.
     */
    public static HdMarketActivity instance;
    /**
     * Starts with type 1, so collectFormData and validateForm always find a fee type even if the
     * user never opens the fee list.
     */
    private CheckBean moneyType = new CheckBean(1, "人民币");

    /**
     * Null until chosen through request 11 or restored from saved data; validateForm refuses to go
     * on while it is null.
     */
    private PublishPersonBean.UserlistBean publisher = null;
    /**
     * Null until chosen through request 22 or restored; validateForm refuses to go on while it is
     * null.
     */
    private ActionTypeBean.ListTypeNameBean activityType = null;

    private List<EditData2> editDataList = null;


    /**
     * Clicks are taken on the arrow text views, and onClick casts them to TextView for the time
     * fields. restoreDraft fills the form from an intent draft, if one is present.
     */
    @Override
    protected void initView() {
        hdTypeArrow.setOnClickListener(this);
        hdNext.setOnClickListener(this);
        marketMoneyTypeData.setOnClickListener(this);
        hdStarTimeArrow.setOnClickListener(this);
        hdEndTimeArrow.setOnClickListener(this);
        hdDetailArrow.setOnClickListener(this);
        hdPublishPersonArrow.setOnClickListener(this);
        restoreDraft();
        instance = this;
    }


    @Override
    protected void initData() {

        // restoreMarketData first merges the saved maps into marketParams, then restoreFromHeader
        // refills the widgets and the selected beans from HeaderBean.
        if (getIntent().getBooleanExtra(MarketSaveBean.FLAG, false)) {
            restoreMarketData();
            restoreFromHeader();
        }
        // Both the title bar's left button and the back key lead to the same exit confirmation, so
        // leaving always goes through the save or discard path.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitConfirmDialog();
            }
        });
        hdSelImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Camera and album both crop with options 0 into a temporary uri; the result
                // arrives in takeSuccess.
                new IconSelectPopup(activity, new IconSelectPopup.OnIconSelectListener() {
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
                }).showAt(R.id.activity_market_p);
            }
        });
    }

    /**
     * Shows the picked image at once, then uploads it in the background. The form only counts as
     * having an image once the server answers with status 1 and its returned file name is stored
     * as "filename".
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        imagePath = result.getImage().getCompressPath();
        marketParams.putIfValid("fileNameStr", imagePath);
        Glide.with(activity)
                .load(imagePath)
                .into(hdBg);
        String filePath = result.getImage().getCompressPath();
        // The dialog is dismissed in each handled outcome: success, a non-1 status, a network
        // failure, or an error reading or parsing the body.
        showProgressDialog("正在提交");
        //这是把图片上传到图片服务器上的
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("param", "active");
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        FileOutputStream fos = null;
        try {
            File file = new File(filePath);
            if (file != null) {
                // The file goes in the "fileName" part as hd_bg.jpg with an image/png type, next
                // to the fixed "param" field set above.
                builder.addFormDataPart("fileName", "hd_bg.jpg", RequestBody.create(MEDIA_TYPE_PNG, file));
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
        RequestBody requestBody = builder.build();
        // A multipart POST to ApiUrls.UPLOAD_URL.
        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID " + "...")
                .url(ApiUrls.UPLOAD_URL)
                .post(requestBody)
                .build();
        OkHttpClient ok = new OkHttpClient();
        Call call = ok.newCall(request);
        // enqueue returns at once and the callbacks run on an OkHttp worker thread, so every
        // dialog and toast change below is posted through runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showUploadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // string() reads the whole body and can be called only once per response.
                    String result = response.body().string();
                    Logger.logError(result);
                    JSONObject object = new JSONObject(result);
                    // A missing status falls back to "0", so only an exact "1" counts as success;
                    // any other value leaves "filename" unset.
                    if (object.optString("status", "0").equals("1")) {
                        marketParams.putIfValid("filename", object.optString("fileName"));//上传成功后需要传递给后台的值
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                ToastUtils.showToastCentered(activity, "宣传图设置成功");
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                ToastUtils.showToastCentered(activity, "宣传图设置失败,请重试");
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showUploadFailed();
                } catch (JSONException e) {
                    e.printStackTrace();
                    showUploadFailed();
                }
            }
        });
    }

    /**
     * Can be called from the network callback thread, since it posts its UI work to the main
     * thread.
     */
    private void showUploadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                ToastUtils.showToastCentered(activity, "宣传图设置失败,请重试");
            }
        });
    }


    /**
     * Collects the form and stamps the save time, then merges HdPActivity.formData on top, so for
     * a key both maps hold the HdPActivity value wins. The merged map is stored in preferences
     * under DraftActivity.TYPE_HD, then the screen closes and MarketSaveBean's maps are cleared.
     */
    @Override
    protected void onSaveDraft() {
        super.onSaveDraft();
        collectFormData();
        marketParams.putIfValid(DraftActivity.KEY_DRAFT_TIME, System.currentTimeMillis());
        marketParams.putAll(HdPActivity.formData);
        Logger.logError(marketParams.toString());
        PreferenceUtils.putObject(activity, DraftActivity.TYPE_HD, marketParams);
        finish();
        MarketSaveBean.clearAll();
    }

    /**
     * Clears MarketSaveBean's shared maps; marketParams itself is left as it is here.
     */
    @Override
    protected void onDiscardExit() {
        super.onDiscardExit();
        MarketSaveBean.clearAll();
    }

    @Override
    public void onBackPressed() {
        showExitConfirmDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hd_market;
    }

    /**
     * Each picker is started for a result and answered in onActivityResult under the same request
     * code: 44 fee type, 11 publisher, 22 category, 33 rich detail.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The fee list gets both choices, types 1 and 0, under CheckActivity.data, and the
            // choice comes back under that same key.
            case R.id.market_money_type_data:
                Intent intent = new Intent(activity, CheckActivity.class);
                ArrayList<CheckBean> checks = new ArrayList<>();
                checks.add(new CheckBean(1, "人民币"));
                checks.add(new CheckBean(0, "蜂窝积分"));
                intent.putExtra("CheckActivity.data", checks);
                startActivityForResult(intent,44);
                break;
            case R.id.hd_publish_person_arrow:       //发布人
                startActivityForResult(new Intent(activity, publishPersonActivity.class).putExtra("model", 2), 11);
                break;
            case R.id.hd_type_arrow:        //活动类别
                startActivityForResult(new Intent(activity, HdTypeActivity.class), 22);
                break;
            case R.id.hd_detail_arrow:      //活动详情
                // The current richDetail goes to the editor, which is null before any detail
                // exists.
                startActivityForResult(new Intent(activity, MyRichEditorActivity.class).putExtra("RichEditor", richDetail), 33);
                break;
            case R.id.hd_star_time_arrow:   //开始时间
                // The cast holds because only the arrow text views have this listener.
                showTimePicker((TextView) v);
                break;
            case R.id.hd_end_time_arrow:    //结束时间
                showTimePicker((TextView) v);
                break;
            case R.id.hd_next:              //下一步
                // An empty string means every check passed; otherwise it is the message for the
                // first missing item.
                String error = validateForm();
                if (TextUtils.isEmpty(error)) {
                    startActivity(new Intent(activity, HdMarket2Activity.class));
                } else {
                    ToastUtils.showToastCentered(activity, error);
                }
                break;
        }
    }

    /**
     * The picked time is formatted in GMT+08:00 whatever the device zone is, written into the
     * tapped field, and then checked. A time at or before now blanks that field again. Otherwise,
     * if start is not before end, the other field is cleared: picking a start of 10:00 when the
     * end reads 09:00 clears the end.
     */
    private void showTimePicker(final TextView view) {
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        Calendar cd = Calendar.getInstance();
        int year = cd.get(Calendar.YEAR);
        //可选年份：今年至二十年后
        pvTime.setRange(year, year + 20);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                formatter.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
                String stringTime = formatter.format(date);
                view.setText(stringTime);
                // Both texts are read after setText, so the value just picked is part of the
                // comparison.
                String starTime = hdStarTimeArrow.getText().toString(), endTime = hdEndTimeArrow.getText().toString();
                if (date.getTime() <= System.currentTimeMillis()) {
                    view.setText("");
                    Toast.makeText(activity, "请选择在当前时间之后!",
                            Toast.LENGTH_LONG).show();
                } else if (view == hdStarTimeArrow) {
                    // Equal times also fail this check, so a start equal to the end clears the
                    // end.
                    if (TimeUtils.parseTime(starTime) >= TimeUtils.parseTime(endTime)) {
                        hdEndTimeArrow.setText("");
                    }
                } else if (view == hdEndTimeArrow) {
                    if (TimeUtils.parseTime(starTime) >= TimeUtils.parseTime(endTime)) {
                        hdStarTimeArrow.setText("");
                    }
                }
            }
        });
        pvTime.show();
    }

    /**
     * Copies the collected form into both MarketSaveBean maps, so restoreMarketData and
     * restoreFromHeader can read it back when a screen opens with FLAG.
     */
    private void saveMarketData() {
        collectFormData();
        MarketSaveBean.MarketBean.putAll(marketParams);
        MarketSaveBean.HeaderBean.putAll(marketParams);
    }


    /**
     * HeaderBean is merged first and MarketBean second, so MarketBean wins on shared keys; merging
     * only adds or overwrites and never removes keys.
     */
    private void restoreMarketData() {
        marketParams.putAll(MarketSaveBean.HeaderBean);
        marketParams.putAll(MarketSaveBean.MarketBean);
    }


    /// form data
    private void collectFormData() {
        if (marketParams.get("filename") == null) {

        }
        // Unlike validateForm, this writes only the fields that are set and reports nothing, so it
        // also works on a half-filled form for drafts; empty text leaves any earlier value in
        // marketParams.
        String title = hdThemeInput.getText().toString().trim();
        if (!TextUtils.isEmpty(title)) marketParams.putIfValid("title", title);
        // Besides the ids, the publisher bean and its label text are stored so that restore can
        // rebuild both the selection and the UI.
        if (publisher != null) {
            Logger.logError("assonId = " + publisher.getAssonId());
            marketParams.putIfValid("assonId", publisher.getAssonId());
            marketParams.putIfValid("publicmoney", publisher.getMoney());
            //发起人ID是否为空，控制为空否？
            String kindid = publisher.getAssonId();
            // kindid is "0" when the publisher has no assonId and "1" otherwise.
            if (TextUtils.isEmpty(kindid)) {
                marketParams.putIfValid("kindid", "0");
            } else {
                marketParams.putIfValid("kindid", "1");
            }
            marketParams.putIfValid("publishPerson", publisher);
            marketParams.putIfValid("hdPublishPersonArrow", hdPublishPersonArrow.getText().toString());
        }
        // The category bean and its label are stored as well, under actionType and hdTypeArrow,
        // for restore.
        if (activityType != null) {
            marketParams.putIfValid("typeid", activityType.getTypeId());
            marketParams.putIfValid("hdTypeArrow", hdTypeArrow.getText().toString());
            marketParams.putIfValid("actionType", activityType);
        }
        String subtitle = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(subtitle)) marketParams.putIfValid("subtitle", subtitle);
        // The editor's map is merged key by key into marketParams.
        if (richDetail != null) {
            marketParams.putAll(richDetail);
        }
        String start_time = hdStarTimeArrow.getText().toString().trim();
        if (!TextUtils.isEmpty(start_time)) marketParams.putIfValid("start_time", start_time);
        String end_time = hdEndTimeArrow.getText().toString().trim();
        if (!TextUtils.isEmpty(end_time)) marketParams.putIfValid("end_time", end_time);
        // moneyType starts non-null, so paytype is normally always written; paymark is fixed at 1.
        if (moneyType != null) {
            marketParams.putIfValid("moneyTypeBean", moneyType);
            marketParams.putIfValid("paytype", moneyType.type);
            marketParams.putIfValid("paymark", 1);
        }
    }


    /**
     * Checks the fields in screen order and returns the message for the first one missing, or ""
     * when all are present. Values that passed before a failing check are already written to
     * marketParams. Unlike collectFormData, it does not store the publisher or category beans or
     * their label text.
     */
    private String validateForm() {
        // "filename" is set only by a successful upload or by data restored from a draft or
        // MarketSaveBean.
        String filename = marketParams.getString("filename");
        if (TextUtils.isEmpty(filename)) {
            return "请选择宣传图片";
        }
        String title = hdThemeInput.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            return "请填写活动主题";
        }
        marketParams.putIfValid("title", title);
        if (publisher == null)
            return "请选择发布人";
        Logger.logError("assonId = " + publisher.getAssonId());
        marketParams.putIfValid("assonId", publisher.getAssonId());
        marketParams.putIfValid("publicmoney", publisher.getMoney());
        //发起人ID是否为空，控制为空否？
        String kindid = publisher.getAssonId();
        // Same kindid rule as in collectFormData: "0" for an empty assonId, "1" otherwise.
        if (TextUtils.isEmpty(kindid)) {
            marketParams.putIfValid("kindid", "0");
        } else {
            marketParams.putIfValid("kindid", "1");
        }
        if (activityType == null) {
            return "请选择活动类型";
        }
        marketParams.putIfValid("typeid", activityType.getTypeId());
        String subtitle = editText.getText().toString().trim();
        if (TextUtils.isEmpty(subtitle)) {
            return "请填写活动宣传语";
        }
        marketParams.putIfValid("subtitle", subtitle);
        // Only presence is checked here; the detail keys were merged into marketParams when the
        // editor returned.
        if (richDetail == null) {
            return "请填写活动详情";
        }
        String start_time = hdStarTimeArrow.getText().toString().trim();
        if (TextUtils.isEmpty(start_time)) {
            return "请选择开始时间";
        }
        marketParams.putIfValid("start_time", start_time);
        String end_time = hdEndTimeArrow.getText().toString().trim();
        if (TextUtils.isEmpty(end_time)) {
            return "请选择结束时间";
        }
        marketParams.putIfValid("end_time", end_time);
        if (moneyType == null) {
            return "请选择收费方式";
        }
        marketParams.putIfValid("moneyTypeBean", moneyType);
        marketParams.putIfValid("paytype", moneyType.type);
        marketParams.putIfValid("paymark", 1);

        return "";
    }

    /**
     * Takes a HashMap passed as the "draft" extra, merges it into marketParams, then copies the
     * result into HdPActivity.formData so both screens start from it. Widgets are refilled from
     * the stored values, and a selected bean is restored only when the stored object has the
     * expected type.
     */
    private void restoreDraft() {
        Object draft = getIntent().getSerializableExtra("draft");
        if (draft != null && draft instanceof HashMap) {
            marketParams.putAll((HashMap<String, Object>) draft);
            HdPActivity.formData.putAll(marketParams);
            if (marketParams.containsKey("filename")) {
                // The stored name is the server's upload name, so the image loads from
                // ApiUrls.BASE_URL plus that name.
                Glide.with(activity)
                        .load(ApiUrls.BASE_URL + marketParams.getString("filename"))
                        .into(hdBg);
            }
            hdThemeInput.setText(marketParams.getString("title"));
            Object publishPerson = marketParams.get("publishPerson");
            if (publishPerson != null && publishPerson instanceof PublishPersonBean.UserlistBean) {
                publisher = (PublishPersonBean.UserlistBean) publishPerson;
            }

            Object actionType = marketParams.get("actionType");
            if (actionType != null && actionType instanceof ActionTypeBean.ListTypeNameBean) {
                activityType = (ActionTypeBean.ListTypeNameBean) actionType;
            }

            hdPublishPersonArrow.setText(marketParams.getString("hdPublishPersonArrow"));
            hdTypeArrow.setText(marketParams.getString("hdTypeArrow"));


            editText.setText(marketParams.getString("subtitle"));

            // Rich detail is rebuilt only when detail_web is non-empty, and the arrow label then
            // switches to the preview text.
            if (!TextUtils.isEmpty(marketParams.getString("detail_web"))) {
                richDetail = new HashMap<>();
                richDetail.put("detail_web", marketParams.getString("detail_web"));
                richDetail.put("web_img", marketParams.getString("web_img"));
                richDetail.put("detail", marketParams.getString("detail"));
                hdDetailArrow.setText("预览");
            }

            hdStarTimeArrow.setText(marketParams.getString("start_time"));

            hdEndTimeArrow.setText(marketParams.getString("end_time"));

            // Without a stored CheckBean the default fee type stays in place.
            if (marketParams.get("moneyTypeBean") != null && marketParams.get("moneyTypeBean") instanceof CheckBean) {
                moneyType = (CheckBean) marketParams.get("moneyTypeBean");
                marketMoneyTypeData.setText(moneyType.title);
            }
        }
    }

    /**
     * Refills widgets and selections from MarketSaveBean.HeaderBean the same way restoreDraft
     * does, but leaves marketParams and HdPActivity.formData alone, since restoreMarketData has
     * already merged the saved data.
     */
    private void restoreFromHeader() {
        JsonParams.JsonMap draft = MarketSaveBean.HeaderBean;
        if (draft.containsKey("filename")) {
            Glide.with(activity)
                    .load(ApiUrls.BASE_URL + draft.getString("filename"))
                    .into(hdBg);
        }
        hdThemeInput.setText(draft.getString("title"));
        Object publishPerson = draft.get("publishPerson");
        if (publishPerson != null && publishPerson instanceof PublishPersonBean.UserlistBean) {
            publisher = (PublishPersonBean.UserlistBean) publishPerson;
        }

        Object actionType = draft.get("actionType");
        if (actionType != null && actionType instanceof ActionTypeBean.ListTypeNameBean) {
            activityType = (ActionTypeBean.ListTypeNameBean) actionType;
        }

        hdPublishPersonArrow.setText(draft.getString("hdPublishPersonArrow"));
        hdTypeArrow.setText(draft.getString("hdTypeArrow"));


        editText.setText(draft.getString("subtitle"));

        if (!TextUtils.isEmpty(draft.getString("detail_web"))) {
            richDetail = new HashMap<>();
            richDetail.put("detail_web", draft.getString("detail_web"));
            richDetail.put("web_img", draft.getString("web_img"));
            richDetail.put("detail", draft.getString("detail"));
            hdDetailArrow.setText("预览");
        }

        hdStarTimeArrow.setText(draft.getString("start_time"));

        hdEndTimeArrow.setText(draft.getString("end_time"));

        if (draft.get("moneyTypeBean") != null && draft.get("moneyTypeBean") instanceof CheckBean) {
            moneyType = (CheckBean) draft.get("moneyTypeBean");
            marketMoneyTypeData.setText(moneyType.title);
        }

    }


    /**
     * Any result other than RESULT_OK is ignored, so cancelling a picker keeps the previous
     * choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 11:    //选择发起人
                    if (data != null) {
                        // The returned "User" bean replaces the publisher, and its name becomes
                        // the arrow label.
                        publisher = (PublishPersonBean.UserlistBean) data.getSerializableExtra("User");
                        hdPublishPersonArrow.setText(publisher.getName());
                    }
                    break;
                case 22:    //选择活动类别
                    if (data != null) {
                        activityType = (ActionTypeBean.ListTypeNameBean) data.getSerializableExtra("Type");
                        // A pick that matches the current label changes nothing further. A new
                        // category other than the literal below sends the form to HdPActivity:
                        // this screen finishes, the data is copied to MarketSaveBean, and
                        // HdPActivity starts with FLAG so it can restore from there.
                        if (!hdTypeArrow.getText().equals(activityType.getName())) {
                            hdTypeArrow.setText(activityType.getName());
                            if (!"产品促销".equals(activityType.getName())) {
                                finish();
                                saveMarketData();
                                startActivity(new Intent(activity, HdPActivity.class).putExtra(MarketSaveBean.FLAG, true));
                            }
                        }
                    }
                    break;
                case 33:    //填写活动详情
                    if (data != null) {
                        // The editor's returned map replaces richDetail as a whole.
                        richDetail = (HashMap<String, String>) data.getSerializableExtra("RichEditor");
                        // Detail goes into marketParams, which the goods step sends, and also into
                        // HdPActivity.formData, so it is present if the form moves to that screen.
                        marketParams.putAll(richDetail);
                        HdPActivity.formData.putAll(richDetail);
                        hdDetailArrow.setText("预览");
                    }
                    break;
                case 44:    //收费方式
                    // The chosen CheckBean replaces moneyType, and its title is shown as the fee
                    // label.
                    moneyType = (CheckBean) data.getSerializableExtra("CheckActivity.data");
                    marketMoneyTypeData.setText(moneyType.title);
                    break;

            }
    }

}
