/*
 * Lets the user pick people from a contact list and returns the usernames of the checked ones to
 * the caller. initData fills userList from the 'list' extra when present, resolving each id
 * through EaseUI's user profile provider. Otherwise it fills userList from ContactManager's friend
 * callback. It then wires the search box to contactList's filter, hands userList to contactList,
 * sorts it by initial letter with '#' last, and refreshes. The submit button gathers every checked
 * user and finishes with RESULT_OK.
 */
package com.taltatec.sq.activity.me.hx;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.HxFriends;
import com.taltatec.sq.utils.Logger;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseContactListSel;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelGroupPeopleActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.contact_list)
    EaseContactListSel contactList;
    @Bind(R.id.content_container)
    FrameLayout contentContainer;
    @Bind(R.id.activity_sel_people)
    RelativeLayout activitySelPeople;
    @Bind(R.id.query_submit)
    Button querySubmit;
    /**
     * Read from the 'onlyone' int extra in initData, and 0 when the extra is absent.
     */
    private int onlyOne;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sel_people;
    }

    /**
     * The list given to contactList.init. It is sorted in place afterwards, and the submit handler
     * scans it for checked users.
     */
    List<EaseUser> userList = new ArrayList<>();

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Member ids passed by the caller become the choices. Without them, the user's friends are
        // loaded instead.
        String[] members = getIntent().getStringArrayExtra("list");
        onlyOne = getIntent().getIntExtra("onlyone", 0);
        if (members != null) {
            for (String member : members) {
                // Ids are looked up one by one and added in the order of the members array until
                // the sort below.
                EaseUser user = EaseUI.getInstance().getUserProfileProvider().getUser(member);
                userList.add(user);
            }
        } else {
            // Friends enter userList only inside this callback, and only when the result is an
            // HxFriends.
            ContactManager.getInstance().loadFriends(activity, new ContactManager.ResultCallback() {
                @Override
                public void onResult(Object o) {
                    if (o instanceof HxFriends) {
                        HxFriends hxFriends = (HxFriends) o;
                        // The member list for the current account is fetched here only to be
                        // logged when it is non-null.
                        List<String> blacklist = ContactManager.getInstance().getMembers(getAccount());
                        if (blacklist != null) Logger.logError(blacklist.toArray().toString());
                        List<HxFriends.UserBean> users = hxFriends.getUser();
                        if (users != null && users.size() > 0) {
                            for (int i = 0, length = users.size(); i < length; i++) {
                                HxFriends.UserBean bean = users.get(i);
                                // Each friend becomes an EaseUser keyed by userId, with facefile
                                // as its avatar and name as its nickname.
                                EaseUser easeUser = new EaseUser(bean.getUserId());
                                easeUser.setAvatar(bean.getFacefile());
                                easeUser.setNickname(bean.getName());
                                userList.add(easeUser);
                            }
                        }
                    }
                }
            });
        }

        EditText query = (EditText) findViewById(R.id.query);
        ImageButton searchClear = (ImageButton) findViewById(R.id.search_clear);
        query.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                // Every change refilters the list with the full current text. The clear button
                // shows only while the text is non-empty: typing 'a' shows it, and deleting back
                // to '' hides it.
                contactList.filter(s);
                if (s.length() > 0) {
                    searchClear.setVisibility(View.VISIBLE);
                } else {
                    searchClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        searchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text triggers onTextChanged with an empty sequence, which resets
                // the filter and hides this button.
                query.getText().clear();
                hideKeyboard();
            }
        });
        // The list is handed over unsorted, then sorted in place, and refresh is called
        // afterwards.
        contactList.init(userList);
        Collections.sort(userList, new Comparator<EaseUser>() {
            @Override
            public int compare(EaseUser lhs, EaseUser rhs) {
                return compareUsers(lhs, rhs);
            }

            public int compareUsers(EaseUser lhs, EaseUser rhs) {
                // Users with equal initials are ordered by nickname. Otherwise '#' comes after
                // every other initial, and the remaining initials compare as strings. For example,
                // initials 'B', '#', 'A' sort to 'A', 'B', '#'.
                if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                    return lhs.getNick().compareTo(rhs.getNick());
                } else {
                    if ("#".equals(lhs.getInitialLetter())) {
                        return 1;
                    } else if ("#".equals(rhs.getInitialLetter())) {
                        return -1;
                    }
                    return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                }
            }
        });
        contactList.refresh();
        querySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only users whose check flag is set are returned, in the sorted order of
                // userList.
                List<String> members = new ArrayList<>();
                for (EaseUser member : userList) {
                    if (member.check) {
                        Logger.logError(member.getUsername() + "");
                        members.add(member.getUsername());
                    }
                }
                String[] members_s = new String[members.size()];
                members.toArray(members_s);
                // The result reuses the launching intent, so its original 'list' extra is replaced
                // by the chosen usernames. When nothing is checked, the array is empty.
                SelGroupPeopleActivity.this.setResult(RESULT_OK, getIntent().putExtra("list", members_s));
                SelGroupPeopleActivity.this.finish();
            }
        });
    }
}
