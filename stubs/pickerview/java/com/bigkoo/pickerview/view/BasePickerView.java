// Stand-in for the com.bigkoo.pickerview library: a dialog holding the caller's custom layout above a row of NumberPickers.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

public abstract class BasePickerView {

    protected final Context context;
    /** The inflated custom layout, handed to the select listeners as their view. */
    protected final View customView;
    protected final LinearLayout wheels;
    private final Dialog dialog;

    protected BasePickerView(Context context, int layoutRes, CustomListener customListener, int dividerColor, boolean isDialog) {
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        customView = layoutRes == 0 ? null : LayoutInflater.from(context).inflate(layoutRes, root, false);
        if (customView != null) {
            root.addView(customView);
            if (customListener != null) customListener.customLayout(customView);
        }
        // The divider colour fills this one line; the library uses it for the lines around each
        // wheel's selected item.
        View divider = new View(context);
        divider.setBackgroundColor(dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // This stub always uses a Dialog; with isDialog false the library instead adds the picker
        // to the activity's decor view.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // As a dialog it sits in the middle of the screen; otherwise it slides in at the bottom.
            window.setGravity(isDialog ? Gravity.CENTER : Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    protected NumberPicker addWheel() {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
