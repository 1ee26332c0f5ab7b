/*
 * Binds ShareSpaceActivity's title bar and text input by view id and casts them to the field
 * types. findRequiredView fails if either id is missing from the source, and unbind sets both
 * fields back to null.
 */
package com.taltatec.sq.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.utils.emoji.EmojiEditText;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class ShareSpaceActivity$$ViewBinder<T extends ShareSpaceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.inputData, "field 'inputData'");
        target.inputData = finder.castView(view, R.id.inputData, "field 'inputData'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.inputData = null;
    }
}
