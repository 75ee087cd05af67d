// Stand-in for the com.loper7.base library's TitleBar: a back button, a centred name and a menu text or icon on the right; back finishes the activity unless a back listener is set.
package com.loper7.base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loper7.base.R;

public class TitleBar extends RelativeLayout {

    public interface OnBackListener {
        void onBackClick();
    }

    public interface OnMenuListener {
        void onMenuClick();
    }

    private final ImageView iv_back;
    private final TextView tv_name;
    private final TextView tv_menu;
    private OnBackListener onBackListener;
    private OnMenuListener onMenuListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    /**
     * Layout attributes: tb_nameText, tb_menuText, tb_menuImage (the menu shows when either is
     * set) and tb_backVisible (default true).
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int barHeight = dp(48);
        setMinimumHeight(barHeight);

        iv_back = new ImageView(context);
        iv_back.setScaleType(ImageView.ScaleType.CENTER);
        iv_back.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.abc_ic_ab_back_material));
        iv_back.setColorFilter(Color.parseColor("#333333"));
        LayoutParams backParams = new LayoutParams(barHeight, barHeight);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(iv_back, backParams);

        tv_name = new TextView(context);
        tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv_name.setTextColor(Color.parseColor("#333333"));
        tv_name.setSingleLine(true);
        tv_name.setEllipsize(TextUtils.TruncateAt.END);
        tv_name.setGravity(Gravity.CENTER);
        LayoutParams nameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameParams.addRule(CENTER_IN_PARENT);
        nameParams.leftMargin = barHeight;
        nameParams.rightMargin = barHeight;
        addView(tv_name, nameParams);

        tv_menu = new TextView(context);
        tv_menu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv_menu.setTextColor(Color.parseColor("#333333"));
        tv_menu.setGravity(Gravity.CENTER);
        tv_menu.setPadding(dp(12), 0, dp(12), 0);
        tv_menu.setVisibility(GONE);
        LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        menuParams.addRule(ALIGN_PARENT_RIGHT);
        menuParams.addRule(CENTER_VERTICAL);
        addView(tv_menu, menuParams);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            String name = a.getString(R.styleable.TitleBar_tb_nameText);
            if (name != null) tv_name.setText(name);
            String menu = a.getString(R.styleable.TitleBar_tb_menuText);
            if (menu != null) {
                tv_menu.setText(menu);
                tv_menu.setVisibility(VISIBLE);
            }
            int menuImage = a.getResourceId(R.styleable.TitleBar_tb_menuImage, 0);
            if (menuImage != 0) {
                setMenuImage(context, menuImage);
                tv_menu.setVisibility(VISIBLE);
            }
            iv_back.setVisibility(a.getBoolean(R.styleable.TitleBar_tb_backVisible, true) ? VISIBLE : GONE);
            a.recycle();
        }

        iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackListener != null) {
                    onBackListener.onBackClick();
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        tv_menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMenuListener != null) {
                    onMenuListener.onMenuClick();
                }
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setNameText(String name) {
        tv_name.setText(name);
    }

    public void setMenuText(String text) {
        tv_menu.setText(text);
    }

    /**
     * colorRes is a colour resource.
     */
    public void setMenuColor(int colorRes) {
        tv_menu.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * View.VISIBLE, View.INVISIBLE or View.GONE for the menu.
     */
    public void setMenuVisible(int visibility) {
        tv_menu.setVisibility(visibility);
    }

    public void setMenuImage(Context context, int drawableRes) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableRes);
        tv_menu.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setOnBackListener(OnBackListener listener) {
        onBackListener = listener;
    }

    public void setOnMenuListener(OnMenuListener listener) {
        onMenuListener = listener;
    }

    public ImageView getIv_back() {
        return iv_back;
    }

    public TextView getTv_menu() {
        return tv_menu;
    }
}
