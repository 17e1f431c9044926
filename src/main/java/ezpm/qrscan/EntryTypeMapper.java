/*
 * Builds a table from each EntryType ordinal to a case number from 1 to 7 for switching on entry
 * types, leaving 0 for every constant not listed.
 */
package ezpm.qrscan;

import hik.common.os.scanqrcode.type.EntryType;

public abstract class EntryTypeMapper {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[EntryType.values().length];
        // Each entry has its own try, so a constant absent from EntryType at run time only skips
        // that mapping instead of failing class initialisation.
        try {
            mapping[EntryType.DPP_BIND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[EntryType.HC_SITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[EntryType.ADD_DEVICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[EntryType.GET_POINT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[EntryType.QUERY_DEVICE_BATCH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[EntryType.QUERY_FIRMWARE_VERSION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[EntryType.MAINTENANCE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
