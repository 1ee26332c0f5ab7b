/*
 * Shows a chat group's avatar, name and member count, then lets the user either enter the group or
 * try to join it. initView reads the group id, owner, asson id and an integer type from the Intent
 * and requests the avatar from the app server. It also fetches the EMGroup on a worker thread into
 * the shared group field, setting isJoined when the current account is a member or the owner. The
 * button handler reads isJoined, group and addType: joined users open ChatActivity, type 0
 * requires the owner to be a contact, and types 1 and 2 ask the server before calling joinGroup.
 */
package com.taltatec.sq.activity.me.hx;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.Num;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.UserPrefs;
import com.taltatec.sq.view.CustomDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.exceptions.HyphenateException;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddGroupActivity extends BaseActivity {
    /**
     * Written by the worker thread in initView and read later by the click handler and the
     * dialogs. It stays null until the server lookup succeeds, which is why the code checks it
     * before each use.
     */
    EMGroup group = null;
    private String groupId;
    @Bind(R.id.head)
    HexagonView head;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.query)
    Button query;
    @Bind(R.id.activity_add_group)
    LinearLayout activityAddGroup;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.hint)
    TextView hint;
    /**
     * Set only on the UI thread, after the lookup finds the current account among the members or
     * as the owner. It decides whether the button opens the chat or takes a join path.
     */
    private boolean isJoined = false;
    private String assonId;
    private String owner;
    /**
     * Comes from the Intent extra "type", which defaults to 0. With 0 the user must be a contact
     * of the owner, 1 and 2 go through checkMembership, and any other value makes the button do
     * nothing for a user who has not joined.
     */
    private int addType;

    @Override
    protected void initView() {
        // Any of these extras may be missing, in which case getStringExtra returns null and
        // getIntExtra returns the default 0.
        groupId = getIntent().getStringExtra("groupid");
        assonId = getIntent().getStringExtra("asson_id");
        owner = getIntent().getStringExtra("Owner");
        addType = getIntent().getIntExtra("type", 0);

        // The avatar request takes a list of Num entries, and here the list holds a single entry
        // wrapping groupId.
        ArrayList<Num> nums = new ArrayList<>();
        Num num = new Num(groupId);
        nums.add(num);
        loadGroupAvatar(getAccount(), nums);

        // getGroupFromServer blocks on the network, so it runs off the main thread and only the
        // view updates are posted back with runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    //通过id去找群组
                    group = EMClient.getInstance().groupManager().getGroupFromServer(groupId);  //需异步处理
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (group != null) {
                                // The title shows the group name with the member count in
                                // parentheses, e.g. a group named Club with 12 members shows
                                // "Club(12)".
                                name.setText(group.getGroupName() + "(" + group.getMemberCount() + ")");
                                //判断群里面是否已经包括此人
                                if ((group.getMembers() != null && group.getMembers().contains(getAccount())) || group.getOwner().equals(getAccount())) {
                                    isJoined = true;
                                    hint.setText("您已加入该群聊!");
                                    query.setText("进入群聊");
                                }
                            }
                        }
                    });
                } catch (HyphenateException e) {
                    // If the lookup fails, group stays null and isJoined stays false, so the click
                    // handler later treats the group as not found.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            //未查询到该群
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * Posts the account, type 3 and the Num list to GROUP_AVATARS. On a reply with status "1", the
     * URL is read from the "assonchat" object under the groupId key and Glide loads it into head.
     * An empty URL leaves head as it was, and a cancelled request or a malformed reply only logs.
     */
    public void loadGroupAvatar(String accid, ArrayList<Num> num) {
        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap().putIfValid("account", accid)
                .putIfValid("type", 3)
                .putIfValid("num", num);
        String json = JsonParams.toJsonOrEmpty(jsonMap);
        postJson(ApiUrls.GROUP_AVATARS, json, new OnInputConfirmListener() {
            @Override
            public void onCancel(String result) {
            }

            @Override
            public void onConfirm(String result) {
                try {
                    JSONObject js = new JSONObject(result);
                    // optString defaults to "0", so a reply with no status counts as a failure.
                    if (js.optString("status", "0").equals("1")) {
                        JSONObject assonChat = js.optJSONObject("assonchat");
                        String url = assonChat.optString(groupId);
                        if (!TextUtils.isEmpty(url)) {
                            Glide.with(activity).load(url).into(head);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void initData() {
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isJoined stays false until the background lookup finishes, so a tap before that
                // takes the not-joined path.
                if (isJoined) {
                    // The id check makes sure the loaded group is the one requested. The chat is
                    // opened with a Bundle under "data" that holds the group chat type and an
                    // EaseUser built from the group id.
                    if (group != null && group.getGroupId().equals(groupId)) {
                        Bundle bundle = new Bundle();
                        EaseUser easeUser = new EaseUser(groupId);
                        bundle.putInt("chatType", EaseConstant.CHATTYPE_GROUP);
                        bundle.putParcelable("EaseUser", easeUser);
                        startActivity(new Intent(activity, ChatActivity.class)
                                .putExtra("data", bundle));
                    }
                } else {//如果用户没有加入该群
                    if (addType == 0) {//查询群
                        //查询人拥有我的好友
                        List<String> members = ContactManager.getInstance().getMembers(getAccount());
                        if (members.contains(owner)) {
                            if (group != null) {//有群,走正常的加群走程序
                                joinGroup(group);
                            } else {//没查询到该群,发送透传消息给群主
                                // When the group could not be loaded, a CMD message with the
                                // applicant id, group id and applicant nickname goes straight to
                                // the owner. The page then closes right after the sendMessage
                                // call.
                                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
                                String action = "applay_PersonGrounp_CMD";
                                EMCmdMessageBody body = new EMCmdMessageBody(action);
                                message.setAttribute("applayer_id", getAccount());//申请人id
                                message.setAttribute("grounpId", groupId);//群id
                                message.setAttribute("applayer_NickName", UserPrefs.getUser(activity).getUserInfo().getName());//申请人昵称
                                message.setTo(owner);//发送给群主
                                message.addBody(body);
                                EMClient.getInstance().chatManager().sendMessage(message);
                                ToastUtils.showToastAt(activity, "申请已发送", Gravity.CENTER, 0, 0);
                                finish();
                            }
                        } else {//不是群主好友
                            showOwnerOnlyDialog();
                        }
                    } else if (addType == 1) {
                        checkMembership();
                    } else if (addType == 2) {
                        checkMembership();
                    }
                }
            }
        });
    }

    /**
     * Shows a progress dialog and posts the account and groupId to CHECK_JOIN_GROUP. With status
     * "1", an isTrue of 0 leads to joinGroup and any other isTrue shows the dialog that matches
     * addType. Any other status shows the alliance-owner dialog.
     */
    private void checkMembership() {
        showProgressDialog("加载中...");
        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap().putIfValid("account", getAccount())
                .putIfValid("num", groupId);
        String json = JsonParams.toJsonOrEmpty(jsonMap);
        postJson(ApiUrls.CHECK_JOIN_GROUP, json, new OnInputConfirmListener() {
            @Override
            public void onCancel(String result) {
                dismissProgressDialog();
            }

            @Override
            public void onConfirm(String result) {
                // Dismissing before parsing clears the spinner even when the reply is not valid
                // JSON, in which case only the stack trace is printed and the page stays as it
                // was.
                dismissProgressDialog();
                try {
                    JSONObject js = new JSONObject(result);
                    if (js.optString("status", "0").equals("1")) {
                        if (js.optInt("isTrue", 0) == 0) {
                            // joinGroup does nothing when group is null, so the page simply stays
                            // open.
                            joinGroup(group);
                        } else {
                            if (addType == 0) {//不是群主好友
                                showOwnerOnlyDialog();
                            } else if (addType == 1) {//不是该群成员
                                showMemberOnlyDialog();
                            } else if (addType == 2) {//不是联盟中的社群群主
                                showAllianceOwnerDialog();
                            }
                        }

                    } else {
                        showAllianceOwnerDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The three dialog methods differ only in their message. Each shows a CustomDialog with a
     * single acknowledge button that just dismisses it and leaves the page open.
     */
    private void showOwnerOnlyDialog() {
        final CustomDialog dialog = new CustomDialog(activity, R.style.base_dialog);
        dialog.show();
        dialog.setMessage("只有群主好友才能加入此群聊");
        dialog.setButtons(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(View v, int which, String content) {
                dialog.dismiss();
            }
        }, "我知道了");
    }

    private void showAllianceOwnerDialog() {
        final CustomDialog dialog = new CustomDialog(activity, R.style.base_dialog);
        dialog.show();
        dialog.setMessage("只有联盟中的社群群主才能加入此群聊");
        dialog.setButtons(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(View v, int which, String content) {
                dialog.dismiss();
            }
        }, "我知道了");
    }

    /**
     * The message names the group: the loaded group's name when there is one, otherwise the raw
     * groupId from the Intent.
     */
    private void showMemberOnlyDialog() {
        final CustomDialog dialog = new CustomDialog(activity, R.style.base_dialog);
        dialog.show();
        String name;

        if (group != null) {
            name = group.getGroupName();
        } else {
            EMGroup group1 = this.group;
            name = group1 != null ? group1.getGroupName() : groupId;
        }

        // The name is coloured inside the sentence. For example, the name "Book Club" after the
        // two-character prefix gets a span from index 2 to 11.
        SpannableStringBuilder richText = highlightText("只有" + name + "成员才能加入此群聊", name);
        dialog.setMessage(richText);

        dialog.setButtons(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(View v, int which, String content) {
                dialog.dismiss();
            }
        }, "我知道了");
    }

    /**
     * Colours only the first occurrence of target with #efac1c and returns the text uncoloured
     * when target is not found. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the
     * span outside the colour.
     */
    private SpannableStringBuilder highlightText(String fullText, String target) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(fullText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#efac1c"));
        int start = fullText.indexOf(target);
        if (start != -1) {
            ssb.setSpan(colorSpan, start, start + target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_group;
    }

    /**
     * 加群，先判断是否不需要审核再加入
     */
    private void joinGroup(EMGroup group) {
        // isMembersOnly picks the path. Members-only groups get an application through
        // applyJoinToGroup with a fixed reason, and other groups are joined at once through
        // joinGroup. Both calls block, so they run on a worker thread.
        if (group != null) {
            boolean enableInvite = group.isMembersOnly();
            if (enableInvite) {
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            EMClient.getInstance().groupManager().applyJoinToGroup(group.getGroupId(), "通过扫描群聊二维码请求加入");
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // Only an application was sent, so the toast tells the user to
                                    // wait for approval. On success or failure the page closes
                                    // either way.
                                    ToastUtils.showToastAt(activity, "申请已发送等待对方同意!", Gravity.CENTER, 0, 0);
                                    finish();
                                }
                            });
                        } catch (HyphenateException e) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    ToastUtils.showToastAt(activity, "申请失败!", Gravity.CENTER, 0, 0);
                                    finish();
                                }
                            });
                        }
                    }
                }).start();
            } else {
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            EMClient.getInstance().groupManager().joinGroup(group.getGroupId());
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    ToastUtils.showToastAt(activity, "加入成功!", Gravity.CENTER, 0, 0);
                                    finish();
                                }
                            });
                        } catch (HyphenateException e) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    ToastUtils.showToastAt(activity, "加入失败!", Gravity.CENTER, 0, 0);
                                    finish();
                                }
                            });
                        }
                    }
                }).start();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through AddGroupActivity$$ViewBinder after super.onCreate has
        // run.
        ButterKnife.bind(this);
    }

}
