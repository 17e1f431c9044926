/*
 * Builds two lookup tables once, at class load, that turn an enum ordinal into a small case
 * number. HzTertiaryButtonState maps Default to 1 and Loading to 2. RadiusTokenStyle maps Default
 * to 1, Large to 2, Round to 3 and Square to 4.
 */
package ezpm.button;

import com.hikvision.commonwidget.compose.controls.button.HzTertiaryButtonState;
import com.hikvision.commonwidget.compose.core.theme.style.RadiusTokenStyle;

/** Ordinal lookup tables for switches over HzTertiaryButtonState and RadiusTokenStyle. */
public abstract class TertiaryButtonEnumMapping {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // The table is sized from values(), so every ordinal is a valid index, and any constant
        // not listed keeps the default 0.
        int[] stateMapping = new int[HzTertiaryButtonState.values().length];
        // A NoSuchFieldError is swallowed so that a constant absent at runtime leaves its slot at
        // 0 and class initialization still finishes.
        try {
            stateMapping[HzTertiaryButtonState.Default.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stateMapping[HzTertiaryButtonState.Loading.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = stateMapping;

        // The radius table is filled in the same way as the state table, one guarded assignment
        // per constant.
        int[] radiusMapping = new int[RadiusTokenStyle.values().length];
        try {
            radiusMapping[RadiusTokenStyle.Default.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            radiusMapping[RadiusTokenStyle.Large.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            radiusMapping[RadiusTokenStyle.Round.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            radiusMapping[RadiusTokenStyle.Square.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$1 = radiusMapping;
    }
}
