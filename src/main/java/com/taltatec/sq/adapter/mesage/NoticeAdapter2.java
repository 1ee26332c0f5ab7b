/*
 * Renders a RecyclerView list that mixes SqtzBean.AssonlistBean notices (permission grants,
 * transfers, community and alliance invitations or applications) with SqtzBean.UserlistBean friend
 * requests, each row carrying an agree button. bindHolder picks the fields to show from the item's
 * runtime type and builds colored message text with buildNoticeText. Tapping agree on a pending
 * row lowers the hosting activity's unread counter and marks the bean as agreed. It then posts a
 * reply to one of four endpoints, chosen by notice type. The userAccount field and the button's
 * tag carry values from the click handler into the request builders, so both must be set before
 * those builders run; each reply callback dismisses its loading dialog and changes the button text
 * only when the server answers status "1".
 */
package com.taltatec.sq.adapter.mesage;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.activity.message.SqtzActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.message.SqtzBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.UserPrefs;
import com.hyphenate.easeui.widget.EaseImageView;
import com.lzy.widget.HexagonView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every row uses the single NoticeHolder type, and viewType is never consulted.
 */
public class NoticeAdapter2 extends RecyclerView.Adapter {

    private Context context;
    /**
     * Only the two SqtzBean inner types are rendered; an element of any other type gets no
     * binding, so its recycled row keeps whatever it showed before.
     */
    private List<?> items;
    /**
     * Receives the adapter position plus a tag: "" for a whole-row click and "head" for an avatar
     * click.
     */
    private OnDialogButtonListener itemClickListener;
    /**
     * Written by an AssonlistBean row's agree handler just before handleAssonAction, then read as
     * "User_id" by sendAssonStatus and as "account" by the permission branch; being one field for
     * all rows, it holds the account of the most recently tapped row.
     */
    private String userAccount;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createHolder is the only place holders are made and it returns
        // NoticeHolder.
        bindHolder((NoticeHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setItemClickListener(OnDialogButtonListener listener) {
        this.itemClickListener = listener;
    }

    public NoticeAdapter2(Context context, List<?> items) {
        this.context = context;
        // The list is kept by reference, so later changes to it are seen by getItemCount and
        // bindHolder.
        this.items = items;
    }

    public NoticeHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_sqtz_item,
                parent, false);
        return new NoticeHolder(view);
    }

    public void bindHolder(final NoticeHolder holder, final int position) {
        // position is used for the lookup and is also captured by the click lambdas below.
        Object item = items.get(position);

        if (item instanceof SqtzBean.AssonlistBean) {
            final SqtzBean.AssonlistBean data = (SqtzBean.AssonlistBean) item;
            setTextIfPresent(holder.nameView, data.getName());
            setTextIfPresent(holder.buildTimeView, data.getBuildTime());
            // buildNoticeText returns null for a pmtype outside 0 to 16; TextView.setText(null)
            // then shows empty text.
            holder.messageView.setText(buildNoticeText(data));

            // 按钮状态
            holder.agreeButton.setOnClickListener(null);
            // Holders are recycled, so the previous listener is cleared and the view made
            // unclickable first; setOnClickListener in case 0 makes it clickable again, so only
            // pending rows respond. A status other than 0, 1 or 2 leaves the old button text.
            holder.agreeButton.setClickable(false);
            switch (data.getStatus()) {
                case 0:
                    holder.agreeButton.setOnClickListener(v -> {
                        // Slot 1 of the activity's counters is for these notices, and it is
                        // lowered as soon as the button is tapped, before the server answers.
                        decrementPending(1);
                        // Marks the in-memory bean as agreed, so a later rebind of this row shows
                        // "已同意" and no listener.
                        data.setStatus(1);
                        // The tag carries the notice id to sendAssonType, which sends it as "id";
                        // it must be set before that call.
                        holder.agreeButton.setTag(data.getId());
                        // Type 9 notices reply with the notice's own account; all others use the
                        // logged-in account from UserPrefs.
                        userAccount = (9 == data.getPmtype()) ?
                                data.getAccount() : UserPrefs.getAccount(context);
                        // Type 0 means agree here. pmtype is passed as a string because
                        // handleAssonAction routes on string comparison.
                        handleAssonAction(0 , data.getAssonId(), data.getPmtype() + "", holder.agreeButton);

                    });
                    holder.agreeButton.setText("同意");
                    break;
                case 1:
                    holder.agreeButton.setText("已同意");
                    break;
                case 2:
                    holder.agreeButton.setText("已拒绝");
                    break;
            }

            // 头像加载和未读标记
            holder.unreadView.setVisibility(View.GONE);
            // Type 9 rows show the round EaseImageView and all other types show the hexagon view;
            // one is hidden and the other shown each bind, since a recycled holder may hold either
            // state.
            if (data.getPmtype() != 9) {
                holder.avatar.setVisibility(View.GONE);
                holder.avatarSix.setVisibility(View.VISIBLE);
                Glide.with(context).load(data.getLogofile()).into(holder.avatarSix);
            } else {
                holder.avatarSix.setVisibility(View.GONE);
                holder.avatar.setVisibility(View.VISIBLE);
                Glide.with(context).load(data.getLogofile()).into(holder.avatar);
            }

            // 点击事件
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onDialogButtonClick(v, position, "");
                }
            });
            // Avatar clicks are reported with the tag "head" so the listener can tell them apart
            // from whole-row clicks.
            holder.avatar.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onDialogButtonClick(v, position, "head");
                }
            });
        } else if (item instanceof SqtzBean.UserlistBean) {
            final SqtzBean.UserlistBean data = (SqtzBean.UserlistBean)item;
            setTextIfPresent(holder.nameView, data.getName());
            setTextIfPresent(holder.buildTimeView, data.getBuildTime());

            holder.agreeButton.setOnClickListener(null);
            holder.agreeButton.setClickable(false);
            switch (data.getStatus()) {
                case 0:
                    holder.agreeButton.setOnClickListener(v -> {
                        // Slot 0 of the activity's counters is for friend requests.
                        decrementPending(0);
                        data.setStatus(1);
                        // The friend API takes 1 as agree and 2 as reject, unlike the asson
                        // replies, where 0 agrees and 1 rejects.
                        sendFriendStatus(1,data.getAccount(),holder.agreeButton);
                    });
                    holder.agreeButton.setText("同意");
                    break;
                case 1:
                    holder.agreeButton.setText("已同意");
                    break;
                case 2:
                    holder.agreeButton.setText("已拒绝");
                    break;
            }
            //好友申请
            setTextIfPresent(holder.messageView, data.getDetail());
            // Friend requests always use the round avatar, so the hexagon view is hidden.
            holder.unreadView.setVisibility(View.GONE);
            holder.avatarSix.setVisibility(View.GONE);
            holder.avatar.setVisibility(View.VISIBLE);
            Glide.with(context).load(data.getFacefile()).into(holder.avatar);
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onDialogButtonClick(v, position, "");
                }
            });
            holder.avatar.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onDialogButtonClick(v, position, "head");
                }
            });
        }
    }

    /**
     * Reads the activity's counters array, decrements one slot and passes it back through
     * setUnreadCounts; it does nothing when the context is not an SqtzActivity. There is no floor,
     * so a count of 0 becomes -1.
     */
    private void decrementPending(int index) {
        if (context instanceof SqtzActivity) {
            SqtzActivity activity = (SqtzActivity) context;
            int[] counts = activity.getUnreadCounts();
            counts[index]--;
            activity.setUnreadCounts(counts);
        }
    }

    /**
     * Builds the message for an asson notice, tinting the key words with two span objects. Two are
     * needed because setting the same span object again on a Spannable only moves it.
     */
    public static SpannableString buildNoticeText(SqtzBean.AssonlistBean data) {
        SpannableString ss = null;
        ForegroundColorSpan titleSpan = new ForegroundColorSpan(Color.parseColor("#efac1c")); // 普通标题颜色
        ForegroundColorSpan nameSpan = new ForegroundColorSpan(Color.parseColor("#efac1c")); // 普通标题颜色

        // 提取名称并清空字段
        String name = data.getName();
        // The name is blanked so that most texts start with a fixed phrase and fixed offsets land
        // on the permission name. For example, type 0 gives "授予你社群设置的权限", and span 3..7 covers
        // "社群设置".
        data.setName("");

        switch (data.getPmtype()) {
            case 0: // 社群设置
                ss = new SpannableString(data.getName() + "授予你社群设置的权限");
                ss.setSpan(titleSpan, 3, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;

            case 1: // 会员及权限管理
                ss = new SpannableString(data.getName() + "授予你会员及权限管理的权限");
                // Span 3..10 covers the seven characters "会员及权限管理".
                ss.setSpan(titleSpan, 3, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;

            case 2: // 事项管理
                ss = new SpannableString(data.getName() + "授予你事项管理的权限");
                ss.setSpan(titleSpan, 3, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;

            case 3: // 财务中心
                ss = new SpannableString(data.getName() + "授予你财务中心的权限");
                ss.setSpan(titleSpan, 3, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;

            case 4: // 联盟管理
                ss = new SpannableString(data.getName() + "授予你联盟管理的权限");
                ss.setSpan(titleSpan, 3, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;

            case 5: // 公告管理
                ss = new SpannableString(data.getName() + "授予你公告管理的权限");
                ss.setSpan(titleSpan, 3, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;

            case 6: // 会员中心
                ss = new SpannableString(data.getName() + "授予你会员中心的权限");
                ss.setSpan(titleSpan, 3, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;

            case 7: // 社群咨询
                ss = new SpannableString(data.getName() + "授予你社群咨询的权限");
                ss.setSpan(titleSpan, 3, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;

            case 8: // 社群转让
                // The transfer text gets no colored span.
                ss = new SpannableString(data.getName() + "将社群转让给你");
                break;

            case 9: // 社群邀请或申请
                // With modle 1 the text starts at "邀请你加入" because the name is blank; otherwise the
                // saved local name is used, so the applicant's name appears.
                if (data.getModle() == 1) {
                    ss = new SpannableString(data.getName() + "邀请你加入");
                } else {
                    String text = name + "申请加入" + data.getTitle() + "社群";
                    ss = new SpannableString(text);
                    // Worked case: name "AB" and title "CD" give "AB申请加入CD社群", so the name is
                    // tinted over 0..2 and the title over 6..8. indexOf finds the first occurrence
                    // only.
                    int nameStart = text.indexOf(name);
                    int titleStart = text.indexOf(data.getTitle());

                    if (nameStart != -1) {
                        ss.setSpan(titleSpan, nameStart, nameStart + name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } if (titleStart != -1) {
                    ss.setSpan(nameSpan, titleStart, titleStart + data.getTitle().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                   }
                }
                break;

            case 10: // 社群设置
                ss = new SpannableString(data.getName() + "授予你社群设置的权限");
                ss.setSpan(titleSpan, 3, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;

            case 11: // 活动管理
                ss = new SpannableString(data.getName() + "授予你活动管理的权限");
                ss.setSpan(titleSpan, 3, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;

            case 12: // 合作管理
                ss = new SpannableString(data.getName() + "授予你合作管理的权限");
                ss.setSpan(titleSpan, 3, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;

            case 13: // 资讯论坛
                ss = new SpannableString(data.getName() + "授予你资讯论坛管理的权限");
                // Span 3..9 covers the six characters "资讯论坛管理"; case 14 uses the same range for
                // "动态分享管理".
                ss.setSpan(titleSpan, 3, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;

            case 14: // 动态分享
                ss = new SpannableString(data.getName() + "授予你动态分享管理的权限");
                ss.setSpan(titleSpan, 3, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;

            case 15: // 邀请加入联盟
                // The blank name makes this text start at "邀请". For example, bname "X" and title
                // "Y" give "邀请X加入Y联盟", with X tinted over 2..3 and Y over 5..6.
                String text = data.getName() + "邀请" + data.getBname() + "加入" + data.getTitle() + "联盟";
                ss = new SpannableString(text);
                int bnameStart = text.indexOf(data.getBname());
                int titleStart = text.indexOf(data.getTitle());

                if (bnameStart != -1) {
                    ss.setSpan(titleSpan, bnameStart,
                            bnameStart + data.getBname().length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } if (titleStart != -1) {
                 ss.setSpan(nameSpan, titleStart,
                         titleStart + data.getTitle().length(),
                         Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
                break;

            case 16: // 申请加入联盟
                // The blank name puts the title right after "申请加入", so it always starts at index
                // 4; a title "AB" is tinted over 4..6.
                ss = new SpannableString(data.getName() + "申请加入" + data.getTitle() + "联盟");
                ss.setSpan(titleSpan, 4,
                        4 + data.getTitle().length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;

        }

        // 恢复数据字段
        data.setName(name);
        // The name has been restored just above, so the bean comes back unchanged. For an
        // unmatched pmtype, ss is still null.
        return ss;
    }

    private void setTextIfPresent(TextView view, String text) {
        // Empty text leaves the view's current text as it is; a null view such as buildTimeView is
        // skipped.
        if (view != null && !TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }
    /**
     * Handles type 8 (transfer) replies: status 0 shows "已同意" and 1 shows "已拒绝". userAccount must
     * already be set, since it is sent as "User_id".
     */
    private void sendAssonStatus(int status, String assonId, TextView view1) {
        LoadingDialog dialog = new LoadingDialog(context);
        // The dialog is dismissed in both onConfirm and onCancel, so every path closes it.
        dialog.show();
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("asson_id", assonId)
                .putIfValid("status", status)
                .putIfValid("User_id", userAccount)
        );

        NetworkUtil.postJson(context, ApiUrls.ASSON_TRANSFER_REPLY, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                dialog.dismiss();
                try {
                    JSONObject o = new JSONObject(result);
                    String s = o.optString("status", "0");
                    // Only a server status of "1" changes the button; infoMsg is shown as a toast
                    // either way. If the JSON cannot be parsed, neither the button nor a toast
                    // appears.
                    if (s.equals("1")){
                        if (status == 0){
                            view1.setText("已同意");
                        } else if (status == 1){
                            view1.setText("已拒绝");
                        }
                    }
                    ToastUtils.showToast(context, o.optString("infoMsg",""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String originalText) {
                dialog.dismiss();
            }
        });


    }

    /**
     * Handles type 15 and 16 alliance replies with type 0 (agree) or 1 (reject). The notice id
     * comes from the view's tag set by the click handler.
     */
    private void sendAssonType(final int type, String assonId, final TextView textView) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", assonId)
                .putIfValid("type", type)
                .putIfValid("id", textView.getTag())
        );

        NetworkUtil.postJson(context, ApiUrls.ALLIANCE_INVITE_REPLY, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                dialog.dismiss();
                try {
                    JSONObject o = new JSONObject(result);
                    String s = o.optString("status", "0");
                    if (s.equals("1")){
                        if (type == 0){
                            textView.setText("已同意");
                        } else if (type == 1){
                            textView.setText("已拒绝");
                        }
                    }

                    ToastUtils.showToast(context, o.optString("infoMsg",""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String originalText) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Routes by pmtype string: "8" goes to the transfer reply, "15" or "16" to the alliance reply,
     * and every other value to the permission reply below.
     */
    private void handleAssonAction(int type, String assonId, String pmtype , final TextView view) {
        if (pmtype.equals("8")){
            sendAssonStatus(type, assonId ,view);
        } else if (pmtype.equals("15") || pmtype.equals("16")){
            sendAssonType(type, assonId , view);
        } else {
            // The permission branch shows a fixed toast only on success, rather than the server's
            // infoMsg.
            LoadingDialog dialog = new LoadingDialog(context);
            dialog.show();
            String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("account", userAccount)
                    .putIfValid("asson_id", assonId)
                    .putIfValid("status", type)
                    .putIfValid("pmtype", pmtype)

            );

            NetworkUtil.postJson(context, ApiUrls.ASSON_PERMISSION_REPLY, json, new OnInputConfirmListener() {
                @Override
                public void onConfirm(String result) {
                    dialog.dismiss();
                    try {
                        JSONObject o = new JSONObject(result);
                        String s = o.optString("status", "0");
                        if (s.equals("1")){
                            if (type == 0){
                                view.setText("已同意");
                                ToastUtils.showToast(context, "已同意");
                            } else if (type == 1){
                                view.setText("已拒绝");
                                ToastUtils.showToast(context, "已拒绝");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel(String originalText) {
                    dialog.dismiss();
                }
            });
        }

    }

    // ================= 好友状态处理方法 =================
    private void sendFriendStatus(int status, String friendId, TextView agreeButton) {
        // Friend-request reply. The context must be a BaseActivity for the account lookup below,
        // and status 1 means agree while 2 means reject.
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();

        // 获取缓存账户
        String account = ((BaseActivity) context).getAccount();

        // 构建请求参数
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", account)      // 当前用户账号
                .putIfValid("Friend_id", friendId)    // 目标好友ID
                .putIfValid("status", status)         // 处理状态（1同意/2拒绝）
        );

        // 发送请求
        NetworkUtil.postJson(context, ApiUrls.FRIEND_APPLY_REPLY, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                dialog.dismiss();
                try {
                    // 解析JSON数据
                    JSONObject o = new JSONObject(result);
                    // A missing "status" defaults to "0", which is treated as failure.
                    String statusStr = o.optString("status", "0");

                    // 状态认证成功处理
                    if (statusStr.equals("1")) {
                        // 更新未读计数器
                        int count = PreferenceUtils.getIntWithDefault(context, "adress_notice", 0);
                        // The stored "adress_notice" counter goes down by one but not below zero:
                        // 3 becomes 2, and 0 stays 0.
                        PreferenceUtils.putInt(context, "adress_notice", count > 0 ? count - 1 : 0);

                        // 同意添加好友
                        if (status == 1) {
                            // Accepting in ContactManager happens before the events are posted, so
                            // subscribers reacting to "friend_update" see the new contact state.
                            ContactManager.getInstance().acceptInvitation(friendId);

                            // 通知系统更新
                            EventBus.getDefault().post(new MessageEvent("friend_update"));
                            // Two events are posted, "friend_update" and "contact_invited", for
                            // different subscribers; the reject path posts the same pair.
                            EventBus.getDefault().post(new MessageEvent("contact_invited"));

                            // 更新UI状态
                            agreeButton.setText("已同意");
                        }
                        // 拒绝添加好友
                        else if (status == 2) {
                            // Declining mirrors the accept path, but the button text becomes
                            // "已拒绝".
                            ContactManager.getInstance().declineInvitation(friendId);

                            // 通知系统更新
                            EventBus.getDefault().post(new MessageEvent("friend_update"));
                            EventBus.getDefault().post(new MessageEvent("contact_invited"));

                            // 更新UI状态
                            agreeButton.setText("已拒绝");
                        }
                    }

                    // 显示处理结果提示
                    ToastUtils.showToast(context, o.optString("infoMsg", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String originalText) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so it includes elements of types that
        // bindHolder does not render.
        return items.size();
    }

    /**
     * Caches the row's views once per inflated layout so bindHolder can reuse them.
     */
    public class NoticeHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView messageView;
        // 未从布局中获取，保持为 null
        public TextView buildTimeView;
        public TextView unreadView;
        public TextView agreeButton;
        public EaseImageView avatar;
        public HexagonView avatarSix;
        public NoticeHolder(View itemView) {
            super(itemView);
            // Only the hexagon and round avatars differ by type; the button is looked up as a
            // TextView under R.id.agee.
            avatarSix = (HexagonView) itemView.findViewById(R.id.avatar_six);
            avatar = (EaseImageView) itemView.findViewById(R.id.avatar);
            nameView = (TextView) itemView.findViewById(R.id.name);
            messageView = (TextView) itemView.findViewById(R.id.message);
            unreadView = (TextView) itemView.findViewById(R.id.unread_msg_number);
            agreeButton = (TextView) itemView.findViewById(R.id.agee);
        }
    }
}
