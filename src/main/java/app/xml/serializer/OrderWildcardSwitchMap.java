/*
 * Builds two ordinal-indexed tables for switch code. In the first, OutputKind.Attribute maps to 1
 * and all other kinds stay 0. In the second, the order wildcards BEFORE, NONE and AFTER map to 1,
 * 2 and 3.
 */
package app.xml.serializer;

import nl.adaptivity.xmlutil.serialization.OutputKind;
import nl.adaptivity.xmlutil.serialization.structure.XmlOrderNode;

/**
 * Ordinal lookup tables for switches over {@link OutputKind} and the order wildcard.
 */
public abstract class OrderWildcardSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] kindMapping = new int[OutputKind.values().length];
        try {
            kindMapping[OutputKind.Attribute.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = kindMapping;
        // This table is sized from the wildcard enum's own values, so every ordinal has a slot.
        // Each store is guarded, so a constant absent at run time is skipped instead of failing
        // class initialisation.
        int[] wildcardMapping = new int[XmlOrderNode.OrderWildcard.values().length];
        try {
            wildcardMapping[XmlOrderNode.OrderWildcard.BEFORE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            wildcardMapping[XmlOrderNode.OrderWildcard.NONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            wildcardMapping[XmlOrderNode.OrderWildcard.AFTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = wildcardMapping;
    }
}
