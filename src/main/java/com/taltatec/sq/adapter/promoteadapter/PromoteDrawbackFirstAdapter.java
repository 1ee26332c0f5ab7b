package com.taltatec.sq.adapter.promoteadapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.newpromotebean.DrawBackListBean;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.view.CustomDialog;
import com.taltatec.sq.view.roundimageview.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists refund applications. The role changes the texts for statuses 4 and 5: role 0 gets plain
 * text and any other role gets a highlighted action. The role is also passed to onItemClick.
 */
public class PromoteDrawbackFirstAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DrawBackListBean.ApplyListBean> items = new ArrayList<>();
    private Context context;
    private OptionListener listener;
    private int role = 0;

    /**
     * Keeps its own copy of the items. A null or empty list leaves the adapter empty.
     */
    public PromoteDrawbackFirstAdapter(Context context, List<DrawBackListBean.ApplyListBean> items, int role) {
        this.context = context;
        this.role = role;
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * Appends a page of applications. A null or empty page is ignored, and nothing is redrawn.
     */
    public void addItems(List<DrawBackListBean.ApplyListBean> items) {
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Redraws one row after its item was changed in place, as confirmReceipt does.
     */
    public void refreshItem(int position){
        notifyItemChanged(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DrawBackFirstViewHolder(View.inflate(context, R.layout.item_goods_drawback_first_layout, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder containerViewHolder, final int position) {
        DrawBackFirstViewHolder holder = (DrawBackFirstViewHolder) containerViewHolder;
        final DrawBackListBean.ApplyListBean item = items.get(position);
        Glide.with(context).load(item.getPhotofile()).asBitmap().placeholder(R.drawable.back_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivGoodsCover);
        holder.tvName.setText(item.getName());
        holder.tvReason.setText(item.getRemark());
        // Model 0 means refund only. Any other model means return goods and refund.
        holder.tvStatus.setText(item.getModel() == 0 ? "仅退款" : "退货退款");
        holder.tvTotal.setText("总付款: " + (item.getMoney()) + (item.getPaytype() == 0 ? "蜂窝积分" : "元"));
        holder.tvTime.setText(item.getBuildTime());
        // Statuses 1 to 7 each set the action area and the status text. For any other status,
        // neither is touched, so the row keeps whatever the holder last showed.
        int status = item.getStatus();
        if (status == 1) {
            // 等待卖家处理
            holder.llWaitOption.setVisibility(View.VISIBLE);
            holder.tvStatusDesc.setVisibility(View.GONE);
            holder.tvRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The second argument 1 means refuse and 0 means agree. The money is
                        // passed through so the host can use it.
                        listener.onRefundDecision(item.getId(), 1, item.getMoney());
                    }
                }
            });
            holder.tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRefundDecision(item.getId(), 0, item.getMoney());
                }
            });
        } else if (status == 2) {
            // 买家已取消申请
            holder.llWaitOption.setVisibility(View.GONE);
            holder.tvStatusDesc.setVisibility(View.VISIBLE);
            holder.tvStatusDesc.setText("买家已取消退款");
        } else if (status == 3) {
            // 拒绝申请
            holder.llWaitOption.setVisibility(View.GONE);
            holder.tvStatusDesc.setVisibility(View.VISIBLE);
            holder.tvStatusDesc.setText("已拒绝退款");
        } else if (status == 4) {
            // 同意申请
            holder.llWaitOption.setVisibility(View.GONE);
            holder.tvStatusDesc.setVisibility(View.VISIBLE);
            // Role 0 only sees the state. Other roles get white text on a yellow background.
            if (role == 0) {
                holder.tvStatusDesc.setText("已同意退款");
            } else {
                holder.tvStatusDesc.setTextColor(Color.WHITE);
                holder.tvStatusDesc.setBackgroundResource(R.drawable.yellow_fill_shape);
                holder.tvStatusDesc.setText("等待买家退货");
            }
        } else if (status == 5) {
            // 买家已邮寄商品
            holder.llWaitOption.setVisibility(View.GONE);
            holder.tvStatusDesc.setVisibility(View.VISIBLE);
            if (role == 0) {
                holder.tvStatusDesc.setText("买家已退货");
            } else {
                holder.tvStatusDesc.setTextColor(Color.WHITE);
                holder.tvStatusDesc.setBackgroundResource(R.drawable.yellow_fill_shape);
                holder.tvStatusDesc.setText("确认收货");
                // Only non-zero roles at status 5 get this tap. It confirms receipt of the
                // returned goods.
                holder.tvStatusDesc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmReceipt(item.getId(), position);
                    }
                });
            }
        } else if (status == 6) {
            // 退款成功
            holder.llWaitOption.setVisibility(View.GONE);
            holder.tvStatusDesc.setVisibility(View.VISIBLE);
            holder.tvStatusDesc.setText("退款成功");
        } else if (status == 7) {
            // 退款失败
            holder.llWaitOption.setVisibility(View.GONE);
            holder.tvStatusDesc.setVisibility(View.VISIBLE);
            holder.tvStatusDesc.setText("退款失败");
        }
        // Reports the id, the item's current status and the adapter's role, so the host can choose
        // the next screen.
        holder.llGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item.getId(),item.getStatus(),role);
                }
            }
        });
    }

    /**
     * 确认收到退货，成功后该条目状态改为退款成功
     * @param ApplyListId 退款申请id
     * @param position 列表位置
     */
    private void confirmReceipt(final int ApplyListId, final int position){
        // A which of 0 only closes the dialog. Any other value sends the confirmation.
        new AlertDialogHelper().showChoiceWithButton(context,"提示", "确认收到商品了吗?确认收货后退款将打到买家账户", "确认收货", "取消", new AlertDialogHelper.OnDialogButtonListener()
        {
            @Override
            public void onClick(int which, final CustomDialog dialog)
            {
                if (which == 0)
                {
                    dialog.dismiss();
                }
                else
                {
                    // The request carries the application id and a fixed status of 0.
                    String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                            .putIfValid("id", ApplyListId)
                            .putIfValid("status",0));
                    NetworkUtil.postJson(ApiUrls.CONFIRM_DRAWBACK_RECEIPT, params, new OnInputConfirmListener() {
                        @Override
                        public void onConfirm(String response) {
                            try
                            {
                                JSONObject jsonObject = new JSONObject(response);
                                // The server's infoMsg is shown whether or not the call succeeded.
                                // Appending "" keeps the toast text a string.
                                Toast.makeText(context,jsonObject.optString("infoMsg")+"",Toast.LENGTH_SHORT).show();
                                // Only a response status of 1 counts as success. On success the
                                // dialog closes, the item is set locally to 6 (refund success),
                                // and just that row is redrawn. On any other status the dialog
                                // stays open and the item is unchanged.
                                if (jsonObject.optInt("status") == 1) {
                                    dialog.dismiss();
                                    // Uses the position captured when the row was bound.
                                    DrawBackListBean.ApplyListBean applyListBean = items.get(position);
                                    applyListBean.setStatus(6);
                                    items.set(position,applyListBean);
                                    refreshItem(position);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel(String s) {

                        }
                    });

                }
            }
        });    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * May be left unset. The refuse button and the goods tap check it for null before calling.
     */
    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks to the host for refund decisions and for opening an application.
     */
    public interface OptionListener {
        void onRefundDecision(int applyId, int refundYesorNo, double totalMoney);

        void onItemClick(int applyId, int status,int role);
    }

    /**
     * These fields are filled by ButterKnife.bind from the ids in
     * item_goods_drawback_first_layout.
     */
    class DrawBackFirstViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_goods_cover)
        RoundImageView ivGoodsCover;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_reason)
        TextView tvReason;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_total)
        TextView tvTotal;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_refuse)
        TextView tvRefuse;
        @Bind(R.id.tv_agree)
        TextView tvAgree;
        @Bind(R.id.ll_wait_option)
        LinearLayout llWaitOption;
        @Bind(R.id.tv_status_desc)
        TextView tvStatusDesc;
        @Bind(R.id.ll_goods)
        LinearLayout llGoods;

        DrawBackFirstViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
