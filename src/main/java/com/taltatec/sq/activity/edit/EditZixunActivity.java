/*
 * Edits an existing news item that arrives in the Intent and posts the changes to the server.
 * initData reads the bean and an id, wires the listeners and then fills the form from the bean.
 * The detail text goes to a rich editor activity under request code 13 as a HashMap and comes back
 * the same way. A cropped cover picture is uploaded at once, and the returned server file name is
 * kept in photoFileName. publish sends every field in one multipart POST and, on status 1,
 * finishes with RESULT_OK and the item id.
 */
package com.taltatec.sq.activity.edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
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
 * The annotated fields are filled by EditZixunActivity$$ViewBinder, so any change to their names
 * or types must match that binder.
 */
public class EditZixunActivity extends BaseImageActivity {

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
    @Bind(R.id.activity_zixun_publish)
    LinearLayout activityZixunPublish;
    @Bind(R.id.tv_zixun_detail)
    TextView tvZixunDetail;
    @Bind(R.id.rb_all_see)
    RadioButton rbAllSee;
    @Bind(R.id.rb_vip_see)
    RadioButton rbVipSee;
    @Bind(R.id.rg_see_type)
    RadioGroup rgSeeType;
    /**
     * Holds the decoded cropped picture. It stays null until a cover is picked, and while it is
     * null uploadCover sends nothing.
     */
    private Bitmap coverBitmap = null;
    /**
     * Holds the keys "detail", "detail_web" and "web_img", which richValue reads. fillData first
     * builds it from the bean, and each OK result from the editor replaces it.
     */
    private HashMap<String, String> richEditorContent = null;
    /**
     * Holds the server-side cover name sent as "photofile". It comes from the text after the last
     * '=' of the bean's filename, for example "a=b=c.jpg" gives "c.jpg", or from a successful
     * upload.
     */
    private String photoFileName;
    private LoadingDialog progressDialog;
    private ForumAndZixunBean newsBean;
    private String assonId;
    /**
     * Selects what a picked image is for; 0 means the cover. The click listener sets 0 before
     * opening the picker, and takeSuccess acts only when it is 0.
     */
    private int picTarget = 0;
    private int imageIndex = 0;
    private int imageCount = 0;
    /**
     * Paths collected here are deleted in onDestroy.
     */
    HashSet<String> tempFiles = new HashSet<>();
    ArrayList<String> imagePaths = new ArrayList<>();
    ArrayList<String> selectedPaths = new ArrayList();
    /**
     * Set to 1 by rb_all_see and 0 by rb_vip_see, and posted as the "inside" field.
     */
    private int seeType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_zixun;
    }

    @Override
    protected void initView() {
        tvTitle.setText("资讯修改");
    }

    @Override
    protected void initData() {
        // newsBean must be present under "detail_bean", because fillData dereferences it straight
        // away.
        newsBean = (ForumAndZixunBean) getIntent().getSerializableExtra("detail_bean");
        assonId = getIntent().getStringExtra("asson_id");
        // The listeners are attached before fillData, so rgSeeType.check there fires the radio
        // listener and sets seeType again from the checked button.
        initListeners();
        fillData();
    }

    private void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        tvZixunDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current map so the editor opens with the existing content. The result
                // returns to onActivityResult under the same code 13.
                startActivityForResult(new Intent(EditZixunActivity.this, MyRichEditorActivity.class).putExtra("RichEditor", richEditorContent), 13);
            }
        });
        ivAddCoverPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                picTarget = 0;
                showPhotoPicker();
            }
        });
        rgSeeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves seeType as it was.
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
        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    /**
     * Offers album or camera, each followed by a crop. picTarget chooses crop options 0 or 1. The
     * popup is anchored to the root layout.
     */
    private void showPhotoPicker() {
        IconSelectPopup iconSelectPopup = new IconSelectPopup(this, new IconSelectPopup.OnIconSelectListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onAlbum() {
                if (picTarget == 0) {
                    getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(0));
                } else {
                    getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(1));
                }
            }

            @Override
            public void onCamera() {
                if (picTarget == 0) {
                    getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(0));
                } else {
                    getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(1));
                }
            }
        });
        iconSelectPopup.showAt(R.id.activity_zixun_publish);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        Logger.logError(TAG, result.getImage().getOriginalPath());
        Logger.logError(TAG, result.getImage().getCompressPath());
        // Only the cover target is handled. The compressed path is decoded, not the original, and
        // a null decode leaves uploadCover doing nothing.
        if (picTarget == 0) {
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

    private void fillData() {
        // Every field is read from getNewsArray, so the bean must carry it.
        tvSort.setText(newsBean.getNewsArray().getTypename());
        etAuthor.setText(newsBean.getNewsArray().getAuthor());
        etTheme.setText(newsBean.getNewsArray().getTitle());
        seeType = newsBean.getNewsArray().getModel();
        // Any model value other than 1 checks rb_vip_see. The listener then resets seeType, so 2
        // becomes 0.
        rgSeeType.check(seeType == 1 ? R.id.rb_all_see : R.id.rb_vip_see);
        String filename = newsBean.getNewsArray().getFilename();
        if (!TextUtils.isEmpty(filename)) {
            // Glide loads the full filename, while only its trailing name is kept for the form.
            Glide.with(activity).load(filename).into(ivCover);
            photoFileName = filename.substring(filename.lastIndexOf("=") + 1, filename.length());
        }
        // Pre-building the map means publishing without opening the editor resends the existing
        // detail and image lists.
        richEditorContent = DetailParamsBuilder.buildDetailMap(new DetailWebBean(newsBean.getNewsArray().getDetailWeb(), newsBean.getList(), newsBean.getList1()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled editor or another request code leaves the previous content untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 13 && intent != null) {
            richEditorContent = (HashMap<String, String>) intent.getSerializableExtra("RichEditor");
            // An empty map counts as not filled in.
            if (richEditorContent != null && richEditorContent.size() > 0) {
                tvZixunDetail.setText("预览");
            } else {
                tvZixunDetail.setText("未填写");
            }
        }
    }

    /**
     * This map is static, so all instances share it. Clearing it on destroy makes the next screen
     * start empty.
     */
    public static JsonParams.JsonMap sharedParams = new JsonParams.JsonMap();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The temp file deletion and the clearing of the shared map happen after super.onDestroy.
        StorageUtils.deleteFiles(tempFiles);
        sharedParams.clear();
    }

    private void uploadCover() {
        if (coverBitmap != null) {
            MultipartBody.Builder params = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("params", "other");
            MediaType mediaType = MediaType.parse("image/png");
            FileOutputStream fout = null;
            try {
                // The bitmap is written to MyApplication.headImagePath, replacing what is there,
                // and sent as the part "fileName" named cover.jpg.
                File file = new File(MyApplication.headImagePath);
                if (file != null) {
                    fout = new FileOutputStream(file);
                    coverBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                    params.addFormDataPart("fileName", "cover.jpg", RequestBody.create(mediaType, file));
                }
            } catch (Exception e) {
            } finally {
                // The stream is flushed and closed here, before the enqueued call reads the file
                // for the request body.
                if (null != fout) {
                    try {
                        fout.flush();
                        fout.close();
                    } catch (IOException e) {
                    }
                }
            }
            MultipartBody body = params.build();
            Request request = new Request.Builder()
                    .addHeader("Authorization", "Client-ID " + "...")
                    .url(ApiUrls.imageUploadUrl) //地址
                    .post(body) //添加请求体
                    .build();

            OkHttpClient client = new OkHttpClient();
            // Publishing stays blocked until the upload ends, so publish cannot send the old
            // photoFileName mid-upload. Both callbacks enable the button again.
            btnPublish.setEnabled(false);
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    // OkHttp calls back on a background thread, so view changes go through
                    // runOnUiThread.
                    EditZixunActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(EditZixunActivity.this, "" + e.toString(), Toast.LENGTH_SHORT).show();
                            btnPublish.setEnabled(true);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    String newName = null;
                    try {
                        String responseText = response.body().string();
                        Logger.logError(responseText);
                        JSONObject jsonObject = new JSONObject(responseText);
                        // Only status 1 yields a name. optString returns an empty string when
                        // "fileName" is missing, and that empty string would still replace
                        // photoFileName.
                        if (jsonObject.optInt("status") == 1) {
                            newName = jsonObject.optString("fileName");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Running in finally makes the button come back even after a read or parse
                        // error. The name is copied to a final local for the Runnable.
                        final String uploaded = newName;
                        EditZixunActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (uploaded != null) {
                                    photoFileName = uploaded;
                                }
                                btnPublish.setEnabled(true);
                            }
                        });
                    }
                }

            });
        }
    }

    /**
     * Posts the edited fields. "status" and "from" are always "1".
     */
    private void publish() {
        // photofile is sent as an empty string when no cover name is known. id comes from the
        // bean, and account from getAccount.
        MultipartBody.Builder params = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("id", "" + newsBean.getNewsArray().getId())
                .addFormDataPart("account", getAccount())
                .addFormDataPart("asson_id", assonId)
                .addFormDataPart("title", etTheme.getText().toString().trim())
                .addFormDataPart("photofile", photoFileName == null ? "" : photoFileName)
                .addFormDataPart("detail", richValue("detail"))
                .addFormDataPart("detail_web", richValue("detail_web"))
                .addFormDataPart("web_img", richValue("web_img"))
                .addFormDataPart("status", "1")
                .addFormDataPart("inside", String.valueOf(seeType))
                .addFormDataPart("from", "1")
                .addFormDataPart("author", etAuthor.getText().toString());

        MediaType mediaType = MediaType.parse("image/png");
        ArrayList<String> file_list = (ArrayList<String>) sharedParams.get("imgfile");

        MultipartBody body = params.build();
        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID " + "...")
                .url(ApiUrls.publishUrl) //地址
                .post(body) //添加请求体
                .build();
        OkHttpClient client = new OkHttpClient();
        // The call is asynchronous, so publish returns at once and the outcome is handled in the
        // callbacks.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                try {
                    String responseText = response.body().string();
                    Logger.logError(responseText);
                    JSONObject jsonObject = new JSONObject(responseText);


                    // The server's infoMsg is shown on the UI thread whatever the status.
                    EditZixunActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(EditZixunActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        }
                    });
                    // setResult comes before finish so the caller receives ACTIVITY_ID with
                    // RESULT_OK. Any other status keeps the screen open.
                    if (jsonObject.optInt("status") == 1) {
                        setResult(Activity.RESULT_OK, getIntent().putExtra("ACTIVITY_ID", newsBean.getNewsArray().getId()));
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

    /**
     * Returns an empty string when the map is null. Otherwise it returns what the map holds, which
     * is null for a key that is not there.
     */
    private String richValue(String key) {
        return richEditorContent == null ? "" : richEditorContent.get(key);
    }

}
