/*
 * Builds a table indexed by OutputKind ordinal for switch code: Attribute maps to 1, Text maps to
 * 2, and every other kind stays 0. If a constant is missing at run time, its store is skipped and
 * initialisation still completes.
 */
package app.xml.serializer;

import nl.adaptivity.xmlutil.serialization.OutputKind;

/**
 * Ordinal lookup table for switches over {@link OutputKind}.
 */
public abstract class AttributeTextSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[OutputKind.values().length];
        try {
            mapping[OutputKind.Attribute.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OutputKind.Text.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
