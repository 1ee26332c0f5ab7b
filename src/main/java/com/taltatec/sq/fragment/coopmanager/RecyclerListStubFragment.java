/*
 * Same as RecyclerListFragment: it shows layout_recyclerview, returns null for request body and
 * URL, and does nothing with loaded data.
 */
package com.taltatec.sq.fragment.coopmanager;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseFragment;

public class RecyclerListStubFragment extends BaseFragment {

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void onDataLoaded(String responseStr) {
    }
}
