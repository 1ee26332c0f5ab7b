/*
 * Shows the profile card of a chat contact, or of the signed-in user, optionally within a group
 * identified by assonId. initData reads the contact from the launching bundle and sets visibility
 * by whether the contact is the current user and whether a group id exists. loadUserCard then
 * posts to the user card endpoint, and showUserCard fills the views from the parsed NewHxUserCard.
 * Taps lead to chat, friend requests, remark or group card editing, group pages and the dynamics
 * page, and the edit screens reload the card when they return RESULT_OK. isFriend and powerType
 * are set in showUserCard and read later by click handlers and the power dialog, so those handlers
 * see their defaults until a card has loaded.
 */
package com.taltatec.sq.activity.me.hx;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.activity.me.AtAssonActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.MyInfoActivity;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.activity.me.newcard.AssonCardViewMsgActivity;
import com.taltatec.sq.activity.me.newcard.EidtAssonCardViewActivity;
import com.taltatec.sq.application.MyApplication;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.vote.NewHxUserCard;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.SqRouter;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.BottomDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMContact;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.lzy.widget.HexagonView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天用户名片视图
 */
public class HxUserCardActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Request code shared by the data-setting, remark and group card edit screens, and the only
     * one this activity uses. onActivityResult reloads the card when any of them returns RESULT_OK
     * under it.
     */
    private static final int REQUES_SET_DATA = 33;

    /**
     * The view binder assigns each field below from the id in its annotation and sets it to null
     * again on unbind.
     */
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.card_nickname)
    TextView cardNickname;
    @Bind(R.id.card_beehive)
    TextView cardBeehive;
    @Bind(R.id.card_remark)
    RelativeLayout cardRemark;
    @Bind(R.id.card_address_data)
    TextView cardAddressData;
    @Bind(R.id.card_address)
    RelativeLayout cardAddress;
    @Bind(R.id.card_image01)
    ImageView cardImage01;
    @Bind(R.id.card_image02)
    ImageView cardImage02;
    @Bind(R.id.card_image03)
    ImageView cardImage03;
    @Bind(R.id.card_action)
    LinearLayout cardAction;
    @Bind(R.id.card_qianming_data)
    TextView cardQianmingData;
    @Bind(R.id.card_qianming)
    RelativeLayout cardQianming;
    @Bind(R.id.card_sq_data)
    TextView cardSqData;
    @Bind(R.id.card_sq)
    RelativeLayout cardSq;
    /**
     * For non-friend users this button is relabelled as adding a friend, and its click sends a
     * friend request.
     */
    @Bind(R.id.card_to_talk)
    TextView cardToTalk;
    @Bind(R.id.card_head)
    EaseImageView cardHead;
    @Bind(R.id.card_remark_data)
    TextView cardRemarkData;
    @Bind(R.id.card_sex)
    ImageView cardSex;
    @Bind(R.id.card_beehive_no)
    TextView cardBeehiveNo;
    /**
     * Shown only on a non-friend other user's card, where it is labelled as starting a chat and
     * opens ChatActivity.
     */
    @Bind(R.id.addFriend)
    TextView addFriend;
    @Bind(R.id.card_qianming_title)
    TextView cardQianmingTitle;
    @Bind(R.id.card_remark_title)
    TextView cardRemarkTitle;
    @Bind(R.id.activity_hxusercard)
    ScrollView activityHxusercard;
    @Bind(R.id.single_auth)
    ImageView singleAuth;
    @Bind(R.id.card_sq_title)
    TextView cardSqTitle;
    @Bind(R.id.assonCard)
    TextView assonCard;
    @Bind(R.id.area_name)
    TextView areaName;
    /**
     * Visible only when the person belongs to more than three groups; tapping it opens
     * AtAssonActivity for the contact.
     */
    @Bind(R.id.asson_more)
    ImageView assonMore;
    @Bind(R.id.asson_icon01)
    HexagonView assonIcon01;
    @Bind(R.id.asson_name01)
    TextView assonName01;
    @Bind(R.id.asson_icon02)
    HexagonView assonIcon02;
    @Bind(R.id.asson_name02)
    TextView assonName02;
    @Bind(R.id.asson_icon03)
    HexagonView assonIcon03;
    @Bind(R.id.asson_name03)
    TextView assonName03;
    @Bind(R.id.assonLayout01)
    LinearLayout assonLayout01;
    @Bind(R.id.assonLayout02)
    LinearLayout assonLayout02;
    @Bind(R.id.assonLayout03)
    LinearLayout assonLayout03;
    @Bind(R.id.assonCard_title)
    TextView assonCardTitle;
    /**
     * Made visible, and the line below hidden, only on one's own card within a group.
     */
    @Bind(R.id.my_space_gray)
    View mySpaceGray;
    @Bind(R.id.my_space_line)
    View mySpaceLine;
    @Bind(R.id.assonCard_data)
    TextView assonCardData;
    @Bind(R.id.assonCardLayout)
    RelativeLayout assonCardLayout;
    /**
     * 是否为好友状态
     */
    private boolean isFriend;
    /**
     * 环信用户信息
     */
    private EMContact contact;
    /**
     * The last card parsed from a successful response; each reload replaces it.
     */
    private NewHxUserCard userCard;
    /**
     * The launching bundle, passed unchanged to ChatActivity so the chat receives the same
     * EaseUser and assonId.
     */
    private Bundle dataBundle;
    /**
     * Group id taken from the launching bundle; null or empty means the card is shown outside any
     * group.
     */
    private String assonId;

    /**
     * Both null and "" count as no group; every group or personal branch in this class goes
     * through this test.
     */
    private boolean hasAssonId()
    {
        return !TextUtils.isEmpty(assonId);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_hxusercard;
    }

    /**
     * Index 0 to 2 of the chosen option in the power dialog, first taken from the person's power
     * in showUserCard. showPowerDialog indexes a three-element array with it, so only those three
     * values fit.
     */
    private int powerType = 0;

    @Override
    protected void initView()
    {
        // Without a stored account, LoginActivity takes over and none of the listeners below
        // are set.
        if (!hasAccount())
        {
            startActivity(new Intent(activity,LoginActivity.class));
            finish();
        }else{
            // The static instance is set only on this path, where an account exists, and onDestroy
            // clears it.
            instance = this;
            titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    finish();
                }
            });
            // On one's own card within a group the right button opens the power dialog. Otherwise
            // it opens HxDataSetActivity for a result, passing isFriend as it stands at that
            // moment, which is still false until a card has loaded.
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hasAssonId()&&EMClient.getInstance().getCurrentUser().equals(contact.getUsername())) {
                        showPowerDialog();
                    } else {
                        startActivityForResult(new Intent(activity, HxDataSetActivity.class)
                                .putExtra("EaseUser", contact)
                                .putExtra("isFriend", isFriend), REQUES_SET_DATA);
                    }
                }
            });
            // onClick decides, by friendship and identity, whether a tap here opens the dynamics
            // page or shows a toast.
            cardAction.setOnClickListener(this);
        }
    }

    @Override
    protected void initData()
    {
        // The launching intent must carry a "data" bundle that holds an "EaseUser" contact;
        // assonId may be absent.
        dataBundle = getIntent().getBundleExtra("data");
        contact = dataBundle.getParcelable("EaseUser");
        assonId = dataBundle.getString("assonId");
        // When EaseUI's profile provider exists and knows this username, its profile replaces the
        // parcelled contact for the rest of the screen.
        if (EaseUI.getInstance().getUserProfileProvider() != null && EaseUI.getInstance().getUserProfileProvider().getUser(contact.getUsername()) != null) {
            contact = EaseUI.getInstance().getUserProfileProvider().getUser(contact.getUsername());
        }
        // On one's own card the chat and add-friend buttons are hidden. With a group id the screen
        // turns into the user's group card. Without one, MyInfoActivity takes over and this screen
        // finishes.
        if (EMClient.getInstance().getCurrentUser().equals(contact.getUsername())) {
            cardToTalk.setVisibility(View.GONE);
            addFriend.setVisibility(View.GONE);
            titleBar.setTitle("我的资料");
            if (hasAssonId()) {
                mySpaceGray.setVisibility(View.VISIBLE);
                mySpaceLine.setVisibility(View.GONE);
                cardRemarkTitle.setText("我的群名片");
                assonCard.setVisibility(View.VISIBLE);
                assonCardLayout.setVisibility(View.GONE);
            }else{
                startActivity(new Intent(activity, MyInfoActivity.class));
                finish();
            }
        } else {
            // On another user's card, the group card row appears only in a group context.
            if (hasAssonId()) {
                assonCardLayout.setVisibility(View.VISIBLE);
            } else {
                assonCardLayout.setVisibility(View.GONE);
            }
            addFriend.setOnClickListener(this);
            cardToTalk.setOnClickListener(this);
        }
        // These four listeners are set for every card; onClick works out what each tap does for
        // the current contact.
        assonCard.setOnClickListener(this);
        cardRemarkData.setOnClickListener(this);
        assonMore.setOnClickListener(this);
        assonCardData.setOnClickListener(this);
        // The network load comes last, after visibility has been set from the bundle alone.
        loadUserCard();
    }

    /**
     * Posts the current account, the contact's username and the group id to the user card endpoint
     * while a loading dialog is shown, and both callbacks dismiss it. Only a response whose status
     * is the string "1" is parsed. Any other status, a JSON error or a cancel leaves the views as
     * they were.
     */
    private void loadUserCard()
    {
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("user_id", contact.getUsername())
                .putIfValid("asson_id",assonId));
        postJson(ApiUrls.USER_CARD, json, new OnInputConfirmListener()
        {
            @Override
            public void onConfirm(String info)
            {
                loadingDialog.dismiss();
                try
                {
                    JSONObject object = new JSONObject(info);
                    if (object.optString("status", "0").equals("1") && activity != null)
                    {
                        userCard = new Gson().fromJson(info, NewHxUserCard.class);
                        // A person status of 1 shows the singleAuth badge; any other value hides
                        // it.
                        if (userCard.getPerson().getStatus() == 1) {
                            singleAuth.setVisibility(View.VISIBLE);
                        } else {
                            singleAuth.setVisibility(View.GONE);
                        }
                        showUserCard(userCard);
                        // The card's scroll view becomes visible only after every section has been
                        // filled.
                        activityHxusercard.setVisibility(View.VISIBLE);
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String errorMsg)
            {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Fills every section from the parsed card and recomputes powerType and isFriend, which the
     * click handlers and the power dialog read afterwards.
     */
    private void showUserCard(final NewHxUserCard card)
    {
        powerType = card.getPerson().getPower();
        final NewHxUserCard.PersonBean person = card.getPerson();
        // The avatar loads, and becomes tappable to open full screen in ImageActivity, only when
        // facefile ends in .jpg or .png. Any other value leaves cardHead untouched with no
        // listener.
        if (person.getFacefile().endsWith(".jpg") || person.getFacefile().endsWith(".png"))
        {
            Glide.with(this).load(person.getFacefile()).into(cardHead);
            cardHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageActivity.start(activity, new String[]{person.getFacefile()});
                }
            });
        }
        setTextIfString(cardNickname, person.getName());
        setTextIfString(cardBeehive, person.getBeeNo());
        // The remark appears only on another user's card, and only when it is non-empty and not
        // the literal text "null".
        if (!EMClient.getInstance().getCurrentUser().equals(contact.getUsername())&&!TextUtils.isEmpty(person.getRemark())&&!person.getRemark().equals("null")) {
            setTextIfString(cardRemarkData, person.getRemark());
        }
        setTextIfString(cardAddressData, person.getProvince());
        final ImageView[] views = new ImageView[]{cardImage01, cardImage02, cardImage03};
        // Friendship comes from ContactManager's member list for the current account, not from the
        // server response.
        isFriend = ContactManager.getInstance().getMembers(getAccount()).contains(contact.getUsername());
        // For a non-friend other user the two buttons trade roles. addFriend reads as starting a
        // chat and opens ChatActivity, while cardToTalk reads as adding a friend and sends a
        // friend request; cardAction is hidden.
        if (!isFriend&&!EMClient.getInstance().getCurrentUser().equals(contact.getUsername())) {
            addFriend.setVisibility(View.VISIBLE);
            cardAction.setVisibility(View.GONE);
            addFriend.setText("发起聊天");
            cardToTalk.setText("加为好友");
        } else {
            addFriend.setVisibility(View.GONE);
        }
        // On one's own group card, the group card entry's visibility follows the person's Isadd
        // flag.
        if (hasAssonId()&&EMClient.getInstance().getCurrentUser().equals(contact.getUsername())) {
            if (person.Isadd()) {
                assonCard.setVisibility(View.VISIBLE);
            } else {
                assonCard.setVisibility(View.GONE);
            }
        }
        // Only the first dynamic's imgfile is used, read as a comma-separated list of URLs; an
        // empty value or the literal "null" means no URLs.
        if (card.getDynamicList().size() > 0)
        {
            String allImage = card.getDynamicList().get(0).getImgfile();
            String[] urls = null;
            if (!TextUtils.isEmpty(allImage)&&!allImage.equals("null"))
            {
                urls = allImage.split(",");
            }
            // Friends see up to three images, placed from the last slot backwards. For "a,b", a
            // goes to cardImage03 and b to cardImage02, and cardImage01 becomes INVISIBLE so the
            // shown images keep their places.
            if (urls != null && urls.length > 0&&isFriend)
            {
                for (int i = 0; i < urls.length && i < 3; i++)
                {
                    Glide.with(this).load(urls[i]).into(views[2 - i]);
                }
                if (urls.length == 1) { views[1].setVisibility(View.INVISIBLE); views[0].setVisibility(View.INVISIBLE); }
                else if (urls.length == 2) views[0].setVisibility(View.INVISIBLE);
            }else if (EMClient.getInstance().getCurrentUser().equals(contact.getUsername())) {
                // On one's own card a missing list counts as empty, which hides all three slots
                // with GONE. One or two URLs follow the same placement as for friends.
                if (urls == null)
                {
                    urls = new String[0];
                }
                for (int i = 0; i < urls.length && i < 3; i++)
                {
                    Glide.with(this).load(urls[i]).into(views[2 - i]);
                }
                if (urls.length == 1) { views[1].setVisibility(View.INVISIBLE); views[0].setVisibility(View.INVISIBLE); }
                else if (urls.length == 2) views[0].setVisibility(View.INVISIBLE);
                else if (urls.length==0) { views[0].setVisibility(View.GONE);views[1].setVisibility(View.GONE);views[2].setVisibility(View.GONE); }
            }
            else
            {
                // Other users who are not friends get no image slots, even when the dynamic has
                // images.
                views[0].setVisibility(View.GONE);
                views[1].setVisibility(View.GONE);
                views[2].setVisibility(View.GONE);
            }
        } else {
            // A card with no dynamics at all also hides all three slots.
            views[0].setVisibility(View.GONE);
            views[1].setVisibility(View.GONE);
            views[2].setVisibility(View.GONE);
        }
        // cardQianmingData shows the person's getWechat value, and only when that value is a
        // String.
        setTextIfString(cardQianmingData, person.getWechat());
        // Up to three group entries are shown; a list longer than three also reveals assonMore for
        // the full list.
        if (card.getPerson().getAsson() != null && card.getPerson().getAsson().size() > 0) {
            int size = card.getPerson().getAsson().size();
            if (size > 3) {
                assonMore.setVisibility(View.VISIBLE);
            } else {
                assonMore.setVisibility(View.GONE);
            }
            // Each listener reads the group list when tapped and opens that group's page through
            // SqRouter with the current account. The layouts for absent entries are set GONE in
            // the branches below.
            assonLayout01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SqRouter.openSqPage(activity,getAccount(),card.getPerson().getAsson().get(0).getAssonId());
                }
            });
            assonLayout02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SqRouter.openSqPage(activity,getAccount(),card.getPerson().getAsson().get(1).getAssonId());
                }
            });
            assonLayout03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SqRouter.openSqPage(activity,getAccount(),card.getPerson().getAsson().get(2).getAssonId());
                }
            });
            assonIcon01.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
                @Override
                public void onClick(View v) {
                    SqRouter.openSqPage(activity,getAccount(),card.getPerson().getAsson().get(0).getAssonId());
                }
            });
            assonIcon02.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
                @Override
                public void onClick(View v) {
                    SqRouter.openSqPage(activity,getAccount(),card.getPerson().getAsson().get(1).getAssonId());
                }
            });
            assonIcon03.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
                @Override
                public void onClick(View v) {
                    SqRouter.openSqPage(activity,getAccount(),card.getPerson().getAsson().get(2).getAssonId());
                }
            });
            // size is at least 1 here. The last branch covers three or more groups and fills only
            // the first three.
            if (size == 1) {
                assonLayout01.setVisibility(View.VISIBLE);
                assonLayout02.setVisibility(View.GONE);
                assonLayout03.setVisibility(View.GONE);
                String url = card.getPerson().getAsson().get(0).getLogofile();
                String name = card.getPerson().getAsson().get(0).getName();
                Glide.with(activity).load(url).into(assonIcon01);
                assonName01.setText(name);
            } else if (size == 2) {
                assonLayout01.setVisibility(View.VISIBLE);
                assonLayout02.setVisibility(View.VISIBLE);
                assonLayout03.setVisibility(View.GONE);
                String url = card.getPerson().getAsson().get(0).getLogofile();
                String name = card.getPerson().getAsson().get(0).getName();
                Glide.with(activity).load(url).into(assonIcon01);
                assonName01.setText(name);
                String url2 = card.getPerson().getAsson().get(1).getLogofile();
                String name2 = card.getPerson().getAsson().get(1).getName();
                Glide.with(activity).load(url2).into(assonIcon02);
                assonName02.setText(name2);
            } else {
                assonLayout01.setVisibility(View.VISIBLE);
                assonLayout02.setVisibility(View.VISIBLE);
                assonLayout03.setVisibility(View.VISIBLE);
                String url = card.getPerson().getAsson().get(0).getLogofile();
                String name = card.getPerson().getAsson().get(0).getName();
                Glide.with(activity).load(url).into(assonIcon01);
                assonName01.setText(name);
                String url2 = card.getPerson().getAsson().get(1).getLogofile();
                String name2 = card.getPerson().getAsson().get(1).getName();
                Glide.with(activity).load(url2).into(assonIcon02);
                assonName02.setText(name2);
                String url3 = card.getPerson().getAsson().get(2).getLogofile();
                String name3 = card.getPerson().getAsson().get(2).getName();
                Glide.with(activity).load(url3).into(assonIcon03);
                assonName03.setText(name3);
            }
        } else {
            assonLayout01.setVisibility(View.GONE);
            assonLayout02.setVisibility(View.GONE);
            assonLayout03.setVisibility(View.GONE);
            assonMore.setVisibility(View.GONE);
        }
        // Sex 0 shows the male icon; any other value, not only 1, shows the female icon.
        if (person.getSex() == 0) {
            cardSex.setImageResource(R.drawable.card_men);
        } else {
            cardSex.setImageResource(R.drawable.card_women);
        }
    }

    /**
     * Sets the text only when data is a String. Null or any other type leaves the view's current
     * text, so a reload whose field is missing keeps the earlier value.
     */
    private void setTextIfString(TextView textView, Object data)
    {
        if (textView != null && data != null && data instanceof String)
        {
            textView.setText((String) data);
        }
    }

    /**
     * When any of the three edit screens returns RESULT_OK under REQUES_SET_DATA, the whole card
     * reloads; other results change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUES_SET_DATA)
        {
            loadUserCard();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // On one's own group card the remark row opens the group card editor with groom set to
            // true; in every other case it opens the remark editor. Both return through
            // REQUES_SET_DATA.
            case R.id.card_remark_data:
                if (EMClient.getInstance().getCurrentUser().equals(contact.getUsername())) {
                    if (hasAssonId()) {
                        startActivityForResult(new Intent(activity, EidtAssonCardViewActivity.class)
                                .putExtra("asson_id", assonId)
                                .putExtra("groom",true),REQUES_SET_DATA);
                    }else{
                        startActivityForResult(new Intent(activity, HxRemarkActivity.class)
                                .putExtra("EaseUser", contact)
                                .putExtra("asson_id", assonId), REQUES_SET_DATA);
                    }
                }else{
                    startActivityForResult(new Intent(activity, HxRemarkActivity.class)
                            .putExtra("EaseUser", contact)
                            .putExtra("asson_id", assonId), REQUES_SET_DATA);
                }
                break;
            case R.id.asson_more:
                if (contact != null) {
                    startActivity(new Intent(activity, AtAssonActivity.class)
                            .putExtra("account", contact.getUsername()));
                }
                break;
            // The group card row and the assonCard entry open the same viewer, passing the group
            // id and the contact's username.
            case R.id.assonCard_data:
                if (contact != null) {
                    startActivity(new Intent(activity, AssonCardViewMsgActivity.class)
                            .putExtra("asson_id", assonId)
                            .putExtra("account", contact.getUsername()));
                }
                break;
            case R.id.assonCard:
                if (contact != null) {
                    startActivity(new Intent(activity, AssonCardViewMsgActivity.class)
                            .putExtra("asson_id", assonId)
                            .putExtra("account", contact.getUsername()));
                }
                break;
            // This button opens a chat using the launching bundle, and only for another user who
            // is not a friend.
            case R.id.addFriend:
                if (contact != null&& !isFriend && !EMClient.getInstance().getCurrentUser().equals(contact.getUsername())) {
                    navigateTo(ChatActivity.class, dataBundle);
                }
                break;
            // Friends, and the user themselves, go straight to chat. For anyone else the contact
            // is added to ContactManager with the text "您好", and then the server friend request is
            // sent with status 0.
            case R.id.card_to_talk:
                if (contact != null) {
                    if (isFriend || EMClient.getInstance().getCurrentUser().equals(contact.getUsername())) {
                        navigateTo(ChatActivity.class, dataBundle);
                    }else{
                        ContactManager.getInstance().addContact(contact.getUsername(),"您好");
                        sendFriendRequest(getAccount(),contact.getUsername(),0);
                    }
                }
                break;
            case R.id.card_action:
                // A friend's card opens the dynamics page titled with the friend's nickname from
                // the profile provider, or from the contact when the provider holds no profile.
                // One's own card opens it with no title. Everyone else gets a toast.
                if (contact != null && isFriend) {
                    Bundle bundle = new Bundle();
                    bundle.putString("account", contact.getUsername());
                    EMContact profile = EaseUI.getInstance().getUserProfileProvider().getUser(contact.getUsername());
                    bundle.putString("title", (profile != null ? profile : contact).getNickname() + "的动态");
                    navigateTo(SpaceActivity.class, bundle);
                } else if (contact != null && EMClient.getInstance().getCurrentUser().equals(contact.getUsername())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("account", contact.getUsername());
                    navigateTo(SpaceActivity.class, bundle);
                } else {
                    ToastUtils.showToastAt(activity, "你们还不是好友无法查看对方动态", Gravity.CENTER, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the friend request and logs the raw response. A status of "1" shows a fixed
     * confirmation toast; any other status shows the server's infoMsg, which may be empty.
     */
    private void sendFriendRequest(String account, String friendId, int status) {
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account",account)
                .putIfValid("Friend_id",friendId)
                .putIfValid("status",status));
        postJson(ApiUrls.FRIEND_REQUEST, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String info) {
                Logger.logError(info);
                try {
                    JSONObject object = new JSONObject(info);
                    if (object.optString("status", "0").equals("1")) {
                        ToastUtils.showToast(activity, "好友请求成功，等待对方同意");
                    } else {
                        ToastUtils.showToast(activity, object.optString("infoMsg", ""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String errorMsg) {
                // A failed request shows the callback's error message exactly as it was given.
                ToastUtils.showToast(activity, errorMsg.toString());
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clearing the static reference keeps it from pointing at a destroyed activity.
        instance = null;
    }

    /**
     * Static handle to the live card screen. It stays null when initView found no account, and
     * becomes null again after onDestroy.
     */
    public static HxUserCardActivity instance;

    /**
     * Shows the three power options in a bottom sheet, with the current powerType highlighted.
     * Picking a different option stores it and posts it; picking the current one, or cancel, only
     * dismisses the sheet.
     */
    private void showPowerDialog() {
        final Dialog dialog = new BottomDialog(activity, R.style.bottom_dialog);
        dialog.setContentView(R.layout.single_msg_dialog);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();

        final TextView type01 = (TextView) dialog.findViewById(R.id.type01);
        final TextView type02 = (TextView) dialog.findViewById(R.id.type02);
        TextView type03 = (TextView) dialog.findViewById(R.id.type03);
        TextView[] textViews = new TextView[]{type01, type02, type03};
        textViews[powerType].setTextColor(getResources().getColor(R.color.colorPrimary));

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                int index;
                // Any view other than the first two counts as the third option. For example, with
                // powerType 0, tapping type03 gives index 2, so powerType becomes 2 and
                // updatePower posts 2.
                if (v == type01) {
                    index = 0;
                } else if (v == type02) {
                    index = 1;
                } else {
                    index = 2;
                }
                if (index != powerType) {
                    powerType = index;
                    updatePower();
                }
            }
        };
        type01.setOnClickListener(clickListener);
        type02.setOnClickListener(clickListener);
        type03.setOnClickListener(clickListener);

        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the account, the new power and the group id. powerType was already changed before this
     * call, so it keeps the new value whether or not the request succeeds. A failure only shows a
     * network toast through the application context.
     */
    private void updatePower() {
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("power", powerType)
                .putIfValid("asson_id", assonId));
        postJson(ApiUrls.POWER_UPDATE, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String info) {
                try {
                    JSONObject object = new JSONObject(info);
                    if (object.optString("status", "0").equals("1")) {

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String errorMsg) {
                ToastUtils.showToast(MyApplication.instance, "请检查网络连接是否正常！");
            }
        });
    }
}
