/*
 * Shows a paged, checkable list of pending payment records for one account or association, and
 * pays the checked ones. initData reads genre, assonId and account from the arguments, and
 * onDataLoaded builds the list. The list's refresh calls loadPage, which posts to WAIT_PAY_LIST
 * and fills the shared detailInfos list that the adapter displays. Check changes update the total
 * and count labels through calculateCheckedTotal. On confirm, genre 0 hands the selection to
 * IncludingBillPayActivity; any other genre asks CHECK_PAY_MODEL how to pay, then prompts for a
 * password, reports low balance, or opens a password dialog whose input submitPayment and
 * postPayment send.
 */
package com.taltatec.sq.fragment.moneycenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.bee_picture.SetFengWoPayPwdActivity;
import com.taltatec.sq.activity.finance.NewFengWoChongzhiActivity;
import com.taltatec.sq.adapter.count.WaitPayAdapter;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.WaitPayBean;
import com.taltatec.sq.model.vipcenter.PayIdBean;
import com.taltatec.sq.model.vipcenter.Paymoney;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.view.BottomPasswordDialog;
import com.taltatec.sq.view.CustomDialog;
import com.taltatec.sq.view.MyLoadingMoreFooter;
import com.taltatec.sq.view.SwipeRecyclerView;
import com.taltatec.sq.wxapi.IncludingBillPayActivity;
import com.taltatec.sq.wxapi.PaySuccessActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待结算账户
 */
public class WaitPRMBFragment extends BaseFragment implements Serializable {

    /**
     * Argument key for the genre int; initData reads it with a default of 0.
     */
    public static String GENRE_KEY = "WaitPRMBFragment.genre";
    @Bind(R.id.xRecyclerView)
    SwipeRecyclerView mRecyclerView;
    @Bind(R.id.tomy_all)
    CheckBox tomyAll;
    @Bind(R.id.tomy_money_sum)
    TextView tomyMoneySum;
    @Bind(R.id.to_my_query)
    TextView toMyQuery;
    @Bind(R.id.danwei)
    TextView danwei;

    /**
     * With 0, confirm goes to the bill-pay activity; with any other value, payment happens in
     * place through the password flow. The value is also sent with every list request.
     */
    private int genre = 0;
    private WaitPayAdapter adapter;
    /**
     * Read by the adapter, the select-all listener, the total calculation and the confirm handler.
     * loadPage changes it in place and then notifies the adapter.
     */
    private ArrayList<WaitPayBean.DetailInfoBean> detailInfos = new ArrayList<>();
    /**
     * The last page that loaded successfully; load-more requests currentPage + 1.
     */
    private int currentPage = 1;
    private boolean isRefreshing = true;
    private float totalMoney = 0.00f;
    /**
     * Rewritten by every calculateCheckedTotal call; the count labels read it only after that call
     * has run.
     */
    private int checkedCount = 0;

    private String account;
    /**
     * Identifies the payer together with account. When assonId is empty, requests fall back to
     * account, and where account is empty, payer ids fall back to assonId.
     */
    private String assonId;
    /**
     * Kept so that repeated confirms reuse a showing dialog, and so that postPayment can dismiss
     * it or clear it.
     */
    private BottomPasswordDialog payDialog;
    private String paramsJson;
    /**
     * Sent as "is_invoince" to the bill-pay screen: 1 when a checked record with isInvoice 1 is
     * found.
     */
    private int invoiceFlag = 0;


    /**
     * Returns null; list data is fetched by loadPage once setupViews refreshes the list.
     */
    @Override
    public String getDataUrl() {
        return null;
    }

    @Override
    public String getPageTag() {
        return null;
    }

    /**
     * Ignores the passed data and only builds the views; the first page is requested by the
     * refresh at the end of setupViews.
     */
    @Override
    public void onDataLoaded(String data) {
        setupViews();
    }

    /**
     * getArguments is dereferenced directly, so the fragment must be created with an arguments
     * bundle.
     */
    @Override
    public void initData() {
        genre = getArguments().getInt(GENRE_KEY, 0);
        if (genre == 0) {
            danwei.setText("");
        } else {
            danwei.setText("");
        }
        // Missing ids default to empty strings, which the later TextUtils.isEmpty checks use to
        // choose the payer.
        assonId = getArguments().getString("assonId", "");
        account = getArguments().getString("account", "");

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rmb;
    }


    /**
     * Configures the list, its listeners and the adapter, then starts the first load. Each call
     * adds another item decoration, so it is meant to run once per view.
     */
    private void setupViews() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setFootView(new MyLoadingMoreFooter(activity));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 with loadMode 0, which clears the old rows once the
                // response succeeds.
                isRefreshing = true;
                currentPage = 1;
                loadPage(currentPage, 0);
            }

            @Override
            public void onLoadMore() {
                // currentPage is not advanced here; loadPage sets it only on success, so a failed
                // page is requested again on the next load-more.
                loadPage(currentPage + 1, 1);
            }
        });

        // Sets the flag only on records loaded so far; rows appended later by load-more are not
        // affected.
        tomyAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                for (WaitPayBean.DetailInfoBean bean : detailInfos) {
                    bean.isCheck = b;
                }
                // calculateCheckedTotal runs while this string is built, before checkedCount is
                // read on the next line, so the count is current. Example: checked records of 10.5
                // and 4 give "14.5" and "2)".
                tomyMoneySum.setText("" + calculateCheckedTotal());
                toMyQuery.setText("" + checkedCount + ")");
                adapter.notifyDataSetChanged();
            }
        });

        // genre == 1 is passed to the adapter as its mode flag.
        adapter = new WaitPayAdapter(activity, detailInfos, genre == 1);
        // Row check changes only recompute the labels from the records' flags; unlike select-all,
        // they don't call notifyDataSetChanged.
        adapter.setListener(new WaitPayAdapter.CheckedListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                tomyMoneySum.setText("" + calculateCheckedTotal());
                toMyQuery.setText("" + checkedCount + ")");
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        // Triggers the loading listener's onRefresh, so the listener and adapter must be set
        // before this line for the first page to load and show.
        mRecyclerView.refresh();

        toMyQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (genre == 0) {
                    List<PayIdBean> payIds = new ArrayList<>();
                    List<Paymoney> payMoneys = new ArrayList<>();
                    for (int i = 0; i < detailInfos.size(); i++) {
                        if (detailInfos.get(i).isCheck) {
                            payIds.add(new PayIdBean(detailInfos.get(i).getDocumentNo()));
                            payMoneys.add(new Paymoney(detailInfos.get(i).getMoney()));
                        }
                    }
                    // Scans the checked records and stops at the first one with isInvoice 1.
                    // Example: checked [no invoice, invoice] sets 0 and then 1, and the loop
                    // breaks with 1. With nothing checked, the previous value stays.
                    for (int i = 0; i < detailInfos.size(); i++) {
                        if (detailInfos.get(i).isCheck)
                            if ((detailInfos.get(i).getIsInvoice() == 1)) {
                                invoiceFlag = 1;
                                break;
                            } else {
                                invoiceFlag = 0;
                            }
                    }

                    // An empty selection shows a toast and starts nothing.
                    if (payIds != null && payIds.size() > 0) {
                        Intent intent = new Intent(activity, IncludingBillPayActivity.class);
                        intent.putExtra("is_invoince", invoiceFlag);
                        // More than one record sends both lists; exactly one sends the scalar
                        // documentNo and money instead. The raw casts hold because both lists were
                        // created as ArrayList.
                        if (payIds != null && payIds.size() > 1 && payMoneys != null && payMoneys.size() > 1) {
                            intent.putParcelableArrayListExtra("pay_id_list", (ArrayList) payIds);
                            intent.putParcelableArrayListExtra("pay_money_list", (ArrayList) payMoneys);
                            // is_per is 1 when assonId is set; pay_userid prefers account and
                            // falls back to assonId.
                            intent.putExtra("is_per", !TextUtils.isEmpty(assonId) ? 1 : 0);
                            intent.putExtra("pay_userid", TextUtils.isEmpty(account) ? assonId : account);
                        } else {
                            intent.putExtra("documentNo", payIds.get(0).getPay_id());
                            intent.putExtra("money_count", payMoneys.get(0).getMoney());
                            intent.putExtra("is_per", !TextUtils.isEmpty(assonId) ? 1 : 0);
                            intent.putExtra("pay_userid", TextUtils.isEmpty(account) ? assonId : account);
                        }
                        startActivity(intent);
                    } else {
                        Toast.makeText(activity, "选择不能为空", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    List<PayIdBean> payIds = new ArrayList<>();
                    List<Paymoney> payMoneys = new ArrayList<>();
                    // The sum of the checked amounts in double; requestPayment uses it for the
                    // pay-model check and for the success screen.
                    double totalMoneyCount = 0;

                    for (int i = 0; i < detailInfos.size(); i++) {
                        if (detailInfos.get(i).isCheck) {
                            payIds.add(new PayIdBean(detailInfos.get(i).getDocumentNo()));
                            payMoneys.add(new Paymoney(detailInfos.get(i).getMoney()));
                            totalMoneyCount += detailInfos.get(i).getMoney();
                        }
                    }


                    if (payIds != null && payIds.size() > 0) {
                        requestPayment(totalMoneyCount, payIds, payMoneys);
                    } else {
                        Toast.makeText(activity, "选择不能为空", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });
    }

    /**
     * Asks the server which payment path applies, sending type 2 and the total truncated to int
     * (15.8 is sent as 15). The exact double is kept in money for the password flow. The payer key
     * is account when assonId is empty, and assonId otherwise.
     */
    private void requestPayment(double paySum, final List<PayIdBean> payIds, final List<Paymoney> payMoneys) {
        final double money = paySum;
        int moneyRequest = (int) money;
        if (TextUtils.isEmpty(assonId)) {
            paramsJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("account", account)
                    .putIfValid("type", 2)
                    .putIfValid("money", moneyRequest));
        } else {
            paramsJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("assonId", assonId)
                    .putIfValid("type", 2)
                    .putIfValid("money", moneyRequest));
        }


        postJson(ApiUrls.CHECK_PAY_MODEL, paramsJson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String input) {
                // An empty response, a status other than 1, or unparsable JSON ends the flow with
                // no message.
                if (!TextUtils.isEmpty(input)) {
                    try {
                        JSONObject object = new JSONObject(input);
                        if (object.optInt("status") == 1) {
                            // model 0 opens the set-password prompt, 1 the low-balance prompt, and
                            // any other value the password entry.
                            int model = object.optInt("model");

                            if (model == 0) {
                                initPayPasswordDialog();
                            } else if (model == 1) {
                                showInsufficientBalanceDialog();
                            } else {
                                showPasswordDialog(payIds, payMoneys, money);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(String info) {

            }
        });
    }

    /**
     * A non-cancelable prompt. Button 0 only closes it; button 1 opens the top-up screen with
     * account and asson_id and finishes the host activity.
     */
    private void showInsufficientBalanceDialog() {
        final CustomDialog dialog = new CustomDialog(activity, R.style.base_dialog);
        dialog.setCancelable(false);
        dialog.show();
        View contentView = View.inflate(activity, R.layout.content_view_no_pwd, null);
        TextView editText = (TextView) contentView.findViewById(R.id.tv_num);
        editText.setText("账户余额不足");
        dialog.setContentView(contentView);
        dialog.setButtons(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(View listener, int index, String info) {
                if (index == 0) {
                    dialog.dismiss();
                }
                if (index == 1) {
                    dialog.dismiss();
                    Intent intent = new Intent(activity, NewFengWoChongzhiActivity.class);
                    intent.putExtra("account", account);
                    intent.putExtra("asson_id", assonId);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        }, "", "");
    }

    /**
     * The same prompt shape. Button 1 opens the set-password screen and finishes the host
     * activity; button 0 only closes it.
     */
    private void initPayPasswordDialog() {
        final CustomDialog dialog = new CustomDialog(activity, R.style.base_dialog);
        dialog.setCancelable(false);
        dialog.show();
        View contentView = View.inflate(activity, R.layout.content_view_no_pwd, null);
        TextView editText = (TextView) contentView.findViewById(R.id.tv_num);
        editText.setText("您还没有设置密码");
        dialog.setContentView(contentView);
        dialog.setButtons(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(View listener, int index, String info) {
                if (index == 0) {
                    dialog.dismiss();
                }
                if (index == 1) {
                    dialog.dismiss();
                    Intent intent = new Intent(activity, SetFengWoPayPwdActivity.class);
                    intent.putExtra("asson_id", assonId);
                    intent.putExtra("account", account);
                    startActivity(intent);
                    activity.finish();
                }
            }
        }, "", "");
    }

    /**
     * A new dialog is built only when none is showing, so repeated confirms don't stack dialogs.
     * While one is open, a newer selection is ignored because the callbacks hold the lists
     * captured when it was built.
     */
    private void showPasswordDialog(final List<PayIdBean> payIds, final List<Paymoney> payMoneys, final double money) {
        if (payDialog == null || !payDialog.isShowing()) {
            payDialog = new BottomPasswordDialog(activity, R.style.bottom_dialog);
            // The dialog's button opens the set-password screen without finishing the host
            // activity.
            payDialog.setButtonListener(new OnDialogButtonListener() {
                @Override
                public void onDialogButtonClick(View listener, int index, String info) {
                    Intent intent = new Intent(activity, SetFengWoPayPwdActivity.class);
                    intent.putExtra("account", account);
                    intent.putExtra("asson_id", assonId);
                    activity.startActivity(intent);
                }
            });
            payDialog.setOnPasswordListener(new BottomPasswordDialog.OnPasswordListener() {
                @Override
                public void onPasswordComplete(String password) {
                    // The entered password is sent together with the selection and the total
                    // captured above.
                    submitPayment(password, payIds, payMoneys, money);
                }
            });
            payDialog.setKeyEventListener(new BottomPasswordDialog.KeyEventListener() {
                @Override
                public void onKeyEvent(int keyCode, KeyEvent event) {

                }
            });
            payDialog.show();
        }
    }

    //支付
    private void submitPayment(String password, List<PayIdBean> payIds, List<Paymoney> payMoneys, double money) {
        // The payer id is sent under the key "account" in both request shapes, whichever of the
        // two ids it holds.
        String private_user;
        if (TextUtils.isEmpty(account)) {
            private_user = assonId;
        } else {
            private_user = account;
        }
        // With several records, paymoney and paylist are Gson JSON strings nested as string values
        // (two records give paylist "[{...},{...}]"). With one record, the scalars money and
        // pay_id are sent instead.
        if (payIds != null && payIds.size() > 1 && payMoneys != null && payMoneys.size() > 1) {
            String paramsJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("account", private_user)
                    .putIfValid("paymoney", new Gson().toJson(payMoneys))
                    .putIfValid("paylist", new Gson().toJson(payIds))
                    .putIfValid("password", password));
            postPayment(paramsJson, money);
        } else {
            String paramsJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("account", private_user)
                    .putIfValid("money", money)
                    .putIfValid("pay_id", payIds.get(0).getPay_id())
                    .putIfValid("password", password));
            postPayment(paramsJson, money);
        }

    }

    /**
     * Posts the payment and always toasts infoMsg. Status 1 closes the password dialog and opens
     * the success screen with pay_type 1 and the total. Any other status shows a choice dialog:
     * button 0 closes both dialogs, and any other button clears the password for another try.
     */
    private void postPayment(String paramsJson, final double money) {
        postJson(ApiUrls.WAIT_PAY_SUBMIT, paramsJson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String info) {
                if (!TextUtils.isEmpty(info)) {

                    try {
                        JSONObject object = new JSONObject(info);

                        Toast.makeText(activity, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        if (object.optInt("status") == 1) {
                            // payDialog is set here because this path is reached only from the
                            // password dialog's completion callback.
                            payDialog.dismiss();

                            Intent intent = new Intent(activity, PaySuccessActivity.class);
                            intent.putExtra("pay_type", 1);
                            intent.putExtra("money_count", money);
                            activity.startActivity(intent);
                        } else {
                            new AlertDialogHelper().showChoiceWithButton(activity, "", object.optString("infoMsg"), "", "", new AlertDialogHelper.OnDialogButtonListener() {
                                @Override
                                public void onClick(int which, CustomDialog dialog) {
                                    if (which == 0) {
                                        payDialog.dismiss();
                                        dialog.dismiss();
                                    } else {
                                        dialog.dismiss();
                                        payDialog.clearPassword();
                                    }
                                }
                            });

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(String info) {

            }
        });
    }


    /**
     * Recomputes both the float total and checkedCount from the records' flags, so callers must
     * call it before reading checkedCount.
     */
    private float calculateCheckedTotal() {
        checkedCount = 0;
        float total = 0.00f;
        for (WaitPayBean.DetailInfoBean bean :
                detailInfos) {
            if (bean.isCheck) {
                total += bean.getMoney();
                checkedCount++;
            }
        }
        return total;
    }

    /**
     * 加载分页数据
     */
    private void loadPage(final int page, final int loadMode) {
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        String paramsJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", account)
                .putIfValid("page", page)//当前页
                .putIfValid("pagesize", 20)//数量
                .putIfValid("genre", genre)
                .putIfValid("type", 2)
                .putIfValid("assonId", assonId));
        postJson(ApiUrls.WAIT_PAY_LIST, paramsJson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String info) {
                // The spinner and the list's loading state are cleared before parsing, so they
                // stop even when the response is not valid JSON.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (loadMode == 0) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                try {
                    // optString returns "1" for both a numeric and a string status of 1; a missing
                    // status reads as "0" and changes nothing.
                    if (new JSONObject(info).optString("status", "0").equals("1")) {
                        // Only a successful response advances currentPage.
                        currentPage = page;
                        WaitPayBean waitPayBean = new Gson().fromJson(info, WaitPayBean.class);
                        if (isRefreshing) {
                            isRefreshing = false;
                        }
                        if (waitPayBean != null) {
                            List<WaitPayBean.DetailInfoBean> infoBeen;
                            if (genre == 0) {
                                infoBeen = waitPayBean.getDetailInfo();
                            } else {
                                infoBeen = waitPayBean.getDetailInfo();
                            }

                            if (infoBeen != null) {
                                // A refresh replaces the rows; load-more appends to them.
                                if (loadMode == 0) {
                                    detailInfos.clear();
                                }

                                detailInfos.addAll(infoBeen);

                                // A short page marks the end: 7 rows sets no-more. A final page of
                                // exactly 20 rows leaves load-more on, and the next request
                                // returns the rest.
                                if (infoBeen.size() < 20) {
                                    mRecyclerView.setNoMore(true);
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                // A null record list turns load-more off.
                                mRecyclerView.setLoadingMoreEnabled(false);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String info) {
                // A failed request only resets the loading state; the rows and currentPage stay as
                // they were.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (loadMode == 0) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
            }
        });
    }
}
