/*
 * Edits an existing business card or creates a new one: a form of labelled text rows plus a
 * blurred background picture and a head picture, all sent as one multipart upload. initView reads
 * the intent and chooses edit mode, where the card is fetched by loadCardDetail, or create mode,
 * which starts from an empty template. populateFields then hangs a CardTextWatcher on each
 * EditText, so typing writes straight into the shared cardArray list and ticks the required-row
 * checkboxes. On save, validateInput reads those checkboxes, hasChanges decides whether to send
 * anything, and submitCard posts cardArray with any newly picked picture files. Saved mobile
 * numbers are loaded separately and offered in a popup that can fill in or delete a number.
 */
package com.taltatec.sq.activity.me.newcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.MyInfoActivity;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.CardDetailBean;
import com.taltatec.sq.model.MyUserBean;
import com.taltatec.sq.model.newspace.CardPhoneHistory;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.BlurTransformation;
import com.taltatec.sq.utils.DeletableListPopup;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.GiveLayout;
import com.hyphenate.easeui.domain.MyAddress;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.IOException;
import java.util.List;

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
 * Relies on inherited helpers for the picture picker (getTakePhoto, createTempImageUri,
 * getCropOptions, takeSuccess), JSON posts, the progress dialog and the current account.
 */
public class EidtCardViewActivity extends BaseImageActivity {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.action_top_backgorund)
    ImageView actionTopBackgorund;
    @Bind(R.id.action_top_head)
    EaseImageView actionTopHead;
    @Bind(R.id.action_my_space)
    LinearLayout actionMySpace;
    @Bind(R.id.zoom_view_layout)
    GiveLayout zoomViewLayout;
    @Bind(R.id.card_name)
    TextView cardName;
    @Bind(R.id.card_value)
    EditText cardValue;
    @Bind(R.id.check01)
    CheckBox check01;
    @Bind(R.id.card_phone)
    TextView cardPhone;
    @Bind(R.id.card_phone_value)
    EditText cardPhoneValue;
    @Bind(R.id.check02)
    CheckBox check02;
    @Bind(R.id.card_company)
    TextView cardCompany;
    @Bind(R.id.card_company_value)
    EditText cardCompanyValue;
    @Bind(R.id.check03)
    CheckBox check03;
    @Bind(R.id.card_job)
    TextView cardJob;
    @Bind(R.id.card_job_value)
    EditText cardJobValue;
    @Bind(R.id.check04)
    CheckBox check04;
    @Bind(R.id.card_address_name)
    TextView cardAddressName;
    @Bind(R.id.card_address_value)
    EditText cardAddressValue;
    @Bind(R.id.card_phone2_name)
    TextView cardPhone2Name;
    @Bind(R.id.card_phone2_value)
    EditText cardPhone2Value;
    @Bind(R.id.card_email_name)
    TextView cardEmailName;
    @Bind(R.id.card_email_value)
    EditText cardEmailValue;
    @Bind(R.id.card_fax_name)
    TextView cardFaxName;
    @Bind(R.id.card_fax_value)
    EditText cardFaxValue;
    @Bind(R.id.card_netaddr_name)
    TextView cardNetaddrName;
    @Bind(R.id.card_netaddr_value)
    EditText cardNetaddrValue;
    @Bind(R.id.card_remark_name)
    TextView cardRemarkName;
    @Bind(R.id.card_remark_value)
    EditText cardRemarkValue;
    @Bind(R.id.activity_add_card)
    LinearLayout activityAddCard;
    @Bind(R.id.to_map)
    ImageView toMap;
    @Bind(R.id.phone_history)
    TextView phoneHistory;
    /**
     * Set by every watcher callback, including the ones fired by setText inside populateFields.
     * Once a card has been shown in the form, this is already true.
     */
    boolean edited = false;

    /**
     * Holds either the http URL copied from the card being edited or a local compressed file path
     * from the picker. submitCard uploads the file only when the path does not start with http.
     */
    private String backgroundPath;
    private String facePath;
    /**
     * 名片详情
     */
    private CardDetailBean cardBean;
    /**
     * 传进来的名片信息
     */
    private MyUserBean.CardInfolistBean cardInfo;
    /**
     * 0 编辑，//1:新增，
     */
    private int mode;

    /**
     * Template for a new card: status 1, empty picture fields and ten labelled entries with empty
     * values. populateFields and validateInput depend on these exact label strings, so renaming
     * one leaves its EditText unconnected.
     */
    private String defaultCardJson = "{\"facefile\":\"\",\"infoMsg\":\"操作成功!\",\"status\":\"1\",\"photofile\":\"\",\"cardArray\":[{\"name\":\"姓名\",\"value\":\"\"},{\"name\":\"公司\",\"value\":\"\"},{\"name\":\"职位\",\"value\":\"\"},{\"name\":\"手机\",\"value\":\"\"},{\"name\":\"电话\",\"value\":\"\"},{\"name\":\"传真\",\"value\":\"\"},{\"name\":\"邮箱\",\"value\":\"\"},{\"name\":\"网址\",\"value\":\"\"},{\"value\":\"\",\"name\":\"地址\"},{\"name\":\"备注\",\"value\":\"\"}]}";
    /**
     * This is the same list object as cardBean's array. Watchers write into its entries, and
     * submitCard serialises it as paramlist, so whatever the form shows at save time is what gets
     * sent.
     */
    private List<CardDetailBean.CardArrayBean> cardArray;

    /**
     * 0 背景图，1 头像
     */
    private int pickTarget = 0;

    /**
     * When false, picture picking does nothing and the right title text is blanked. It defaults to
     * true when the intent carries no isEdit extra.
     */
    private boolean isEdit = true;
    private CardPhoneHistory phoneHistoryInfo;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_eidt_card_view;
    }

    @Override
    protected void initView() {
        // Opens the map picker with the current address text. Request code 9 is handled in
        // onActivityResult, which writes the chosen address back into the address field.
        toMap.setOnClickListener(v -> {
            startActivityForResult(new Intent(activity, SelBaiduMapActivity.class)
                            .putExtra("address", cardAddressValue.getText().toString())
                    , 9);
        });
        // A null card means create mode. A card that is present supplies its picture URLs at once,
        // so hasChanges sees non-null paths even before the user picks a picture.
        cardInfo = (MyUserBean.CardInfolistBean) getIntent().getSerializableExtra("data");
        if (cardInfo != null) {
            facePath = cardInfo.getFacefile();
            backgroundPath = cardInfo.getPhotofile();
        }
        isEdit = getIntent().getBooleanExtra("isEdit", true);
        // Preview builds a fresh CardDetailBean from the current cardArray and picture paths
        // instead of sending cardBean itself. If the preview screen returns RESULT_OK for request
        // 2, onActivityResult closes this screen as well.
        titleBar.setRightLayout2Datas("预览", -1, v -> {
            if (!validateInput()) {
                return;
            }
            CardDetailBean cardDetailBean = new CardDetailBean();
            Logger.logError("EidtCardViewActivity.this.cardBean.getCardId() = " + EidtCardViewActivity.this.cardBean.getCardId());
            cardDetailBean.setCardId(EidtCardViewActivity.this.cardBean.getCardId());
            cardDetailBean.setFacefile(facePath);
            cardDetailBean.setPhotofile(backgroundPath);
            cardDetailBean.setCardArray(cardArray);
            Intent intent = new Intent();
            intent.setClass(EidtCardViewActivity.this.activity, CardPreViewActivity.class);
            intent.putExtra("cardBean", cardDetailBean);
            intent.putExtra("from", "edit");
            EidtCardViewActivity.this.startActivityForResult(intent, 2);
        });
        // Picks one of three cases: read-only (no save text), edit (mode 0, save sends the card
        // id) or create (mode 1, save sends id 0 and the account). The edit and create save
        // handlers are identical; the difference lies in what submitCard sends for each mode.
        if (!isEdit) {
            titleBar.setRightText("");
        } else if (cardInfo != null) {
            mode = 0;
            titleBar.setRightText("保存");
            titleBar.setRightLayoutClickListener(v -> {
                if (validateInput()) {
                    if (hasChanges()) {
                        submitCard();
                    } else {
                        finish();
                    }
                }
            });
        } else {
            mode = 1;
            titleBar.setRightText("保存");
            titleBar.setRightLayoutClickListener(v -> {
                if (validateInput()) {
                    if (hasChanges()) {
                        submitCard();
                    } else {
                        finish();
                    }
                }
            });
            // Create mode fills the form immediately from the template. Edit mode leaves the form
            // empty until the detail request below answers.
            cardBean = new Gson().fromJson(defaultCardJson, CardDetailBean.class);
            populateFields();
        }
        if (cardInfo != null) {
            // Integer.parseInt throws if the card id is not a decimal number. mode is sent as the
            // request type.
            loadCardDetail(Integer.parseInt(cardInfo.getCardId()), mode);
        }

        actionTopHead.setOnClickListener(v -> {
            showPickDialog(1);
        });
        actionTopBackgorund.setOnClickListener(v -> {
            showPickDialog(0);
        });
        // Phone history is requested in every mode, including read-only.
        loadPhoneHistory();
    }

    /**
     * Replaces the value of the first entry whose label equals cardName. If labels are duplicated,
     * only the first entry changes; an unknown label changes nothing.
     */
    private void updateCardValue(String cardName, String cards) {
        for (CardDetailBean.CardArrayBean item : cardArray) {
            if (item.getName().equals(cardName)) {
                item.setValue(cards);
                break;
            }
        }
    }

    /**
     * Points cardArray at the loaded bean's list, then shows both pictures and connects the form
     * rows. Watchers are only ever added, so calling this twice on the same views leaves two
     * watchers on each field.
     */
    private void populateFields() {
        cardArray = cardBean.getCardArray();
        // The background is drawn blurred and the head picture is drawn plain. Each is loaded only
        // when its URL is non-empty.
        if (!TextUtils.isEmpty(cardBean.getPhotofile())) {
            Glide.with(activity)
                    .load(cardBean.getPhotofile())
                    .bitmapTransform(new BlurTransformation(activity))
                    .into(actionTopBackgorund);
        }
        if (!TextUtils.isEmpty(cardBean.getFacefile())) {
            Glide.with(activity)
                    .load(cardBean.getFacefile())
                    .into(actionTopHead);
        }

        // Each watcher is added before setText so that setText fires it. For example, a stored
        // name of "Li" writes "Li" back to its entry, ticks check01 and sets edited. Entries whose
        // label matches no branch stay in cardArray and are still submitted, but they are never
        // shown.
        for (CardDetailBean.CardArrayBean item : cardArray) {
            if (item.getName().equals("姓名")) {
                cardValue.addTextChangedListener(new CardTextWatcher(item));
                cardValue.setText(item.getValue().trim());
            } else if (item.getName().equals("公司")) {
                cardCompanyValue.addTextChangedListener(new CardTextWatcher(item));
                cardCompanyValue.setText(item.getValue().trim());
            } else if (item.getName().equals("职位")) {
                cardJobValue.addTextChangedListener(new CardTextWatcher(item));
                cardJobValue.setText(item.getValue().trim());
            } else if (item.getName().equals("手机")) {
                cardPhoneValue.addTextChangedListener(new CardTextWatcher(item));
                cardPhoneValue.setText(item.getValue().trim());
            } else if (item.getName().equals("电话")) {
                cardPhone2Value.addTextChangedListener(new CardTextWatcher(item));
                cardPhone2Value.setText(item.getValue().trim());
            } else if (item.getName().equals("传真")) {
                cardFaxValue.addTextChangedListener(new CardTextWatcher(item));
                cardFaxValue.setText(item.getValue().trim());
            } else if (item.getName().equals("邮箱")) {
                cardEmailValue.addTextChangedListener(new CardTextWatcher(item));
                cardEmailValue.setText(item.getValue().trim());
            } else if (item.getName().equals("地址")) {
                cardAddressValue.addTextChangedListener(new CardTextWatcher(item));
                cardAddressValue.setText(item.getValue().trim());
            } else if (item.getName().equals("备注")) {
                cardRemarkValue.addTextChangedListener(new CardTextWatcher(item));
                cardRemarkValue.setText(item.getValue().trim());
            } else if (item.getName().equals("网址")) {
                cardNetaddrValue.addTextChangedListener(new CardTextWatcher(item));
                cardNetaddrValue.setText(item.getValue().trim());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Blocks a second upload while one is in flight. Both network callbacks reset it, so the user
     * can save again after a failure.
     */
    private boolean submitting = false;

    private void submitCard() {
        if (submitting) {
            return;
        }
        submitting = true;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // Any entries with an empty value are sent too; nothing is filtered out.
        Logger.logError("is null -------------------------- " + new Gson().toJson(cardArray));
        if (cardArray != null) {
            Logger.logError("no null -------------------------- " + new Gson().toJson(cardArray));
            // paramlist carries every label and value pair as JSON. If cardArray is still null,
            // the form is sent without this part.
            builder.addFormDataPart("paramlist", new Gson().toJson(cardArray));
        } else {
            Logger.logError("null -------------------------- " + new Gson().toJson(cardArray));
        }
        // Edit mode sends the existing card id. Otherwise the server receives id 0 plus the
        // account, which distinguishes a new card.
        if (mode == 0 && cardInfo != null) {
            builder.addFormDataPart("id", String.valueOf(cardInfo.getCardId()));
        } else {
            builder.addFormDataPart("id", "0");
            builder.addFormDataPart("account", getAccount());
        }


        MediaType mediaType = MediaType.parse("image/png");

        // A path starting with http is already on the server, so only a locally picked file is
        // attached: the background as fileName2 and the head picture as fileName1. Both are
        // labelled image/png whatever the file's real format. Any exception here leaves that
        // picture out of the request.
        if (backgroundPath != null && !backgroundPath.startsWith("http")) {
            try {
                File file = new File(backgroundPath);
                if (file != null) {
                    RequestBody requestFile = RequestBody.create(mediaType, file);
                    builder.addFormDataPart("fileName2", file.getName(), requestFile);
                }
            } catch (Exception e) {
            }
        }

        if (facePath != null && !facePath.startsWith("http")) {
            try {
                File file = new File(facePath);
                if (file != null) {
                    RequestBody requestFile = RequestBody.create(mediaType, file);
                    builder.addFormDataPart("fileName1", file.getName(), requestFile);
                }
            } catch (Exception e) {
            }
        }

        MultipartBody body = builder.build();
        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.SAVE_CARD)
                .post(body)
                .build();
        // The progress dialog is dismissed in both callbacks. enqueue returns at once, and the
        // callbacks run later, off the caller's thread.
        showProgressDialog("正在提交");
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissProgressDialog();
                submitting = false;
            }

            @Override
            public void onResponse(Call call, Response response) {
                dismissProgressDialog();
                submitting = false;
                try {
                    // Only status "1" counts as success; a missing status is read as "0". Reading
                    // or parsing errors are printed and no toast is shown. The result handling is
                    // posted to the UI thread because it shows toasts and calls finish.
                    String respStr = response.body().string();
                    JSONObject json = new JSONObject(respStr);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (json.optString("status", "0").equals("1")) {
                                ToastUtils.showToastCentered(activity, "保存成功");
                                // Posts updateAddAction on the default EventBus so that any
                                // subscribers can react before this screen closes.
                                EventBus.getDefault().post(new MessageEvent(MyInfoActivity.updateAddAction));
                                finish();
                            } else {
                                ToastUtils.showToastCentered(activity, "保存失败");
                            }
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
     * Reports a change when either picture path is non-null or any watcher has fired. In edit mode
     * both paths are copied from the intent's card, and populating the form sets edited, so this
     * is usually true.
     */
    private boolean hasChanges() {
        return facePath != null || backgroundPath != null || edited;
    }

    /**
     * pickTarget records which picture the result is for (0 background, 1 head), because
     * takeSuccess receives no target of its own. The same number selects the crop options. Nothing
     * opens when isEdit is false.
     */
    private void showPickDialog(int target) {
        pickTarget = target;
        if (isEdit) {
            new IconSelectPopup(activity, new IconSelectPopup.OnIconSelectListener() {
                @Override
                public void onCamera() {
                    if (target == 0) {
                        getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(0));
                    } else {
                        getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(1));
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onAlbum() {
                    if (target == 0) {
                        getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(0));
                    } else {
                        getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(1));
                    }
                }
            }).showAt(R.id.activity_add_card);
        }
    }

    /**
     * The compressed path replaces the old URL. Because it does not start with http, submitCard
     * will upload it.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        if (pickTarget == 0) {
            this.backgroundPath = result.getImage().getCompressPath();
            Glide.with(activity)
                    .load(backgroundPath)
                    .bitmapTransform(new BlurTransformation(activity))
                    .into(actionTopBackgorund);
        } else {
            this.facePath = result.getImage().getCompressPath();
            Glide.with(activity)
                    .load(facePath)
                    .into(actionTopHead);
        }
    }

    /**
     * Checks the rows in a fixed order: name, mobile, mobile format, company, head picture, job.
     * It stops at the first failure with a toast. The checkboxes stand in for emptiness because
     * the watchers keep each one ticked exactly when its row's trimmed text is non-empty.
     */
    private boolean validateInput() {
        if (check01 == null || !check01.isChecked()) {
            ToastUtils.showToastCentered(activity, "请填写姓名");
            return false;
        }
        if (check02 == null || !check02.isChecked()) {
            ToastUtils.showToastCentered(activity, "请填写手机");
            return false;
        }

        // Empty text is rejected. Text starting with "1" must be exactly 11 characters, so
        // "1380013" fails and "13800138000" passes. Text not starting with "1", such as
        // "02012345", passes at any length.
        String PHONE_NUM = cardPhoneValue.getText().toString().trim();
        if (TextUtils.isEmpty(PHONE_NUM)) {
            ToastUtils.showToastCentered(activity, "手机号格式填写错误");
            return false;
        } else if (PHONE_NUM.length() != 11 && PHONE_NUM.startsWith("1")) {
            ToastUtils.showToastCentered(activity, "手机号格式填写错误");
            return false;
        }

        if (check03 == null || !check03.isChecked()) {
            ToastUtils.showToastCentered(activity, "请填写公司");
            return false;
        }
        if (TextUtils.isEmpty(facePath)) {
            ToastUtils.showToastCentered(activity, "请选择头像");
            return false;
        }
        if (check04 == null || !check04.isChecked()) {
            ToastUtils.showToastCentered(activity, "请填写职务");
            return false;
        }
        return true;
    }


    /**
     * Posts the id and type. On status "1", the whole response becomes cardBean and the form is
     * filled from it. The id is set from the argument so that the preview can copy it. Any other
     * status, a parse error or a cancel leaves the form empty.
     */
    private void loadCardDetail(int cardId, int type) {
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("id", cardId)
                .putIfValid("type", type));
        postJson(ApiUrls.CARD_DETAIL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("status", "0").equals("1")) {
                        cardBean = new Gson().fromJson(json, CardDetailBean.class);
                        cardBean.setCardId(cardId);
                        populateFields();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String reason) {

            }
        });
    }


    /**
     * Keeps the entry it was created for and writes the trimmed text back by label after every
     * change. Only the name, mobile, company and job labels also drive a checkbox.
     */
    private class CardTextWatcher implements TextWatcher {

        CardDetailBean.CardArrayBean item;

        public CardTextWatcher(CardDetailBean.CardArrayBean item) {
            this.item = item;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            edited = true;
            String editStr = s.toString().trim();
            updateCardValue(item.getName(), s.toString().trim());
            if (item.getName().equals("姓名")) {
                check01.setChecked(!TextUtils.isEmpty(editStr));
            }
            if (item.getName().equals("手机")) {
                check02.setChecked(!TextUtils.isEmpty(editStr));
            }
            if (item.getName().equals("公司")) {
                check03.setChecked(!TextUtils.isEmpty(editStr));
            }
            if (item.getName().equals("职位")) {
                check04.setChecked(!TextUtils.isEmpty(editStr));
            }

        }
    }

    /**
     * The phoneHistory click listener is set only here, after a status "1" response.
     * phoneHistoryInfo stays null until that response arrives.
     */
    private void loadPhoneHistory() {
        String requestContent = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount()));
        postJson(ApiUrls.CARD_PHONE_HISTORY, requestContent, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("status", "0").equals("1")) {
                        phoneHistoryInfo = new Gson().fromJson(json, CardPhoneHistory.class);
                        if (phoneHistory != null) {
                            phoneHistory.setOnClickListener(v -> {
                                int phoneHistorySize = phoneHistoryInfo.getListPhone().size();
                                if (phoneHistoryInfo != null && phoneHistorySize > 0) {
                                    showPhoneHistoryDialog();
                                } else {
                                    ToastUtils.showToast(activity, "没有历史记录");
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String reason) {

            }
        });
    }

    /**
     * Builds two parallel arrays from the saved numbers, so that a popup position indexes both the
     * number and its server id. They are rebuilt each time the dialog opens, so a deleted number
     * is gone the next time.
     */
    private void showPhoneHistoryDialog() {
        int phoneHistorySize = phoneHistoryInfo.getListPhone().size();
        String[] historyArr = new String[phoneHistorySize];
        String[] historyArrId = new String[phoneHistorySize];
        for (int i = 0; i < phoneHistorySize; i++) {
            historyArr[i] = phoneHistoryInfo.getListPhone().get(i).getMobile();
            historyArrId[i] = phoneHistoryInfo.getListPhone().get(i).getId() + "";
        }
        new DeletableListPopup(activity,
                new DeletableListPopup.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(AdapterView<?> parent, View view, int position, long id, String selectedValue) {
                        // The selected number is written into the mobile field first. Its watcher
                        // therefore updates cardArray and check02 in both the select and the
                        // delete case.
                        cardPhoneValue.setText(selectedValue);
                        // 删除历史号码时 parent 为 null 且 id 为 -1
                        if (parent == null && id == -1L) {
                            // Sends the delete request, then removes the entry from the local list
                            // at the same position.
                            deletePhone(historyArrId[position]);
                            phoneHistoryInfo.getListPhone().remove(position);
                        }
                    }
                },
                0,
                true,
                historyArr
        ).show(cardPhoneValue);
    }

    /**
     * Posts the account and the phone id to the history endpoint. The response is only parsed; no
     * success or failure is shown and the local list is not reloaded.
     */
    private void deletePhone(String phoneId) {
        String requestContent = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("id", phoneId));
        postJson(ApiUrls.CARD_PHONE_HISTORY, requestContent, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("status", "0").equals("1")) {

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String reason) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 9 carries a MyAddress from the map picker. Its text goes into the address field,
        // and that field's watcher updates cardArray. Request 2 means the preview finished with
        // RESULT_OK, so this screen closes too.
        if (requestCode == 9 && resultCode == RESULT_OK) {
            MyAddress address = (MyAddress) data.getSerializableExtra("address");
            cardAddressValue.setText(address.address);
            Logger.logError(address.toString());
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            finish();
        }
    }

}
