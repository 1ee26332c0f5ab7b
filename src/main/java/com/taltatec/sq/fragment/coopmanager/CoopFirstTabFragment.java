package com.taltatec.sq.fragment.coopmanager;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseFragment;

/**
 * Tab 1 of MyPCoopActivity. Layout only, like RecyclerListFragment.
 */
public class CoopFirstTabFragment extends BaseFragment {

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String showExitConfirmDialog() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public int initView() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void onDataLoaded(String responseStr) {
    }
}
