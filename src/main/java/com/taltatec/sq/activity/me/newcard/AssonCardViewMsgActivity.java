/*
 * Shows one card from the card holder, fetched from the server, and lets the viewer call its
 * mobile number, open its address on a map, share it as an image, and either edit it or collect it
 * into their own holder. initData reads the asson_id and account extras, picks the bottom button
 * label by ownership, wires the click listener and starts loadCardDetail. A successful response is
 * stored in cardDetail and cardId, which fillCardInfo and loadQrCode then render. The collect flow
 * later sends cardId and the template index chosen in its dialog. Dialing asks for CALL_PHONE
 * through request code 1.
 */
package com.taltatec.sq.activity.me.newcard;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.CardDetailBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.BlurTransformation;
import com.taltatec.sq.utils.ImageLoader2;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.QrCodeUtils;
import com.taltatec.sq.utils.ShareDialogHelper;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.CircleImageView;
import com.taltatec.sq.view.CustomDialog;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * function : 名片夹预览名片
 */

public class AssonCardViewMsgActivity extends BaseActivity {

    /**
     * Each field is filled by the binder from the id in its annotation and nulled again on unbind,
     * so these fields stay package-visible and may be null once the screen is torn down.
     */
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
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
    @Bind(R.id.phone2_click)
    RelativeLayout phone2Click;
    @Bind(R.id.email)
    TextView email;
    @Bind(R.id.email_click)
    RelativeLayout emailClick;
    @Bind(R.id.fax)
    TextView fax;
    @Bind(R.id.fax_click)
    RelativeLayout faxClick;
    @Bind(R.id.net_addr)
    TextView netAddr;
    @Bind(R.id.net_addr_click)
    RelativeLayout netAddrClick;
    @Bind(R.id.remark)
    TextView remark;
    @Bind(R.id.remark_click)
    RelativeLayout remarkClick;
    @Bind(R.id.activity_card_pre_view2)
    LinearLayout activityCardPreView2;
    @Bind(R.id.card_share)
    RelativeLayout cardShare;
    @Bind(R.id.card_edit)
    RelativeLayout cardEdit;
    @Bind(R.id.card_edit_data)
    TextView cardEditData;
    @Bind(R.id.bottom_edit)
    LinearLayout bottomEdit;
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

    /**
     * assonId and account come from the launching intent. cardId stays null until the detail
     * response carries an id other than -1.
     */
    private String cardId, assonId, account;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_asson_view_msg;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Either extra may be absent, in which case it is null when it reaches putIfValid in
        // loadCardDetail.
        assonId = getIntent().getStringExtra("asson_id");
        account = getIntent().getStringExtra("account");
        if (isOwnCard()) {
            cardEditData.setText("编辑");
        } else {
            cardEditData.setText("收藏至名片夹");
        }
        // Only these four views react to taps; the other rows are display-only.
        location.setOnClickListener(clickListener);
        cardShare.setOnClickListener(clickListener);
        cardEdit.setOnClickListener(clickListener);
        phone.setOnClickListener(clickListener);
        // The listeners are attached before the request, so a tap that comes before the response
        // reads whatever text the layout holds.
        loadCardDetail();
    }

    /**
     * True only when getAccount() equals the account extra. A missing account extra makes
     * this false, so the screen offers collecting instead of editing.
     */
    private boolean isOwnCard() {
        return getAccount().equals(account);
    }

    /**
     * Dials only when CALL_PHONE is already granted. If the system says a rationale should be
     * shown, which happens after an earlier denial, the user is sent to this app's settings page
     * instead of being asked again. Otherwise the permission is requested and
     * onRequestPermissionsResult continues the flow.
     */
    private void callPhone() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                Toast.makeText(this, "请授权！", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            } else {
                // Request code 1 must match the case handled in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
        } else {
            dialPhone();
        }
    }

    /**
     * Reads the number from the phone view, which fillCardInfo fills with the trimmed mobile
     * entry, and opens the dialer with it prefilled. An empty view only shows a toast. Example:
     * the text 12345 becomes the data URI tel:12345.
     */
    private void dialPhone() {
        String tel = phone.getText().toString();
        if (TextUtils.isEmpty(tel)) {
            Toast.makeText(this, "号码不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:" + tel));
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults array, as happens when the request is interrupted, is
                // handled like a denial.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    dialPhone();
                } else {
                    Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 收藏名片
     */
    private void showCollectDialog() {
        // The dialog is shown before its content exists; the layout is inflated with no parent and
        // attached through setContentView afterwards.
        final CustomDialog dialog = new CustomDialog(activity, R.style.base_dialog);
        dialog.setCancelable(true);
        dialog.show();
        View layout = View.inflate(activity, R.layout.sel_card_model, null);
        // This local remark is the dialog's input box and shadows the remark field that shows the
        // card's own note; the button listener reads the local one.
        final TextView remark = (TextView) layout.findViewById(R.id.remark_input);
        TextView color1 = (TextView) layout.findViewById(R.id.color01);
        TextView color2 = (TextView) layout.findViewById(R.id.color02);
        TextView color3 = (TextView) layout.findViewById(R.id.color03);
        TextView color4 = (TextView) layout.findViewById(R.id.color04);
        TextView color5 = (TextView) layout.findViewById(R.id.color05);
        // The color and hint arrays are index-aligned: position i in both belongs to template i,
        // and selectModel relies on exactly this order.
        final TextView[] colorViews = {color1, color2, color3, color4, color5};
        TextView hint1 = (TextView) layout.findViewById(R.id.textHint01);
        TextView hint2 = (TextView) layout.findViewById(R.id.textHint02);
        TextView hint3 = (TextView) layout.findViewById(R.id.textHint03);
        TextView hint4 = (TextView) layout.findViewById(R.id.textHint04);
        TextView hint5 = (TextView) layout.findViewById(R.id.textHint05);
        final TextView[] hintViews = {hint1, hint2, hint3, hint4, hint5};
        // Preselects the first color, which also resets selectedModel to 0 each time the dialog
        // opens.
        selectModel(colorViews, hintViews, color1);

        View.OnClickListener colorListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectModel(colorViews, hintViews, (TextView) v);
            }
        };
        for (TextView textView: colorViews) {
            textView.setOnClickListener(colorListener);
        }

        //set view
        dialog.setContentView(layout);

        //set button listener
        dialog.setButtons(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(View v, int which, String var) {
                // The dialog closes before the request starts, so the progress dialog in
                // collectCard is the only feedback while it runs.
                dialog.dismiss();
                collectCard(remark.getText().toString());
            }
        }, "确定收藏");
    }

    /**
     * 选择默认名片模板
     */
    private int selectedModel = 0;

    /**
     * Marks selectedView as the chosen template by identity comparison. Its index becomes
     * selectedModel, it is scaled to 1.2 and its hint grows to 17, while the other four return to
     * scale 1 and size 16. Example: tapping color03 sets selectedModel to 2. The loop is fixed at
     * five, so both arrays need at least five entries. If selectedView is not among them,
     * selectedModel keeps its previous value and all five are drawn unselected.
     */
    private void selectModel(TextView[] views, TextView[] hints, TextView selectedView) {
        for (int i = 0; i < 5; i++) {
            if (views[i] == selectedView) {
                selectedModel = i;
                views[i].setScaleX(1.2f);
                views[i].setScaleY(1.2f);
                hints[i].setTextSize(17);
            } else {
                views[i].setScaleX(1);
                views[i].setScaleY(1);
                hints[i].setTextSize(16);
            }
        }
    }

    /**
     * The model value is the index stored by selectModel, 0 to 4, and the remark is whatever was
     * typed in the dialog, possibly empty.
     */
    private void collectCard(String remark) {
        showProgressDialog("请稍等");
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("id", cardId)
                .putIfValid("type", 11)
                .putIfValid("model", selectedModel)
                .putIfValid("remark", remark));
        postJson(ApiUrls.COLLECT_CARD, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String inputContent) {
                dismissProgressDialog();
                try {
                    JSONObject returnObj = new JSONObject(inputContent);
                    // The server message is shown whatever the status, and only status "1" closes
                    // the screen. A reply without infoMsg shows the fallback text. A body that is
                    // not JSON is only logged, with the progress dialog already dismissed.
                    ToastUtils.showToastCentered(activity, returnObj.optString("infoMsg", "收藏失败"));
                    if (returnObj.optString("status", "0").equals("1")) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String inputContent) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 加载二维码
     */
    private void loadQrCode() {
        // getCardName reads cardDetail, so this must run after the detail response has been
        // stored. With no name entry the caption starts with an empty name.
        twocodeName.setText(getCardName() + "的名片");
        bottomHint.setText("长按识别二维码识别名片信息");
        // The face image is fetched as a bitmap and used twice: passed into the QR code builder
        // and shown as the small avatar beside the code. If the face URL is missing or fails to
        // load, onResourceReady is not called and no code is drawn.
        Glide.with(activity).load(cardDetail.getFacefile()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The millisecond timestamp makes each load write a new file named myqr_ followed
                // by the time, inside the directory from getQrSavePath.
                final String filePath = getQrSavePath(activity) + File.separator + "myqr_" + System.currentTimeMillis() + ".jpg";
                // The code is built at 500 by 500 from the card page address with cardId appended
                // and written to filePath. The file is read back below only when this reports
                // success.
                boolean success = QrCodeUtils.createQrCode(
                        "http://www.cardsite.example/sq/other/busiCard.jsp?cardid=" + cardId,
                        500,
                        500,
                        resource,
                        filePath);
                twocodeHead.setImageBitmap(resource);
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
     * Prefers the app's external files directory when external storage is mounted.
     * getExternalFilesDir can still return null, so both that case and unmounted storage fall back
     * to the internal files directory.
     */
    private String getQrSavePath(Context context) {
        String savePath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                savePath = externalFilesDir.getAbsolutePath();
            } else {
                savePath = context.getFilesDir().getAbsolutePath();
            }
        } else {
            savePath = context.getFilesDir().getAbsolutePath();
        }
        return savePath;
    }


    /**
     * Returns the value of the first entry labelled 姓名 (name), untrimmed, or an empty string when
     * there is no detail, no entry list or no such entry.
     */
    private String getCardName() {
        if (cardDetail == null || cardDetail.getCardArray() == null) {
            return "";
        }
        for (CardDetailBean.CardArrayBean cardArrayBean : cardDetail.getCardArray()) {
            if (cardArrayBean.getName().equals("姓名")) {
                return cardArrayBean.getValue();
            }
        }
        return "";
    }

    /**
     * Assigned only by a successful detail response and null before it, so loadQrCode and
     * getCardName depend on the order of steps in loadCardDetail.
     */
    private CardDetailBean cardDetail;


    private void loadCardDetail() {
        showProgressDialog("加载中...");
        // getAccount() and the account extra are sent under different keys, account and user_id;
        // they are the same pair that isOwnCard compares.
        String param = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("user_id", account));
        postJson(ApiUrls.ASSON_CARD_DETAIL, param, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String inputContent) {
                dismissProgressDialog();
                try {
                    JSONObject returnObj = new JSONObject(inputContent);
                    // Status "1" means success. Any other value, or a missing status, hides the
                    // bottom bar and leaves the card fields at their layout defaults.
                    if (returnObj.optString("status", "0").equals("1")) {
                        cardDetail = new Gson().fromJson(inputContent, CardDetailBean.class);
                        // An id of -1 means the response has no usable card id: cardId stays unset
                        // and the bottom bar is hidden, but the card is still rendered. Otherwise
                        // the numeric id becomes the string that collectCard sends, e.g. 42
                        // becomes "42".
                        if (cardDetail.getId() != -1) {
                            cardId = cardDetail.getId() + "";
                            // The null checks cover a response that arrives after unbind has
                            // cleared the bound fields.
                            if (bottomEdit != null) {
                                bottomEdit.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (bottomEdit != null) {
                                bottomEdit.setVisibility(View.GONE);
                            }
                        }
                        // fillCardInfo runs before loadQrCode, and cardDetail is already assigned,
                        // which loadQrCode needs for the face URL and the name.
                        fillCardInfo(cardDetail);
                        loadQrCode();
                    } else {
                        if (bottomEdit != null) {
                            bottomEdit.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String inputContent) {
                dismissProgressDialog();
                // A cancelled or failed request is handled like a failed status: the bottom bar is
                // hidden.
                if (bottomEdit != null) {
                    bottomEdit.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loads the face into head and a blurred photo into bg, each with the default avatar as
     * placeholder, and skips either load when its URL is empty. Each card entry is then matched by
     * its exact label; unknown labels are ignored, and a later entry with the same label overrides
     * an earlier one.
     */
    private void fillCardInfo(CardDetailBean cardDetailBean) {
        if (!TextUtils.isEmpty(cardDetailBean.getFacefile())) {
            Glide.with(activity).load(cardDetailBean.getFacefile())
                    .placeholder(R.drawable.ease_default_avatar)
                    .into(head);
        }

        if (!TextUtils.isEmpty(cardDetailBean.getPhotofile())) {

            Glide.with(activity).load(cardDetailBean.getPhotofile())
                    .placeholder(R.drawable.ease_default_avatar)
                    .transform(new BlurTransformation(activity))
                    .into(bg);
        }
        // Returning here still keeps the image loads started above.
        if (cardDetailBean.getCardArray() == null) {
            return;
        }
        for (CardDetailBean.CardArrayBean cardArrayBean : cardDetailBean.getCardArray()) {
            // Name and mobile are set even when empty. For the other labels an empty trimmed value
            // hides the whole row layout. Example: a 传真 (fax) entry of two spaces hides faxClick.
            if (cardArrayBean.getName().equals("姓名")) {
                name.setText(cardArrayBean.getValue().trim());
            } else if (cardArrayBean.getName().equals("公司")) {
                if (TextUtils.isEmpty(cardArrayBean.getValue().trim())) {
                    companyNameClick.setVisibility(View.GONE);
                } else {
                    companyName.setText(cardArrayBean.getValue().trim());
                }
            } else if (cardArrayBean.getName().equals("职位")) {
                if (TextUtils.isEmpty(cardArrayBean.getValue().trim().trim())) {
                    jobTypeClick.setVisibility(View.GONE);
                } else {
                    jobType.setText(cardArrayBean.getValue().trim());
                }
            } else if (cardArrayBean.getName().equals("手机")) {
                phone.setText(cardArrayBean.getValue().trim());
            } else if (cardArrayBean.getName().equals("电话")) {
                if (TextUtils.isEmpty(cardArrayBean.getValue().trim())) {
                    phone2Click.setVisibility(View.GONE);
                } else {
                    phone2.setText(cardArrayBean.getValue().trim());
                }
            } else if (cardArrayBean.getName().equals("传真")) {
                if (TextUtils.isEmpty(cardArrayBean.getValue().trim())) {
                    faxClick.setVisibility(View.GONE);
                } else {
                    fax.setText(cardArrayBean.getValue().trim());
                }
            } else if (cardArrayBean.getName().equals("邮箱")) {
                if (TextUtils.isEmpty(cardArrayBean.getValue().trim())) {
                    emailClick.setVisibility(View.GONE);
                } else {
                    email.setText(cardArrayBean.getValue().trim());
                }
            } else if (cardArrayBean.getName().equals("地址")) {
                if (TextUtils.isEmpty(cardArrayBean.getValue().trim())) {
                    addressClick.setVisibility(View.GONE);
                } else {
                    address.setText(cardArrayBean.getValue().trim());
                }
            } else if (cardArrayBean.getName().equals("备注")) {
                if (TextUtils.isEmpty(cardArrayBean.getValue().trim())) {
                    remarkClick.setVisibility(View.GONE);
                } else {
                    remark.setText(cardArrayBean.getValue().trim());
                }
            } else if (cardArrayBean.getName().equals("网址")) {
                if (TextUtils.isEmpty(cardArrayBean.getValue().trim())) {
                    netAddrClick.setVisibility(View.GONE);
                } else {
                    netAddr.setText(cardArrayBean.getValue().trim());
                }
            }
        }
    }


    /**
     * Attached in initData to the location icon, share, edit and phone views only.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.phone:
                    callPhone();
                    break;
                case R.id.location:
                    // Opens the map screen in mode 1 with the address text as shown, which stays
                    // the layout default when the card has no non-empty address entry.
                    startActivity(new Intent(activity, SelBaiduMapActivity.class)
                            .putExtra("type", 1)
                            .putExtra("address", address.getText().toString()));
                    break;
                case R.id.card_share:
                    // Captures the card container as a bitmap, saves it through ImageLoader2 and
                    // hands that file path to the share helper with its title and description,
                    // share type 99 and id 0.
                    Bitmap mBitmap = ImageLoader2.captureView(cardView);
                    String sharePath = ImageLoader2.saveBitmap(activity, mBitmap);
                    ShareDialogHelper shareDialogHelper = new ShareDialogHelper(activity);
                    shareDialogHelper.setShareInfo("个人名片二维码", sharePath, "扫一扫收藏名片信息");
                    shareDialogHelper.setShareTypeAndId("99", "0");
                    break;
                case R.id.card_edit:
                    // Same ownership test as the button label in initData, so the label and the
                    // action always agree.
                    if (isOwnCard()) {
                        //编辑名片
                        startActivity(new Intent(activity, EidtAssonCardViewActivity.class)
                                .putExtra("asson_id", assonId)
                                .putExtra("groom", false));
                    } else {
                        //显示收藏dialog
                        showCollectDialog();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
