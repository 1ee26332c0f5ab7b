/*
 * Fills a ListView with cooperation projects from GroupProCoopBean, one row per entry in an
 * internal list. The constructor copies the first batch, and addProjects appends later batches and
 * calls notifyDataSetChanged. getView reuses rows through a ButterKnife-bound ViewHolder kept as
 * the row tag, loads images with Glide and sets the text fields. The hold type chooses between a
 * circle avatar and a hexagon avatar. A tap on the post image opens NewCoopDetailH5Activity with
 * the project's activity id and asson id.
 */
package com.taltatec.sq.adapter.procoop;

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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.activityh5detail.NewCoopDetailH5Activity;
import com.taltatec.sq.model.GroupProCoopBean;
import com.taltatec.sq.view.CircleImageView;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

public class ProjectCoopAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * The adapter owns this list; it is never null, and callers' lists are copied into it rather
     * than stored.
     */
    private List<GroupProCoopBean.CooperProjectBean> items = new ArrayList<>();

    public ProjectCoopAdapter(Context context, List<GroupProCoopBean.CooperProjectBean> projects) {
        this.mContext = context;
        // A null or empty argument leaves items empty, so the list shows no rows.
        if (projects != null && projects.size() > 0) {
            items.clear();
            items.addAll(projects);
        }
    }


    /**
     * Appends to the current entries and never replaces them; a null or empty list is ignored and
     * nothing is refreshed.
     */
    public void addProjects(List<GroupProCoopBean.CooperProjectBean> projects) {
        if (projects != null && projects.size() > 0) {
            items.addAll(projects);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
        ViewHolder viewHolder;

        // Creates and tags a new row only when there is nothing to recycle; a recycled row gives
        // back its ViewHolder from the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_inner_coop, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final GroupProCoopBean.CooperProjectBean project = items.get(position);

        //设置头像
        if (project.getHoldType() == 1) {
            viewHolder.circleImageView.setVisibility(View.VISIBLE);
            viewHolder.ivSmall.setVisibility(View.GONE);
            // dontAnimate makes Glide show the avatar without its fade-in, and default_icon is
            // shown when the load fails.
            com.bumptech.glide.Glide.with(mContext)
                    .load(project.getFacefile())
                    .error(R.drawable.default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(viewHolder.circleImageView);
        }else {
            viewHolder.circleImageView.setVisibility(View.GONE);
            viewHolder.ivSmall.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(mContext)
                    .load(project.getFacefile())
                    .error(R.drawable.default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(viewHolder.ivSmall);
        }


        //设置图片
        com.bumptech.glide.Glide.with(mContext)
                .load(project.getPhotofile())
                .error(R.drawable.back_default)
                .dontAnimate()
                .into(viewHolder.ivPostPic);

        // Joining the counts with an empty string turns them into text before they are shown.
        viewHolder.tvComment.setText(project.getCommentcount() + "");
        viewHolder.tvScan.setText(project.getSkipcount() + "");
        viewHolder.tvTime.setText(project.getHoldTime());
        // Only the province name is shown here, while ActServerAdapter also adds the city name.
        viewHolder.tvProName.setText(project.getProvinceName());
        viewHolder.tvTitle.setText(project.getTitle());
        viewHolder.tvName.setText(project.getName());

        // The listener is set again on each bind so that it opens the project at this position,
        // not the one a recycled row showed before.
        viewHolder.ivPostPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewCoopDetailH5Activity.class);
                // The id passed here comes from getActivityId(), under the same "ACTIVITY_ID" key
                // that ActServerAdapter uses.
                intent.putExtra("ACTIVITY_ID",project.getActivityId());
                intent.putExtra("asson_id",project.getAssonId());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * ButterKnife.bind fills these fields through ProjectCoopAdapter$ViewHolder$$ViewBinder; the
     * class is static, so it holds no reference to the adapter.
     */
    static class ViewHolder {
        @Bind(R.id.iv_circle_icon)
        CircleImageView circleImageView;
        @Bind(R.id.iv_small_icon)
        HexagonView ivSmall;
        @Bind(R.id.iv_post_pic)
        ImageView ivPostPic;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.ll_top)
        LinearLayout llTop;
        @Bind(R.id.tv_pro_name)
        TextView tvProName;
        @Bind(R.id.iv_scan)
        ImageView ivScan;
        @Bind(R.id.tv_scan)
        TextView tvScan;
        @Bind(R.id.iv_com)
        ImageView ivCom;
        @Bind(R.id.tv_comment)
        TextView tvComment;
        @Bind(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
