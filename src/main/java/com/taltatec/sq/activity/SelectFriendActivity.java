/*
 * Lets the user tick friends and add them as members of an association, posting the chosen user
 * ids and an amount to the server. initData reads the association id, an optional candidate id
 * list and the amount from the intent, wires the confirm button, then either loads friends at once
 * or first fetches the association's members to build the candidate list. loadFriends keeps only
 * friends found in the ContactManager member list, and also in the candidates when those exist. It
 * then sorts them by initial letter and shows either them or a hint. The confirm button collects
 * the checked users and sends them through addMembers.
 */
package com.taltatec.sq.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.HxFriends;
import com.taltatec.sq.model.nb.BaseBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseContactListSel;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择组员
 */

public class SelectFriendActivity extends BaseActivity {
    /**
     * Empty by default. initData overwrites it from the intent, and TextUtils.isEmpty treats both
     * null and "" as no association, which leads to the plain friend list.
     */
    private String assonId="";
    /**
     * Sent as "money" with the add request; initData overwrites it from the "money_count" extra.
     */
    private String moneyCount="0";
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.search_clear)
    ImageButton searchClear;
    @Bind(R.id.search_relayout)
    RelativeLayout searchRelayout;
    @Bind(R.id.contact_list)
    EaseContactListSel contactList;
    @Bind(R.id.content_container)
    FrameLayout contentContainer;
    @Bind(R.id.activity_sel_people)
    RelativeLayout activitySelPeople;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.hint)
    TextView hint;
    /**
     * Ids the shown friends are limited to, and null means no limit. It comes from the "list"
     * extra, or from loadFriendIds, which keeps only members whose isjoin is 0.
     */
    private List<String> candidateIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_friend;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        candidateIds = (List<String>) getIntent().getSerializableExtra("list");
        moneyCount = getIntent().getStringExtra("money_count");
        // The listener reads friends only at click time, so it sees whatever loadFriends has put
        // there by then.
        setupSureButton();
        showProgressDialog("加载中...");
        // With an association id and a passed list, that list is used as is. With an id but no
        // list, the candidates are fetched first. With no id, loadFriends runs directly and
        // filters by candidates only if the "list" extra was given.
        if(!TextUtils.isEmpty(assonId)) {
            if(candidateIds != null) {
                loadFriends();
            }else {
                loadFriendIds();
            }
        }else {
            loadFriends();
        }

    }

    /**
     * 获取协会组员
     */
    private void loadFriendIds(){
        String json = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("account", getAccount())
                        .putIfValid("asson_id", assonId)
        );
        postJson(ApiUrls.ASSON_MEMBERS, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // status is read as text with default "0", so a missing status counts as
                    // failure and only closes the dialog.
                    if (object.optString("status", "0").equals("1")) {
                        JSONArray array = object.optJSONArray("ArrayInfo");
                        int r_count = array.length();
                        // A fresh list replaces candidateIds, so from here on the filter is never
                        // null. If every member has joined it is empty, and no friend passes it.
                        candidateIds = new ArrayList<>();
                        for(int i=0;i<r_count;i++){
                            // isjoin defaults to 0, so an entry without the flag counts as not yet
                            // joined.
                            if(array.optJSONObject(i).optInt("isjoin",0)==0){
                                //未加入
                                String userId = array.optJSONObject(i).optString("userId");
                                candidateIds.add(userId);
                            }
                        }
                        // Runs only once the candidates are built, so its filter sees them; the
                        // dialog stays up until loadFriends dismisses it.
                        loadFriends();
                    } else {
                        dismissProgressDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                }
            }

            @Override
            public void onCancel(String response) {
                dismissProgressDialog();
            }
        });
    }
    private void loadFriends(){
        // Matching friends are appended to the friends field inside this callback; the setup after
        // this call reads friends as the callback has left it.
        ContactManager.getInstance().loadFriends(activity, new ContactManager.ResultCallback() {
            @Override
            public void onResult(Object response) {
                // A response that is not HxFriends adds no entries.
                if(response instanceof HxFriends){
                    HxFriends hxFriends = ((HxFriends) response);
                    // A friend is shown only if its id is in this list, so a null list keeps
                    // everyone out.
                    List<String> mlist = ContactManager.getInstance().getMembers(getAccount());
                    if(mlist != null) {
                        Logger.logError(mlist.toArray().toString());
                    }
                    List<HxFriends.UserBean> list =hxFriends.getUser();
                    if(list != null && list.size()>0){
                        int count =  list.size();
                        for(int i=0;i<count;i++){
                            HxFriends.UserBean userBean = list.get(i);
                            // When candidates exist, a friend must pass both checks: candidates
                            // [a,b] with member list [b,c] keep only b.
                            if(candidateIds != null) {
                                if(candidateIds.contains(userBean.getUserId())) {
                                    if(mlist != null && mlist.contains(userBean.getUserId())) {
                                        // The EaseUser is keyed by user id, which the confirm
                                        // button reads back with getUsername and sends.
                                        EaseUser user = new EaseUser(userBean.getUserId());
                                        user.setAvatar(userBean.getFacefile());
                                        user.setNickname(userBean.getName());
                                        friends.add(user);
                                    }
                                }
                            }else {
                                if(mlist != null && mlist.contains(userBean.getUserId())) {
                                    EaseUser user = new EaseUser(userBean.getUserId());
                                    user.setAvatar(userBean.getFacefile());
                                    user.setNickname(userBean.getName());
                                    friends.add(user);
                                }
                            }
                        }
                    }
                }
            }
        });
        EditText query = (EditText) findViewById(R.id.query);
        final ImageButton clearButton = (ImageButton) findViewById(R.id.search_clear);
        //search
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // contactList is only initialised when there are friends, so filtering is skipped
                // otherwise.
                if(friends.size()>0) {
                    contactList.filter(s);
                }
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
                // Clearing the text fires onTextChanged with an empty string, which hides this
                // button and refilters.
                query.getText().clear();
                hideKeyboard();
            }
        });
        dismissProgressDialog();
        // With no friends, the "no friends yet" hint shows when there is no association or the
        // member list is empty. Otherwise friends exist but none are eligible, which happens for
        // example when all candidates have already joined.
        if(friends.size()>0){
            contactList.init(friends);
        }else {
            contactList.setVisibility(View.GONE);
            if(TextUtils.isEmpty(assonId)) {
                hint.setText("您还没有好友呢");
            }else{
                List<String> mlist = ContactManager.getInstance().getMembers(getAccount());
                if(mlist == null || mlist.size()==0) {
                    hint.setText("您还没有好友呢");
                }else {
                    hint.setText("您的好友已经是会员了哦");
                }
            }
        }
        // The sort runs after init, and refresh is called once it is done.
        Collections.sort(friends, new Comparator(){
            @Override
            public int compare(Object o1, Object o2) {
                return compareUsers((EaseUser)o1, (EaseUser)o2);
            }

            public int compareUsers(EaseUser item1,EaseUser item2){

                // Equal initials order by nickname. Otherwise "#" always goes last and other
                // initials compare as strings, so "B" < "Z" < "#".
                if (item1.getInitialLetter().equals(item2.getInitialLetter())){
                    return item1.getNick().compareTo(item2.getNick());
                }else {
                    if("#".equals(item1.getInitialLetter()))
                        return 1;
                    else if("#".equals(item2.getInitialLetter()))
                        return -1;
                    return item1.getInitialLetter().compareTo(item2.getInitialLetter());
                }
            }
        });
        contactList.refresh();
    }
    List<EaseUser> friends = new ArrayList<>();

    private void setupSureButton() {
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local list shadows the field, so the field is reached through
                // SelectFriendActivity.this.
                List<String> friends = new ArrayList<String>();
                for(EaseUser user : SelectFriendActivity.this.friends){
                    // Only users whose check flag is set are sent.
                    if(user.check){
                        Logger.logError("" + user.getUsername());
                        friends.add(user.getUsername());
                    }
                }
                List<BaseBean> baseBeens = new ArrayList<BaseBean>();
                // Each id is wrapped in a BaseBean, keeping the selection order; with nothing
                // checked the request still goes out with an empty list.
                for(int i = 0; i< friends.size(); i++){
                    baseBeens.add(i,new BaseBean(friends.get(i)));
                }
                addMembers(baseBeens);
            }
        });
    }

    /**
     * Posts account, association id, the wrapped user ids and the amount to
     * ApiUrls.ADD_ASSON_MEMBERS.
     */
    private void addMembers(List<BaseBean> members) {
        String json = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("account", getAccount())
                        .putIfValid("asson_id", assonId)
                        .putIfValid("user_id",members)
                        .putIfValid("money", moneyCount)
        );
        postJson(ApiUrls.ADD_ASSON_MEMBERS, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // Here status is read as an int (default 0), unlike the text check in
                    // loadFriendIds. Both outcomes toast infoMsg, but only success closes the
                    // screen.
                    if (object.optInt("status") == 1) {
                        Toast.makeText(SelectFriendActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        closeActivity();
                    }else {
                        Toast.makeText(SelectFriendActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A cancelled request leaves the screen open and shows no message.
            @Override
            public void onCancel(String response) {
            }
        });
    }
}
