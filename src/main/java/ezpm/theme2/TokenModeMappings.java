/*
 * Builds four int tables, one per token mode enum (radius, size, space, font), that turn an enum
 * constant's ordinal into a small case number starting at 1.
 */
package ezpm.theme2;

import com.hikvision.commonwidget.compose.core.theme.HzFontTokenMode;
import com.hikvision.commonwidget.compose.core.theme.HzRadiusTokenMode;
import com.hikvision.commonwidget.compose.core.theme.HzSizeTokenMode;
import com.hikvision.commonwidget.compose.core.theme.HzSpaceTokenMode;

// Ordinal-to-case tables for switches over the token mode enums
public abstract class TokenModeMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        // The table is sized from values(), so every ordinal is a valid index. Slots for constants
        // not listed below stay 0, a number no listed case uses; for example, Square's slot holds
        // 4.
        int[] radiusMapping = new int[HzRadiusTokenMode.values().length];
        // Each assignment sits in its own try, so a constant missing from the enum at run time,
        // which raises NoSuchFieldError, leaves only that slot at 0 instead of failing class
        // initialization.
        try {
            radiusMapping[HzRadiusTokenMode.Default.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            radiusMapping[HzRadiusTokenMode.Large.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            radiusMapping[HzRadiusTokenMode.Round.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            radiusMapping[HzRadiusTokenMode.Square.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = radiusMapping;
        // Size, space and font modes each map only M to 1 and L to 2.
        int[] sizeMapping = new int[HzSizeTokenMode.values().length];
        try {
            sizeMapping[HzSizeTokenMode.M.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sizeMapping[HzSizeTokenMode.L.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = sizeMapping;
        int[] spaceMapping = new int[HzSpaceTokenMode.values().length];
        try {
            spaceMapping[HzSpaceTokenMode.M.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            spaceMapping[HzSpaceTokenMode.L.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = spaceMapping;
        int[] fontMapping = new int[HzFontTokenMode.values().length];
        try {
            fontMapping[HzFontTokenMode.M.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fontMapping[HzFontTokenMode.L.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$3 = fontMapping;
    }
}
