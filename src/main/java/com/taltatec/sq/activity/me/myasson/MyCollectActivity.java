/*
 * Shows the user's collection categories in a list, under a fixed header row that opens the card
 * holder. initData registers with EventBus, wires the search box's clear icon and Enter key, adds
 * the header, and requests the categories. When the status is "1", the response fills
 * collectTypes, and a new adapter and click handler are installed. The header takes list position
 * 0, so click positions are shifted by one to index collectTypes. A "MyCollectActivity.refresh"
 * event reloads the categories on the main thread, and onDestroy unregisters from EventBus.
 */
package com.taltatec.sq.activity.me.myasson;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.newcard.CardListTypeActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.collect.CollectTypeBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.MessageEvent;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.lv)
    ListView lv;
    /**
     * Null until the first successful load. The adapter reads it directly and is only created
     * after it is assigned.
     */
    private List<CollectTypeBean.ListCollectBean> collectTypes;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Must be paired with the unregister in onDestroy, or the bus keeps a reference to this
        // activity.
        EventBus.getDefault().register(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged sees the old text and onTextChanged sees the new text. Because
                // onTextChanged runs second, the clear icon ends up visible only while the field
                // is non-empty.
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
        loadCollectTypes();

        //清除搜索字段
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The Enter key sends both a down and an up event to this listener, and returning
                // false leaves them unconsumed. So this block can run twice for one press.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    //Hide soft keyboard
                    InputMethodManager m = (InputMethodManager) MyCollectActivity.this.getSystemService(MyCollectActivity.this.INPUT_METHOD_SERVICE);
                    m.hideSoftInputFromWindow(MyCollectActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    etSearch.getText().toString().trim();
                    onSearchSubmit();
                }
                return false;
            }
        });

        // Header item that opens the card holder
        View headView = View.inflate(activity, R.layout.adapter_collect_type_item, null);
        // The header reuses the row layout but fills it by hand. The count is hidden, the name is
        // blank, and the centred label is shown, which the adapter's rows never touch.
        CollectTypeViewHolder holder = new CollectTypeViewHolder();
        holder.imageView = (ImageView) headView.findViewById(R.id.img);
        holder.nameText = (TextView) headView.findViewById(R.id.name);
        holder.centerNameText = (TextView) headView.findViewById(R.id.centerName);
        holder.numText = (TextView) headView.findViewById(R.id.num);
        // INVISIBLE rather than GONE, so the header keeps the same layout spacing as the rows.
        holder.numText.setVisibility(View.INVISIBLE);
        holder.imageView.setImageResource(R.drawable.card_pack);
        holder.nameText.setText("");
        holder.centerNameText.setText("名片夹");
        holder.centerNameText.setVisibility(View.VISIBLE);
        // The header must be added before setAdapter, so it becomes list position 0.
        lv.addHeaderView(headView);
    }

    private void onSearchSubmit() {

    }

    private void loadCollectTypes() {
        // The progress dialog is closed in both callbacks, whether the request succeeds or is
        // cancelled.
        showProgressDialog("");
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount()));
        postJson(ApiUrls.COLLECT_TYPE_LIST, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String responseJson) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(responseJson);
                    // Without a default, a missing status gives an empty string, which is not "1",
                    // so nothing is shown.
                    String result = jsonObject.optString("status");
                    if (result.equals("1")) {
                        CollectTypeBean collectTypeBean = new Gson().fromJson(responseJson, CollectTypeBean.class);
                        collectTypes = collectTypeBean.getListCollect();
                        // Each reload replaces the adapter and the listener with fresh ones bound
                        // to the new collectTypes.
                        lv.setAdapter(new CollectTypeAdapter());
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Position 0 is the header, which opens the card holder list.
                                if (position == 0) {
                                    //进入名片夹
                                    MyCollectActivity.this.startActivity(new Intent(activity, CardListTypeActivity.class));
                                } else {
                                    // Subtracts one to skip the header. For example, a click at
                                    // position 1 opens collectTypes.get(0) and passes its id.
                                    MyCollectActivity.this.startActivity(new Intent(activity, CollectActivity.class).putExtra("id", collectTypes.get(position - 1).getId()));
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String reason) {
                dismissProgressDialog();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only this exact message reloads; any other event message is ignored.
        if (event.message.equals("MyCollectActivity.refresh")) {
            loadCollectTypes();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect_me;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event is delivered while the activity is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Adapter over collectTypes. Header positions are not counted here; ListView offsets them.
     */
    public class CollectTypeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return collectTypes.size();
        }

        @Override
        public Object getItem(int position) {
            return collectTypes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles rows through the holder stored in the view tag, so the findViewById lookups
            // happen only once per inflated row. centerNameText stays null in these rows.
            CollectTypeViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.adapter_collect_type_item, null);
                holder = new CollectTypeViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.img);
                holder.nameText = (TextView) convertView.findViewById(R.id.name);
                holder.numText = (TextView) convertView.findViewById(R.id.num);
                convertView.setTag(holder);
            } else {
                holder = (CollectTypeViewHolder) convertView.getTag();
            }
            CollectTypeBean.ListCollectBean collectTypeBean = collectTypes.get(position);
            // Loads the category's background image into the icon slot and falls back to the
            // default avatar if loading fails.
            Glide.with(activity).load(collectTypeBean.getBackgroundfile()).error(R.drawable.ease_default_avatar).into(holder.imageView);
            // Shows how many items the category holds, taken from the size of its collect list.
            holder.numText.setText(collectTypeBean.getCollect().size() + "");
            holder.nameText.setText(collectTypeBean.getName());
            return convertView;
        }
    }

    /**
     * Holds the row views once they are looked up. The header also fills centerNameText.
     */
    private class CollectTypeViewHolder {
        ImageView imageView;
        TextView nameText;
        TextView numText;
        TextView centerNameText;
    }
}
