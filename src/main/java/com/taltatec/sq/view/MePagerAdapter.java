/*
 * Fragment pager adapter over a caller-supplied list, one page per entry in list order. Overriding
 * notifyDataSetChanged lets a registered listener run straight after the pager has been told its
 * pages changed.
 */
package com.taltatec.sq.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * "我的" 页的 ViewPager 适配器; 数据变化 (notifyDataSetChanged) 时回调刷新监听
 */
public class MePagerAdapter extends FragmentPagerAdapter {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final List<Fragment> fragments;
    private OnRefreshListener onRefreshListener;

    public MePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        // Relies on position being below getCount, so the list must be non-null whenever a page is
        // requested.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages rather than failing.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public void notifyDataSetChanged() {
        // The pager is notified first, so the listener runs after the refresh has been requested.
        super.notifyDataSetChanged();
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }
}
