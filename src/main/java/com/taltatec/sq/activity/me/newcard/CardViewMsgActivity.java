/*
 * Shows one business card fetched from the server and lets the viewer call the number, open
 * navigation, share the card or save it with a chosen style. initData reads the card id and a mode
 * flag from the launching Intent, wires the click handlers and posts the detail request. On
 * success the response is parsed into cardDetail, fillCardFields copies the labelled entries into
 * the bound views, and loadQrCode builds a QR image using the owner's avatar. Sharing renders
 * cardView into an image file. Saving opens a style picker whose chosen index, kept in
 * selectedModel, is posted together with a remark.
 */
package com.taltatec.sq.activity.me.newcard;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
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
import com.taltatec.sq.view.BottomDialog;
import com.taltatec.sq.view.CircleImageView;
import com.taltatec.sq.view.CustomDialog;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardViewMsgActivity extends BaseActivity {

    /**
     * Card id taken from the Intent extra "ACTIVITY_ID". It is sent as "id" in every request and
     * passed to Integer.parseInt in loadCardDetail, so it has to be decimal digits, for example
     * "123".
     */
    private String activityId;
    /**
     * The bound fields are package-private rather than private because the binder in this package
     * assigns them directly.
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
     * Stays null until a detail request returns status "1". fillCardFields, loadQrCode and
     * getCardName all read it, and they are only reached from that success path.
     */
    private CardDetailBean cardDetail;
    /**
     * Index 0 to 4 of the colour option picked in the style dialog, sent as "model". It is reset
     * to 0 each time the dialog opens, because the first option is preselected.
     */
    private int selectedModel = 0;

    @Override
    protected int getLayoutId() {
        // The layout must contain every id the binder looks up, or binding fails before initData
        // runs.
        return R.layout.activity_card_view_msg;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // A missing extra gives null here, and that null is later sent as the id and parsed as the
        // card id.
        activityId = getIntent().getStringExtra("ACTIVITY_ID");
        int type = getIntent().getIntExtra("type", 0);
        // Mode 1 hides the bottom edit bar and puts a more button in the title bar. Any other
        // value, including a missing extra that defaults to 0, keeps the bottom bar.
        if (type == 1) {
            bottomEdit.setVisibility(View.GONE);
            titleBar.setRightImageResource(R.drawable.more);
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu rows map by position: position 0 shares the card and any other
                    // position calls collectCard.
                    showBottomMenu(Arrays.asList("分享", "删除"));
                }
            });
        }
        // The only detail request, always made with type 0, whatever the mode.
        loadCardDetail(activityId, 0);
        // Only these four views get the shared listener. The other *_click rows have no handler
        // here.
        location.setOnClickListener(clickListener);
        cardShare.setOnClickListener(clickListener);
        cardEdit.setOnClickListener(clickListener);
        phone.setOnClickListener(clickListener);
    }

    /**
     * Posts account, id and type 10 to collectCardUrl. On status "1" it sets RESULT_OK before
     * finishing, so an activity that started this one for a result can react. Any other status
     * only shows the server's infoMsg, or the fallback text if infoMsg is absent. A response that
     * is not valid JSON is only logged.
     */
    private void collectCard(String cardId) {
        String body = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("id", cardId)
                .putIfValid("type", 10));
        postJson(ApiUrls.collectCardUrl, body, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
                // The progress dialog is dismissed in both callbacks, so it closes whatever the
                // outcome.
                dismissProgressDialog();
                try {
                    JSONObject json = new JSONObject(s);
                    ToastUtils.showToastCentered(activity, json.optString("infoMsg", "收藏失败"));
                    if (json.optString("status", "0").equals("1")) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String s) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Builds a bottom-aligned dialog with one row per label. Each row closes the dialog and then
     * acts on its position. The cancel button only closes the dialog.
     */
    private void showBottomMenu(List<String> listname) {
        Dialog bottomDialog = new BottomDialog(activity, R.style.bottom_dialog);
        bottomDialog.setContentView(R.layout.bottom_listview);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.show();
        // The lookups work only because setContentView above already installed bottom_listview in
        // the dialog.
        ListView listView = (ListView) bottomDialog.findViewById(R.id.lv);
        Button cancelBtn = (Button) bottomDialog.findViewById(R.id.cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        // CommonAdapter inflates bottom_item for each label, and convert gives the row its text
        // and a click handler that knows its position.
        listView.setAdapter(new CommonAdapter<String>(activity, R.layout.bottom_item, listname) {
            @Override
            protected void convert(ViewHolder holder, String item, final int position) {
                holder.setText(R.id.item, item);
                holder.setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                        if (position == 0) {
                            // Same sharing steps as the card_share case: capture cardView, save
                            // the bitmap to a file, and hand the file path to ShareDialogHelper
                            // with type "99" and id "0".
                            Bitmap qrCode = ImageLoader2.captureView(cardView);
                            String newCard = ImageLoader2.saveBitmapToFile(mContext, qrCode);
                            ShareDialogHelper helper = new ShareDialogHelper(mContext);
                            helper.setShareInfo("个人名片二维码", newCard, "扫一扫收藏名片信息");
                            helper.setShareTypeAndId("99", "0");
                        } else {
                            collectCard(activityId);
                        }
                    }
                });
            }
        });
    }

    /**
     * One listener for the four views registered in initData, dispatched by view id. Ids not
     * listed are ignored.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.phone:
                    // 拨打电话
                    callPhone();
                    break;
                case R.id.location:
                    // 导航
                    startActivity(new Intent(activity, SelBaiduMapActivity.class).putExtra("type", 1).putExtra("address", address.getText().toString()));
                    break;

                case R.id.card_share:
                    // 分享
                    Bitmap qrCode = ImageLoader2.captureView(cardView);
                    String newCard = ImageLoader2.saveBitmapToFile(activity, qrCode);
                    ShareDialogHelper helper = new ShareDialogHelper(activity);
                    helper.setShareInfo("个人名片二维码", newCard, "扫一扫收藏名片信息");
                    helper.setShareTypeAndId("99", "0");
                    break;

                case R.id.card_edit:
                    // 收藏
                    showSelectModelDialog();
                    break;
            }
        }
    };

    // 打电话
    private void callPhone() {
        // Three outcomes. If the permission is granted, it dials. If Android says a rationale
        // should be shown, it shows a toast and opens this app's system settings page instead of
        // asking again. Otherwise it requests CALL_PHONE with request code 1, and the answer
        // arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CALL_PHONE)) {
                Toast.makeText(this, "请授权！", Toast.LENGTH_LONG).show();
                // 跳转到系统设置权限页面
                Intent intent2 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package" scheme with this app's package name points the details settings
                // screen at this app.
                intent2.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent2);
            } else {
                // 申请授权
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        1);
            }
        } else {
            dialPhone();
        }
    }

    private void dialPhone() {
        // Reads the number from the phone view, which fillCardFields fills from the "手机" entry and
        // never hides.
        String number = phone.getText().toString();
        // An empty number shows a toast and starts no activity.
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(this, "号码不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + number));
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the request code used in callPhone. Other codes are ignored.
        switch (requestCode) {
            case 1:
                // An empty result array is treated as a denial, so index 0 is read only after the
                // length check.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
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
     * Inflates sel_card_model, preselects the first of its five colour options, and shows the
     * dialog until the confirm button submits the choice. Each tap on an option runs
     * updateModelSelection, which updates selectedModel. Confirming closes the dialog and posts
     * the remark text together with selectedModel.
     */
    private void showSelectModelDialog() {
        final CustomDialog dialog = new CustomDialog(activity, R.style.base_dialog);
        dialog.setCancelable(true);
        dialog.show();
        View inflate = View.inflate(activity, R.layout.sel_card_model, null);
        final TextView remarkInput = (TextView) inflate.findViewById(R.id.remark_input);
        final TextView color01 = (TextView) inflate.findViewById(R.id.color01);
        final TextView color02 = (TextView) inflate.findViewById(R.id.color02);
        final TextView color03 = (TextView) inflate.findViewById(R.id.color03);
        final TextView color04 = (TextView) inflate.findViewById(R.id.color04);
        final TextView color05 = (TextView) inflate.findViewById(R.id.color05);

        final TextView textHint01 = (TextView) inflate.findViewById(R.id.textHint01);
        final TextView textHint02 = (TextView) inflate.findViewById(R.id.textHint02);
        final TextView textHint03 = (TextView) inflate.findViewById(R.id.textHint03);
        final TextView textHint04 = (TextView) inflate.findViewById(R.id.textHint04);
        final TextView textHint05 = (TextView) inflate.findViewById(R.id.textHint05);

        // The two arrays are parallel: index i in one matches index i in the other, and the order
        // of arrayModels sets the model index sent to the server.
        final TextView[] arrayModels = new TextView[]{color01, color02, color03, color04, color05};
        final TextView[] arrayHints = new TextView[]{textHint01, textHint02, textHint03, textHint04, textHint05};

        // Preselecting color01 resets selectedModel to 0, even if an earlier dialog chose another
        // option.
        updateModelSelection(arrayModels, arrayHints, color01);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateModelSelection(arrayModels, arrayHints, (TextView) v);
            }
        };
        for (TextView textView : arrayModels) {
            textView.setOnClickListener(listener);
        }
        dialog.setContentView(inflate);
        // The confirm listener ignores which and content and reads remarkInput directly.
        dialog.setButtons(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(View v, int which, String content) {
                dialog.dismiss();
                submitCardModel(remarkInput.getText().toString());
            }
        }, "确定收藏");
    }

    /**
     * Marks current as the selected option by identity comparison, scaling it to 1.2 and its hint
     * to 17, and resets the others to 1.0 and 16. Example: tapping color03 matches at i = 2, so
     * selectedModel becomes 2. The loop runs a fixed five times, so both arrays need at least five
     * entries. If current is not in the array, every option is reset and selectedModel keeps its
     * old value.
     */
    private void updateModelSelection(TextView[] array, TextView[] hints, TextView current) {
        for (int i = 0; i < 5; i++) {
            if (array[i] == current) {
                // 设置当前
                selectedModel = i;
                array[i].setScaleX(1.2f);
                array[i].setScaleY(1.2f);
                hints[i].setTextSize(17f);
            } else {
                // 取消设置
                array[i].setScaleX(1.0f);
                array[i].setScaleY(1.0f);
                hints[i].setTextSize(16f);
            }
        }
    }

    /**
     * Posts account, id, type 11, the chosen model index and the remark to submitCardUrl. On
     * status "1" it finishes without setting a result, unlike collectCard. Any other status only
     * shows the server's message.
     */
    private void submitCardModel(String remark) {
        // Shown here and dismissed in both callbacks, so the dialog never outlives the request.
        showProgressDialog("请稍等");
        String body = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("id", activityId)
                .putIfValid("type", 11)
                .putIfValid("model", selectedModel)
                .putIfValid("remark", remark));
        postJson(ApiUrls.submitCardUrl, body, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
                dismissProgressDialog();
                try {
                    JSONObject json = new JSONObject(s);
                    ToastUtils.showToastCentered(activity, json.optString("infoMsg", "收藏失败"));
                    if (json.optString("status", "0").equals("1")) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String s) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Needs cardDetail to be set. It sets the caption from the card name, then loads the avatar
     * URL as a bitmap. When that bitmap arrives, it writes a 500 by 500 QR image for the card page
     * to a file and shows both the avatar and the QR image. If the avatar fails to load,
     * onResourceReady never runs, so the QR section stays empty.
     */
    private void loadQrCode() {
        twocodeName.setText(getCardName() + "的名片");
        bottomHint.setText("长按识别二维码识别名片信息");
        Glide.with(activity).load(cardDetail.getFacefile()).asBitmap().into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                // The current-millisecond suffix makes each call write a new file instead of
                // overwriting the last one.
                String string = getCacheDirPath(activity) + File.separator + "myqr_" + System.currentTimeMillis() + ".jpg";
                // The encoded address carries the card id that loadCardDetail parsed from
                // activityId.
                boolean qrcodeResult = QrCodeUtils.createQrCode(
                        "http://www.namecard.example/other/busiCard.jsp?cardid=" + cardDetail.getCardId(),
                        500, 500, resource, string);
                twocodeHead.setImageBitmap(resource);
                // A false result from createQrCode leaves twoCode unchanged. On success, the file
                // just written is decoded and shown on the UI thread.
                if (qrcodeResult) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            twoCode.setImageBitmap(BitmapFactory.decodeFile(string));
                        }
                    });
                }
            }
        });
    }

    /**
     * Prefers the app's external files directory when storage is mounted and that directory is
     * available, since getExternalFilesDir can return null. Otherwise it falls back to the
     * internal files directory.
     */
    private String getCacheDirPath(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File cacheDir = context.getExternalFilesDir(null);
            if (cacheDir != null) {
                return cacheDir.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Returns the value of the first entry labelled "姓名", untrimmed, unlike the copy
     * fillCardFields shows. With no such entry it returns "", so the caption reads only "的名片".
     */
    private String getCardName() {
        String nameString = "";
        for (CardDetailBean.CardArrayBean cardArrayBean : cardDetail.getCardArray()) {
            if (cardArrayBean.getName().equals("姓名")) {
                nameString = cardArrayBean.getValue();
                return nameString;
            }
        }
        return nameString;
    }

    /**
     * Posts the id and type to cardDetailUrl. On status "1" it parses the whole response into
     * CardDetailBean, sets the card id from the id string, then fills the fields and builds the QR
     * image. Any other status, a cancel or invalid JSON leaves the screen as laid out, and no
     * progress dialog is shown for this request.
     */
    private void loadCardDetail(final String activityId, int type) {
        final String cardId = activityId;
        String body = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", activityId)
                .putIfValid("type", type));
        postJson(ApiUrls.cardDetailUrl, body, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.optString("status", "0").equals("1")) {
                        cardDetail = new Gson().fromJson(s, CardDetailBean.class);
                        // Integer.parseInt turns "123" into 123. A non-numeric id throws
                        // NumberFormatException, which the JSONException catch below does not
                        // handle.
                        cardDetail.setCardId(Integer.parseInt(cardId));
                        fillCardFields();
                        loadQrCode();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String s) {

            }
        });
    }

    /**
     * Loads the two images, then copies each labelled entry into its view. Each image is skipped
     * when its URL is empty, which leaves the layout's image in place, and falls back to the
     * default avatar on a load error. The background photo is blurred by BlurTransformation.
     */
    private void fillCardFields() {
        if (!TextUtils.isEmpty(cardDetail.getFacefile())) {
            Glide.with(activity).load(cardDetail.getFacefile())
                    .error(R.drawable.ease_default_avatar).into(head);
        }
        if (!TextUtils.isEmpty(cardDetail.getPhotofile())) {
            Glide.with(activity).load(cardDetail.getPhotofile()).error(R.drawable.ease_default_avatar)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new BlurTransformation(activity)}).into(bg);
        }
        List<CardDetailBean.CardArrayBean> cardArray = cardDetail.getCardArray();
        // Entries are matched by exact label, and unknown labels are ignored. For the optional
        // rows, an empty trimmed value hides the whole *_click container. With duplicate labels, a
        // later value overwrites the text, but a row hidden by an earlier empty value stays
        // hidden.
        for (CardDetailBean.CardArrayBean cardArrayBean : cardArray) {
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
                // The mobile number is always written and its row is never hidden, because
                // dialPhone reads it from this view and checks for empty itself.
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
}
