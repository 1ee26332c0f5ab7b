/*
 * Shows members in a RecyclerView, grouped under header bars by getStickeyName(). The constructor
 * and the append and replace methods fill the one items list. onBindViewHolder compares each row
 * with the row before it to decide whether that row shows the header with the group name and
 * count. Tapping a member's avatar opens HxUserCardActivity, and tapping the name opens one of two
 * detail screens. Both carry the association id passed to the constructor.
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

public class NewVipListNewInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Association id given to the constructor; it is passed unchanged to every screen opened from
     * a row.
     */
    private String assonId = "";
    private List<NewVipTwoBean.MemberArrayBean.ListBean> items = new ArrayList<>();

    public NewVipListNewInfoAdapter(Context context, List<NewVipTwoBean.MemberArrayBean.ListBean> listBeanList, String assonIdNew) {
        this.context = context;
        this.assonId = assonIdNew;
        // A null or empty list leaves items empty; a non-empty list is copied element by element
        // into the adapter's own list.
        if (listBeanList != null && listBeanList.size() > 0) {
            items.clear();
            items.addAll(listBeanList);
        }
    }

    /**
     * 想Items中追加数据
     */
    public void appendItems(List<NewVipTwoBean.MemberArrayBean.ListBean> objectList) {
        // Adds the new rows after the existing ones and redraws the whole list; null or empty
        // input changes nothing and triggers no redraw.
        if (objectList != null && objectList.size() > 0) {
            items.addAll(objectList);
            notifyDataSetChanged();
        }
    }

    /**
     * 替换Items中所有数据
     */
    public void replaceItems(List<NewVipTwoBean.MemberArrayBean.ListBean> objectList) {
        // Only a non-empty list replaces the rows, so passing null or an empty list keeps the
        // current rows on screen.
        if (objectList != null && objectList.size() > 0) {
            items.clear();
            items.addAll(objectList);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.new_vip_center_list_item_layout, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        final NewVipTwoBean.MemberArrayBean.ListBean listNewBean = items.get(position);

        viewHolder.tvName.setText(listNewBean.getName());
        Glide.with(context)
                .load(listNewBean.getFacefile())
                .error(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.ivCicleIcon);
        // Type 0 hides the unit tag; any other type shows it.
        viewHolder.tvUnitTag.setVisibility(listNewBean.getType() == 0 ? View.GONE : View.VISIBLE);
        // The header bar shows on the first row and wherever the group name changes. For names A,
        // A, B: row 0 takes tag 1 with a header, row 1 takes tag 3 with no header, and row 2 takes
        // tag 2 with a header. Each branch sets visibility explicitly because recycled holders
        // keep the state of their last row.
        if (position == 0) {
            viewHolder.llAllItem.setVisibility(View.VISIBLE);
            viewHolder.tvDepName.setText(listNewBean.getStickeyName());
            viewHolder.tvDepCount.setText(listNewBean.getStickeyCount() + " 人");
            holder.itemView.setTag(1);// 第一个Item
        } else if (!TextUtils.equals(listNewBean.getStickeyName(), items.get(position - 1).getStickeyName())) {
            viewHolder.llAllItem.setVisibility(View.VISIBLE);
            viewHolder.tvDepName.setText(listNewBean.getStickeyName());
            viewHolder.tvDepCount.setText(listNewBean.getStickeyCount() + " 人");
            holder.itemView.setTag(2);// 与上一个部门的Item不同
        } else {
            holder.itemView.setTag(3);// 与上一个部门的Item相同
            viewHolder.llAllItem.setVisibility(View.GONE);
        }
        // Every row, including rows with no visible header, announces its group name and count for
        // accessibility.
        viewHolder.itemView.setContentDescription(listNewBean.getStickeyName() + "," + listNewBean.getStickeyCount() + " 人");

        // Listeners are set again on each bind and capture this row's bean, so a recycled holder
        // always opens the member it currently shows.
        viewHolder.ivCicleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HxUserCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("EaseUser", new EaseUser(listNewBean.getUserId()));
                bundle.putString("assonId", assonId);
                intent.putExtra("data", bundle);
                context.startActivity(intent);
            }});
        viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Role 1 opens VipDataDetailActivity; every other role opens NormalVipDataActivity
                // with the same extras.
                switch (listNewBean.getRole()) {
                    case 1:
                        intent = new Intent(context, VipDataDetailActivity.class);
                        break;
                    default:
                        intent = new Intent(context, NormalVipDataActivity.class);
                        break;
                }
                intent.putExtra("asson_id", assonId);
                intent.putExtra("title", listNewBean.getName());
                intent.putExtra("face_file", listNewBean.getFacefile());
                intent.putExtra("type", listNewBean.getType());
                // getId() must hold a decimal integer string, or parseInt throws
                // NumberFormatException when the name is tapped.
                intent.putExtra("det_id", Integer.parseInt(listNewBean.getId()));
                intent.putExtra("bee_no_new", listNewBean.getBeeNo());
                intent.putExtra("user_id", listNewBean.getUserId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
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

        RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
