/*
 * Customises the EaseUI conversation list: it hides the title bar, opens ChatActivity when a
 * conversation is tapped, and fills the local user database with display data for conversations it
 * has not stored yet. After each load, single-chat ids missing from UserDbHelper are fetched
 * through ContactManager, and missing group ids are posted to the group-info endpoint. Both
 * results are stored with UserDbHelper.saveUser, and the user fetch then refreshes the list. The
 * fragment registers on EventBus in onCreate, unregisters in onDestroy, and refreshes when a
 * message starting with "update_red" arrives.
 */
package com.taltatec.sq.adapter.mesage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.application.MyApplication;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.Num;
import com.taltatec.sq.model.Num2;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.NetworkUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.controller.DbUser;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话列表，消息列表
 */
public class ConversationListFragment extends EaseConversationListFragment {
    public static String defaultValue = "";

    @Override
    protected void initView() {
        super.initView();

    }


    @Override
    protected void setUpView() {
        hideTitleBar();
        setConversationListItemClickListener(new EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation) {
                if (conversation != null) {
                    // The bundle goes out as the "data" extra. It holds chatType, an EaseUser
                    // keyed by the conversation id and, for stored groups only, the isInvite and
                    // isApply flags.
                    Bundle bundle = new Bundle();
                    String conversationId = conversation.conversationId();
                    // Every type other than GroupChat, chat rooms included, opens as a single
                    // chat.
                    if (conversation.getType()!= EMConversation.EMConversationType.GroupChat) {
                        bundle.putInt("chatType", EaseConstant.CHATTYPE_SINGLE);
                    }else {
                        bundle.putInt("chatType", EaseConstant.CHATTYPE_GROUP);
                        // The flags are added only when the group is already stored under the
                        // "Object" key; otherwise ChatActivity gets no isInvite or isApply
                        // entries.
                        if (UserDbHelper.getInstance(getActivity()).
                                contains(conversationId, "Object")) {
                            DbUser dbUser = UserDbHelper.getInstance(getActivity()).getUser
                                    (conversationId);
                            bundle.putBoolean("isInvite",dbUser.isInvite);
                            bundle.putBoolean("isApply",dbUser.isApply);
                        }
                    }

                    EaseUser user ;
                    user = new EaseUser(conversationId);
                    bundle.putParcelable("EaseUser", user);
                    startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("data", bundle));
                }
            }
        });
        super.setUpView();
    }

    @Override
    protected void loadMsg(List<EMConversation> conversationList) {
        super.loadMsg(conversationList);
        ArrayList<String> list = new ArrayList<>();
        ArrayList<Num> listG = new ArrayList<>();
        // Groups not yet in the local database go to listG for one batch request. Every non-group
        // id goes to list, and loadUserInfo checks those against the database itself.
        for (EMConversation e : conversationList) {
            if (e.getType().equals(EMConversation.EMConversationType.GroupChat)) {
                if (!UserDbHelper.getInstance(getActivity()).
                        contains(e.conversationId(), "Object"))//数据库没有群信息,才请求
                listG.add(new Num(e.conversationId()));
            } else {
                list.add(e.conversationId()); //添加节点id
            }

        }
        loadUserInfo(list);
        // The group request is skipped when no group is missing. The user side handles its empty
        // case inside loadUserInfo.
        if (listG.size()>0) {
            loadGroupInfo(listG);
        }
    }

    public void loadGroupInfo(final ArrayList<Num> analysisList) {
        // The body carries the missing ids under "assonlist", and the reply is read as an
        // "assonlist" object keyed by group id.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonlist", analysisList));
        NetworkUtil.postJson(MyApplication.instance, ApiUrls.GROUP_INFO_LIST, json, new OnInputConfirmListener() {


            @Override
            public void onConfirm(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String status = json.optString("status", "0");
                    if (status.equals("1")) {
                        JSONObject nameObject = json.optJSONObject("assonlist");
                        // Loops over the ids that were requested, not the keys returned, so an id
                        // missing from the reply gives a null dd and is skipped.
                        for (int i = 0; i < analysisList.size(); i++) {
                            String groupId = analysisList.get(i).getNum();
                            JSONObject dd=nameObject.optJSONObject(groupId);
                            if (dd!=null){
                                String logofile = dd.optString("logofile");
                                // Only the value 1 stores true; any other value, or a missing key
                                // (default 0), stores false.
                                int isInvite = dd.optInt("isInvite", 0);
                                EMGroup group=null;

                                // The group name comes from ContactManager's cached groups, so a
                                // group missing from that map is not saved even when the server
                                // sent a logo.
                                if (ContactManager.getInstance().getGroupsById().containsKey(groupId)){
                                    group=ContactManager.getInstance().getGroupsById().get(groupId);
                                }

                                if (!TextUtils.isEmpty(logofile) && group!=null){
                                    // The reply can arrive after the fragment is detached;
                                    // getActivity() is then null and nothing is saved.
                                    if (getActivity()!=null) {
                                        UserDbHelper.getInstance(getActivity()).saveUser(groupId,
                                                new DbUser(logofile, true, group.getGroupName(), group.getGroupName(), group.getGroupId(), isInvite == 1, false));}
                                }
                            }
                        }
                    }
                } catch (JSONException e) {

                }

            }

            @Override
            public void onCancel(String response) {

            }
        });
    }


    private void loadUserInfo(ArrayList<String> list) {
        final ArrayList<Num2> array = new ArrayList<>();
        for (String s : list) {
            // Only ids with no "Object" entry are fetched, so contacts already stored are not
            // requested again from here.
            if (!UserDbHelper.getInstance(getActivity()).contains(s, "Object")) {  //如果没有该用户
                array.add(new Num2( s));
            }
        }
        // When every id is already stored, neither the request nor the refresh happens.
        if (array.size()!=0) {
            ContactManager.getInstance().fetchUserList(getActivity(),EMClient.getInstance().getCurrentUser(), array, new ContactManager.ResultCallback() {
                @Override
                public void onResult(Object result) {
                    if (result!=null){
                        JSONObject object = (JSONObject) result;
                        JSONObject remarklist = object.optJSONObject("remarklist");
                        JSONObject logolist = object.optJSONObject("logolist");
                        for (Num2 num : array) {
                            String user_id = num.getUser_id();
                            // A missing list gives "", and optString also returns "" for an absent
                            // key. Every requested id is therefore saved, possibly with an empty
                            // avatar and remark.
                            String avatar = logolist != null ? logolist.optString(user_id) : "";
                            String remark = remarklist != null ? remarklist.optString(user_id) : "";
                            UserDbHelper.getInstance(getActivity()).saveUser(user_id, new DbUser
                                    (avatar, false, remark, remark, user_id));
                        }
                    }

                    // The refresh also runs when result is null, so the list redraws from whatever
                    // the database holds.
                    refresh();
                }
            });
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // This is a prefix match, so any message beginning with "update_red" triggers the refresh.
        if (event.message.startsWith("update_red")) { //红点显示
            refresh();//手动刷新列表
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate, so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }
}
