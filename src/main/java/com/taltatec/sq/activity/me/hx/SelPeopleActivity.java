/*
 * Shows the current account's contacts as a checkable, searchable list and returns the ids of the
 * ones the user ticks. initData asks ContactManager for the friend list and keeps only friends
 * whose id is among the members returned for the current account. Each kept friend is added to the
 * shared users list as an EaseUser entry. The same list is handed to the contact widget, sorted by
 * initial letter and nickname, and read back when the submit button is pressed. The chosen
 * usernames go back to the caller as a string array under the extra "list".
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
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseContactListSel;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelPeopleActivity extends BaseActivity {

    @Bind(R.id.contact_list)
    EaseContactListSel contactList;
    @Bind(R.id.activity_sel_people)
    RelativeLayout activitySelPeople;
    @Bind(R.id.search_clear)
    ImageButton searchClear;
    @Bind(R.id.query_submit)
    Button querySubmit;
    @Bind(R.id.content_container)
    FrameLayout contentContainer;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;

    /**
     * Shared by the load callback, which fills it, the contact widget, which displays it, and the
     * submit handler, which reads each entry's check flag.
     */
    List<EaseUser> users = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sel_people;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        ContactManager.getInstance().loadFriends(activity, new ContactManager.ResultCallback() {
            @Override
            public void onResult(Object beans) {
                if (beans instanceof HxFriends) {
                    HxFriends entity = (HxFriends) beans;
                    // A friend is kept only when its user id matches an entry of this member list
                    // exactly; a null or empty user list from the response adds nothing.
                    List<String> members=ContactManager.getInstance().getMembers(getAccount());
                    List<HxFriends.UserBean> beansuser = entity.getUser();
                    if (beansuser != null && beansuser.size() > 0) {
                        for (int i = 0, len = beansuser.size(); i < len; i++) {
                            if(members.contains(beansuser.get(i).getUserId())){
                                HxFriends.UserBean user = beansuser.get(i);
                                EaseUser easeUser = new EaseUser(user.getUserId());
                                easeUser.setAvatar(user.getFacefile());
                                easeUser.setNickname(user.getName());
                                users.add(easeUser);
                            }
                        }
                    }


                }
            }
        });

        final EditText query = (EditText) findViewById(R.id.query);
        final ImageButton clearButton = (ImageButton) findViewById(R.id.search_clear);

        query.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering is left to the widget on every change. The clear button shows only
                // while there is text, and INVISIBLE keeps its space in the layout so the search
                // row does not shift.
                contactList.filter(s);
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query.getText().clear();
                hideKeyboard();
            }
        });
        //init list
        contactList.init(users);
        //sort
        Collections.sort(users, new Comparator<EaseUser>() {

            @Override
            public int compare(EaseUser lhs, EaseUser rhs) {
                return compareUsers(lhs, rhs);
            }

        });
        contactList.refresh();
        querySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only entries whose check flag is set are collected. The array is sized from the
                // list, so toArray fills it exactly; with nothing ticked, an empty array is
                // returned.
                List<String> list = new ArrayList<>();
                for (EaseUser user : users) {
                    if (user.check) {
                        Logger.logError(user.getUsername() + "");
                        list.add(user.getUsername());
                    }
                }
                String[] strings = new String[list.size()];
                list.toArray(strings);
                // The result rides on the intent that started this screen, under the extra "list".
                setResult(RESULT_OK, getIntent().putExtra("list", strings));
                finish();
            }
        });
    }

    /**
     * Orders by initial letter, with "#" after every other letter, and by nickname within the same
     * letter. Example: when user1 has "#" and user2 has "B", the method returns 1, so the "#"
     * entry sorts last. Two "B" users named "Bob" and "Ben" are compared by nickname, which puts
     * "Ben" first.
     */
    private int compareUsers(EaseUser user1, EaseUser user2) {
        //排序比较器，排序字母
        if (user1.getInitialLetter().equals(user2.getInitialLetter())) {
            return user1.getNick().compareTo(user2.getNick());
        } else {
            if ("#".equals(user1.getInitialLetter())) {
                return 1;
            } else if ("#".equals(user2.getInitialLetter())) {
                return -1;
            }
            return user1.getInitialLetter().compareTo(user2.getInitialLetter());
        }
    }
}
