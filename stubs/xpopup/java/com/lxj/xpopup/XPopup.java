// Stand-in for the com.lxj.xpopup library: the builder that attaches a custom popup to a view.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.PartShadowPopupView;

public class XPopup {

    public static class Builder {

        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
        }

        /** The popup opens right below this view. */
        public Builder atView(View view) {
            popupInfo.atView = view;
            return this;
        }

        public Builder moveUpToKeyboard(boolean moveUpToKeyboard) {
            popupInfo.moveUpToKeyboard = moveUpToKeyboard;
            return this;
        }

        /** The stand-in's popups have no drag gesture, so there is nothing to switch. */
        public Builder enableDrag(boolean enableDrag) {
            return this;
        }

        public PartShadowPopupView asCustom(PartShadowPopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
