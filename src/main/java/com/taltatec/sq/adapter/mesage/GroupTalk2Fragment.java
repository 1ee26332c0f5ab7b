/*
 * Lists the user's group chat conversations from the Hyphenate EMClient SDK, keeping only public
 * groups that have at least one message, sorted by numeric conversation id from highest to lowest.
 * A search box narrows the list by group-name prefix. conversations is the list the adapter
 * displays and allConversations is the unfiltered copy the search reads from, so both are refilled
 * together. After each load, the conversation ids are posted to the server; the reply supplies
 * section titles ("namelist") and per-group details ("assonlist") used when opening a chat. The
 * adapter is only attached in updateAdapter, which runs once that request finishes, and the list
 * is reloaded on "update_red" events, on resume and when the fragment is shown.
 */
package com.taltatec.sq.adapter.mesage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.activity.me.myasson.MyMessageActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.nb.Num;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.decoration.SectionDecoration;
import com.taltatec.sq.utils.decoration.SectionItem;
import com.taltatec.sq.view.Swipe2RecyclerView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupTalk2Fragment extends BaseFragment {


    @Bind(R.id.query)
    EditText query;
    @Bind(R.id.search_clear)
    ImageButton searchClear;
    @Bind(R.id.mRecyclerView)
    Swipe2RecyclerView mRecyclerView;
    /**
     * Mirrors the last onHiddenChanged value so onResume skips reloading while the fragment is
     * hidden.
     */
    protected boolean hidden;
    private ConversationAdapter adapter;
    private MyMessageActivity messageActivity;
    /**
     * Conversation count at the last load; refreshConversations asks the server again only when
     * the count has grown past it.
     */
    private int lastCount=0;
    /**
     * Maps conversation id to section title; stays null until the first response with status 1,
     * and a failed response keeps the previous value.
     */
    private JSONObject nameList;
    /**
     * Maps conversation id to a JSON object whose assonId, isInvite, isApply and type fields are
     * copied into the chat launch bundle.
     */
    private JSONObject assonList;
    /**
     * Kept so updateAdapter can remove the previous section decoration before adding a new one;
     * otherwise headers would be drawn once per update.
     */
    private SectionDecoration sectionDecoration;

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return null;
    }


    /**
     * The results argument is ignored. The host must be a MyMessageActivity; its progress dialog
     * stays up until updateAdapter dismisses it after the server request ends.
     */
    @Override
    public void onDataLoaded(String results) {
        messageActivity = (MyMessageActivity) getActivity();
        messageActivity.showProgressDialog(null);
        setupRecyclerView();
        conversations.addAll(loadGroupConversations());
        allConversations.addAll(conversations);
        ArrayList<Num> accounts = new ArrayList<>();
        lastCount=conversations.size();
        for (EMConversation e:conversations){
            accounts.add(new Num(e.conversationId()));
        }
        requestAssonInfo(accounts);
    }

    /**
     * Example: with lastCount 3, a reload that finds 4 conversations posts all 4 ids again. A
     * reload finding 3 or fewer only notifies the adapter, reusing the existing section titles.
     */
    private void refreshConversations() {
        conversations.clear();
        allConversations.clear();
        conversations.addAll(loadGroupConversations());
        allConversations.addAll(conversations);
        if (conversations.size()>lastCount){
            ArrayList<Num> accounts = new ArrayList<>();
            for (EMConversation e:conversations){
                accounts.add(new Num(e.conversationId()));
            }
            requestAssonInfo(accounts);
        }else if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
        lastCount=conversations.size();
    }

    /**
     * Delivered on the main thread because it touches the adapter; any event type beginning with
     * "update_red" triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent message) {
        if (message.type.startsWith("update_red")){
            refreshConversations();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate, so the subscription spans the fragment's whole
        // lifetime rather than only while it is visible.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * This exact list instance is handed to the adapter in initData, so it is always cleared and
     * refilled in place, never reassigned.
     */
    protected List<EMConversation> conversations = new ArrayList<>();
    protected List<EMConversation> allConversations = new ArrayList<>();

    @Override
    public void initData() {
        // Only builds the adapter; it is attached to the recycler view later, in updateAdapter.
        adapter = new ConversationAdapter(activity, conversations);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence baseString, int i, int i1, int i2) {
                // Matching is a case-sensitive prefix test on the group name. For example, "Ab"
                // keeps "Abc club" but not "abc club". Empty text restores every conversation and
                // hides the clear button.
                conversations.clear();
                if (baseString.length()>0){
                    searchClear.setVisibility(View.VISIBLE);
                    for (EMConversation conversation:allConversations){
                        EMGroup group=EMClient.getInstance().groupManager().getGroup(conversation.conversationId());
                       Logger.logError(  group.getGroupName());
                        if (group!=null&&group.getGroupName().startsWith(baseString.toString())){
                            conversations.add(conversation);
                        }
                    }
                }else{
                    conversations.addAll(allConversations);
                    searchClear.setVisibility(View.INVISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with an empty string, which restores the
                // full list.
                query.getText().clear();
                hideSoftInput();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_talk2;
    }


    /**
     * Adds the divider and layout manager only; the adapter and section headers are set up in
     * updateAdapter.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(layoutManager);

    }

    /**
     * Sends every conversation id as "assonlist". Success, a non-1 status, a JSON parse failure
     * and cancel all end in updateAdapter, which hides the loading indicator.
     */
    private void requestAssonInfo(ArrayList<Num> accounts) {
        String paramsJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonlist", accounts));
        postJson(ApiUrls.ASSON_LIST_URL, paramsJson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String results) {
                try {
                    JSONObject json = new JSONObject(results);
                    // A missing status reads as 0 and takes the failure path, which still calls
                    // updateAdapter so the progress dialog is dismissed.
                    int status = json.optInt("status", 0);
                    if (status == 1) {
                        nameList = json.optJSONObject("namelist");
                        assonList = json.optJSONObject("assonlist");
                        updateAdapter();
                    } else {
                        updateAdapter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    updateAdapter();
                }
            }

            @Override
            public void onCancel(String results) {
                updateAdapter();
            }
        });
    }

    /**
     * Drops conversations without messages, groups not known to the local group manager and
     * non-public groups. The remaining ones are sorted through Long keys parsed from their ids.
     */
    protected List<EMConversation> loadGroupConversations() {
        List<EMConversation> allConversations = EMClient.getInstance().chatManager().getConversationsByType(EMConversation.EMConversationType.GroupChat);
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Holds the SDK list's monitor while iterating over it.
        synchronized (allConversations) {
            for (EMConversation conversation : allConversations) {
                if (conversation.getAllMessages().size() != 0) {
                    EMGroup group=EMClient.getInstance().groupManager().getGroup(conversation.conversationId());
                  if (group!=null){
                      if (group.isPublic()){
                          //公共的
                          Logger.logError(group.getGroupName()+" =  isPublic = "+group.isPublic());
                            sortList.add(new Pair<Long, EMConversation>(Long.parseLong(conversation.conversationId()), conversation));
                      }
                  }


                }
            }
        }
        // If sorting throws, the error is printed and the conversations keep their collection
        // order.
        try {
            sortConversationsById(sortList);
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
     * Sorts in descending order. Example: for ids 100 and 250, compareById(100, 250) returns 1, so
     * 250 comes first. Equal ids return 0, so the comparator stays consistent.
     */
    private void sortConversationsById(List<Pair<Long, EMConversation>> sortList) {
        Collections.sort(sortList, new Comparator() {
            public int compare(Object o, Object o1) {
                return compareById((Pair<Long, EMConversation>) o, (Pair<Long, EMConversation>) o1);

            }

            public int compareById(Pair<Long, EMConversation> con1,
                                   Pair<Long, EMConversation> con2) {
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first.longValue() > con1.first.longValue()) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }


    /**
     * Runs after every server reply. It dismisses the dialog, hides the list when it is empty,
     * rebuilds the section decoration from nameList, re-registers the click handlers and
     * reattaches the adapter.
     */
    private void updateAdapter() {
        if (messageActivity != null) {
            messageActivity.dismissProgressDialog();
        }
        if (mRecyclerView != null) {
            if (conversations.size()==0){
                mRecyclerView.setVisibility(View.GONE);
            }else{
                mRecyclerView.setVisibility(View.VISIBLE);
                final ArrayList<SectionItem> sectionItems=new ArrayList<>();
                // When nameList is null, sectionItems stays empty, so the callbacks below fall
                // through to tag "-1" and an empty title for every row.
                if (nameList!=null){
                    for (EMConversation conversation:conversations){
                        // Conversations with no entry in nameList get the title "-1", so they
                        // share one section.
                        sectionItems.add(new SectionItem(nameList.optString(String.valueOf(conversation.conversationId()),"-1")));
                    }

                }
                if (sectionDecoration!=null){
                    mRecyclerView.removeItemDecoration(sectionDecoration);
                }
                sectionDecoration=new SectionDecoration(sectionItems, activity, new SectionDecoration.SectionCallback() {
                    @Override
                    public String getSectionTag(int position) {
                        // These bounds checks matter because a search can shrink conversations
                        // after sectionItems was built; a position past either list gets the
                        // default tag.
                        if (nameList!=null&&position<sectionItems.size()&&position<conversations.size()){
                            return nameList.optString(String.valueOf(conversations.get(position).conversationId()),"-1");
                        }else{
                            return "-1";
                        }
                    }

                    @Override
                    public String getSectionTitle(int position) {
                        if (nameList!=null&&position<sectionItems.size()&&position<conversations.size()){
                            return nameList.optString(String.valueOf(conversations.get(position).conversationId()),"-1");
                        }else{
                            return "";
                        }
                    }
                });
                mRecyclerView.addItemDecoration(sectionDecoration);
                adapter.setItemClickListener(new OnDialogButtonListener() {
                    @Override
                    public void onDialogButtonClick(View v, int position, String data) {
                        Bundle bundle = new Bundle();
                        // The position indexes the list as currently shown, which may be filtered
                        // by the search.
                        String  conversationId = conversations.get(position).conversationId();
                        EaseUser easeUser = new EaseUser(conversationId);
                        // An id of exactly 11 characters opens a single chat; any other length
                        // opens a group chat with the server details attached.
                        if (conversationId.length()==11){
                            bundle.putInt("chatType", EaseConstant.CHATTYPE_SINGLE);
                        }else{
                            bundle.putInt("chatType", EaseConstant.CHATTYPE_GROUP);
                            if (assonList!=null){
                                JSONObject assonJson=assonList.optJSONObject(""+conversationId);
                                if (assonJson!=null){
                                    String asson_id=assonJson.optString("assonId","");
                                    int isInvite=assonJson.optInt("isInvite",0);
                                    int isApply=assonJson.optInt("isApply",0);
                                    // A type of 0 becomes chatLocalType 1, and any other type
                                    // becomes 2; isInvite and isApply are true only when their
                                    // value is 1.
                                    bundle.putInt("chatLocalType",assonJson.optInt("type",0)==0?1:2);
                                    bundle.putBoolean("isInvite",isInvite==1);
                                    bundle.putBoolean("isApply",isApply==1);
                                    bundle.putString("asson_id",asson_id);
                                }
                            }
                        }
                        bundle.putParcelable("EaseUser", easeUser);
                        startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("data", bundle));
                    }

                });
                adapter.setDeleteClickListener(new OnDialogButtonListener() {
                    @Override
                    public void onDialogButtonClick(View v, int position, String data) {
                      // Reloads both lists from the SDK when the adapter reports a delete click.
                      refreshConversations();
                    }
                });
                mRecyclerView.setAdapter(adapter);
            }

        }
    }

    /**
     * Becoming visible reloads the list; becoming hidden only records the flag.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            refreshConversations();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload while hidden, since onHiddenChanged reloads when the fragment is shown
        // again.
        if (!hidden) {
            refreshConversations();
        }
    }
}
