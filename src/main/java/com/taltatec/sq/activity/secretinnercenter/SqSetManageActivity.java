/*
 * Lets a user view and change the managers of one association for a role chosen by the caller.
 * initData reads the association id and a page type. Only a type other than -1 wires up the clicks
 * and loads the list. loadAdminList fills the shared managers list and refreshAdapter displays it.
 * A swipe-item click calls removeManager. The add button opens VipFormActivity, and the member
 * chosen there comes back through onActivityResult to grantManager. After a successful add or
 * delete the list is fetched again, so the screen shows the server's state rather than local
 * edits.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.secretadpater.SwipeContactAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.AssonSqListBean;
import com.taltatec.sq.model.VipSqBean;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SqSetManageActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.mRecyclerView)
    SwipeRecyclerView mRecyclerView;
    @Bind(R.id.activity_sq_set_manage)
    LinearLayout activitySqSetManage;
    @Bind(R.id.tv_set)
    TextView tvSet;
    /**
     * Association id from the asson_id extra; it is sent with every list, add and delete request.
     */
    private String assonId;
    /**
     * The adapter holds this same list instance, so the list must be changed in place with clear
     * and addAll, not reassigned; otherwise the adapter would keep showing the old list.
     */
    private ArrayList<AssonSqListBean.PmArrayBean> managers = new ArrayList<>();
    private SwipeContactAdapter adapter;
    /**
     * Page type from the type extra, -1 when absent; the list request sends it unchanged, unlike
     * add and delete.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sq_set_manage;
    }

    @Override
    protected void initView() {
        // The title is fixed here. Both the grant and the delete role codes come from the "type"
        // extra read in initData.
        tvTitle.setText("设置管理员");
    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        type = getIntent().getIntExtra("type",-1);
        // Without a type extra nothing is wired: the back icon gets no listener and no list is
        // loaded.
        if (type != -1) {
            setListeners();
            initRecyclerView();
        }
    }

    private void setListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        tvSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SqSetManageActivity.this, VipFormActivity.class);
                intent.putExtra("asson_id", assonId);
                intent.putExtra("title", "选择授权管理员");
                // Request code 200 is the one onActivityResult handles. No tra_to_vip extra is
                // passed, so VipFormActivity returns the tapped member instead of opening a
                // transfer.
                startActivityForResult(intent, 200);
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogHelper.showMessage(SqSetManageActivity.this, "",
                        "授权后，他将拥有对本社群基本资料，机构设置，费用设置，社群认证更改管理的权限", "知道了");
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Paging and pull-to-refresh are off, so the list changes only through loadAdminList.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, OrientationHelper.VERTICAL));
        loadAdminList();
    }

    /**
     * 获取本组织的管理员
     */
    private void loadAdminList() {
        String reqParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", assonId)
                .putIfValid("type", type)
        );
        postJson(ApiUrls.ASSON_MANAGER_LIST, reqParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Shown for every parsed response, success or not; optString yields an empty
                    // string when infoMsg is absent.
                    Toast.makeText(SqSetManageActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    // The status is read as a string, so a JSON number 1 and a string "1" both
                    // pass; a missing status defaults to "0".
                    if (object.optString("status", "0").equals("1")) {
                        AssonSqListBean bean = new Gson().fromJson(result, AssonSqListBean.class);
                        if (bean != null) {
                            List<AssonSqListBean.PmArrayBean> pmArray = bean.getPmArray();
                            // A success without pmArray keeps the previous managers but still
                            // refreshes.
                            if (pmArray != null) {
                                managers.clear();
                                managers.addAll(pmArray);
                            }
                            refreshAdapter();
                        }
                    } else {
                        // On a failure status the previous managers stay. On the first load this
                        // still creates the adapter, so an empty list appears.
                        refreshAdapter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String error) {
                refreshAdapter();
            }
        });
    }

    private void refreshAdapter() {
        // unbind sets mRecyclerView to null, so a network reply that arrives after that is skipped
        // here.
        if (mRecyclerView != null) {
            // The adapter is created once, on the first refresh, around managers; later calls only
            // notify it because the list instance is shared.
            if (adapter == null) {
                adapter = new SwipeContactAdapter(activity, managers);
                adapter.setClickListener(new OnDialogButtonListener() {
                    @Override
                    public void onDialogButtonClick(View view, int position, String clickMode) {
                        // The position indexes managers directly, so it relies on the adapter
                        // showing that list in the same order.
                        removeManager(managers.get(position));
                    }
                });
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 授权选择新管理员
     */
    private void grantManager(VipSqBean.ArrayInfoBean.PermanBean permanBean) {
        //将页面类型转换为接口所需的角色类型
        int type1 = 0;
        // Worked example: page type 2 becomes role 5 and type 8 becomes 10. A type outside 1 to 9
        // leaves the code at 0, which is still sent.
        switch (type) {
            case 1:
                type1 = 2;
                break;
            case 2:
                type1 = 5;
                break;
            case 3:
                type1 = 7;
                break;
            case 4:
                type1 = 8;
                break;
            case 5:
                type1 = 3;
                break;
            case 6:
                type1 = 4;
                break;
            case 7:
                type1 = 6;
                break;
            case 8:
                type1 = 10;
                break;
            case 9:
                type1 = 9;
                break;
        }

        // The new manager is identified by the member's user id, under the key User_id.
        String reqParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", assonId)
                .putIfValid("account", getAccount())
                .putIfValid("User_id", permanBean.getUserId())
                .putIfValid("type", type1)
        );

        postJson(ApiUrls.ASSON_MANAGER_ADD, reqParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Only a success reloads the list; a failure status changes nothing and shows
                    // no message.
                    if (object.optString("status", "0").equals("1")) {
                        ToastUtils.showToast(activity, "添加成功");
                        loadAdminList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String error) {
                refreshAdapter();
            }
        });
    }


    /**
     * 删除管理员
     */
    private void removeManager(AssonSqListBean.PmArrayBean managerBean) {
        // Same mapping as grantManager; both switches must change together, or add and delete
        // would target different roles.
        int type1 = 0;
        switch (type) {
            case 1:
                type1 = 2;
                break;
            case 2:
                type1 = 5;
                break;
            case 3:
                type1 = 7;
                break;
            case 4:
                type1 = 8;
                break;
            case 5:
                type1 = 3;
                break;
            case 6:
                type1 = 4;
                break;
            case 7:
                type1 = 6;
                break;
            case 8:
                type1 = 10;
                break;
            case 9:
                type1 = 9;
                break;
        }
        // Delete identifies the entry by its own id from the list, whereas grant sends a member's
        // user id.
        String reqParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", assonId)
                .putIfValid("account", getAccount())
                .putIfValid("type", type1)
                .putIfValid("id", managerBean.getId())
        );
        postJson(ApiUrls.ASSON_MANAGER_DELETE, reqParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optString("status", "0").equals("1")) {
                        ToastUtils.showToast(activity, "删除成功！");
                        loadAdminList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves managers unchanged and only redraws it.
            @Override
            public void onCancel(String error) {
                refreshAdapter();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 200 with RESULT_OK and a data intent is handled; backing out of
        // VipFormActivity yields RESULT_CANCELED, so nothing is granted.
        if (data != null) {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 200:
                        // result_data is the member VipFormActivity put into its result intent; it
                        // is cast back to PermanBean for grantManager.
                        grantManager((VipSqBean.ArrayInfoBean.PermanBean) data.getSerializableExtra("result_data"));
                        break;
                }
            }
        }
    }
}
