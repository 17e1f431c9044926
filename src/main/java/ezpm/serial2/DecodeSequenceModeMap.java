/*
 * Maps each DecodeSequenceMode ordinal to a fixed case number: WHITESPACE_SEPARATED is 1,
 * ARRAY_WRAPPED is 2 and AUTO_DETECT is 3. Any unmapped slot reads 0.
 */
package ezpm.serial2;

import kotlinx.serialization.json.DecodeSequenceMode;

public abstract class DecodeSequenceModeMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DecodeSequenceMode.values().length];
        // Each lookup is guarded on its own, so one missing constant does not stop the others from
        // being mapped.
        try {
            mapping[DecodeSequenceMode.WHITESPACE_SEPARATED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DecodeSequenceMode.ARRAY_WRAPPED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DecodeSequenceMode.AUTO_DETECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
