/*
 * Builds two lookup tables from enum ordinals to branch numbers, filled once in the static
 * initializer. Constants that are not listed keep 0, which matches no numbered branch. Each store
 * sits in its own try, so a constant missing at run time raises a NoSuchFieldError that is caught,
 * leaving only that slot at 0 while the rest still load.
 */
package ezpm.scan2;

import hik.common.os.scanqrcode.type.ActionType;
import hik.common.os.scanqrcode.type.EntryType;

/**
 * Maps enum ordinals to the branch indices of {@code when} statements over
 * {@link EntryType} and {@link ActionType}.
 */
public abstract class ScanEntryEnumMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] entryTypes = new int[EntryType.values().length];
        try {
            entryTypes[EntryType.QUERY_FIRMWARE_VERSION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            entryTypes[EntryType.QUERY_DEVICE_BATCH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = entryTypes;
        // Six ActionType constants map to branches 1 through 6, so for example ALBUM reads as 6.
        int[] actionTypes = new int[ActionType.values().length];
        try {
            actionTypes[ActionType.HOW_TO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            actionTypes[ActionType.MANUAL_INPUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            actionTypes[ActionType.FEEDBACK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            actionTypes[ActionType.HELP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            actionTypes[ActionType.SUPPORT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            actionTypes[ActionType.ALBUM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = actionTypes;
    }
}
