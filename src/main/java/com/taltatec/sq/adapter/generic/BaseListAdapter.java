/*
 * Base class for list and grid adapters that use a single row layout. It counts and returns items
 * from the list passed in. For each row it lets CommonHolder reuse or inflate the layout, then
 * calls the subclass's bindView to fill it, so subclasses only implement bindView.
 */
package com.taltatec.sq.adapter.generic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * @name BaseListAdapter
 * @describe 基础 listview/gridview 适配器基类
 */

public abstract class BaseListAdapter<T> extends BaseAdapter{

    //上下文对象
    protected Context context;

    //数据集合
    private List<T> items;

    //布局文件资源 Id
    private int layoutId;

    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        // The list is kept by reference, not copied, so changes to it show up after
        // notifyDataSetChanged.
        this.items = items;
        this.layoutId = layoutId;
    }

    /**
     * 获取数据集的总数
     */
    @Override
    public int getCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    /**
     * 通过位置获取对应项Item对象
     */
    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * 获取Item对象的 ID
     */
    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when items are inserted or removed
        // before it.
        return position;
    }

    /**
     * 获取对应该View对象
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder tagged on convertView is reused when there is one; otherwise a new row of
        // layoutId is inflated.
        CommonHolder holder = createHolder(position, convertView, parent);

        // bindView must set every piece of view state, since the holder may come from a row last
        // used for another position.
        bindView(holder, this.getItem(position), position);
        return holder.getRoot();
    }

    private CommonHolder createHolder(int position, View convertView, ViewGroup parent) {
        return CommonHolder.get(context, convertView, parent, layoutId, position);
    }

    protected abstract void bindView(CommonHolder holder, T item, int position);
}
