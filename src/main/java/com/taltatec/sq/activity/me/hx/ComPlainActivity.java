/*
 * Lets the user file a report about another user. The user picks one of eight reason buttons, can
 * add free text, and submits through ReportRequest. The chosen button's label is kept in quesStr,
 * which the group's checked-change listener updates. The submit handler combines that label with
 * intent extras and the input text. The result callback closes the screen on success and shows the
 * returned message in both cases.
 */
package com.taltatec.sq.activity.me.hx;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.ReportRequest;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class ComPlainActivity extends BaseActivity {

    @Bind(R.id.complain_01)
    RadioButton complain01;
    @Bind(R.id.complain_02)
    RadioButton complain02;
    @Bind(R.id.complain_03)
    RadioButton complain03;
    @Bind(R.id.complain_04)
    RadioButton complain04;
    @Bind(R.id.complain_05)
    RadioButton complain05;
    @Bind(R.id.complain_06)
    RadioButton complain06;
    @Bind(R.id.complain_07)
    RadioButton complain07;
    @Bind(R.id.complain_08)
    RadioButton complain08;
    @Bind(R.id.complain_group)
    RadioGroup complainGroup;

    @Bind(R.id.complain_submit)
    Button complainSubmit;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.commiinput_input)
    EditText commiinputInput;
    /**
     * Holds the label text of the chosen reason, not its view id. This text is what gets sent as
     * the reason.
     */
    private  String quesStr;

    @Override
    protected void initView() {
        // Seeded from the first button, so a submit without touching the group still sends a
        // reason.
        quesStr=complain01.getText().toString();
        titleBar.setLeftLayoutClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        complainGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is matched against each direct child of the group. An id that
                // matches nothing, such as -1 when the check is cleared, leaves quesStr unchanged.
                int childCount = complainGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if(complainGroup.getChildAt(i).getId() ==checkedId){
                        // The matching child is cast to RadioButton, so every child with a
                        // matching id must be one.
                        quesStr=((RadioButton)complainGroup.getChildAt(i)).getText().toString();

                        break;
                    }
                }


            }
        });

        complainSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // The extras are read at click time. A missing "id" or "type" defaults to 0 and a
                // missing "user_id" gives null; all three are passed on unchanged.
                int androidid = getIntent().getIntExtra("id", 0);
                int whocom = getIntent().getIntExtra("type", 0);
                String otherUserId = getIntent().getStringExtra("user_id");
                new ReportRequest(ComPlainActivity.this, getAccount(), quesStr, otherUserId, commiinputInput.getText().toString(), androidid, whocom,new ReportRequest.ReportCallback(){

                    @Override
                    public void onResult(boolean success, String errorMessage) {
                        // On success the activity finishes before the toast. Both branches display
                        // the callback's message string.
                        if(success){
                            finish();
                            ToastUtils.showToast(ComPlainActivity.this,errorMessage);

                        }else{
                            ToastUtils.showToast(ComPlainActivity.this,errorMessage);
                        }
                    }
                });
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_com_plain;
    }
}
