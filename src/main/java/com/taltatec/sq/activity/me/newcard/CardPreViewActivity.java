/*
 * Shows a business card full-screen and lets the user dial its number, open its address on a map,
 * share, save or edit it. initData reads the intent extras. With a stored card summary under
 * "data", it fetches the card details from the server, then fills the views and builds a QR code.
 * Otherwise it shows the CardDetailBean passed as "cardBean" and turns the share button into a
 * save button. cardDetail is the state that every display and save path reads. saveCard posts the
 * card as a multipart form, and on success notifies EventBus listeners, sets RESULT_OK and closes
 * the screen.
 */
package com.taltatec.sq.activity.me.newcard;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.MyInfoActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.CardDetailBean;
import com.taltatec.sq.model.MyUserBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.BlurTransformation;
import com.taltatec.sq.utils.ImageLoader2;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.QrCodeUtils;
import com.taltatec.sq.utils.ShareDialogHelper;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.CircleImageView;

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

public class CardPreViewActivity extends BaseActivity {
    @Bind(R.id.bg)
    ImageView bg;
    @Bind(R.id.head)
    CircleImageView head;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.company_name)
    TextView companyName;
    @Bind(R.id.company_name_click)
    RelativeLayout companyNameClick;
    @Bind(R.id.job_type)
    TextView jobType;
    @Bind(R.id.job_type_click)
    RelativeLayout jobTypeClick;
    @Bind(R.id.location)
    ImageView location;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.address_click)
    RelativeLayout addressClick;
    @Bind(R.id.phone2)
    TextView phone2;
    @Bind(R.id.email)
    TextView email;
    @Bind(R.id.fax)
    TextView fax;
    @Bind(R.id.net_addr)
    TextView netAddr;
    @Bind(R.id.net_addr_click)
    RelativeLayout netAddrClick;
    @Bind(R.id.remark)
    TextView remark;
    @Bind(R.id.remark_click)
    RelativeLayout remarkClick;
    @Bind(R.id.card_share)
    RelativeLayout cardShare;
    @Bind(R.id.card_edit)
    RelativeLayout cardEdit;
    @Bind(R.id.bottom_edit)
    LinearLayout bottomEdit;
    @Bind(R.id.close)
    ImageView close;
    @Bind(R.id.activity_card_pre_view2)
    LinearLayout activityCardPreView2;
    @Bind(R.id.phone2_click)
    RelativeLayout phone2Click;
    @Bind(R.id.email_click)
    RelativeLayout emailClick;
    @Bind(R.id.fax_click)
    RelativeLayout faxClick;
    @Bind(R.id.twocode_head)
    CircleImageView twocodeHead;
    @Bind(R.id.twocode_name)
    TextView twocodeName;
    @Bind(R.id.two_code)
    ImageView twoCode;
    @Bind(R.id.bottom_hint)
    TextView bottomHint;
    @Bind(R.id.cardView)
    LinearLayout cardView;
    @Bind(R.id.sonShare)
    TextView sonShare;
    /**
     * The card content shown on screen. It comes from the "cardBean" extra, or is replaced by the
     * server response in loadCardDetail. updateViews, loadQrCode, getCardName and saveCard all
     * read it, and of these only saveCard checks it for null.
     */
    private CardDetailBean cardDetail;

    /**
     * The "from" extra. When it is empty or absent, the edit button opens the edit screen.
     * Otherwise the edit button only closes this screen.
     */
    private String source;

    /**
     * One listener serves the close, phone, location, share and edit views and dispatches on the
     * clicked view's id. initData attaches it to each of them.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.close:
                    finishWithAnimation();
                    break;
                case R.id.phone:
                    callPhone();
                    break;
                case R.id.location:
                    // Sends the address text exactly as currently displayed, so a row hidden by
                    // updateViews passes whatever text its view still holds.
                    startActivity(new Intent(activity, SelBaiduMapActivity.class).putExtra("address", address.getText().toString()));
                    break;
                case R.id.card_share:
                    // A card summary exists only when the screen was opened with the "data" extra.
                    // In that case sharing captures cardView to a bitmap, saves it to a file and
                    // hands the file path to the share dialog. Without a summary, the same button
                    // saves the card instead, matching the save label that initData sets.
                    if (cardInfo != null) {
                        Bitmap bitmap = ImageLoader2.captureView(cardView);
                        String path = ImageLoader2.saveBitmap(activity, bitmap);
                        ShareDialogHelper helper = new ShareDialogHelper(CardPreViewActivity.this);
                        helper.setShareInfo("个人名片二维码", path, "扫一扫收藏名片信息");
                        helper.setShareTypeAndId("99", "0");
                    } else {
                        saveCard();
                    }


                    break;
                case R.id.card_edit:
                    if (TextUtils.isEmpty(source)) {
                        // The edit screen receives the card summary under "data", and this screen
                        // then closes with the fade animation.
                        startActivityForResult(new Intent(activity, EidtCardViewActivity.class).putExtra("data", cardInfo), 2);
                        finishWithAnimation();
                    } else {
                        finishWithAnimation();
                    }
                    break;
            }
        }
    };
    /**
     * The summary of a stored card, taken from the "data" extra. It is null when previewing a card
     * that was passed only as "cardBean", and that null switches the share button to saving.
     */
    private MyUserBean.CardInfolistBean cardInfo;


    @Override
    protected void initView() {
        setTranslucentStatus();
    }

    @Override
    protected void initData() {
        cardShare.setOnClickListener(clickListener);
        cardEdit.setOnClickListener(clickListener);
        close.setOnClickListener(clickListener);
        location.setOnClickListener(clickListener);

        // Either extra may be absent. The else branch below relies on "cardBean" being present,
        // because updateViews dereferences cardDetail without a check.
        cardInfo = (MyUserBean.CardInfolistBean) getIntent().getSerializableExtra("data");
        cardDetail = (CardDetailBean) getIntent().getSerializableExtra("cardBean");
        source = getIntent().getStringExtra("from");
        if (cardInfo != null) {
            // Type 0 is sent along with the id. The views stay unfilled until the server answers
            // in loadCardDetail.
            loadCardDetail(cardInfo.getCardId(), 0);
        } else {
            updateViews();
            // The label changes to save because the click handler routes the share button to
            // saveCard whenever cardInfo is null.
            sonShare.setText("保存");
            sonShare.setCompoundDrawablesWithIntrinsicBounds(R.drawable.card_save, 0, 0, 0);
        }

        phone.setOnClickListener(clickListener);
    }

    private void callPhone() {
        // Dials straight away when CALL_PHONE is already granted. If the system says a rationale
        // should be shown, the user is sent to this app's settings page instead of being asked
        // again. Otherwise the permission is requested with code 1, and the answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //判断是否需要 向用户解释，为什么要申请该权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                Toast.makeText(this, "请授权！", Toast.LENGTH_LONG).show();
                //跳转到应用设置界面
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);

            } else {
                //请求权限方法
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);

            }
        } else {
            dialPhone();
        }
    }

    /**
     * 拨号
     */
    private void dialPhone() {
        // Uses the number currently shown, which updateViews fills from the 手机 entry. An empty
        // text shows a toast instead of opening the dialer.
        String phoneNum = phone.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            Toast.makeText(this, "号码不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            Intent intentPhone = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            intentPhone.setAction(Intent.ACTION_DIAL);
            intentPhone.setData(Uri.parse("tel:" + phoneNum));
            startActivity(intentPhone);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 1 matches the request made in callPhone. An empty grantResults array, which
            // occurs when the request is interrupted, is treated as denied.
            case 1:
                //如果权限被允许，调用拨号方法
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dialPhone();
                } else {
                    //授权失败，给用户提示
                    Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Blocks a second upload while one is in flight. It is set before the request is built and
     * cleared in both network callbacks, so a failed request still allows a retry.
     */
    private boolean isSubmitting = false;
    private void saveCard() {
        if (isSubmitting) return;
        isSubmitting = true;
        // FORM makes the body multipart/form-data, with one part per field. When cardDetail is
        // null, no paramlist part is added.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (cardDetail != null)
            builder.addFormDataPart("paramlist", new com.google.gson.Gson().toJson(cardDetail.getCardArray()));
        // An id of 0 marks a new card, so the id-"0" branch that adds the account part runs for
        // it and when cardDetail is null.
        if (cardDetail != null && cardDetail.getCardId() != 0)
        {builder.addFormDataPart("id", String.valueOf(cardDetail.getCardId()));
            Logger.logError( " -------------" + cardDetail.getCardId());}
        else
        {builder.addFormDataPart("id", "0");
            // The account part is sent only in this new-card branch. An existing card is
            // identified by its id alone.
            builder.addFormDataPart("account", getAccount());
            Logger.logError( " -------------cardBean.getCardId() == null");
        }

        // Both image parts are labelled image/png, whatever format the file really has.
        MediaType mediaType = MediaType.parse("image/png");
        // A path starting with http points to an image already on the server, so only local files
        // are uploaded. For example, a photofile of /sdcard/a.jpg is sent as fileName2, while an
        // http URL adds no part. Any exception while creating the part is caught, and the form is
        // then sent without this file.
        if (cardDetail != null && !TextUtils.isEmpty(cardDetail.getPhotofile()) && !cardDetail.getPhotofile().startsWith("http"))
            try {
                File photo = new File(cardDetail.getPhotofile());
                if (photo != null) {
                    RequestBody mediaBody = RequestBody.create(mediaType, photo);
                    builder.addFormDataPart("fileName2", photo.getName(), mediaBody);
                }
            } catch (Exception ex) {
            } finally {
            }
        // The face image goes into the fileName1 part, while the background photo above goes into
        // fileName2.
        if (cardDetail != null && !TextUtils.isEmpty(cardDetail.getFacefile()) && !cardDetail.getFacefile().startsWith("http"))
            try {
                File photo = new File(cardDetail.getFacefile());
                if (photo != null) {
                    RequestBody mediaBody = RequestBody.create(mediaType, photo);
                    builder.addFormDataPart("fileName1", photo.getName(), mediaBody);
                }
            } catch (Exception ex) {
            } finally {
            }

        MultipartBody requestBody = builder.build();

        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID " + "...")
                .url(ApiUrls.SAVE_CARD_URL)
                .post(requestBody)
                .build();
        // The progress dialog stays up until one of the two callbacks dismisses it.
        showProgressDialog("正在提交");
        // enqueue runs the request off the main thread, and the callbacks arrive on a worker
        // thread. That is why the UI work in onResponse is posted through runOnUiThread.
        new OkHttpClient()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        dismissProgressDialog();
                        isSubmitting = false;
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        dismissProgressDialog();
                        // isSubmitting is reset before the body is parsed, so a read or JSON error
                        // still permits a new attempt.
                        isSubmitting = false;


                        try {
                            String reponseaa = response.body().string();
                            final JSONObject result = new JSONObject(reponseaa);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only a status of "1" counts as success. A missing status
                                    // defaults to "0" and shows the failure toast.
                                    if (result.optString("status", "0").equals("1")) {
                                        ToastUtils.showToastCentered(activity,"保存成功");
                                        // Tells EventBus listeners that a card was saved, then
                                        // returns RESULT_OK to the caller and closes the screen.
                                        EventBus.getDefault().post(new MessageEvent(MyInfoActivity.updateAddAction));
                                        setResult(RESULT_OK);
                                        finish();
                                    } else
                                        ToastUtils.showToastCentered(activity,"保存失败");
                                }
                            });

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * Requires cardDetail with a face image path and a card id. Glide loads the face image as a
     * bitmap. Once it is ready, QrCodeUtils is given a 500 by 500 size, the card page address
     * carrying this card's id, the bitmap, and a new file path to write to. On success, the file
     * is decoded into twoCode. The face bitmap is also shown in twocodeHead.
     */
    private void loadQrCode() {
        // For a 姓名 entry with value Li, the caption becomes Li的名片. With no such entry, the caption
        // is just 的名片.
        twocodeName.setText(getCardName() + "的名片");
        bottomHint.setText("长按识别二维码识别名片信息");
        Glide.with(activity).load(cardDetail.getFacefile()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // The timestamp in the file name makes each call write a new file instead of
                // overwriting an earlier one.
                final String filePath = getStoragePath(activity) + File.separator + "myqr_" + System.currentTimeMillis() + ".jpg";
                boolean success = QrCodeUtils.createQrCode("http://cards.example/sq/other/busiCard.jsp?cardid=" + cardDetail.getCardId(), 500, 500, bitmap, filePath);
                twocodeHead.setImageBitmap(bitmap);

                // If the QR file could not be written, twoCode keeps whatever image it already
                // had.
                if (success) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            twoCode.setImageBitmap(BitmapFactory.decodeFile(filePath));
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns the untrimmed value of the first entry labelled 姓名, or an empty string when there is
     * none. For example, the entries [公司=X, 姓名=Li, 姓名=Wu] give Li.
     */
    private String getCardName() {
        for (CardDetailBean.CardArrayBean bean : cardDetail.getCardArray()) {
            if (bean.getName().equals("姓名"))
                return bean.getValue();
        }
        return "";
    }

    /**
     * 获取外部存储路径
     */
    private String getStoragePath(Context context) {
        // External storage is used only when it is mounted and getExternalFilesDir returns a
        // directory. Otherwise the internal files directory is used, so a path is always returned.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); //判断sd卡是否存在
        if (sdCardExist) {
            File file = context.getExternalFilesDir(null);
            if (file != null) {
                return file.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    private void loadCardDetail(final String cardId, int type) {

        String subPrjs = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", cardId)
                .putIfValid("type", type));
        // The response text arrives in onConfirm. Only a status of "1" replaces cardDetail and
        // fills the screen; anything else, including onCancel, leaves the views as they were.
        postJson(ApiUrls.CARD_DETAIL_URL,
                subPrjs, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String content) {
                        try {
                            JSONObject object = new JSONObject(content);
                            if (object.optString("status", "0").equals("1")) {
                                cardDetail = new Gson().fromJson(content, CardDetailBean.class);
                                // The id is taken from the requested cardId rather than from the
                                // response, so cardId must be a decimal integer string: "42" gives
                                // 42. The QR address and saving an existing card both use this id.
                                cardDetail.setCardId(Integer.parseInt(cardId));
                                // updateViews must run after the assignment above because it reads
                                // the new cardDetail. loadQrCode then reads the same object.
                                updateViews();
                                loadQrCode();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(String error) {


                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // The layout whose ids the view binder looks up, including the root view that shares this
        // name.
        return R.layout.activity_card_pre_view2;
    }

    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older versions keep an opaque status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void finishWithAnimation() {
        // The window is hidden first so the content does not show while the screen closes.
        // overridePendingTransition runs right after finish so that the fade replaces the default
        // exit animation.
        getWindow().getDecorView().setVisibility(View.INVISIBLE);
        finish();
        overridePendingTransition(R.anim.alpha_start, R.anim.alpha_end);
    }


    /**
     * Requires cardDetail to be non-null. Each image loads only when its path is non-empty. The
     * face falls back to the default avatar on error, and the background is blurred. Entries are
     * matched by label. For 公司, 职位, 电话, 传真, 邮箱, 地址, 备注 and 网址, a value that is blank after
     * trimming hides the whole row; for example, 传真 = "  " hides faxClick. 姓名 and 手机 are always
     * written, and unknown labels are ignored. This method never makes a hidden row visible again.
     */
    private void updateViews() {
        if (!TextUtils.isEmpty(cardDetail.getFacefile()))
            Glide.with(activity).load(cardDetail.getFacefile()).error(R.drawable.ease_default_avatar).into(head);
        if (!TextUtils.isEmpty(cardDetail.getPhotofile()))
            Glide.with(activity).load(cardDetail.getPhotofile()).error(R.drawable.ease_default_avatar).transform(new BlurTransformation(activity)).into(bg);
        for (CardDetailBean.CardArrayBean bean : cardDetail.getCardArray()) {
            if (bean.getName().equals("姓名"))
                name.setText(bean.getValue().trim());
            else if (bean.getName().equals("公司")) {
                if (TextUtils.isEmpty(bean.getValue().trim()))
                    companyNameClick.setVisibility(View.GONE);
                else
                    companyName.setText(bean.getValue().trim());
            } else if (bean.getName().equals("职位")) {
                if (TextUtils.isEmpty(bean.getValue().trim().trim()))
                    jobTypeClick.setVisibility(View.GONE);
                else
                    jobType.setText(bean.getValue().trim());
            } else if (bean.getName().equals("手机"))
                phone.setText(bean.getValue().trim());
            else if (bean.getName().equals("电话")) {
                if (TextUtils.isEmpty(bean.getValue().trim()))
                    phone2Click.setVisibility(View.GONE);
                else
                    phone2.setText(bean.getValue().trim());
            } else if (bean.getName().equals("传真")) {
                if (TextUtils.isEmpty(bean.getValue().trim()))
                    faxClick.setVisibility(View.GONE);
                else
                    fax.setText(bean.getValue().trim());
            } else if (bean.getName().equals("邮箱")) {
                if (TextUtils.isEmpty(bean.getValue().trim()))
                    emailClick.setVisibility(View.GONE);
                else
                    email.setText(bean.getValue().trim());
            } else if (bean.getName().equals("地址")) {
                if (TextUtils.isEmpty(bean.getValue().trim()))
                    addressClick.setVisibility(View.GONE);
                else
                    address.setText(bean.getValue().trim());
            } else if (bean.getName().equals("备注")) {
                if (TextUtils.isEmpty(bean.getValue().trim()))
                    remarkClick.setVisibility(View.GONE);
                else
                    remark.setText(bean.getValue().trim());
            } else if (bean.getName().equals("网址")) {
                if (TextUtils.isEmpty(bean.getValue().trim()))
                    netAddrClick.setVisibility(View.GONE);
                else
                    netAddr.setText(bean.getValue().trim());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back uses the same fade exit as the close button.
        finishWithAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks the ids up in the activity's current content view, so the layout
        // must already be set when this line runs.
        ButterKnife.bind(this);
    }
}
