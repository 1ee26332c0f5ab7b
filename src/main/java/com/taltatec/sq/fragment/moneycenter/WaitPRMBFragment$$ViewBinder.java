package com.taltatec.sq.fragment.moneycenter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.SwipeRecyclerView;

public class WaitPRMBFragment$$ViewBinder<T extends WaitPRMBFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRecyclerView = ((SwipeRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.xRecyclerView, "field 'mRecyclerView'"), R.id.xRecyclerView, "field 'mRecyclerView'"));
        target.tomyAll = ((CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.tomy_all, "field 'tomyAll'"), R.id.tomy_all, "field 'tomyAll'"));
        target.tomyMoneySum = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tomy_money_sum, "field 'tomyMoneySum'"), R.id.tomy_money_sum, "field 'tomyMoneySum'"));
        target.toMyQuery = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.to_my_query, "field 'toMyQuery'"), R.id.to_my_query, "field 'toMyQuery'"));
        target.danwei = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.danwei, ""), R.id.danwei, ""));
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.tomyAll = null;
        target.tomyMoneySum = null;
        target.toMyQuery = null;
        target.danwei = null;
    }
}
