/*
 * Hosts the app's main screen: a radio group picks one of four tab fragments shown in a single
 * container, while the activity listens to the Hyphenate client for chat messages, contact changes
 * and lost connections, and takes the city from Baidu location. onCreate binds the views and wires
 * the listeners before it restores or creates fragments, because checking a radio button runs the
 * checked-change listener, which reads fragmentMap and calls switchFragment. fragmentMap,
 * currentFragment and currentTag are shared by that listener, switchFragment and
 * resetGroupFragment. When the intent carries a chatGroupId, initData fetches that group on a
 * worker thread, joins it if needed, opens its chat, then asks the server to invite the saved
 * account into the "xs" asson and moves to the group tab. onDestroy removes the listeners onCreate
 * registered.
 */
package com.taltatec.sq;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.activity.me.LoginHelper;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.activity.me.hx.TopHintBackActivity;
import com.taltatec.sq.activity.publish.NewPublishActivity;
import com.taltatec.sq.application.MyApplication;
import com.taltatec.sq.manager.AppManager;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.fragment.GroupFragment;
import com.taltatec.sq.fragment.MainFragment;
import com.taltatec.sq.fragment.MessageFragment;
import com.taltatec.sq.fragment.NewMeFragment;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.ChatSetup;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.helper.MessageCommandHandler;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.controller.DbUser;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EasyUtils;
import com.hyphenate.util.NetUtils;

import io.github.angebagui.mediumtextview.MediumTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements EMMessageListener {

    /**
     * Set to the newest instance in initView and not cleared anywhere in this class, so it keeps
     * the last MainActivity whose initView ran.
     */
    public static MainActivity mainInstance;

    /**
     * These getters hand tab views to other classes; they return null before ButterKnife.bind runs
     * in initViews and after the unbind in onDestroy.
     */
    public View getPublishView() {
        return rbPublish;
    }

    public View getGroupView() {
        return rbGroup;
    }

    public RadioButton getMessageView() {
        return rbMessage;
    }

    @Override
    protected void initView() {
        mainInstance = this;
    }

    @Override
    protected void initData() {
        Logger.logError("has chatGorupId = " + getIntent().hasExtra("chatGroupId"));
        if (getIntent().hasExtra("chatGroupId")) {
            // The dialog cannot be cancelled, so it stays up until one of the group paths below
            // calls dismissProgress.
            progressDialog = new LoadingDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setLoadingText("正在进入群聊...");
            progressDialog.show();
            loadGroupFromServer(getIntent().getStringExtra("chatGroupId"));
        }
    }

    /**
     * progressDialog exists only when the intent carried a chatGroupId, hence the null check.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Reached on the UI thread from loadGroupFromServer or joinGroup. It closes the dialog and
     * opens ChatActivity in group mode for gropId, passing the bundle under the extra "data". It
     * then starts the invite request, so the chat opens before the server answers.
     */
    private void startGroupChat(String gropId) {
        dismissProgress();
        Bundle bundle = new Bundle();
        EaseUser easeUser = new EaseUser(gropId);
        // 群聊
        bundle.putInt("chatType", EaseConstant.CHATTYPE_GROUP);
        bundle.putParcelable("EaseUser", easeUser);
        // The asson id is the fixed value "xs", the same value that verifyAndOpenAssonChat sends
        // and resetGroupFragment saves.
        bundle.putString("asson_id", "xs");
        startActivity(new Intent(activity, ChatActivity.class).putExtra("data", bundle));
        verifyAndOpenAssonChat();
    }

    /**
     * Posts a JSON body to inviteAssonMember with a fixed account value, asson "xs", model 1, and
     * a user_id that is a list holding one map with the saved account. The reply comes back
     * through onConfirm as raw text.
     */
    private void verifyAndOpenAssonChat() {
        Map mm = new HashMap();
        mm.put("user_id", getAccount());
        ArrayList list = new ArrayList();
        list.add(mm);
        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap();
        String map = JsonParams.toJsonOrEmpty(jsonMap.putIfValid("account", "13800000000")
                .putIfValid("asson_id", "xs")
                .putIfValid("user_id", list)
                .putIfValid("model", 1));
        postJson(ApiUrls.inviteAssonMember, map, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A status of 1, or a failed reply whose infoMsg equals the fixed text checked
                    // below, both lead to the group tab for "xs". Any other reply shows infoMsg in
                    // a toast, or a default text when infoMsg is missing.
                    if (jsonObject.optInt("status") == 1) {
                        resetGroupFragment(1, "xs");
                        // The event is posted 500 ms later. resetGroupFragment only schedules its
                        // fragment transaction through commit, so the delay lets that transaction
                        // run before subscribers receive change_to_assonXs.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new MessageEvent("change_to_assonXs"));
                            }
                        }, 500);
                    } else if ("已邀请过此用户".equals(jsonObject.optString("infoMsg"))) {
                        resetGroupFragment(1, "xs");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new MessageEvent("change_to_assonXs"));
                            }
                        }, 500);
                    } else {
                        ToastUtils.showToast(activity, jsonObject.optString("infoMsg", "请求失败！"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String data) {

            }
        });
    }

    /**
     * Written by the loader thread and read afterwards inside the runnable that thread posts to
     * the UI thread.
     */
    private EMGroup currentGroup;
    private LoadingDialog progressDialog;

    /**
     * getGroupFromServer runs synchronously and may throw, so it is called on a new thread and the
     * results are handed back through runOnUiThread. A null group and a HyphenateException both
     * just close the dialog, which leaves the user on the main screen.
     */
    private void loadGroupFromServer(final String gropId) {
        new Thread(new Runnable() {

            public void run() {
                try {
                    currentGroup = EMClient.getInstance().groupManager().getGroupFromServer(gropId);
                    // 更新本地数据
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (currentGroup == null) {
                                dismissProgress();
                            } else {
                                // Saves the group locally under its id, with its name passed for
                                // both name arguments, before any chat is opened.
                                UserDbHelper.getInstance(activity).saveUser(currentGroup.getGroupId(), new DbUser("", true, currentGroup.getGroupName(), currentGroup.getGroupName(), currentGroup.getGroupId()));
                                List<String> members = currentGroup.getMembers();
                                // A member or the owner opens the chat directly; anyone else goes
                                // through joinGroup first.
                                if ((members != null && members.contains(getAccount())) || currentGroup.getOwner().equals(getAccount())) {
                                    startGroupChat(gropId);
                                } else {
                                    joinGroup(currentGroup);
                                }
                            }
                        }
                    });
                } catch (HyphenateException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Only groups that are not members-only are joined; for a members-only group this method only
     * closes the loading dialog.
     */
    private void joinGroup(final EMGroup group) {
        if (group != null && !group.isMembersOnly()) { // 如果group == null 按道理不会走到这里
            new Thread(new Runnable() {

                public void run() {
                    try {
                        // The join call also runs off the UI thread. Success and
                        // HyphenateException both end in startGroupChat, so the chat screen opens
                        // even when the join throws.
                        EMClient.getInstance().groupManager().joinGroup(group.getGroupId());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startGroupChat(group.getGroupId());
                            }
                        });

                    } catch (final HyphenateException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startGroupChat(group.getGroupId());
                            }
                        });
                    }
                }
            }).start();
        } else {
            dismissProgress();
        }
    }

    private MainFragment mainFragment;
    private GroupFragment groupFragment;
    private MessageFragment messageFragment;
    private NewMeFragment meFragment;
    /**
     * Maps tab indexes 0 to 3 to their fragments, in the same order as tabTags and as rb_home,
     * rb_group, rb_message and rb_me. It is cleared in onCreate, then filled by createFragments or
     * restoreFragments, or one entry at a time by the radio listener.
     */
    private Map<Integer, BaseFragment> fragmentMap = new HashMap<>();
    /**
     * The fragment currently shown; switchFragment hides it when another tab is picked.
     */
    private Fragment currentFragment;
    /**
     * Index of the selected tab, set only by the radio group listener.
     */
    private int currentTab = 0;
    @Bind(R.id.fl_container)
    FrameLayout flContainer;
    @Bind(R.id.rb_home)
    RadioButton rbHome;
    @Bind(R.id.rb_group)
    RadioButton rbGroup;
    @Bind(R.id.publish)
    RelativeLayout rbPublish;
    @Bind(R.id.rb_message)
    RadioButton rbMessage;
    @Bind(R.id.rb_me)
    RadioButton rbMe;
    @Bind(R.id.rg_main)
    RadioGroup rgMain;
    @Bind(R.id.unread_msg_number)
    TextView unreadMsgNumber;

    /**
     * Starts as the default city; LocationReceiver overwrites it with location.getCity() on the
     * three success types.
     */
    private String city = "北京";
    /**
     * 百度地图的locationClient
     */
    public LocationClient locationClient = null;
    /**
     * Created together with the activity but registered only when startLocation runs.
     */
    public BDLocationListener locationListener = new LocationReceiver();
    /**
     * Tags used when a tab fragment is added and when it is looked up again after the activity is
     * recreated. A position in this array is the same tab index used as a key in fragmentMap.
     */
    private final String[] tabTags = new String[]{
            "mainFrag",
            "grouFrag",
            "messageFrag",
            "meFrag"};
    /**
     * Tag for the next fragment to be added; the radio listener sets it before calling
     * switchFragment, which passes it to add.
     */
    private String currentTag = tabTags[0];
    /**
     * Time of the last Back press that showed the exit hint. Starting at 0 means the first press
     * always shows the hint, because the elapsed time is then far above 2000 ms.
     */
    private long lastBackPressTime = 0;

    /**
     * Receives Hyphenate contact callbacks. Every callback logs and posts an EventBus message for
     * subscribers; only onContactDeleted switches to the UI thread before doing its work.
     */
    private EMContactListener contactListener = new EMContactListener() {

        @Override
        public void onContactInvited(String username, String s1) {

            Logger.logError("USERNAME - = onContactInvited" + username + "_____ = " + s1);
            // Counts pending invites under adress_notice. For example, a stored 3 becomes 4, while
            // 0 or a negative value restarts the count at 1.
            int i = PreferenceUtils.getIntWithDefault(activity, "adress_notice", 0);
            PreferenceUtils.putInt(activity, "adress_notice", i > 0 ? ++i : 1);
            EventBus.getDefault().post(new MessageEvent("contact_invited"));
        }

        @Override
        public void onFriendRequestAccepted(String username) {
            Logger.logError("USERNAME - = onFriendRequestAccepted" + username);
            // Flags ContactManager's contacts as stale, as onContactDeleted and onContactAdded
            // also do.
            ContactManager.getInstance().contactsStale = true;
            EventBus.getDefault().post(new MessageEvent("friend_update"));
        }

        @Override
        public void onFriendRequestDeclined(String username) {
            Logger.logError("USERNAME - = onFriendRequestDeclined" + username);
            // update_red starts with update_red, so onMessageEvent in this class also refreshes
            // the unread badge when this event arrives.
            EventBus.getDefault().post(new MessageEvent("update_red"));
        }

        @Override
        public void onContactDeleted(final String username) {
            Logger.logError("USERNAME - = onContactDeleted" + username);
            ContactManager.getInstance().contactsStale = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If the chat open is with the deleted user, a toast is shown and the chat
                    // and any open user card are closed. Otherwise, when an account is saved
                    // (hasAccount), the deleted user is removed from the cached list.
                    final String removedYouText = getResources().getString(R.string.have_you_removed);
                    final List<String> memberLists = ContactManager.getInstance().getMembers(getAccount());
                    if (ChatActivity.instance != null && username.equals(ChatActivity.instance.getChatUserId())) {
                        // The toast text is the user's nickname followed by the have_you_removed
                        // string.
                        Toast.makeText(MainActivity.this, EaseUI.getInstance().getUserProfileProvider().getUser(username).getNick() + removedYouText, Toast.LENGTH_LONG).show();
                        UserDbHelper.getInstance(activity).deleteUser(username);
                        ChatActivity.instance.finish();
                        if (HxUserCardActivity.instance != null)
                            HxUserCardActivity.instance.finish();
                    } else if (hasAccount() && memberLists.contains(username)) {
                        memberLists.remove(username);
                        ContactManager.getInstance().saveMembers(getAccount(), memberLists);
                    }
                    EventBus.getDefault().post(new MessageEvent("friend_update"));
                }
            });


        }

        @Override
        public void onContactAdded(String username) {
            Logger.logError("USERNAME - = onContactAdded" + username);
            ContactManager.getInstance().contactsStale = true;
            // The local member list is kept only when an account is saved (hasAccount), and a username is
            // never added twice.
            if (hasAccount()) {
                String key = getAccount();
                List<String> list = ContactManager.getInstance().getMembers(key);
                if (!list.contains(username)) {
                    list.add(username);
                    ContactManager.getInstance().saveMembers(key, list);
                }
            }
            EventBus.getDefault().post(new MessageEvent("friend_update"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops any entries before fragments are created or restored, so the map holds only this
        // instance's fragments.
        fragmentMap.clear();
        // The views must be bound before setupListeners and restoreFragments touch rbPublish and
        // rgMain.
        initViews();
        setupListeners();
        registerContactListener();

        // Each registration below is removed again in onDestroy, which uses the same
        // connectionListener object.
        connectionListener = new ConnectionListener();
        EMClient.getInstance().addConnectionListener(connectionListener);
        EMClient.getInstance().chatManager().addMessageListener(this);
        EventBus.getDefault().register(this);

        new ChatSetup(activity);


        // The static item listener opens ImageActivity at the tapped position within the list it
        // is given.
        MediumTextView.setMediumItemListener(new MediumTextView.OnMediumItemListener() {
            @Override
            public void onItemClick(View view, ArrayList<String> arrayList, int position,Object item) {

                ImageActivity.startAtPosition(activity,position,arrayList);
            }
        });

        restoreFragments(savedInstanceState);

    }

    /**
     * After recreation, the fragment manager already holds the tab fragments, so they are looked
     * up by tag instead of being built again, and the saved radio id is checked, which shows that
     * tab through the listener. A tag that is not found puts null into the map, and the listener
     * later fills that entry with a new fragment. On a fresh start, all four fragments are built
     * and the home tab is checked.
     */
    private void restoreFragments(Bundle savedInstanceState) {
        Logger.logError("savedInstanceState = " + savedInstanceState);
        if (savedInstanceState != null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            mainFragment = (MainFragment) supportFragmentManager.findFragmentByTag(tabTags[0]);
            fragmentMap.put(0, mainFragment);
            groupFragment = (GroupFragment) supportFragmentManager.findFragmentByTag(tabTags[1]);
            fragmentMap.put(1, groupFragment);
            messageFragment = (MessageFragment) supportFragmentManager.findFragmentByTag(tabTags[2]);
            fragmentMap.put(2, messageFragment);
            meFragment = (NewMeFragment) supportFragmentManager.findFragmentByTag(tabTags[3]);
            fragmentMap.put(3, meFragment);
            int anInt = savedInstanceState.getInt("CheckedRadioButtonId", R.id.rb_home);
            rgMain.check(anInt);
        } else {
            createFragments();
            // Location starts only when a network is available; the home tab is checked either
            // way.
            if (NetUtils.hasNetwork(activity)) {
                rgMain.check(R.id.rb_home);
                startLocation();
            } else rgMain.check(R.id.rb_home);
        }


    }

    @Override
    protected void onResume() {
        // Both events are posted on every resume. The first starts with update_red, so
        // onMessageEvent here recounts the unread badge.
        EventBus.getDefault().post(new MessageEvent("update_redupdate"));
        EventBus.getDefault().post(new MessageEvent("contact_invited"));

        super.onResume();
    }

    /**
     * Reacts to Hyphenate connection changes. onDisconnected posts its body to the UI thread
     * because that body starts activities and shows toasts.
     */
    private class ConnectionListener implements EMConnectionListener {

        @Override
        public void onConnected() {
            Logger.logError("onConnected = 网络重新连接");

            // Registers again only if the client still reports disconnected and the user is
            // signed in (isLoggedIn). Credentials come from the "user_info" preferences.
            if (!EMClient.getInstance().isConnected() && isLoggedIn()) {
                SharedPreferences pref = getSharedPreferences("user_info", MODE_PRIVATE);
                String account = pref.getString("account", "");
                String password = pref.getString("password", "123456");
                LoginHelper.register(MainActivity.this, account, password, "", "1", -1,"");
            }

        }


        @Override
        public void onDisconnected(final int error) {
            Logger.logError(error + " error");

            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    // USER_REMOVED is ignored. A login on another device opens
                    // TopHintBackActivity. Otherwise, with a network and a disconnected client,
                    // the user logs back in: through register when the user is signed in (isLoggedIn), or
                    // imLogin with the cached id. An empty id skips imLogin.
                    if (error != EMError.USER_REMOVED) {
                        if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                            Intent intent = new Intent(activity, TopHintBackActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.alpha_start, R.anim.alpha_end);
                        } else if (NetUtils.hasNetwork(MainActivity.this)) {
                            if (!EMClient.getInstance().isConnected()) {
                                if (isLoggedIn()) {
                                    SharedPreferences pref = getSharedPreferences("user_info", MODE_PRIVATE);
                                    String account = pref.getString("account", "");
                                    String password = pref.getString("password", "");
                                    LoginHelper.register(MainActivity.this, account, password, "", "1", -1,"");
                                } else {
                                    String id = getAccount();
                                    if (!TextUtils.isEmpty(id)) {
                                        LoginHelper.imLogin(MainActivity.this, id);
                                    }
                                }
                            }
                        } else {
                            // The no-network toast is shown only while the app is in the
                            // foreground.
                            if (EasyUtils.isAppRunningForeground(getApplicationContext()))
                                ToastUtils.showToastAt(activity, "当前网络不可用，请检查网络设置", Gravity.CENTER, 0, 0);
                        }

                    }
                }

            });
        }
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // 声明LocationClient类
        locationClient = new LocationClient(MyApplication.instance);
        // 注册监听函数
        locationClient.registerLocationListener(locationListener);
        //配置定位SDK参数
        configureLocationOption();
        // Options are applied before start, so the first scan already uses them. Results arrive in
        // LocationReceiver.
        locationClient.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * The publish view opens NewPublishActivity and takes no part in tab switching. The
     * checked-change listener turns the checked id into a tab index, sets currentTag, then shows
     * that tab's fragment, creating it first if the map has none.
     */
    private void setupListeners() {
        rbPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, NewPublishActivity.class));
                overridePendingTransition(R.anim.alpha_start, R.anim.noting);
            }
        });
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id not listed here leaves currentTab unchanged, so the same map entry is
                // looked up again.
                switch (checkedId) {
                    case R.id.rb_home:
                        currentTab = 0;
                        break;
                    case R.id.rb_group:
                        currentTab = 1;
                        break;
                    case R.id.rb_message:
                        currentTab = 2;
                        break;
                    case R.id.rb_me:
                        currentTab = 3;
                        break;
                }
                currentTag = tabTags[currentTab];
                BaseFragment fragment = fragmentMap.get(currentTab);
                // Example: after a restore that found no "grouFrag" tag, entry 1 is null. Checking
                // rb_group then creates a GroupFragment, stores it under index 1, and adds it
                // under the tag grouFrag.
                if (fragment == null) {
                    if (currentTab == 0) {
                        mainFragment = new MainFragment();
                        fragmentMap.put(currentTab, mainFragment);
                    } else if (currentTab == 1) {
                        groupFragment = new GroupFragment();
                        fragmentMap.put(currentTab, groupFragment);
                    } else if (currentTab == 2) {
                        messageFragment = new MessageFragment();
                        fragmentMap.put(currentTab, messageFragment);
                    } else if (currentTab == 3) {
                        meFragment = new NewMeFragment();
                        fragmentMap.put(currentTab, meFragment);
                    }
                    fragment = fragmentMap.get(currentTab);
                    switchFragment(currentFragment, fragment);
                } else {
                    switchFragment(currentFragment, fragment);
                }
            }
        });
    }

    private void initViews() {
        // ButterKnife.bind needs this layout already set in order to find the ids listed in the
        // view binder.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Logger.logError("outState = " + outState);
        // Saves the checked radio id; restoreFragments reads it back and falls back to rb_home
        // when it is absent.
        outState.putInt("CheckedRadioButtonId", rgMain.getCheckedRadioButtonId());
        super.onSaveInstanceState(outState);
    }


    /**
     * Only builds and maps the four fragments. None is added to the container until the radio
     * listener calls switchFragment.
     */
    private void createFragments() {
        mainFragment = new MainFragment();
        fragmentMap.put(0, mainFragment);
        groupFragment = new GroupFragment();
        fragmentMap.put(1, groupFragment);
        messageFragment = new MessageFragment();
        fragmentMap.put(2, messageFragment);
        meFragment = new NewMeFragment();
        fragmentMap.put(3, meFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Every Back press is consumed. The first press, or
        // one more than 2000 ms after the last hint, shows the hint. A press within 2000 ms
        // deletes a folder on external storage and finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Clears a fixed folder on external storage, including the folder itself, before
                // the activity finishes.
                deleteFiles(Environment.getExternalStorageDirectory().getAbsolutePath().toString() + "/Boohee/", true);
                finish();
            }
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Deletes depth first: every child of a directory is removed before the directory, and the
     * directory is removed only once it is empty. The path itself is deleted only when
     * isIncludeFilePath is true. For example, with /a/ holding b.txt and an empty c/, the method
     * removes b.txt, then c, then /a. An empty path does nothing; any exception, such as a
     * directory whose listing returns null, is printed and ends that call.
     */
    private void deleteFiles(String filePath, boolean isIncludeFilePath) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {
                    for (File file2 : file.listFiles()) {
                        deleteFiles(file2.getAbsolutePath(), true);
                    }
                }

                if (isIncludeFilePath) {
                    if (!file.isDirectory()) {
                        file.delete();
                    } else if (file.listFiles().length == 0) {
                        file.delete();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when toFragment is already current. Otherwise it hides the previous fragment
     * and either adds toFragment to fl_container under currentTag or shows it if it was already
     * added, so tab fragments are kept and hidden rather than replaced. currentFragment is updated
     * even when toFragment is null.
     */
    private void switchFragment(Fragment fragment, Fragment toFragment) {
        if (toFragment != currentFragment) {
            currentFragment = toFragment;
            if (toFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (!toFragment.isAdded()) {
                    if (fragment != null) transaction.hide(fragment);
                    transaction.add(R.id.fl_container, toFragment, currentTag).commit();
                } else {
                    if (fragment != null) transaction.hide(fragment);
                    transaction.show(toFragment).commit();
                }
            }
        }
    }


    /**
     * Checks the group tab first; unless rb_group was already checked, this runs the radio
     * listener, which shows whatever is in entry 1. Then, if the map is not empty, entry 1 becomes
     * a new GroupFragment, assonId is saved as asson_id before the switch adds that fragment, and
     * the new fragment is shown. With an empty map, the method returns right after the check.
     */
    public void resetGroupFragment(int scenes, String assonId) {
        rgMain.check(R.id.rb_group);
        if (fragmentMap != null && fragmentMap.size() > 0) {
            fragmentMap.remove(groupFragment);
        } else return;
        GroupFragment gofragment = new GroupFragment();
        fragmentMap.put(1, gofragment);
        PreferenceUtils.putString(this, "asson_id", assonId);
        switchFragment(currentFragment, gofragment);
    }

    /**
     * Each listed result type stops the client; any other type leaves it scanning. Only the GPS,
     * network and offline types update city and save it under local_addr.
     */
    private class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                city = location.getCity();
                PreferenceUtils.putString(MainActivity.this, "local_addr", city);
                locationClient.stop();
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                city = location.getCity();

                PreferenceUtils.putString(MainActivity.this, "local_addr", city);
                locationClient.stop();
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                city = location.getCity();
                PreferenceUtils.putString(MainActivity.this, "local_addr", city);
                locationClient.stop();
            } else if (location.getLocType() == BDLocation.TypeOffLineLocationNetworkFail) {// 服务端网络定位失败
                locationClient.stop();
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {// 网络不同导致定位失败，请检查网络是否通畅
                locationClient.stop();
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {// 无法获取有效定位依据
                locationClient.stop();
            }

            // After a success type, local_addr already equals city, so this toast mainly appears
            // on the other types when the stored value differs from the current city field.
            if (!PreferenceUtils.getString(activity, "local_addr", "北京").equals(city)) {
                Toast.makeText(MainActivity.this, "定位到" + city, Toast.LENGTH_SHORT).show();
            }
            city = city.substring(0, city.length());
            // Passes the city to the home fragment if it exists. This runs for every result type,
            // including those that left city unchanged.
            if (mainFragment != null) mainFragment.checkLocationChange(city);
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }

    /**
     * Needs locationClient to be created first, because the options are set on it. The 1000 ms
     * scan span asks for a result every second until LocationReceiver stops the client.
     */
    private void configureLocationOption() {
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //定位模式
        locationOption.setCoorType("bd09ll"); //返回的定位结果是百度经纬度
        locationOption.setScanSpan(1000); //扫描周期
        locationOption.setIsNeedAddress(true); //需要根据经纬度获取地址信息
        locationOption.setOpenGps(true); //需要GPS
        locationOption.setLocationNotify(true); //GPS有效时输出GPS结果
        locationOption.setIsNeedLocationDescribe(true); //需要位置描述
        locationOption.setIsNeedLocationPoiList(true); //需要周边POI
        locationOption.setIgnoreKillProcess(false); //退出APP时杀死定位SERVICE
        locationOption.SetIgnoreCacheException(false); //收集CACHE信息
        locationOption.setEnableSimulateGps(false); //不需要GPS仿真结果
        locationClient.setLocOption(locationOption);
    }

    /**
     * Runs on the main thread for every MessageEvent. Any message starting with update_red, such
     * as update_red or update_redupdate, passes the badge view and 0 to updateUnreadCount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Logger.logError("onMessageEvent = " + event.message);
        if (event.message.startsWith("update_red")) {
            updateUnreadCount(unreadMsgNumber, 0);
        }
    }

    /**
     * Each message posts update_redupdate, then notifies according to the disturb setting. A value
     * of 0 notifies normally and 1 never notifies. A value of 2 vibrates, plays a tone and
     * notifies only for hours 7 to 22: a message at 22:40 notifies, one at 23:05 does not. Any
     * other value does not notify.
     */
    @Override
    public void onMessageReceived(List<EMMessage> list) {
        for (EMMessage message : list) {
            String username = null;
            // 群组消息
            if (message.getChatType() == EMMessage.ChatType.GroupChat
                    || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                username = message.getTo();
            } else {
                // 单聊消息
                username = message.getFrom();
            }
            int disturbType = PreferenceUtils.getIntWithDefault(activity, "disturb", 0);
            int Hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);  //24小时制
            Logger.logError("disturbType = " + disturbType + "_____" + message.getBody() + "______24:Hour = " + Hour);
            EventBus.getDefault().post(new MessageEvent("update_redupdate"));
            if (disturbType == 1) {
                // 免打扰，不提醒
            } else if (disturbType == 0) {
                EaseUI.getInstance().getNotifier().onNewMsg(message);
            } else if (disturbType == 2 && !(Hour > 22 || Hour < 7)){
                // 仅在7点到22点之间提醒
                EaseUI.getInstance().getNotifier().vibrateAndPlayTone(message);
                EaseUI.getInstance().getNotifier().onNewMsg(message);
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
        // Command messages are handled here only when the activity that AppManager reports as
        // current is not a ChatActivity; otherwise this method ignores them.
        if (AppManager.getInstance().currentActivity().getClass() != ChatActivity.class) {
            MessageCommandHandler.handleCommands(list);
        }

    }

    @Override
    public void onMessageRead(List<EMMessage> list) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {
    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {
    }

    /**
     * Undoes the registrations from onCreate and unbinds the views, after which the view fields
     * and the getters above return null.
     */
    @Override
    protected void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        EMClient.getInstance().contactManager().removeContactListener(contactListener);
        EMClient.getInstance().removeConnectionListener(connectionListener);
        super.onDestroy();
    }

    private ConnectionListener connectionListener;

    private void registerContactListener() {
        EMClient.getInstance().contactManager().setContactListener(contactListener);
    }

    /**
     * Sets the alpha of the whole window and turns on FLAG_DIM_BEHIND; a value of 1 is fully
     * opaque, and smaller values fade the window.
     */
    @Override
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

}
