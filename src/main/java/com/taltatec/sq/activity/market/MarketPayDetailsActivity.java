/*
 * Shows the promotions of one market activity. The title and status texts come from the launching
 * intent, and the promotion list is fetched from the server and shown in a vertical RecyclerView.
 * initView reads the extras, starts the request and wires the link to the H5 detail page; initData
 * only sets the layout manager. A successful response refills promoteList and installs a new
 * GoodsDetailsItemAdapter over it.
 */
package com.taltatec.sq.activity.market;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.activityh5detail.GoodsH5DetailActivity;
import com.taltatec.sq.adapter.market.GoodsDetailsItemAdapter;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.market.MarketDetailBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketPayDetailsActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.activity_title)
    TextView activityTitle;
    @Bind(R.id.activity_status)
    TextView activityStatus;
    @Bind(R.id.mRecyckerView)
    RecyclerView mRecyckerView;
    @Bind(R.id.activity_publish_finish)
    LinearLayout activityPublishFinish;
    @Bind(R.id.toActDetail)
    RelativeLayout toActDetail;

    /**
     * Shared with the adapter created on success; it is cleared and refilled in place, never
     * replaced.
     */
    List<MarketDetailBean.PromoteBean> promoteList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_pay_details;
    }

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is absent. It is final so the click listener can capture
        // it, and the same id is both sent in the request and forwarded to the detail page.
        final int activityId = getIntent().getIntExtra("ACTIVITY_ID", 0);
        String coopTitle = getIntent().getStringExtra("coop_title");
        String typeName = getIntent().getStringExtra("type");

        activityTitle.setText(coopTitle);
        activityStatus.setText(typeName);

        loadPromotes(activityId, getAccount());

        toActDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, GoodsH5DetailActivity.class).putExtra("ACTIVITY_ID", activityId));
            }
        });
    }

    @Override
    protected void initData() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyckerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

    }

    /**
     * Builds the JSON body from the activity id, the current account and a fixed type of 1, then
     * posts it; the result arrives only through the listener.
     */
    private void loadPromotes(int id, String account) {
        String param = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", id)
                .putIfValid("account", account)
                .putIfValid("type", 1));

        postJson(ApiUrls.MARKET_PROMOTE_DETAIL, param, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String r) {
                try {
                    JSONObject object = new JSONObject(r);
                    // A missing status reads as "0", so only an explicit "1" shows data; any other
                    // status leaves the list as it was.
                    String status = object.optString("status", "0");
                    if (status.equals("1")) {
                        // The response is parsed twice: once as a JSONObject just to read status,
                        // then by Gson into the full bean.
                        MarketDetailBean marketDetailBean = new Gson().fromJson(r, MarketDetailBean.class);

                        promoteList.clear();
                        promoteList.addAll(marketDetailBean.getPromote());
                        mRecyckerView.setAdapter(new GoodsDetailsItemAdapter(activity, promoteList));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, and the screen keeps its previous list, which
                    // is empty on first load.
                    e.printStackTrace();
                }
            }

            // A cancelled or failed request does nothing, leaving the RecyclerView without an
            // adapter.
            @Override
            public void onCancel(String r) {

            }
        });
    }


}
