/*
 * Connects the view fields of PCoop2Adapter.Hoder to the row it was inflated from. ButterKnife
 * picks this class by its name when Hoder calls ButterKnife.bind. bind looks up each id in the
 * source view, casts the view to the field's type and stores it. unbind clears the same twelve
 * fields so the holder drops its view references. Each id here has to exist in the row layout that
 * Hoder wraps.
 */
package com.taltatec.sq.adapter.manager;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class PCoop2Adapter$Hoder$$ViewBinder<T extends PCoop2Adapter.Hoder> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the row view passed to ButterKnife.bind, and finder knows how to search it by id.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // If the id is absent, findRequiredView fails with the quoted field description instead of
        // leaving the field null. castView then converts the found View to the field's declared
        // type.
        target.ivIcon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
        target.tvActName = finder.castView(finder.findRequiredView(source, R.id.tv_act_name, "field 'tvActName'"), R.id.tv_act_name, "field 'tvActName'");
        target.tvTypeName = finder.castView(finder.findRequiredView(source, R.id.tv_type_name, "field 'tvTypeName'"), R.id.tv_type_name, "field 'tvTypeName'");
        target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
        target.llCenter = finder.castView(finder.findRequiredView(source, R.id.ll_center, "field 'llCenter'"), R.id.ll_center, "field 'llCenter'");
        target.tvJoinedNum = finder.castView(finder.findRequiredView(source, R.id.tv_joined_num, "field 'tvJoinedNum'"), R.id.tv_joined_num, "field 'tvJoinedNum'");
        target.tvJoinMoney = finder.castView(finder.findRequiredView(source, R.id.tv_join_money, "field 'tvJoinMoney'"), R.id.tv_join_money, "field 'tvJoinMoney'");
        target.llActItem = finder.castView(finder.findRequiredView(source, R.id.ll_act_item, "field 'llActItem'"), R.id.ll_act_item, "field 'llActItem'");
        target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.btnManager = finder.castView(finder.findRequiredView(source, R.id.btn_manager, "field 'btnManager'"), R.id.btn_manager, "field 'btnManager'");
        target.tvJoinMoneyTitle = finder.castView(finder.findRequiredView(source, R.id.tv_join_money_title, "field 'tvJoinMoneyTitle'"), R.id.tv_join_money_title, "field 'tvJoinMoneyTitle'");
        // act_manager_item is the container into which the adapter inserts section headers.
        target.managerItem = finder.castView(finder.findRequiredView(source, R.id.act_manager_item, "field 'managerItem'"), R.id.act_manager_item, "field 'managerItem'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, in the same order.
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
