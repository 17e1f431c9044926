/*
 * Builds two static tables that map enum ordinals to small case numbers: Scale FILL to 1 and FIT
 * to 2, Precision EXACT to 1 and INEXACT to 2, and any other constant to 0.
 */
package ezpm.cache;

import coil3.size.Precision;
import coil3.size.Scale;

public abstract class ScalePrecisionMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] scaleMapping = new int[Scale.values().length];
        // A constant missing at run time raises NoSuchFieldError; catching it leaves that slot at
        // 0 instead of failing class initialization.
        try {
            scaleMapping[Scale.FILL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            scaleMapping[Scale.FIT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = scaleMapping;
        int[] precisionMapping = new int[Precision.values().length];
        try {
            precisionMapping[Precision.EXACT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            precisionMapping[Precision.INEXACT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$1 = precisionMapping;
    }
}
