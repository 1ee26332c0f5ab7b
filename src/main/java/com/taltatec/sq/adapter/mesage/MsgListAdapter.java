/*
 * Feeds a mixed RecyclerView message list built from MsgListBean entries, each rendered by its
 * type. Group-chat entries use the hexagon avatar and read name, avatar, unread count and last
 * message from the wrapped conversation. One-to-one chat entries use the round avatar and the same
 * conversation data. Every other type is a plain entry whose title, time and count come from the
 * bean itself and whose message line is hidden. The row, the round avatar and the hexagon avatar
 * all report the bound position to one item listener.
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
import com.taltatec.sq.model.MsgListBean;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.util.DateUtils;
import com.lzy.widget.HexagonView;

import java.util.Date;
import java.util.List;

public class MsgListAdapter extends RecyclerView.Adapter{
    private Context context ;
    /**
     * Caller's list, held by reference; entries may be null and are then left unbound.
     */
    private List<MsgListBean> msgList ;

    private OnDialogButtonListener itemClickListener ;
    public void setItemClickListener(OnDialogButtonListener listener){
        this.itemClickListener = listener ;
    }

    public MsgListAdapter(Context context,List<MsgListBean> msgList){
        this.context = context ;
        this.msgList = msgList ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent , viewType ) ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MsgListHolder) holder, position);
    }

    public MsgListHolder inflateHolder(ViewGroup parent , int viewType){
        // Inflates from the parent's context; the stored context is used for Glide and the chat
        // helpers.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_row_msg , parent , false) ;

        return new MsgListHolder(v) ;
    }

    public void bindHolder(final MsgListHolder holder , final int position){
        final MsgListBean item = msgList.get(position) ;

        // A null entry returns before any view is touched, so the recycled holder keeps what its
        // last bind set and gets no fresh click listeners.
        if (item==null){
            return ;
        }

        // Each branch sets the visibility of both avatar views and of the message line, since
        // holders are recycled between entry types.
        if (item.type == MsgListBean.MsgType.ChatGoup){
            holder.avatarView.setVisibility( View.GONE );
            holder.hexagonAvatarView.setVisibility( View.VISIBLE );

            holder.messageView.setVisibility( View.VISIBLE );

            EMConversation conversation = item.Conversation ;
            String username = conversation.conversationId();
            // Name and hexagon avatar are filled only when the wrapped conversation really is a
            // group chat; otherwise those views keep whatever was set before.
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                EMGroup group = EMClient.getInstance().groupManager().getGroup(username);
                holder.nameView.setText(group != null ? group.getGroupName() : username);
                EaseUserUtils.setUserAvatar(context, username, holder.hexagonAvatarView);
            }
            bindLastMessage(holder , conversation);
            if (item.Conversation.getUnreadMsgCount() == 0){
                holder.unreadCountView.setVisibility( View.INVISIBLE );
            }else{
                holder.unreadCountView.setVisibility( View.VISIBLE );
                // Counts above 99 are shown as "...": a count of 7 shows "7", a count of 150 shows
                // "...".
                holder.unreadCountView.setText( (item.Conversation.getUnreadMsgCount()>99?"...":(""+item.Conversation.getUnreadMsgCount())) );
            }
        }else if (item.type == MsgListBean.MsgType.Chat){
            holder.hexagonAvatarView.setVisibility( View.GONE );
            holder.avatarView.setVisibility( View.VISIBLE );
            holder.messageView.setVisibility( View.VISIBLE );

            String userName = item.Conversation.conversationId() ;
            // Glide loads the bean's avatar into the round view, with the default picture on error
            // and no fade. EaseUserUtils then also sets an avatar on the same view, keyed by the
            // conversation id.
            com.bumptech.glide.Glide.with(context)
                    .load(item.avatar)
                    .error(R.drawable.ease_default_avatar)
                    .dontAnimate()
                    .into(holder.avatarView ) ;


            EaseUserUtils.setUserNick(userName,  holder.nameView);
            EaseUserUtils.setUserAvatar(context, userName, holder.avatarView);


            if (item.Conversation.getUnreadMsgCount() == 0){
                holder.unreadCountView.setVisibility( View.INVISIBLE );
            }else{
                holder.unreadCountView.setVisibility( View.VISIBLE );
                holder.unreadCountView.setText( (item.Conversation.getUnreadMsgCount()>99?"...":(""+item.Conversation.getUnreadMsgCount())) );
            }

            bindLastMessage(holder , item.Conversation);
        }else{
            holder.hexagonAvatarView.setVisibility( View.GONE );
            holder.avatarView.setVisibility( View.VISIBLE );
            // Entries of other types do not read a conversation, so the message line is hidden and
            // the time comes from the bean rather than from a last message.
            holder.messageView.setVisibility( View.GONE );

            com.bumptech.glide.Glide.with(context)
                    .load(item.avatar)
                    .error(R.drawable.ease_default_avatar)
                    .dontAnimate()
                    .into(holder.avatarView ) ;

            // setTextIfPresent leaves the old text in place when the bean's title or time is
            // empty, so a recycled holder can still show a previous entry's text.
            setTextIfPresent(holder.nameView, item.title);
            setTextIfPresent(holder.timeView, item.time);

            // The count here is the bean's own num, with the same 99 cap as conversation counts.
            if (item.num==0){
                holder.unreadCountView.setVisibility( View.INVISIBLE );
            }else{
                holder.unreadCountView.setText( (item.num>99?"...":(""+item.num)) );
                holder.unreadCountView.setVisibility( View.VISIBLE );
            }

        }

        // One listener instance serves both the row and the round avatar; position is the value
        // captured at this bind.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( itemClickListener != null){
                    itemClickListener.onDialogButtonClick(v , position , "") ;
                }
            }
        };

        holder.itemView.setOnClickListener( listener );
        holder.avatarView.setOnClickListener( listener );
        // HexagonView reports taps through its own callback interface, so it cannot share the
        // View.OnClickListener and repeats the same forwarding.
        holder.hexagonAvatarView.setOnHexagonClickListener( new HexagonView.OnHexagonViewClickListener() {
            @Override
            public void onClick(View view) {
                if ( itemClickListener != null){
                    itemClickListener.onDialogButtonClick(view , position , "") ;
                }
            }
        } );
    }


    /**
     * Leaves message, time and failure marker untouched when the conversation has no messages.
     * Otherwise it shows the digest, the send time formatted by the SDK's DateUtils, and the
     * failure marker only for outgoing messages that failed.
     */
    private void bindLastMessage( MsgListHolder holder ,EMConversation conversation ){
        if (conversation.getAllMsgCount() != 0) {
            // show the content of latest message
            EMMessage lastMessage = conversation.getLastMessage();

            holder.messageView.setText(EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(lastMessage, context)),
                    TextView.BufferType.SPANNABLE);

            holder.timeView.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            if (lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
                holder.msgStateView.setVisibility(View.VISIBLE);
            } else {
                holder.msgStateView.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Null views and null or empty strings are skipped, since TextUtils.isEmpty is true for both.
     */
    private void setTextIfPresent(TextView targetView, String textStr) {
        if (targetView != null && !TextUtils.isEmpty(textStr)) {
            targetView.setText(textStr);
        }
    }

    @Override
    public int getItemCount() {
        return msgList.size();
    }

    /**
     * Holds both avatar kinds for every row; bindHolder chooses which one is visible.
     */
    public class MsgListHolder extends RecyclerView.ViewHolder{
        public ImageView msgStateView;
        public EaseImageView avatarView;
        public HexagonView hexagonAvatarView ;
        public TextView nameView;
        public TextView timeView;
        public TextView messageView;
        public TextView unreadCountView;

        public MsgListHolder(View v){
            super(v) ;
            avatarView = (EaseImageView) v.findViewById(R.id.avatar);
            hexagonAvatarView = (HexagonView) v.findViewById(R.id.avatar_six);
            nameView = (TextView) v.findViewById(R.id.name);
            timeView = (TextView) v.findViewById(R.id.time);
            messageView = (TextView) v.findViewById(R.id.message);
            unreadCountView = (TextView) v.findViewById(R.id.unread_msg_number);
            msgStateView = (ImageView) v.findViewById(R.id.msg_state);
        }
    }
}
