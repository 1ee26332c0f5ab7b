/*
 * Shows a list of market orders in a RecyclerView, one row per MarketItemBean.ListPromoteBean, and
 * turns taps in a row into calls to a single OnDialogButtonListener. onCreateViewHolder inflates
 * item_market_imp through createHolder, and onBindViewHolder casts to Hoder and fills it in
 * bindHolder with the picture, time, title, payment, postage and a status chosen from the sign
 * status. Each tap reports the tapped view, the bound position and an action string ("talk",
 * "hint", "confirm" or ""), and the listener decides what to do with it. The list is kept by
 * reference, so the rows reflect changes to it once the adapter is notified.
 */
package com.taltatec.sq.adapter.market;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.model.MarketItemBean;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

public class CyMarketItemAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<MarketItemBean.ListPromoteBean> items;

    public CyMarketItemAdapter(Context context, List<MarketItemBean.ListPromoteBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Set after construction; while it is null, every click handler installed in bindHolder does
     * nothing.
     */
    private OnDialogButtonListener listener;

    public void setListener(OnDialogButtonListener listener) {
        this.listener = listener;
    }

    public Hoder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_market_imp, parent, false);
        return new Hoder(view);
    }

    /**
     * The click handlers capture this position and bean, so each one reports the index and status
     * the row had when it was last bound.
     */
    public void bindHolder(Hoder holder, final int position) {
        final MarketItemBean.ListPromoteBean bean = items.get(position);
        Glide.with(context).load(bean.getPhotofile()).placeholder(R.drawable.placeholder_gray).into(holder.icon);
        holder.time.setText(bean.getBuildTime());
        holder.title.setText(bean.getTitle());
        // Paytype 1 labels the amount 元 and any other value 积分; e.g. if getMoney() prints as 20,
        // paytype 1 gives "总付款: 20元" and paytype 2 gives "总付款: 20积分".
        holder.money.setText(String.format("总付款: %s%s", bean.getMoney(), bean.getPaytype() == 1 ? "元" : "积分"));
        holder.postageMoney.setText(String.format("快递: %s%s", bean.getPostMoney(), "元"));
        // Sign status 0 and 1 get their own labels, and every other value, e.g. 2 or -1, falls
        // through to "已收货".
        holder.status.setText(bean.getSignStatus() == 0 ? "待发货" : bean.getSignStatus() == 1 ? "已发货" : "已收货");
        // The button caption follows the same three-way split on the sign status, and its click
        // handler re-reads that status to pick the matching action string.
        holder.hintPostgoods.setText(bean.getSignStatus() == 0 ? "提醒发货" : bean.getSignStatus() == 1 ? "确认收货" : "收货成功");

        holder.talkMaijia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDialogButtonClick(view, position, "talk");
                }
            }
        });

        holder.hintPostgoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Status 0 sends "hint", 1 sends "confirm", and any other status sends "", the
                    // same string the row and icon taps send, so the listener can only tell those
                    // apart by the view argument.
                    if(bean.getSignStatus()==0){//提醒发货
                        listener.onDialogButtonClick(view, position, "hint");
                    }else if(bean.getSignStatus()==1){//确认收货
                        listener.onDialogButtonClick(view, position, "confirm");
                    }else{//收货成功
                        listener.onDialogButtonClick(view, position, "");
                    }
                }
            }
        });

        // Row and icon taps both pass "" and differ only in which view is handed to the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDialogButtonClick(view, position, "");
                }
            }
        });

        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDialogButtonClick(view, position, "");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The cast holds because onCreateViewHolder only returns Hoder instances from createHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((Hoder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public class Hoder extends RecyclerView.ViewHolder {


        @Bind(R.id.icon)
        EaseImageView icon;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.postage_money)
        TextView postageMoney;
        @Bind(R.id.status)
        TextView status;
        @Bind(R.id.money)
        TextView money;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.hint_postgoods)
        TextView hintPostgoods;
        @Bind(R.id.talk_maijia)
        TextView talkMaijia;

        public Hoder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
