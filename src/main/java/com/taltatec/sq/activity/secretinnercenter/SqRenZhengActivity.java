/*
 * Collects a community's certification application: bank account details, a contact person with an
 * identity number, and three photos (a certificate and the front and back of an identity card).
 * The photo pickers set two flags that tell the shared takeSuccess callback which image slot
 * receives the picked file. Submitting checks the fields in a fixed order, then posts everything
 * as one multipart form through OkHttp. On a success status it posts an EventBus event and offers
 * a dialog that either closes the screen or opens PayActivity with the returned document number.
 */
package com.taltatec.sq.activity.secretinnercenter;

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

/**
 * Depends on BaseImageActivity for the layout hook, the photo-taking helpers and the take*
 * callbacks that deliver a picked image.
 */
public class SqRenZhengActivity extends BaseImageActivity {
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.et_sq_type)
    TextView etSqType;
    @Bind(R.id.et_sq_name)
    TextView etSqName;
    @Bind(R.id.tv_zhengshu)
    TextView tvZhengshu;
    @Bind(R.id.iv_zhengshu)
    ImageView ivZhengshu;

    @Bind(R.id.et_account_name)
    EditText etAccountName;
    @Bind(R.id.et_account_num)
    EditText etAccountNum;
    @Bind(R.id.et_addr)
    EditText etAddr;
    @Bind(R.id.et_kaihu_type)
    EditText etKaihuType;
    @Bind(R.id.et_real_name)
    EditText etRealName;
    @Bind(R.id.et_concat_phone)
    EditText etConcatPhone;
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
    @Bind(R.id.activity_sq_ren_zheng)
    LinearLayout activitySqRenZheng;

    /**
     * Filled from the EditTexts only when validateAndSubmit runs, and then read by
     * uploadRenzhengRequest when it builds the form.
     */
    private String realName;
    private String concatPhone;
    private String cardNum;
    private String accountNum;
    private String accountName;
    private String addr;
    private String kaihuType;

    /**
     * Local paths of the compressed images. They are set only in takeSuccess, and an empty value
     * blocks submission.
     */
    private String zhengshuImagePath;
    private String cardUpImagePath;
    private String cardDownImagePath;


    /**
     * Read from the launching Intent in initData and sent unchanged as form fields.
     */
    private String assonId;
    private String sqName;
    private int sqTypeId;
    private String sqType;
    /**
     * Never reassigned in this class, so register_no is always sent with this initial value.
     */
    private String registerNo = "";
    /**
     * Together with pickingCardUp, this records which picker opened last. When both flags are
     * false, the next picked image is treated as the card back.
     */
    private boolean  pickingZhengshu = false;
    private boolean pickingCardUp = false;
    private float price = 100;


    @Override
    protected void initView() {
        tvTitle.setText("社群认证");

    }


    @Override
    protected void initData() {
        // Each extra is read once. A missing string extra gives null, which is then written to the
        // views and the form as is.
        sqName = getIntent().getStringExtra("sq_name");
        // A missing sq_type_id falls back to 0, and that value is what gets sent as Asson_type.
        sqTypeId = getIntent().getIntExtra("sq_type_id",0);
        assonId = getIntent().getStringExtra("asson_id");
        sqType = getIntent().getStringExtra("sq_type");
        setSqInfo(sqName, sqType);
        initListeners();
    }

    private void setSqInfo(String sqName, String sqType) {
        this.etSqName.setText(sqName);
        this.etSqType.setText(sqType);
    }

    /**
     * Wires each tappable view to its action. All handlers run on the UI thread and only start a
     * popup, a page or the submit flow.
     */
    private void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        tvSqProtcol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the agreement page in the app's WebViewActivity. Whether the checkbox is
                // ticked is checked separately at submit time.
                WebViewActivity.start(SqRenZhengActivity.this, new UrlBean("http://www.community.example/sq/about/asson.html"));
            }
        });
        ivZhengshu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showZhengshuPicker();
            }
        });
        ivCardUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCardPicker(true);

            }
        });
        ivCardDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCardPicker(false);
            }
        });
        btnSqRenzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndSubmit();

            }
        });

    }

    /**
     * Clears pickingCardUp before setting pickingZhengshu, because takeSuccess checks
     * pickingCardUp first and would otherwise send the image to the card slot.
     */
    private void showZhengshuPicker() {
        pickingCardUp = false;
        pickingZhengshu = true;
        new IconSelectPopup(activity, new IconSelectPopup.OnIconSelectListener() {


            @Override
            public void onCamera() {
                // The camera and album paths both crop into a new temp URI. The certificate passes
                // 3 to getCropOptions, while the card pickers pass 2.
                getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(3));
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onAlbum() {
                getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(3));
            }
        }).showAt(R.id.activity_sq_ren_zheng);
    }


    /**
     * A single method serves both card sides. isCardUp=false leaves both flags false, which is
     * exactly the case takeSuccess routes to the card back.
     */
    private void showCardPicker(final boolean isCardUp) {
        pickingCardUp = isCardUp;
        pickingZhengshu = false;
        new IconSelectPopup(activity, new IconSelectPopup.OnIconSelectListener() {


            @Override
            public void onCamera() {
                // Uses the same capture-with-crop flow as the certificate picker, but with crop
                // option 2.
                getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(2));
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onAlbum() {
                getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(2));
            }
        }).showAt(R.id.activity_sq_ren_zheng);
    }


    /**
     * Logs both paths, then stores the compressed path, not the original one, in the slot chosen
     * by the flags. That path is what gets uploaded later.
     */
    @Override
    public void takeSuccess(TResult result) {
        Logger.logError(TAG, result.getImage().getOriginalPath());
        Logger.logError(TAG, result.getImage().getCompressPath());
        // The check order is card front, then certificate, then card back by elimination. For
        // example, after showCardPicker(false) both flags are false, so the image lands in
        // cardDownImagePath.
        if (pickingCardUp) {
            cardUpImagePath = result.getImage().getCompressPath();
            // If Glide cannot load the file it shows R.mipmap.raise instead. The stored path is
            // kept either way.
            Glide.with(this).load(result.getImage().getCompressPath()).error(R.mipmap.raise).into(ivCardUp);
        } else if (pickingZhengshu) {
            zhengshuImagePath = result.getImage().getCompressPath();
            Glide.with(this).load(result.getImage().getCompressPath()).error(R.mipmap.raise).into(ivZhengshu);
        } else
        {
            cardDownImagePath = result.getImage().getCompressPath();
            Glide.with(this).load(result.getImage().getCompressPath()).error(R.mipmap.raise).into(ivCardDown);
        }
    }

    /**
     * Only logs the failure. The slot's path keeps its previous value, so an earlier successful
     * pick still counts.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        Logger.logError(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Logger.logError(TAG, getResources().getString(R.string.msg_operation_canceled));
    }


    /**
     * Reads and trims every text field first, so values that contain only whitespace count as
     * empty in the checks below.
     */
    private void validateAndSubmit() {
        realName = etRealName.getText().toString().trim();
        concatPhone = etConcatPhone.getText().toString().trim();
        cardNum = etCardNum.getText().toString().trim();
        accountName = etAccountName.getText().toString().trim();
        accountNum = etAccountNum.getText().toString().trim();
        addr = etAddr.getText().toString().trim();
        kaihuType = etKaihuType.getText().toString().trim();
        // The checks run in a fixed order and the first one that fails shows its toast and stops.
        // submitApplication is reached only when all of them pass.
        if (TextUtils.isEmpty(zhengshuImagePath)) {
            Toast.makeText(this, "请上传证书图片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(accountName)) {
            Toast.makeText(this, "请填写账户名称", Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(accountNum)||ValidateUtils.isInvalidBankCard(accountNum)) {
            Toast.makeText(this, "请填写账户号码", Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(addr)) {
            Toast.makeText(this, "请填写地区", Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(kaihuType)) {
            Toast.makeText(this, "请填写开户行", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(realName)) {
            Toast.makeText(this, "请填写姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(concatPhone)||!ValidateUtils.isMobileNo(concatPhone)) {
            Toast.makeText(this, "请填写联系手机", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(cardNum)||ValidateUtils.isInvalidIdCard(cardNum)) {
            Toast.makeText(this, "请填写正确的身份证号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(cardUpImagePath)) {
            Toast.makeText(this, "请上传身份证正面图片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(cardDownImagePath)) {
            Toast.makeText(this, "请上传身份证反面图片", Toast.LENGTH_SHORT).show();
        } else if (!cbAgree.isChecked()) {
            Toast.makeText(this, "未同意协议", Toast.LENGTH_SHORT).show();;
        } else {
            submitApplication();
        }


    }

    /**
     * Sends the request without any further check; it relies on validateAndSubmit having passed.
     */
    private void submitApplication() {
        uploadRenzhengRequest();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sq_ren_zheng;
    }


    private void uploadRenzhengRequest() {
        // Every text part comes from the fields captured during validation plus the Intent extras.
        // type and money are fixed literals, and money is sent as "100" whatever the value of
        // price.
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("account", getAccount())
                .addFormDataPart("assonId", assonId)
                .addFormDataPart("Asson_type", sqTypeId+"")
                .addFormDataPart("Asson_name", sqName)
                .addFormDataPart("mobile", concatPhone)
                .addFormDataPart("name", realName)
                .addFormDataPart("identity_no", cardNum)
                .addFormDataPart("register_no", registerNo)
                .addFormDataPart("card_name", accountName)
                .addFormDataPart("card_no", accountNum)
                .addFormDataPart("address", addr)
                .addFormDataPart("type", "1")
                .addFormDataPart("card_type_name",kaihuType)
                .addFormDataPart("money", "100");
        // All three images are declared as image/png, whatever format the cropped file actually
        // has.
        MediaType fileMediaType = MediaType.parse("image/png");
        // Each image is attached only if its path is non-empty. Any exception while creating the
        // part is swallowed, and the form then goes out without that file.
        if (!TextUtils.isEmpty(zhengshuImagePath)) {
            try {
                File rfile = new File(zhengshuImagePath);
                if (rfile != null) {
                    RequestBody fileBody = RequestBody.create(fileMediaType, rfile);
                    // The part names fileName1, fileName2 and fileName3 map to the certificate,
                    // card front and card back in that order; the file's own name is used as the
                    // upload filename.
                    form.addFormDataPart("fileName1", rfile.getName(), fileBody);
                }
            } catch (Exception e) {
            } finally {
            }
        }
        if (!TextUtils.isEmpty(cardUpImagePath)) {
            try {
                File rfile = new File(cardUpImagePath);
                if (rfile != null) {
                    RequestBody fileBody = RequestBody.create(fileMediaType, rfile);
                    form.addFormDataPart("fileName2", rfile.getName(), fileBody);
                }
            } catch (Exception e) {
            } finally {
            }
        }
        if (!TextUtils.isEmpty(cardDownImagePath)) {
            try {
                File rfile = new File(cardDownImagePath);
                if (rfile != null) {
                    RequestBody fileBody = RequestBody.create(fileMediaType, rfile);
                    form.addFormDataPart("fileName3", rfile.getName(), fileBody);
                }
            } catch (Exception e) {
            } finally {
            }
        }
        // Building freezes the form. The File parts are read from disk later, when OkHttp writes
        // the body.
        MultipartBody requestBody = form.build();

        // The request is a POST of the multipart body to ApiUrls.ASSON_RENZHENG_URL, with a fixed
        // Authorization header.
        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.ASSON_RENZHENG_URL)
                .post(requestBody)
                .build();

        // A new OkHttpClient is made for each submission. enqueue runs the call in the background,
        // and both callbacks run off the UI thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {

                                   @Override
                                   public void onFailure(Call call, IOException e) {
                                       Logger.logError(TAG, "onFailure:" + e.getMessage());
                                       // Toasts must be shown on the main thread, so the network
                                       // failure message is posted through runOnUiThread.
                                       runOnUiThread(new Runnable() {
                                           @Override
                                           public void run() {
                                               Toast.makeText(SqRenZhengActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                           }
                                       });
                                   }

                                   @Override
                                   public void onResponse(Call call, Response response) {
                                       try {
                                           // Reads the whole body as text. An IOException here, or
                                           // a JSONException from invalid JSON, is only printed,
                                           // and the user gets no feedback.
                                           String string = response.body().string();

                                           final JSONObject json = new JSONObject(string);

                                           // The JSON is parsed on the background thread, and only
                                           // the UI work is handed to the main thread.
                                           runOnUiThread(new Runnable() {
                                               @Override
                                               public void run() {
                                                   // optInt gives 0 when status is missing, so only an
                                                   // explicit 1 counts as success. Any other value
                                                   // shows infoMsg in a single-button message dialog.
                                                   if (json.optInt("status") == 1) {
                                                       Toast.makeText(SqRenZhengActivity.this, json.optString("infoMsg", "0"), Toast.LENGTH_SHORT).show();

                                                       // The document number from the reply is passed to
                                                       // PayActivity. optString gives an empty string if
                                                       // documentNo is absent.
                                                       final String orderId = json.optString("documentNo");
                                                       AlertDialogHelper alertDialogHelper = new AlertDialogHelper();
                                                       // The status_renzhen event is posted before the user
                                                       // picks a dialog button, so subscribers are notified
                                                       // even if the user then closes the screen without
                                                       // paying.
                                                       EventBus.getDefault().post(new MessageEvent("status_renzhen"));
                                                       alertDialogHelper.showCancelChoice(SqRenZhengActivity.this, "支付金额100元", "进行社群信息认证和创建者个人信息认证共需缴纳100元认证费，支付后将提交您的认证申请", "去支付", new AlertDialogHelper.OnDialogButtonListener() {
                                                           @Override
                                                           public void onClick(int button, CustomDialog dialog) {
                                                               // Button 0 dismisses the dialog and closes this
                                                               // screen. Any other button opens PayActivity and
                                                               // leaves both this activity and the dialog open.
                                                               if (button == 0) {
                                                                   dialog.dismiss();
                                                                   closeActivity();

                                                               } else {
                                                                   Intent intent = new Intent(SqRenZhengActivity.this, PayActivity.class);
                                                                   // The amount is passed as the double 100.0, matching
                                                                   // the "100" sent in the form's money field.
                                                                   intent.putExtra("money_count", 100.0);
                                                                   intent.putExtra("documentNo", orderId);
                                                                   intent.putExtra("is_per",1);
                                                                   startActivity(intent);
                                                               }
                                                           }
                                                       });
                                                       // infoMsg is shown as a toast a second time here,
                                                       // after the dialog has been requested; if infoMsg is
                                                       // absent, both toasts fall back to "0".
                                                       Toast.makeText(SqRenZhengActivity.this, json.optString("infoMsg", "0"), Toast.LENGTH_SHORT).show();
                                                   } else {
                                                       AlertDialogHelper.showMessage(SqRenZhengActivity.this, "", json.optString("infoMsg"), "确定");
                                                   }
                                               }
                                           });


                                       } catch (IOException e) {
                                           e.printStackTrace();
                                       } catch (JSONException e) {
                                           e.printStackTrace();
                                       }
                                   }
                               }
        );

    }
}
