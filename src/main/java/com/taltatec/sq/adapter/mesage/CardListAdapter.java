/*
 * Shows a list of card entries in a RecyclerView, each as a face image loaded through Glide and a
 * name. The adapter reads the list it was given at construction directly, so that list's size and
 * order decide the rows. A click on a row, or on its face image, goes to one
 * OnDialogButtonListener with the row position and a null tag. Nothing is sent while no listener
 * is set.
 */
package com.taltatec.sq.adapter.mesage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.model.collect.GroomListBean;

import java.util.List;

public class CardListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, so changes to this list appear only after the caller notifies
     * the adapter.
     */
    private List<GroomListBean.CardListBean> cards;
    private Context context;
    private OnDialogButtonListener itemClickListener;

    /**
     * Can be set or replaced at any time, because the click handlers read this field when a click
     * happens, not when the holder is created.
     */
    public void setItemClickListener(OnDialogButtonListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public CardListAdapter(Context context,List<GroomListBean.CardListBean> cards) {
        this.context=context;
        this.cards=cards;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
    }

    /**
     * Click listeners are attached once per holder, not on every bind. The value passed on is read
     * from holder.getAdapterPosition() when clicked, not captured at bind time.
     */
    public CardViewHolder createCardViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.groom_list_item, parent, false);
        final CardViewHolder holder = new CardViewHolder(v);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition() returns NO_POSITION (-1) while a row is being removed, and
                // that value is passed on unchanged.
                if (itemClickListener != null)
                    itemClickListener.onDialogButtonClick(v, holder.getAdapterPosition(), null);
            }
        });
        holder.faceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onDialogButtonClick(v, holder.getAdapterPosition(), null);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CardViewHolder instances.
        bindCard((CardViewHolder) holder, position);
    }

    public void bindCard(CardViewHolder holder, int position) {
        // The position comes from RecyclerView and lies in 0..getItemCount()-1 of the shared list.
        GroomListBean.CardListBean info = cards.get(position);
        Glide.with(context).load(info.getFacefile())
                .into(holder.faceImage);
        holder.nameText.setText(info.getName());

    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView faceImage;


        public CardViewHolder(View itemView) {
            super(itemView);
            faceImage = (ImageView) itemView.findViewById(R.id.face);
            nameText = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
