/*
 * A switch on Scale reads this table by ordinal, giving FILL case 1, FIT case 2 and any other
 * constant 0; each NoSuchFieldError catch lets the table still be built if that constant is absent
 * at run time.
 */
package ezpm.imagedecode2;

import coil3.size.Scale;

// Maps Scale ordinals to switch case indexes.
public abstract class ScaleSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] ordinals = new int[Scale.values().length];
        try {
            ordinals[Scale.FILL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[Scale.FIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = ordinals;
    }
}
