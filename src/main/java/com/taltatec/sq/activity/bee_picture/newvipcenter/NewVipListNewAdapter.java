/*
 * Adapts the flattened member rows for the list. Each row shows the member's name, avatar and a
 * unit tag when type is not 0, plus a group header strip on the first row of each group. The
 * adapter keeps its own list, filled by the constructor, replaceItems or appendItems, and each of
 * these ignores null or empty input. onBindViewHolder writes a view tag and a content description
 * on every row, which the fragment's scroll listener reads to update and position the pinned
 * header. Tapping a member opens the user card screen.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.model.newvipcenterbean.NewVipTwoBean;
import com.taltatec.sq.view.CircleImageView;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员列表的adapter
 */
public class NewVipListNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list. Callers' lists are copied in with addAll, so clearing the caller's
     * list afterwards does not change what is shown.
     */
    private List<NewVipTwoBean.MemberArrayBean.ListBean> items = new ArrayList<>();
    private Context context;
    private String assonId = "";

    public NewVipListNewAdapter(Context context, List<NewVipTwoBean.MemberArrayBean.ListBean> items, String assonId) {
        this.context = context;
        this.assonId = assonId;
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * 末尾添加新的数据
     */
    public void appendItems(List<NewVipTwoBean.MemberArrayBean.ListBean> items) {
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * 刷新之后，数据也刷新
     */
    public void replaceItems(List<NewVipTwoBean.MemberArrayBean.ListBean> items) {
        // Null or empty input is ignored, so the current rows stay.
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).
                inflate(R.layout.new_vip_center_list_item_layout, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecyclerViewHolder holder = (RecyclerViewHolder) viewHolder;
        //获取每个item
        final NewVipTwoBean.MemberArrayBean.ListBean item = items.get(position);
        holder.tvName.setText(item.getName());
        // Falls back to default_icon if the avatar fails to load.
        Glide.with(context).load(item.getFacefile())
                .error(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivCicleIcon);
        // The unit tag shows for any type other than 0.
        holder.tvUnitTag.setVisibility(item.getType() == 0 ? View.GONE : View.VISIBLE);
        //当为第一个item时，展示隐藏的item，并获取top置顶层的名称和人数统计
        if (position == 0) {
            holder.llAllItem.setVisibility(View.VISIBLE);
            holder.tvDepName.setText(item.getStickeyName());
            holder.tvDepCount.setText(item.getStickeyCount() + " 人");
            viewHolder.itemView.setTag(1);
        } else {
            //设置一下tag来传递数据
            if (!TextUtils.equals(item.getStickeyName(), items.get(position - 1).getStickeyName())) {
                holder.llAllItem.setVisibility(View.VISIBLE);
                holder.tvDepName.setText(item.getStickeyName());
                holder.tvDepCount.setText(item.getStickeyCount() + " 人");
                holder.itemView.setTag(2);
            } else {
                // A recycled holder may still show a header from an earlier position, so it is
                // hidden explicitly.
                holder.llAllItem.setVisibility(View.GONE);
                holder.itemView.setTag(3);
            }
        }
        // Read back by the fragment's scroll listener, which splits it at the comma into name and
        // count.
        holder.itemView.setContentDescription(item.getStickeyName() + "," + item.getStickeyCount() + " 人");

        holder.llItemVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HxUserCardActivity.class);
                Bundle bundle = new Bundle();
                // The card screen gets a bundle under "data" holding an EaseUser built from the
                // member's userId, plus this adapter's assonId.
                EaseUser easeUser = new EaseUser(item.getUserId());
                bundle.putParcelable("EaseUser", easeUser);
                bundle.putString("assonId", assonId);
                intent.putExtra("data", bundle);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * 内部类实现的ViewHolder
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_dep_name)
        TextView tvDepName;
        @Bind(R.id.tv_dep_count)
        TextView tvDepCount;
        @Bind(R.id.ll_all_item)
        LinearLayout llAllItem;
        @Bind(R.id.iv_cicle_icon)
        CircleImageView ivCicleIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_unit_tag)
        TextView tvUnitTag;
        @Bind(R.id.ll_item_vip)
        LinearLayout llItemVip;

        RecyclerViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through NewVipListNewAdapter$RecyclerViewHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }
}
