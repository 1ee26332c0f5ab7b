/*
 * Shows a two-level drop-down list in a focusable popup that spans the width below an anchor.
 * Groups come from the ListunionBean list, and each group's children come from its getList(). The
 * caller's selection array, read as {group, child}, colors the matching rows orange and opens that
 * group when the popup is built. Tapping a child closes the popup and reports its position pair
 * and its getUnionId() to the listener. Everything is wired once in the constructor, so show can
 * be called again to reopen the same list.
 */
package com.taltatec.sq.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltatec.sq.model.LmpBean;

import java.util.List;

/**
 * 两级下拉选择: 分组 (名字) 和组内的项 (名字, id); 当前选中 {组, 项} 高亮
 * 选中回调 onSelect(列表, 行, {组, 项}, 行id, 项的id)
 */
public class ExpandableListPopup {

    /**
     * Called after the popup has already been dismissed. position is a new array {group, child},
     * id is the row id the list passes with child clicks, and itemId is the child's getUnionId().
     */
    public interface OnItemSelectListener {
        void onSelect(AdapterView<?> parent, View view, int[] position, long id, int itemId);
    }

    private final PopupWindow popup;

    public ExpandableListPopup(final Context context, final OnItemSelectListener listener, final int[] selection,
                               final List<LmpBean.ListunionBean> groups) {
        // Turns the dp sizes below into pixels, e.g. a 44dp row height at density 3 is 132px.
        final float density = context.getResources().getDisplayMetrics().density;
        final ExpandableListView listView = new ExpandableListView(context);
        listView.setBackgroundColor(Color.WHITE);
        // The true argument makes the popup focusable. Together with the transparent background
        // and the outside-touchable flag set next, this lets a tap outside the list close it.
        popup = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        listView.setAdapter(new BaseExpandableListAdapter() {
            // Every group and child row is built fresh by this helper. indent is in dp: 36 for
            // groups and 52 for children, so children sit further right.
            private TextView row(String text, boolean selected, int indent) {
                TextView view = new TextView(context);
                view.setText(text);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                view.setTextColor(selected ? Color.rgb(0xF5, 0x9A, 0x23) : Color.DKGRAY);
                view.setMinHeight((int) (44 * density));
                view.setGravity(android.view.Gravity.CENTER_VERTICAL);
                view.setPadding((int) (indent * density), 0, 0, 0);
                return view;
            }

            @Override
            public int getGroupCount() {
                // A null group list reads as empty, so with null groups the list never asks for
                // children or row views.
                return groups == null ? 0 : groups.size();
            }

            @Override
            public int getChildrenCount(int groupPosition) {
                // A group whose getList() is null reports no children.
                List<LmpBean.ListunionBean.ListBean> list = groups.get(groupPosition).getList();
                return list == null ? 0 : list.size();
            }

            @Override
            public Object getGroup(int groupPosition) {
                return groups.get(groupPosition);
            }

            @Override
            public Object getChild(int groupPosition, int childPosition) {
                return groups.get(groupPosition).getList().get(childPosition);
            }

            @Override
            public long getGroupId(int groupPosition) {
                // Ids are simply positions; children are numbered from 0 within each group.
                return groupPosition;
            }

            @Override
            public long getChildId(int groupPosition, int childPosition) {
                return childPosition;
            }

            @Override
            public boolean hasStableIds() {
                return true;
            }

            @Override
            public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
                // A group row is highlighted when selection[0] equals its position. A null or
                // empty selection highlights nothing.
                boolean selected = selection != null && selection.length > 0 && selection[0] == groupPosition;
                return row(groups.get(groupPosition).getName(), selected, 36);
            }

            @Override
            public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
                // A child needs both entries to match, e.g. selection {1, 2} highlights only the
                // third child of group 1 (and group 1 itself).
                boolean selected = selection != null && selection.length > 1
                        && selection[0] == groupPosition && selection[1] == childPosition;
                return row(groups.get(groupPosition).getList().get(childPosition).getUnionName(), selected, 52);
            }

            @Override
            public boolean isChildSelectable(int groupPosition, int childPosition) {
                return true;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The popup is closed before the listener runs, so the callback always sees it
                // already dismissed.
                popup.dismiss();
                int itemId = groups.get(groupPosition).getList().get(childPosition).getUnionId();
                listener.onSelect(parent, v, new int[]{groupPosition, childPosition}, id, itemId);
                // Returning true marks the click as handled.
                return true;
            }
        });
        // Expands the selected group only when its index lies within the adapter's group count, so
        // a stale or -1 selection is ignored instead of throwing.
        if (selection != null && selection.length > 0 && selection[0] >= 0 && selection[0] < listView.getExpandableListAdapter().getGroupCount()) {
            listView.expandGroup(selection[0]);
        }
    }

    public void show(View anchor) {
        popup.showAsDropDown(anchor);
    }
}
