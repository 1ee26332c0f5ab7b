/*
 * Copies five views of the post detail layout into the activity's bound fields, and unbind clears
 * them again. bind looks up each id with findRequiredView, which fails with the quoted field text
 * when the layout lacks that id. castView then converts the view to the field's declared type.
 * unbind nulls the same five fields, so bind must run before any listener setup uses them, and
 * nothing may touch them after unbinding.
 */
package com.taltatec.sq.activity.activityh5detail;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SqDynamicDetailH5Activity$$ViewBinder<T extends SqDynamicDetailH5Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back,
                "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.ivMore = finder.castView(finder.findRequiredView(source, R.id.iv_more,
                "field 'ivMore'"), R.id.iv_more, "field 'ivMore'");
        target.ivShare = finder.castView(finder.findRequiredView(source, R.id.iv_share,
                "field 'ivShare'"), R.id.iv_share, "field 'ivShare'");
        target.detailWebviewLayout = finder.castView(finder.findRequiredView(source,
                R.id.detail_webview_layout, "field 'detailWebviewLayout'"),
                R.id.detail_webview_layout, "field 'detailWebviewLayout'");
        target.activitySqDynamicDetailH5 = finder.castView(finder.findRequiredView(source,
                R.id.activity_sq_dynamic_detail_h5, "field 'activitySqDynamicDetailH5'"),
                R.id.activity_sq_dynamic_detail_h5, "field 'activitySqDynamicDetailH5'");
    }

    @Override
    public void unbind(T target) {
        // All five fields are cleared, so later access to them sees null.
        target.ivBack = null;
        target.ivMore = null;
        target.ivShare = null;
        target.detailWebviewLayout = null;
        target.activitySqDynamicDetailH5 = null;
    }
}
