// Stand-in for the EaseUI kit as customised by the app (com.hyphenate.easeui.ui): the chat screen with its title bar, message list and text input, built in code.
package com.hyphenate.easeui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMContact;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends EaseBaseFragment implements EMMessageListener {
    /** EaseConstant.CHATTYPE_SINGLE or CHATTYPE_GROUP, from the "chatType" argument. */
    protected int chatType;
    /** The peer or group, from the "EaseUser" argument. */
    protected String toChatUsername;
    protected EMConversation conversation;
    /** The refund button, hidden until a subclass shows it. */
    protected View backMoney;
    protected ListView listView;
    protected EditText inputView;

    private EaseChatFragmentHelper chatFragmentHelper;
    private EaseTcListener tcListener;
    private final List<EMMessage> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onEnterJoinToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            int size = (int) (40 * parent.getResources().getDisplayMetrics().density);
            if (row == null) {
                row = new LinearLayout(parent.getContext());
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(size / 4, size / 6, size / 4, size / 6);
                row.addView(new EaseImageView(parent.getContext()), new LinearLayout.LayoutParams(size, size));
                TextView bubble = new TextView(parent.getContext());
                bubble.setPadding(size / 4, size / 6, size / 4, size / 6);
                bubble.setBackgroundColor(0xffeeeeee);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMarginStart(size / 4);
                row.addView(bubble, params);
            }
            final EMMessage message = getItem(position);
            // A message sent is laid out from the right.
            row.setLayoutDirection(message.direct() == EMMessage.Direct.SEND ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
            View avatar = row.getChildAt(0);
            EaseUserUtils.setUserAvatar(parent.getContext(), message.getFrom(), (EaseImageView) avatar);
            avatar.setOnClickListener(v -> {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(message.getFrom());
                }
            });
            avatar.setOnLongClickListener(v -> {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(message.getFrom());
                }
                return true;
            });
            TextView bubble = (TextView) row.getChildAt(1);
            bubble.setText(EaseSmileUtils.getSmiledText(parent.getContext(), EaseCommonUtils.getMessageDigest(message, parent.getContext())));
            bubble.setOnClickListener(v -> onBubbleClick(message));
            bubble.setOnLongClickListener(v -> {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message);
                }
                return true;
            });
            return row;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        chatType = args.getInt("chatType", EaseConstant.CHATTYPE_SINGLE);
        toChatUsername = ((EMContact) args.getParcelable("EaseUser")).getUsername();

        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(inflater.getContext());
        root.addView(titleBar);
        Button refund = new Button(inflater.getContext());
        refund.setText("退款");
        refund.setVisibility(View.GONE);
        backMoney = refund;
        root.addView(backMoney);
        listView = new ListView(inflater.getContext());
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setDivider(null);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputBar = new LinearLayout(inflater.getContext());
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputView = new EditText(inflater.getContext());
        inputBar.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = inputView.getText().toString();
            if (!text.trim().isEmpty()) {
                inputView.setText("");
                sendMessage(EMMessage.createTxtSendMessage(text, toChatUsername));
            }
        });
        inputBar.addView(send);
        root.addView(inputBar);
        return root;
    }

    @Override
    protected void initView() {
        titleBar.setLeftLayoutClickListener(v -> onBackPressed());
        titleBar.setRightImageResource(android.R.drawable.ic_menu_more);
        titleBar.setRightLayoutClickListener(v -> {
            if (chatType != EaseConstant.CHATTYPE_GROUP) {
                toUserCardPage();
            } else if (chatFragmentHelper != null) {
                if (EMClient.getInstance().groupManager().getGroup(toChatUsername) != null) {
                    chatFragmentHelper.onEnterToChatDetails();
                } else {
                    chatFragmentHelper.onEnterJoinToChatDetails();
                }
            }
        });
    }

    @Override
    protected void setUpView() {
        boolean group = chatType == EaseConstant.CHATTYPE_GROUP;
        if (group) {
            EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            titleBar.setTitle(emGroup != null ? emGroup.getGroupName() : toChatUsername);
        } else {
            EaseUser user = EaseUserUtils.getUserInfo(toChatUsername);
            titleBar.setTitle(user != null ? user.getNick() : toChatUsername);
        }
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                group ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        // Every message shows as a text digest here, and the helper's onSetCustomChatRowProvider
        // is never asked. The EaseUI kit instead draws each message type with its own chat row and
        // the custom provider.
        listView.setAdapter(adapter);
        registerExtendMenuItem();
        // Registered once here and removed only in onDestroy, whereas the EaseUI kit's chat
        // fragment adds the listener in onResume and removes it in onStop.
        EMClient.getInstance().chatManager().addMessageListener(this);
        refresh();
    }

    /** Extend-menu items (picture, place...) would be added here; this stand-in's input has none. */
    protected void registerExtendMenuItem() {
    }

    public void setChatFragmentListener(EaseChatFragmentHelper helper) {
        this.chatFragmentHelper = helper;
    }

    public void setTcListener(EaseTcListener listener) {
        this.tcListener = listener;
    }

    /** Opened from the title bar of a one-to-one chat; a subclass opens the peer's card. */
    protected void toUserCardPage() {
    }

    private void sendMessage(EMMessage message) {
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        refresh();
    }

    /** A click the app does not take shows the image, or the place, of the message. */
    private void onBubbleClick(EMMessage message) {
        if (chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message)) {
            return;
        }
        if (message.getBody() instanceof EMImageMessageBody) {
            startActivity(new Intent(getActivity(), EaseShowBigImageActivity.class)
                    .putExtra("localUrl", ((EMImageMessageBody) message.getBody()).getLocalUrl()));
        } else if (message.getBody() instanceof EMLocationMessageBody) {
            EMLocationMessageBody place = (EMLocationMessageBody) message.getBody();
            startActivity(new Intent(getActivity(), EaseBaiduMapActivity.class).putExtra("address",
                    new String[]{String.valueOf(place.getLatitude()), String.valueOf(place.getLongitude()), place.getAddress()}));
        }
    }

    /** Shows the conversation's messages and marks them read; may be called from any thread. */
    public void refresh() {
        handler.post(() -> {
            if (conversation != null) {
                messages.clear();
                messages.addAll(conversation.getAllMessages());
                conversation.markAllMessagesAsRead();
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void onBackPressed() {
        getActivity().finish();
    }

    private boolean isThisChat(EMMessage message) {
        String peer = message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
        return toChatUsername.equals(peer);
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        for (EMMessage message : list) {
            if (isThisChat(message)) {
                refresh();
                break;
            }
        }
        if (tcListener != null) {
            tcListener.onMyMessageReceived(list);
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
        if (tcListener != null) {
            tcListener.onMyCmdMessageReceived(list);
        }
    }

    /**
     * Empty here, so read and delivered receipts and changes never update the list, whereas the
     * EaseUI kit's chat fragment refreshes its message list on each of them.
     */
    @Override
    public void onMessageRead(List<EMMessage> list) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {
        refresh();
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }
}
