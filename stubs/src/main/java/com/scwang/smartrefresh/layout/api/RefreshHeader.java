// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), not served by Maven Central.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** The view shown above the content while it is pulled down and while it refreshes. */
public interface RefreshHeader {

    /**
     * Declares four of the library's RefreshHeader methods; pull callbacks are absent.
     */
    View getView();

    /** The first colour is the background, the second the colour drawn on it. */
    void setPrimaryColors(int... colors);

    /** The refresh has started. */
    void onStartAnimator(RefreshLayout layout, int height, int extendHeight);

    /** The refresh has ended; returns how long, in ms, the header wants to stay. */
    int onFinish(RefreshLayout layout, boolean success);
}
