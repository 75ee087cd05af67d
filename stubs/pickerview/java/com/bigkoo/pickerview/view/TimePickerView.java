// Stand-in for the com.bigkoo.pickerview library: a date/time picker with one NumberPicker per shown field.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    /** Calendar fields in the order of the type flags: year, month, day, hours, minutes, seconds. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener onTimeSelectListener;
    private final Calendar start;
    private final Calendar end;
    /** The shown date; fields without a wheel keep their value from here. */
    private final Calendar selected;
    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, int layoutRes, CustomListener customListener,
                          boolean[] type, int dividerColor, Calendar start, Calendar end, Calendar date, boolean isDialog) {
        super(context, layoutRes, customListener, dividerColor, isDialog);
        this.onTimeSelectListener = listener;
        this.start = start;
        this.end = end;
        this.selected = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        clamp(selected);
        for (int i = 0; i < FIELDS.length; i++) {
            if (type != null && i < type.length && !type[i]) continue;
            final int index = i;
            NumberPicker picker = addWheel();
            picker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return (index >= 3 && value < 10 ? "0" + value : String.valueOf(value)) + UNITS[index];
                }
            });
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setField(index, newVal);
                    clamp(selected);
                    updateWheels();
                }
            });
            pickers[i] = picker;
        }
        updateWheels();
    }

    private int getField(int index) {
        int value = selected.get(FIELDS[index]);
        return index == 1 ? value + 1 : value;
    }

    private void setField(int index, int value) {
        if (index <= 2) {
            // Changing year or month keeps the day inside the new month, e.g. 31 March to February gives 28 or 29.
            int year = index == 0 ? value : selected.get(Calendar.YEAR);
            int month = index == 1 ? value - 1 : selected.get(Calendar.MONTH);
            int day = index == 2 ? value : selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(Calendar.YEAR, year);
            selected.set(Calendar.MONTH, month);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selected.set(FIELDS[index], value);
        }
    }

    private void clamp(Calendar calendar) {
        if (start != null && calendar.before(start)) calendar.setTimeInMillis(start.getTimeInMillis());
        if (end != null && calendar.after(end)) calendar.setTimeInMillis(end.getTimeInMillis());
    }

    /** Each wheel's range follows the fields before it, so a date outside the range can't be shown. */
    private void updateWheels() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int min = i == 0 ? 1900 : (i == 1 || i == 2 ? 1 : 0);
            int max = i == 0 ? 2100 : i == 1 ? 12 : i == 2 ? selected.getActualMaximum(Calendar.DAY_OF_MONTH) : i == 3 ? 23 : 59;
            if (start != null && atStart) min = Math.max(min, i == 1 ? start.get(FIELDS[i]) + 1 : start.get(FIELDS[i]));
            if (end != null && atEnd) max = Math.min(max, i == 1 ? end.get(FIELDS[i]) + 1 : end.get(FIELDS[i]));
            int value = getField(i);
            atStart = start != null && atStart && value == min;
            atEnd = end != null && atEnd && value == max;
            NumberPicker picker = pickers[i];
            if (picker == null) continue;
            picker.setMinValue(Math.min(min, max));
            picker.setMaxValue(max);
            picker.setValue(value);
        }
    }

    /** Hands the date on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        if (onTimeSelectListener != null) onTimeSelectListener.onTimeSelect(selected.getTime(), customView);
    }
}
