/*
 * Shows another account's profile card. The account id arrives as an intent extra, loadCard posts
 * it together with the current account to the card endpoint, and showCard fills the bound views
 * from the parsed HxCardBean. The card field is the state shared by these methods. It stays null
 * until a response parses, and onClick returns early until both it and its user part exist, so
 * taps made before loading are ignored. From the card the user can open SpaceActivity for that
 * account, send a friend request through sendFriendRequest, or open ChatActivity with it.
 */
package com.taltatec.sq.activity.bee_picture.vipcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.activity.me.hx.SpaceActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.HxCardBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.CircleImageView;
import com.hyphenate.easeui.domain.EaseUser;

import org.json.JSONException;
import org.json.JSONObject;

public class VipPersonalCardActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_more_option)
    ImageView ivMoreOption;
    @Bind(R.id.iv_icon)
    CircleImageView ivIcon;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_bee_num)
    TextView tvBeeNum;
    @Bind(R.id.tv_set_alias)
    TextView tvSetAlias;
    @Bind(R.id.tv_addr)
    TextView tvAddr;
    @Bind(R.id.tv_sign)
    TextView tvSign;
    @Bind(R.id.iv_one)
    ImageView ivOne;
    @Bind(R.id.iv_two)
    ImageView ivTwo;
    @Bind(R.id.iv_three)
    ImageView ivThree;
    @Bind(R.id.ll_detail)
    LinearLayout llDetail;
    @Bind(R.id.tv_group)
    TextView tvGroup;
    @Bind(R.id.tv_is_auth)
    TextView tvIsAuth;
    @Bind(R.id.btn_add)
    Button btnAdd;
    @Bind(R.id.btn_chat)
    Button btnChat;
    @Bind(R.id.activity_vip_personal_card)
    LinearLayout activityVipPersonalCard;
    @Bind(R.id.iv_sex)
    ImageView ivSex;
    @Bind(R.id.ll_images)
    LinearLayout llImages;
    private String userId;
    /**
     * Parsed response from loadCard. It is null before the first successful response, and it may
     * hold a bean whose user part is null, which onClick also treats as not loaded.
     */
    private HxCardBean card;

    /**
     * Left empty, since all setup happens in initData once the views are bound.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_personal_card;
    }

    /**
     * Listeners are attached after the request is issued. onClick checks card itself, so a click
     * that comes before the response does nothing.
     */
    @Override
    protected void initData() {
        // userId is the account being viewed. It is sent as "account", while getAccount() is
        // sent as "user_id".
        userId = getIntent().getStringExtra("user_id");
        loadCard();
        bindListeners();
    }

    private void loadCard() {
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("user_id", userId));

        postJson(ApiUrls.USER_CARD, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String infoMsg) {
                // An empty response leaves card as it was, and the views keep what the layout
                // shows.
                if (!TextUtils.isEmpty(infoMsg)) {
                    card = new Gson().fromJson(infoMsg, HxCardBean.class);
                    // showCard reads getArrayUser without a check, so it is called only when the
                    // user part exists. card is still assigned when the user part is null.
                    if (card != null && card.getArrayUser() != null) {
                        showCard();
                    }
                }
            }

            @Override
            public void onCancel(String errorInfo) {

            }
        });
    }

    /**
     * Precondition: card and card.getArrayUser() are non-null, which the caller checks.
     */
    private void showCard() {
        HxCardBean.ArrayUserBean userBean = card.getArrayUser();
        Glide.with(this)
                .load(userBean.getFacefile())
                .placeholder(R.drawable.fengyou_03)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivIcon);
        // Sex 0 selects the man drawable. Any other value, including unexpected ones, selects the
        // women drawable.
        ivSex.setImageResource(userBean.getSex() == 0 ? R.drawable.man : R.drawable.women);
        tvAddr.setText(userBean.getAddress());
        tvBeeNum.setText(userBean.getBeeNo());
        tvUserName.setText(userBean.getName());
        tvSign.setText(userBean.getWechat());
        tvGroup.setText(userBean.getAssonName());
        // Status 0 gives the first label. Every other value gives the second.
        tvIsAuth.setText(userBean.getStatus() == 0 ? "未认证" : "已认证");
        // Only the first entry of the dynamic list feeds the image strip. It needs a non-empty
        // list and a non-empty imgfile string, and otherwise the whole strip is hidden.
        if (card.getDynamicList() != null && card.getDynamicList().size() > 0 && !TextUtils.isEmpty(card.getDynamicList().get(0).getImgfile())) {
            // imgfile is a comma-separated URL list. split drops trailing empty parts, so "a,b,"
            // gives 2 URLs, while "a,b,c,d" gives 4, of which only the first three are used.
            String[] imgUrls = card.getDynamicList().get(0).getImgfile().split(",");
            int length = imgUrls.length;
            // Three or more URLs fill ivOne, ivTwo and ivThree in order, and the rest are ignored.
            if (imgUrls.length >= 3) {
                for (int i = 0; i < 3; i++) {
                    if (i == 0) {
                        Glide.with(VipPersonalCardActivity.this).load(imgUrls[i]).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.fengyou_03).into(ivOne);
                    } else if (i == 1) {
                        Glide.with(VipPersonalCardActivity.this).load(imgUrls[i]).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.fengyou_03).into(ivTwo);
                    } else {
                        Glide.with(VipPersonalCardActivity.this).load(imgUrls[i]).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.fengyou_03).into(ivThree);
                    }
                }
            } else {
                // With fewer than three images the slots are filled from the right
                if (length == 2) {
                    // Example: "a,b" hides ivOne, loads a into ivTwo and b into ivThree. INVISIBLE
                    // keeps ivOne's space, so the two images stay in the right-hand slots.
                    ivOne.setVisibility(View.INVISIBLE);
                    for (int i = 0; i < length; i++) {
                        if (i == 0) {
                            Glide.with(VipPersonalCardActivity.this).load(imgUrls[i]).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.fengyou_03).into(ivTwo);
                        } else if (i == 1) {
                            Glide.with(VipPersonalCardActivity.this).load(imgUrls[i]).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.fengyou_03).into(ivThree);
                        }
                    }
                } else if (length == 1) {
                    // One URL goes to ivThree only. A length of 0, as split returns for an imgfile
                    // of just ",", matches neither branch, so no image is loaded and all three
                    // slots stay visible.
                    ivOne.setVisibility(View.INVISIBLE);
                    ivTwo.setVisibility(View.INVISIBLE);
                    Glide.with(VipPersonalCardActivity.this).load(imgUrls[0]).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.fengyou_03).into(ivThree);
                }

            }
        } else {
            // INVISIBLE rather than GONE, so the strip's space is kept and the rows below do not
            // move up.
            llImages.setVisibility(View.INVISIBLE);
        }
        // When isfriend is 0 the add button and the more-options icon are removed. Any other value
        // shows both.
        btnAdd.setVisibility(card.getIsfriend() == 0 ? View.GONE : View.VISIBLE);
        ivMoreOption.setVisibility(card.getIsfriend() == 0 ? View.GONE : View.VISIBLE);
    }


    private void bindListeners() {
        // Back is handled by its own listener, not through onClick, so it works even before card
        // has loaded.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        llDetail.setOnClickListener(this);
        ivMoreOption.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnChat.setOnClickListener(this);
    }

    /**
     * Every click routed here needs a loaded card with a user part, because each case reads the
     * viewed account from it.
     */
    @Override
    public void onClick(View v) {
        if (card == null || card.getArrayUser() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_detail:
                Bundle bundle = new Bundle();
                bundle.putString("account", card.getArrayUser().getAccount());
                // The title is the viewed user's name followed by a fixed suffix.
                bundle.putString("title", card.getArrayUser().getName() + "的动态");
                navigateTo(SpaceActivity.class, bundle);
                break;
            case R.id.btn_add:
                // Both calls run on every tap: one through ContactManager, and one posted by
                // sendFriendRequest from the current account to the viewed one with status 0.
                // Neither call waits for the other.
                ContactManager.getInstance().addContact(card.getArrayUser().getAccount(), "请求添加好友");
                sendFriendRequest(getAccount(), card.getArrayUser().getAccount(), 0);
                break;
            case R.id.btn_chat:
                Bundle bu = new Bundle();
                // The chat opens with an EaseUser built from the account id alone.
                bu.putParcelable("EaseUser", new EaseUser(card.getArrayUser().getAccount()));
                navigateTo(ChatActivity.class, bu);
                break;
        }
    }

    /**
     * The parameter userId is the sender's account here. It shadows the field, which holds the
     * viewed account.
     */
    private void sendFriendRequest(String userId, String friendId, int status) {
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", userId)
                .putIfValid("Friend_id", friendId)
                .putIfValid("status", status));
        postJson(ApiUrls.FRIEND_REQUEST, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String infoMsg) {
                Logger.logError(infoMsg);
                try {
                    JSONObject jsonObject = new JSONObject(infoMsg);
                    // A missing status counts as "0". Both outcomes show the server's infoMsg, or
                    // an empty toast when it is absent.
                    if (jsonObject.optString("status", "0").equals("1")) {
                        ToastUtils.showToast(VipPersonalCardActivity.this, jsonObject.optString("infoMsg", ""));
                    } else {
                        ToastUtils.showToast(VipPersonalCardActivity.this, jsonObject.optString("infoMsg", ""));
                    }
                } catch (JSONException e) {
                    // A response that is not JSON is only printed, and the user sees no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String errorInfo) {
                // On failure the error text from postJson is shown as a toast.
                ToastUtils.showToast(activity, errorInfo.toString());
            }
        });
    }
}
