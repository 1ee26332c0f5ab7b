/*
 * Lets a user edit an existing union notice, made of a title and a rich-text body of text and
 * image blocks, and then posts the whole notice back to the server. initData reads the notice and
 * association id from the launching Intent and, when a notice is present, fills the editor from
 * the notice's paired text and image lists. Images come from a popup offering the camera or the
 * album. Each picked image goes through the system crop screen, and the cropped bitmap is saved to
 * a file and inserted into the editor. Publishing rebuilds the blocks from the editor, packs the
 * text into one detail string, uploads the image files as multipart parts and shows a loading
 * dialog until the asynchronous response arrives.
 */
package com.taltatec.sq.activity.edit;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.EditData2;
import com.taltatec.sq.model.UnionCenterBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.ImageLoader2;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.PhotoUtils;
import com.taltatec.sq.utils.StorageUtils;
import com.taltatec.sq.utils.UriUtils;
import com.taltatec.sq.view.RichTextEditor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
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

public class EditUnionGongGaoActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.richEditor)
    RichTextEditor richEditor;
    @Bind(R.id.iv_sele_pic)
    ImageView ivSelePic;
    @Bind(R.id.btn_publish)
    Button btnPublish;
    @Bind(R.id.activity_publish_union_gonggao)
    LinearLayout activityPublishUnionGonggao;
    /**
     * Notice being edited, taken from the "detail_bean" extra; its id goes into the upload and
     * into the result Intent.
     */
    private UnionCenterBean.UnionnoticeBean unionNoticeBean;
    /**
     * Created fresh for each publish and dismissed from both network callbacks.
     */
    private LoadingDialog progressDialog;

    private int position = 0;
    private List<EditData2> editDataList = new ArrayList<>();
    private int imageCount = 0;
    /**
     * Sent as the assonId form field; it starts empty and is replaced by the "asson_id" extra,
     * which is null when that extra is absent.
     */
    private String associationId = "";
    HashSet<String> activeTags = new HashSet<>();

    @Override
    protected void initView() {
        // Header text reads "notice edit".
        tvTitle.setText("公告修改");
    }

    @Override
    protected void initData() {
        unionNoticeBean = (UnionCenterBean.UnionnoticeBean) getIntent().getSerializableExtra("detail_bean");
        associationId = getIntent().getStringExtra("asson_id");

        Log.e("TAG", "==========" + (unionNoticeBean == null ? null : unionNoticeBean.getDetail()));

        // Without a notice the editor stays empty, but the listeners below are still attached.
        if (unionNoticeBean != null) {
            fillEditor();
        }
        bindListeners();
    }

    /**
     * Back finishes the screen, publish uploads the edited notice, and the picture button opens
     * the camera or album chooser.
     */
    private void bindListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                publishNotice();
            }
        });
        ivSelePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage();
            }
        });
    }


    /**
     * Rebuilds the block list by pairing getList() texts with getList1() images by index, then
     * appends each block's text and image to the editor in that order. Only as many blocks as
     * there are texts are made, so images past the text count are dropped. For example, texts
     * ["a","b"] with images [" p.jpg"] give the blocks (a, p.jpg) and (b, no image).
     */
    private void fillEditor() {
        etTitle.setText(unionNoticeBean.getTitle());
        editDataList = new ArrayList<>();

        List<String> list = unionNoticeBean.getList();
        List<String> list1 = unionNoticeBean.getList1();
        int inputSize = list.size();
        int imageSize = list1.size();

        for (int i = 0; i < inputSize; i++) {
            EditData2 editData = new EditData2();
            editData.inputStr = list.get(i);
            if (imageSize > i) {
                // Image entries are trimmed, and a blank entry leaves its block without an image.
                String image = list1.get(i).trim();
                if (!TextUtils.isEmpty(image)) {
                    editData.imagePath = image;
                }
            }
            editDataList.add(editData);
        }

        if (editDataList != null) {
            int length = editDataList.size();
            for (int i = 0; i < length; i++) {
                EditData2 info = editDataList.get(i);
                Logger.logError("index =" + i + " - =" + info.inputStr + " - " + info.imagePath);
                // Text is appended before the block's image, so each image follows its own text in
                // the editor.
                if (!TextUtils.isEmpty(info.inputStr)) {
                    richEditor.appendText(info.inputStr);
                }
                // Paths of two characters or fewer are not appended as images.
                if (!TextUtils.isEmpty(info.imagePath) && info.imagePath.length() > 2) {
                    richEditor.appendImage(info.imagePath);
                }
            }
            richEditor.appendText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StorageUtils.deleteFiles(activeTags);
    }

    /**
     * Reads the current blocks back from the editor and turns them into one multipart POST. Text
     * goes into a single detail string, and each image path becomes a file part. The response is
     * handled on OkHttp's worker thread, so toasts are posted with runOnUiThread.
     */
    private void publishNotice() {
        editDataList = richEditor.buildEditData();
        int length = editDataList.size();
        // detail opens with a double quote and bracket and closes with a bracket and double quote
        // below. For example, the blocks (text "Hi") then (image only) give length 2: index 0 adds
        // Hi plus a comma, and the image at the last index adds nothing, so the result is [Hi,]
        // wrapped in double quotes. Image paths never enter detail; an image block only adds a
        // comma when it is not the last block.
        String detail = "\"[";

        List<String> filesPath = new ArrayList<>();
        int imageCount = 0;

        for (int i = 0; i < length; i++) {
            EditData2 data = editDataList.get(i);
            if (!TextUtils.isEmpty(data.inputStr)) {
                // Commas inside the text are replaced by a fixed marker string, so the only commas
                // left in detail are the block separators added here.
                detail += data.inputStr.replaceAll(",", "2fq1|s3b5g4");
                if ((length - 1) != i) {
                    detail += ",";
                }
            }

            if (!TextUtils.isEmpty(data.imagePath)) {
                if ((length - 1) != i) {
                    detail += ",";
                }


                // This local count is what the count form field reports.
                imageCount++;
                filesPath.add(data.imagePath);
            }
        }

        detail += "]\"";
        // Fixed form fields: type and from are both "1", id is the notice id, and title is the
        // trimmed title text.
        MultipartBody.Builder requestBuilder =
                new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("id", unionNoticeBean.getId() + "")
                        .addFormDataPart("account", getAccount())
                        .addFormDataPart("assonId", associationId)
                        .addFormDataPart("type", "1")
                        .addFormDataPart("title", etTitle.getText().toString().trim())
                        .addFormDataPart("detail", detail)
                        .addFormDataPart("count", String.valueOf(imageCount))
                        .addFormDataPart("from", "1");

        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

        if (editDataList != null) {
            Logger.logError(editDataList.toString());
            int count = editDataList.size();
            if (editDataList != null && count > 0) {
                // Parts are numbered fileName1, fileName2 and so on in block order, counting only
                // blocks that have an image path.
                int index = 1;
                for (int i = 0; i < count; i++) {
                    try {
                        // Text-only blocks are skipped and do not use up a number.
                        if (TextUtils.isEmpty(editDataList.get(i).imagePath)) {
                            continue;
                        }

                        File file = new File(editDataList.get(i).imagePath);

                        if (file != null) {

                            Logger.logError("dataSourceList = " + index);
                            RequestBody imageBody = RequestBody.create(MEDIA_TYPE_PNG, file);
                            requestBuilder.addFormDataPart("fileName" + index, "ddd.jpg", imageBody);
                            index++;
                        }

                    } catch (Exception e) {
                    }
                }
            }
        }


        MultipartBody requestBody = requestBuilder.build();

        // Posts to ApiUrls.uploadUrl with a fixed Authorization header.
        final Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.uploadUrl)
                .post(requestBody)
                .build();

        // The dialog shows "submitting" until either callback dismisses it.
        progressDialog = new LoadingDialog(activity);
        progressDialog.setLoadingText("正在提交");
        progressDialog.show();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call request, IOException e) {
                // A network failure only closes the dialog; no message is shown and the screen
                // stays open.
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) {
                progressDialog.dismiss();
                try {
                    String str = response.body().string();
                    Logger.logError(str);
                    final JSONObject json = new JSONObject(str);
                    // Status 1 means success: the server's infoMsg is toasted, the notice id is
                    // returned as ACTIVITY_ID with RESULT_OK, and the screen closes. Any other
                    // status only toasts infoMsg and keeps the editor open.
                    if (json.optInt("status") == 1) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(EditUnionGongGaoActivity.this, "" + json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            }
                        });
                        setResult(RESULT_OK, getIntent().putExtra("ACTIVITY_ID", unionNoticeBean.getId()));
                        finish();
                    } else {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(EditUnionGongGaoActivity.this, "" + json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (IOException e) {
                    // Unreadable bodies and non-JSON replies are only printed; the dialog is
                    // already closed and the user sees nothing.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_union_gong_gao;
    }


    //--------------- 选择相册图片处理 --------------start
    private Uri imageUri;

    /**
     * Shows a popup anchored to the root layout. Both choices insert a new MediaStore image row
     * titled with the current time as year_month_day_hour_minute_second, keep its uri in imageUri
     * and pass that uri as EXTRA_OUTPUT. This lets cropImage fall back to imageUri when the result
     * Intent carries no data.
     */
    private void pickImage() {
        new IconSelectPopup(activity, new IconSelectPopup.OnIconSelectListener() {

            @Override
            public void onCamera() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                String photoName = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, photoName);
                imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onAlbum() {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                String photoName1 = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
                ContentValues values1 = new ContentValues();
                values1.put(MediaStore.Images.Media.TITLE, photoName1);
                imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values1);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, REQUEST_CODE_ALBUM);
            }
        }).showAt(R.id.activity_publish_union_gonggao);
    }
    /**
     * These request codes are matched in onActivityResult; the crop step uses 22, which must stay
     * distinct from both.
     */
    private static final int REQUEST_CODE_ALBUM = 1;   //选择已有照片
    private static final int REQUEST_CODE_CAMERA = 2; // 创建相机时候传递值

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and album results both go to cropImage, with null when the result Intent is
        // missing. The crop result then saves the cropped image it carries and inserts that file.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                if (data != null) {
                    cropImage(data.getData()); // 裁切
                } else {
                    cropImage(null); // 裁切
                }

            } else if (requestCode == REQUEST_CODE_ALBUM) {
                if (data != null) {
                    cropImage(data.getData()); // 裁切
                } else {
                    cropImage(null); // 裁切
                }

            } else if (requestCode == 22) {
                if (data != null && data.getExtras() != null) {
                    // The bitmap is read from the crop result's extras because cropImage asks for
                    // return-data. The saved file path goes to the editor through insertImage,
                    // whereas fillEditor uses appendImage.
                    insertEditorImage(ImageLoader2.saveBitmapTemp(this, PhotoUtils.getThumbnail(data)));
                }
            }
        }
    }

    /**
     * Falls back to imageUri when uri is null, and only logs and returns when both are null.
     * imageUri is then set to the cropped source.
     */
    public void cropImage(Uri uri) {
        Uri finalUri = uri;
        if (uri == null) {
            if (imageUri != null) {
                finalUri = imageUri;
            }
            if (finalUri == null) {
                Logger.logError("onActivityResult = uri == null");
                return;
            }
        }
        imageUri = finalUri;
        Logger.logError("onActivityResult = uri == 1");

        // Asks for a 170:100 crop scaled to ApiUrls.cropWidth by ApiUrls.cropHeight, with the
        // bitmap returned inside the result Intent, which comes back under request code 22.
        Intent intent = new Intent("com.android.camera.action.CROP");    // 调用Android系统自带的一个图片剪裁页面,
        intent.setDataAndType(UriUtils.toContentUri(this, finalUri), "image/*");
        intent.putExtra("crop", "true");// 进行修剪
        intent.putExtra("aspectX", 170);
        intent.putExtra("aspectY", 100);
        intent.putExtra("outputX", ApiUrls.cropWidth);
        intent.putExtra("outputY", ApiUrls.cropHeight);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 22);
        Logger.logError("onActivityResult = uri == 2");
    }

    private void insertEditorImage(String filepath) {
        richEditor.insertImage(filepath);
    }


    /**
     * Maps a uri to a file system path. A uri with no scheme or with the file scheme returns its
     * path, and the content scheme reads the MediaStore DATA column of the first row. Any other
     * scheme, a null uri, an empty query or a missing column returns null.
     */
    public String getRealPathFromUri(Uri contentUri) {

        String result = null;
        if (contentUri == null) {
            return result;
        }

        String scheme = contentUri.getScheme();
        if (scheme == null)
            result = contentUri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            result = contentUri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = getContentResolver().query(contentUri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        result = cursor.getString(index);
                    }
                }
                // Closed whenever the query returned a cursor, whether or not a row was found.
                cursor.close();
            }
        }
        return result;
    }
    //--------------- 选择相册图片处理 --------------over

}
