/*
 * Maps SelectInterest ordinals to case numbers 1 to 4, for switching over that enum.
 */
package app.selector2;

import io.ktor.network.selector.SelectInterest;

public abstract class SelectInterestMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[SelectInterest.values().length];
        // Each entry has its own try, so a constant missing at runtime throws NoSuchFieldError and
        // leaves its slot 0 while the other entries still fill.
        try {
            mapping[SelectInterest.READ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SelectInterest.WRITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SelectInterest.ACCEPT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SelectInterest.CONNECT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
