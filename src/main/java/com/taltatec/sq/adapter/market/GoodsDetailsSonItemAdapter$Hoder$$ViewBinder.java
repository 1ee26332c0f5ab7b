/*
 * Assigns the eight views of one goods line to a GoodsDetailsSonItemAdapter.Hoder by resource id,
 * casting each to its field's type: an EaseImageView, a RelativeLayout, a LinearLayout and five
 * TextViews. unbind clears the same eight fields.
 */
package com.taltatec.sq.adapter.market;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.hyphenate.easeui.widget.EaseImageView;

public class GoodsDetailsSonItemAdapter$Hoder$$ViewBinder<T extends GoodsDetailsSonItemAdapter.Hoder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // img_nav and money_nav are required too, even though the adapter only keeps them in the
        // holder, so a layout without them fails at bind time.
        view = finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = finder.castView(view, R.id.img, "field 'img'");
        view = finder.findRequiredView(source, R.id.img_nav, "field 'imgNav'");
        target.imgNav = finder.castView(view, R.id.img_nav, "field 'imgNav'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = finder.castView(view, R.id.money, "field 'money'");
        view = finder.findRequiredView(source, R.id.unit, "field 'unit'");
        target.unit = finder.castView(view, R.id.unit, "field 'unit'");
        view = finder.findRequiredView(source, R.id.money_nav, "field 'moneyNav'");
        target.moneyNav = finder.castView(view, R.id.money_nav, "field 'moneyNav'");
        view = finder.findRequiredView(source, R.id.colorSize, "field 'colorSize'");
        target.colorSize = finder.castView(view, R.id.colorSize, "field 'colorSize'");
        view = finder.findRequiredView(source, R.id.sum, "field 'sum'");
        target.sum = finder.castView(view, R.id.sum, "field 'sum'");
    }

    /**
     * Nulls each field that bind assigned, so after unbinding the holder must not be used to reach
     * its views.
     */
    @Override
    public void unbind(T target) {
        target.img = null;
        target.imgNav = null;
        target.title = null;
        target.money = null;
        target.unit = null;
        target.moneyNav = null;
        target.colorSize = null;
        target.sum = null;
    }
}
