/*
 * Stacks four full-size children in one FrameLayout (the loading, error and empty panels plus a
 * subclass content view) and keeps exactly one visible according to stateCurrent. loadData sends
 * getParams() to getUrl() through NetworkUtil.postJson and turns the callback into a ResultState.
 * applyState maps that to a state code, re-runs the visibility update on the UI thread and, on
 * success only, passes the content view to onResultReady. Subclasses supply the layout, URL and
 * body, and the page shows the loading panel until the first result arrives.
 */
package com.taltatec.sq.page;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.utils.AppUtils2;
import com.taltatec.sq.utils.NetworkUtil;

/**
 * 分页框架
 */
public abstract class LoadingPage extends FrameLayout {
    /**
     * Codes 2 to 4 line up with the ResultState codes, but applyState maps through its switch, not
     * the code field; 1 (loading) is only the starting value.
     */
    private final int stateLoading = 1;//加载中
    private final int stateError = 2;//错误
    private final int stateEmpty = 3;//空
    private final int stateSuccess = 4;//成功
    private View loadingView;
    private View errorView;
    private View emptyView;
    private int stateCurrent = stateLoading;
    private ResultState resultState;
    private Context context;
    private View contentView;

    private LinearLayout reloadLayout;

    public int getState_current() {
        return stateCurrent;
    }

    public LoadingPage(Context context) {
        this(context, null);
    }

    public LoadingPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (loadingView == null) {
            loadingView = AppUtils2.inflateView(R.layout.page_loading);
            addView(loadingView, params);
        }
        if (errorView == null) {
            errorView = AppUtils2.inflateView(R.layout.page_error);
            addView(errorView, params);
            reloadLayout = (LinearLayout) errorView.findViewById(R.id.ll_reloading);
            // Tapping the reload area re-runs the visibility update and then loadData, so a new
            // request goes out and its callback picks the next panel.
            reloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshViews();
                    loadData();
                }
            });
        }
        if (emptyView == null) {
            emptyView = AppUtils2.inflateView(R.layout.page_empty);
            addView(emptyView, params);
        }
        refreshViews();
    }

    /**
     * Visibility changes go through AppUtils2.runOnUiThread so applyState can be reached from the
     * network callbacks, whatever thread they arrive on.
     */
    private void refreshViews() {
        AppUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateVisibility();
            }
        });
    }

    private void updateVisibility() {
        loadingView.setVisibility(stateCurrent == stateLoading ? View.VISIBLE : View.GONE);
        errorView.setVisibility(stateCurrent == stateError ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(stateCurrent == stateEmpty ? View.VISIBLE : View.GONE);
        // The content view is inflated from getLayoutId() on the first visibility update and added
        // last, so it sits above the three panels; later updates only toggle it.
        if (contentView == null) {
            contentView = View.inflate(context, getLayoutId(), null);
            addView(contentView);
        }
        contentView.setVisibility(stateCurrent == stateSuccess ? View.VISIBLE : View.GONE);
    }

    public void loadData() {
        // An empty body or an empty URL skips the request and goes straight to SUCCESS with an
        // empty message, so a page with nothing to fetch shows its content at once.
        if (TextUtils.isEmpty(getParams())) {
            resultState = ResultState.SUCCESS;
            resultState.setMessage("");
            applyState();
        } else if (TextUtils.isEmpty(getUrl())) {
            resultState = ResultState.SUCCESS;
            resultState.setMessage("");
            applyState();
        } else {
            NetworkUtil.postJson(context, getParams(), getUrl(), new OnInputConfirmListener() {
                @Override
                public void onConfirm(String text) {
                    // A blank response body counts as EMPTY; any other text becomes the SUCCESS
                    // message for onResultReady to parse.
                    if (TextUtils.isEmpty(text)) {
                        resultState = ResultState.EMPTY;
                        resultState.setMessage("");
                    } else {
                        resultState = ResultState.SUCCESS;
                        resultState.setMessage(text);
                    }
                    applyState();
                }

                @Override
                public void onCancel(String text) {
                    // onCancel is treated as a failure whatever its text, which brings up the
                    // error panel and its reload area.
                    resultState = ResultState.ERROR;
                    resultState.setMessage("");
                    applyState();
                }
            });
        }
    }

    private void applyState() {
        switch (resultState) {
            case ERROR:
                stateCurrent = stateError;
                break;
            case EMPTY:
                stateCurrent = stateEmpty;
                break;
            case SUCCESS:
                stateCurrent = stateSuccess;
                break;
        }
        refreshViews();
        // Only SUCCESS calls onResultReady; error and empty states end with the panel switch.
        if (stateCurrent == stateSuccess) {
            onResultReady(resultState, contentView);
        }
    }

    protected abstract String getUrl();

    public abstract int getLayoutId();

    public abstract void onResultReady(ResultState resultState, View v);

    public abstract String getParams();

    /**
     * The message is kept on the enum constant itself, so it is shared by every page and holds
     * whatever the last setMessage call wrote.
     */
    public enum ResultState {
        ERROR(2),
        EMPTY(3),
        SUCCESS(4);

        private String message;

        ResultState(int i) {
            this.code = i;
        }

        int code;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
