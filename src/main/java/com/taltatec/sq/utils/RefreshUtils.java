/*
 * Null-safe helpers that end SmartRefreshLayout's refresh and load-more animations and mark that
 * no more data will load.
 */
package com.taltatec.sq.utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 下拉刷新/上拉加载控件的状态工具
 */
public class RefreshUtils {

    /**
     * 结束刷新和加载的动画
     */
    public static void stopRefreshAndLoad(SmartRefreshLayout refresh) {
        if (refresh != null) {
            // Both animations are finished whichever one is running, so one call fits refresh and
            // load-more callbacks alike.
            refresh.finishRefresh();
            refresh.finishLoadmore();
        }
    }

    /**
     * 没有更多数据
     */
    public static void setNoMoreData(SmartRefreshLayout refresh) {
        if (refresh != null) {
            refresh.setLoadmoreFinished(true);
        }
    }
}
