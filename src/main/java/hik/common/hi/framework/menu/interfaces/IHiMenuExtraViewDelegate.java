package hik.common.hi.framework.menu.interfaces;

import android.content.Context;
import android.view.View;

/**
 * A module's supplier of the extra view shown with one of its menus; null when the menu is not
 * its own.
 */
public interface IHiMenuExtraViewDelegate {

    View getMenuExtraView(Context context, String menuKey);
}
