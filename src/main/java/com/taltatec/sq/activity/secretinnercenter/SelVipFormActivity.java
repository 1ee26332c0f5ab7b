/*
 * Lets the user pick members from groups loaded from the server and returns the picked ones to the
 * caller. initData reads the intent extras and posts the request, and the response fills
 * arrayInfos and is passed to showVipList. showVipList calls buildItemList to flatten the groups
 * into the parallel lists items and permanList, then rebuilds the sticky-header decoration and the
 * adapter. Typing in the search box reruns showVipList on a prefix-filtered copy, and selectedList
 * is shared by the select-all box, the per-row check listener and the submit button.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.secretadpater.VipSqSelectAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.callback.OnItemCheckedListener;
import com.taltatec.sq.model.VipSqBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.decoration.SectionDecoration;
import com.taltatec.sq.utils.decoration.SectionItem;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelVipFormActivity extends BaseActivity  {
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.activity_vip_form)
    LinearLayout activityVipForm;

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.query_submit)
    Button querySubmit;
    @Bind(R.id.search_clear)
    ImageButton searchClear;
    @Bind(R.id.search_relayout)
    RelativeLayout searchRelayout;
    @Bind(R.id.all_check)
    CheckBox allCheck;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sel_vip_form;
    }

    private VipSqBean vipSqBean;
    private ArrayList<SectionItem> items;
    /**
     * 添加粘性头部
     */
    private SectionDecoration stickyDecoration;

    private VipSqSelectAdapter adapter;
    private ArrayList<VipSqBean.ArrayInfoBean.PermanBean> permanList;

    /**
     * Holds the members currently ticked. Membership uses PermanBean.equals, and the contains
     * check before each add keeps every member in it at most once.
     */
    public ArrayList<VipSqBean.ArrayInfoBean.PermanBean> selectedList = new ArrayList<>();
    private String assonId;
    /**
     * Chooses the filter in buildItemList. The default -1, used when the extra is absent, shows
     * every member; 0 shows only those whose userId is in selectedIds; 1 shows only those not in
     * it.
     */
    private int type;

    /**
     * Must be non-null when type is 0 or 1, because buildItemList passes it to Arrays.asList.
     */
    private String[] selectedIds;

    @Override
    protected void initView() {

        //全选
        allCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // adapter stays null until the first showVipList, so toggling this box before data
                // arrives changes no member.
                if (adapter!=null){
                    // Sets the flag on each bean the current adapter reports and mirrors that
                    // change in selectedList.
                    for (VipSqBean.ArrayInfoBean.PermanBean permanBean : adapter.getMembers()) {
                        permanBean.setCheck(isChecked);
                        if (isChecked){
                            if (!selectedList.contains(permanBean)){
                                selectedList.add(permanBean);
                            }
                        }else {
                            if (selectedList.contains(permanBean)){
                                selectedList.remove(permanBean);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        //搜索框的EditText
        final EditText editText = (EditText) findViewById(R.id.query);
        //搜索框中清除button
        final ImageButton clearButton = (ImageButton) findViewById(R.id.search_clear);
        //搜索框内容改变的监听
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke rebuilds the whole list, decoration and adapter from the
                // filtered groups.
                showVipList(filterVipList(s + ""));
                if ((s + "").length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //搜索框清除内容
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires onTextChanged with an empty string, which restores the full list
                // and hides this button.
                editText.getText().clear();
                hideKeyboard();
            }
        });
    }

    //所有会员数据
    List<VipSqBean.ArrayInfoBean> arrayInfos = new ArrayList<>();

    /**
     * Returns arrayInfos itself for an empty filter. Otherwise it builds a copy of each group
     * holding only the members whose name or userId starts with filter, compared case-sensitively.
     * The copies share the original PermanBean objects, so check state survives filtering.
     * Example: group A holds Lin (id 100) and Bob (id 101); filter "10" keeps both members, while
     * filter "Li" keeps only Lin.
     */
    private List<VipSqBean.ArrayInfoBean> filterVipList(String filter) {

        List<VipSqBean.ArrayInfoBean> filterVipList;

        if (TextUtils.isEmpty(filter)) {
            filterVipList = arrayInfos;
        } else {
            filterVipList = new ArrayList<>();
            for (VipSqBean.ArrayInfoBean arrayInfoBean : arrayInfos) {
                VipSqBean.ArrayInfoBean vipSearch = new VipSqBean.ArrayInfoBean();
                List<VipSqBean.ArrayInfoBean.PermanBean> permanBeans = new ArrayList<>();
                for (VipSqBean.ArrayInfoBean.PermanBean permanBean : arrayInfoBean.getPerman()) {
                    if (permanBean.getName().startsWith(filter) || permanBean.getUserId().startsWith(filter)) {
                        permanBeans.add(permanBean);
                    }
                }
                // Groups with no match are dropped, so no header appears without rows.
                if (permanBeans.size() > 0) {
                    //为会员列表赋值
                    vipSearch.setId(arrayInfoBean.getId());
                    vipSearch.setName(arrayInfoBean.getName());
                    vipSearch.setPerman(permanBeans);
                    filterVipList.add(vipSearch);
                }

            }
        }
        return filterVipList;

    }

    @Override
    protected void initData() {

        assonId = getIntent().getStringExtra("asson_id");
        type = getIntent().getIntExtra("type", -1);
        selectedIds = getIntent().getStringArrayExtra("list");
        // The layout manager is set before the request so that the adapter attached later has one.
        initLayoutManager();

        requestVipData(assonId);


        querySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getIntent() returns the launching intent, so the reply also carries its original
                // extras (asson_id, type, list) alongside result_data.
                setResult(RESULT_OK, getIntent().putExtra("result_data", selectedList));
                finish();
            }
        });
    }


    private void initLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * The request always sends type 1, not the activity's type field; that field only filters
     * locally in buildItemList.
     */
    private void requestVipData(String assonId) {
        //拼接json参数
        String jsonString = JsonParams.toJson(new JsonParams.JsonMap()
                .putIfValid("assonId", assonId)
                .putIfValid("type", 1));

        postJson(ApiUrls.VIP_FORM_LIST, jsonString, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing status reads as 0, and any status other than 1 leaves the current
                    // list unchanged.
                    int status = jsonObject.optInt("status", 0);
                    if (status == 1){
                        vipSqBean = new Gson().fromJson(response,VipSqBean.class);
                        if (vipSqBean != null) {
                            // The list is cleared first so that a repeat response replaces the
                            // groups instead of appending to them.
                            arrayInfos.clear();
                            arrayInfos.addAll(vipSqBean.getArrayInfo());
                            // Shows the full list even if search text is already typed.
                            showVipList(arrayInfos);
                            hideKeyboard();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancel(String response) {

            }
        });

    }


    /**
     * 显示会员列表
     *
     * @param friendDlList
     */
    private void showVipList(List<VipSqBean.ArrayInfoBean> friendDlList) {
        // This must run first, because the decoration and adapter below read the new items and
        // permanList.
        buildItemList(friendDlList);
        if (stickyDecoration != null) {
            //装饰类对象不为空且已经add装饰类对象到RecyclerView中,
            //则需要移除后再add,否则会产生多条相同的分组
            mRecyclerView.removeItemDecoration(stickyDecoration);
            stickyDecoration = null;
        }

        /**
         * 添加装饰类对象到RecyclerView中,
         */
        stickyDecoration = new SectionDecoration(items, activity, new SectionDecoration.SectionCallback() {
            @Override
            public String getSectionTag(int pos) {
                // Reads the items field at call time, so after a rebuild it sees the new list. A
                // position past the end or a null tag gives "-1"; for example, with 3 items, pos 5
                // gives "-1".
                return items.size() > pos && items.get(pos).getTag() != null ? items.get(pos).getTag() : "-1";
            }

            @Override
            public String getSectionTitle(int pos) {

                // Expects pos to be below items.size(); a null tag gives an empty title.
                return items.get(pos).getTag() != null ? items.get(pos).getTag() : "";
            }
        });
        mRecyclerView.addItemDecoration(stickyDecoration);
        // A new adapter is built on every call, over the permanList just built.
        adapter = new VipSqSelectAdapter(activity, permanList);
        adapter.setClickListener(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(View view, int position, String from) {

            }
        });
        adapter.setCheckedListener(new OnItemCheckedListener() {
            @Override
            public void onItemChecked(View view, int position, boolean isChecked) {
                // position indexes permanList, the list the adapter was built from, and the bean
                // is added to or removed from selectedList without duplicates.
                if (isChecked) {
                    if (!selectedList.contains(permanList.get(position))) {
                        selectedList.add(permanList.get(position));
                    }
                } else {
                    if (selectedList.contains(permanList.get(position))) {
                        selectedList.remove(permanList.get(position));
                    }
                }
            }
        });
        mRecyclerView.setAdapter(adapter);

    }


    /**
     * 组装分好组的数据
     *
     * @param datas
     */
    private void buildItemList(List<VipSqBean.ArrayInfoBean> datas) {
        items = null;
        permanList = null;
        // New lists are created instead of calling clear(), so the lists already handed to the
        // previous adapter and decoration stay unchanged.
        items = new ArrayList<>();
        permanList = new ArrayList<>();
        /**
         * 添加对应的标题tag
         */
        for (int i = 0; i < datas.size(); i++) {
            SectionItem sectionItem = new SectionItem();
            for (VipSqBean.ArrayInfoBean.PermanBean permanBean : datas.get(i).getPerman()) {

                // Any type other than -1, 0 or 1 adds nothing, leaving both lists empty.
                if (type == -1) {//默认
                    sectionItem.setTag(datas.get(i).getName());
                    items.add(sectionItem);
                    permanList.add(permanBean);
                } else if (type == 0) {//已选
                    // Compares userId strings with equals against the entries of selectedIds.
                    if (Arrays.asList(selectedIds).contains(permanBean.getUserId())) {
                        permanList.add(permanBean);
                        sectionItem.setTag(datas.get(i).getName());
                        items.add(sectionItem);
                    }
                } else if (type == 1) {//未选
                    if (!Arrays.asList(selectedIds).contains(permanBean.getUserId())) {
                        permanList.add(permanBean);
                        sectionItem.setTag(datas.get(i).getName());
                        items.add(sectionItem);
                    }
                }

            }
        }
    }
}
