/*
 * Builds a table once, when the class loads, that maps Orientation ordinals to small case numbers
 * for switch statements.
 */
package ezpm.pulltorefresh;

import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshBase;

// Maps each orientation ordinal to its switch case index.
public abstract class PullToRefreshOrientationMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PullToRefreshBase.Orientation.values().length];
        try {
            // HORIZONTAL maps to 1 and VERTICAL to 2, and slots for any other constant stay 0. If
            // a constant is missing at run time, the NoSuchFieldError is caught, so class loading
            // still completes and that slot stays 0.
            mapping[PullToRefreshBase.Orientation.HORIZONTAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PullToRefreshBase.Orientation.VERTICAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
