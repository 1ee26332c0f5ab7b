/*
 * Shows member entries in a list where each row has an avatar, a name and a check box, with a
 * group header on the first row of each group. The adapter keeps its own list of entries, which
 * the constructor, setItems and appendItems fill. Binding a row compares its group name with the
 * row before it to decide whether the header shows. It also tags the row view and stores the group
 * name for the sticky-header drawing. Clicks on the check box or the row are passed to the
 * registered listener, and isAllChecked and getCheckedCount read each entry's check flag.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.model.newvipcenterbean.NewVipTwoBean;
import com.taltatec.sq.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员选择列表适配器，按分组名显示吸附头部
 **/
public class NewVipSelectInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Incoming lists are added into this list rather than kept, so it is never null.
     */
    private List<NewVipTwoBean.MemberArrayBean.ListBean> items = new ArrayList<>();
    private String keyword = "";
    private Context context;
    private ItemClickListener listener;

    public NewVipSelectInfoAdapter(Context context, List<NewVipTwoBean.MemberArrayBean.ListBean> lists, String keyword) {
        this.context = context;
        this.keyword = keyword;
        // A null or empty list leaves the adapter empty.
        if (lists != null && lists.size() > 0) {
            this.items.clear();
            this.items.addAll(lists);
        }
    }

    /**
     * 增加条目
     *
     * @param lists
     */
    public void appendItems(List<NewVipTwoBean.MemberArrayBean.ListBean> lists) {
        // Null or empty input is ignored and causes no refresh.
        if (lists != null && lists.size() > 0) {
            items.addAll(lists);
            notifyDataSetChanged();
        }
    }

    /**
     * 是否全部选中
     */
    public boolean isAllChecked() {
        // An empty list returns true. For flags [true, false], it returns false at index 1.
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isCheck()) {
                return false;
            }
        }
        return true;
    }

    /**
     * This returns the live list. Changing it directly does not notify the RecyclerView.
     */
    public List<NewVipTwoBean.MemberArrayBean.ListBean> getItems() {
        return items;
    }

    /**
     * Counts entries whose check flag is set. For flags [true, false, true], the result is 2.
     */
    public int getCheckedCount() {
        List<NewVipTwoBean.MemberArrayBean.ListBean> selects = new ArrayList<>();
        selects.clear();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isCheck())
                selects.add(items.get(i));
        }
        return selects.size();
    }

    /**
     * 设置数据
     *
     * @param lists
     */
    public void setItems(List<NewVipTwoBean.MemberArrayBean.ListBean> lists) {
        // A null or empty list neither clears the old entries nor refreshes.
        if (lists != null && lists.size() > 0) {
            this.items.clear();
            this.items.addAll(lists);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_vip_center_list_item_layout_sel, viewGroup, false);
        RecyclerViewHolder1 holder = new RecyclerViewHolder1(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final RecyclerViewHolder1 holder = (RecyclerViewHolder1) viewHolder;
        // The entry is final so the click listeners below can capture it.
        final NewVipTwoBean.MemberArrayBean.ListBean item = items.get(i);
        holder.tvName.setText(item.getName());
        // The check state is set again on every bind because holders are reused across positions.
        holder.cbItemCheck.setChecked(item.isCheck());
        Glide.with(context).load(item.getFacefile())
                .placeholder(R.drawable.default_icon)//设置占位图
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存
                .into(holder.ivCicleIcon);
        // 标签：1 首项，2 新分组的首项，3 与上一条同分组
        if (i == 0) {
            // For group names A, A, B, the tags are 1, 3 and 2, and headers show on rows 0 and 2.
            holder.llAllItem.setVisibility(View.VISIBLE);
            holder.tvDepName.setText(item.getStickeyName());
            viewHolder.itemView.setTag(1);
        } else {
            // TextUtils.equals treats two null group names as equal, so the header stays hidden.
            if (!TextUtils.equals(item.getStickeyName(), items.get(i - 1)
                    .getStickeyName())) { // 当前分组名与上一条不一致
                holder.llAllItem.setVisibility(View.VISIBLE);
                holder.tvDepName.setText(item.getStickeyName());
                viewHolder.itemView.setTag(2);
            } else {
                // The header must be hidden explicitly, because a reused holder may still show one
                // from an earlier position.
                holder.llAllItem.setVisibility(View.GONE);
                viewHolder.itemView.setTag(3);
            }
        }

        // 添加每个item的属性，用来给头部吸附用
        viewHolder.itemView.setContentDescription(item.getStickeyName());

        holder.cbItemCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    // The adapter never changes the entry's check flag itself. The listener gets
                    // the entry and the check box and decides.
                    listener.onCheckClick(item,holder.cbItemCheck);
                }
            }
        });

        holder.llVipLinearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.onItemClick(item,holder.cbItemCheck);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // items is never null, so this is simply its size.
        return items != null ? items.size() : 0;
    }

    public class RecyclerViewHolder1 extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_dep_name)
        TextView tvDepName;
        @Bind(R.id.ll_all_item)
        LinearLayout llAllItem;
        @Bind(R.id.iv_cicle_icon)
        CircleImageView ivCicleIcon;
        @Bind(R.id.tv_name)
        TextView tvName;

        @Bind(R.id.cb_item_check)
        CheckBox cbItemCheck;
        @Bind(R.id.ll_vip_item)
        LinearLayout llVipLinearlayout;

        RecyclerViewHolder1(View itemView) {
            super(itemView);
            // This fills the @Bind fields through the generated binder.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        // The listener is read at click time, so setting it after rows are bound still works.
        this.listener = listener;
    }

    interface ItemClickListener {
        void onCheckClick(NewVipTwoBean.MemberArrayBean.ListBean bean, CheckBox checkBox);

        void onItemClick(NewVipTwoBean.MemberArrayBean.ListBean bean,CheckBox checkBox);
    }

}
