/*
 * Lets a user write a plain notice or a vote notice for an association and posts it as a multipart
 * form through OkHttp. noticeType, which is set from the type picker result, chooses the visible
 * block and whether publish takes the plain path or the vote path. For votes, optionTexts and
 * optionImages hold one entry per VoteAdapter row and are packed into the single OptionBean at
 * optionBeans index 0 just before sending. A row picture goes through the camera or the album,
 * then a crop screen, then an upload whose returned file name is stored for that row. cropPending,
 * pendingPicView and currentOptionIndex carry state across these asynchronous steps.
 */
package com.taltatec.sq.activity.bee_picture.actgonggao;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.publish.MyRichEditorActivity;
import com.taltatec.sq.application.MyApplication;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.EditData2;
import com.taltatec.sq.model.OptionBean;
import com.taltatec.sq.model.Pickers;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.PopupUtils;
import com.taltatec.sq.utils.RichTextUtils;
import com.taltatec.sq.utils.UriUtils;
import com.taltatec.sq.view.MyListView;
import com.taltatec.sq.view.MyRadioGroup;
import com.taltatec.sq.view.PickerScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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

public class PublishGonggaoActivity extends BaseActivity implements OnClickListener {

    public static JsonParams.JsonMap jsonMap = new JsonParams.JsonMap();
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.richEditor)
    EditText richEditor;
    @Bind(R.id.iv_sele_pic)
    ImageView ivSelePic;
    @Bind(R.id.rb_all_see)
    RadioButton rbAllSee;
    @Bind(R.id.rb_only_vip_see)
    RadioButton rbOnlyVipSee;
    @Bind(R.id.rg_main)
    MyRadioGroup rgMain;
    @Bind(R.id.btn_publish)
    TextView btnPublish;
    @Bind(R.id.activity_publish_gonggao)
    LinearLayout activityPublishGonggao;
    @Bind(R.id.ll_normal)
    LinearLayout llNormal;
    @Bind(R.id.tv_edit_vote)
    TextView tvEditVote;
    @Bind(R.id.lv_option)
    MyListView lvOption;
    @Bind(R.id.tv_select_model)
    TextView tvSelectModel;
    @Bind(R.id.ll_vote)
    LinearLayout llVote;
    @Bind(R.id.tv_customer_option)
    TextView tvCustomerOption;
    @Bind(R.id.scrollview_parenet)
    ScrollView sc_parent;
    @Bind(R.id.tv_end_time)
    TextView tv_vote_end_time;
    /**
     * Created anew by each submit; every network callback dismisses whichever dialog the field
     * holds at that moment.
     */
    private LoadingDialog loadingDialog;

    /**
     * The MediaStore entry made for the latest camera or album request, or the uri returned by
     * RichTextUtils.cropImage; cropImage falls back to it when a result carries no uri.
     */
    private Uri imageUri;
    private VoteAdapter voteAdapter;
    /**
     * The cropped bitmap from the last request-55 result; uploadCover writes it to a file and
     * onDestroy recycles it.
     */
    private Bitmap coverBitmap;

    // 0拍照 1相册
    private int picSourceType;
    /**
     * The picture view of the vote row whose image was last tapped; the crop result is drawn into
     * it.
     */
    private ImageView pendingPicView;
    /**
     * The row index under which the upload response stores the server's file name in optionImages.
     */
    private int currentOptionIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_gonggao;
    }

    @Override
    protected void initView() {
        tvTitle.setText("发起公告");
    }

    /**
     * A value of 0 shows the plain block and publishes through publishNormal; any other value
     * shows the vote block and publishes through publishVote. Only the request-79 result changes
     * it.
     */
    private int noticeType = 0;
    private List<EditData2> editDataList = null;
    /**
     * 1 while rb_all_see is checked and 0 for rb_only_vip_see; it is sent as publicmodel for votes
     * and as inmodel for plain notices.
     */
    private int publicModel = 1;
    /**
     * The one OptionBean that the vote request describes; it stays at optionBeans index 0, and its
     * type, count and param list are filled in before sending.
     */
    private OptionBean voteOption;
    /**
     * The association id taken from the launching intent's asson_id extra and sent with both kinds
     * of notice.
     */
    private String assonId = "";

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        // The vote description is put into optionBeans before any view setup, because later code
        // only calls set(0, …), and that call needs the slot to exist.
        voteOption = new OptionBean(0, 0);
        optionBeans.add(0, voteOption);
        initViews();
    }

    private void initViews() {
        ivBack.setOnClickListener(this);
        btnPublish.setOnClickListener(this);
        tvType.setOnClickListener(this);
        // On first start noticeType is still 0 here, so the plain block is always what shows
        // first; the vote block appears only after a request-79 result.
        if (noticeType == 0) {
            llNormal.setVisibility(View.VISIBLE);
            llVote.setVisibility(View.GONE);
            richEditor.setHint("公告详情");
            ivSelePic.setVisibility(View.GONE);
            setupNormalViews();
        } else {
            llNormal.setVisibility(View.GONE);
            llVote.setVisibility(View.VISIBLE);
            setupVoteViews();
        }
        // The listener is registered before the check call below; publicModel already starts at 1,
        // which matches this default button.
        rgMain.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_all_see:
                        publicModel = 1;
                        break;
                    case R.id.rb_only_vip_see:
                        publicModel = 0;
                        break;
                }
            }
        });
        rgMain.check(R.id.rb_all_see);
    }

    /**
     * Each call appends two blank entries to both option lists and attaches a fresh adapter, so
     * the first switch to the vote type shows two empty rows, the two whose delete icon stays
     * hidden.
     */
    private void setupVoteViews() {
        tvCustomerOption.setOnClickListener(this);
        for (int i = 0; i < 2; i++) {
            optionTexts.add("");
            optionImages.add("");
        }
        voteAdapter = new VoteAdapter();
        lvOption.setAdapter(voteAdapter);
    }

    /**
     * Wires the end-time field to the date and time picker, and routes clicks on tvSelectModel and
     * tvEditVote to onClick; calling it again only replaces the same listeners.
     */
    private void setupNormalViews() {
        tv_vote_end_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePicker(tv_vote_end_time);
            }
        });
        tvSelectModel.setOnClickListener(this);
        tvEditVote.setOnClickListener(this);
    }

    /**
     * @role 时间选择器
     */
    private void showTimePicker(final TextView timeView) {
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date2) {
                // The chosen instant is written as yyyy-MM-dd HH:mm:ss in GMT+08:00 whatever the
                // device zone is, so 02:30:00 UTC shows as 10:30:00; submitVote sends this text
                // unchanged as endtime.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
                String time = sdf.format(date2);
                timeView.setText(time);
            }
        });
        pvTime.show();
    }

    @Override
    public void onClick(View v) {
        // Request codes started here come back in onActivityResult: 79 for the notice type and 13
        // for the rich text editor. The editor is given the current richEditorData so that earlier
        // input is kept.
        switch (v.getId()) {
            case R.id.tv_type:
                startActivityForResult(new Intent(this, SelectGonggaoTypeActivity.class), 79);
                break;
            case R.id.iv_back:
                closeActivity();
                break;
            case R.id.iv_sele_pic:
                showImageChooser();
                break;
            case R.id.btn_publish:
                publish();
                break;
            case R.id.tv_customer_option:
                addOption();
                break;
            case R.id.tv_select_model:
                showModelPicker(v);
                break;
            case R.id.tv_edit_vote:
                startActivityForResult(new Intent(this, MyRichEditorActivity.class).putExtra("RichEditor", richEditorData), 13);
                break;
        }
    }

    /**
     * @param mUri
     * @role 裁切图片
     */
    public void cropImage(Uri mUri) {
        // With no uri from the result, this falls back to the MediaStore entry made when the
        // camera or album was opened; only when both are missing does it log and return without
        // opening a crop screen.
        if (mUri == null) {
            if (imageUri != null) {
                mUri = imageUri;
            }
            if (mUri == null) {
                Logger.logError("onActivityResult = uri == null");
                return;
            }
        }
        Logger.logError("onActivityResult = uri == 1");
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The uri is converted to a content uri before it is handed to the crop screen.
        intent.setDataAndType(UriUtils.toContentUri(this, mUri), "image/*");
        // 下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "true");
        // 这两项为空，即不设置，则裁剪后会去选择裁剪比例，非常有可能会出现返回空数据的情况
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", ApiUrls.cropOutputWidth);
        intent.putExtra("outputY", ApiUrls.cropOutputHeight);
        // return-data asks the crop screen to put the bitmap in the result extras under the key
        // data, which is where the request-55 case reads it.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 55);
        Logger.logError("onActivityResult = uri == 2");
    }

    /**
     * The wheel rows, cleared and rebuilt each time the mode picker opens.
     */
    private List<Pickers> pickers = new ArrayList<>();
    /**
     * Holds getShowConetnt of the last chosen wheel row; publishVote reads 单选 as single choice and
     * parses any other value as the number of choices.
     */
    private String selectedModel = "";
    private String[] voteModels;

    /**
     * @role 显示选择投票模式
     */
    private void showModelPicker(View v) {
        View popView = View.inflate(this, R.layout.item_vote_model_layout, null);
        TextView tvCanel = (TextView) popView.findViewById(R.id.tv_cancel_pop);
        TextView tvFinish = (TextView) popView.findViewById(R.id.tv_finish_pop);
        PickerScrollView pickerscrolllview = (PickerScrollView) popView.findViewById(R.id.pickerscrolllview);
        List<String> list = new ArrayList<>();
        // Builds 11 labels: 单选 at index 0, then the numbers 2 to 11 at indexes 1 to 10, so there
        // is no label 1.
        for (int i = 0; i < 11; i++) {
            if (i == 0) {
                list.add(i, "单选");
            } else {
                list.add(i, (i + 1) + "");
            }
        }

        final PopupWindow pop = PopupUtils.createDefaultPopup(popView);
        // Each row pairs the label at one index with the id at the same index, from 1 to 11; for
        // example, index 0 pairs 单选 with 1 and index 2 pairs label 3 with id 3.
        voteModels = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
        pickers.clear();
        for (int i = 0; i < list.size(); i++) {
            pickers.add(i, new Pickers(list.get(i), voteModels[i]));
        }
        pickerscrolllview.setData(pickers);
        // The wheel is set back to row 0 on every opening, but selectedModel is seeded only while
        // it is empty, so an earlier pick stays in selectedModel until onSelect reports a new row.
        pickerscrolllview.setSelected(0);
        if (TextUtils.isEmpty(selectedModel)) {
            selectedModel = pickers.get(0).getShowConetnt();
        }
        pop.showAtLocation(activityPublishGonggao, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pickerscrolllview.setOnSelectListener(new PickerScrollView.OnSelectListener() {
            @Override
            public void onSelect(Pickers p1) {
                selectedModel = p1.getShowConetnt();
            }
        });
        tvCanel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        tvFinish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows whatever onSelect last stored; before any pick it is the wheel's first
                // entry, set when the wheel first opens.
                tvSelectModel.setText(selectedModel);
                pop.dismiss();
            }
        });
    }

    /**
     * @role 提交
     */
    private void publish() {
        if (noticeType == 0) {
            publishNormal();
        } else {
            publishVote();
        }
    }

    /**
     * @role 上传封面图片
     */
    private void uploadCover() {
        // Does nothing until a cropped bitmap exists.
        if (coverBitmap != null) {
            File file = null;
            FileOutputStream out = null;
            MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("params", "other");
            MediaType mediaType = MediaType.parse("image/png");
            // The bitmap is written as a JPEG at quality 100 to MyApplication.headImagePath, and
            // the file part is added only after that write. An exception while writing is dropped,
            // and the form is then posted without the file part.
            try {
                file = new File(MyApplication.headImagePath);
                if (file != null) {
                    out = new FileOutputStream(file);
                    coverBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    requestBody.addFormDataPart("fileName", "cover.jpg", RequestBody.create(mediaType, file));
                }
            } catch (Exception e) {
            } finally {
                // Flush and close run in finally before the request is built, so the file is
                // complete by the time OkHttp reads it to send.
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                    }
                }
            }
            MultipartBody body = requestBody.build();
            Request request = new Request.Builder().header("Authorization", "Client-ID ...").url(ApiUrls.uploadImageUrl).post(body).build();
            // The reply arrives on an OkHttp worker thread; on failure only the loading dialog
            // left by an earlier submit, if there is one, is dismissed.
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        String json = null;
                        json = response.body().string();
                        Logger.logError(json);
                        JSONObject jsonObject = new JSONObject(json);
                        // On status 1 the server's fileName replaces this row's blank entry in
                        // optionImages. The ParamBeen added to paramBeans here does not survive,
                        // because submitVote clears paramBeans and rebuilds it from optionTexts
                        // and optionImages.
                        if (jsonObject.optInt("status") == 1) {
                            String filename = jsonObject.optString("fileName");
                            optionImages.set(currentOptionIndex, filename);
                            // Math.min keeps the insert position inside the list; with index 3 and
                            // one entry, for example, it inserts at position 1.
                            paramBeans.add(Math.min(currentOptionIndex, paramBeans.size()), new OptionBean.ParamBeen("", optionImages.get(currentOptionIndex)));
                            voteOption.setParam(paramBeans);
                            optionBeans.set(0, voteOption);
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 0 for single choice and 1 for multiple choice; publishVote sets it from selectedModel.
     */
    private int voteType = 0;
    /**
     * The number of allowed choices, parsed from selectedModel for multiple choice. It is left as
     * it is for 单选, so it stays 0 unless an earlier multiple-choice attempt set it.
     */
    private int voteCount = 0;
    /**
     * optionTexts and optionImages are parallel lists: index i holds row i's note and uploaded
     * file name, each blank until filled. Rows are added and removed in both lists together.
     */
    private List<String> optionTexts = new ArrayList<>();
    private List<String> optionImages = new ArrayList<>();
    private List<OptionBean> optionBeans = new ArrayList<>();
    /**
     * The param list attached to voteOption; submitVote rebuilds it from the two option lists.
     */
    private List<OptionBean.ParamBeen> paramBeans = new ArrayList<>();
    /**
     * The rich text result of request 13, read by the keys detail_web, web_img and detail when a
     * vote is sent; it stays empty until the editor returns.
     */
    private HashMap<String, String> richEditorData = new HashMap<>();

    /**
     * @role 发起的投票
     */
    private void publishVote() {
        // Checks the title, the rich text, the vote mode and the end time in that order, and shows
        // a toast for the first one that is missing; the vote is sent only when all four are
        // present.
        if (!TextUtils.isEmpty(etTitle.getText().toString().trim().toString())) {
            if (richEditorData != null && richEditorData.size() > 0) {
                if (!TextUtils.isEmpty(tvSelectModel.getText().toString().trim())) {
                    optionBeans.set(0, voteOption);
                    // 单选 gives type 0 with the current voteCount. Any other value is parsed as the
                    // count, so a value of 5 gives type 1 with count 5.
                    if ("单选".equals(selectedModel)) {
                        voteType = 0;
                        voteOption.setCount(voteCount);
                        voteOption.setType(voteType);
                        optionBeans.set(0, voteOption);
                    } else {//多选
                        String s = selectedModel;
                        voteType = 1;
                        voteCount = Integer.parseInt(s);
                        voteOption.setType(voteType);
                        voteOption.setCount(voteCount);
                        optionBeans.set(0, voteOption);
                    }
                    if (!TextUtils.isEmpty(tv_vote_end_time.getText().toString().trim())) {
                        submitVote();
                    } else {
                        Toast.makeText(this, "请选择投票截止时间", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请选择投票模式", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "请输入详情", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "请输入投票主题", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @role 提交投票公告
     */
    private void submitVote() {
        // paramBeans is rebuilt from scratch so it matches the current rows: row i becomes
        // ParamBeen(optionTexts[i], optionImages[i]), with a blank string for any part the user
        // left empty. The loop needs optionTexts to be at least as long as optionImages, which
        // holds as long as both lists grow together.
        paramBeans.clear();
        for (int i = 0; i < optionImages.size(); i++) {
            paramBeans.add(new OptionBean.ParamBeen(optionTexts.get(i), optionImages.get(i)));
        }
        voteOption.setParam(paramBeans);
        optionBeans.set(0, voteOption);
        // InfoArray carries the JSON of the one-element optionBeans list, and the three rich text
        // parts are read by key from richEditorData.
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("account", getAccount()).addFormDataPart("asson_Id", assonId)
                .addFormDataPart("publicmodel", String.valueOf(publicModel)).addFormDataPart("title", etTitle.getText().toString().trim())
                .addFormDataPart("endtime", tv_vote_end_time.getText().toString())
                .addFormDataPart("InfoArray", new Gson().toJson(optionBeans).toString())
                .addFormDataPart("detail_web", richEditorData.get("detail_web"))
                .addFormDataPart("web_img", richEditorData.get("web_img"))
                .addFormDataPart("content", richEditorData.get("detail"))
                .addFormDataPart("from", "1");
        Logger.logError(new Gson().toJson(optionBeans));

        Log.e("TAG", "======" + richEditorData.get("detail_web") + "===========----" + richEditorData.get("web_img") + "00000000" + richEditorData.get("detail"));
        MultipartBody body = requestBody.build();
        Request request = new Request.Builder().header("Authorization", "Client-ID ...").url(ApiUrls.publishVoteNoticeUrl).post(body).build();
        // A new loading dialog stays up for the whole request and is dismissed in both callbacks.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("正在提交");
        loadingDialog.show();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            // Runs off the main thread, so the toasts go through runOnUiThread. On status 1 the
            // activity returns RESULT_OK to its caller and closes; otherwise it stays open and
            // shows the server's infoMsg. Read and parse errors are only printed.
            @Override
            public void onResponse(Call call, Response response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                try {
                    String json = null;
                    json = response.body().string();
                    Logger.logError(json);
                    final JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("status") == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(PublishGonggaoActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            }
                        });
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(PublishGonggaoActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * @role 提交普通公告
     */
    private void publishNormal() {
        // The title is trimmed before the emptiness check but the detail is not, so a detail made
        // only of spaces passes.
        if (!TextUtils.isEmpty(etTitle.getText().toString().trim())) {
            if (!TextUtils.isEmpty(richEditor.getText().toString())) {
                submitNormal();
            } else {
                Toast.makeText(this, "请输入公告详情", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "请输入公告主题", Toast.LENGTH_SHORT).show();
        }

    }

    ArrayList<String> selectedImages = new ArrayList<>();
    ArrayList<String> uploadedImages = new ArrayList<>();

    /**
     * @role 提交普通公告
     */
    private void submitNormal() {
        // Sends the account, asson_id, the visibility as inmodel, the trimmed title, the detail
        // text and from=1; this path attaches no images.
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("account", getAccount()).addFormDataPart("asson_id", assonId).addFormDataPart("inmodel", String.valueOf(publicModel)).addFormDataPart("title", etTitle.getText().toString().trim()).addFormDataPart("detail", richEditor.getText().toString()).addFormDataPart("from", "1");
        MediaType mediaType = MediaType.parse("image/png");
        MultipartBody body = requestBody.build();
        Request request = new Request.Builder().header("Authorization", "Client-ID ...").url(ApiUrls.publishNoticeUrl).post(body).build();
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("正在提交");
        loadingDialog.show();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e1) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            // Handled as in submitVote: status 1 shows infoMsg, returns RESULT_OK and closes the
            // activity, while any other status only shows infoMsg.
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String json = null;
                    json = response.body().string();
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    Logger.logError(json);
                    final JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("status") == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(PublishGonggaoActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            }
                        });
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(PublishGonggaoActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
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
     * @role 添加选项
     */
    private void addOption() {
        // Appends one blank entry to each list so both keep the same length, then redraws; rows
        // added here, at index 2 or later, can be deleted.
        optionTexts.add("");
        optionImages.add("");
        voteAdapter.notifyDataSetChanged();
    }

    /**
     * @role 显示选择弹窗
     */
    private void showImageChooser() {
        // Both choices first insert an empty MediaStore image entry titled with the current time,
        // keep its uri in imageUri and pass it as EXTRA_OUTPUT. The result comes back as request 2
        // for the camera and request 1 for the album.
        new IconSelectPopup(activity, new IconSelectPopup.OnPickListener() {
            @Override
            public void onTakePhoto() {
                picSourceType = 0;
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                String date = format.format(new Date());
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, date);
                // A camera result can come back with no data intent, and cropImage then falls back
                // to this stored uri.
                imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, 2);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onPickAlbum() {
                picSourceType = 1;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                String date = format.format(new Date());
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, date);
                imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, 1);
            }
        }).showAt(R.id.activity_publish_gonggao);
    }


    /**
     * Set when a vote row's picture is tapped; it sends the next album or camera result through
     * this class's cropImage (request 55 and then upload) instead of through
     * RichTextUtils.cropImage.
     */
    private boolean cropPending = false;

    /**
     * @role 处理图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, and cropPending is left as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1://相册
                    // Cleared before cropping, so later picks go through RichTextUtils again
                    // unless another row picture is tapped.
                    if (cropPending) {
                        cropPending = false;
                        if (data == null) {
                            cropImage(null);
                        } else {
                            cropImage(data.getData());
                        }
                    } else {
                        if (data != null) {
                            // Without a pending row crop, RichTextUtils.cropImage handles the
                            // picture, and the uri it returns replaces imageUri.
                            imageUri = RichTextUtils.cropImage(this, data.getData(), imageUri);
                        } else {
                            imageUri = RichTextUtils.cropImage(this, null, imageUri);
                        }
                    }
                    break;
                // The camera result is handled the same way as the album result.
                case 2://拍照
                    if (cropPending) {
                        cropPending = false;
                        if (data == null) {
                            cropImage(null);
                        } else {
                            cropImage(data.getData());
                        }
                    } else {
                        if (data != null) {
                            imageUri = RichTextUtils.cropImage(this, data.getData(), imageUri);
                        } else {
                            imageUri = RichTextUtils.cropImage(this, null, imageUri);
                        }
                    }
                    break;
                // Request 13: the editor's map replaces richEditorData and can be null if the
                // extra is missing, which publishVote's null check covers. The label reads 已填写
                // only for a non-empty map.
                case 13:
                    if (data != null) {
                        richEditorData = (HashMap<String, String>) data.getSerializableExtra("RichEditor");
                        if (richEditorData != null && richEditorData.size() > 0) {
                            tvEditVote.setText("已填写");
                        } else {
                            tvEditVote.setText("点击填写");
                        }
                    } else {
                        tvEditVote.setText("点击填写");
                    }
                    break;
                // Request 55: the returned bitmap is shown in the picture view of the row that was
                // tapped, then uploaded at once.
                case 55:
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            coverBitmap = extras.getParcelable("data");
                            pendingPicView.setImageBitmap(coverBitmap);
                            uploadCover();
                        }
                    }
                    break;
                // Request 79: switches the visible block and re-runs its setup; choosing the vote
                // type again appends two more blank rows through setupVoteViews.
                case 79:
                    if (data != null) {
                        noticeType = data.getIntExtra("type", 0);
                        if (noticeType == 0) {
                            llNormal.setVisibility(View.VISIBLE);
                            llVote.setVisibility(View.GONE);
                            tvType.setText("普通公告");
                            setupNormalViews();
                        } else {
                            llNormal.setVisibility(View.GONE);
                            llVote.setVisibility(View.VISIBLE);
                            tvType.setText("投票公告");
                            setupVoteViews();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Recycles the cropped bitmap and nulls the field, so the null check in uploadCover treats it
     * as gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (coverBitmap != null) {
            coverBitmap.recycle();
            coverBitmap = null;
        }
    }

    /**
     * Shows one row per optionTexts entry; getItem and getItemId carry no data, and each row reads
     * and writes the two option lists directly by its position.
     */
    class VoteAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return optionTexts == null ? 0 : optionTexts.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(PublishGonggaoActivity.this, R.layout.item_option_vote_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Rows 0 and 1 keep their delete icon hidden, so the first two rows cannot be removed.
            if (position == 0 || position == 1) {
                holder.ivDel.setVisibility(View.INVISIBLE);
            } else {
                holder.ivDel.setVisibility(View.VISIBLE);
                holder.ivDel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the captured position from both lists and redraws, so every
                        // later row moves up by one.
                        optionTexts.remove(position);
                        if (optionImages.size() > position) {
                            optionImages.remove(position);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
            String et = optionTexts.get(position);
            // The watcher from this view's previous binding is removed first; otherwise setText
            // below would fire it and copy this row's text into the row the recycled view showed
            // before.
            if (holder.etNote.getTag() instanceof TextWatcher) {
                holder.etNote.removeTextChangedListener((TextWatcher) holder.etNote.getTag());
            }
            holder.etNote.setText(et);

            final ViewHolder holderRef = holder;
            holder.ivPic.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cropPending is set before the chooser opens. The row view and index are
                    // stored here too, and they are read when the crop result reaches
                    // onActivityResult, which runs after this handler returns.
                    cropPending = true;
                    showImageChooser();
                    pendingPicView = holderRef.ivPic;
                    currentOptionIndex = position;
                }
            });

            TextWatcher tw = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // Every edit writes the row's whole text into optionTexts at this row's position.
                @Override
                public void afterTextChanged(Editable s) {
                    optionTexts.set(position, s.toString());
                }
            };

            // The new watcher is kept in the view's tag so that the next getView call on this
            // recycled view can remove it.
            holder.etNote.addTextChangedListener(tw);
            holder.etNote.setTag(tw);
            return convertView;
        }

        /**
         * Holds one row's views, bound by id once when the row view is first inflated and reused
         * afterwards through the view tag.
         */
        class ViewHolder {
            @Bind(R.id.et_note)
            EditText etNote;
            @Bind(R.id.iv_pic)
            ImageView ivPic;
            @Bind(R.id.iv_del)
            ImageView ivDel;

            ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }
}
