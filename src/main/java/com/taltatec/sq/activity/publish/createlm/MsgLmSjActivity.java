/*
 * Edits the fields an applicant is asked to fill in. Each row has a checkbox and a title, and the
 * result is kept in the shared LmPActivity.formData map. initData restores messages and
 * checkedStates from formData when both were saved earlier; otherwise it seeds seven fixed fields
 * and one blank row. The add button appends more blank rows. The adapter writes each checkbox
 * change and text edit straight back by row index. The title bar's right button saves the checked
 * rows with the current account id, plus both full lists, so reopening restores them.
 */
package com.taltatec.sq.activity.publish.createlm;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.MsgBean;
import com.taltatec.sq.utils.Logger;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class MsgLmSjActivity extends BaseActivity {
    @Bind(R.id.activity_msg_sj)
    RelativeLayout activityMsgSj;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.add_tab)
    TextView addTab;
    @Bind(R.id.msg_listview)
    ListView listview;

    private String userId;
    /**
     * Keyed by row index, parallel to messages: entry i tells whether row i is checked. It needs a
     * key for every row, because the save loop and getView unbox its values.
     */
    HashMap<Integer, Boolean> checkedStates = new HashMap<>();//是否选中

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_sj;
    }

    @Override
    protected void initView() {
        userId = getAccount();
        // 申请保存按钮监听
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int size = messages.size();
                ArrayList<MsgBean> list = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    // Each checked row is stamped with the current account's id before it is
                    // collected under "spanApply".
                    if (checkedStates.get(i)) {
                        messages.get(i).user_id = userId;//保存当前user_id
                        list.add(messages.get(i));
                    }
                }
                Logger.logError("spanApply = = " + list.toString());
                LmPActivity.formData.putIfValid("spanApply", list);
                //提前保存编辑内容
                LmPActivity.formData.putIfValid("titleMap", messages);
                LmPActivity.formData.putIfValid("bol", checkedStates);
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
    }

    ArrayList<MsgBean> messages = new ArrayList<>();//消息标题

    @Override
    protected void initData() {
        // Restores only when both keys are present; otherwise the defaults below are built.
        if (LmPActivity.formData.get("titleMap") != null && LmPActivity.formData.get("bol") !=
                null) {
            messages = (ArrayList<MsgBean>) LmPActivity.formData.get("titleMap");
            checkedStates = (HashMap<Integer, Boolean>) LmPActivity.formData.get("bol");
        } else {
            messages.add(new MsgBean("社群名称"));
            messages.add(new MsgBean("社群蜂窝号"));
            messages.add(new MsgBean("联系人"));
            messages.add(new MsgBean("联系电话"));
            messages.add(new MsgBean("邮箱"));
            messages.add(new MsgBean("地址"));
            messages.add(new MsgBean("公司"));
            messages.add(new MsgBean(""));
            // Rows 0 to 4 start checked and rows 5 to 7 unchecked, in line with getView, which
            // forces the first five on.
            checkedStates.put(0, true);
            checkedStates.put(1, true);
            checkedStates.put(2, true);
            checkedStates.put(3, true);
            checkedStates.put(4, true);
            checkedStates.put(5, false);
            checkedStates.put(6, false);
            checkedStates.put(7, false);
        }
        //添加更多信息项
        addTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                messages.add(new MsgBean(""));
                // The new key equals the current size, so keys stay 0 to n-1; with 8 rows, the
                // added row gets key 8.
                checkedStates.put(checkedStates.size(), false);
                adapter.notifyDataSetChanged();
            }
        });
        listview.setAdapter(adapter);
    }

    //listview适配器
    private BaseAdapter adapter = new BaseAdapter() {

        //记住正确的焦点位置
        private int focusedPosition = 0;

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so the listeners
            // attached below always belong to this position.
            View layout = getLayoutInflater().inflate(R.layout.entered_person_msg, null);
            CheckBox checkbox = (CheckBox) layout.findViewById(R.id.entered_checked);
            final EditText editText = (EditText) layout.findViewById(R.id.entered_msg);
            // Rows 0 to 4 are fixed: checked, with neither box nor text changeable. Rows 5 and 6
            // have fixed titles but optional checkboxes. Rows 7 and later have an editable title
            // and an optional checkbox.
            if (position < 5) {
                checkbox.setChecked(true);
                checkbox.setClickable(false);
                editText.setClickable(false);
                editText.setFocusable(false);
            } else {
                if (position == 5 || position == 6) {
                    editText.setClickable(false);
                    editText.setFocusable(false);
                    checkbox.setChecked(checkedStates.get(position));
                } else {
                    editText.setFocusable(true);
                    checkbox.setChecked(checkedStates.get(position));
                }
            }
            editText.setText(messages.get(position).param);
            //保存checkbox 被点击的状态
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Saved by position so the save loop and later redraws see the choice.
                    checkedStates.put(position, b);//保存状态
                }
            });
            if (position == focusedPosition) {
                editText.requestFocus();
            }
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_UP:
                            focusedPosition = position;
                            break;
                        default:
                            break;
                    }
                    // Returning false lets the EditText still handle the touch itself.
                    return false;
                }
            });
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each edit is stored in the row's bean at once, because the row is rebuilt on
                    // the next redraw and its text is read back from messages.
                    messages.get(position).param = editable.toString();//保存文本框的内容
                }
            });
            return layout;
        }
    };
}
