/*
 * Drives an expandable contact list in which group 0 shows friendNumbers and every other group
 * shows inviteNumbers, under header labels taken from groupNames. A child row finds its display
 * name by matching its number against the first mobile number of each address-book entry. Taps on
 * the phone area or on a header go to the optional ContactActionListener. The row button either
 * opens a verification dialog that hands the number to ContactManager and posts a friend request,
 * or posts an invitation. Both requests show a toast built from the server's reply, and the friend
 * request also toasts the cancel tag when cancelled.
 */
package com.taltatec.sq.adapter.assonadapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.MobileAddressBook;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.UserPrefs;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonTongxunluAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Numbers shown as children of group 0, each with the 添加 button.
     */
    private List<String> friendNumbers = new ArrayList<>();
    /**
     * Entries shown under every group other than 0, each with the 邀请 button; the invite request
     * sends the entry as userId.
     */
    private List<String> inviteNumbers = new ArrayList<>();
    /**
     * Header labels; their count sets the number of groups.
     */
    private List<String> groupNames = new ArrayList<>();
    /**
     * Contacts used only to turn a row's number into a display name.
     */
    private List<MobileAddressBook> addressBook = new ArrayList<>();

    /**
     * Each list is copied only when it is non-empty, so null input leaves that list empty.
     */
    public PersonTongxunluAdapter(Context context, List<String> friends, List<String> invites, List<String> groups, List<MobileAddressBook> addressBook) {
        this.context = context;
        if (friends != null && friends.size() > 0) {
            friendNumbers.clear();
            friendNumbers.addAll(friends);
        }
        if (invites != null && invites.size() > 0) {
            inviteNumbers.clear();
            inviteNumbers.addAll(invites);
        }
        if (groups != null && groups.size() > 0) {
            groupNames.clear();
            groupNames.addAll(groups);
        }
        if (addressBook != null && addressBook.size() > 0) {
            this.addressBook.clear();
            this.addressBook.addAll(addressBook);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Any group other than 0 reads from inviteNumbers.
        return groupPosition == 0 ? friendNumbers.get(childPosition) : inviteNumbers.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder2 holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sq_tongxun_layout, null);
            holder = new ViewHolder2(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        // name stays empty when no contact matches, which selects the fallback labels below.
        String name = "";
        if (groupPosition == 0) {
            holder.btnAdd.setText("添加");

            // Linear scan that compares only the first mobile number of each contact and stops at
            // the first match; two contacts sharing a number resolve to the earlier one.
            for (int i = 0; i < addressBook.size(); i++) {
                if (friendNumbers.get(childPosition).equals(addressBook.get(i).getMobileNumber().get(0).getPhoneNumber())) {
                    name = addressBook.get(i).getName();
                    break;
                }
            }
            // The circle icon shows the name as its text, or 佚名 when nothing matched, and the name
            // label falls back to 未命名.
            holder.ivIcon.setText(!TextUtils.isEmpty(name) ? name : "佚名");
            holder.tvPhone.setText(friendNumbers.get(childPosition));
            holder.tvName.setText(TextUtils.isEmpty(name) ? "未命名" : name);
        } else {
            holder.btnAdd.setText("邀请");
            for (int i = 0; i < addressBook.size(); i++) {
                if (inviteNumbers.get(childPosition).equals(addressBook.get(i).getMobileNumber().get(0).getPhoneNumber())) {
                    name = addressBook.get(i).getName();
                    break;
                }
            }
            holder.ivIcon.setText(!TextUtils.isEmpty(name) ? name : "佚名");
            holder.tvPhone.setText(inviteNumbers.get(childPosition));
            holder.tvName.setText(TextUtils.isEmpty(name) ? "未命名" : name);
        }

        // Listeners are set again on every bind, so a recycled view acts on the group and child
        // positions captured for its current row.
        holder.llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The number is read again at click time from the list that belongs to the
                    // row's group.
                    String number = groupPosition == 0 ? friendNumbers.get(childPosition) : inviteNumbers.get(childPosition);
                    listener.onFriendChosen(number);
                }
            }
        });
        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (groupPosition == 0) {
                    showAddFriendDialog(PersonTongxunluAdapter.this.friendNumbers.get(childPosition));
                } else {
                    // The invite body carries the current account, type 0 and the row's entry as
                    // userId, passed through putIfValid and serialized by toJsonOrEmpty.
                    String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                            .putIfValid("account", UserPrefs.getAccount(context))
                            .putIfValid("type", 0)
                            //邀请使用的是id
                            .putIfValid("userId", inviteNumbers.get(childPosition)));
                    NetworkUtil.postJson(ApiUrls.INVITE_CONTACT, json, new OnInputConfirmListener() {
                        @Override
                        public void onConfirm(String result) {
                            // The server's infoMsg is shown unchanged; a missing key gives an
                            // empty toast, and an unparsable reply only prints a stack trace.
                            try {
                                JSONObject object = new JSONObject(result);
                                String s = object.optString("infoMsg");
                                Toast.makeText(context, ""+s, Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // A cancelled invite shows the user nothing.
                        @Override
                        public void onCancel(String cancelledTag) {

                        }
                    });
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Group 0 counts friendNumbers and any other group counts inviteNumbers, matching the lists
     * read by getChild and getChildView.
     */
    @Override
    public int getChildrenCount(int i) {
        int count = 0;
        if (i == 0) {
            if (friendNumbers != null) {
                count = friendNumbers.size();
            }
        } else {
            if (inviteNumbers != null) {
                count = inviteNumbers.size();
            }
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupNames.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupNames == null ? 0 : groupNames.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    /**
     * Header rows are recycled through ViewHolder1 in the tag, in the same way as child rows.
     */
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder1 holder1 = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_contacts_group_layout, null);
            holder1 = new ViewHolder1(convertView);
            convertView.setTag(holder1);
        } else {
            holder1 = (ViewHolder1) convertView.getTag();
        }
        holder1.tvName.setText(groupNames.get(groupPosition));
        // The click reports the expanded state seen when the header was bound, together with its
        // position, and does not expand or collapse the group itself.
        holder1.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGroupToggled(isExpanded, groupPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they do not follow an item when the lists change.
        return false;
    }

    class ViewHolder1 {
        @Bind(R.id.tv_name)
        TextView tvName;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolder2 {
        @Bind(R.id.iv_icon)
        CircleTextImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.btn_add)
        TextView btnAdd;
        @Bind(R.id.tv_phone)
        TextView tvPhone;
        @Bind(R.id.ll_phone)
        LinearLayout llPhone;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Optional; while it is null, taps on the phone area and on headers do nothing.
     */
    private ContactActionListener listener;

    public void setListener(ContactActionListener listener) {
        this.listener = listener;
    }

    /**
     * onFriendChosen receives the tapped row's number, and onGroupToggled receives the header's
     * bind-time expanded state and its group position.
     */
    public interface ContactActionListener {
        void onFriendChosen(String phoneNumber);

        void onGroupToggled(boolean isExpand, int groupPosition);

    }

    /**
     * Asks for a verification reason. On confirm, the dialog closes, the phone number and reason
     * go to ContactManager, and the friend request is posted with status 0. context must be a
     * BaseActivity, or the cast used to read the account throws.
     */
    private void showAddFriendDialog(final String phone) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        final EditText editText = (EditText) dialogView.findViewById(R.id.reason_input);
        new AlertDialog.Builder(context)
                .setTitle("好友验证")
                .setView(dialogView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ContactManager.getInstance().addContact(phone, editText.getText().toString());
                        updateFriendStatus(((BaseActivity) context).getAccount(), phone, 0);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 添加好友
     */
    private void updateFriendStatus(String userName, String friendName, int agree) {
        // The request body holds the user's account as account, the contact's number as Friend_id
        // and the agree value as status.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", userName)
                .putIfValid("Friend_id", friendName)
                .putIfValid("status", agree));

        NetworkUtil.postJson(context, ApiUrls.ADD_FRIEND, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                Logger.logError(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A status of "1" means the request was sent. A missing status defaults to
                    // "0", and any other value toasts infoMsg instead; for example, status "2"
                    // with infoMsg "x" shows x.
                    if (jsonObject.optString("status", "0").equals("1")) {
                        ToastUtils.showToast(context, "好友邀请成功，等待对方同意");
                    } else {
                        String infoMsg = jsonObject.optString("infoMsg", "");
                        ToastUtils.showToast(context, infoMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String cancelledTag) {
                // On cancel, the tag text is shown to the user as a toast.
                ToastUtils.showToast(context, cancelledTag.toString());
            }
        });
    }
}
