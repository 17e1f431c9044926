/*
 * Builds a table indexed by OutputKind ordinal for switch code: Element maps to 1, Mixed maps to
 * 2, and any other kind stays 0, which matches no case number.
 */
package app.xml.serializer;

import nl.adaptivity.xmlutil.serialization.OutputKind;

/**
 * Ordinal lookup table for switches over {@link OutputKind}.
 */
public abstract class OutputKindSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[OutputKind.values().length];
        try {
            mapping[OutputKind.Element.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OutputKind.Mixed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
