/*
 * Connects each view in the activity's layout to the matching field of a TwoCodeActivity, and
 * later clears those fields. bind looks up every id in source through the finder and casts the
 * view to the field's type. unbind sets the same nine fields back to null, so the activity no
 * longer holds the views.
 */
package com.taltatec.sq.activity.me.twocode;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.CircleImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.lzy.widget.HexagonView;

public class TwoCodeActivity$$ViewBinder<T extends TwoCodeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when the id is missing instead of returning null, so every field is
     * non-null once bind returns. The description string names the field, so a failure message
     * says which binding broke.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.twocode_head, "field 'twocodeHead'");
        target.twocodeHead = finder.castView(view, R.id.twocode_head, "field 'twocodeHead'");
        view = finder.findRequiredView(source, R.id.twocode_head_six, "field 'twocodeHeadSix'");
        target.twocodeHeadSix = finder.castView(view, R.id.twocode_head_six, "field 'twocodeHeadSix'");
        view = finder.findRequiredView(source, R.id.twocode_name, "field 'twocodeName'");
        target.twocodeName = finder.castView(view, R.id.twocode_name, "field 'twocodeName'");
        view = finder.findRequiredView(source, R.id.twocode_beeno, "field 'twocodeBeeno'");
        target.twocodeBeeno = finder.castView(view, R.id.twocode_beeno, "field 'twocodeBeeno'");
        view = finder.findRequiredView(source, R.id.two_code, "field 'twoCode'");
        target.twoCode = finder.castView(view, R.id.two_code, "field 'twoCode'");
        view = finder.findRequiredView(source, R.id.activity_two_code, "field 'activityTwoCode'");
        target.activityTwoCode = finder.castView(view, R.id.activity_two_code, "field 'activityTwoCode'");
        view = finder.findRequiredView(source, R.id.cardView, "field 'cardView'");
        target.cardView = finder.castView(view, R.id.cardView, "field 'cardView'");
        view = finder.findRequiredView(source, R.id.bottom_hint, "field 'bottomHint'");
        target.bottomHint = finder.castView(view, R.id.bottom_hint, "field 'bottomHint'");
    }

    /**
     * Undoes bind field by field. After this runs, each view field is null, so the activity's code
     * must not touch these views again.
     */
    @Override public void unbind(T target) {
        target.titleBar = null;
        target.twocodeHead = null;
        target.twocodeHeadSix = null;
        target.twocodeName = null;
        target.twocodeBeeno = null;
        target.twoCode = null;
        target.activityTwoCode = null;
        target.cardView = null;
        target.bottomHint = null;
    }
}
