/*
 * Builds, once at class load, a table that turns a RadiusTokenStyle ordinal into a case number:
 * Default is 1, Large 2, Round 3 and Square 4.
 */
package ezpm.button;

import com.hikvision.commonwidget.compose.core.theme.style.RadiusTokenStyle;

/** Ordinal lookup table for switches over RadiusTokenStyle. */
public abstract class RadiusEnumMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from values(), so any ordinal indexes safely. Unlisted or missing constants stay
        // 0, and each NoSuchFieldError is swallowed.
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
        $EnumSwitchMapping$0 = radiusMapping;
    }
}
