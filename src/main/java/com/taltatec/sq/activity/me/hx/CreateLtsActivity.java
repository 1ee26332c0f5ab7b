/*
 * Screen that collects a group name, description, avatar and two invite switches, checks them into
 * the static groupParams map, then opens a member picker chosen by the intent's chatLocalType. The
 * picker's result comes back through onActivityResult, where the request code picks the creation
 * path: 0 leads to createPrivateGroup, 9 to createGroup with type "0", and 8 to createGroup with
 * type "1". Each path creates the group with the Hyphenate SDK on a worker thread. It then
 * switches to the UI thread to send a welcome message, store the group locally and post a
 * multipart form with the avatar to the server. The server reply reaches uiHandler, which closes
 * the progress dialog and finishes with RESULT_OK only on success. groupParams is static, so it is
 * cleared in onDestroy.
 */
package com.taltatec.sq.activity.me.hx;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.activity.me.db.ExtFieldHelper;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.activity.secretinnercenter.SelVipFormActivity;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.model.VipSqBean;
import com.taltatec.sq.model.nb.AssonID;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager.EMGroupStyle;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessage.ChatType;
import com.hyphenate.easeui.controller.DbUser;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.exceptions.HyphenateException;
import com.jph.takephoto.model.TResult;
import com.lzy.widget.HexagonView;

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

/**
 * 创建群聊
 */
public class CreateLtsActivity extends BaseImageActivity implements View.OnClickListener {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.asson_name)
    EditText assonName;
    @Bind(R.id.action_top_head)
    HexagonView actionTopHead;
    @Bind(R.id.remark_title)
    TextView remarkTitle;
    @Bind(R.id.remark)
    EditText remark;
    @Bind(R.id.off_on)
    CheckBox offOn;
    @Bind(R.id.query_submit)
    Button querySubmit;
    @Bind(R.id.head_relay)
    RelativeLayout headRelay;
    @Bind(R.id.off_on2_layout)
    View offOn2Layout;
    @Bind(R.id.off_on2)
    CheckBox offOn2;

    //群
    public static JsonParams.JsonMap groupParams = new JsonParams.JsonMap();
    /**
     * Read from the intent in initView. A value of 1 shows the second switch and uses the VIP
     * picker, 2 uses the union-person picker, and any other value uses the plain people picker.
     */
    private int chatLocalType = 0;
    //圈子id
    private String assonId;
    //头像地址
    private String headImagePath;

    /**
     * Receives the server outcome from submitGroupToServer. arg1 == 1 means success and closes the
     * screen. Any other value only closes the dialog, with no message to the user.
     */
    Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Guarded because the OkHttp response callback may already have dismissed the dialog,
            // and on some failure paths it was never replaced.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (msg.arg1 == 1) {
                ToastUtils.showToast(activity, "创建成功");
                // Flags the contact manager's group data as out of date so the new group can be
                // picked up elsewhere.
                ContactManager.getInstance().groupsStale = true;
                setResult(RESULT_OK);
                finish();
            }
        }
    };

    /**
     * A new dialog is made by each create method. The SDK error path, the response callback and
     * uiHandler all close it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_lts;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        headRelay.setOnClickListener(this);
        actionTopHead.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                showAvatarPicker();
            }
        });
        querySubmit.setOnClickListener(this);
        // With no extra, the value defaults to 0, which leads to the plain people picker and the
        // private-group path.
        chatLocalType = getIntent().getIntExtra("chatLocalType", 0);
        assonId = getIntent().getStringExtra("asson_id");
        // Only the layout is hidden. checkInput still reads offOn2, so its checked state is stored
        // even when the switch is not shown.
        if (chatLocalType == 1) {
            offOn2Layout.setVisibility(View.VISIBLE);
        } else {
            offOn2Layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_top_head:
            case R.id.head_relay:
                hideKeyboard();
                showAvatarPicker();
                break;
            case R.id.query_submit:
                // checkInput returns an empty string when every field is valid. Otherwise it
                // returns the prompt for the first missing item, which is toasted in the centre.
                // The request codes 9, 8 and 0 must match the cases in onActivityResult.
                String msg = checkInput();
                if (TextUtils.isEmpty(msg)) {
                    if (chatLocalType == 1) {
                        startActivityForResult(new Intent(activity, SelVipFormActivity.class).putExtra("asson_id", assonId), 9);
                    } else if (chatLocalType == 2) {
                        startActivityForResult(new Intent(activity, SelUnionPersonActivity.class).putExtra("asson_id", assonId), 8);
                    } else {
                        startActivityForResult(new Intent(activity, SelPeopleActivity.class), 0);
                    }
                } else {
                    ToastUtils.showToastAt(activity, msg, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                }
                break;
        }
    }

    @Override
    public void hideKeyboard() {

        // The keyboard is hidden only when the window's soft-input mode is not already
        // state-hidden and some view has focus, since the window token comes from the focused
        // view.
        if ((getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)) {
            if (getCurrentFocus() != null)
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Camera and album both crop into a fresh temp URI. The picked image arrives in takeSuccess,
     * which sets headImagePath. Cancelling changes nothing.
     */
    private void showAvatarPicker() {
        new IconSelectPopup(activity, new IconSelectPopup.OnIconSelectListener() {
            @Override
            public void onCamera() {
                getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(),getCropOptions(1));
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onAlbum() {
                getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(1));
            }
        }).showAt(R.id.activity_create_lts);
    }

    /**
     * Checks run in a fixed order: name, then description, then avatar. Each value that passes is
     * handed to groupParams.putIfValid before the next check. For example, name "A" with an empty
     * description passes groupName on and returns "请填写群聊简介". The two switch flags and maxUsers are
     * passed on only after all three checks succeed.
     */
    private String checkInput() {

        String msg = "";

        String groupName = assonName.getText().toString().trim();
        if (TextUtils.isEmpty(groupName)) {
            msg = "请填写群名称";
        } else {
            groupParams.putIfValid("groupName", groupName);
            String describe = remark.getText().toString().trim();
            if (TextUtils.isEmpty(describe)) {
                msg = "请填写群聊简介";
            } else {
                groupParams.putIfValid("desc", describe);
                if (TextUtils.isEmpty(headImagePath)) {
                    msg = "请选择群头像";
                } else {
                    groupParams.putIfValid("allowInvite", offOn.isChecked());
                    groupParams.putIfValid("assonAllowInvite", offOn2.isChecked());
                    groupParams.putIfValid("maxUsers", 2000);
                }
            }
        }
        return msg;
    }

    /**
     * Results other than RESULT_OK, including a cancelled picker, are ignored, so no group is
     * created.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (data != null) {
                        String[] strings = data.getStringArrayExtra("list");
                        createPrivateGroup(strings);
                    }
                    break;
                case 9:
                    if (data != null) {
                        // The VIP picker returns bean objects. Only their user ids are kept as
                        // group members, and createGroup needs them as a String[].
                        ArrayList<VipSqBean.ArrayInfoBean.PermanBean> result = (ArrayList<VipSqBean.ArrayInfoBean.PermanBean>) data.getSerializableExtra("result_data");
                        List<String> strings = new ArrayList<>();
                        for (VipSqBean.ArrayInfoBean.PermanBean p : result) {
                            strings.add(p.getUserId());
                        }
                        String[] a = new String[strings.size()];
                        strings.toArray(a);
                        createGroup("0", a, null);
                    }
                    break;
                case 8:
                    if (data != null) {
                        String[] s = data.getStringArrayExtra("assonids");
                        // Here "persons" become the SDK group members, and "assonids" are passed
                        // through only for the server upload as asson_Array.
                        createGroup("1", data.getStringArrayExtra("persons"), s);
                    }
                    break;
            }
        }
    }

    /**
     * Shows a modal progress dialog, then makes the SDK call on a new thread. type is forwarded
     * unchanged to submitGroupToServer, where "0" and "1" choose different form fields.
     */
    private void createGroup(final String type, final String[] userNames, String[] assons) {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在创建");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        Logger.logError("=== " + new Gson().toJson(assons) + " === " + new Gson().toJson(userNames));
        final String[] finalAssons = assons;
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMGroupOptions option = new EMGroupOptions();
                    option.maxUsers = 2000;
                    String reason;
                    // The stored flags are turned to text and parsed back as booleans. A missing
                    // key becomes "null", which parses as false and gives "0". A stored true gives
                    // "1".
                    String assonAllowInvite = String.valueOf(groupParams.get("assonAllowInvite"));
                    assonAllowInvite = Boolean.valueOf(assonAllowInvite) ? "1" : "0";
                    String allowInvite = String.valueOf(groupParams.get("allowInvite"));
                    allowInvite = Boolean.valueOf(allowInvite) ? "1" : "0";
                    // The ext field carries chatLocalType, assonId and both flags as "1"/"0"
                    // strings into the SDK group.
                    option.extField = ExtFieldHelper.buildExtField(String.valueOf(chatLocalType), assonId, allowInvite, assonAllowInvite);
                    // Every branch here gives the same public open-join style and the same reason
                    // text, whatever the invite flag, type or member count.
                    if (Boolean.valueOf(String.valueOf(groupParams.get("allowInvite")))) {
                        option.style = userNames.length > 0 ? EMGroupStyle.EMGroupStylePublicOpenJoin : EMGroupStyle.EMGroupStylePublicOpenJoin;
                        reason = EMClient.getInstance().getCurrentUser() + " reason " + groupParams.get("groupName");
                    } else if ("0".equals(type)) {
                        option.style = userNames.length > 0 ? EMGroupStyle.EMGroupStylePublicOpenJoin : EMGroupStyle.EMGroupStylePublicOpenJoin;
                        reason = EMClient.getInstance().getCurrentUser() + " reason " + groupParams.get("groupName");
                    } else {
                        option.style = userNames.length > 0 ? EMGroupStyle.EMGroupStylePublicOpenJoin : EMGroupStyle.EMGroupStylePublicOpenJoin;
                        reason = EMClient.getInstance().getCurrentUser() + " reason " + groupParams.get("groupName");
                    }

                    // Runs on this worker thread and throws HyphenateException on failure. The
                    // follow-up steps touch the activity and its views, so they are posted back
                    // with runOnUiThread.
                    final EMGroup group = EMClient.getInstance().groupManager().createGroup(String.valueOf(groupParams.get("groupName")), String.valueOf(groupParams.get("desc")), userNames, reason, option);

                    runOnUiThread(new Runnable() {
                        public void run() {
                            sendWelcomeMessage(group.getGroupId(), String.valueOf(groupParams.get("groupName")));
                            // Stores the avatar path and group name under the new group id in the
                            // local user store, so the group can be shown with its picture.
                            UserDbHelper.getInstance(activity).saveUser(group.getGroupId(), new DbUser(headImagePath, true, group.getGroupName(), group.getGroupName(), group.getGroupId()));
                            //groupid  type
                            submitGroupToServer(group.getGroupId(), type, finalAssons);
                        }
                    });
                } catch (final HyphenateException e) {
                    // On SDK failure, the dialog is closed and the SDK's message is shown.
                    // Prefixing it with "" turns a null message into the text "null" instead of
                    // failing.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(activity, "" + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Builds a text message addressed to the group id and marks it as a group-chat message, so it
     * is sent to the group rather than to a single user.
     */
    public void sendWelcomeMessage(String toChatUsername, String groupName) {
        EMMessage message = EMMessage.createTxtSendMessage("欢迎大家来到 " + groupName + " 群组!",
                toChatUsername);
        message.setChatType(ChatType.GroupChat);
        message.setStatus(EMMessage.Status.CREATE);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Same flow as createGroup, but for the plain member picker. Both branches use the private
     * member-can-invite style, and the server type is "2" with no asson ids.
     */
    private void createPrivateGroup(final String... userNames) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在创建");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        new Thread(new Runnable() {
            public void run() {
                try {
                    EMGroupOptions option = new EMGroupOptions();
                    option.maxUsers = 2000; // 默认2000
                    String reason;
                    String assonAllowInvite = String.valueOf(groupParams.get("assonAllowInvite"));
                    assonAllowInvite = Boolean.valueOf(assonAllowInvite) ? "1" : "0";
                    String allowInvite = String.valueOf(groupParams.get("allowInvite"));
                    allowInvite = Boolean.valueOf(allowInvite) ? "1" : "0";
                    option.extField = ExtFieldHelper.buildExtField(String.valueOf(chatLocalType), assonId, allowInvite, assonAllowInvite);
                    if (Boolean.valueOf(String.valueOf(groupParams.get("allowInvite")))) {
                        option.style = userNames.length > 0 ? EMGroupStyle.EMGroupStylePrivateMemberCanInvite : EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
                        reason = EMClient.getInstance().getCurrentUser() + " reason " + groupParams.get("groupName");
                    } else {
                        option.style = userNames.length > 0 ? EMGroupStyle.EMGroupStylePrivateMemberCanInvite : EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
                        reason = EMClient.getInstance().getCurrentUser() + " reason " + groupParams.get("groupName");
                    }

                    // Same SDK call as in createGroup. userNames here is the array returned by the
                    // plain picker under "list".
                    final EMGroup group = EMClient.getInstance().groupManager().createGroup(String.valueOf(groupParams.get("groupName")), String.valueOf(groupParams.get("desc")), userNames, reason, option);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            //提示用户
                            sendWelcomeMessage(group.getGroupId(), String.valueOf(groupParams.get("groupName")));
                            //保存到本地
                            UserDbHelper.getInstance(activity).saveUser(group.getGroupId(), new DbUser(headImagePath, true, group.getGroupName(), group.getGroupName(), group.getGroupId()));

                            submitGroupToServer(group.getGroupId(), "2", (String[])null);
                        }
                    });

                } catch (final HyphenateException e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(activity, "" + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Builds a multipart form. type, num (group id) and account are always sent, and asson_id only
     * when one was passed in. Type "0" adds notice, is_apply (from assonAllowInvite) and
     * is_invite. Type "1" adds asson_Array, notice and is_invite. Type "2" adds notice and
     * is_invite.
     */
    private void submitGroupToServer(final String groupId, final String type, String[] strings) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", type);
        builder.addFormDataPart("num", groupId);
        builder.addFormDataPart("account", getAccount());
        if (!TextUtils.isEmpty(assonId)) builder.addFormDataPart("asson_id", assonId);

        if ("0".equals(type)) {
            builder.addFormDataPart("notice", String.valueOf(groupParams.get("desc")));
            String assonAllowInvite = Boolean.valueOf(String.valueOf(groupParams.get("assonAllowInvite"))) ? "1" : "0";
            builder.addFormDataPart("is_apply", assonAllowInvite);
            String allowInvite = Boolean.valueOf(String.valueOf(groupParams.get("allowInvite"))) ? "1" : "0";
            builder.addFormDataPart("is_invite", allowInvite);
        }
        if (type.equals("1")) {

            ArrayList<AssonID> assonIDs = new ArrayList<>();
            // For type "1", strings must hold the asson ids. Each id is wrapped in an AssonID and
            // the list is serialised by Gson into one JSON form value.
            for (String s : strings) {
                assonIDs.add(new AssonID(s));
            }

            builder.addFormDataPart("asson_Array", new Gson().toJson(assonIDs));

            builder.addFormDataPart("notice", String.valueOf(groupParams.get("desc")));
            String allowInvite = Boolean.valueOf(String.valueOf(groupParams.get("allowInvite"))) ? "1" : "0";
            builder.addFormDataPart("is_invite", allowInvite);
        }
        if ("2".equals(type)) {
            builder.addFormDataPart("notice", String.valueOf(groupParams.get("desc")));
            String allowInvite = Boolean.valueOf(String.valueOf(groupParams.get("allowInvite"))) ? "1" : "0";
            builder.addFormDataPart("is_invite", allowInvite);
        }
        Logger.logError("groupid = " + groupId);
        MediaType raw = MediaType.parse("image/png");
        try {
            // Any exception while attaching the avatar is swallowed, so the form is still posted,
            // just without the fileName part.
            File file = new File(headImagePath);
            if (file != null)
                builder.addFormDataPart("fileName", "group_head.jpg", RequestBody.create(raw, file));
        } catch (Exception ignored) {
        }


        MultipartBody body = builder.build();
        // Posted to ApiUrls.uploadUrl with an Authorization header. enqueue runs the call off the
        // UI thread, and both callbacks report back through uiHandler.
        Request request = new Request.Builder().header("Authorization", "Client-ID ...").url(ApiUrls.uploadUrl).post(body).build();
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure sends arg1 0, so the handler only closes the dialog. The user
                // sees no message and the screen stays open.
                Message msg = new Message();
                msg.arg1 = 0;
                uiHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                try {

                    String string = response.body().string();
                    Logger.logError(string);
                    JSONObject result = new JSONObject(string);
                    Message msg = new Message();
                    progressDialog.dismiss();
                    // Only a JSON reply whose status is "1" counts as success. A missing status
                    // defaults to "0". For example, {"status":"1"} gives arg1 1, so uiHandler
                    // shows "创建成功" and finishes with RESULT_OK.
                    if (result.optString("status", "0").equals("1")) {
                        msg.arg1 = 1;
                    } else {
                        msg.arg1 = 0;
                    }
                    uiHandler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.arg1 = 0;
                    uiHandler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.arg1 = 0;
                    uiHandler.sendMessage(msg);
                }
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The compressed image path becomes the group avatar. checkInput refuses to continue until
        // this is set, and the upload reads the file from it.
        headImagePath = result.getImage().getCompressPath();
        Glide.with(activity).load(headImagePath).into(actionTopHead);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // groupParams is static and outlives this activity, so it is cleared to stop this screen's
        // values carrying into the next one. Pending uiHandler messages are removed so a late
        // server reply cannot call finish or setResult on a destroyed activity.
        if (groupParams != null) groupParams.clear();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }
}
