/*
 * Shows the entries of a market detail, one row per MarketDetailBean.PromoteBean, each with its
 * ordinal, time, contact details, amount and a nested vertical list of that entry's goods.
 * bindHolder fills the text views, picks a currency label from the first goods item, and gives the
 * nested RecyclerView a fresh GoodsDetailsSonItemAdapter over the entry's list. No click handling
 * is wired here.
 */
package com.taltatec.sq.adapter.market;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.model.market.MarketDetailBean;
import com.taltatec.sq.utils.FormatUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsItemAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<MarketDetailBean.PromoteBean> items;

    public GoodsDetailsItemAdapter(Context context, List<MarketDetailBean.PromoteBean> items) {
        this.context = context;
        this.items = items;
    }


    public Hoder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_market_detail_main, parent, false);
        return new Hoder(view);
    }

    public void bindHolder(Hoder holder, final int position) {
        MarketDetailBean.PromoteBean bean = items.get(position);

        // The label counts from 1: position 0 gives "第1次参与" and position 2 gives "第3次参与".
        setTextIfNotEmpty(holder.cycs, "第" + (position + 1) + "次参与");
        setTextIfNotEmpty(holder.sj, bean.getBuildTime());
        setTextIfNotEmpty(holder.name, bean.getName());
        setTextIfNotEmpty(holder.phone, bean.getMobile());
        setTextIfNotEmpty(holder.address, bean.getAddress());
        List<MarketDetailBean.PromoteBean.ListBean> list = bean.getList();
        // A null list is replaced by an empty one, so the loop and the nested adapter, whose
        // getItemCount calls size(), always get a list to work with.
        if (list == null) {
            list = new ArrayList<MarketDetailBean.PromoteBean.ListBean>();
        }
        int sumInter = 0;
        for (MarketDetailBean.PromoteBean.ListBean son : list) {
            sumInter += son.getMoney() * son.getCount();
        }
        // Only the first item's paytype decides the label: 0 gives "蜂窝积分" and any other value "元";
        // with no items the payType view keeps its previous text.
        if (list != null && list.size() > 0) {
            if (list.get(0).getPaytype() == 0) {
                setTextIfNotEmpty(holder.payType,"蜂窝积分");
            } else {
                setTextIfNotEmpty(holder.payType,"元");
            }
        }
        // The amount shown is the entry's own money, formatted by FormatUtil.formatFloat.
        setTextIfNotEmpty(holder.money, FormatUtil.formatFloat(bean.getMoney()));

        // A new layout manager and adapter are set on every bind, so a recycled row's nested list
        // shows the goods of the entry now bound.
        holder.mRecyckerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.mRecyckerView.setAdapter(new GoodsDetailsSonItemAdapter(context, list));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((Hoder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    /**
     * Holds the row views that ButterKnife.bind fills in the constructor through the matching
     * ViewBinder.
     */
    public class Hoder extends RecyclerView.ViewHolder {

        @Bind(R.id.cycs)
        TextView cycs;
        @Bind(R.id.sj)
        TextView sj;
        @Bind(R.id.sel_addres_hint)
        TextView selAddresHint;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.phone)
        TextView phone;
        @Bind(R.id.address)
        TextView address;
        @Bind(R.id.bottom1)
        TextView bottom1;
        @Bind(R.id.money)
        TextView money;
        @Bind(R.id.payType)
        TextView payType;
        @Bind(R.id.mRecyckerView)
        RecyclerView mRecyckerView;

        public Hoder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    private void setTextIfNotEmpty(TextView text, String data) {
        if (text != null && !TextUtils.isEmpty(data)) {
            text.setText(data);
        }
    }
}
