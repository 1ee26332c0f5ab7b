/*
 * Binds each view field of HdPActivity to its layout view by resource id, and releases those
 * references again. bind runs against a finder and a source, looks up every id as a required view
 * and casts it to the field's declared type. unbind sets the same 26 fields back to null. Both
 * methods must stay in step with the @Bind fields of HdPActivity: a field added there needs a
 * lookup in bind and a reset in unbind, or it stays null or keeps its view.
 */
package com.taltatec.sq.activity.publish.createhd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * The bound T extends HdPActivity lets one binder serve the activity and any subclass. It sits in
 * the same package because the target fields are package-private and are assigned directly.
 */
public class HdPActivity$$ViewBinder<T extends HdPActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup passes a "field ..." description, which the finder uses in the error it raises
     * when the id is absent from source or the view has another type. A layout missing any of
     * these ids therefore fails at bind time, not later with a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // castView receives the view findRequiredView already found; the id and description are
        // repeated only so a failed cast can say which field it was.
        target.titleBar =
                finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"),
                        R.id.title_bar, "field 'titleBar'");
        target.hdTheme =
                finder.castView(finder.findRequiredView(source, R.id.hd_theme, "field 'hdTheme'"),
                        R.id.hd_theme, "field 'hdTheme'");
        target.hdThemeInput =
                finder.castView(finder.findRequiredView(source, R.id.hd_theme_input, "field 'hdThemeInput'"),
                        R.id.hd_theme_input, "field 'hdThemeInput'");
        target.hdPublishPerson =
                finder.castView(finder.findRequiredView(source, R.id.hd_publish_person, "field 'hdPublishPerson'"),
                        R.id.hd_publish_person, "field 'hdPublishPerson'");
        target.hdPublishPersonArrow =
                finder.castView(finder.findRequiredView(source, R.id.hd_publish_person_arrow, "field 'hdPublishPersonArrow'"),
                        R.id.hd_publish_person_arrow, "field 'hdPublishPersonArrow'");
        target.hdPublishClick =
                finder.castView(finder.findRequiredView(source, R.id.hd_publish_click, "field 'hdPublishClick'"),
                        R.id.hd_publish_click, "field 'hdPublishClick'");
        target.hdType =
                finder.castView(finder.findRequiredView(source, R.id.hd_type, "field 'hdType'"),
                        R.id.hd_type, "field 'hdType'");
        target.hdTypeArrow =
                finder.castView(finder.findRequiredView(source, R.id.hd_type_arrow, "field 'hdTypeArrow'"),
                        R.id.hd_type_arrow, "field 'hdTypeArrow'");
        target.hdTypeClick =
                finder.castView(finder.findRequiredView(source, R.id.hd_type_click, "field 'hdTypeClick'"),
                        R.id.hd_type_click, "field 'hdTypeClick'");
        // The view the activity reads as the slogan and saves under the subtitle key.
        target.editText =
                finder.castView(finder.findRequiredView(source, R.id.editText, "field 'editText'"),
                        R.id.editText, "field 'editText'");
        target.hdDetail =
                finder.castView(finder.findRequiredView(source, R.id.hd_detail, "field 'hdDetail'"),
                        R.id.hd_detail, "field 'hdDetail'");
        target.hdDetailArrow =
                finder.castView(finder.findRequiredView(source, R.id.hd_detail_arrow, "field 'hdDetailArrow'"),
                        R.id.hd_detail_arrow, "field 'hdDetailArrow'");
        target.hdStarTime =
                finder.castView(finder.findRequiredView(source, R.id.hd_star_time, "field 'hdStarTime'"),
                        R.id.hd_star_time, "field 'hdStarTime'");
        target.hdStarTimeArrow =
                finder.castView(finder.findRequiredView(source, R.id.hd_star_time_arrow, "field 'hdStarTimeArrow'"),
                        R.id.hd_star_time_arrow, "field 'hdStarTimeArrow'");
        target.hdEndTime =
                finder.castView(finder.findRequiredView(source, R.id.hd_end_time, "field 'hdEndTime'"),
                        R.id.hd_end_time, "field 'hdEndTime'");
        target.hdEndTimeArrow =
                finder.castView(finder.findRequiredView(source, R.id.hd_end_time_arrow, "field 'hdEndTimeArrow'"),
                        R.id.hd_end_time_arrow, "field 'hdEndTimeArrow'");
        target.hdEnteredTime =
                finder.castView(finder.findRequiredView(source, R.id.hd_entered_time, "field 'hdEnteredTime'"),
                        R.id.hd_entered_time, "field 'hdEnteredTime'");
        target.hdEnteredTimeArrow =
                finder.castView(finder.findRequiredView(source, R.id.hd_entered_time_arrow, "field 'hdEnteredTimeArrow'"),
                        R.id.hd_entered_time_arrow, "field 'hdEnteredTimeArrow'");
        target.hdAddress =
                finder.castView(finder.findRequiredView(source, R.id.hd_address, "field 'hdAddress'"),
                        R.id.hd_address, "field 'hdAddress'");
        target.hdAddressArrow =
                finder.castView(finder.findRequiredView(source, R.id.hd_address_arrow, "field 'hdAddressArrow'"),
                        R.id.hd_address_arrow, "field 'hdAddressArrow'");
        target.hdDetailAddress =
                finder.castView(finder.findRequiredView(source, R.id.hd_detail_address, "field 'hdDetailAddress'"),
                        R.id.hd_detail_address, "field 'hdDetailAddress'");
        target.hdDetailAddressInput =
                finder.castView(finder.findRequiredView(source, R.id.hd_detail_address_input, "field 'hdDetailAddressInput'"),
                        R.id.hd_detail_address_input, "field 'hdDetailAddressInput'");
        target.hdNext =
                finder.castView(finder.findRequiredView(source, R.id.hd_next, "field 'hdNext'"),
                        R.id.hd_next, "field 'hdNext'");
        // Root layout of the screen; the activity also passes its id as the anchor for the
        // photo-source popup.
        target.activityHdP =
                finder.castView(finder.findRequiredView(source, R.id.activity_hd_p, "field 'activityHdP'"),
                        R.id.activity_hd_p, "field 'activityHdP'");
        target.hdBg =
                finder.castView(finder.findRequiredView(source, R.id.hd_bg, "field 'hdBg'"),
                        R.id.hd_bg, "field 'hdBg'");
        // No castView here because hdSelImg is declared as a plain View, so any view type with
        // this id is accepted.
        target.hdSelImg =
                finder.findRequiredView(source, R.id.hd_sel_img, "field 'hdSelImg'");
    }

    /**
     * Clears every reference bind set, in the same order, so the activity holds no views after
     * teardown. Click listeners the activity attached to these views are not touched here.
     */
    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.hdTheme = null;
        target.hdThemeInput = null;
        target.hdPublishPerson = null;
        target.hdPublishPersonArrow = null;
        target.hdPublishClick = null;
        target.hdType = null;
        target.hdTypeArrow = null;
        target.hdTypeClick = null;
        target.editText = null;
        target.hdDetail = null;
        target.hdDetailArrow = null;
        target.hdStarTime = null;
        target.hdStarTimeArrow = null;
        target.hdEndTime = null;
        target.hdEndTimeArrow = null;
        target.hdEnteredTime = null;
        target.hdEnteredTimeArrow = null;
        target.hdAddress = null;
        target.hdAddressArrow = null;
        target.hdDetailAddress = null;
        target.hdDetailAddressInput = null;
        target.hdNext = null;
        target.activityHdP = null;
        target.hdBg = null;
        target.hdSelImg = null;
    }
}
