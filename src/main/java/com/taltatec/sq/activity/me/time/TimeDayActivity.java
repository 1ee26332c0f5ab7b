/*
 * Lets the user give a title and text to a photo whose path arrives as the "img" extra, then
 * submit them as a capsule. The photo is previewed with Glide and opens in the full-screen viewer
 * on tap. Submit sends a multipart upload with OkHttp, and its callbacks use runOnUiThread before
 * touching the dialog or views. A "1" status opens TimeCapsulteActivity with refresh 5 and
 * finishes this screen.
 */
package com.taltatec.sq.activity.me.time;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;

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

public class TimeDayActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.titleEt)
    EditText titleEt;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.content)
    EditText content;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.activity_time_day)
    RelativeLayout activityTimeDay;
    private String imagePath;

    @Override
    protected void initView() {
        // Path taken from the "img" extra; the preview, the full-screen viewer and the upload all
        // read it.
        imagePath = getIntent().getStringExtra("img");
    }

    @Override
    protected void initData() {
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the file at imagePath together with the title and content as they are at
                // the moment of the tap.
                uploadCapsule(new File(imagePath));
            }
        });
        Glide.with(activity).load(imagePath).into(img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the viewer at index 0 of a one-element array containing this photo.
                ImageActivity.startAtPosition(activity,0,new String[]{imagePath});
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_day;
    }

    /**
     * 上传拍照胶囊
     */
    private void uploadCapsule(File file) {
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("");
        loadingDialog.show();
        // Title and detail come from the two text fields; type "0" and the "fileName[1]" part
        // match the direct camera upload on the list screen.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("account", getAccount())
                .addFormDataPart("title", titleEt.getText().toString())
                .addFormDataPart("detail", content.getText().toString())
                .addFormDataPart("type", "0");

        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        builder.addFormDataPart("fileName[1]", file.getName(), fileBody);

        MultipartBody requestBody = builder.build();

        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.CAPSULE_UPLOAD_URL)
                .post(requestBody)
                .build();

        OkHttpClient client = new OkHttpClient();

        Call call = client.newCall(request);

        // OkHttp runs these callbacks off the main thread, so each UI step goes through
        // runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        ToastUtils.showToast(activity, "");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    String uploadImage = response.body().string();

                    Logger.logError(uploadImage);
                    JSONObject js = new JSONObject(uploadImage);
                    if (js.optString("status", "0").equals("1")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                // refresh 5 makes the list screen post "SpaceUpdate" after its
                                // refresh; finish then closes this form.
                                startActivity(new Intent(activity,TimeCapsulteActivity.class).putExtra("refresh",5));
                                finish();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                ToastUtils.showToast(activity, "");
                            }
                        });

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
