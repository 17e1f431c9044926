package hik.business.os.convergence.feature.device.config.model;

/**
 * Ordinals follow declaration order with UNKNOW at 0; inserting or reordering constants shifts
 * every later ordinal.
 */
public enum  HCCDeviceType {
    UNKNOW,
    WIRELESS_DEVICES,// 无线设备
    WIRED_CAMERA,
    TALK_DEVICE, // 可视对讲设备
    DVR_NVR,
    WIRELESS_ALARM_HOST,
    WIRED_ALARM_HOST,
    ACCESS_DEVICE, // 门禁
    DOOL_BELL, // 可视门铃
    AX_PRO,
    AX_HYBRID_PRO,
    OBLATIX_CAMERA,
    Box,
    SWITCH,
    CHEST,
    SOLAR, // 太阳能设备
    RADAR, // 雷达设备
    AX_ECO, // AX经济版
    AC_SWITCH, // AC智能开关
    SPEAKER, // 报警喇叭
    HIK_ROUTER, // 路由器
    CLOUD_AP, // 云无线AP
    NET_BRIDGE // 网络桥接器
}
