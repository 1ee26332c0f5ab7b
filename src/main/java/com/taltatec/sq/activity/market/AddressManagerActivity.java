/*
 * Shows the user's saved delivery addresses in a pull-to-refresh list and lets them delete, check,
 * edit, add or pick one. Each refresh posts the account to the address-list endpoint and replaces
 * the shared addresses list with the parsed result. It then either creates the adapter once or
 * tells the existing adapter that the data changed. Row actions arrive from the adapter as tags:
 * delete and check post to the operate endpoint and refresh again, edit and the create button open
 * CreateAddressActivity with request code 10, and any other tag returns the tapped address as the
 * result.
 */
package com.taltatec.sq.activity.market;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.market.GoodsAddressAdapter;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.market.AdreesBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.SwipeRecyclerView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressManagerActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.mRecyclerview)
    SwipeRecyclerView mRecyclerView;
    @Bind(R.id.empty)
    RelativeLayout empty;
    @Bind(R.id.create_address)
    TextView createAddress;
    @Bind(R.id.query)
    TextView query;
    private GoodsAddressAdapter adapter;
    /**
     * This is the same list instance the adapter is built on, so it is changed in place (clear,
     * then addAll) rather than reassigned, and adapter positions index straight into it.
     */
    List<AdreesBean.ListBean> addresses = new ArrayList<>();
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        setupRecyclerView();
        createAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CreateAddressActivity.class);
                // Request code 10 is matched in onActivityResult, which reloads the list after the
                // form reports a successful save.
                startActivityForResult(intent,10);
            }
        });
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirms without attaching any address, unlike a row pick, which puts the chosen
                // address under "data".
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_manager;
    }
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        // Pull-down runs loadAddresses. Load-more is switched off above, so onLoadMore stays
        // empty.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadAddresses();
            }

            @Override
            public void onLoadMore() {

            }
        });
        View view = findViewById(R.id.empty);
        // Swallow clicks on the empty view
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mRecyclerView.setEmptyView(view);
        // Starts a refresh right away, through the listener set above, so the addresses load when
        // the screen opens.
        mRecyclerView.refresh();
    }
    private void loadAddresses() {
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("user_id",getAccount())
                .putIfValid("type",0));
        postJson(ApiUrls.ADDRESS_LIST,params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String message) {
                   try {
                       JSONObject jsonObject = new JSONObject(message);
                       String status = jsonObject.optString("status");
                       // Only status "1" replaces the list. Any other status just stops the
                       // refresh spinner and keeps the rows already shown.
                       if(status.equals("1")){
                           AdreesBean adreesBean = new Gson().fromJson(message,AdreesBean.class);
                           addresses.clear();
                           addresses.addAll(adreesBean.getList());
                           // refreshAdapter also ends the refresh spinner, so both branches stop
                           // it.
                           refreshAdapter();
                       }else {
                           mRecyclerView.refreshComplete();
                       }
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }

            }
            @Override
            public void onCancel(String message) {
                mRecyclerView.refreshComplete();
            }
        });
    }

    // type 0 deletes the address, type 1 checks it
    private void operateAddress(int id,final int type){
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("",id)
                .putIfValid("type",type));
        postJson(ApiUrls.ADDRESS_OPERATE, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String message) {
                   try {
                       // A reply without a status defaults to "0" and counts as failure, so no
                       // toast and no reload follow.
                       String status = new JSONObject(message).optString("status", "0");
                       if(status.equals("1")){
                           ToastUtils.showToast(activity,new JSONObject(message).optString("infoMsg", ""));
                           if (type==0){
                               // Both operation types reload from the server instead of editing
                               // the local list, so the rows are rebuilt from the server's answer.
                               mRecyclerView.refresh();
                           }else {
                               mRecyclerView.refresh();
                           }
                       }
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
            }
            @Override
            public void onCancel(String message) {
            }
        });
    }
    private void refreshAdapter() {
        // Does nothing when the bound list view is null, not even ending the refresh.
        if(mRecyclerView!=null){
            mRecyclerView.refreshComplete();
            if(adapter == null){
                // Built only on the first successful load. Later loads reuse it, and because it
                // shares the addresses list, notifyDataSetChanged is all they need.
                adapter = new GoodsAddressAdapter(activity,addresses);
                adapter.setListener(new OnDialogButtonListener() {
                    @Override
                    public void onDialogButtonClick(View view, int position,String tag) {
                        // position indexes the current addresses list. For example, tag "del" at
                        // position 2 sends addresses.get(2)'s id with type 0.
                        if("del".equals(tag)){
                            operateAddress(addresses.get(position).getId(),0);

                        }else if ("check".equals(tag)){
                            operateAddress(addresses.get(position).getId(),1);
                        }else if ("edit".equals(tag)){
                            Intent intent = new Intent(activity,CreateAddressActivity.class);
                            // Edit reuses request code 10 and passes the row as "data", which
                            // CreateAddressActivity reads to prefill its form.
                            startActivityForResult(intent.putExtra("data",addresses.get(position)),10);
                        }else {
                            // Any unrecognised tag counts as choosing this address: it is returned
                            // under "data" on the launching intent, and the screen closes.
                            setResult(RESULT_OK,getIntent().putExtra("data",addresses.get(position)));
                            finish();
                        }
                    }
                });
                mRecyclerView.setAdapter(adapter);
            }else{
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from request code 10 reloads the list. A cancelled form leaves
        // the list as it was.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 10:
                    mRecyclerView.refresh();
                    break;
            }
        }

    }
}
