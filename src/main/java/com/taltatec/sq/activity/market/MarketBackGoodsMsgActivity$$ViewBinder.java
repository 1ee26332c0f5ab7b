/*
 * Copies the views of an inflated layout into a `MarketBackGoodsMsgActivity` and clears them
 * again. `bind` finds each id on the source through the finder, casts the view and writes it
 * straight into the target's field. `unbind` sets the same fields back to null. `bind` must run
 * before the activity reads any of these views, because they are all null until then.
 */
package com.taltatec.sq.activity.market;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * Because T only has to extend the activity, a subclass of it can be bound with this same binder,
 * and the bound fields are the ones the subclass inherits.
 */
public class MarketBackGoodsMsgActivity$$ViewBinder<T extends MarketBackGoodsMsgActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every one of the 26 views is required. findRequiredView fails when an id is missing from the
     * inflated layout, and the quoted field name appears in that error. castView fails when the
     * view is not of the field's type, so layout and field types must agree.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // `castView` takes its result type from the field being assigned, so no explicit cast
        // appears. A mismatch between the layout view and the field type only shows up at run
        // time.
        target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        // `showGoodsInfo` in the activity loads the product photo into this view, so it must
        // already be bound when `initView` runs.
        target.img = finder.castView(finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
        target.imgNav = finder.castView(finder.findRequiredView(source, R.id.img_nav, "field 'imgNav'"), R.id.img_nav, "field 'imgNav'");
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.money = finder.castView(finder.findRequiredView(source, R.id.money, "field 'money'"), R.id.money, "field 'money'");
        target.unit = finder.castView(finder.findRequiredView(source, R.id.unit, "field 'unit'"), R.id.unit, "field 'unit'");
        // The id and the quoted field name are passed to both the lookup and the cast, so either
        // failure can name the offending id and field.
        target.moneyNav = finder.castView(finder.findRequiredView(source, R.id.money_nav, "field 'moneyNav'"), R.id.money_nav, "field 'moneyNav'");
        target.colorSize = finder.castView(finder.findRequiredView(source, R.id.colorSize, "field 'colorSize'"), R.id.colorSize, "field 'colorSize'");
        target.sum = finder.castView(finder.findRequiredView(source, R.id.sum, "field 'sum'"), R.id.sum, "field 'sum'");
        target.msgs = finder.castView(finder.findRequiredView(source, R.id.msgs, "field 'msgs'"), R.id.msgs, "field 'msgs'");
        target.receiver = finder.castView(finder.findRequiredView(source, R.id.receiver, "field 'receiver'"), R.id.receiver, "field 'receiver'");
        target.receiverPhone = finder.castView(finder.findRequiredView(source, R.id.receiver_phone, "field 'receiverPhone'"), R.id.receiver_phone, "field 'receiverPhone'");
        target.receiverAddress = finder.castView(finder.findRequiredView(source, R.id.receiver_address, "field 'receiverAddress'"), R.id.receiver_address, "field 'receiverAddress'");
        target.logisticsName = finder.castView(finder.findRequiredView(source, R.id.logisticsName, "field 'logisticsName'"), R.id.logisticsName, "field 'logisticsName'");
        target.logistics = finder.castView(finder.findRequiredView(source, R.id.logistics, "field 'logistics'"), R.id.logistics, "field 'logistics'");
        // `showOrderDetail` writes the returned tracking number into `inputLogisticsData` and the
        // courier name into `logisticsName`.
        target.inputLogisticsData = finder.castView(finder.findRequiredView(source, R.id.input_logistics_data, "field 'inputLogisticsData'"), R.id.input_logistics_data, "field 'inputLogisticsData'");
        target.actionChange = finder.castView(finder.findRequiredView(source, R.id.action_change, "field 'actionChange'"), R.id.action_change, "field 'actionChange'");
        target.inputLogisticsChange = finder.castView(finder.findRequiredView(source, R.id.input_logistics_change, "field 'inputLogisticsChange'"), R.id.input_logistics_change, "field 'inputLogisticsChange'");
        // The submit handler reads the tracking number from this `EditText`, and a scan result
        // with request code 3 is written into it.
        target.numberEdit = finder.castView(finder.findRequiredView(source, R.id.numberEdit, "field 'numberEdit'"), R.id.numberEdit, "field 'numberEdit'");
        target.inputLogisticsLayout = finder.castView(finder.findRequiredView(source, R.id.input_logistics_layout, "field 'inputLogisticsLayout'"), R.id.input_logistics_layout, "field 'inputLogisticsLayout'");
        target.number = finder.castView(finder.findRequiredView(source, R.id.number, "field 'number'"), R.id.number, "field 'number'");
        // `TimeLineView` is a custom widget, so the layout must declare exactly this class (or a
        // subclass) under this id.
        target.timeLineView = finder.castView(finder.findRequiredView(source, R.id.timeLineView, "field 'timeLineView'"), R.id.timeLineView, "field 'timeLineView'");
        // `initData` attaches click listeners to `scan` and `queryPost`, so it depends on `bind`
        // having filled them.
        target.scan = finder.castView(finder.findRequiredView(source, R.id.scan, "field 'scan'"), R.id.scan, "field 'scan'");
        target.queryPost = finder.castView(finder.findRequiredView(source, R.id.queryPost, "field 'queryPost'"), R.id.queryPost, "field 'queryPost'");
        target.tiemlineTitle = finder.castView(finder.findRequiredView(source, R.id.tiemlineTitle, "field 'tiemlineTitle'"), R.id.tiemlineTitle, "field 'tiemlineTitle'");
        target.talkMaijia = finder.castView(finder.findRequiredView(source, R.id.talkMaijia, "field 'talkMaijia'"), R.id.talkMaijia, "field 'talkMaijia'");
    }

    /**
     * Nulls every bound field so the views can be released with the activity. Any callback that
     * touches a view after this, such as a late network reply, finds null.
     */
    public void unbind(T target) {
        // The nulled fields must match the fields assigned in `bind` one for one. Any field added
        // to `bind` but not cleared here keeps its view alive after unbinding.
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
        target.receiver = null;
        target.receiverPhone = null;
        target.receiverAddress = null;
        target.logisticsName = null;
        target.logistics = null;
        target.inputLogisticsData = null;
        target.actionChange = null;
        target.inputLogisticsChange = null;
        target.numberEdit = null;
        target.inputLogisticsLayout = null;
        target.number = null;
        target.timeLineView = null;
        target.scan = null;
        target.queryPost = null;
        target.tiemlineTitle = null;
        // Assignments are independent of one another, so their order here carries no meaning.
        target.talkMaijia = null;
    }
}
