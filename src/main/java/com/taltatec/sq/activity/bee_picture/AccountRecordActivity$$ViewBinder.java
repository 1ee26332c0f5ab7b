/*
 * Connects the views of AccountRecordActivity's layout to its fields, and releases them again, for
 * the ButterKnife binding library. bind looks up each of ten view ids in the source, casts the
 * found view to the field's declared type and assigns it on the target. unbind sets the same ten
 * fields to null, so the target no longer holds its views. bind must run before the activity
 * touches any of these fields.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.taltatec.sq.R;

public class AccountRecordActivity$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.AccountRecordActivity> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is missing from
        // the source, so every id here must exist in the layout. castView then fails if the view's
        // class does not match the field's type.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
        target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_change, "field 'ivChange'");
        target.ivChange = finder.castView(view, R.id.iv_change, "field 'ivChange'");
        // The rv_record id fills the field named lvRecord, and refresh fills refreshLayout, so ids
        // and field names do not always match here.
        view = finder.findRequiredView(source, R.id.rv_record, "field 'lvRecord'");
        target.lvRecord = finder.castView(view, R.id.rv_record, "field 'lvRecord'");
        view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
        target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
        view = finder.findRequiredView(source, R.id.activity_account_record, "field 'activityAccountRecord'");
        target.activityAccountRecord = finder.castView(view, R.id.activity_account_record, "field 'activityAccountRecord'");
        view = finder.findRequiredView(source, R.id.tv_bee_type, "field 'tvBeeType'");
        target.tvBeeType = finder.castView(view, R.id.tv_bee_type, "field 'tvBeeType'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_bee_layout, "field 'llBeeLayout'");
        target.llBeeLayout = finder.castView(view, R.id.ll_bee_layout, "field 'llBeeLayout'");
        view = finder.findRequiredView(source, R.id.tv_bee_count, "field 'tvBeeCount'");
        target.tvBeeCount = finder.castView(view, R.id.tv_bee_count, "field 'tvBeeCount'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind assigned.
        target.tvBack = null;
        target.tvTitle = null;
        target.ivChange = null;
        target.lvRecord = null;
        target.ivNothing = null;
        target.activityAccountRecord = null;
        target.tvBeeType = null;
        target.refreshLayout = null;
        target.llBeeLayout = null;
        target.tvBeeCount = null;
    }

}
