/*
 * Feeds an expandable list with groups of phone numbers: group position 0 lists friendPhones, and
 * every other group lists invitePhones. Each child row gets a display name by matching its number
 * against the first number of each contact in contacts. A row's button either adds that number as
 * a member through inviteUsers (group 0) or posts a friend invitation (other groups). Group and
 * number taps go to the SelectListener once setListener has been called. The lists are filled only
 * in the constructor, and no method here replaces them later.
 */
package com.taltatec.sq.adapter.assonadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.MobileAddressBook;
import com.taltatec.sq.model.nb.BaseBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.UserPrefs;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SqTongxunluAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> friendPhones = new ArrayList<>();
    private List<String> invitePhones = new ArrayList<>();
    private List<String> groups = new ArrayList<>();
    /**
     * assonId and money are sent unchanged with every add-member request that inviteUsers makes.
     */
    private String assonId = "";
    private String money = "0";
    /**
     * Null until setListener is called; each click handler checks for null and then does nothing.
     */
    private SelectListener listener;

    /**
     * Contacts are used only to look up display names for the phone numbers shown in child rows.
     */
    private List<MobileAddressBook> contacts = new ArrayList<>();

    /**
     * onGroupSelected gets the expansion state captured when the group view was last bound, plus
     * the group position. onPhoneSelected gets the number of the tapped child row.
     */
    public interface SelectListener {
        // 在组名称被选择时回调
        void onGroupSelected(boolean expend, int pos);

        // 在电话号码被选择时回调
        void onPhoneSelected(String phone);
    }

    public SqTongxunluAdapter(Context context, List<String> friendPhones, List<String> invitePhones, List<String> groups, String assonId, String money, List<MobileAddressBook> islist) {
        this.context = context;
        this.assonId = assonId;
        this.money = money;
        // Only non-empty input replaces the default empty list; null or empty input leaves it
        // empty. addAll copies the elements into the adapter's own list, so later changes to the
        // caller's list are not seen here.
        if (friendPhones != null && friendPhones.size() > 0) {
            this.friendPhones.clear();
            this.friendPhones.addAll(friendPhones);
        }
        if (invitePhones != null && invitePhones.size() > 0) {
            this.invitePhones.clear();
            this.invitePhones.addAll(invitePhones);
        }
        if (groups != null && groups.size() > 0) {
            this.groups.clear();
            this.groups.addAll(groups);
        }
        if (islist != null && islist.size() > 0) {
            this.contacts.clear();
            this.contacts.addAll(islist);
        }
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Any group other than 0 reports the size of invitePhones. With three groups, groups 1 and
        // 2 therefore both show the same invite numbers.
        int length = 0;
        if (groupPosition == 0){
            if (friendPhones != null){
                length = friendPhones.size();
            }
        }else{
            if (invitePhones != null){
                length = invitePhones.size();
            }
        }
        return length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Uses the same group-to-list mapping as getChildrenCount, so positions stay inside the
        // list that was counted.
        return groupPosition == 0 ? friendPhones.get(childPosition) : invitePhones.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so they are unique only within one group;
        // hasStableIds returns false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder1 viewHolder1;
        // A recycled row already carries its holder in its tag; only a new row is inflated and
        // bound.
        if (convertView == null){
            convertView = View.inflate(context, R.layout.item_contacts_group_layout, null);
            viewHolder1 = new ViewHolder1(convertView);
            convertView.setTag(viewHolder1);

        }else{
            viewHolder1 = (ViewHolder1) convertView.getTag();
        }
        viewHolder1.tvName.setText(groups.get(groupPosition));
        // The click listener is set again on every bind, so the captured groupPosition and
        // isExpanded belong to the row now shown.
        viewHolder1.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGroupSelected(isExpanded, groupPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Reset on each call, so a recycled row never keeps the name found for a previous number.
        String name = "";
        ViewHolder2 viewHolder2;
        if (convertView == null){
            convertView = View.inflate(context, R.layout.item_sq_tongxun_layout, null);
            viewHolder2 = new ViewHolder2(convertView);
            convertView.setTag(viewHolder2);
        }else{
            viewHolder2 = (ViewHolder2) convertView.getTag();
        }
        if (groupPosition == 0){
            viewHolder2.btnAdd.setText("添加");
            // Linear search that stops at the first contact whose first mobile number equals the
            // row's number exactly; a contact's other numbers are not compared. A contact with
            // numbers A then B matches a row showing A, but not a row showing B.
            for (int i = 0; i < contacts.size(); i++){
                if (friendPhones.get(childPosition).equals(contacts.get(i).getMobileNumber().get(0).getPhoneNumber())){
                    name = contacts.get(i).getName();
                    break;
                }
            }
            // Without a match, the name text and the round icon each fall back to their own fixed
            // placeholder label.
            if (!TextUtils.isEmpty(name)){
                viewHolder2.tvName.setText(name);
            }else{
                viewHolder2.tvName.setText("未命名");
            }
            viewHolder2.ivIcon.setText(TextUtils.isEmpty(name) ? "佚名" : name);
            viewHolder2.tvPhone.setText(friendPhones.get(childPosition));
        }else{
            viewHolder2.btnAdd.setText("邀请");
            for (int i = 0; i < contacts.size(); i++){
                if (invitePhones.get(childPosition).equals(contacts.get(i).getMobileNumber().get(0).getPhoneNumber())){
                    name = contacts.get(i).getName();
                    break;
                }
            }
            if (!TextUtils.isEmpty(name)){
                viewHolder2.tvName.setText(name);
            }else{
                viewHolder2.tvName.setText("未命名");
            }
            viewHolder2.ivIcon.setText(TextUtils.isEmpty(name) ? "佚名" : name);
            viewHolder2.tvPhone.setText(invitePhones.get(childPosition));
        }

        // The number is read from the list again at click time, using the positions captured at
        // bind time.
        viewHolder2.llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onPhoneSelected(groupPosition == 0 ? friendPhones.get(childPosition) : invitePhones.get(childPosition));
                }
            }
        });
        viewHolder2.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Group 0 adds the number as a member of assonId through inviteUsers, wrapped in a
                // one-element BaseBean list. Other groups post a friend invitation with type 1 and
                // the number as userId.
                if (groupPosition == 0){
                    List<BaseBean> bbs = new ArrayList<>();
                    bbs.add(new BaseBean(friendPhones.get(childPosition)));
                    inviteUsers(bbs);
                }else{
                    //好友邀请
                    JsonParams.JsonMap params = new JsonParams.JsonMap()
                            .putIfValid("account", UserPrefs.getAccount(context))
                            .putIfValid("type", 1)
                            .putIfValid("userId", invitePhones.get(childPosition));
                    String json = JsonParams.toJsonOrEmpty(params);
                    // The server's infoMsg is shown in a toast. A reply that is not valid JSON is
                    // only printed as a stack trace, and a cancelled request shows nothing.
                    NetworkUtil.postJson(ApiUrls.INVITE_FRIEND, json, new OnInputConfirmListener() {
                        @Override
                        public void onConfirm(String json) {
                            JSONObject obj;
                            try {
                                obj = new JSONObject(json);
                                Toast.makeText(context, "" + obj.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel(String reason) {

                        }
                    });
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    public void setListener(SelectListener listener) {
        this.listener = listener;
    }


    /**
     * Holder for a group row: just the name view that shows the group title.
     */
    class ViewHolder1 {
        @Bind(R.id.tv_name)
        TextView tvName;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holder for a child row, with its avatar, name, number, the number's tap area and the action
     * button.
     */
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
     * Posts one add-member request carrying the account, assonId, money and the given beans under
     * user_id. getChildView always passes a list holding a single number.
     */
    private void inviteUsers (List<BaseBean> bs) {
        final JsonParams.JsonMap params = new JsonParams.JsonMap()
                .putIfValid("account", UserPrefs.getAccount(context))
                .putIfValid("asson_id", assonId)
                .putIfValid("user_id", bs)
                .putIfValid("money", money);
        String json = JsonParams.toJsonOrEmpty(params);
        NetworkUtil.postJson(ApiUrls.ASSON_ADD_MEMBERS, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                JSONObject obj;
                try {
                    obj = new JSONObject(json);
                    // Status 1 and every other status both show infoMsg in a toast.
                    if (obj.optInt("status") == 1) {
                        Toast.makeText(context, "" + obj.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(context, "" + obj.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onCancel(String reason) {
            }
        });
    }
}
