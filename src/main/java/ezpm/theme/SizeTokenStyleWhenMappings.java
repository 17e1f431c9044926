/*
 * Indexed by a SizeTokenStyle ordinal: M gives 1, S gives 2, and every other constant 0.
 */
package ezpm.theme;

import com.hikvision.commonwidget.compose.core.theme.style.SizeTokenStyle;

// Maps SizeTokenStyle constants to switch case indices.
public abstract class SizeTokenStyleWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[SizeTokenStyle.values().length];
        // A constant missing at runtime raises NoSuchFieldError, which is swallowed so its slot
        // stays 0 and the rest of the table still builds.
        try {
            mapping[SizeTokenStyle.M.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SizeTokenStyle.S.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
