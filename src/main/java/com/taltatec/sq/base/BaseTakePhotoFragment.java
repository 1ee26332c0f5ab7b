/*
 * Repeats the two-path view setup of the plain fragment base on top of the take-photo library's
 * fragment. Photo-taking subclasses get either direct inflation or a LoadingPage, followed by
 * bind, initData() and onDataLoaded(). Adds a maxFileSize value for subclasses. Also adds
 * newTempImageUri, which builds a file Uri for a new jpg in a temp folder on external storage,
 * named by the current time.
 */
package com.taltatec.sq.base;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.taltatec.sq.page.LoadingPage;
import com.jph.takephoto.app.TakePhotoFragment;

import java.io.File;

/**
 * 可拍照的fragment的基类
 */
public abstract class BaseTakePhotoFragment extends TakePhotoFragment {

    //加载页面
    private LoadingPage loadingPage;
    /**
     * 1024 * 100 gives 102400.
     */
    protected int maxFileSize = 1024 * 100;
    protected Activity activity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // An empty or null getDataUrl() inflates the layout directly, and any other value goes
        // through a LoadingPage; onActivityCreated repeats this check.
        if (TextUtils.isEmpty(getDataUrl())) {
            View layout = View.inflate(activity, getLayoutId(), null);
            ButterKnife.bind(this, layout);
            return layout;
        } else {
            loadingPage = new LoadingPage(getActivity()) {

                @Override
                protected String getUrl() {
                    return BaseTakePhotoFragment.this.getPageTag();
                }

                @Override
                public int getLayoutId() {
                    return BaseTakePhotoFragment.this.getLayoutId();
                }

                @Override
                public void onResultReady(LoadingPage.ResultState m, View view) {
                    // Views are bound before initData so subclass fields point at the page's
                    // layout.
                    ButterKnife.bind(BaseTakePhotoFragment.this, view);
                    BaseTakePhotoFragment.this.initData();
                    BaseTakePhotoFragment.this.onDataLoaded(m.getMessage());
                }

                @Override
                public String getParams() {
                    return BaseTakePhotoFragment.this.getDataUrl();
                }
            };
            return loadingPage;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no data url, init runs here and onDataLoaded gets null.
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
        ButterKnife.unbind(this);
    }

    public void loadPage() {
        // loadingPage exists only on the data url path.
        if (loadingPage != null) {
            loadingPage.loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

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

    /**
     * 在外部存储的temp目录下生成以当前时间命名的jpg文件的uri
     */
    public Uri newTempImageUri() {
        //将保存的路径转为Uri
        File outputImage = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // Creates the temp folder and any missing parents before the Uri is handed out. The mkdirs
        // result is not checked.
        if (!outputImage.getParentFile().exists()) {
            outputImage.getParentFile().mkdirs();
        }
        // The file itself is not created. Two calls in the same millisecond return the same Uri.
        return Uri.fromFile(outputImage);
    }
}
