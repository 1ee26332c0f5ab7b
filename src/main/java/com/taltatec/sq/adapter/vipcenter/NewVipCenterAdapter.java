/*
 * Feeds a RecyclerView with one header row followed by one row per member (PermanBean). Position 0
 * always gets the header view type and is filled from the first headerItems entry. The header
 * shows that entry's name and avatar and wires buttons that open other screens with the stored
 * assonId. Every later position p shows permanItems[p - 1] and forwards name clicks, icon clicks
 * and long presses to the PermanClickListener using that shifted index. vipFlag decides whether
 * the approval and fee entries in the header are shown, and appendItems adds more members and
 * redraws the whole list.
 */
package com.taltatec.sq.adapter.vipcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.activity.me.hx.AssonQzActivity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.activity.search.SearchVipListActivity;
import com.taltatec.sq.model.VipCenterBean;
import com.taltatec.sq.model.VipCenterBean.ArrayInfoBean.PermanBean;
import com.taltatec.sq.utils.ApiUrls;
import com.hyphenate.chat.EMContact;
import com.hyphenate.easeui.controller.DbUser;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.ArrayList;
import java.util.List;

public class NewVipCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<VipCenterBean.ArrayInfoBean.PermanBean> permanItems= new ArrayList<>();
    /**
     * View-type values; onCreateViewHolder compares against the literals 0 and 1, so these must
     * stay equal to them.
     */
    private final int pictureType= 0;
    private final int permanType= 1;
    /**
     * Scratch copy of the type last computed by getItemViewType, overwritten on every call.
     */
    private int viewType= 0;
    /**
     * Only the first element is read, for the header row, so this list needs at least one entry
     * before position 0 is bound.
     */
    private List<VipCenterBean.ArrayListBean> headerItems = new ArrayList<>();
    /**
     * 0 hides the approval and fee entries in the header and any other value shows them; the value
     * is also passed on to the search, message and chat group screens.
     */
    private int vipFlag= 0;
    /**
     * Forwarded as the "asson_id" extra to every screen the header opens.
     */
    private String assonId = "";

    public NewVipCenterAdapter(Context context, List<VipCenterBean.ArrayInfoBean.PermanBean> permanItems, List<VipCenterBean.ArrayListBean> headerItems, int vipFlag, String assonId) {
        this.context= context;
        // The incoming lists are copied element by element into the adapter's own lists, so later
        // changes to the caller's lists do not reach the adapter.
        this.permanItems.clear();
        this.permanItems.addAll(permanItems);
        this.headerItems.addAll(headerItems);
        this.vipFlag= vipFlag;
        this.assonId = assonId;
    }
    /**
     * Null or empty input is ignored; otherwise the new members go after the existing ones and the
     * whole list is redrawn, which rebinds the header too.
     */
    public void appendItems(List<VipCenterBean.ArrayInfoBean.PermanBean> items) {
        if (items != null && items.size() > 0) {
            this.permanItems.addAll(items);
            notifyDataSetChanged();
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Example: with three members getItemCount is 4, position 0 is the header and positions 1
        // to 3 are member rows.
        if (position == 0) {
            viewType = pictureType;
        } else{
            viewType = permanType;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0 or 1 yields null; getItemViewType only produces those two.
        return viewType== 0? new PictureViewHolder(LayoutInflater.from(context).inflate(R.layout.item_other_vip_layout_picture,parent,false)):
        viewType== 1? new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_other_vip_layout, parent, false)):null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the position rather than read from the holder, which matches
        // because position 0 is the only header position.
        if (getItemViewType(position)== pictureType) {
            PictureViewHolder viewHolder= (PictureViewHolder) holder;
            // Both branches set all four views, so a rebound header never keeps an old visibility;
            // vipFlag 0 hides the two entries together with their separators.
            if (vipFlag== 0) {
                viewHolder.tvVipShenpi.setVisibility(View.GONE);
                viewHolder.tvVipFeePay.setVisibility(View.GONE);
                viewHolder.viewOne.setVisibility(View.GONE);
                viewHolder.viewTwo.setVisibility(View.GONE);
            } else {
                viewHolder.tvVipShenpi.setVisibility(View.VISIBLE);
                viewHolder.tvVipFeePay.setVisibility(View.VISIBLE);
                viewHolder.viewOne.setVisibility(View.VISIBLE);
                viewHolder.viewTwo.setVisibility(View.VISIBLE);
            }
            // With the search box not focusable, a tap fires its click listener and opens the
            // search screen instead of starting text entry here.
            viewHolder.query.setFocusable(false);
            // Declared final so the avatar listener below can read the header entry when it is
            // clicked.
            final VipCenterBean.ArrayListBean items = this.headerItems.get(0);
            viewHolder.tvName.setText(items.getName());
            // If the avatar cannot be loaded, default_icon is shown; DiskCacheStrategy.ALL keeps
            // both the source image and the resized result on disk.
            Glide.with(context)
                    .load(items.getFacefile())
                    .error(R.drawable.default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.ivIcon);

            //点击上方打开协会名片
            viewHolder.llOnclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent= new Intent(context, MyAssonCardActivity.class);
                    intent.putExtra("asson_id", assonId);
                    context.startActivity(intent);
                }
            });
            //点击上方头像
            viewHolder.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HxUserCardActivity.class);
                    // The header entry's user id is used as the contact id for the card screen.
                    String hxid = items.getUserId();
                    EMContact user = new EMContact(hxid);

                    //本地库中没有该用户时先保存
                    if (!UserDbHelper.getInstance(context).contains(hxid, "Object")) {
                        DbUser EaseUser = new DbUser(items.getFacefile(), false, items.getName(),
                                items.getName(), hxid);
                        UserDbHelper.getInstance(context).saveUser(hxid, EaseUser);
                    }

                    // The contact travels as a Parcelable under "EaseUser" inside a Bundle stored
                    // as "data"; the card screen must read it back with the same keys.
                    Bundle data = new Bundle();
                    data.putParcelable("EaseUser", user);
                    intent.putExtra("data", data);
                    context.startActivity(intent);
                }
            });
            //点击搜索检索
            viewHolder.query.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SearchVipListActivity.class);
                    intent.putExtra("asson_id", assonId);
                    intent.putExtra(ApiUrls.KEY_VIP_FLAG, vipFlag);
                    context.startActivity(intent);
                }
            });
            //点击消息通知
            viewHolder.tvMessageCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VipMessageCenterActivity.class);
                    intent.putExtra("asson_id", assonId);
                    intent.putExtra(ApiUrls.KEY_VIP_FLAG, vipFlag);
                    context.startActivity(intent);
                }
            });
            //点击申请审批
            viewHolder.tvVipShenpi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VipShenpiActivity.class);
                    intent.putExtra("asson_id", assonId);
                    context.startActivity(intent);
                }
            });
            //点击协会缴费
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
                    // Unlike the search and message buttons, this one passes vipFlag under the
                    // literal key "is_vip" rather than ApiUrls.KEY_VIP_FLAG.
                    context.startActivity(new Intent(context, AssonQzActivity.class)
                    .putExtra("asson_id", assonId)
                    .putExtra("is_vip", vipFlag));
                }
            });
        } else if (getItemViewType(position)== permanType){
            final ItemViewHolder viewHolder= (ItemViewHolder) holder;
            // Member rows are offset by one because the header holds position 0; for example,
            // position 1 shows permanItems[0].
            final PermanBean item= this.permanItems.get(position- 1);
            viewHolder.name.setText(item.getName());
            // A failed avatar falls back to fengyou_03, which is a different drawable from the
            // header's fallback.
            Glide.with(context)
                    .load(item.getFacefile())
                    .error(R.drawable.fengyou_03)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.icon);
            // The listeners capture the bound position and item and report position - 1, which is
            // the index into permanItems rather than the adapter position.
            viewHolder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, the tap does nothing.
                    if (clickListener != null) {
                        clickListener.onItemClick(view, position - 1, item);
                    }
                }
            });
            viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onIconClick(view, position - 1, item);
                    }
                }
            });
            viewHolder.name.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemLongClick(v, position - 1, item);
                    }
                    // Returning true consumes the long press even when no listener is set, so no
                    // ordinary click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The header always counts as one row, so an empty member list gives 1 and five members
        // give 6.
        return permanItems == null ? 1: permanItems!= null? 1+ this.permanItems.size(): 0;
    }
    /**
     * Holds a member row's avatar and name views, looked up directly with findViewById instead of
     * ButterKnife.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private EaseImageView icon;
        private TextView name;
        private LinearLayout container;
        ItemViewHolder(View itemView) {
            super(itemView);
            icon = (EaseImageView) itemView.findViewById(R.id.iv_icon);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            container= (LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }
    /**
     * Header row views, filled by ButterKnife.bind from the picture layout.
     */
    class PictureViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.query)
        EditText query;
        @Bind(R.id.search_clear)
        ImageButton searchClear;
        @Bind(R.id.search_relayout)
        RelativeLayout searchRelayout;
        @Bind(R.id.tv_message_center)
        TextView tvMessageCenter;
        @Bind(R.id.tv_vip_shenpi)
        TextView tvVipShenpi;
        @Bind(R.id.view_one)
        View viewOne;
        @Bind(R.id.tv_vip_fee_pay)
        TextView tvVipFeePay;
        @Bind(R.id.view_two)
        View viewTwo;
        @Bind(R.id.tv_chat_group)
        TextView tvChatGroup;
        @Bind(R.id.iv_icon)
        EaseImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.textView5)
        TextView textView5;
        @Bind(R.id.ll_onclick)
        LinearLayout llOnclick;

        PictureViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives member-row events; while it is null, the member listeners do nothing.
     */
    private PermanClickListener clickListener;
    public void setClickListener(PermanClickListener clickListener) {
        this.clickListener = clickListener;
    }
    /**
     * Each callback gets the tapped view, the index into the member list (adapter position minus
     * one) and the member itself.
     */
    public interface PermanClickListener {
        void onItemClick(View view, int position, PermanBean item);
        void onIconClick(View view, int position, PermanBean item);
        void onItemLongClick(View view, int position, PermanBean item);
    }

}
