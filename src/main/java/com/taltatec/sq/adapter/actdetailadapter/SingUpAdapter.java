/*
 * Shows a row of sign-up avatars in a RecyclerView, one item_sign_up_icon_layout cell per entry,
 * each loaded with Glide from the entry's face file. The Context passed to the constructor is used
 * both to inflate cells and to load images.
 */
package com.taltatec.sq.adapter.actdetailadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.model.GoodsDetailBean;
import com.taltatec.sq.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SingUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GoodsDetailBean.SignupListBean> signupList = new ArrayList<>();

    public SingUpAdapter(Context context, List<GoodsDetailBean.SignupListBean> signupList) {
        this.context = context;
        // Copies the entries into the adapter's own list, so later additions or removals in the
        // caller's list are not seen here. A null or empty argument leaves the list empty, and the
        // adapter then shows no cells.
        if (signupList != null && signupList.size()>0) {
            this.signupList.clear();
            this.signupList.addAll(signupList);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_sign_up_icon_layout, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        final GoodsDetailBean.SignupListBean signupListBean = signupList.get(position);
        // If the image cannot be loaded, Glide shows the fengyou_03 drawable instead.
        Glide.with(context).load(signupListBean.getFacefile())
                .error(R.drawable.fengyou_03)
                .into(holder.ivIcon);

    }

    @Override
    public int getItemCount() {
        return signupList == null ? 0 : signupList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_icon)
        CircleImageView ivIcon;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
