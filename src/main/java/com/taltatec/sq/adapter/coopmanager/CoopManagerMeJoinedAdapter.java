/*
 * Feeds a list widget with one row for each CoopManagerBean.EmplInfoBean entry and, unlike the
 * other two adapters, shows all of them. Lists arrive through the constructor, replaceItems or
 * appendItems and are copied into items. getView reuses or inflates an item_inner_coop row and
 * fills two images plus title, type, province, view and comment counts and time through
 * ViewHolder. It also makes the row open CoopDetailsInfoActivity. That click reads the asson id
 * from the context, so the adapter has to live inside a CoopManagerActivity.
 */
package com.taltatec.sq.adapter.coopmanager;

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
import com.taltatec.sq.activity.bee_picture.CoopDetailsInfoActivity;
import com.taltatec.sq.activity.secretinnercenter.CoopManagerActivity;
import com.taltatec.sq.model.CoopManagerBean;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

public class CoopManagerMeJoinedAdapter extends BaseAdapter {
    private List<CoopManagerBean.EmplInfoBean> items = new ArrayList<>();
    private Context context;

    /**
     * A null or empty list leaves items empty, and the list then shows no rows.
     */
    public CoopManagerMeJoinedAdapter(Context context, List<CoopManagerBean.EmplInfoBean> items) {
        this.context = context;
        if( items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * A null or empty argument does nothing and sends no refresh, so the old rows remain.
     */
    public void replaceItems(List<CoopManagerBean.EmplInfoBean> items) {
        if( items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Every appended entry becomes visible, since getCount has no cap here; for example, 4 stored
     * plus 3 appended shows 7 rows.
     */
    public void appendItems(List<CoopManagerBean.EmplInfoBean> items) {
        if( items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // items starts as an empty list and is never reassigned, so the result is simply the
        // number of stored entries.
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
        ViewHolder holder;
        // A new row is inflated only when none is offered for reuse; its holder is kept as the tag
        // so recycled rows skip the lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_inner_coop, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CoopManagerBean.EmplInfoBean bean = items.get(position);
        // Two separate loads: the poster falls back to back_default and the face image to
        // default_icon. No cache strategy is set, so Glide's default applies.
        Glide.with(context).load(bean.getPhotofile()).error(R.drawable.back_default).into(holder.ivPostPic);
        Glide.with(context).load(bean.getFacefile()).error(R.drawable.default_icon).into(holder.ivSmallIcon);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvName.setText(bean.getTypeName());
        holder.tvProName.setText(bean.getProvinceName());
        // Concatenating with "" builds a String, so the text overload of setText runs. An int
        // passed directly would pick the resource-id overload instead.
        holder.tvScan.setText("" + bean.getSkipcount());
        holder.tvComment.setText("" + bean.getCommentcount());
        holder.tvTime.setText(bean.getHoldTime());
        // The listener is replaced on each bind and captures the current bean, so recycled rows
        // open the right entry.
        holder.llItemCoop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CoopDetailsInfoActivity.class);
                intent.putExtra("ACTIVITY_ID", bean.getActivityId());
                // Casts the context on tap, so any other host Context fails with
                // ClassCastException when a row is clicked.
                intent.putExtra("asson_id", ((CoopManagerActivity)context).getAssonId());
                intent.putExtra("type_name", bean.getTypeName());
                intent.putExtra("coop_title", bean.getTitle());
                // is_service takes the bean's own iscoop value here, where the other two adapters
                // send a fixed 0 or 1.
                intent.putExtra("is_service",bean.getIscoop());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * ButterKnife fills these fields in the constructor. Their types must match the widgets in
     * item_inner_coop, and iv_small_icon in particular must be a HexagonView.
     */
    class ViewHolder {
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
        @Bind(R.id.iv_small_icon)
        HexagonView ivSmallIcon;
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
        @Bind(R.id.ll_item_coop)
        LinearLayout llItemCoop;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
