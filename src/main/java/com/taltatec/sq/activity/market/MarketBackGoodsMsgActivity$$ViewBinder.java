package com.taltatec.sq.activity.market;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class MarketBackGoodsMsgActivity$$ViewBinder<T extends MarketBackGoodsMsgActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every one of the 26 views is required. findRequiredView fails when an id is missing from the
     * inflated layout, and the quoted field name appears in that error. castView fails when the
     * view is not of the field's type, so layout and field types must agree.
     */
    public void bind(final ButterKnife.Finder finder, final T t, Object obj) {
        t.titleBar = finder.castView(finder.findRequiredView(obj, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        t.img = finder.castView(finder.findRequiredView(obj, R.id.img, "field 'img'"), R.id.img, "field 'img'");
        t.imgNav = finder.castView(finder.findRequiredView(obj, R.id.img_nav, "field 'imgNav'"), R.id.img_nav, "field 'imgNav'");
        t.title = finder.castView(finder.findRequiredView(obj, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        t.money = finder.castView(finder.findRequiredView(obj, R.id.money, "field 'money'"), R.id.money, "field 'money'");
        t.unit = finder.castView(finder.findRequiredView(obj, R.id.unit, "field 'unit'"), R.id.unit, "field 'unit'");
        t.moneyNav = finder.castView(finder.findRequiredView(obj, R.id.money_nav, "field 'moneyNav'"), R.id.money_nav, "field 'moneyNav'");
        t.colorSize = finder.castView(finder.findRequiredView(obj, R.id.colorSize, "field 'colorSize'"), R.id.colorSize, "field 'colorSize'");
        t.sum = finder.castView(finder.findRequiredView(obj, R.id.sum, "field 'sum'"), R.id.sum, "field 'sum'");
        t.msgs = finder.castView(finder.findRequiredView(obj, R.id.msgs, "field 'msgs'"), R.id.msgs, "field 'msgs'");
        t.receiver = finder.castView(finder.findRequiredView(obj, R.id.receiver, "field 'receiver'"), R.id.receiver, "field 'receiver'");
        t.receiverPhone = finder.castView(finder.findRequiredView(obj, R.id.receiver_phone, "field 'receiverPhone'"), R.id.receiver_phone, "field 'receiverPhone'");
        t.receiverAddress = finder.castView(finder.findRequiredView(obj, R.id.receiver_address, "field 'receiverAddress'"), R.id.receiver_address, "field 'receiverAddress'");
        t.logisticsName = finder.castView(finder.findRequiredView(obj, R.id.logisticsName, "field 'logisticsName'"), R.id.logisticsName, "field 'logisticsName'");
        t.logistics = finder.castView(finder.findRequiredView(obj, R.id.logistics, "field 'logistics'"), R.id.logistics, "field 'logistics'");
        t.inputLogisticsData = finder.castView(finder.findRequiredView(obj, R.id.input_logistics_data, "field 'inputLogisticsData'"), R.id.input_logistics_data, "field 'inputLogisticsData'");
        t.actionChange = finder.castView(finder.findRequiredView(obj, R.id.action_change, "field 'actionChange'"), R.id.action_change, "field 'actionChange'");
        t.inputLogisticsChange = finder.castView(finder.findRequiredView(obj, R.id.input_logistics_change, "field 'inputLogisticsChange'"), R.id.input_logistics_change, "field 'inputLogisticsChange'");
        t.numberEdit = finder.castView(finder.findRequiredView(obj, R.id.numberEdit, "field 'numberEdit'"), R.id.numberEdit, "field 'numberEdit'");
        t.inputLogisticsLayout = finder.castView(finder.findRequiredView(obj, R.id.input_logistics_layout, "field 'inputLogisticsLayout'"), R.id.input_logistics_layout, "field 'inputLogisticsLayout'");
        t.number = finder.castView(finder.findRequiredView(obj, R.id.number, "field 'number'"), R.id.number, "field 'number'");
        t.timeLineView = finder.castView(finder.findRequiredView(obj, R.id.timeLineView, "field 'timeLineView'"), R.id.timeLineView, "field 'timeLineView'");
        t.scan = finder.castView(finder.findRequiredView(obj, R.id.scan, "field 'scan'"), R.id.scan, "field 'scan'");
        t.queryPost = finder.castView(finder.findRequiredView(obj, R.id.queryPost, "field 'queryPost'"), R.id.queryPost, "field 'queryPost'");
        t.tiemlineTitle = finder.castView(finder.findRequiredView(obj, R.id.tiemlineTitle, "field 'tiemlineTitle'"), R.id.tiemlineTitle, "field 'tiemlineTitle'");
        t.talkMaijia = finder.castView(finder.findRequiredView(obj, R.id.talkMaijia, "field 'talkMaijia'"), R.id.talkMaijia, "field 'talkMaijia'");
    }

    /**
     * Nulls every bound field so the views can be released with the activity. Any callback that
     * touches a view after this, such as a late network reply, finds null.
     */
    public void unbind(T t) {
        t.titleBar = null;
        t.img = null;
        t.imgNav = null;
        t.title = null;
        t.money = null;
        t.unit = null;
        t.moneyNav = null;
        t.colorSize = null;
        t.sum = null;
        t.msgs = null;
        t.receiver = null;
        t.receiverPhone = null;
        t.receiverAddress = null;
        t.logisticsName = null;
        t.logistics = null;
        t.inputLogisticsData = null;
        t.actionChange = null;
        t.inputLogisticsChange = null;
        t.numberEdit = null;
        t.inputLogisticsLayout = null;
        t.number = null;
        t.timeLineView = null;
        t.scan = null;
        t.queryPost = null;
        t.tiemlineTitle = null;
        t.talkMaijia = null;
    }
}
