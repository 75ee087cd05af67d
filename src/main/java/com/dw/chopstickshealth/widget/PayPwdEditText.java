/*
 * Builds a PIN entry from a row of boxes with an invisible number field laid over them. The field
 * takes every keystroke, and a watcher on it puts a dot in one box per typed digit. initStyle must
 * run before use: it sets the digit count, caps the field at that length and creates the boxes.
 * Until then there are no boxes and the finish callback cannot fire. When the field's length
 * reaches the digit count, the listener gets the full text.
 */
package com.dw.chopstickshealth.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 支付密码输入框：一排方格，每格显示一个圆点；输满位数后回调 OnTextFinishListener。
 * 输入由盖在方格上的透明 EditText 接收。
 */
public class PayPwdEditText extends RelativeLayout {
    private EditText editText;
    /**
     * Row of digit boxes with the split lines between them; its id anchors the field's align
     * rules.
     */
    private LinearLayout boxes;
    /**
     * Empty until initStyle, so before that the watcher loops over nothing.
     */
    private TextView[] figures = new TextView[0];
    /**
     * Stays 0 until initStyle; the watcher's pwdLength > 0 test keeps an empty field from counting
     * as complete.
     */
    private int pwdLength;
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxes = new LinearLayout(context);
        // A generated id lets the ALIGN_TOP and ALIGN_BOTTOM rules below refer to the row.
        boxes.setId(View.generateViewId());
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Covers the boxes exactly, so a tap on any box focuses it.
        LayoutParams editParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        // The two align rules override the zero height and stretch the field from the row's top to
        // its bottom.
        editParams.addRule(ALIGN_TOP, boxes.getId());
        editParams.addRule(ALIGN_BOTTOM, boxes.getId());
        // Added after the row, so it is drawn above the row and receives the taps.
        addView(editText, editParams);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Redraws every box from the whole text. With 6 boxes and "123" typed, boxes 0 to
                // 2 show a dot and 3 to 5 are cleared, so a deletion also clears its dot.
                for (int i = 0; i < figures.length; i++) {
                    figures[i].setText(i < s.length() ? "●" : "");
                }
                // The length filter stops input at pwdLength, so this fires each time the last
                // digit is entered, and again after that digit is deleted and retyped.
                if (pwdLength > 0 && s.length() == pwdLength && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
    }

    /**
     * @param bgResId         方格背景（drawable 资源）
     * @param pwdLength       密码位数
     * @param splitLineWidth  方格间分隔线宽度（dp）
     * @param splitLineColor  分隔线颜色（color 资源）
     * @param pwdColor        圆点颜色（color 资源）
     * @param pwdSize         圆点大小（sp）
     */
    public void initStyle(int bgResId, int pwdLength, float splitLineWidth, int splitLineColor, int pwdColor, int pwdSize) {
        // Set before setText below, because the watcher that setText triggers reads it.
        this.pwdLength = pwdLength;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        // Clearing runs the watcher on the old boxes, which are removed next; an empty text never
        // equals a positive pwdLength, so no finish fires.
        editText.setText("");
        boxes.removeAllViews();
        boxes.setBackgroundResource(bgResId);
        // Converts dp to pixels but keeps at least 1 px: 0.3 dp at density 2 gives 0.6, truncated
        // to 0 and then raised to 1.
        int lineWidth = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, splitLineWidth, getResources().getDisplayMetrics()));
        int boxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
        figures = new TextView[pwdLength];
        for (int i = 0; i < pwdLength; i++) {
            // A line goes before every box except the first, so n boxes get n - 1 lines.
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(ContextCompat.getColor(getContext(), splitLineColor));
                boxes.addView(line, new LinearLayout.LayoutParams(lineWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            TextView figure = new TextView(getContext());
            figure.setGravity(Gravity.CENTER);
            figure.setTextColor(ContextCompat.getColor(getContext(), pwdColor));
            figure.setTextSize(TypedValue.COMPLEX_UNIT_SP, pwdSize);
            // Width 0 with weight 1 splits the width left after the lines equally among the boxes;
            // each box is a fixed 45 dp high.
            boxes.addView(figure, new LinearLayout.LayoutParams(0, boxHeight, 1));
            figures[i] = figure;
        }
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    public interface OnTextFinishListener {
        void onFinish(String str);
    }
}
