/*
 * Maps Scale ordinals to switch case numbers, FILL to 1 and FIT to 2, and leaves any other ordinal
 * 0; each entry survives a constant absent at run time.
 */
package app.imagecache;

import coil.size.Scale;

/** Switch mapping over the values of {@link Scale}. */
public abstract class ScaleMapper {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Scale.values().length];
        try {
            mapping[Scale.FILL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[Scale.FIT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
