/*
 * Shows an association's member list grouped under sticky section titles, with pull-to-refresh,
 * paged loading, and popups for a member's card and for admin actions. refreshVips posts page 1,
 * rebuilds the member list and the position-to-title map, and recreates the adapter and header
 * decoration; loadMoreVips posts the next page and appends to both. Tapping a row fetches that
 * member's card and only then shows it in a popup, while a long press lets role 1 delete the
 * member and reload. The add button opens a menu whose items are handled by the same onClick, and
 * each popup dims the window until its dismiss listener restores it.
 */
package com.taltatec.sq.activity.bee_picture;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.taltatec.sq.activity.bee_picture.vipcenter.SqBlockFormActivity;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.activity.me.hx.CreateLtsActivity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.adapter.vipcenter.NewVipCenterAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.VipCenterBean;
import com.taltatec.sq.model.vipcenter.CardDetailBean;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.PopupUtils;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.title.StickyHeaderDecoration;
import com.hyphenate.chat.EMContact;
import com.hyphenate.easeui.controller.DbUser;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新的会员中心
 */
public class NewVipCenterActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.iv_back)
    RelativeLayout ivBack;
    @Bind(R.id.iv_back_iv)
    ImageView ivBackIv;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.rv_vip)
    RecyclerView rvVip;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.activity_new_vip_center)
    LinearLayout activityNewVipCenter;
    /**
     * Last parsed first-page response. setupRecyclerView reads its array list, so it must be
     * non-null there.
     */
    private VipCenterBean vipCenterBean;
    /**
     * Page number sent to the server. refreshVips resets it to 1, and it is incremented before
     * each load-more request.
     */
    private int page = 1;
    private int pageSize = 10;
    private String assonId;
    private NewVipCenterAdapter adapter;
    private StickyHeaderDecoration titleDecoration;
    /**
     * Maps a list position to the title drawn above it. Each key is the member count before a
     * group plus one, so groups of 3 and 2 members give keys 1 and 4, alongside key 0 with an
     * empty title.
     */
    private Map<Integer, String> groupTitles = new HashMap<>();
    /**
     * Flat list of all loaded members in response order, handed to each adapter built in
     * setupRecyclerView.
     */
    private List<VipCenterBean.ArrayInfoBean.PermanBean> members = new ArrayList<>();
    //名片弹窗
    private PopupWindow cardPopup;
    /**
     * Name of the member whose row or icon was last tapped. It is stored as the local display name
     * when chat is opened from the card.
     */
    private String selectedName;
    //添加按钮的弹窗
    private PopupWindow morePopup;
    /**
     * Member role from the intent, default 0. Only 1 may delete members or use the add menu items.
     */
    private int role;
    /**
     * Name of the last group received, so a page that continues that group adds no second title.
     */
    private String lastGroupName = "";


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Read before refreshVips, since every request and the adapter use the association id and
        // role.
        assonId = getIntent().getStringExtra("asson_id");
        //获取当前会员身份
        role = getIntent().getIntExtra(ApiUrls.KEY_ROLE, 0);
        refreshVips();
        initListeners();
    }

    private void initListeners() {
        // Enables the pull-up gesture that triggers onRefreshLoadMore.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {

            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshVips();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                loadMoreVips();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        ivAdd.setOnClickListener(this);
    }

    private void loadMoreVips() {
        // Incremented before the request, so with page 1 loaded this asks for page 2 with 10
        // items.
        page++;
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                        .putIfValid("account", getAccount())
                        .putIfValid("assonId", assonId)
                        .putIfValid("page", page)
                        .putIfValid("pagesize", pageSize)
        );
        postJson(ApiUrls.VIP_MEMBER_LIST, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String content) {
                // The layout may already be unbound when the reply arrives, so it is null-checked
                // before the load indicator is stopped.
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
                VipCenterBean bean = new Gson().fromJson(content, VipCenterBean.class);
                List<VipCenterBean.ArrayInfoBean.PermanBean> beans = new ArrayList<>();
                if (bean != null && bean.getArrayInfo() != null && bean.getArrayInfo().size() > 0) {
                    for (int i = 0; i < bean.getArrayInfo().size(); i++) {
                        // A group whose name equals the last group shown continues it, so no title
                        // is added for it.
                        if (bean.getArrayInfo().get(i).getName().equals(lastGroupName)) {
                            int size = bean.getArrayInfo().get(i).getPerman().size();
                        } else {
                            // The key is the position of this group's first member across all
                            // loaded rows, plus one. With 10 members shown and 4 already collected
                            // from this page, the next group's title goes at 15.
                            groupTitles.put(members.size() + beans.size() + 0 + 1, bean.getArrayInfo().get(i).getName());
                        }
                        for (int j = 0; j < bean.getArrayInfo().get(i).getPerman().size(); j++) {
                            beans.add(bean.getArrayInfo().get(i).getPerman().get(j));
                        }
                    }
                    // Remembers the final group so the next page can tell whether it starts by
                    // continuing it.
                    lastGroupName = bean.getArrayInfo().get(bean.getArrayInfo().size() - 1).getName();
                    // Before the first successful refresh there is no adapter or decoration, so
                    // the page is dropped in that case.
                    if (adapter != null) {
                        // The decoration gets the updated map before rows are appended, so new
                        // headers appear with the new items.
                        titleDecoration.setTitles(groupTitles);
                        adapter.appendItems(beans);
                    }
                }
            }

            @Override
            public void onCancel(String content) {
                // Only stops the load indicator; the list is left as it is.
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
            }
        });

    }

    private void refreshVips() {
        // Resets paging so the next load-more asks for page 2.
        page = 1;
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                        .putIfValid("account", getAccount())
                        .putIfValid("assonId", assonId)
                        .putIfValid("page", page)
                        .putIfValid("pagesize", pageSize)
        );
        postJson(ApiUrls.VIP_MEMBER_LIST, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String content) {
                if (refresh!=null){
                    refresh.finishRefresh();
                }
                parseVipData(content);
                // A reply that gives no bean (an empty body) leaves the shown list as it is.
                if (vipCenterBean == null) {
                    return;
                }
                // Cleared only after a bean was parsed, then rebuilt from scratch; key 0 always
                // gets an empty title.
                members.clear();
                groupTitles.clear();
                groupTitles.put(0, "");
                if (vipCenterBean != null && vipCenterBean.getArrayInfo() != null && vipCenterBean.getArrayInfo().size() > 0) {
                    for (int i = 0; i < vipCenterBean.getArrayInfo().size(); i++) {
                        // The first group gets key 1, and each later group gets the running member
                        // count plus one.
                        groupTitles.put(members.size() + 1, vipCenterBean.getArrayInfo().get(i).getName());
                        for (int j = 0; j < vipCenterBean.getArrayInfo().get(i).getPerman().size(); j++) {
                            members.add(vipCenterBean.getArrayInfo().get(i).getPerman().get(j));
                        }
                    }
                    // Stored so loadMoreVips can merge a group that is split across pages.
                    lastGroupName = vipCenterBean.getArrayInfo().get(vipCenterBean.getArrayInfo().size() - 1).getName();
                    // Both branches rebuild the list, so an empty response still clears the
                    // previously shown members.
                    rvVip.removeAllViews();
                    // The old decoration is removed before setupRecyclerView adds a new one, so
                    // headers are not drawn twice.
                    if (titleDecoration != null) {
                        rvVip.removeItemDecoration(titleDecoration);
                    }
                    setupRecyclerView();
                } else {
                    rvVip.removeAllViews();
                    if (titleDecoration != null) {
                        rvVip.removeItemDecoration(titleDecoration);
                    }
                    setupRecyclerView();
                }
            }

            @Override
            public void onCancel(String content) {
                if (refresh!=null){
                    refresh.finishRefresh();
                }
            }
        });
    }

    private void parseVipData(String content) {
        // Gson yields null for an empty body, which refreshVips checks right after this call.
        vipCenterBean = new Gson().fromJson(content, VipCenterBean.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_vip_center;
    }

    private void setupRecyclerView() {
        // A fresh adapter is built on each refresh from the members list, the response's array
        // list, the role and the association id.
        adapter = new NewVipCenterAdapter(this, members, vipCenterBean.getArrayList(), role, assonId);
        titleDecoration = new StickyHeaderDecoration(this, getResources().getColor(R.color.gray), 1.0f, 1.0f);
        titleDecoration.setTitles(groupTitles);
        titleDecoration.setSticky(true);
        // Header height is 40dp converted to pixels, for example 80 px on a display with density
        // 2.0.
        titleDecoration.setHeaderHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        rvVip.addItemDecoration(titleDecoration);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvVip.setLayoutManager(manager);
        rvVip.setHasFixedSize(true);
        rvVip.setAdapter(adapter);
        // The listener is attached to each new adapter, since the adapter is replaced on every
        // refresh.
        adapter.setClickListener(new NewVipCenterAdapter.PermanClickListener() {
            @Override
            public void onItemClick(View view, int position, VipCenterBean.ArrayInfoBean.PermanBean bean) {
                String userId = bean.getUserId();
                // A row tap requests that user's card. selectedName is kept for a later chat or
                // local save.
                showCardPopup(userId, assonId);
                selectedName = bean.getName();
            }

            @Override
            public void onIconClick(View view, int position, VipCenterBean.ArrayInfoBean.PermanBean bean) {
                //点击会员的头像处理
                String userId = bean.getUserId();
                EMContact user = new EMContact(userId);
                selectedName = bean.getName();
                // Stores the member's avatar and name locally only when this user id is not
                // already stored, then opens the user card screen with an EMContact for the id.
                if (!UserDbHelper.getInstance(activity).contains(userId, "Object")) {
                    UserDbHelper.getInstance(activity).saveUser(userId,
                            new DbUser(bean.getFacefile(), false, selectedName, selectedName, userId));
                }
                Bundle extras = new Bundle();
                extras.putParcelable("EaseUser", user);
                navigateTo(HxUserCardActivity.class, extras);
            }

            @Override
            public void onItemLongClick(View view, int position, VipCenterBean.ArrayInfoBean.PermanBean bean) {
                // Only role 1 may delete; any other role gets a toast.
                if (role == 1) {
                    confirmDelete(bean);
                } else {
                    Toast.makeText(NewVipCenterActivity.this, "不是管理员没有权限删除会员", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void confirmDelete(final VipCenterBean.ArrayInfoBean.PermanBean bean) {
        // Deletion runs only after the user confirms; the negative button just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("删除会员")
                .setMessage("确定删除" + bean.getName() + "这个会员?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteMember(bean);
                    }
                })
                .setNegativeButton("取消", null)
                .show();

    }

    private void deleteMember(VipCenterBean.ArrayInfoBean.PermanBean bean) {
        // The request carries the member's record id with status 4, under the key asson_id rather
        // than assonId.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                        .putIfValid("account", getAccount())
                        .putIfValid("asson_id", assonId)
                        .putIfValid("status", 4)
                        .putIfValid("id", bean.getId())
        );

        postJson(ApiUrls.UPDATE_MEMBER_STATUS, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String content) {
                // An empty reply is ignored, with no toast.
                if (!TextUtils.isEmpty(content)) {
                    try {
                        JSONObject mainObject = new JSONObject(content);
                        int status = mainObject.optInt("status");
                        // Only a status of 1 reloads the list from page 1. The server's infoMsg is
                        // shown whatever the status.
                        if (status == 1) {
                            refreshVips();
                        }
                        Toast.makeText(NewVipCenterActivity.this, "" + mainObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(String content) {

            }
        });
    }

    private void showCardPopup(String userId, String assonId) {
        // The popup is created here but shown by loadCardDetail only after the card loads, so a
        // failed request never shows it.
        View popupContent = View.inflate(this, R.layout.item_card_vip_layout, null);
        // Kept in a field so loadCardDetail and the card's buttons can show and dismiss it.
        cardPopup = PopupUtils.createDefaultPopup(popupContent);
        loadCardDetail(userId, assonId, popupContent);
        cardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Handles the add button and the three menu items. Those items exist only inside
        // morePopup, so morePopup is set whenever their cases run.
        switch (v.getId()) {
            case R.id.iv_add:
                showMorePopup(v);
                break;
            // A non-admin gets a toast. The menu is dismissed in both branches, which also
            // restores the window opacity through its listener.
            case R.id.ll_add_vip:
                //添加会员
                if (role == 1) {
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
                //添加群聊
                if (role == 1) {
                    Intent intent2 = new Intent(this, CreateLtsActivity.class);
                    intent2.putExtra("asson_id", assonId);
                    intent2.putExtra("chatLocalType", 1);
                    startActivity(intent2);
                    morePopup.dismiss();
                } else {
                    Toast.makeText(this, "您没有权限", Toast.LENGTH_SHORT).show();
                    morePopup.dismiss();
                }
                break;
            case R.id.ll_block_form:
                //会员屏蔽表
                if (role == 1) {
                    Intent intent3 = new Intent(this, SqBlockFormActivity.class);
                    intent3.putExtra("asson_id", assonId);
                    startActivity(intent3);
                    morePopup.dismiss();
                } else {
                    Toast.makeText(this, "您没有权限", Toast.LENGTH_SHORT).show();
                    morePopup.dismiss();
                }
                break;
        }
    }

    @Override
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    private void loadCardDetail(final String userId, String assonId, final View view) {
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                        .putIfValid("account", getAccount())
                        .putIfValid("assonId", assonId)
                        .putIfValid("userId", userId)
        );
        postJson(ApiUrls.CARD_DETAIL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String content) {
                if (!TextUtils.isEmpty(content)) {
                    CardDetailBean bean = new Gson().fromJson(content, CardDetailBean.class);
                    // Only type 0 with a person detail fills and shows the card. Any other parsed
                    // reply shows the server message in a dialog, and a null bean gets a toast.
                    if (bean != null && bean.getPersonDetail() != null && bean.getType() == 0) {
                        bindCardViews(bean.getPersonDetail(), view, userId);
                        // The window is dimmed before the popup shows; the dismiss listener set in
                        // showCardPopup resets it to 1.0.
                        setWindowAlpha(0.5f);
                        cardPopup.showAtLocation(activityNewVipCenter, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 10, 10);
                    } else if (bean != null) {
                        AlertDialogHelper.showMessage(NewVipCenterActivity.this, "", bean.getInfoMsg(), "确认");
                    } else {
                        Toast.makeText(NewVipCenterActivity.this, "获取名片失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCancel(String content) {
                Toast.makeText(NewVipCenterActivity.this, "获取名片失败", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * 显示更多选项弹窗
     */
    private void showMorePopup(View anchorView) {
        // The menu view is inflated anew each time the add button is tapped.
        View popupContent = View.inflate(this, R.layout.item_more_right_pop_layout, null);
        LinearLayout ll_add_vip = (LinearLayout) popupContent.findViewById(R.id.ll_add_vip);//添加会员
        LinearLayout ll_chat_group = (LinearLayout) popupContent.findViewById(R.id.ll_chat_group);//群聊设置
        LinearLayout ll_block_form = (LinearLayout) popupContent.findViewById(R.id.ll_block_form);//屏蔽表
        morePopup = PopupUtils.createWrapContentPopup(popupContent);
        setWindowAlpha(0.5f);
        morePopup.setOnDismissListener(new DismissResetListener());
        PopupUtils.showPopup(anchorView, morePopup);
        // Menu items send their clicks to this activity's onClick, which switches on their ids.
        ll_add_vip.setOnClickListener(this);
        ll_chat_group.setOnClickListener(this);
        ll_block_form.setOnClickListener(this);

    }

    /**
     * 绑定名片数据
     */
    private void bindCardViews(final CardDetailBean.PersonDetailBean bean, View view, final String userId) {
        ImageView iv_face = (ImageView) view.findViewById(R.id.iv_face);//头像
        TextView tv_card_name = (TextView) view.findViewById(R.id.tv_card_name);//昵称
        TextView tv_type_name = (TextView) view.findViewById(R.id.tv_type_name);//职务名称
        TextView tv_career = (TextView) view.findViewById(R.id.tv_career);//部门
        TextView tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);//手机号
        TextView tv_email = (TextView) view.findViewById(R.id.tv_email);//邮箱
        TextView tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);//公司名称
        TextView tv_address = (TextView) view.findViewById(R.id.tv_address);//公司地址
        TextView tv_apply_detail = (TextView) view.findViewById(R.id.tv_apply_detail);//申请事由
        Button btn_add_friend = (Button) view.findViewById(R.id.btn_add_friend);//申请好友
        Button btn_send_message = (Button) view.findViewById(R.id.btn_send_message);//发消息
        // Loads the avatar, using a bundled drawable on error and caching on disk.
        Glide.with(this)
                .load(bean.getFacefile())
                .error(R.drawable.fengyou_03)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_face);
        tv_card_name.setText(bean.getName());
        tv_type_name.setText(bean.getPositionname());
        tv_career.setText(bean.getDepname());
        tv_email.setText(bean.getEmail());
        tv_mobile.setText(bean.getMobile());
        tv_company_name.setText(bean.getCompany());
        tv_address.setText(bean.getAddress());
        //好友状态:0未添加,1已是好友,2拒绝,其他申请失败
        if (bean.getStatus() == 0) {
            // Only status 0 gives the button an action; the other statuses just set its label.
            btn_add_friend.setText("添加好友");
            btn_add_friend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the contact request, reports status 0 for this friend to the server,
                    // then closes the card.
                    ContactManager.getInstance().addContact(userId, "请求添加好友");
                    updateFriendStatus(getAccount(), userId, 0);
                    cardPopup.dismiss();
                }
            });

        } else if (bean.getStatus() == 1) {
            btn_add_friend.setText("已是好友");
        } else if (bean.getStatus() == 2) {
            btn_add_friend.setText("拒绝");
        } else {
            btn_add_friend.setText("申请失败");
        }

        btn_send_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.logError("####" + bean.getName());
                // Does the same local save as the icon tap, using selectedName from the tapped row
                // as the name, then opens chat with an EaseUser for the id.
                if (!UserDbHelper.getInstance(activity).contains(userId, "Object")) {
                    UserDbHelper.getInstance(activity).saveUser(userId,
                            new DbUser(bean.getFacefile(), false, selectedName, selectedName, userId));
                }
                Bundle extra = new Bundle();
                extra.putParcelable("EaseUser", new EaseUser(userId));
                navigateTo(ChatActivity.class, extra);
                cardPopup.dismiss();
            }
        });
    }

    /**
     * 更新加好友的状态
     */
    private void updateFriendStatus(String account, String friendId, int status) {
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                        .putIfValid("account", account)
                        .putIfValid("Friend_id", friendId)
                        .putIfValid("status", status)
        );
        postJson(ApiUrls.UPDATE_FRIEND_STATUS, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String content) {
                Logger.logError(content);
                try {
                    JSONObject mainObject = new JSONObject(content);
                    // A missing status reads as "0". Both branches show the server's infoMsg,
                    // which is empty if absent.
                    String stutusCode = mainObject.optString("status", "0");
                    if (stutusCode.equals("1")) {
                        ToastUtils.showToast(NewVipCenterActivity.this, mainObject.optString("infoMsg", ""));
                    } else {
                        ToastUtils.showToast(NewVipCenterActivity.this, mainObject.optString("infoMsg", ""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String content) {
                // Shows the failure content as the toast text.
                ToastUtils.showToast(NewVipCenterActivity.this, content.toString());
            }
        });
    }

    /**
     * Dismiss listener for the add menu that returns the window to full opacity.
     */
    class DismissResetListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
        }
    }

}
