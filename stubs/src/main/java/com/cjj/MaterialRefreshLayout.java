// Stand-in for MaterialRefreshLayout (com.cjj), not served by Maven Central.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A FrameLayout around one content view. Pulling the content down past a threshold while it
 * is at its top starts a refresh; with load-more on, pulling it up at its bottom starts a
 * load. A spinner shows at the top or bottom until the matching finish call.
 */
public class MaterialRefreshLayout extends FrameLayout {

    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean refreshing;
    private boolean loadingMore;
    private ProgressBar headerProgress;
    private ProgressBar footerProgress;
    private View content;
    private float downY;
    private float offset;
    private final int touchSlop;
    private final int threshold;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureProgressViews();
    }

    private void ensureProgressViews() {
        if (headerProgress != null) {
            return;
        }
        content = getChildCount() > 0 ? getChildAt(0) : null;
        headerProgress = addProgress(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        footerProgress = addProgress(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private ProgressBar addProgress(int gravity) {
        ProgressBar progress = new ProgressBar(getContext());
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return progress;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void finishRefresh() {
        refreshing = false;
        if (headerProgress != null) {
            headerProgress.setVisibility(GONE);
        }
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
        if (footerProgress != null) {
            footerProgress.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureProgressViews();
        if (content == null || refreshing || loadingMore) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            offset = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && !canScroll(content, -1)) {
                return true;
            }
            if (dy < -touchSlop && loadMore && !canScroll(content, 1)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null || refreshing || loadingMore) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = (ev.getY() - downY) / 2;
                if (offset < 0 && !loadMore) {
                    offset = 0;
                }
                content.setTranslationY(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0);
                if (offset >= threshold) {
                    refreshing = true;
                    headerProgress.setVisibility(VISIBLE);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (offset <= -threshold && loadMore) {
                    loadingMore = true;
                    footerProgress.setVisibility(VISIBLE);
                    if (listener != null) {
                        listener.onRefreshLoadMore(this);
                    }
                }
                offset = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Whether the view, or a scrolling view inside it, can still scroll in that direction. */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
