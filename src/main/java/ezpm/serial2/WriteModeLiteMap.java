/*
 * Gives the WriteMode values LIST, MAP and POLY_OBJ the case numbers 1 to 3, indexed by ordinal;
 * OBJ and any other mode keep 0.
 */
package ezpm.serial2;

import kotlinx.serialization.json.internal.WriteMode;

public abstract class WriteModeLiteMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized from values(), so every ordinal is a valid index.
        int[] mapping = new int[WriteMode.values().length];
        try {
            mapping[WriteMode.LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WriteMode.MAP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WriteMode.POLY_OBJ.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
