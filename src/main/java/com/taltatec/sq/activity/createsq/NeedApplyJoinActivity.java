/*
 * Lets the user choose which personal and unit membership types apply, kept as two lists saved to
 * external storage under "person_vip" and "unit_vip". initData picks where the lists come from.
 * With edit_info 0 it posts to the VIP types endpoint, parses the reply with Gson and caches both
 * lists; otherwise it reads the saved lists back. Either way it then attaches the listeners and
 * checks the personal radio button, so the selection change can fill the visible grid. Grid
 * checkboxes toggle each item's model between 0 and 1, the add button appends an item to the
 * selected tab's list, and the title bar's right action saves both lists.
 */
package com.taltatec.sq.activity.createsq;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.SqVipTypeBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.CacheWriter;
import com.taltatec.sq.utils.FileObjectStore;
import com.taltatec.sq.utils.JsonParams;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class NeedApplyJoinActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.rb_person_vip)
    RadioButton rbPersonVip;
    @Bind(R.id.rb_unit_vip)
    RadioButton rbUnitVip;
    @Bind(R.id.gv_person)
    GridView gvPerson;
    @Bind(R.id.gv_unit)
    GridView gvUnit;
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;
    @Bind(R.id.btn_customer_add)
    Button btnCustomerAdd;
    @Bind(R.id.activity_need_apply_join)
    LinearLayout activityNeedApplyJoin;
    @Bind(R.id.rg_select)
    RadioGroup rgSelect;
    /**
     * Parsed server reply, set only on the fetch path; it stays null in edit mode.
     */
    private SqVipTypeBean vipType;
    /**
     * Backs gvPerson; the add dialog and checkbox clicks change it in place, and the right title
     * action saves it.
     */
    private List<SqVipTypeBean.MemberInfoBean> memberInfos;
    private List<SqVipTypeBean.UnitInfoBean> unitInfos;
    /**
     * Mode flag from the intent: 0 fetches from the server, any other value edits the saved lists.
     */
    private int editInfo = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_need_apply_join;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The extra defaults to 0, so an intent without it takes the server path.
        editInfo = getIntent().getIntExtra("edit_info", 0);
        // 0: load the types from the server, otherwise edit the locally saved lists
        if (editInfo == 0) {
            fetchVipTypes();
        } else {
            // These names match the ones the fetch path caches under and the save action writes,
            // so edit mode sees the last saved lists.
            memberInfos = new FileObjectStore<SqVipTypeBean.MemberInfoBean>().readListFromExternal("person_vip");
            unitInfos = new FileObjectStore<SqVipTypeBean.UnitInfoBean>().readListFromExternal("unit_vip");
            setListeners();
            rgSelect.check(R.id.rb_person_vip);

        }
    }

    private void fetchVipTypes() {
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("asson_id", ""));
        // The reply arrives through onConfirm. onCancel does nothing, so on that path no listeners
        // are attached and the radio group is not checked.
        postJson(ApiUrls.VIP_TYPES, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                // Gson returns null for empty input, which leaves vipType null. Caching is then
                // skipped, but listeners are still attached.
                parseVipType(json);
                if (vipType != null) {
                    // Caching the server lists here lets a later launch in edit mode read them
                    // back.
                    new CacheWriter<SqVipTypeBean.MemberInfoBean>().writeListToExternal("person_vip", vipType.getMemberInfo());
                    new CacheWriter<SqVipTypeBean.UnitInfoBean>().writeListToExternal("unit_vip", vipType.getUnitInfo());
                }
                // The listener must be set before check, or the selection change would not fill
                // the grid.
                setListeners();
                rgSelect.check(R.id.rb_person_vip);
            }

            @Override
            public void onCancel(String json) {

            }
        });

    }

    private void parseVipType(String json) {
        // A body that is not valid JSON makes Gson throw inside the response callback.
        vipType = new Gson().fromJson(json, SqVipTypeBean.class);

    }

    private void setListeners() {
        // Shows only the grid for the checked button and rebuilds its adapter, so each tab switch
        // redraws from the current list.
        rgSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_person_vip:
                        gvPerson.setVisibility(View.VISIBLE);
                        gvUnit.setVisibility(View.GONE);
                        if (editInfo == 0) {
                            // An empty server list still replaces memberInfos, so entries can be added.
                            if (vipType != null && vipType.getMemberInfo() != null) {
                                memberInfos = vipType.getMemberInfo();
                                refreshMemberGrid();
                            }
                        } else {
                            // In edit mode memberInfos already holds the list read from storage,
                            // so only the adapter is rebuilt.
                            refreshMemberGrid();
                        }

                        break;
                    case R.id.rb_unit_vip:
                        gvPerson.setVisibility(View.GONE);
                        gvUnit.setVisibility(View.VISIBLE);
                        if (editInfo == 0) {
                            // Same rule as the personal tab: a null server list keeps the current
                            // unitInfos and grid unchanged.
                            if (vipType != null && vipType.getUnitInfo() != null) {
                                unitInfos = vipType.getUnitInfo();
                                refreshUnitGrid();
                            }
                        } else {
                            refreshUnitGrid();
                        }

                        break;
                }
            }
        });
        btnCustomerAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddTypeDialog();
            }
        });
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        // The && short-circuits: the unit list is written only after the person list is written
        // successfully. If either write reports failure, no toast is shown and the screen stays
        // open.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new CacheWriter<SqVipTypeBean.MemberInfoBean>().writeListToExternal("person_vip", memberInfos) && new CacheWriter<SqVipTypeBean.UnitInfoBean>().writeListToExternal("unit_vip", unitInfos)) {
                    Toast.makeText(NeedApplyJoinActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                    closeActivity();
                }

            }
        });
    }

    /**
     * Asks for a name and appends a new type to whichever list the radio group points at.
     */
    private void showAddTypeDialog() {
        final EditText editText = new EditText(this);
        editText.setHint("名称");
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("请输入添加类型名称")
                .setView(editText)
                .setPositiveButton("添加", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Any state other than the personal button being checked, including none
                        // checked, adds to the unit list.
                        if (rbPersonVip.isChecked() == true) {
                            SqVipTypeBean.MemberInfoBean model = new SqVipTypeBean.MemberInfoBean();
                            model.setName(editText.getText().toString());
                            // New items start at model 0, so their row gets a checkbox the user
                            // can toggle.
                            model.setModel(0);
                            memberInfos.add(model);
                            // Rebuilding the adapter is what makes the appended row appear in the
                            // grid.
                            refreshMemberGrid();
                        } else {
                            SqVipTypeBean.UnitInfoBean unitModel = new SqVipTypeBean.UnitInfoBean();
                            unitModel.setModel(0);
                            unitModel.setName(editText.getText().toString());
                            unitInfos.add(unitModel);
                            refreshUnitGrid();

                        }
                    }
                }).setNegativeButton("取消", null).show();

    }

    /**
     * Creates a fresh adapter over unitInfos on every call instead of notifying the old one.
     */
    private void refreshUnitGrid() {
        gvUnit.setAdapter(new CommonAdapter<SqVipTypeBean.UnitInfoBean>(this, R.layout.item_person_layout, unitInfos) {
            @Override
            protected void convert(ViewHolder holder, SqVipTypeBean.UnitInfoBean o, final int position) {

                holder.setText(R.id.tv_content, o.getName());
                CheckBox checkBox = holder.getView(R.id.cb_sele);
                // Model 1 rows show checked and cannot be clicked. Only model 0 rows get the
                // toggle. Example: a model 0 row clicked twice goes 0 to 1 to 0, but if the grid
                // is rebuilt while it is 1, it shows locked as checked.
                if (o.getModel() == 1) {
                    checkBox.setChecked(true);
                    checkBox.setClickable(false);
                } else {
                    checkBox.setChecked(false);
                    holder.setOnClickListener(R.id.cb_sele, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the item by position from unitInfos rather than using o, so it
                            // edits whatever list the field holds when the click happens.
                            if (unitInfos.get(position).getModel() == 0) {
                                unitInfos.get(position).setModel(1);
                            } else {
                                unitInfos.get(position).setModel(0);
                            }
                        }
                    });
                }

            }
        });

    }


    /**
     * Mirrors refreshUnitGrid for memberInfos and gvPerson, with the same model 0/1 checkbox
     * rules.
     */
    private void refreshMemberGrid() {
        gvPerson.setAdapter(new CommonAdapter<SqVipTypeBean.MemberInfoBean>(this, R.layout.item_person_layout, memberInfos) {
            @Override
            protected void convert(ViewHolder holder, SqVipTypeBean.MemberInfoBean o, final int position) {

                holder.setText(R.id.tv_content, o.getName());
                CheckBox checkBox = holder.getView(R.id.cb_sele);
                if (o.getModel() == 1) {
                    checkBox.setChecked(true);
                    checkBox.setClickable(false);
                } else {
                    checkBox.setChecked(false);
                    holder.setOnClickListener(R.id.cb_sele, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same toggle as the unit grid, indexed into memberInfos at click
                            // time.
                            if (memberInfos.get(position).getModel() == 0) {
                                memberInfos.get(position).setModel(1);
                            } else {
                                memberInfos.get(position).setModel(0);
                            }
                        }
                    });
                }

            }
        });

    }

}
