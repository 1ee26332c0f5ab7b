// Stand-in for Android-PickerView 2.x's BasePickerView: a dialog built in code that shows the
// picker's wheels (NumberPickers) side by side, with a title, and confirms the choice.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout wheels;
    protected String title;
    private boolean cancelable = true;

    protected BasePickerView(Context context) {
        this.context = context;
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
    }

    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Called when the user confirms. */
    protected abstract void onConfirm();

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Opens an AlertDialog with Cancel and OK buttons, whereas the library's picker is a panel
     * that slides up from the bottom of the screen.
     */
    public void show() {
        if (wheels.getParent() != null) {
            ((LinearLayout) wheels.getParent()).removeView(wheels);
        }
        LinearLayout content = new LinearLayout(context);
        content.addView(wheels, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setCancelable(cancelable)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onConfirm();
                    }
                })
                .show();
    }
}
