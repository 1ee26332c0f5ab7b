/*
 * Lets the user choose which fields a sign-up form collects and edit their labels. msgList holds
 * one MsgBean per row, and checkedMap holds each row's checked state, keyed by row index. Both
 * start from six defaults or are restored from HdPActivity.formData. The adapter builds every row
 * from these two structures, and edits made in a row are written straight back into them. The
 * title bar's right button stamps each checked bean with the account id and stores the checked
 * beans, the full list and the map in formData. It then finishes with RESULT_OK.
 */
package com.taltatec.sq.activity.publish.createhd;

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
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 报名信息采集
 */

public class MsgSjActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.msg_listview)
    ListView listview;
    @Bind(R.id.activity_msg_sj)
    RelativeLayout activityMsgSj;
    @Bind(R.id.add_tab)
    TextView addTab;
    /**
     * Keys run from 0 to n-1 in step with msgList. Every row from index 2 up needs an entry,
     * because getView unboxes checkedMap.get(position) and a missing key would throw.
     */
    HashMap<Integer, Boolean> checkedMap = new HashMap<>();
    /**
     * Row order is the map's key order. Each bean's param holds the label shown and edited in its
     * row.
     */
    ArrayList<MsgBean> msgList = new ArrayList<>();
    private String accountId;
    private BaseAdapter adapter = new BaseAdapter() {
        // Row whose EditText last received a touch-up. getView gives focus back to this row,
        // because each redraw replaces every row view.
        private int focusPosition = 0;

        @Override
        public int getCount() {
            return msgList.size();
        }

        @Override
        public Object getItem(int position) {
            return msgList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is ignored, so listeners never
            // carry over from another position. Focus is lost on each rebuild, which is why
            // focusPosition exists.
            View view = getLayoutInflater().inflate(R.layout.entered_person_msg, null);
            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.entered_checked);
            final EditText editText = (EditText) view.findViewById(R.id.entered_msg);
            // Rows 0 and 1 are always collected, so they are forced checked and neither the
            // checkbox nor the text can be changed.
            if (position < 2) {
                checkBox.setChecked(true);
                checkBox.setClickable(false);
                editText.setClickable(false);
                editText.setFocusable(false);
            } else if (position == 2 || position == 3 || position == 4) {
                editText.setClickable(false);
                editText.setFocusable(false);
                checkBox.setChecked(checkedMap.get(position));
            } else {
                editText.setFocusable(true);
                checkBox.setChecked(checkedMap.get(position));
            }
            // The text is set before the TextWatcher is added, so filling the row does not write
            // back into the bean. In the same way, setChecked runs before the checkbox listener is
            // attached.
            editText.setText(msgList.get(position).param);

            /**
             * 监听checkbox的点击
             */
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Stores the toggle under this row's index, which is later read by the save
                    // handler and by the next getView.
                    checkedMap.put(position, isChecked);
                }
            });
            /**
             * 保持EditText 的焦点
             */
            if (position == focusPosition) {
                // Restores focus after a rebuild and puts the cursor after the last character. For
                // example, text "Age" puts the cursor at 3.
                editText.requestFocus();
                editText.setSelection(editText.getText().length());
            }
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the release of a touch records the row. Returning false lets the
                    // EditText still handle the touch itself.
                    if (event.getAction()== MotionEvent.ACTION_UP){
                        focusPosition = position;
                    }
                    return false;
                }
            });

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each keystroke updates the bean directly, so the text survives the next
                    // rebuild and is included when the screen saves.
                    msgList.get(position).param = s.toString();
                }
            });

            return view;

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_sj;
    }

    @Override
    protected void initView() {
        // Account id copied onto user_id of every checked bean when the screen saves.
        accountId = getAccount();
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<MsgBean> person_params = new ArrayList<>();
                int size = msgList.size();
                for (int i = 0; i < size; i++) {
                    // Positions with no entry or a false value are skipped. With the defaults,
                    // only rows 0 and 1 are true, so person_params gets the first two beans.
                    if (checkedMap.get(i) != null && checkedMap.get(i)) {
                        msgList.get(i).user_id = accountId;
                        person_params.add(msgList.get(i));
                    }
                }
                // "titleMap" and "bol" are the keys initData reads back to rebuild this screen
                // when it is opened again.
                HdPActivity.formData.putIfValid("person_param", person_params);
                HdPActivity.formData.putIfValid("titleMap", msgList);
                HdPActivity.formData.putIfValid("bol", checkedMap);
                setResult(RESULT_OK,new Intent());
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Restores the previous state only when both the list and the map were saved. Otherwise
        // the six defaults are built.
        if (HdPActivity.formData.get("titleMap") != null && HdPActivity.formData.get("bol") != null) {
            msgList = (ArrayList<MsgBean>) HdPActivity.formData.get("titleMap");
            checkedMap = (HashMap<Integer, Boolean>) HdPActivity.formData.get("bol");
        } else {
            msgList.add(new MsgBean("姓名"));
            msgList.add(new MsgBean("手机"));
            msgList.add(new MsgBean("邮箱"));
            msgList.add(new MsgBean("地址"));
            msgList.add(new MsgBean("公司"));
            // The sixth row starts with an empty label for the user to fill in.
            msgList.add(new MsgBean(""));

            // Keys 0 to 5 match the six list indices. Rows 0 and 1 start checked, to agree with
            // the rows getView locks.
            checkedMap.put(0, true);
            checkedMap.put(1, true);
            checkedMap.put(2, false);
            checkedMap.put(3, false);
            checkedMap.put(4, false);
            checkedMap.put(5, false);
        }


        addTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                msgList.add(new MsgBean(""));
                // The new key is the map's size, which equals the new row's index only while keys
                // run without gaps. For example, after 6 rows the new row at index 6 gets key 6.
                checkedMap.put(checkedMap.size(), false);
                adapter.notifyDataSetChanged();
            }
        });
        // The adapter is attached only after msgList and checkedMap hold their final objects,
        // because it reads those fields on every call.
        listview.setAdapter(adapter);
    }
}
