/*
 * Connects every @Bind field of RecordDetailActivity to its view and clears those fields again.
 * bind looks up each id in source through the ButterKnife Finder and casts the view to the field's
 * declared type. unbind sets the same fields back to null. Because a lookup fails at once rather
 * than leaving a field null, bind can only run on a view tree that already holds all these ids.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.CircleImageView;
import com.lzy.widget.HexagonView;

public class RecordDetailActivity$$ViewBinder<T extends RecordDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup, and each result is consumed by the castView on the next
        // line before the following lookup overwrites it.
        View view;
        // findRequiredView throws IllegalStateException when the id is absent from source; the
        // quoted field text only feeds that error message.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
        target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        // castView takes its target type from the field, so iv_icon must inflate to a HexagonView
        // and circle_imageview to a CircleImageView, or ButterKnife throws IllegalStateException
        // naming the field.
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_fengwo_num, "field 'tvFengwoNum'");
        target.tvFengwoNum = finder.castView(view, R.id.tv_fengwo_num, "field 'tvFengwoNum'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.activity_record_detail, "field 'activityRecordDetail'");
        target.activityRecordDetail = finder.castView(view, R.id.activity_record_detail, "field 'activityRecordDetail'");
        view = finder.findRequiredView(source, R.id.circle_imageview, "field 'circleImageView'");
        target.circleImageView = finder.castView(view, R.id.circle_imageview, "field 'circleImageView'");
        view = finder.findRequiredView(source, R.id.tv_fee_type, "field 'tvFeeType'");
        target.tvFeeType = finder.castView(view, R.id.tv_fee_type, "field 'tvFeeType'");
        view = finder.findRequiredView(source, R.id.tv_concact_people, "field 'tvConcactPeople'");
        target.tvConcactPeople = finder.castView(view, R.id.tv_concact_people, "field 'tvConcactPeople'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field keeps the activity from holding the views after unbind; any
        // code reading these fields afterwards gets null.
        target.tvBack = null;
        target.tvTitle = null;
        target.ivIcon = null;
        target.tvName = null;
        target.tvFengwoNum = null;
        target.tvStatus = null;
        target.tvNum = null;
        target.tvType = null;
        target.tvTime = null;
        target.activityRecordDetail = null;
        target.circleImageView = null;
        target.tvFeeType = null;
        target.tvConcactPeople = null;
    }
}
