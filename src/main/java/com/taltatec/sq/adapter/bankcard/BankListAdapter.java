/*
 * Shows bank cards in an AdapterView, one row per card with a logo, bank name, card type, masked
 * number and delete icon. The constructor copies the given list into the adapter's own list.
 * getView inflates or reuses a row and fills it through a ViewHolder stored as the row's tag.
 * setShowDelete shows or hides the delete icon on every row by redrawing. A click on a delete icon
 * is passed, with that row's card, to the listener set through setDeleteListener when one is set.
 */
package com.taltatec.sq.adapter.bankcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.model.BankBean;

import java.util.ArrayList;
import java.util.List;

public class BankListAdapter extends BaseAdapter {
    /**
     * Own copy of the cards, indexed by position in getView; the shown code fills it only in the
     * constructor.
     */
    private List<BankBean.BankListBean> bankList = new ArrayList<>();
    private boolean showDelete = false;
    private Context context;

    public BankListAdapter(Context context, List<BankBean.BankListBean> list) {
        this.context = context;
        // A null or empty list leaves bankList empty, so getCount returns 0 and no rows are drawn.
        if (list != null && list.size() > 0) {
            bankList.clear();
            bankList.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return bankList == null ? 0 : bankList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated only when no recycled view is offered. The holder is kept as the tag
        // so that a reused row skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BankBean.BankListBean bank = bankList.get(position);
        Glide.with(context).load(bank.getLogofile()).error(R.drawable.default_icon).into(holder.ivBankIcon);
        // Only the last three characters of the card number follow the fixed mask. For cardNo
        // "1234567890123456" the row shows "**** **** **** **** 456".
        String cardNum = "**** **** **** **** " + bank.getCardNo().substring(bank.getCardNo().length() - 3, bank.getCardNo().length());
        holder.tvAccountNum.setText(cardNum);
        holder.tvBankType.setText(bank.getBankname());
        holder.tvCardType.setText(bank.getTypename());
        // Visibility is set on every bind because rows are reused, so a recycled row does not keep
        // the previous setting.
        holder.ivDel.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        // The listener is replaced on each bind so that it refers to the card this row now shows,
        // not the one it showed before reuse.
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(deleteListener != null) {
                    deleteListener.onDeleteClick(holder.ivDel, bank);
                }
            }
        });
        return convertView;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        notifyDataSetChanged();
    }

    class ViewHolder {
        @Bind(R.id.iv_bank_icon)
        ImageView ivBankIcon;
        @Bind(R.id.tv_bank_type)
        TextView tvBankType;
        @Bind(R.id.tv_card_type)
        TextView tvCardType;
        @Bind(R.id.tv_account_num)
        TextView tvAccountNum;
        @Bind(R.id.iv_del_bank)
        ImageView ivDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Null until setDeleteListener is called; delete clicks are ignored while it is null.
     */
    private OnDeleteClickListener deleteListener;

    public interface OnDeleteClickListener {
        void onDeleteClick(ImageView view, BankBean.BankListBean bankBean);
    }

    public void setDeleteListener(OnDeleteClickListener listener) {
        deleteListener = listener;
    }
}
