/*
 * Lets a newly registered or third-party user set a nickname, gender and avatar, then saves them
 * and logs in. initData reads the account, password and an optional third-party profile from the
 * launching intent and pre-fills the form. An avatar reaches uploadHead either from the camera or
 * album, through takeSuccess, or by downloading the third-party icon URL; uploadHead posts it as
 * multipart form data. Upload results arrive on an OkHttp thread and are handed to UploadHandler,
 * which closes the loading dialog and shows a toast on the UI thread. The save button posts the
 * form through saveUserInfo, whose success path returns to MainActivity and starts a login.
 */
package com.taltatec.sq.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.taltatec.sq.MainActivity;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.ImageLoader2;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.ActionBarLayout;
import com.taltatec.sq.view.CircleImageView;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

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
 * 完善信息
 */
public class PerferctedActivity extends BaseImageActivity implements View.OnClickListener {
    private final int requestCode = 22;
    /**
     * Local path of the image to upload, set by takeSuccess or by the third-party avatar download;
     * uploadHead does nothing while it is null or empty.
     */
    private String headImagePath = null;

    private String account = "";
    private String avatarUrl = "";
    /**
     * 0 selects the male radio button, 1 the female one, and -1 means no choice yet; initData, the
     * radio listener and submitInfo all read or write it.
     */
    private int gender = -1;
    private String nickname = "";
    /**
     * Taken from the intent: -1 skips third-party parsing in initData, while types 0 to 2 read the
     * same three keys from the JSON.
     */
    private int thirdType;
    /**
     * Shared by uploadHead, saveUserInfo and UploadHandler; each new request replaces it, so later
     * checks and dismissals act on whichever dialog was created last.
     */
    private LoadingDialog loadingDialog;
    /**
     * Built while the activity is constructed on the main thread, so the no-argument Handler
     * constructor ties it to the main looper and its messages are handled there.
     */
    private UploadHandler handler = new UploadHandler(PerferctedActivity.this);

    @Bind(R.id.actionBarLayout)
    ActionBarLayout actionBarLayout;
    @Bind(R.id.perfercted_show_head)
    CircleImageView perferctedShowHead;
    @Bind(R.id.perfercted_seleted_photo)
    RelativeLayout perferctedSeletedPhoto;
    @Bind(R.id.perfercted_men)
    RadioButton perferctedMen;
    @Bind(R.id.perfercted_women)
    RadioButton perferctedWomen;
    @Bind(R.id.perfercted_save)
    Button perferctedSave;
    @Bind(R.id.activity_perfercted)
    LinearLayout activityPerfercted;
    @Bind(R.id.perfercted_hidename)
    EditText perferctedHidename;
    @Bind(R.id.perfercted_background_head)
    ImageView perferctedBackgroundHead;
    @Bind(R.id.perfercted_radiogroun)
    RadioGroup perferctedRadiogroun;
    /**
     * Read from the intent in initData and used for the login after saving; an empty value is
     * replaced by a fixed default at that point.
     */
    private String password;

    /**
     * The left icon's clicks reach onClick under the id actionbar_left and close the screen
     * through goToMain; clicks on the bar itself match no case and are ignored.
     */
    @Override
    protected void initView() {
        actionBarLayout.setOnClickListener(this);
        actionBarLayout.setTitle("");
        actionBarLayout.setLeftImageResource(R.drawable.close_red);
        actionBarLayout.setLeftClickListener(this);
    }

    /**
     * Expects the intent to carry a Bundle extra named data, because the reads below use it
     * without a null check.
     */
    @Override
    protected void initData() {
        setStatusBarTranslucent();
        Logger.logError("============================================================================");
        perferctedSeletedPhoto.setOnClickListener(this);
        perferctedSave.setOnClickListener(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("data");
        account = bundle.getString("account", "");
        password = bundle.getString("passWord", "");
        thirdType = bundle.getInt("thirdType", -1);
        // Only a non-negative third-party type triggers parsing. A malformed JSON string is just
        // logged, and avatarUrl, gender and nickname keep their defaults; types above 2 also leave
        // them unchanged.
        if (thirdType >= 0) {
            String resultMsg = bundle.getString("", "");
            try {
                JSONObject jsonObject = new JSONObject(resultMsg);
                switch (thirdType) {
                    case 0:
                        avatarUrl = jsonObject.optString("icon", "");
                        gender = jsonObject.optInt("gender", -1);
                        nickname = jsonObject.optString("nickname", "");
                        break;
                    case 1:
                        avatarUrl = jsonObject.optString("icon", "");
                        gender = jsonObject.optInt("gender", -1);
                        nickname = jsonObject.optString("nickname", "");
                        break;
                    case 2:
                        avatarUrl = jsonObject.optString("icon", "");
                        gender = jsonObject.optInt("gender", -1);
                        nickname = jsonObject.optString("nickname", "");
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                Logger.logError(e.toString());
            }

        }
        if (!TextUtils.isEmpty(avatarUrl) || gender != -1 || avatarUrl != null) {
            perferctedSave.setClickable(true);
        }
        // Pre-selects the radio button matching gender; for example, gender 1 checks the female
        // button, and -1 leaves both unchecked.
        if (gender == 0) {
            perferctedMen.setChecked(true);
        } else if (gender == 1) {
            perferctedWomen.setChecked(true);
        } else {
            perferctedMen.setChecked(false);
            perferctedWomen.setChecked(false);
        }
        perferctedHidename.setText(nickname);
        // A third-party avatar hides the placeholder background and is downloaded as a Bitmap. It
        // is then shown, written to a local file and uploaded the same way as a picked image.
        if (!TextUtils.isEmpty(avatarUrl)) {
            perferctedBackgroundHead.setVisibility(View.GONE);

            Glide
                    .with(this)
                    .load(avatarUrl)
                    .asBitmap()
            .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    perferctedShowHead.setImageBitmap(resource);
                    // uploadHead proceeds only if saveBitmap returned a non-empty path.
                    headImagePath = ImageLoader2.saveBitmap(activity, resource);
                    uploadHead();
                }
            });
        }
        // Registered after the preset above, so that preset does not call it and only user changes
        // do. Any checked id other than the male button is stored as 1.
        perferctedRadiogroun.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.perfercted_men) {
                    gender = 0;
                } else {
                    gender = 1;
                }
                perferctedSave.setClickable(true);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfercted;
    }

    /**
     * 设置透明度
     */
    private void setStatusBarTranslucent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_left:
                goToMain();
                break;
            case R.id.perfercted_seleted_photo:
                pickHeadImage();
                break;
            case R.id.perfercted_save:
                submitInfo();
                break;

        }
    }

    /**
     * 选择图片
     */
    public void pickHeadImage() {
        // Both choices hand the capture or gallery pick with cropping to the base class's photo
        // flow, which reports the chosen image through takeSuccess; cancel does nothing.
        new IconSelectPopup(activity, new IconSelectPopup.OnIconSelectListener() {
            @Override
            public void onCamera() {
                getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(1));
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onAlbum() {
                getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(1));
            }
        }).showAt(R.id.activity_perfercted);
    }

    /**
     * 提交个人信息
     */
    private void submitInfo() {
        // Sends the trimmed nickname and the current gender, which is -1 if never chosen, with
        // empty strings for the four remaining fields.
        saveUserInfo(account, perferctedHidename.getText().toString().trim(), gender, "", "", "", "");
    }

    /**
     * Finishes this screen and starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which closes any
     * activities above an existing MainActivity instance in the task.
     */
    private void goToMain() {
        finish();
        overridePendingTransition(R.anim.noting,
                R.anim.publish_anim_end);// 动画
        Intent intent = new Intent();
        /* 调用另一个Class */
        intent.setClass(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Picker takePhoto success
     *
     * @param result
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The compressed path replaces any earlier avatar, so the last pick wins, and the upload
        // starts at once without waiting for the save button.
        headImagePath = result.getImage().getCompressPath();

        //保存至后台
        uploadHead();
    }

    @Override
    protected void onDestroy() {
        // Discards upload results already queued on the handler, so no toast is shown for a
        // destroyed screen.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Shows the image locally first, falling back to a default avatar if Glide cannot load it. It
     * then posts the account, the trimmed nickname and the file as a multipart form to
     * UPLOAD_HEAD.
     */
    private void uploadHead() {
        if (!TextUtils.isEmpty(headImagePath)) {
            perferctedBackgroundHead.setVisibility(View.GONE);
            Glide.with(activity).load(headImagePath).error(R.drawable.ease_default_avatar)
                    .into(perferctedShowHead);
            OkHttpClient client = new OkHttpClient();
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);


            //添加其它信息

            builder.addFormDataPart("account", account);
            builder.addFormDataPart("name", perferctedHidename.getText().toString().trim());
            MediaType mediaType = MediaType.parse("image/png");

            //添加图片信息

            try {
                File file = new File(headImagePath);

                if (file != null) {

                    builder.addFormDataPart("fileName", "head.jpg", RequestBody.create(mediaType, file));
                }
            } catch (Exception e) {
            }

            MultipartBody requestBody = builder.build();
            Request.Builder requestBuilder = new Request.Builder().addHeader("Authorization", "Client-ID ...");
            Request request = requestBuilder.url(ApiUrls.UPLOAD_HEAD).post(requestBody).build();
            // A new dialog is created for every upload and stored in the shared field, replacing
            // any earlier reference.
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setLoadingText("");
            loadingDialog.show();
            // These callbacks run on an OkHttp worker thread. The result is therefore passed to
            // handler in arg1, 1 for success and 0 for failure, instead of touching views here.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Message message = new Message();
                    message.arg1 = 0;
                    handler.sendMessage(message);
                    loadingDialog.dismiss();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        String json = response.body().string();
                        Logger.logError(json);
                        JSONObject jsonObject = new JSONObject(json);
                        // A missing status defaults to "0" and counts as failure; only the string
                        // "1" is success, as in a body of {"status":"1"}.
                        String state = jsonObject.optString("status", "0");
                        Message message = new Message();
                        loadingDialog.dismiss();
                        if (state.equals("1")) {
                            message.arg1 = 1;
                        } else {
                            message.arg1 = 0;
                        }
                        handler.sendMessage(message);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // sendEmptyMessage sets only what, leaving arg1 at 0. The handler treats
                        // this as a failure and closes the dialog, which this path did not
                        // dismiss.
                        handler.sendEmptyMessage(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(0);
                    }
                }
            });
        }
    }

    /**
     * Static with a weak reference, so a pending message does not keep a finished activity in
     * memory. A message whose activity has already been collected is ignored.
     */
    public static class UploadHandler extends Handler {
        WeakReference<Activity> activityRef;

        UploadHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PerferctedActivity activity = (PerferctedActivity) activityRef.get();
            if (activity != null) {
                super.handleMessage(msg);
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                // arg1 carries the upload result; any value but 1, including the what-only
                // messages from the parse errors, shows the failure toast.
                if (msg.arg1 == 1) {
                    ToastUtils.showToast(activity, "头像上传成功");
                } else {
                    ToastUtils.showToast(activity, "头像上传失败");
                }
            }
        }
    }


    /**
     * submitInfo fills only account, name and gender. The dialog opened here is what onConfirm
     * checks before it acts.
     */
    private void saveUserInfo(final String account, String name, int gender, String hidename, String address, String region, String wechat) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("");
        loadingDialog.show();
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", account)
                .putIfValid("name", name)
                .putIfValid("", gender)
                .putIfValid("hidename", hidename)
                .putIfValid("address", address)
                .putIfValid("region", region)
                .putIfValid("wechat", wechat));
        postJson(
                ApiUrls.SAVE_USER_INFO,
                params,
                new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String body) {
                        // Acts only while the dialog in the shared field is still showing;
                        // otherwise the response is ignored, with no navigation or login.
                        if (loadingDialog == null || !loadingDialog.isShowing()) {
                            return;
                        }
                        loadingDialog.dismiss();
                        goToMain();
                        // An empty password from the intent is replaced by a fixed default before
                        // LoginHelper.login is called for the saved account.
                        if (TextUtils.isEmpty(password)) {
                            password = "000000";
                        }
                        LoginHelper.login(activity, account, password, "", "1", -1, "");
                    }

                    @Override
                    public void onCancel(String body) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }
        );
    }

}
