/*
 * Searches users by keyword and lets the current user add one of them to an asson. initData reads
 * the "asson_id" and "money_count" extras and then wires the listeners. Pressing Enter in the box
 * hides the keyboard and calls searchFriends, which posts to SEARCH_FRIEND, parses a SqTuijianBean
 * with Gson and fills the list with a FriendAdapter. Tapping a row's add button calls addFriend
 * with that row's account, and the activity closes when the server reports status 1. assonId and
 * moneyCount are the shared state read by both requests.
 */
package com.taltatec.sq.activity.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.SqTuijianBean;
import com.taltatec.sq.model.nb.BaseBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchSqFriendActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.lv_friend)
    ListView lvFriend;
    @Bind(R.id.activity_search_friend)
    LinearLayout activitySearchFriend;
    /**
     * Filled from the "asson_id" extra. searchFriends sends it as "account", and addFriend sends
     * it as "asson_id".
     */
    private String assonId;
    /**
     * Starts as "0" but initData overwrites it with the intent's "money_count" extra. That value
     * is what addFriend sends as "money".
     */
    private String moneyCount = "0";

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Both extras are read before initListeners runs, so no request can be sent with the field
        // defaults.
        assonId = getIntent().getStringExtra("asson_id");
        moneyCount = getIntent().getStringExtra("money_count");
        initListeners();
    }

    private void initListeners() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });

        // The clear icon follows the box's text. beforeTextChanged sees the old text and
        // onTextChanged sees the new text, so the later call decides. Deleting the last letter "a"
        // makes it visible and then gone.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!s.toString().equals("")) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals("")) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // setText("") also fires the watcher, which hides the icon too. The explicit GONE does the
        // same thing directly.
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.setText("");
                ivClear.setVisibility(View.GONE);
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only ACTION_DOWN is handled, so one Enter press (down plus up) searches once.
                // Returning false leaves the key event unconsumed.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    // 关闭键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The keyword is sent untrimmed, unlike in the union search.
                    String keyword = etSearch.getText().toString();
                    searchFriends(keyword);
                }
                return false;
            }
        });
    }

    private void searchFriends(String keyword) {
        // The dialog is dismissed on both onConfirm and onCancel, so it ends with either outcome
        // of the request.
        showProgressDialog("搜索中...");
        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap()
                .putIfValid("account", assonId)
                .putIfValid("keyInfo", keyword)
                .putIfValid("type", 1);
        String jsonString = JsonParams.toJsonOrEmpty(jsonMap);
        postJson(ApiUrls.SEARCH_FRIEND, jsonString, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                dismissProgressDialog();
                Gson gson = new Gson();
                // Gson returns null for an empty result string. The check below stops before the
                // toast in that case.
                final SqTuijianBean bean = gson.fromJson(result, SqTuijianBean.class);
                if (bean == null) {
                    return;
                }
                // The toast appears for every parsed response, success or not. The "" + turns a
                // null infoMsg into the text "null".
                Toast.makeText(SearchSqFriendActivity.this, "" + bean.getInfoMsg(), Toast.LENGTH_SHORT).show();
                // Only status 1 with a non-null list replaces the adapter. Any other response
                // leaves the previous results on screen.
                if (bean.getStatus() == 1 && bean != null && bean.getFriendMess() != null) {
                    lvFriend.setAdapter(new FriendAdapter(activity, bean.getFriendMess()));
                }
            }

            @Override
            public void onCancel(String msg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Sends the given users to be added to the current asson.
     */
    private void addFriend(List<BaseBean> user_id) {
        // The account comes from getAccount(), not from assonId. The asson is identified only
        // by "asson_id".
        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("user_id", user_id)
                .putIfValid("money", moneyCount);
        // The four values are serialized in one JSON body. moneyCount is whatever initData read
        // from the intent.
        String jsonString = JsonParams.toJsonOrEmpty(jsonMap);
        postJson(ApiUrls.ADD_ASSON_USER, jsonString, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                try {
                    // optInt gives 0 when "status" is absent, so a response without it takes the
                    // failure branch. A JSONException only prints the stack trace and shows no
                    // toast.
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("status") == 1) {
                        Toast.makeText(SearchSqFriendActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        // The activity closes only on success. On failure the user stays on the
                        // results to try again.
                        closeActivity();
                    } else {
                        Toast.makeText(SearchSqFriendActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String msg) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_friend;
    }

    /**
     * Lists the friend search results, holding the list passed to its constructor. getCount calls
     * friends.size(), so the list must not be null; searchFriends only builds it with a non-null
     * list.
     */
    public class FriendAdapter extends BaseAdapter {

        public Context context;
        public List<SqTuijianBean.FriendMessBean> friends;

        public FriendAdapter(Context context, List<SqTuijianBean.FriendMessBean> friendMess) {
            this.context = context;
            this.friends = friendMess;
        }

        @Override
        public int getCount() {
            return friends.size();
        }

        @Override
        public Object getItem(int position) {
            return friends.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is never reused. Each row's
            // click listener is therefore bound to the friend at its own position.
            convertView = View.inflate(context, R.layout.adapter_addfriend, null);
            CircleImageView face = (CircleImageView) convertView.findViewById(R.id.addfriend_face);
            TextView tele = (TextView) convertView.findViewById(R.id.addfriend_phone);
            TextView add = (TextView) convertView.findViewById(R.id.addfriend);
            final SqTuijianBean.FriendMessBean friend = friends.get(position);

            // Glide shows the fallback drawable if the face URL fails to load.
            // DiskCacheStrategy.ALL caches both the source and the resized image.
            Glide.with(SearchSqFriendActivity.this).load(friend.getFacefile())
                    .error(R.drawable.fengyou_03)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(face);
            tele.setText(friend.getName());
            // Status 1 marks a user who has already joined: the label is disabled and gets no
            // listener. Any other status shows an active add button.
            if (friend.getStatus() == 1) {
                add.setText("已加入");
                add.setEnabled(false);
                add.setClickable(false);
            } else {
                add.setText("添加");
                add.setEnabled(true);
                add.setClickable(true);
                // Each tap builds a one-element list from this row's account. The row is not
                // redrawn afterwards; a successful add closes the whole activity.
                add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<BaseBean> listbean = new ArrayList<>();
                        BaseBean addbean = new BaseBean(friend.getAccount());
                        listbean.add(addbean);
                        addFriend(listbean);
                    }
                });
            }
            return convertView;
        }
    }
}
