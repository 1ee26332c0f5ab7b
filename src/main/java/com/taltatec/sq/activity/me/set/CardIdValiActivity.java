/*
 * Collects a name, a phone number, an ID number and two card photos, then uploads them as one
 * multipart form. Each photo view opens a camera-or-album popup, and isFront records which view
 * was tapped. takeSuccess then stores the compressed image path in frontImagePath or backImagePath
 * and previews it. Submit runs validateForm and, when it passes, submitCardInfo sends the form on
 * an OkHttp background thread. Its callback hands the outcome to resultHandler, which dismisses
 * the loading dialog, toasts the server message and, on status "1", returns RESULT_OK and closes.
 */
package com.taltatec.sq.activity.me.set;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.IOException;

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

public class CardIdValiActivity extends BaseImageActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.cardid_num)
    EditText cardidNum;
    @Bind(R.id.cardid_img_zheng)
    ImageView cardidImgZheng;
    @Bind(R.id.cardid_img_fan)
    ImageView cardidImgFan;
    @Bind(R.id.submit)
    Button submit;

    /**
     * Set before the picker opens and read when takeSuccess runs. It is a single flag, so the most
     * recently tapped view decides which side a result fills.
     */
    private boolean isFront = false;
    /**
     * Compressed paths from takeSuccess. Both must be non-empty for validateForm to pass.
     */
    private String frontImagePath;
    private String backImagePath;
    /**
     * A new dialog is created on each submit. The network callback and resultHandler both dismiss
     * it.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_id_vali;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        cardidImgZheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed first so the popup is not covered by it.
                hideKeyboard();
                pickCardImage(true);
            }
        });
        cardidImgFan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                pickCardImage(false);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateForm()) {
                    submitCardInfo();
                } else {
                    ToastUtils.showToastAt(activity, "身份信息填写错误", Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    /**
     * 选取身份证图片 ，先选择图片源
     */
    private void pickCardImage(boolean isFront) {
        this.isFront = isFront;
        // The popup is given the root layout's id to anchor on. Cancel does nothing, so the stored
        // paths stay as they were.
        new IconSelectPopup(activity, new IconSelectPopup.OnIconSelectListener() {
            @Override
            public void onCamera() {
//                从摄像头获取图片
                getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(2));
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onAlbum() {
//                从图库中获取图片
                getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(2));
            }
        }).showAt(R.id.activity_card_id_vali);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Both paths are logged, but only the compressed path is kept and previewed.
        Logger.logError(TAG, result.getImage().getOriginalPath());
        Logger.logError(TAG, result.getImage().getCompressPath());
        // For example, after tapping cardidImgFan, isFront is false, so the result fills
        // backImagePath and cardidImgFan.
        if (isFront) {
            frontImagePath = result.getImage().getCompressPath();
            // The path is stored before loading, whatever the outcome. If the load fails,
            // R.mipmap.raise is shown.
            Glide.with(this).load(result.getImage().getCompressPath())
                    .error(R.mipmap.raise)
                    .into(cardidImgZheng);
        } else {
            backImagePath = result.getImage().getCompressPath();
            Glide.with(this).load(result.getImage().getCompressPath())
                    .error(R.mipmap.raise)
                    .into(cardidImgFan);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A failure or cancel is only logged, and the previous path for that side is kept.
        Logger.logError(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Logger.logError(TAG, getResources().getString(R.string.msg_operation_canceled));
    }


    private boolean validateForm() {
        String nName = name.getText().toString().trim();
        String tPhone = this.phone.getText().toString().trim();
        String nCardNum = cardidNum.getText().toString().trim();
        // Lengths are counted on trimmed text and only lengths are compared. For example,
        // "12345678901 " passes as an 11-character phone, while an ID of 17 characters fails.
        if (TextUtils.isEmpty(nName) || TextUtils.isEmpty(tPhone) || tPhone.length() != 11
                || TextUtils.isEmpty(nCardNum) || nCardNum.length() != 18
                || TextUtils.isEmpty(frontImagePath) || TextUtils.isEmpty(backImagePath)) {
            return false;
        }
        return true;
    }

    /***
     * 提交数据
     */
    private void submitCardInfo() {
        // The FORM type makes the body multipart/form-data.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("account", getAccount());
        builder.addFormDataPart("name", name.getText().toString().trim());
        builder.addFormDataPart("mobile", phone.getText().toString().trim());
        builder.addFormDataPart("identity_no", cardidNum.getText().toString().trim());
        File file;
        // Both photos are labelled image/png whatever their actual format.
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        // The back photo goes in part fileName2 and the front photo in fileName1. The emptiness
        // checks repeat validateForm's, so after validation both parts are present.
        if (!TextUtils.isEmpty(backImagePath)) {
            try {
                file = new File(backImagePath);
                if (file != null) {
                    // OkHttp reads the file when the body is written during the call, not at this
                    // point.
                    RequestBody fileBody = RequestBody.create(MEDIA_TYPE_PNG, file);
                    builder.addFormDataPart("fileName2", file.getName(), fileBody);
                }
            } catch (Exception e) {
            } finally {
                file = null;
            }

        }
        if (!TextUtils.isEmpty(frontImagePath)) {
            try {
                file = new File(frontImagePath);
                if (file != null) {
                    RequestBody fileBody = RequestBody.create(MEDIA_TYPE_PNG, file);
                    builder.addFormDataPart("fileName1", file.getName(), fileBody);
                }
            } catch (Exception e) {
            } finally {
                file = null;
            }
        }
        MultipartBody postParams = builder.build();
        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.UPLOAD_URL)
                .post(postParams)
                .build();

        // The dialog is shown on the main thread before enqueueing, so it is visible while the
        // upload runs.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("正在提交");
        loadingDialog.show();

        // A new client is built for each submit. enqueue runs the call on an OkHttp worker thread
        // and calls the callback there.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // arg1 0 marks a failure for resultHandler, and obj is the text it toasts.
                Message msg = new Message();
                msg.arg1 = 0;
                msg.obj = "网络异常,请重试";
                resultHandler.sendMessage(msg);
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // string() reads the whole body and may throw IOException. The text is then
                    // parsed as JSON.
                    String strResult = response.body().string();
                    Logger.logError(strResult);
                    JSONObject tresult = new JSONObject(strResult);
                    Message msg = new Message();
                    loadingDialog.dismiss();
                    // optString turns a numeric status into text, so both 1 and "1" count as
                    // success. A missing status falls back to "0".
                    if (tresult.optString("status", "0").equals("1")) {
                        msg.arg1 = 1;
                        msg.obj = tresult.optString("infoMsg", "");
                    } else {
                        msg.arg1 = 0;
                        msg.obj = tresult.optString("infoMsg", "");
                    }
                    resultHandler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    // obtainMessage(0, 0, 0, text) sets what, arg1 and arg2 to 0 and obj to the
                    // text, the same failure shape as the hand-built Message.
                    resultHandler.sendMessage(resultHandler.obtainMessage(0, 0, 0, "网络异常,请重试"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    resultHandler.sendMessage(resultHandler.obtainMessage(0, 0, 0, "网络异常,请重试"));
                }
            }
        });

    }

    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so it uses the main looper. handleMessage therefore runs where the dialog and toasts may be
     * touched.
     */
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The parse-failure paths post their message without dismissing the dialog, so it may
            // still be showing here.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (msg.arg1 == 1) {
                ToastUtils.showToastAt(activity, msg.obj.toString(), Gravity.CENTER, 0, 0);
                // RESULT_OK tells the starting activity that the upload succeeded.
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showToastAt(activity, msg.obj.toString(), Gravity.CENTER, 0, 0);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (resultHandler != null) {
            // Removes result messages still queued, so handleMessage does not run for them after
            // destruction.
            resultHandler.removeCallbacksAndMessages(null);
        }
    }
}
