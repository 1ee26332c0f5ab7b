/*
 * Shows a paged list of account detail entries fetched from the server and lets the user open an
 * entry or run a settlement check on it. onDataLoaded copies account, assonId and sqName from the
 * hosting CountDetailActivity and then sets up the XRecyclerView. A refresh of that view asks
 * loadDetails for page 1, and load-more asks for page + 1. Each response updates the shared
 * details list, which the adapter built lazily in refreshList reads. openDocument posts a check
 * for one entry and, by the returned status and type, opens the entry screen or shows a dialog
 * leading to bank card binding, personal identity verification, or startRealNameAuth for a
 * community.
 */
package com.taltatec.sq.fragment.moneycenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.bee_picture.addbankcard.AddBankCardActivity;
import com.taltatec.sq.activity.me.financial.CountDetailActivity;
import com.taltatec.sq.activity.me.financial.CountTypeActivity;
import com.taltatec.sq.activity.me.financial.MxChildActivity;
import com.taltatec.sq.activity.me.set.CardIdValiActivity;
import com.taltatec.sq.activity.secretinnercenter.SqRenZhengActivity;
import com.taltatec.sq.activity.sqrenzheng.NormalSqRenZhengActivity;
import com.taltatec.sq.adapter.count.MxListAdapter;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.CountMxBean;
import com.taltatec.sq.model.nb.SqBaseBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.view.CustomDialog;
import com.taltatec.sq.view.MyLoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InOutFragment extends BaseFragment {

    /**
     * account, assonId and sqName are copied from the host activity in onDataLoaded and then sent
     * with every request and passed to every started screen.
     */
    private String account;
    private String assonId;
    private String sqName;
    /**
     * Both values are sent unchanged as the "type" and "genre" request fields; type is also handed
     * to the adapter when it is built.
     */
    private int type = 3;
    private int genre = 2;
    /**
     * Last page the server confirmed; it is set only when a response has status "1", so a failed
     * load-more does not advance it.
     */
    private int page = 1;
    private int sortMode = 0;
    private int[] pageSizes = {4, 0};
    /**
     * 0 means the pending request is a refresh, 1 means load-more. It is read when the response
     * arrives, so it always reflects the request started most recently.
     */
    private int loadMode = 0;
    private MxListAdapter adapter;
    @Bind(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @Bind(R.id.empty)
    RelativeLayout empty;
    private CountMxBean countBean;
    /**
     * Replaced by a new dialog on each loadDetails or openDocument call, so it always refers to
     * the latest one.
     */
    private LoadingDialog loadingDialog;//加载对话框
    String[] labels = {"", "", "",
            "", "", "",
            "", "", "",
            "", "", ""};
    /**
     * Cleared on refresh and appended to on load-more; the positions passed to the adapter
     * callbacks index into this list.
     */
    ArrayList<CountMxBean.DetailInfoBean> details = new ArrayList<>();

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_xrecyclerview;
    }

    @Override
    public void onDataLoaded(String response) {
        // The cast throws ClassCastException unless the host is a CountDetailActivity. The fields
        // are copied before setupRecyclerView because the refresh it triggers reads them at once.
        CountDetailActivity cda = (CountDetailActivity) getActivity();
        this.account = cda.account;
        this.assonId = cda.assonId;
        this.sqName = cda.sqName;
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        MyLoadingMoreFooter footer = new MyLoadingMoreFooter(activity);
        mRecyclerView.setFootView(footer);
        // Refresh resets to page 1. Load-more requests page + 1 without changing page; the
        // callback commits it on success. Example: with pages 1 and 2 loaded, page is 2 and
        // load-more asks for 3; if that reply is not status "1", page stays 2 and the next
        // load-more asks for 3 again.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                loadMode = 0;
                page = 1;
                loadDetails(account, assonId, type, genre, page);
            }

            @Override
            public void onLoadMore() {
                loadMode = 1;
                loadDetails(account, assonId, type, genre, page + 1);
            }

        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        // The empty layout is shown in place of the list while the adapter has no items.
        mRecyclerView.setEmptyView(empty);
        // Starts the first load through the listener's onRefresh, which calls loadDetails for page
        // 1.
        mRecyclerView.refresh();
    }

    @Override
    public void initData() {
    }

    /**
     * The parameters shadow the fields of the same names, so page here is the requested page, not
     * the committed one. The page size of 10 must match the size < 10 end-of-list test in the
     * callback.
     */
    private void loadDetails(String account, String assonId, int type, int genre, int page) {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap();
        jsonMap = jsonMap
                .putIfValid("account", account)
                .putIfValid("assonId", assonId)
                .putIfValid("type", type)
                .putIfValid("genre", genre)
                .putIfValid("page", page)
                .putIfValid("pagesize", 10);
        String json = JsonParams.toJsonOrEmpty(jsonMap);
        postJson(ApiUrls.ACCOUNT_DETAILS, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                // The dialog is dismissed and the matching progress indicator is stopped before
                // parsing, so the spinner stops even when the body is not valid JSON.
                loadingDialog.dismiss();
                if (loadMode == 0) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                try {
                    JSONObject object = new JSONObject(response);
                    String resultStatus = object.optString("status", "0");
                    // Only status "1" counts as success; a missing status defaults to "0". Only
                    // then is the requested page committed to the field.
                    if (resultStatus.equals("1")) {
                        InOutFragment.this.page = page;
                        countBean = new Gson().fromJson(response, CountMxBean.class);
                        if (countBean != null) {
                            List<CountMxBean.DetailInfoBean> listTemp = countBean.getDetailInfo();
                            if (listTemp != null && listTemp.size() > 0) {
                                // A refresh replaces the list, while load-more appends to it.
                                if (loadMode == 0) {
                                    details.clear();
                                }
                                details.addAll(listTemp);
                                // A short page marks the end. For example, 7 items stops further
                                // loading. A final page of exactly 10 items needs one more
                                // load-more, which returns an empty list and leaves details
                                // unchanged.
                                if (listTemp.size() < 10) mRecyclerView.setNoMore(true);
                            } else {
                                // An empty page clears the list only on refresh; on load-more the
                                // entries already shown stay.
                                if (loadMode == 0) details.clear();
                            }

                            refreshList();
                        } else {
                            if (loadMode == 0) details.clear();
                            refreshList();
                        }
                    } else {
                        // With a non-success status, details is left untouched and the list is
                        // only redrawn.
                        refreshList();
                    }
                } catch (JSONException e) {
                    // On a parse error the list is not redrawn, but the progress indicator was
                    // already stopped above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String response) {
                // On cancel, stops the matching indicator and redraws without touching details.
                loadingDialog.dismiss();
                if (loadMode == 0) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                refreshList();
            }
        });
    }

    private void refreshList() {
        // The null check skips the update when the views are no longer bound.
        if (mRecyclerView != null) {
            // The adapter is built once over details, and its listeners are installed at that
            // point; later calls only notify it that the data changed.
            if (adapter == null) {
                adapter = new MxListAdapter(activity, details, type);
                // Extra "1" first asks the server to check the entry through openDocument. Any
                // other value opens CountTypeActivity directly with the entry.
                adapter.setCheckListener(new OnDialogButtonListener() {
                    @Override
                    public void onDialogButtonClick(View v, int position, String extra) {
                        if ("1".equals(extra)) {
                            openDocument(position);
                        } else {
                            startActivity(new Intent(activity, CountTypeActivity.class)
                                    .putExtra("data", details.get(position))
                                    .putExtra("asson_id", assonId)
                                    .putExtra("account", account));
                        }
                    }
                });
                // Both branches open MxChildActivity with the entry and its amount. They differ
                // only in the "type" extra: 1 when extra is "1", otherwise 0.
                adapter.setItemClickListener(new OnDialogButtonListener() {
                    @Override
                    public void onDialogButtonClick(View v, int position, String extra) {
                        if ("1".equals(extra)) {
                            startActivity(new Intent(activity, MxChildActivity.class)
                                    .putExtra("data", details.get(position))
                                    .putExtra("asson_id", assonId)
                                    .putExtra("account", account)
                                    .putExtra("type", 1)
                                    .putExtra("money_count", details.get(position).getMoney()));
                        } else {
                            startActivity(new Intent(activity, MxChildActivity.class)
                                    .putExtra("data", details.get(position))
                                    .putExtra("asson_id", assonId)
                                    .putExtra("account", account)
                                    .putExtra("type", 0)
                                    .putExtra("money_count", details.get(position).getMoney()));
                        }
                    }
                });
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void openDocument(int p) {
        // Posts the account, the entry's document number and assonId to the check endpoint. Entry
        // p must still exist in details when the reply arrives, because both branches read it
        // again.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("");
        loadingDialog.show();
        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap();
        jsonMap = jsonMap
                .putIfValid("account", account)
                .putIfValid("document_no", details.get(p).getDocumentNo())
                .putIfValid("assonId", assonId);
        String json = JsonParams.toJsonOrEmpty(jsonMap);
        postJson(ApiUrls.DOCUMENT_CHECK, json, new OnInputConfirmListener() {

            @Override
            public void onConfirm(String response) {
                loadingDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    String resultStatus = object.optString("status", "0");
                    // On success the entry screen is started for a result with request code 0.
                    // Otherwise the reply's "type" chooses which dialog to show.
                    if (resultStatus.equals("1")) {
                        startActivityForResult(new Intent(activity, CountTypeActivity.class)
                                .putExtra("data", details.get(p))
                                .putExtra("asson_id", assonId)
                                .putExtra("account", account), 0);
                    } else {
                        // optInt returns 0 when "type" is absent, so a failure reply without that
                        // field is handled as an unbound bank card.
                        int type = object.optInt("type");
                        if (type == 0) {//银行卡未绑定,去绑定
                            CustomDialog bankDialog = new CustomDialog(activity, R.style.base_dialog);
                            bankDialog.show();
                            bankDialog.setMessage("您还没有绑定银行卡，快去绑定吧");
                            bankDialog.setButtons(new OnDialogButtonListener() {
                                @Override
                                public void onDialogButtonClick(View v, int branchId, String extra) {
                                    bankDialog.dismiss();
                                    // Any branchId other than 0 goes on to bank card binding; 0
                                    // only closes the dialog.
                                    if (branchId != 0) {//绑定
                                        startActivity(new Intent(activity, AddBankCardActivity.class)
                                                .putExtra("asson_id", assonId));
                                    }
                                }
                            }, "", "");
                        } else if (type == 1) {//实名认证
                            CustomDialog dialog = new CustomDialog(activity, R.style.base_dialog);
                            dialog.show();
                            // An empty or null assonId selects the personal wording. The same test
                            // later decides whether confirming opens personal verification or the
                            // community flow.
                            dialog.setMessage("为了维护平台内的环境安全，申请结算需要先" + (TextUtils.isEmpty(assonId) ? "进行身份认证" : "认证您的社群"));
                            dialog.setButtons(new OnDialogButtonListener() {
                                @Override
                                public void onDialogButtonClick(View v, int branchId, String extra) {
                                    dialog.dismiss();
                                    if (branchId != 0) {
                                        // 未认证 - 判断是否有指定社群 去实名认证社群，反之去实名认证个人
                                        if (TextUtils.isEmpty(assonId)) {
                                            // Personal identity verification is started for a
                                            // result with request code 10.
                                            startActivityForResult(new Intent(activity, CardIdValiActivity.class), 10);
                                        } else {
                                            // 去认证社群实名认证
                                            startRealNameAuth();
                                        }
                                    }
                                }
                            }, "", "");
                        } else if (type == 2) {
                            // This dialog has a single button, and pressing it only closes the
                            // dialog.
                            CustomDialog bankDialog = new CustomDialog(activity, R.style.base_dialog);
                            bankDialog.show();
                            bankDialog.setMessage("还没到结算日,活动缴费要到活动结束后三天才可结算");
                            bankDialog.setButtons(new OnDialogButtonListener() {
                                @Override
                                public void onDialogButtonClick(View v, int branchId, String extra) {
                                    bankDialog.dismiss();
                                }
                            }, "");
                        } else {
                            CustomDialog bankDialog = new CustomDialog(activity, R.style.base_dialog);
                            bankDialog.show();
                            // Shows the server's infoMsg; optString gives an empty string when the
                            // field is absent.
                            bankDialog.setMessage(object.optString("infoMsg"));
                            bankDialog.setButtons(new OnDialogButtonListener() {
                                @Override
                                public void onDialogButtonClick(View v, int branchId, String extra) {
                                    bankDialog.dismiss();
                                }
                            }, "");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String reason) {
                // On cancel the dialog is only dismissed; nothing else changes.
                loadingDialog.dismiss();
            }

        });
    }

    /**
     * 跳转社群身份认证流程
     */
    private void startRealNameAuth() {
        // 跳转社群 身份认证流程
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        // This local dialog shadows the field, so this request does not replace the loadingDialog
        // field set by openDocument.
        loadingDialog.setLoadingText("");
        loadingDialog.show();

        // Sends assonId with stype 1 to the settle-status endpoint.
        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap();
        jsonMap = jsonMap
                .putIfValid("assonId", assonId)//归属社群
                .putIfValid("stype", 1);

        String json = JsonParams.toJsonOrEmpty(jsonMap);

        postJson(ApiUrls.SETTLE_STATUS, json, new OnInputConfirmListener() {

            @Override
            public void onConfirm(String response) {
                loadingDialog.dismiss();
                // The reply is parsed without a status check. A returned type of 0 opens
                // NormalSqRenZhengActivity, and any other value opens SqRenZhengActivity; both
                // receive the same four extras.
                SqBaseBean baseBean = new Gson().fromJson(response, SqBaseBean.class);
                String sqType = baseBean.getLastType();
                int sqTypeId = baseBean.getTypeId();
                if (baseBean.getType() == 0) {
                    Intent sqActiIntent = new Intent(activity, NormalSqRenZhengActivity.class);
                    sqActiIntent.putExtra("asson_id", assonId);
                    sqActiIntent.putExtra("sq_type", sqType);
                    sqActiIntent.putExtra("sq_type_id", sqTypeId);
                    sqActiIntent.putExtra("sq_name", sqName);
                    startActivity(sqActiIntent);
                } else {
                    Intent sqActiIntent = new Intent(activity, SqRenZhengActivity.class);
                    sqActiIntent.putExtra("asson_id", assonId);
                    sqActiIntent.putExtra("sq_type", sqType);
                    sqActiIntent.putExtra("sq_type_id", sqTypeId);
                    sqActiIntent.putExtra("sq_name", sqName);
                    startActivity(sqActiIntent);
                }
            }

            @Override
            public void onCancel(String reason) {
                // On cancel the dialog is only dismissed and no screen is opened.
                loadingDialog.dismiss();
            }

        });
    }

}
