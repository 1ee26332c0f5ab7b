/*
 * Shows the unit application form: getLayoutId supplies unit_vip_layout, and the generated binder
 * fills the view fields. Its lifecycle callbacks have empty bodies, so no listeners are installed,
 * and getPageTag and getDataUrl return null.
 */
package com.taltatec.sq.fragment.vip_apply_fragment;

import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseFragment;

public class Unit_vipFragment extends BaseFragment {
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_concat_people)
    EditText etConcatPeople;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_zhiwu)
    EditText etZhiwu;
    @Bind(R.id.et_vip_type)
    EditText etVipType;
    @Bind(R.id.et_detail)
    EditText etDetail;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Override
    public int getLayoutId() {
        return R.layout.unit_vip_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDataLoaded(String message) {

    }

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return null;
    }
}
