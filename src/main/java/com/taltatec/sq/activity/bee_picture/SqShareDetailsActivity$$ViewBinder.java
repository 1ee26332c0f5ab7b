/*
 * Copies ten views of the share detail screen into the activity's fields and clears them again.
 * bind looks up each view id in the given source through the ButterKnife Finder, casts the view to
 * the field's declared type and assigns it. unbind sets the same ten fields back to null, after
 * which the activity must not touch them.
 */
package com.taltatec.sq.activity.bee_picture;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SqShareDetailsActivity$$ViewBinder<T extends SqShareDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.actionbarLeftImg = finder.castView(finder.findRequiredView(source, R.id.actionbar_left_img, "field 'actionbarLeftImg'"), R.id.actionbar_left_img, "field 'actionbarLeftImg'");
        target.actionbarLeftText = finder.castView(finder.findRequiredView(source, R.id.actionbar_left_text, "field 'actionbarLeftText'"), R.id.actionbar_left_text, "field 'actionbarLeftText'");
        target.actionbarLeft = finder.castView(finder.findRequiredView(source, R.id.actionbar_left, "field 'actionbarLeft'"), R.id.actionbar_left, "field 'actionbarLeft'");
        target.actionbarShare = finder.castView(finder.findRequiredView(source, R.id.actionbar_share, "field 'actionbarShare'"), R.id.actionbar_share, "field 'actionbarShare'");
        target.actionbarRightImg = finder.castView(finder.findRequiredView(source, R.id.actionbar_right_img, "field 'actionbarRightImg'"), R.id.actionbar_right_img, "field 'actionbarRightImg'");
        target.actionbarRight = finder.castView(finder.findRequiredView(source, R.id.actionbar_right, "field 'actionbarRight'"), R.id.actionbar_right, "field 'actionbarRight'");
        target.actionbarTitle = finder.castView(finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'"), R.id.actionbar_title, "field 'actionbarTitle'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
        target.actionDetailTalking = finder.castView(finder.findRequiredView(source, R.id.action_detail_talking, "field 'actionDetailTalking'"), R.id.action_detail_talking, "field 'actionDetailTalking'");
        // Here the field name and the view id differ: activity_detail_layout is bound from
        // activity_hx_action_detailsmy, the layout that SqShareDetailsActivity keeps invisible
        // while loading.
        target.activity_detail_layout = finder.castView(finder.findRequiredView(source, R.id.activity_hx_action_detailsmy, "field 'activity_detail_layout'"), R.id.activity_hx_action_detailsmy, "field 'activity_detail_layout'");
    }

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
        target.activity_detail_layout = null;
    }
}
