/*
 * Member search screen. Pressing Enter runs refreshSearch, which posts the trimmed keyword for
 * page 1, flattens the grouped reply into vipList and builds a fresh adapter over it. Pulling up
 * runs loadNextPage, which appends the next page for the same keyword. Tapping a name fetches a
 * card that loadCard shows in a popup, with buttons to add a friend or open a chat. Tapping an
 * icon opens the contact card screen, and a long press lets role 1 delete the member and rerun the
 * search. Both search paths share pageNumber, keyword and vipList.
 */
package com.taltatec.sq.activity.search;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.adapter.vipcenter.VipSearchRecyclerAdapter;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.VipCenterBean;
import com.taltatec.sq.model.vipcenter.CardDetailBean;
import com.taltatec.sq.model.vipcenter.TransData;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.PopupUtils;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.chat.EMContact;
import com.hyphenate.easeui.controller.DbUser;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索
 */
public class SearchVipListActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.lv_result)
    RecyclerView lvResult;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.iv_no_result)
    ImageView ivNoResult;
    @Bind(R.id.activity_search_vip_list)
    LinearLayout activitySearchVipList;
    /**
     * The page is 1-based: refreshSearch resets it to 1, and loadNextPage raises it before each
     * request.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Holds the trimmed text of the last submitted search, so paging keeps using it even if the
     * box has been edited since.
     */
    private String keyword = "";
    /**
     * currentName is set from the last tapped result and is later written into the local user
     * record when a chat or card is opened.
     */
    private String assonId = "", currentName;
    private VipSearchRecyclerAdapter vipAdapter;
    List<TransData> vipList = new ArrayList<>();
    /**
     * Read from the intent with -1 as the default, so a missing extra makes every delete attempt
     * fall into the no-permission branch.
     */
    private int role;
    @Override
    protected void initView() {

    }

    private boolean searchPending = false;

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        role = getIntent().getIntExtra(ApiUrls.KEY_ROLE, -1);
        // The list stays hidden behind the no-result image until the first search returns a usable
        // reply.
        lvResult.setVisibility(View.GONE);
        ivNoResult.setVisibility(View.VISIBLE);
        initListeners();
    }

    private void initListeners() {
        // Pull-up loading is turned on here, so the layout's load-more callback can drive paging.
        refresh.setLoadMore(true);

        refresh.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull-down only ends the spinner; a fresh first page comes from pressing Enter,
                // not from pulling down.
                refresh.finishRefresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadNextPage();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        etSearch.setHint("搜索会员");
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the box has text, so it never offers to clear
                // an empty field.
                if (!s.toString().equals("")) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged sees the text as it was before the edit, so this applies the
                // same rule to the old text.
                if (!s.toString().equals("")) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher above, and that alone would hide the icon;
                // the list is made visible and the no-result image hidden.
                etSearch.setText("");
                lvResult.setVisibility(View.VISIBLE);
                ivNoResult.setVisibility(View.GONE);

                ivClear.setVisibility(View.GONE);
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only the Enter key is checked, and any key action that carries that code reaches
                // this branch.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    hideKeyboard();
                    // hideKeyboard runs first; if the probe still finds the keyboard up, no search
                    // starts. Otherwise searchPending is set and the first page is requested.
                    if (isSoftInputVisible(SearchVipListActivity.this, view)) {
                        searchPending = false;
                    } else {
                        searchPending = true;
                        refreshSearch();
                    }
                }
                // Returning false leaves the key unconsumed, so the EditText still gets its normal
                // handling of it.
                return false;
            }
        });

    }

    /**
     * 软键盘是否正在显示：先隐藏，若原本显示则重新显示并返回 true
     */
    public static boolean isSoftInputVisible(Context context, View view)
    {
        // The method treats a true result from hideSoftInputFromWindow as a sign the keyboard was
        // up, and shows it again so the probe leaves the screen as it found it.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm.hideSoftInputFromWindow(view.getWindowToken(), 0)) {
            imm.showSoftInput(view, 0);
            return true;
        }
        return false;
    }

    /**
     * Asks for the next page using the keyword of the last search.
     */
    private void loadNextPage() {
        // The page is raised before the request so the parameters ask for the next page. Example:
        // after page 1, the first load-more sends page 2.
        pageNumber++;
        // These are the same parameters as refreshSearch except for the page. keyword is not
        // reread from the box, so extra pages match the last search.
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("assonId", assonId)
                .putIfValid("page", pageNumber)
                .putIfValid("keyInfo", keyword)
                .putIfValid("pagesize", pageSize));

        postJson(ApiUrls.SEARCH_VIP, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {//加载更多
                // The load-more spinner is stopped before the reply is parsed, so an empty or
                // failing parse still ends the loading state.
                refresh.finishRefreshLoadMore();
                if (!TextUtils.isEmpty(response)) {
                    VipCenterBean vipCenterBean = new Gson().fromJson(response, VipCenterBean.class);
                    // An empty or missing group list counts as the end of the data and only shows
                    // a toast. The page counter keeps its raised value.
                    if (vipCenterBean != null && vipCenterBean.getArrayInfo() != null && vipCenterBean.getArrayInfo().size() > 0) {

                        // Each group's members are flattened into one TransData per member, tagged
                        // with that group's name. Example: groups of 3 and 2 members add 5 rows.
                        for (int i = 0; i < vipCenterBean.getArrayInfo().size(); i++) {
                            List<VipCenterBean.ArrayInfoBean.PermanBean> list = vipCenterBean.getArrayInfo().get(i).getPerman();
                            for (int j = 0; j < list.size(); j++) {
                                vipList.add(new TransData(list.get(j), vipCenterBean.getArrayInfo().get(i).getName()));
                            }
                        }
                        // No adapter exists until refreshSearch has succeeded once, so rows added
                        // before then are stored but not shown.
                        if (vipAdapter != null) {
                            vipAdapter.updateData(vipList);

                        }
                    } else {
                        Toast.makeText(SearchVipListActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCancel(String msg) {
                refresh.finishRefreshLoadMore();
                // Stepping back undoes the raise at the top, so the next pull-up asks for the same
                // page again. Example: page 2 fails, the counter returns to 1, and the retry sends
                // 2.
                pageNumber--;
                Toast.makeText(SearchVipListActivity.this, "联网请求失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private VipCenterBean vipCenterBean;

    private void refreshSearch() {
        // The keyword is trimmed and saved here, so loadNextPage reuses exactly this value.
        keyword = etSearch.getText().toString().trim();
        pageNumber = 1;
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("assonId", assonId)
                .putIfValid("page", pageNumber)
                .putIfValid("keyInfo", keyword)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.SEARCH_VIP, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                refresh.finishRefresh();
                if (!TextUtils.isEmpty(response)) {
                    vipCenterBean = new Gson().fromJson(response, VipCenterBean.class);
                    // A reply with no group list leaves the old results and views untouched. An
                    // empty group list clears the rows and shows an empty list.
                    if (vipCenterBean != null && vipCenterBean.getArrayInfo() != null) {
                        // Old rows are dropped before refilling, because this path always starts
                        // from page 1.
                        vipList.clear();
                        for (int i = 0; i < vipCenterBean.getArrayInfo().size(); i++) {
                            List<VipCenterBean.ArrayInfoBean.PermanBean> list = vipCenterBean.getArrayInfo().get(i).getPerman();
                            for (int j = 0; j < list.size(); j++) {
                                vipList.add(new TransData(list.get(j), vipCenterBean.getArrayInfo().get(i).getName()));
                            }
                        }
                        Log.e("TAG", "list de 大小 ===========" + vipList.size());
                        lvResult.setVisibility(View.VISIBLE);
                        ivNoResult.setVisibility(View.GONE);
                        // A new adapter and layout manager are built on every successful search,
                        // rather than updating the old adapter.
                        initAdapter();
                    }
                }
            }

            @Override
            public void onCancel(String msg) {
                refresh.finishRefresh();
            }
        });

    }

    /**
     * 删除会员信息的提示对话框
     */
    private void showDeleteConfirm(final VipCenterBean.ArrayInfoBean.PermanBean arrayInfoBean) {
        // The dialog only calls deleteVip from its confirm button; the cancel button has no
        // listener and just closes it.
        new AlertDialog.Builder(SearchVipListActivity.this).setTitle("删除会员")
                .setMessage("确定删除" + arrayInfoBean.getName() + "这个会员?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteVip(arrayInfoBean);
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    /***
     * 删除会员
     */
    private void deleteVip(VipCenterBean.ArrayInfoBean.PermanBean arrayInfoBean) {
        // This request sends asson_id, while the search requests send assonId, and it carries a
        // fixed status of 4 with the member's id.
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("status", 4)
                .putIfValid("id", arrayInfoBean.getId()));
        postJson(ApiUrls.DELETE_VIP, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // Only a reply status of 1 reruns the search, which resets to page 1 and
                        // rebuilds the list without the deleted member.
                        if (object.optInt("status") == 1) {
                            refreshSearch();
                        }
                        // The server's infoMsg is shown whether or not the delete succeeded.
                        // Failure of the network call itself is silent.
                        Toast.makeText(SearchVipListActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(String msg) {

            }
        });

    }

    /**
     * 用来适配搜索结果的适配器
     */
    private void initAdapter() {
        // Whatever adapter existed is replaced by a new one built over the shared vipList.
        vipAdapter = null;

        vipAdapter = new VipSearchRecyclerAdapter(this, vipList, assonId,role);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lvResult.setLayoutManager(layoutManager);
        lvResult.setAdapter(vipAdapter);

        vipAdapter.setItemListener(new VipSearchRecyclerAdapter.SearchItemListener() {
            @Override
            public void onNameClick(View view, int deptPid, int deptId, VipCenterBean.ArrayInfoBean.PermanBean item) {//名片
                // The card is requested with this result's user id and the screen's association
                // id, and currentName is set before any card button can be tapped.
                String id = item.getUserId();
                showCardPopup(id, assonId);
                currentName = item.getName();
            }

            @Override
            public void onIconClick(View view, int deptPid, int deptId, VipCenterBean.ArrayInfoBean.PermanBean item) {//名片
                String id = item.getUserId();
                EMContact contact = new EMContact(id);
                currentName = item.getName();
                // The user is saved to the local database only if absent, with the face file and
                // the name used both as nickname and display name.
                if (!UserDbHelper.getInstance(activity)
                        .contains(id, "Object")) {
                    UserDbHelper.getInstance(activity).saveUser(id, new DbUser(item.getFacefile(), false, currentName, currentName, id));
                }
                Bundle bundle = new Bundle();
                // The screen is opened with an EMContact built from the user id and passed under
                // the key EaseUser.
                bundle.putParcelable("EaseUser", contact);
                navigateTo(HxUserCardActivity.class, bundle);

            }

            @Override
            public void onNameLongClick(View view, int deptPid, int deptId, VipCenterBean.ArrayInfoBean.PermanBean item) {
                // Deleting is allowed only when role equals 1; any other value, including the -1
                // default, gets a toast instead.
                if (role == 1) {
                    showDeleteConfirm(item);
                } else {
                    Toast.makeText(SearchVipListActivity.this, "不是管理员没有权限删除会员", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_vip_list;
    }

    private PopupWindow cardPopup;

    /**
     * 搜索出来的数据，要显示名片
     */
    private void showCardPopup(final String userId, final String assId) {
        // A new content view and popup are made on each tap. The field is overwritten, so only the
        // latest popup is reachable through it.
        View contentView = View.inflate(this, R.layout.item_card_vip_layout, null);
        cardPopup = PopupUtils.createDefaultPopup(contentView);
        loadCard(userId, assId, contentView);

        // Closing the popup restores full window opacity, undoing the dimming that loadCard
        // applies when it shows the popup.
        cardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * 请求网络加载名片
     */
    private void loadCard(final String userId, final String assId, final View contentView) {
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("assonId", assId)
                .putIfValid("userId", userId));
        postJson(ApiUrls.CARD_DETAIL, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                if (!TextUtils.isEmpty(response)) {
                    CardDetailBean cardDetailBean = new Gson().fromJson(response, CardDetailBean.class);
                    if (cardDetailBean != null && cardDetailBean.getPersonDetail() != null) {
                        // The card is filled only when the reply parses to a person detail.
                        // Otherwise the popup still shows with the layout's default contents.
                        fillCard(cardDetailBean.getPersonDetail(), contentView, userId);
                    }
                }
                // The popup is shown only from a successful network reply. When the call fails,
                // the user sees a toast and no popup.
                setWindowAlpha(0.5f);
                cardPopup.showAtLocation(activitySearchVipList, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 10, 10);
            }

            @Override
            public void onCancel(String msg) {
                Toast.makeText(SearchVipListActivity.this, "获取名片失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 将获取到的内容填充到名片里面
     */
    private void fillCard(final CardDetailBean.PersonDetailBean personDetail, View contentView, final String userid) {
        ImageView ivFace = (ImageView) contentView.findViewById(R.id.iv_face);
        TextView tvCardName = (TextView) contentView.findViewById(R.id.tv_card_name);
        TextView tvTypeName = (TextView) contentView.findViewById(R.id.tv_type_name);
        TextView tvCareer = (TextView) contentView.findViewById(R.id.tv_career);
        TextView tvMobile = (TextView) contentView.findViewById(R.id.tv_mobile);
        TextView tvEmail = (TextView) contentView.findViewById(R.id.tv_email);
        TextView tvCompanyName = (TextView) contentView.findViewById(R.id.tv_company_name);
        TextView tvAddress = (TextView) contentView.findViewById(R.id.tv_address);
        TextView tvApplyDetail = (TextView) contentView.findViewById(R.id.tv_apply_detail);
        Button btnAddFriend = (Button) contentView.findViewById(R.id.btn_add_friend);
        Button btnSendMsg = (Button) contentView.findViewById(R.id.btn_send_message);

        // Glide loads the face image into the card, with a bundled drawable as the fallback when
        // loading fails.
        Glide.with(this)
                .load(personDetail.getFacefile())
                .error(R.drawable.fengyou_03)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivFace);
        tvCardName.setText(personDetail.getName());
        tvTypeName.setText(personDetail.getPositionname());
        tvCareer.setText(personDetail.getDepname());
        tvEmail.setText(personDetail.getEmail());
        tvMobile.setText(personDetail.getMobile());
        tvCompanyName.setText(personDetail.getCompany());
        tvAddress.setText(personDetail.getAddress());

        // Only status 0 gets a click action. For 1, 2 and any other value the button shows a label
        // only, and since the view is freshly inflated it has no other listener.
        if (personDetail.getStatus() == 0) {
            btnAddFriend.setText("添加好友");
            btnAddFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping sends the contact request through ContactManager, then posts the
                    // same request to the server with status 0, and closes the popup.
                    ContactManager.getInstance().addContact(userid, "请求添加好友");
                    sendFriendRequest(getAccount(), userid, 0);
                    cardPopup.dismiss();
                }
            });
        } else if (personDetail.getStatus() == 1) {
            btnAddFriend.setText("已是好友");
        } else if (personDetail.getStatus() == 2) {
            btnAddFriend.setText("拒绝");
        } else {
            btnAddFriend.setText("申请失败");
        }

        btnSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.logError("####" + personDetail.getName());
                // The local user record is saved only if absent, using currentName from the tapped
                // result rather than the card's own name.
                if (!UserDbHelper.getInstance(activity).contains(userid, "Object")) {
                    UserDbHelper.getInstance(activity).saveUser(userid, new DbUser(personDetail.getFacefile(), false, currentName, currentName, userid));
                }

                Bundle bundle = new Bundle();
                // The chat is opened with an EaseUser for this user id, passed under the key
                // EaseUser, and the popup is then closed.
                EaseUser easeUser = new EaseUser(userid);
                bundle.putParcelable("EaseUser", easeUser);
                navigateTo(ChatActivity.class, bundle);
                cardPopup.dismiss();
            }
        });
    }

    //改变窗口的透明度
    @Override
    public void setWindowAlpha(float alpha) {
        // This edits the activity window's attributes in place and writes them back. An alpha of
        // 0.5 dims the screen behind the popup, and 1 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.alpha = alpha;

        getWindow().setAttributes(lp);
    }

    /**
     * 发送添加好友请求
     */
    private void sendFriendRequest(String account, String friendId, int status) {
        String s = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", account)
                .putIfValid("Friend_id", friendId)
                .putIfValid("status", status));
        postJson(ApiUrls.ADD_FRIEND, s, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String value) {
                Logger.logError(value);
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    // A missing status reads as "0". Both branches show the server's infoMsg, so
                    // the status only decides which branch runs.
                    String status = jsonObject.optString("status", "0");
                    if (status.equals("1")) {
                        ToastUtils.showToast(SearchVipListActivity.this, jsonObject.optString("infoMsg", ""));

                    } else {
                        ToastUtils.showToast(SearchVipListActivity.this, jsonObject.optString("infoMsg", ""));
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String msg) {
                // When the post fails, its message is shown to the user as a toast.
                ToastUtils.showToast(activity, msg.toString());
            }
        });
    }
}
