/*
 * Radio group whose buttons may sit at any depth of nested layouts, keeping at most one checked.
 * Each view added directly to the group is walked by hook, which gives buttons without an id a
 * generated one, attaches the shared child listener and remembers a button already checked. When a
 * button becomes checked, the listener calls check, which walks the whole tree marking only the
 * matching id as checked and tells the outer listener only when the checked id actually changes.
 */
package com.taltatec.sq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组: RadioButton 可以放在嵌套的布局里, 同组只选一个
 */
public class MyRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    /**
     * NO_ID until a checked button is found by hook or check is called.
     */
    private int checkedId = View.NO_ID;
    /**
     * True while check is updating the buttons, so the checked events those updates fire do not
     * call check again.
     */
    private boolean changing;
    private OnCheckedChangeListener listener;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecked events are ignored; they only occur as side effects of another button
            // being checked.
            if (!changing && isChecked) {
                check(buttonView.getId());
            }
        }
    };

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Hooked after super.addView so buttons nested inside the added view are reached by hook's
        // recursion; views attached later to an inner layout are not hooked.
        hook(child);
    }

    private void hook(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            if (button.getId() == View.NO_ID) {
                // Ids are how check and setChecked tell buttons apart, so every button needs one.
                button.setId(View.generateViewId());
            }
            button.setOnCheckedChangeListener(childListener);
            if (button.isChecked()) {
                // If several buttons arrive checked, the last one walked is remembered and none
                // are unchecked here.
                checkedId = button.getId();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hook(group.getChildAt(i));
            }
        }
    }

    private void setChecked(View view, int id) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(view.getId() == id);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setChecked(group.getChildAt(i), id);
            }
        }
    }

    /**
     * 选中 id 的按钮, 其余取消; 选中项变了时回调
     */
    public void check(int id) {
        changing = true;
        for (int i = 0; i < getChildCount(); i++) {
            setChecked(getChildAt(i), id);
        }
        changing = false;
        // Calling check with the id already checked still walks the tree but fires no callback.
        if (id != checkedId) {
            checkedId = id;
            if (listener != null) {
                listener.onCheckedChanged(this, id);
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
