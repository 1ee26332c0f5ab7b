/*
 * Feeds a RecyclerView for the member center. Row 0 is a header with search, message center,
 * approvals, fee payment and chat-group entries, and row 1 shows the group owner from ownerBean.
 * Later rows show members from transDataList, one index ahead of the row position. getItemViewType
 * maps a position to a type, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * calls getItemViewType again to pick the same branch before casting the holder. Header taps start
 * activities carrying assonId, member taps go to the VipCenterItemListener, and updateData swaps
 * the list and redraws every row.
 */
package com.taltatec.sq.adapter.vipcenter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.bee_picture.MyAssonCardActivity;
import com.taltatec.sq.activity.bee_picture.vipcenter.FeePayActivity;
import com.taltatec.sq.activity.bee_picture.vipcenter.VipMessageCenterActivity;
import com.taltatec.sq.activity.bee_picture.vipcenter.VipShenpiActivity;
import com.taltatec.sq.activity.me.hx.AssonQzActivity;
import com.taltatec.sq.activity.search.SearchVipListActivity;
import com.taltatec.sq.model.VipCenterBean;
import com.taltatec.sq.model.vipcenter.TransData;
import com.taltatec.sq.utils.ApiUrls;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心列表
 */
public class VipCenterRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Types depend on position alone, not on the data, so rows 0 and 1 are fixed slots whatever
     * the list holds.
     */
    private final int TYPE_PICTURE = 0;//大图、查找、审批、组群
    private final int TYPE_OWNER = 1;//群主信息
    private final int TYPE_OTHER = 2;//副群等其它信息

    private LayoutInflater inflater;

    private List<TransData> transDataList = new ArrayList<>();

    private Context context;
    /**
     * Overwritten by every getItemViewType call, so it only holds the last computed value, not the
     * type of any particular row.
     */
    private int viewType = 0;

    private String assonId;
    /**
     * onBindViewHolder only tests for 0, so any nonzero value is treated as a member.
     */
    private int vipState = 0;//0:表示普通群众；1：表示会员

    /**
     * Stays null until setItemListener is called; member taps and long presses do nothing while it
     * is null.
     */
    private VipCenterItemListener itemListener;
    /**
     * Source for the owner row at position 1. It must be non-null whenever the list has three or
     * more entries, because that row reads it without a check.
     */
    private VipCenterBean.ArrayListBean ownerBean;

    /**
     * Copies the caller's entries into the adapter's own list, so later additions or removals in
     * the caller's list do not show until updateData.
     */
    public VipCenterRecyclerAdapter(Context context, List<TransData> transDataList, String assonId, int vipState, VipCenterBean.ArrayListBean ownerBean) {
        this.context = context;
        this.transDataList.clear();
        this.transDataList.addAll(transDataList);
        inflater = LayoutInflater.from(context);
        this.assonId = assonId;
        this.vipState = vipState;
        this.ownerBean = ownerBean;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: positions 0, 1, 2 and 3 give types 0, 1, 2 and 2.
        if (position == 0) {
            viewType = TYPE_PICTURE;
        } else if (position == 1) {
            viewType = TYPE_OWNER;
        } else {
            viewType = TYPE_OTHER;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type has its own layout; any value other than TYPE_PICTURE or TYPE_OWNER falls
        // through to the member row.
        if (viewType == TYPE_PICTURE) {
            return new PictureViewHolder(inflater.inflate(R.layout.picture_vip_layout, parent, false));
        } else if (viewType == TYPE_OWNER) {
            return new OwnerViewHolder(inflater.inflate(R.layout.owner_vip_center_layout, parent, false));
        } else {
            return new OtherViewHolder(inflater.inflate(R.layout.item_other_vip_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The branch must match the type used when the holder was created, or the casts below
        // fail; both come from getItemViewType on the same position.
        if (getItemViewType(position) == TYPE_PICTURE) {
            PictureViewHolder viewHolder = (PictureViewHolder) holder;
            // Both branches set all four views explicitly, so a reused header holder shows the
            // right state regardless of what it showed before.
            if (vipState == 0) {//非会员：隐藏审核列表和缴纳会费
                viewHolder.tvVipShenpi.setVisibility(View.GONE);
                viewHolder.tvVipFeePay.setVisibility(View.GONE);
                viewHolder.viewOne.setVisibility(View.GONE);
                viewHolder.viewTwo.setVisibility(View.GONE);
            } else {// 会员：有审核列表和缴纳会费
                viewHolder.tvVipShenpi.setVisibility(View.VISIBLE);
                viewHolder.tvVipFeePay.setVisibility(View.VISIBLE);
                viewHolder.viewOne.setVisibility(View.VISIBLE);
                viewHolder.viewTwo.setVisibility(View.VISIBLE);
            }
            //搜索栏，编辑框不可编辑，点击查询相当于跳转到搜索界面
            viewHolder.query.setFocusable(false);
            // Search and message center receive both the group id and vipState; approvals and fee
            // pay below receive only the group id.
            viewHolder.query.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SearchVipListActivity.class);
                    intent.putExtra("asson_id", assonId);
                    intent.putExtra(ApiUrls.VIP_STATE, vipState);
                    context.startActivity(intent);
                }
            });
            viewHolder.tvMessageCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VipMessageCenterActivity.class);
                    intent.putExtra("asson_id", assonId);
                    intent.putExtra(ApiUrls.VIP_STATE, vipState);
                    context.startActivity(intent);
                }
            });
            viewHolder.tvVipShenpi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VipShenpiActivity.class);
                    intent.putExtra("asson_id", assonId);
                    context.startActivity(intent);
                }
            });
            viewHolder.tvVipFeePay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FeePayActivity.class);
                    intent.putExtra("asson_id", assonId);
                    context.startActivity(intent);
                }
            });
            viewHolder.tvChatGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chat-group screen gets vipState under the key is_vip rather than
                    // ApiUrls.VIP_STATE.
                    context.startActivity(new Intent(context, AssonQzActivity.class).putExtra("asson_id", assonId).putExtra("is_vip", vipState));
                }
            });
        } else if (getItemViewType(position) == TYPE_OWNER) {
            OwnerViewHolder viewHolder = (OwnerViewHolder) holder;
            // Shows default_icon when the face image fails to load; DiskCacheStrategy.ALL keeps
            // both the downloaded and the resized image on disk.
            Glide.with(context).load(ownerBean.getFacefile())
                    .error(R.drawable.default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.ivIcon);
            viewHolder.tvName.setText(ownerBean.getName());
            viewHolder.llOnclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MyAssonCardActivity.class);
                    intent.putExtra("asson_id",assonId);
                    context.startActivity(intent);
                }
            });
        } else {
            OtherViewHolder viewHolder = (OtherViewHolder) holder;
            // Member rows read index position + 1. Example: a five-entry list gives four rows, and
            // rows 2 and 3 show entries 3 and 4. This check keeps that lookup inside the list.
            if (position + 1 >= transDataList.size()) {
                viewHolder.itemLayout.setVisibility(View.GONE);
            } else {
                final VipCenterBean.ArrayInfoBean.PermanBean bean = transDataList.get(position + 1).getBean();
                viewHolder.name.setText(bean.getName());
                Glide.with(context).load(bean.getFacefile())
                        .error(R.drawable.fengyou_03)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolder.icon);
                viewHolder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            // Both position arguments receive the adapter position, not the list
                            // index position + 1.
                            itemListener.onNameClick(v, position, position, bean);
                        }
                    }
                });
                viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            itemListener.onIconClick(v, position, position, bean);
                        }
                    }
                });
                viewHolder.name.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (itemListener != null) {
                            // The long press passes position minus TYPE_OTHER (2) for both
                            // arguments: row 3 reports 1, while the tap callbacks for that row
                            // report 3.
                            itemListener.onNameLongClick(v, position - TYPE_OTHER, position - TYPE_OTHER, bean);
                        }
                        // Returning true consumes the long press, so no ordinary click fires after
                        // it.
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row fewer than the list holds: with N entries, N - 1 rows show, and the first two
        // are header and owner. The header row always shows, even for an empty list.
        return Math.max(transDataList.size() - 1, 1);
    }

    /**
     * Replaces the adapter's own entries and redraws every row; ownerBean, which the owner row
     * reads, is not changed here.
     */
    public void updateData(List<TransData> transDataList) {
        this.transDataList.clear();
        this.transDataList.addAll(transDataList);
        notifyDataSetChanged();
    }

    /**
     * Member-row holder filled with findViewById; if an id is absent from item_other_vip_layout,
     * that field stays null.
     */
    class OtherViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout itemLayout;
        private EaseImageView icon;
        private TextView name;

        OtherViewHolder(View itemView) {
            super(itemView);
            icon = (EaseImageView) itemView.findViewById(R.id.iv_icon);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }

    class PictureViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_message_center)
        TextView tvMessageCenter;
        @Bind(R.id.tv_vip_shenpi)
        TextView tvVipShenpi;
        @Bind(R.id.tv_vip_fee_pay)
        TextView tvVipFeePay;
        @Bind(R.id.query)
        EditText query;
        @Bind(R.id.search_relayout)
        RelativeLayout search_relayout;
        @Bind(R.id.tv_chat_group)
        TextView tvChatGroup;
        @Bind(R.id.view_one)
        View viewOne;
        @Bind(R.id.view_two)
        View viewTwo;

        PictureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class OwnerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_icon)
        EaseImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.textView5)
        TextView textView5;
        @Bind(R.id.ll_onclick)
        LinearLayout llOnclick;

        OwnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setItemListener(VipCenterItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Callbacks for member rows. In each call this adapter makes, position and realPosition
     * receive the same value.
     */
    public interface VipCenterItemListener {
        void onNameClick(View view, int position, int realPosition, VipCenterBean.ArrayInfoBean.PermanBean bean);

        void onIconClick(View view, int position, int realPosition, VipCenterBean.ArrayInfoBean.PermanBean bean);

        void onNameLongClick(View view, int position, int realPosition, VipCenterBean.ArrayInfoBean.PermanBean bean);
    }
}
