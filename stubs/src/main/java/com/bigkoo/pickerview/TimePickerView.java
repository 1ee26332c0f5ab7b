// Stand-in for Android-PickerView 2.x's TimePickerView: wheels for the date and time parts of
// its Type in a dialog; the date picked goes to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker year, month, day, hour, minute;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        super(context);
        boolean date = type != Type.HOURS_MINS;
        boolean time = type == Type.ALL || type == Type.HOURS_MINS || type == Type.MONTH_DAY_HOUR_MIN;
        year = wheel(date && type != Type.MONTH_DAY_HOUR_MIN, 1900, 2100);
        month = wheel(date, 1, 12);
        day = wheel(date && type != Type.YEAR_MONTH, 1, 31);
        hour = wheel(time, 0, 23);
        minute = wheel(time, 0, 59);
        setTime(null);
    }

    private NumberPicker wheel(boolean shown, int min, int max) {
        NumberPicker wheel = addWheel();
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setVisibility(shown ? NumberPicker.VISIBLE : NumberPicker.GONE);
        return wheel;
    }

    public void setRange(int startYear, int endYear) {
        year.setMinValue(startYear);
        year.setMaxValue(endYear);
    }

    /** Shows the given date, or now when it is null. */
    public void setTime(Date date) {
        calendar.setTime(date == null ? new Date() : date);
        year.setValue(calendar.get(Calendar.YEAR));
        month.setValue(calendar.get(Calendar.MONTH) + 1);
        day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        hour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minute.setValue(calendar.get(Calendar.MINUTE));
    }

    public void setCyclic(boolean cyclic) {
        for (NumberPicker wheel : new NumberPicker[]{year, month, day, hour, minute}) {
            wheel.setWrapSelectorWheel(cyclic);
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(year.getValue(), month.getValue() - 1, 1, hour.getValue(), minute.getValue());
        // Unlike the library, whose day wheel shrinks to the length of the chosen month, this
        // stub's day wheel always runs 1 to 31. A day past the month's end is pulled back to its
        // last day on confirm, so 31 in February gives the 28th or 29th.
        picked.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (listener != null) listener.onTimeSelect(picked.getTime());
    }
}
