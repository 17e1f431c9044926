/*
 * Keeps one process-wide list of menus gathered from all modules and routes each menu-key request
 * (fragment, title view, extra view, activity start) to the code of the module that owns the key.
 * A key is mapped to its module through the menu list. It is then answered by an action the module
 * registered, or by a delegate already cached for that module, or by scanning all known delegates
 * and caching the first that answers. The delegate list is fetched lazily from InterfaceManager,
 * falling back to HiModuleManager's reflective scan. loadMenus, called from
 * HiModuleManager.initModules, must run before any filter or lookup, since the menu list is null
 * until then.
 */
package hik.common.hi.framework.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import ezpm.strings.StringUtils;

import hik.common.hi.framework.menu.entity.HiMenu;
import hik.common.hi.framework.menu.interfaces.IHiMenuAction;
import hik.common.hi.framework.menu.interfaces.IHiMenuActionV2;
import hik.common.hi.framework.menu.interfaces.IHiMenuDelegate;
import hik.common.hi.framework.menu.interfaces.IHiMenuDelegateV2;
import hik.common.hi.framework.menu.interfaces.IHiMenuExtraViewAction;
import hik.common.hi.framework.menu.interfaces.IHiMenuExtraViewDelegate;
import hik.common.hi.framework.module.entity.HiModuleInfo;
import hik.common.hi.framework.module.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HiMenuManager {

    /**
     * Actions registered through addMenuAction, keyed by the module name resolved from the
     * registering caller; only the first action per module is kept and later ones are ignored.
     */
    private Map<String, IHiMenuAction> menuActions = new HashMap<>();
    private Map<String, IHiMenuExtraViewAction> menuExtraViewActions = new HashMap<>();
    /**
     * All menus from every module, rebuilt by loadMenus; null until loadMenus runs, so the filter
     * methods, getMenuArray and every key lookup need it to have run first.
     */
    private ArrayList<HiMenu> menus;
    /**
     * Lazily filled from InterfaceManager or, when that is empty, from a reflective scan, and
     * shared by getMenuFragment, getMenuTitle and startMenuActivity; once set it stays non-null,
     * so later calls never rescan.
     */
    private List<IHiMenuDelegate> menuDelegates;
    private List<IHiMenuExtraViewDelegate> menuExtraViewDelegates;
    /**
     * Caches, per module name, the delegate that last answered a request; because one map serves
     * fragments, titles and activity starts, a delegate cached by one of them is used directly by
     * the others for that module.
     */
    private Map<String, IHiMenuDelegate> delegatesByModule = new HashMap<>();
    private Map<String, IHiMenuExtraViewDelegate> extraViewDelegatesByModule = new HashMap<>();

    private HiMenuManager() {

    }

    public static HiMenuManager getInstance() {
        return HiMenuManagerHolder.getInstance3();
    }

    public void addMenuAction(IHiMenuAction action) {
        // The module is taken from the class in element 1 of StringUtils.getStackTrace(), so this
        // must be called directly from code inside the module's package; a caller outside every
        // module package resolves to the empty string.
        StackTraceElement[] stacks = StringUtils.getStackTrace();
        StackTraceElement ste = stacks[1];
        String moduleName = HiModuleManager.getInstance().getModuleName(ste);
        if(menuActions.containsKey(moduleName)){
            return;
        }
        menuActions.put(moduleName, action);
    }

    public void addMenuExtraViewAction(IHiMenuExtraViewAction action) {
        StackTraceElement[] stacks = StringUtils.getStackTrace();
        StackTraceElement ste = stacks[1];
        String moduleName = HiModuleManager.getInstance().getModuleName(ste);
        if(menuExtraViewActions.containsKey(moduleName)){
            return;
        }
        menuExtraViewActions.put(moduleName, action);
    }

    public void filterMenusWithOrderedMenuKeys(List<String> menuKeys) {
        // The result follows the order of menuKeys, taking the first menu per key; keys with no
        // menu are dropped and a repeated key adds nothing more. Example: menus [A, B, C] and keys
        // [C, A, X] leave [C, A].
        ArrayList<HiMenu> orderMenuList = new ArrayList<>();
        for (String key : menuKeys) {
            for (HiMenu hiMenu : menus) {
                if (key.equals(hiMenu.getKey()) && !orderMenuList.contains(hiMenu)) {
                    orderMenuList.add(hiMenu);
                    break;
                }
            }
        }
        // Replacing the contents in place keeps the same list object for later lookups; a copy
        // taken earlier from getMenuArray is not updated.
        menus.clear();
        menus.addAll(orderMenuList);
    }

    public void filterMenusWithOrderedModuleNames(String... moduleNames) {
        // Unlike the key filter, every menu of a module is kept, in its existing relative order,
        // grouped by the order of moduleNames. Example: menus [a(m1), b(m2), c(m1)] with (m2, m1)
        // become [b, a, c].
        ArrayList<HiMenu> orderMenuList = new ArrayList<>();
        for (String moduleName : moduleNames) {
            for (HiMenu hiMenu : menus) {
                if (moduleName.equals(hiMenu.getModuleName()) && !orderMenuList.contains(hiMenu)) {
                    orderMenuList.add(hiMenu);
                }
            }
        }
        menus.clear();
        menus.addAll(orderMenuList);
    }

    public List<HiMenu> getMenuArray() {
        // ArrayList.clone is shallow: callers may reorder or shrink their copy freely, but the
        // HiMenu objects themselves are shared.
        return (ArrayList<HiMenu>) menus.clone();
    }

    public View getMenuExtraView(Context context, String key) {
        // Lookup order is registered extra-view action, then the delegate cached for the module,
        // then a scan of all delegates. A registered action's result is returned even when it is
        // null, so the scan is never reached for that module.
        String moduleName = findModuleName(key);
        IHiMenuExtraViewAction action = menuExtraViewActions.get(moduleName);
        if (action != null) {
            return action.getMenuExtraView(context, key);
        }
        IHiMenuExtraViewDelegate delegate = extraViewDelegatesByModule.get(moduleName);
        View view = null;
        if (delegate != null) {
            view = delegate.getMenuExtraView(context, key);
            return view;
        }
        // The InterfaceManager list is preferred; the reflective scan runs only when it is null or
        // empty.
        if (this.menuExtraViewDelegates == null) {
            this.menuExtraViewDelegates = InterfaceManager.getMenuExtraViewAll();
            if (CollectionUtils.isEmpty(this.menuExtraViewDelegates)) {
                this.menuExtraViewDelegates = HiModuleManager.getInstance().getNewObjectsWithInterface(IHiMenuExtraViewDelegate.class);
            }
        }
        if (this.menuExtraViewDelegates == null || this.menuExtraViewDelegates.size() == 0) {
            return view;
        }
        // The first delegate returning a non-null view wins and is cached for the module, so the
        // next request for any key of that module skips the scan. An unknown key maps to a null
        // module name, which HashMap accepts, so all unknown keys share one cache entry.
        for (IHiMenuExtraViewDelegate extraViewDelegate : this.menuExtraViewDelegates) {
            view = extraViewDelegate.getMenuExtraView(context, key);
            if (view != null) {
                extraViewDelegatesByModule.put(moduleName, extraViewDelegate);
                break;
            }
        }

        return view;
    }

    public Fragment getMenuFragment(String menuKey) {
        // Same three-step resolution as getMenuExtraView, over IHiMenuAction and IHiMenuDelegate
        // instead.
        String moduleName = findModuleName(menuKey);
        IHiMenuAction action = menuActions.get(moduleName);
        if (action != null) {
            return action.getMenuFragment(menuKey);
        }
        IHiMenuDelegate delegate = delegatesByModule.get(moduleName);
        Fragment fragment = null;
        if (delegate != null) {
            fragment = delegate.getMenuFragment(menuKey);
            return fragment;
        }

        if (this.menuDelegates == null) {
            this.menuDelegates = InterfaceManager.getMenuAll();
            if (CollectionUtils.isEmpty(this.menuDelegates)) {
                this.menuDelegates = HiModuleManager.getInstance().getNewObjectsWithInterface(IHiMenuDelegate.class);
            }
        }
        if (this.menuDelegates == null || this.menuDelegates.size() == 0) {
            return fragment;
        }
        for (IHiMenuDelegate menuDelegate : this.menuDelegates) {
            fragment = menuDelegate.getMenuFragment(menuKey);
            if (fragment != null) {
                delegatesByModule.put(moduleName, menuDelegate);
                break;
            }
        }
        return fragment;
    }

    public View getMenuTitle(Context context, String menuKey) {
        View view = null;
        String moduleName = findModuleName(menuKey);
        IHiMenuAction action = menuActions.get(moduleName);
        if (action != null) {
            // Only V2 implementations can supply a title; a registered action that is not
            // IHiMenuActionV2 does not end the lookup, which then falls through to the delegates.
            if (action instanceof IHiMenuActionV2) {
                return ((IHiMenuActionV2) action).getMenuTitle(context, menuKey);
            }
        }
        IHiMenuDelegate delegate = delegatesByModule.get(moduleName);
        if (delegate != null) {
            if (delegate instanceof IHiMenuDelegateV2) {
                return ((IHiMenuDelegateV2) delegate).getMenuTitle(context, menuKey);
            }
        }
        if (this.menuDelegates == null) {
            this.menuDelegates = InterfaceManager.getMenuAll();
            if (CollectionUtils.isEmpty(this.menuDelegates)) {
                this.menuDelegates = HiModuleManager.getInstance().getNewObjectsWithInterface(IHiMenuDelegate.class);
            }
        }
        if (this.menuDelegates == null || this.menuDelegates.size() == 0) {
            return view;
        }
        // Delegates that are not IHiMenuDelegateV2 are skipped; a hit here can replace an entry
        // cached by getMenuFragment or startMenuActivity for the same module.
        for (IHiMenuDelegate menuDelegate : this.menuDelegates) {
            if (menuDelegate instanceof IHiMenuDelegateV2) {
                view = ((IHiMenuDelegateV2) menuDelegate).getMenuTitle(context, menuKey);
                if (view != null) {
                    delegatesByModule.put(moduleName, menuDelegate);
                    break;
                }
            }

        }
        return view;
    }

    public void loadMenus() {
        // A fresh list replaces the old one, which undoes any earlier filtering; menus are
        // concatenated in the module order returned by getModuleInfoArray.
        menus = new ArrayList<>();
        List<HiModuleInfo> modules = HiModuleManager.getInstance().getModuleInfoArray();
        for (HiModuleInfo moduleInfo : modules) {
            menus.addAll(moduleInfo.getHiMenuList());
        }
    }

    public boolean startMenuActivity(Context context, String menuKey) {
        String moduleName = findModuleName(menuKey);
        IHiMenuAction action = menuActions.get(moduleName);
        if (action != null) {
            return action.startMenuActivity(context, menuKey);
        }
        IHiMenuDelegate delegate = delegatesByModule.get(moduleName);
        boolean ret = false;
        if (delegate != null) {
            ret = delegate.startMenuActivity(context, menuKey);
            return ret;
        }

        if (this.menuDelegates == null) {
            this.menuDelegates = InterfaceManager.getMenuAll();
            if (CollectionUtils.isEmpty(this.menuDelegates)) {
                this.menuDelegates = HiModuleManager.getInstance().getNewObjectsWithInterface(IHiMenuDelegate.class);
            }
        }
        if (this.menuDelegates == null || this.menuDelegates.size() == 0) {
            return ret;
        }
        // Success here is a true return, not a non-null value: each delegate is tried in turn and
        // the first to return true is cached for the module; if all return false the result is
        // false and nothing is cached.
        for (IHiMenuDelegate menuDelegate : this.menuDelegates) {
            ret = menuDelegate.startMenuActivity(context, menuKey);
            if (ret) {
                delegatesByModule.put(moduleName, menuDelegate);
                break;
            }
        }
        return ret;
    }

    private String findModuleName(String menuKey) {
        if (TextUtils.isEmpty(menuKey)) {
            return null;
        }
        // Linear scan where the first menu with an equal key decides; null comes back for an empty
        // or unmatched key.
        for (HiMenu hiMenu : menus) {
            if (menuKey.equals(hiMenu.getKey())) {
                return hiMenu.getModuleName();
            }
        }
        return null;
    }

    /**
     * Holder idiom: INSTANCE is created when this class is first initialized, which the JVM does
     * once, so getInstance needs no locking.
     */
    public static class HiMenuManagerHolder {
        private static final HiMenuManager INSTANCE = new HiMenuManager();

        public static HiMenuManager getInstance3() {
            return INSTANCE;
        }
    }

}
