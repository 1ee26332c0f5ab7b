/*
 * Binds the view fields of the screen that collects nickname, gender and avatar to the views of
 * its layout, and releases them again. bind runs first, with a finder and a source to search. It
 * resolves each resource id, casts the view and assigns it to the matching package-private field
 * on the target. unbind clears those same fields, so calls must pair up: bind before any field is
 * used, unbind after the last use.
 */
package com.taltatec.sq.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.ActionBarLayout;
import com.taltatec.sq.view.CircleImageView;

/**
 * The type parameter lets one binder serve the activity or any subclass of it, since bind and
 * unbind only touch fields declared on PerferctedActivity.
 */
public class PerferctedActivity$$ViewBinder<T extends PerferctedActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of lines looks up one id in source and casts the view to the declared field type
     * before storing it on target. findRequiredView throws when the id is missing, with the quoted
     * field description in its message. A layout lacking any of these ten ids therefore fails at
     * bind time rather than leaving a null field behind. view is only a reused temporary.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.actionBarLayout, "field 'actionBarLayout'");
        target.actionBarLayout = finder.castView(view, R.id.actionBarLayout, "field 'actionBarLayout'");
        view = finder.findRequiredView(source, R.id.perfercted_show_head, "field 'perferctedShowHead'");
        target.perferctedShowHead = finder.castView(view, R.id.perfercted_show_head, "field 'perferctedShowHead'");
        view = finder.findRequiredView(source, R.id.perfercted_seleted_photo, "field 'perferctedSeletedPhoto'");
        target.perferctedSeletedPhoto = finder.castView(view, R.id.perfercted_seleted_photo, "field 'perferctedSeletedPhoto'");
        view = finder.findRequiredView(source, R.id.perfercted_men, "field 'perferctedMen'");
        target.perferctedMen = finder.castView(view, R.id.perfercted_men, "field 'perferctedMen'");
        view = finder.findRequiredView(source, R.id.perfercted_women, "field 'perferctedWomen'");
        target.perferctedWomen = finder.castView(view, R.id.perfercted_women, "field 'perferctedWomen'");
        view = finder.findRequiredView(source, R.id.perfercted_save, "field 'perferctedSave'");
        target.perferctedSave = finder.castView(view, R.id.perfercted_save, "field 'perferctedSave'");
        view = finder.findRequiredView(source, R.id.activity_perfercted, "field 'activityPerfercted'");
        target.activityPerfercted = finder.castView(view, R.id.activity_perfercted, "field 'activityPerfercted'");
        view = finder.findRequiredView(source, R.id.perfercted_hidename, "field 'perferctedHidename'");
        target.perferctedHidename = finder.castView(view, R.id.perfercted_hidename, "field 'perferctedHidename'");
        view = finder.findRequiredView(source, R.id.perfercted_background_head, "field 'perferctedBackgroundHead'");
        target.perferctedBackgroundHead = finder.castView(view, R.id.perfercted_background_head, "field 'perferctedBackgroundHead'");
        view = finder.findRequiredView(source, R.id.perfercted_radiogroun, "field 'perferctedRadiogroun'");
        target.perferctedRadiogroun = finder.castView(view, R.id.perfercted_radiogroun, "field 'perferctedRadiogroun'");
    }

    /**
     * Nulls the same ten fields that bind set, so the activity stops referencing its views; none
     * of them may be used after this call.
     */
    @Override
    public void unbind(T target) {
        target.actionBarLayout = null;
        target.perferctedShowHead = null;
        target.perferctedSeletedPhoto = null;
        target.perferctedMen = null;
        target.perferctedWomen = null;
        target.perferctedSave = null;
        target.activityPerfercted = null;
        target.perferctedHidename = null;
        target.perferctedBackgroundHead = null;
        target.perferctedRadiogroun = null;
    }
}
