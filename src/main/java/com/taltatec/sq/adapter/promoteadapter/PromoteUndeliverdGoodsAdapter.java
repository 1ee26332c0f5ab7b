/*
 * Shows undelivered promotion orders in a RecyclerView, one row per ProListBean, and turns taps on
 * a row into screens for shipping or refunding that order. The adapter keeps its own list, filled
 * from the constructor's argument and grown by appendItems, so later changes to the caller's list
 * don't reach it. onCreateViewHolder inflates a row and lets the holder bind its views.
 * onBindViewHolder then fills those views from the item at that position and attaches click
 * handlers that capture that item.
 */
package com.taltatec.sq.adapter.promoteadapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.promotemanage.DrawBackFirstActivity;
import com.taltatec.sq.activity.promotemanage.SendPromoteGoodsActivity;
import com.taltatec.sq.model.newpromotebean.UndeliveredPromoteGoodsBean;
import com.taltatec.sq.view.roundimageview.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class PromoteUndeliverdGoodsAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The adapter's own copy of the rows. It starts empty and is only assigned here, so
     * getItemCount can return its size without a null check.
     */
    private List<UndeliveredPromoteGoodsBean.ProListBean> items = new ArrayList<>();
    public PromoteUndeliverdGoodsAdapter(Context context, List<UndeliveredPromoteGoodsBean.ProListBean> items) {
        super();
        this.context = context;
        // A null or empty argument leaves the list empty rather than failing; otherwise every
        // element is copied in.
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * Adds rows after the current ones. Null or empty input is ignored and triggers no redraw;
     * otherwise notifyDataSetChanged redraws every row, not just the new ones.
     */
    public void appendItems(List<UndeliveredPromoteGoodsBean.ProListBean> items){
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated with a null parent, so the layout parameters on the row's XML root
        // are not applied against the RecyclerView.
        PromoteUndeliverdGoodsViewHolder viewHolder = new PromoteUndeliverdGoodsViewHolder(View.inflate(context, R.layout.item_promote_undeliverd_goods_layout, null));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        final PromoteUndeliverdGoodsViewHolder viewHolder = (PromoteUndeliverdGoodsViewHolder) holder;
        final UndeliveredPromoteGoodsBean.ProListBean item = items.get(position);
        // The cover loads as a bitmap, with the placeholder shown until it arrives.
        // DiskCacheStrategy.ALL caches both the source image and the resized result.
        Glide.with(context).load(item.getPhotofile()).asBitmap().placeholder(R.drawable.back_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.ivGoodsCover);
        viewHolder.tvBillNo.setText("订单号:  " + item.getDocumentNo());
        viewHolder.tvName.setText(item.getTitle());
        // A post fee of exactly 0 shows the free-shipping text. Any other value, for example 8,
        // shows as the fee label followed by 8.
        viewHolder.tvExpressFee.setText(item.getPostMoney() == 0? "快递:  免费" :"快递:  "+item.getPostMoney());
        viewHolder.tvNum.setText("数量:  共"+item.getCount()+"件");
        // Paytype 0 gets the points suffix and every other paytype gets the yuan suffix. For
        // example, money 25 with paytype 1 shows as the total label followed by 25元.
        viewHolder.tvTotal.setText("总付款: "+item.getMoney()+(item.getPaytype()==0? "蜂窝积分":"元"));
        viewHolder.tvTime.setText(item.getBuildTime());
        // The refund area is hidden when status is 0 and shown for any other status. Visibility is
        // set on every bind because a recycled row would otherwise keep the previous item's state.
        viewHolder.rlDrawBack.setVisibility(item.getStatus() == 0?View.GONE: View.VISIBLE );
        // The red dot follows the same rule: it is shown whenever getNone is non-zero and hidden
        // otherwise, on every bind.
        viewHolder.ivRedDot.setVisibility(item.getNone() != 0?View.VISIBLE: View.GONE );
        // Handlers are replaced on each bind and capture the final item, so a recycled row opens
        // the order it currently shows.
        viewHolder.llGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SendPromoteGoodsActivity.class);
                intent.putExtra("ACTIVITY_ID", item.getId());
                intent.putExtra("documentNo", item.getDocumentNo()); //订单号
                intent.putExtra("is_send_goods_promote", 0);
                intent.putExtra("model", 1);
                context.startActivity(intent);
            }
        });
        // Sends the same four extras as the row handler above, so a tap on the row body and a tap
        // on the ship button open the same screen with the same data.
        viewHolder.tvSendGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SendPromoteGoodsActivity.class);
                intent.putExtra("ACTIVITY_ID", item.getId());
                intent.putExtra("documentNo", item.getDocumentNo()); //订单号
                intent.putExtra("is_send_goods_promote", 0);
                intent.putExtra("model", 1);
                context.startActivity(intent);
            }
        });
        viewHolder.rlDrawBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The refund screen gets only the id and the flag, not the document number.
                Intent intent = new Intent(context, DrawBackFirstActivity.class);
                intent.putExtra("ACTIVITY_ID", item.getId());    // 该活动id
                intent.putExtra("is_send_goods_promote", 0);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An inner, non-static holder whose fields ButterKnife fills from the row view. Being
     * non-static, it keeps a reference to the adapter.
     */
    class PromoteUndeliverdGoodsViewHolder extends RecyclerView.ViewHolder
    {

        @Bind(R.id.tv_bill_no)
        TextView tvBillNo;
        @Bind(R.id.iv_goods_cover)
        RoundImageView ivGoodsCover;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_express_fee)
        TextView tvExpressFee;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.tv_total)
        TextView tvTotal;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_drawback)
        TextView tvDrawback;
        @Bind(R.id.tv_send_goods)
        TextView tvSendGoods;
        @Bind(R.id.ll_goods)
        LinearLayout llGoods;
        @Bind(R.id.rl_drawback)
        RelativeLayout rlDrawBack;
        @Bind(R.id.iv_red_dot)
        ImageView ivRedDot;

        PromoteUndeliverdGoodsViewHolder(View view)
        {
            super(view);
            // Must run in the constructor so the fields are set before onBindViewHolder reads
            // them. A layout missing one of the bound ids fails here.
            ButterKnife.bind(this, view);
        }
    }
}
