/*
 * Builds a lookup from HCCDeviceType ordinals to the case numbers 1 to 9 that switch statements
 * over this enum read. The case numbers stay stable even if the enum's constants are reordered.
 * Constants not listed keep slot value 0, which matches no case.
 */
package ezpm.devicetype;

import hik.business.os.convergence.feature.device.config.model.HCCDeviceType;

public abstract class DeviceTypeSwitchMap {
    /**
     * Sized from values().length when the class loads, so it has one slot per constant present at
     * run time.
     */
    public static final int[] $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType = new int[HCCDeviceType.values().length];

    static {
        // Each assignment sits in its own try. A constant absent from the enum at run time raises
        // NoSuchFieldError only for its own entry; the other entries are still filled and the
        // missing one stays 0.
        try {
            $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.ACCESS_DEVICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.WIRED_ALARM_HOST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.WIRED_CAMERA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.DVR_NVR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.TALK_DEVICE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.Box.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.SWITCH.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.CHEST.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.RADAR.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
    }
}
