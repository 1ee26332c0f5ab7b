/*
 * Binds the twelve views of one CoopMoreAdapter.Hoder row by id and releases them again. bind
 * looks up each id inside the source view through the ButterKnife Finder, casts the result to the
 * field's type and stores it on the holder. unbind sets the same twelve fields back to null.
 * Hoder's constructor reaches this class through ButterKnife.bind, which locates it by the
 * holder's class name plus $$ViewBinder.
 */
package com.taltatec.sq.adapter.manager;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class CoopMoreAdapter$Hoder$$ViewBinder<T extends CoopMoreAdapter.Hoder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field description when an id is absent from the
     * source view, and castView fails the same way when the found view is not of the field's type.
     * Every id listed here must therefore exist in item_act_manager_layout, the layout the adapter
     * inflates.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The one local is reused for every lookup; each following pair of lines finds one id and
        // then stores the cast view.
        View view;
        // ivIcon is package-private in Hoder, so this assignment works only because the binder
        // shares the com.taltatec.sq.adapter.manager package.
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
        view = finder.findRequiredView(source, R.id.act_manager_item, "field 'managerItem'");
        target.managerItem = finder.castView(view, R.id.act_manager_item, "field 'managerItem'");
    }

    /**
     * Clears every field that bind assigned, in the same order, so the holder no longer refers to
     * the row's views; a later bind fills them again.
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
