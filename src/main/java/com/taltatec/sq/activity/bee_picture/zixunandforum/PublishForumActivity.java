/*
 * Screen for composing and submitting a forum post. The user picks a category and a publishing
 * scope on other screens, types an author and a theme, writes the body in a rich editor, picks a
 * cover picture and accepts a protocol. Picker results come back through onActivityResult under
 * request codes 77, 88 and 13 and are kept in fields. Picking a cover decodes it into coverBitmap
 * and uploads it at once, and the file name the server returns is what the post refers to. The
 * publish button checks the fields in a fixed order, then sends one multipart POST; on success it
 * posts an update_luntan event and closes the screen.
 */
package com.taltatec.sq.activity.bee_picture.zixunandforum;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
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
import com.taltatec.sq.activity.bee_picture.SelectPersonPublishActivity;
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

/**
 * 发布论坛
 */

public class PublishForumActivity extends BaseImageActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;//搜索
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
    @Bind(R.id.activity_forum_publish)
    LinearLayout activityForumPublish;
    @Bind(R.id.tv_select_publish_per)
    TextView tvSelectPublishPer;
    @Bind(R.id.tv_detail_arrow)
    TextView tvDetailArrow;
    @Bind(R.id.rb_all_see)
    RadioButton rbAllSee;//全部可见
    @Bind(R.id.rb_vip_see)
    RadioButton rbVipSee;//会员可见
    @Bind(R.id.rg_see_type)
    RadioGroup rgSeeType;

    /**
     * Only 0 is ever assigned, so the cover branches in showCoverPicker and takeSuccess are the
     * ones taken.
     */
    private int pickIndex = 0;//选图用途：0--封面图
    /**
     * Taken from the launching intent's asson_id extra and passed to the category picker and the
     * post form; it is null when the extra is absent.
     */
    private String assonId = "";
    /**
     * -1 means no category has been chosen, and the publish check stops on it. The picker result
     * sets it from its type extra, or 0 when that extra is missing.
     */
    private int typeId = -1;
    private String title = "";
    private String placeholder = "";
    /**
     * Scope from the request-88 result: 0 shows 会员 and any other value shows 秘书处. It is sent as
     * the model field.
     */
    private int publishModel = 0;
    private String author = "";
    private List<EditData2> editDataList = null;
    /**
     * Set only by a successful cover upload. It stays "" while the upload is pending or after it
     * fails, and publishing is blocked while it is empty.
     */
    private String photoFileName = "";

    /**
     * Shared by the cover upload and the submit. Each creates a new dialog and overwrites this
     * reference, so a dismiss acts on whichever dialog was started last.
     */
    private LoadingDialog loadingDialog;

    /**
     * Non-null, with photoFileName set, is the publish gate. It is recycled in onDestroy, so
     * nothing may use it after that.
     */
    private Bitmap coverBitmap;// 封面图片bitmap

    private static final File cameraDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_forum;
    }

    @Override
    protected void initView() {
        tvTitle.setText("发布论坛");
    }

    @Override
    protected void initData() {
        // Read once at startup; the category listener reads the field at click time.
        assonId = getIntent().getStringExtra("asson_id");

        viewClick();
    }

    /**
     * Attaches every listener, and only then selects the default visibility, so the group listener
     * is in place when that selection fires.
     */
    private void viewClick() {
        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(activity, new UrlBean("http://www.forum-app.example/sq/about/build.html", "示例平台信息发布协议"));
            }
        });

        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are read fresh on each press, so edits made after a rejected attempt
                // are picked up.
                title = etTheme.getText().toString().trim();
                author = etAuthor.getText().toString().trim();
                // Checks run in this order and only the first failure is shown: category, author,
                // theme, cover, body, protocol. For example, with no category and an empty author,
                // only 请选择分类 appears.
                if (typeId == -1) {
                    Toast.makeText(PublishForumActivity.this, "请选择分类", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(author)){
                    Toast.makeText(PublishForumActivity.this, "请输入作者", Toast.LENGTH_SHORT).show();
                }
                else if (TextUtils.isEmpty(title)) {
                    Toast.makeText(PublishForumActivity.this, "请输入论坛主题", Toast.LENGTH_SHORT).show();
                }
                else if(coverBitmap == null || TextUtils.isEmpty(photoFileName)){
                    Toast.makeText(PublishForumActivity.this, "请添加封面图片", Toast.LENGTH_SHORT).show();
                }
                else if (richEditorData == null || richEditorData.size() <= 0) {
                    Toast.makeText(PublishForumActivity.this, "请输入论坛详情", Toast.LENGTH_SHORT).show();
                } else if (!cbProtocol.isChecked()) {
                    Toast.makeText(PublishForumActivity.this, "未勾选协议", Toast.LENGTH_SHORT).show();
                } else {
                    submitForum();
                }

            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        tvSelectPublishPer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(PublishForumActivity.this, SelectPersonPublishActivity.class);
                // Request code 88; its result sets publishModel and the scope label.
                startActivityForResult(it, 88);
            }
        });

        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(PublishForumActivity.this, SelectSortActivity.class);
                it.putExtra("asson_id", assonId);
                it.putExtra("type", 1);
                // Request code 77, sent with type 1 and the association id; its result sets typeId
                // and the category label.
                startActivityForResult(it, 77);
            }
        });

        // 选择封面图片
        ivAddCoverPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the pick as a cover so that takeSuccess decodes and uploads it.
                pickIndex = 0;
                showCoverPicker();
            }
        });

        tvDetailArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current editor map to the editor so editing resumes from it; request
                // code 13 brings the new map back.
                startActivityForResult(new Intent(PublishForumActivity.this, MyRichEditorActivity.class).putExtra("RichEditor", richEditorData), 13);
            }
        });

        rgSeeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to the status sent with the post; any other id leaves
                // visibleStatus unchanged.
                switch (checkedId) {
                    case R.id.rb_all_see:
                        visibleStatus = 1;
                        break;
                    case R.id.rb_vip_see:
                        visibleStatus = 0;
                        break;
                }
            }
        });

        // Selecting the default through the group fires the listener above, so visibleStatus is 1
        // before the user does anything.
        rgSeeType.check(R.id.rb_all_see);
    }

    /**
     * 上传封面图弹框
     */

    private void showCoverPicker() {
        // Album and camera both pick through a crop step into a temporary URI, using crop preset 0
        // for a cover and 1 otherwise. The outcome comes back through takeSuccess, takeFail or
        // takeCancel.
        IconSelectPopup popup = new IconSelectPopup(this,
                new IconSelectPopup.OnIconSelectListener() {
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

                    @Override
                    public void onCamera() {
                        if (pickIndex == 0) {
                            getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(0));
                        } else {
                            getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(1));
                        }

                    }
                });

        // Anchored to the root layout of this screen.
        popup.showAt(R.id.activity_forum_publish);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        Logger.logError(TAG, result.getImage().getOriginalPath());
        Logger.logError(TAG, result.getImage().getCompressPath());
        if (pickIndex == 0) {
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
     * Sends the post asynchronously with the values gathered on this screen; it is called only
     * after every publish check has passed.
     */
    private void submitForum() {
        // Repeats the bitmap check; when it is null nothing is sent and no dialog appears.
        if (coverBitmap != null) {
            // The cover is referenced by the server file name from uploadCover, not sent as bytes.
            // The body comes from the editor map under detail, detail_web and web_img, and count
            // is read from the static params map.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("account", getAccount())
                    .addFormDataPart("asson_id", assonId)
                    .addFormDataPart("type_id", String.valueOf(typeId))
                    .addFormDataPart("title", title)
                    .addFormDataPart("photofile", photoFileName)
                    .addFormDataPart("status",String.valueOf(visibleStatus))
                    .addFormDataPart("count", String.valueOf(params.get("count")))
                    .addFormDataPart("model", String.valueOf(publishModel))
                    .addFormDataPart("status", String.valueOf(visibleStatus))
                    .addFormDataPart("detail", richEditorData.get("detail"))
                    .addFormDataPart("detail_web",richEditorData.get("detail_web"))
                    .addFormDataPart("web_img",richEditorData.get("web_img"))
                    .addFormDataPart("from","1")
                    .addFormDataPart("author",author);


            MediaType mediaType = MediaType
                    .parse("image/png");

            ArrayList<String> dataSourceList = new ArrayList<String>();

            // This list only feeds the log line below; the files actually attached come from
            // imagePaths.
            dataSourceList.add(MyApplication.headImagePath);

            if (dataSourceList != null) {
                Logger.logError(dataSourceList.toString());

                int listSize = dataSourceList.size();
                // Each non-empty path becomes a part named by its index plus one. For example,
                // with paths ["", "a.jpg"], the first entry is skipped and the second is sent as
                // fileName2; i2 only numbers the log lines.
                if (imagePaths != null && imagePaths.size() > 0) {

                    int i2 = 1;
                    for (int ii = 0; ii < imagePaths.size(); ii++) {
                        try {
                            if (!TextUtils.isEmpty(imagePaths.get(ii))) {

                                File file = new File(imagePaths.get(ii));
                                if (file != null) {
                                    Logger.logError("dataSourceList = " + i2);
                                    RequestBody body = RequestBody.create(mediaType, file);
                                    builder.addFormDataPart("fileName" + (ii + 1), "ddd.jpg", body);
                                    i2++;
                                }
                            }


                        } catch (Exception e) {

                        }

                    }
                }

            }

            MultipartBody requestBody = builder.build();
            Request request = new Request.Builder()
                    .addHeader("Authorization", "Client-ID ...")
                    .url(ApiUrls.PUBLISH_FORUM_URL)
                    .post(requestBody)
                    .build();
            // Shown before the call is queued, and dismissed in both callbacks.
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setLoadingText("正在提交");
            loadingDialog.show();
            OkHttpClient mOkHttpClient = new OkHttpClient();
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                // A network failure only closes the dialog; no message is shown, and the user can
                // press publish again.
                @Override
                public void onFailure(Call call, IOException e) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // OkHttp runs these callbacks off the main thread, so the toast, the event and
                    // finish go through runOnUiThread.
                    try {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        final String str = response.body().string();
                        Logger.logError(str);
                        final JSONObject json = new JSONObject(str);
                        loadingDialog.dismiss();
                        // Status 1 shows infoMsg, posts update_luntan for other screens and closes
                        // this one. Status 0 only shows infoMsg, and any other status shows
                        // nothing.
                        if (json.optInt("status") == 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(PublishForumActivity.this, "" + json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                    EventBus.getDefault().post(new MessageEvent("update_luntan"));

                                    finish();

                                }
                            });
                        }
                        if (json.optInt("status") == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(PublishForumActivity.this, "" + json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (IOException e) {
                        // A body that cannot be read or is not JSON is only printed, and the
                        // screen stays open.
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used, so cancelling any picker keeps the earlier values.
        if (resultCode == RESULT_OK) {
            if (requestCode == 77) {
                // The label shows the returned type_name, while typeId takes the type extra, or 0,
                // which passes the -1 check.
                String sortS = data.getStringExtra("type_name");
                typeId = data.getIntExtra("type", 0);
                tvSort.setText(sortS);
            }else if (requestCode == 88) {
                publishModel = data.getIntExtra("status", 0);
                if (publishModel == 0) {
                    tvSelectPublishPer.setText("会员");
                } else {
                    tvSelectPublishPer.setText("秘书处");
                }
            }else if (requestCode == 13 && data != null) {
                // Replaces the whole map. A null or empty result leaves the label as it was, and
                // the publish check then asks for details again.
                richEditorData = (HashMap<String, String>) data.getSerializableExtra("RichEditor");
                if (richEditorData != null && richEditorData.size() > 0) {
                    tvDetailArrow.setText("预览");
                }
            }
        }

    }
    ArrayList<String> tempList = new ArrayList<>();

    /**
     * Starts empty; submitForum adds one file part for each non-empty path in it.
     */
    ArrayList<String> imagePaths = new ArrayList<>();

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    // 上传封面图
    private void uploadCover() {
        // Cleared first so the publish gate closes until this upload succeeds, even if an earlier
        // cover already had a name.
        photoFileName = "";
        // A null bitmap, from a failed decode, skips the upload entirely.
        if (coverBitmap != null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setLoadingText("正在上传封面图...");
            // Not cancelable, so the user waits for the upload to finish.
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("params", "other");
            MediaType mediaType = MediaType
                    .parse("image/png");

            FileOutputStream fileOutputStream = null;
            try {

                // The bitmap is written at full JPEG quality over the file at
                // MyApplication.headImagePath, and that same file is what gets uploaded.
                File file = new File(MyApplication.headImagePath);
                if (file != null) {

                    fileOutputStream = new FileOutputStream(file);

                    coverBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    RequestBody body = RequestBody.create(mediaType, file);
                    builder.addFormDataPart("fileName", "cover.jpg", body);
                }
            } catch (Exception e) {


            } finally {
                // Flushed and closed before the call is queued, so the file is complete when
                // OkHttp reads it while sending.
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    }

                } catch (IOException e) {

                }
            }

            MultipartBody requestBody = builder.build();
            Request request = new Request.Builder()
                    .addHeader("Authorization", "Client-ID ...")
                    .url(ApiUrls.UPLOAD_IMAGE_URL)
                    .post(requestBody)
                    .build();

            OkHttpClient mOkHttpClient = new OkHttpClient();
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Message msg = new Message();
                    msg.arg1 = 0;
                    handler.sendMessage(msg);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            coverBitmap = null;
                            ivCover.setImageBitmap(null);
                            Toast.makeText(PublishForumActivity.this, "封面图上传失败，请重新添加", Toast.LENGTH_SHORT).show();
                        }
                    });

                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Any HTTP answer lands here. A non-JSON body leaves photoFileName empty
                    // without a toast, so the preview keeps the picture while publish still
                    // reports a missing cover.
                    loadingDialog.dismiss();

                    try {
                        final String str = response.body().string();
                        Logger.logError(str);
                        final JSONObject json = new JSONObject(str);
                        // Only status 1 updates the name. A failed upload of a newly picked cover
                        // leaves the name empty.
                        if (json.optInt("status") == 1) {
                            // Written on the network thread and read by the publish check on the
                            // main thread.
                            photoFileName = json.optString("fileName");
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
     * Static, so it is shared by every instance of this screen; submitForum sends its count entry
     * as text.
     */
    public static JsonParams.JsonMap params = new JsonParams.JsonMap();
    private final int limit = 22;
    /**
     * Starts empty, so the publish check asks for details until the editor returns a non-empty
     * map.
     */
    private HashMap<String, String> richEditorData = new HashMap<String, String>();
    private int visibleStatus = 1;//论坛主贴可见范围：1--全部可见，0--会员可见

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (coverBitmap != null) {
            coverBitmap.recycle();
            coverBitmap = null;
        }
    }
}
