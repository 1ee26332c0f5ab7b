/*
 * Shows a row of applicant avatars from a list of image URLs, one item per URL. Glide loads each
 * one into a hexagon view, with a default icon on failure and full disk caching. The constructor
 * copies the URLs, so a null or empty list gives no items.
 */
package com.taltatec.sq.adapter.squnion;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

public class SqUnionApplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Copied at construction; later changes to the caller's list are not seen.
     */
    private List<String> avatars = new ArrayList<>();

    public SqUnionApplyAdapter(Context context, List<String> avatars) {
        this.context = context;
        if (avatars != null && avatars.size() > 0) {
            this.avatars.clear();
            this.avatars.addAll(avatars);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated with no parent, using the context given at construction.
        return new MyViewHolder(View.inflate(context,R.layout.item_sign_up_icon_layout_liu,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder= (MyViewHolder) holder;
        // Positions map one to one to URLs: position 2 loads the third URL.
        Glide.with(context)
                .load(avatars.get(position))
                .error(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(myViewHolder.ivIcon);
    }

    @Override
    public int getItemCount() {
        return avatars==null?0:avatars.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_icon)
        HexagonView ivIcon;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
