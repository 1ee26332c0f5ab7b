// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview), not served by Maven Central.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that wraps its adapter with a pull-to-refresh header, added header views and
 * a load-more footer. Pulling down at the top past a threshold calls
 * {@link LoadingListener#onRefresh}; scrolling to the last row calls
 * {@link LoadingListener#onLoadMore}. Every progress style shows a plain spinner.
 */
public class XRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = -10001;
    private static final int TYPE_FOOTER = -10002;
    private static final int TYPE_HEADER_BASE = -20000;

    private final List<View> headerViews = new ArrayList<>();
    private final FrameLayout refreshHeader;
    private final ImageView arrowView;
    private final ProgressBar refreshProgress;
    private final int threshold;
    private View footView;
    private View emptyView;
    private Adapter adapter;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private TopListener topListener;
    private Boolean lastOnTop;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private float lastY;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
            updateEmptyView();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + headerCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + headerCount(), itemCount);
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
            updateEmptyView();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyDataSetChanged();
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        refreshHeader = new FrameLayout(context);
        refreshHeader.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        arrowView = new ImageView(context);
        refreshHeader.addView(arrowView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        refreshProgress = new ProgressBar(context);
        refreshProgress.setVisibility(GONE);
        refreshHeader.addView(refreshProgress, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        footView = new ProgressBar(context);
        footView.setVisibility(GONE);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Told whether the list is scrolled to its very top, each time that changes. */
    public interface TopListener {
        void onTop(boolean isTop);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setTopListener(TopListener listener) {
        topListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            footView.setVisibility(GONE);
        }
    }

    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        arrowView.setImageResource(resId);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setFootView(View view) {
        footView = view;
        footView.setVisibility(loadingMore ? VISIBLE : GONE);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setEmptyView(View view) {
        emptyView = view;
        updateEmptyView();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        // The footer is hidden here, whereas the library's footer stays shown with a no-more
        // message.
        footView.setVisibility(GONE);
    }

    /** Shows the refresh header and calls the listener's onRefresh, as a pull would. */
    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null && !refreshing) {
            startRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        refreshProgress.setVisibility(GONE);
        arrowView.setVisibility(VISIBLE);
        // The header snaps shut at once here; the library animates it closed.
        setHeaderHeight(0);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        footView.setVisibility(GONE);
    }

    private void startRefresh() {
        refreshing = true;
        noMore = false;
        arrowView.setVisibility(GONE);
        refreshProgress.setVisibility(VISIBLE);
        setHeaderHeight(threshold);
        loadingListener.onRefresh();
    }

    private int headerHeight() {
        return refreshHeader.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        lp.height = height;
        refreshHeader.setLayoutParams(lp);
        arrowView.setRotation(height >= threshold ? 180 : 0);
    }

    private int headerCount() {
        return 1 + headerViews.size();
    }

    private void updateEmptyView() {
        if (emptyView == null || adapter == null) {
            return;
        }
        boolean empty = adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        wrapAdapter = adapter == null ? null : new WrapAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        super.setAdapter(wrapAdapter);
        updateEmptyView();
    }

    /** The adapter the caller set, not the wrapper around it. */
    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean canPull = pullRefreshEnabled && loadingListener != null && !refreshing;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (canPull && !canScrollVertically(-1) && (dy > 0 || headerHeight() > 0)) {
                    setHeaderHeight(Math.max(0, headerHeight() + (int) (dy / 2)));
                    if (headerHeight() > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (canPull && headerHeight() >= threshold) {
                    startRefresh();
                } else if (canPull) {
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            loadMoreAtEnd();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            loadMoreAtEnd();
        }
        boolean onTop = !canScrollVertically(-1);
        if (topListener != null && !Boolean.valueOf(onTop).equals(lastOnTop)) {
            lastOnTop = onTop;
            topListener.onTop(onTop);
        }
    }

    private void loadMoreAtEnd() {
        if (!loadingMoreEnabled || loadingListener == null || loadingMore || refreshing || noMore
                || adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        int last = -1;
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
        }
        if (last >= wrapAdapter.getItemCount() - 2) {
            loadingMore = true;
            footView.setVisibility(VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    /** Puts the refresh header and the header views before the caller's rows, the footer after. */
    private class WrapAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            return headerCount() + adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < headerCount()) {
                return TYPE_HEADER_BASE + position - 1;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - headerCount());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH_HEADER) {
                view = refreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                view = footView;
            } else if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
                view = headerViews.get(viewType - TYPE_HEADER_BASE);
            } else {
                return adapter.onCreateViewHolder(parent, viewType);
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            } else if (!(lp instanceof LayoutParams)) {
                view.setLayoutParams(new LayoutParams(lp));
            }
            return new ViewHolder(view) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int itemPosition = position - headerCount();
            if (itemPosition >= 0 && itemPosition < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, itemPosition);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            if (getLayoutManager() instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int itemPosition = position - headerCount();
                        return itemPosition >= 0 && itemPosition < adapter.getItemCount()
                                ? 1 : grid.getSpanCount();
                    }
                });
            }
        }
    }
}
