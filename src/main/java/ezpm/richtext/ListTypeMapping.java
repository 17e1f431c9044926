/*
 * Builds a table at class load that maps ListType ordinals to switch case numbers: Ordered 1 and
 * Unordered 2. Any other constant, or one missing at run time, stays at 0.
 */
package ezpm.richtext;

import com.halilibo.richtext.ui.ListType;

public abstract class ListTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ListType.values().length];
        try {
            mapping[ListType.Ordered.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ListType.Unordered.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
