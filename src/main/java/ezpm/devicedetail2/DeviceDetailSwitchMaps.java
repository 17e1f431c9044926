/*
 * Holds two lookup tables that turn an enum constant's ordinal into a small case number starting
 * at 1, one for DeviceDetectType and one for IDeviceDetailContract$UpgradeStatus. The static
 * initializer fills both once, when the class is first used. Code switching on these enums indexes
 * a table with ordinal() and switches on the number it finds. Any ordinal not listed keeps the
 * array default of 0, which matches no numbered case.
 */
package ezpm.devicedetail2;

import hik.business.os.convergence.feature.device.detail.contract.IDeviceDetailContract$UpgradeStatus;
import hik.business.os.convergence.feature.site.detail.model.DeviceDetectType;

public abstract /* synthetic */ class DeviceDetailSwitchMaps {
    /**
     * Sized by values().length so every ordinal of DeviceDetectType is a valid index; NORMAL maps
     * to 5 whatever its ordinal is, e.g. ordinal 2 gives table[2] = 5.
     */
    public static final int[] $SwitchMap$hik$business$os$convergence$feature$site$detail$model$DeviceDetectType = new int[DeviceDetectType.values().length];
    public static final int[] $SwitchMap$hik$business$os$convergence$feature$device$detail$contract$IDeviceDetailContract$UpgradeStatus;

    static {
        // Each entry sits in its own try, so a NoSuchFieldError for one missing constant skips
        // only that entry, leaving it 0, while the remaining entries are still filled.
        try {
            $SwitchMap$hik$business$os$convergence$feature$site$detail$model$DeviceDetectType[DeviceDetectType.DETECTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$hik$business$os$convergence$feature$site$detail$model$DeviceDetectType[DeviceDetectType.LAN_NEED_UPDATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$hik$business$os$convergence$feature$site$detail$model$DeviceDetectType[DeviceDetectType.WAN_NEED_UPDATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$hik$business$os$convergence$feature$site$detail$model$DeviceDetectType[DeviceDetectType.UNSAFE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$hik$business$os$convergence$feature$site$detail$model$DeviceDetectType[DeviceDetectType.NORMAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$hik$business$os$convergence$feature$site$detail$model$DeviceDetectType[DeviceDetectType.NORMAL_DETECTED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Allocated inside the static block after the first table is filled; its slots follow the
        // listed order: None 1, Upgradable 2, Upgrading 3, NotRequired 4.
        $SwitchMap$hik$business$os$convergence$feature$device$detail$contract$IDeviceDetailContract$UpgradeStatus = new int[IDeviceDetailContract$UpgradeStatus.values().length];
        try {
            $SwitchMap$hik$business$os$convergence$feature$device$detail$contract$IDeviceDetailContract$UpgradeStatus[IDeviceDetailContract$UpgradeStatus.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$hik$business$os$convergence$feature$device$detail$contract$IDeviceDetailContract$UpgradeStatus[IDeviceDetailContract$UpgradeStatus.Upgradable.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$hik$business$os$convergence$feature$device$detail$contract$IDeviceDetailContract$UpgradeStatus[IDeviceDetailContract$UpgradeStatus.Upgrading.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$hik$business$os$convergence$feature$device$detail$contract$IDeviceDetailContract$UpgradeStatus[IDeviceDetailContract$UpgradeStatus.NotRequired.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
