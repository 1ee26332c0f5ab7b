/*
 * Connects a GroupFragment to its inflated layout. bind looks up each of seven views by resource
 * id through the Finder, casts it to the field's type and stores it in the matching field. unbind
 * clears the same seven fields. The quoted field names are only passed along as descriptions, used
 * when a lookup or cast fails.
 */
package com.taltatec.sq.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.lzy.widget.HexagonView;

public class GroupFragment$$ViewBinder<T extends GroupFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup. Each view is required, so a missing id fails here at bind time
        // instead of leaving a null field for later code to trip over.
        View view;
        view = finder.findRequiredView(source,  R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source,  R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source,  R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source,  R.id.iv_select, "field 'ivSelect'");
        target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
        view = finder.findRequiredView(source,  R.id.iv_add, "field 'ivAdd'");
        target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
        view = finder.findRequiredView(source,  R.id.ll_select, "field 'll_Select'");
        target.ll_Select = finder.castView(view, R.id.ll_select, "field 'll_Select'");
        view = finder.findRequiredView(source,  R.id.rl_top, "field 'rlTop'");
        target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerview = null;
        target.ivIcon = null;
        target.tvTitle = null;
        target.ivSelect = null;
        target.ivAdd = null;
        target.ll_Select = null;
        target.rlTop = null;
    }
}
