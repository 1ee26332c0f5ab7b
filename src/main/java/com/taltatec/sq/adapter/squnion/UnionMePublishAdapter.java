/*
 * Lists UnionlegueBean entries using the same item_sq_union_layout rows as the join list. The
 * entries live in a list owned by the adapter, which the constructor, replaceItems and appendItems
 * fill. getView binds the entry at a position through a recycled ViewHolder and loads the cover
 * with Glide. It also maps the time code to a status label and sets a click that opens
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

public class UnionMePublishAdapter extends BaseAdapter {

    private List<UnionCenterBean.UnionlegueBean> items = new ArrayList<>();
    private Context context;

    public UnionMePublishAdapter(Context context, List<UnionCenterBean.UnionlegueBean> items) {
        this.context = context;

        // A null or empty list leaves the adapter empty; otherwise the entries are copied into the
        // adapter's own list.
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public void replaceItems(List<UnionCenterBean.UnionlegueBean> items) {
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Adds the entries to the end and refreshes; null or empty input changes nothing and skips
     * notifyDataSetChanged.
     */
    public void appendItems(List<UnionCenterBean.UnionlegueBean> itmes) {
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sq_union_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The bean is final so the click listener created below can capture it. Each bind replaces
        // the listener, so a recycled row always opens its current entry.
        final UnionCenterBean.UnionlegueBean bean = items.get(position);

        // If the photo fails to load, back_default is shown instead.
        Glide.with(context).load(bean.getPhotofile()).error(R.drawable.back_default).into(holder.ivCoverBack);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvBuildTime.setText(bean.getBuildTime());
        holder.tvScan.setText(bean.getSkipcount() + "");
        holder.tvComment.setText(bean.getCommentcount() + "");

        // Codes 0, 1 and 2 set 未开始, 招募中 or 已结束; any other code leaves whatever text the recycled
        // row already had.
        if (bean.getTime() == 0) {
            holder.tvStatus.setText("未开始");
        } else if (bean.getTime() == 1) {
            holder.tvStatus.setText("招募中");
        } else if (bean.getTime() == 2) {
            holder.tvStatus.setText("已结束");
        }

        // The count shown is getNum less one, so a num of 3 shows 已有2个社群加入.
        holder.tvJoinNum.setText("已有" + (bean.getNum() - 1) + "个社群加入");

        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, UnionDetailH5Activity.class);
                // The click only works when context is a Sq_UnionActivity, because its getAssonId
                // supplies the asson_id extra; any other context makes the cast throw.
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
