/*
 * Shows strings in a focusable drop-down that closes on outside touches, draws the row at index
 * selected in orange, and can add a × button to each row. Tapping a row closes the popup and
 * reports that row to the listener. Tapping × removes the entry from the adapter's list and
 * reports it with a null parent and id -1. Construct the popup, then call show with an anchor.
 */
package com.taltatec.sq.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 下拉选择列表, 当前项高亮; 可删除时每行右边有删除键
 * 选中回调 onItemSelect(列表, 行, 序号, 行id, 文字); 删除回调 onItemSelect(null, 行, 序号, -1, 文字)
 */
public class DeletableListPopup {

    public interface OnItemSelectListener {
        void onItemSelect(AdapterView<?> parent, View view, int position, long id, String item);
    }

    /**
     * Built once in the constructor; the delete handler also uses it so the popup can close itself
     * when the list empties.
     */
    private final PopupWindow popup;

    public DeletableListPopup(Context context, OnItemSelectListener listener, int selected, String[] items) {
        this(context, listener, selected, false, items);
    }

    public DeletableListPopup(final Context context, final OnItemSelectListener listener, final int selected,
                              final boolean deletable, String[] items) {
        final float density = context.getResources().getDisplayMetrics().density;
        // Copied into an ArrayList because ArrayAdapter.remove needs a resizable list, and
        // Arrays.asList is fixed-size. A null items array gives an empty list.
        final List<String> data = new ArrayList<>(items == null ? new ArrayList<String>() : Arrays.asList(items));
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        popup = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        // Resource id 0 is never inflated because getView builds every row in code. It ignores
        // convertView, so each call creates a new row.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, 0, data) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                LinearLayout row = new LinearLayout(context);
                row.setGravity(Gravity.CENTER_VERTICAL);
                // Sizes are in dp scaled by density: at density 2 a row is at least 88 px tall,
                // with 32 px of side padding.
                row.setMinimumHeight((int) (44 * density));
                row.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
                TextView text = new TextView(context);
                text.setText(getItem(position));
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // Only the row whose position equals selected is orange, so a selected value of -1
                // highlights nothing.
                text.setTextColor(position == selected ? Color.rgb(0xF5, 0x9A, 0x23) : Color.DKGRAY);
                row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                if (deletable) {
                    final TextView delete = new TextView(context);
                    delete.setText("×");
                    delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    delete.setTextColor(Color.GRAY);
                    delete.setPadding((int) (12 * density), 0, 0, 0);
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the one captured when this row was built. remove
                            // notifies the ListView, which then rebuilds its rows with current
                            // positions.
                            String item = getItem(position);
                            remove(item);
                            listener.onItemSelect(null, v, position, -1, item);
                            // Closes the popup when the last entry is deleted, so an empty popup
                            // is not left on screen.
                            if (isEmpty()) {
                                popup.dismiss();
                            }
                        }
                    });
                    row.addView(delete);
                }
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed before the callback runs, so the listener sees it already
                // closed.
                popup.dismiss();
                listener.onItemSelect(parent, view, position, id, adapter.getItem(position));
            }
        });
    }

    /**
     * 在 anchor 下方弹出
     */
    public void show(View anchor) {
        popup.showAsDropDown(anchor);
    }
}
