package com.taltatec.sq.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.activity.message.JFMsgActivity;
import com.taltatec.sq.activity.message.NewXtxxActivity;
import com.taltatec.sq.activity.message.SqtzActivity;
import com.taltatec.sq.activity.message.XmcyActivity;
import com.taltatec.sq.activity.message.XmtgActivity;
import com.taltatec.sq.adapter.mesage.MsgListAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.MsgListBean;
import com.taltatec.sq.model.Num;
import com.taltatec.sq.model.Num2;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.utils.SocketClient;
import com.taltatec.sq.view.SwipeRecyclerView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.controller.DbUser;
import com.hyphenate.easeui.domain.EaseUser;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageFragment extends BaseFragment {
    @Bind(R.id.mRecyclerView)
    SwipeRecyclerView mRecyclerView;
    @Bind(R.id.msg_title)
    TextView msgTitle;
    @Bind(R.id.empty)
    RelativeLayout empty;
    private BaseActivity baseActivity;
    private MsgListAdapter messageAdapter;
    ArrayList<MsgListBean> msgList = new ArrayList<>();
    ArrayList<MsgListBean> sysMsgList = new ArrayList<>();
    private SocketClient chatConnection;
    private String cachedSysMessages =
            "<sendsysmessage>/=0=jftz=2017-04-10 09:42/=0=sqtz=2017-04-07 15:44/=0=xtxx=" +
            "/=0=xmtg=2017-04-10 17:43/=0=xmcy=2017-04-07 20:32";

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return null;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDataLoaded(String str) {
        EventBus.getDefault().register(this);

        baseActivity = (BaseActivity) activity;

        Logger.logError(MessageFragment.class.getSimpleName()+"start");

        if (baseActivity.hasAccount()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String account = baseActivity.getAccount();
                    chatConnection = SocketClient.init(ApiUrls.CHAT_SERVER_HOST, ApiUrls.CHAT_SERVER_PORT, account);

                    try {
                        chatConnection.connect();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

            cachedSysMessages = PreferenceUtils.getString(activity, ApiUrls.SYS_MESSAGE_KEY,
                    cachedSysMessages);

            Logger.logError("本地缓存消息  == "+cachedSysMessages);
        }

        initRecyclerView();
    }

    @Override
    public void onHiddenChanged(boolean hiddin) {
        super.onHiddenChanged(hiddin);

        if (baseActivity.hasAccount()) {
            if (hiddin) {
                if (cachedSysMessages.startsWith("<sendsysmessage>"))
                    PreferenceUtils.putString(activity, ApiUrls.SYS_MESSAGE_KEY, cachedSysMessages);
            }
            else {
                refreshMessages(cachedSysMessages);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (baseActivity.hasAccount())
            if (cachedSysMessages.startsWith("<sendsysmessage>"))
                PreferenceUtils.putString(activity, ApiUrls.SYS_MESSAGE_KEY, cachedSysMessages);
    }

    protected List<EMConversation> loadConversations() {
        // 获取所有会话，包括陌生人
        Map<String, EMConversation> conversations =
                EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList =
                new ArrayList<Pair<Long, EMConversation>>();

        // 过滤掉没有消息的会话，并记录最后一条消息的时间
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        try {
            sortConversations(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * 根据最后一条消息的时间排序
     */
    private void sortConversations(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList,
                new Comparator<Pair<Long, EMConversation>>() {

                    @Override
                    public int compare(Pair<Long, EMConversation> con1, Pair<Long, EMConversation> con2) {
                        if (con1.first.equals(con2.first)) {
                            return 0;
                        }
                        else if (con2.first.longValue() > con1.first
                                .longValue()) {
                            return 1;
                        }
                        else {
                            return -1;
                        }
                    }

                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Logger.logError("onMessageEvent = "+event.message);

        if (baseActivity.hasAccount())
            if (event.message.startsWith("<sendsysmessage>")) {
                PreferenceUtils.putString(activity, ApiUrls.SYS_MESSAGE_KEY, cachedSysMessages);
                refreshMessages(event.message);
            }
            else if (event.message.startsWith("update_red")){
                refreshMessages("");
            }
    }

    private void refreshMessages(String str) {

        List<EMConversation> list = loadConversations();

        fetchUserInfo(list);

        msgList.clear();
        for (EMConversation conversation : list) {
            if (conversation.getUnreadMsgCount() <= 0)
                continue;

            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom
                    || conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                msgList.add(new MsgListBean(conversation,
                        MsgListBean.MsgType.ChatGoup));
            }
            else msgList.add(new MsgListBean(conversation,
                    MsgListBean.MsgType.Chat));

        }

        if(!TextUtils.isEmpty(str) && str.startsWith("<sendsysmessage>")){
            String[] strs = str.split("/=");

            if(strs!=null && strs.length>0){
                sysMsgList.clear();
                 cachedSysMessages = str;
            
                for (String s : strs) {
                    MsgListBean bean = parseSysMessage(s.split("="));
                    if (bean != null)
                        sysMsgList.add(bean);
                }
            }
        }

        msgList.addAll(sysMsgList);

        updateAdapter();

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.message_layout;
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                refreshMessages(cachedSysMessages);
            }

            @Override
            public void onLoadMore() {
            }
        });

        View empty = getView().findViewById(R.id.empty);

        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshMessages(cachedSysMessages);
            }
        });
        mRecyclerView.setEmptyView(empty);

        mRecyclerView.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshMessages(cachedSysMessages);
    }

    private MsgListBean parseSysMessage(String[] ss) {
        MsgListBean bean = null;

        if (ss != null && ss.length >= 2) {
            if (ss[1].equals("xmtg")) {
                bean = new MsgListBean(
                        MsgListBean.MsgType.Xmtg,
                        Integer.parseInt(ss[0]),
                        ss.length == 3 ? ss[2] : "",
                        "推广审核",
                        R.drawable.msg_xmtg);
            }
            else if (ss[1].equals("jftz")) {
                bean = new MsgListBean(
                        MsgListBean.MsgType.Jftz,
                        Integer.parseInt(ss[0]),
                        ss.length == 3 ? ss[2] : "",
                        "缴费通知",
                        R.drawable.msg_jftz);
            }
            else if (ss[1].equals("sqtz")) {
                bean = new MsgListBean(
                        MsgListBean.MsgType.Sqtz,
                        Integer.parseInt(ss[0]),
                        ss.length == 3 ? ss[2] : "",
                        "申请通知",
                        R.drawable.msg_sqtz);
            }
            else if (ss[1].equals("xmcy")) {
                bean = new MsgListBean(
                        MsgListBean.MsgType.Xmcy,
                        Integer.parseInt(ss[0]),
                        ss.length == 3 ? ss[2] : "",
                        "项目参与",
                        R.drawable.msg_xmcy);
            }
            else if (ss[1].equals("xtxx")) {
                bean = new MsgListBean(
                        MsgListBean.MsgType.Xtxx,
                        Integer.parseInt(ss[0]),
                        ss.length == 3 ? ss[2] : "",
                        "系统消息",
                        R.drawable.msg_xtxx);
            }
        }
        return bean;
    }

    private void updateAdapter() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
            if (messageAdapter == null) {
                messageAdapter = new MsgListAdapter(activity, msgList);
                messageAdapter.setItemClickListener(new OnDialogButtonListener() {
                    @Override
                    public void onDialogButtonClick(View v, int position, String label) {
                        MsgListBean bean = msgList.get(position);
                        openMessageDetail(bean);
                    }
                });
                mRecyclerView.setAdapter(messageAdapter);
            }
            else messageAdapter.notifyDataSetChanged();
        }
    }

    protected void fetchUserInfo(List<EMConversation> conversations) {
        ArrayList<String> normals = new ArrayList<>();
        ArrayList<Num> groups = new ArrayList<>();

        for (EMConversation conv : conversations) {
            if (conv.getType().equals(EMConversation.EMConversationType.GroupChat))
            {
                String id = conv.conversationId();
                if (!UserDbHelper.getInstance(getActivity())
                        .contains(id, "Object")) groups.add(new Num(id));
            }
            else normals.add(conv.conversationId());
        }

        fetchUserRemarks(normals);
        if (groups.size()>0) fetchGroupInfo(baseActivity.getAccount(), groups);
    }

    private void fetchUserRemarks(ArrayList<String> normals) {
        final ArrayList<Num2> pending = new ArrayList<>();
        for (final String id : normals) {
            if (!UserDbHelper.getInstance(getActivity())
                    .contains(id, "Object"))
                pending.add(new Num2(id));
        }
        if (pending.size() != 0)
        ContactManager.getInstance().fetchUserList(getActivity(), EMClient.getInstance()
                .getCurrentUser(), pending, new ContactManager.ResultCallback() {
            @Override
            public void onResult(Object json) {
                if (json != null) {
                    JSONObject response = (JSONObject) json;
                    JSONObject remarklist = response.optJSONObject("remarklist");
                    JSONObject logolist = response.optJSONObject("logolist");

                    for (Num2 obj : pending) {
                        String id = obj.getUser_id();
                        String logo = logolist != null ? logolist.optString(id) : "";
                        String remark = remarklist != null ? remarklist.optString(id) : "";

                        UserDbHelper.getInstance(getActivity())
                                .saveUser(id, new DbUser(logo, false, remark, remark, id));
                    }
                    updateAdapter();
                }
            }
        });
    }

    public void fetchGroupInfo(String applyBy_uid, ArrayList<Num> groups) {
        String requestBody = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", applyBy_uid)
                .putIfValid("type", 3)
                .putIfValid("num", groups)
        );

        NetworkUtil.postJson(activity, ApiUrls.GROUP_INFO_URL, requestBody, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String text) {
                try {
                    JSONObject resp = new JSONObject(text);
                    String status = resp.optString("status", "0");
                    if (status.equals("1")) {
                        JSONObject assonchat = resp.optJSONObject("assonchat");
                        List<EMGroup> allGroups = EMClient.getInstance()
                                .groupManager().getAllGroups();
                        for (EMGroup emGroup : allGroups) {
                            String logo = assonchat.optString(emGroup.getGroupId());
                            if (!TextUtils.isEmpty(logo)) {
                                UserDbHelper.getInstance(activity).saveUser(emGroup
                                                .getGroupId(),
                                        new DbUser(logo,
                                                true,
                                                emGroup.getGroupName(),
                                                emGroup.getGroupName(),
                                                emGroup.getGroupId()
                                        ));
                            }
                        }
                        updateAdapter();
                    }
                } catch (JSONException e) {

                }
            }

            @Override
            public void onCancel(String text) {

            }
        });
    }

    private void openMessageDetail(MsgListBean msg) {
        if (msg.getType() == MsgListBean.MsgType.Chat) {
            Bundle data = new Bundle();
            data.putParcelable("EaseUser", new EaseUser(msg.Conversation.conversationId()));
            startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("data", data));
        }
        else if (msg.getType() == MsgListBean.MsgType.ChatGoup) {
            Bundle data = new Bundle();
            data.putParcelable("EaseUser", new EaseUser(msg.Conversation.conversationId()));
            data.putInt("chatType", EaseConstant.CHATTYPE_GROUP);
            startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("data", data));
        }
        else if (msg.getType() == MsgListBean.MsgType.Jftz) {
            startActivity(new Intent(getActivity(), JFMsgActivity.class));
        }
        else if (msg.getType() == MsgListBean.MsgType.Xmcy) {
            startActivity(new Intent(getActivity(), XmcyActivity.class));
        }
        else if (msg.getType() == MsgListBean.MsgType.Xmtg) {
            startActivity(new Intent(getActivity(), XmtgActivity.class));
        }
        else if (msg.getType() == MsgListBean.MsgType.Xtxx) {
            startActivity(new Intent(getActivity(), NewXtxxActivity.class));
        }
        else if (msg.getType() == MsgListBean.MsgType.Sqtz) {
            startActivity(new Intent(getActivity(), SqtzActivity.class));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (chatConnection != null) new Thread(new Runnable() {
            @Override
            public void run() {
                chatConnection.disconnect();
                chatConnection = null;
            }
        }).start();
    }
}
