package hik.common.hi.framework.itemview.interfaces;

import android.content.Context;

import hik.common.hi.framework.itemview.CustomView;

import java.util.List;

/**
 * Registered by a module through HiItemViewManager.addComponentViewAction; supplies the views of
 * one of its components.
 */
public interface IHiComponentViewAction {

    List<CustomView> getViewsOfComponent(Context context, String componentName);
}
