/*
 * Looks up nine views of a HxActionDetailsActivity by resource id, stores each in the matching
 * field of the target, and clears those same fields again on unbind. bind must run after the
 * activity's layout is set, because each lookup goes through the given source. unbind has to
 * mirror every field that bind assigns.
 */
package com.taltatec.sq.activity.me.hx;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The type bound lets bind and unbind write the package-visible view fields of the activity
 * directly, with no reflection.
 */
public class HxActionDetailsActivity$$ViewBinder<T extends com.taltatec.sq.activity.me.hx.HxActionDetailsActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required. If the layout lacks the id, ButterKnife fails with the quoted
        // field description instead of leaving the field null, and castView then converts the
        // found view to the field's declared type.
        View view;
        view = finder.findRequiredView(source, R.id.actionbar_left_img, "field 'actionbarLeftImg'");
        target.actionbarLeftImg = finder.castView(view, R.id.actionbar_left_img, "field 'actionbarLeftImg'");
        view = finder.findRequiredView(source, R.id.actionbar_left_text, "field 'actionbarLeftText'");
        target.actionbarLeftText = finder.castView(view, R.id.actionbar_left_text, "field 'actionbarLeftText'");
        view = finder.findRequiredView(source, R.id.actionbar_left, "field 'actionbarLeft'");
        target.actionbarLeft = finder.castView(view, R.id.actionbar_left, "field 'actionbarLeft'");
        view = finder.findRequiredView(source, R.id.actionbar_share, "field 'actionbarShare'");
        target.actionbarShare = finder.castView(view, R.id.actionbar_share, "field 'actionbarShare'");
        view = finder.findRequiredView(source, R.id.actionbar_right_img, "field 'actionbarRightImg'");
        target.actionbarRightImg = finder.castView(view, R.id.actionbar_right_img, "field 'actionbarRightImg'");
        view = finder.findRequiredView(source, R.id.actionbar_right, "field 'actionbarRight'");
        target.actionbarRight = finder.castView(view, R.id.actionbar_right, "field 'actionbarRight'");
        view = finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'");
        target.actionbarTitle = finder.castView(view, R.id.actionbar_title, "field 'actionbarTitle'");
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.action_detail_talking, "field 'actionDetailTalking'");
        target.actionDetailTalking = finder.castView(view, R.id.action_detail_talking, "field 'actionDetailTalking'");
    }

    /**
     * Sets each bound field back to null so the activity drops its view references. A field added
     * to bind must be cleared here too.
     */
    @Override
    public void unbind(T target) {
        target.actionbarLeftImg = null;
        target.actionbarLeftText = null;
        target.actionbarLeft = null;
        target.actionbarShare = null;
        target.actionbarRightImg = null;
        target.actionbarRight = null;
        target.actionbarTitle = null;
        target.mRecyclerView = null;
        target.actionDetailTalking = null;
    }
}
