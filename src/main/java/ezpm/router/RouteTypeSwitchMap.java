/*
 * Builds a lookup from RouteType ordinal to a small case number once, when the class loads:
 * PROVIDER gives 1, FRAGMENT gives 2, and every other type stays 0.
 */
package ezpm.router;

import com.alibaba.android.arouter.facade.enums.RouteType;

// Maps RouteType ordinals to switch case indices.
public abstract class RouteTypeSwitchMap {
    public static final int[] $SwitchMap$com$alibaba$android$arouter$facade$enums$RouteType = new int[RouteType.values().length];

    static {
        // Each assignment has its own guard, so a constant missing at run time (NoSuchFieldError)
        // leaves only its own slot at 0.
        try {
            $SwitchMap$com$alibaba$android$arouter$facade$enums$RouteType[RouteType.PROVIDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$alibaba$android$arouter$facade$enums$RouteType[RouteType.FRAGMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
