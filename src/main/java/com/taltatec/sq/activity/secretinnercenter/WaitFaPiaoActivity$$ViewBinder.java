/*
 * Copies the views of a WaitFaPiaoActivity layout into the activity's fields and clears them
 * again. bind looks up each view by its resource id in the given source, casts it to the field's
 * type and stores it on the target. unbind nulls the same fields so the activity stops holding the
 * views.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.taltatec.sq.R;

public class WaitFaPiaoActivity$$ViewBinder<T extends WaitFaPiaoActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field when an id is absent, so all seven
        // of these views must exist in the inflated layout.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
        target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        view = finder.findRequiredView(source, R.id.lv_fapiao, "field 'lvFapiao'");
        target.lvFapiao = finder.castView(view, R.id.lv_fapiao, "field 'lvFapiao'");
        view = finder.findRequiredView(source, R.id.activity_wait_fa_piao,
                "field 'activityWaitFaPiao'");
        target.activityWaitFaPiao = finder
                .castView(view, R.id.activity_wait_fa_piao, "field 'activityWaitFaPiao'");
        view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
        target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    }
    
    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind set; a field added to bind needs a matching line here.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.lvFapiao = null;
        target.activityWaitFaPiao = null;
        target.ivNothing = null;
        target.refresh = null;
    }
}
