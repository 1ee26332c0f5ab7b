/*
 * Shows a single notice taken from the serializable "data" extra, which is either a friend request
 * (UserlistBean) or a community notice (AssonlistBean). While the notice's status is 0, button1
 * rejects and button2 accepts. Friend requests go to submitFriendStatusByAccount with 1 for accept
 * and 2 for reject. Community notices go to submitAssonStatus with 0 for accept and 1 for reject,
 * and that method picks an endpoint from the pmtype string. Every submit method shows a
 * LoadingDialog, posts JSON through postJson and dismisses the dialog in both callbacks. When the
 * reply's "status" is "1", the method locks the buttons and shows the final label; all but
 * submitFriendStatus then also set RESULT_OK and finish.
 */
package com.taltatec.sq.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.activity.sqinfo.NewSqInfoActivity;
import com.taltatec.sq.adapter.mesage.NoticeAdapter2;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.message.SqtzBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.UserPrefs;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseImageView;
import com.lzy.widget.HexagonView;

import org.json.JSONException;
import org.json.JSONObject;

public class SqtzDetailActivity extends BaseActivity {

    @Bind(R.id.avatar_six)
    HexagonView avatarSix;
    @Bind(R.id.avatar)
    EaseImageView avatar;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.message)
    TextView message;
    @Bind(R.id.desc)
    TextView desc;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.button_1)
    TextView button1;
    @Bind(R.id.button_2)
    TextView button2;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.activity_sqtz_detail)
    LinearLayout activitySqtzDetail;

    /**
     * Raw extra kept only for the type check; at most one of userBean or assonBean is set from it.
     */
    private Object detailData;

    private SqtzBean.UserlistBean userBean;
    private SqtzBean.AssonlistBean assonBean;
    /**
     * Account sent to the community status endpoint; the click handlers set it before calling
     * submitAssonStatus, and submitFriendStatusByAccount overwrites it with the logged-in account.
     */
    private String account;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // If the extra is missing or of another type, neither branch runs, and the views keep
        // their layout defaults with no button handlers.
        detailData = getIntent().getSerializableExtra("data");
        if (detailData instanceof SqtzBean.UserlistBean) {
            userBean = (SqtzBean.UserlistBean) detailData;
            avatarSix.setVisibility(View.GONE);
            Glide.with(activity).load(userBean.getFacefile()).error(R.drawable.ease_default_avatar).into(avatar);
            // Tapping the avatar opens the user card as a single chat, built from the requester's
            // account.
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("chatType", EaseConstant.CHATTYPE_SINGLE);
                    bundle.putParcelable("EaseUser", new EaseUser(userBean.getAccount()));
                    navigateTo(HxUserCardActivity.class, bundle);
                }
            });
            name.setText(userBean.getName());
            message.setText("蜂号:" + userBean.getBeeNo());
            desc.setText(userBean.getDetail());
            time.setText(userBean.getBuildTime());
            // Status 0 means pending, 1 accepted and 2 rejected. Only pending notices get click
            // handlers; other values leave both buttons unclickable.
            if (userBean.getStatus() == 0) {
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean's status is set to rejected before the request is sent; only
                        // the views wait for the server reply.
                        userBean.setStatus(2);
                        //1：同意  2：拒绝
                        submitFriendStatusByAccount(2, userBean.getAccount());
                    }
                });

                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userBean.setStatus(1);

                        submitFriendStatusByAccount(1, userBean.getAccount());
                    }
                });
            } else {
                // For a status other than 1 or 2, both buttons stay visible but unclickable, with
                // their layout text.
                button2.setClickable(false);
                button1.setClickable(false);
                if (userBean.getStatus() == 1) {
                    button2.setText("已同意");
                    button1.setVisibility(View.GONE);
                } else if (userBean.getStatus() == 2) {
                    button1.setText("已拒绝");
                    button2.setVisibility(View.GONE);
                }

            }


        } else if (detailData instanceof SqtzBean.AssonlistBean) {
            assonBean = (SqtzBean.AssonlistBean) detailData;
            // A community notice uses the hexagon logo, so the round avatar is hidden.
            avatar.setVisibility(View.GONE);
            Glide.with(activity).load(assonBean.getLogofile()).error(R.drawable.ease_default_avatar).into(avatarSix);
            avatarSix.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the community info page for this notice's community id.
                    startActivity(new Intent(activity, NewSqInfoActivity.class).putExtra("asson_id", assonBean.getAssonId()));
                }
            });
            name.setText(assonBean.getName());
            message.setText("蜂窝号:" + assonBean.getAssonId());
            desc.setText(NoticeAdapter2.buildNoticeText(assonBean));
            time.setText(assonBean.getBuildTime());
            if (assonBean.getStatus() == 0) {
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean stores 2 for rejected, but the value passed on below is 1,
                        // because the community endpoints use 0 for accept and 1 for reject.
                        assonBean.setStatus(2);
                        // For pmtype 9 the account sent is the one on the notice; for every other
                        // pmtype it is the logged-in account from UserPrefs.
                        if (9 == assonBean.getPmtype()) {
                            account = assonBean.getAccount();
                        } else {
                            account = UserPrefs.getAccount(activity);
                        }
                        // pmtype is turned into a string for the dispatch; for example, pmtype 15
                        // becomes "15" and goes to submitAssonApply.
                        submitAssonStatus(1, assonBean.getAssonId(), "" + assonBean.getPmtype());

                    }
                });

                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Accepting stores 1 on the bean but sends 0, which is the community
                        // accept code.
                        assonBean.setStatus(1);
                        if (9 == assonBean.getPmtype()) {
                            account = assonBean.getAccount();
                        } else {
                            account = UserPrefs.getAccount(activity);
                        }
                        submitAssonStatus(0, assonBean.getAssonId(), "" + assonBean.getPmtype());

                    }
                });

            } else {
                // Handled notices get the same locked buttons and final labels as friend requests.
                button2.setClickable(false);
                button1.setClickable(false);
                if (assonBean.getStatus() == 1) {
                    button2.setText("已同意");
                    button1.setVisibility(View.GONE);
                } else if (assonBean.getStatus() == 2) {
                    button1.setText("已拒绝");
                    button2.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sqtz_detail;
    }

    /**
     * Posts asson_id, status and User_id, the logged-in account, to the community user status
     * endpoint. Status 0 shows the accepted label and 1 the rejected label. Unlike the other
     * submit methods, it neither sets a result nor finishes, so the screen stays open with the
     * final label.
     */
    private void submitFriendStatus(final int status, String assonId) {
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        String userId = ((BaseActivity) activity).getAccount();
        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap();
        String json = JsonParams.toJson(jsonMap.putIfValid("asson_id", assonId)
                .putIfValid("status", status)
                .putIfValid("User_id", userId));
        postJson(ApiUrls.assonUserStatusUrl, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString defaults to "0", so a reply without a status field is treated as
                    // not successful and the buttons stay active.
                    if (jsonObject.optString("status", "0").equals("1")) {
                        button2.setClickable(false);
                        button1.setClickable(false);
                        if (status == 0) {
                            button2.setText("已同意");
                            button1.setVisibility(View.GONE);
                        } else if (status == 1) {
                            button1.setText("已拒绝");
                            button2.setVisibility(View.GONE);
                        }
                    }
                    // The server's infoMsg is shown whether or not the request succeeded, and is
                    // empty if the field is absent; a malformed reply is only printed.
                    ToastUtils.showToast(activity, jsonObject.optString("infoMsg", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String result) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Posts assonId, type (0 accept, 1 reject) and the notice id as a string, so id 42 is sent as
     * "42". On success it locks the buttons, shows the final label and closes with RESULT_OK.
     */
    private void submitAssonApply(final int type, String assonId, int id) {
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        ((BaseActivity) activity).getAccount();
        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap();
        String json = JsonParams.toJson(jsonMap.putIfValid("assonId", assonId) //社群id
                .putIfValid("type", type) //type (0:已同意  1：已拒绝)
                .putIfValid("id", id + ""));
        postJson(ApiUrls.assonApplyUrl, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("status", "0").equals("1")) {
                        button2.setClickable(false);
                        button1.setClickable(false);
                        if (type == 0) {
                            button2.setText("已同意");
                            button1.setVisibility(View.GONE);
                        } else if (type == 1) {
                            button1.setText("已拒绝");
                            button2.setVisibility(View.GONE);
                        }
                        setResult(RESULT_OK);
                        finish();
                    }
                    ToastUtils.showToast(activity, jsonObject.optString("infoMsg", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String result) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Dispatch by pmType string: "8" goes to submitFriendStatus, "15" and "16" go to
     * submitAssonApply, and everything else is posted here with account, asson_id, status and
     * pmtype.
     */
    private void submitAssonStatus(final int status, String assonId, String pmType) {
        // status：同意传0，拒绝传1
        if (pmType.equals("8")) {
            submitFriendStatus(status, assonId);
        } else if (pmType.equals("15") || pmType.equals("16")) {
            // assonBean is non-null here, because this method is called only from the community
            // notice handlers.
            submitAssonApply(status, assonId, assonBean.getId());
        } else {
            final LoadingDialog loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
            JsonParams.JsonMap jsonMap = new JsonParams.JsonMap();
            // account was chosen by the click handler from pmtype just before this call.
            String json = JsonParams.toJson(jsonMap.putIfValid("account", account)
                    .putIfValid("asson_id", assonId)
                    .putIfValid("status", status)
                    .putIfValid("pmtype", pmType));
            postJson(ApiUrls.assonStatusUrl, json, new OnInputConfirmListener() {
                @Override
                public void onConfirm(String result) {
                    loadingDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.optString("status", "0").equals("1")) {
                            button2.setClickable(false);
                            button1.setClickable(false);
                            if (status == 0) {
                                button2.setText("已同意");
                                button1.setVisibility(View.GONE);
                            } else if (status == 1) {
                                button1.setText("已拒绝");
                                button2.setVisibility(View.GONE);
                            }
                            setResult(RESULT_OK);
                            finish();
                        }
                        ToastUtils.showToast(activity, jsonObject.optString("infoMsg", ""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel(String result) {
                    loadingDialog.dismiss();
                }
            });
        }

    }

    /**
     * Posts the logged-in account, the requester's account and status (1 accept, 2 reject) to the
     * friend status endpoint. On success it updates the bell count and the contact invitation,
     * posts refresh events and closes with RESULT_OK.
     */
    private void submitFriendStatusByAccount(final int status, final String friendId) {
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();

        // The result is also stored in the shared account field, replacing any earlier value.
        account = getAccount();
        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap();
        String json = JsonParams.toJson(jsonMap.putIfValid("account", account)
                .putIfValid("Friend_id", friendId)    //申请加好友的陌生人账号
                .putIfValid("status", status));
        postJson(ApiUrls.friendStatusUrl, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                loadingDialog.dismiss();

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("status", "0").equals("1")) {
                        button2.setClickable(false);
                        button1.setClickable(false);
                        if (status == 1) {
                            button2.setText("已同意");
                            button1.setVisibility(View.GONE);
                        } else if (status == 2) {
                            button1.setText("已拒绝");
                            button2.setVisibility(View.GONE);
                        }
                        /*********************
                         * 处理小铃铛
                         */
                        int notice = PreferenceUtils.getIntWithDefault(activity, "adress_notice", 0);
                        // Decrements the stored bell count and stops at zero; for example, 3
                        // becomes 2 and 0 stays 0.
                        PreferenceUtils.putInt(activity, "adress_notice",
                                notice > 0 ? notice - 1 : 0);
                        if (status == 1) {
                            // After acceptance is confirmed, the invitation is accepted through
                            // ContactManager, and then three events ask other screens to refresh
                            // friends, invitations and the community circle.
                            ContactManager.getInstance().acceptInvitation(friendId);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("friend_update"));
                            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("contact_invited"));
                            //刷新社群通圈页面
                            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("SqActivityREFRESH"));
                        } else if (status == 2) {
                            // This write uses the same value read above, so it stores the same
                            // number again; a reject decrements the count only once, for example 3
                            // still becomes 2.
                            PreferenceUtils.putInt(activity, "adress_notice",
                                    notice > 0 ? notice - 1 : 0);
                            ContactManager.getInstance().declineInvitation(friendId);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("friend_update"));
                            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("contact_invited"));
                            //刷新社群通圈页面
                            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("SqActivityREFRESH"));
                        }
                        /*********************
                         * 处理小铃铛
                         */
                        setResult(RESULT_OK);
                        // finish does not stop this callback, so the toast below is still shown
                        // after the activity starts closing.
                        finish();
                    }
                    ToastUtils.showToast(activity, jsonObject.optString("infoMsg", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String result) {
                loadingDialog.dismiss();
            }
        });
    }

}
