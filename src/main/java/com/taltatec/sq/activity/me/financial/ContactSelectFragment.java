/*
 * Shows the friend list from the local cache and turns a tapped friend into the extras of the coin
 * transfer screen. setUpView asks ContactManager to refresh, then builds the list from the member
 * names of the current account, looking each up in UserDbHelper. initView installs the click
 * handler, which converts the tapped EaseUser through a Gson JsonObject into the bean the transfer
 * screen expects.
 */
package com.taltatec.sq.activity.me.financial;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.taltatec.sq.activity.finance.NewTranformFengwobiActivity;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.model.VipSqBean;
import com.taltatec.sq.utils.UserPrefs;
import com.hyphenate.easeui.controller.DbUser;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseContactListFragment;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 选择好友: the friends from the local contact cache; a tap opens the coin transfer to that friend
 * (the person mode of NewTranformFengwobiActivity).
 */
public class ContactSelectFragment extends EaseContactListFragment {

    @Override
    protected void initView() {
        super.initView();
        setContactListItemClickListener(new EaseContactListItemClickListener() {
            @Override
            public void onListItemClicked(EaseUser user) {
                // The fields are copied into a JsonObject and read back with Gson, filling the
                // bean through its JSON names name, facefile and userId; getNick carries the
                // remark set in setUpView, not the nickname.
                JsonObject json = new JsonObject();
                json.addProperty("name", user.getNick());
                json.addProperty("facefile", user.getAvatar());
                json.addProperty("userId", user.getUsername());
                VipSqBean.ArrayInfoBean.PermanBean person = new Gson().fromJson(json, VipSqBean.ArrayInfoBean.PermanBean.class);
                Intent intent = new Intent(getActivity(), NewTranformFengwobiActivity.class);
                // 1 selects the person mode of the transfer screen; the user id and avatar are
                // also passed separately.
                intent.putExtra("vip_tran_to_vip_fwb", 1);
                intent.putExtra("tra_vip_to_per", (Serializable) person);
                intent.putExtra("fwb_vip_or_per", person.getUserId());
                intent.putExtra("face_file", person.getFacefile());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        ContactManager.getInstance().refreshContacts(getActivity(), new ContactManager.DoneCallback() {
            @Override
            public void onDone() {
                // The callback can arrive after the fragment has left its activity; then there is
                // no context and nothing is built.
                if (getActivity() == null) {
                    return;
                }
                // A fresh map is built on each refresh, so members no longer returned by
                // getMembers drop out of the list.
                Map<String, EaseUser> contacts = new Hashtable<>();
                List<String> usernames = ContactManager.getInstance().getMembers(UserPrefs.getAccount(getActivity()));
                for (String username : usernames) {
                    DbUser dbUser = UserDbHelper.getInstance(getActivity()).getUser(username);
                    // Members with no cached record are left out rather than shown blank.
                    if (dbUser != null) {
                        EaseUser user = new EaseUser(dbUser.getUsername());
                        user.setAvatar(dbUser.getAvatar());
                        user.setNickname(dbUser.getNickName());
                        // The remark goes into nick and the nickname into nickname, so the name
                        // sent on a tap comes from the remark.
                        user.setNick(dbUser.getRemark());
                        contacts.put(username, user);
                    }
                }
                // The list is given the new map before it is redrawn.
                setContactsMap(contacts);
                refresh();
            }
        });
    }
}
