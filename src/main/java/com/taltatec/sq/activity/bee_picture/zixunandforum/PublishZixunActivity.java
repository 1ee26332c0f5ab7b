/*
 * Collects a news item's category, author, title, cover picture, rich-text body and visibility,
 * and sends them to the server in two steps. Picking a cover leads to takeSuccess, which decodes
 * the compressed image, shows it and uploads it at once; a status-1 reply to that upload fills
 * photoFileName. The publish button checks the inputs in a fixed order and only then calls
 * submitPublish, which posts a multipart form that includes the uploaded file name and the
 * rich-editor map. On status 1 it posts an "update_zixun" event and closes the screen. The
 * category and the body come back through onActivityResult under request codes 77 and 13.
 */
package com.taltatec.sq.activity.bee_picture.zixunandforum;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.WebViewActivity;
import com.taltatec.sq.activity.bee_picture.SelectSortActivity;
import com.taltatec.sq.activity.publish.MyRichEditorActivity;
import com.taltatec.sq.application.MyApplication;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.model.EditData2;
import com.taltatec.sq.model.UrlBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishZixunActivity extends BaseImageActivity {

    private final int requestLimit = 22;
    private int pickType = 0;
    /**
     * Static, so it is shared by every instance and keeps values set elsewhere; submitPublish
     * sends its "count" entry as text through String.valueOf.
     */
    public static JsonParams.JsonMap extraParams = new JsonParams.JsonMap();

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_sort)
    TextView tvSort;
    @Bind(R.id.et_author)
    EditText etAuthor;
    @Bind(R.id.et_theme)
    EditText etTheme;
    @Bind(R.id.iv_add_cover_pic)
    ImageView ivAddCoverPic;
    @Bind(R.id.iv_cover)
    ImageView ivCover;
    @Bind(R.id.tv_zixun_detail)
    TextView tvZixunDetail;
    @Bind(R.id.rb_all_see)
    RadioButton rbAllSee;
    @Bind(R.id.rb_vip_see)
    RadioButton rbVipSee;
    @Bind(R.id.rg_see_type)
    RadioGroup rgSeeType;
    @Bind(R.id.cb_protocol)
    CheckBox cbProtocol;
    @Bind(R.id.tv_protocol)
    TextView tvProtocol;
    @Bind(R.id.btn_publish)
    Button btnPublish;
    @Bind(R.id.activity_zixun_publish)
    LinearLayout activityDynamicPublish;
    @Bind(R.id.sc_parent)
    ScrollView scParent;

    /**
     * Decoded from the compressed picked image; both uploadCover and submitPublish do nothing
     * unless it is non-null.
     */
    private Bitmap coverBitmap;
    /**
     * Shared by the upload and submit requests; each request replaces it with a new dialog, so the
     * callbacks dismiss whichever dialog was created last.
     */
    private LoadingDialog loadingDialog;
    private String assonId = ""; //协会id
    /**
     * -1 means no category has been chosen, which blocks publishing; a result under request code
     * 77 replaces it.
     */
    private int typeId = -1;//选择的分类
    private String title = "";//资讯主题
    private String extraText = "";
    /**
     * Sent as the "inside" form field; the radio listener sets it, and the default check in
     * initListeners makes it 1 before any user input.
     */
    private int seeType = -1;//查看权限 1-全部可见 0-vip可见
    private String author = "";
    private List<EditData2> editDataList = null;
    /**
     * Set only by a cover upload that answers status 1. It stays "" while the upload is pending or
     * after it fails, and publishing is blocked while it is empty.
     */
    private String photoFileName = "";//上传后的封面文件名
    ArrayList<String> stringList = new ArrayList<>();
    /**
     * submitPublish turns each non-empty path in this list into a file part.
     */
    ArrayList<String> selectedPhotoPaths = new ArrayList<>();

    @Override
    protected void initView() {
        tvTitle.setText("发布资讯");
    }

    @Override
    protected void initData() {
        // Read before the listeners are attached because the category picker forwards it, and
        // submitPublish later sends it as "asson_id".
        assonId = getIntent().getStringExtra("asson_id");
        initListeners();
    }


    /**
     * 初始化控件监听器
     */
    private void initListeners() {
        //发布协议
        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(activity,new UrlBean("http://www.publisher.example/sq/about/build.html","示例平台信息发布协议"));
            }
        });
        //资讯详情
        tvZixunDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current map is passed in so the editor can start from earlier content;
                // request code 13 is matched in onActivityResult.
                startActivityForResult(new Intent(activity,MyRichEditorActivity.class).putExtra("RichEditor",richEditorData),13);
            }
        });
        //查看权限
        rgSeeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked radio id maps to seeType, all-see to 1 and vip-only to 0; any other
                // id leaves the value unchanged.
                switch (checkedId) {
                    case R.id.rb_all_see:
                        seeType = 1;
                        break;
                    case R.id.rb_vip_see:
                        seeType = 0;
                        break;
                    default:
                        break;
                }
            }
        });
        // The listener is registered before this check, so the check fires it and seeType becomes
        // 1.
        rgSeeType.check(R.id.rb_all_see);//默认选中全部可见

        //发布
        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are read again on every click, so edits made after an earlier failed
                // attempt are picked up.
                title = etTheme.getText().toString().trim();
                author = etAuthor.getText().toString().trim();
                // Only the first failing check shows a toast, in this order: category, author,
                // title, cover, body, protocol. For example, a chosen category with an empty
                // author shows only the author prompt. The cover check needs both the bitmap and
                // the uploaded name, so a cover whose upload is pending or failed counts as
                // missing.
                if (typeId == -1){
                    Toast.makeText(PublishZixunActivity.this,"请选择分类",Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(author)){
                    Toast.makeText(PublishZixunActivity.this,"请输入作者",Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(title)){
                    Toast.makeText(PublishZixunActivity.this,"请输入资讯主题",Toast.LENGTH_SHORT).show();
                }else if (coverBitmap == null || TextUtils.isEmpty(photoFileName)){
                    Toast.makeText(PublishZixunActivity.this,"请添加封面图片",Toast.LENGTH_SHORT).show();
                }else if (richEditorData != null && richEditorData.size() > 0){
                    if (cbProtocol.isChecked()){
                        submitPublish();
                    }else {
                        Toast.makeText(PublishZixunActivity.this,"未勾选协议",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(PublishZixunActivity.this,"请输入资讯详情",Toast.LENGTH_SHORT).show();
                }
            }
        });
        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        //选择分类标签
        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 77 is matched in onActivityResult, which reads the "type" and
                // "type_name" extras.
                startActivityForResult(new Intent(PublishZixunActivity.this, SelectSortActivity.class).putExtra("asson_id", assonId).putExtra("type",0),77);
            }
        });
        //添加封面
        ivAddCoverPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickType = 0;
                showCoverPicker();
            }
        });
    }

    /**
     * 选择封面图片
     */
    private void showCoverPicker() {
        IconSelectPopup iconSelectPopup = new IconSelectPopup(this, new IconSelectPopup.OnIconSelectListener() {
            @Override
            public void onCamera() {
                // Both the camera and album paths cap the compressed result at MAX_FILE_SIZE
                // before takeSuccess receives it.
                CompressConfig config =new CompressConfig.Builder().setMaxSize(MAX_FILE_SIZE).create();
                getTakePhoto().onEnableCompress(config,true);
                getTakePhoto().onPickFromCapture(createTempImageUri());
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onAlbum() {
                CompressConfig config =new CompressConfig.Builder().setMaxSize(MAX_FILE_SIZE).create();
                getTakePhoto().onEnableCompress(config,true);
                getTakePhoto().onPickFromGallery();
            }
        });
        // The popup is anchored to the root layout of this screen.
        iconSelectPopup.showAt(R.id.activity_zixun_publish);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Decodes the compressed copy, not the original file. BitmapFactory.decodeFile returns
        // null for an unreadable file, in which case uploadCover returns early and the cover stays
        // missing.
        coverBitmap = BitmapFactory.decodeFile(result.getImage().getCompressPath());
        ivCover.setImageBitmap(coverBitmap);
        // The upload starts right after the pick, so the server file name can be ready before
        // publish is pressed.
        uploadCover();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the earlier category and body stay in place.
        if (resultCode == RESULT_OK){
            if (requestCode == 77){ //选择分类标签
                String type_name = data.getStringExtra("type_name");
                // A missing "type" extra falls back to 0, not -1, so such a result still passes
                // the category check.
                typeId = data.getIntExtra("type",0);
                tvSort.setText(type_name);
            }else if (requestCode == 13){ //富文本编辑器数据
                if (data!=null){
                    // Replaces the whole map; the label changes to "预览" only for a non-empty map,
                    // and an empty result keeps the old label.
                    richEditorData = (HashMap<String, String>) data.getSerializableExtra("RichEditor");
                    if (richEditorData != null && richEditorData.size()>0){
                        tvZixunDetail.setText("预览");
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_zixun;
    }

    /**
     * 上传封面
     */
    private void uploadCover() {
        // Cleared first so a name from an earlier cover cannot be used while the new one uploads.
        photoFileName = "";
        if (coverBitmap != null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setLoadingText("正在上传封面图...");
            // Not cancellable, so the user must wait for the upload callback to dismiss it.
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        } else {
            return;
        }

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("params", "other");

        File file = null;

        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        FileOutputStream fileOutputStream = null;
        try {
            // The bitmap is written as a JPEG at quality 100 to the shared headImagePath file,
            // overwriting it on each pick. It is sent as cover.jpg under the image/png media type.
            file = new File(MyApplication.headImagePath);
            if (file != null) {
                fileOutputStream = new FileOutputStream(file);
                coverBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                RequestBody partBody = RequestBody.create(MEDIA_TYPE_PNG, file);
                builder.addFormDataPart("fileName", "cover.jpg", partBody);
            }

        } catch (Exception e) {
        } finally {
            // Flushed and closed before the request is built, so the file part reads a fully
            // written file when the body is sent.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException ex) {
                }
            }

        }
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .header("Authorization", "Client-ID " + "...")
                .url(ApiUrls.uploadUrl)
                .post(requestBody)
                .build();

        OkHttpClient mOkHttpClient = new OkHttpClient();
        // OkHttp runs these callbacks off the main thread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure photoFileName stays empty, so publishing stays blocked until another
                // cover is picked.
                Message message = new Message();
                message.arg1 = 0;
                messageHandler.sendMessage(message);

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Dismissed before the body is parsed, so the dialog closes even when parsing
                // throws.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                try {
                    String responseString = response.body().string();
                    Logger.logError(responseString);
                    JSONObject responseObject = new JSONObject(responseString);
                    // Any status other than 1 leaves the file name empty.
                    if (responseObject.optInt("status") == 1) {
                        // Any status other than 1 leaves the name empty, which the publish button
                        // treats as no cover.
                        photoFileName = responseObject.optString("fileName");
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);

        }
    };

    /**
     * Starts empty, so the body check fails until the editor returns data; submitPublish reads its
     * "detail", "detail_web" and "web_img" keys.
     */
    private HashMap<String, String> richEditorData = new HashMap<>();

    //提交资讯
    private void submitPublish() {
        if (coverBitmap != null) {
            // Besides the user inputs, "status" and "from" are fixed at "1", "photofile" carries
            // the name returned by the cover upload, and "inside" carries seeType.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("account", getAccount())
                    .addFormDataPart("asson_id", assonId)
                    .addFormDataPart("Type_id", String.valueOf(typeId))
                    .addFormDataPart("title", title)
                    .addFormDataPart("photofile", photoFileName)
                    .addFormDataPart("status", "1")
                    .addFormDataPart("count", String.valueOf(extraParams.get("count")))
                    .addFormDataPart("inside", String.valueOf(seeType))
                    .addFormDataPart("from", "1")
                    .addFormDataPart("detail", richEditorData.get("detail"))
                    .addFormDataPart("detail_web", richEditorData.get("detail_web"))
                    .addFormDataPart("web_img", richEditorData.get("web_img"))
                    .addFormDataPart("author",author);
            Log.e("TAG", "-------------" + richEditorData.get("detail_web") + "======" + richEditorData.get("web_img") + "11111111111" + richEditorData.get("detail"));
            MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
            // The list holds only headImagePath, so the size check passes with one entry; the loop
            // itself walks selectedPhotoPaths.
            ArrayList<String> dataSourceList = new ArrayList<String>();
            dataSourceList.add(MyApplication.headImagePath);
            if (dataSourceList != null) {
                File file = null;
                Logger.logError(dataSourceList.toString());
                int fileMarkId = 1;
                int size = dataSourceList.size();
                if (dataSourceList != null && size > 0) {
                    // Part names follow the list index rather than a running count, so paths ["a",
                    // "", "b"] give fileName1 and fileName3. fileMarkId is only logged.
                    for (int j = 0; j < selectedPhotoPaths.size(); j++) {
                        try {
                            if (!TextUtils.isEmpty(selectedPhotoPaths.get(j))) {
                                file = new File(selectedPhotoPaths.get(j));
                                if (file != null) {
                                    Logger.logError("dataSourceList = " + fileMarkId);
                                    RequestBody partBody = RequestBody.create(MEDIA_TYPE_PNG, file);
                                    builder.addFormDataPart("fileName" + (j + 1), "ddd.jpg", partBody);
                                    fileMarkId++;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
            MultipartBody requestBody = builder.build();
            Request request = new Request.Builder()
                    .header("Authorization", "Client-ID " + "...")
                    .url(ApiUrls.submitUrl)
                    .post(requestBody)
                    .build();

            // Created after the request is built and shown just before it is sent; the callbacks
            // dismiss it.
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setLoadingText("正在提交");
            loadingDialog.show();
            OkHttpClient mOkHttpClient = new OkHttpClient();
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure only closes the dialog and leaves the screen open for
                    // another try.
                    loadingDialog.dismiss();
                }
                @Override
                public void onResponse(Call call, Response response){
                    try {
                        String responseString = response.body().string();
                        Logger.logError(responseString);
                        // Dismissed after the body is read but before it is parsed.
                        loadingDialog.dismiss();
                        final JSONObject result = new JSONObject(responseString);
                        // Status 1 shows the server's infoMsg and posts the event on the UI
                        // thread; status 0 only shows the message, and any other status does
                        // nothing.
                        if (result.optInt("status") == 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(PublishZixunActivity.this, "" + result.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                    EventBus.getDefault().post(new MessageEvent("update_zixun"));
                                }
                            });
                            // Called from the callback thread without waiting for the queued
                            // runnable.
                            finish();
                        }
                        if (result.optInt("status") == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(PublishZixunActivity.this, "" + result.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }
}
