/*
 * Publish settings step of the event form. It fills the screen from HdPActivity.formData, tracks
 * the promotion switch in the static publishModel, and opens three picker screens from the arrow
 * rows. Picks are blocked with a toast when formData marks the item as being edited. A returned
 * pick sets its row to "已选择" and saves that label in formData, so the label appears again on the
 * next visit. The title bar's right button saves publishModel under "publicmodel" and finishes
 * with RESULT_OK.
 */
package com.taltatec.sq.activity.publish.createhd;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.publish.to_publish.ToItActivity;
import com.taltatec.sq.activity.publish.to_publish.ToLmActivity;
import com.taltatec.sq.activity.publish.to_publish.ToMyActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * 发布设置
 */

public class PublishSetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 发布单位
     */
    @Bind(R.id.publish_my)
    TextView publishMy;
    @Bind(R.id.publish_my_arrow)
    TextView publishMyArrow;
    @Bind(R.id.publish_lm)
    TextView publishLm;
    @Bind(R.id.publish_lm_arrow)
    TextView publishLmArrow;
    @Bind(R.id.publish_it)
    TextView publishIt;
    @Bind(R.id.publish_it_arrow)
    TextView publishItArrow;
    /**
     * HHXC
     */
    @Bind(R.id.publish_hhxc)
    TextView publishHhxc;
    @Bind(R.id.publish_hhxc_Check)
    Switch publishHhxcCheck;
    @Bind(R.id.spread_money)
    TextView spreadMoney;
    @Bind(R.id.activity_publish_set)
    LinearLayout activityPublishSet;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     * Static, so the value outlives this activity and is shared by every instance. 0 means
     * promoted and 1 means not promoted. If nothing is saved under "publicmodel", a reopened
     * screen keeps the last value.
     */
    public  static int publishModel = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_set;
    }

    @Override
    protected void initView() {
        // The money text is set only for an Integer. A null or any other type leaves the layout's
        // own text.
        Object money = HdPActivity.formData.get("publicmoney");
        if(money instanceof Integer){
            spreadMoney.setText(money+"");
        }
        //设置hhxc推广
        publishHhxcCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Every switch toggle updates the static value straight away, before the screen
                // saves.
                publishModel = isChecked ? 0 : 1;//0 hhxc推广  1不推广
            }
        });


        // The listener is attached first, and then the saved model restores both the switch and
        // publishModel. A value that is not an Integer is ignored.
        Object modelso = HdPActivity.formData.get("publicmodel");
        if(modelso instanceof Integer){
            int model = (int)modelso;//0 hhxc推广  1不推广
            // setChecked calls the listener only when the state changes, so publishModel is set
            // from the saved value here as well.
            publishHhxcCheck.setChecked(model==0?true:false);
            publishModel = model;
        }

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves whatever publishModel holds now, whether it came from the switch, the
                // restored value or an earlier screen.
                HdPActivity.formData.putIfValid("publicmodel", publishModel);
                // The incoming intent is passed back as the result data.
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // All three arrows route to this activity's onClick, which tells them apart by view id.
        publishMyArrow.setOnClickListener(this);
        publishLmArrow.setOnClickListener(this);
        publishItArrow.setOnClickListener(this);


        // Labels saved by onActivityResult under each arrow's key are shown again. String.valueOf
        // turns whatever was stored into text.
        Object obj_my = HdPActivity.formData.get("publishMyArrow");
        if(obj_my!=null)
        publishMyArrow.setText(String.valueOf(obj_my));
        Object obj_lm = HdPActivity.formData.get("publishLmArrow");
        if(obj_lm!=null)
            publishLmArrow.setText(String.valueOf(obj_lm));
        Object obj_it = HdPActivity.formData.get("publishItArrow");
        if(obj_it!=null)
            publishItArrow.setText(String.valueOf(obj_it));
    }

    @Override
    public void onClick(View view) {
        Object isEdit = HdPActivity.formData.get("isEdit");
        // Only a stored Boolean true blocks the pickers. A missing value or any other type lets
        // the click through.
        if (isEdit != null && isEdit instanceof Boolean && (boolean) isEdit) {
            ToastUtils.showToastAt(activity, "不可更改", Gravity.CENTER, 0, 0);
        } else {
            switch (view.getId()) {
                case R.id.publish_my_arrow:
                    // Request codes 0, 1 and 2 tell onActivityResult which row to mark.
                    startActivityForResult(new Intent(activity, ToMyActivity.class), 0);
                    break;
                case R.id.publish_lm_arrow:
                    startActivityForResult(new Intent(activity, ToLmActivity.class), 1);
                    break;
                case R.id.publish_it_arrow:
                    startActivityForResult(new Intent(activity, ToItActivity.class), 2);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The returned intent must be non-null to count as a pick, but nothing inside it is
            // read here.
            if (data != null) {
                switch (requestCode) {
                    case 0:
                        publishMyArrow.setText("已选择");
                        // Saved under the same key that initData reads back, so the label returns
                        // when the screen is reopened.
                        HdPActivity.formData.putIfValid("publishMyArrow", "已选择");
                        break;
                    case 1:
                        publishLmArrow.setText("已选择");
                        HdPActivity.formData.putIfValid("publishLmArrow", "已选择");
                        break;
                    case 2:
                        publishItArrow.setText("已选择");
                        HdPActivity.formData.putIfValid("publishItArrow", "已选择");
                        break;
                }
            }
        }
    }
}
