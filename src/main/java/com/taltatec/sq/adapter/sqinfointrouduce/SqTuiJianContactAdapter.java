/*
 * Lists recommended friends, and each row shows an avatar, a name and an invite button. Tapping
 * the avatar opens a user card screen for the friend's account. Tapping invite opens a numeric
 * amount dialog: its entry, or 0 when left blank, replaces the shared money field, and sendInvite
 * then posts the current user's account, the association id, the friend's account and that amount.
 * The server's infoMsg is then shown as a toast. Rows are recycled through a ViewHolder kept in
 * each view's tag.
 */
package com.taltatec.sq.adapter.sqinfointrouduce;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.SqTuijianBean;
import com.taltatec.sq.model.nb.BaseBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.UserPrefs;
import com.taltatec.sq.view.CircleImageView;
import com.hyphenate.chat.EMContact;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SqTuiJianContactAdapter extends BaseAdapter {

    private Context context;
    /**
     * Copied at construction; a null or empty argument leaves no rows.
     */
    private List<SqTuijianBean.FriendMessBean> friends = new ArrayList<>();
    private String assocId;
    /**
     * Used as the dialog hint and sent with each invite. It is shared by all rows, so an amount
     * entered for one friend becomes the hint in the next friend's dialog.
     */
    private String money;

    public SqTuiJianContactAdapter(Context context, List<SqTuijianBean.FriendMessBean> friends,String assocId,String money) {
        this.context = context;
        if (friends != null && friends.size() > 0) {
            this.friends.clear();
            this.friends.addAll(friends);
        }
        this.assocId=assocId;
        this.money=money;
    }

    @Override
    public int getCount() {
        return friends == null ? 0 : friends.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // The first use of a row inflates it and stores a bound holder in its tag; recycled rows
        // reuse that holder, so every view below is set again for the new position.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sq_tuijain_per_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SqTuijianBean.FriendMessBean friend = friends.get(i);
        holder.tvName.setText(friend.getName());
        // Falls back to a default drawable when loading fails, and caches both the source and the
        // resized image on disk.
        Glide.with(context).load(friend.getFacefile())
                .error(R.drawable.fengyou_03)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivIcon);
        // Listeners are set again on each bind so they capture this position's friend, not the
        // friend the recycled row showed before.
        holder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HxUserCardActivity.class);
                String toChatUsername = friend.getAccount();
                // The friend's chat account is wrapped in an EMContact and passed under the key
                // EaseUser inside a Bundle held in the data extra.
                final EMContact user = new EMContact(toChatUsername);
                Bundle data = new Bundle();
                data.putParcelable("EaseUser", user);
                intent.putExtra("data", data);
                context.startActivity(intent);
            }
        });
        holder.btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText text=new EditText(context);
                text.setHint(money);
                // Number-class input accepts digits only, so the amount has no sign or decimal
                // point.
                text.setInputType(InputType.TYPE_CLASS_NUMBER);
                new AlertDialog.Builder(context)
                        .setTitle("输入金额")
                        .setView(text)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A blank entry sends 0, otherwise the trimmed text is sent; for
                                // example, typing 50 sets money to "50".
                                if (TextUtils.isEmpty(text.getText().toString())){
                                    money="0";
                                }else {
                                    money=text.getText().toString().trim();
                                }
                                // The invite carries a one-element list wrapping this friend's
                                // account in a BaseBean.
                                List<BaseBean> userIds=new ArrayList<>();
                                userIds.add(new BaseBean(friend.getAccount()));
                                sendInvite(userIds);
                            }
                        }).setNegativeButton("取消",null).show();
            }
        });
        return convertView;
    }

    /**
     * Reads money and assocId at call time, so the value just set by the dialog is what gets sent.
     */
    private void sendInvite(List<BaseBean> userIds) {
        JsonParams.JsonMap params = new JsonParams.JsonMap();
        params.putIfValid("account", UserPrefs.getAccount(context))
                .putIfValid("asson_id",assocId)
                .putIfValid("user_id", userIds)
                .putIfValid("money", money);
        String json = JsonParams.toJsonOrEmpty(params);
        // Both status branches toast the server's infoMsg; a reply that is not JSON only prints
        // the stack trace.
        NetworkUtil.postJson(ApiUrls.SEND_INVITE, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    if (jsonObject.optInt("status")==1){
                        Toast.makeText(context, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(context, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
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

    /**
     * The views are injected by ButterKnife in the constructor, so the fields are ready once the
     * holder is created.
     */
    class ViewHolder {
        @Bind(R.id.iv_icon)
        CircleImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.btn_invite)
        Button btnInvite;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
