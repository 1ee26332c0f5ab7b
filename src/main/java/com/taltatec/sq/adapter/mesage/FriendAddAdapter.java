/*
 * Lists phone contacts that can be added as friends. Each row shows a hidden name, the first
 * listed user's name and avatar, and a status button. Rows with join 0 show a grey, unclickable
 * "已添加" label. Other rows show an "添加" button that opens a verification dialog; confirming it
 * calls ContactManager.addContact, posts an add-friend request, and reports the result in a toast.
 * Tapping a row opens HxUserCardActivity for the first user. The context must be a BaseActivity,
 * because navigation and the account id are taken from it.
 */
package com.taltatec.sq.adapter.mesage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.message.PhoneFriendBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加好友，列表数据适配器
 */
public class FriendAddAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied; the row count follows this list's current size.
     */
    private List<PhoneFriendBean.ListInfoBean> friends;
    private Context context;

    public FriendAddAdapter(Context context, List<PhoneFriendBean.ListInfoBean> friends) {
        this.context = context;
        this.friends = friends;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindFriend((FriendViewHolder) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFriendViewHolder(parent, viewType);
    }


    public FriendViewHolder createFriendViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ease_row_contact_add, parent,false);
        return new FriendViewHolder(view);
    }


    public void bindFriend(FriendViewHolder h, final int position) {
        // Each row uses only getListUser().get(0), so every entry needs at least one user; an
        // empty list throws here.
        final PhoneFriendBean.ListInfoBean info = friends.get(position);
        // An empty value leaves whatever text the view already held, including text from a row
        // this holder showed earlier.
        setTextIfNotEmpty(h.nameText, info.getHidename());
        setTextIfNotEmpty(h.nameSubText, info.getListUser().get(0).getName());
        Glide.with(context).load(info.getListUser().get(0).getFacefile())
                .error(R.drawable.ease_default_avatar).into(h.avatarImage);

        /**
         * 0：已添加，1：请求添加
         */
        if (info.getJoin() == 0) {
            h.statusText.setText("已添加");
            h.statusText.setTextColor(Color.GRAY);
            h.statusText.setBackgroundColor(Color.parseColor("#ffffff"));
            // Both branches set text, colour, background and the click listener. A recycled holder
            // therefore keeps no state from the other branch.
            h.statusText.setOnClickListener(null);
            h.statusText.setClickable(false);
        }else {
            h.statusText.setText("添加");
            h.statusText.setTextColor(Color.WHITE);
            h.statusText.setBackgroundResource(R.drawable.btn_login_sel);
            h.statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //请求添加好友
                    showRequestDialog(info.getListUser().get(0).getUserId());
                }
            });
        }

        // The listener is replaced on each bind and captures this row's info, so a click opens the
        // user from the latest bind.
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                EaseUser user = new EaseUser(info.getListUser().get(0).getUserId());
                bundle.putInt("chatType", EaseConstant.CHATTYPE_SINGLE);
                bundle.putParcelable("EaseUser", user);
                ((BaseActivity) context).navigateTo(HxUserCardActivity.class, bundle);

            }
        });
    }

    /**
     * Asks for a verification message. On confirm, the text goes to ContactManager.addContact and
     * a request with status 0 is posted to the server. The dialog is built on context, so context
     * must be an Activity.
     */
    private void showRequestDialog(final String userId) {
        final EditText requestInput;
        // Inflated with a null parent because the dialog supplies the container through setView.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        requestInput = (EditText) v.findViewById(R.id.reason_input);
        new AlertDialog.Builder(context).setTitle("好友验证")
                .setView(v)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The typed reason goes only to addContact. The server request below
                        // carries just the account, the friend id and status 0.
                        ContactManager.getInstance().addContact(userId, requestInput.getText().toString());
                        sendFriendRequest(((BaseActivity) context).getAccount(), userId, 0);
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
     * 添加好友
     *
     * @param account  当前用户id
     * @param friendId 请求添加好友的id
     * @param status   好友状态
     */
    private void sendFriendRequest(String account, String friendId, int status) {
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", account)//当前用户id
                .putIfValid("Friend_id", friendId)//通讯录成员
                .putIfValid("status", status));//好友状态;
        NetworkUtil.postJson(context, ApiUrls.ADD_FRIEND, json, new OnInputConfirmListener() {

            @Override
            public void onCancel(String response) {
                // Shows the raw response text as a toast.
                ToastUtils.showToast(context, response.toString());
            }

            @Override
            public void onConfirm(String result) {
                Logger.logError(result);
                try {
                    JSONObject json = new JSONObject(result);
                    String status = json.optString("status", "0");
                    // Only status "1" counts as success. Any other value, or no status (default
                    // "0"), shows the server's infoMsg, which may be empty.
                    if (status.equals("1")) {
                        ToastUtils.showToast(context, "好友邀请成功，等待对方同意");
                    } else {
                        ToastUtils.showToast(context, json.optString("infoMsg",""));
                    }
                } catch (JSONException e1) {
                    // A parse failure is only logged, and no toast is shown.
                    e1.printStackTrace();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    public class FriendViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView nameSubText;
        public TextView statusText;
        public ImageView avatarImage;

        public FriendViewHolder(View itemView) {
            super(itemView);
            avatarImage = (ImageView) itemView.findViewById(R.id.avatar);
            nameText = (TextView) itemView.findViewById(R.id.name);
            nameSubText = (TextView) itemView.findViewById(R.id.name2);
            statusText = (TextView) itemView.findViewById(R.id.status);

        }
    }


    /**
     * Null views and empty text are both ignored, so the view keeps its current text.
     */
    private void setTextIfNotEmpty(TextView tv, String text) {
        if (tv != null && !TextUtils.isEmpty(text)) {
            tv.setText(text);
        }
    }
}
