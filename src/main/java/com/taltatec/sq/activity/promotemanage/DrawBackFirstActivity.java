/*
 * Shows the paged list of refund applications for one activity and lets the user approve or refuse
 * each one. refreshList and loadMore post the activity id, page and page size to the list
 * endpoint, and a non-empty first page builds a new adapter whose callbacks either open a detail
 * screen or start a decision. Approving opens a bottom dialog that calls submitAgree; refusing
 * first fetches refusal reasons, then opens a dialog whose reason list is served by ReasonAdapter,
 * which writes the choice back into the activity fields that submitRefuse reads. A successful
 * submission or a RESULT_OK from a detail screen reloads from page one.
 */
package com.taltatec.sq.activity.promotemanage;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.promoteadapter.PromoteDrawbackFirstAdapter;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.newpromotebean.DrawBackListBean;
import com.taltatec.sq.model.newpromotebean.RefuseBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.view.BottomDialog;
import com.taltatec.sq.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DrawBackFirstActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.rv_promote_list)
    RecyclerView rvPromoteList;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    private DrawBackListBean drawBackListBean;
    private PromoteDrawbackFirstAdapter promoteAdapter;
    /**
     * page is reset to 1 by refreshList and advanced by loadMore, which steps it back if that
     * request is cancelled.
     */
    private int page = 1; //当前页码
    private int pageSize = 10;//每页显示选项
    /**
     * Read from the ACTIVITY_ID extra in initData, defaulting to -1 when absent, and sent as id
     * with every list request.
     */
    private int activityId; //活动id
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.activity_draw_back_first)
    LinearLayout activityDrawBackFirst;
    /**
     * Holds the first reason's name when a reasons dialog opens; ReasonAdapter receives it to
     * decide which row starts checked.
     */
    private String selectedReasonName = ""; //选择的拒绝理由
    /**
     * True while the reasons dialog shows its list panel instead of its form panel; the close icon
     * and row clicks read or reset it.
     */
    private boolean isShowingReasons = false;
    private RefuseBean refuseBean;
    /**
     * These dialog views, with reasonList, selectReason and refuseTitle below, are reassigned each
     * time a reasons dialog opens, so ReasonAdapter's row clicks update the most recently opened
     * dialog.
     */
    private LinearLayout reasonLayout;
    private ListView reasonList;

    /**
     * Reason id sent as back_id by submitRefuse; starts as the first reason's id and is replaced
     * when a row is picked.
     */
    private int selectedReasonId;
    private TextView selectReason;
    private TextView refuseTitle;
    /**
     * Taken from the is_send_goods_promote extra (default 0) and only handed on to the list
     * adapter.
     */
    private int isSendGoods = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_back_first;
    }

    @Override
    protected void initView() {
        tvTitle.setText("退款申请");
        rvPromoteList.addItemDecoration(new SpaceItemDecoration(20));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    @Override
    protected void initData() {
        activityId = getIntent().getIntExtra("ACTIVITY_ID", -1);
        isSendGoods=getIntent().getIntExtra("is_send_goods_promote",0);
        initRefresh();
        refreshList();
    }

    private void initRefresh() {
        // Enables the pull-up gesture that triggers onRefreshLoadMore.
        refresh.setLoadMore(true);
        // onRefresh(...) reloads from the first page and onRefreshLoadMore(...) fetches the next page.
        refresh.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMore();
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The page is advanced before the request so the params carry the new value; for example
        // page 1 becomes 2, and onCancel steps it back to 1 so the next pull asks for page 2
        // again.
        page++;
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", activityId)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        NetworkUtil.postJson(ApiUrls.drawBackListUrl, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
                DrawBackListBean drawBackListBeen = new Gson().fromJson(result, DrawBackListBean.class);
                // Rows are appended only when refreshList has already created the adapter and this
                // page is non-empty; an empty page only ends the loading indicator, and page keeps
                // its advanced value.
                if (!(promoteAdapter == null || drawBackListBeen == null || drawBackListBeen.getApplyList() == null || drawBackListBeen.getApplyList().size() <= 0)) {
                    promoteAdapter.addItems(drawBackListBeen.getApplyList());
                }
            }

            @Override
            public void onCancel(String result) {
                page--;
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
            }
        });
    }

    /**
     * Called for every non-empty first page, so each such refresh replaces the layout manager and
     * adapter with fresh ones built from drawBackListBean's applyList.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPromoteList.setLayoutManager(manager);
        promoteAdapter = new PromoteDrawbackFirstAdapter(this,
                drawBackListBean.getApplyList(),isSendGoods);
        rvPromoteList.setAdapter(promoteAdapter);
        promoteAdapter.setListener(new PromoteDrawbackFirstAdapter.OptionListener() {
            @Override
            public void onRefundDecision(final int id, final int status, final double couponPrice) {
                showAgreeDialog(id, status, couponPrice);
            }

            @Override
            public void onItemClick(int id, int status, int applyStatus) {
                // Routes by status: 1 and 5 open screens for a result (request codes 0x0d and
                // 0x4d, which onActivityResult turns into a reload), while any other status opens
                // the closed-refund screen without waiting for a result.
                if (status == 1) {
                    Intent intent = new Intent(DrawBackFirstActivity.this, DrawbackManageActivity.class);
                    intent.putExtra("ACTIVITY_ID", id);
                    intent.putExtra("option_status", status);
                    startActivityForResult(intent, 0x0d);
                } else if (status == 5) {
                    Intent intent = new Intent(DrawBackFirstActivity.this, AlreadySendDrawbackManageActivity.class);
                    intent.putExtra("ACTIVITY_ID", id);
                    intent.putExtra("option_status", status);
                    startActivityForResult(intent, 0x4d);
                } else {
                    Intent intent = new Intent(DrawBackFirstActivity.this, DrawbackCloseManageActivity.class);
                    intent.putExtra("ACTIVITY_ID", id);
                    intent.putExtra("option_status", status);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * status 0 opens the approve dialog; any other status goes to the refusal flow, which needs
     * its reason list from the server before a dialog can be shown.
     */
    private void showAgreeDialog(final int id, final int status, double couponPrice) {
        if (status == 0) {//同意退款
            final BottomDialog dialog = new BottomDialog(this, R.style.bottom_dialog);
            dialog.setContentView(R.layout.dialog_content_normal_agree);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.show();
            TextView tvMoneyNum = (TextView) dialog.findViewById(R.id.tv_money_num);
            TextView tvSure = (TextView) dialog.findViewById(R.id.tv_sure);
            ImageView ivDel = (ImageView) dialog.findViewById(R.id.iv_del);
            // Appending to an empty string formats the double with Double.toString, so 12.5 shows
            // as 12.5 and 10 shows as 10.0.
            tvMoneyNum.setText(couponPrice + "");
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The dialog stays open until submitAgree gets status 1 back, so a failed approval can
            // be retried from the same dialog.
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitAgree(dialog, id, status);
                }
            });
        } else {
            loadRefuseReasons(id);//加载拒绝原因
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from one of the two detail screens reloads; both request codes lead to
        // the same full refresh from page one.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0x0d) {
                refreshList();
            } else if (requestCode == 0x4d) {
                refreshList();
            }
        }
    }

    private void loadRefuseReasons(final int id) {
        final String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", id)
                .putIfValid("type", 3));
        postJson(ApiUrls.refuseReasonsUrl, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                refuseBean = new Gson().fromJson(result, RefuseBean.class);
                // With no reasons returned no dialog opens; the server's infoMsg is toasted when a
                // response object was parsed.
                if (refuseBean == null || refuseBean.getListType() == null || refuseBean.getListType().size() <= 0) {
                    if (refuseBean != null) {
                        Toast.makeText(DrawBackFirstActivity.this, "" + refuseBean.getInfoMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The layout holds two panels, ll_first with the chosen reason and remark
                    // input and lv_data with the reason list, and every handler below shows one
                    // while hiding the other.
                    final BottomDialog dialog = new BottomDialog(DrawBackFirstActivity.this, R.style.bottom_dialog);
                    dialog.setContentView(R.layout.dialog_content_normal);
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    dialog.show();
                    ImageView ivDel = (ImageView) dialog.findViewById(R.id.iv_del);
                    selectReason = (TextView) dialog.findViewById(R.id.tv_select_reason);
                    TextView tvSure = (TextView) dialog.findViewById(R.id.tv_sure);
                    reasonLayout = (LinearLayout) dialog.findViewById(R.id.ll_first);
                    refuseTitle = (TextView) dialog.findViewById(R.id.tv_refuse_title);
                    final EditText etRefuseInput = (EditText) dialog.findViewById(R.id.et_refuse_detail);
                    reasonList = (ListView) dialog.findViewById(R.id.lv_data);
                    /**
                     * 选择其他拒绝原因
                     */
                    reasonLayout.setVisibility(View.VISIBLE);
                    reasonList.setVisibility(View.GONE);
                    // The first reason is preselected, so submitting without opening the list
                    // sends its id.
                    selectReason.setText(refuseBean.getListType().get(0).getName());
                    selectedReasonId = refuseBean.getListType().get(0).getId();
                    selectedReasonName = refuseBean.getListType().get(0).getName();
                    // Switches to the list panel and builds a new ReasonAdapter on each click,
                    // checking the row whose name equals selectedReasonName.
                    selectReason.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isShowingReasons = true;
                            reasonLayout.setVisibility(View.GONE);
                            reasonList.setVisibility(View.VISIBLE);
                            refuseTitle.setText("拒绝理由");
                            if (refuseBean.getListType() != null
                                    && refuseBean.getListType().size() > 0) {
                                ReasonAdapter adapter = new ReasonAdapter(refuseBean.getListType(), selectedReasonName);
                                reasonList.setAdapter(adapter);

                            }
                        }
                    });
                    // The close icon acts as a back step while the list panel is open and only
                    // dismisses the dialog from the form panel.
                    ivDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isShowingReasons) {
                                isShowingReasons = false;
                                refuseTitle.setText("拒绝原因");
                                reasonLayout.setVisibility(View.VISIBLE);
                                reasonList.setVisibility(View.GONE);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                    tvSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty remark makes the confirm button do nothing, with no message
                            // to the user.
                            if (!TextUtils.isEmpty(etRefuseInput.getText().toString())) {
                                String refuseInput = etRefuseInput.getText().toString();
                                submitRefuse(dialog, refuseInput, selectedReasonId, id);
                            }
                        }
                    });
                }

            }

            @Override
            public void onCancel(String result) {

            }
        });
    }

    /**
     * id is the chosen reason id sent as back_id and itemId is the application id sent as id;
     * status is fixed at 1 for a refusal and remark carries the typed text.
     */
    private void submitRefuse(final BottomDialog dialog, String refuseInput, int id, int itemId) {
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", itemId)
                .putIfValid("status", 1)
                .putIfValid("back_id", id)
                .putIfValid("remark", refuseInput));
        postJson(ApiUrls.submitDrawBackUrl, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Toast.makeText(DrawBackFirstActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    // The server's infoMsg is shown whatever the outcome, but only a reply status
                    // of 1 reloads the list and closes the dialog; a JSON parse failure is only
                    // printed, leaving the dialog open.
                    if (jsonObject.optInt("status") == 1) {
                        refreshList();
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String result) {

            }
        });
    }

    /**
     * Sends the application id and the status from the list callback, which is 0 when reached from
     * showAgreeDialog; the reply is handled the same way as in submitRefuse.
     */
    private void submitAgree(final BottomDialog dialog, int id, int status) {
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", id)
                .putIfValid("status", status));
        postJson(ApiUrls.submitDrawBackUrl, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Toast.makeText(DrawBackFirstActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    if (jsonObject.optInt("status") == 1) {
                        refreshList();
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String result) {

            }
        });
    }

    /**
     * Replaces drawBackListBean with the parsed reply; refreshList then decides from it whether to
     * rebuild the adapter.
     */
    private void parseDrawBackList(String result) {
        drawBackListBean = new Gson().fromJson(result, DrawBackListBean.class);
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        // Resetting page to 1 makes later loadMore calls count on from the first page again.
        page = 1;
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", activityId)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        NetworkUtil.postJson(ApiUrls.drawBackListUrl, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (refresh != null) {
                    refresh.finishRefresh();
                }
                parseDrawBackList(result);
                // When the first page is missing or empty, any previous adapter and its rows stay
                // on screen unchanged.
                if (!(drawBackListBean == null
                        || drawBackListBean.getApplyList() == null
                        || drawBackListBean.getApplyList().size() <= 0)) {
                    initAdapter();
                }
            }

            @Override
            public void onCancel(String result) {
                if (refresh != null) {
                    refresh.finishRefresh();
                }

            }
        });
    }

    /**
     * Backs the reason ListView in the refusal dialog; it writes into the activity's dialog views
     * and selectedReasonId and is created only from the reasons dialog's click handler.
     */
    class ReasonAdapter extends BaseAdapter {
        /**
         * The constructor copies the given entries into this list, so a null or empty input leaves
         * it empty and getCount returns 0.
         */
        private List<RefuseBean.ListTypeBean> reasons = new ArrayList<>();
        private String selectedName;

        public ReasonAdapter(List<RefuseBean.ListTypeBean> listType, String selected) {
            selectedName = selected;
            if (listType != null && listType.size() > 0) {
                reasons.clear();
                reasons.addAll(listType);
            }
        }

        @Override
        public int getCount() {
            return reasons.size();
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
         * Rows are recycled through the ViewHolder stored as the view tag, so the checked state,
         * text and click listener are set again on every call to drop a previous row's values.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(DrawBackFirstActivity.this, R.layout.item_post_type_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final RefuseBean.ListTypeBean reason = reasons.get(position);
            holder.rbSelect.setChecked(reason.getName().equals(selectedName));
            holder.rbSelect.setText(reason.getName());
            holder.rbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a row records its id for submitRefuse, shows its name in the form
                    // panel and returns to that panel; the activity's selectedReasonName is not
                    // changed here.
                    isShowingReasons = false;
                    selectedReasonId = reason.getId();
                    selectedName = reason.getName();
                    selectReason.setText(selectedName);
                    reasonLayout.setVisibility(View.VISIBLE);
                    reasonList.setVisibility(View.GONE);
                }
            });
            return convertView;
        }

        /**
         * Holds the row's radio button, bound from the row view by ButterKnife in the constructor.
         */
        class ViewHolder {
            @Bind(R.id.rb_select)
            RadioButton rbSelect;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
