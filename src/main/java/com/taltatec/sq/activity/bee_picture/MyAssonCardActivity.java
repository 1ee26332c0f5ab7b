/*
 * Shows and edits the user's card inside one community, whose id arrives as the "asson_id" intent
 * extra. initData reads that id, attaches listeners, then posts the account and id to the card
 * endpoint; the reply is parsed with Gson into detailCard and copied into the text fields and the
 * radio group. Tapping the avatar opens a picture picker, and its first returned path is kept in
 * photoPath and previewed. Tapping complete posts the current fields, three visibility flags and
 * the optional picture as a multipart form. The OkHttp callbacks reach the UI only through
 * runOnUiThread.
 */
package com.taltatec.sq.activity.bee_picture;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.SelectPictureActivity;
import com.taltatec.sq.model.SqDetailCardBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.view.CircleImageView;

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

import org.json.JSONObject;

public class MyAssonCardActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    LinearLayout ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_complete)
    TextView ivComplete;
    @Bind(R.id.iv_icon)
    CircleImageView ivIcon;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_company)
    EditText etCompany;
    @Bind(R.id.et_zhiwu)
    EditText etZhiwu;
    @Bind(R.id.et_mobile)
    EditText etMobile;
    @Bind(R.id.et_email)
    EditText etEmail;
    @Bind(R.id.et_addr)
    EditText etAddr;
    @Bind(R.id.rb_open)
    RadioButton rbOpen;
    @Bind(R.id.rb_only_friend)
    RadioButton rbOnlyFriend;
    @Bind(R.id.rb_only_manager)
    RadioButton rbOnlyManager;
    @Bind(R.id.rg_check)
    RadioGroup rgCheck;
    @Bind(R.id.activity_my_asson_card)
    LinearLayout activityMyAssonCard;

    /**
     * Stays null until a card reply has been parsed, and fillCardViews relies on it being set.
     */
    private SqDetailCardBean detailCard;
    private String assonId; //社群id

    @Override
    protected void initView() {
        tvTitle.setText("我的群名片");
    }


    @Override
    protected void initData() {
        // This must run before requestCardData, which reads assonId to build the request body.
        assonId = getIntent().getStringExtra("asson_id");
        bindListeners();
        // 请求群名片
        requestCardData();
    }

    /**
     * 请求群名片
     */
    private void requestCardData() {
        // The JSON body carries only the account and the community id, assembled through
        // JsonParams.
        String s = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("assonId", assonId)
        );
        // onConfirm receives the reply text; onCancel is empty, so a failed request leaves the
        // form blank with no message.
        postJson(ApiUrls.GET_ASSON_CARD, s, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String data) {
                parseCardBean(data);
                // Fields are filled only when parsing produced a bean that has person data;
                // otherwise the views keep their layout defaults.
                if (detailCard != null && detailCard.getPersonCardInfo() != null) {
                    fillCardViews();
                }
            }

            @Override
            public void onCancel(String data) {

            }
        });
    }

    /**
     * Replaces detailCard on every call, and malformed JSON makes Gson throw instead of returning
     * a bean.
     */
    private void parseCardBean(String data) {
        Gson gson = new Gson();
        detailCard = gson.fromJson(data, SqDetailCardBean.class);
    }

    /**
     * 填充数据
     */
    private void fillCardViews() {
        SqDetailCardBean.PersonCardInfoBean personCardInfo = detailCard.getPersonCardInfo();
        // Glide loads the face image asynchronously, caches it on disk, and shows default_icon if
        // the load fails.
        Glide.with(this)
                .load(personCardInfo.getFacefile())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.default_icon)
                .into(ivIcon);
        etName.setText(personCardInfo.getName());
        etCompany.setText(personCardInfo.getCompany());
        etZhiwu.setText(personCardInfo.getPosition());
        etMobile.setText(personCardInfo.getMobile());
        etEmail.setText(personCardInfo.getEmail());
        etAddr.setText(personCardInfo.getAddress());
        // 公开设置 单选框
        if (personCardInfo.getPublicmodel() == 0) {
            rgCheck.check(R.id.rb_open);
        }
        if (personCardInfo.getFriendmodel() == 0) {
            rgCheck.check(R.id.rb_only_friend);
        }
        if (personCardInfo.getManagemodel() == 0) {
            rgCheck.check(R.id.rb_only_manager);
        }
    }

    private void bindListeners() {
        // The picker is started with request code 30, which onActivityResult must match for the
        // chosen path to be used.
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(MyAssonCardActivity.this, SelectPictureActivity.class);
                i.putExtra("intent_max_num", 0);
                i.putExtra("intent_max_set", 1);
                startActivityForResult(i, 30);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        ivComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCard();
            }
        });

        // The switch has only a default branch, so a change of choice does nothing now; submitCard
        // reads the buttons when it sends.
        rgCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sends the form's current contents, including empty strings, so the saved card matches
     * exactly what is on screen.
     */
    private void submitCard() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("account", getAccount());
        builder.addFormDataPart("assonId", assonId);
        builder.addFormDataPart("name", etName.getText().toString());
        builder.addFormDataPart("company", etCompany.getText().toString());
        builder.addFormDataPart("position", etZhiwu.getText().toString());
        builder.addFormDataPart("mobile", etMobile.getText().toString());
        builder.addFormDataPart("address", etAddr.getText().toString());
        builder.addFormDataPart("email", etEmail.getText().toString());
        // This is the reverse of fillCardViews: a checked button sends "0" and the others "1".
        // With rbOnlyFriend checked, the result is publicmodel 1, friendmodel 0, managemodel 1.
        builder.addFormDataPart("publicmodel", rbOpen.isChecked()?"0":"1");
        builder.addFormDataPart("friendmodel", rbOnlyFriend.isChecked()?"0":"1");
        builder.addFormDataPart("managemodel", rbOnlyManager.isChecked()?"0":"1");

        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        // A picture part is added only after the picker returned a path; otherwise the form
        // carries text fields alone.
        if (!TextUtils.isEmpty(photoPath)) {
            try {
                File image1 = new File(photoPath);
                if (image1 != null) {
                    RequestBody body1 = RequestBody.create(MEDIA_TYPE_PNG, image1);
                    // The file goes out under part name fileName1, keeping its own file name and
                    // labelled as PNG.
                    builder.addFormDataPart("fileName1", image1.getName(), body1);
                }
            } catch (Exception e1) {
            }
        }
        MultipartBody requestBody = builder.build();
        Request.Builder req = new Request.Builder().addHeader("Authorization", "Client-ID " + "...");
        Request request = req.url(ApiUrls.SAVE_ASSON_CARD).post(requestBody).build();
        // A fresh client is built on every submit, and nothing is shared with the JSON request in
        // requestCardData.
        OkHttpClient client = new OkHttpClient();
        // enqueue returns at once, and the response is handled later on a background thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call e, IOException e1) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // A network failure or missing response only shows a toast, and the screen
                        // stays open so the user can retry.
                        Toast.makeText(MyAssonCardActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }

                });
            }

            @Override
            public void onResponse(Call e, Response x) {
                try {
                    // The whole body is read into a string; it can be read only once.
                    final String json = x.body().string();
                    final JSONObject j = new JSONObject(json);
                    // optInt gives 0 when status is missing or not a number, so such replies take
                    // the failure branch.
                    int status = j.optInt("status");
                    if (status == 1) { //成功
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // optString gives "" when infoMsg is absent, so the toast can be
                                // empty; the screen closes only on status 1.
                                Toast.makeText(MyAssonCardActivity.this, "" + j.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                closeActivity();
                            }

                        });
                    } else {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Toast.makeText(MyAssonCardActivity.this, "" + j.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            }

                        });
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
    }

    /**
     * Stays null until the picker returns, which keeps the upload out of submitCard.
     */
    private String photoPath; // 照片路径

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_asson_card;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with request code 30 and RESULT_OK count, and only the first path is
        // kept: for ["a.jpg","b.jpg"], photoPath becomes "a.jpg".
        if (requestCode == 30) {
            if (resultCode == Activity.RESULT_OK) {
                List<String> list = data.getStringArrayListExtra("paths");
                if (list != null && list.size() > 0) {
                    photoPath = list.get(0);
                    if (!TextUtils.isEmpty(photoPath)) {
                        // This only previews the local file; the upload happens when complete is
                        // tapped.
                        Glide.with(activity).load(photoPath).into(ivIcon);
                    }
                }
            }
        }
    }
}
