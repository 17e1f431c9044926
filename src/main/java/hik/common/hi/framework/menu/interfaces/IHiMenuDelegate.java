package hik.common.hi.framework.menu.interfaces;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * A module's answer to its menus: the fragment a menu shows, or the screen it starts.
 */
public interface IHiMenuDelegate {

    Fragment getMenuFragment(String menuKey);

    /**
     * Returns true when this module handled the menu.
     */
    boolean startMenuActivity(Context context, String menuKey);
}
