/*
 * Forwards a tap on a row of a DropPopMenu list to the menu's callback, passing the row position
 * and its MenuItem2, and then closes the menu.
 */
package app.site.transfer.ui;

import android.view.View;
import android.widget.AdapterView;

import hik.business.os.convergence.component.widget.droppopmenu.DropPopMenu;

import java.util.ArrayList;

public final class DropPopMenuItemClickListener implements AdapterView.OnItemClickListener {
    public final DropPopMenu owner;

    public DropPopMenuItemClickListener(DropPopMenu owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        DropPopMenu menu = this.owner;
        // The callback is told only when a callback is set and an item is found at the tapped
        // position; a null items list or null entry skips it, yet the menu is still dismissed.
        if (menu.callback != null) {
            ArrayList items = menu.items;
            MenuItem2 item = null;
            if (items != null) {
                item = (MenuItem2) items.get(position);
            }
            if (item != null) {
                menu.callback.selectItem(position, item);
            }
        }
        menu.dismiss();
    }
}
