/*
 * Shows incoming friend requests in a RecyclerView list and sends the user's reply to the server.
 * Each row is drawn from a SqTzMsgBean.PersonPmBean: status 0 shows two action buttons, while 1 or
 * 2 turns the refuse button into a fixed label. Tapping agree or refuse first changes the bean's
 * status in memory, then respondFriendRequest posts the reply. On a success reply it updates the
 * stored notice count, the contact store and EventBus listeners, and the list is redrawn whether
 * or not the reply succeeded. Row and avatar taps go to the OnDialogButtonListener set through
 * setItemListener. The delete control calls deleteFriend, which needs the Context to be an
 * SqActivity, and both requests need it to be a BaseActivity.
 */
package com.taltatec.sq.adapter.mesage;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.activity.me.hx.SqActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.SqTzMsgBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendRequestAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Rows are read from this list by reference and cast per position; only
     * SqTzMsgBean.PersonPmBean entries are drawn.
     */
    private List<?> items;
   /**
    * Looked up once when the class loads and shared by all instances; it is used only to fall back
    * to a contact's nickname when a request has no name.
    */
   private static EaseUI.EaseUserProfileProvider userProfileProvider = EaseUI.getInstance().getUserProfileProvider();
   /**
    * Optional; each click handler checks it for null first, so rows work without a listener.
    */
   private OnDialogButtonListener itemListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds every holder through createHolder,
        // which returns a FriendRequestHolder.
        bindHolder((FriendRequestHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

public void setItemListener(OnDialogButtonListener itemListener) {
this.itemListener = itemListener;
        }

     /**
      * The context is used for inflating, image loading, dialogs, toasts and preferences, and is
      * cast to BaseActivity when a request is sent.
      */
     public FriendRequestAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

 public FriendRequestHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_sqtzswipe, parent, false);
        return new FriendRequestHolder(view);
    }

    /**
     * Items of any other type leave the recycled row's views as they were. The listeners capture
     * the final position, so they report the index this row had when it was bound.
     */
    public void bindHolder(FriendRequestHolder holder, final int position) {
    Object item = items.get(position);
    if (item instanceof SqTzMsgBean.PersonPmBean) {
        SqTzMsgBean.PersonPmBean person = (SqTzMsgBean.PersonPmBean) item;
        setTextIfNotEmpty(holder.nameView, person.getName());
        // Glide loads the avatar asynchronously and shows the default avatar drawable if loading
        // fails.
        com.bumptech.glide.Glide.with(context).load(person.getLogofile()).error(R.drawable.ease_default_avatar).into(holder.avatar);
        holder.messageView.setText("\u8bf7\u6c42\u6dfb\u52a0\u597d\u53cb");
        // Status 0 is a pending request: both buttons are restyled, made visible and given new
        // listeners, which replace any left from an earlier item on a recycled row.
        if(person.getStatus()==0){
            holder.refuseButton.setText("\u62d2\u7edd");
            holder.agreeButton.setText("\u540c\u610f");
            holder.agreeButton.setTextColor(Color.WHITE);
            holder.refuseButton.setTextColor(Color.WHITE);
            holder.agreeButton.setBackgroundResource(R.drawable.btn_login_sel);
            holder.refuseButton.setBackgroundResource(R.drawable.btn_login_sel);
            holder.agreeButton.setVisibility(View.VISIBLE);
            holder.refuseButton.setVisibility(View.VISIBLE);
            holder.agreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The in-memory status is set before the request, so the notifyDataSetChanged
                    // after the reply redraws this row with its answered label; the same code is
                    // sent as the reply value.
                    person.setStatus(1);
                    respondFriendRequest(1, person.getAccount()+"");
                }
            });
            holder.refuseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    person.setStatus(2);
                    respondFriendRequest(2, person.getAccount()+"");
                }
            });
        }else if(person.getStatus()==1){
            // Answered requests hide the agree button and turn the refuse button into a
            // non-clickable label in an accent colour on a white background.
            holder.refuseButton.setTextColor(Color.parseColor("#efac1c"));
            holder.refuseButton.setBackgroundResource(R.color.white);
            holder.refuseButton.setText("\u5df2\u540c\u610f");
            holder.agreeButton.setVisibility(View.GONE);
            holder.refuseButton.setClickable(false);
        }
        else if(person.getStatus()==2){
            holder.refuseButton.setTextColor(Color.parseColor("#efac1c"));
            holder.refuseButton.setBackgroundResource(R.color.white);
            holder.agreeButton.setVisibility(View.GONE);
            holder.refuseButton.setText("\u5df2\u62d2\u7edd");
            holder.refuseButton.setClickable(false);
        }
        // Name fallback runs only when the bean's name is empty and a profile provider exists; a
        // null user or empty nick leaves whatever text the row already had.
        if (TextUtils.isEmpty(person.getName()) && userProfileProvider != null) {
            EaseUser user = userProfileProvider.getUser(person.getAccount());
            if (user != null) {
                setTextIfNotEmpty(holder.nameView, user.getNick());
            }
        }

        holder.messageView.setText("\u8bf7\u6c42\u6dfb\u52a0\u597d\u53cb");

// Row and avatar taps differ only in the tag passed to the listener: an empty string for the row,
// "head" for the avatar.
holder.itemView.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {
        if (itemListener != null) {
        itemListener.onDialogButtonClick(view, position, "");
        }
        }
        });
 holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        itemListener.onDialogButtonClick(view, position, "head");

                    }
                }
            });
   // The delete control is wired for every status and sends the bean's id rather than its account.
   holder.negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteFriend(person.getId());
                }
            });
    }
    }

    /**
     * Skips null views and null or empty text, so a missing value keeps the view's earlier or
     * layout text instead of blanking it.
     */
    private void setTextIfNotEmpty(TextView textView, String text) {
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }
    /**
     * Sends one reply, where i is the reply code (1 or 2 from the buttons) and id is the
     * requester's account as text. A loading dialog covers the request, and both callbacks dismiss
     * it.
     */
    private void respondFriendRequest(final int i, final String id) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();

        // 获取当前账号
        String account = ((BaseActivity) context).getAccount();

        // 使用 JsonMap 构建请求参数
        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap()
                .putIfValid("account", account) // 当前账号
                .putIfValid("Friend_id", id) // 好友 ID
                .putIfValid("status", i); // 状态: 1-同意, 2-拒绝

        // 转换为 JSON 字符串
        String jsonParams = JsonParams.toJsonOrEmpty(jsonMap);

        // 发送请求
        NetworkUtil.postJson(ApiUrls.friendRequestReply, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                loadingDialog.dismiss();
                try {
                    JSONObject json = new JSONObject(response);
                    String status = json.optString("status", "0");

                    // 处理响应
                    if (status.equals("1")) {
                        // The pending count is read once and lowered with a floor of zero for
                        // either reply. For example, 3 becomes 2, and 0 stays 0.
                        int adressNotice = PreferenceUtils.getIntWithDefault(context, "adress_notice", 0);
                        if (i == 1) { // 同意好友请求
                            PreferenceUtils.putInt(context, "adress_notice", adressNotice > 0 ? adressNotice - 1 : 0);
                            // Only after the server confirms does the local contact store get the
                            // accept or decline. The two events then tell other screens to refresh
                            // their friend and invitation data.
                            ContactManager.getInstance().acceptInvitation(id);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("friend_update"));
                            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("contact_invited"));
                        } else if (i == 2) { // 拒绝好友请求
                            PreferenceUtils.putInt(context, "adress_notice", adressNotice > 0 ? adressNotice - 1 : 0);
                            ContactManager.getInstance().declineInvitation(id);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("friend_update"));
                            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("contact_invited"));
                        }
                    }
                    // Runs for any reply that parses, success or not, and redraws rows from the
                    // bean statuses that the click handler already changed.
                    notifyDataSetChanged();
                    // 提示用户
                    String infoMsg = json.optString("infoMsg", "");
                    // The server's infoMsg is shown as it is, or an empty string when the field is
                    // absent.
                    ToastUtils.showToast(context, infoMsg);
                } catch (JSONException e) {
                    // A reply that is not JSON only prints the stack trace. The dialog is already
                    // closed and the list is not redrawn.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String response) {
                loadingDialog.dismiss();
            }
        });
    }


    /**
     * Deletes the request record with the given id. On a "1" status reply it has the hosting
     * SqActivity reload with argument 0. Dialog and toast handling follow respondFriendRequest.
     */
    private void deleteFriend(int id) {

        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
    
        // 获取当前账号
        String account = ((BaseActivity) context).getAccount();
    
        // 使用 JsonMap 构建请求参数
        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap()
                .putIfValid("account", account) // 当前账号
                .putIfValid("id", id);
    
        // 转换为 JSON 字符串
        String jsonParams = JsonParams.toJsonOrEmpty(jsonMap);
    
        // 发送请求
        NetworkUtil.postJson(context, ApiUrls.friendRequestDelete, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                loadingDialog.dismiss();
                try {
                    JSONObject json = new JSONObject(response);
                    String status = json.optString("status", "0");
    
                    // 处理响应
                    if (status.equals("1")) {
                        // 成功后刷新列表
                        ((SqActivity) context).loadData(0);
                    }
    
                    // 提示用户
                    String infoMsg = json.optString("infoMsg", "");
                    ToastUtils.showToast(context, infoMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
    
            @Override
            public void onCancel(String response) {
                loadingDialog.dismiss();
            }
        });
    }
    @Override
    public int getItemCount() {
        // Counts every entry, including any that bindHolder does not draw.
        return items.size();
    }

    /**
     * Looks up the row's views once per inflated layout; the agree and refuse buttons come from
     * the agee and cancle ids.
     */
    public class FriendRequestHolder extends RecyclerView.ViewHolder {
        public EaseImageView avatar;
        public TextView messageView;
        public TextView nameView;
        public TextView agreeButton;
        public TextView refuseButton;
        public TextView negativeButton;

        public FriendRequestHolder(View itemView) {
            super(itemView);
            avatar = (EaseImageView) itemView.findViewById(R.id.avatar);
            messageView = (TextView) itemView.findViewById(R.id.message);
            nameView = (TextView) itemView.findViewById(R.id.name);
            agreeButton = (TextView) itemView.findViewById(R.id.agee);
            refuseButton = (TextView) itemView.findViewById(R.id.cancle);
            negativeButton = (TextView) itemView.findViewById(R.id.negative);
        }
    }
}
