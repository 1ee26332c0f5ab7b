/*
 * Binds the five header and container views of the vote detail layout to the activity's fields,
 * and unbind releases them. Each lookup in bind goes through findRequiredView, so a missing id
 * fails at binding time with the quoted field name rather than later as a null field. castView
 * then fits the view to the field's type. unbind nulls the same five fields, and the listeners set
 * in initData depend on bind having run first.
 */
package com.taltatec.sq.activity.activityh5detail;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class VoteDetailH5Activity$$ViewBinder<T extends VoteDetailH5Activity> implements ButterKnife.ViewBinder<T> {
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
        target.activityVoteDetailH5 = finder.castView(finder.findRequiredView(source, R.id
                        .activity_vote_detail_h5, "field 'activityVoteDetailH5'"),
                R.id.activity_vote_detail_h5, "field 'activityVoteDetailH5'");
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.ivMore = null;
        target.ivShare = null;
        target.detailWebviewLayout = null;
        // After this, every bound field is null.
        target.activityVoteDetailH5 = null;
    }
}
