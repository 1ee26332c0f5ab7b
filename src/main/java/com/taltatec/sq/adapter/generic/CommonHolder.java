/*
 * Caches the views of one inflated row layout so that repeated lookups skip findViewById. get
 * either creates a holder, inflating the layout and tagging its root with the holder, or returns
 * the holder already tagged on a recycled view. Adapters then call findView or setTextAndColor and
 * return getRoot as the row.
 */
package com.taltatec.sq.adapter.generic;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * @name CommonHolder
 * @describe ListView/GridView 通用viewholder对象
 */

public class CommonHolder {

    //上下文对象
    private Context context;

    //布局对象
    private View root;

    //用来保存每条记录的控件集合
    private SparseArray<View> views = new SparseArray<>();

    private CommonHolder(Context context, ViewGroup parent, int layoutId, int position) {
        root = View.inflate(context, layoutId, null);
        // get reads this tag back from a recycled convertView; without it get would return null
        // for recycled rows.
        root.setTag(this);
        this.context = context;
    }

    public static CommonHolder get(Context context, View view,
                                   ViewGroup parent, int layoutId, int position) {

        if (view == null) {
            return new CommonHolder(context, parent, layoutId, position);
        } else {
            return (CommonHolder) view.getTag();
        }
    }

    /**
     * 通过布局文件中的控件Id寻找该控件实例
     */
    public <T extends View> T findView(int id) {
        // Each id is looked up in the layout once, then served from the sparse array on later
        // calls.
        View view = views.get(id);
        if (view == null) {
            view = root.findViewById(id);
            views.put(id, view);
        }

        // Unchecked cast: the caller's target type must match the view with that id, or the
        // assignment at the call site throws ClassCastException.
        return (T) view;
    }

    public View getRoot() {
        return root;
    }

    /**
     * 设置该 TextView 的文字及颜色
     */
    public CommonHolder setTextAndColor(int viewId, String text, int color) {
        TextView view = findView(viewId);

        view.setText(text);
        view.setTextColor(color);
        // Returns this so that several calls can be chained.
        return this;
    }
}
