/*
 * Binds the three views of one category row to a SelectSortActivity.EditAdapter.ViewHolder. The
 * holder's constructor runs this on each newly inflated row, and unbind clears the fields again.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SelectSortActivity$EditAdapter$ViewHolder$$ViewBinder<T extends SelectSortActivity.EditAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is looked up in the row view passed as source. The quoted field name is used in the
     * failure message if the view is absent or cannot be cast.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
        view = finder.findRequiredView(source, R.id.tv_selected, "field 'tvSelected'");
        target.tvSelected = finder.castView(view, R.id.tv_selected, "field 'tvSelected'");
        view = finder.findRequiredView(source, R.id.rl_item, "field 'rlItem'");
        target.rlItem = finder.castView(view, R.id.rl_item, "field 'rlItem'");
    }

    @Override public void unbind(T target) {
        target.etContent = null;
        target.tvSelected = null;
        target.rlItem = null;
    }
}
