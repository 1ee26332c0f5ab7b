/*
 * Shows the instant-messaging contact list under a header with three entry rows, and fills it from
 * locally cached friend profiles. setUpView starts loadContacts. That method logs in to EMClient
 * first when it is not connected, then calls loadCachedContacts, which builds contactsMap from the
 * ContactManager member list and UserDbHelper rows. EventBus events and successful deletions run
 * loadContacts again. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy, and it clears the two static EaseContactAdapter listeners it installs once it is
 * detached.
 */
package com.taltatec.sq.activity.me.hx;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.UserPrefs;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.controller.DbUser;
import com.hyphenate.easeui.controller.OnItemClickListener;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseContactListFragment;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.NetUtils;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendListFragment extends EaseContactListFragment {

    /**
     * Created and shown on the first loadContacts call and kept afterwards; each exit path of a
     * load dismisses it.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Between this call and the unregister in onDestroy, onMessageEvent receives the contact
        // events that trigger reloads.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

    }


    /**
     * Rebuilds the contact list. It clears the map, stops early when there is no network or no
     * stored account, and otherwise reaches loadCachedContacts either directly or after a
     * successful login.
     */
    private void loadContacts() {
        if(loadingDialog==null){
            loadingDialog=new LoadingDialog(getContext());
            loadingDialog.setLoadingText("");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            // The dialog is not cancelable, so this handler gives the user a way out: Back
            // dismisses it and finishes the host activity. Returning false leaves the key event
            // unconsumed.
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    if (i == KeyEvent.KEYCODE_BACK) {
                        dialogInterface.dismiss();
                        getActivity().finish();
                    }
                    return false;
                }
            });
        }

        // Cleared before any check, so a reload after a deletion starts from an empty map and does
        // not keep removed entries.
        contactsMap.clear();
        if (!NetUtils.hasNetwork(getActivity())) {
            ToastUtils.showToastCentered(getContext(), "");
            loadingDialog.dismiss();
            return;
        }
        if (!UserPrefs.hasAccount(getActivity())) {
            loadingDialog.dismiss();
            return;
        }

        // When the client is disconnected, it logs in with the stored account as both name and
        // password. It then loads conversations and groups before reading contacts. On a login
        // error the dialog is dismissed and the list is left unchanged.
        if (!EMClient.getInstance().isConnected()) {
            String userName = UserPrefs.getAccount(getActivity());
            EMClient.getInstance().login(userName, userName, new EMCallBack() {
                @Override
                public void onSuccess() {
                    EMClient.getInstance().chatManager().loadAllConversations();
                    EMClient.getInstance().groupManager().loadAllGroups();
                    loadCachedContacts();
                }

                @Override
                public void onError(int i, String s) {
                    loadingDialog.dismiss();
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });

        } else {
            loadCachedContacts();
        }

    }

    private List<String> usernames;
    /**
     * Hashtable rejects null keys and values, so every entry put here needs a non-null username
     * and user.
     */
    Map<String, EaseUser> contactsMap = new Hashtable<>();

    /**
     * Fills contactsMap from the member list that ContactManager stores for the current account.
     * Each member is looked up in UserDbHelper and skipped when no row exists. For example,
     * members [a, b, c] with no row for b leave the map holding a and c.
     */
    private void loadCachedContacts() {
        //使用单例的数据来填充
        ContactManager.getInstance().loadFriends(getActivity(), new ContactManager.ResultCallback() {
            @Override
            public void onResult(Object result) {
                // The fragment may have been detached before the callback arrives; without this
                // check getActivity and getContext would be null below.
                if (getActivity() == null)
                    return;

                usernames = ContactManager.getInstance().getMembers(UserPrefs.getAccount(getContext()));
                if (usernames != null) {
                    int len = usernames.size();

                    for (int i = 0; i < len; i++) {
                        DbUser dbUser = UserDbHelper.getInstance(getActivity()).getUser(usernames.get(i));
                        if (dbUser != null) {
                            EaseUser userItem = new EaseUser(dbUser.getUsername());
                            userItem.setAvatar(dbUser.getAvatar());
                            userItem.setNickname(dbUser.getNickName());
                            // The stored remark goes into nick, and the nickname goes into
                            // nickname.
                            userItem.setNick(dbUser.getRemark());
                            contactsMap.put(usernames.get(i), userItem);
                        }
                    }
                }
                // Runs even when usernames is null, so the list is then refreshed with an empty
                // map.
                setContactsMap(contactsMap);
                refresh();
                // The dismissal is posted to the UI thread because this callback is not assumed to
                // run on it.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                });
            }
        });

    }


    @Override
    protected void setUpView() {
        super.setUpView();
        // The first contact load happens as part of view setup.
        loadContacts();
    }

    @Override
    protected void initView() {
        super.initView();
        // The header is inflated without a parent and added to the list, so it sits above the
        // contact rows.
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.ease_sq_tz_qz, null);
        listView.addHeaderView(headerView);

        // These fields are used by onActivityCreated to attach click handlers, so they must be
        // assigned here before that method runs past its super call.
        addressQz = (LinearLayout) headerView.findViewById(R.id.address_qz_click);
        addressSq = (LinearLayout) headerView.findViewById(R.id.address_sq_click);
        addressTz = (LinearLayout) headerView.findViewById(R.id.address_tz_click);
        //未读条数
        sqNumber = (TextView) headerView.findViewById(R.id.address_sq_unread_msg_number);
        tzNumber = (TextView) headerView.findViewById(R.id.address_tz_unread_msg_number);
        qzNumber = (TextView) headerView.findViewById(R.id.address_qz_unread_msg_number);

        updateUnreadBadge();
        // Tapping a contact row opens HxUserCardActivity with a single-chat type and the tapped
        // user as a parcelable.
        setContactListItemClickListener(new EaseContactListItemClickListener() {

            @Override
            public void onListItemClicked(EaseUser user) {
                BaseActivity act = (BaseActivity) getActivity();
                Bundle args = new Bundle();
                args.putInt("chatType", EaseConstant.CHATTYPE_SINGLE);
                args.putParcelable("EaseUser", user);
                act.navigateTo(HxUserCardActivity.class, args);
            }
        });

        // This static adapter listener is given a position into contactList. The size check
        // ignores positions past the end, and onDetach removes the listener.
        EaseContactAdapter.setOnItemClickListener2(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (contactList.size() > position) {
                    BaseActivity act = (BaseActivity) getActivity();
                    Bundle args = new Bundle();
                    args.putInt("chatType", EaseConstant.CHATTYPE_SINGLE);
                    args.putParcelable("EaseUser", contactList.get(position));
                    act.navigateTo(HxUserCardActivity.class, args);
                }
            }
        });
    }


    /**
     * Runs on the main thread. "contact_invited" reloads contacts and the badge, "friend_update"
     * reloads contacts only, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.type.equals("contact_invited")) {
            loadContacts();
            updateUnreadBadge();
        } else if (event.type.equals("friend_update")) {
            loadContacts();
        }
    }

    /**
     * Shows the badge when the stored "adress_notice" count is above 0. INVISIBLE keeps its layout
     * space. Nothing happens before initView has assigned sqNumber.
     */
    private void updateUnreadBadge() {
        if (sqNumber != null) {
            int unreadMsgCount = PreferenceUtils.getIntWithDefault(getActivity(), "adress_notice", 0);
            if (unreadMsgCount > 0) {
                sqNumber.setVisibility(View.VISIBLE);
            } else {
                sqNumber.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each of the three header rows opens its own activity.
        addressSq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SqActivity.class));
            }
        });
        addressTz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), TzActivity.class));
            }
        });
        addressQz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), QzActivity.class));
            }
        });
        // The second static adapter listener deletes the contact at the given position; a position
        // past the end of contactList is ignored.
        EaseContactAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Logger.logError("del = " + position);
                if (contactList.size() > position) {
                    deleteContact(contactList.get(position).getUsername());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 删除联系人
     */

    private void deleteContact(String userid) {

        final LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.setLoadingText("");
        dialog.show();

        ContactManager.getInstance().deleteContact(userid);

        String jsonMap = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity) getActivity()).getAccount())
                .putIfValid("User_id", userid));

        final String deleteFriend = ApiUrls.DELETE_FRIEND;

        NetworkUtil.postJson(getActivity(), deleteFriend, jsonMap, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A reply without a status defaults to "0" and is treated as a failure.
                    String status = jsonObject.optString("status", "0");
                    if (status.equals("1")) {
                        ToastUtils.showToastCentered(getActivity(), "");
                        //刷新联系人
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    List<String> usernames = EMClient.getInstance().contactManager().getAllContactsFromServer();
                                    ContactManager.getInstance().saveMembers(UserPrefs.getAccount(getContext()), usernames);

                                } catch (HyphenateException e) {
                                }

                                // Also reached after a HyphenateException, in which case
                                // loadContacts rebuilds from the member list saved earlier.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadContacts();
                                    }
                                });
                            }
                        }).start();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String errorMsg) {
                // On a failed request a toast is shown and the dialog is closed. The local removal
                // done before the request stays in place.
                ToastUtils.showToastCentered(getActivity(), "");
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The adapter's listeners are static, so they are cleared here to stop them from holding
        // this fragment after it is detached.
        EaseContactAdapter.setOnItemClickListener2(null);
        EaseContactAdapter.setOnItemClickListener(null);
    }
}
