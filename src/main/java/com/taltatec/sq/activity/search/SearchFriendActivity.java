/*
 * Looks up one user by account text and lets the signed-in user send that user a friend request or
 * open their card. Enter in the search box calls searchUser, which posts the text. A found reply
 * fills the list with a single FriendResultAdapter row of name, avatar URL and the searched
 * account; any other reply sets an empty adapter. The row's button, chosen from the current
 * contacts and the user's own account, opens showAddFriendDialog. Confirming that dialog records
 * the contact through ContactManager and then calls sendFriendRequest. Tapping the row opens
 * HxUserCardActivity, and cancel and back both close the screen.
 */
package com.taltatec.sq.activity.search;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.CircleImageView;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchFriendActivity extends BaseActivity {

    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.activity_search_friend)
    LinearLayout activitySearchFriend;
    @Bind(R.id.lv_friend)
    ListView lvFriend;
    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_friend;
    }

    /**
     * Called once from initData; every listener of the screen is registered here.
     */
    private void setListeners() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        // The later onTextChanged call decides: typing a first character "x" sets GONE from the
        // old "" and then VISIBLE from "x".
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!s.toString().equals("")){
                    ivClear.setVisibility(View.VISIBLE);
                }else{
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals("")){
                    ivClear.setVisibility(View.VISIBLE);
                }else{
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") also fires the watcher, which hides the button too.
                etSearch.setText("");
                ivClear.setVisibility(View.GONE);
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter acts, so one press searches once; returning false
                // leaves the key to the EditText as well.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Sent as typed, untrimmed, and also stored as the account in the result row.
                    String search_words = etSearch.getText().toString();
                    searchUser(search_words);

                }
                return false;
            }
        });
    }

    /**
     * 查找用户
     * @param account
     */
    private void searchUser(final String account){
        // The dialog is dismissed in both onConfirm and onCancel.
        showProgressDialog("搜索中...");
        // The page is sent as 0.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account",account)
                .putIfValid("page",0)
        );
        postJson(ApiUrls.SEARCH_USER, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // This reply reports success in its "infoMsg" field, read as "0" when absent,
                    // so only the string "1" counts as found.
                    String status = jsonObject.optString("infoMsg","0");
                    if (status.equals("1")){
                        // The match arrives as a JSON object under "list"; its "facefile" and
                        // "name" fill the row.
                        JSONObject userobj = jsonObject.optJSONObject("list");
                        if (userobj!=null){
                            String circleImageView_url = userobj.optString("facefile");
                            String friend_nick = userobj.optString("name");
                            ArrayList<String[]> list = new ArrayList<>();
                            // Row layout: index 0 name, 1 avatar URL, 2 the searched text, not a
                            // value from the reply; FriendResultAdapter reads these indexes.
                            list.add(new String[]{friend_nick,circleImageView_url,account});
                            lvFriend.setAdapter(new FriendResultAdapter(activity,list));
                        }else{
                            // An empty adapter clears any row of an earlier search before the
                            // not-found toast.
                            ArrayList<String[]> list = new ArrayList<>();
                            lvFriend.setAdapter(new FriendResultAdapter(activity,list));
                            ToastUtils.showToast(activity,"该用户不存在");
                        }

                    }else{
                        ArrayList<String[]> list = new ArrayList<>();
                        lvFriend.setAdapter(new FriendResultAdapter(activity,list));
                        ToastUtils.showToast(activity,"该用户不存在");
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only printed; the list keeps its earlier
                    // result.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String info) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 添加好友提示框
     */
    private void showAddFriendDialog(final String hxName) {
        // reason_input in this view holds the verification message typed by the user.
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_input, null);
        final EditText etReason = (EditText) v.findViewById(R.id.reason_input);
        new AlertDialog.Builder(activity).setTitle("好友验证").setView(v)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        // ContactManager is called with the typed reason first, and the server
                        // request with status 0 is posted after it.
                        ContactManager.getInstance().addContact(hxName,etReason.getText().toString());
                        sendFriendRequest(getAccount(), hxName,0);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        }).show();
    }

    /**
     * 发送好友申请
     * @param account
     * @param friend_id
     * @param status  0发送好友请求
     */
    private void sendFriendRequest(String account,final String friend_id,int status){

        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account",account)
                .putIfValid("Friend_id",friend_id)
                .putIfValid("status",status)
        );
        postJson(ApiUrls.FRIEND_REQUEST, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                // The raw reply is logged before parsing.
                Logger.logError(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Unlike searchUser, this reply is judged by its "status" field. "1" means the
                    // request was sent; any other value shows the server's "infoMsg" text, or an
                    // empty toast when that is absent.
                    String status = jsonObject.optString("status","0");
                    if (status.equals("1")){
                        ToastUtils.showToast(activity,"请求已发送，等待对方同意");
                    }else{
                        ToastUtils.showToast(activity,jsonObject.optString("infoMsg",""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String info) {
                // The failure text is shown as given.
                ToastUtils.showToast(activity,info.toString());
            }
        });
    }

    /**
     * An inner class, so rows can call getAccount, showAddFriendDialog and navigateTo of the
     * activity.
     */
    public class FriendResultAdapter extends BaseAdapter {
        public Context context;
        /**
         * Each entry is {name, avatar URL, account}, as built in searchUser.
         */
        public List<String[]> items;

        public FriendResultAdapter(Context context,List<String[]> items) {
            this.context = context;
            this.items = items;
        }


        @Override
        public int getCount() {
            // Zero for the not-found lists, so no row is drawn.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is the id, since entries carry no key.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused.
            convertView = View.inflate(context, R.layout.adapter_addfriend, null);
            CircleImageView circleImageView = (CircleImageView) convertView.findViewById(R.id.addfriend_face);
            TextView tvPhone = (TextView) convertView.findViewById(R.id.addfriend_phone);
            TextView tvAdd = (TextView) convertView.findViewById(R.id.addfriend);

            // Every part of the row reads entry 0, matching the single-entry lists searchUser
            // builds. Checks run in order: an account already among the signed-in user's members
            // gets a disabled "added" label, the user's own account hides the button, and any
            // other account gets an enabled button that opens the friend dialog.
            if (ContactManager.getInstance().getMembers(getAccount()).contains(items.get(0)[2])) {
                tvAdd.setText("已添加");
                tvAdd.setEnabled(false);
                tvAdd.setClickable(false);
            } else if(getAccount().equals(items.get(0)[2])) {//不能添加自己
                tvAdd.setVisibility(View.GONE);
            } else {
                tvAdd.setText("添加");
                tvAdd.setEnabled(true);
                tvAdd.setClickable(true);
                tvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAddFriendDialog(items.get(0)[2]);
                    }
                });
            }
            // Tapping anywhere on the row opens the user card for a one-to-one chat, with the
            // account wrapped in an EaseUser.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle1 = new Bundle();
                    String send_to_friend_id = items.get(0)[2];
                    final EaseUser easeUser = new EaseUser(send_to_friend_id);
                    bundle1.putInt("chatType",EaseConstant.CHATTYPE_SINGLE);
                    bundle1.putParcelable("EaseUser",easeUser);
                    navigateTo(HxUserCardActivity.class,bundle1);

                }
            });
            tvPhone.setText(items.get(0)[0]);
            // Glide loads the avatar URL into the circular image.
            Glide.with(context).load(items.get(0)[1]).into(circleImageView);
            return convertView;
        }
    }
}
