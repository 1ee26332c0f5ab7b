/*
 * Shows the members of one association, read from the "asson_id" extra, as a list grouped by name.
 * The full load rebuilds the shared transDataList: three placeholder rows, then every member of
 * each group tagged with the group's name. It then creates a fresh adapter. Pull-up load-more
 * appends later pages to that same list, and deleting a member resets to page 1 and does a full
 * reload. Tapping a name fetches a card shown in a dimmed-window popup; tapping an icon opens the
 * user card page. Admin actions are gated on userRole == 1.
 */
package com.taltatec.sq.activity.bee_picture;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.SelectFriendActivity;
import com.taltatec.sq.activity.bee_picture.vipcenter.FeePayActivity;
import com.taltatec.sq.activity.bee_picture.vipcenter.SqBlockFormActivity;
import com.taltatec.sq.activity.bee_picture.vipcenter.VipMessageCenterActivity;
import com.taltatec.sq.activity.bee_picture.vipcenter.VipShenpiActivity;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.activity.me.hx.CreateLtsActivity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.adapter.vipcenter.VipCenterRecyclerAdapter;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.decoration.VipGroupDecoration;
import com.taltatec.sq.model.VipCenterBean;
import com.taltatec.sq.model.vipcenter.CardDetailBean;
import com.taltatec.sq.model.vipcenter.TransData;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.PopupUtils;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.chat.EMContact;
import com.hyphenate.easeui.controller.DbUser;
import com.hyphenate.easeui.domain.EaseUser;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VipCenterActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    RelativeLayout ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.activity_vip_center)
    LinearLayout activityVipCenter;
    @Bind(R.id.lv_data_show)
    XRecyclerView lvDataShow;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    /**
     * Replaced in initData by the intent extra; sent as "assonId" in list and card requests, but
     * as "asson_id" in the delete request and in outgoing intents.
     */
    private String assonId = "";
    private PopupWindow morePopup;
    /**
     * Read from the ApiUrls.IS_ADMIN extra with a default of 0; only the value 1 unlocks adding
     * members, creating a group chat, the block form and deleting members.
     */
    private int userRole;
    /**
     * Holds only the last full-load response; load-more parses into a local variable, so
     * initRecyclerView always reads this first-page data.
     */
    private VipCenterBean vipCenterBean;
    /**
     * Replaced on each name tap; the card's buttons and fetchCardDetail use this field, so they
     * act on the most recently created popup.
     */
    private PopupWindow cardPopup;
    /**
     * Set from the tapped member and used for both name slots of the DbUser cached before opening
     * a chat.
     */
    private String contactName;
    private VipCenterRecyclerAdapter adapter;
    /**
     * 1-based page number; loadMoreData increments it before each request, and a successful delete
     * sets it back to 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Created only once, so repeated full reloads do not stack a second decoration onto the list.
     */
    private VipGroupDecoration groupDecoration;

    /**
     * The same list instance is handed to both the adapter and the decoration, and it is cleared
     * and refilled rather than replaced, so both always see the current rows.
     */
    List<TransData> transDataList = new ArrayList<>();

    @Override
    protected void initView() {
        tvTitle.setText("会员中心");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // May be null if the extra is absent, which overwrites the "" default.
        assonId = intent.getStringExtra("asson_id");
        userRole = intent.getIntExtra(ApiUrls.IS_ADMIN, 0);
        // The list request goes out before the listeners are attached; nothing in initListener
        // depends on its response.
        loadVipCenterData();
        initListener();
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        // The add icon goes through this activity's onClick switch, like the popup menu items.
        ivAdd.setOnClickListener(this);
        initRefresh();
    }

    /**
     * Full reload. Clears and rebuilds transDataList and creates a new adapter. It requests the
     * page held in pageNo, which a reload after a delete first sets back to 1.
     */
    private void loadVipCenterData() {
        // Requests page pageNo with 10 rows per page for this account and association.
        JsonParams.JsonMap params = new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("assonId", assonId)
                .putIfValid("page", pageNo)
                .putIfValid("pagesize", pageSize);
        String json = JsonParams.toJsonOrEmpty(params);
        postJson(ApiUrls.VIP_CENTER_LIST, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // Overwrites the vipCenterBean field. Gson yields null for an empty body, and then
                // the list is still reset to the three placeholders but no new adapter is built.
                parseVipCenter(result);
                transDataList.clear();
                // three placeholder entries come before the member rows
                transDataList.add(new TransData(new VipCenterBean.ArrayInfoBean.PermanBean(), ""));
                // The placeholders carry an empty PermanBean and a blank group name.
                transDataList.add(new TransData(new VipCenterBean.ArrayInfoBean.PermanBean(), ""));
                transDataList.add(new TransData(new VipCenterBean.ArrayInfoBean.PermanBean(), ""));
                if (vipCenterBean != null) {
                    if (vipCenterBean.getArrayInfo() != null) {
                        // Flattens the groups. With two groups of 2 and 3 members, the list has 8
                        // rows: indices 3–4 carry the first group's name and 5–7 the second's.
                        for (int i = 0; i < vipCenterBean.getArrayInfo().size(); i++) {
                            List<VipCenterBean.ArrayInfoBean.PermanBean> perman = vipCenterBean.getArrayInfo().get(i).getPerman();
                            for (int j = 0; j < perman.size(); j++) {
                                transDataList.add(new TransData(perman.get(j), vipCenterBean.getArrayInfo().get(i).getName()));
                            }
                        }
                        // Old item views are dropped before a new adapter is attached, so a reload
                        // starts from a fresh list view.
                        lvDataShow.removeAllViews();
                        initRecyclerView();
                    }
                }
            }

            @Override
            public void onCancel(String errMsg) {
            }
        });
    }

    private void initRefresh() {
        // Turns on pull-up, which is the only path to later pages.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down only ends the animation; it does not reload the data.
                refresh.finishRefresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMoreData();
            }
        });
    }

    private void loadMoreData() {
        // Increments first, so the first pull-up asks for page 2.
        pageNo++;
        JsonParams.JsonMap params = new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("assonId", assonId)
                .putIfValid("page", pageNo)
                .putIfValid("pagesize", pageSize);
        String json = JsonParams.toJsonOrEmpty(params);
        postJson(ApiUrls.VIP_CENTER_LIST, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // The load-more animation is ended before any result check, on success and on
                // failure alike.
                refresh.finishRefreshLoadMore();
                if (!TextUtils.isEmpty(result)) {
                    // This local bean shadows the field, so the page parsed here never replaces
                    // the first-page data used by initRecyclerView.
                    VipCenterBean vipCenterBean = new Gson().fromJson(result, VipCenterBean.class);
                    // An empty group array means no further pages and shows a "no more data"
                    // toast; an empty body ends silently.
                    if (vipCenterBean != null && vipCenterBean.getArrayInfo() != null && vipCenterBean.getArrayInfo().size() > 0) {
                        for (int i = 0; i < vipCenterBean.getArrayInfo().size(); i++) {
                            List<VipCenterBean.ArrayInfoBean.PermanBean> perman = vipCenterBean.getArrayInfo().get(i).getPerman();
                            for (int j = 0; j < perman.size(); j++) {
                                // Appended rows get their group name but no placeholders, which
                                // are only added by the full load.
                                transDataList.add(new TransData(perman.get(j), vipCenterBean.getArrayInfo().get(i).getName()));
                            }
                        }
                        // The adapter is null until a full load has succeeded; the rows appended
                        // meanwhile sit only in the list and are wiped by the next full load.
                        if (adapter != null) {
                            adapter.updateData(transDataList);
                        }
                    } else {
                        Toast.makeText(VipCenterActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCancel(String errMsg) {
                refresh.finishRefreshLoadMore();
                Toast.makeText(VipCenterActivity.this, "联网请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initRecyclerView() {
        // Needs the last full response to hold a non-empty arrayList, since its first element is
        // passed to the adapter together with the role and association id.
        adapter = new VipCenterRecyclerAdapter(this, transDataList, assonId, userRole, vipCenterBean.getArrayList().get(0));
        // The decoration is added once and keeps working across reloads because it shares
        // transDataList.
        if (groupDecoration == null) {
            groupDecoration = new VipGroupDecoration(this, transDataList);
            lvDataShow.addItemDecoration(groupDecoration);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lvDataShow.setLayoutManager(layoutManager);
        lvDataShow.setAdapter(adapter);

        adapter.setItemListener(new VipCenterRecyclerAdapter.VipCenterItemListener() {
            @Override
            public void onNameClick(View v, int group, int position, VipCenterBean.ArrayInfoBean.PermanBean perman) {
                // The member's userId serves as the chat user name for the card request and for
                // later chat or friend actions.
                String hxUserName = perman.getUserId();
                showCardPopup(hxUserName, assonId);
                // contactName is set right after the card request is sent, so it already holds
                // this member's name when the popup's buttons can be tapped.
                contactName = perman.getName();
            }

            @Override
            public void onIconClick(View v, int group, int position, final VipCenterBean.ArrayInfoBean.PermanBean perman) {
                String hxUserName = perman.getUserId();
                EMContact eMContact = new EMContact(hxUserName);
                contactName = perman.getName();
                // Caches the member's face and name locally only when the helper does not already
                // contain this user, so repeat taps do not save twice.
                if (!(UserDbHelper.getInstance(activity).contains(hxUserName, "Object"))) {
                    DbUser dbUser = new DbUser(perman.getFacefile(), false, contactName, contactName, hxUserName);
                    UserDbHelper.getInstance(activity).saveUser(hxUserName, dbUser);
                }

                Bundle bundle = new Bundle();
                // The user card page receives the contact under the "EaseUser" key plus the
                // association id.
                bundle.putParcelable("EaseUser", eMContact);
                bundle.putString("assonId", assonId);
                navigateTo(HxUserCardActivity.class, bundle);
            }

            @Override
            public void onNameLongClick(View v, int group, int position, final VipCenterBean.ArrayInfoBean.PermanBean bean) {
                // Only admins get the delete confirmation; everyone else gets a no-permission
                // toast.
                if (userRole == 1) {
                    confirmDeleteMember(bean);
                } else {
                    Toast.makeText(VipCenterActivity.this, "不是管理员没有权限删除会员", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void confirmDeleteMember(final VipCenterBean.ArrayInfoBean.PermanBean bean) {
        // The negative button has no listener and only closes the dialog; the member is removed
        // only through the positive button.
        new AlertDialog.Builder(this)
                .setTitle("删除会员")
                .setMessage("确定删除" + bean.getName() + "这个会员?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteMember(bean);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void deleteMember(VipCenterBean.ArrayInfoBean.PermanBean bean) {
        // Sends status 4 with the member's id and the association id to the status-update
        // endpoint.
        JsonParams.JsonMap params = new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("status", 4)
                .putIfValid("id", bean.getId());
        String json = JsonParams.toJsonOrEmpty(params);
        postJson(ApiUrls.UPDATE_VIP_STATUS, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A status of 1 resets paging and reloads from page 1, so the deleted
                        // member disappears. The server's infoMsg is shown as a toast either way.
                        if (jsonObject.optInt("status") == 1) {
                            pageNo = 1;
                            loadVipCenterData();
                        }
                        Toast.makeText(VipCenterActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(String errMsg) {
            }
        });
    }

    private void showCardPopup(final String userId, String assonId) {
        // A new card layout is inflated on each tap; the popup is shown only after the card detail
        // arrives.
        View popupLayoutView = View.inflate(this, R.layout.item_card_vip_layout, null);
        cardPopup = PopupUtils.createDefaultPopup(popupLayoutView);
        fetchCardDetail(userId, assonId, popupLayoutView);
        // Restores full window opacity however the card popup is closed.
        cardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    private void fetchCardDetail(final String userId, String assonId, final View view) {
        // The card request sends the tapped member's userId along with the account and association
        // id.
        JsonParams.JsonMap map = new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("assonId", assonId)
                .putIfValid("userId", userId);
        String jsonParams = JsonParams.toJsonOrEmpty(map);
        postJson(ApiUrls.VIP_CARD_DETAIL, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (!TextUtils.isEmpty(result)) {
                    CardDetailBean cardDetailBean = new Gson().fromJson(result, CardDetailBean.class);
                    // The card is shown only when type is 0 and personDetail is present; otherwise
                    // the server's infoMsg is shown in a dialog.
                    if (cardDetailBean != null && cardDetailBean.getPersonDetail() != null && cardDetailBean.getType() == 0) {
                        fillCardView(cardDetailBean.getPersonDetail(), view, userId);
                        // Dims the window first so the popup appears over a darkened screen.
                        setWindowAlpha(0.5f);
                        // Anchored to the activity's root layout at bottom center, offset by 10
                        // pixels on each axis.
                        cardPopup.showAtLocation(activityVipCenter, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 10, 10);
                    } else {
                        AlertDialogHelper.showMessage(VipCenterActivity.this, "", cardDetailBean.getInfoMsg(), "确认");
                    }
                }
            }

            @Override
            public void onCancel(String errMsg) {
                Toast.makeText(VipCenterActivity.this, "获取名片失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void fillCardView(final CardDetailBean.PersonDetailBean bean, View popupLayoutView, final String userId) {
        ImageView ivface = (ImageView) popupLayoutView.findViewById(R.id.iv_face);
        TextView tvName = (TextView) popupLayoutView.findViewById(R.id.tv_card_name);
        TextView tvTypeName = (TextView) popupLayoutView.findViewById(R.id.tv_type_name);
        TextView tvCareer = (TextView) popupLayoutView.findViewById(R.id.tv_career);
        TextView tvMobile = (TextView) popupLayoutView.findViewById(R.id.tv_mobile);
        TextView tvEmail = (TextView) popupLayoutView.findViewById(R.id.tv_email);
        TextView tvCompanyName = (TextView) popupLayoutView.findViewById(R.id.tv_company_name);
        TextView tvCompanyAddress = (TextView) popupLayoutView.findViewById(R.id.tv_address);
        TextView tvApplyDetail = (TextView) popupLayoutView.findViewById(R.id.tv_apply_detail);
        Button btnAddFriend = (Button) popupLayoutView.findViewById(R.id.btn_add_friend);
        Button btnSendMessage = (Button) popupLayoutView.findViewById(R.id.btn_send_message);

        // Falls back to a default drawable if the face image fails to load, and Glide caches it on
        // disk.
        Glide.with(this).load(bean.getFacefile()).error(R.drawable.fengyou_03).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivface);

        tvName.setText(bean.getName());
        tvTypeName.setText(bean.getPositionname());
        tvCareer.setText(bean.getDepname());
        tvEmail.setText(bean.getEmail());
        tvMobile.setText(bean.getMobile());
        tvCompanyName.setText(bean.getCompany());
        tvCompanyAddress.setText(bean.getAddress());
        // Friend status sets the button label: 0 "add friend" (the only state with a click
        // action), 1 "already friends", 2 "refuse", anything else "request failed".
        if (bean.getStatus() == 0) {
            btnAddFriend.setText("添加好友");
            btnAddFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the request both through ContactManager and to the server with status
                    // 0, then closes the card.
                    ContactManager.getInstance().addContact(userId, "请求添加好友");
                    addFriendRequest(getAccount(), userId, 0);
                    cardPopup.dismiss();
                }
            });
        } else if (bean.getStatus() == 1) {
            btnAddFriend.setText("已是好友");
        } else if (bean.getStatus() == 2) {
            btnAddFriend.setText("拒绝");
        } else {
            btnAddFriend.setText("申请失败");
        }
        btnSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.logError("####" + bean.getName());
                // Caches the user locally if absent, so the chat screen has a face and name for
                // this userId.
                if (!(UserDbHelper.getInstance(activity).contains(userId, "Object"))) {
                    DbUser dbUser = new DbUser(bean.getFacefile(), false, contactName, contactName, userId);
                    UserDbHelper.getInstance(activity).saveUser(userId, dbUser);
                }
                Bundle bundle = new Bundle();
                // The chat page is opened for this userId only; the association id is not passed.
                EaseUser easeUser = new EaseUser(userId);
                bundle.putParcelable("EaseUser", easeUser);
                navigateTo(ChatActivity.class, bundle);
                cardPopup.dismiss();
            }
        });
    }

    private void parseVipCenter(String result) {
        // Replaces the field even when parsing yields null, which the caller's null checks then
        // handle.
        vipCenterBean = new Gson().fromJson(result, VipCenterBean.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_center;
    }

    @Override
    public void onClick(View v) {
        // The iv_add case opens the menu; the three ll_ cases come from that menu's popup; the
        // three tv_ cases open pages without a role check.
        switch (v.getId()) {
            case R.id.iv_add:
                showMoreMenu(v);
                break;
            // These cases only fire from views inside morePopup, so morePopup is set by then; it
            // is dismissed in both branches.
            case R.id.ll_add_vip:
                if (userRole == 1) {
                    Intent intent = new Intent(this, SelectFriendActivity.class);
                    intent.putExtra("asson_id", assonId);
                    startActivity(intent);
                    morePopup.dismiss();
                } else {
                    Toast.makeText(this, "您没有权限", Toast.LENGTH_SHORT).show();
                    morePopup.dismiss();
                }
                break;
            case R.id.ll_chat_group:
                if (userRole == 1) {
                    Intent intent = new Intent(this, CreateLtsActivity.class);
                    intent.putExtra("asson_id", assonId);
                    // chatLocalType 1 is passed along with the association id when creating the
                    // group chat.
                    intent.putExtra("chatLocalType", 1);
                    startActivity(intent);
                    morePopup.dismiss();
                } else {
                    Toast.makeText(this, "您没有权限", Toast.LENGTH_SHORT).show();
                    morePopup.dismiss();
                }
                break;
            case R.id.ll_block_form:
                if (userRole == 1) {
                    Intent intent = new Intent(this, SqBlockFormActivity.class);
                    intent.putExtra("asson_id", assonId);
                    startActivity(intent);
                    morePopup.dismiss();
                } else {
                    Toast.makeText(this, "您没有权限", Toast.LENGTH_SHORT).show();
                    morePopup.dismiss();
                }
                break;
            case R.id.tv_message_center:
                Intent vipMessageCenterIntent = new Intent(this, VipMessageCenterActivity.class);
                vipMessageCenterIntent.putExtra("asson_id", assonId);
                // The message center is the only page here that also receives the user's role.
                vipMessageCenterIntent.putExtra(ApiUrls.IS_ADMIN, userRole);
                startActivity(vipMessageCenterIntent);
                break;
            case R.id.tv_vip_shenpi:
                Intent vipShenpiIntent = new Intent(this, VipShenpiActivity.class);
                vipShenpiIntent.putExtra("asson_id", assonId);
                startActivity(vipShenpiIntent);
                break;
            case R.id.tv_vip_fee_pay:
                Intent vipFeePayActivity = new Intent(this, FeePayActivity.class);
                vipFeePayActivity.putExtra("asson_id", assonId);
                startActivity(vipFeePayActivity);
                break;
        }
    }

    private void showMoreMenu(View v) {
        // A new menu popup is built on each tap; its three items call back into onClick.
        View popupLayoutView = View.inflate(this, R.layout.item_more_right_pop_layout, null);
        LinearLayout linearLayoutAddMember = (LinearLayout) popupLayoutView.findViewById(R.id.ll_add_vip);
        LinearLayout linearLayoutCreateGroup = (LinearLayout) popupLayoutView.findViewById(R.id.ll_chat_group);
        LinearLayout linearLayoutBlockForm = (LinearLayout) popupLayoutView.findViewById(R.id.ll_block_form);
        morePopup = PopupUtils.createWrapContentPopup(popupLayoutView);
        // Dims the window before the menu shows; AlphaResetListener undoes it on dismiss.
        setWindowAlpha(0.5f);
        morePopup.setOnDismissListener(new AlphaResetListener());
        PopupUtils.showPopup(v, morePopup);
        linearLayoutAddMember.setOnClickListener(this);
        linearLayoutCreateGroup.setOnClickListener(this);
        linearLayoutBlockForm.setOnClickListener(this);
    }

    /**
     * Restores the window to fully opaque when a popup closes, pairing with the 0.5 dimming set
     * before showing.
     */
    class AlphaResetListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    }

    @Override
    public void setWindowAlpha(float value) {
        // Changes the whole activity window's alpha: 0.5 while a popup is shown, 1 to restore it.
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.alpha = value;
        getWindow().setAttributes(windowParams);
    }

    private void addFriendRequest(String account, String friendId, int status) {
        JsonParams.JsonMap params = new JsonParams.JsonMap()
                .putIfValid("account", account)
                .putIfValid("Friend_id", friendId)
                .putIfValid("status", status);
        final String json = JsonParams.toJsonOrEmpty(params);
        postJson(ApiUrls.ADD_FRIEND, json, new OnInputConfirmListener() {

            @Override
            public void onConfirm(String result) {
                Logger.logError(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Status is read as text with a default of "0", so a missing field counts as
                    // failure; both branches show the server's infoMsg.
                    if (jsonObject.optString("status", "0").equals("1")) {
                        ToastUtils.showToast(VipCenterActivity.this, jsonObject.optString("infoMsg", ""));
                    } else {
                        ToastUtils.showToast(VipCenterActivity.this, jsonObject.optString("infoMsg", ""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String errMsg) {
                // A failed request shows the error message passed to onCancel.
                ToastUtils.showToast(activity, errMsg.toString());
            }
        });
    }

}
