/*
 * Filled once at class load: UniversalRouter's ordinal maps to 1, UniversalLink's to 2, and every
 * other RouterType to 0. A constant missing at runtime is skipped and keeps 0.
 */
package app.convergence.ui;

import hik.hpc.webview.utils.RouterType;

/** Ordinal lookup table for switches over {@link RouterType}. */
public abstract class RouterTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[RouterType.values().length];
        try {
            mapping[RouterType.UniversalRouter.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RouterType.UniversalLink.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
