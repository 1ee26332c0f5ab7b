/*
 * Supplies a list widget with rows built from a snapshot of CoopBean.CoopInfoBean items, taken
 * once in the constructor. getView inflates item_inner_coop only when no recycled row is offered.
 * It keeps a ViewHolder in the row's tag and reuses it, then fills two images through Glide and
 * six text views from the item at that position. Nothing changes the list after construction, so
 * the row count stays fixed for the adapter's lifetime.
 */
package com.taltatec.sq.adapter.innerfragmentadapter;

import android.content.Context;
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
import com.taltatec.sq.model.CoopBean;

import java.util.ArrayList;
import java.util.List;

public class MainInnerCoopAdapter extends BaseAdapter {
    private Context context;

    /**
     * Created empty and filled only by the constructor, so it is never null.
     */
    private List<CoopBean.CoopInfoBean> coopInfos = new ArrayList<>();

    public MainInnerCoopAdapter(Context context, List<CoopBean.CoopInfoBean> coops) {
        this.context = context;
        // A null or empty coops leaves the list empty, which gives zero rows. Otherwise the
        // references are copied into the adapter's own list, so later adds or removes on the
        // caller's list do not reach this adapter. The bean objects themselves are still shared.
        if (null != coops && coops.size() > 0) {
            coopInfos.clear();
            coopInfos.addAll(coops);
        }
    }

    @Override
    public int getCount() {
        return coopInfos == null ? 0 : coopInfos.size();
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
        // The first time a row slot is needed, the layout is inflated with no parent and its
        // holder is stored as the tag. A recycled convertView already carries its holder, so the
        // id lookups run once per row view rather than on every bind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_inner_coop, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // position must lie in 0 to getCount()-1. A shorter list would throw from get.
        CoopBean.CoopInfoBean coopInfoBean = coopInfos.get(position);
        // dontAnimate shows the loaded image without Glide's cross-fade. Loading into a reused
        // ImageView replaces that view's previous request, so a recycled row does not end up with
        // an older item's picture.
        Glide.with(context).load(coopInfoBean.getPhotofile()).dontAnimate().into(viewHolder.ivPostPic);
        Glide.with(context).load(coopInfoBean.getFacefile()).dontAnimate().into(viewHolder.ivSmall);
        // Concatenating with "" yields a String, so the text overload of setText is used. If a
        // count getter returns int, passing it directly would be read as a string resource id
        // instead.
        viewHolder.tvComment.setText(coopInfoBean.getCommentcount() + "");
        viewHolder.tvScan.setText(coopInfoBean.getSkipcount() + "");
        viewHolder.tvTime.setText(coopInfoBean.getHoldTime());
        viewHolder.tvProName.setText(coopInfoBean.getCityName());
        viewHolder.tvTitle.setText(coopInfoBean.getTitle());
        viewHolder.tvName.setText(coopInfoBean.getName());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_small_icon)
        ImageView ivSmall;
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
