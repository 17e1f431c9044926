package hik.business.os.remoteconfig.model;

/**
 * 配置 - 设备类型
 */
public enum RemoteConfigDeviceType {
    // 未找到
    UNKNOWN,
    // ipc 设备
    IPC,
    // 虚拟的 nvr 设备
    VIRTUAL_NVR,
    // 热成像
    THERMAL_CAMERA,
    // nvr 设备
    NVR,
    // x系列hub设备
    AX_HUB,
    // x系列pro设备
    AX_PRO,
    // 可视对讲设备
    INTERCOM,
    // dvr
    DVR,
    // 门禁设备
    ACCESS_CONTROL,
    // 球机设备
    SPEED_DOME,
    // 门铃设备
    DOORBELL,
    // 存储盒子设备
    STORAGE_BOX,
    // 交换机设备
    SWITCH
}
