// Stand-in for the com.xw.repo XEditText library: an EditText that reports text changes to an OnXTextChangeListener.
package com.xw.repo;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * This stub only forwards text changes. The library's XEditText also offers a clear icon, a
 * password toggle and separator patterns, none of which exist here.
 */
public class XEditText extends EditText {

    public interface OnXTextChangeListener {
        default void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        void onTextChanged(CharSequence s, int start, int before, int count);

        default void afterTextChanged(Editable s) {
        }
    }

    private OnXTextChangeListener onXTextChangeListener;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (onXTextChangeListener != null) onXTextChangeListener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onXTextChangeListener != null) onXTextChangeListener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onXTextChangeListener != null) onXTextChangeListener.afterTextChanged(s);
            }
        });
    }

    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        this.onXTextChangeListener = listener;
    }
}
