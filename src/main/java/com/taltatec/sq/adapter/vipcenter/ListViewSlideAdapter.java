/*
 * Shows a list of BlockBean.ArrayInfoBean entries as swipeable rows whose only action is an edit
 * button. getView reuses a recycled row by reading its ViewHolder back from the view tag and
 * writes the item's name. It also wires the edit button to close the swipe menu and then pass the
 * item and its position to the ItemEditListener registered through setEditListener. The
 * constructor keeps the caller's list itself, so changes the caller makes show up after the list
 * is redrawn.
 */
package com.taltatec.sq.adapter.vipcenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.model.vipcenter.BlockBean;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class ListViewSlideAdapter extends BaseAdapter {
    private List<BlockBean.ArrayInfoBean> items;
    private Context context;

    public ListViewSlideAdapter(Context context ,List<BlockBean.ArrayInfoBean> items) {
        this.items= items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row slot, not the entry, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final BlockBean.ArrayInfoBean item= items.get(position);


        final ViewHolder vh;
        // Only a fresh row is inflated and bound; a recycled convertView already carries its
        // holder in its tag, which the else branch reads back.
        if (convertView == null) {
            convertView=View.inflate(context, R.layout.item_slide_delete_edit,null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tvContent.setText(item.getName());

        // A new listener is set on every call and replaces the one from the row's previous item,
        // so a recycled row always reports its current item and position.
        vh.itemEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swipe menu is closed before the callback runs, so the row is not left open
                // after the edit is handled.
                vh.swiYesNo.quickClose();
                // With no listener registered, a tap only closes the menu.
                if (editListener != null) {
                    editListener.onItemEdit(item, position);
                }
            }
        });

        return convertView;
    }
    /**
     * Holds the row's views; ButterKnife.bind in the constructor fills them from the inflated item
     * layout.
     */
    class ViewHolder {
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.rlTop)
        RelativeLayout rlTop;
        @Bind(R.id.swi_yes_no)
        SwipeMenuLayout swiYesNo;
        @Bind(R.id.item_edit)
        TextView itemEdit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setEditListener(ItemEditListener editListener) {
        this.editListener = editListener;
    }

    private ItemEditListener editListener;
    public interface ItemEditListener {
        void onItemEdit(BlockBean.ArrayInfoBean bean, int curPosition);
    }

}
