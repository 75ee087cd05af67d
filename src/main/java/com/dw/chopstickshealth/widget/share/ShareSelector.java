/*
 * Shows a row of share platforms in a popup below an anchor view, and passes the tapped one to the
 * given ShareBoardlistener. The constructor builds the row and the popup once. After that, show
 * and hide can be called any number of times.
 */
package com.dw.chopstickshealth.widget.share;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * 分享平台选择框：在锚点下方列出平台，点选后交给 ShareBoardlistener 并关闭。
 */
public class ShareSelector {

    private final PopupWindow popupWindow;

    public ShareSelector(Activity activity, final ShareBoardlistener listener, SHARE_MEDIA... platforms) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        // Each platform gets an equal-width cell labelled with its show word; with no platforms
        // the popup is an empty row.
        for (final SHARE_MEDIA platform : platforms) {
            TextView item = new TextView(activity);
            item.setText(platform.getShowWord());
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes first; the listener then receives a new SnsPlatform built
                    // from the tapped platform, along with the platform itself.
                    hide();
                    listener.onclick(new SnsPlatform(platform), platform);
                }
            });
            layout.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // Focusable, with a background set and outside touches enabled, so the back key or a tap
        // outside dismisses it.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void hide() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
