/*
 * Confirms or declines a web login for the user. The intent supplies the user id and web auth key,
 * and each choice posts them as a multipart form to the web-login endpoint, with status 1 from the
 * confirm button and 0 from the back icon or system back. OkHttp runs the call off the UI thread,
 * so each callback goes through runOnUiThread before showing a toast or finishing. A network
 * failure on confirm keeps the screen open with a toast, and every response that parses as JSON
 * finishes it.
 */
package com.taltatec.sq.activity.bee_picture;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.ApiUrls;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * web登录授权
 */

public class AuthWebLoginActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_sure_login)
    TextView tvSureLogin;
    @Bind(R.id.activity_auth_web_login)
    LinearLayout activityAuthWebLogin;

    /**
     * The empty defaults are overwritten in initData, where getStringExtra returns null for a
     * missing extra.
     */
    private String userId = "";
    private String authCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_web_login;
    }

    @Override
    protected void initView() {
        tvTitle.setText("扫码登录");
    }

    @Override
    protected void initData() {
        //初始化Intent数据
        userId = getIntent().getStringExtra("user_id");
        authCode = getIntent().getStringExtra("key_web_auth_code");
        // Logs the user id beside a fixed placeholder rather than the auth key.
        Log.e("TAG", userId + "---" + "***");

        bindListeners();
    }

    private void bindListeners() {

        //登录
        tvSureLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交授权
                submitAuth(authCode, userId, 1);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon declines; the screen stays until the request's callback finishes
                // it.
                submitAuth(authCode, userId, 0);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, so the screen closes without waiting for the decline
        // request that follows.
        super.onBackPressed();
        submitAuth(authCode, userId, 0);
    }

    /**
     * status is the value sent to the server and also picks how the callbacks react: 1 for
     * confirm, 0 for decline.
     */
    private void submitAuth(final String authCode, final String userId, final int status) {
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fw_key", authCode)
                .addFormDataPart("status", status + "")
                .addFormDataPart("user_id", userId)
                .build();

        MediaType mediaType = MediaType.parse("image/png");
        Request request = new Request.Builder()
                .header("Authorization", "Client-ID ...")
                .url(ApiUrls.WEB_LOGIN_AUTH)
                .post(requestBody)
                .build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed confirm stays open so the user can tap again; a failed decline
                        // just closes the screen.
                        if (status == 1)
                            Toast.makeText(AuthWebLoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                        else {
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A read or JSON error is only printed, leaving the screen open with no
                    // message.
                    final String str = response.body().string();
                    final JSONObject jsonObject = new JSONObject(str);
                    // On server status 1, a confirm shows infoMsg and then finishes, while a
                    // decline finishes silently. Any other server status shows infoMsg and
                    // finishes whichever button was used.
                    if (jsonObject.optInt("status") == 1) {
                        if (status == 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(AuthWebLoginActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AuthWebLoginActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                finish();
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
