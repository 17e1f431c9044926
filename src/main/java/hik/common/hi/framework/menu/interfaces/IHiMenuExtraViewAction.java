package hik.common.hi.framework.menu.interfaces;

import android.content.Context;
import android.view.View;

/**
 * Registered by a module through HiMenuManager.addMenuExtraViewAction; supplies the extra view
 * shown with one of its menus.
 */
public interface IHiMenuExtraViewAction {

    View getMenuExtraView(Context context, String menuKey);
}
