/*
 * Indexed by WriteMode ordinal, maps LIST, MAP, POLY_OBJ and OBJ to 1 to 4; any other mode stays
 * 0. A constant missing at run time is caught and leaves its slot at 0.
 */
package ezpm.serial2;

import kotlinx.serialization.json.internal.WriteMode;

public abstract class WriteModeMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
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
        try {
            // Unlike the lite table, this one also covers OBJ, so a switch on it can tell OBJ
            // apart from unmapped modes.
            mapping[WriteMode.OBJ.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
