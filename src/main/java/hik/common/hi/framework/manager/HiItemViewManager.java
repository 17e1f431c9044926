/*
 * Singleton that supplies a module's "me" and "setting" item views, and a component's custom
 * views, by routing each request to a registered action or, failing that, to discovered delegates.
 * Actions registered through the add methods are keyed by the module name resolved from the
 * registering caller's stack frame. Delegate lists are loaded lazily on first lookup, first from
 * InterfaceManager and otherwise from HiModuleManager. Each delegate is asked in turn, and the
 * first one that returns non-null views is cached against the module name and used directly on
 * later calls.
 */
package hik.common.hi.framework.manager;

import android.content.Context;
import android.view.View;

import ezpm.strings.StringUtils;

import hik.common.hi.framework.itemview.CustomView;
import hik.common.hi.framework.itemview.interfaces.IHiComponentViewAction;
import hik.common.hi.framework.itemview.interfaces.IHiItemViewAction;
import hik.common.hi.framework.itemview.interfaces.IHiItemViewActionV2;
import hik.common.hi.framework.itemview.interfaces.IHiItemViewDelegate;
import hik.common.hi.framework.itemview.interfaces.IHiItemViewDelegateV2;
import hik.common.hi.framework.module.utils.CollectionUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HiItemViewManager {

  /**
   * Keys are the registering caller's module name, but getViewsOfComponent looks up by component
   * name, so a lookup only succeeds when those two strings match.
   */
  private Map<String, IHiComponentViewAction> componentViewActions;
  private Map<String, IHiItemViewAction> itemViewActions;
  private Map<String, IHiItemViewActionV2> itemViewActionsV2;

  /**
   * The holder class is initialised on the first getInstance call, and JVM class initialisation
   * creates INSTANCE exactly once.
   */
  private static class SingletonHolder {
    private static final HiItemViewManager INSTANCE = new HiItemViewManager();
  }

  private HiItemViewManager() {
    componentViewActions = new HashMap<String, IHiComponentViewAction>();
    itemViewActions = new HashMap<String, IHiItemViewAction>();
    itemViewActionsV2 = new HashMap<String, IHiItemViewActionV2>();
  }

  public static HiItemViewManager getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * elements[1] is taken as the registering caller's frame. A second registration from the same
   * module is dropped, so the first one is kept.
   */
  public void addComponentViewAction(IHiComponentViewAction componentViewAction) {
    StackTraceElement[] elements = StringUtils.getStackTrace();
    String moduleName = HiModuleManager.getInstance().getModuleName(elements[1]);
    if (componentViewActions.containsKey(moduleName)) {
      return;
    }
    componentViewActions.put(moduleName, componentViewAction);
  }

  public void addItemViewAction(IHiItemViewAction itemViewAction) {
    StackTraceElement[] elements = StringUtils.getStackTrace();
    String moduleName = HiModuleManager.getInstance().getModuleName(elements[1]);
    // As with component actions, the first registration per module wins and later ones are
    // silently ignored.
    if (itemViewActions.containsKey(moduleName)) {
      return;
    }
    itemViewActions.put(moduleName, itemViewAction);
  }

  public void addItemViewActionV2(IHiItemViewActionV2 itemViewActionV2) {
    StackTraceElement[] elements = StringUtils.getStackTrace();
    String moduleName = HiModuleManager.getInstance().getModuleName(elements[1]);
    // Same first-wins rule, in a map kept apart from the V1 actions, so one module can hold both a
    // V1 and a V2 action.
    if (itemViewActionsV2.containsKey(moduleName)) {
      return;
    }
    itemViewActionsV2.put(moduleName, itemViewActionV2);
  }

  /**
   * Null until the first lookup. If both sources give an empty list the field becomes that empty
   * list and is not reloaded, but if HiModuleManager returns null it stays null and both sources
   * are queried again on the next call.
   */
  private List<IHiItemViewDelegate> itemViewDelegates;
  private List<IHiItemViewDelegateV2> itemViewDelegatesV2;
  /**
   * Maps a module name to the delegate that first returned non-null views for it. Me and setting
   * lookups in both overloads share this map, so a delegate cached by a "me" lookup is also used
   * for that module's setting lookup.
   */
  private Map<String, IHiItemViewDelegate> delegateCache =
      new HashMap<String, IHiItemViewDelegate>();
  private Map<String, IHiItemViewDelegateV2> delegateCacheV2 =
      new HashMap<String, IHiItemViewDelegateV2>();

  /**
   * Lookup order is the V1 action, then the V2 action, then V1 delegates, then V2 delegates. Only
   * the V2 paths receive the type argument.
   */
  public List<View> getMeItemViewsOfModule(
      Context context, int type, String meModuleName, List<String> parsams) {
    IHiItemViewAction itemViewAction = itemViewActions.get(meModuleName);
    if (itemViewAction != null) {
      return itemViewAction.getMeItemViewsOfModule(context, meModuleName, parsams);
    }

    IHiItemViewActionV2 itemViewActionV2 = itemViewActionsV2.get(meModuleName);
    if (itemViewActionV2 != null) {
      return itemViewActionV2.getMeItemViewsOfModule(context, type, meModuleName, parsams);
    }

    // 获取这个模块的ItemView
    if (itemViewDelegates == null
        && (CollectionUtils.isEmpty(itemViewDelegates = InterfaceManager.getItemViewAll()))) {
      itemViewDelegates =
          HiModuleManager.getInstance().getNewObjectsWithInterface(IHiItemViewDelegate.class);
    }
    List<View> views = null;
    if (itemViewDelegates != null && itemViewDelegates.size() > 0) {
      IHiItemViewDelegate delegate = delegateCache.get(meModuleName);
      if (delegate != null) {
        // A cached delegate's result is returned even if it is now null, with no fallback to the
        // other delegates.
        return delegate.getMeItemViewsOfModule(context, meModuleName, parsams);
      }
      // Example: with delegates A and B, where A returns null and B returns a list, B is cached
      // and the next call for this module goes straight to B.
      Iterator<IHiItemViewDelegate> iterator = itemViewDelegates.iterator();
      while (iterator.hasNext()) {
        IHiItemViewDelegate delegate1 = iterator.next();
        views = delegate1.getMeItemViewsOfModule(context, meModuleName, parsams);
        if (views != null) {
          delegateCache.put(meModuleName, delegate1);
          break;
        }
      }

      // Once the V1 delegate list is non-empty this return is always taken, even with null views,
      // so V2 delegates are consulted only when no V1 delegates exist.
      return views;
    }

    // Same lazy two-source load as the V1 list, kept in its own field.
    if (itemViewDelegatesV2 == null
        && (CollectionUtils.isEmpty(itemViewDelegatesV2 = InterfaceManager.getItemViewV2All()))) {
      itemViewDelegatesV2 =
          HiModuleManager.getInstance().getNewObjectsWithInterface(IHiItemViewDelegateV2.class);
    }
    if (itemViewDelegatesV2 != null && itemViewDelegatesV2.size() != 0) {
      IHiItemViewDelegateV2 delegate2 = delegateCacheV2.get(meModuleName);
      if (delegate2 != null) {
        return delegate2.getMeItemViewsOfModule(context, type, meModuleName, parsams);
      }

      Iterator<IHiItemViewDelegateV2> iterator = itemViewDelegatesV2.iterator();
      while (iterator.hasNext()) {
        IHiItemViewDelegateV2 delegate = iterator.next();
        views = delegate.getMeItemViewsOfModule(context, type, meModuleName, parsams);
        if (views != null) {
          delegateCacheV2.put(meModuleName, delegate);
          return views;
        }
      }
    }

    // Reached only with views still null, either because no V2 delegate exists or because none
    // returned views.
    return views;
  }

  /**
   * Follows the same order, caching and early return as getMeItemViewsOfModule above, but calls
   * the settings methods.
   */
  public List<View> getSettingItemViewsOfModule(
      Context context, int type, String meModuleName, List<String> parsams) {
    IHiItemViewAction itemViewAction = itemViewActions.get(meModuleName);
    if (itemViewAction != null) {
      return itemViewAction.getSettingItemViewsOfModule(context, meModuleName, parsams);
    }

    IHiItemViewActionV2 itemViewActionV2 = itemViewActionsV2.get(meModuleName);
    if (itemViewActionV2 != null) {
      return itemViewActionV2.getSettingItemViewsOfModule(context, type, meModuleName, parsams);
    }

    // 获取这个模块的ItemView
    if (itemViewDelegates == null
        && (CollectionUtils.isEmpty(itemViewDelegates = InterfaceManager.getItemViewAll()))) {
      itemViewDelegates =
          HiModuleManager.getInstance().getNewObjectsWithInterface(IHiItemViewDelegate.class);
    }
    List<View> views = null;
    if (itemViewDelegates != null && itemViewDelegates.size() > 0) {
      IHiItemViewDelegate delegate = delegateCache.get(meModuleName);
      if (delegate != null) {
        return delegate.getSettingItemViewsOfModule(context, meModuleName, parsams);
      }
      Iterator<IHiItemViewDelegate> iterator = itemViewDelegates.iterator();
      while (iterator.hasNext()) {
        IHiItemViewDelegate delegate1 = iterator.next();
        views = delegate1.getSettingItemViewsOfModule(context, meModuleName, parsams);
        if (views != null) {
          delegateCache.put(meModuleName, delegate1);
          break;
        }
      }

      return views;
    }

    if (itemViewDelegatesV2 == null
        && (CollectionUtils.isEmpty(itemViewDelegatesV2 = InterfaceManager.getItemViewV2All()))) {
      itemViewDelegatesV2 =
          HiModuleManager.getInstance().getNewObjectsWithInterface(IHiItemViewDelegateV2.class);
    }
    if (itemViewDelegatesV2 != null && itemViewDelegatesV2.size() != 0) {
      IHiItemViewDelegateV2 delegate2 = delegateCacheV2.get(meModuleName);
      if (delegate2 != null) {
        return delegate2.getSettingItemViewsOfModule(context, type, meModuleName, parsams);
      }

      Iterator<IHiItemViewDelegateV2> iterator = itemViewDelegatesV2.iterator();
      while (iterator.hasNext()) {
        IHiItemViewDelegateV2 delegate = iterator.next();
        views = delegate.getSettingItemViewsOfModule(context, type, meModuleName, parsams);
        if (views != null) {
          delegateCacheV2.put(meModuleName, delegate);
          return views;
        }
      }
    }

    return views;
  }

  /**
   * Only registered component actions are consulted, with no delegate fallback, and null is
   * returned when none is registered under this name.
   */
  public List<CustomView> getViewsOfComponent(Context context, String componentName) {
    IHiComponentViewAction componentViewAction = componentViewActions.get(componentName);
    if (componentViewAction == null) {
      return null;
    }

    return componentViewAction.getViewsOfComponent(context, componentName);
  }

  /**
   * This overload without a type consults only the V1 action and V1 delegates; V2 actions and V2
   * delegates are never reached.
   */
  public List<View> getMeItemViewsOfModule(
      Context context, String meModuleName, List<String> parsams) {
    IHiItemViewAction itemViewAction = itemViewActions.get(meModuleName);
    if (itemViewAction != null) {
      return itemViewAction.getMeItemViewsOfModule(context, meModuleName, parsams);
    }

    if (itemViewDelegates == null
        && (CollectionUtils.isEmpty(itemViewDelegates = InterfaceManager.getItemViewAll()))) {
      itemViewDelegates =
          HiModuleManager.getInstance().getNewObjectsWithInterface(IHiItemViewDelegate.class);
    }

    List<View> views = null;
    // A null or empty delegate list after loading yields null.
    if (itemViewDelegates == null || itemViewDelegates.size() == 0) {
      return views;
    }

    IHiItemViewDelegate delegate = delegateCache.get(meModuleName);
    if (delegate != null) {
      return delegate.getMeItemViewsOfModule(context, meModuleName, parsams);
    }
    Iterator<IHiItemViewDelegate> iterator = itemViewDelegates.iterator();
    while (iterator.hasNext()) {
      IHiItemViewDelegate delegate1 = iterator.next();
      views = delegate1.getMeItemViewsOfModule(context, meModuleName, parsams);
      if (views != null) {
        delegateCache.put(meModuleName, delegate1);
        return views;
      }
    }
    return views;
  }

  /**
   * Settings counterpart of the three-argument overload, with the same V1-only path and shared
   * cache.
   */
  public List<View> getSettingItemViewsOfModule(
      Context context, String meModuleName, List<String> parsams) {
    IHiItemViewAction itemViewAction = itemViewActions.get(meModuleName);
    if (itemViewAction != null) {
      return itemViewAction.getSettingItemViewsOfModule(context, meModuleName, parsams);
    }

    if (itemViewDelegates == null
        && (CollectionUtils.isEmpty(itemViewDelegates = InterfaceManager.getItemViewAll()))) {
      itemViewDelegates =
          HiModuleManager.getInstance().getNewObjectsWithInterface(IHiItemViewDelegate.class);
    }
    List<View> views = null;
    if (itemViewDelegates == null || itemViewDelegates.size() == 0) {
      return views;
    }
    IHiItemViewDelegate delegate = delegateCache.get(meModuleName);
    if (delegate != null) {
      return delegate.getSettingItemViewsOfModule(context, meModuleName, parsams);
    }
    Iterator<IHiItemViewDelegate> iterator = itemViewDelegates.iterator();
    while (iterator.hasNext()) {
      IHiItemViewDelegate delegate1 = iterator.next();
      views = delegate1.getSettingItemViewsOfModule(context, meModuleName, parsams);
      if (views != null) {
        delegateCache.put(meModuleName, delegate1);
        return views;
      }
    }

    return views;
  }
}
