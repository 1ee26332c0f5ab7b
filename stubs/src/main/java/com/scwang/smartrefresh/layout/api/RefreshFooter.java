// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), not served by Maven Central.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** The view shown below the content while it is pulled up and while it loads more. */
public interface RefreshFooter {

    /**
     * Declares four of the library's RefreshFooter methods; pull callbacks are absent.
     */
    View getView();

    /** The first colour is the background, the second the colour drawn on it. */
    void setPrimaryColors(int... colors);

    /** Loading has started. */
    void onStartAnimator(RefreshLayout layout, int height, int extendHeight);

    /** Loading has ended; returns how long, in ms, the footer wants to stay. */
    int onFinish(RefreshLayout layout, boolean success);
}
