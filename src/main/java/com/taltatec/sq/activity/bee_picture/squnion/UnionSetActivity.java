/*
 * Lets a user edit the list of info items stored under assonId and detailId. loadInfo fetches the
 * saved items into paramList, InfoAdapter shows one row per item, the add link appends blank rows,
 * and saveInfo posts the whole list back. paramList is the shared state: the row checkbox
 * listeners and text watchers write status and param straight into its entries, and saveInfo reads
 * them. fixedCount marks how many leading rows came from the server and keep a read-only name.
 * focusedIndex lets the row last touched regain focus when the list redraws.
 */
package com.taltatec.sq.activity.bee_picture.squnion;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.nb.InfoBean;
import com.taltatec.sq.model.union.UnionInfoBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionSetActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.lv_data)
    ListView lvData;
    @Bind(R.id.activity_union_set)
    LinearLayout activityUnionSet;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.tv_add_customer)
    TextView tv_add_customer;

    /**
     * Read from the "det_id" extra, 0 when absent, and sent as "id" in both the load and the save
     * request.
     */
    private int detailId = 0;
    private String assonId;
    /**
     * Last reply from loadInfo; only its paramArray is used, copied into paramList.
     */
    private UnionInfoBean unionInfo;
    /**
     * Rebuilt from paramList on each save as (param, status) pairs for the request body.
     */
    private List<InfoBean> infoList;
    /**
     * Created by loadInfo when the server returns items, or on demand by the add link, whichever
     * comes first. The save handler checks it for null.
     */
    private InfoAdapter adapter;
    /**
     * Number of rows loaded from the server; rows below this index keep a read-only name. For
     * example, 5 loaded items give fixedCount 5, so rows 0 to 4 are locked and a sixth, added row
     * is editable.
     */
    private int fixedCount = 0;
    /**
     * Position of the row last released under a finger, or -1 before any touch.
     */
    private int focusedIndex = -1;

    /**
     * Backs the list: loaded items first, then added ones in the order they were added. Row
     * positions index straight into it, and the adapter's listeners edit its entries in place.
     */
    List<UnionInfoBean.ParamArrayBean> paramList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_union_set;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");//社团id
        detailId = getIntent().getIntExtra("det_id", 0);
        initListeners();
        loadInfo();
    }

    private void initListeners() {
        //增加信息项
        tv_add_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needed when no earlier load created the adapter, which is the case whenever the
                // server returned no items.
                if (adapter == null) {
                    adapter = new InfoAdapter();
                    lvData.setAdapter(adapter);
                }
                lvData.setVisibility(View.VISIBLE);
                ivNothing.setVisibility(View.GONE);
                // A new row starts with empty text, which getView shows as a hint, and status 1,
                // which shows as unchecked. fixedCount is not raised, so the row's index is at or
                // past it and its name stays editable.
                UnionInfoBean.ParamArrayBean infoBean = new UnionInfoBean.ParamArrayBean();
                infoBean.setParam("");
                infoBean.setStatus(1);
                paramList.add(infoBean);
                // Redraws every row; getView then gives focus back to focusedIndex.
                adapter.notifyDataSetChanged();
            }
        });
        //保存
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no item loaded or added there is no list to save.
                if (adapter != null) {
                    saveInfo();
                }
            }
        });
        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    //保存信息
    private void saveInfo() {
        // Each save copies the current entries, so whatever the row listeners have stored is what
        // gets sent. The list travels as one JSON string inside the "paramList" field.
        infoList = new ArrayList<>();
        for (int i = 0; i < paramList.size(); i++) {
            UnionInfoBean.ParamArrayBean paramArrayBean = paramList.get(i);
            InfoBean infoBean = new InfoBean(paramArrayBean.getParam(), paramArrayBean.getStatus());
            infoList.add(infoBean);
        }
        String toJsonOrEmpty = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().
                putIfValid("assonId", assonId).
                putIfValid("id", detailId).
                putIfValid("paramList", new Gson().toJson(infoList)));
        postJson(ApiUrls.SAVE_UNION_INFO_PARAMS, toJsonOrEmpty, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int status = jsonObject.optInt("status");
                        // Only status 1 counts as saved and closes the screen. Any other status
                        // shows the server's message and keeps the edits. A reply that is not a
                        // JSON object raises JSONException, which is only printed.
                        if (status == 1) {
                            Toast.makeText(UnionSetActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(UnionSetActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(String s) {

            }
        });
    }

    private void loadInfo() {
        // Unlike the save request, this one also sends the account.
        String toJsonOrEmpty = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().
                putIfValid("assonId", assonId).
                putIfValid("id", detailId).
                putIfValid("account", getAccount()));
        postJson(ApiUrls.UNION_INFO_PARAMS, toJsonOrEmpty, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
                if (!TextUtils.isEmpty(s)) {
                    unionInfo = new Gson().fromJson(s, UnionInfoBean.class);
                    // A reply with a missing or empty paramArray shows the empty image instead of
                    // the list and leaves adapter untouched.
                    if (unionInfo != null && unionInfo.getParamArray() != null && unionInfo.getParamArray().size() > 0) {
                        lvData.setVisibility(View.VISIBLE);
                        ivNothing.setVisibility(View.GONE);
                        for (int i = 0; i < unionInfo.getParamArray().size(); i++) {
                            // Items are appended after whatever paramList already holds; they do
                            // not replace it.
                            paramList.add(unionInfo.getParamArray().get(i));
                        }
                        // Counted after appending, so it covers every row present at this point.
                        fixedCount = paramList.size();//定值
                        adapter = new InfoAdapter();
                        lvData.setAdapter(adapter);

                    } else {
                        lvData.setVisibility(View.GONE);
                        ivNothing.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCancel(String s) {

            }
        });
    }


    class InfoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return paramList == null ? 0 : paramList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Every call inflates a new row and ignores convertView. Each row's listeners
            // therefore belong to that row alone and never pile up on a reused view.
            View view = View.inflate(UnionSetActivity.this, R.layout.item_union_info_list_layout, null);
            ViewHolder holder = new ViewHolder(view);
            final UnionInfoBean.ParamArrayBean paramArrayBean = paramList.get(position);
            //已有项不可编辑, 新增项可编辑
            if (position <= fixedCount - 1) {
                holder.tvInfoName.setClickable(false);
                holder.tvInfoName.setFocusable(false);
            } else {
                holder.tvInfoName.setClickable(true);
                holder.tvInfoName.setFocusable(true);
            }

            // The first three rows get no change listener and cannot be clicked, so their status
            // is never changed from this screen. Their shown state is still set from status
            // further down.
            if (position <= 2) {//前三个是固定的 是必选的 checkbox显示为被选状态
                holder.cbInfo.setChecked(true);
                holder.cbInfo.setClickable(false);
            } else {
                holder.cbInfo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checked stores status 0 and unchecked stores 1, the same mapping used
                        // when the box is drawn below.
                        if (isChecked) {
                            paramArrayBean.setStatus(0);
                        } else {
                            paramArrayBean.setStatus(1);
                        }
                    }
                });
            }
            // Records the row when the finger lifts. Returning false leaves the touch to the
            // EditText, so editable rows still take focus and place the cursor.
            holder.tvInfoName.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        focusedIndex = position;
                    }
                    return false;
                }
            });
            // Attached before the text is filled in, so the setText below fires it once and writes
            // the same param back. After that, each edit stores the text into the entry at this
            // position.
            holder.tvInfoName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    paramList.get(position).setParam(s.toString());
                }
            });
            //根据status状态 来决定checkbox状态
            if (paramArrayBean.getStatus() == 0) {
                holder.cbInfo.setChecked(true);
            } else {
                holder.cbInfo.setChecked(false);
            }
            //根据param信息 来填写
            if ("".equals(paramArrayBean.getParam())) {
                holder.tvInfoName.setHint("请填写信息");
            } else {
                holder.tvInfoName.setText(paramArrayBean.getParam());
            }
            // Focus is cleared on every row and handed back only to the row at focusedIndex, so
            // after a redraw the row last touched is focused again. On a locked row, requestFocus
            // has no effect because the row is not focusable.
            holder.tvInfoName.clearFocus();
            //恢复最后点击项的焦点
            if (focusedIndex != -1) {
                if (position == focusedIndex) {
                    holder.tvInfoName.requestFocus();
                }
            }

            return view;
        }

        class ViewHolder {
            @Bind(R.id.cb_info)
            CheckBox cbInfo;
            @Bind(R.id.tv_info_name)
            EditText tvInfoName;

            ViewHolder(View view) {
                // Fills cbInfo and tvInfoName from the freshly inflated row.
                ButterKnife.bind(this, view);
            }
        }
    }
}
