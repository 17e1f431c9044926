package hik.common.hi.framework.menu.interfaces;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Registered by a module through HiMenuManager.addMenuAction; answers that module's menus before
 * any delegate is asked.
 */
public interface IHiMenuAction {

    Fragment getMenuFragment(String menuKey);

    boolean startMenuActivity(Context context, String menuKey);
}
