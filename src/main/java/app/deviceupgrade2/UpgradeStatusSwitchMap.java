/*
 * Builds a static table from StatueType ordinal to the labels 1 to 4, for in-progress, fail,
 * restart and success; the ordinal of any other constant keeps 0.
 */
package app.deviceupgrade2;

import hik.business.os.convergence.feature.site.model.DeviceUpgradeModel;

public abstract class UpgradeStatusSwitchMap {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DeviceUpgradeModel.StatueType.values().length];
        // Catching NoSuchFieldError leaves this entry at 0 when the constant is absent at run
        // time, instead of failing class initialization.
        try {
            mapping[DeviceUpgradeModel.StatueType.UPGRADE_ING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeviceUpgradeModel.StatueType.UPGRADE_FAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeviceUpgradeModel.StatueType.UPGRADE_RESTART.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeviceUpgradeModel.StatueType.UPGRADE_SUCCESS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
