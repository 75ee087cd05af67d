// Stand-in for the NetEase IM UIKit popup menu: the items in a platform PopupMenu under the anchor.
package com.netease.nim.uikit.common.ui.popupmenu;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.List;

public class NIMPopupMenu {

    public interface MenuItemClickListener {
        void onItemClick(PopupMenuItem item);
    }

    private final Context context;
    private final List<PopupMenuItem> items;
    private final MenuItemClickListener listener;

    public NIMPopupMenu(Context context, List<PopupMenuItem> items, MenuItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void show(View anchor) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        // Each menu item's id is its index in items.
        for (int i = 0; i < items.size(); i++) {
            popupMenu.getMenu().add(Menu.NONE, i, i, items.get(i).getTitle());
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                listener.onItemClick(items.get(menuItem.getItemId()));
                return true;
            }
        });
        popupMenu.show();
    }
}
