/*
 * Lets a user edit an existing notice (its title, a rich-text body of text and images, and its
 * visibility) and posts the changes as a multipart form. initData reads the notice and its id from
 * the intent and wires up the listeners. It then downloads each body image with Glide, saves it
 * locally, and fills the editor only after every image has loaded or failed. The adjust button
 * validates the input and turns the editor blocks into a bracketed detail string plus an image
 * list in the static params map. It then compresses the images one by one with Luban, after which
 * submitNotice sends everything with OkHttp. Photos from the camera or album go through cropping
 * in onActivityResult before being inserted, and onDestroy deletes the saved copies and clears
 * params.
 */
package com.taltatec.sq.activity.edit;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.model.EditData2;
import com.taltatec.sq.model.NormalGongGaoBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.ImageLoader2;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.PhotoUtils;
import com.taltatec.sq.utils.RichTextUtils;
import com.taltatec.sq.utils.StorageUtils;
import com.taltatec.sq.view.MyRadioGroup;
import com.taltatec.sq.view.RichTextEditor;
import com.hyphenate.easeui.utils.BitmapUtils;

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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public class EditNormalGongGaoActivity extends BaseImageActivity {

    /**
     * One dialog is shared by the compression chain and the upload; each step reuses it while it
     * is showing instead of opening another.
     */
    private LoadingDialog progressDialog;

    /**
     * Static, so its contents outlive any single instance until onDestroy clears them;
     * buildDetailParams fills it and submitNotice reads detail and count from it.
     */
    public static JsonParams.JsonMap params = new JsonParams.JsonMap();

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
    @Bind(R.id.activity_publish_gonggao)
    LinearLayout activityPublishGonggao;
    @Bind(R.id.btn_adjust)
    Button btnAdjust;
    @Bind(R.id.scrollview_parenet)
    ScrollView scrollviewParenet;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.iv_sele_pic)
    ImageView ivSelePic;
    @Bind(R.id.ll_normal)
    LinearLayout llNormal;
    @Bind(R.id.rb_all_see)
    RadioButton rbAllSee;
    @Bind(R.id.rb_only_vip_see)
    RadioButton rbOnlyVipSee;
    @Bind(R.id.rg_main)
    MyRadioGroup rgMain;
    /**
     * Comes from the "detail_bean" extra. Its list holds text segments, and list1 holds the image
     * URL for the same index, or an empty string where there is none.
     */
    private NormalGongGaoBean noticeBean;
    private Uri imageUri;
    /**
     * 0 when the camera was chosen, 1 for the album; set in showImageChooser.
     */
    private int imageSource;
    /**
     * Built from the bean to fill the editor, then replaced by the editor's own blocks when the
     * user submits.
     */
    private List<EditData2> editDataList = null;
    /**
     * Counts failed loads as well as successful ones, so a broken image URL cannot keep the editor
     * empty forever.
     */
    private int loadedImageCount = 0;
    private int imageTotalCount = 0;
    /**
     * 1 means everyone can see the notice, 0 means members only; sent as the inmodel form field.
     */
    private int visibleType = 0;
    private String assonId = "";
    /**
     * Local files written while loading the existing images; onDestroy deletes exactly these.
     */
    HashSet<String> savedImagePaths = new HashSet<>();
    ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Compression results, appended one at a time in the same order as imagePaths.
     */
    ArrayList<String> compressedPaths = new ArrayList<>();

    @Override
    protected void initView() {
        tvTitle.setText("编辑");
    }

    @Override
    protected void initData() {
        noticeBean = (NormalGongGaoBean) getIntent().getSerializableExtra("detail_bean");
        assonId = getIntent().getStringExtra("asson_id");
        bindListeners();
        loadNoticeContent();
    }

    private void loadNoticeContent() {
        etTitle.setText(noticeBean.getNotice().getTitle());
        editDataList = new ArrayList<>();
        richEditor.setHint(" ");
        final List<String> list = noticeBean.getList();
        List<String> list1 = noticeBean.getList1();
        // Counts only indexes that exist in both lists, the same ones the second loop loads. For
        // example, three texts and list1 ["", "u1", "u2", "u3"] give i = 0..2, with non-empty
        // entries at 1 and 2, so imageTotalCount is 2.
        for (int i = 0; i < list1.size() && i < list.size(); i++) {
            if (!list1.get(i).equals(""))
                imageTotalCount++;
        }
        int listSize = list.size();
        int list1Size = list1.size();

        for (int i = 0; i < listSize; i++) {
            final EditData2 editData = new EditData2();
            editData.inputStr = list.get(i);
            // The entry is added to the list right away; the Glide callback fills imagePath on
            // this same object later, so the order of entries follows the bean even when images
            // finish out of order.
            if (list1Size > i) {
                String imagePath = list1.get(i);
                if (!TextUtils.isEmpty(imagePath)) {
                    // images are saved locally first; the editor is filled once all of them are loaded
                    Glide.with(activity).load(imagePath).asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                                    String path = BitmapUtils.saveImageToGallery(activity, bitmap);
                                    editData.imagePath = path;
                                    savedImagePaths.add(path);
                                    loadedImageCount++;
                                    // The check uses <=, so whichever load reports last triggers
                                    // the single render. A failed load leaves imagePath empty, and
                                    // that entry renders as text only.
                                    if (imageTotalCount <= loadedImageCount) {
                                        renderEditorContent();
                                    }
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    loadedImageCount++;
                                    if (imageTotalCount <= loadedImageCount) {
                                        renderEditorContent();
                                    }
                                }
                            });
                }
            }
            editDataList.add(editData);
        }
        // With no images no callback ever fires, so the editor has to be filled here instead.
        if (imageTotalCount == 0) {
            renderEditorContent();
        }
        // Type 1 maps to everyone and any other value to members only, the same mapping the radio
        // listener uses.
        if (noticeBean.getNotice().getType() == 1) {
            rgMain.check(R.id.rb_all_see);
            visibleType = 1;
        } else {
            visibleType = 0;
            rgMain.check(R.id.rb_only_vip_see);
        }
    }

    /**
     * Walks the entries in order, adding each text at its own index before its image, so text and
     * pictures keep the sequence they had in the bean; a single space is appended at the end.
     */
    private void renderEditorContent() {
        int dataSize = editDataList.size();
        for (int i = 0; i < dataSize; i++) {
            EditData2 editData = editDataList.get(i);
            Logger.logError("index =" + i + " - =" + editData.inputStr + " - " + editData.imagePath);
            if (!TextUtils.isEmpty(editData.inputStr)) {
                richEditor.addEditTextAtIndex(i, editData.inputStr);
            }
            if (!TextUtils.isEmpty(editData.imagePath)) {
                richEditor.insertImage(editData.imagePath);
            }
        }
        richEditor.appendText(" ");
    }

    /**
     * The title is checked first, so when both title and body are missing the user only sees the
     * title prompt. On success the editor's blocks replace editDataList and buildDetailParams
     * takes over.
     */
    private void validateAndCollect() {
        if (!TextUtils.isEmpty(etTitle.getText().toString().trim())) {
            if (richEditor.buildEditData() != null) {
                if (editDataList != null && editDataList.size() > 0) {
                    editDataList.clear();
                }
                editDataList = richEditor.buildEditData();
                buildDetailParams();
            } else {
                Toast.makeText(this, "请输入公告详情", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "请输入公告主题", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds one quoted, bracketed, comma-separated string from the editor blocks. An image adds
     * only a separator, so its position shows up as an empty slot. Example: blocks [text "a,b"],
     * [image p1], [text "c"] give "[a<marker>b,,c]" in quotes, imgfile [p1] and count 1, and the
     * last block adds no trailing comma.
     */
    private void buildDetailParams() {
        editDataList = richEditor.buildEditData();
        int editDataListSize = editDataList.size();
        String detailValue = "\"[";
        int count = 0;
        imagePaths.clear();
        compressedPaths.clear();
        for (int i = 0; i < editDataListSize; i++) {
            EditData2 editData = editDataList.get(i);
            if (!TextUtils.isEmpty(editData.inputStr)) {
                // commas in the text are replaced by a marker, since the list itself is comma-separated
                detailValue += editData.inputStr.replaceAll(",", "2fq1|s3b5g4");
                if (editDataListSize - 1 != i) {
                    detailValue += ",";
                }
            }
            if (!TextUtils.isEmpty(editData.imagePath)) {
                if (editDataListSize - 1 != i) {
                    detailValue += ",";
                }
                imagePaths.add(editData.imagePath);
                count++;
            }
        }
        detailValue += "]\"";
        params.putIfValid("detail", detailValue);
        params.putIfValid("imgfile", imagePaths);
        params.putIfValid("count", count);
        // Compression always starts at the first image; each finished file triggers the next one.
        uploadImage(0);
    }

    // compresses the images one after another, then submits the notice
    private void uploadImage(final int index) {
        // Recursive calls for later images arrive while the dialog is still up, so only the first
        // call creates it, and it cannot be cancelled by the user.
        if (null != progressDialog && progressDialog.isShowing()) {

        } else {
            progressDialog = new LoadingDialog(EditNormalGongGaoActivity.this);
            progressDialog.setLoadingText("正在提交");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        // With no images there is nothing to compress, so the form goes out straight away.
        if (imagePaths.size() > 0) {
            final int total = imagePaths.size();
            File file = null;
            try {
                file = new File(imagePaths.get(index));
                if (null != file) {
                    // Luban compresses on an io thread and delivers the file on the main thread,
                    // so the list updates and the next call run on the UI thread.
                    Luban.get(EditNormalGongGaoActivity.this).load(file)
                            .putGear(Luban.THIRD_GEAR)
                            .asObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            })
                            .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                                @Override
                                public Observable<? extends File> call(Throwable throwable) {
                                    return Observable.just(new File(imagePaths.get(index)));
                                }
                            })
                            .subscribe(new Action1<File>() {
                                @Override
                                public void call(File file) {
                                    // The list size doubles as the next index. With three images,
                                    // the first result gives size 1 and compresses index 1, the
                                    // second gives size 2 and compresses index 2, and the third
                                    // reaches total and submits.
                                    compressedPaths.add(file.getAbsolutePath());
                                    if (compressedPaths.size() >= total) {
                                        submitNotice();
                                    } else {
                                        uploadImage(compressedPaths.size());
                                    }
                                }
                            });
                }
            } catch (Exception e) {

            }

        } else {
            submitNotice();
        }
    }

    private void bindListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        btnAdjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndCollect();
            }
        });
        // Touching the scroll view lets the editor's parent intercept again; returning false
        // leaves normal touch handling in place.
        scrollviewParenet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                findViewById(R.id.richEditor).getParent()
                        .requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        // While the editor is touched, its parent is told not to intercept, so drags go to the
        // editor instead of the surrounding scroll view.
        richEditor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        ivSelePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImageChooser();
            }
        });
        // Keeps visibleType in step with the radio choice; ids outside the two buttons leave it
        // unchanged.
        rgMain.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_all_see:
                        visibleType = 1;
                        break;
                    case R.id.rb_only_vip_see:
                        visibleType = 0;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void showImageChooser() {
        IconSelectPopup iconSelect = new IconSelectPopup(activity, new IconSelectPopup.OnIconSelectListener() {
            @Override
            public void onCamera() {
                // A new media-store entry titled with the current timestamp gives the camera a
                // target to write to. imageUri is kept in a field so onActivityResult can hand it
                // to cropping once the camera returns with request code 2.
                imageSource = 0;
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                String date = dateFormat.format(new Date());
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.Media.TITLE, date);
                imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                startActivityForResult(intent, 2);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onAlbum() {
                // Same placeholder entry as the camera, with request code 1; onActivityResult
                // passes it to cropping together with whatever Uri the picker returns.
                imageSource = 1;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                String date = dateFormat.format(new Date());
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.Media.TITLE, date);
                imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, 1);
            }
        });
        iconSelect.showAt(R.id.activity_publish_gonggao);
    }

    /**
     * Form fields: id, account, asson_id, inmodel (visibleType), the trimmed title, detail and
     * count from params, and a fixed from value of "1".
     */
    private void submitNotice() {
        MultipartBody.Builder requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("id", String.valueOf(noticeBean.getNotice().getId()))
                .addFormDataPart("account", getAccount())
                .addFormDataPart("asson_id", assonId)
                .addFormDataPart("inmodel", visibleType + "")
                .addFormDataPart("title", etTitle.getText().toString().trim())
                .addFormDataPart("detail", String.valueOf(params.get("detail")))
                .addFormDataPart("count", String.valueOf(params.get("count")))
                .addFormDataPart("from", "1");

        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        // Parts are named by loop position, so the first image is fileName1. An empty path is
        // skipped without renumbering, which leaves its number unused. Every part carries the same
        // file name and the image/png type.
        for (int i = 0; i < compressedPaths.size(); i++) {
            try {
                if (!TextUtils.isEmpty(compressedPaths.get(i))) {
                    File file = new File(compressedPaths.get(i));
                    if (null != file) {
                        RequestBody fileBody = RequestBody.create(MEDIA_TYPE_PNG, file);
                        requestBody.addFormDataPart("fileName" + (i + 1), "ddd.jpg", fileBody);
                    }
                }
            } catch (Exception e) {

            }
        }
        MultipartBody requestBodyPost = requestBody.build();
        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.EDIT_NOTICE_URL)
                .post(requestBodyPost)
                .build();
        // Opens a dialog only when none is showing, so a submit reached straight from uploadImage
        // keeps the dialog it already has.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new LoadingDialog(activity);
            progressDialog.setLoadingText("正在提交");
            progressDialog.show();
        }
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Call call = mOkHttpClient.newCall(request);
        // OkHttp runs these callbacks on a background thread, which is why the toasts go through
        // runOnUiThread. A network failure only dismisses the dialog, with no message.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String json = response.body().string();
                    Logger.logError(json);
                    final JSONObject jsonObject = new JSONObject(json);
                    // A status of 1 means success: show the server message, return RESULT_OK with
                    // the notice id under ACTIVITY_ID, and finish. Any other status shows the
                    // message and keeps the screen open for another try.
                    if (jsonObject.optInt("status") == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(EditNormalGongGaoActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            }
                        });
                        Intent intent = getIntent();
                        intent.putExtra("ACTIVITY_ID", noticeBean.getNotice().getId());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(EditNormalGongGaoActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    progressDialog.dismiss();
                } catch (IOException e) {
                    e.printStackTrace();
                    onSubmitFailed();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onSubmitFailed();
                }
            }
        });
    }

    /**
     * Switches to the UI thread before touching the dialog and the toast, since it is called from
     * the network callback.
     */
    private void onSubmitFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                Toast.makeText(EditNormalGongGaoActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_normal_gong_gao;
    }

    /**
     * Results other than RESULT_OK are ignored. Album (1) and camera (2) both go to cropping with
     * the returned Uri, or null when no data comes back. Code 22 then saves the cropped image the
     * crop screen hands back and inserts that file into the editor.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (null != data) {
                        imageUri = RichTextUtils.cropImage(this, data.getData(), imageUri);
                    } else {
                        imageUri = RichTextUtils.cropImage(this, null, imageUri);
                    }
                    break;
                case 2:
                    if (null != data) {
                        imageUri = RichTextUtils.cropImage(this, data.getData(), imageUri);
                    } else {
                        imageUri = RichTextUtils.cropImage(this, null, imageUri);
                    }
                    break;
                case 22:
                    // The cropped image is read from the extras, so a result without extras
                    // inserts nothing.
                    if (null != data && null != data.getExtras()) {
                        String path = ImageLoader2.saveBitmapTemp(this, PhotoUtils.getThumbnail(data));
                        RichTextUtils.setEditorText(richEditor, path);
                    }
                    break;
            }
        }
    }

    /**
     * Deletes only the copies saved while loading the existing notice, and clears the static
     * params so the next instance starts with an empty map.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        StorageUtils.deleteFiles(savedImagePaths);
        EditNormalGongGaoActivity.params.clear();
    }
}
