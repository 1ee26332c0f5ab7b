/*
 * Lets the user write a titled rich-text introduction with pictures and posts it to the server as
 * a multipart form. initData reads asson_id and attaches the click handlers. The picture button
 * opens a popup whose camera and album choices start activities with request codes 2 and 1, and
 * onActivityResult turns the returned Uri into a file path that is inserted into the editor. Save
 * checks the title and the editor content, then submitForm flattens the editor blocks into one
 * detail string, adds each image file as a part, and handles the JSON status in OkHttp's callback.
 */
package com.taltatec.sq.activity.sqinfo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.EditData2;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.view.RichTextEditor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

public class AddSqJianjieActivity extends BaseActivity {
    @Bind(R.id.tv_save)
    TextView tv_save;
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.richEditor)
    RichTextEditor richEditor;
    @Bind(R.id.iv_sele_pic)
    ImageView ivSelePic;
    @Bind(R.id.activity_add_sq_jianjie)
    LinearLayout activityAddSqJianjie;
    private LoadingDialog progressDialog;
    /**
     * Static, so one map is shared by every instance of this activity and outlives each of them;
     * submitForm writes detail, imgfile and count into it, then reads imgfile back to build the
     * file parts.
     */
    public static JsonParams.JsonMap paramMap = new JsonParams.JsonMap();

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Sent as the assonId form field in submitForm; it is null if the starting intent has no
        // asson_id extra.
        assonId = getIntent().getStringExtra("asson_id");
        bindClickListeners();

    }


    private void bindClickListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        ivSelePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImagePicker();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save goes ahead only when the trimmed title is non-empty and buildEditData
                // returns a list; submitForm builds the editor data again, so this call is only a
                // check.
                if (!TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                    if (richEditor.buildEditData() != null) {
                        submitForm();
                    } else {
                        Toast.makeText(AddSqJianjieActivity.this, "请输入详情信息", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AddSqJianjieActivity.this, "请输入标题", Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    /**
     * Set each time a picker is launched and read in onActivityResult, so a result is matched with
     * the Uri from the most recent launch.
     */
    private Uri imageUri;


    private void showImagePicker() {
        new IconSelectPopup(activity, new IconSelectPopup.OnIconSelectListener() {
            @Override
            public void onCamera() {
                // 启动相机程序
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Creates a media store image row titled with the current time in
                // yyyy_MM_dd_HH_mm_ss form and gives its Uri to the camera as the output target;
                // for request code 2, onActivityResult reads the picture back through imageUri.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                String date = simpleDateFormat.format(new Date());
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, date);
                imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, 2);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onAlbum() {
                // Asks for any app that returns an openable image; a media store row is passed as
                // EXTRA_OUTPUT here too, but for request code 1 the Uri in the result intent
                // replaces imageUri when there is one.
                Intent intent = new Intent();
                /* 开启Pictures画面Type设定为image */
                intent.setAction(Intent.ACTION_GET_CONTENT); // "android.intent.action.GET_CONTENT"
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                /* 使用Intent.ACTION_GET_CONTENT这个Action */
                /* 取得相片后返回本画面 */
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                String date = simpleDateFormat.format(new Date());
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, date);
                imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, 1);
            }
        }).showAt(R.id.activity_add_sq_jianjie);
    }

    private String assonId;

    private List<EditData2> editDataList;


    /**
     * Walks the editor blocks in order: text is appended to detail, an image adds only a separator
     * and its path goes to fileUrl. A comma follows each non-empty part unless its block is the
     * last in the list, and the whole is wrapped in a literal quote and brackets. For blocks text
     * a,b then image /p.png then text c, detail is "[a2fq1|s3b5g4b,,c]", fileUrl is [/p.png] and
     * imgCount is 1.
     */
    private void submitForm() {

        String inputContent;
        String imgfiles;
        editDataList = richEditor.buildEditData();
        int imgCount = 0;
        int i = 0;
        String detail = "\"[";
        ArrayList<String> fileUrl = new ArrayList<>();

        for (EditData2 itemData : editDataList) {
            if (!TextUtils.isEmpty(itemData.inputStr)) {
                inputContent = itemData.inputStr;
                // Commas typed by the user are swapped for a fixed marker string, so the commas
                // left in detail are only block separators.
                inputContent = inputContent.replaceAll(",", "2fq1|s3b5g4");
                detail += inputContent;
                if ((editDataList.size() - 1) != i) {
                    detail += ",";
                }
            }
            // An image adds no text to detail, so its position shows as an empty slot between
            // commas; the file itself is sent as its own part.
            if (!TextUtils.isEmpty(itemData.imagePath)) {
                if ((editDataList.size() - 1) != i) {
                    detail += ",";
                }
                imgfiles = itemData.imagePath;
                fileUrl.add(imgfiles);
                imgCount++;
            }
            i++;
        }
        detail = detail + "]\"";

        paramMap.putIfValid("detail", detail);
        paramMap.putIfValid("imgfile", fileUrl);
        paramMap.putIfValid("count", imgCount);
        Logger.logError("---" + detail);
        Logger.logError("---" + new Gson().toJson(fileUrl.toArray()));


        // count is the number of image blocks sent as text, and id and from are fixed at 0 and 1.
        MultipartBody.Builder formBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("assonId", assonId)
                .addFormDataPart("title", etTitle.getText().toString().trim())
                .addFormDataPart("detail", detail)
                .addFormDataPart("count", imgCount + "")
                .addFormDataPart("id", "0")
                .addFormDataPart("from", "1");

        // MediaType  设置Content-Type 标头中包含的媒体类型值 图片参数可设为Jpg类型
        MediaType type = MediaType.parse("image/png");
        int filesSize = 0;
        ArrayList<String> dataSourceList = (ArrayList<String>) paramMap.get("imgfile");
        if (dataSourceList != null) {
            Logger.logError(dataSourceList.toString());
            filesSize = dataSourceList.size();
            int index = 1;
            if (dataSourceList != null && filesSize > 0) {
                for (int i1 = 0; i1 < filesSize; i1++) {
                    try {
                        // Each non-empty path becomes a part named fileName plus its 1-based
                        // position in the list, so the second path is fileName2, sent as image/png
                        // under the file name ddd.jpg. An empty path is skipped but still uses up
                        // its number, index only feeds the log, and an exception for one path is
                        // discarded before the loop moves on.
                        if (!TextUtils.isEmpty(dataSourceList.get(i1))) {
                            File file = new File(dataSourceList.get(i1));
                            if (file != null) {
                                Logger.logError("dataSourceList = " + index);
                                RequestBody fileBody = RequestBody.create(type, file);
                                // 参数分别为， 请求key ，文件名称 ， RequestBody
                                formBody.addFormDataPart("fileName" + (i1 + 1), "ddd.jpg", fileBody);
                                index++;
                            }
                        }

                    } catch (Exception e) {
                    }
                }
            }
        }


        MultipartBody requestBody = formBody.build();
        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.ADD_SQ_JIANJIE)
                .post(requestBody).build();

        // The dialog is shown before the call is queued and is dismissed on failure, after any
        // parsed reply, or by showSubmitError.
        progressDialog = new LoadingDialog(activity);
        progressDialog.setLoadingText("正在提交");
        progressDialog.show();
        // enqueue runs the callbacks on an OkHttp background thread, which is why the toasts and
        // the status 1 result are posted through runOnUiThread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Logger.logError(string);
                    final JSONObject json = new JSONObject(string);
                    // Status 1 shows infoMsg, returns RESULT_OK to the caller and closes; status 0
                    // shows infoMsg and closes without setting a result; any other status only
                    // dismisses the dialog and leaves the screen open.
                    if (json.optInt("status") == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AddSqJianjieActivity.this, "" + json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        });


                    }
                    progressDialog.dismiss();
                    if (json.optInt("status") == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AddSqJianjieActivity.this, "" + json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            }
                        });
                        finish();
                    }

                } catch (IOException e) {
                    // A body that cannot be read or is not valid JSON is reported as a failed
                    // submit.
                    e.printStackTrace();
                    showSubmitError();
                } catch (JSONException e) {
                    e.printStackTrace();
                    showSubmitError();
                }
            }
        });
    }

    /**
     * Called from the OkHttp callback thread, so the dialog dismissal and the generic failure
     * toast are posted to the UI thread.
     */
    private void showSubmitError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                Toast.makeText(AddSqJianjieActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Read as this.requestCode in onActivityResult because the method's parameter has the same
     * name.
     */
    private final int requestCode = 22;

    /**
     * Only RESULT_OK results are handled. Code 2 reads the picture through the Uri saved before
     * launch; code 1 takes the result's data Uri when present and otherwise keeps imageUri; code
     * 22 needs result extras and then uses imageUri. The path found is inserted into the editor.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 打开相机 / 图库 成功
        if (resultCode == Activity.RESULT_OK) {

            //相机
            if (requestCode == 2) {
                String path = getPathFromUri(imageUri);
                addImageToEditor(path);
                // 来自图库
            } else if (requestCode == 1) {
                if (data != null) {
                    imageUri = data.getData();
                }
                String path = getPathFromUri(imageUri);
                addImageToEditor(path);
            } else if (requestCode == this.requestCode) {
                if (null != data && null != data.getExtras()) {
                    String path = getPathFromUri(imageUri);
                    addImageToEditor(path);
                }
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_sq_jianjie;
    }


    private void addImageToEditor(String path) {
        richEditor.insertImage(path);
    }


    public String getPathFromUri(Uri uri) {
        String path = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme == null)
                path = uri.getPath();
            else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                path = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (columnIndex > -1) {
                            path = cursor.getString(columnIndex);
                        }
                    }
                    cursor.close();
                }
            }
        }
        return path;
    }
}
