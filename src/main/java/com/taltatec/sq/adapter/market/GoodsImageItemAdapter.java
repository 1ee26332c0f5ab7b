/*
 * Shows the photo of each promote bean, one row per bean. onCreateViewHolder inflates the
 * goods_image_item layout through createHolder, and onBindViewHolder casts the holder to Hoder and
 * has Glide load the bean's photofile into its image view. The list passed to the constructor is
 * kept as given and read on every call, so its size and order decide the rows, and a change to it
 * shows only after the adapter is notified.
 */
package com.taltatec.sq.adapter.market;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.model.market.GoodsBean;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

public class GoodsImageItemAdapter extends RecyclerView.Adapter {


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder, the only holder factory here, always returns a
        // Hoder.
        bindHolder((Hoder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    private Context context;
    private List<GoodsBean.ListPromoteBean> promoteBeans;


    public GoodsImageItemAdapter(Context context, List<GoodsBean.ListPromoteBean> promoteBeans) {
        this.context = context;
        this.promoteBeans = promoteBeans;
    }

    public Hoder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.goods_image_item, parent, false);
        return new Hoder(view);
    }


    public void bindHolder(Hoder holder, int position) {
        // Throws if position is outside the list, so the list must not shrink without notifying
        // the adapter.
        GoodsBean.ListPromoteBean promoteBean = promoteBeans.get(position);
        Glide.with(context)
                .load(promoteBean.getPhotofile()).into(holder.img);
        // Leaves the image with no click listener, so a click on it does nothing.
        holder.img.setOnClickListener(null);
    }


    @Override
    public int getItemCount() {
        return promoteBeans.size();
    }

    public class Hoder extends RecyclerView.ViewHolder {


        @Bind(R.id.img)
        EaseImageView img;

        public Hoder(View itemView) {
            super(itemView);
            // Fills img through the generated ViewBinder, so the inflated layout must contain a
            // view with id img.
            ButterKnife.bind(this, itemView);
        }
    }

}
