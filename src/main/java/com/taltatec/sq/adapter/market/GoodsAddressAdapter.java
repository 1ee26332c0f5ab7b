/*
 * Lists delivery addresses, one row per AdreesBean.ListBean, each with delete, edit and a radio
 * button, and forwards taps to one OnDialogButtonListener as view, position and action.
 * onCreateViewHolder inflates adapter_address_market_item, and onBindViewHolder fills the row
 * through bindHolder. Actions are "del", "edit" and "check", or "" for a tap on the row itself,
 * which is passed on only while selectMode is 0. Text goes through setTextIfNotEmpty, so an empty
 * value leaves a view's existing text in place.
 */
package com.taltatec.sq.adapter.market;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.model.market.AdreesBean;

import java.util.List;

public class GoodsAddressAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<AdreesBean.ListBean> items;

    public GoodsAddressAdapter(Context context, List<AdreesBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * While null, every tap handler set in bindHolder ignores the click.
     */
    private OnDialogButtonListener listener;

    public void setListener(OnDialogButtonListener listener) {
        this.listener = listener;
    }

    public Hoder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_address_market_item, parent, false);
        return new Hoder(view);
    }

    public void bindHolder(Hoder holder, final int position) {
        AdreesBean.ListBean bean = items.get(position);
        setTextIfNotEmpty(holder.name, bean.getName());
        setTextIfNotEmpty(holder.phone, bean.getMobile());
        // Province and address are joined with no separator, and a null part appears as the text
        // "null" because string concatenation converts it.
        setTextIfNotEmpty(holder.address, bean.getProvince() + bean.getAddress());
        // Checked for flag 0 and unchecked for any other value; setChecked runs on every bind, so
        // a recycled row does not keep the previous state.
        holder.check.setChecked(bean.getFlag()==0);
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDialogButtonClick(view, position, "del");
                }
            }
        });

        holder.editAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDialogButtonClick(view, position, "edit");
                }
            }
        });

        // Set on every bind, so the radio button shows whatever visibility the recycled view had
        // before.
        holder.check.setVisibility(View.VISIBLE);
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDialogButtonClick(view, position, "check");
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at bind time, as the other three handlers do.
                if (listener != null&&selectMode==0){
                    listener.onDialogButtonClick(view, position, "");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((Hoder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    // item clicks reach the listener only while this is 0
    private int selectMode= 0;
    public class Hoder extends RecyclerView.ViewHolder {
        @Bind(R.id.del)
        ImageView del;
        @Bind(R.id.edit_address)
        ImageView editAddress;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.phone)
        TextView phone;
        @Bind(R.id.address)
        TextView address;
        @Bind(R.id.check)
        RadioButton check;

        public Hoder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Skips both a null view and null or empty text; in those cases the view's current text stays
     * as it is.
     */
    private void setTextIfNotEmpty(TextView text, String data) {
        if (text != null && !TextUtils.isEmpty(data)) {
            text.setText(data);
        }
    }
}
