/*
 * Shows the personal application form inside a BaseFragment and supplies personal_vip_layout
 * through getLayoutId. Its views are injected by the generated binder. Only after onDataLoaded
 * fires does tapping the sex field open a single-choice dialog that writes the picked item into
 * that field. The VIP-type field gets a click listener with an empty body. getPageTag and
 * getDataUrl both return null, and initData does no work.
 */
package com.taltatec.sq.fragment.vip_apply_fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseFragment;

public class Personal_vipFragment extends BaseFragment {
    /**
     * These fields are filled from the layout by the generated binder and set to null on unbind,
     * so any listener that reads them must run between those two calls.
     */
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_sex)
    EditText etSex;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_unit_name)
    EditText etUnitName;
    @Bind(R.id.et_zhiwu)
    EditText etZhiwu;
    @Bind(R.id.et_vip_type)
    EditText etVipType;
    @Bind(R.id.et_detail)
    EditText etDetail;
    @Bind(R.id.btn_sure)
    Button btnSure;

    /**
     * Every id bound below must exist in this layout, or binding fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.personal_vip_layout;
    }

    @Override
    public void initData() {

    }

    /**
     * Listeners are installed only here, so the sex field ignores taps until this callback runs. A
     * later call replaces the listener rather than adding a second one.
     */
    @Override
    public void onDataLoaded(String message) {
        setupListeners();
    }

    /**
     * 设置监听器
     */
    private void setupListeners() {
        etSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A dialog index from which or the checked position maps straight into this array,
                // so item order decides what text is written.
                final String[] items = {"男", "女"};
                // The first item is shown preselected. etSex is written when an item is tapped,
                // and the positive button writes the checked item as well.
                new AlertDialog.Builder(activity)
                        .setTitle("选择性别")
                        .setSingleChoiceItems(items, 0,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        Toast.makeText(activity, "性别为："+items[which], Toast.LENGTH_SHORT).show();
                                        etSex.setText(items[which]);
                                    }
                                })
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    // Writes the checked item, which may be the preselected one
                                    // that was never tapped.
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        // This reads the list's checked row rather than relying on
                                        // a tap. For example, if the user confirms without
                                        // touching the list, checked is the preselected 0 and
                                        // etSex gets items[0]. The range check skips the write
                                        // when the position falls outside the array, such as -1
                                        // when no row is checked.
                                        int checked = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                                        if (checked >= 0 && checked < items.length) {
                                            etSex.setText(items[checked]);
                                        }
                                    }
                                }).setNegativeButton("取消", null).show();
            }
        });

        etVipType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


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
