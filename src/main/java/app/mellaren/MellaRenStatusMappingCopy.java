package app.mellaren;

import com.hikvision.commonwidget.compose.components.mellaren.HzMellaRenStatus;

public abstract class MellaRenStatusMappingCopy {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Holds the same Success, Error, Info, Warning to 1–4 table as MellaRenStatusMapping; each
        // is filled separately, so edits must be repeated.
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
