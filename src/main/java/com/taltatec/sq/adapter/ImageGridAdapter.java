/*
 * Fills a grid with images from a URL array. Each cell loads through Glide with center crop and
 * uses the default avatar both while loading and on error. Tapping a cell opens ImageActivity at
 * that index with the whole array. Cells are reused through a holder stored in the view's tag.
 */
package com.taltatec.sq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;

/**
 * 类描述 图片适配器
 */
public class ImageGridAdapter extends BaseAdapter {
    private Context context;
    private String[] urls;
    /**
     * Controls whether getView starts a Glide load; when false, cells keep the image they already
     * hold.
     */
    private boolean loadImages = true;

    public ImageGridAdapter(Context context, String[] urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // A null array produces an empty grid.
        return urls != null ? urls.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return urls[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the cell's root layout params are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.imageview, null);
            holder = new ImageViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        if (loadImages) {
            Glide.with(context).load(urls[position])
                    .placeholder(R.drawable.ease_default_avatar)
                    .error(R.drawable.ease_default_avatar)
                    .centerCrop()
                    .into(holder.imageView);
        }

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the whole array along with the index so ImageActivity can start at the
                // tapped image.
                ImageActivity.startAtPosition(context, position, urls);
            }
        });
        return convertView;
    }

    class ImageViewHolder {
        ImageView imageView;
    }
}
