// Stand-in for the com.lxj.xpopup library: a popup that opens below its view and shades the rest of the screen under it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.lxj.xpopup.core.PopupInfo;

public abstract class PartShadowPopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    private final FrameLayout implContainer;
    private PopupWindow popupWindow;
    private boolean created;

    public PartShadowPopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        // A tap on the shade below the content closes the popup.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        implContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int maxHeight = getMaxHeight();
                if (maxHeight > 0) {
                    int size = MeasureSpec.getSize(heightMeasureSpec);
                    int capped = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(size, maxHeight);
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(capped, MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        implContainer.setClickable(true);
        addView(implContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The layout shown in the popup. */
    protected abstract int getImplLayoutId();

    /** Runs once, after the layout is inflated, before the popup first shows. */
    protected void onCreate() {
    }

    /** The content's maximum height in pixels; 0 means no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public PartShadowPopupView show() {
        if (!created) {
            created = true;
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), implContainer, true);
            onCreate();
        }
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setSoftInputMode(popupInfo.moveUpToKeyboard
                    ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    PartShadowPopupView.this.onDismiss();
                }
            });
        }
        if (!popupWindow.isShowing()) {
            // This stub always drops the popup below atView. XPopup's PartShadowPopupView opens
            // above the view when the view sits in the lower half of the window.
            popupWindow.showAsDropDown(popupInfo.atView);
            onShow();
        }
        return this;
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
    }
}
