/*
 * Lists saved cards in a RecyclerView and reports taps to a listener. Each row shows a coloured
 * model marker picked by the card's model number, the build time, and either name and company or
 * the remark. A tap on the delete view calls the listener with action "del", and a tap elsewhere
 * on the row calls it with an empty action. Both pass the position captured when the row was
 * bound.
 */
package com.taltatec.sq.adapter.cardlist;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.model.collect.CardListBean;

import java.util.List;

public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.CardViewHolder> {

    /**
     * Read at click time, so it may be set before or after rows are bound; while it is null, taps
     * do nothing.
     */
    private OnDialogButtonListener listener;

    public void setListener(OnDialogButtonListener listener) {
        this.listener = listener;
    }

    private Context context;
    /**
     * Held by reference; getItemCount and binding read the caller's list directly.
     */
    private List<CardListBean.ListCardBean> cards;
    // background colour of the model marker, indexed by the card's model
    int[] backgroundColors = new int[]{Color.parseColor("#ffffff"),
            Color.parseColor("#ff0c0b"),
            Color.parseColor("#ff9c0b"),
            Color.parseColor("#e40cfe"),
            Color.parseColor("#0a72fe")};

    public CardListAdapter(Context context, List<CardListBean.ListCardBean> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.card_list_item, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, final int position) {
        CardListBean.ListCardBean bean = cards.get(position);
        // getModel() must be 0 to 4, the array's indices; a card with model 3, for example, gets
        // backgroundColors[3]. Any other value throws ArrayIndexOutOfBoundsException.
        holder.modelView.setBackgroundColor(backgroundColors[bean.getModel()]);
        holder.timeView.setText(bean.getBuildTime());

        // A non-empty remark is shown in place of the name, and the company line is left blank in
        // that case.
        if (TextUtils.isEmpty(bean.getRemark())) {
            holder.nameView.setText(bean.getName());
            holder.companyView.setText(bean.getCompany());
        } else {
            holder.nameView.setText(bean.getRemark());
            holder.companyView.setText("");
        }


        // The listener gets the bind-time position with action "del", which lets the caller tell a
        // delete from an ordinary row tap.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDialogButtonClick(v, position, "del");
                }
            }
        });

        // A tap anywhere else on the row reports the same position with an empty action string.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDialogButtonClick(v, position, "");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // No placeholder row here: an empty list shows no rows at all.
        return cards.size();
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {

        private final View deleteView;
        private final View modelView;
        public final TextView nameView;
        public final TextView companyView;
        public final TextView timeView;

        /**
         * Views are found once per holder. The delete and marker views are kept as plain Views,
         * since only a click listener and a background colour are set on them.
         */
        public CardViewHolder(View view) {
            super(view);
            deleteView = view.findViewById(R.id.del);
            modelView = view.findViewById(R.id.model);
            nameView = (TextView) view.findViewById(R.id.name);
            companyView = (TextView) view.findViewById(R.id.company);
            timeView = (TextView) view.findViewById(R.id.time);
        }
    }
}
