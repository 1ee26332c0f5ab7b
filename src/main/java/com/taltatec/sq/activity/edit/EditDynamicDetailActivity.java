/*
 * Lets the user edit an existing dynamic post and submit it again. initData reads the detail bean
 * and asson_id from the launching intent, installs the listeners, then fills the form, including
 * rich-text data built from the bean's web detail and lists. Picking a cover goes through a popup
 * into the TakePhoto crop flow; takeSuccess shows the picked image and uploadCover posts it,
 * keeping the server's returned file name in coverUrl. The rich editor is opened with request code
 * 13, and its result replaces richEditorData. publish sends the form fields, coverUrl and the
 * editor's detail, detail_web and web_img entries as a multipart POST, and on status 1 returns
 * RESULT_OK with the post id.
 */
package com.taltatec.sq.activity.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.publish.MyRichEditorActivity;
import com.taltatec.sq.application.MyApplication;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.model.DynamicDetailBean;
import com.taltatec.sq.model.draft.DetailWebBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DetailParamsBuilder;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.StorageUtils;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;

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
 * 动态修改
 */
public class EditDynamicDetailActivity extends BaseImageActivity {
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
    @Bind(R.id.cb_protocol)
    CheckBox cbProtocol;
    @Bind(R.id.tv_protocol)
    TextView tvProtocol;
    @Bind(R.id.btn_publish)
    Button btnPublish;
    @Bind(R.id.sc_parent)
    ScrollView scParent;
    @Bind(R.id.activity_dynamic_publish)
    LinearLayout activityDynamicPublish;
    @Bind(R.id.tv_dynamic_detail)
    TextView tvDynamicDetail;
    @Bind(R.id.rb_all_see)
    RadioButton rbAllSee;
    @Bind(R.id.rb_vip_see)
    RadioButton rbVipSee;
    @Bind(R.id.rg_see_type)
    RadioGroup rgSeeType;

    /**
     * Created only in uploadCover; every callback that dismisses it checks for null first.
     */
    private LoadingDialog loadingDialog;

    private final int pickRequestCode = 22;
    /**
     * Only the cover button assigns this, always to 0, so the pick dialog uses crop option 1 and
     * takeSuccess treats the result as a cover. Any other value would take the crop option 3
     * branch, which takeSuccess ignores.
     */
    private int coverPickMode = 0;  // 0-封面图

    /**
     * 1 stands for the all-see radio and 0 for the VIP radio; publish sends the value as model.
     * fillViews overwrites it from the bean.
     */
    private int seeType = 1;//默认全部可见

    /**
     * Removed through StorageUtils.deleteFiles when the activity is destroyed.
     */
    HashSet<String> tempFiles = new HashSet<>();

    /**
     * Starts as the bean's photofile and is replaced by the upload response's fileName on status
     * 1. publish sends whichever value it holds at that moment, so a failed upload resubmits the
     * old cover.
     */
    private String coverUrl;
    private Bitmap coverBitmap;
    /**
     * Holds the detail, detail_web and web_img entries that publish reads. The same map is passed
     * into the rich editor, and the editor's result replaces it.
     */
    private HashMap<String, String> richEditorData;

    /**
     * Static, so every instance of this activity shares it; onDestroy clears it for all of them.
     */
    public static JsonParams.JsonMap paramCache = new JsonParams.JsonMap();

    private boolean flagEnabled = true;

    private int typeId;
    private String assonId;
    private DynamicDetailBean detailBean;


    @Override
    protected void initView() {
        tvTitle.setText("动态修改");
    }

    @Override
    protected void initData() {
        // The intent must carry detail_bean, because fillViews and publish dereference detailBean
        // without a null check.
        detailBean = (DynamicDetailBean) getIntent().getSerializableExtra("detail_bean");
        assonId = getIntent().getStringExtra("asson_id");
        // Listeners go on before fillViews, so rgSeeType.check there fires the change listener
        // whenever the checked id changes. For example, a model of 2 checks rb_vip_see, and the
        // listener then resets seeType to 0.
        bindListeners();
        fillViews();
    }

    private void bindListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        ivAddCoverPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                coverPickMode = 0;
                showPickDialog();
            }
        });
        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                publish();
            }
        });
        tvDynamicDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(EditDynamicDetailActivity.this, MyRichEditorActivity.class)
                        .putExtra("RichEditor", richEditorData), 13);
            }
        });
        rgSeeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any other id, such as -1 when the group is cleared, leaves seeType unchanged.
                switch (i) {
                    case R.id.rb_all_see:
                        seeType = 1;
                        break;
                    case R.id.rb_vip_see:
                        seeType = 0;
                        break;
                }
            }
        });
    }

    private void fillViews() {
        tvSort.setText(detailBean.getDynArray().getTypename());
        etAuthor.setText(detailBean.getDynArray().getAuthor());
        etTheme.setText(detailBean.getDynArray().getTitle());
        seeType = detailBean.getDynArray().getModel();
        // Only a model of exactly 1 selects the all-see radio; every other value selects the VIP
        // radio.
        rgSeeType.check(seeType == 1 ? R.id.rb_all_see : R.id.rb_vip_see);

        coverUrl = detailBean.getDynArray().getPhotofile();
        // The image is loaded only for a non-empty URL; if loading fails, back_default is shown.
        if (!TextUtils.isEmpty(coverUrl)) {
            Glide.with(activity).load(coverUrl).error(R.drawable.back_default).into(ivCover);
        }

        // Building the map from the existing detail lets publish resubmit the current content even
        // if the editor is never opened.
        richEditorData = DetailParamsBuilder.buildDetailMap(new DetailWebBean(detailBean.getDynArray()
                .getDetailweb(), detailBean.getList(), detailBean.getList1()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_dynamic_detail;
    }

    /**
     * A cover uses crop option 1 and any other mode uses option 3. Camera and album share the same
     * temp-file target, and the popup is anchored at the root layout.
     */
    private void showPickDialog() {
        new IconSelectPopup(activity, new IconSelectPopup.OnIconSelectListener() {
            @Override
            public void onCamera() {
                if (coverPickMode == 0) {
                    getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(1));
                } else {
                    getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(3));
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onAlbum() {
                if (coverPickMode == 0) {
                    getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(1));
                } else {
                    getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(3));
                }
            }
        }).showAt(R.id.activity_dynamic_publish);
    }

    @Override
    public void takeSuccess(TResult result) {
        Logger.logError(TAG, result.getImage().getOriginalPath());
        Logger.logError(TAG, result.getImage().getCompressPath());
        String compressPath = result.getImage().getCompressPath();
        if (coverPickMode == 0) {
            // The compressed file is decoded for uploading and loaded separately by Glide for
            // display. The upload starts right away, so each successful cover pick sends exactly
            // one request.
            coverBitmap = BitmapFactory.decodeFile(compressPath);
            Glide.with(this).load(result.getImage().getCompressPath()).error(R.drawable.back_default).into(ivCover);
            uploadCover();
        }
    }

    /**
     * 上传封面
     */
    private void uploadCover() {
        // If decoding returned null, no dialog is shown and nothing is uploaded.
        if (coverBitmap != null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setLoadingText("正在上传封面图...");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("params", "other");
            MediaType mediaType = MediaType.parse("image/png");
            FileOutputStream fos = null;
            try {
                // The bitmap is rewritten as a quality-100 JPEG to MyApplication.headImagePath,
                // and that file is attached as cover.jpg under the part name fileName.
                File f = new File(MyApplication.headImagePath);
                if (f != null) {
                    fos = new FileOutputStream(f);
                    coverBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    builder.addFormDataPart("fileName", "cover.jpg", RequestBody.create(mediaType, f));
                }
            } catch (Exception e) {
            } finally {
                // Closing in finally completes the file before enqueue. A file-backed OkHttp body
                // reads its contents only when the request is written, so it sees the finished
                // JPEG.
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            }
            MultipartBody body = builder.build();
            Request request = new Request.Builder()
                    .addHeader("Authorization", "Client-ID " + "...")
                    .url(ApiUrls.UPLOAD_IMAGE_URL)
                    .post(body)
                    .build();
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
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
                        String res = response.body().string();
                        Logger.logError(res);
                        JSONObject data = new JSONObject(res);
                        // Only status 1 takes the returned fileName; any other status, or a parse
                        // error, keeps the previous coverUrl.
                        if (data.optInt("status") == 1) {
                            coverUrl = data.optString("fileName");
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

    @Override
    public void takeFail(TResult result, String msg) {
        Logger.logError(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Logger.logError(TAG, getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 13 is the editor request sent from tvDynamicDetail.
        if (resultCode == RESULT_OK && requestCode == 13) {
            if (data != null) {
                // A null or empty map labels the entry as unfilled; a null intent leaves both the
                // map and the label as they were.
                richEditorData = (HashMap<String, String>) data.getSerializableExtra("RichEditor");
                if (richEditorData != null && richEditorData.size() > 0) {
                    tvDynamicDetail.setText("预览");
                } else {
                    tvDynamicDetail.setText("未填写");
                }
            }
        }
    }

    /**
     * 发布
     */
    private void publish() {
        // richEditorData must be non-null here; fillViews guarantees that before any click. The id
        // comes from the bean, issave and from are fixed at 1, and the title is trimmed while the
        // author is sent as typed.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("id",""+detailBean.getDynArray().getId())
                .addFormDataPart("account", getAccount())
                .addFormDataPart("asson_id", assonId)
                .addFormDataPart("type_id", String.valueOf(typeId))
                .addFormDataPart("title", etTheme.getText().toString().trim())
                .addFormDataPart("detail", richEditorData.get("detail"))
                .addFormDataPart("detail_web", richEditorData.get("detail_web"))
                .addFormDataPart("photofile", coverUrl)
                .addFormDataPart("web_img", richEditorData.get("web_img"))
                .addFormDataPart("model", String.valueOf(seeType))
                .addFormDataPart("issave", "1")
                .addFormDataPart("from", "1")
                .addFormDataPart("author", etAuthor.getText().toString());
        MediaType.parse("image/png");
        MultipartBody body = builder.build();


        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID " + "...")
                .url(ApiUrls.SUBMIT_DYNAMIC_URL)
                .post(body)
                .build();
        // OkHttp delivers these callbacks on a worker thread, so every view and dialog change is
        // posted with runOnUiThread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read and parsed on the worker thread before anything is posted.
                    // A read or parse failure is only printed, and the activity stays open.
                    final String res = response.body().string();
                    Logger.logError(res);
                    final JSONObject jsonObject = new JSONObject(res);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            // Any status other than 1 keeps the screen open and shows no message.
                            if (jsonObject.optInt("status") == 1) {
                                Intent intent = getIntent();
                                intent.putExtra("ACTIVITY_ID",detailBean.getDynArray().getId());
                                // The launching intent is reused, so the caller gets its original
                                // extras plus ACTIVITY_ID with RESULT_OK, on which it reloads.
                                setResult(RESULT_OK,intent);
                                finish();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        // On destroy, the temp files are deleted and the shared static cache is emptied.
        super.onDestroy();
        StorageUtils.deleteFiles(tempFiles);
        paramCache.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, through the generated
        // EditDynamicDetailActivity$$ViewBinder.
        ButterKnife.bind(this);
    }
}
