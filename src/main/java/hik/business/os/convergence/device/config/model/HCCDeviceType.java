package hik.business.os.convergence.device.config.model;

/**
 * @Description: hcc设备类型
 */

public enum HCCDeviceType {
    //未知设备
    UNKNOW,
    //所有的无线设备
    WIRELESS_DEVICES,
    //所有有线设备
    WIRED_CAMERA,
    //对讲设备
    TALK_DEVICE,
    //NVR/DVR
    DVR_NVR,
    //无线报警主机
    WIRELESS_ALARM_HOST,
    //有线报警主机
    WIRED_ALARM_HOST,
    //门禁设备
    ACCESS_DEVICE,
    //可视门铃
    DOOL_BELL,
    // ax
    AX_PRO,
    //萤石云设备
    oblatix_camera,
}
