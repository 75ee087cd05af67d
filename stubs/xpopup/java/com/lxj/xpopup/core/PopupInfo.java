// Stand-in for the com.lxj.xpopup library: the settings XPopup.Builder hands to a popup.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public View atView;
    public boolean moveUpToKeyboard = true;
}
