package hik.common.hi.framework.itemview.interfaces;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Like IHiItemViewAction, with the type of page that asks.
 */
public interface IHiItemViewActionV2 {

    List<View> getMeItemViewsOfModule(Context context, int type, String moduleName, List<String> params);

    List<View> getSettingItemViewsOfModule(Context context, int type, String moduleName, List<String> params);
}
