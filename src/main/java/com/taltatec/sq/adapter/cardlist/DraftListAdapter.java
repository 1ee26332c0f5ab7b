/*
 * Shows saved drafts in a RecyclerView, each row with a type icon, a title and a time. The icon is
 * chosen by comparing the draft's type with five type constants held in DraftActivity. Row taps
 * and delete taps go to one listener, told apart by the action string ("" or "del"), and both
 * carry the position captured at bind time.
 */
package com.taltatec.sq.adapter.cardlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.publish.draft.DraftActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.model.draft.DraftBean;

import java.util.List;

/**
 * 用于 草稿列表
 */
public class DraftListAdapter extends RecyclerView.Adapter<DraftListAdapter.DraftViewHolder> {

    /**
     * Looked up when a click happens; with no listener set, taps are ignored.
     */
    private OnDialogButtonListener listener;

    public void setListener(OnDialogButtonListener listener) {
        this.listener = listener;
    }

    private Context context;
    /**
     * Held by reference; rows always reflect the caller's current list.
     */
    private List<DraftBean> drafts;

    public DraftListAdapter(Context context, List<DraftBean> drafts) {
        this.context = context;
        this.drafts = drafts;
    }

    @Override
    public DraftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.draft_item, parent, false);
        return new DraftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DraftViewHolder holder, final int position) {
        DraftBean bean = drafts.get(position);
        // A type that matches none of the five constants sets no image, so the view keeps its
        // previous drawable.
        if (DraftActivity.TYPE_HD.equals(bean.getType())) {
            holder.imageView.setImageResource(R.drawable.draft_action);
        } else if (DraftActivity.TYPE_FW.equals(bean.getType())) {
            holder.imageView.setImageResource(R.drawable.draft_fw);
        } else if (DraftActivity.TYPE_SQ.equals(bean.getType())) {
            holder.imageView.setImageResource(R.drawable.draft_asson);
        } else if (DraftActivity.TYPE_KN.equals(bean.getType())) {
            holder.imageView.setImageResource(R.drawable.draft_unio);
        } else if (DraftActivity.TYPE_HZ.equals(bean.getType())) {
            holder.imageView.setImageResource(R.drawable.draft_hezuo);
        }
        // The literal text "null" counts as a missing name, the same as an empty one, and the
        // title is left empty for it.
        if (!TextUtils.isEmpty(bean.getName()) && !"null".equals(bean.getName())) {
            holder.titleView.setText(bean.getName());
        } else {
            holder.titleView.setText("");
        }
        // Time is written without checks, so a null time is passed straight to setText.
        holder.timeView.setText(bean.getTime());

        // Row tap: the empty action string marks it as an open request rather than a delete.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDialogButtonClick(v, position, "");
                }
            }
        });

        // Delete tap: action "del" with the same bind-time position.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDialogButtonClick(v, position, "del");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Each draft is one row; there is no placeholder when the list is empty.
        return drafts.size();
    }

    public class DraftViewHolder extends RecyclerView.ViewHolder {

        public View deleteView;
        public TextView titleView;
        public TextView timeView;
        public ImageView imageView;

        /**
         * findViewById runs once per holder; the delete view stays a plain View because only a
         * click listener is attached to it.
         */
        public DraftViewHolder(View view) {
            super(view);
            deleteView = view.findViewById(R.id.del);
            titleView = (TextView) view.findViewById(R.id.title);
            timeView = (TextView) view.findViewById(R.id.time);
            imageView = (ImageView) view.findViewById(R.id.img);
        }
    }
}
