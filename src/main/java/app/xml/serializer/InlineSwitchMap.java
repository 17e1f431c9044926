/*
 * Builds a table indexed by OutputKind ordinal for switch code, where Inline maps to 1 and every
 * other kind stays 0.
 */
package app.xml.serializer;

import nl.adaptivity.xmlutil.serialization.OutputKind;

/**
 * Ordinal lookup table for switches over {@link OutputKind}.
 */
public abstract class InlineSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[OutputKind.values().length];
        try {
            mapping[OutputKind.Inline.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
