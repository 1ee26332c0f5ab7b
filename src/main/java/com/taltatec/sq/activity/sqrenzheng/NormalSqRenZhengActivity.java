/*
 * Collects a community founder's name, phone, ID number and two ID-card photos, checks them, and
 * posts them as a multipart form to the certification endpoint, then offers a 10-yuan payment.
 * initData reads the community name, type and ids from the launching intent, wires the listeners
 * and shows the name and type. Tapping a card image records which side is being chosen and opens a
 * camera/album popup; takeSuccess then stores the compressed path for that side and previews it.
 * The submit button reaches submitCertification only when every check passes, and the server's
 * status decides between a payment dialog and an error message.
 */
package com.taltatec.sq.activity.sqrenzheng;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.WebViewActivity;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.model.UrlBean;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.ValidateUtils;
import com.taltatec.sq.view.CustomDialog;
import com.taltatec.sq.wxapi.PayActivity;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NormalSqRenZhengActivity extends BaseImageActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.sq_type)
    TextView sqType;
    @Bind(R.id.sq_name)
    TextView sqName;
    @Bind(R.id.et_sq_create_name)
    EditText etSqCreateName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_card_num)
    EditText etCardNum;
    @Bind(R.id.iv_card_up)
    ImageView ivCardUp;
    @Bind(R.id.iv_card_down)
    ImageView ivCardDown;
    @Bind(R.id.tv_renzheng_price)
    TextView tvRenzhengPrice;
    @Bind(R.id.cb_agree)
    CheckBox cbAgree;
    @Bind(R.id.tv_sq_protcol)
    TextView tvSqProtcol;
    @Bind(R.id.btn_sq_renzheng)
    Button btnSqRenzheng;
    @Bind(R.id.activity_normal_sq_ren_zheng)
    LinearLayout activityNormalSqRenZheng;

    private String sqNameValue;
    private int sqTypeId;
    private String sqTypeValue;
    private String assonId;

    /**
     * Both stay null until takeSuccess fills them, and validateAndSubmit refuses to submit while
     * either is empty.
     */
    private String cardUpPath;
    private String cardDownPath;
    /**
     * Shared between pickIdCardImage and takeSuccess: it is written before the popup opens and
     * read when the photo returns, so the side tapped last decides which path is updated.
     */
    private boolean isCardUp; //是否在选择身份证正面照片

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_sq_ren_zheng;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        sqNameValue = getIntent().getStringExtra("sq_name");
        // Falls back to 0 when the intent carries no type id; it is sent as the Asson_type form
        // field.
        sqTypeId = getIntent().getIntExtra("sq_type_id", 0);
        assonId = getIntent().getStringExtra("asson_id");
        sqTypeValue = getIntent().getStringExtra("sq_type");
        // Runs after the extras are read, because showSqInfo displays the values just taken from
        // the intent.
        initListeners(); //监听
        showSqInfo();
    }

    private void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        btnSqRenzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }
        });
        // These three views share the activity's own onClick, which tells them apart by id.
        ivCardUp.setOnClickListener(this);
        ivCardDown.setOnClickListener(this);
        tvSqProtcol.setOnClickListener(this);
    }

    /**
     * 验证提交数据是否合法
     */
    private void validateAndSubmit() {
        // Checks run in a fixed order and the first failure shows its toast and returns, so the
        // user sees one message at a time; for example an empty name with a bad phone number
        // reports only the name.
        if (TextUtils.isEmpty(etSqCreateName.getText().toString().trim())) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        // The emptiness test comes first, so ValidateUtils is only asked about non-blank trimmed
        // text.
        if (TextUtils.isEmpty(etPhone.getText().toString().trim()) || !ValidateUtils.isMobileNo(etPhone.getText().toString().trim())) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(etCardNum.getText().toString().trim()) || !ValidateUtils.isIdCardNumber(etCardNum.getText().toString().trim())) {
            Toast.makeText(this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        // TextUtils.isEmpty also covers null, which is the state before any photo has been taken.
        if (TextUtils.isEmpty(cardUpPath)) {
            Toast.makeText(this, "请上传身份证正面图", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(cardDownPath)) {
            Toast.makeText(this, "请上传身份证背面图", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!cbAgree.isChecked()) {
            Toast.makeText(this, "请阅读并且同意协议", Toast.LENGTH_SHORT).show();
            return;
        }
        submitCertification();
    }

    /**
     * 提交认证申请
     */
    private void submitCertification() {
        // type is always "0" and money always "10"; the phone, name and ID values are trimmed the
        // same way as in validation, so the server gets exactly what was checked.
        MultipartBody.Builder requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("account", getAccount())
                .addFormDataPart("assonId", assonId)
                .addFormDataPart("type", "0")
                .addFormDataPart("Asson_type", sqTypeId + "")
                .addFormDataPart("Asson_name", sqNameValue)
                .addFormDataPart("money", 10 + "")//缴费金额
                .addFormDataPart("mobile", etPhone.getText().toString().trim())
                .addFormDataPart("name", etSqCreateName.getText().toString().trim())
                .addFormDataPart("identity_no", etCardNum.getText().toString().trim());

        //判断身份证照片是否为空
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        // A photo part is added only for a non-empty path; it is sent as image/png under fileName2
        // for the front and fileName3 for the back, named after the file. If building a part
        // throws, the exception is caught and the form goes out without that image.
        if (!TextUtils.isEmpty(cardUpPath)) {
            try {
                File file = new File(cardUpPath);
                if (file != null) {
                    RequestBody image = RequestBody.create(MEDIA_TYPE_PNG, file);
                    requestBody.addFormDataPart("fileName2", file.getName(), image);
                }
            } catch (Exception e) {

            } finally {
            }
        }
        if (!TextUtils.isEmpty(cardDownPath)) {
            try {
                File file = new File(cardDownPath);
                if (file != null) {
                    RequestBody image = RequestBody.create(MEDIA_TYPE_PNG, file);
                    requestBody.addFormDataPart("fileName3", file.getName(), image);
                }
            } catch (Exception e) {
            } finally {
            }
        }
        MultipartBody requestBodys = requestBody.build();
        // enqueue sends the request asynchronously and runs both callbacks on an OkHttp background
        // thread, which is why every toast and dialog below is posted with runOnUiThread.
        Request requset = new Request.Builder().addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.normalSqCertification)
                .post(requestBodys).build();
        new OkHttpClient().newCall(requset).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(NormalSqRenZhengActivity.this, "提交失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read and parsed off the UI thread; an unreadable body or
                    // malformed JSON is only printed, and the user then sees no message.
                    String info = response.body().string();
                    final JSONObject json = new JSONObject(info);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A status of 1 means the application was accepted: an EventBus
                            // message is posted and the payment dialog opens; any other status
                            // shows the server's infoMsg.
                            if (json.optInt("status") == 1) {
                                // The returned document number is handed to PayActivity so the
                                // payment refers to this application.
                                String no = json.optString("documentNo");
                                AlertDialogHelper dialogHelper = new AlertDialogHelper();
                                EventBus.getDefault().post(new MessageEvent("status_renzhen"));
                                dialogHelper.showCancelChoice(NormalSqRenZhengActivity.this, "支付金额10元", "松散社群认证需缴纳认证费10元，支付成功后将提交您的认证申请", "去支付", new AlertDialogHelper.OnDialogButtonListener() {
                                    @Override
                                    public void onClick(int which, CustomDialog dialog) {
                                        // Button 0 dismisses the dialog and closes the screen; the
                                        // other button opens PayActivity with the amount 10.0 as a
                                        // double, the document number and is_per set to 1.
                                        if (which == 0) {
                                            dialog.dismiss();
                                            NormalSqRenZhengActivity.this.closeActivity();
                                        } else {
                                            Intent i = new Intent(NormalSqRenZhengActivity.this, PayActivity.class);
                                            i.putExtra("money_count", 10.0);
                                            i.putExtra("documentNo", no);
                                            i.putExtra("is_per", 1);
                                            NormalSqRenZhengActivity.this.startActivity(i);
                                        }
                                    }
                                });
                                // Shows the server's infoMsg next to the dialog, or "0" when the
                                // reply has none.
                                Toast.makeText(NormalSqRenZhengActivity.this, json.optString("infoMsg", "0"), Toast.LENGTH_SHORT).show();
                            } else {
                                AlertDialogHelper.showMessage(NormalSqRenZhengActivity.this, "", json.optString("infoMsg"), "确定");
                            }
                        }
                    });
                } catch (IOException e1) {
                    e1.printStackTrace();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * 将社群的信息显示出来
     */
    private void showSqInfo() {
        sqType.setText(sqTypeValue);
        sqName.setText(sqNameValue);
    }

    @Override
    public void onClick(View v) {
        // Ids other than these three fall through without action.
        switch (v.getId()) {
            case R.id.iv_card_up:   //身份证正面
                pickIdCardImage(true);
                break;
            case R.id.iv_card_down: //身份证反面
                pickIdCardImage(false);
                break;
            case R.id.tv_sq_protcol: //查看协议
                // Opens the community agreement page in WebViewActivity so the user can read it
                // before ticking the checkbox.
                WebViewActivity.start(this, new UrlBean("http://www.sqapp.example/sq/about/asson.html"));
                break;
        }
    }

    /**
     * 选择身份证照片
     *
     * @param isCardUp 正面或反面
     */
    private void pickIdCardImage(boolean isCardUp) {
        // Stored before the popup opens because the photo result arrives later in takeSuccess,
        // which has no other way to know which side it belongs to.
        this.isCardUp = isCardUp;
        new IconSelectPopup(activity, new IconSelectPopup.OnIconSelectListener() {
            @Override
            public void onCamera() {
                // Camera and album both use the crop flow with a fresh temporary URI and
                // getCropOptions(2); the outcome comes back through takeSuccess, takeFail or
                // takeCancel. Cancelling the popup does nothing, so any earlier photo stays
                // selected.
                getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(2));
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onAlbum() {
                getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(2));
            }
        }).showAt(R.id.activity_normal_sq_ren_zheng);
    }

    @Override
    public void takeSuccess(TResult result) {
        Logger.logError(TAG, result.getImage().getOriginalPath());
        Logger.logError(TAG, result.getImage().getCompressPath());

        // The compressed path is the one stored and later uploaded; choosing the same side again
        // replaces the earlier path and preview, and the placeholder shows while Glide loads the
        // image.
        if (isCardUp) {
            cardUpPath = result.getImage().getCompressPath();
            Glide.with(this).load(result.getImage().getCompressPath()).placeholder(R.mipmap.raise).into(ivCardUp);
        } else {
            cardDownPath = result.getImage().getCompressPath();
            Glide.with(this).load(result.getImage().getCompressPath()).placeholder(R.mipmap.raise).into(ivCardDown);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failure and cancellation are only logged; the stored paths are left unchanged, so
        // validation still asks for a missing photo.
        Logger.logError(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Logger.logError(TAG, getResources().getString(R.string.msg_operation_canceled));
    }
}
