/*
 * Lists the groups the chat client has joined that the server assigns to one association, and
 * opens a group chat on tap. initData sets up the list and its click handler over the groups list.
 * refreshRecycler, run whenever data loads, sends every joined group id to the server and then
 * rebuilds groups from the reply, keeping only entries whose assonId matches this fragment's. The
 * click handler indexes the same groups list the reply handler fills.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.adapter.mesage.GroupListAdapter;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.XGroup;
import com.taltatec.sq.model.nb.Num;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天群组 tab of the member centre: the joined chat groups that belong to the association
 * "asson_id" (the server's ASSON_LIST_URL maps each group to its association). A tap opens the
 * group chat.
 */
public class NewVipChatGroupFragment extends BaseFragment {

    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private String assonId;
    /**
     * Cleared and refilled in place by refreshRecycler, after which the adapter it was given is
     * told to redraw.
     */
    private List<XGroup> groups = new ArrayList<>();
    private GroupListAdapter adapter;

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_vip_chat_group;
    }

    @Override
    public void initData() {
        // The fragment must be created with arguments holding asson_id; with no arguments at all
        // getArguments returns null and this line throws.
        assonId = getArguments().getString("asson_id");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new GroupListAdapter(activity, groups);
        adapter.setItemClickListener(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(View view, int position, String tag) {
                // The chat screen receives the group as an EaseUser whose id is the group id and
                // whose nickname is the group name, plus the group chat type, a local type of 1
                // and the association id.
                EMGroup group = groups.get(position).emGroup;
                EaseUser user = new EaseUser(group.getGroupId());
                user.setNickname(group.getGroupName());
                Bundle bundle = new Bundle();
                bundle.putParcelable("EaseUser", user);
                bundle.putInt("chatType", EaseConstant.CHATTYPE_GROUP);
                bundle.putInt("chatLocalType", 1);
                bundle.putString("asson_id", assonId);
                startActivity(new Intent(activity, ChatActivity.class).putExtra("data", bundle));
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onDataLoaded(String data) {
        refreshRecycler();
    }

    /**
     * Reloads the list, e.g. after a group chat was created.
     */
    public void refreshRecycler() {
        // Until initData has built the adapter there is nothing to refresh, so an early call
        // returns without contacting the server.
        if (adapter == null) {
            return;
        }
        // The joined list is captured once, so the reply handler filters exactly the groups whose
        // ids were sent.
        final List<EMGroup> joined = EMClient.getInstance().groupManager().getAllGroups();
        ArrayList<Num> ids = new ArrayList<>();
        for (EMGroup group : joined) {
            ids.add(new Num(group.getGroupId()));
        }
        String paramsJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("assonlist", ids));
        postJson(ApiUrls.ASSON_LIST_URL, paramsJson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String results) {
                try {
                    // The reply is read as a map from group id to an object with assonId, isApply
                    // and isInvite; a reply without assonlist leaves groups empty.
                    JSONObject assonList = new JSONObject(results).optJSONObject("assonlist");
                    groups.clear();
                    for (EMGroup group : joined) {
                        JSONObject asson = assonList == null ? null : assonList.optJSONObject(group.getGroupId());
                        // Only groups mapped to this association stay; e.g. with assonId "7", a
                        // group whose entry says "8", or that has no entry, is dropped. When
                        // assonId is null nothing matches.
                        if (asson != null && asson.optString("assonId").equals(assonId)) {
                            // isApply and isInvite count as true only when exactly 1; a missing
                            // field defaults to 0 and so to false.
                            groups.add(new XGroup(0, group, "", asson.optInt("isApply", 0) == 1, asson.optInt("isInvite", 0) == 1));
                        }
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // Only the JSONObject constructor can throw here, before groups is cleared, so
                    // a malformed reply is logged and the list keeps its previous contents.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String results) {
            }
        });
    }
}
