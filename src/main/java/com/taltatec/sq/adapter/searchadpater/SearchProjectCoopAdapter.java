/*
 * Feeds a list view with a second kind of search result, each row inflated from item_inner_coop.
 * The constructor copies the first page, addItems appends further pages and refreshes, and getView
 * reuses holders kept in the row tag. Each row picks a square or circular face icon from holdType
 * and loads a poster picture. It also fills the counts, city, time, title and name. A tap on the
 * poster opens NewCoopDetailH5Activity with the bean's activity id and asson id.
 */
package com.taltatec.sq.adapter.searchadpater;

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
import com.taltatec.sq.activity.activityh5detail.NewCoopDetailH5Activity;
import com.taltatec.sq.model.searchresultmodel.SearchProjectCoopBean;
import com.taltatec.sq.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchProjectCoopAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter owns this list and it is never null; a null or empty initial list leaves it
     * empty.
     */
    private List<SearchProjectCoopBean.ParamArrayBean> items = new ArrayList<SearchProjectCoopBean.ParamArrayBean>();

    public SearchProjectCoopAdapter(Context context,
                                    List<SearchProjectCoopBean.ParamArrayBean> items) {
        this.context = context;
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * Null or empty pages are skipped and send no refresh.
     */
    public void addItems(List<SearchProjectCoopBean.ParamArrayBean> items) {
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.item_inner_coop, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The list supplies a position in the range 0..getCount()-1, so it indexes items directly.
        final SearchProjectCoopBean.ParamArrayBean bean = items.get(position);

        // holdType 0 shows the square ImageView, and any other value shows the CircleImageView.
        // Both visibilities are set on every bind because a recycled row may be in the other
        // state. The face file is loaded into whichever view is visible.
        if (bean.getHoldType() == 0) {
            holder.circleImageView.setVisibility(View.GONE);
            holder.ivSmall.setVisibility(View.VISIBLE);
            // dontAnimate makes Glide set the image directly, without a cross-fade.
            Glide.with(context).load(bean.getFacefile())
                    .dontAnimate().error(R.drawable.default_icon).into(holder.ivSmall);
        } else {
            holder.circleImageView.setVisibility(View.VISIBLE);
            holder.ivSmall.setVisibility(View.GONE);
            Glide.with(context).load(bean.getFacefile())
                    .dontAnimate().error(R.drawable.default_icon).into(holder.circleImageView);
        }

        Glide.with(context).load(bean.getPhotofile()).dontAnimate()
                .error(R.drawable.default_icon).into(holder.ivPostPic);

        // Counts are turned into text by string concatenation before setText.
        holder.tvComment.setText(bean.getCommentcount() + "");
        holder.tvScan.setText(bean.getSkipcount() + "");
        holder.tvTime.setText(bean.getHoldTime());
        holder.tvProName.setText(bean.getCityName());
        holder.tvTitle.setText(bean.getTitle());
        holder.tvName.setText(bean.getName());

        // Only the poster picture reacts to taps. The listener is reset on each bind, so it uses
        // the current bean's ids.
        holder.ivPostPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewCoopDetailH5Activity.class);
                intent.putExtra("ACTIVITY_ID", bean.getActivityId());
                intent.putExtra("asson_id", bean.getAssonId());
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * The holder is static, so it keeps no reference to the adapter, only the views that
     * ButterKnife binds.
     */
    static class ViewHolder {
        @Bind(R.id.iv_small_icon)
        ImageView ivSmall;
        @Bind(R.id.iv_circle_icon)
        CircleImageView circleImageView;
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
