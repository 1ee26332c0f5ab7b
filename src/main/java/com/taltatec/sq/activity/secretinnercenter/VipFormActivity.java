/*
 * Shows an association's members in named groups with section headers, lets the user filter them
 * by keyword, and acts on a tapped member. loadVipData stores the response in vipInfo and
 * showGroups draws it. Filtering builds a reduced copy of the groups and draws that instead, while
 * an empty search restores vipInfo's full list. A tap returns the member to the caller as
 * result_data. When the tra_to_vip extra is 1, a tap instead opens a transfer screen, and an OK
 * result from that screen leads to a success screen before this one closes.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.finance.NewTranformFengwobiActivity;
import com.taltatec.sq.adapter.secretadpater.VipSqAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.VipSqBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.decoration.SectionDecoration;
import com.taltatec.sq.utils.decoration.SectionItem;
import com.taltatec.sq.wxapi.TransformSucessActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VipFormActivity extends BaseActivity {

    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.activity_vip_form)
    LinearLayout activityVipForm;
    /**
     * One entry per displayed member, in the same order as the adapter's flattened member list;
     * the header decoration reads the tag at each adapter position.
     */
    private ArrayList<SectionItem> sectionItems;
    /**
     * Full, unfiltered response; filtering never modifies it.
     */
    private VipSqBean vipInfo;
    private SectionDecoration headerDecoration;
    /**
     * Photo of the member last tapped in transfer mode, kept for the success screen opened in
     * onActivityResult.
     */
    private String faceFile;
    private String assonId;
    /**
     * 1 selects transfer mode. Any other value returns the tapped member, including the default 0
     * that SqSetManageActivity gets by passing no extra.
     */
    private int traType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_form;
    }

    @Override
    protected void initView() {
        String intentExtra = getIntent().getStringExtra("title");
    }

    @Override
    protected void initData() {
        // Search listeners are attached before the data arrives; until then an emptied search box
        // does nothing because vipInfo is null.
        setupSearch();
        traType = getIntent().getIntExtra("tra_to_vip", 0);
        assonId = getIntent().getStringExtra("asson_id");
        initLayoutManager();
        loadVipData(assonId);
    }

    private void initLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
    }

    /**
     * 获取会员列表
     */
    private void loadVipData(String assonId) {
        // Every caller gets list type 5.
        String reqParmas = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", assonId)
                .putIfValid("type", 5));
        postJson(ApiUrls.ASSON_VIP_LIST, reqParmas, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Status is read as an int here; a missing status counts as 0 and nothing is
                    // shown.
                    int status = object.optInt("status", 0);
                    if (status == 1) {
                        vipInfo = new Gson().fromJson(result, VipSqBean.class);
                        if (vipInfo != null) {
                            showGroups(vipInfo.getArrayInfo());
                            hideKeyboard();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the list empty and vipInfo null.
            @Override
            public void onCancel(String error) {

            }
        });
    }

    /**
     * 根据处理后的数据显示里列表
     */
    private void showGroups(List<VipSqBean.ArrayInfoBean> arrayInfo) {
        // Must run first, because the header callbacks below read the sectionItems field that this
        // replaces.
        buildSectionItems(arrayInfo);
        // Each search redraw adds a new decoration, so the previous one is removed first;
        // otherwise headers would be drawn once per earlier call.
        if (headerDecoration != null) {
            mRecyclerView.removeItemDecoration(headerDecoration);
            headerDecoration = null;
        }
        headerDecoration = new SectionDecoration(sectionItems, activity, new SectionDecoration.SectionCallback() {

            @Override
            public String getSectionTag(int position) {
                // Positions beyond sectionItems, or entries without a tag, yield "-1".
                return sectionItems.size() > position && sectionItems.get(position).getTag() != null ?
                        sectionItems.get(position).getTag() : "-1";
            }

            @Override
            public String getSectionTitle(int position) {
                return sectionItems.get(position).getTag() != null ?
                        sectionItems.get(position).getTag() : "";
            }
        });
        mRecyclerView.addItemDecoration(headerDecoration);
        //子列表
        final ArrayList<VipSqBean.ArrayInfoBean.PermanBean> permanList = new ArrayList<>();
        // Flattened group by group, in the order buildSectionItems walks, so position N here and
        // in sectionItems is the same member. Example: group A with two members and group B with
        // one give [a1, a2, b1] and tags [A, A, B].
        for (VipSqBean.ArrayInfoBean arrayInfoBean : arrayInfo) {
            permanList.addAll(arrayInfoBean.getPerman());
        }
        VipSqAdapter vipSqAdapter = new VipSqAdapter(activity, permanList);
        vipSqAdapter.setClickListener(new OnDialogButtonListener() {
            /**
             * @param view       组件View
             * @param pos        位置
             */
            @Override
            public void onDialogButtonClick(View view, int pos, String clickMode) {
                if (traType == 1) {
                    Intent intent = new Intent(VipFormActivity.this, NewTranformFengwobiActivity.class);
                    intent.putExtra("tra_vip_to_per", (Serializable) permanList.get(pos));
                    intent.putExtra("asson_id", assonId);
                    intent.putExtra("fwb_vip_or_per", permanList.get(pos).getUserId());
                    intent.putExtra("vip_tran_to_vip_fwb", 1);
                    faceFile = permanList.get(pos).getFacefile();
                    intent.putExtra("face_file", permanList.get(pos).getFacefile());
                    // Request code 57 is not checked on return; any OK result in onActivityResult
                    // is treated as a finished transfer.
                    startActivityForResult(intent, 57);
                } else {
                    // Returns through the launching intent with result_data added;
                    // SqSetManageActivity reads that extra under request 200.
                    setResult(RESULT_OK, getIntent().putExtra("result_data", (Serializable) permanList.get(pos)));
                    finish();
                }

            }
        });
        mRecyclerView.setAdapter(vipSqAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // The amount comes from the transfer screen's result; user_id comes from this
            // activity's own launch intent, and faceFile from the tapped member.
            int money_count = data.getIntExtra("money_count", 0);
            String user_id = getIntent().getStringExtra("user_id");

            Intent intent = new Intent(this, TransformSucessActivity.class);
            intent.putExtra("money_count", money_count);
            intent.putExtra("user_id", user_id);
            intent.putExtra("face_file", faceFile);
            startActivity(intent);
            finish();
        }

    }

    /**
     * 搜索
     */
    private void setupSearch() {
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with an empty string, which restores
                // the full list.
                etSearch.setText("");
                ivClear.setVisibility(View.GONE);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // Each non-empty edit filters the full vipInfo again, so deleting characters
                // widens the result.
                if (keyword.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                    filterByKeyword(keyword);
                } else {
                    if (vipInfo != null) {
                        showGroups(vipInfo.getArrayInfo());
                        ivClear.setVisibility(View.GONE);
                    }
                }
            }
        });

        //键盘回车键监听
        etSearch.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {


                // Enter hides the keyboard and filters the current text; returning false lets the
                // EditText still handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {

                    InputMethodManager v1 = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
                    v1.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    String keyword = etSearch.getText().toString();
                    if (keyword.length() > 0) {
                        filterByKeyword(keyword);
                    }
                }

                return false;

            }
        });

    }

    private void filterByKeyword(String keyword) {
        List<VipSqBean.ArrayInfoBean> tempList = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) {
            showGroups(vipInfo.getArrayInfo());
        } else {
            if (vipInfo != null) {
                for (VipSqBean.ArrayInfoBean arrayInfoBean : vipInfo.getArrayInfo()) {
                    VipSqBean.ArrayInfoBean tempStu = new VipSqBean.ArrayInfoBean();
                    List<VipSqBean.ArrayInfoBean.PermanBean> perList = new ArrayList<>();
                    for (VipSqBean.ArrayInfoBean.PermanBean perman : arrayInfoBean.getPerman()) {
                        // Matching is case-sensitive: a member passes if the user id starts with
                        // the keyword or the name contains it anywhere. Example: keyword "12"
                        // matches user id "1234" but not "3412", unless the name contains "12".
                        if (perman.getUserId().startsWith(keyword) || perman.getName().contains(keyword)) {
                            perList.add(perman);
                        }
                    }
                    // Groups with no match are dropped, so no empty header appears.
                    if (perList.size() > 0) {
                        // Matches go into a new group with the same id and name, so vipInfo's
                        // groups are never altered.
                        tempStu.setId(arrayInfoBean.getId());
                        tempStu.setName(arrayInfoBean.getName());
                        tempStu.setPerman(perList);
                        tempList.add(tempStu);
                    }
                }
            }
            showGroups(tempList);
        }
    }

    //每个成员对应一个以分组名为标签的分组项
    private void buildSectionItems(List<VipSqBean.ArrayInfoBean> vipSqBean) {
        sectionItems = new ArrayList<>();
        for (int i = 0; i < vipSqBean.size(); i++) {
            // One SectionItem per group, added once for each of its members, so all entries of a
            // group share one object; a group with no members adds nothing and gets no header.
            SectionItem sectionItem = new SectionItem();
            for (VipSqBean.ArrayInfoBean.PermanBean permanBean : vipSqBean.get(i).getPerman()) {
                sectionItem.setTag(vipSqBean.get(i).getName());
                sectionItems.add(sectionItem);
            }
        }
    }
}
