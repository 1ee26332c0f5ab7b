/*
 * Shows the user's groups, each with a hexagon avatar, a name, and either the latest unread
 * message or the group description. The avatar comes from UserDbHelper when the group is stored
 * there. Unread state is read from the Hyphenate chat manager on every bind. Row and avatar clicks
 * both go to one listener with the bound position and an empty tag, and getGroups exposes the live
 * list so the caller can resolve that position.
 */
package com.taltatec.sq.adapter.mesage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.model.XGroup;
import com.taltatec.sq.utils.TimeUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.DbUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.lzy.widget.HexagonView;

import java.util.List;

public class GroupListAdapter extends RecyclerView.Adapter {
    private List<XGroup> groups;
    private Context context;
    private OnDialogButtonListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindGroup((GroupViewHolder) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    /**
     * Returns the same list the adapter displays, not a copy, so a clicked position maps straight
     * back to its XGroup.
     */
    public List<XGroup> getGroups() {
        return groups;
    }


    public void setItemClickListener(OnDialogButtonListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public GroupListAdapter(Context context, List<XGroup> groups) {
        this.context = context;
        this.groups = groups;
    }


    @Override
    public int getItemCount() {
        return groups.size();
    }


    public GroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context; Glide and the database lookups in bindGroup use the
        // stored context.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_row, parent, false);
        return new GroupViewHolder(v);
    }

    public void bindGroup(final GroupViewHolder holder, final int position) {
        XGroup group = groups.get(position);
        // When the group is not stored, no image is loaded, so the holder keeps whatever avatar it
        // showed before.
        if (UserDbHelper.getInstance(context).contains(group.emGroup.getGroupId(), "Object")) {
            DbUser user = UserDbHelper.getInstance(context).getUser(group.emGroup.getGroupId());
            Glide.with(context).load(user.getAvatar())
                    .error(R.drawable.ease_default_avatar).into(holder.avatarHexagon);
            // Copies the stored avatar onto the XGroup, so code reading the list sees it.
            group.setAvatar(user.getAvatar());
        }
        //获取对话，包括聊天信息
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(group.emGroup.getGroupId());
        // With unread messages, the badge shows the count, the time shows the last message's local
        // time, and the text shows its digest with emoji spans. Otherwise the badge and time are
        // INVISIBLE, keeping their space, and the text falls back to the group description.
        if (conversation != null && conversation.getUnreadMsgCount() > 0) {
            holder.unreadBadge.setVisibility(View.VISIBLE);
            holder.timeText.setVisibility(View.VISIBLE);
            holder.unreadBadge.setText(String.valueOf(conversation.getUnreadMsgCount()));
            String time = TimeUtils.formatTime(conversation.getLastMessage().localTime());
            holder.timeText.setText(time);
            EMMessage emMessage = conversation.getLastMessage();
            holder.messageText.setText(EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(emMessage, context)),
                    TextView.BufferType.SPANNABLE);
        } else {
            holder.unreadBadge.setVisibility(View.INVISIBLE);
            holder.timeText.setVisibility(View.INVISIBLE);
            holder.messageText.setText(group.emGroup.getDescription());
        }

        // An empty group name leaves the holder's previous text.
        setTextIfNotEmpty(holder.nameText, group.emGroup.getGroupName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Passes the position captured at this bind with an empty tag; the avatar
                    // click below reports the same position.
                    itemClickListener.onDialogButtonClick(v, position, "");
                }

            }
        });
        holder.avatarHexagon.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onDialogButtonClick(view, position, "");
                }

            }
        });
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public HexagonView avatarHexagon;
        public TextView nameText;

        public TextView messageText;
        public TextView unreadBadge;
        public TextView timeText;


        public GroupViewHolder(View itemView) {
            super(itemView);
            avatarHexagon = (HexagonView) itemView.findViewById(R.id.avatar);
            nameText = (TextView) itemView.findViewById(R.id.name);

            messageText = (TextView) itemView.findViewById(R.id.message);
            unreadBadge = (TextView) itemView.findViewById(R.id.unread_msg_number);
            timeText = (TextView) itemView.findViewById(R.id.time);
        }
    }


    private void setTextIfNotEmpty(TextView tv, String text) {
        if (tv != null && !TextUtils.isEmpty(text)) {
            tv.setText(text);
        }
    }

}
