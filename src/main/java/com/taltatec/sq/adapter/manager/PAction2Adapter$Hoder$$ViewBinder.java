/*
 * Binds the twelve @Bind views of one PAction2Adapter.Hoder row by id and releases them again.
 * bind finds each id in the source view through the ButterKnife Finder, casts it to the field's
 * type and assigns it to the holder, and unbind nulls the same fields. The holder's constructor
 * reaches this class through ButterKnife.bind by name. The holder's managerPanel is not a @Bind
 * field, so neither method touches it.
 */
package com.taltatec.sq.adapter.manager;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class PAction2Adapter$Hoder$$ViewBinder<T extends PAction2Adapter.Hoder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView reports the quoted field description when an id is missing, and castView
     * reports it when the view has the wrong type. A layout lacking any of these ids stops binding
     * at that id.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ivIcon has package access in Hoder, so this assignment works only because both classes
        // share the package.
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tv_act_name, "field 'tvActName'");
        target.tvActName = finder.castView(view, R.id.tv_act_name, "field 'tvActName'");
        view = finder.findRequiredView(source, R.id.tv_type_name, "field 'tvTypeName'");
        target.tvTypeName = finder.castView(view, R.id.tv_type_name, "field 'tvTypeName'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.ll_center, "field 'llCenter'");
        target.llCenter = finder.castView(view, R.id.ll_center, "field 'llCenter'");
        view = finder.findRequiredView(source, R.id.tv_joined_num, "field 'tvJoinedNum'");
        target.tvJoinedNum = finder.castView(view, R.id.tv_joined_num, "field 'tvJoinedNum'");
        view = finder.findRequiredView(source, R.id.tv_join_money, "field 'tvJoinMoney'");
        target.tvJoinMoney = finder.castView(view, R.id.tv_join_money, "field 'tvJoinMoney'");
        view = finder.findRequiredView(source, R.id.ll_act_item, "field 'llActItem'");
        target.llActItem = finder.castView(view, R.id.ll_act_item, "field 'llActItem'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.btn_manager, "field 'btnManager'");
        target.btnManager = finder.castView(view, R.id.btn_manager, "field 'btnManager'");
        view = finder.findRequiredView(source, R.id.tv_join_money_title, "field 'tvJoinMoneyTitle'");
        target.tvJoinMoneyTitle = finder.castView(view, R.id.tv_join_money_title, "field 'tvJoinMoneyTitle'");
        // act_manager_item becomes managerItem, the container into which mode 1 binds insert the
        // extra manager panel.
        view = finder.findRequiredView(source, R.id.act_manager_item, "field 'managerItem'");
        target.managerItem = finder.castView(view, R.id.act_manager_item, "field 'managerItem'");
    }

    /**
     * Clears all twelve bound fields in bind's order so the holder drops its references to the row
     * views; managerPanel keeps its value.
     */
    @Override public void unbind(T target) {
        target.ivIcon = null;
        target.tvActName = null;
        target.tvTypeName = null;
        target.tvStatus = null;
        target.llCenter = null;
        target.tvJoinedNum = null;
        target.tvJoinMoney = null;
        target.llActItem = null;
        target.tvTime = null;
        target.btnManager = null;
        target.tvJoinMoneyTitle = null;
        target.managerItem = null;
    }
}
