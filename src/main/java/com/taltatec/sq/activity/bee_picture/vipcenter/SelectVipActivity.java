/*
 * Shows the members of a group as a sectioned, checkable list and hands the checked members back
 * to the caller. initData reads asson_id, sets up the RecyclerView and posts a member request of
 * type 1. When the answer is not empty, buildSectionItems flattens every group into allPermans and
 * a parallel sectionItems list, and showVipList attaches a SectionDecoration and a
 * VipSqSelectAdapter built on those lists. The check-all box and the result of the search screen
 * (request code 78) change the check flags on the shared allPermans objects. The confirm button
 * then collects the flagged members and returns them under "result_data".
 */
package com.taltatec.sq.activity.bee_picture.vipcenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.search.SearchSelectVipActivity;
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
 * 选择分组成员
 */

public class SelectVipActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.cb_check_all)
    CheckBox cbCheckAll;
    @Bind(R.id.btn_sure)
    TextView btnSure;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.activity_select_vip)
    LinearLayout activitySelectVip;

    /**
     * Stays null until the first member load succeeds, which is why the check-all listener tests
     * it before use. It is replaced on every refresh.
     */
    private VipSqSelectAdapter adapter;

    /**
     * Holds the user ids of the members picked on the search screen. Each search result replaces
     * it.
     */
    private List<String> selectedIds;


    /**
     * Parallel to allPermans, with one entry per member that holds the member's group name. The
     * decoration callbacks index it by adapter position.
     */
    private ArrayList<SectionItem> sectionItems;
    private SectionDecoration sectionDecoration;
    /**
     * Only the value -1 lets buildSectionItems add members, and no shown code assigns it another
     * value.
     */
    private int filterType = -1;
    private VipSqBean vipInfo;
    /**
     * Sent with the member request and passed on to the search screen.
     */
    private String assonId;

    /**
     * Every member of every group in group order, as one flat list. The adapter receives this same
     * list object, so check flags set on these beans show up once the list is redrawn.
     */
    private ArrayList<VipSqBean.ArrayInfoBean.PermanBean> allPermans = new ArrayList<>();

    /**
     * Whatever it held earlier, the confirm button rebuilds it from the check flags, so only the
     * flags decide what is returned.
     */
    private ArrayList<VipSqBean.ArrayInfoBean.PermanBean> checkedPermans = new ArrayList<>();

    @Override
    protected void initView() {
        ivSearch.setVisibility(View.VISIBLE);
        tvTitle.setText("选择会员");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_vip;
    }

    @Override
    protected void initData() {
        // Read before loadVipData because the request carries it.
        assonId = getIntent().getStringExtra("asson_id");
        // The layout manager is set before any data arrives, so the adapter that showVipList
        // attaches later can lay out its rows.
        initRecyclerView();
        loadVipData();
        initListeners();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void initListeners() {
        btnSure.setOnClickListener(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        cbCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking sets every member's flag and appends each member to checkedPermans,
                // then passes that list to the adapter. Unchecking clears every flag and
                // checkedPermans and passes the full allPermans back.
                if (isChecked) {

                    for (int i = 0; i < allPermans.size(); i++) {
                        allPermans.get(i).setCheck(true);
                        checkedPermans.add(allPermans.get(i));
                    }

                    if (adapter != null) {
                        adapter.updateMembers(checkedPermans);
                    }
                } else {

                    for (int i = 0; i < allPermans.size(); i++) {
                        allPermans.get(i).setCheck(false);
                    }

                    checkedPermans.clear();
                    if (adapter != null) {
                        adapter.updateMembers(allPermans);
                    }


                }
            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent = new Intent(SelectVipActivity.this, SearchSelectVipActivity.class);
                searchIntent.putExtra("asson_id", assonId);
                // Request code 78 is the one onActivityResult matches, so the two values must stay
                // equal.
                startActivityForResult(searchIntent, 78);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK answer to request 78 that carries data is handled. Any other result
        // leaves the selection as it was.
        if (RESULT_OK == resultCode) {
            if (78 == requestCode) {
                if (null != data) {

                    ArrayList<VipSqBean.ArrayInfoBean.PermanBean> permanBeanArrayList = (ArrayList<VipSqBean.ArrayInfoBean.PermanBean>) data.getSerializableExtra("result_data");
                    selectedIds = new ArrayList<>();

                    for (VipSqBean.ArrayInfoBean.PermanBean permanBean : permanBeanArrayList) {
                        selectedIds.add(permanBean.getUserId());
                    }

                    // For each selected id, the member with that id is checked and any member
                    // whose id is not in selectedIds is unchecked, so afterwards the flags match
                    // selectedIds exactly. For example, with selectedIds [a, b] and members [a, b,
                    // c], a and b end up checked and c unchecked. The list is rebuilt once for
                    // each selected id, and an empty selection changes nothing.
                    for (int i = 0; i < selectedIds.size(); i++) {
                        //如果全部数据包含已经选择的数据
                        //即使刷新数据之后也要保证这几条数据处于选中状态
                        for (int j = 0; j < allPermans.size(); j++) {
                            if (allPermans.get(j).getUserId().equals(selectedIds.get(i))) {
                                allPermans.get(j).setCheck(true);
                            } else if (!selectedIds.contains(allPermans.get(j).getUserId())) {
                                allPermans.get(j).setCheck(false);
                            }
                        }
                        refreshVipList();
                    }

                }
            }
        }
    }

    /**
     * Asks the server for the group's members with type 1. An empty answer, or one without groups,
     * leaves the list empty, and a cancel does nothing.
     */
    private void loadVipData() {
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("type", 1)
                .putIfValid("assonId", assonId));
        postJson(ApiUrls.ASSON_MEMBERS, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (!TextUtils.isEmpty(result)) {
                    vipInfo = new Gson().fromJson(result, VipSqBean.class);
                    if (null != vipInfo) {
                        if (null != vipInfo.getArrayInfo() && vipInfo.getArrayInfo().size() > 0) {
                            showVipList();
                        }
                    }
                }
            }

            @Override
            public void onCancel(String result) {

            }
        });
    }

    /**
     * buildSectionItems has to run first, because both the decoration and the adapter read
     * sectionItems and allPermans.
     */
    private void showVipList() {
        buildSectionItems(vipInfo.getArrayInfo());
        mRecyclerView.removeAllViews();
        // The decoration is kept in a field so that refreshVipList can remove it before it adds a
        // new one.
        mRecyclerView.addItemDecoration(sectionDecoration = new SectionDecoration(sectionItems, activity,
                new SectionDecoration.SectionCallback() {
                    @Override
                    public String getSectionTag(int position) {
                        // An entry without a tag yields the tag "-1" and the title "". Both
                        // callbacks read the group name stored for that position.
                        return sectionItems.get(position).getTag() != null ? sectionItems.get(position).getTag() : "-1";
                    }

                    @Override
                    public String getSectionTitle(int position) {
                        return sectionItems.get(position).getTag() != null ?
                                sectionItems.get(position).getTag() : "";
                    }
                }));

        // Built on allPermans itself rather than a copy, so it shows the current check flags.
        adapter = new VipSqSelectAdapter(activity, allPermans);

        adapter.setClickListener(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(View view, int position, String data) {

            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Rebuilds the decoration and the adapter from the existing sectionItems and allPermans
     * without reloading them. The old decoration is removed first, since each decoration still
     * attached would draw its own headers.
     */
    private void refreshVipList() {
        mRecyclerView.removeAllViews();
        if (sectionDecoration != null) {
            mRecyclerView.removeItemDecoration(sectionDecoration);
        }
        mRecyclerView.addItemDecoration(sectionDecoration = new SectionDecoration(sectionItems, activity,
                new SectionDecoration.SectionCallback() {
                    @Override
                    public String getSectionTag(int position) {
                        return sectionItems.get(position).getTag() != null ? sectionItems.get(position).getTag() : "-1";
                    }

                    @Override
                    public String getSectionTitle(int position) {
                        return sectionItems.get(position).getTag() != null ?
                                sectionItems.get(position).getTag() : "";
                    }
                }));

        adapter = new VipSqSelectAdapter(activity, allPermans);

        adapter.setClickListener(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(View view, int position, String data) {

            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Each group gets one SectionItem, and that item is added once for every member of the group,
     * so positions line up with allPermans. For example, group A with members a1 and a2 and group
     * B with b1 give sectionItems [A, A, B] and allPermans [a1, a2, b1]. A group with no members
     * adds nothing. allPermans is appended to and never cleared.
     */
    private void buildSectionItems(List<VipSqBean.ArrayInfoBean> arrayInfoBeen) {
        if (null != sectionItems) {
            sectionItems = null;
        }
        // A fresh list replaces the old one, so the section entries are rebuilt from scratch on
        // each call.
        sectionItems = new ArrayList<>();
        for (int i = 0; i < arrayInfoBeen.size(); i++) {
            SectionItem sectionItem = new SectionItem();
            for (VipSqBean.ArrayInfoBean.PermanBean permanBean : arrayInfoBeen.get(i).getPerman()) {
                if (filterType == -1) {
                    sectionItem.setTag(arrayInfoBeen.get(i).getName());
                    sectionItems.add(sectionItem);

                    allPermans.add(permanBean);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only btn_sure is handled here. The back button and the search icon have their own
        // listeners.
        switch (v.getId()) {
            case R.id.btn_sure:
                // Cleared first so that the result holds only the members flagged right now, in
                // allPermans order.
                checkedPermans.clear();
                for (VipSqBean.ArrayInfoBean.PermanBean permanBean : allPermans) {
                    if (permanBean.isCheck()) {
                        checkedPermans.add(permanBean);
                    }
                }

                // The list goes into the intent that started this screen, and that intent is
                // returned to the caller as the result.
                setResult(RESULT_OK, getIntent().putExtra("result_data", checkedPermans));
                finish();
                break;
        }
    }
}
