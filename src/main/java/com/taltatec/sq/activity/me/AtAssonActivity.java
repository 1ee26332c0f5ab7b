/*
 * Fetches a grouped list for the user id passed in the intent and shows it as one flat
 * RecyclerView, with section headers drawn by a SectionDecoration. initView shows a progress
 * dialog, sets the layout manager and starts the request, and both the success and cancel
 * callbacks dismiss the dialog. On success the groups are flattened into allItems, each item
 * tagged with its group name. showList then builds sectionItems index by index from that list, so
 * adapter position i and sectionItems.get(i) always describe the same item.
 */
package com.taltatec.sq.activity.me;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.AtAssonSeeAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.callback.OnItemCheckedListener;
import com.taltatec.sq.model.collect.AtAssonBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.decoration.SectionDecoration;
import com.taltatec.sq.utils.decoration.SectionItem;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AtAssonActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Collects the flattened items from every group; the response callback only appends to it, and
     * it is the list given to both buildSections and the adapter.
     */
    private List<AtAssonBean.CommListBean.ListBean> allItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_at_asson;
    }


    private AtAssonSeeAdapter adapter;
    /**
     * Holds one entry per item in allItems, in the same order, so the decoration callbacks can
     * index it by adapter position.
     */
    private ArrayList<SectionItem> sectionItems;
    private SectionDecoration decoration;
    /**
     * Read from the "account" extra but sent as user_id; the account field of the request carries
     * getAccount()'s value instead.
     */
    private String account;

    @Override
    protected void initView() {
        // Both request callbacks dismiss this dialog, so it stays up only while the request is
        // pending.
        showProgressDialog("加载中...");
        account = getIntent().getStringExtra("account");
        initRecyclerView();
        loadData();
    }

    @Override
    protected void initData() {

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void loadData() {
        // Type is fixed at 1; the body is serialized by toJsonOrEmpty before posting.
        JsonParams.JsonMap param = new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("user_id", account)
                .putIfValid("type", 1);

        String params = JsonParams.toJsonOrEmpty(param);
        postJson(ApiUrls.AT_ASSON_LIST, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String r) {

                // Dismissed before parsing, so a JSON error or a non-"1" status still closes the
                // dialog.
                dismissProgressDialog();
                try {
                    JSONObject object = new JSONObject(r);
                    String status = object.optString("status", "0");
                    if (status.equals("1") && activity != null) {
                        AtAssonBean atActivityBean = new Gson().fromJson(r, AtAssonBean.class);
                        if (atActivityBean.getCommList() != null) {
                            // Flatten the groups (last group first), tagging each item with its group name
                            for (int i = atActivityBean.getCommList().size() - 1; i >= 0; i--) {
                                AtAssonBean.CommListBean commListBean = atActivityBean.getCommList().get(i);
                                String name = commListBean.getName();
                                // For groups A=[a1,a2] and B=[b1], the reverse loop visits B
                                // first, so allItems becomes b1(B), a1(A), a2(A).
                                for (AtAssonBean.CommListBean.ListBean actListBean : commListBean.getList()) {
                                    actListBean.setTitleName(name);
                                    allItems.add(actListBean);
                                }
                            }
                        }

                        // Runs even when commList is null, showing whatever allItems already
                        // holds, which is empty on first load.
                        showList(allItems);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String r) {
                dismissProgressDialog();
            }
        });
    }

    private void showList(final List<AtAssonBean.CommListBean.ListBean> allActBeans) {
        buildSections(allActBeans);
        // Removes the previous decoration before adding a new one, so at most one set of section
        // headers is drawn.
        if (decoration != null) {
            mRecyclerView.removeItemDecoration(decoration);
            decoration = null;
        }
        decoration = new SectionDecoration(sectionItems, activity, new SectionDecoration.SectionCallback() {
            @Override
            public String getSectionTag(int vPos) {
                // Falls back to "-1" when the position is past the end of sectionItems or its tag
                // is null.
                String s = "-1";
                if (sectionItems.size() > vPos) {
                    if (sectionItems.get(vPos).getTag() != null) {
                        s = sectionItems.get(vPos).getTag();
                    }
                }
                return s;
            }

            @Override
            public String getSectionTitle(int vPos) {
                // Unlike getSectionTag there is no range check here, so vPos must be a valid index
                // into sectionItems; a null tag gives an empty title.
                String s = "";
                if (sectionItems.get(vPos).getTag() != null) {
                    s = sectionItems.get(vPos).getTag();
                }
                return s;
            }

        });

        decoration.setHeaderColor(getResources().getColor(R.color.white));
        mRecyclerView.addItemDecoration(decoration);
        // The adapter receives the same list that buildSections walked, which keeps positions
        // aligned with sectionItems.
        adapter = new AtAssonSeeAdapter(activity, allActBeans);
        // Both listeners have empty bodies, so action and check events from the adapter have no
        // effect on this screen.
        adapter.setActionCallback(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(View view, int i, String s) {

            }
        });
        adapter.setItemActionListener(new OnItemCheckedListener() {
            @Override
            public void onItemChecked(View view, int i, boolean b) {

            }
        });
        mRecyclerView.setAdapter(adapter);

        hideKeyboard();
    }


    /**
     * Replaces sectionItems with a fresh list holding one item per bean, tagged with its group
     * name. For b1, a1, a2 above the tags are B, A, A, so a run of equal tags marks the items of
     * one group.
     */
    private void buildSections(List<AtAssonBean.CommListBean.ListBean> allActBeans) {
        sectionItems = null;
        sectionItems = new ArrayList<>();
        for (AtAssonBean.CommListBean.ListBean bean : allActBeans) {
            SectionItem sectionItem = new SectionItem();
            sectionItem.setTag(bean.getTitleName());
            sectionItems.add(sectionItem);
        }
    }
}
