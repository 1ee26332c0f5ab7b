/*
 * Backs a list of past applications. Each row shows its update time, a member type, a nested list
 * of submitted name/value fields, and an optional detail block with a remark and a thumbnail grid.
 * The constructor copies the given records into its own list. getView maps one record onto a
 * recycled row through HistoryViewHolder, builds a fresh ApplyHistoryListAdapter for the nested
 * list, and builds an inline grid adapter for the images. Tapping a thumbnail opens ImageActivity
 * at that image's position among all of the record's images.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.model.newvipcenterbean.ApplyDataHistoryBean;
import com.taltatec.sq.view.MyGridView;
import com.taltatec.sq.view.MyListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：历史申请资料
 */

public class ApplyDataHistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Owned copy of the records; a null or empty constructor argument leaves it empty, so getCount
     * returns 0.
     */
    private List<ApplyDataHistoryBean.ApplyArrayBean> beans = new ArrayList<>();
    public ApplyDataHistoryAdapter(Context context, List<ApplyDataHistoryBean.ApplyArrayBean> beans) {
        this.context = context;
        if (beans != null && beans.size() > 0) {
            this.beans.clear();
            this.beans.addAll(beans);
        }
    }
    @Override
    public int getCount() {
        return beans.size();
    }
    @Override
    public Object getItem(int i) {
        return null;
    }
    @Override
    public long getItemId(int i) {
        return 0;
    }
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        HistoryViewHolder viewHolder;
        // On first use a row is inflated and its bound holder is stored in the tag. Recycled rows
        // reuse that holder, so every view below must be reset for the new record.
        if (convertView == null) {
            convertView=View.inflate(context, R.layout.item_apply_data_history_layout,null);
            viewHolder=new HistoryViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder=(HistoryViewHolder)convertView.getTag();
        }
        final ApplyDataHistoryBean.ApplyArrayBean applyArrayBean = beans.get(i);
        viewHolder.tvTime.setText(applyArrayBean.getBuildTime()+" 更新");
        // Type 0 reads as an individual member; any other value, for example 1 or 2, reads as an
        // organisation member.
        viewHolder.tvTypeName.setText(applyArrayBean.getType() == 0 ? "个人会员" : "单位会员");

        //申请的资料列表
        if (applyArrayBean.getList() != null && applyArrayBean.getList().size() > 0) {
            ApplyHistoryListAdapter listAdapter = new ApplyHistoryListAdapter(context, applyArrayBean.getList());
            viewHolder.myLvData.setAdapter(listAdapter);
        } else {
            // Clearing the adapter stops a recycled row from still showing the previous record's
            // fields.
            viewHolder.myLvData.setAdapter(null);
        }
        final List<String> imageArray = new ArrayList<>();
        String[] images = null;
        imageArray.clear();
        if (!TextUtils.isEmpty(applyArrayBean.getImgfile())) {
            // For example "a.jpg,b.jpg" yields two paths in imageArray, in the same order as
            // images, so a grid position also indexes images.
            images = applyArrayBean.getImgfile().split(",");
            for (int j=0;j<images.length;j++) {
                imageArray.add(images[j]);
            }
        }
        // The whole detail block is hidden only when the remark is empty and there are also no
        // images.
        if (TextUtils.isEmpty(applyArrayBean.getRemark()) && imageArray.size() <= 0) {
            viewHolder.llDetai.setVisibility(View.GONE);
        } else {
            viewHolder.llDetai.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(applyArrayBean.getRemark())) {
                // INVISIBLE, unlike GONE, keeps the remark's space in the layout when only images
                // are shown.
                viewHolder.tvRemark.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.tvRemark.setVisibility(View.VISIBLE);
                viewHolder.tvRemark.setText(applyArrayBean.getRemark());
            }
            if (imageArray.size() > 0) {
                // A final local, so the click listener below can reach the split array.
                final String[] finalImages = images;
                viewHolder.gvShow.setAdapter(new CommonAdapter<String>(context, R.layout.item_images_layout, imageArray) {
                    @Override
                    protected void convert(ViewHolder holder, final String path, final int position) {
                        ImageView imageView = holder.getView(R.id.iv_images);
                        // Each path is loaded as a bitmap, with a placeholder shown until it
                        // arrives and no fade. It is cached on disk in all forms.
                        Glide.with(mContext).load(path).asBitmap().placeholder(R.drawable.ease_default_image).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                        holder.setOnClickListener(R.id.iv_images, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ImageActivity.startAtPosition(mContext, position, finalImages);
                            }
                        });
                    }
                });
            } else {
                viewHolder.gvShow.setAdapter(null);
            }
        }
        return convertView;
    }
    class HistoryViewHolder {
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_type_name)
        TextView tvTypeName;
        @Bind(R.id.my_lv_data)
        MyListView myLvData;
        @Bind(R.id.tv_remark)
        TextView tvRemark;
        @Bind(R.id.gv_show)
        MyGridView gvShow;
        @Bind(R.id.ll_detai)
        LinearLayout llDetai;

        HistoryViewHolder(View view) {
            // Fills the six annotated fields through
            // ApplyDataHistoryAdapter$HistoryViewHolder$$ViewBinder; a missing id fails here,
            // right after inflation.
            ButterKnife.bind(this,view);
        }
    }
}
