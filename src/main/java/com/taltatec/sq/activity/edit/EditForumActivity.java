/*
 * Lets a user edit an existing forum post and send the changes to the server. initData reads the
 * post bean and association id from the launching intent, wires the click and check listeners,
 * then fills the form from the bean. A new cover goes through a pick-and-crop popup, is decoded in
 * takeSuccess and uploaded at once, and the file name the server returns replaces the stored cover
 * name. Detail text comes back from a rich editor as a key-value map. publishForum posts all form
 * fields as multipart data and, when the reply has status 1, hands the post id back to the caller
 * and finishes.
 */
package com.taltatec.sq.activity.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.bee_picture.SelectPersonPublishActivity;
import com.taltatec.sq.activity.publish.MyRichEditorActivity;
import com.taltatec.sq.application.MyApplication;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.model.ForumAndZixunBean;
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
import java.util.ArrayList;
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
 * description: 编辑论坛
 */
public class EditForumActivity extends BaseImageActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sort)
    TextView tvSort;
    @Bind(R.id.et_author)
    EditText etAuthor;
    @Bind(R.id.et_theme)
    EditText etTheme;
    @Bind(R.id.tv_select_publish_per)
    TextView tvSelectPublishPer;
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
    @Bind(R.id.tv_zixun_detail)
    TextView tvZixunDetail;
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.sc_parent)
    NestedScrollView scParent;
    @Bind(R.id.activity_forum_publish)
    LinearLayout activityForumPublish;
    @Bind(R.id.rb_all_see)
    RadioButton rbAllSee;
    @Bind(R.id.rb_vip_see)
    RadioButton rbVipSee;
    @Bind(R.id.rg_see_type)
    RadioGroup rgSeeType;

    private int pendingCount = 0;
    /**
     * Server-side cover name sent as photofile. It is seeded from the bean's filename and replaced
     * only when a cover upload succeeds.
     */
    private String uploadedCoverName;
    /**
     * Visibility flag sent as status: 1 when everyone may see the post, 0 for members only. The
     * radio group listener keeps it in step with the buttons.
     */
    private int seeStatus;
    private ForumAndZixunBean forumBean;
    /**
     * Last picked cover, kept so uploadCover can write it to a file.
     */
    private Bitmap coverBitmap;
    private String associationId;
    /**
     * Selects the crop options and decides whether takeSuccess treats the picked image as the
     * cover; 0 means cover.
     */
    private int pickTarget = 0;
    /**
     * Paths deleted in onDestroy.
     */
    HashSet<String> tempFilePaths = new HashSet<>();
    /**
     * Rich-editor fields such as detail, detail_web and web_img. The map is passed to the editor
     * and read back from it, and it is null until built.
     */
    private HashMap<String, String> richEditorContent = null;
    ArrayList<String> imagePaths = new ArrayList<>();
    ArrayList<String> selectedFiles = new ArrayList<>();

    /**
     * Being static, it is shared by all instances and outlives the activity. onDestroy clears it,
     * and publishForum looks up an imgfile list in it.
     */
    public static JsonParams.JsonMap uploadParams = new JsonParams.JsonMap();
    private String coverFilename;
    /**
     * Publisher choice sent as model; 0 shows the member label, and any other value shows the
     * secretariat label.
     */
    private int publishModel;
    private LoadingDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_forum;
    }

    @Override
    protected void initView() {
        tvTitle.setText("论坛编辑");
    }

    @Override
    protected void initData() {

        //获取详情数据
        forumBean = (ForumAndZixunBean) getIntent().getSerializableExtra("detail_bean");
        associationId = getIntent().getStringExtra("asson_id");

        // Both of these calls read forumBean without a null check, so the bean must be taken from
        // the intent first. A missing detail_bean extra leaves it null and fails here.
        bindListeners();
        fillFormFromBean();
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
            public void onClick(View v) {
                // Marks the pick as a cover so that takeSuccess decodes and uploads the result.
                pickTarget = 0;
                showPickDialog();
            }
        });

        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishForum();
            }
        });

        (tvSelectPublishPer).setText(forumBean.getNewsArray().getName());
        (tvSelectPublishPer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EditForumActivity.this, SelectPersonPublishActivity.class);
                // Request code 88 is matched in onActivityResult, which reads the chosen model
                // from the status extra.
                startActivityForResult(i, 88);
            }
        });

        (tvZixunDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current map is handed to the editor so it opens with the existing content.
                // Request 13 brings the edited map back.
                startActivityForResult(new Intent(EditForumActivity.this, MyRichEditorActivity.class).putExtra("RichEditor", richEditorContent), 13);
            }
        });


        (rgSeeType).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Only the two known ids change seeStatus; any other id keeps the current value.
                switch (checkedId) {
                    case R.id.rb_all_see:
                        seeStatus = 1;
                        break;
                    case R.id.rb_vip_see:
                        seeStatus = 0;
                        break;
                }
            }
        });

    }


    private void fillFormFromBean() {
        (tvSort).setText(forumBean.getNewsArray().getTypename());
        (etTheme).setText(forumBean.getNewsArray().getTitle());
        (etAuthor).setText(forumBean.getNewsArray().getAuthor());

        publishModel = forumBean.getNewsArray().getModel();
        (tvSelectPublishPer).setText(publishModel == 0 ? "会员" : "秘书处");

        // The bean's status picks the radio button: 1 checks all-see, and any other value checks
        // the members-only button.
        seeStatus = forumBean.getNewsArray().getStatus();
        (rgSeeType).check(seeStatus == 1 ? R.id.rb_all_see : R.id.rb_vip_see);

        (tvSelectPublishPer).setText(forumBean.getNewsArray().getName());


        // Building the editor map here means richValue has a map to read from even if the editor
        // is never opened.
        richEditorContent = DetailParamsBuilder.buildDetailMap(new DetailWebBean(forumBean.getNewsArray().getDetailWeb(), forumBean.getList(), forumBean.getList1()));

        coverFilename = forumBean.getNewsArray().getFilename();
        if (!TextUtils.isEmpty(coverFilename)) {
            Glide.with(activity).load(coverFilename).into(ivCover);
            // The text after the last '=' is kept as the upload name. For x=abc.jpg, startIndex is
            // 1 and the result is abc.jpg. With no '=', lastIndexOf gives -1, so the whole string
            // is kept.
            int startIndex = coverFilename.lastIndexOf("=");
            uploadedCoverName = coverFilename.substring(startIndex + 1, coverFilename.length());
        }
    }


    /**
     * 显示对话框
     */
    private void showPickDialog() {
        // Both choices crop into a fresh temp image URI. pickTarget 0 uses crop options 0 and any
        // other value uses options 1, while cancel does nothing.
        IconSelectPopup popup = new IconSelectPopup(this, new IconSelectPopup.OnIconSelectListener() {
            @Override
            public void onAlbum() {
                if (pickTarget == 0) {
                    getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(0));
                } else {
                    getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(1));
                }
            }

            @Override
            public void onCamera() {
                if (pickTarget == 0) {
                    getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(0));
                } else {
                    getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(1));
                }
            }

            @Override
            public void onCancel() {

            }
        });
        popup.showAt(R.id.activity_forum_publish);
    }


    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        Logger.logError(TAG, result.getImage().getOriginalPath());
        Logger.logError(TAG, result.getImage().getCompressPath());
        // Only cover picks are handled here. The compressed file is decoded, shown at once and
        // then uploaded, so the preview appears before the server answers.
        if (pickTarget == 0) {
            coverBitmap = BitmapFactory.decodeFile(result.getImage().getCompressPath());
            ivCover.setImageBitmap(coverBitmap);
            uploadCover();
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

    /**
     * Activity 回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor's result (request 13) and the publisher choice (request 88) are read on
        // RESULT_OK. A null data intent keeps the previous content, and an empty or null map marks
        // the detail as not filled in.
        if (RESULT_OK == resultCode && requestCode == 88) {
            // A missing status extra reads as 0, the member model.
            publishModel = data.getIntExtra("status", 0);
            (tvSelectPublishPer).setText(publishModel == 0 ? "会员" : "秘书处");
        }
        if (RESULT_OK == resultCode && requestCode == 13) {//获取了富文本
            if (data != null) {
                richEditorContent = (HashMap<String, String>) data.getSerializableExtra("RichEditor");
                if (richEditorContent != null && richEditorContent.size() > 0) {
                    (tvZixunDetail).setText("预览");
                } else {
                    (tvZixunDetail).setText("未填写");
                }
            }
        }
    }


    /**
     * okhttp 上传封面
     */
    private void uploadCover() {
        // Nothing is uploaded without a decoded bitmap, for example when decodeFile could not read
        // the picked file and returned null.
        if (coverBitmap == null) {
            return;
        }


        //构造上传请求，类似web表单
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("params", "other");


        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

        int quality = 100;
        FileOutputStream stream = null;

        try {
            // The bitmap is written as a full-quality JPEG over the file at
            // MyApplication.headImagePath. That file is then attached as the fileName part, named
            // cover.jpg.
            File file = new File(MyApplication.headImagePath);
            if (file != null) {
                stream = new FileOutputStream(file);
                coverBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);

                builder.addFormDataPart("fileName", "cover.jpg"
                        , RequestBody.create(MEDIA_TYPE_PNG, file));
            }


        } catch (Exception e) {
            // the request is still sent, without the cover file
        } finally {
            // Flushing and closing in finally runs whether or not compressing succeeded, and any
            // error on close is ignored.
            if (null != stream) {
                try {
                    stream.flush();
                    stream.close();
                } catch (IOException e) {
                }
            }
        }


        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .header("Authorization", "Client-ID " + "...")
                .url(ApiUrls.UPLOAD_FILE)
                .post(requestBody)
                .build();
        OkHttpClient client = new OkHttpClient();
        // Runs asynchronously, so publishing is held off until this returns and the name is
        // set on the UI thread.
        btnPublish.setEnabled(false);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure path only restores the button; uploadedCoverName keeps its earlier
                // value.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnPublish.setEnabled(true);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String newName = null;
                try {
                    String string = response.body().string();
                    Logger.logError(string);
                    JSONObject jo = new JSONObject(string);
                    // Only status 1 yields a new name. Any other status, an unreadable body or bad
                    // JSON leaves newName null.
                    if (jo.optInt("status") == 1) {
                        newName = jo.optString("fileName");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The value is copied into a final local so the UI-thread runnable can capture
                    // it. Because this runs in finally, publishing is re-enabled on every
                    // response, parsed or not.
                    final String uploaded = newName;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null name keeps the earlier cover name, so a failed upload falls
                            // back to the file from the bean.
                            if (uploaded != null) {
                                uploadedCoverName = uploaded;
                            }
                            btnPublish.setEnabled(true);
                        }
                    });
                }
            }
        });

    }


    /**
     * 发布论坛
     */
    private void publishForum() {

        // Every field is sent as a text form part. A null cover name becomes an empty string, so
        // the photofile part is always present, and the title is trimmed while the author is not.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("account", getAccount())
                .addFormDataPart("id", forumBean.getNewsArray().getId() + "")
                .addFormDataPart("asson_id", associationId)
                .addFormDataPart("title", etTheme.getText().toString().trim())
                .addFormDataPart("photofile", uploadedCoverName == null ? "" : uploadedCoverName)

                .addFormDataPart("detail", richValue("detail"))
                .addFormDataPart("detail_web", richValue("detail_web"))
                .addFormDataPart("web_img", richValue("web_img"))

                .addFormDataPart("status", String.valueOf(seeStatus))
                .addFormDataPart("model", String.valueOf(publishModel))
                .addFormDataPart("from", "1")
                .addFormDataPart("author", etAuthor.getText().toString());


        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

        ArrayList imgFileList = (ArrayList) uploadParams.get("imgfile");


        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .header("Authorization", "Client-ID " + "...")
                .url(ApiUrls.EDIT_FORUM)
                .post(requestBody)
                .build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The dialog is dismissed before parsing, so it closes even when the body is not
                // valid JSON.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                try {
                    String string = response.body().string();
                    Logger.logError(string);
                    final JSONObject jo = new JSONObject(string);
                    // the callback runs off the main thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The server's infoMsg is shown for every reply that parses, success
                            // or not.
                            Toast.makeText(EditForumActivity.this, "" + jo.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            if (jo.optInt("status") == 1) {
                                // On status 1 the launching intent goes back with the post id
                                // under ACTIVITY_ID, and the screen closes. Any other status
                                // leaves it open for another try.
                                setResult(RESULT_OK, getIntent().putExtra("ACTIVITY_ID", forumBean.getNewsArray().getId()));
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

    private String richValue(String key) {
        // With no map yet, an empty string is returned; otherwise the result is whatever is stored
        // under the key.
        return richEditorContent == null ? "" : richEditorContent.get(key);
    }

    @Override
    protected void onDestroy() {
        // Removes the temp files and empties the static uploadParams, which would otherwise
        // outlive this instance.
        super.onDestroy();
        StorageUtils.deleteFiles(tempFilePaths);
        uploadParams.clear();
    }
}
