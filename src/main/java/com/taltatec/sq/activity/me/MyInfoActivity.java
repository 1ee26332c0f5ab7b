/*
 * Shows a user's profile and, when it is the signed-in user's own, lets each field be edited.
 * initData takes the account from the intent or falls back to the own account, sets viewMode (0
 * for another user, 1 for self), registers with EventBus and calls loadUserData. A successful load
 * fills the labels through showUserInfo and the card grid through loadCards and setupCardGrid. Row
 * clicks in onClick open dialogs or child screens, whose answers come back through
 * onActivityResult, takeSuccess or saveUserInfo posts. userBean stays null until the first
 * successful load, so clicks that read it depend on that load.
 */
package com.taltatec.sq.activity.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.activity.me.hx.ChangeInputActivity;
import com.taltatec.sq.activity.me.newcard.CardPreViewActivity;
import com.taltatec.sq.activity.me.newcard.EidtCardViewActivity;
import com.taltatec.sq.activity.me.set.CardIdValiActivity;
import com.taltatec.sq.activity.me.twocode.TwoCodeActivity;
import com.taltatec.sq.activity.publish.createhd.AreaSelActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.model.MyUserBean;
import com.taltatec.sq.model.User;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.ImageLoader2;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.ActionBarLayout;
import com.taltatec.sq.view.CircleImageView;
import com.taltatec.sq.view.DragGridView;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息展示与修改
 * 名片管理
 * 个人二维码
 */
public class MyInfoActivity extends BaseImageActivity implements View.OnClickListener {

    /**
     * Keys compared with MessageEvent.key in onMessageEvent; either one makes the screen reload
     * the signed-in user's profile.
     */
    public static String updateCardAction = "MyInfoActivity.update.card";
    public static String updateAddAction = "MyInfoActivity.update.add";
    @Bind(R.id.actionBarLayout)
    ActionBarLayout actionBarLayout;
    @Bind(R.id.activity_my_info)
    LinearLayout activityMyInfo;
    @Bind(R.id.dragGridView)
    DragGridView dragGridView;
    @Bind(R.id.myinfo_arrow)
    TextView myinfoArrow;
    @Bind(R.id.hader)
    CircleImageView hader;
    @Bind(R.id.myself_head_click)
    RelativeLayout myselfHeadClick;
    @Bind(R.id.myinfo_arrow_name)
    TextView myinfoArrowName;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.myself_name_click)
    RelativeLayout myselfNameClick;
    @Bind(R.id.myinfo_arrow_fh)
    TextView myinfoArrowFh;
    @Bind(R.id.fh)
    TextView fh;
    @Bind(R.id.myself_fehao_click)
    RelativeLayout myselfFehaoClick;
    @Bind(R.id.myinfo_arrow_country)
    TextView myinfoArrowCountry;
    @Bind(R.id.country)
    TextView country;
    @Bind(R.id.myself_country_click)
    RelativeLayout myselfCountryClick;
    @Bind(R.id.myinfo_arrow_wechat)
    TextView myinfoArrowWechat;
    @Bind(R.id.wechat)
    TextView wechat;
    @Bind(R.id.myself_wechat_click)
    RelativeLayout myselfWechatClick;
    @Bind(R.id.myinfo_arrow_cardid)
    TextView myinfoArrowCardid;
    @Bind(R.id.cardid)
    TextView cardid;
    @Bind(R.id.myself_cardid_click)
    RelativeLayout myselfCardidClick;
    @Bind(R.id.mycard)
    TextView mycard;
    @Bind(R.id.myself_mycard_click)
    RelativeLayout myselfMycardClick;
    @Bind(R.id.myinfo_arrow_sex)
    TextView myinfoArrowSex;
    @Bind(R.id.sex)
    TextView sex;
    @Bind(R.id.myself_sex_click)
    RelativeLayout myselfSexClick;
    @Bind(R.id.myinfo_arrow_twocode)
    TextView myinfoArrowTwocode;
    @Bind(R.id.twocode)
    ImageView twocode;
    @Bind(R.id.myself_twocode_click)
    RelativeLayout myselfTwocodeClick;
    @Bind(R.id.myinfo_arrow_address)
    TextView myinfoArrowAddress;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.myself_address_click)
    RelativeLayout myselfAddressClick;
    @Bind(R.id.country_title)
    TextView countryTitle;
    @Bind(R.id.adddress_title)
    TextView adddressTitle;
    @Bind(R.id.wechat_title)
    TextView wechatTitle;
    @Bind(R.id.myself_assonset_click)
    RelativeLayout myselfAssonsetClick;
    /**
     * Account whose profile is shown: the intent's "account" extra, or the signed-in account when
     * that extra is empty. It is compared with getAccount() to decide whether the viewer owns the
     * cards.
     */
    private String account;
    /**
     * The last parsed USER_INFO reply; null until loadUserData succeeds. Card clicks and the beeno
     * and certification rows read it.
     */
    private MyUserBean userBean;
    /**
     * Set from userBean in showUserInfo. openTwoCode reads it, so the QR row works only after a
     * load has finished.
     */
    private MyUserBean.UserMsgBean userMsg;
    /**
     * Card image URLs in the same order as userBean's card list. The adapter holds this same list
     * object, so removing an entry here also changes what the grid shows.
     */
    private List<String> cardImages = new ArrayList<>();
    private CardGridAdapter cardAdapter;
    /**
     * Compressed path of the last picked avatar. takeSuccess writes it and uploadHead reads it.
     */
    private String headPath;
    /**
     * A new dialog replaces this one on every load, save and upload; each callback dismisses
     * whichever dialog is current when it runs.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initView() {
        actionBarLayout.setBackgroundResource(R.color.colorPrimary);
        actionBarLayout.setLeftText("返回").setLeftTextColor(Color.WHITE)
                .setTitle("个人信息").setTitleColor(Color.WHITE);
    }


    @Override
    protected void initData() {
        // An empty or missing extra means the viewer is looking at their own profile.
        account = getIntent().getStringExtra("account");
        if (TextUtils.isEmpty(account)) {
            account = getAccount();
            viewMode = 1;
        } else {
            viewMode = 0;
        }
        loadUserData(account);

        // Only another user's profile gets the add-friend button on the right of the action bar.
        if (viewMode == 0) {
            //显示加好友按钮
            actionBarLayout.setRightImageResource(R.drawable.add_03);

            actionBarLayout.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAddFriendDialog(account);
                }
            });

        }
        // The own-card row is hidden for other users. This check compares accounts rather than
        // reading viewMode.
        if (!account.equals(getAccount())) {//他人
            myselfMycardClick.setVisibility(View.GONE);
        }
        EventBus.getDefault().register(this);

        // All ten rows share onClick, which decides by viewMode which clicks to act on.
        myselfHeadClick.setOnClickListener(this);
        myselfNameClick.setOnClickListener(this);
        myselfSexClick.setOnClickListener(this);
        myselfFehaoClick.setOnClickListener(this);
        myselfWechatClick.setOnClickListener(this);
        myselfCardidClick.setOnClickListener(this);
        myselfTwocodeClick.setOnClickListener(this);
        myselfCountryClick.setOnClickListener(this);
        myselfAddressClick.setOnClickListener(this);
        myselfAssonsetClick.setOnClickListener(this);
    }

    /**
     * Reuses the dialog_input layout for the verification message. On confirm, the contact request
     * goes through ContactManager with the typed text, then updateFriendStatus reports status 0
     * for the pair to the server. Cancel only closes the dialog.
     */
    private void showAddFriendDialog(final String friendId) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_input, null);
        final EditText reasonInput = (EditText) view.findViewById(R.id.reason_input);
        new AlertDialog.Builder(activity).setTitle("好友验证").setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ContactManager.getInstance().addContact(friendId, reasonInput.getText().toString());
                        updateFriendStatus(getAccount(), friendId, 0);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Posts account, Friend_id and status to UPDATE_FRIEND_STATUS. Both branches show the server's
     * infoMsg, so the user sees the server's text whatever the status. A reply that is not JSON
     * only prints its stack trace.
     */
    private void updateFriendStatus(String account, String friend_id, int status) {
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", account)
                .putIfValid("Friend_id", friend_id)
                .putIfValid("status", status));
        postJson(ApiUrls.UPDATE_FRIEND_STATUS, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                Logger.logError(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.optString("status", "0");
                    if (status.equals("1")) {
                        ToastUtils.showToast(activity, jsonObject.optString("infoMsg", ""));
                    } else {
                        ToastUtils.showToast(activity, jsonObject.optString("infoMsg", ""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String result) {
                // On failure, the text that postJson hands to onCancel is shown as is.
                ToastUtils.showToast(activity, result.toString());
            }
        });

    }


    /**
     * Runs on the main thread, so it may touch views. Both keys reload the signed-in account, not
     * the account field, and switch onClick to edit mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Logger.logError("onMessageEvent = " + event.key);
        if (event.key.equals(updateCardAction)) {
            loadUserData(getAccount());
            viewMode = 1;
        } else if (event.key.equals(updateAddAction)) {
            loadUserData(getAccount());
            viewMode = 1;
        }
    }

    /**
     * Requires userBean to be set. Labels whose value is empty or "null" keep their previous text.
     * Sex 0 shows 男 and any other value shows 女; the certification status goes through
     * getCertStatusText.
     */
    private void showUserInfo() {

        userMsg = userBean.getUserMsg();

        // 加载用户头像
        Glide.with(activity).load(userMsg.getFacefile())
                .error(R.drawable.ease_default_avatar).into(hader);


        setTextIfValid(name, userMsg.getName());
        setTextIfValid(fh, userMsg.getBeeno());
        // If getRegion returns a null object, String.valueOf yields the text "null", which
        // setTextIfValid skips.
        setTextIfValid(country, String.valueOf(userMsg.getRegion()));
        setTextIfValid(wechat, userMsg.getWechat());
        setTextIfValid(address, userMsg.getAddress());
        setTextIfValid(sex, userMsg.getSex() == 0 ? "男" : "女");
        setTextIfValid(cardid, getCertStatusText(userMsg.getStatus()));

    }

    /**
     * Rebuilds cardImages from the facefile of each card, then creates a new adapter over it. Grid
     * position i therefore matches element i of userBean's card list, which the click handlers
     * rely on.
     */
    private void loadCards() {
        cardImages.clear();
        for (MyUserBean.CardInfolistBean bean : userBean.getCardInfolist()) {
            cardImages.add(bean.getFacefile());
        }
        setupCardGrid();
    }

    /**
     * Maps status 0 to 3 to the four labels; any other value returns an empty string.
     * setTextIfValid ignores an empty string, so status 5, for example, leaves the previous label
     * in place.
     */
    private String getCertStatusText(int status) {
        String text = "";
        switch (status) {
            case 0:
                text = "未认证";
                break;
            case 1:
                text = "申请中";
                break;
            case 2:
                text = "已认证";
                break;
            case 3:
                text = "申请失败";
                break;
        }
        return text;
    }

    /**
     * Null views are skipped, as are null, empty and the literal text "null".
     */
    private void setTextIfValid(TextView view, String value) {
        if (view != null) {
            if (!TextUtils.isEmpty(value) && !value.equals("null"))
                view.setText(value);
        }
    }

    /**
     * -1 until initData runs; after that, 0 for another user's profile and 1 for the own one.
     * onMessageEvent can switch it to 1.
     */
    private int viewMode = -1;//0  展示他人信息模式   1  展示编辑自己信息模式

    /**
     * Shows a fresh loading dialog and posts the account to USER_INFO. Only status "1" parses the
     * whole reply into MyUserBean with Gson, makes the scroll view visible and fills the labels
     * and cards. Other statuses and non-JSON replies only close the dialog.
     */
    private void loadUserData(String userId) {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", userId));
        postJson(ApiUrls.USER_INFO, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.optString("status", "0");
                    if (status.equals("1")) {
                        userBean = new Gson().fromJson(result, MyUserBean.class);
                        findViewById(R.id.myscrollview).setVisibility(View.VISIBLE);
                        showUserInfo();
                        loadCards();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancel(String result) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Posts the signed-in account and the given number as id to DELETE_CARD. Only success shows a
     * toast; a failure shows nothing. The callers pass a card id here, not a grid position.
     */
    private void deleteCard(final int index) {

        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount()).
                        putIfValid("id", index));
        postJson(ApiUrls.DELETE_CARD, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.optString("status", "0");
                    if (status.equals("1")) {
                        ToastUtils.showToast(activity, "删除成功！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String result) {

            }
        });
    }

    // 处理卡片区域
    private void setupCardGrid() {
        // Each load creates a new adapter and listener, replacing the previous ones on the grid.
        cardAdapter = new CardGridAdapter(this, cardImages);
        dragGridView.setAdapter(cardAdapter);
        dragGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tile positions: with n cards and 0 < n < maxCount the grid has n+2 tiles. For n
                // = 3, positions 0 to 2 are cards, 3 is the delete toggle and 4 is add. With no
                // cards, only the add tile exists.
                CardGridAdapter adapter = (CardGridAdapter) parent.getAdapter();
                if (account.equals(getAccount())) {//本人
                    // The add tile is last only while the card count is below maxCount. Request
                    // code 1 opens the card editor.
                    if (adapter.items.size() < adapter.maxCount && position == parent.getCount() - 1) {//添加

                        Intent intent = new Intent();
                        intent.setClass(activity, EidtCardViewActivity.class);
                        startActivityForResult(intent, 1);

                    } else if (position >= adapter.items.size()) {
                        // Any other non-card tile is the delete toggle. notifyDataSetInvalidated
                        // redraws every tile, so the delete buttons appear or vanish.
                        adapter.setDeleteMode(adapter.isDeleteMode() ? false : true);
                        adapter.notifyDataSetInvalidated();
                    } else {
                        String fileName = (String) adapter.getItem(position);
                        if (adapter.isDeleteMode()) {//在编辑状态
                            // getItem(0) is non-null exactly when at least one card exists.
                            if (adapter.getItem(0) != null) {
                                // remove(Object) drops the first equal URL. The adapter shares
                                // this list, so updateItems only triggers the redraw.
                                cardImages.remove(fileName);
                                adapter.updateItems(cardImages);
                                if (cardImages.size() == 0) {
                                }
                                // The card id is read before the bean at this position is removed
                                // on the next line. Swapping the two lines would send the id of
                                // the following card.
                                deleteCard(Integer.parseInt(String.valueOf(userBean.getCardInfolist().get(position).getCardId())));
                                userBean.getCardInfolist().remove(position);
                            }
                        } else {
                            // Outside delete mode, tapping a card opens its preview with the card
                            // bean as an extra, under request code 2.
                            Intent intent = new Intent();
                            intent.setClass(activity, CardPreViewActivity.class);
                            intent.putExtra("data", (Serializable) userBean.getCardInfolist().get(position));
                            startActivityForResult(intent, 2);
                        }
                    }
                } else {//非 本人禁止操作
                    // On another user's profile, the add and delete tiles only show a centered
                    // toast.
                    if (adapter.items.size() < adapter.maxCount && position == parent.getCount() - 1) {//添加
                        ToastUtils.showToastCentered(activity, "非本人不能进行添加操作!");
                    } else if (position >= adapter.items.size()) {//删除
                        ToastUtils.showToastCentered(activity, "非本人不能进行删除操作!");
                    } else {
                        String fileName = (String) adapter.getItem(position);
                        if (adapter.isDeleteMode()) {//在编辑状态
                            if (adapter.getItem(0) != null) {
                                cardImages.remove(fileName);
                                adapter.updateItems(cardImages);
                                if (cardImages.size() == 0) {
                                }
                                deleteCard(Integer.parseInt(String.valueOf(userBean.getCardInfolist().get(position).getCardId())));
                                userBean.getCardInfolist().remove(position);
                            }
                        } else {
                            // Another user's cards open in the editor with isEdit set to false.
                            Intent intent = new Intent();
                            intent.setClass(activity, EidtCardViewActivity.class);
                            intent.putExtra("data", (Serializable) userBean.getCardInfolist().get(position));
                            intent.putExtra("isEdit", false);
                            startActivityForResult(intent, 2);
                        }
                    }
                }
            }
        });


    }

    // 选择图标，并保存图标
    private void showAvatarPicker() {
        // Camera and album both start a crop into a fresh temporary URI, and the picked image
        // comes back in takeSuccess. Cancel does nothing.
        IconSelectPopup photoPopup = new IconSelectPopup(activity, new IconSelectPopup.OnIconSelectListener() {
            @Override
            public void onCamera() {
                getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(1));
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onAlbum() {
                getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(1));
            }
        });
        // The popup is anchored to the id of the root layout.
        photoPopup.showAt(R.id.activity_my_info);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        headPath = result.getImage().getCompressPath();
        Glide.with(activity).load(headPath).into(hader);
        //更新

        uploadHead();

    }


    @Override
    public void onClick(View v) {

        // When viewing another user, only the QR row reacts; every other row click is ignored.
        if (viewMode == 0) {
            if (v.getId() == R.id.myself_twocode_click) {
                openTwoCode();
            }

        } else {
            switch (v.getId()) {

                case R.id.myself_head_click: {
                    showAvatarPicker();
                }
                break;

                case R.id.myself_twocode_click: {
                    openTwoCode();
                }
                break;

                case R.id.myself_name_click: {
                    showNameDialog();
                }
                break;

                case R.id.myself_sex_click: {
                    // The current label picks which radio button starts checked: 男 gives 0, and
                    // anything else, including an empty label, gives 1.
                    showSexDialog(sex.getText().equals("男") ? 0 : 1);
                }
                break;

                case R.id.myself_fehao_click: {
                    // upuserflag 0 allows one change of the beeno, and the result comes back as
                    // request 6. This needs userBean to be loaded.
                    if (userBean.getUserMsg().getUpuserflag() == 0) {
                        Intent intent = new Intent(activity, ChangeInputActivity.class);
                        intent.putExtra("title", "蜂号");
                        intent.putExtra("type", 0);
                        intent.putExtra("content", fh.getText().toString().trim());
                        startActivityForResult(intent, 6);
                    } else {
                        ToastUtils.showToast(activity, "蜂号只能修改一次哦");
                    }
                }
                break;

                case R.id.myself_country_click: {
                    // Opens the region picker with flag 3; the chosen parts come back as request
                    // 9.
                    Intent intent = new Intent(activity, AreaSelActivity.class);
                    intent.putExtra("flag", 3);
                    startActivityForResult(intent, 9);
                }
                break;

                case R.id.myself_address_click: {
                    // The address and signature rows both use ChangeInputActivity, with types 1
                    // and 2 and request codes 7 and 8. The current label text is passed as the
                    // starting content.
                    Intent intent = new Intent(activity, ChangeInputActivity.class);
                    intent.putExtra("title", "地址");
                    intent.putExtra("type", 1);
                    intent.putExtra("content", address.getText().toString().trim());
                    startActivityForResult(intent, 7);
                }
                break;

                case R.id.myself_wechat_click: {
                    Intent intent = new Intent(activity, ChangeInputActivity.class);
                    intent.putExtra("title", "签名");
                    intent.putExtra("type", 2);
                    intent.putExtra("content", wechat.getText().toString().trim());
                    startActivityForResult(intent, 8);
                }
                break;

                case R.id.myself_cardid_click: {
                    // Status 0 and 3 start verification with request 10, 1 and 2 only show a
                    // centered toast, and any other value does nothing.
                    switch (userBean.getUserMsg().getStatus()) {
                        case 0: {//未认证
                            startActivityForResult(new Intent(activity, CardIdValiActivity.class), 10);
                        }
                        break;
                        case 1: {//申请中
                            ToastUtils.showToastAt(activity, "申请中", Gravity.CENTER, 0, 0);
                        }
                        break;
                        case 2: {//已认证
                            ToastUtils.showToastAt(activity, "已认证", Gravity.CENTER, 0, 0);
                        }
                        break;
                        case 3: {//被拒
                            startActivityForResult(new Intent(activity, CardIdValiActivity.class), 10);
                        }
                        break;
                    }
                }
                break;

                case R.id.myself_assonset_click: {
                    startActivity(new Intent(activity, AtAssonSetActivity.class));
                }
                break;

            }
        }

    }

    /**
     * Needs userMsg, which only a successful load sets. Passes the avatar, beeno and name to the
     * QR screen with type 3.
     */
    private void openTwoCode() {
        startActivity(new Intent(activity, TwoCodeActivity.class)
                .putExtra("face_file", userMsg.getFacefile())
                .putExtra("type", 3)
                .putExtra("asson_id", userMsg.getBeeno())
                .putExtra("sq_name", userMsg.getName())
        );
    }


    /**
     * cur_Select 0 pre-checks the male button and any other value the female one. Changing the
     * selection saves sex 0 or 1 through saveUserInfo, updates the label before the server
     * answers, and closes the dialog. Tapping the already checked button fires no change, so the
     * dialog then stays open until the user touches outside it.
     */
    private void showSexDialog(final int cur_Select) {

        View sex_layout = getLayoutInflater().inflate(
                R.layout.layout_sex, null);
        RadioGroup perfercted_radiogroun = (RadioGroup) sex_layout
                .findViewById(R.id.perfercted_radiogroun);
        RadioButton perfercted_men = (RadioButton) sex_layout
                .findViewById(R.id.perfercted_men);
        RadioButton perfercted_women = (RadioButton) sex_layout
                .findViewById(R.id.perfercted_women);
        if (cur_Select == 0) {
            perfercted_men.setChecked(true);
        } else {
            perfercted_women.setChecked(true);
        }

        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("性别").setView(sex_layout).show();
        dialog.setCanceledOnTouchOutside(true);
        perfercted_radiogroun
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup arg0, int arg1) {
                        if (arg1 == R.id.perfercted_men) {
                            saveUserInfo(null, 0, null, null, null, null);
                            sex.setText("男");
                        } else {
                            saveUserInfo(null, 1, null, null, null, null);
                            sex.setText("女");
                        }

                        dialog.dismiss();
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through MyInfoActivity$$ViewBinder once the base onCreate has
        // returned.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logError("onActivityResult = " + requestCode);
        // Requests 6 to 9 need result data; request 10 is handled only when no data comes back.
        if (data != null) {
            if (requestCode == 6) {
                if (resultCode == Activity.RESULT_OK) {
                    // A new beeno is shown and also written into the locally stored User. The
                    // address and signature results below only update their labels here.
                    String msg = data.getStringExtra("msg");
                    fh.setText(data.getStringExtra("msg"));
                    User user = getUser2();
                    user.getUserInfo().setBeeno(msg);
                    saveUser(user);
                }
            } else if (requestCode == 7) {
                if (resultCode == Activity.RESULT_OK) {
                    address.setText(data.getStringExtra("msg"));
                }
            } else if (requestCode == 8) {
                if (resultCode == Activity.RESULT_OK) {
                    wechat.setText(data.getStringExtra("msg"));
                }
            } else if (requestCode == 9) {
                if (resultCode == Activity.RESULT_OK) {
                    String[] countrys = data.getStringArrayExtra("countrys");
                    // Joins the first three parts with two spaces, so {"A","B","C"} gives "A  B
                    // C"; the array must hold at least three entries. The joined text is shown and
                    // saved as the region, with sex -1 to leave sex unchanged.
                    String area = countrys[0] + "  " + countrys[1] + "  " + countrys[2];
                    country.setText(area);
                    //保存地址
                    saveUserInfo(null, -1, null, null,
                            area, null);
                }
            }
        } else {
            if (requestCode == 10) {
                if (resultCode == Activity.RESULT_OK) {
                    // After the verification flow finishes, the local status becomes 1, so a
                    // second tap shows the pending toast instead of reopening the flow.
                    userBean.getUserMsg().setStatus(1);
                    setTextIfValid(cardid, "申请中");
                }
            }
        }
    }

    /**
     * Sends the account and the file at headPath as a multipart form to UPLOAD_HEAD with OkHttp.
     * The callbacks run off the main thread, so toasts go through runOnUiThread. On status "1",
     * the returned fileList becomes the facefile of the stored User.
     */
    private void uploadHead() {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        multipartBuilder.addFormDataPart("account", getAccount());
        // The file part is sent as image/png under a fixed file name.
        MediaType mediaType = MediaType.parse("image/png");

        try {
            File f = new File(headPath);
            if (f != null) {
                multipartBuilder.addFormDataPart("fileName", "head_123.jpg",
                        RequestBody.create(mediaType, f));
            } else {
                Logger.logError("file == null");
            }

        } catch (Exception e) {

        }

        RequestBody requestBody = multipartBuilder.build();

        final Request request = new Request.Builder()
                .header("Authorization", "Client-ID ...").url(ApiUrls.UPLOAD_HEAD)
                .post(requestBody).build();

        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("正在修改");
        loadingDialog.show();
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 失败
                onUploadHeadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    // string() reads the body once. An IOException here or a non-JSON body leads
                    // to onUploadHeadFailed.
                    final String resultStr = response.body().string();
                    Logger.logError(resultStr);
                    JSONObject jsonObject = new JSONObject(resultStr);
                    Message msg = new Message();
                    // 修改返回判断
                    loadingDialog.dismiss();
                    final String status = jsonObject.optString("status", "0");
                    if (status.equals("1")) {
                        String fileList = jsonObject.optString(
                                "fileList", "");
                        User user = getUser2();
                        user.getUserInfo().setFacefile(fileList);
                        saveUser(user);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToastCentered(activity, "修改成功");
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToastCentered(activity, "修改失败");
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onUploadHeadFailed();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onUploadHeadFailed();
                }

            }
        });

    }

    /**
     * Dismisses the current dialog and shows the failure toast on the main thread. It is called on
     * network failure and on unreadable replies.
     */
    private void onUploadHeadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                ToastUtils.showToastCentered(activity, "修改失败");
            }
        });
    }


    /**
     * The current name is only a hint in the input, so empty input is refused with a toast instead
     * of clearing the name. A non-empty trimmed value is saved with sex -1.
     */
    private void showNameDialog() {
        View tipView = LayoutInflater.from(activity).inflate(
                R.layout.dialog_input, null);
        final EditText nameET = (EditText) tipView
                .findViewById(R.id.reason_input);
        nameET.setFocusable(true);
        nameET.setLines(1);
        if (name != null) {
            nameET.setHint(name.getText());
        }
        new AlertDialog.Builder(activity).setTitle("修改名字")
                .setView(tipView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String content = nameET.getText().toString().trim();
                        if (content.length() > 0) {
                            saveUserInfo(content, -1, null, null, null, null);
                        } else {
                            ToastUtils.showToast(activity, "您还没有输入内容哦!");
                        }

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Posts the signed-in account and the given fields to UPDATE_USER_INFO; the callers pass null
     * for strings and -1 for sex when a field is not being changed. On status "1", only a
     * non-empty name is also written to the name label and the stored User; callers update the
     * other fields' labels themselves.
     */
    private void saveUserInfo(final String name, final int sex, String hidename,
                              String address, final String region, final String wechat) {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("正在保存");
        loadingDialog.show();
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("name", name)
                .putIfValid("sex", sex)
                .putIfValid("hidename", hidename)
                .putIfValid("address", address)
                .putIfValid("region", region)
                .putIfValid("wechat", wechat)

        );

        postJson(ApiUrls.UPDATE_USER_INFO, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // The guard avoids dismissing a dialog that is no longer showing.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                try {
                    Logger.logError(result);

                    JSONObject jsonObject = new JSONObject(result);
                    Message msg = new Message();
                    // 修改返回判断
                    loadingDialog.dismiss();
                    final String status = jsonObject.optString("status", "0");
                    if (status.equals("1")) {

                        if (!TextUtils.isEmpty(name)) {
                            MyInfoActivity.this.name.setText(name);
                            User user = getUser2();
                            user.getUserInfo().setName(name);
                            saveUser(user);
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToastCentered(activity, "修改成功");
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToastCentered(activity, "修改失败");
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancel(String content) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

    }

    /**
     * Matches the register call in initData so events stop reaching a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Grid adapter for card image URLs followed by one or two control tiles. It keeps the caller's
     * list object rather than copying it.
     */
    public class CardGridAdapter extends BaseAdapter {
        private List<String> items;
        private boolean deleteMode = false;
        /**
         * The card count at which the add tile disappears.
         */
        private int maxCount = 1000;
        private Context context;

        public CardGridAdapter(Context ctx, List<String> items) {
            this.items = items;
            this.context = ctx;
        }

        @Override
        public int getCount() {
            // With n cards and 0 < n < maxCount there are n + 2 tiles: the delete toggle, then
            // add. Otherwise there are n + 1: with 0 cards the extra tile is add, and at maxCount
            // or more it is the delete toggle.
            if (items.size() < maxCount && items.size() > 0) {
                return items.size() + 2;
            } else {
                return items.size() + 1;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            // Control tiles have no URL and return null; getView and the click handler use this to
            // tell them apart from cards.
            if (position >= items.size()) {
                return null;
            } else {
                return items.get(position);
            }
        }

        public boolean isDeleteMode() {
            return deleteMode;
        }

        public void setDeleteMode(boolean deleteMode) {
            this.deleteMode = deleteMode;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String url = (String) getItem(position);
            // A new holder is created each time, but it is replaced by the tagged holder when a
            // view is recycled.
            ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.draggridview_items, null);
                holder.image = (ImageView) convertView.findViewById(R.id.dragGridView_image);
                holder.delButton = (ImageView) convertView.findViewById(R.id.dragGridView_del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // On card tiles, the delete button follows delete mode; control tiles hide theirs
            // further down.
            if (isDeleteMode()) {
                holder.delButton.setVisibility(View.VISIBLE);
            } else {
                holder.delButton.setVisibility(View.INVISIBLE);
            }

            if (url != null) {
                ImageLoader2.loadImage(context, url, holder.image);
            } else {
                // A placeholder image, replaced just below for the last and second-to-last tiles.
                holder.image.setImageResource(R.mipmap.ic_launcher);
                holder.delButton.setVisibility(View.GONE);
                // The last tile shows the delete icon when the list is full, since only the toggle
                // exists then, and the add icon otherwise. A second-to-last non-card tile is the
                // delete toggle.
                if (position == getCount() - 1) {
                    if (items.size() >= maxCount) {
                        holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
                    } else {
                        holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add));
                    }

                } else if (position == getCount() - 2) {
                    holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
                }
            }


            return convertView;
        }

        /**
         * Swaps in the given list and redraws; when passed the same list object, it only triggers
         * the redraw.
         */
        public void updateItems(List<String> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        final class ViewHolder {
            ImageView image;
            ImageView delButton;
        }
    }
}
