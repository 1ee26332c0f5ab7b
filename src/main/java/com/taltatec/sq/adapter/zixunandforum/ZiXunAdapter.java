/*
 * Shows a list of news items in a ListView, each with a thumbnail, time, title, view count and
 * comment count. The constructor copies the first batch of items, and addDataBeforeLast appends
 * later batches and refreshes the list. Tapping any item opens ZixunDetailH5Activity with the
 * item's id and model and the type given at construction.
 */
package com.taltatec.sq.adapter.zixunandforum;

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
import com.taltatec.sq.activity.activityh5detail.ZixunDetailH5Activity;
import com.taltatec.sq.model.ZiXunBean;

import java.util.ArrayList;
import java.util.List;

public class ZiXunAdapter extends BaseAdapter {

    private List<ZiXunBean.MineDynInfoBean> items = new ArrayList<>();
    private Context context;
     /**
      * Passed unchanged as the lt_type extra on every tap. It holds -1 only until the constructor
      * assigns it.
      */
     private int type=-1;

    public ZiXunAdapter(Context context, List<ZiXunBean.MineDynInfoBean> list,int type) {
        this.context = context;
        // Null or empty input leaves items empty instead of throwing.
        if (list!=null&&list.size()>0){
            items.clear();
            items.addAll(list);
        }
        this.type=type;
    }

    @Override
    public int getCount() {
        return items==null?0:items.size();
    }

    /**
     * New items go after the current last one. For example, [A, B, C] plus [X, Y] becomes
     * [A, B, C, X, Y]. Null or empty input changes nothing.
     */
    public void addDataBeforeLast(List<ZiXunBean.MineDynInfoBean> list){
        if (list==null||list.size()<=0){
            return;
        }
        items.addAll(list);
        // Makes the ListView ask for the new count and bind the added rows.
        notifyDataSetChanged();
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
        ViewHolder holder;

        if (convertView==null){
            // The view is inflated once and its holder is cached in the tag, so later binds skip
            // the lookups.
            convertView=View.inflate(context, R.layout.item_zixun_layout,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }

        final ZiXunBean.MineDynInfoBean bean=items.get(position);
        // thumbnail(0.5f) first shows the image at half size while the full image loads. back_sq
        // replaces it if loading fails.
        Glide.with(context)
                .load(bean.getFilename())
                .thumbnail(0.5f)
                .error(R.drawable.back_sq)
                .into(holder.ivIcon);
        holder.tvTime.setText(bean.getBuildTime());
        holder.tvName.setText(bean.getTitle());
        // The "" prefix turns the argument into a String, so setText shows the value as text
        // whatever type the getter returns.
        holder.tvSeeNum.setText(""+bean.getSkipcount());
        holder.tvCommentCount.setText(""+bean.getCommentcount());
        // The listener is replaced on each bind, so a reused row opens the item it currently
        // shows.
        holder.llAllItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,ZixunDetailH5Activity.class);
                intent.putExtra("lt_type",type);
                intent.putExtra("det_id",bean.getId());
                intent.putExtra("kind_id",bean.getModel());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_see_num)
        TextView tvSeeNum;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.ll_all_item)
        LinearLayout llAllItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
