/*
 * Screen where the user writes text to share; the title bar's right button sends it. The share
 * type, an id and an image path come from intent extras in initView. Type "99" uploads the image
 * file and text as a multipart form through OkHttp, and any other type posts the text as JSON
 * through BaseActivity.postJson. Either path shows a centered toast and finishes the activity only
 * when the reply has status "1"; otherwise the screen stays open with no feedback.
 */
package com.taltatec.sq.activity.me;

import android.view.Gravity;
import android.view.View;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.emoji.EmojiEditText;
import com.hyphenate.easeui.widget.EaseTitleBar;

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

import org.json.JSONException;
import org.json.JSONObject;

public class ShareSpaceActivity extends BaseActivity {

    /**
     * Filled in by ShareSpaceActivity$$ViewBinder, which assigns these fields directly, so they
     * cannot be private.
     */
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.inputData)
    EmojiEditText inputData;

    /**
     * Read once from the intent in initView and used by the click handler, which can run many
     * times.
     */
    private String shareType;
    private String actId;
    private String imagePath;

    @Override
    protected void initView() {
        shareType = getIntent().getStringExtra("type");
        actId = getIntent().getStringExtra("");
        imagePath = getIntent().getStringExtra("url");
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling equals on the literal avoids a NullPointerException when the "type"
                // extra is missing, so a null type takes the text path.
                if ("99".equals(shareType)) {
                    List<File> list = new ArrayList<File>();
                    // The image path must be present for type "99", because new File(null) throws.
                    list.add(new File(imagePath));
                    uploadImages(list);
                } else {
                    postShareText();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_space;
    }


    private void postShareText() {
        // Sends the account, the text from getTextUnicode, the activity id and the share type to
        // SHARE_SPACE.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("title", inputData.getTextUnicode())
                .putIfValid("act_id", actId)
                .putIfValid("type", shareType)
        );
        postJson(ApiUrls.SHARE_SPACE, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optString("status", "0").equals("1")) {
                        ToastUtils.showToastAt(activity, "", Gravity.CENTER, 0, 0);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String result) {
            }
        });
    }

    /**
     * Adds the text, the account and a fixed model "0" as form fields, then one file part per
     * file, named with one-based indices. For example, [a.gif, b.jpg] gives imgfile[1] as
     * image/gif and imgfile[2] as image/png. Only a path ending in lowercase ".gif" is sent as
     * GIF; every other file is sent as PNG.
     */
    private void uploadImages(List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("text", inputData.getTextUnicode())
                .addFormDataPart("account", getAccount())
                .addFormDataPart("model", "0");
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        MediaType MEDIA_TYPE_GIF = MediaType.parse("image/gif");
        for (int i = 0; i < files.size(); i++) {
            Logger.logError("gif = " + files.get(i).getAbsolutePath());
            RequestBody fileBody =
                    files.get(i).getAbsolutePath().endsWith(".gif") ?
                            RequestBody.create(MEDIA_TYPE_GIF, files.get(i)) :
                            RequestBody.create(MEDIA_TYPE_PNG, files.get(i));
            builder.addFormDataPart("imgfile[" + (i + 1) + "]", files.get(i).getName(), fileBody);
        }
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder().addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.SHARE_IMAGE_UPLOAD)
                .post(requestBody).build();
        // The call is enqueued, so onResponse runs on an OkHttp background thread. That is why the
        // toast and finish are posted with runOnUiThread.
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read once as a string; a reply that is not JSON is only printed
                    // and leaves the screen open.
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.optString("status", "0").equals("1")) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                ToastUtils.showToastAt(activity, "", Gravity.CENTER, 0, 0);
                                finish();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
