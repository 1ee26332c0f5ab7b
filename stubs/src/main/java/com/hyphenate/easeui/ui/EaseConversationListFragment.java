// Stand-in for the EaseUI kit as customised by the app (com.hyphenate.easeui.ui): the list of conversations, latest first, under a title bar, built in code.
package com.hyphenate.easeui.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class EaseConversationListFragment extends EaseBaseFragment {
    protected ListView conversationListView;
    protected final List<EMConversation> conversationList = new ArrayList<>();
    private EaseConversationListItemClickListener listItemClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return conversationList.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversationList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = row(parent);
            }
            EMConversation conversation = getItem(position);
            String id = conversation.conversationId();
            EaseUserUtils.setUserAvatar(parent.getContext(), id, (EaseImageView) row.getChildAt(0));
            // This stub's rows carry no mention mark, whereas the EaseUI kit's conversation
            // adapter marks a group for which EaseAtMessageHelper reports a message that mentions
            // the user.
            LinearLayout texts = (LinearLayout) row.getChildAt(1);
            TextView name = (TextView) texts.getChildAt(0);
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                EMGroup group = EMClient.getInstance().groupManager().getGroup(id);
                name.setText(group != null ? group.getGroupName() : id);
            } else {
                EaseUserUtils.setUserNick(id, name);
            }
            EMMessage last = conversation.getLastMessage();
            ((TextView) texts.getChildAt(1)).setText(EaseSmileUtils.getSmiledText(parent.getContext(), EaseCommonUtils.getMessageDigest(last, parent.getContext())));
            ((TextView) row.getChildAt(2)).setText(last == null ? "" : DateUtils.getTimestampString(new Date(last.getMsgTime())));
            TextView unread = (TextView) row.getChildAt(3);
            unread.setText(String.valueOf(conversation.getUnreadMsgCount()));
            unread.setVisibility(conversation.getUnreadMsgCount() > 0 ? View.VISIBLE : View.GONE);
            return row;
        }
    };

    private static LinearLayout row(ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(size / 4, size / 6, size / 4, size / 6);
        row.addView(new EaseImageView(parent.getContext()), new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(parent.getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(size / 4, 0, size / 4, 0);
        texts.addView(new TextView(parent.getContext()));
        TextView message = new TextView(parent.getContext());
        message.setSingleLine();
        texts.addView(message);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(new TextView(parent.getContext()));
        TextView unread = new TextView(parent.getContext());
        unread.setTextColor(Color.WHITE);
        unread.setBackgroundColor(Color.RED);
        unread.setPadding(size / 8, 0, size / 8, 0);
        row.addView(unread);
        return row;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(inflater.getContext());
        root.addView(titleBar);
        conversationListView = new ListView(inflater.getContext());
        root.addView(conversationListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setUpView() {
        conversationListView.setAdapter(adapter);
        conversationListView.setOnItemClickListener((parent, view, position, id) -> {
            if (listItemClickListener != null) {
                listItemClickListener.onListItemClicked(conversationList.get(position));
            }
        });
    }

    /**
     * Refreshes even while the fragment is hidden, whereas the EaseUI kit's list refreshes on
     * resume only when it is not hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        this.listItemClickListener = listener;
    }

    /** Reloads the conversations on the main thread; may be called from any thread. */
    public void refresh() {
        handler.post(() -> {
            if (isAdded()) {
                loadMsg(loadConversationList());
            }
        });
    }

    /** Shows these conversations. */
    protected void loadMsg(List<EMConversation> conversations) {
        if (conversations != conversationList) {
            conversationList.clear();
            conversationList.addAll(conversations);
        }
        adapter.notifyDataSetChanged();
    }

    /** The conversations that hold messages, the latest message first. */
    private List<EMConversation> loadConversationList() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        return list;
    }
}
