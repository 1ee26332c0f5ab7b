// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), not served by Maven Central.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A FrameLayout around one content view, with a header above it and a footer below it.
 * Pulling the content down at its top past the header's height starts a refresh; pulling it
 * up at its bottom starts loading more, until no more data is set. The header or footer stays
 * shown until the matching finish call.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreater headerCreater;
    private static DefaultRefreshFooterCreater footerCreater;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private int[] primaryColors;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean loadmoreFinished;
    private float downY;
    private float offset;
    private final int touchSlop;
    private final int spinnerHeight;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        spinnerHeight = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        headerCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        footerCreater = creater;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUp();
    }

    private void setUp() {
        if (header != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter) {
                footer = (RefreshFooter) child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header == null) {
            header = headerCreater != null ? headerCreater.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext());
        }
        if (footer == null) {
            footer = footerCreater != null ? footerCreater.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext());
        }
        place(header.getView(), Gravity.TOP);
        place(footer.getView(), Gravity.BOTTOM);
        if (primaryColors != null) {
            header.setPrimaryColors(primaryColors);
            footer.setPrimaryColors(primaryColors);
        }
    }

    private void place(View view, int gravity) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spinnerHeight, gravity));
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        primaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            primaryColors[i] = getResources().getColor(primaryColorId[i]);
        }
        if (header != null) {
            header.setPrimaryColors(primaryColors);
        }
        if (footer != null) {
            footer.setPrimaryColors(primaryColors);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            header.onFinish(this, true);
            header.getView().setVisibility(GONE);
            // The content jumps back at once in this stub; SmartRefreshLayout animates it back.
            content.setTranslationY(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        if (loadingMore) {
            loadingMore = false;
            footer.onFinish(this, true);
            footer.getView().setVisibility(GONE);
            content.setTranslationY(0);
        }
        return this;
    }

    @Override
    public RefreshLayout setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setLoadmoreFinished(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        setUp();
        if (content == null || refreshing || loadingMore) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            offset = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return dy > touchSlop && !canScroll(content, -1)
                    || dy < -touchSlop && canLoadmore() && !canScroll(content, 1);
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
                if (offset < 0 && !canLoadmore()) {
                    offset = 0;
                }
                content.setTranslationY(offset);
                header.getView().setVisibility(offset > 0 ? VISIBLE : GONE);
                footer.getView().setVisibility(offset < 0 ? VISIBLE : GONE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the content jumps straight to the spinner height or back to rest in
                // this stub, without the animations SmartRefreshLayout runs.
                if (offset >= spinnerHeight) {
                    refreshing = true;
                    content.setTranslationY(spinnerHeight);
                    header.onStartAnimator(this, spinnerHeight, 0);
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                } else if (offset <= -spinnerHeight) {
                    loadingMore = true;
                    content.setTranslationY(-spinnerHeight);
                    footer.onStartAnimator(this, spinnerHeight, 0);
                    if (loadmoreListener != null) {
                        loadmoreListener.onLoadmore(this);
                    }
                } else {
                    content.setTranslationY(0);
                    header.getView().setVisibility(GONE);
                    footer.getView().setVisibility(GONE);
                }
                offset = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean canLoadmore() {
        return loadmoreListener != null && !loadmoreFinished;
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
