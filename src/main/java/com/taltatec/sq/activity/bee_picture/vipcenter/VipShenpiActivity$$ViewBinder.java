/*
 * Assigns VipShenpiActivity's six @Bind fields from the inflated layout, then clears them. bind
 * finds each id through the Finder, which fails if the id is missing, and casts the view to the
 * field's declared type. unbind nulls the same fields. bind has to run before the activity reads
 * any of them.
 */
package com.taltatec.sq.activity.bee_picture.vipcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class VipShenpiActivity$$ViewBinder<T extends VipShenpiActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is followed by a cast to the field's type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The field for iv_back is declared as TextView, so the view with that id in the layout
        // must be a TextView, or the cast fails.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
        target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
        target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
        view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
        target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
        view = finder.findRequiredView(source, R.id.activity_vip_shenpi, "field 'activityVipShenpi'");
        target.activityVipShenpi = finder.castView(view, R.id.activity_vip_shenpi, "field 'activityVipShenpi'");
    }

    /**
     * Nulls every field that bind set, so the activity does not keep its views after it is
     * unbound.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.lvData = null;
        target.ivNothing = null;
        target.activityVipShenpi = null;
    }
}
