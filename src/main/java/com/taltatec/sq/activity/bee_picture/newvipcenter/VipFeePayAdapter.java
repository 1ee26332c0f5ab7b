/*
 * Lists fee records grouped by year, with one outer row per year holding a nested list that has
 * one line per month. getView inflates or reuses a row, sets the year label and gives the nested
 * MyListView a fresh CommonAdapter over that year's months. Each month line shows how many are due
 * and then either a paid tag or the unpaid count. Taps on a line open a month activity with
 * assonId and a year-month string as extras.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.model.newvipcenterbean.VipDuesPayBean;
import com.taltatec.sq.view.MyListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴费的ListView的Adapter
 */
public class VipFeePayAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty and is filled only by copying, so a null or empty constructor list gives zero
     * rows and later edits to the caller's list are not seen.
     */
    private List<VipDuesPayBean.ArrayInfoBean> items = new ArrayList<>();
    /**
     * Passed unchanged as the asson_id extra of every activity started from a month line.
     */
    private String assonId;

    public VipFeePayAdapter(Context context,
                            List<VipDuesPayBean.ArrayInfoBean> items,
                            String assonId) {
        this.context = context;
        if(null != items && items.size() > 0){
            this.items.clear();
            this.items.addAll(items);
        }
        this.assonId = assonId;
    }

    public void addItems(List<VipDuesPayBean.ArrayInfoBean> items){
        // Appends without clearing, so the same page added twice shows twice; null or empty input
        // changes nothing and skips the refresh.
        if (null != items && items.size() > 0){
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is nothing to recycle, so a row is inflated and its holder
        // stored in the tag; otherwise the holder kept there is reused.
        if (null == view){
            view = View.inflate(context,R.layout.item_vip_fee_pay_layout,null);
            holder  = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        VipDuesPayBean.ArrayInfoBean info = items.get(i);
        holder.tvYear.setText(info.getYear()+" 年");
        // A new inner adapter is set on every call, so a recycled row shows the months of its
        // current position and not the months of the position it last held.
        holder.myLvItem.setAdapter(new CommonAdapter<VipDuesPayBean.ArrayInfoBean.ListBean>(context,R.layout.item_inner_fee_pay_layout,info.getList()) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder helper, VipDuesPayBean.ArrayInfoBean.ListBean item, int position) {
                helper.setText(R.id.tv_month,item.getTime() + "月份");
                helper.setText(R.id.tv_count,"应缴 " + item.getSumPay() + " 人");
                if (item.getNoPay() == 0){//已缴费 显示应缴的人数以及 已缴费标签
                    // Both tags are set in each branch because the inner list reuses its lines;
                    // setting only one would keep the other's visibility from an earlier month.
                    helper.setVisible(R.id.tv_wait_pay,false);
                    helper.setVisible(R.id.tv_finish_tag,true);
                    helper.setOnClickListener(R.id.tv_finish_tag, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // pay_time joins the year and the month with a hyphen and adds no zero
                            // padding.
                            String payTime = info.getYear() + "-"+item.getTime();
                            Intent intent = new Intent(mContext,MonthVipPayActivity.class);
                            intent.putExtra("asson_id",assonId);
                            intent.putExtra("pay_time",payTime);
                            mContext.startActivity(intent);
                        }
                    });
                }else {//未缴费 显示应缴  未缴的人数
                    helper.setVisible(R.id.tv_wait_pay,true);
                    helper.setVisible(R.id.tv_finish_tag,false);
                    helper.setText(R.id.tv_wait_pay,"未缴 " + item.getNoPay() + " 人");
                    helper.setOnClickListener(R.id.tv_wait_pay,new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String payTime = info.getYear() + "-"+item.getTime();
                            Intent intent = new Intent(mContext,NoVipEnterSqPayActivity.class);
                            intent.putExtra("asson_id",assonId);
                            intent.putExtra("pay_time",payTime);
                            mContext.startActivity(intent);
                        }
                    });
                }

                // The due count opens MonthVipPayActivity with the same extras as the paid tag,
                // whatever the unpaid count is.
                helper.setOnClickListener(R.id.tv_count, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String payTime = info.getYear() + "-"+item.getTime();
                        Intent intent = new Intent(mContext,MonthVipPayActivity.class);
                        intent.putExtra("asson_id",assonId);
                        intent.putExtra("pay_time",payTime);
                        mContext.startActivity(intent);
                    }
                });


            }
        });


        return view;
    }

    /**
     * Kept in the row's tag so that a reused row skips the id lookups.
     */
    class ViewHolder{
        @Bind(R.id.tv_year)
        TextView tvYear;
        @Bind(R.id.my_lv_item)
        MyListView myLvItem;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
