package hik.common.hi.framework.menu.interfaces;

import android.content.Context;
import android.view.View;

/**
 * A menu delegate that also supplies the title view of its menus.
 */
public interface IHiMenuDelegateV2 extends IHiMenuDelegate {

    View getMenuTitle(Context context, String menuKey);
}
