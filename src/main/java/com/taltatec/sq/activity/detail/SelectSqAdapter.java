/*
 * Feeds the tickable list in SelectSqActivity. It keeps its own copy of the rows, renders each row
 * through a recycled ViewHolder, and stores each row's checked state on the row object itself.
 * Tapping a row flips its checkbox and the item's flag. getCheckedItems later scans those flags in
 * list order to report the selection. appendItems grows the same list for paging, so ticks persist
 * across loaded pages.
 */
package com.taltatec.sq.activity.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.model.FengWoSqBean;

import java.util.ArrayList;
import java.util.List;

public class SelectSqAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor copies the caller's items into this list, so later appends do not write into
     * the parsed response's list.
     */
    private List<FengWoSqBean.CommentInfoBean> commentList = new ArrayList<FengWoSqBean.CommentInfoBean>();

    public SelectSqAdapter(Context context, List<FengWoSqBean.CommentInfoBean> commentInfo) {
        this.context = context;
        commentList.clear();
        commentList.addAll(commentInfo);
    }

    @Override
    public int getCount() {
        return commentList == null ? 0 : commentList.size();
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
        // Only a new row is inflated and bound; a recycled row reuses the holder stored in its
        // tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_inner_group_selsect, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FengWoSqBean.CommentInfoBean item = commentList.get(position);
        holder.tvName.setText(item.getName());
        holder.count.setText(item.getCount() + "");
        // The score text is the value followed by a fixed suffix.
        holder.dynamic.setText(item.getDynamicrt() + " 分");
        // DiskCacheStrategy.ALL keeps both the downloaded and the resized images on disk, so
        // showing a row again does not refetch its image.
        Glide.with(context).load(item.getFilename())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivIcon);
        // The checkbox is reset from the item on every bind, so a recycled row never shows the
        // previous row's tick.
        holder.cbCheck.setChecked(item.isCheck());

        // The listener is replaced on each bind, so it captures this position's item and not the
        // one the recycled row showed before.
        final ViewHolder finalHolder = holder;
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox is flipped first, then its new state is copied into the item, and
                // the list is redrawn from the item flags.
                finalHolder.cbCheck.setChecked(!finalHolder.cbCheck.isChecked());
                if (finalHolder.cbCheck.isChecked()){
                    item.setCheck(true);
                    notifyDataSetChanged();
                }else {
                    item.setCheck(false);
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }
    /**
     * Returns a new list in display order, which is empty when nothing is ticked.
     */
    public List<FengWoSqBean.CommentInfoBean> getCheckedItems(){
        List<FengWoSqBean.CommentInfoBean> adapterChecked=new ArrayList<FengWoSqBean.CommentInfoBean>();
        for (int i=0;i<commentList.size();i++){
            if (commentList.get(i).isCheck()){
                adapterChecked.add(commentList.get(i));
            }
        }
        return adapterChecked;
    }
    /**
     * New rows go after the existing ones, which keep their checked flags.
     */
    public void appendItems(List<FengWoSqBean.CommentInfoBean> newItems) {
        commentList.addAll(newItems);
        notifyDataSetChanged();
    }
    class ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.count)
        TextView count;
        @Bind(R.id.dynamic)
        TextView dynamic;
        @Bind(R.id.cb_check)
        CheckBox cbCheck;
        @Bind(R.id.rl_item)
        RelativeLayout rl_item;
        @Bind(R.id.ll_item)
        LinearLayout ll_item;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
