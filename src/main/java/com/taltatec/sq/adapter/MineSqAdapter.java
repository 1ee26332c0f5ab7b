/*
 * Binds a mixed list of association entries into one checkable row layout. An item may be a
 * MineAsson.MineArrayBean, an ItpBean.AssonInfoBean or a LmpBean.UnionArrayBean; bindItem fills
 * the row from whichever it is, and any other type leaves the row as it was. Each row has a
 * selection checkbox and a second checkbox that switches the shown amount between the half and the
 * full money value, and both write their state back into the bean fields ischeck and ischecksee.
 * Changes go to one optional OnCheckChangeListener: selection changes carry the list position, and
 * price toggles carry -1.
 */
package com.taltatec.sq.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.model.ItpBean;
import com.taltatec.sq.model.LmpBean;
import com.taltatec.sq.model.MineAsson;
import com.lzy.widget.HexagonView;

import java.util.List;

/**
 * 个人列表数据适配器
 */

public class MineSqAdapter extends RecyclerView.Adapter{

    /**
     * Null until setOnCheckListener is called. While it is null, the checkboxes still update the
     * beans but report nothing.
     */
    private OnCheckChangeListener onCheckListener;
    /**
     * The element type is a wildcard because three unrelated bean classes share this list;
     * bindItem sorts them out with instanceof.
     */
    private List<?> items;
    private Context context;

    public MineSqAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * viewType is ignored, because every row uses the same layout.
     */
    public MineSqViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_mine_sq, parent, false);
        return new MineSqViewHolder(v);
    }

    public void bindItem(final MineSqViewHolder holder, final int position) {
        Object obj = items.get(position);
        // The three instanceof blocks are independent ifs; an object matches at most one of them,
        // because each casts to a different bean class.
        if(obj instanceof MineAsson.MineArrayBean){
            final MineAsson.MineArrayBean mAsson = (MineAsson.MineArrayBean) obj;
            Glide.with(context).load(mAsson.getLogofile())
                    .error(R.drawable.ease_default_avatar)
                    .into(holder.headView);
            holder.titleText.setText(mAsson.getName());
            holder.peopleNumText.setText(mAsson.getCount()+"人");
            holder.collectText.setText(mAsson.getDynamicrt() + "分");
            // The listener is attached before setChecked. If the recycled box's state differs from
            // ischecksee, restoring it fires this listener, which rewrites the same value, redraws
            // the amount and, for a selected item, reports -1 again.
            holder.seeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mAsson.ischecksee = isChecked;
                    if (isChecked) {
                        // With halfmoney 50 and allmoney 100, the row shows "金额:50元" when the
                        // toggle is on and "金额:100元" when it is off.
                        holder.moneyText.setText("金额:" + mAsson.getHalfmoney() + "元");
                    } else {
                        holder.moneyText.setText("金额:" + mAsson.getAllmoney() + "元");
                    }
                    if (onCheckListener != null) {
                        // A price toggle is reported only for selected items, and -1 in place of a
                        // position sets it apart from selection changes.
                        if(mAsson.ischeck) {
                            onCheckListener.onCheckChanged(buttonView, isChecked, -1);
                        }
                    }
                }
            });
            // The amount is also set directly, because setChecked fires the listener only when the
            // box's state actually changes.
            holder.seeCheckBox.setChecked(mAsson.ischecksee);
            if (mAsson.ischecksee) {
                holder.moneyText.setText("金额:" + mAsson.getHalfmoney() + "元");
            } else {
                holder.moneyText.setText("金额:" + mAsson.getAllmoney() + "元");
            }
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mAsson.ischeck = isChecked;
                    if (onCheckListener != null) {
                        onCheckListener.onCheckChanged(buttonView,isChecked, position);
                    }
                }
            });
            // Clears a click listener that an ItpBean row may have left on this recycled holder.
            holder.checkBox.setOnClickListener(null);
            holder.checkBox.setChecked(mAsson.ischeck);
        }
        // In this branch, selection is tracked by click instead of by check change. The change
        // listener is cleared first, so the setChecked at the end reports nothing, and only user
        // taps update ischeck and notify the listener.
        if(obj instanceof ItpBean.AssonInfoBean){
            final ItpBean.AssonInfoBean mAsson = (ItpBean.AssonInfoBean) obj;
            Glide.with(context).load(mAsson.getLogoFile())
                    .error(R.drawable.ease_default_avatar)
                    .into(holder.headView);
            holder.titleText.setText(mAsson.getName());
            holder.peopleNumText.setText(mAsson.getCount()+"人");
            holder.collectText.setText(mAsson.getDynamicrt() + "分");
            holder.seeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mAsson.ischecksee = isChecked;
                    if (isChecked) {
                        holder.moneyText.setText("金额:" + mAsson.getHalfmoney() + "元");
                    } else {
                        holder.moneyText.setText("金额:" + mAsson.getAllmoney() + "元");
                    }
                    if (onCheckListener != null) {
                        if (mAsson.ischeck) {
                            onCheckListener.onCheckChanged(buttonView, isChecked, -1);
                        }
                    }
                }
            });
            holder.seeCheckBox.setChecked(mAsson.ischecksee);
            if (mAsson.ischecksee) {
                holder.moneyText.setText("金额:" + mAsson.getHalfmoney() + "元");
            } else {
                holder.moneyText.setText("金额:" + mAsson.getAllmoney() + "元");
            }
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On a click the box has already toggled, so isChecked() is the new state.
                    mAsson.ischeck = holder.checkBox.isChecked();
                    if (onCheckListener != null) {
                        onCheckListener.onCheckChanged(holder.checkBox, mAsson.ischeck, position);
                    }
                }
            });
            holder.checkBox.setChecked(mAsson.ischeck);
        }
        if(obj instanceof LmpBean.UnionArrayBean){
            final LmpBean.UnionArrayBean mAsson = (LmpBean.UnionArrayBean) obj;
            Glide.with(context).load(mAsson.getLogofile())
                    .error(R.drawable.ease_default_avatar)
                    .into(holder.headView);
            holder.titleText.setText(mAsson.getName());
            holder.peopleNumText.setText(mAsson.getCount() + "人");
            // As in the first branch, this removes a click listener left by an ItpBean row before
            // the change listener is attached.
            holder.checkBox.setOnClickListener(null);
            holder.collectText.setText(mAsson.getDynamicrt() + "分");
            holder.seeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mAsson.ischecksee = isChecked;
                    if (isChecked) {
                        holder.moneyText.setText("金额:" + mAsson.getHalfmoney() + "元");
                    } else {
                        holder.moneyText.setText("金额:" + mAsson.getAllmoney() + "元");
                    }
                    if (onCheckListener != null) {
                        if (mAsson.ischeck) {
                            onCheckListener.onCheckChanged(buttonView, isChecked, -1);
                        }
                    }
                }
            });
            holder.seeCheckBox.setChecked(mAsson.ischecksee);
            if (mAsson.ischecksee) {
                holder.moneyText.setText("金额:" + mAsson.getHalfmoney() + "元");
            } else {
                holder.moneyText.setText("金额:" + mAsson.getAllmoney() + "元");
            }
            // Attached before setChecked, so restoring a different state on a recycled box reports
            // a selection change with this position.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mAsson.ischeck = isChecked;
                    if (onCheckListener != null) {
                        onCheckListener.onCheckChanged(buttonView,isChecked, position);
                    }
                }
            });
            holder.checkBox.setChecked(mAsson.ischeck);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates MineSqViewHolder.
        bindItem((MineSqViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    public class MineSqViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleText;
        public final CheckBox checkBox;
        public final CheckBox seeCheckBox;
        public final HexagonView headView;
        public final TextView collectText;
        public final TextView peopleNumText;
        public final TextView moneyText;


        public MineSqViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.title);
            checkBox = (CheckBox) itemView.findViewById(R.id.check);
            seeCheckBox = (CheckBox) itemView.findViewById(R.id.check_see);
            headView = (HexagonView) itemView.findViewById(R.id.action_detail_head);
            peopleNumText = (TextView) itemView.findViewById(R.id.people_num);
            collectText = (TextView) itemView.findViewById(R.id.collect);
            moneyText = (TextView) itemView.findViewById(R.id.money);
        }
    }

    /**
     * position is the list index for selection changes, and -1 for price toggles of items that are
     * already selected.
     */
    public interface OnCheckChangeListener{
        void onCheckChanged(CompoundButton compoundButton,boolean isChecked,int position);
    }

    /**
     * The listener can be replaced at any time; the checkbox callbacks read the field when they
     * fire, so existing rows use the new listener.
     */
    public void setOnCheckListener(OnCheckChangeListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }


}
