// Stand-in for the com.allen.library SuperTextView library: a row with left texts, right texts and a right icon, built in code (a layout's android:text is its left text, its sRightTextString its right text).
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds in code a horizontal row of three stacked left texts, three stacked right texts and a
 * right icon, each hidden until it gets non-empty text or a drawable. From XML this stub reads
 * only android:text, as the left text, and sRightTextString, and ignores every other attribute,
 * with fixed sizes and padding, whereas the library itself also styles the row from its many
 * layout attributes, such as colors, text sizes and icons.
 */
public class SuperTextView extends LinearLayout {

    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    private final TextView leftTopTextView;
    private final TextView leftTextView;
    private final TextView leftBottomTextView;
    private final TextView rightTopTextView;
    private final TextView rightTextView;
    private final TextView rightBottomTextView;
    private final ImageView rightIconView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);

        LinearLayout left = column(Gravity.START);
        leftTopTextView = text(left, 14);
        leftTextView = text(left, 15);
        leftBottomTextView = text(left, 12);
        addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        LinearLayout right = column(Gravity.END);
        rightTopTextView = text(right, 14);
        rightTextView = text(right, 14);
        rightBottomTextView = text(right, 12);
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        rightIconView = new ImageView(context);
        rightIconView.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.leftMargin = dp(8);
        addView(rightIconView, iconParams);

        // A layout's android:text is the row's left text, its sRightTextString the right text.
        if (attrs != null) {
            int rightAttr = getResources().getIdentifier("sRightTextString", "attr", context.getPackageName());
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, rightAttr});
            CharSequence text = a.getText(0);
            CharSequence rightText = a.getText(1);
            a.recycle();
            if (text != null) {
                setLeftString(text);
            }
            if (rightText != null) {
                setRightString(rightText);
            }
        }
    }

    private LinearLayout column(int gravity) {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        column.setGravity(gravity | Gravity.CENTER_VERTICAL);
        return column;
    }

    /** Each text view is hidden until it gets a text. */
    private TextView text(LinearLayout column, int sp) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setVisibility(GONE);
        column.addView(textView);
        return textView;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private SuperTextView show(TextView textView, CharSequence text) {
        textView.setText(text);
        textView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        return this;
    }

    public SuperTextView setLeftString(CharSequence text) {
        return show(leftTextView, text);
    }

    public SuperTextView setLeftTopString(CharSequence text) {
        return show(leftTopTextView, text);
    }

    public SuperTextView setLeftBottomString(CharSequence text) {
        return show(leftBottomTextView, text);
    }

    public SuperTextView setRightString(CharSequence text) {
        return show(rightTextView, text);
    }

    public SuperTextView setRightTopString(CharSequence text) {
        return show(rightTopTextView, text);
    }

    public SuperTextView setRightBottomString(CharSequence text) {
        return show(rightBottomTextView, text);
    }

    public String getRightString() {
        return rightTextView.getText().toString();
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public SuperTextView setRightTextColor(int color) {
        rightTextView.setTextColor(color);
        return this;
    }

    public SuperTextView setLeftTopTextIsBold(boolean bold) {
        leftTopTextView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return this;
    }

    public SuperTextView setRightTopTextIsBold(boolean bold) {
        rightTopTextView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return this;
    }

    /** A null drawable removes the icon. */
    public SuperTextView setRightIcon(Drawable drawable) {
        rightIconView.setImageDrawable(drawable);
        rightIconView.setVisibility(drawable == null ? GONE : VISIBLE);
        return this;
    }

    /** Resource id 0 removes the icon. */
    public SuperTextView setRightIcon(int resId) {
        return setRightIcon(resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId));
    }
}
