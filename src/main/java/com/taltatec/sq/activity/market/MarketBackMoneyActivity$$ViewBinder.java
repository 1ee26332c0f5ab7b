/*
 * Binds the views of MarketBackMoneyActivity's layout into that activity's fields, and releases
 * them again. bind looks up each id in source, casts the view to the field's declared widget type,
 * and assigns it straight into the target. unbind clears the same eighteen fields. Because the
 * fields are assigned directly from this class, they must stay non-private and in the same
 * package. The activity's code reads them only after bind has run.
 */
package com.taltatec.sq.activity.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * The bound on T means the activity or any subclass of it can be passed as the target, and each
 * field keeps its declared type.
 */
public class MarketBackMoneyActivity$$ViewBinder<T extends com.taltatec.sq.activity.market.MarketBackMoneyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each findRequiredView/castView pair handles one
        // field, and the quoted description names that field in the error raised when a lookup or
        // cast fails.
        View view;
        // findRequiredView fails on a missing id instead of returning null. A layout without any
        // one of these ids therefore stops binding at that point, and the fields after it stay
        // unassigned.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        // castView converts to the field's type, here EaseTitleBar. If the layout declares a
        // different widget class under this id, binding fails here rather than later at first use.
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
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
        view = finder.findRequiredView(source, R.id.msgs, "field 'msgs'");
        target.msgs = finder.castView(view, R.id.msgs, "field 'msgs'");
        view = finder.findRequiredView(source, R.id.money_img, "field 'moneyImg'");
        target.moneyImg = finder.castView(view, R.id.money_img, "field 'moneyImg'");
        view = finder.findRequiredView(source, R.id.money_top, "field 'moneyTop'");
        target.moneyTop = finder.castView(view, R.id.money_top, "field 'moneyTop'");
        view = finder.findRequiredView(source, R.id.money_bottom, "field 'moneyBottom'");
        target.moneyBottom = finder.castView(view, R.id.money_bottom, "field 'moneyBottom'");
        // This panel and onlyBackGoods below are the click targets that initData wires up, so
        // their ids must exist in the layout.
        view = finder.findRequiredView(source, R.id.only_backmoney, "field 'onlyBackmoney'");
        target.onlyBackmoney = finder.castView(view, R.id.only_backmoney, "field 'onlyBackmoney'");
        // These three views are the image and the two text lines of the goods panel. Nothing in
        // this code reads them after binding.
        view = finder.findRequiredView(source, R.id.goods_img, "field 'goodsImg'");
        target.goodsImg = finder.castView(view, R.id.goods_img, "field 'goodsImg'");
        view = finder.findRequiredView(source, R.id.goods_top, "field 'goodsTop'");
        target.goodsTop = finder.castView(view, R.id.goods_top, "field 'goodsTop'");
        view = finder.findRequiredView(source, R.id.goods_bottom, "field 'goodsBottom'");
        target.goodsBottom = finder.castView(view, R.id.goods_bottom, "field 'goodsBottom'");
        view = finder.findRequiredView(source, R.id.only_backGoods, "field 'onlyBackGoods'");
        target.onlyBackGoods = finder.castView(view, R.id.only_backGoods, "field 'onlyBackGoods'");
    }

    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.img = null;
        target.imgNav = null;
        target.title = null;
        target.money = null;
        target.unit = null;
        target.moneyNav = null;
        target.colorSize = null;
        target.sum = null;
        target.msgs = null;
        target.moneyImg = null;
        target.moneyTop = null;
        target.moneyBottom = null;
        target.onlyBackmoney = null;
        target.goodsImg = null;
        target.goodsTop = null;
        target.goodsBottom = null;
        target.onlyBackGoods = null;
    }
}
