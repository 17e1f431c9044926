/*
 * Builds, once at class load, a table from each HzDialogStyle ordinal to a fixed branch number
 * from 1 to 7, for switches over dialog styles.
 */
package ezpm.compose3;

import com.hikvision.commonwidget.compose.components.dialog.HzDialogStyle;

public abstract class HzDialogStyleMapping {
    // Maps each dialog style's ordinal to its branch index in when-expressions.
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by the number of enum constants present at runtime. Any ordinal not assigned below
        // keeps the default value 0.
        int[] mapping = new int[HzDialogStyle.values().length];
        // Each assignment is guarded on its own. A constant missing at runtime throws
        // NoSuchFieldError, leaves its slot at 0, and does not stop the later entries from being
        // filled.
        try {
            mapping[HzDialogStyle.Basic.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[HzDialogStyle.Error.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[HzDialogStyle.Tip.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[HzDialogStyle.Warning.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[HzDialogStyle.Question.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[HzDialogStyle.Complete.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[HzDialogStyle.Custom.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
