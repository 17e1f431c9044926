package hik.common.hi.framework.itemview.interfaces;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Registered by a module through HiItemViewManager.addItemViewAction; supplies its rows on the
 * "me" and the settings pages.
 */
public interface IHiItemViewAction {

    List<View> getMeItemViewsOfModule(Context context, String moduleName, List<String> params);

    List<View> getSettingItemViewsOfModule(Context context, String moduleName, List<String> params);
}
