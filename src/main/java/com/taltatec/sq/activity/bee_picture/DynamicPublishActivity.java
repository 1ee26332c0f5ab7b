/*
 * Screen where a user composes a post (category, author, theme, cover image, rich-text detail and
 * visibility) and sends it to the server in two network steps. Picking a cover through the photo
 * popup crops the image, decodes it into coverBitmap and uploads it at once as a JPEG; the file
 * name the server returns is stored in uploadedFileName. The category comes back from
 * SelectSortActivity under request 77, and the detail map comes back from MyRichEditorActivity
 * under request 13. Publishing checks the inputs in a fixed order, then posts a multipart form
 * that refers to the uploaded cover by name rather than resending it.
 */
package com.taltatec.sq.activity.bee_picture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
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
import com.taltatec.sq.utils.ToastUtils;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Camera, gallery, crop and the take-photo callbacks come from the inherited BaseImageActivity,
 * along with activity, TAG and getAccount.
 */
public class DynamicPublishActivity extends BaseImageActivity {

    /**
     * Identifies which image a photo pick is for and picks crop option 0 or 1. takeSuccess acts
     * only when it is 0, the cover.
     */
    private int pickIndex = 0;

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
    @Bind(R.id.btn_publish)
    Button btnPublish;
    @Bind(R.id.activity_dynamic_publish)
    LinearLayout activityDynamicPublish;
    @Bind(R.id.cb_protocol)
    CheckBox cbProtocol;
    @Bind(R.id.tv_protocol)
    TextView tvProtocol;
    @Bind(R.id.tv_zixun_detail)
    TextView tvDynamicDetail;
    @Bind(R.id.rb_all_see)
    RadioButton rbAllSee;
    @Bind(R.id.rb_vip_see)
    RadioButton rbVipSee;
    @Bind(R.id.rg_see_type)
    RadioGroup rgSeeType;
    @Bind(R.id.sc_parent)
    ScrollView scParent;

    private LoadingDialog loadingDialog;

    /**
     * Decoded cover image; a non-null value is one of the conditions for publishing. It is
     * recycled in onDestroy.
     */
    private Bitmap coverBitmap;
    /**
     * Server-side name of the uploaded cover, set only by a successful upload response. While it
     * is null, submitDynamic refuses to send.
     */
    private String uploadedFileName;

    /**
     * Read from the launching intent and passed on to both the category picker and the publish
     * form.
     */
    private String assonId = "";

    /**
     * A value of -1 means no category has been chosen yet, which blocks publishing until a request
     * 77 result replaces it.
     */
    private int typeId = -1;

    private String title = "";

    /**
     * Sent as the form's "model" field: 1 when the everyone button is checked, 0 for the other
     * button.
     */
    private int seeType = 1;
    private String author = "";

    private List<EditData2> editDataList = null;
    /**
     * Holds the detail, detail_web and web_img entries from the rich editor. An empty or null map
     * counts as no detail entered.
     */
    private HashMap<String,String> richEditorData = new HashMap<>();

    public static JsonParams.JsonMap params = new JsonParams.JsonMap();

    @Override
    protected void initView() {
        tvTitle.setText("动态发布");
    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        bindListeners();

    }

    private void bindListeners() {
        // 查看信息发布协议
        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(activity,new UrlBean("http://www.site.example/sq/about/build.html","星河信息发布协议"));
            }
        });
        // 发布
        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are read and trimmed at click time, so text made only of whitespace
                // counts as empty.
                title = etTheme.getText().toString().trim();
                author = etAuthor.getText().toString().trim();
                // The checks run in this order: category, author, theme, cover, detail, protocol
                // box. The first one that fails shows its toast and stops; submitDynamic runs only
                // when all pass.
                if (typeId == -1) {
                    Toast.makeText(DynamicPublishActivity.this, "请选择分类", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(author)) {
                    Toast.makeText(DynamicPublishActivity.this, "请输入作者", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(title)) {
                    Toast.makeText(DynamicPublishActivity.this, "请输入动态主题", Toast.LENGTH_SHORT).show();
                } else if (coverBitmap == null) {
                    Toast.makeText(DynamicPublishActivity.this, "请添加封面图片", Toast.LENGTH_SHORT).show();
                } else if(richEditorData == null || richEditorData.size()<=0){
                    Toast.makeText(DynamicPublishActivity.this,"请输入动态详情",Toast.LENGTH_SHORT).show();
                }else if (!cbProtocol.isChecked()) {
                    Toast.makeText(DynamicPublishActivity.this, "未勾选协议", Toast.LENGTH_SHORT).show();
                } else {
                    submitDynamic();
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DynamicPublishActivity.this, SelectSortActivity.class);
                intent.putExtra("asson_id", assonId);
                intent.putExtra("type",2);
                // Request code 77 must match the branch in onActivityResult that reads type and
                // type_name.
                startActivityForResult(intent, 77);
            }
        });
        ivAddCoverPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks this pick as the cover, so takeSuccess decodes and uploads the result.
                pickIndex = 0;
                showPhotoPicker();
            }
        });
        tvDynamicDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent = new Intent(DynamicPublishActivity.this, MyRichEditorActivity.class);
               // The current map goes along with the intent so the editor can reopen with earlier
               // content. Request code 13 matches the result branch.
               startActivityForResult(intent.putExtra("RichEditor",richEditorData),13);
            }
        });
        rgSeeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_all_see:
                        seeType = 1;
                        break;
                    case R.id.rb_vip_see:
                        seeType = 0;
                        break;
                }
            }
        });
        // Starts the group on the everyone button, which agrees with seeType's initial value of 1.
        rgSeeType.check(R.id.rb_all_see);
    }
    private void showPhotoPicker() {
        // Camera and album both crop into a new temporary URI using the crop options chosen by
        // pickIndex. Cancel changes nothing.
        IconSelectPopup iconSelectPopup = new IconSelectPopup(this, new IconSelectPopup.OnIconSelectListener() {
            @Override
            public void onCamera() {
                if (pickIndex == 0) {
                    getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(0));
                } else {
                    getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(1));
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onAlbum() {
                if (pickIndex == 0) {
                    getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(0));
                } else {
                    getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(1));
                }
            }
        });
        iconSelectPopup.showAt(R.id.activity_dynamic_publish);
    }
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        Logger.logError(TAG, result.getImage().getOriginalPath());
        Logger.logError(TAG, result.getImage().getCompressPath());
        if (pickIndex == 0) {
            coverBitmap = BitmapFactory.decodeFile(result.getImage().getCompressPath());
            // coverBitmap must already be set here, because uploadCover reads it.
            uploadCover();
            ivCover.setImageBitmap(coverBitmap);
        }
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, so a cancelled picker or editor leaves the earlier category
        // or detail in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == 77) {
                String typeName = data.getStringExtra("type_name");
                // If the extra is missing, typeId becomes 0, which passes the -1 check in the
                // publish handler.
                typeId = data.getIntExtra("type",0);
                tvSort.setText(typeName);
            }else if(requestCode == 13 && data != null){
                // Replaces the whole map. A null map from the editor is caught later by the null
                // check in the publish handler.
                richEditorData = (HashMap) data.getSerializableExtra("RichEditor");
                if(richEditorData != null && richEditorData.size() > 0){
                    tvDynamicDetail.setText("预览");
                }

            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_publish;
    }

    ArrayList<String> tempPaths = new ArrayList<>();
    ArrayList<String> selectedPaths = new ArrayList<>();

    private static final File cameraDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");

    private void submitDynamic() {
        // The cover upload is asynchronous, so this name may not be set yet, or the upload may
        // have failed. The user has to add the cover again.
        if (uploadedFileName == null) {
            ToastUtils.showToast(activity, "封面图片未上传成功，请重新添加");
            return;
        }


        if (coverBitmap != null) {

            // type_id and model are sent as strings; for example, choosing the second visibility
            // button gives model "0". photofile carries the name returned by uploadCover, and
            // issave and from are always "1".
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("account", getAccount())
                    .addFormDataPart("asson_id",assonId)
                    .addFormDataPart("type_id",String.valueOf(typeId))
                    .addFormDataPart("title",title)
                    .addFormDataPart("detail",richEditorData.get("detail"))
                    .addFormDataPart("detail_web",richEditorData.get("detail_web"))
                    .addFormDataPart("web_img",richEditorData.get("web_img"))
                    .addFormDataPart("photofile",uploadedFileName)
                    .addFormDataPart("model",String.valueOf(seeType))
                    .addFormDataPart("issave","1")
                    .addFormDataPart("from","1")
                    .addFormDataPart("author",author);

            MediaType mediaType = MediaType.parse("image/png");

            MultipartBody requestBody = builder.build();
            Request request = new Request.Builder()
                    .header("Authorization", "Client-ID " + "...")
                    .url(ApiUrls.PUBLISH_DYNAMIC)
                    .post(requestBody)
                    .build();
            // The dialog is shown before the request is queued and dismissed in both callbacks.
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setLoadingText("正在提交");
            loadingDialog.show();
            // OkHttp runs these callbacks on a background thread, so toasts are posted through
            // runOnUiThread.
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(activity, "失败");
                        }
                    });
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        String result = response.body().string();
                        Logger.logError(result);
                        final JSONObject json = new JSONObject(result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The server's infoMsg is shown whatever the status, so error text
                                // from the server reaches the user.
                                ToastUtils.showToast(activity, json.optString("infoMsg"));
                            }
                        });
                        if (json.optInt("status") == 1) {
                            // A status of 1 reports RESULT_OK to the caller before the screen
                            // closes.
                            setResult(RESULT_OK);
                            finish();
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        if (json.optString("status", "0").equals("1")) {
                            finish();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * 上传封面图片
     */
    private void uploadCover() {
        // Runs only for a decoded bitmap. The dialog cannot be cancelled, which keeps the user on
        // the upload until a callback dismisses it.
        if (coverBitmap != null) {

            loadingDialog = new LoadingDialog(this);
            loadingDialog.setLoadingText("正在上传封面图...");
            loadingDialog.setCancelable(false);
            loadingDialog.show();

            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("params","other");

            MediaType mediaType = MediaType.parse("image/png");

            FileOutputStream outputStream = null;
            try {
                // Re-encodes the bitmap as a JPEG at quality 100 into the file at
                // MyApplication.headImagePath. That file is attached as the "fileName" part with
                // the name cover.jpg.
                File file = new File(MyApplication.headImagePath);
                if(file !=null){
                    outputStream = new FileOutputStream(file);
                    coverBitmap.compress(Bitmap.CompressFormat.JPEG,100,outputStream);
                    builder.addFormDataPart("fileName","cover.jpg",RequestBody.create(mediaType,file));
                }
            }catch (Exception e){
                // ignored, the request is sent without the cover part
            }finally {
                // The file body is read only when the request is written. Flushing and closing
                // here ensures the JPEG bytes are on disk before the request is queued.
                if (outputStream != null){
                    try {
                        outputStream.flush();
                        outputStream.close();
                    }catch (IOException e){
                        // ignored
                    }
                }
            }

            MultipartBody requestBody = builder.build();
            Request request = new Request.Builder()
                    .header("Authorization", "Client-ID " + "...")
                    .url(ApiUrls.UPLOAD_IMAGE)
                    .post(requestBody)
                    .build();
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Message msg = new Message();
                    msg.arg1 = 0;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

                    try {
                        String result = response.body().string();
                        Logger.logError(result);
                        JSONObject json = new JSONObject(result);

                        // uploadedFileName is set only on status 1; any other status leaves an
                        // earlier value unchanged.
                        if (json.optInt("status") == 1) {
                            uploadedFileName = json.optString("fileName");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }});

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (coverBitmap != null) {
            // Recycling frees the bitmap's pixel memory, and nulling the field stops any later use
            // of the recycled bitmap.
            coverBitmap.recycle();
            coverBitmap = null;
        }
    }
}
