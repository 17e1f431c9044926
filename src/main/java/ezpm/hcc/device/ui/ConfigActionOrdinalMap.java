/*
 * Builds a table indexed by ConfigAction ordinal that numbers PREVIEW through DEVICE_CONFIG as 1
 * to 5; unlisted constants keep 0.
 */
package ezpm.hcc.device.ui;

import hik.business.os.convergence.feature.device.hcc.ui.ConfigAction;

public abstract class ConfigActionOrdinalMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ConfigAction.values().length];
        // Each write has its own try so a constant missing at run time leaves only its slot at 0
        // rather than failing class setup.
        try {
            mapping[ConfigAction.PREVIEW.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ConfigAction.PLAYBACK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ConfigAction.MODIFY_DEVICE_NAME.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ConfigAction.DELETE_DEVICE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ConfigAction.DEVICE_CONFIG.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
