/*
 * Searches the current account's communities within one list chosen by the num extra, and shows
 * the matches in an XRecyclerView. initView reads the extras and builds the list, whose adapter
 * wraps the shared assonList, and initData wires the listeners. Pressing Enter with text posts the
 * query. On a status of "1", the reply's list for that same num replaces assonList's contents in
 * place before the adapter is notified. Tapping a row opens the transfer screen with the
 * community's id, name and logo when the isZz extra is true, and otherwise opens the community
 * page.
 */
package com.taltatec.sq.activity.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.finance.NewTranformFengwobiActivity;
import com.taltatec.sq.activity.me.myasson.MyGroupMeActivity;
import com.taltatec.sq.adapter.group.AssonListAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.MeAssonBean;
import com.taltatec.sq.model.SelectSqBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchMyAssonActivity extends BaseActivity {

    @Bind(R.id.activity_search_friend)
    LinearLayout activitySearchFriend;
    private MeAssonBean meAssonBean;
    private AssonListAdapter assonAdapter;
    /**
     * Raw list whose element type depends on searchNumber: created-list, my-list or followed-list
     * beans. The adapter and the click handler both read this same instance.
     */
    ArrayList assonList = new ArrayList();
    /**
     * From the isZz extra, false by default; true sends row taps to the transfer screen instead of
     * the community page.
     */
    private boolean isZzMode;
    private int searchNumber;	//1表示创建的社群，2表示我的社群，其他表示我关注的
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @Bind(R.id.empty)
    RelativeLayout empty;

    @Override
    protected void initView() {
        MeAssonBean data = (MeAssonBean) getIntent().getSerializableExtra("data");
        isZzMode = getIntent().getBooleanExtra("isZz", false);
        // Set only here, so the list filled by a search and the casts in the click handler refer
        // to the same bean type.
        searchNumber = getIntent().getIntExtra("num", 0);
        // Creates assonAdapter, which searchAsson later notifies after changing assonList.
        initRecyclerView();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_myasson;
    }

    @Override
    protected void initData() {
        setListeners();
    }

    private void setListeners() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!s.toString().equals("")) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals("")) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
                ivClear.setVisibility(View.GONE);
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:

                        // 隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(SearchMyAssonActivity.this.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);

                        // The text is sent untrimmed, so spaces are part of the query; empty text
                        // does nothing and shows no message.
                        String searchStr = etSearch.getText().toString();
                        if (!TextUtils.isEmpty(searchStr))
                            searchAsson(searchStr);
                        break;
                }
                // Returning false leaves Enter unconsumed for the EditText's own handling.
                return false;
            }
        });
    }

    /**
     * Posts the account, list number and keyword to the my-community search and refills assonList
     * from the reply. A loading dialog shows for the whole request and is dismissed on both
     * confirm and cancel.
     */
    private void searchAsson(String searchStr) {
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        String sentStr = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("number", searchNumber)
                .putIfValid("keyInfo", searchStr));
        postJson(ApiUrls.SEARCH_MY_ASSON, sentStr,
                new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String result) {
                        Logger.logError(result);
                        // The dialog is dismissed before parsing, so a reply that fails to parse
                        // still closes it.
                        if (null != loadingDialog && loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A missing status reads as "0", and any status other than "1" leaves
                            // the previous results on screen.
                            String statu = jsonObject.optString("status", "0");
                            if (statu.equals("1")) {
                                meAssonBean = new Gson().fromJson(result, MeAssonBean.class);
                                mRecyclerView.refreshComplete();
                                // The list is cleared and refilled in place. For example, with
                                // searchNumber 2 only the getMyasson entries are copied in, while
                                // num 0 or any value other than 1 and 2 uses getGz.
                                assonList.clear();
                                if (searchNumber == 1)
                                    assonList.addAll(meAssonBean.getCreateAsson());
                                else if (searchNumber == 2)
                                    assonList.addAll(meAssonBean.getMyasson());
                                else
                                    assonList.addAll(meAssonBean.getGz());
                                assonAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only printed; the list is left as it was.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(String message) {
                        if (null != loadingDialog && loadingDialog.isShowing())
                            loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Sets up a vertical list with dividers, with both pull-to-refresh and load-more switched off,
     * so the rows change only through searchAsson.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        // The listener does nothing, which matches the disabled pull gestures.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
            }
        });
        // The adapter is built over assonList itself, which is why searchAsson must change that
        // list rather than assign a new one.
        assonAdapter = new AssonListAdapter(this, assonList);
        assonAdapter.setOnAssonClickListener(new AssonListAdapter.OnAssonClickListener() {
            @Override
            public void onAssonClick(View view, int position) {
                String assonId;
                String logoFile;
                String assonName;
                // power is passed as the flag extra: 0 for the created and my lists, 3 for the
                // followed list.
                int power = 0;
                // The cast must follow the same searchNumber branch that filled assonList;
                // otherwise the row would be the wrong bean class.
                if (searchNumber == 1) {
                    MeAssonBean.CreateAssonBean assonBean = (MeAssonBean.CreateAssonBean) assonList.get(position);
                    assonId = assonBean.getAssonId();
                    logoFile = assonBean.getLogoFile();
                    assonName = assonBean.getName();
                } else if (searchNumber == 2) {
                    MeAssonBean.MyassonBean assonBean = (MeAssonBean.MyassonBean) assonList.get(position);
                    assonId = assonBean.getAssonId();
                    assonName = assonBean.getName();
                    logoFile = assonBean.getLogoFile();
                } else {
                    MeAssonBean.GzBean assonBean = (MeAssonBean.GzBean) assonList.get(position);
                    assonId = assonBean.getAssonId();
                    assonName = assonBean.getName();
                    logoFile = assonBean.getLogoFile();
                    power = 3;
                }
                // The transfer screen receives the community id twice, as the fwb_vip_or_per extra
                // and inside the assson_basic bean, plus the logo path as face_file.
                if (isZzMode) {
                    SelectSqBean.ListUnionBean.AllanceBean mAlClickData = new SelectSqBean.ListUnionBean.AllanceBean();
                    mAlClickData.setLogofile(logoFile);
                    mAlClickData.setAssonId(assonId);
                    mAlClickData.setName(assonName);
                    Intent uniToFwb = new Intent(activity, NewTranformFengwobiActivity.class);
                    uniToFwb.putExtra("vip_tran_to_vip_fwb", 3);
                    uniToFwb.putExtra("fwb_vip_or_per", mAlClickData.getAssonId());
                    uniToFwb.putExtra("assson_basic", mAlClickData);
                    uniToFwb.putExtra("face_file", mAlClickData.getLogofile());
                    startActivity(uniToFwb);
                } else {
                    Logger.logError(assonId + "________________________________________");
                    startActivity(new Intent(activity, MyGroupMeActivity.class)
                            .putExtra("assonId", assonId)
                            .putExtra("title", assonName)
                            .putExtra("flag", power));
                }
            }
        });
        mRecyclerView.setEmptyView(findViewById(R.id.empty));
        mRecyclerView.setAdapter(assonAdapter);
        mRecyclerView.refresh();
    }
}
