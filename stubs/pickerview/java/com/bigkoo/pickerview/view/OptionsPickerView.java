// Stand-in for the com.bigkoo.pickerview library: a single-column options picker on a NumberPicker.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener onOptionsSelectListener;
    private final NumberPicker picker;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes, CustomListener customListener,
                             int dividerColor, boolean isDialog) {
        super(context, layoutRes, customListener, dividerColor, isDialog);
        this.onOptionsSelectListener = listener;
        picker = addWheel();
        picker.setWrapSelectorWheel(false);
    }

    /** Shows the options by their toString(); the first one is selected. */
    public void setPicker(List<T> options) {
        String[] texts = new String[options.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(options.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, texts.length - 1));
        picker.setDisplayedValues(texts.length == 0 ? null : texts);
        picker.setValue(0);
    }

    /** Hands the selected index to the OnOptionsSelectListener (no second and third columns: 0). */
    public void returnData() {
        if (onOptionsSelectListener != null) onOptionsSelectListener.onOptionsSelect(picker.getValue(), 0, 0, customView);
    }
}
