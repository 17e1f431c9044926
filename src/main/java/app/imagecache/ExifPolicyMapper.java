/*
 * Builds a table from ExifOrientationPolicy ordinals to switch case numbers: RESPECT_PERFORMANCE
 * 1, IGNORE 2, RESPECT_ALL 3, and any other ordinal 0.
 */
package app.imagecache;

import coil.decode.ExifOrientationPolicy;

/** Switch mapping over the values of {@link ExifOrientationPolicy}. */
public abstract class ExifPolicyMapper {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ExifOrientationPolicy.values().length];
        // Each entry has its own try, so a constant absent at run time leaves only that slot 0
        // instead of failing class initialisation.
        try {
            mapping[ExifOrientationPolicy.RESPECT_PERFORMANCE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ExifOrientationPolicy.IGNORE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ExifOrientationPolicy.RESPECT_ALL.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
