/*
 * Copies the eight child views of one market order row into a CyMarketItemAdapter.Hoder and clears
 * them again: bind looks each one up in the source view by resource id, casts it to the field's
 * declared type (an EaseImageView for icon, TextViews for the rest), and unbind nulls the same
 * eight fields.
 */
package com.taltatec.sq.adapter.market;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.hyphenate.easeui.widget.EaseImageView;

public class CyMarketItemAdapter$Hoder$$ViewBinder<T extends CyMarketItemAdapter.Hoder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the row, and the quoted field name is
        // what the failure message names; castView then fails in the same way if the found view's
        // class does not match the field type.
        view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.icon, "field 'icon'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.postage_money, "field 'postageMoney'");
        target.postageMoney = finder.castView(view, R.id.postage_money, "field 'postageMoney'");
        view = finder.findRequiredView(source, R.id.status, "field 'status'");
        target.status = finder.castView(view, R.id.status, "field 'status'");
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = finder.castView(view, R.id.money, "field 'money'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.hint_postgoods, "field 'hintPostgoods'");
        target.hintPostgoods = finder.castView(view, R.id.hint_postgoods, "field 'hintPostgoods'");
        view = finder.findRequiredView(source, R.id.talk_maijia, "field 'talkMaijia'");
        target.talkMaijia = finder.castView(view, R.id.talk_maijia, "field 'talkMaijia'");
    }

    /**
     * Mirrors bind one field at a time; after it runs, each listed field is null, so the holder
     * must not be used to reach its views until it is bound again.
     */
    @Override
    public void unbind(T target) {
        target.icon = null;
        target.title = null;
        target.postageMoney = null;
        target.status = null;
        target.money = null;
        target.time = null;
        target.hintPostgoods = null;
        target.talkMaijia = null;
    }
}
