/*
 * Chat screen built on the library chat fragment: it registers itself as the chat helper and
 * listener, then answers bubble clicks, long clicks, avatar clicks, incoming messages and
 * group-detail requests. A click on a shared image message is turned into a detail screen by
 * matching the share URL's path and taking an id from its query string. A long press offers copy,
 * recall or delete depending on message type and sender. A refund button is shown when the chat
 * partner matches a publisher name stored in UserDbHelper. The static flags isApply, isInvite and
 * isPower are shared by every instance; they are set from arguments or setApplyInvite, forwarded
 * to GroupDetailActivity, and partly cleared in onDestroy.
 */
package com.taltatec.sq.activity.me.hx;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.NewActDetailActivity;
import com.taltatec.sq.activity.NormalGongGaoDetailActivity;
import com.taltatec.sq.activity.activityh5detail.ActServiceH5DetailActivity;
import com.taltatec.sq.activity.activityh5detail.ForumDetailH5Activity;
import com.taltatec.sq.activity.activityh5detail.GoodsH5DetailActivity;
import com.taltatec.sq.activity.activityh5detail.NewCoopDetailH5Activity;
import com.taltatec.sq.activity.activityh5detail.SqDynamicDetailH5Activity;
import com.taltatec.sq.activity.activityh5detail.UnionDetailH5Activity;
import com.taltatec.sq.activity.activityh5detail.VoteDetailH5Activity;
import com.taltatec.sq.activity.activityh5detail.ZixunDetailH5Activity;
import com.taltatec.sq.activity.bee_picture.SqShareDetailsActivity;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.SqRouter;
import com.taltatec.sq.utils.UserPrefs;
import com.taltatec.sq.utils.helper.MessageCommandHandler;
import com.taltatec.sq.view.CustomDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.ui.EaseExpandMsg;
import com.hyphenate.easeui.ui.EaseTcListener;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * chat fragment
 */
public class HxChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper,EaseTcListener {
    /**
     * Static, so the value is shared by every instance of this fragment and survives between chats
     * until resetFlags runs.
     */
    private static boolean isApply = false;
    private static boolean isInvite = false;
    /**
     * True only when the fragment arguments contain the "isInvite" key; it is sent to the group
     * detail screen as "ispower" by onEnterToChatDetails.
     */
    private static boolean isPower = false;
    /**
     * Set in initView from getActivity; used for intents, dialogs and UserDbHelper, so it is null
     * until initView has run.
     */
    private Context context;
    // 退款需要的参数
    private String publisherUsername;// 发布者用户名
    private String actId;
    private String refundStatus; // 退款状态


    /**
     * Sets both static flags for whichever fragment opens next, though onActivityCreated
     * overwrites them whenever the arguments carry "isInvite".
     */
    public static void setApplyInvite(boolean apply, boolean invite) {
        isApply = apply;
        isInvite = invite;
    }

    /**
     * Clears apply and invite but leaves isPower as it was; onActivityCreated sets isPower again
     * for the next fragment.
     */
    public static void resetFlags() {
        isApply = false;
        isInvite = false;
    }

    @Override
    protected void initView() {
        // Stores the host activity as the context that the rest of this class uses for intents,
        // dialogs and stored values.
        context=getActivity();
        super.initView();
        // Registers this object as the helper and as the EaseTcListener, so the base class calls
        // the overrides below for clicks and received messages.
        setChatFragmentListener(this);
        setTcListener(this);

    }

    @Override
    protected void registerExtendMenuItem() {
        // Adds nothing to the base class menu items.
        super.registerExtendMenuItem();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments must be non-null here; getBoolean returns false for a key that is present
        // without a boolean value.
        if (getArguments().containsKey("isInvite")) {
            isPower = true;
            isApply= getArguments().getBoolean("isApply");
            isInvite= getArguments().getBoolean("isInvite");
        } else {
            isPower = false;
        }

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // 分享消息点击后跳转到对应详情页
        boolean flag = false;
        // Only image messages are checked for share links; every other type returns false.
        if (message.getType() == EMMessage.Type.IMAGE) {
            try {
                String messageType = message.getStringAttribute("type");
                // Requires the "type" attribute to equal "007" and a non-empty "shareUrl"; a
                // missing attribute throws HyphenateException, which is caught below, and the
                // method returns false.
                if (!"007".equals(messageType) || TextUtils.isEmpty(message.getStringAttribute("shareUrl")))
                    return flag;
                // A non-numeric id makes Integer.parseInt throw NumberFormatException, and a
                // parameter without "=" throws ArrayIndexOutOfBoundsException. Both are thrown
                // before startActivity, so no screen opens and false is returned.
                flag = handleShareUrl(message.getStringAttribute("shareUrl"));
            } catch (HyphenateException e) {
            } catch (NumberFormatException e) {
            } catch (ArrayIndexOutOfBoundsException e) {
            }
        }
        return flag;
    }
    /**
     * Maps a share URL to a detail screen and returns true only when a screen was started.
     */
    private boolean handleShareUrl(String shareUrl) {
        int urlType=0;
        boolean flag=false;

        // Path fragments are tested in array order with contains, so the first match wins; an
        // array index is not the urlType it maps to.
        String share_url[] = {
                "/sq/organization/activity-announce/activity-detail.jsp",
                "/sq/organization/activity-announce/activity-promote.jsp",
                "/sq/organization/cooper-center/actService-detail.jsp",
                "/sq/homepage/co-project/co-project-detail.jsp",
                "/sq/homepage/alliance/alliance_recruiting.jsp",
                "/sq/organization/activity-announce/vote-detail.jsp",
                "/sq/organization/dynamic-share/dynamic-detail.jsp",
                "/sq/organization/dynamic-share/sharing-detail.jsp",
                "/sq/organization/information-forum/forum-detail.jsp",
                "/sq/organization/information-forum/information-detail.jsp",
                "/sq/personcenter/onesDynamic_detail.jsp"
        };

        // The query string is taken after the last "?"; a URL without one returns false at once.
        int index = shareUrl.lastIndexOf("?");
        if (index == -1) {
            return flag;
        }
        // At least two "&"-separated parameters are needed, and the id is the value of the second.
        // Example: ".../alliance_recruiting.jsp?a=1&id=42" gives ["a=1","id=42"] and an app_id of
        // "42". It matches path 4, so urlType is 8 and UnionDetailH5Activity opens with
        // union_id_sq 42.
        String[] pars = shareUrl.substring(index + 1, shareUrl.length()).split("&");
        if (pars.length >= 2) {
            // Takes the text between the first and second "=" of the second parameter; its name is
            // not checked.
            String app_id = pars[1].split("=")[1];
            if (shareUrl.contains(share_url[0])) {
                urlType = 1; //活动通告
            } else if (shareUrl.contains(share_url[1])) {
                urlType = 13; //商品详情
            } else if (shareUrl.contains(share_url[2])) {
                urlType = 9; //活动服务
            } else if (shareUrl.contains(share_url[3])) {
                urlType = 10; //合作项目
            } else if (shareUrl.contains(share_url[4])) {
                urlType = 8; //联盟
            } else if (shareUrl.contains(share_url[5])) {
                urlType = 3; //投票
            } else if (shareUrl.contains(share_url[6])) {
                urlType = 7; //SQ
            } else if (shareUrl.contains(share_url[7])) {
                urlType = 11; //sq分享
            } else if (shareUrl.contains(share_url[8])) {
                urlType = 6; //信息论坛
            } else if (shareUrl.contains(share_url[9])) {
                urlType = 5; //资讯
            } else if (shareUrl.contains(share_url[10])) {
                urlType = 14; //个人
            }

            // When no path matches, urlType stays 0, no case runs, and false is returned.
            Intent intent = new Intent();
            switch (urlType) {
                case 1:
                    intent.setClass(context, NewActDetailActivity.class);
                    // Each target screen reads its own extra key, such as ACTIVITY_ID, det_id or
                    // union_id_sq, so the key must match the class it is paired with.
                    intent.putExtra("ACTIVITY_ID", Integer.parseInt(app_id));
                    startActivity(intent);
                    flag =true;
                    break;
                case 2://公共公告
                    intent.setClass(context, NormalGongGaoDetailActivity.class);
                    intent.putExtra("gg_id", Integer.parseInt(app_id));
                    startActivity(intent);
                    flag =true;
                    break;
                case 3:
                    intent.setClass(context, VoteDetailH5Activity.class);
                    intent.putExtra("det_id", Integer.parseInt(app_id));
                    startActivity(intent);
                    flag =true;
                    break;
                case 5:
                    intent.setClass(context, ZixunDetailH5Activity.class);
                    intent.putExtra("det_id", Integer.parseInt(app_id));
                    // ZixunDetailH5Activity gets lt_type 0 here, while ForumDetailH5Activity below
                    // gets lt_type 1, with the same det_id key.
                    intent.putExtra("lt_type", 0);
                    startActivity(intent);
                    flag =true;
                    break;
                case 6:
                    intent.setClass(context, ForumDetailH5Activity.class);
                    intent.putExtra("det_id", Integer.parseInt(app_id));
                    intent.putExtra("lt_type", 1);
                    startActivity(intent);
                    flag =true;
                    break;
                case 7:
                    intent.setClass(context, SqDynamicDetailH5Activity.class);
                    intent.putExtra("det_id", Integer.parseInt(app_id));
                    // The "type" extra is 0 for the dynamic detail screen and 1 for
                    // SqShareDetailsActivity in case 11.
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    flag =true;
                    break;
                case 8:
                    intent.setClass(context, UnionDetailH5Activity.class);
                    intent.putExtra("union_id_sq", Integer.parseInt(app_id));
                    startActivity(intent);
                    flag =true;
                    break;
                case 9:
                    intent.setClass(context, ActServiceH5DetailActivity.class);
                    intent.putExtra("ACTIVITY_ID", Integer.parseInt(app_id));
                    startActivity(intent);
                    flag =true;
                    break;
                case 10:
                    intent.setClass(context, NewCoopDetailH5Activity.class);
                    intent.putExtra("ACTIVITY_ID", Integer.parseInt(app_id));
                    startActivity(intent);
                    flag =true;
                    break;
                case 11:
                    intent.setClass(context, SqShareDetailsActivity.class);
                    intent.putExtra("det_id", Integer.parseInt(app_id));
                    intent.putExtra("type", 1);
                    startActivity(intent);
                   flag =true;
                    break;
                case 12:
                    SqRouter.openSqPage(context, UserPrefs.getAccount(context),
                            app_id);
                    flag =true;
                    break;
                case 13:
                    intent.setClass(context, GoodsH5DetailActivity.class);
                    intent.putExtra("ACTIVITY_ID", Integer.parseInt(app_id));
                    startActivity(intent);
                    flag =true;
                    break;
                case 14:
                    Bundle bundle = new Bundle();
                    bundle.putString("id", app_id);
                    // This case passes the id as a string inside a Bundle under "data" rather than
                    // as an int extra.
                    startActivity(new Intent(context, HxActionDetailsActivity.class).putExtra("data", bundle));
                    flag =true;
                    break;
            }
        }
        return flag;
    }
    @Override
    public void onMessageBubbleLongClick(final EMMessage message) {
        // Text messages always offer copy, and add recall and delete when the current user sent
        // them. Image and voice messages show a menu only for the sender's own messages; other
        // types show nothing.
        if (message.getType() == EMMessage.Type.TXT) {
            //复制消息
                AlertDialog alertDialog = new AlertDialog.Builder(getContext()).
                        setItems(message.getFrom().equals(EMClient.getInstance().getCurrentUser()) ? new String[]{"复制", "撤回", "删除"} :
                                new String[]{"复制"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (which == 0) {
                                    ClipboardManager cmb = (ClipboardManager)getContext() .getSystemService(Context.CLIPBOARD_SERVICE);
                                    // Wraps the body's string form in braces so it can be parsed
                                    // as JSON and the "txt" value read; optString gives an empty
                                    // string if "txt" is absent.
                                    String msg="{"+message.getBody().toString()+"}";
                                    try {
                                        JSONObject jsonObject=new JSONObject(msg);
                                        cmb.setText(jsonObject.optString("txt"));
                                    } catch (JSONException e) {
                                    }

                                    Toast.makeText(getContext(),"复制成功",Toast.LENGTH_SHORT).show();

                                } else if(which == 1) {
                                    //撤回

                                    recallMessage(message);
                                } else if (which == 2) {
                                    //删除
                                    deleteMessage(message);
                                }

                            }
                        }).setCancelable(true).create();
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.show();


        } else if (message.getType() == EMMessage.Type.IMAGE) {
            if (message.getFrom().equals(EMClient.getInstance().getCurrentUser())) {
                AlertDialog alertDialog = new AlertDialog.Builder(getContext()).
                        setItems( new String[]{"撤回", "删除"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Here index 0 is recall and 1 is delete, because this menu has no
                                // copy item.
                                if(which == 0) {
                                    //撤回
                                    recallMessage(message);
                                } else if (which == 1) {
                                    //删除
                                    deleteMessage(message);
                                }

                            }
                        }).setCancelable(true).create();
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.show();
                }

        }else if (message.getType() == EMMessage.Type.VOICE) {
            if (message.getFrom().equals(EMClient.getInstance().getCurrentUser())) {
                AlertDialog alertDialog = new AlertDialog.Builder(getContext()).
                        setItems( new String[]{"撤回", "删除"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if(which == 0) {
                                    //撤回
                                    recallMessage(message);
                                } else if (which == 1) {
                                    //删除
                                    deleteMessage(message);
                                }

                            }
                        }).setCancelable(true).create();
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.show();
            }
        }
    }

    /**
     * 删除消息
     * @param message
     */
    private void deleteMessage(EMMessage message) {
        // conversation comes from the base class; when it is null nothing is removed and the list
        // is not redrawn.
        if (conversation != null) {
            conversation.removeMessage(message.getMsgId());
            refresh();
        }
    }
    /**
     * 撤回消息
     * @param message
     */
    private void recallMessage(EMMessage message) {

        // Logs the current time and the message time in milliseconds, the two values compared
        // next.
        Logger.logError(System.currentTimeMillis() + " - " + message.getMsgTime());

        // 1000 * 60 * 2 is 120000 ms. A message sent at time 1,000,000 can be recalled up to
        // 1,120,000; at 1,120,001 only the notice dialog is shown.
        if (System.currentTimeMillis() > message.getMsgTime() + 1000 * 60 * 2) {
            CustomDialog dialog = new CustomDialog(context, R.style.base_dialog);
            dialog.show();
            dialog.setTitle("发送时间超过两分钟的消息,不能被撤回?");
            dialog.setButtons(new OnDialogButtonListener() {
                @Override
                public void onDialogButtonClick(View v, int position, String value) {
                    dialog.dismiss();
                }
            }, "我知道了");
        } else {

            // Builds a command message with action "recall_CMD". It is single-chat by default and
            // is switched to group chat when chatType says group.
            EMMessage infoMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
            if(chatType == EaseConstant.CHATTYPE_GROUP){
                infoMessage.setChatType(EMMessage.ChatType.GroupChat);
            }
            String action = "recall_CMD";
            EMCmdMessageBody cmdBody = new EMCmdMessageBody(action);
            infoMessage.addBody(cmdBody);
            infoMessage.setTo(toChatUsername);
            // The recalled message's id and the current user's name travel as attributes so the
            // receiving side can find the message and the person who recalled it.
            infoMessage.setAttribute("msg_id", message.getMsgId());                //撤回消息的ID
            infoMessage.setAttribute("recall_name", EMClient.getInstance().getCurrentUser());
            // The local copy is removed before the command is sent. A local notice is then
            // inserted through EaseExpandMsg, and refresh redraws the list.
            if (conversation != null) {
                conversation.removeMessage(message.getMsgId());
            }
            EMClient.getInstance().chatManager().sendMessage(infoMessage);

            EaseExpandMsg.insertLocalMessage(toChatUsername, EMClient.getInstance().getCurrentUser());
            refresh();
            return;
        }

    }
    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // No extend menu item is handled here; every id returns false.
        return false;
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        // Returns null, so no custom chat row provider is supplied.
        return null;

    }

    /**
     * Outgoing messages get no extra attributes.
     */
    @Override
    public void onSetMessageAttributes(EMMessage message) {
    }

    @Override
    protected void toUserCardPage() {
        // After the base behaviour, opens HxUserCardActivity for the current chat partner, wrapped
        // as a single-chat EaseUser in a "data" Bundle.
        super.toUserCardPage();
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", EaseConstant.CHATTYPE_SINGLE);
        bundle.putParcelable("EaseUser", new EaseUser(toChatUsername));
        startActivity(new Intent(getActivity(), HxUserCardActivity.class).putExtra("data", bundle));
    }

    @Override
    public void onEnterToChatDetails() {
        // Opens group details for a result with request code 6, passing the shared static flags
        // and the chat name. chatLocalType defaults to 0, and asson_id is null when the argument
        // is missing.
        getActivity().startActivityForResult(new Intent(getContext(), GroupDetailActivity.class).putExtra("isApply", isApply).putExtra("isInvite", isInvite).putExtra("ispower", isPower).putExtra("username", toChatUsername).putExtra("chatLocalType",getArguments().getInt("chatLocalType",0)).putExtra("asson_id", getArguments().getString("asson_id")), 6);
    }

    @Override
    public void onEnterJoinToChatDetails() {
        // Same as onEnterToChatDetails but adds join=true and sends no ispower extra.
        getActivity().startActivityForResult(new Intent(getContext(), GroupDetailActivity.class).putExtra("isApply", isApply).putExtra("isInvite", isInvite).putExtra("join",true).putExtra("username", toChatUsername).putExtra("chatLocalType",getArguments().getInt("chatLocalType",0)).putExtra("asson_id", getArguments().getString("asson_id")), 6);

    }

    @Override
    public void onAvatarClick(String username) {
        //侧边头像点击事件
        Bundle bundle = new Bundle();
        // Builds the same bundle shape as toUserCardPage, but for the user whose avatar was
        // clicked.
        EaseUser easeUser=new EaseUser(username);
        bundle.putInt("chatType", EaseConstant.CHATTYPE_SINGLE);
        bundle.putParcelable("EaseUser", easeUser);
        startActivity(new Intent(getContext(), HxUserCardActivity.class).putExtra("data", bundle));

    }

    @Override
    public void onAvatarLongClick(String username) {
    }

    /**
     * 收到透传消息事件
     * @param messages
     */
    @Override
    public void onMyCmdMessageReceived(List<com.hyphenate.chat.EMMessage> messages) {
            // Passes command messages to MessageCommandHandler, then redraws the list and reloads
            // the refund state from storage.
            MessageCommandHandler.handleCommands(messages);
            refresh();
            refreshRefundButton();
    }

    @Override
    public void onMyMessageReceived(List<com.hyphenate.chat.EMMessage> messages) {
        for (EMMessage message : messages) {
            // The first message from the stored publisher is saved under "00" plus the current
            // user, with 1800 as the third argument, before the loop stops. While
            // publisherUsername is still null, equals returns false and nothing is stored.
            if (message.getFrom().equals(publisherUsername)) {
                UserDbHelper.getInstance(context).put("00" + EMClient.getInstance().getCurrentUser(), message.getFrom(),1800);
                refreshRefundButton();
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refund state is reloaded on every resume, so values written elsewhere show up when
        // the screen returns.
        refreshRefundButton();

    }

    /**
     * 刷新退款按钮
     */
    private void refreshRefundButton(){

        // Keys are fixed prefixes joined to the current user name, so each logged-in account reads
        // its own values.
        publisherUsername = UserDbHelper.getInstance(context).get("00" + EMClient.getInstance().getCurrentUser());
        actId = UserDbHelper.getInstance(context).get("actID" + EMClient.getInstance().getCurrentUser());
        refundStatus = UserDbHelper.getInstance(context).get("refoudStatus" + EMClient.getInstance().getCurrentUser());
        // A null publisherUsername makes equals false, so the button is hidden. backMoney is a
        // view owned by the base class.
        if (toChatUsername.equals(publisherUsername)) {
            backMoney.setVisibility(View.VISIBLE);
            // A new listener replaces the previous one each time this method runs, so only one
            // refund dialog opens per click.
            backMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final CustomDialog dialog = new CustomDialog(context, R.style.base_dialog);
                    dialog.show();
                    dialog.setTitle("确定退款吗");
                    dialog.setMessage("点击退款后，不用经发布人同意，直接将报名费退还给参与者");
                    dialog.setButtons(new OnDialogButtonListener() {
                        @Override
                        public void onDialogButtonClick(View v, int position, String value) {
                            // Position 1 is the second button, "退款"; position 0, "取消", only closes
                            // the dialog.
                            if (position == 1) {
                                refundMoney();
                            }
                            dialog.dismiss();
                        }
                    }, "取消", "退款");
                }
            });
        } else {
            backMoney.setVisibility(View.GONE);
        }
    }

    /**
     * 退款请求
     */
    private void refundMoney() {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.dismiss();
        // The request body carries the stored actId as "id" and a fixed "status" of "0".
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", actId)
                .putIfValid("status", "0")
        );
        // Posts to ApiUrls.REFUND. In onConfirm a "status" of "1" shows the success dialog and any
        // other value shows the failure dialog; a response that is not valid JSON is only printed,
        // with no dialog.
        NetworkUtil.postJson(context, ApiUrls.REFUND, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("status").equals("1")) {
                        loadingDialog.dismiss();
                        final CustomDialog dialog = new CustomDialog(context, R.style.base_dialog);
                        dialog.show();
                        dialog.setTitle("退款成功,系统自动将退款打到对方账户");
                        dialog.setButtons(new OnDialogButtonListener() {
                            @Override
                            public void onDialogButtonClick(View v, int position, String value) {
                                dialog.dismiss();
                            }
                        }, "我知道了");
                    } else {
                        loadingDialog.dismiss();
                        final CustomDialog dialog = new CustomDialog(context, R.style.base_dialog);
                        dialog.show();
                        dialog.setTitle("退款失败");
                        dialog.setButtons(new OnDialogButtonListener() {
                            @Override
                            public void onDialogButtonClick(View v, int position, String value) {
                                dialog.dismiss();
                            }
                        }, "我知道了");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String json) {
                // A cancelled request only closes the loading dialog, without showing a result.
                loadingDialog.dismiss();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static apply and invite flags so a later chat does not inherit them; isPower
        // is not reset here.
        resetFlags();
    }

}
