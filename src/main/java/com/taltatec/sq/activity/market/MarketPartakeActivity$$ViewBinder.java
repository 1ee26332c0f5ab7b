/*
 * Binds each view field of MarketPartakeActivity to the view with the matching id in a given
 * source, and clears them again. bind looks each view up by id, runs it through castView, then
 * casts it to the field's type and stores it on the target. unbind sets the same fields back to
 * null. The activity's code reads these fields only after bind has run.
 */
package com.taltatec.sq.activity.market;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.MyListView;
import com.taltatec.sq.view.note.TimeLineView;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * The type bound T extends MarketPartakeActivity, so one binder works for that activity and its
 * subclasses. The fields are package-private, and the binder sits in the same package, so it can
 * assign them directly.
 */
public class MarketPartakeActivity$$ViewBinder<T extends MarketPartakeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // 布局找控件，activity 资源转换
        View view;
        // The quoted string names the field, so that a failed required lookup or cast reports
        // which field it was. In ButterKnife a required view that is not found fails here and is
        // not left null.
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        // castView gets the same id and description as the lookup. This keeps the id and field
        // name in any error about a wrong view type.
        view = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        target.titleBar = view == null ? null : (EaseTitleBar) view;
        view = finder.findRequiredView(source, R.id.money_sum, "field 'moneySum'");
        view = finder.castView(view, R.id.money_sum, "field 'moneySum'");
        target.moneySum = view == null ? null : (TextView) view;
        view = finder.findRequiredView(source, R.id.money_unit, "field 'moneyUnit'");
        view = finder.castView(view, R.id.money_unit, "field 'moneyUnit'");
        target.moneyUnit = view == null ? null : (TextView) view;
        view = finder.findRequiredView(source, R.id.goods_money, "field 'goodsMoney'");
        view = finder.castView(view, R.id.goods_money, "field 'goodsMoney'");
        target.goodsMoney = view == null ? null : (TextView) view;
        view = finder.findRequiredView(source, R.id.postage_money, "field 'postageMoney'");
        view = finder.castView(view, R.id.postage_money, "field 'postageMoney'");
        target.postageMoney = view == null ? null : (TextView) view;
        // goodsList is the project's MyListView and not a plain ListView. The cast must name that
        // subclass, or the field type and the binder would disagree.
        view = finder.findRequiredView(source, R.id.goodsList, "field 'goodsList'");
        view = finder.castView(view, R.id.goodsList, "field 'goodsList'");
        target.goodsList = view == null ? null : (MyListView) view;
        view = finder.findRequiredView(source, R.id.receiver, "field 'receiver'");
        view = finder.castView(view, R.id.receiver, "field 'receiver'");
        target.receiver = view == null ? null : (TextView) view;
        view = finder.findRequiredView(source, R.id.receiver_phone, "field 'receiverPhone'");
        view = finder.castView(view, R.id.receiver_phone, "field 'receiverPhone'");
        target.receiverPhone = view == null ? null : (TextView) view;
        view = finder.findRequiredView(source, R.id.receiver_address, "field 'receiverAddress'");
        view = finder.castView(view, R.id.receiver_address, "field 'receiverAddress'");
        target.receiverAddress = view == null ? null : (TextView) view;
        // The id and the field are both spelled tiemLineView. A rename on either side must be made
        // in the layout, the activity field and this binder together.
        view = finder.findRequiredView(source, R.id.tiemLineView, "field 'tiemLineView'");
        view = finder.castView(view, R.id.tiemLineView, "field 'tiemLineView'");
        target.tiemLineView = view == null ? null : (TimeLineView) view;
        view = finder.findRequiredView(source, R.id.dingdanhao, "field 'dingdanhao'");
        view = finder.castView(view, R.id.dingdanhao, "field 'dingdanhao'");
        target.dingdanhao = view == null ? null : (TextView) view;
        view = finder.findRequiredView(source, R.id.top, "field 'top'");
        view = finder.castView(view, R.id.top, "field 'top'");
        target.top = view == null ? null : (LinearLayout) view;
        // bottomLine is declared as a plain View, so it needs no castView or cast step and is
        // stored as found.
        view = finder.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
        target.bottomLine = view;
        view = finder.findRequiredView(source, R.id.left_talk, "field 'leftTalk'");
        view = finder.castView(view, R.id.left_talk, "field 'leftTalk'");
        target.leftTalk = view == null ? null : (TextView) view;
        view = finder.findRequiredView(source, R.id.left_status, "field 'leftStatus'");
        view = finder.castView(view, R.id.left_status, "field 'leftStatus'");
        target.leftStatus = view == null ? null : (TextView) view;
        view = finder.findRequiredView(source, R.id.left, "field 'left'");
        view = finder.castView(view, R.id.left, "field 'left'");
        target.left = view == null ? null : (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.right_talk, "field 'rightTalk'");
        view = finder.castView(view, R.id.right_talk, "field 'rightTalk'");
        target.rightTalk = view == null ? null : (TextView) view;
        view = finder.findRequiredView(source, R.id.right_status, "field 'rightStatus'");
        view = finder.castView(view, R.id.right_status, "field 'rightStatus'");
        target.rightStatus = view == null ? null : (TextView) view;
        view = finder.findRequiredView(source, R.id.right, "field 'right'");
        view = finder.castView(view, R.id.right, "field 'right'");
        target.right = view == null ? null : (RelativeLayout) view;
        // scrollView is bound like the others. The activity makes it visible only after all the
        // data has been bound.
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        view = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        target.scrollView = view == null ? null : (ScrollView) view;

    }

    /**
     * Nulls the same 20 fields that bind sets, so the target holds no views after it is torn down.
     * A field added to bind must also be added here.
     */
    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.moneySum = null;
        target.moneyUnit = null;
        target.goodsMoney = null;
        target.postageMoney = null;
        target.goodsList = null;
        target.receiver = null;
        target.receiverPhone = null;
        target.receiverAddress = null;
        target.tiemLineView = null;
        target.dingdanhao = null;
        target.top = null;
        target.bottomLine = null;
        target.leftTalk = null;
        target.leftStatus = null;
        target.left = null;
        target.rightTalk = null;
        target.rightStatus = null;
        target.right = null;
        target.scrollView = null;

    }
}
