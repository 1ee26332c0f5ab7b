/*
 * Shows a list of union entries in a ListView, with one item_sq_union_layout row per entry. The
 * adapter keeps its own list, filled by the constructor, replaceItems or appendItems, and getCount
 * and getView read from it by position. getView reuses the row's ViewHolder and fills in the
 * cover, title, time, counts, status and member text. It then sets a click listener that opens
 * UnionDetailH5Activity with the host activity's asson id and the entry's id.
 */
package com.taltatec.sq.adapter.squnion;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.activityh5detail.UnionDetailH5Activity;
import com.taltatec.sq.activity.bee_picture.Sq_UnionActivity;
import com.taltatec.sq.model.UnionCenterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Function 社群联盟-我加入的联盟
 */

public class UnionMeJoinAdapter extends BaseAdapter {

    /**
     * Callers' lists are copied in with addAll, so later changes to those lists do not show here
     * until replaceItems or appendItems is called.
     */
    private List<UnionCenterBean.UnionlistBean> items = new ArrayList<>();
    private Context context;

    public UnionMeJoinAdapter(Context context, List<UnionCenterBean.UnionlistBean> items) {
        this.context = context;

        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * A null or empty list is ignored, so this method cannot empty the adapter and the old rows
     * stay.
     */
    public void replaceItems(List<UnionCenterBean.UnionlistBean> items) {
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    public void appendItems(List<UnionCenterBean.UnionlistBean> itmes) {
        if (itmes != null && itmes.size() > 0) {
            this.items.addAll(itmes);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size() == 0 ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh row inflates the layout and builds a holder; a recycled row carries its
        // holder in the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sq_union_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final UnionCenterBean.UnionlistBean bean = items.get(position);

        Glide.with(context).load(bean.getPhotofile()).error(R.drawable.back_default).into(holder.ivCoverBack);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvBuildTime.setText(bean.getBuildTime());
        // Appending "" turns the count into a String, so setText takes it as text rather than as a
        // string resource id.
        holder.tvScan.setText(bean.getSkipcount() + "");
        holder.tvComment.setText(bean.getCommentcount() + "");

        // Values other than 0, 1 and 2 leave the status text untouched, so a recycled row keeps
        // the status of the item it showed before.
        int time = bean.getTime();
        if (time == 0) {
            holder.tvStatus.setText("未开始");
        } else if (time == 1) {
            holder.tvStatus.setText("招募中");
        } else if (time == 2) {
            holder.tvStatus.setText("已结束");
        }

        // The number shown is getNum minus one, so a num of 5 reads 已有4个社群加入.
        holder.tvJoinNum.setText("已有" + (bean.getNum() - 1) + "个社群加入");

        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, UnionDetailH5Activity.class);
                // The cast requires the adapter's context to be a Sq_UnionActivity; any other
                // context throws ClassCastException when the row is clicked.
                in.putExtra("asson_id", ((Sq_UnionActivity) context).getAssonId());
                in.putExtra("union_id_sq", bean.getId());
                context.startActivity(in);
            }
        });

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.iv_cover_back)
        ImageView ivCoverBack;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_build_time)
        TextView tvBuildTime;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_scan)
        TextView tvScan;
        @Bind(R.id.tv_comment)
        TextView tvComment;
        @Bind(R.id.tv_join_num)
        TextView tvJoinNum;
        @Bind(R.id.ll_all)
        LinearLayout llAll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
