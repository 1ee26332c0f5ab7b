/*
 * Shows a paged, filterable list of money records inside CountDetailActivity and lets the user act
 * on each record. onDataLoaded copies account, assonId and sqName from the host activity, sets the
 * date to the current year's whole-year key, and sets up the list, whose first refresh sends the
 * first page request. The three buttons open popups that change the record type, the status or the
 * date; each choice resets to page 1 and requests again, and every response fills the shared
 * details list the adapter displays. Tapping a record's check control asks the server whether it
 * can be settled, then either opens CountTypeActivity or shows a dialog that can lead to binding a
 * bank card or to verification.
 */
package com.taltatec.sq.fragment.moneycenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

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
import com.taltatec.sq.model.LmpBean;
import com.taltatec.sq.model.nb.SqBaseBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DeletableListPopup;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.utils.ExpandableListPopup;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.view.CustomDialog;
import com.taltatec.sq.view.MyLoadingMoreFooter;
import com.taltatec.sq.view.MyRadioGroup;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InFragment extends BaseFragment {

    /**
     * account, assonId and sqName come from the host activity in onDataLoaded; date has the form
     * year-MM, where month 13 selects the whole year.
     */
    private String account;
    private String date;
    private String assonId;
    private String sqName;
    @Bind(R.id.button_1)
    RadioButton button1;
    @Bind(R.id.button_2)
    RadioButton button2;
    @Bind(R.id.button_3)
    RadioButton button3;
    @Bind(R.id.tomy_sel)
    MyRadioGroup tomySel;

    /**
     * Request parameters sent by requestDetails; type and genre are not reassigned in this class,
     * model becomes the chosen type's id and status the chosen status row.
     */
    private int type = 1;
    private int model = 6;
    private int genre = 2;
    private int status = 0;
    private int page = 1;
    /**
     * Rows last picked in the two list popups, passed back so each popup reopens with the previous
     * choice selected.
     */
    private int typeIndex = 0;
    private int genreIndex = 0;
    /**
     * Date popup selection as {year group, row}; group 4 is the current year and row 0 the
     * whole-year entry, matching the date getCurrentDate returns.
     */
    private int[] dateSelection = new int[]{4, 0};
    /**
     * 0 means refresh (replace the list, end the pull indicator), 1 means load more (append, end
     * the footer); it is read when the response arrives, not stored per request.
     */
    private int loadMode = 0;
    /**
     * Last successful list response; the type popup takes its rows from it, so that popup stays
     * closed until one has arrived.
     */
    private CountMxBean detailBean;
    /**
     * Labels for the twelve month rows of the date popup, indexed 0 to 11.
     */
    String[] monthNames = {"", "", "", "", "", "", "", "", "", "", "", ""};
    /**
     * The adapter is built over this same list, so changing it and calling refreshList updates the
     * screen, and adapter positions index straight into it.
     */
    ArrayList<CountMxBean.DetailInfoBean> details = new ArrayList<>();
    @Bind(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    private MxListAdapter adapter;
    /**
     * Replaced by each list or settlement request and dismissed in that request's callbacks.
     */
    private LoadingDialog progressDialog;


    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_count_int;
    }

    /**
     * The cast means this fragment only works inside CountDetailActivity; the data argument is not
     * used.
     */
    @Override
    public void onDataLoaded(String data) {
        CountDetailActivity activity = (CountDetailActivity) getActivity();
        account = activity.account;
        assonId = activity.assonId;
        sqName = activity.sqName;
        // The date must be set before setupRecyclerView, because its final refresh sends a request
        // that includes it.
        date = getCurrentDate();
        setupRecyclerView();

    }

    @Override
    public String getDataUrl() {
        return null;
    }

    // Month 13 stands for the whole year
    private String getCurrentDate() {

        Calendar calendar = Calendar.getInstance();
        // Resetting the popup selection keeps it in step with the whole-year date returned below.
        dateSelection = new int[]{4, 0};
        calendar.get(Calendar.MONTH);
        return calendar.get(Calendar.YEAR) + "-13";
    }

    /**
     * pickerType 1 lists the type names from the last response; any other value shows a fixed
     * four-row status list. With no response yet, both pickers do nothing.
     */
    private void showTypePicker(final int pickerType, int selectedIndex) {
        if (detailBean == null) return;

        String[] items;
        if (pickerType == 1) {
            items = new String[detailBean.getListType().size()];
            for (int idx = 0; idx < detailBean.getListType().size(); idx++) {
                items[idx] = detailBean.getListType().get(idx).getName();
            }
        } else {
            items = new String[]{"", "", "", ""};
        }

        DeletableListPopup popup = new DeletableListPopup(
                activity,
                new DeletableListPopup.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(AdapterView<?> parent, View view, int position, long id, String item) {
                        // A type choice stores its typeId as model and reloads from page 1 in
                        // refresh mode, so the response replaces the list.
                        if (pickerType == 1) {
                            typeIndex = position;
                            button1.setText(item);
                            // Labels longer than four characters get the smaller text size so they
                            // fit the button.
                            if (item.length() > 4) button1.setTextSize(16);
                            else button1.setTextSize(18);
                            model = detailBean.getListType().get(position).getTypeId();
                            loadMode = 0;
                            page = 1;
                            requestDetails(account, assonId, date, type, model, genre, status, page);
                        } else {
                            genreIndex = position;
                            button2.setText(item);
                            // The status sent to the server is the row position itself, 0 to 3.
                            status = position;
                            loadMode = 0;
                            page = 1;
                            requestDetails(account, assonId, date, type, model, genre, status, page);
                        }
                    }
                },
                selectedIndex,
                items
        );
        popup.show(tomySel);
    }

    private void setupRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setFootView(new MyLoadingMoreFooter(activity));
        // onRefresh restarts at page 1, while onLoadMore asks for page + 1 without changing page;
        // page only advances when that response succeeds, so after page 2 a load more asks for 3,
        // and a failed attempt asks for 3 again.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadMode = 0;
                page = 1;
                requestDetails(account, assonId, date, type, model, genre, status, page);
            }

            @Override
            public void onLoadMore() {
                loadMode = 1;
                requestDetails(account, assonId, date, type, model, genre, status, page + 1);
            }
        });
        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        // XRecyclerView shows this view when the list has no rows, for example after a refresh
        // that returned nothing.
        View empty = getView().findViewById(R.id.empty);
        mRecyclerView.setEmptyView(empty);
        // Fires onRefresh, which sends the first request.
        mRecyclerView.refresh();

    }


    @Override
    public void initData() {
        // Each button passes its saved selection so the popup opens on the previous choice.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showTypePicker(1, typeIndex);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypePicker(2, genreIndex);
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(dateSelection);
            }
        });
    }

    /**
     * Builds five year groups, oldest first, ending with the current year; each has a whole-year
     * row with value 0 followed by months 1 to 12, and every group shares the same month list
     * object.
     */
    private void showDatePicker(int[] selection) {
        List dateGroups = new ArrayList<>();

        List<LmpBean.ListunionBean.ListBean> monthList = new ArrayList<>();
        monthList.add(new LmpBean.ListunionBean.ListBean("", 0));
        for (int idx = 0; idx < 12; idx++) {
            monthList.add(new LmpBean.ListunionBean.ListBean(monthNames[idx] + "", idx + 1));
        }

        Calendar calendar = Calendar.getInstance();

        dateGroups.add(new LmpBean.ListunionBean(monthList, (calendar.get(Calendar.YEAR) - 4) + ""));
        dateGroups.add(new LmpBean.ListunionBean(monthList, (calendar.get(Calendar.YEAR) - 3) + ""));
        dateGroups.add(new LmpBean.ListunionBean(monthList, (calendar.get(Calendar.YEAR) - 2) + ""));
        dateGroups.add(new LmpBean.ListunionBean(monthList, (calendar.get(Calendar.YEAR) - 1) + ""));
        dateGroups.add(new LmpBean.ListunionBean(monthList, calendar.get(Calendar.YEAR) + ""));

        ExpandableListPopup popup = new ExpandableListPopup(
                activity,
                new ExpandableListPopup.OnItemSelectListener() {
                    @Override
                    public void onSelect(AdapterView<?> parent, View view, int[] selection, long id, int childPosition) {
                        // Kept so the next opening of the popup starts on this choice.
                        dateSelection = selection;

                        loadMode = 0;
                        page = 1;
                        // Group index counts back from the current year: selection {2, 5} gives
                        // the current year minus 2 and month 05, while row 0 becomes month 13
                        // (whole year); months below 10 are zero-padded to two digits.
                        int year = Calendar.getInstance().get(Calendar.YEAR) - (4 - selection[0]);
                        int monthIdx = selection[1];
                        if (monthIdx == 0) monthIdx = 13;
                        String monthText = monthIdx <= 9 ? "0" + monthIdx : "" + monthIdx;
                        date = year + "-" + monthText;
                        requestDetails(account, assonId, date, type, model, genre, status, page);

                    }
                },
                selection,
                dateGroups
        );
        popup.show(tomySel);
    }

    /**
     * The parameters shadow the fields of the same names; pagesize 10 is also the threshold below
     * which a page is taken as the last one.
     */
    private void requestDetails(String account, String assonId, String date, int type, int model, int genre, int status, int page) {
        progressDialog = new LoadingDialog(activity);
        progressDialog.show();
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", account)
                .putIfValid("assonId", assonId)
                .putIfValid("date", date)
                .putIfValid("type", type)
                .putIfValid("model", model)
                .putIfValid("genre", genre)
                .putIfValid("status", status)
                .putIfValid("page", page)
                .putIfValid("pagesize", 10));
        postJson(ApiUrls.COUNT_MX_LIST, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String content) {
                progressDialog.dismiss();
                // Ends whichever indicator loadMode says is running, before the body is parsed.
                if (loadMode == 0) mRecyclerView.refreshComplete();
                else mRecyclerView.loadMoreComplete();
                try {
                    JSONObject object = new JSONObject(content);
                    // Only status "1" counts as success; a missing status reads as "0".
                    String status = object.optString("status", "0");
                    if (status.equals("1")) {
                        // Records the page just fetched, so the next load more asks for the one
                        // after it.
                        InFragment.this.page = page;
                        detailBean = new Gson().fromJson(content, CountMxBean.class);
                        if (detailBean != null) {
                            List<CountMxBean.DetailInfoBean> detailInfo = detailBean.getDetailInfo();
                            // A refresh clears before adding, while load more appends; a page of
                            // fewer than 10 rows is the last, so setNoMore stops further load-more
                            // calls.
                            if (detailInfo != null && detailInfo.size() > 0) {
                                if (loadMode == 0)
                                    details.clear();
                                details.addAll(detailInfo);
                                if (detailInfo.size() < 10)
                                    mRecyclerView.setNoMore(true);
                            } else {
                                // An empty page clears the list only on refresh, which lets the
                                // empty view show; an empty load-more page leaves the rows in
                                // place.
                                if (loadMode == 0)
                                    details.clear();
                            }
                            refreshList();
                        } else {
                            if (loadMode == 0)
                                details.clear();
                            refreshList();
                        }


                    } else {
                        // A failed status redraws the list unchanged.
                        refreshList();
                    }
                } catch (JSONException e) {
                    // Unparseable content is only logged; the indicator has already been stopped
                    // but the list is not redrawn.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String error) {
                // On a failed request the dialog and indicator are closed and the list is redrawn
                // as it was.
                progressDialog.dismiss();
                if (loadMode == 0) mRecyclerView.refreshComplete();
                else mRecyclerView.loadMoreComplete();
                refreshList();
            }
        });
    }

    /**
     * The first call creates the adapter over the shared list and type and sets the row listeners;
     * later calls only notify it of changes.
     */
    private void refreshList() {
        if (mRecyclerView == null) return;

        if (adapter == null) {
            adapter = new MxListAdapter(activity, details, type);
            adapter.setCheckListener(new OnDialogButtonListener() {
                @Override
                public void onDialogButtonClick(View view, int position, String str) {
                    onDetailClick(position);
                }
            });
            adapter.setItemClickListener(new OnDialogButtonListener() {
                @Override
                public void onDialogButtonClick(View view, int position, String str) {
                    // Opens the record's child detail with the record itself, a fixed type of 1
                    // and its money amount.
                    startActivity(new Intent(activity, MxChildActivity.class)
                            .putExtra("data", details.get(position))
                            .putExtra("asson_id", assonId)
                            .putExtra("account", account)
                            .putExtra("type", 1)
                            .putExtra("money_count", details.get(position).getMoney())
                    );
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the record's document_no with account and assonId to the settlement check. Status 1
     * opens CountTypeActivity; otherwise the response's type chooses a dialog.
     */
    private void onDetailClick(final int position) {
        progressDialog = new LoadingDialog(activity);
        progressDialog.setLoadingText("");
        progressDialog.show();

        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", account)
                .putIfValid("document_no", details.get(position).getDocumentNo())
                .putIfValid("assonId", assonId));
        postJson(ApiUrls.CHECK_SETTLEMENT, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String content) {
                progressDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(content);
                    String status = object.optString("status", "0");
                    if (status.equals("1")) {
                        // Request code 0 is the one onActivityResult answers by reloading the
                        // list.
                        startActivityForResult(new Intent(activity, CountTypeActivity.class)
                                .putExtra("data", details.get(position))
                                .putExtra("asson_id", assonId)
                                .putExtra("account", account), 0);

                    } else {
                        // optInt gives 0 when type is absent, so a missing type takes the
                        // bank-card branch.
                        int type = object.optInt("type");
                        if (type == 0) {
                            final CustomDialog dialog = new CustomDialog(activity, R.style.base_dialog);
                            dialog.show();
                            dialog.setMessage("\u60a8\u8fd8\u6ca1\u6709\u7ed1\u5b9a\u94f6\u884c\u5361\uff0c\u5feb\u53bb\u7ed1\u5b9a\u5427");
                            dialog.setButtons(new OnDialogButtonListener() {
                                @Override
                                public void onDialogButtonClick(View view, int position, String str) {
                                    dialog.dismiss();
                                    // This position belongs to the dialog button and shadows the
                                    // row position; only a button other than the first proceeds,
                                    // the first just closes.
                                    if (position != 0)
                                        startActivity(new Intent(activity, AddBankCardActivity.class).putExtra("asson_id", assonId));
                                }
                            }, "", "");
                        } else if (type == 1) {
                            final CustomDialog dialog = new CustomDialog(activity, R.style.base_dialog);
                            dialog.show();
                            // The second part of the message depends on whether assonId is empty,
                            // matching the two actions the button can start.
                            dialog.setMessage("\u4e3a\u4e86\u7ef4\u62a4\u5e73\u53f0\u5185\u7684\u73af\u5883\u5b89\u5168\uff0c\u7533\u8bf7\u7ed3\u7b97\u9700\u8981\u5148"
                                    + (TextUtils.isEmpty(assonId) ? "\u8fdb\u884c\u8eab\u4efd\u8ba4\u8bc1" : "\u8ba4\u8bc1\u60a8\u7684\u793e\u7fa4"));
                            dialog.setButtons(new OnDialogButtonListener() {
                                @Override
                                public void onDialogButtonClick(View view, int position, String str) {
                                    dialog.dismiss();
                                    // Without assonId the user is sent to identity validation;
                                    // with one, startRealNameAuth picks the verification screen.
                                    if (position != 0)
                                        if (TextUtils.isEmpty(assonId))
                                            startActivityForResult(new Intent(activity, CardIdValiActivity.class), 10);
                                        else startRealNameAuth();
                                }
                            }, "", "");
                        } else if (type == 2) {
                            final CustomDialog dialog = new CustomDialog(activity, R.style.base_dialog);
                            dialog.show();
                            dialog.setMessage("\u8fd8\u6ca1\u5230\u7ed3\u7b97\u65e5,\u6d3b\u52a8\u7f34\u8d39\u8981\u5230\u6d3b\u52a8\u7ed3\u675f\u540e\u4e09\u5929\u624d\u53ef\u7ed3\u7b97");
                            dialog.setButtons(new OnDialogButtonListener() {
                                @Override
                                public void onDialogButtonClick(View view, int position, String str) {
                                    dialog.dismiss();
                                }
                            }, "");
                        } else {
                            final CustomDialog dialog = new CustomDialog(activity, R.style.base_dialog);
                            dialog.show();
                            // Any other type shows the server's own infoMsg text.
                            dialog.setMessage(object.optString("infoMsg"));
                            dialog.setButtons(new OnDialogButtonListener() {
                                @Override
                                public void onDialogButtonClick(View view, int position, String str) {
                                    dialog.dismiss();
                                }
                            }, "");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String error) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Fetches the community's base info and opens the plain verification screen when its type is
     * 0, otherwise the other screen, passing the same extras to both. It uses its own local
     * dialog, not the shared field.
     */
    private void startRealNameAuth() {
        final LoadingDialog progressDialog = new LoadingDialog(activity);
        progressDialog.setLoadingText("");
        progressDialog.show();
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", assonId)
                .putIfValid("stype", 1));
        postJson(ApiUrls.SQ_BASE_INFO, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String content) {
                progressDialog.dismiss();
                SqBaseBean sqBean = new Gson().fromJson(content, SqBaseBean.class);
                String typeName = sqBean.getLastType();
                int typeId = sqBean.getTypeId();
                if (sqBean.getType() == 0) {
                    Intent intent2 = new Intent(activity, NormalSqRenZhengActivity.class);
                    intent2.putExtra("asson_id", assonId);
                    intent2.putExtra("sq_type", typeName);
                    intent2.putExtra("sq_type_id", typeId);
                    intent2.putExtra("sq_name", sqName);
                    startActivity(intent2);
                } else {
                    Intent intent2 = new Intent(activity, SqRenZhengActivity.class);
                    intent2.putExtra("asson_id", assonId);
                    intent2.putExtra("sq_type", typeName);
                    intent2.putExtra("sq_type_id", typeId);
                    intent2.putExtra("sq_name", sqName);
                    startActivity(intent2);
                }
            }

            @Override
            public void onCancel(String error) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Only request code 0 with RESULT_OK reloads, and refresh goes back to page 1 through
     * onRefresh; the null check covers a view that has been unbound.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (mRecyclerView != null)
                mRecyclerView.refresh();
        }
    }
}
