/*
 * Builds a table indexed by TypePreserveSpace ordinal for switch code, mapping DEFAULT, PRESERVE
 * and IGNORE to 1, 2 and 3.
 */
package app.xml.serializer;

import nl.adaptivity.xmlutil.serialization.structure.TypePreserveSpace;

/**
 * Ordinal lookup table for switches over {@link TypePreserveSpace}.
 */
public abstract class PreserveSpaceSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Any constant without an entry stays 0. A store whose constant is missing at run time
        // throws NoSuchFieldError, which is caught so the store is skipped.
        int[] mapping = new int[TypePreserveSpace.values().length];
        try {
            mapping[TypePreserveSpace.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TypePreserveSpace.PRESERVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TypePreserveSpace.IGNORE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
