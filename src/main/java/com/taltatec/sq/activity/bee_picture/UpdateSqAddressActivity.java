/*
 * Edits an association's address and hands the result back to the caller. initData fills the field
 * with the current address from the Intent. The title bar's right button either returns at once,
 * when the trimmed text is unchanged, or posts the new address with OkHttp. The reply's status
 * decides whether the caller gets RESULT_OK with the new address.
 */
package com.taltatec.sq.activity.bee_picture;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.LoadingDialog;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateSqAddressActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.et_update_addr)
    EditText etUpdateAddr;
    @Bind(R.id.activity_update_sq_name)
    LinearLayout activityUpdateSqName;
    private String assonId;
    /**
     * Kept as the baseline for the unchanged check in the click handler.
     */
    private String localAddr;
    private LoadingDialog loadingDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_sq_address;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        localAddr = getIntent().getStringExtra("local_addr");

        // The field starts filled with the current address, so saving without edits takes the
        // no-network path.
        etUpdateAddr.setText(localAddr);
        bindListeners();
    }

    private void bindListeners() {
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is compared with the original address. If the "local_addr"
                // extra was missing, localAddr is null, equals returns false, and the address is
                // always submitted.
                if (etUpdateAddr.getText().toString().trim().equals(localAddr)) {
                    Intent intent = getIntent();
                    // The result carries the untrimmed text, even though the comparison above used
                    // the trimmed text.
                    intent.putExtra("sq_addr", etUpdateAddr.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    submitAddress();
                }
            }
        });
    }

    private void submitAddress() {
        // The trimmed address is sent as a multipart form field together with the association id.
        final MultipartBody formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("asson_id", assonId)
                .addFormDataPart("address", etUpdateAddr.getText().toString().trim())
                .build();

        final Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.UPDATE_SQ_ADDRESS_URL)
                .post(formBody)
                .build();

        // The dialog is created before the call is queued, and both callbacks dismiss it.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("正在提交");
        loadingDialog.show();
        final OkHttpClient client = new OkHttpClient();
        // enqueue runs the request off the main thread, so both callbacks below run on a
        // background thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure, only the dialog is closed; the screen stays open and no
                // message is shown.
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                loadingDialog.dismiss();
                try {
                    String responseStr = response.body().string();
                    final JSONObject json = new JSONObject(responseStr);
                    // A missing or non-numeric "status" reads as 0 through optInt and takes the
                    // failure branch.
                    if (json.optInt("status") == 1) {
                        // Toasts, setResult and finish need the UI thread, so they are posted
                        // through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(UpdateSqAddressActivity.this, "" + json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                Intent intent = getIntent();
                                intent.putExtra("sq_addr", etUpdateAddr.getText().toString());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                    } else {
                        // On a non-1 status, the server message is shown and the screen finishes
                        // without calling setResult, so the caller receives RESULT_CANCELED.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(UpdateSqAddressActivity.this, "" + json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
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
