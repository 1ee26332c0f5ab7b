/*
 * Lets the user search the members of one group, given by the "asson_id" extra, and pick several
 * of them to hand back. Pressing Enter posts the trimmed query to the member search endpoint. A
 * non-empty reply is parsed into vipInfo, and showVipList uses buildVipList to flatten it into two
 * parallel lists: section tags for the header decoration and members for the adapter. The submit
 * button scans those members for checked ones and returns them as "result_data" with RESULT_OK.
 */
package com.taltatec.sq.activity.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.secretadpater.VipSqSelectAdapter;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.VipSqBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.decoration.SectionDecoration;
import com.taltatec.sq.utils.decoration.SectionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择会员界面
 */

public class SearchSelectVipActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.lvvip_list)
    RecyclerView lvvipList;
    @Bind(R.id.activity_search_select_vip)
    LinearLayout activitySearchSelectVip;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    /**
     * Group id from the starting intent, sent as assonId with every search; it is null when the
     * extra is missing.
     */
    private String assonId;
    private VipSqBean vipInfo;
    /**
     * One entry per list row, in step with permanList; the header decoration reads tags from it
     * through its callback.
     */
    private ArrayList<SectionItem> itemList;
    /**
     * Members shown in the list, in the same order as itemList; submit reads each bean's isCheck
     * flag from here.
     */
    private ArrayList<VipSqBean.ArrayInfoBean.PermanBean> permanList;
    /**
     * Checked members that submit collects and hands back to the caller in the result intent.
     */
    private ArrayList<VipSqBean.ArrayInfoBean.PermanBean> selectedList = new ArrayList<>();
    private SectionDecoration sectionDecoration;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_select_vip;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        initListeners();
    }

    private void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        // beforeTextChanged sees the old text and onTextChanged the new, so the clear icon ends up
        // matching the new text; deleting the last character of "a" first shows the icon, then
        // hides it.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().equals("")) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().equals("")) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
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
                // Only the key-down half of Enter searches, so one press sends one request;
                // returning false lets the EditText handle the key as well.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) SearchSelectVipActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchSelectVipActivity.this.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    searchVip();
                }
                return false;
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // permanList is filled only by a search, so submit does nothing before one has
                // run; with no member checked the screen also stays open.
                if (permanList != null && permanList.size() > 0) {
                    for (VipSqBean.ArrayInfoBean.PermanBean bean : permanList) {
                        if (bean.isCheck()) {
                            selectedList.add(bean);
                        }
                    }
                    if (selectedList != null && selectedList.size() > 0) {
                        // putExtra returns the intent that started this screen, so the caller gets
                        // its original extras back alongside the selection.
                        setResult(RESULT_OK, getIntent().putExtra("result_data", selectedList));
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Sends the group id, type 1 and the trimmed query; an empty reply or the onCancel path leaves
     * the current list as it is.
     */
    private void searchVip() {
        String str = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", assonId)
                .putIfValid("type", 1)
                .putIfValid("keyInfo", etSearch.getText().toString()
                        .trim()));
        postJson(ApiUrls.SEARCH_VIP_URL, str, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
                if (!TextUtils.isEmpty(s)) {
                    vipInfo = new Gson().fromJson(s, VipSqBean.class);
                    if (vipInfo != null) {
                        showVipList();
                    }
                }
            }

            @Override
            public void onCancel(String s) {

            }
        });
    }

    private void showVipList() {
        // Rebuilds itemList and permanList first, because the decoration and adapter created below
        // capture these new lists.
        buildVipList(vipInfo.getArrayInfo());
        // Without removing the old decoration, each search would stack another set of section
        // headers on the list.
        if (sectionDecoration != null) {
            lvvipList.removeItemDecoration(sectionDecoration);
        }
        sectionDecoration = new SectionDecoration(itemList, SearchSelectVipActivity.this, new SectionDecoration.SectionCallback() {
            @Override
            public String getSectionTag(int i) {
                if (itemList.get(i).getTag() != null) {
                    return itemList.get(i).getTag();
                } else {
                    return "-1";
                }
            }

            @Override
            public String getSectionTitle(int i) {
                if (itemList.get(i).getTag() != null) {
                    return itemList.get(i).getTag();
                } else {
                    return "";
                }
            }
        });
        lvvipList.addItemDecoration(sectionDecoration);

        // Every search gets a fresh adapter and layout manager, which replace the previous ones,
        // so only the latest results are shown.
        final VipSqSelectAdapter vipSqSelectAdapter = new VipSqSelectAdapter(activity, permanList);
        lvvipList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lvvipList.setAdapter(vipSqSelectAdapter);
        vipSqSelectAdapter.setClickListener(new OnDialogButtonListener() {

            @Override
            public void onDialogButtonClick(View btn, int position, String id) {

            }
        });

    }

    /**
     * Flattens groups into two index-aligned lists: each member adds its group's SectionItem to
     * itemList and itself to permanList. With group A holding a1 and a2 and group B holding b1,
     * itemList is [A, A, B], where both A entries are one shared object, and permanList is [a1,
     * a2, b1]. A group without members adds nothing and so gets no header.
     */
    private void buildVipList(List<VipSqBean.ArrayInfoBean> arrayInfo) {
        // New lists are created rather than cleared, so lists held by an earlier adapter or
        // decoration are left untouched.
        itemList = null;
        permanList = null;
        itemList = new ArrayList<>();
        permanList = new ArrayList<>();
        for (int i = 0; i < arrayInfo.size(); i++) {
            SectionItem item = new SectionItem();
            for (VipSqBean.ArrayInfoBean.PermanBean permanBean : arrayInfo.get(i).getPerman()) {
                item.setTag(arrayInfo.get(i).getName());
                itemList.add(item);
                permanList.add(permanBean);
            }
        }
    }

}
