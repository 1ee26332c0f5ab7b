/*
 * Lists the category names the server returns for the asson_id and type passed in the intent, lets
 * the user rename them, and hands the chosen one back to the caller. initData reads the extras,
 * posts the list request, and copies each returned entry's type id and name into saveBeans, which
 * backs EditAdapter. The edit button toggles editMode. While it is on, a long press opens a rename
 * dialog that writes into saveBeans, and the next tap posts all of saveBeans. Tapping a row
 * returns RESULT_OK with its type and type_name and finishes.
 */
package com.taltatec.sq.activity.bee_picture;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.PublishDynamicSortBean;
import com.taltatec.sq.model.nb.SaveBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择类别界面
 */
public class SelectSortActivity extends BaseActivity{


    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_edit)
    TextView tvEdit;
    @Bind(R.id.lv_sort)
    ListView lvSort;

    /**
     * Holds the last parsed list response and stays null until a response parses.
     */
    private PublishDynamicSortBean sortBean;
    private EditAdapter editAdapter;
    /**
     * Set and cleared by tvEdit. A long press opens the rename dialog only while this is true.
     */
    private boolean editMode = false;
    //传入的asson_id
    private String assonId = "";
    //传入的type
    private int type = -1;
    @Bind(R.id.activity_select_sort)
    LinearLayout activitySelectSort;
    private List<PublishDynamicSortBean.MineDynInfoBaan> mineDynInfos = new ArrayList<>();
    /**
     * Holds id/name pairs that the adapter displays and the save request sends. Renames change
     * entries here in place.
     */
    private List<SaveBean> saveBeans = new ArrayList<>();

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_sort;
    }

    @Override
    protected void initData() {
        // getStringExtra yields null when the caller sends no asson_id, so the "" default does not
        // survive in that case.
        assonId = getIntent().getStringExtra("asson_id");
        // Stays -1 when the caller passes no type.
        type = getIntent().getIntExtra("type", -1);
        loadSortList();
        bindListeners();
    }

    /**
     * 拿到list集合
     */
    private void loadSortList() {
        String body = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("type", type));
        postJson(ApiUrls.DYNAMIC_SORT_LIST, body, new OnInputConfirmListener() {

            @Override
            public void onConfirm(String response) {
                parseSortData(response);
                // The adapter is created only when at least one entry came back. Otherwise
                // editAdapter stays null, which is why later refreshData calls check it first.
                if (sortBean != null && sortBean.getMineDynInfo() != null && sortBean
                        .getMineDynInfo().size() > 0) {
                    for (int i = 0; i < sortBean.getMineDynInfo().size(); i++) {
                        // Entries are appended rather than replacing the list. Each entry keeps
                        // only its type id and name.
                        saveBeans.add(new SaveBean(sortBean.getMineDynInfo().get(i).getTypeId(),
                                sortBean.getMineDynInfo().get(i).getName()));
                    }
                    editAdapter = new EditAdapter();
                    lvSort.setAdapter(editAdapter);
                }
            }

            @Override
            public void onCancel(String response) {

            }
        });
    }

    private int pendingType = -1;

    private void parseSortData(String response) {
        Gson gson = new Gson();
        // The response JSON is mapped onto the bean with Gson. The result can be null, which
        // onConfirm checks before use.
        sortBean = gson.fromJson(response, PublishDynamicSortBean.class);
    }

    private void bindListeners() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap enters edit mode and only redraws the rows. Renaming is reached by
                // long press.
                if (!editMode) {
                    editMode = true;
                    Toast.makeText(SelectSortActivity.this, "长按条目编辑", Toast.LENGTH_SHORT).show();
                    tvEdit.setText("保存");
                    if (editAdapter != null) {
                        editAdapter.refreshData(saveBeans);
                    }
                } else {
                    // The second tap leaves edit mode and uploads every name, changed or not.
                    editMode = false;
                    tvEdit.setText("编辑");
                    saveSortList();
                }
            }
        });

    }

    private void saveSortList() {
        // saveBeans is serialized into a JSON array string, which is then sent as the string value
        // of the typename field.
        String body = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("typename", new Gson().toJson(saveBeans)));
        postJson(ApiUrls.SAVE_SORT_NAMES, body, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                // An empty response is ignored. Otherwise infoMsg is shown, and optString gives ""
                // when that key is missing.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Toast.makeText(SelectSortActivity.this, jsonObject.optString("infoMsg")
                                + "", Toast.LENGTH_SHORT).show();
                        if (editAdapter != null) {
                            editAdapter.refreshData(saveBeans);
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON is only logged, and the list is not refreshed.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(String response) {

            }
        });
    }

    class EditAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Row count comes straight from the outer saveBeans. getView likewise indexes that
            // list by position, not through getItem.
            return saveBeans == null ? 0 : saveBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * The parameter shadows the outer list, which has already been changed in place. This
         * method only triggers a redraw, and only when the list is non-empty.
         */
        public void refreshData(List<SaveBean> saveBeans) {
            if (saveBeans != null && saveBeans.size() > 0) {
                notifyDataSetChanged();
            }

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the holder stored in its tag, so inflation and view binding
            // happen once per row view.
            if (convertView == null) {
                convertView = View.inflate(SelectSortActivity.this, R.layout.item_sort_layout,
                        null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final SaveBean saveBean = saveBeans.get(position);
            // The selection marker is hidden on every row.
            holder.tvSelected.setVisibility(View.GONE);
            holder.etContent.setText(saveBean.getName());
            // Listeners are set again on each bind, so the captured saveBean and position match
            // the row being shown after recycling.
            holder.rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The launching intent is reused as the result, so the caller's extras come
                    // back with type overwritten and type_name added.
                    Intent intent = getIntent();
                    // The id must be a decimal integer string; otherwise parseInt throws a
                    // NumberFormatException.
                    intent.putExtra("type", Integer.parseInt(saveBean.getId()));
                    intent.putExtra("type_name", saveBean.getName());
                    editMode = false;
                    setResult(Activity.RESULT_OK, intent);
                    finish();

                }
            });
            holder.rlItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Outside edit mode the long press is not consumed.
                    if (editMode) {
                        showEditDialog(saveBean, position);
                        return true;
                    }
                    return false;
                }
            });
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.et_content)
            TextView etContent;
            @Bind(R.id.tv_selected)
            TextView tvSelected;
            @Bind(R.id.rl_item)
            RelativeLayout rlItem;

            /**
             * Fills the three fields from the row view using the generated ViewHolder binder.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * The hint shows the current name and the field starts empty. A confirmed rename changes only
     * saveBeans until the edit button is tapped again to save.
     */
    private void showEditDialog(final SaveBean name, final int position) {
        final EditText editText = new EditText(this);
        editText.setHint(name.getName());
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(this);
        inputDialog.setTitle("修改").setView(editText);
        inputDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String updateName=editText.getText().toString();
                        // Empty input is rejected with a toast and the old name is kept.
                        if (!TextUtils.isEmpty(updateName)){
                            saveBeans.get(position).setName(updateName);
                            editAdapter.refreshData(saveBeans);
                        }else{
                            Toast.makeText(SelectSortActivity.this,"修改内容不能为空",Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }
}
