/*
 * Holds the same table from StatueType ordinal to label as UpgradeStatusSwitchMap, under a
 * different field, filled in its static block.
 */
package app.deviceupgrade2;

import hik.business.os.convergence.feature.site.model.DeviceUpgradeModel;

public abstract class UpgradeStatusSwitchMapping {

    /**
     * The array is sized to the enum's constant count so every ordinal is a valid index. It is
     * created in the field initializer, which runs before the static block below.
     */
    public static final int[] $SwitchMap$hik$business$os$convergence$feature$site$model$DeviceUpgradeModel$StatueType = new int[DeviceUpgradeModel.StatueType.values().length];

    static {
        // Each entry has its own try, so one missing constant does not skip the ones after it.
        try {
            $SwitchMap$hik$business$os$convergence$feature$site$model$DeviceUpgradeModel$StatueType[DeviceUpgradeModel.StatueType.UPGRADE_ING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$hik$business$os$convergence$feature$site$model$DeviceUpgradeModel$StatueType[DeviceUpgradeModel.StatueType.UPGRADE_FAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$hik$business$os$convergence$feature$site$model$DeviceUpgradeModel$StatueType[DeviceUpgradeModel.StatueType.UPGRADE_RESTART.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$hik$business$os$convergence$feature$site$model$DeviceUpgradeModel$StatueType[DeviceUpgradeModel.StatueType.UPGRADE_SUCCESS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
