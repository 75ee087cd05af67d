/*
 * Shows a price with the currency symbol and the decimal part drawn at 0.6 of the text size.
 * parsePrice and showSymbol each store their own part and then rebuild the whole text. They can
 * therefore be called in either order, and called again later.
 */
package com.dw.chopstickshealth.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * 价格文字：币种符号和小数部分用小一号的字，例如 ￥12.50 中 "￥" 与 ".50" 较小。
 * 用法：parsePrice("12.5").showSymbol("￥")
 */
public class PriceTextView extends AppCompatTextView {
    private static final float SMALL = 0.6f;
    private String price = "0.00";
    private String symbol = "";

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the price with two decimals. Text that is not a number is shown as it is; null or
     * empty shows 0.00.
     */
    public PriceTextView parsePrice(String price) {
        if (TextUtils.isEmpty(price)) {
            this.price = "0.00";
        } else {
            try {
                // Locale.CHINA prints '.' as the decimal separator, which show() searches for;
                // "12.5" becomes "12.50".
                this.price = String.format(Locale.CHINA, "%.2f", Double.parseDouble(price.trim()));
            } catch (NumberFormatException e) {
                // Text that is not a number is kept as it is, and gets a decimal span only if it
                // contains a dot.
                this.price = price;
            }
        }
        show();
        return this;
    }

    public PriceTextView showSymbol(String symbol) {
        this.symbol = symbol == null ? "" : symbol;
        show();
        return this;
    }

    private void show() {
        String text = symbol + price;
        SpannableString spannable = new SpannableString(text);
        if (symbol.length() > 0) {
            spannable.setSpan(new RelativeSizeSpan(SMALL), 0, symbol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The search starts after the symbol, so a dot inside the symbol is skipped. For "￥12.50"
        // the dot is at index 3, so ".50" (indexes 3 to 6) is shrunk along with "￥" (0 to 1).
        int dot = text.indexOf('.', symbol.length());
        if (dot >= 0) {
            spannable.setSpan(new RelativeSizeSpan(SMALL), dot, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannable);
    }
}
