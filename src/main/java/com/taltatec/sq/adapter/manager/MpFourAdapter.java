/*
 * Shows a list of articles as RecyclerView rows, each with a cover image, title, time, view count
 * and comment count. Each holder inflates adapter_four_mp once. bindHolder copies one item's
 * fields into the MpFourHolder views and attaches a row click that reports the bound position to
 * an optional OnDialogButtonListener. Text is written only when it is non-empty, and the cover
 * falls back to ease_default_avatar if Glide cannot load it.
 */
package com.taltatec.sq.adapter.manager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.model.MPFourBean;

import java.util.List;

public class MpFourAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MPFourBean.ActivityArrayBean> items;
    /**
     * Optional; while it is null, row taps are ignored.
     */
    private OnDialogButtonListener itemClickListener;


    public void setItemClickListener(OnDialogButtonListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public MpFourAdapter(Context context, List<MPFourBean.ActivityArrayBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Every row uses the same layout, so viewType is not read.
     */
    public MpFourHolder createHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_four_mp, parent, false);
        return new MpFourHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MpFourHolder) holder, position);
    }

    /**
     * Runs on every bind, including for recycled holders, and replaces the click handler each time
     * so that it reports this row's position.
     */
    public void bindHolder(MpFourHolder holder, final int position) {
        MPFourBean.ActivityArrayBean item = items.get(position);
        setTextIfNotEmpty(holder.titleView, item.getTitle());
        setTextIfNotEmpty(holder.timeView, item.getBuildTime());
        // Appending "" turns the count into text such as "0" before the emptiness check.
        setTextIfNotEmpty(holder.seeView, item.getSkipcount() + "");
        setTextIfNotEmpty(holder.talkView, item.getCommentcount() + "");
        // error(...) shows the default avatar when the file URL fails to load.
        Glide.with(context).load(item.getFilename()).error(R.drawable.ease_default_avatar).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // For row clicks the third argument is always an empty string.
                    itemClickListener.onDialogButtonClick(view, position, "");
                }
            }
        });
    }


    /**
     * Empty or null text is skipped, and the view keeps its current content.
     */
    private void setTextIfNotEmpty(TextView target, String src) {
        if (target != null && !TextUtils.isEmpty(src)) {
            target.setText(src);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the five views looked up from the inflated row.
     */
    public class MpFourHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;
        public TextView timeView;
        public TextView seeView;
        public TextView talkView;

        public MpFourHolder(View inflate) {
            super(inflate);
            this.imageView = ((ImageView) inflate.findViewById(R.id.img));
            this.titleView = ((TextView) inflate.findViewById(R.id.title));
            this.timeView = ((TextView) inflate.findViewById(R.id.time));
            this.seeView = ((TextView) inflate.findViewById(R.id.see));
            this.talkView = ((TextView) inflate.findViewById(R.id.talk));
        }
    }
}
