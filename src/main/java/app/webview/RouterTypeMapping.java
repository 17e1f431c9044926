/*
 * Builds a table, indexed by each router type's ordinal, that gives FullLink, UniversalLink and
 * UniversalRouter the case numbers 1, 2 and 3.
 */
package app.webview;

import hik.hpc.webview.utils.RouterType;

public abstract class RouterTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Constants not assigned below stay 0, and a constant missing at runtime is skipped
        // without affecting the rest.
        int[] is = new int[RouterType.values().length];
        try {
            is[RouterType.FullLink.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[RouterType.UniversalLink.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[RouterType.UniversalRouter.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
