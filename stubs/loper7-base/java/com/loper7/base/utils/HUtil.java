// Stand-in for the com.loper7.base library's HUtil: small view and text helpers (field text, compound icons, coloured spans, ID card display, dialling).
package com.loper7.base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class HUtil {

    /**
     * The text of a field, without leading and trailing spaces.
     */
    public static String ValueOf(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * Puts drawableRes beside the text: position 0 left, 1 top, 2 right, 3 bottom; paddingDp is
     * the gap to the text.
     */
    public static void setTextViewDrawable(Context context, TextView textView, int drawableRes, int position, int paddingDp) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] drawables = new Drawable[4];
        drawables[position] = drawable;
        textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        textView.setCompoundDrawablePadding(DisplayUtil.dip2px(context, paddingDp));
    }

    /**
     * text with the characters from start to end in the colour resource colorRes.
     */
    public static SpannableString getSpannable(Context context, int colorRes, String text, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * An ID card number in groups of 6, 4, 4 and 4 characters, e.g. "330102 1990 0101 1234".
     */
    public static String idCardFormat(String idCard) {
        if (TextUtils.isEmpty(idCard)) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < idCard.length(); i++) {
            if (i == 6 || (i > 6 && (i - 6) % 4 == 0)) sb.append(' ');
            sb.append(idCard.charAt(i));
        }
        return sb.toString();
    }

    /**
     * Keeps the first front and the last end characters and masks the rest with '*'.
     */
    public static String idMask(String idCard, int front, int end) {
        if (TextUtils.isEmpty(idCard) || idCard.length() <= front + end) return idCard;
        StringBuilder sb = new StringBuilder(idCard.substring(0, front));
        for (int i = front; i < idCard.length() - end; i++) sb.append('*');
        sb.append(idCard.substring(idCard.length() - end));
        return sb.toString();
    }

    /**
     * Opens the dialler with phone filled in.
     */
    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
