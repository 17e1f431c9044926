/*
 * Built once at class load and indexed by ActionType ordinal: HELP maps to 1, SUPPORT to 2, and
 * every other constant to 0. A constant missing at runtime just keeps 0.
 */
package app.convergence.ui;

import hik.common.os.scanqrcode.type.ActionType;

/** Ordinal lookup table for switches over {@link ActionType}. */
public abstract class ActionTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ActionType.values().length];
        try {
            mapping[ActionType.HELP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActionType.SUPPORT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
