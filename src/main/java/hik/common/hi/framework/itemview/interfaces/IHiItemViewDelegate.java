package hik.common.hi.framework.itemview.interfaces;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * A module's rows on the "me" and the settings pages; null when the module asked for is not its
 * own.
 */
public interface IHiItemViewDelegate {

    List<View> getMeItemViewsOfModule(Context context, String moduleName, List<String> params);

    List<View> getSettingItemViewsOfModule(Context context, String moduleName, List<String> params);
}
