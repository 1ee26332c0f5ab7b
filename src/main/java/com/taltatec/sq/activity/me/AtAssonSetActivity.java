/*
 * Shows a user's items grouped under section headers, with a search box, a select-all checkbox and
 * a submit button. loadData fetches the groups, flattens them into allItems, and stamps each item
 * with its group name. showList then rebuilds the section tags, the header decoration and the
 * adapter for whatever list it is given. Search and select-all work only on allItems and then call
 * showList again. Submit sends the checked state of every loaded item and closes the screen once
 * the server reports success.
 */
package com.taltatec.sq.activity.me;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.secretadpater.AtAssonAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.callback.OnItemCheckedListener;
import com.taltatec.sq.model.collect.AtAssonBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.decoration.SectionDecoration;
import com.taltatec.sq.utils.decoration.SectionItem;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AtAssonSetActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.all_check)
    CheckBox allCheck;
    @Bind(R.id.query_submit)
    TextView querySubmit;
    /**
     * Holds one entry per displayed row, in display order, carrying that row's group title. The
     * decoration callbacks index this list by row position.
     */
    private ArrayList<SectionItem> sectionItems;
    private SectionDecoration decoration;
    private AtAssonAdapter adapter;
    /**
     * Holds the full unfiltered list that search, select-all and submit all read from. Filtering
     * only changes which rows are displayed, so submit always sends every loaded item, hidden ones
     * included.
     */
    private List<AtAssonBean.CommListBean.ListBean> allItems = new ArrayList<>();

    @Override
    protected void initView() {
        // Without an account, the user is sent to login and this screen finishes.
        if (!hasAccount()) {
            startActivity(new Intent(activity, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_at_asson_set;
    }

    @Override
    protected void initData() {
        // Both loadData callbacks dismiss this dialog, so it closes on success, failure or cancel.
        showProgressDialog("加载中...");

        // The layout manager is set first because showList attaches an adapter to this
        // RecyclerView.
        initRecyclerView();
        loadData();

        allCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sets the flag on every item, not only the filtered ones, then shows the full
                // list whatever the search box contains.
                for (AtAssonBean.CommListBean.ListBean data : allItems) {
                    data.setChecked(isChecked);
                }
                showList(allItems);
                hideKeyboard();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke refilters allItems from scratch. An empty string matches every
                // name, because contains("") is true, so clearing the text brings the whole list
                // back.
                showList(filterByName(s + ""));
                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which restores the full list and hides
                // this icon.
                etSearch.getText().clear();
                hideKeyboard();
            }
        });
        querySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each item becomes a map with its id and a status of 1 if checked or 0 if not.
                // For example, id 5 checked and id 7 unchecked give
                // [{id=5,status=1},{id=7,status=0}].
                List<HashMap<String, Integer>> data = new ArrayList<>();
                for (AtAssonBean.CommListBean.ListBean listBean : allItems) {
                    HashMap<String, Integer> map = new HashMap<>();
                    map.put("id", listBean.getId());
                    map.put("status", listBean.isChecked() ? 1 : 0);
                    data.add(map);
                }
                saveSettings(data);
            }
        });
    }

    /**
     * Keeps the items whose name contains the keyword as a case-sensitive substring, in allItems
     * order.
     */
    private List<AtAssonBean.CommListBean.ListBean> filterByName(String keyword) {
        List<AtAssonBean.CommListBean.ListBean> dataList = new ArrayList<>();
        for (AtAssonBean.CommListBean.ListBean data : allItems) {
            if (data.getName().contains(keyword)) {
                dataList.add(data);
            }
        }
        return dataList;
    }


    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

    }

    private void loadData() {
        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap()
                .putIfValid("user_id", getAccount())
                .putIfValid("type", 0);
        String params = JsonParams.toJsonOrEmpty(jsonMap);

        postJson(ApiUrls.AT_ASSON_LIST, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json1) {
                dismissProgressDialog();
                try {
                    JSONObject js = new JSONObject(json1);
                    // Only a status of "1" counts as success; a missing status defaults to "0" and
                    // is ignored. On any other status nothing is shown and no message appears.
                    if (js.optString("status", "0").equals("1")&&activity != null) {
                        Gson gson = new Gson();
                        AtAssonBean bean = gson.fromJson(json1, AtAssonBean.class);
                        if (bean.getCommList() != null) {
                            // Groups are walked from last to first, while items inside a group
                            // keep server order. For example, groups A[a1,a2] and B[b1] yield b1,
                            // a1, a2.
                            for (int i = bean.getCommList().size() - 1; i >= 0; i--) {
                                AtAssonBean.CommListBean c = bean.getCommList().get(i);
                                String tagName = c.getName();
                                for (AtAssonBean.CommListBean.ListBean d : c.getList()) {
                                    // Each item gets its group name so the section headers can be
                                    // rebuilt from the flat list alone.
                                    d.setTitleName(tagName);
                                    allItems.add(d);
                                }
                            }
                        }
                        showList(allItems);
                        hideKeyboard();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String message) {
                dismissProgressDialog();
            }
        });
    }

    private void saveSettings(List<HashMap<String, Integer>> data) {
        showProgressDialog("正在设置...");

        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap()
                .putIfValid("user_id", getAccount())
                .putIfValid("id", data);
        String params = JsonParams.toJsonOrEmpty(jsonMap);

        postJson(ApiUrls.AT_ASSON_SET, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                dismissProgressDialog();
                try {
                    JSONObject js = new JSONObject(json);
                    // The server's message is shown whether or not the call succeeded; only a
                    // status of "1" closes the screen.
                    ToastUtils.showToastCentered(activity, js.optString("infoMsg"));
                    if (js.optString("status", "0").equals("1")) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String message) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Rebuilds the section tags, the decoration and the adapter for the given list. Checked state
     * lives in the item objects, so it survives each rebuild.
     */
    private void showList(List<AtAssonBean.CommListBean.ListBean> data) {
        //添加插项目，用于dec显示
        buildSectionItems(data);
        //装饰
        if (decoration != null) {
            // The previous decoration is removed first so headers from earlier lists are not drawn
            // on top of the new ones.
            mRecyclerView.removeItemDecoration(decoration);
            decoration = null;
        }
        decoration = new SectionDecoration(sectionItems, activity, new SectionDecoration.SectionCallback() {
            @Override
            public String getSectionTag(int position) {
                // Returns "-1" for a position beyond sectionItems or a row whose tag is null.
                return sectionItems.size() > position&&sectionItems.get(position).getTag() != null ? sectionItems.get(position).getTag() : "-1";
            }

            @Override
            public String getSectionTitle(int position) {
                // A null tag gives an empty title.
                return sectionItems.get(position).getTag() != null ? sectionItems.get(position).getTag() : "";
            }
        });
        decoration.setHeaderColor(getResources().getColor(R.color.white));
        mRecyclerView.addItemDecoration(decoration);
        adapter = new AtAssonAdapter(activity, data);
        adapter.setClickListener(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(View view, int type, String msg) {

            }
        });
        adapter.setCheckedListener(new OnItemCheckedListener() {
            @Override
            public void onItemChecked(View view, int pos, boolean isChecked) {

            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void buildSectionItems(List<AtAssonBean.CommListBean.ListBean> data) {
        // A new list is created on each call. showList builds the decoration right after, so the
        // list passed to its constructor and the one its callbacks read are the same list.
        sectionItems = null;
        sectionItems = new ArrayList<>();
        for (AtAssonBean.CommListBean.ListBean d : data) {
            SectionItem i = new SectionItem();
            i.setTag(d.getTitleName());
            sectionItems.add(i);
        }
    }
}
