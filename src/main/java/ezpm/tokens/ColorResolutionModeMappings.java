/*
 * Maps ColorResolutionMode ordinals to switch labels: light to 1, dark to 2, and any other
 * constant keeps the array default 0.
 */
package ezpm.tokens;

import com.hikvision.commonwidget.compose.core.theme.ColorResolutionMode;

public abstract class ColorResolutionModeMappings {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ColorResolutionMode.values().length];
        // A constant missing at runtime only leaves its slot at 0.
        try {
            mapping[ColorResolutionMode.light.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ColorResolutionMode.dark.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }

}
