/*
 * Binds a caller-owned list of chat SDK conversations to RecyclerView rows. For each row,
 * bindHolder chooses the name, avatar and mention marker by conversation type. It then fills the
 * unread badge and, when the conversation has messages, the last message digest, its time and a
 * failed-send marker. The delete button removes the conversation through the chat manager and then
 * reports the row position to the delete listener, and a tap on the row reports the position to
 * the item listener. The adapter never edits the list itself.
 */
package com.taltatec.sq.adapter.mesage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.SwipeItemLayout;
import com.hyphenate.util.DateUtils;

import java.util.Date;
import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter{
    private Context context ;
    /**
     * Held by reference: getItemCount and bindHolder read the caller's list directly, so after the
     * caller changes it the adapter must be notified.
     */
    private List<EMConversation> conversations ;

    /**
     * Both listeners may stay null; a click then does only its built-in work, which for delete is
     * removing the conversation through the chat manager.
     */
    private OnDialogButtonListener deleteClickListener ;
    private OnDialogButtonListener itemClickListener ;

    public void setDeleteClickListener(OnDialogButtonListener listener){
        this.deleteClickListener = listener ;
    }
    public void setItemClickListener(OnDialogButtonListener listener){
        this.itemClickListener = listener ;
    }


    public ConversationAdapter(Context context , List<EMConversation> conversations){
        this.context = context ;
        this.conversations = conversations ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one row layout exists, so viewType is ignored.
        return inflateHolder(parent , viewType ) ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateHolder is the only place holders are created.
        bindHolder((ConversationHolder) holder, position);
    }

    public ConversationHolder inflateHolder(ViewGroup parent , int viewType){
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving attachment to the RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.ease_row_sixchat_history , parent , false) ;

        return new ConversationHolder(v) ;
    }

    /**
     * Rows are recycled, so the mention marker and unread badge are set on both branches rather
     * than only when shown.
     */
    public void bindHolder(final ConversationHolder holder, final int position){
        EMConversation conversation = conversations.get(position);
        final String username = conversation.conversationId();

        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            // 群聊消息，显示群聊头像
            String groupId = conversation.conversationId();
            // Only group chats that the @-message helper reports as holding a message mentioning
            // the user get the mention marker.
            if (EaseAtMessageHelper.get().hasAtMeMsg(groupId)) {
                holder.mentionedView.setVisibility(View.VISIBLE);
            } else {
                holder.mentionedView.setVisibility(View.GONE);
            }
            EaseUserUtils.setUserAvatar(context, username, holder.avatarView);
            EMGroup group = EMClient.getInstance().groupManager().getGroup(username);
            // Falls back to the raw conversation id when the local group manager has no group for
            // it.
            holder.nameView.setText(group != null ? group.getGroupName() : username);
        } else if(conversation.getType() == EMConversation.EMConversationType.ChatRoom){
            EaseUserUtils.setUserAvatar(context, username, holder.avatarView);
            EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(username);
            // The room name is used only if the room is found and its name is non-empty; otherwise
            // the id is shown.
            holder.nameView.setText(room != null && !TextUtils.isEmpty(room.getName()) ? room.getName() : username);
            holder.mentionedView.setVisibility(View.GONE);
        }else {
            EaseUserUtils.setUserAvatar(context, username, holder.avatarView);
            // For one-to-one chats the conversation id is the user name, so nickname lookup is
            // passed to EaseUserUtils.
            EaseUserUtils.setUserNick(username, holder.nameView);
            holder.mentionedView.setVisibility(View.GONE);
        }

        if (conversation.getUnreadMsgCount() > 0) {
            // show unread message count
            holder.unreadCountView.setText(String.valueOf(conversation.getUnreadMsgCount()));
            holder.unreadCountView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
            // between read and unread rows.
            holder.unreadCountView.setVisibility(View.INVISIBLE);
        }

        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除和某个user会话，如果需要保留聊天记录，传false
                EMClient.getInstance().chatManager().deleteConversation(username, false);
                // The listener receives the position captured at bind time and an empty string.
                // Removing the item from the list and refreshing is left to it, since nothing here
                // touches the list.
                if (deleteClickListener != null ){
                    deleteClickListener.onDialogButtonClick(v , position , "");
                }
            }
        });


        // An empty conversation has no last message, so this block is skipped.
        if (conversation.getAllMsgCount() != 0) {
            // show the content of latest message
            EMMessage lastMessage = conversation.getLastMessage();
            // The digest is passed through EaseSmileUtils and set with the SPANNABLE buffer type,
            // so any spans it adds are kept.
            holder.messageView.setText(EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(lastMessage, context)),
                    TextView.BufferType.SPANNABLE);

            holder.timeView.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            // The failure marker appears only for outgoing messages whose status is FAIL; incoming
            // messages never show it.
            if (lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
                holder.msgStateView.setVisibility(View.VISIBLE);
            } else {
                holder.msgStateView.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null ){
                    itemClickListener.onDialogButtonClick(v , position , "");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    /**
     * Looks up each child view once per holder so binding avoids repeated findViewById calls.
     */
    public class ConversationHolder extends RecyclerView.ViewHolder{
        public TextView nameView ;
        public TextView unreadCountView ;
        public TextView messageView ;
        public TextView timeView ;
        public ImageView avatarView ;
        public SwipeItemLayout swipeLayout ;

        public View msgStateView ;
        public TextView mentionedView ;
        public TextView deleteView ;

        public ConversationHolder(View v){
            super(v) ;
            nameView = (TextView) v.findViewById(R.id.name);
            unreadCountView = (TextView) v.findViewById(R.id.unread_msg_number);
            messageView = (TextView) v.findViewById(R.id.message);
            timeView = (TextView) v.findViewById(R.id.time);
            avatarView = (ImageView) v.findViewById(R.id.avatar);
            msgStateView = v.findViewById(R.id.msg_state);
            swipeLayout = ((SwipeItemLayout)v.findViewById(R.id.list_itease_layout)) ;
            mentionedView = (TextView) v.findViewById(R.id.mentioned);
            deleteView = ( TextView ) v.findViewById( R.id.tv_delete ) ;
        }
    }

}
