/*
 * Renders a mixed list of association beans as logo-and-name rows in a RecyclerView and passes
 * taps to an optional listener. onBindViewHolder reads the element's type with instanceof to fetch
 * its name and logo, then loads the logo through Glide. Taps reach OnAssonClickListener with the
 * position the row was bound at. Until setOnAssonClickListener is called, taps do nothing.
 */
package com.taltatec.sq.adapter.group;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.model.MeAssonBean;

import java.util.List;

/**
 * My associations: the created, joined or followed ones of MeAssonBean, by logo and name. The
 * list is the caller's own, so its notifyDataSetChanged shows what the caller changed.
 */
public class AssonListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Called for a tapped row; pos is the adapter position the row had when it was last bound.
     */
    public interface OnAssonClickListener {
        void onAssonClick(View view, int pos);
    }

    private Context context;
    /**
     * Untyped because it holds three bean types. It is kept by reference and not copied.
     */
    private List items;
    private OnAssonClickListener listener;

    public AssonListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void setOnAssonClickListener(OnAssonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent, but not attaching to it, gives the row its layout params from
        // the RecyclerView while leaving the adding to the RecyclerView.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_asson_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        Object item = items.get(position);
        String name;
        String logo;
        // Elements must be one of the three bean types. Anything that is neither a CreateAssonBean
        // nor a MyassonBean reaches the GzBean cast.
        if (item instanceof MeAssonBean.CreateAssonBean) {
            name = ((MeAssonBean.CreateAssonBean) item).getName();
            logo = ((MeAssonBean.CreateAssonBean) item).getLogoFile();
        } else if (item instanceof MeAssonBean.MyassonBean) {
            name = ((MeAssonBean.MyassonBean) item).getName();
            logo = ((MeAssonBean.MyassonBean) item).getLogoFile();
        } else {
            name = ((MeAssonBean.GzBean) item).getName();
            logo = ((MeAssonBean.GzBean) item).getLogoFile();
        }
        viewHolder.tvName.setText(name);
        // Glide shows default_icon when the logo is missing or fails to load.
        Glide.with(context).load(logo).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.ivIcon);
        viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still gets taps
                // from rows that are already shown.
                if (listener != null) {
                    listener.onAssonClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Keeps the row's views, bound once when the holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_item)
        LinearLayout llItem;
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
