/*
 * Screen for finding people to add. A list header offers a code-scanning screen, a phone-contacts
 * screen and an invitation share, and below it a paged list shows users recommended by the server.
 * initData routes the search box to a separate search screen and builds the list. The list's
 * refresh and load-more callbacks drive loadFriends through the shared pageIndex and friendList,
 * and every reply ends in refreshFriendList. Reading contacts goes through a runtime-permission
 * path spread over the rationale dialog, onRequestPermissionsResult and onActivityResult, tied
 * together by request codes 321 and 123. Friend requests from a scan or a list row go through
 * showAddFriendDialog and then sendFriendRequest.
 */
package com.taltatec.sq.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.detail.MobilePersonContactActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.activity.search.SearchFriendActivity;
import com.taltatec.sq.activity.success.NewScanTwoCodeActivity;
import com.taltatec.sq.adapter.AddFriendAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.model.LikeFriendsBean;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ShareHelper;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.UserPrefs;
import com.taltatec.sq.view.CustomDialog;
import com.taltatec.sq.view.MyLoadingMoreFooter;
import com.taltatec.sq.view.SwipeRecyclerView;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.controller.DbUser;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFriendActivity extends BaseActivity
{

    /**
     * These four fields are set by the generated view binder, so they must not be private. They
     * become null after unbinding, which the network callbacks check before touching the list.
     */
    @Bind(R.id.et_search)
    TextView etSearch;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.nRecyclerView)
    SwipeRecyclerView mRecyclerView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // initRecyclerView ends by triggering the first load, so the list is set up here and not
        // in initView.
        bindSearchClick();
        initRecyclerView();
    }

    private void bindSearchClick()
    {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, SearchFriendActivity.class));
            }
        });
    }


    /**
     * This is the same list object the adapter is built on, so it is changed in place with clear
     * and addAll. Assigning a new list would leave the adapter showing the old one.
     */
    ArrayList<LikeFriendsBean.FriendMessBean> friendList = new ArrayList<>();
    private AddFriendAdapter adapter;
    /**
     * 1-based page number: refresh resets it to 1, and each load-more increments it before
     * requesting.
     */
    private int pageIndex = 1;
    /**
     * Holds a single permission; every check reads index 0.
     */
    private String[] permissions = {"android.permission.READ_CONTACTS"};

    /**
     * Shown when the permission is denied with no further system prompt, or is still missing after
     * returning from settings. Button index 0 only closes the dialog; any other index closes it
     * and opens the app settings page.
     */
    private void showContactsDeniedDialog() {
        new AlertDialogHelper().showChoiceWithButton(this, "通讯录权限不可用",
                "请在-应用设置-权限-中，允许该应用读取通讯录权限为您推荐用户",
                "立即设置", "取消", new AlertDialogHelper.OnDialogButtonListener() {
                    @Override
                    public void onClick(int which, CustomDialog dialog) {
                        if (which == 0) {
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                            openAppSettings();
                        }
                    }
                });
    }

    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 123 makes onActivityResult check the permission again when the user comes
        // back from settings.
        startActivityForResult(intent, 123);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only code 321, which comes from requestContactsPermission.
        if (requestCode == 321 && grantResults.length > 0 && Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.M) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // After a denial, a false rationale flag means the system will not show its prompt
                // again, so the user is sent toward settings. A denial that can still be re-asked
                // does nothing here.
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    showContactsDeniedDialog();
                }
            } else {
                Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, MobilePersonContactActivity.class);
                // Request code 0 has no case in onActivityResult, so the contacts screen's result
                // only reaches super.
                startActivityForResult(intent, 0);
                hideKeyboard();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            // Code 10 is the scanner started from the header button.
            case 10:
                if (resultCode == Activity.RESULT_OK)
                {
                    String result = data.getStringExtra("code_result");
                    Logger.logError("result  =======================   =" + result);
                    // the scanned code carries "Account:<11-digit number>" after the '?'
                    int index = result.indexOf('?');
                    if (index != -1) {
                        // Worked example: "abc?Account:12345678901" becomes "Account:12345678901",
                        // and acc becomes "12345678901".
                        result = result.substring(index + 1, result.length());
                        if (result.startsWith("Account:"))
                        {
                            String acc = result.substring(result.indexOf(':') + 1, result.length());
                            // Only an 11-character account opens the request dialog; any other
                            // scan result is silently ignored.
                            if (acc.length() == 11)
                            {
                                showAddFriendDialog(acc);
                            }
                        }
                    }
                }
                break;
            // Code 123 is the return from the settings page. The permission is checked again
            // because the user may have left it off.
            case 123:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(this, MobilePersonContactActivity.class);
                        startActivityForResult(intent, 0);
                        hideKeyboard();
                        Toast.makeText(this, "权限授予成功", Toast.LENGTH_SHORT).show();
                    } else {
                        showContactsDeniedDialog();
                    }

                }
                break;
        }

        // super runs after every request code, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void requestContactsPermission() {
        // Code 321 matches the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, permissions, 321);
    }

    /**
     * Shown before each system request on M and later while the permission is missing. Button
     * index 0 cancels with a toast; any other index asks the system for the permission and closes
     * the dialog.
     */
    private void showPermissionRationale() {
        new AlertDialogHelper().showChoiceWithButton(this, "权限提示",
                "该功能需要访问你的通讯录，请授予友邻圈读取联系人的权限", "立即授权", "取消", new AlertDialogHelper.OnDialogButtonListener() {
                    @Override
                    public void onClick(int which, CustomDialog dialog) {
                        if (which == 0) {
                            dialog.dismiss();
                            Toast.makeText(AddFriendActivity.this, "您取消了授权，无法使用该功能!", Toast.LENGTH_SHORT).show();
                        } else {
                            requestContactsPermission();
                            dialog.dismiss();
                        }
                    }
                });
    }

    private void initRecyclerView()
    {
        // The header is inflated without a parent and added as a list header, so it scrolls with
        // the recommended users.
        View headerView = View.inflate(activity,R.layout.add_friend_header,null);
        View scanBtn = headerView.findViewById(R.id.btn_add_scan);
        View addContactBtn = headerView.findViewById(R.id.btn_add_contact);
        View shareBtn = headerView.findViewById(R.id.btn_add_recommendt);
        addContactBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below M, permissions are granted at install, so the contacts screen opens
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {

                    int permissionCheck = ContextCompat.checkSelfPermission(AddFriendActivity.this,
                            permissions[0]);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        showPermissionRationale();
                    }else if (permissionCheck == PackageManager.PERMISSION_GRANTED)
                    {
                        Intent intent = new Intent(activity, MobilePersonContactActivity.class);
                        startActivityForResult(intent, 0);
                        hideKeyboard();
                    }
                }else
                {
                    Intent intent = new Intent(activity, MobilePersonContactActivity.class);
                    startActivityForResult(intent, 0);
                    hideKeyboard();
                }
            }
        });

        scanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, NewScanTwoCodeActivity.class);
                // Request code 10 sends the scanner's result to case 10 of onActivityResult.
                startActivityForResult(intent, 10);
                hideKeyboard();
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareInvitation();
            }
        });
        mRecyclerView.addHeaderView(headerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setFootView(new MyLoadingMoreFooter(activity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Mode 0 replaces the list with page 1. Pull-to-refresh is then switched off, so
                // later pulls do nothing, while the empty view's tap still reloads page 1.
                pageIndex = 1;
                loadFriends(pageIndex, 0);
                mRecyclerView.setPullRefreshEnabled(false);
            }

            @Override
            public void onLoadMore() {
                // Pre-increment: after page 1 has loaded, the first load-more asks for page 2.
                ++pageIndex;
                loadFriends(pageIndex, 1);
            }
        });
        // Found in the activity layout, not in the header. A tap reloads page 1 directly, without
        // the refresh animation.
        View emptyView = findViewById(R.id.empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                loadFriends(pageIndex, 0);
            }
        });
        mRecyclerView.setEmptyView(emptyView);
        // Starts the first load through onRefresh.
        mRecyclerView.refresh();
    }

    private void shareInvitation() {
        String user = null;
        // Only a logged-in user can share; otherwise the login screen opens.
        if (UserPrefs.isLoggedIn(this)) {
            ShareHelper shareHelper = new ShareHelper(this);
            try {
                // The name is URL-encoded so spaces and non-ASCII characters survive as a query
                // value.
                user = URLEncoder.encode(UserPrefs.getUser(activity).getUserInfo().getName(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String facefile = UserPrefs.getUser(activity).getUserInfo().getFacefile();
            String url = "http://www.invite.example/sq/oth/Invitation.jsp?faceimg=" + facefile + "&user=" + user;
            shareHelper.setItemOrder(new int[]{0, 1, 2, 3});
            shareHelper.setShareInfo(UserPrefs.getUser(this).getUserInfo().getName(),
                    url, "我在友邻圈,期望您的到来", "", UserPrefs.getUser(activity).getUserInfo().getFacefile(), url, "");
            shareHelper.onItemPicked(R.id.main_content);
        } else {
            navigateTo(LoginActivity.class, null);
        }
    }



    /**
     * @param mode 0 replaces the list (refresh), 1 appends the next page
     */
    private void loadFriends(int page, final int mode)
    {
        // Asks for 10 users per page; this size pairs with the check below that ends paging on a
        // short page.
        String json = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("account",getAccount())
                        .putIfValid("page",Integer.valueOf(page))
                        .putIfValid("pagesize",Integer.valueOf(10))
        );
        postJson(ApiUrls.RECOMMEND_FRIENDS, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {

                // A reply that arrives after the views are unbound has nothing left to update.
                if (mRecyclerView == null) {
                    return;
                }
                // This runs for every other reply before parsing, so the mode-specific call
                // happens even when the body is unreadable.
                if (mode == 0) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                try {
                    JSONObject root = new JSONObject(result);
                    // A reply without a status counts as failure ("0").
                    String status = root.optString("status", "0");
                    if (status.equals("1"))
                    {
                        Gson gson = new Gson();
                        LikeFriendsBean bean = gson.fromJson(result, LikeFriendsBean.class);
                        if (bean != null) {
                            // The list is cleared only on a successful refresh reply, so a failed
                            // refresh keeps the items already shown.
                            if (mode == 0) {
                                friendList.clear();
                            }
                            List<LikeFriendsBean.FriendMessBean> listBeens = bean.getFriendMess();
                            if (listBeens != null) {
                                friendList.addAll(listBeens);
                                // A short page ends paging. For example, 4 users on page 3 set
                                // no-more, while a full page of 10 keeps load-more on until a
                                // later page comes back short or empty.
                                if (listBeens.size() < 10) {
                                    mRecyclerView.setNoMore(true);
                                }
                            }
                            refreshFriendList();
                        }
                    } else {
                        // A failure status leaves the list unchanged but still makes sure the
                        // adapter exists.
                        refreshFriendList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancel(String error) {
                // A failed request keeps the current list and redraws it, creating the adapter on
                // the first reply.
                refreshFriendList();
            }
        });
    }

    /**
     * Creates the adapter lazily on the first reply, backed by friendList; later calls only notify
     * it. The null check covers replies that arrive after the views are unbound.
     */
    private void refreshFriendList() {
        if (mRecyclerView != null) {
            if (adapter == null) {
                adapter = new AddFriendAdapter(activity, friendList);
                adapter.setListener(new OnDialogButtonListener() {

                    @Override
                    public void onDialogButtonClick(View view, final int position, final String account) {
                        // A click on a TextView in a row opens the friend-request dialog; a click
                        // on any other view opens that user's card.
                        if (view instanceof TextView)
                        {
                            showAddFriendDialog(account);
                        } else {
                            // Stores the row's face file and name under the account in the local
                            // user table, unless contains already reports it, so the card screen
                            // can show them. position indexes friendList directly.
                            if (!UserDbHelper.getInstance(activity).contains(account,"Object"))
                            {
                                UserDbHelper.getInstance(activity).saveUser(account,new DbUser(friendList.get(position).getFacefile(),
                                        false, friendList.get(position).getName(),
                                        friendList.get(position).getName(), account));
                            }
                            Bundle bundle = new Bundle();
                            EaseUser user = new EaseUser(account);
                            // The card screen receives a single-chat type and an EaseUser built
                            // from the account alone.
                            bundle.putInt("chatType",EaseConstant.CHATTYPE_SINGLE);
                            bundle.putParcelable("EaseUser",user);
                            navigateTo(HxUserCardActivity.class,bundle);
                        }
                    }
                });
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }



    /**
     * Used for both scan results and list rows. Confirming records the contact with the typed
     * reason, posts the request, and marks the account in the adapter so the row redraws.
     */
    private void showAddFriendDialog(final String account) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_input,null);
        final EditText et = (EditText) view.findViewById(R.id.reason_input);
        new AlertDialog.Builder(activity).setTitle("好友验证").setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ContactManager.getInstance().addContact(account,et.getText().toString());
                        sendFriendRequest(getAccount(), account, 0);
                        // The adapter is null if a scan finishes before the first list reply.
                        if (adapter != null)
                        {
                            adapter.addAccount(account);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * Posts the user's own account, the target account and the status, then reports the outcome as
     * a toast.
     */
    private void sendFriendRequest(String myAccount, String account, final int status) {
        String data = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", myAccount)
                .putIfValid("Friend_id", account)
                .putIfValid("status",Integer.valueOf(status)));
        postJson(ApiUrls.ADD_FRIEND, data, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                Logger.logError(result);
                try {
                    JSONObject o = new JSONObject(result);
                    String status = o.optString("status", "0");
                    // Status "1" shows the waiting-for-approval toast; any other status shows the
                    // server's infoMsg, or an empty string if there is none.
                    if (status.equals("1"))
                    {
                        ToastUtils.showToast(activity, "请求已发送，等待对方同意");
                    } else {
                        ToastUtils.showToast(activity,o.optString("infoMsg",""));
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed shows no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String error) {
                // A failed request shows the error text as a toast.
                ToastUtils.showToast(activity, error.toString());
            }
        });
    }



}
