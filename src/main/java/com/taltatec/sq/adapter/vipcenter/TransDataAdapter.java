/*
 * Shows a list of members in a RecyclerView, each row with a name and an avatar loaded through
 * Glide. The adapter keeps its own copy of the given TransData list. The constructor, replaceData
 * and updateData refill that copy, and RecyclerView then reads it through getItemCount and
 * onBindViewHolder. Tapping a name opens VipMessageActivity for that member unless the member is
 * the signed-in account, passing along the assonId given at construction.
 */
package com.taltatec.sq.adapter.vipcenter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.bee_picture.vipcenter.VipMessageActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.VipCenterBean;
import com.taltatec.sq.model.vipcenter.TransData;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.ArrayList;
import java.util.List;

public class TransDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows are read only from this list. Callers' lists are copied into it, so later changes to a
     * caller's list are not seen until replaceData or updateData is called.
     */
    private List<TransData> items = new ArrayList<>();

    private LayoutInflater inflater;
    private Context context;
    private String assonId;

    /**
     * list must not be null, because addAll throws on null. context is also cast to BaseActivity
     * when a name is tapped, so it must be such an activity or the tap throws ClassCastException.
     */
    public TransDataAdapter(Context context, List<TransData> list, String assonId) {
        this.context = context;
        items.clear();
        items.addAll(list);
        inflater = LayoutInflater.from(context);
        this.assonId = assonId;
    }


    /**
     * Clears the list, refills it and then calls notifyDataSetChanged, so the RecyclerView redraws
     * from the new contents. updateData performs the same steps.
     */
    public void replaceData(List<TransData> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_other_vip_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // Each row shows the PermanBean wrapped by its TransData. bean is final so that the click
        // listener below can capture it.
        final VipCenterBean.ArrayInfoBean.PermanBean bean = items.get(position).getBean();
        holder.name.setText(bean.getName());
        Glide.with(context).load(bean.getFacefile())
                .error(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL) //保存所有数据
                .into(holder.avatar);
        // A new listener is set on every bind and replaces the one from the row's previous use, so
        // a recycled holder never opens the member it showed before.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 不是当前用户时才打开消息页面
                if (!bean.getUserId().equals(((BaseActivity) context).getAccount())) {
                    // asson_id and detail_bean are the extra keys handed to VipMessageActivity.
                    // The bean is passed whole, so its type must be one that Intent extras accept.
                    Intent intent = new Intent(context, VipMessageActivity.class);
                    intent.putExtra("asson_id", assonId);
                    intent.putExtra("detail_bean", bean);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updateData(List<TransData> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 列表视图holder
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private EaseImageView avatar;
        private TextView name;

        ItemViewHolder(final View itemView) {
            super(itemView);
            avatar = (EaseImageView) itemView.findViewById(R.id.iv_icon);
            name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
