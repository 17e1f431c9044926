/*
 * Builds a table indexed by HzMellaRenStatus ordinal that gives Success 1, Error 2, Info 3 and
 * Warning 4. Any other constant reads 0, and a constant absent at runtime is skipped through the
 * caught NoSuchFieldError.
 */
package app.mellaren;

import com.hikvision.commonwidget.compose.components.mellaren.HzMellaRenStatus;

public abstract class MellaRenStatusMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[HzMellaRenStatus.values().length];
        try {
            is[HzMellaRenStatus.Success.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[HzMellaRenStatus.Error.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[HzMellaRenStatus.Info.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[HzMellaRenStatus.Warning.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
