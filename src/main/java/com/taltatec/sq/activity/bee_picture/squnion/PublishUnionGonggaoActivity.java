/*
 * Lets the user compose an alliance notice from a title and rich-text content with images, then
 * posts it as a multipart form. Images picked through a popup, from the camera or the gallery and
 * cropped either way, are inserted into the RichTextEditor by their compressed path. On publish
 * the inputs are validated, the editor items are flattened into a detail string, and each image
 * path is attached as a numbered file part. The request runs asynchronously behind a loading
 * dialog. Its outcome reaches messageHandler as arg1 (1 success, 0 failure), which shows a toast
 * and, on success, posts an "update_union" event and finishes.
 */
package com.taltatec.sq.activity.bee_picture.squnion;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.model.EditData2;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.RichTextEditor;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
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
 * Extends BaseImageActivity to receive the photo capture and crop callbacks (takeSuccess,
 * takeCancel, takeFail), and handles its own clicks in onClick.
 */
public class PublishUnionGonggaoActivity extends BaseImageActivity implements View.OnClickListener {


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
     * A new dialog is created for each upload; the network callback dismisses it, and
     * messageHandler dismisses it only if it is still showing.
     */
    private LoadingDialog loadingDialog;

    /**
     * Editor content taken at publish time; each item may carry text in inputStr, a local file
     * path in imagePath, or both, and the two are checked independently.
     */
    private List<EditData2> editDataList = null;
    private String title;
    /**
     * Sent as the assonId form field; initData replaces the empty default with the "asson_id"
     * intent extra.
     */
    private String assonId = "";

    @Override
    protected void initView() {
        tvTitle.setText("发布联盟公告");
    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        initListeners();
    }

    private void initListeners() {
        ivBack.setOnClickListener(this);
        btnPublish.setOnClickListener(this);
        ivSelePic.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_union_gonggao;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                closeActivity();
                break;

            case R.id.iv_sele_pic:
                showPickImageDialog();
                break;

            case R.id.btn_publish:
                publish();
                break;

            default:
                break;
        }
    }

    /**
     * Validates before uploading: the trimmed title must be non-empty and the editor must return a
     * non-null item list, otherwise a toast asks for the missing part. A non-null but empty list
     * still passes this check.
     */
    private void publish() {
        if (!TextUtils.isEmpty(etTitle.getText().toString().trim())) {
            title = etTitle.getText().toString().trim();
            if (richEditor.buildEditData() != null) {
                editDataList = richEditor.buildEditData();
                uploadNotice();
            } else {
                Toast.makeText(this, "请编辑公告详情", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "请输入公告标题", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds and posts the notice as a multipart form, rebuilding editDataList from the editor
     * itself so the upload reflects the editor at the moment of the call.
     */
    private void uploadNotice() {
        editDataList = richEditor.buildEditData();
        // The detail field is a bracketed, comma-separated list wrapped in literal double quotes;
        // a text item adds its text and an image item adds only a separator, so text "hi", an
        // image, then text "yo" gives [hi,,yo] in quotes with count 1.
        String str = "\"[";
        int imgSize = 0;
        List<String> pathList = new ArrayList<>();
        for (int i = 0; i < editDataList.size(); i++) {
            EditData2 editData = editDataList.get(i);
            if (!TextUtils.isEmpty(editData.inputStr)) {
                // commas inside the text are replaced by a marker, since items are joined with commas
                str = str + editData.inputStr.replaceAll(",", "2fq1|s3b5g4");
                // No separator follows the last item, so a single text item "a" yields [a] in
                // quotes.
                if (editDataList.size() - 1 != i) {
                    str = str + ",";
                }

            }
            // Image paths are counted in editor order, and imgSize is sent as the count form
            // field.
            if (!TextUtils.isEmpty(editData.imagePath)) {
                if (editDataList.size() - 1 != i) {
                    str = str + ",";
                }
                pathList.add(editData.imagePath);
                imgSize++;
            }
        }

        str = str + "]\"";

        MediaType FILE_MEDIA_TYPE = MediaType.parse("image/png");

        RequestBody requestBody = null;
        MultipartBody.Builder build = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("account", getAccount())
                .addFormDataPart("assonId", assonId)
                .addFormDataPart("type","1")
                .addFormDataPart("title",title)
                .addFormDataPart("detail",str)
                .addFormDataPart("count",imgSize+"")
                .addFormDataPart("from","1");
        if (editDataList != null) {
            Logger.logError(editDataList.toString());
            int size = editDataList.size();
            // File parts are numbered from 1 in editor order and only image items advance the
            // counter, so images at positions 0 and 3 become fileName1 and fileName2, each
            // declared as image/png.
            int index = 1;
            if (editDataList != null && size > 0) {

                for (int i = 0; i < size; i++) {
                    try {
                        if (!TextUtils.isEmpty(editDataList.get(i).imagePath)) {

                            File file = new File(editDataList.get(i).imagePath);
                            if (file != null) {
                                Logger.logError("dataSourceList = " + index);
                                requestBody = RequestBody.create(FILE_MEDIA_TYPE, file);
                                build.addFormDataPart("fileName" + (index), "ddd.jpg", requestBody);

                                index++;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        RequestBody requestBody1 = build.build();
        Request request = new Request.Builder()
                .header("Authorization", "Client-ID " + "...")
                .url(ApiUrls.publishNoticeUrl)
                .post(requestBody1)
                .build();
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("正在提交");
        loadingDialog.show();
        // A new client is made for each upload; enqueue runs the request off the main thread and
        // calls back on a background thread, which is why the outcome is passed through
        // messageHandler rather than applied to views here.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            // A network failure reports arg1 = 0, which messageHandler shows as the failure toast.
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = new Message();
                message.arg1 = 0;
                messageHandler.sendMessage(message);
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String string = response.body().string();
                    Logger.logError(string);
                    JSONObject jsonObject = new JSONObject(string);
                    Message message = new Message();
                    loadingDialog.dismiss();
                    // Only a status field equal to "1" counts as success, and a missing status
                    // defaults to "0". If the body can't be read or parsed, a failure message is
                    // sent to messageHandler.
                    if (jsonObject.optString("status", "0").equals("1")) {
                        message.arg1 = 1;
                    } else {
                        message.arg1 = 0;
                    }
                    messageHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    // sendEmptyMessage(0) sets what, not arg1; arg1 keeps its default of 0, so the
                    // handler still takes the failure branch.
                    messageHandler.sendEmptyMessage(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    messageHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Created during activity construction on the main thread with the no-argument constructor, so
     * it runs on the main looper and is where the upload outcome reaches the UI.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
           // Success closes the screen and posts "update_union" on the default EventBus for its
           // subscribers; failure keeps the screen open with the title and content still in place.
           if (msg.arg1 == 1) {
                ToastUtils.showToast(PublishUnionGonggaoActivity.this, "添加公告成功");
                EventBus.getDefault().post(new MessageEvent("update_union"));
                finish();
            } else {
                ToastUtils.showToast(PublishUnionGonggaoActivity.this, "添加公告失败");
            }
        }
    };

    /**
     * Both picker choices capture or pick into a fresh temporary URI with cropping from
     * getCropOptions(0), and cancel does nothing; the chosen image comes back through takeSuccess.
     */
    private void showPickImageDialog() {
        new IconSelectPopup(this, new IconSelectPopup.OnIconSelectListener() {
            @Override
            public void onCamera() {
                getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(0));
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onAlbum() {
                getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(0));
            }
        }).showAt(R.id.activity_publish_union_gonggao);
    }

    /**
     * Inserts the compressed path, not the original one, into the editor; on upload that path
     * becomes an imagePath item and a numbered file part.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        Logger.logError(TAG, result.getImage().getOriginalPath());
        Logger.logError(TAG, result.getImage().getCompressPath());
        insertImage(result.getImage().getCompressPath());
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
    }

    /**
     * 根据图片路径，显示图片
     *
     * @param imagePath
     */
    private void insertImage(String imagePath) {
        richEditor.insertImage(imagePath);
    }
}
