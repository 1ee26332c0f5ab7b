/*
 * Shows search results for group members as a flat RecyclerView, with one item_other_vip_layout
 * row per TransData entry and no header or owner rows. The adapter keeps its own copy of the
 * entries, replaced through updateData. onBindViewHolder reads the PermanBean at the same index as
 * the row. Name taps, icon taps and name long presses go to the SearchItemListener set through
 * setItemListener, and are ignored while none is set.
 */
package com.taltatec.sq.adapter.vipcenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.model.VipCenterBean;
import com.taltatec.sq.model.vipcenter.TransData;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 群会员搜索、查询适配器
 */
public class VipSearchRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<TransData> transDataList = new ArrayList<>();
    private Context context;
    private String assonId;
    private SearchItemListener itemListener;
    private int mode = 0;

    /**
     * Copies the caller's entries, so the adapter's contents change only through updateData.
     */
    public VipSearchRecyclerAdapter(Context context, List<TransData> transDataList, String assonId, int mode) {
        this.context = context;
        this.transDataList.clear();
        this.transDataList.addAll(transDataList);
        inflater = LayoutInflater.from(context);
        this.assonId = assonId;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and the viewType argument is not consulted, since all
        // rows are alike.
        return new SearchViewHolder(inflater.inflate(R.layout.item_other_vip_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SearchViewHolder viewHolder = (SearchViewHolder) holder;
        // Row position is the list index directly; each entry's getBean() must be non-null, or the
        // next line fails.
        final VipCenterBean.ArrayInfoBean.PermanBean bean = transDataList.get(position).getBean();
        viewHolder.name.setText(bean.getName());
        // Falls back to fengyou_03 when the face image cannot be loaded; DiskCacheStrategy.ALL
        // keeps both the original and the resized image on disk.
        Glide.with(context).load(bean.getFacefile())
                .error(R.drawable.fengyou_03)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.icon);
        viewHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the position captured when this row was bound; the
                // notifyDataSetChanged in updateData rebinds rows and refreshes it.
                if (itemListener != null)
                    itemListener.onNameClick(v, position, position, bean);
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
                    // No header rows here, so the adapter position is the list index.
                    itemListener.onNameLongClick(v, position, position, bean);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    /**
     * An empty list gives zero rows; unlike VipCenterRecyclerAdapter, there is no minimum of one
     * row.
     */
    @Override
    public int getItemCount() {
        return transDataList.size();
    }

    /**
     * Replaces all entries and redraws every row.
     */
    public void updateData(List<TransData> transDataList) {
        this.transDataList.clear();
        this.transDataList.addAll(transDataList);
        notifyDataSetChanged();
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout itemLayout;
        private EaseImageView icon;
        private TextView name;

        SearchViewHolder(View itemView) {
            super(itemView);
            icon = (EaseImageView) itemView.findViewById(R.id.iv_icon);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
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

        protected OwnerViewHolder() {
            super(null);
        }
    }

    public void setItemListener(SearchItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * In every call from this adapter, both position arguments receive the same adapter position.
     */
    public interface SearchItemListener {
        void onNameClick(View view, int position, int realPosition, VipCenterBean.ArrayInfoBean.PermanBean bean);

        void onIconClick(View view, int position, int realPosition, VipCenterBean.ArrayInfoBean.PermanBean bean);

        void onNameLongClick(View view, int position, int realPosition, VipCenterBean.ArrayInfoBean.PermanBean bean);
    }
}
