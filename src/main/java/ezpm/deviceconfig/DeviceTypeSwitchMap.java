package ezpm.deviceconfig;

import hik.business.os.convergence.feature.device.config.model.HCCDeviceType;

/**
 * DeviceConfigActivity.navigateToDeviceType's case number for each HCCDeviceType (0, no case, for
 * UNKNOW). Written from that method's branches, since no file holds this map: 1-6 are the types
 * that need network config (2 alarm host page, 3 AX Pro, 4 AX Hybrid, 5 access device's capacity
 * split, 6 the presenter's device info load), 1 and 7-14 the wired page, 15 the wireless camera,
 * 16-17 the doorbell pages, 18 solar, 19-22 the four types that AddDeviceNavigator.addDevice takes;
 * the page of each type as popToDeviceTypeFragment pops back to it. Which wired type is case 1 and
 * the order within 7-14 are placeholders (no file shows them; those branches act alike), as is
 * SPEAKER's 14. AX_ECO is case 6: its token load opens the AP connect page as AXHome, the AP type
 * that the other add flows give AX_ECO (AddDevicePresenter2.startAxConfig).
 */
public abstract class DeviceTypeSwitchMap {
    public static final int[] $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType = new int[HCCDeviceType.values().length];

    static {
        $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.WIRED_CAMERA.ordinal()] = 1;
        $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.WIRELESS_ALARM_HOST.ordinal()] = 2;
        $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.AX_PRO.ordinal()] = 3;
        $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.AX_HYBRID_PRO.ordinal()] = 4;
        $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.ACCESS_DEVICE.ordinal()] = 5;
        $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.AX_ECO.ordinal()] = 6;
        $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.DVR_NVR.ordinal()] = 7;
        $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.TALK_DEVICE.ordinal()] = 8;
        $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.Box.ordinal()] = 9;
        $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.SWITCH.ordinal()] = 10;
        $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.CHEST.ordinal()] = 11;
        $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.RADAR.ordinal()] = 12;
        $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.WIRED_ALARM_HOST.ordinal()] = 13;
        $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.SPEAKER.ordinal()] = 14;
        $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.WIRELESS_DEVICES.ordinal()] = 15;
        $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.DOOL_BELL.ordinal()] = 16;
        $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.OBLATIX_CAMERA.ordinal()] = 17;
        $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.SOLAR.ordinal()] = 18;
        $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.AC_SWITCH.ordinal()] = 19;
        $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.HIK_ROUTER.ordinal()] = 20;
        $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.CLOUD_AP.ordinal()] = 21;
        $SwitchMap$hik$business$os$convergence$feature$device$config$model$HCCDeviceType[HCCDeviceType.NET_BRIDGE.ordinal()] = 22;
    }
}
