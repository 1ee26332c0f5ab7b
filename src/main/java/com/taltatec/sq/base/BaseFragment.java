/*
 * Base for fragments that either inflate their layout straight away or, when getDataUrl() returns
 * text, wrap it in a LoadingPage that calls back once its result is ready. Both paths end the same
 * way for subclasses: views bound by ButterKnife, then initData(), then onDataLoaded(). On the
 * direct path that data is null; on the LoadingPage path it is the result's message. onCreateView
 * stores the host activity and builds the page, and onActivityCreated then starts the first load
 * through loadPage().
 */
package com.taltatec.sq.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.page.LoadingPage;
import com.taltatec.sq.utils.NetworkUtil;

/**
 * 所有fragment的基类
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onCreateView and null before it, so postJson depends on the view having been created.
     */
    protected Activity activity;
    //加载页面
    private LoadingPage loadingPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // An empty or null getDataUrl() inflates getLayoutId() directly; any other value
        // wraps the layout in a LoadingPage, which gets that value from getParams().
        // onActivityCreated repeats the check, so the value must not change between the two calls.
        if (TextUtils.isEmpty(getDataUrl())) {
            View layout = View.inflate(activity, getLayoutId(), null);
            ButterKnife.bind(this, layout);
            return layout;
        } else {
            loadingPage = new LoadingPage(getActivity()) {

                @Override
                protected String getUrl() {
                    // The page's url is the page tag, while getParams below hands it the data url.
                    return BaseFragment.this.getPageTag();
                }

                @Override
                public int getLayoutId() {
                    return BaseFragment.this.getLayoutId();
                }

                @Override
                public void onResultReady(LoadingPage.ResultState m, View view) {
                    // Binding comes first so that fields used by initData refer to the views of
                    // the page's layout.
                    ButterKnife.bind(BaseFragment.this, view);
                    BaseFragment.this.initData();
                    BaseFragment.this.onDataLoaded(m.getMessage());
                }

                @Override
                public String getParams() {
                    return BaseFragment.this.getDataUrl();
                }
            };
            return loadingPage;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Direct path: nothing is loaded, so init and report null data here, once the activity
        // exists.
        if (TextUtils.isEmpty(getDataUrl())) {
            initData();
            onDataLoaded(null);
        } else {
            loadPage();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind also runs in onDestroy, so both lifecycle ends release the bound views.
        ButterKnife.unbind(this);
    }

    public void loadPage() {
        // Null when the layout was inflated directly, which makes this a no-op; on the page path
        // it can be called again to reload.
        if (loadingPage != null) {
            loadingPage.loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Returned to the LoadingPage as its url.
     */
    protected abstract String getPageTag();

    /**
     * 返回xml布局id
     *
     * @return xml布局文件id
     */
    public abstract int getLayoutId();

    /**
     * 当activity正在被创建的时候, 在这里对UI进行填充数据
     */
    public abstract void initData();

    //当完成数据的填充后调用
    public abstract void onDataLoaded(String data);

    /**
     * 设置业务ID。如果业务Id不为空，则使用加载页面
     */
    public abstract String getDataUrl();

    //收缩关闭输入法
    public void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Leaves the keyboard alone when the window's soft input state is set to hidden.
        if (getActivity().getWindow().getAttributes().softInputMode !=
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // The focused view supplies the window token, so with nothing focused the keyboard is
            // not hidden.
            if (getActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity()
                        .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Posts json to url; listener gets the response, or the error text on failure.
     *
     * @param url      address to post to
     * @param json     request body
     * @param listener OnInputConfirmListener对象
     */
    protected void postJson(String url, String json, OnInputConfirmListener listener) {
        // Passes the stored activity as context, with the same url, body and listener.
        NetworkUtil.postJson(activity, url, json, listener);
    }
}
