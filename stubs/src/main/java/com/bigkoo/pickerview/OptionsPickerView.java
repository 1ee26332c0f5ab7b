// Stand-in for Android-PickerView 2.x's OptionsPickerView: up to three linked wheels of options
// (each item shown by its toString) in a dialog; the indexes picked go to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    private final NumberPicker wheel1, wheel2, wheel3;
    private ArrayList<T> options1;
    private ArrayList<ArrayList<T>> options2;
    private ArrayList<ArrayList<ArrayList<T>>> options3;
    private boolean linkage;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) fill(picker == wheel1 ? 2 : 3);
            }
        };
        wheel1.setOnValueChangedListener(relink);
        wheel2.setOnValueChangedListener(relink);
    }

    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2, boolean linkage) {
        setPicker(options1, options2, null, linkage);
    }

    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2,
                          ArrayList<ArrayList<ArrayList<T>>> options3, boolean linkage) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        this.linkage = linkage;
        fill(1);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheel1.setWrapSelectorWheel(cyclic1);
        wheel2.setWrapSelectorWheel(cyclic2);
        wheel3.setWrapSelectorWheel(cyclic3);
    }

    /** Out-of-range indexes are clamped to the last option of their wheel. */
    public void setSelectOptions(int option1, int option2, int option3) {
        wheel1.setValue(Math.min(option1, wheel1.getMaxValue()));
        fill(2);
        wheel2.setValue(Math.min(option2, wheel2.getMaxValue()));
        fill(3);
        wheel3.setValue(Math.min(option3, wheel3.getMaxValue()));
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    /** Refills the wheels from the given one (1..3) on, following the choices before it. */
    private void fill(int from) {
        if (from <= 1) set(wheel1, options1);
        int i1 = wheel1.getValue();
        if (from <= 2) {
            set(wheel2, options2 == null ? null : linkage ? get(options2, i1) : get(options2, 0));
        }
        int i2 = wheel2.getValue();
        ArrayList<ArrayList<T>> third = options3 == null ? null : linkage ? get(options3, i1) : get(options3, 0);
        set(wheel3, third == null ? null : linkage ? get(third, i2) : get(third, 0));
    }

    private static <E> E get(List<E> list, int index) {
        return index < list.size() ? list.get(index) : null;
    }

    private void set(NumberPicker wheel, List<T> items) {
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(NumberPicker.GONE);
            wheel.setDisplayedValues(null);
            wheel.setMaxValue(0);
            return;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(items.get(i));
        wheel.setVisibility(NumberPicker.VISIBLE);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
    }

    @Override
    protected void onConfirm() {
        if (listener != null) listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue());
    }
}
